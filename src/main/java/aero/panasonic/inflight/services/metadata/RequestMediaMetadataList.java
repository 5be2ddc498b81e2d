package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Metadata REST API that provides media metadata.
 *
 */
public final class RequestMediaMetadataList extends
        RequestBase<FilterMediaMetadataList, MetadataV1.MediaMetadataListResponseListener> {
    private static final String TAG = "RequestMediaMetadataList";

    /**
     * Constructor, creates a MetadataRequest object and assign private members to hold references for
     * MetadataController, FilterBase and OnMetadataListener instances.
     *
     * @param mMetadataController2 MetadataController instance
     * @param listener The OnMetadataListener that will receive notification about when the status of the request changes.
     */
    public RequestMediaMetadataList(MetadataController mMetadataController2,
            MetadataV1.MediaMetadataListResponseListener listener) {
        super(mMetadataController2, RequestType.REQUEST_MEDIA_METADATA_LIST, new FilterMediaMetadataList(),
                listener);
    }

    @Override
    protected final void onMetadataSuccess(final Bundle responseBundle) {
        // Base handling runs first, so it also happens when parsing below fails.
        super.onMetadataSuccess(responseBundle);
        try {
            // Logs the whole response body at verbose level. The string is fetched again on the
            // next line for parsing.
            Log.v(TAG, "onMetadataSuccess():" + getResponseString(responseBundle));
            final JSONObject metadata = new JSONObject(getResponseString(responseBundle));
            // The listener is null-checked when the Runnable runs, not when it is posted.
            post(new Runnable() {
                public void run() {
                    if (mClientListener != null) {
                        mClientListener.onMediaMetadataListReceived(metadata);
                    }
                }
            });
        } catch (JSONException ex) { // Respond error when the response is not valid JSON
            onMetadataError(MetadataV1.Error.ERROR_SERVER_ERROR);
        }
    }

    @Override
    public final void executeAsync() {
        // A null or empty media URI list fails at once with ERROR_REQUIRED_FIELD_MISSING and no
        // request is executed. super.onAvailableStationInfoReceived() is still called before the
        // error is reported.
        if(getFilter().getMediaUris() == null || getFilter().getMediaUris().isEmpty()) {
            super.ensureClientHandler();
            onMetadataError(MetadataV1.Error.ERROR_REQUIRED_FIELD_MISSING);
            return;
        }
        super.executeAsync();
    }

    @Override
    public final void cancel() {
        super.cancel();
    }

    @Override
    public final FilterMediaMetadataList getFilter() {
        return super.getFilter();
    }

}
