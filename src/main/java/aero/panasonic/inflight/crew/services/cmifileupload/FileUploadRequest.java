/*
 * Tracks upload progress for one request made of a queue of file uploads and sends it as JSON to
 * FileUploadProgressUpdateController. The caller reports progress for each chunk with
 * updateFileUploadProgress and reports a finished file with updateFileUploadProgressComplete.
 * setRequestProgressBase adds a file's bytes into the request-wide base, and updateRequestSize
 * takes a file's start offset off the total. Request percent is (requestBytesBase +
 * currentFileBytesRead) / totalRequestSize. Failures are sent through the same controller, with
 * the error code mapped to a DataError id.
 */
package aero.panasonic.inflight.crew.services.cmifileupload;

import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.service.FileUploadProgressUpdateController;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single upload request holding the queue of fileUploads to be uploaded and
 * tracking the upload progress of the request.
 *
 */
public class FileUploadRequest {

  /*
   * TAG
   */
  private static final String TAG = FileUploadRequest.class.getSimpleName();

  /**
   * Shared by every file upload in this request; it is the key FileUploadRequestQueue uses to
   * store the request.
   */
  private String requestId;

  /*
   * fileUploads pending for upload
   */
  private ConcurrentLinkedQueue<FileUpload> fileUploads;

  /*
   * Number of fileUploads in the current request
   */
  private int noOfFiles;

  private int remoteRefId;

  private FileUpload currentFileUpload;

  /**
   * Byte count from the most recent progress call for the current file; updateRequestSize sets it
   * back to 0.
   */
  private long currentFileBytesRead = 0l;

  /**
   * Running sum of bytes from earlier files, built up by setRequestProgressBase.
   */
  private long requestBytesBase = 0l;

  private long totalRequestSize;

  private float progressScale = 1f;

  private float currentFileProgressBase = 0f;

  /**
   * Creates an upload request for the given fileUploads.
   *
   * @param fileUploads
   *          Files to be uploaded for a particular request.
   * @param remoteRefId
   *          Internal remote uploader request reference identifier.
   */
  public FileUploadRequest(String requestId, long requestSize,
      ConcurrentLinkedQueue<FileUpload> fileUploads, int remoteRefId) {
    /*
     * All uploads in an request will have the same requestId.
     */
    this.requestId = requestId;
    /*
     * All the files uploaded have this queue.
     */
    this.fileUploads = fileUploads;
    /*
     * Number of files in the current request.
     */
    noOfFiles = this.fileUploads.size();
    /*
     * Internal remote uploader request identifier
     */
    this.remoteRefId = remoteRefId;

    // The total comes from the caller and is not worked out from the queued files;
    // updateRequestSize can lower it later.
    totalRequestSize = requestSize;
  }

