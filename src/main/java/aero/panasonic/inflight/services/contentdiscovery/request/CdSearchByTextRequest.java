/*
 * Builds the query path for the search-by-text endpoint from the content type, search text, match
 * type, and paging, sorting, image, seat class, field and language settings. getPath URL-encodes
 * each value and skips null or empty ones, so an empty search text leaves out the text parameter
 * entirely.
 */
package aero.panasonic.inflight.services.contentdiscovery.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.ContentDiscoveryRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;

import java.util.HashMap;

public class CdSearchByTextRequest extends CdBaseRequest{
    private static final String TAG = CdSearchByTextRequest.class.getSimpleName();

    public CdSearchByTextRequest(final ContentDiscoveryRequestParcelable parcel) {
        super(parcel);
    }

    @Override
    protected String getRequestPath() {
        HashMap<String, String> kvp = new HashMap<>();

        kvp.put("content_type", parcel.getContentType());
        // The search text goes into the query URL-encoded by getPath.
        kvp.put("text", parcel.getText());
        // The int settings here and below, match type, offset and page size, are always sent, even
        // as 0.
        kvp.put("match_type", Integer.toString(parcel.getMatchType()));
        kvp.put("image_size_selector", parcel.getImageSizeSelector());
        kvp.put("image_resolution", parcel.getImageResolution());
        kvp.put("order_by", parcel.getOrderBy());
        kvp.put("sort_order", parcel.getSortOrder());
        kvp.put("seat_class", parcel.getSeatClass());
        kvp.put("requested_fields", parcel.getRequestedFields());
        kvp.put("offset", Integer.toString(parcel.getStartOffset()));
        kvp.put("page_size", Integer.toString(parcel.getPageSize()));
        // lang also travels in the Accept-language header from CdBaseRequest.
        kvp.put("lang", parcel.getLang());

        StringBuilder request = getPath(kvp, "/inflight/services/content_discovery/v1/search_by_text?");

        Log.v(TAG, "The Request URL is: " + request.toString());
        return request.toString();
    }
}
