/*
 * Builds the GET path for the trending endpoint from the request parcelable. It uses the same
 * filters as the similar-media request but has no media URIs and no seat number.
 */
package aero.panasonic.inflight.services.recommendation.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.recommendation.requestparcelable.RecommendationRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.Request;

/**
 * Get Trending Media
 */
public class GetTrendingMediaRequest extends RecommendationBaseRequest {

    private static final String TAG = GetTrendingMediaRequest.class.getSimpleName();
    /**
     * May be null, in which case only the endpoint path is returned.
     */
    private RecommendationRequestParcelable requestParmcelable;

    public GetTrendingMediaRequest(RecommendationRequestParcelable requestParmcelable) {
        this.requestParmcelable = requestParmcelable;
    }

    /**
     * Example: no content type, categories [news], limit -1, max rating 0 and no response fields
     * give /inflight/services/recommendation/v1/get_trending?category_list=news&max_rating=0. The
     * negative limit is dropped while the zero rating is kept.
     */
    @Override
    protected String getRequestPath() {

        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append("/inflight/services/recommendation/v1/get_trending");

        StringBuilder params = new StringBuilder();
        if (requestParmcelable != null) {
            if (requestParmcelable.getContentType() != null && !requestParmcelable.getContentType().isEmpty()) {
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
            // Zero counts as a valid limit here and is sent. A negative limit leaves request_limit
            // out.
            if (requestParmcelable.getMediaResponseLimit() >= 0) {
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
        return Request.Method.GET;
    }
}
