/*
 * Runs an EPG program search for a SearchListener and converts each object in the reply's
 * data.programs array into a Program. onEPGDataReceived pulls the JSON string from the bundle and
 * parsingJson locates the array. parsePrograms copies whichever known fields each object has into
 * a new Program, and post() delivers the accumulated list on the handler thread set up by
 * RequestBase. onStop clears the listener reference.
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

class SearchProgramsRequest extends RequestBase {

	private static final String TAG = SearchProgramsRequest.class.getSimpleName();
	private ProgramGuideV1.SearchListener searchListener;
	private List<Program> programs;
	/**
	 * Like the keys in RequestBase, these resolve to lower case, e.g. "channel_uri".
	 */
	private static String KEY_CHANNEL_URI = "CHANNEL_URI".toLowerCase();
	private static String KEY_CHANNEL_CALL_SIGN = "CHANNEL_CALL_SIGN".toLowerCase();

	public SearchProgramsRequest(EPGController controller, ProgramGuideV1.SearchListener listener) {
		super(controller, RequestType.REQUEST_EPG_SEARCH_PROGRAMS, listener);
		searchListener = listener;
		programs = new ArrayList<Program>();
	}

	@Override
	protected void onEPGDataReceived(Bundle bundle) {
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

			// There is no "error" branch: a reply without "data" still reaches post() and delivers
			// the current, possibly empty, list.
			if (jo.has("data")) {
				JSONObject joData = jo.getJSONObject("data");
				if (joData != null) {
					if (joData.has(KEY_PROGRAMS)) {
						JSONArray channelsJsonArray = joData.getJSONArray(KEY_PROGRAMS);
						parsePrograms(channelsJsonArray);

					}
				}
			}
			post();
		} catch (JSONException jex) {
			jex.printStackTrace();
			Log.e(TAG, "parsing json error, which is not with a legal json object format");
			Log.e(TAG, "json string: " + json);
			// The throw skips post(), so malformed JSON yields only the UNKNOWN_ERROR callback.
			onEPGError(ProgramGuideV1.Error.UNKNOWN_ERROR);
		}

	}

	private void parsePrograms(final JSONArray programArray) {
		if (programArray != null) {

			try {
				for (int i = 0; i < programArray.length(); i++) {
					JSONObject joChannel = programArray.getJSONObject(i);
					Program program = new Program();
					// Only non-null objects are added; a field absent from the object leaves that
					// Program field unset.
					if (joChannel != null) {
						if (joChannel.has(KEY_LANG)) {
							program.setLanguage(joChannel.getString(KEY_LANG));
						}

						if (joChannel.has(KEY_CHANNEL_URI)) {
							program.setChannelMediaUri(joChannel.getString(KEY_CHANNEL_URI));
						}

						if (joChannel.has(KEY_CHANNEL_CALL_SIGN)) {
							program.setChannelCallSign(joChannel.getString(KEY_CHANNEL_CALL_SIGN));
						}

						if (joChannel.has(KEY_DESCRIPTION) || joChannel.has(KEY_DESCRIPTION)) {
							if (joChannel.has(KEY_DESCRIPTION)) {
								program.setDescription(joChannel.getString(KEY_DESCRIPTION));
							}
						}

						if (joChannel.has(KEY_DURATION)) {
							program.setDuration(joChannel.getInt(KEY_DURATION));
						}

						if (joChannel.has(KEY_SUBCATEGORY)) {
							program.setSubcategory(new Category(joChannel.getString(KEY_SUBCATEGORY)));
						}

						if (joChannel.has(KEY_TITLE)) {
							program.setTitle(joChannel.getString(KEY_TITLE));
						}

						if (joChannel.has(KEY_CATEGORY)) {
							program.setCategory(new Category(joChannel.getString(KEY_CATEGORY)));
						}

						if (joChannel.has(KEY_START_TIME)) {
							// getDateFromISO reads the pattern yyyy-MM-dd'T'HH:mm:ss'Z' as UTC; a
							// value it cannot parse is logged and becomes the current time,
							// because its Calendar starts at now.
							program.setAiringTime(getDateFromISO((joChannel.getString(KEY_START_TIME))));

						}

						programs.add(program);
					}

				}
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e(TAG, "parsing json error, which is not with a legal json object format");
				Log.e(TAG, "json string: " + programArray.toString());
			}
		}
	}

	@Override
	protected void post() {
		post(new Runnable() {

			@Override
			public void run() {
				searchListener.onSearchResultsReceived(programs);
			}
		});

	}

	@Override
	public void post(Runnable r) {
		super.post(r);
	}

	@Override
	protected void onStop() {
		searchListener = null;
	}

}
