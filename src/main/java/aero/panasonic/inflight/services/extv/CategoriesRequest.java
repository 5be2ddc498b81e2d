/*
 * Requests the EPG category list and turns the service's JSON reply into Category objects for a
 * CategoryListener. A reply Bundle enters onEPGDataReceived, parsingJson and parseCategories fill
 * the shared categories list, and post() hands that list to the listener on the handler thread
 * chosen in RequestBase. onStop drops the listener reference.
 */
package aero.panasonic.inflight.services.extv;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoriesRequest extends RequestBase {

	private static final String TAG = CategoriesRequest.class.getSimpleName();
	private ProgramGuideV1.CategoryListener categoryListener;
	/**
	 * parseCategories fills this list and the same list is passed to the listener, so entries
	 * accumulate if more than one reply is parsed.
	 */
	private List<Category> categories;
	private static final String KEY_CATEGORIES = "CATEGORIES".toLowerCase();

	public CategoriesRequest(EPGController controller, ProgramGuideV1.CategoryListener listener) {
		super(controller, RequestType.REQUEST_EPG_GET_CATEGORIES, listener);
		categoryListener = listener;
		categories = new ArrayList<Category>();
	}

	@Override
	protected void onEPGDataReceived(Bundle bundle) {
		// A bundle without a string under "data_response" produces no callback at all.
		if (bundle.containsKey("data_response")) {
			String data = bundle.getString("data_response");
			if (data != null) {
				parsingJson(data);
			}
		}
	}

	@Override
	protected void parsingJson(String json) {
		try {
			// Parse Json - check the result array
			JSONObject jo = new JSONObject(json);
			if (jo.has("error")) {
				JSONObject joError = jo.getJSONObject("error");
				if (joError != null) {
					if (joError.has("code")) {
						final int errorCode = joError.getInt("code");
						// handleError maps the code to an error callback, e.g. 404 to
						// ERROR_PROGRAMS_NOT_FOUND; execution then goes on to post(), so the
						// listener also receives the list.
						handleError(errorCode);
					}
				}

			} else if (jo.has("data")) {
				JSONObject joData = jo.getJSONObject("data");

				parseCategories(joData);

			}

			post();
		} catch (JSONException jex) {
			jex.printStackTrace();
			Log.e(TAG, "parsing json error, which is not with a legal json object format");
			Log.e(TAG, "json string: " + json);
			// The throw skips post(), so malformed JSON gives only the UNKNOWN_ERROR callback.
			onEPGError(ProgramGuideV1.Error.UNKNOWN_ERROR);
		}

	}

	private void parseCategories(final JSONObject data) {
		if (data != null) {
			if (data.has(KEY_CATEGORIES)) {

				try {
					JSONArray categoriesJsonArray = data.getJSONArray(KEY_CATEGORIES);
					for (int i = 0; i < categoriesJsonArray.length(); i++) {
						String categoryStr = categoriesJsonArray.getString(i);
						Category category = new Category(categoryStr);
						categories.add(category);
					}
				} catch (JSONException jsonEx) {
					jsonEx.printStackTrace();
					Log.e(TAG, "parsing json error, which is not with a legal json object format");
					Log.e(TAG, "json string: " + data.toString());
				}
			}
		}
	}

	@Override
	protected void post() {
		post(new Runnable() {

			@Override
			public void run() {
				categoryListener.onCategoriesReceived(categories);
			}
		});

	}

	@Override
	public void post(Runnable r) {
		super.post(r);
	}

	@Override
	protected void onStop() {
		categoryListener = null;
	}

}
