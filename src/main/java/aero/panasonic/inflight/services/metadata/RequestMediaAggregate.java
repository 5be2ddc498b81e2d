/*
 * Carries one request for the child media of an aggregate media item. It works the same way as the
 * other request types: execute through the controller, then parse the response string into a JSON
 * array and post it to the aggregate listener on the client's looper. A JSONException becomes
 * ERROR_SERVER_ERROR.
 */
package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The Metadata get media aggregate request implementation.
 *
 * @see RequestBase
 */
public final class RequestMediaAggregate extends RequestBase<FilterMediaAggregate, MetadataV1.MediaAggregateResponseListener> {

    public RequestMediaAggregate(MetadataController controller, MetadataV1.MediaAggregateResponseListener responseListener) {
        // The request type picks the service operation, and the new filter starts empty until the
        // controller fills it.
        super(controller, RequestType.REQUEST_MEDIA_AGGREGATE, new FilterMediaAggregate(), responseListener);
    }

    /** {@inheritDoc} */
    @Override
    protected final void onMetadataSuccess(Bundle response) {
        super.onMetadataSuccess(response);

        try {
            // The response is read from the bundle's data_response string, and the array is final
            // so the posted runnable can capture it.
            final JSONArray responseArray = new JSONArray(getResponseString(response));
            post(new Runnable() {
                @Override
                public void run() {
                    if (mClientListener != null) {
                        mClientListener.onMediaAggregateReceived(responseArray);
                    }
                }
            });
        } catch (JSONException e) {
            // This request reports a parse failure as ERROR_SERVER_ERROR, whereas the group
            // category media request reports ERROR_REQUIRED_FIELD_MISSING.
            onMetadataError(MetadataV1.Error.ERROR_SERVER_ERROR);
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void executeAsync() {
        super.executeAsync();
    }

    /** {@inheritDoc} */
    @Override
    public final void cancel() {
        super.cancel();
    }

    /** {@inheritDoc} */
    public final FilterMediaAggregate getFilter() {
        // Returns the live filter object, so changes to it affect the next executeAsync.
        return super.getFilter();
    }
}
