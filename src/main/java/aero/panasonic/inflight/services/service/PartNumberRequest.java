/*
 * Sends a request whose body copies every parameter as a string under a params object, such as
 * {"params":{"k":"v"}}, encoded in UTF-8 by getBody. The content type is not overridden, so the
 * one inherited from the Volley base is sent.
 */
package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PartNumberRequest extends ServiceStringRequest {

    private static String TAG = "PartNumberRequest";

    PartNumberRequest(
            int method,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
    }

    /**
     * Values stay strings, unlike ChecksumRequest, which converts adjustment to an int. A
     * JSONException returns the empty string.
     */
    private static String toJson(Map<String, String> params) {
        String strArray = "";
        try {
            JSONObject jObjReq = new JSONObject();
            JSONObject jObjData = new JSONObject();
            for(Map.Entry<String, String> entry: params.entrySet()) {
                jObjData.put(entry.getKey(), entry.getValue());
            }
            jObjReq.put("params", jObjData);
            strArray = jObjReq.toString();
        } catch (JSONException ex) { Log.e(TAG, "Exception " + ex.toString()); };
        return strArray;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        // Null or empty parameters give a null body, so nothing is sent.
        if ((null != params) && (params.size() > 0)) {

            try {

                Log.v(TAG, "Post Params " + toJson(params).toString().getBytes("UTF-8"));
                return toJson(params).toString().getBytes("UTF-8");

            } catch (UnsupportedEncodingException uee) {
                Log.e(TAG, "Error " + uee.getMessage());
                return null;
            }
        } else
            return null;
    }
}
