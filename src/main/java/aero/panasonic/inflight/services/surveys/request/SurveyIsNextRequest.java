/*
 * Asks the service whether a next survey question is available and reports the answer as a
 * boolean. The constructor registers an inner JsonRequestListener that reads the
 * nextAvailabilityListener field when a response arrives. An "error" payload becomes an error
 * code; otherwise the "is_available" flag is passed on. The setter returns this so it can be
 * chained, and it must run before the response for the result to be delivered.
 */
package aero.panasonic.inflight.services.surveys.request;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequestListener;
import aero.panasonic.inflight.services.data.fs.volley.RequestListener;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.Request;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyIsNextRequest extends JsonRequest {

	private final JsonRequestListener requestListener;
	/**
	 * Null until set. While it is null, every response is ignored.
	 */
	private NextAvailabilityStatusReceivedListener nextAvailabilityListener;

	public SurveyIsNextRequest(final int id) {
        super();

		requestListener = new JsonRequestListener() {
            @Override
            public void onDataReceived(final Bundle bundle,
                                           final JSONObject response) {
                if (nextAvailabilityListener != null) {
                    // For {"error":{"code":503}} the listener gets onError(503). An error that is
                    // not an object, or has no code, gives 4098.
                    if (response.has("error")) {
                        final JSONObject errorObject = response
                                .optJSONObject("error");
                        if (errorObject != null && errorObject.has("code")) {
                            onError(errorObject.optInt("code"));
                        } else {
                            onError(4098);
                        }
                    } else {
                        // getBoolean throws when "is_available" is missing or not a boolean. The
                        // exception is logged and reported to the listener as 4098.
                        try {
                            nextAvailabilityListener.onNextAvailabilityStatusReceived(response.getBoolean("is_available"));
                        } catch (JSONException e) {
                            Log.exception(e);
                            onError(4098);
                        } catch (Exception e) {
                            Log.exception(e);
                        }
                    }
                }
		}

            @Override
            public void onError(final int errorCode) {
                if (nextAvailabilityListener != null) {
                    nextAvailabilityListener.onError(errorCode);
                }
            }
            };
		// Registers the adapter as this request's JsonRequestListener.
		setListener(requestListener);
	}

    @Override
	protected String getRequestPath() {
		final StringBuilder requestPath = new StringBuilder();
		return requestPath.toString();
	}

	public SurveyIsNextRequest setNextAvailabilityStatusReceivedListener(final NextAvailabilityStatusReceivedListener lsnr) {
        this.nextAvailabilityListener = lsnr;
		return this;
	}

	@Override
	public int getMethod() {
		return Request.Method.GET;
	}

	/**
	 * Receives the is_available flag, for example true for {"is_available":true}. Failures come
	 * through onError.
	 */
	public interface NextAvailabilityStatusReceivedListener extends RequestListener {
		void onNextAvailabilityStatusReceived(final boolean status);
	}

}
