/*
 * Searches media by fields such as actor, title or year, which the setters store in a
 * MediaSearchFilter, and turns the reply's "data" array into MediaItems. onMetadataSuccess chooses
 * the delivery from the reply itself. Without "result_info" the plain list is posted. With it,
 * only a code of 200 leads to delivery: a MediaItemsResponse for an advanced listener, the plain
 * list otherwise. A malformed reply goes to onMetadataError with ERROR_BAD_RESPONSE.
 */
package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.metadata.MediaType;
import aero.panasonic.inflight.services.metadata.v2.Metadata.OnAdvancedMediaItemListReceivedListener;
import aero.panasonic.inflight.services.metadata.v2.Metadata.OnMediaItemListReceivedListener;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class implements the request using 'Media Search By Field' REST API.
 * Request media search by field accepts one or more of the following
 * parameters: actor, director, genre, match, rating, title, year, cast,
 * media type.
 * 
 */
public final class RequestMediaSearchByField extends
		Request<MediaSearchFilter, OnMediaItemListReceivedListener> {

	/**
	 * Class.toString yields "class " plus the fully qualified name, so log lines carry that longer
	 * tag.
	 */
	private static final String TAG = RequestMediaSearchByField.class
			.toString();

	/**
	 * Creates the request for the given controller and listener.
	 */
	public RequestMediaSearchByField(MetadataController controller,
			OnMediaItemListReceivedListener listener) {
		super(controller, RequestType.REQUEST_MEDIA_SEARCH_BY_FIELD,
				new MediaSearchFilter(), listener);
	}

	@Override
	public final void onMetadataSuccess(Bundle bundle) {
		super.onMetadataSuccess(bundle);

		try {
			JSONObject jsonObject = new JSONObject(getResponseString(bundle));

			String lang = getFilter().getLanguage();
			final List<MediaItem> mediaList = MetadataJsonParser.parseMediaItems(
					jsonObject.getJSONArray("data"), lang);
			// The listener is captured here, before posting, so the runnables call this one even
			// if the client listener changes before they run.
			final OnMediaItemListReceivedListener listener = getClientListener();
			// Without "result_info" the plain list goes to either listener type, an advanced one
			// included, and the method returns early.
			if (!jsonObject.has("result_info")) {
				Log.v(TAG, "No paging: " + jsonObject.toString());
				final RequestMediaSearchByField request = this;
				final List<MediaItem> mediaItems = mediaList;
				post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onMediaItemListReceived(mediaItems,
									request);
						}
					}
				});
				return;
			}
			final MediaItemsResponse response;

			JSONObject jsonInfo = jsonObject.getJSONObject("result_info");
			// A missing code or any code other than 200 leaves the listener uncalled, and
			// onMetadataError is not invoked either.
			if (jsonInfo.has("code") && jsonInfo.getInt("code") == 200) {
				// The result_info object goes into the response, so the advanced listener receives
				// it alongside the parsed list.
				response = new MediaItemsResponse(jsonInfo, mediaList);
				Log.v(TAG, "With paging: " + response);

				if (listener instanceof OnAdvancedMediaItemListReceivedListener) {

					final RequestMediaSearchByField request = this;
					post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								((OnAdvancedMediaItemListReceivedListener) listener)
										.onAdvancedMediaItemListReceived(
												response, request);

							}
						}
					});
				} else {

					// Given the listener's declared type, this test is false only for a null
					// listener, which skips posting.
					if (listener instanceof OnMediaItemListReceivedListener) {
						final RequestMediaSearchByField request = this;
						final List<MediaItem> mediaItems = mediaList;
						post(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onMediaItemListReceived(mediaItems,
											request);

								}
							}
						});
					}
				}
			}
		} catch (JSONException ex) {
			// Raised when the reply is not a JSON object, lacks a "data" array, has a result_info
			// that is not an object, or has a code that is not a number.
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

	public final void setCast(final String castName) {
		getFilter().setCast(castName);
	}

	@Override
	public final MediaSearchFilter getFilter() {
		return super.getFilter();
	}

	public final void setDirector(String string) {
		getFilter().setDirector(string);
	}

	public final void setActor(String string) {
		getFilter().setActor(string);
	}

	/**
	 * Sets the genre to search for.
	 * 
	 * @param string
	 */
	public final void setGenre(String string) {
		getFilter().setGenre(string);
	}

	public final void setMediaType(MediaType mediaType) {
		getFilter().setMediaType(mediaType);
	}

	public final void setRating(String string) {
		getFilter().setRating(string);
	}

	@Override
	public final void setSeatClass(String seatClass) {
		getFilter().setSeatClass(seatClass);
	}

	public final void setTitle(String string) {
		getFilter().setTitle(string);
	}

	public final void setYear(String string) {
		getFilter().setYear(string);
	}


	/**
	 * Determines whether a perfect or partial match is desired.
	 * 
	 * @param match
	 *            True if a perfect match is desired, false for partial match
	 */
	public final void setMatch(boolean match) {
		getFilter().setMatch(match);
	}

}
