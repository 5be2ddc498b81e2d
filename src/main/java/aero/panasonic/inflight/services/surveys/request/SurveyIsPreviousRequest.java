/*
 * Asks the service whether a previous survey question is available and reports the answer as a
 * boolean. The constructor registers an inner JsonRequestListener that reads the
 * previousAvailabilityListener field when a response arrives. An "error" payload becomes an error
 * code; otherwise the "is_available" flag is passed on. The setter returns this for chaining, and
 * it must be called before the response arrives for the result to be delivered.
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

public class SurveyIsPreviousRequest extends JsonRequest {

	private final JsonRequestListener requestListener;
	/**
	 * Null until set. While it is null, responses and errors are ignored.
	 */
	private PreviousAvailabilityStatusReceivedListener previousAvailabilityListener;

	public SurveyIsPreviousRequest(final int id) {
        super();

		requestListener = new JsonRequestListener() {
            @Override
            public void onDataReceived(final Bundle bundle,
                                       final JSONObject response) {
                if (previousAvailabilityListener != null) {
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
                        // A missing or non-boolean "is_available" throws. The exception is logged
                        // and reported as 4098.
                        try {
                            previousAvailabilityListener.onPreviousAvailabilityStatusReceived(response.getBoolean("is_available"));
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
                if (previousAvailabilityListener != null) {
                    previousAvailabilityListener.onError(errorCode);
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

	public SurveyIsPreviousRequest setPreviousAvailabilityStatusReceivedListener(final PreviousAvailabilityStatusReceivedListener lsnr) {
        this.previousAvailabilityListener = lsnr;
		return this;
	}

	@Override
	public int getMethod() {
		return Request.Method.GET;
	}

	/**
	 * Receives the is_available flag, for example false for {"is_available":false}. Failures come
	 * through onError.
	 */
	public interface PreviousAvailabilityStatusReceivedListener extends RequestListener {
		void onPreviousAvailabilityStatusReceived(final boolean status);
	}
}
