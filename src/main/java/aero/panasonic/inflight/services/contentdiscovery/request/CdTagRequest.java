/*
 * Builds the query path for the tag value list endpoint from seat class, content type, tag names
 * and image settings, plus extra pairs unpacked from the parcel's tags string; getPath URL-encodes
 * every value and skips null or empty ones.
 */
package aero.panasonic.inflight.services.contentdiscovery.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.ContentDiscoveryRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;

import java.util.HashMap;

public class CdTagRequest extends CdBaseRequest {
    private static final String TAG = CdTagRequest.class.getSimpleName();

    public CdTagRequest(final ContentDiscoveryRequestParcelable parcel) {
        super(parcel);
    }

    @Override
    protected String getRequestPath() {
        HashMap<String, String> kvp = new HashMap<>();

        kvp.put("seat_class", parcel.getSeatClass());
        kvp.put("content_type", parcel.getContentType());
        kvp.put("tag_names", parcel.getTagNames());
        kvp.put("image_size_selector", parcel.getImageSizeSelector());
        kvp.put("image_resolution", parcel.getImageResolution());

        // Unlike CdItemsRequest, the tags are parsed after the fixed keys, so a pair such as
        // "seat_class=economy" in tags replaces the parcel's seat class; pieces without exactly
        // one '=' are dropped.
        String tags = parcel.getTags();
        if (tags != null && !(tags.isEmpty())) {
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

        StringBuilder request = getPath(kvp, "/inflight/services/content_discovery/v1/tag_value_list?");

        Log.v(TAG, "The Request URL is: " + request.toString());
        return request.toString();
    }
}
