/*
 * Builds the query path for the tag list endpoint from the parcel's seat class and content type;
 * getPath URL-encodes both and leaves out either when null or empty, so an empty parcel gives the
 * base path ending in '?'.
 */
package aero.panasonic.inflight.services.contentdiscovery.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.ContentDiscoveryRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;

import java.util.HashMap;

public class CdTagNameRequest extends CdBaseRequest{
    private static final String TAG = CdTagNameRequest.class.getSimpleName();

    public CdTagNameRequest(final ContentDiscoveryRequestParcelable parcel) {
        super(parcel);
    }

    @Override
    protected String getRequestPath() {
        HashMap<String, String> kvp = new HashMap<>();

        kvp.put("seat_class", parcel.getSeatClass());
        kvp.put("content_type", parcel.getContentType());

        StringBuilder request = getPath(kvp, "/inflight/services/content_discovery/v1/tag_list?");

        Log.v(TAG, "The Request URL is: " + request.toString());
        return request.toString();
    }
}
