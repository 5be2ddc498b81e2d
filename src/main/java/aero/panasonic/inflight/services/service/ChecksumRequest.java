/*
 * Sends a request whose JSON body is {"params":{...}}, built only from parameters whose keys start
 * with sku, adjustment or lang. getBody reads the map held by ServiceStringRequest and encodes the
 * JSON in UTF-8.
 */
package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ChecksumRequest extends ServiceStringRequest {

    private static String TAG = "ChecksumRequest";

    ChecksumRequest(
            int method,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
    }

    /**
     * Keys are matched by prefix, so sku1 and sku2 both write the single sku field, and the one
     * seen last in map iteration order wins. Keys with no matching prefix are dropped. The
     * adjustment value is stored as an int, so "3" becomes 3, and a non-numeric value throws
     * NumberFormatException, which is not caught here.
     */
    private static String toJson(Map<String, String> params) {
        String strArray = "";
        try {
            JSONObject jObjReq = new JSONObject();
            JSONObject jObjData = new JSONObject();
            for(Map.Entry<String, String> entry: params.entrySet()) {
                if (entry.getKey().startsWith("sku")) {
                    jObjData.put("sku", entry.getValue());
                } else if (entry.getKey().startsWith("adjustment")) {
                    jObjData.put("adjustment", Integer.parseInt(entry.getValue()));
                } else if (entry.getKey().startsWith("lang")) {
                    jObjData.put("lang", entry.getValue());
                }
            }
            jObjReq.put("params", jObjData);
            strArray = jObjReq.toString();
        } catch (JSONException ex) { Log.e(TAG, "Exception " + ex.toString()); };
        // Returns the empty string when a JSONException interrupts the build.
        return strArray;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        // Null or empty parameters give a null body, so no body is sent.
        if ((null != params) && (params.size() > 0)) {

            try {

                Log.v(TAG, "Post Params " + toJson(params).toString().getBytes("UTF-8"));
                // toJson runs again here, so the returned body is built separately from the text
                // used in the log line.
                return toJson(params).toString().getBytes("UTF-8");

            } catch (UnsupportedEncodingException uee) {
                Log.e(TAG, "Error " + uee.getMessage());
                return null;
            }
        } else
            return null;
    }
}
