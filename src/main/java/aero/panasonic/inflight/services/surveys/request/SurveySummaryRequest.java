/*
 * Fetches the list of survey summaries for a language and seat class with an HTTP GET. The
 * constructor stores both filters and registers an inner JsonRequestListener, and getRequestPath
 * turns the filters into query parameters. When a response arrives, the inner listener either
 * converts an "error" payload into an error code or parses the body into a SurveySummaryList for
 * summaryListener. That field is read at response time, so the setter can be chained after
 * construction.
 */
package aero.panasonic.inflight.services.surveys.request;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequestListener;
import aero.panasonic.inflight.services.data.fs.volley.RequestListener;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveySummaryList;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Surveys service implementation to retrieve the survey summary list
 */
public class SurveySummaryRequest extends JsonRequest {
    private static final String TAG = SurveySummaryRequest.class.getSimpleName();
    private final JsonRequestListener requestListener;

    private String mLanguage;
    private String mSeatClass;

    /**
     * Null until set. While it is null, results and errors are discarded.
     */
    private SurveySummaryReceivedListener summaryListener;

    public SurveySummaryRequest(final String lang, final String seatClass) {
        super();

        requestListener = new JsonRequestListener() {
            @Override
            public void onDataReceived(final Bundle bundle,final JSONObject response) {
                if (summaryListener != null) {
                    // For {"error":{"code":401}} the listener gets onError(401). Any other error
                    // shape gives 4098.
                    if (response.has("error")) {
                        final JSONObject errorObject = response.optJSONObject("error");
                        if (errorObject != null && errorObject.has("code")) {
                            onError(errorObject.optInt("code"));
                        } else {
                            onError(4098);
                        }
                    } else {
                        // A body that SurveySummaryList cannot parse is logged and reported as
                        // 4098.
                        try {
                            summaryListener.onSurveySummaryReceived(new SurveySummaryList(response));
                        } catch (JSONException ex) {
                            Log.exception(ex);
                            onError(4098);
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                if (summaryListener != null) {
                    summaryListener.onError(errorCode);
                }
            }
        };
        this.mLanguage = lang;
        this.mSeatClass = seatClass;
        // Registers the adapter as this request's JsonRequestListener.
        setListener(requestListener);
    }

    @Override
    protected String getRequestPath() {
        // For lang "en" and class "J" this yields
        // /inflight/services/surveys/v1/survey_summary?lang=en&class=J. A null or empty value
        // leaves its parameter out.
        final StringBuilder requestPath = new StringBuilder();
        requestPath.append("/inflight/services/surveys/v1/survey_summary");
        requestPath.append("?");
        if (null != mLanguage && !mLanguage.isEmpty()) {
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
    public SurveySummaryRequest setSurveySummaryReceivedListener(final SurveySummaryReceivedListener lsnr) {
        summaryListener = lsnr;
        return this;
    }

    /**
     * Success delivers the parsed list to onSurveySummaryReceived, and failures arrive through the
     * onError inherited from RequestListener.
     */
    public interface SurveySummaryReceivedListener extends RequestListener {
        void onSurveySummaryReceived(final SurveySummaryList detail);
    }

}
