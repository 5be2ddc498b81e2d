package aero.panasonic.inflight.services.data.fs.volley;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServerAddress;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the IFE server whose answer is a JSON object. Subclasses give the method and the
 * path (with its query); {@link #getRequest()} makes the Volley request for the air server, or the
 * ground server in ground mode.
 */
public abstract class JsonRequest {
    private static final String TAG = JsonRequest.class.getSimpleName();

    protected boolean mGroundMode;
    private JsonRequestListener listener;
    private boolean shouldCache;

    /**
     * @return the Volley method (Request.Method), GET unless a subclass says otherwise
     */
    public int getMethod() {
        return Request.Method.GET;
    }

    /**
     * @return the path of the request on the server, with its query
     */
    protected abstract String getRequestPath();

    public JsonRequest setListener(JsonRequestListener listener) {
        this.listener = listener;
        return this;
    }

    public JsonRequestListener getListener() {
        return listener;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public void setGroundMode(boolean groundMode) {
        mGroundMode = groundMode;
    }

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    /**
     * @return the JSON body of a POST, or null
     */
    public byte[] getBody() {
        return null;
    }

    public StringRequest getRequest() {
        String url = (mGroundMode ? ServerAddress.getGroundBaseUrl() : ServerAddress.getBaseUrl()) + getRequestPath();
        final Bundle headers = new Bundle();
        StringRequest request = new StringRequest(getMethod(), url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                deliver(headers, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                int status = error.networkResponse != null ? error.networkResponse.statusCode : -1;
                Log.w(TAG, "request failed: " + status);
                if (listener != null) {
                    listener.onError(status);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return JsonRequest.this.getHeaders();
            }

            @Override
            public byte[] getBody() {
                return JsonRequest.this.getBody();
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                if (response.headers != null) {
                    for (Map.Entry<String, String> header : response.headers.entrySet()) {
                        headers.putString(header.getKey(), header.getValue());
                    }
                }
                return super.parseNetworkResponse(response);
            }
        };
        request.setShouldCache(shouldCache);
        return request;
    }

    private void deliver(Bundle headers, String response) {
        if (listener == null) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            Log.e(TAG, "answer is no JSON object: " + e.getMessage());
            listener.onError(-1);
            return;
        }
        listener.onDataReceived(headers, json);
    }

    /**
     * Logs the method and URL of a request.
     */
    public static void printRequest(StringRequest request) {
        Log.v(TAG, "request " + request.getMethod() + " " + request.getUrl());
    }
}
