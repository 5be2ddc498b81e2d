package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.metadata.v2.Metadata.OnMediaItemListReceivedListener;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class implements the request using 'Category Media' REST API. It
 * obtains the media items of the category set with {@link #setCategoryId}.
 * 
 */
public final class RequestCategoryMedia extends
		Request<CategoryFilter, OnMediaItemListReceivedListener> {

	/**
	 * Creates the request for the given controller and listener.
	 */
	public RequestCategoryMedia(MetadataController controller,
			OnMediaItemListReceivedListener listener) {
		super(controller, RequestType.REQUEST_CATEGORY_MEDIA,
				new CategoryFilter(), listener);
	}

	@Override
	public final void onMetadataSuccess(Bundle bundle) {
		super.onMetadataSuccess(bundle);

		try {
			// The body must be a bare JSON array. Any JSONException, including one from a body
			// that is an object, is reported as ERROR_BAD_RESPONSE and nothing is posted.
			JSONArray jsonArray = new JSONArray(getResponseString(bundle));
			String lang = getFilter().getLanguage();
			final List<MediaItem> mediaList = MetadataJsonParser.parseMediaItems(
					jsonArray, lang);

			final RequestCategoryMedia request = this;
			post(new Runnable() {
				@Override
				public void run() {
					// The listener is read on the posted run, so a listener that is null at that
					// moment gets no call.
					// An advanced listener gets only the MediaItemsResponse, which wraps the same
					// list (the array carries no paging).
					if (getClientListener() instanceof Metadata.OnAdvancedMediaItemListReceivedListener) {
						((Metadata.OnAdvancedMediaItemListReceivedListener) getClientListener()).onAdvancedMediaItemListReceived(
								new MediaItemsResponse(new JSONObject(), mediaList), request);
					} else if (getClientListener() != null) {
						getClientListener().onMediaItemListReceived(mediaList,
								request);
					}
				}
			});

		} catch (JSONException ex) {
			onMetadataError(Metadata.Error.ERROR_BAD_RESPONSE);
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
	public final void setSeatClass(String seatClass) {
		getFilter().setSeatClass(seatClass);
	}

	public final void setCategoryId(String catId) {
		getFilter().setCategoryId(catId);
	}
}
