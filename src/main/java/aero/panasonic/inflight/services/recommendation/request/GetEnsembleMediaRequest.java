/*
 * Builds the GET path for the ensemble endpoint from the client's request parcelable, adding one
 * query parameter for each filled-in field. Unlike the other request types it carries two separate
 * limits, popular_limit and recommended_limit.
 */
package aero.panasonic.inflight.services.recommendation.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.recommendation.requestparcelable.RecommendationRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.Request;

/**
 * Request Ensemble Media
 */
public class GetEnsembleMediaRequest extends RecommendationBaseRequest {

    private static final String TAG = GetEnsembleMediaRequest.class.getSimpleName();
    /**
     * May be null, in which case getRequestPath returns the bare endpoint path with no query.
     */
    private RecommendationRequestParcelable requestParmcelable;

    public GetEnsembleMediaRequest(RecommendationRequestParcelable requestParmcelable) {
        this.requestParmcelable = requestParmcelable;
    }

    /**
     * Each present field adds one parameter, with ? before the first and & before the rest, and
     * values are appended as they are. Strings and lists count only when non-null and non-empty,
     * and both limits only when above zero. Example: content type X, categories [a, b], popular
     * limit 5, recommended limit 0, max rating -1 and no response fields give
     * /inflight/services/recommendation/v1/get_ensemble?content_type=X&category_list=a,b&popular_limit=5.
     */
    @Override
    protected String getRequestPath() {

        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append("/inflight/services/recommendation/v1/get_ensemble");
        StringBuilder params = new StringBuilder();
        if (requestParmcelable != null) {
            if (requestParmcelable.getContentType() != null && !requestParmcelable.getContentType().isEmpty()) {
                // params is empty only before the first parameter, which is what picks ? over &.
                params.append((params.length() == 0) ? "?" : "&");
                params.append("content_type=");
                params.append(requestParmcelable.getContentType());
            }
            if (requestParmcelable.getBlackListedMediaUris() != null && !requestParmcelable.getBlackListedMediaUris().isEmpty()) {
                params.append((params.length() == 0) ? "?" : "&");
                params.append("blacklist_uris=");
                params.append(getCommaSeparatedList(requestParmcelable.getBlackListedMediaUris()));
            }
            if (requestParmcelable.getCategories() != null && !requestParmcelable.getCategories().isEmpty()) {
                params.append((params.length() == 0) ? "?" : "&");
                params.append("category_list=");
                params.append(getCommaSeparatedList(requestParmcelable.getCategories()));
            }
            if (requestParmcelable.getPairedSeatNumber() != null && !requestParmcelable.getPairedSeatNumber().isEmpty()) {
                params.append((params.length() == 0) ? "?" : "&");
                params.append("seat_number=");
                params.append(requestParmcelable.getPairedSeatNumber());
            }
            if (requestParmcelable.getPopularMediaResponseLimit() > 0) {
                params.append((params.length() == 0) ? "?" : "&");
                params.append("popular_limit=");
                params.append(requestParmcelable.getPopularMediaResponseLimit());
            }
            if (requestParmcelable.getRecommendedMediaResponseLimit() > 0) {
                params.append((params.length() == 0) ? "?" : "&");
                params.append("recommended_limit=");
                params.append(requestParmcelable.getRecommendedMediaResponseLimit());
            }
            // Zero passes this test, so a max rating of 0 is sent. Only a negative value leaves
            // the parameter out.
            if (requestParmcelable.getMaxRating() >= 0) {
                params.append((params.length() == 0) ? "?" : "&");
                params.append("max_rating=");
                params.append(requestParmcelable.getMaxRating());
            }
            // Checked only for null, so an empty value still adds response_fields= with nothing
            // after it.
            if (requestParmcelable.getResponseFields() != null) {
                params.append((params.length() == 0) ? "?" : "&");
                params.append("response_fields=");
                params.append(requestParmcelable.getResponseFields());
            }
        }
        requestUrl.append(params);
        Log.v(TAG, "The Request URL is: " + requestUrl);
        return requestUrl.toString();
    }

    @Override
    public int getMethod() {
        // All inputs travel in the query string, so no request body is needed.
        return Request.Method.GET;
    }
}
