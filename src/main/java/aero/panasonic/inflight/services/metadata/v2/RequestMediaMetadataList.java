package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.metadata.v2.Metadata.OnMediaItemListReceivedListener;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class implements the request using 'Metadata List' REST API. Request
 * media metadata list requires at least one media uri. It also supports
 * multiple media uris to obtain the related media items.
 * 
 */
public final class RequestMediaMetadataList extends
		Request<MediaUrisFilter, OnMediaItemListReceivedListener> {

	private static final String TAG = RequestMediaMetadataList.class
			.getSimpleName();

	/**
	 * Creates the request for the given controller and listener.
	 */
	public RequestMediaMetadataList(MetadataController controller,
			OnMediaItemListReceivedListener listener) {
		super(controller, RequestType.REQUEST_MEDIA_METADATA_LIST,
				new MediaUrisFilter(), listener);
	}

	@Override
	public final void onMetadataSuccess(Bundle bundle) {
		super.onMetadataSuccess(bundle);

		try {
			// This logs the full response body at verbose level, and the body is fetched a second
			// time below.
			Log.v(TAG, "onMetadataSuccess():" + getResponseString(bundle));

			JSONObject jsonObject = new JSONObject(getResponseString(bundle));
			String lang = getFilter().getLanguage();
			// The items are under "data". A missing key throws JSONException and ends in
			// ERROR_BAD_RESPONSE.
			final List<MediaItem> mediaList = MetadataJsonParser.parseMediaItems(
					jsonObject.getJSONArray("data"), lang);

			final RequestMediaMetadataList request = this;
			post(new Runnable() {
				@Override
				public void run() {
					if (getClientListener() != null) {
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
		// A null or empty uri list never goes to the service. executeAsyncBadRequest is called
		// first, and then ERROR_BAD_REQUEST is reported.
		if(getFilter().getMediaUris( )!=null && !getFilter().getMediaUris( ).isEmpty( )){
			super.executeAsync();
		}else{
			super.executeAsyncBadRequest();
			onMetadataError(Metadata.Error.ERROR_BAD_REQUEST);
		}
	}

	@Override
	public final void cancel() {
		super.cancel();
	}
}
