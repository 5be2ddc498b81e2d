/*
 * Builds the query path for the language list endpoint, filtered only by seat class; getPath
 * URL-encodes the value, and a null or empty seat class leaves the base path ending in '?' with no
 * parameters.
 */
package aero.panasonic.inflight.services.contentdiscovery.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.ContentDiscoveryRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;

import java.util.HashMap;

public class CdLanguageRequest extends CdBaseRequest{
    private static final String TAG = CdLanguageRequest.class.getSimpleName();

    public CdLanguageRequest(final ContentDiscoveryRequestParcelable parcel) {
        super(parcel);
    }

    @Override
    protected String getRequestPath() {
        HashMap<String, String> kvp = new HashMap<>();

        kvp.put("seat_class", parcel.getSeatClass());

        StringBuilder request = getPath(kvp, "/inflight/services/content_discovery/v1/language_list?");

        Log.v(TAG, "The Request URL is: " + request.toString());
        return request.toString();
    }
}
