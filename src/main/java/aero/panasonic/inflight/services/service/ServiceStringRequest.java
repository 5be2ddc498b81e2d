/*
 * Base Volley string request for the service layer. Subclasses build their body from the map
 * passed to setParams. This class decodes and caches responses, then routes results and errors to
 * a ResponseDispatcher for the attached Job. After dispatch it tells the RequestQueueManager
 * registered for the job's service type that the job finished. setJob must be called before an
 * error is delivered, because deliverError calls job.getServiceType().
 */
package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import com.android.volley.Cache;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

class ServiceStringRequest extends StringRequest {

    private static String TAG = "ServiceStringRequest";
    /**
     * Starts as an empty map, so the subclass getBody methods return null until setParams supplies
     * entries. setParams stores the given map itself, and a null map also gives no body.
     */
    private Map<String, String> params = new HashMap<String, String>();
    private Job job;
    /**
     * Both values are read from the base class once, right after its constructor has run, and the
     * overrides below keep returning them.
     */
    private String cacheKey = super.getCacheKey();
    private Request.Priority priority = super.getPriority();

    /**
     * Held so deliverResponse can call the caller's listener before dispatching to the job.
     */
    private Response.Listener<String> sListenerUC;

    ServiceStringRequest(
            int method,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        sListenerUC = listener;
    }

    public final void setParams(Map<String, String> paramsReq) {
        this.params = paramsReq;
    }

    /**
     * Decodes the body as UTF-8 and passes it through decodePayload when the content type matches
     * the custom mime type. It then attaches a cache entry from the response headers, or builds a
     * one-hour entry when HttpHeaderParser returns none.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response)
    {
        String parsed;
        Cache.Entry cache = null;

        try {

            parsed = new String(response.data, "UTF-8");
            final String mimeType = "application/vnd.panasonic.inflight.obf+json";
            String contentType = response.headers.get("Content-Type");
            Log.v(TAG, "contentType=" + contentType);
            // The lookup uses the exact key Content-Type. The comparison ignores case but needs
            // the whole value to match, so a value with an added charset parameter skips decoding.
            if ((contentType != null) && contentType.equalsIgnoreCase(mimeType)) {
                // A null result from decodePayload makes the delivered response null.
                parsed = decodePayload(parsed.getBytes());
            }

            cache = HttpHeaderParser.parseCacheHeaders(response);
            if (cache == null) {
                cache = new Cache.Entry();

                // cacheHit works out to 1 * 1000 * 60 * 60 = 3,600,000 ms, so soft and hard expiry
                // both fall one hour after now.
                long now = System.currentTimeMillis();
                long cacheHit = 1;
                cacheHit *= 1000; // seconds
                cacheHit *= 60; // minutes
                cacheHit *= 60; // hours

                long softExpire = now + cacheHit;
                long finalExpire = now + cacheHit;

                // The entry caches the raw network bytes, not the decoded text.
                cache.data = response.data;
                cache.softTtl = softExpire;
                cache.ttl = finalExpire;
                cache.responseHeaders = response.headers;

            }
        } catch (UnsupportedEncodingException e) {
            // Fallback path, which retries the plain UTF-8 conversion and leaves parsed null if
            // that fails too.
            parsed = null;

            try {
                parsed = new String(response.data, "UTF-8");
            } catch (
                    UnsupportedEncodingException ignored)
            {
                ignored.printStackTrace();
            }
        }

        // On the encoding-error path cache can still be null, and Volley then stores nothing for
        // this response.
        return Response.success(parsed, cache);

    }

    // Decodes an obfuscated payload: base64, then a per-byte transform that alternates by position
    private static String decodePayload(byte[] input) {

        // Returns null when the input is null, when it is not valid base64, or when it decodes to
        // zero bytes. Otherwise it returns one char per decoded byte.
        final int SPLIT = 0x80;
        final int MAX_CHAR_WITH_BIT_SWAPPED = 0x9e;
        final int INVERSE_SPLIT = 0xff;

        // base64 decoded input
        byte[] data;

        // decoded result
        char[] output;

        try
        {
            data = Base64.decode(input, android.util.Base64.DEFAULT);

            if (data.length > 0)
            {
                output = new char[data.length];

                for (int index = 0; index < data.length; ++index)
                {
                    // Masking with 0xff turns the signed byte into 0..255 before the positional
                    // rule is applied.
                    output[index] = (char)(data[index] & INVERSE_SPLIT);
                    // Zero and SPLIT-1 are copied unchanged. Every other value gets the even-index
                    // or odd-index rule below.
                    if ((output[index] > 0) && (output[index] != SPLIT-1))
                    {
                        if (index % 2 == 0)
                            output[index] = (char)(MAX_CHAR_WITH_BIT_SWAPPED - output[index]);
                        else
                            output[index] = (char)((output[index] + SPLIT) & INVERSE_SPLIT);
                    }
                }
                return String.valueOf(output);
            }
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
        catch (NullPointerException npe)
        {
            return null;
        }

        return null;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns the stored map itself, which the subclass getBody methods read to build their
        // bodies.
        return params;
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * Maps the failure to a DataError. HTTP status 400, 403 or 405, 401 and 429 are checked before
     * the error class, so a 401 gives DATA_ERROR_MISSING_INVALID_TOKEN even when the error is also
     * a ServerError. A 429, or anything unmatched, keeps DATA_ERROR_SERVICE_NOT_FOUND.
     */
    @Override
    public void deliverError(VolleyError error) {

        super.deliverError(error);
        if (error != null) {
            Log.v(TAG, "Posting Error Response to DataResponseController: ");
            if (error.networkResponse != null) {
                Log.v(TAG, "Error code:  " + error.networkResponse.statusCode);
            }
            DataError error_code = DataError.DATA_ERROR_SERVICE_NOT_FOUND;
            if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
                error_code = DataError.DATA_ERROR_REQUIRED_FIELD_MISSING;
            }
            else if (error.networkResponse != null
                    && (error.networkResponse.statusCode == 403 || error.networkResponse.statusCode == 405))
            {
                error_code = DataError.DATA_ERROR_ACCESS_FORBIDDEN;
            }
            else if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                error_code = DataError.DATA_ERROR_MISSING_INVALID_TOKEN;
            }
            else if (error.networkResponse != null && error.networkResponse.statusCode == 429) {
                error_code = DataError.DATA_ERROR_SERVICE_NOT_FOUND;
            }
            else if (error instanceof TimeoutError) {
                error_code = DataError.DATA_ERROR_TIMEOUT;
            }
            else if (error instanceof NetworkError) {
                error_code = DataError.DATA_ERROR_NETWORK_ERROR;
            }
            else if (error instanceof ServerError) {
                error_code = DataError.DATA_ERROR_SERVER_ERROR;
            }
            else if (error instanceof NoConnectionError) {
                error_code = DataError.DATA_ERROR_NO_CONNECTION_ERROR;
            }

