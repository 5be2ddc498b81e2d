/*
 * Builds the query path for the items-by-tag-value endpoint from the content type, tag filters
 * unpacked from the parcel's tags string, and paging, sorting, image, seat class, field and
 * language settings.
 */
package aero.panasonic.inflight.services.contentdiscovery.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.ContentDiscoveryRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;

import java.util.HashMap;

public class CdItemsRequest extends CdBaseRequest{
    private static final String TAG = CdItemsRequest.class.getSimpleName();

    public CdItemsRequest(final ContentDiscoveryRequestParcelable parcel) {
        super(parcel);
    }

    @Override
    protected String getRequestPath() {
        HashMap<String, String> kvp = new HashMap<>();

        kvp.put("content_type", parcel.getContentType());

        // Tags come as one string of key=value pairs joined by '&'; "genre=drama&year=2010" adds
        // genre and year as separate parameters. A piece without a value, such as "year=", or with
        // a second '=' is dropped. A tag whose key matches a parameter put below is replaced by
        // the parcel's value, or vanishes if that value is empty.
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

        kvp.put("image_size_selector", parcel.getImageSizeSelector());
        kvp.put("image_resolution", parcel.getImageResolution());
        kvp.put("order_by", parcel.getOrderBy());
        kvp.put("sort_order", parcel.getSortOrder());
        kvp.put("seat_class", parcel.getSeatClass());
        kvp.put("requested_fields", parcel.getRequestedFields());
        // offset and page_size are ints turned into text, so both are always sent, even as 0.
        kvp.put("offset", Integer.toString(parcel.getStartOffset()));
        kvp.put("page_size", Integer.toString(parcel.getPageSize()));
        kvp.put("lang", parcel.getLang());

        StringBuilder request = getPath(kvp, "/inflight/services/content_discovery/v1/items_by_tag_value?");

        Log.v(TAG, "The Request URL is: " + request.toString());
        return request.toString();
    }
}
