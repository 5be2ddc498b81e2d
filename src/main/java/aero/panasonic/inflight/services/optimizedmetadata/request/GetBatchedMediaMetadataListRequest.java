/*
 * Builds one batch of a media metadata list request. It copies the full request through a Parcel
 * write and read, narrows the copy's filter to the given sublist of media URIs, and passes that
 * copy to the parent request with the same ground flag.
 */
package aero.panasonic.inflight.services.optimizedmetadata.request;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataRequestParcelable;

import android.os.Parcel;
import android.text.TextUtils;

import java.util.List;

/**
 * One batch of a media metadata list request: the same request for a part of its media.
 */
public class GetBatchedMediaMetadataListRequest extends GetMediaMetadataListRequest {

    public GetBatchedMediaMetadataListRequest(MetadataRequestParcelable requestParcelable, boolean isGround,
                                              List<String> mediaUris) {
        super(batchOf(requestParcelable, mediaUris), isGround);
    }

    /**
     * A copy of the request that names only the given media.
     */
    private static MetadataRequestParcelable batchOf(MetadataRequestParcelable requestParcelable, List<String> mediaUris) {
        // Taken from the platform pool, so it has to be recycled in the finally block below.
        Parcel parcel = Parcel.obtain();
        try {
            requestParcelable.writeToParcel(parcel, 0);
            // Rewinding to the start is needed so that createFromParcel reads back exactly what
            // writeToParcel just wrote.
            parcel.setDataPosition(0);
            MetadataRequestParcelable batch = MetadataRequestParcelable.CREATOR.createFromParcel(parcel);
            MetadataFilterParcelable filter = batch.getMetadataFilterParcelable();
            // A request without a filter comes back as an unchanged copy.
            if (filter != null) {
                filter.setMediaUriList(mediaUris);
                // The batch is named both as a list and as one joined string: ["m1", "m2"] gives
                // "m1,m2".
                filter.setMediaUri(TextUtils.join(",", mediaUris));
            }
            return batch;
        } finally {
            parcel.recycle();
        }
    }
}
