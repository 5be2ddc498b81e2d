package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

 /**
  * Sends its parameters as a request body built by encodeParams, not by the superclass.
  */
 class FormEncodedRequest extends ServiceStringRequest {

    private static String TAG = FormEncodedRequest.class.getSimpleName();

    FormEncodedRequest(int method, String url, Response.Listener<String> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

    }

    /**
     * This method joins each URL-encoded key to its URL-encoded value with "=", separating the entries with "&"
     *
     * @param params request parameters
     * @return the joined string, or an empty string on error
     */
    private static String encodeParams(Map<String, String> params) {
        // Key and value are URL-encoded in UTF-8 and joined with "=". For example, {a:1, b:2} gives
        // "a=1&b=2".
        StringBuilder encodedParams = new StringBuilder();
        String requestStringFromMap = "";
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                encodedParams.append("=");
                encodedParams.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                encodedParams.append("&");
            }
            requestStringFromMap = encodedParams.toString();
            //remove last "&" from the string
            requestStringFromMap = requestStringFromMap.substring(0,encodedParams.length()-1);
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.toString());
            requestStringFromMap = "";
        }
        return requestStringFromMap;
    }

    /**
     * @return Body Request for post method
     * @throws AuthFailureError
     */
    @Override
    public byte[] getBody() throws AuthFailureError {

        byte[] body = null;
        Map<String, String> params = getParams();

        // A null or empty parameter map sends no body (null).
        if (params != null && params.size() > 0) {

            try {
                Log.v(TAG,"Post Params " + encodeParams(params));
                // The string is built twice, once for the log and once for the body. If the
                // encoding is unsupported, the body stays null.
                body = encodeParams(params).toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException uee) {
                Log.e(TAG, "Error " + uee.getMessage());
            }
        }
        return body;
    }
}
