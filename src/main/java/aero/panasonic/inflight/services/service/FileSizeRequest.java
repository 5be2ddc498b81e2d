/*
 * Sends a JSON body in which every parameter value is JSON array text, parsed and placed under its
 * own key at the top level with no params wrapper. For example, key files with value ["a","b"]
 * becomes {"files":["a","b"]}. The body is declared as application/json.
 */
package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class FileSizeRequest extends ServiceStringRequest {

    private static String TAG = "FileSizeRequest";

    FileSizeRequest(
            int method,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener) {

        super(method, url, listener, errorListener);
    }

    /**
     * If any value fails to parse as a JSON array, the exception is caught and the whole body
     * becomes the empty string instead of that key being skipped.
     */
    private static String toJson(Map<String, String> params) {
        String strRequest;
        try {
            JSONObject jObjData = new JSONObject();

            for (Map.Entry<String, String> entry : params.entrySet()) {
                jObjData.put(entry.getKey(), new JSONArray(entry.getValue()));
            }

            strRequest = jObjData.toString();
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.toString());
            strRequest = "";
        }
        return strRequest;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        // Null or empty parameters give a null body.
        if ((null != params) && (params.size() > 0)) {

            try {
                Log.v(TAG, "Post Params " + toJson(params));
                return (toJson(params)).toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException uee) {
                Log.e(TAG, "Error " + uee.getMessage());
                return null;
            }
        } else
            return null;
    }

    //JSON request body
    @Override
    public String getBodyContentType() {
        // Declares the body as JSON instead of Volley's form-encoded default.
        return "application/json";
    }
}
