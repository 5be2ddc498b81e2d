/*
 * Serializes request params as one flat JSON object for FilePathRequest, with each map entry
 * becoming a string field of the same name.
 */
package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

/**
 * Class to make a request that sends the params to server using JSON.
 *
 */
class ParamsJsonRequest extends FilePathRequest {
	private static String TAG = "ParamsJsonRequest";
	ParamsJsonRequest( int method, String url, Response.Listener<String> listener,
					   Response.ErrorListener errListener) {
		super (method, url, listener, errListener);
	}

	/**
	 * Payload is repersented as JSON
	 */
	@Override
	protected final String toJson(Map<String, String> params) {
		// Stays empty if building the object throws, so the caller receives an empty string
		// instead of partial JSON.
		String jsonString = "";
		try {
			JSONObject json = new JSONObject();
			// Each value is put as a string, so a value such as "5" goes out as "5" and not as the
			// number 5.
			for (Map.Entry<String,String> entry : params.entrySet()) {
				json.put(entry.getKey(), entry.getValue());
			}
			jsonString = json.toString();
			Log.v(TAG, "VJAppLogPPSRequest retVal=" + jsonString);
		} catch (Exception e) {
			Log.e(TAG, "Exception " + e.toString());
		}

		return jsonString;
	}

}
