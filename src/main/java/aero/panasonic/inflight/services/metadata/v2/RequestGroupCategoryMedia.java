/*
 * Requests media items for several categories at once and turns the JSON object reply into one
 * AdvancedCategoryMediaResponse. The category ids are held in the CategoryIdsFilter through
 * setCategoryIds, and the filter's language steers parsing. onMetadataSuccess parses the "data"
 * array into per-category results and the "error" array into ids of failed categories. It then
 * posts a runnable that hands both, with the whole root object, to the client listener. A
 * malformed reply goes to onMetadataError with ERROR_BAD_RESPONSE instead.
 */
package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.metadata.v2.Metadata.OnCategoryMediaItemListReceivedListener;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class implements the request using 'Advance Category Media' REST API.
 * It obtains the media items of the categories set with
 * {@link #setCategoryIds}.
 * 
 */
public final class RequestGroupCategoryMedia extends Request<
		CategoryIdsFilter, OnCategoryMediaItemListReceivedListener> {

	private static final String TAG = RequestGroupCategoryMedia.class
			.getSimpleName();

	/**
	 * Creates the request for the given controller and listener.
	 */
	public RequestGroupCategoryMedia(MetadataController controller,
			OnCategoryMediaItemListReceivedListener listener) {
		super(controller, RequestType.REQUEST_GROUP_CATEGORY_MEDIA,
				new CategoryIdsFilter(), listener);
	}

	@Override
	public final void onMetadataSuccess(final Bundle bundle) {
		super.onMetadataSuccess(bundle);

		try {
			final JSONObject root = new JSONObject(getResponseString(bundle));
			Log.v(TAG, "Group Category response: " + root.length());
			String lang = getFilter().getLanguage();

			// Starts as an empty array, so a reply without "data" is parsed from an empty array
			// rather than treated as bad.
			JSONArray jsonArrayData = new JSONArray();

			if (root.has("data")) {
				jsonArrayData = root.getJSONArray("data");
			}
			final List<CategoryMediaItemsResponse> mediaList = MetadataJsonParser.parseCategoryMediaItems(
					jsonArrayData, lang);

			// Likewise, a missing "error" key is parsed from an empty array instead of failing the
			// request.
			JSONArray errorArray = new JSONArray();

			if (root.has("error")) {
				errorArray = root.getJSONArray("error");
			}
			final List<String> errorList = MetadataJsonParser
					.parseFailedCategories(errorArray);

			final RequestGroupCategoryMedia request = this;
			post(new Runnable() {

				@Override
				public void run() {
					// The listener is read when the runnable runs, so one that is null by then
					// gets nothing. The root object is passed whole, so fields beyond data and
					// error stay readable by the caller.
					if (getClientListener() != null) {
						getClientListener()
								.onCategoryMediaItemListReceived(
										new AdvancedCategoryMediaResponse(
												root, mediaList,errorList),
										request);
					}
				}
			});

		} catch (JSONException ex) {
			// Reached when the reply is not a JSON object, or when "data" or "error" exists but is
			// not an array; nothing is posted then.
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
	
	/**
	 * Sets the category ids for which the metadata request has to be fulfilled.
	 * 
	 * @param categoryIds
	 */
	public final void setCategoryIds(List<String> categoryIds) {
		((CategoryIdsFilter) getFilter()).setCategoryIds(categoryIds);
	}
}
