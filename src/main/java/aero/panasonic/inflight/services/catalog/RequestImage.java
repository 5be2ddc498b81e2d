/*
 * Handles the response to a catalog request for a category image. The constructor picks the
 * request type from the catalog type and attaches an empty FilterImage. When a response arrives,
 * onResponse takes a Bitmap out of the response bundle. It pairs the Bitmap with the image URL
 * that is set on the filter when the response arrives, and posts both to the listener.
 */
package aero.panasonic.inflight.services.catalog;

import aero.panasonic.inflight.services.utils.Log;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * This class represents a catalog category image request.
 */
public class RequestImage extends RequestBase<FilterImage, CatalogDataV1.ImageResponseListener> {

    private static final String TAG = "RequestImage";

    /**
     * RequestImage constructor
     * @param catalogType - Catalog type
     * @param catalogDataController - parent data controller instance
     * @param listener - the caller
     */
    public RequestImage(CatalogDataV1.CatalogType catalogType, CatalogDataController catalogDataController,
            CatalogDataV1.ImageResponseListener listener) {
        super(
                RequestCatalog.getRequestType(catalogType,
                        RequestBase.CatalogRequestType.REQUEST_CATEGORY_IMAGE),
                catalogDataController,
                new FilterImage(),
                listener);
    }

    /**
     * Cancel/delete this instance.
     */
    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void onResponse(Bundle bundle) {
        // The image comes as a Parcelable under "data_response", the same key the JSON requests
        // use for their text.
        final Bitmap bitmap = (Bitmap) bundle.getParcelable("data_response");
        final String imageUrl = getFilter().getImageUrl();
        // If the bitmap or the URL is missing, the method returns without calling onError, so the
        // listener never hears about the failure.
        if (bitmap != null && imageUrl != null && !imageUrl.equals("")) {
            Log.v(TAG, bitmap.getWidth() + " X " + bitmap.getHeight() + ", " + imageUrl);
            post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read again inside the posted task, and a null listener is
                    // skipped.
                    CatalogDataV1.ImageResponseListener listener = getListener();
                    if (listener != null) {
                        listener.onCatalogDataImageReceived(imageUrl, bitmap);
                    }
                }
            });
        }
    }

    /**
     * Deprecated.
     */
    @Override
    @Deprecated
    public void executeAsyc() {
        super.executeAsyc();
    }

    /**
     * Asynchronously execute this request.
     */
    @Override
    public void executeAsync() {
        super.executeAsync();
    }

}
