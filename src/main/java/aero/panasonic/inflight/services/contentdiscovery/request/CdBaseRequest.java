package aero.panasonic.inflight.services.contentdiscovery.request;

import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.ifedataservice.aidl.ContentDiscoveryRequestParcelable;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for all content discovery requests. Subclasses build the query path from fields of the
 * parcel given at construction.
 */
public abstract class CdBaseRequest extends JsonRequest
{
    protected final ContentDiscoveryRequestParcelable parcel;

    CdBaseRequest(final ContentDiscoveryRequestParcelable parcel)
    {
        this.parcel = parcel;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String> header = new HashMap<>();

        // The parcel's language is always sent as the Accept-language header.
        header.put("Accept-language", parcel.getLang());

        return header;
    }

    /**
     * This method will test whether or not the specified KVP will be added to the request.
     *
     */
    private static boolean appendKeyValuePair(StringBuilder request, String key, String value, String delimiter) {
        // A null or empty value appends nothing and returns false. This tells getPath whether the
        // first pair has been written yet.
        if (value == null || value.isEmpty()) {
            return false;
        }
        if (delimiter != null) {
            request.append(delimiter);
        }
        request.append(key);
        request.append("=");
        request.append(Uri.encode(value));
        return true;
    }

    /**
     * This method will construct a request with the given KVPs appended to the given base path.
     *
     * Only KVPs whose values are not null and are not empty are added to the request.
     *
     */
    protected StringBuilder getPath(HashMap<String, String> aKVP, String base) {
        // Values are URL-encoded before they go into the path. Pair order follows
        // HashMap iteration, not the order of the put calls.
        final String kAmp = "&";
        StringBuilder request = new StringBuilder();
        request.append(base);

        boolean isFirst = true;
        for (String key : aKVP.keySet()) {
            // isFirst stays true until a pair is actually written, so skipped leading values never
            // leave "?&". Example: {a=null, b="1", c="2"} gives base + "b=1&c=2" (b and c in
            // either order).
            if (isFirst) {
                isFirst = !appendKeyValuePair(request, key, aKVP.get(key), null);
            } else {
                appendKeyValuePair(request, key, aKVP.get(key), kAmp);
            }
        }
        return request;
    }
}
