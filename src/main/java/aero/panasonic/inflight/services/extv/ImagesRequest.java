/*
 * Fetches EPG images for an ImageListener. Each reply bundle carries a Bitmap, which
 * onEPGDataReceived stores in a map keyed by the bundle's "KEY_URL" string. post() then delivers
 * the whole map on the handler thread from RequestBase.
 */
package aero.panasonic.inflight.services.extv;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ImagesRequest extends RequestBase {

	private static final String TAG = ImagesRequest.class.getSimpleName();
	/**
	 * This map grows with each reply and is never cleared, so every callback carries all bitmaps
	 * received so far.
	 */
	private Map<String, android.graphics.Bitmap> images;
	private ProgramGuideV1.ImageListener imageListener;

	/**
	 * Constructor which creates a request of type REQUEST_EPG_GET_IMAGES.
	 */
	public ImagesRequest(EPGController controller, ProgramGuideV1.ImageListener listener) {
		super(controller, RequestType.REQUEST_EPG_GET_IMAGES, listener);
		imageListener = listener;
		images = new HashMap<String, Bitmap>();

	}

	@Override
	protected void onEPGDataReceived(final Bundle bundle) {
		// the response carries the image bitmap, keyed by its url
		if (bundle.containsKey("data_response")) {
			Bitmap jo = bundle.getParcelable("data_response");
			if (jo != null) {
				images.put(bundle.getString("KEY_URL"), jo);
				post();
			} else {
				// A reply with no bitmap becomes an error callback; handleError maps any code it
				// has no case for to UNKNOWN_ERROR.
				handleError(ProgramGuideV1.Error.ERROR_SERVER_ERROR.getErrorCode());
			}
		}
	}

	@Override
	protected void parsingJson(final String json) {
		try {
			// Parse Json - check the result array
			JSONObject jo = new JSONObject(json);
			if (jo.has("error")) {
				JSONObject joError = jo.getJSONObject("error");
				if (joError != null) {
					if (joError.has("code")) {
						final int errorCode = joError.getInt("code");
						handleError(errorCode);
						// Returning here keeps an error reply from also posting the map; an
						// "error" object without a code, a "data" reply or neither all reach
						// post().
						return;
					}
				}

			} else if (jo.has("data")) {
				JSONObject joData = jo.getJSONObject("data");
			}

			post();
		} catch (JSONException jex) {
			jex.printStackTrace();
			Log.e(TAG, "parsing json error, which is not with a legal json object format");
			// Unlike RequestBase.parsingJson, malformed JSON here is only logged and the listener
			// hears nothing.
			Log.e(TAG, "json string: " + json);
		}

	}

	@Override
	protected void post() {
		post(new Runnable() {

			@Override
			public void run() {
				imageListener.onImageReceived(images);
			}
		});

	}

	@Override
	public void post(Runnable r) {
		super.post(r);
	}

	@Override
	protected void onStop() {
		imageListener = null;
	}

}
