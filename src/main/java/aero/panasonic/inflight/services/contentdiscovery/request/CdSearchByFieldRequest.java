/*
 * Builds the query path for the search-by-field endpoint from the content type, field filters
 * unpacked from the parcel's tags string, the match type, and paging, sorting, image, seat class,
 * field and language settings, all URL-encoded by getPath, which skips null or empty values.
 */
package aero.panasonic.inflight.services.contentdiscovery.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.ContentDiscoveryRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;

import java.util.HashMap;

public class CdSearchByFieldRequest extends CdBaseRequest{
    private static final String TAG = CdSearchByFieldRequest.class.getSimpleName();

    public CdSearchByFieldRequest(final ContentDiscoveryRequestParcelable parcel) {
        super(parcel);
    }

    @Override
    protected String getRequestPath() {
        HashMap<String, String> kvp = new HashMap<>();

        kvp.put("content_type", parcel.getContentType());

        // Each '&'-separated piece with exactly one '=' becomes a parameter, so
        // "title=star&year=1999" adds title=star and year=1999, while "year=" or "a=b=c" is
        // dropped. These are put after content_type but before the rest, so a field named
        // content_type overrides the parcel's content type, while one named like a later key is
        // replaced.
        String tags = parcel.getTags();
        if (tags != null && !(tags.isEmpty())){
            String[] pairs = tags.split("&");
            if (pairs != null && pairs.length > 0) {
                for (String p : pairs) {
                    String[] pPairs = p.split("=");
                    if (pPairs != null && pPairs.length == 2) {
                        kvp.put(pPairs[0], pPairs[1]);
                    }
                }
            }
        }

        // match_type, offset and page_size are ints turned into text and so are always sent.
        kvp.put("match_type", Integer.toString(parcel.getMatchType()));
        kvp.put("image_size_selector", parcel.getImageSizeSelector());
        kvp.put("image_resolution", parcel.getImageResolution());
        kvp.put("order_by", parcel.getOrderBy());
        kvp.put("sort_order", parcel.getSortOrder());
        kvp.put("seat_class", parcel.getSeatClass());
        kvp.put("requested_fields", parcel.getRequestedFields());
        kvp.put("offset", Integer.toString(parcel.getStartOffset()));
        kvp.put("page_size", Integer.toString(parcel.getPageSize()));
        kvp.put("lang", parcel.getLang());

        StringBuilder request = getPath(kvp, "/inflight/services/content_discovery/v1/search_by_field?");

        Log.v(TAG, "The Request URL is: " + request.toString());
        return request.toString();
    }
}
