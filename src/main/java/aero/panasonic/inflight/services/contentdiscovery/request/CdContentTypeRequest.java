/*
 * Builds the query path for the content type list endpoint from the parcel's seat class and
 * content name, each URL-encoded by getPath and left out when null or empty.
 */
package aero.panasonic.inflight.services.contentdiscovery.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.ContentDiscoveryRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;

import java.util.HashMap;

public class CdContentTypeRequest extends CdBaseRequest{
    private static final String TAG = CdContentTypeRequest.class.getSimpleName();

    public CdContentTypeRequest(final ContentDiscoveryRequestParcelable parcel) {
        super(parcel);
    }

    @Override
    protected String getRequestPath() {
        HashMap<String, String> kvp = new HashMap<>();

        kvp.put("seat_class", parcel.getSeatClass());
        kvp.put("content_name", parcel.getContentName());

        // With both values empty, the result is the base path ending in '?' with no parameters.
        StringBuilder request = getPath(kvp, "/inflight/services/content_discovery/v1/content_type_list?");

        Log.v(TAG, "The Request URL is: " + request.toString());
        return request.toString();
    }
}
