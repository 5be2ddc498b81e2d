/*
 * Requests the previous survey question with an HTTP GET and reports it to a caller-supplied
 * listener. The constructor registers an inner JsonRequestListener that, on each response, either
 * converts an error payload into an error code or parses the body into a SurveyQuestionCollection.
 * The previousQuestionListener field is read only when a callback fires, so
 * setPreviousQuestionReceivedListener can be chained after construction but must be called before
 * the response arrives.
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
 * Surveys service implementation to retrieve the previous survey question
 */
public class SurveyGetPreviousRequest extends JsonRequest {

    private static final String TAG = SurveyGetPreviousRequest.class.getSimpleName();
    private final JsonRequestListener requestListener;

    /**
     * Null until set. While it is null, responses and errors are silently dropped.
     */
    private PreviousQuestionReceivedListener previousQuestionListener;

    public SurveyGetPreviousRequest(final int id) {
        super();


        requestListener = new JsonRequestListener() {
            @Override
            public void onDataReceived(final Bundle bundle,
                                       final JSONObject response) {
                if (previousQuestionListener != null) {
                    // An "error" object carrying a "code" forwards that code, so
                    // {"error":{"code":404}} gives onError(404). An error without an object or a
                    // code gives 4098.
                    if (response.has("error")) {
                        final JSONObject errorObject = response
                                .optJSONObject("error");
                        if (errorObject != null && errorObject.has("code")) {
                            onError(errorObject.optInt("code"));
                        } else {
                            onError(4098);
                        }
                    } else {
                        // A response that cannot be parsed is reported as 4098. An exception from
                        // onPreviousQuestionReceived is logged and does not reach the caller.
                        final SurveyQuestionCollection collection;
                        // Parsing is kept apart from the callback, so only a bad response is
                        // reported as 4098, and a failing listener is only logged.
                        try {
                            collection = new SurveyQuestionCollection(response);
                        } catch (Exception e) {
                            Log.exception(e);
                            onError(4098);
                            return;
                        }
                        try {
                            // The index passed here is always 0.
                            previousQuestionListener.onPreviousQuestionReceived(0, collection);
                        } catch (Exception e) {
                            Log.exception(e);
                        }
                    }
                }
            }

            @Override
            public void onError(final int errorCode) {
                if (previousQuestionListener != null) {
                    previousQuestionListener.onError(errorCode);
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
    public SurveyGetPreviousRequest setPreviousQuestionReceivedListener(final PreviousQuestionReceivedListener lsnr) {
        previousQuestionListener = lsnr;
        return this;
    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    /**
     * Success delivers the parsed collection to onPreviousQuestionReceived, and failures arrive
     * through the onError inherited from RequestListener.
     */
    public interface PreviousQuestionReceivedListener extends RequestListener {
        void onPreviousQuestionReceived(final Integer index, final SurveyQuestionCollection detail);

        void onSurveyComplete();
    }

}
