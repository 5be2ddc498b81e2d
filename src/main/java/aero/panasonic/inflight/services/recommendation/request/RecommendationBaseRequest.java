/*
 * Base for the recommendation requests. It hooks a JSON listener into the parent request at
 * construction, turns a response that carries an error entry into an error code, and passes any
 * other response to a listener the caller sets later. Subclasses supply only the HTTP method and
 * the request path, and can join string lists with getCommaSeparatedList.
 */
package aero.panasonic.inflight.services.recommendation.request;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequestListener;
import aero.panasonic.inflight.services.data.fs.volley.RequestListener;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;

import java.util.List;

import org.json.JSONObject;

/**
 * Recommendation Base Request
 */
public abstract class RecommendationBaseRequest extends JsonRequest {

    private static final String TAG = RecommendationBaseRequest.class.getSimpleName();
    /**
     * Read only when a response or error arrives, so it can be set after construction. If it is
     * still null at that point, the result is dropped.
     */
    private RecommendationReceivedListener recommendationListener;

    /**
     * Field initialisers run before the constructor body, so this instance already exists when the
     * constructor passes it to setListener.
     */
    private final JsonRequestListener jsonListener = new JsonRequestListener() {
        @Override
        public void onDataReceived(Bundle headers, JSONObject response) {
            Log.v(TAG, "onDataReceived: " + response.toString());
            if (recommendationListener == null) {
                return;
            }
            // Any response with an error key is treated as a failure. An error object with a code
            // forwards that code, and optInt gives 0 for a non-numeric code. A missing code, or an
            // error value that is not an object, falls back to 4098.
            if (response.has("error")) {
                JSONObject responseObject = response.optJSONObject("error");
                if (responseObject != null && responseObject.has("code")) {
                    // Goes through this listener's own onError, which forwards to
                    // recommendationListener.
                    onError(responseObject.optInt("code"));
                    return;
                }
                onError(4098);
                return;
            }
            recommendationListener.onRecommendationReceived(response);
        }

        @Override
        public void onError(int error) {
            if (recommendationListener != null) {
                recommendationListener.onError(error);
            }
        }
    };

    public RecommendationBaseRequest() {
        setListener(jsonListener);
    }

    /**
     * Gets the comma separated list
     */
    protected String getCommaSeparatedList(List<String> list) {
        // Appends each item followed by a comma, then drops the last character, so [a, b] becomes
        // a,b, and then a,b. The list must be non-empty, because an empty builder makes
        // substring(0, -1) throw. Every caller here checks isEmpty first.
        StringBuilder stringBuilder = new StringBuilder();
        for (String string : list) {
            stringBuilder.append(string);
            stringBuilder.append(",");
        }
        return stringBuilder.substring(0,stringBuilder.length() - 1);
    }

    /**
     * Sets the recommendation received listener
     */
    public RecommendationBaseRequest setRecommendationReceivedListener(RecommendationReceivedListener listener) {
        // Returns this so the caller can chain getRequest, as the service does.
        this.recommendationListener = listener;
        return this;
    }

    @Override
    public abstract int getMethod();

    @Override
    protected abstract String getRequestPath();

    /**
     * Interface for the Recommendation received listener
     */
    public interface RecommendationReceivedListener extends RequestListener {
        /**
         * Handles the success path only. Errors arrive through the inherited onError as an int
         * code.
         */
        void onRecommendationReceived(JSONObject response);
    }
}