            // The dispatcher runs on the current thread, so the error reaches the job before the
            // queue manager is notified.
            new DirectExecutor().execute(
                    new ResponseDispatcher(
                            job,
                            error_code));

            // The registry entry for the job's service type is cast to RequestQueueManager. When
            // no entry is registered, the finish notification is skipped.
            RequestQueueManager triggerEvents = (RequestQueueManager) ServiceRegistry.getInstance().get(job.getServiceType());
            if(triggerEvents!=null) {
                triggerEvents.onRequestFinished(job);
            }
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public Request.Priority getPriority() {
        return priority;
    }

    public final void setJob(Job job) {
        this.job = job;
    }

    /**
     * Calls the caller's listener first. Only when a Job is attached and the response is non-null
     * does it dispatch the text and signal the queue manager, so a null response from failed
     * decoding reaches only the listener.
     */
    @Override
    protected void deliverResponse(String response) {
        sListenerUC.onResponse(response);
        if (this.job!=null && response != null) {

            Log.v(TAG, "Posting String Response to DataResponseController");
            // Payment form responses are logged as an empty string instead of their content.
            Log.v(TAG, "response: " + (this.job.getRequestType() == RequestType.REQUEST_PAYPER_VIEW_GET_PAYMENT_FORM ? "" : response));
            new DirectExecutor().execute(
                    new ResponseDispatcher(
                            job,
                            response));
            RequestQueueManager triggerEvents = (RequestQueueManager) ServiceRegistry.getInstance().get(job.getServiceType());

            if(triggerEvents!=null) {
                triggerEvents.onRequestFinished(job);
            }
        }
    }

    /**
     * Runs each runnable inline on the calling thread, so dispatch completes before execute
     * returns.
     */
    static final class DirectExecutor implements Executor {
        @Override
        public void execute(Runnable r) {
            r.run();
        }
    }
}
