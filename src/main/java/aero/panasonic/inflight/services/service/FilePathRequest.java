/*
 * Sends a request whose JSON body copies every parameter unchanged under a params object, so key k
 * with value v gives {"params":{"k":"v"}}. The body is declared as application/json. getBody reads
 * the map from getParams, so setParams must have supplied a non-empty map for any body to be sent.
 */
package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

class FilePathRequest extends ServiceStringRequest {

    private static String TAG = "FilePathRequest";

    FilePathRequest(
            int method,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Unlike the static helpers of the sibling requests, this helper is a protected instance
     * method that a subclass can override. Any exception, not just a JSONException, yields the
     * empty string.
     */
    protected String toJson(Map<String, String> params) {
        String strRequest;
        try {
            JSONObject jObjData = new JSONObject();
            JSONObject jObjRequest = new JSONObject();

            for (Map.Entry<String, String> entry : params.entrySet()) {
                jObjData.put(entry.getKey(), entry.getValue());
            }
            jObjRequest.put("params", jObjData);
            strRequest = jObjRequest.toString();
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
        // Overrides Volley's form-encoded default so the server reads the body as JSON.
        return "application/json";
    }
}
