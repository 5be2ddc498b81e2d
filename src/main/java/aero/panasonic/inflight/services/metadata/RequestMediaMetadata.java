package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Metadata REST API that provides media metadata.
 *
 */
public final class RequestMediaMetadata extends
        RequestBase<FilterMediaMetadata, MetadataV1.MediaMetadataResponseListener> {

    /**
     * Constructor, creates a MetadataRequest object and assign private members to hold references for
     * MetadataController, FilterBase and OnMetadataListener instances.
     *
     * @param mMetadataController2 MetadataController instance
     * @param listener The OnMetadataListener that will receive notification about when the status of the request changes.
     */
    public RequestMediaMetadata(MetadataController mMetadataController2,
            MetadataV1.MediaMetadataResponseListener listener) {
        super(mMetadataController2, RequestType.REQUEST_MEDIA_METADATA, new FilterMediaMetadata(),
                listener);
    }

    @Override
    protected final void onMetadataSuccess(final Bundle responseBundle) {
        // Base handling runs first, so it also happens when parsing below fails.
        super.onMetadataSuccess(responseBundle);
        try {
            // The body is parsed before anything is posted, so text that is not valid JSON reaches
            // onMetadataError and the listener never receives an object.
            final JSONObject metadata = new JSONObject(getResponseString(responseBundle));
            // The listener is null-checked when the Runnable runs, not when it is posted.
            post(new Runnable() {
                public void run() {
                    if (mClientListener != null) {
                        mClientListener.onMediaMetadataReceived(metadata);
                    }
                }
            });
        } catch (JSONException ex) { // Respond error when the response is not valid JSON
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
    public final FilterMediaMetadata getFilter() {
        return super.getFilter();
    }

}
