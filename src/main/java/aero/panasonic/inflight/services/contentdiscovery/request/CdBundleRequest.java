/*
 * Builds the query path for the bundles endpoint from the parcel's seat class, content name and
 * price. getPath URL-encodes each value and leaves out any that is null or empty, so a parcel with
 * none of the three set yields just the base path ending in '?'.
 */
package aero.panasonic.inflight.services.contentdiscovery.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.ContentDiscoveryRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;

import java.util.HashMap;

public class CdBundleRequest extends CdBaseRequest{
    private static final String TAG = CdBundleRequest.class.getSimpleName();

    public CdBundleRequest(final ContentDiscoveryRequestParcelable parcel) {
        super(parcel);
    }

    @Override
    protected String getRequestPath() {
        HashMap<String, String> kvp = new HashMap<>();

        kvp.put("seat_class", parcel.getSeatClass());
        kvp.put("content_name", parcel.getContentName());
        kvp.put("price", parcel.getPrice());

        StringBuilder request = getPath(kvp, "/inflight/services/content_discovery/v1/bundles?");

        Log.v(TAG, "The Request URL is: " + request.toString());
        return request.toString();
    }
}
