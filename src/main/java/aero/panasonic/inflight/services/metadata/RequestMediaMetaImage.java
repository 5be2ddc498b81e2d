package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.utils.RequestType;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Metadata REST API to retrieve system supported Image.
 *
 */
public final class RequestMediaMetaImage extends
        RequestBase<FilterMediaMetaImage, MetadataV1.MediaMetaImageResponseListener> {

    /**
     * Constructor, creates a MetadataRequest object and assign private members to hold references for
     * MetadataController, FilterBase and OnMetadataListener instances.
     *
     * @param mMetadataController2 MetadataController instance
     * @param listener The OnMetadataListener that will receive notification about when the status of the request changes.
     */
    public RequestMediaMetaImage(MetadataController mMetadataController2,
            MetadataV1.MediaMetaImageResponseListener listener) {
        super(mMetadataController2, RequestType.REQUEST_MEDIA_META_IMAGE, new FilterMediaMetaImage(),
                listener);
    }

    @Override
    protected final void onMetadataSuccess(final Bundle responseBundle) {
        // Base handling runs before the bitmap is read, so it also happens for a response that
        // ends as an error below.
        super.onMetadataSuccess(responseBundle);
        final Bitmap bitmap =
                (Bitmap) responseBundle.getParcelable("data_response");

        // A missing "data_response" bitmap is reported as a server error rather than passed to the
        // listener as null.
        if (bitmap != null) {
            // The listener is null-checked when the Runnable runs, not when it is posted.
            post(new Runnable() {
                public void run() {
                    if (mClientListener != null) {
                        mClientListener.onMediaMetaImageReceived(bitmap);
                    }
                }
            });
        } else { // Respond error when no image was returned
            onMetadataError(MetadataV1.Error.ERROR_SERVER_ERROR);
        }
    }

    @Override
    public final void executeAsync() {
        super.executeAsync();
    }

    @Override
    public final void cancel() {
        super.cancel();
    }

    @Override
    public final FilterMediaMetaImage getFilter() {
        return super.getFilter();
    }

}
