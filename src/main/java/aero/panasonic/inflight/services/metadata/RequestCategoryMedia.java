/*
 * Carries one request for the media items under a category. The seat class and category come from
 * the paired category media filter. A successful response string becomes a JSON array, which is
 * posted to the client's category media listener on the handler captured by executeAsync.
 * Unparseable data is reported through the error callback as a server error.
 */
package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The Metadata get category media request implementation.
 *
 * @see RequestBase
 */
public final class RequestCategoryMedia extends RequestBase<FilterCategoryMedia, MetadataV1.CategoryMediaResponseListener> {

    public RequestCategoryMedia(MetadataController controller, MetadataV1.CategoryMediaResponseListener responseListener) {
        super(controller, RequestType.REQUEST_CATEGORY_MEDIA, new FilterCategoryMedia(), responseListener);
    }

    /** {@inheritDoc} */
    @Override
    protected final void onMetadataSuccess(Bundle response) {
        // The base call resets the in-progress flag before parsing, so a failed parse still leaves
        // the request reusable.
        super.onMetadataSuccess(response);

        try {
            final JSONArray responseArray = new JSONArray(getResponseString(response));
            post(new Runnable() {
                @Override
                public void run() {
                    if (mClientListener != null) {
                        mClientListener.onCategoryMediaReceived(responseArray);
                    }
                }
            });
        } catch (JSONException e) {
            // onMetadataError also posts through the client handler, so both outcomes reach the
            // client on the same looper.
            onMetadataError(MetadataV1.Error.ERROR_SERVER_ERROR);
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void executeAsync() {
        // Re-executing while a previous call is still running cancels that call first.
        super.executeAsync();
    }

    /** {@inheritDoc} */
    @Override
    public final void cancel() {
        super.cancel();
    }

    @Override
    public final FilterCategoryMedia getFilter() {
        return super.getFilter();
    }
}
