package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.metadata.MediaType;
import aero.panasonic.inflight.services.metadata.v2.Metadata.OnAdvancedMediaItemListReceivedListener;
import aero.panasonic.inflight.services.metadata.v2.Metadata.OnMediaItemListReceivedListener;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class implements the request using 'Media Search By Text' REST API.
 * Request media search by text requires the 'SearchText' question to obtain all the
 * related media items corresponding to the value of the 'SearchText' parameter.
 * 
 */
public final class RequestMediaSearchByText extends
		Request<SearchFilter, OnMediaItemListReceivedListener> {

	/**
	 * Creates the request for the given controller and listener.
	 */
	public RequestMediaSearchByText(MetadataController controller,
			OnMediaItemListReceivedListener listener) {
		super(controller, RequestType.REQUEST_MEDIA_SEARCH,
				new SearchFilter(), listener);
	}

	@Override
	public final void onMetadataSuccess(Bundle bundle) {
		super.onMetadataSuccess(bundle);
		try {
			JSONObject jsonObject = new JSONObject(getResponseString(bundle));

			String lang = getFilter().getLanguage();
			final List<MediaItem> mediaList = MetadataJsonParser.parseMediaItems(
					jsonObject.getJSONArray("data"), lang);
			// The listener is captured before posting, so all callbacks below use this instance.
			final OnMediaItemListReceivedListener listener = getClientListener();
			// Without "result_info", the plain list is delivered through onMediaItemListReceived
			// even to an advanced listener.
			if (!jsonObject.has("result_info")) {

				final RequestMediaSearchByText request = this;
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
			JSONObject jsonInfo = jsonObject.getJSONObject("result_info");

			// If "code" is missing or not 200, the list is parsed but never delivered and no error
			// is raised. A non-numeric code throws and is reported as ERROR_BAD_RESPONSE.
			if (jsonInfo.has("code") && jsonInfo.getInt("code") == 200) {
				final MediaItemsResponse response = new MediaItemsResponse(
						jsonInfo, mediaList);
				// With paging info, an advanced listener gets only the MediaItemsResponse, which
				// wraps the same list.
				if (listener instanceof OnAdvancedMediaItemListReceivedListener) {

					final RequestMediaSearchByText request = this;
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

					// This is false only when the listener is null, and then nothing is posted.
					if (listener instanceof OnMediaItemListReceivedListener) {
						final RequestMediaSearchByText request = this;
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
	
	/**
	 * Sets the search criteria to narrow down the media search.
	 * 
	 * @param text
	 */
	public final void setSearchTest(String text) {
		getFilter().setSearchText(text);
	}

	/**
	 * Sets the type of media to return in the response.
	 * 
	 * @param mediaType
	 */
	public final void setMediaType(MediaType mediaType) {
		getFilter().setMediaType(mediaType);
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
	
	/**
	 * Sets the language for which the metadata request has to be fulfilled.
	 * @param lang
	 */
	public final void setLang(String lang) {
		getFilter().setLang(lang);
	}

}
