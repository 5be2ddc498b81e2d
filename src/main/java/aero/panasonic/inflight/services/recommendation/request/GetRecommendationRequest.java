/*
 * Builds the GET path for the recommendations endpoint from the request parcelable. The service
 * also uses this builder for any request type it does not map explicitly.
 */
package aero.panasonic.inflight.services.recommendation.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.recommendation.requestparcelable.RecommendationRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.Request;

/**
 * Get Recommendations
 */
public class GetRecommendationRequest extends RecommendationBaseRequest {

    private static final String TAG = GetRecommendationRequest.class.getSimpleName();
    /**
     * May be null, in which case only the endpoint path is returned.
     */
    private RecommendationRequestParcelable requestParmcelable;

    public GetRecommendationRequest(RecommendationRequestParcelable requestParmcelable) {
        this.requestParmcelable = requestParmcelable;
    }

    /**
     * Appends up to seven parameters in a fixed order: content_type, blacklist_uris,
     * category_list, seat_number, request_limit, max_rating and response_fields. Each is preceded
     * by ? if it comes first and & otherwise. For example, seat number 12A, media limit 10, max
     * rating 3 and nothing else give
     * /inflight/services/recommendation/v1/get_recommendations?seat_number=12A&request_limit=10&max_rating=3.
     */
    @Override
    protected String getRequestPath() {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append("/inflight/services/recommendation/v1/get_recommendations");
        StringBuilder params = new StringBuilder();
        if (requestParmcelable != null) {
            if (requestParmcelable.getContentType() != null && !requestParmcelable.getContentType().isEmpty()) {
                params.append((params.length() == 0) ? "?" : "&");
                params.append("content_type=");
                params.append(requestParmcelable.getContentType());
            }
            // Lists are joined by getCommaSeparatedList, which needs a non-empty list, hence the
            // isEmpty check first.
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
            // Sent only when above zero, so a limit of 0 adds nothing here. The similar and
            // trending requests do send 0.
            if (requestParmcelable.getMediaResponseLimit() > 0) {
                params.append((params.length() == 0) ? "?" : "&");
                params.append("request_limit=");
                params.append(requestParmcelable.getMediaResponseLimit());
            }
            if (requestParmcelable.getMaxRating() >= 0) {
                params.append((params.length() == 0) ? "?" : "&");
                params.append("max_rating=");
                params.append(requestParmcelable.getMaxRating());
            }
            // Checked only for null, so an empty value still adds the key.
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
        // The recommendations call is a GET, with every filter carried in the query string.
        return Request.Method.GET;
    }
}
