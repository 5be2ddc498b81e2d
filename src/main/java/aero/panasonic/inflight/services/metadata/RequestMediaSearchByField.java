package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Metadata REST API that provides the media search by available filter criteria.
 *
 */
public final class RequestMediaSearchByField extends
        RequestBase<FilterMediaSearchByField, MetadataV1.MediaSearchByFieldResponseListener> {

    /**
     * Constructor, creates a MetadataRequest object and assign private members to hold references for
     * MetadataController, FilterBase and OnMetadataListener instances.
     *
     * @param mMetadataController2 MetadataController instance
     * @param listener The OnMetadataListener that will receive notification about when the status of the request changes.
     */
    public RequestMediaSearchByField(MetadataController mMetadataController2,
            MetadataV1.MediaSearchByFieldResponseListener listener) {
        super(mMetadataController2, RequestType.REQUEST_MEDIA_SEARCH_BY_FIELD, new FilterMediaSearchByField(),
                listener);
    }

    @Override
    protected final void onMetadataSuccess(final Bundle responseBundle) {
        // Base handling runs first, so it also happens when parsing below fails.
        super.onMetadataSuccess(responseBundle);
        try {
            // Parsing happens before any branch, so invalid JSON is reported as ERROR_SERVER_ERROR
            // and no listener callback is made.
            final JSONObject json = new JSONObject(getResponseString(responseBundle));
            // Responses without "result_info" always go to onMediaSearchByFieldResponseReceived,
            // whatever type the listener is.
            if (!json.has("result_info")) {
                post(new Runnable() {
                    public void run() {
                        if (mClientListener != null) {
                            mClientListener.onMediaSearchByFieldResponseReceived(json);
                        }
                    }
                });
                return;
            }
            // With "result_info" present, the callback depends on the listener's runtime type. A
            // null listener, or one of neither type, matches no branch, so nothing is posted and
            // no error is raised.
            if (mClientListener instanceof MetadataV1.MediaSearchByFieldResponseListener
                    && !(mClientListener instanceof MetadataV1.AdvanceMediaSearchByFieldResponseListener)) {
                post(new Runnable() {
                    public void run() {
                        if (mClientListener != null) {
                            ((MetadataV1.MediaSearchByFieldResponseListener) mClientListener)
                                    .onMediaSearchByFieldResponseReceived(json);
                        }
                    }
                });
            } else if (mClientListener instanceof MetadataV1.AdvanceMediaSearchByFieldResponseListener) {
                post(new Runnable() {
                    public void run() {
                        if (mClientListener != null) {
                            ((MetadataV1.AdvanceMediaSearchByFieldResponseListener) mClientListener)
                                    .onAdvanceMediaSearchByFieldResponseReceived(json);
                        }
                    }
                });
            }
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
    public final FilterMediaSearchByField getFilter() {
        return super.getFilter();
    }

}
