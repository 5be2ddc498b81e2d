package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The Metadata get group category media by category Ids request implementation.
 *
 * @see RequestBase
 */
public final class RequestGroupCategoryMedia
        extends RequestBase<FilterGroupCategoryMedia, MetadataV1.AdvancedMetadata.OnCategoryMediaItemListReceivedListener> {

    public RequestGroupCategoryMedia(MetadataController controller, MetadataV1.AdvancedMetadata.OnCategoryMediaItemListReceivedListener responseListener) {
        // Each request owns a new FilterGroupCategoryMedia. setSeatClass and setCategoryIds write
        // into it.
        super(controller, RequestType.REQUEST_GROUP_CATEGORY_MEDIA, new FilterGroupCategoryMedia(), responseListener);
    }

    /** {@inheritDoc} */
    @Override
    protected final void onMetadataSuccess(Bundle response) {
        super.onMetadataSuccess(response);

        try {
            // Parsing runs on the thread that delivers the response; only the parsed array is
            // posted to the client handler.
            final JSONArray responseArray = new JSONArray(getResponseString(response));
            post(new Runnable() {
                @Override
                public void run() {
                    if (mClientListener != null) {
                        // Results go through onCategoryMediaItemListReceived, not the inherited
                        // onCategoryMediaReceived.
                        mClientListener.onCategoryMediaItemListReceived(responseArray);
                    }
                }
            });
        } catch (JSONException e) {
            // Unlike the other request types shown, an unparseable response here is reported as
            // ERROR_REQUIRED_FIELD_MISSING.
            onMetadataError(MetadataV1.Error.ERROR_REQUIRED_FIELD_MISSING);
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

    /**
     * Sets the seat class used to filter the request.
     *
     * @param seat Seat Class
     */
    public final void setSeatClass(String seat) {
        // Writes into this request's own filter, which toParcelable serializes.
        mFilter.setSeatClass(seat);
    }

    /**
     * Sets the category ids to request.
     *
     * @param categoryIds List of Category Ids
     */
    public final void setCategoryIds(List<String> categoryIds) {
        ((FilterGroupCategoryMedia) mFilter).setCategoryIds(categoryIds);
    }

    /**
     * Get group category media request filter object.
     * @return FilterGroupCategoryMedia {@link FilterGroupCategoryMedia}
     */
    @Override
    public final FilterGroupCategoryMedia getFilter() {
        return super.getFilter();
    }
}
