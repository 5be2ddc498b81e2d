/*
 * Fetches question details for a set of surveys with an HTTP GET and hands the parsed result to a
 * caller-supplied listener. The constructor stores the language, survey ids and seat class, which
 * getRequestPath later turns into a query string, and registers an inner JsonRequestListener with
 * the base request. That inner listener reads the detailsListener field only when a callback
 * fires, so setSurveyDetailsReceivedListener can be chained after construction but must run before
 * the response arrives. Error payloads become error codes, and other payloads are parsed into a
 * SurveyDetailsList.
 */
package aero.panasonic.inflight.services.surveys.request;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequestListener;
import aero.panasonic.inflight.services.data.fs.volley.RequestListener;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveyDetailsList;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.Request;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Surveys service implementation to retrieve all survey details and their meta information
 */
public class SurveyDetailRequest extends JsonRequest {
    private static final String TAG = SurveyDetailRequest.class.getSimpleName();
    private final JsonRequestListener requestListener;
    /**
     * The list reference is stored as given, and getRequestPath reads it each time the path is
     * built.
     */
    private List<Integer> surveyIds;
    private String mLanguage;
    private String mSeatClass;

    /**
     * Null until set. While it is null, every response and every error is dropped without notice.
     */
    private SurveyDetailsReceivedListener detailsListener;

    public SurveyDetailRequest(final String lang, final ArrayList<Integer> id, final String seatClass) {
        super();

        // Adapter between the base request's JSON callbacks and the survey-specific listener.
        requestListener = new JsonRequestListener() {
            @Override
            public void onDataReceived(final Bundle bundle, final JSONObject response) {
                Log.v(TAG, "onDataReceived: " + response.toString());
                if (detailsListener != null) {
                    // A top-level "error" key takes precedence over any other content. For
                    // {"error":{"code":500}} the listener gets onError(500). If "error" is not an
                    // object or has no "code", 4098 is used, and optInt yields 0 for a code that
                    // is not numeric.
                    if (response.has("error")) {
                        final JSONObject errorObject = response.optJSONObject("error");
                        if (null != errorObject) {
                            if (errorObject.has("code")) {
                                onError(errorObject.optInt("code"));
                            } else {
                                onError(4098);
                            }
                        } else {
                            onError(4098);
                        }
                    } else {
                        // A parse failure is logged and reported to the listener as code 4098.
                        try {
                            detailsListener.onSurveyDetailsReceived(new SurveyDetailsList(response));
                        } catch (JSONException ex) {
                            Log.exception(ex);
                            onError(4098);
                        }
                    }
                }
            }

            @Override
            public void onError(final int errorCode) {
                // Transport errors can reach this method directly, so the listener is checked here
                // as well.
                if (detailsListener != null) {
                    detailsListener.onError(errorCode);
                }
            }
        };
        this.mLanguage = lang;
        this.surveyIds = id;
        this.mSeatClass = seatClass;
        // Registers the adapter as this request's JsonRequestListener.
        setListener(requestListener);
    }

    @Override
    protected String getRequestPath() {
        // For ids [3, 7], lang "en" and class "Y" the result is
        // /inflight/services/surveys/v1/survey_questions?id=3,7&lang=en&class=Y.
        final StringBuilder requestPath = new StringBuilder();
        requestPath.append("/inflight/services/surveys/v1/survey_questions");
        requestPath.append("?");
        if (null != surveyIds && !surveyIds.isEmpty()) {
            requestPath.append("id");
            requestPath.append("=");
            int index = 0;
            Integer id;
            Iterator<Integer> itr = surveyIds.iterator();
            while (itr.hasNext()) {
                id = itr.next();
                // Commas go only between ids, so a single id 5 gives id=5.
                if (index != 0) {
                    requestPath.append(",");
                }
                requestPath.append(id);
                index++;
            }
        }
        if (null != mLanguage && !mLanguage.isEmpty()) {
            requestPath.append("&");
            requestPath.append("lang");
            requestPath.append("=");
            requestPath.append(mLanguage);
        }
        if (null != mSeatClass && !mSeatClass.isEmpty()) {
            requestPath.append("&");
            requestPath.append("class");
            requestPath.append("=");
            requestPath.append(mSeatClass);
        }
        Log.v(TAG, "The Request URL is: " + requestPath);
        return requestPath.toString();
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public SurveyDetailRequest setSurveyDetailsReceivedListener(final SurveyDetailsReceivedListener lsnr) {
        detailsListener = lsnr;
        return this;
    }

    @Override
    public int getMethod() {
        return Request.Method.GET;
    }

    /**
     * Success goes to onSurveyDetailsReceived, and failures arrive through the onError inherited
     * from RequestListener.
     */
    public interface SurveyDetailsReceivedListener extends RequestListener {
        void onSurveyDetailsReceived(final SurveyDetailsList details);
    }
}