  public String getRequestId() {
    return requestId;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public ConcurrentLinkedQueue<FileUpload> getFileUploads() {
    return fileUploads;
  }

  public int getNoOfFiles() {
    return noOfFiles;
  }

  public int getRemoteRefId() {
    return remoteRefId;
  }

  @Override
  protected void finalize() throws Throwable {
    super.finalize();
  }

  /**
   * Each call adds the current byte count again, so it must run once per finished file. For
   * example, a base of 1000 and 500 current bytes gives 1500.
   */
  protected void setRequestProgressBase() {
    requestBytesBase = requestBytesBase + currentFileBytesRead;
  }

  public void setCurrentFileUpload(FileUpload currentFileUpload) {
    this.currentFileUpload = currentFileUpload;
  }

  /**
   * A null fileUpload is ignored. The file percent counts only the bytes after the start offset:
   * with size 1000, offset 200 and 400 bytes read, it is 400/800*100 = 50.
   */
  protected void updateFileUploadProgress(FileUpload fileUpload, long bytesRead) {
    if (fileUpload != null) {
      Log.v(TAG, "Bytes Read : " + bytesRead);
      currentFileUpload = fileUpload;
      currentFileBytesRead = bytesRead;
      if (currentFileProgressBase == 0f) {
        currentFileProgressBase = (float) ((progressScale / 100) * currentFileUpload.getFileSize());
      }
      float progress = currentFileUpload != null ? Utils.format((float) bytesRead
          / (currentFileUpload.getFileSize() - currentFileUpload.getStartOffset()) * 100f) : 0f;
      float fileUploadProgress = Utils.format(progress);
      float requestUploadProgress = Utils.format(computeRequestProgress());
      // Reports only below 100 percent here, so a finished file is not reported twice; the 100
      // percent report comes from updateFileUploadProgressComplete.
      if (fileUploadProgress < 100) {
        Log.v(TAG, "Upload % for : " + currentFileUpload.getFileName() + " is "
            + fileUploadProgress);
        Log.v(TAG, "Request progress %: " + requestUploadProgress);
        new FileUploadProgressUpdateController(this, buildProgressJson(fileUploadProgress,
            requestUploadProgress)).run();
      }
    }
  }

  /**
   * Reports the file at a fixed 100 percent and works out the request percent from whatever
   * counters are current at that moment.
   */
  protected void updateFileUploadProgressComplete(FileUpload fileUpload) {
    if (fileUpload != null) {
      currentFileUpload = fileUpload;
      float requestUploadProgress = Utils.format(computeRequestProgress());
      Log.v(TAG, "Upload % for : " + currentFileUpload.getFileName() + " is " + 100.0f);
      Log.v(TAG, "Request progress %: " + requestUploadProgress);
      new FileUploadProgressUpdateController(this, buildProgressJson(100f, requestUploadProgress))
          .run();
    }
  }

  /**
   * Method to notify failure to application.
   */
  protected void updateFileUploadFailure(int errorCode) {
    new FileUploadProgressUpdateController(this, buildErrorBundle(errorCode), true).run();
  }

  /*
   * Compute the upload progress of the whole request in percent.
   */
  private float computeRequestProgress() {
    Log.v(TAG, "Request progress base: " + requestBytesBase + ": Total Request Size: "
        + totalRequestSize);
    Log.v(TAG, "Request progress per fileUpload: " + currentFileBytesRead);
    float requestUploadProgress = 0f;
    // Returns 0 when the total is not positive or when the bytes counted exceed the total. For
    // example, base 300, current 200 and total 1000 give 50.
    if (totalRequestSize > 0) {
      if ((totalRequestSize >= (requestBytesBase + currentFileBytesRead))) {
        requestUploadProgress = (100f * ((float) (requestBytesBase + currentFileBytesRead) / (float) totalRequestSize));
        requestUploadProgress = Utils.format(requestUploadProgress);
      }
    }
    return requestUploadProgress;
  }

  /**
   * Takes the offset off the total, so 1000 with offset 200 becomes 800. It also zeroes the
   * current count, so a following setRequestProgressBase adds nothing for this file.
   */
  protected void updateRequestSize(long fileOffset) {
    Log.v(TAG, "Request bytes read: " + currentFileBytesRead + ": Total request size: "
        + totalRequestSize);
    totalRequestSize = totalRequestSize - fileOffset;
    currentFileBytesRead = 0l;
    Log.v(TAG, "After deduction Request bytes read: " + requestBytesBase
        + ": Total request size: " + totalRequestSize);
  }

  /**
   * Needs currentFileUpload to be set. If the JSON put fails, the error is logged and whatever was
   * built so far is returned.
   */
  private String buildProgressJson(float fileUploadProgress, float requestUploadProgress) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("file_name", currentFileUpload.getFileName());
      jsonObject.put("file_upload_progress", fileUploadProgress);
      jsonObject.put("req_upload_progress", requestUploadProgress);
    } catch (JSONException e) {
      Log.e(TAG, e.getMessage());
    }
    return jsonObject.toString();
  }

  /**
   * Reads currentFileUpload, so a progress or complete call or setCurrentFileUpload must have set
   * it first.
   */
  private String buildErrorBundle(int errorCode) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("file_name", currentFileUpload.getFileName());
      jsonObject.put("part_number", currentFileUpload.getPartNumber());
      jsonObject.put("version", currentFileUpload.getPartNumber());

      int errNo = 0;
      // Maps 400, 404, 406, 409 and 500 to their own DataError ids. Any other code, such as 503,
      // gets DATA_ERROR_SERVER_ERROR.
      switch (errorCode) {
      case 400:
        errNo = DataError.DATA_ERROR_LMS_UPLOAD_UNRECOGNIZED_FILE.getErrorId();
        break;
      case 404:
        errNo = DataError.DATA_ERROR_LMS_UPLOAD_INVALID_SESSION_ID.getErrorId();
        break;
      case 409:
        errNo = DataError.DATA_ERROR_LMS_UPLOAD_SESSION_ID_EXIST.getErrorId();
        break;
      case 406:
        errNo = DataError.DATA_ERROR_LMS_UPLOAD_CHECKSUM_DID_NOT_MATCH.getErrorId();
        break;
      case 500:
        errNo = DataError.DATA_ERROR_LMS_UPLOAD_OPERATION_UNAUTHORIZED.getErrorId();
        break;

      default:
        errNo = DataError.DATA_ERROR_SERVER_ERROR.getErrorId();
        break;
      }

      jsonObject.put("error", errNo);
    } catch (JSONException e) {
      Log.e(TAG, e.getMessage());
    }
    return jsonObject.toString();
  }

}
