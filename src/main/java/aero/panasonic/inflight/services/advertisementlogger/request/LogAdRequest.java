/*
 * Sends one ad impression as a POST to the path that ServerRequestGenerator gives for impression
 * logging. The body is a JSON object built from the parcelable's fields, and it is built anew on
 * each getBody call.
 */
package aero.panasonic.inflight.services.advertisementlogger.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.AdLoggerRequestParcelable;
import aero.panasonic.inflight.services.service.ServerRequestGenerator;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import com.android.volley.Request;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts one advertisement impression.
 */
public class LogAdRequest extends AdLoggerBaseRequest {
    private static final String TAG = LogAdRequest.class.getSimpleName();
    private final AdLoggerRequestParcelable impression;

    public LogAdRequest(AdLoggerRequestParcelable impression) {
        this.impression = impression;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    protected String getRequestPath() {
        return ServerRequestGenerator.pathOf(RequestType.REQUEST_LOG_IMPRESSION);
    }

    @Override
    public byte[] getBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("ad_id", impression.getAdId());
            body.put("zone_path", impression.getZonePath());
            body.put("destination_type", impression.getDestinationType());
            body.put("lang", impression.getLanguage());
            body.put("elapsed_duration", impression.getElapsedDuration());
            body.put("event_type", impression.getEventType());
            // The object is serialised to text and encoded as UTF-8, since getBody must return the
            // raw bytes of the request.
            return body.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            Log.e(TAG, "no impression body: " + e.getMessage());
            return null;
        }
    }
}
