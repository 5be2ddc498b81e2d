/*
 * Builds the query path for the items detail endpoint from the content URI list, image settings,
 * seat class, requested fields and language; getPath URL-encodes each value and drops null or
 * empty ones.
 */
package aero.panasonic.inflight.services.contentdiscovery.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.ContentDiscoveryRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;

import java.util.HashMap;

public class CdItemDetailRequest extends CdBaseRequest{
    private static final String TAG = CdItemDetailRequest.class.getSimpleName();

    public CdItemDetailRequest(final ContentDiscoveryRequestParcelable parcel) {
        super(parcel);
    }

    @Override
    protected String getRequestPath() {
        HashMap<String, String> kvp = new HashMap<>();

        // The URI list is sent as one parameter value, encoded as a whole.
        kvp.put("content_uri_list", parcel.getContentUriList());
        kvp.put("image_size_selector", parcel.getImageSizeSelector());
        kvp.put("image_resolution", parcel.getImageResolution());
        kvp.put("seat_class", parcel.getSeatClass());
        kvp.put("requested_fields", parcel.getRequestedFields());
        // lang is sent in the query as well as in the Accept-language header from CdBaseRequest.
        kvp.put("lang", parcel.getLang());

        StringBuilder request = getPath(kvp, "/inflight/services/content_discovery/v1/items_detail?");

        Log.v(TAG, "The Request URL is: " + request.toString());
        return request.toString();
    }
}
