/*
 * Carries one category request: it holds a fresh category filter and is sent to the controller by
 * executeAsync. On success, the service's response string is parsed into a JSON array and passed
 * to the client's category listener on the handler picked at execute time. A parse failure is
 * reported as a server error instead.
 */
package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The Metadata get category request implementation.
 *
 * @see RequestBase
 */
public final class RequestCategory extends RequestBase<FilterCategory, MetadataV1.CategoryResponseListener> {

    public RequestCategory(MetadataController controller, MetadataV1.CategoryResponseListener responseListener) {
        super(controller, RequestType.REQUEST_CATEGORY, new FilterCategory(), responseListener);
    }

    /** {@inheritDoc} */
    @Override
    protected final void onMetadataSuccess(Bundle response) {
        // Clears the in-progress flag first, so a later executeAsync on this object does not
        // cancel a request that has already finished.
        super.onMetadataSuccess(response);

        try {
            // Parsing before posting means a malformed payload takes the error path and the
            // listener is never called with partial data.
            final JSONArray responseArray = new JSONArray(getResponseString(response));
            post(new Runnable() {
                @Override
                public void run() {
                    // Delivery is skipped when the listener is null.
                    if (mClientListener != null) {
                        mClientListener.onCategoryReceived(responseArray);
                    }
                }
            });
        } catch (JSONException e) {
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
        // Re-declared public and final. Canceling only calls the controller while a request is in
        // progress.
        super.cancel();
    }

    /** {@inheritDoc} */
    public final FilterCategory getFilter() {
        return super.getFilter();
    }
}
