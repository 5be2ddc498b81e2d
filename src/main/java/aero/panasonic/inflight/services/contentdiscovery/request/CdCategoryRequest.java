/*
 * Builds the query path for the category list endpoint from eight parcel fields, passing each
 * through getPath, which URL-encodes values and skips null or empty ones.
 */
package aero.panasonic.inflight.services.contentdiscovery.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.ContentDiscoveryRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;

import java.util.HashMap;

public class CdCategoryRequest extends CdBaseRequest{
    private static final String TAG = CdCategoryRequest.class.getSimpleName();

    public CdCategoryRequest(final ContentDiscoveryRequestParcelable parcel) {
        super(parcel);
    }

    @Override
    protected String getRequestPath() {
        HashMap<String, String> kvp = new HashMap<>();

        kvp.put("content_name", parcel.getContentName());
        kvp.put("category_root", parcel.getRootCategory());
        kvp.put("format", parcel.getFormat());
        kvp.put("requested_fields", parcel.getRequestedFields());
        kvp.put("image_size_selector", parcel.getImageSizeSelector());
        kvp.put("image_resolution", parcel.getImageResolution());
        kvp.put("seat_class", parcel.getSeatClass());
        // The depth is an int turned into text, so this pair is never skipped; with every other
        // field empty and a depth of 0 the path ends in "category_list?tree_depth=0".
        kvp.put("tree_depth", Integer.toString(parcel.getTreeDepth()));

        StringBuilder request = getPath(kvp, "/inflight/services/content_discovery/v1/category_list?");

        Log.v(TAG, "The Request URL is: " + request.toString());
        return request.toString();
    }
}
