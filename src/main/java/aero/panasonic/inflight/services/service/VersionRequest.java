/*
 * Sends a request with a single attempt and a 60-second timeout. Its body takes the JSON array
 * text found under the params key and wraps it as {"params":{"items":[...]}}, encoded in UTF-8.
 */
package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VersionRequest extends ServiceStringRequest {

    private static String TAG = "VersionRequest";

    VersionRequest(
            int method,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
    }

    /**
     * Ignores the policy passed in and installs DefaultRetryPolicy with a 60*1000 = 60,000 ms
     * timeout, zero retries and a backoff multiplier of 1.0. This replaces any policy that is set,
     * including the default the Volley Request constructor sets.
     */
    @Override
    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        retryPolicy = new DefaultRetryPolicy(60*1000, 0, 1.0f);
        return super.setRetryPolicy(retryPolicy);
    }

    /**
     * Only the params key is read, so params ["a","b"] gives {"params":{"items":["a","b"]}}. Text
     * that JSONArray rejects raises JSONException, and the empty string is returned.
     */
    private static String toJson(Map<String, String> params) {
        String strArray = "";
        try {
            JSONObject jObjReq = new JSONObject();
            JSONObject jObjData = new JSONObject();
            jObjData.put("items", new JSONArray(params.get("params")));
            jObjReq.put("params", jObjData);
            strArray = jObjReq.toString();
        } catch (JSONException ex) { Log.e(TAG, "Exception " + ex.toString()); };
        return strArray;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        // Null or empty parameters give a null body.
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
