package aero.panasonic.inflight.services.optimizedmetadata.controller;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataRequestParcelable;
import aero.panasonic.inflight.services.optimizedmetadata.request.MetadataBaseRequest;
import aero.panasonic.inflight.services.utils.RequestType;

import android.content.Context;

/**
 * Sends the metadata requests of one kind to the server.
 */
public abstract class MetadataBaseController {

    /**
     * @return the controller of the request kind; media metadata lists are the only kind
     */
    public static MetadataBaseController getInstance(Context context, RequestType type) {
        if (type != RequestType.REQUEST_MEDIA_METADATA_LIST) {
            throw new IllegalArgumentException("no metadata controller for " + type);
        }
        return MediaMetadataListController.getInstance(context);
    }

    /**
     * Queues the request, split into batches when it names many media.
     *
     * @return the request, to which the caller adds its listener
     */
    public abstract MetadataBaseRequest processRequest(int requestId, MetadataRequestParcelable requestParcelable,
                                                       boolean isGround);
}
