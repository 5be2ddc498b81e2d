/*
 * Lazily created singleton that turns a FileUpload into a flat JSONObject with the keys file_name,
 * check_sum, size, part_number, version and op_type, logging each value right after it is put. The
 * upload passed in is also kept in a static field, so every call replaces the one stored by the
 * previous call.
 */
package aero.panasonic.inflight.crew.services.cmifileupload;

import aero.panasonic.inflight.services.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadJson {
    private static final String TAG = FileUploadJson.class.getSimpleName();
    private static FileUploadJson instance;
    /**
     * Shared by all callers; after each call it holds the last upload that was passed in.
     */
    private static FileUpload fileUpload;

    private FileUploadJson() {
        //Empty Constructor
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized FileUploadJson getInstance() {
        if (instance == null) {
            instance = new FileUploadJson();
        }
        return instance;
    }

    public JSONObject getFileUploadJson(final FileUpload fileUpload) {
        // A null argument fails with NullPointerException in the log call below, which is outside
        // the try block.
        FileUploadJson.fileUpload = fileUpload;
        Log.v(TAG, "getJsonArrayOfFileUploads().." + fileUpload.getFileName());
        JSONObject fileUploadJson = new JSONObject();
        try {
            fileUploadJson.put("file_name", FileUploadJson.fileUpload.getFileName());
            Log.v(TAG, fileUploadJson.getString("file_name"));
            fileUploadJson.put("check_sum", FileUploadJson.fileUpload.getChecksum());
            Log.v(TAG, String.valueOf(fileUploadJson.getLong("check_sum")));
            fileUploadJson.put("size", FileUploadJson.fileUpload.getFileSize());
            Log.v(TAG, String.valueOf(fileUploadJson.getString("size")));
            fileUploadJson.put("part_number", FileUploadJson.fileUpload.getPartNumber());
            Log.v(TAG, fileUploadJson.getString("part_number"));
            fileUploadJson.put("version", FileUploadJson.fileUpload.getVersion());
            Log.v(TAG, fileUploadJson.getString("version"));
            fileUploadJson.put("op_type", FileUploadJson.fileUpload.getOperationType());
            Log.v(TAG, fileUploadJson.getString("op_type"));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "Error getJsonArrayOfFileUploads().." + e.getMessage());
        }
        Log.v(TAG, "getJsonArrayOfFileUploads().." + fileUploadJson.toString());
        return fileUploadJson;
    }
}
