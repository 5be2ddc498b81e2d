/*
 * Requests the next survey question with an HTTP GET and reports it to a caller-supplied listener.
 * The constructor registers an inner JsonRequestListener that, on each response, either turns an
 * error payload into an error code or parses the body into a SurveyQuestionCollection. The
 * nextQuestionListener field is read only when a callback fires, so
 * setNextQuestionReceivedListener may be chained after construction but must be called before the
 * response arrives.
 */
package aero.panasonic.inflight.services.surveys.request;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequestListener;
import aero.panasonic.inflight.services.data.fs.volley.RequestListener;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveyQuestionCollection;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.Request;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * Surveys service implementation to retrieve the next survey question
 */
public class SurveyGetNextRequest extends JsonRequest {

    private static final String TAG = SurveyGetNextRequest.class.getSimpleName();
    private final JsonRequestListener requestListener;
    /**
     * Null until set. While it is null, responses and errors are dropped.
     */
    private NextQuestionReceivedListener nextQuestionListener;

    public SurveyGetNextRequest(final int id) {
        super();

        requestListener = new JsonRequestListener() {
            @Override
            public void onDataReceived(final Bundle bundle,
                                       final JSONObject response) {
                if (nextQuestionListener != null) {
                    // An "error" object with a "code" forwards that code, so
                    // {"error":{"code":404}} gives onError(404). Any other error shape gives 4098.
                    if (response.has("error")) {
                        final JSONObject errorObject = response
                                .optJSONObject("error");
                        if (errorObject != null && errorObject.has("code")) {
                            onError(errorObject.optInt("code"));
                        } else {
                            onError(4098);
                        }
                    } else {
                        // A response that cannot be parsed is reported as 4098. An exception
                        // thrown inside onNextQuestionReceived is logged and swallowed.
                        final SurveyQuestionCollection collection;
                        // Parsing has its own try, separate from the callback, so an exception
                        // thrown by the listener is not mistaken for a bad response and reported
                        // as 4098.
                        try {
                            collection = new SurveyQuestionCollection(response);
                        } catch (Exception e) {
                            Log.exception(e);
                            onError(4098);
                            return;
                        }
                        try {
                            // The index passed here is always 0.
                            nextQuestionListener.onNextQuestionReceived(0, collection);
                        } catch (Exception e) {
                            Log.exception(e);
                        }
                    }
                }
            }

            @Override
            public void onError(final int errorCode) {
                if (nextQuestionListener != null) {
                    nextQuestionListener.onError(errorCode);
                }
            }

        };
        // Registers the adapter as this request's JsonRequestListener.
        setListener(requestListener);
    }

    @Override
    protected String getRequestPath() {
        final StringBuilder requestPath = new StringBuilder();
        Log.v(TAG, "The Request URL is: " + requestPath);
        return requestPath.toString();
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public SurveyGetNextRequest setNextQuestionReceivedListener(final NextQuestionReceivedListener lsnr) {
        nextQuestionListener = lsnr;
        return this;
    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    /**
     * Success delivers the parsed collection to onNextQuestionReceived, and errors arrive through
     * the onError inherited from RequestListener.
     */
    public interface NextQuestionReceivedListener extends RequestListener {
        void onNextQuestionReceived(final int index, final SurveyQuestionCollection detail);

        void onSurveyComplete();
    }

}
