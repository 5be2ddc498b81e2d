/*
 * Requests a station's synopsis image. The caller sets the station id and an optional dimension.
 * The parcelable carries the synopsis request type, the station id and parameters that
 * ImageUrlCache returns for that station, SYNOPSIS_IMAGE and the dimension. A Bitmap found under
 * "data_response" in the response is posted to the SynopsisImageListener, and a missing key takes
 * the base error path. The listener is stored twice: in the base class as a generic Listener, and
 * here with its typed interface.
 */
package aero.panasonic.inflight.services.extvmetadata;

import aero.panasonic.inflight.services.ifedataservice.aidl.ExtvMetadataRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.graphics.Bitmap;
import android.os.Bundle;

final class SynopsisImageRequest extends RequestBase {
    private static final String TAG = SynopsisImageRequest.class.getSimpleName();

    private int stationId;

    /**
     * Null until setDimension gets a non-null value; null arguments are ignored, so an earlier
     * dimension stays.
     */
    private ImageDimension dimension = null;

    ExtvMetadataV1.SynopsisImageListener synopsisListener;

    public SynopsisImageRequest(final ExtvMetadataController extvMetadataController,
                                final ExtvMetadataV1.SynopsisImageListener listener) {
        super(extvMetadataController, RequestType.REQUEST_EXTV_METADATA_SYNOPSIS_IMAGE, listener);
        this.synopsisListener = listener;
    }

    @Override
    protected final Object parsingJson(final String jsonString) {
        // The image arrives as a Bitmap parcelable in onExtvMetadataReceived, so no JSON is parsed
        // for this request.
        return null;
    }

    @Override
    public final ExtvMetadataRequestParcelable toExtvMetadataRequestParcelable() {
        final String params = ImageUrlCache.getInstance().getFromCache(
                stationId, ImageType.SYNOPSIS_IMAGE, dimension);

        return new ExtvMetadataRequestParcelable(
                RequestType.REQUEST_EXTV_METADATA_SYNOPSIS_IMAGE, stationId, params);
    }

    @Override
    public final void onExtvMetadataReceived(final Bundle extvMetadataResponse) {
        Log.v(TAG, "onExtvMetadataReceived for Synopsis image: " + extvMetadataResponse);

        if(extvMetadataResponse.containsKey("data_response")) {
            final Bitmap bitmap = extvMetadataResponse.getParcelable("data_response");

            post(new Runnable() {
                @Override
                public void run() {
                    // The runnable runs only when the base Handler exists, and the base
                    // constructor creates it only for a non-null listener, so synopsisListener is
                    // set here.
                    synopsisListener.onSynopsisImageReceived(bitmap);
                }
            });
        } else {
            // Posts onExtvMetadataError to the listener with a null Error value.
            super.onExtvMetadataError((ExtvMetadataV1.Error)null);
        }
    }

    protected final void setStationId(final int stationId) {
        this.stationId = stationId;
    }

    public final void setDimension(final ImageDimension dimension) {
        if (dimension != null) {
            this.dimension = dimension;
        }
    }

    @Override
    public final void post(final Runnable r) {
        super.post(r);
    }
}
