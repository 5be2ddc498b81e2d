package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Metadata REST API that provides the media search by entered text.
 *
 */
public final class RequestMediaSearchByText extends
        RequestBase<FilterMediaSearchByText, MetadataV1.MediaSearchResponseListener> {

    /**
     * Constructor, creates a MetadataRequest object and assign private members to hold references for
     * MetadataController, FilterBase and OnMetadataListener instances.
     *
     * @param mMetadataController2 MetadataController instance
     * @param listener The OnMetadataListener that will receive notification about when the status of the request changes.
     */
    public RequestMediaSearchByText(MetadataController mMetadataController2,
            MetadataV1.MediaSearchResponseListener listener) {
        super(mMetadataController2, RequestType.REQUEST_MEDIA_SEARCH, new FilterMediaSearchByText(),
                listener);
    }

    /**
     * Parses the response body as JSON and hands it to onMediaSearchResponseReceived on the posted
     * thread.
     */
    @Override
    protected final void onMetadataSuccess(final Bundle responseBundle) {
        // Base handling runs first, so it also happens when parsing below fails.
        super.onMetadataSuccess(responseBundle);
        try {
            // The body is parsed before posting, so text that is not valid JSON reaches
            // onMetadataError instead of the listener.
            final JSONObject json = new JSONObject(getResponseString(responseBundle));
            // The listener is null-checked when the Runnable runs, not when it is posted.
            post(new Runnable() {
                public void run() {
                    if (mClientListener != null) {
                        mClientListener.onMediaSearchResponseReceived(json);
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
    public final FilterMediaSearchByText getFilter() {
        return super.getFilter();
    }

}
