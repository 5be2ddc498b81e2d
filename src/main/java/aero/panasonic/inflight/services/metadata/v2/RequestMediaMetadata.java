/*
 * Fetches the metadata of one media item by the uri held in a MediaUriFilter, and delivers it as a
 * single MediaItem built from the JSON object reply in the filter's language.
 */
package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.metadata.v2.Metadata.OnMediaItemReceivedListener;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class implements the request using 'Metadata' REST API. Request media
 * metadata obtains a single media item.
 * 
 */
public final class RequestMediaMetadata extends
		Request<MediaUriFilter, OnMediaItemReceivedListener> {

	/**
	 * Creates the request for the given controller and listener.
	 */
	public RequestMediaMetadata(MetadataController controller,
			OnMediaItemReceivedListener listener) {
		super(controller, RequestType.REQUEST_MEDIA_METADATA,
				new MediaUriFilter(), listener);
	}

	@Override
	public final void onMetadataSuccess(Bundle bundle) {
		super.onMetadataSuccess(bundle);

		try {
			// The reply must be one JSON object; an array or other text throws here and ends in
			// ERROR_BAD_RESPONSE below.
			JSONObject jsonMedia = new JSONObject(getResponseString(bundle));
			String lang = getFilter().getLanguage();

			final MediaItem mediaItem = new MediaItem(jsonMedia, lang);
			final RequestMediaMetadata request = this;
			post(new Runnable() {
				@Override
				public void run() {
					// The listener is read when the posted runnable runs; if it is null then, the
					// parsed item is dropped.
					if (getClientListener() != null) {
						getClientListener().onMediaItemReceived(mediaItem,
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
}
