/*
 * Fetches a station's poster bitmap. The caller sets the station id, and optionally a dimension,
 * before the request is turned into a parcelable. The poster URL is looked up in ImageUrlCache
 * only at that moment, so an uncached station sends an empty URL. The reply's "data_response"
 * parcelable is delivered as a Bitmap through post, and a reply without it goes to the base error
 * path.
 */
package aero.panasonic.inflight.services.extvmetadata;

import aero.panasonic.inflight.services.ifedataservice.aidl.ExtvMetadataRequestParcelable;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.graphics.Bitmap;
import android.os.Bundle;

final class PosterImageRequest extends RequestBase {

    private static final String TAG = PosterImageRequest.class.getSimpleName();

    /**
     * Stays null unless setImageDimension receives a non-null value, in which case the cache
     * substitutes the default dimension.
     */
    private ImageDimension imageDimension = null;
    private int stationId;
    ExtvMetadataV1.PosterImageListener listener;

    public PosterImageRequest(ExtvMetadataController client, ExtvMetadataV1.PosterImageListener listener) {
        super(client, RequestType.REQUEST_EXTV_METADATA_POSTER_IMAGE, listener);
        this.listener = listener;
    }

    @Override
    public ExtvMetadataRequestParcelable toExtvMetadataRequestParcelable() {
        String url = ImageUrlCache.getInstance().getFromCache(stationId,
                ImageType.POSTER_IMAGE, imageDimension);
        return new ExtvMetadataRequestParcelable(RequestType.REQUEST_EXTV_METADATA_POSTER_IMAGE,
                stationId, url);
    }

    @Override
    protected Object parsingJson(String dataResponse) {
        return null;
    }

    @Override
    public void onExtvMetadataReceived(Bundle data) {
        Log.v(TAG, "onExtvMetadataReceived for Commissioning status: " + data);
        if (data.containsKey("data_response")) {
            // The cast assumes the reply put a Bitmap under this key.
            final Bitmap bitmap = (Bitmap) data.getParcelable("data_response");
            post(new Runnable() {

                @Override
                public void run() {
                    listener.onPosterImageReceived(bitmap);
                }
            });
        } else {
            super.onExtvMetadataError(null);
        }
    }

    protected void setStationId(int stationId) {
        this.stationId = stationId;
    }

    /**
     * A null argument is ignored, so an earlier dimension cannot be reset to null.
     */
    protected void setImageDimension(ImageDimension imageDimension) {
        if (imageDimension != null) {
            this.imageDimension = imageDimension;
        }
    }

    @Override
    public void post(Runnable runnable) {
        super.post(runnable);
    }

}
