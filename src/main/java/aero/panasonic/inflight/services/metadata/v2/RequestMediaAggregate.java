package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.metadata.v2.Metadata.OnMediaItemListReceivedListener;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class implements the request using 'Media Aggregate' REST API. Request
 * media aggregate requires the corresponding media uri to obtain the related
 * media items.
 * 
 */
public final class RequestMediaAggregate extends
		Request<MediaUriFilter, OnMediaItemListReceivedListener> {

	/**
	 * Creates the request for the given controller and listener.
	 */
	public RequestMediaAggregate(MetadataController controller,
			OnMediaItemListReceivedListener listener) {
		super(controller, RequestType.REQUEST_MEDIA_AGGREGATE,
				new MediaUriFilter(), listener);
	}

	@Override
	public final void onMetadataSuccess(Bundle bundle) {
		super.onMetadataSuccess(bundle);

		try {
			// This API answers with a bare JSON array. An object body fails here and is reported
			// as ERROR_BAD_RESPONSE.
			JSONArray jsonArray = new JSONArray(getResponseString(bundle));
			String lang = getFilter().getLanguage();
			final List<MediaItem> mediaList = MetadataJsonParser.parseMediaItems(
					jsonArray, lang);

			final RequestMediaAggregate request = this;
			post(new Runnable() {
				@Override
				public void run() {
					// The listener is checked when the posted runnable runs. If it is null then,
					// the parsed list is dropped.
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
	
	/**
	 * Sets the media uri for which the metadata request has to be fulfilled.
	 * 
	 * @param mediaUri
	 */
	public final void setMediaUri(String mediaUri) {
		getFilter().setMediaUri(mediaUri);
	}
}
