/*
 * Impression request tied to one AdvertisementItem. execute hands it to the controller for
 * queuing, and buildParcelable packs the item with the REQUEST_LOG_IMPRESSION type for the Binder
 * call. handleResponse parses the JSON string under "data_response" and logs either its error or
 * the body.
 */
package aero.panasonic.inflight.services.advertisementlogger.v1;

import aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.AdLoggerRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

class LogImpressionRequest extends RequestBase {

    private static final String TAG = "LogImpressionRequest";

    private AdvertisementItem item;

    private RequestType mRequestType = RequestType.REQUEST_LOG_IMPRESSION;

    /**
     * A strong reference kept alongside the base class's weak one, so execute reaches the
     * controller for as long as this request is reachable.
     */
    private AdLoggerController controller;

    public LogImpressionRequest(AdLoggerController controller, AdvertisementItem item) {
        super(controller);
        this.controller = controller;
        this.item = item;
    }

    public final void execute() {
        Log.v(TAG, "executeAsyc()");

        // A null controller makes execute do nothing.
        if (controller != null) {
            controller.submitRequest(this);
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * aero.panasonic.inflight.services.advertisementlogger.v1.RequestBase#handleResponse(android.os.Bundle)
     */
    final void handleResponse(Bundle response) {
        String webResponse = response.getString("data_response");
        Log.v(TAG, "Session response: " + webResponse);
        // A missing or empty response is ignored without parsing.
        if ((webResponse == null) || (webResponse.equals(""))) {
            return;
        }
        try {
            JSONObject jsonResponse = new JSONObject(webResponse);
            Log.v(TAG, "Session response: " + webResponse);
            if (jsonResponse.has("error")) {
                JSONObject errorJsonObject = jsonResponse.optJSONObject("error");
                // An "error" value that is not an object is treated as an empty one, so optInt
                // gives 0 and optString gives "" for the log line.
                if (errorJsonObject == null) {
                    errorJsonObject = new JSONObject();
                }
                int code = errorJsonObject.optInt("code");
                String message = errorJsonObject.optString("text");
                Log.v(TAG, "processLogImpressionResponse() error: code=" + code + ", text=" + message);
            }
            else {
                Log.v(TAG, "processLogImpressionResponse(): " + jsonResponse.toString());
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, and nothing is reported to the caller.
            e.printStackTrace();
        }

    }

    /*
     * (non-Javadoc)
     * @see
     * aero.panasonic.inflight.services.advertisementlogger.v1.RequestBase#buildParcelable()
     */
    final AdLoggerRequestParcelable buildParcelable() {
        return (new AdLoggerRequestParcelable(mRequestType, item));
    }
}
