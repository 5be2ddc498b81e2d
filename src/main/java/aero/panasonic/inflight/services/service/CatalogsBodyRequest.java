/*
 * Sends a POST body that wraps the request params as {"params":{"catalogs":[...]}}. Each param key
 * must itself be a JSON object text, and param values are not used.
 */
package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.utils.Log;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CatalogsBodyRequest extends ServiceStringRequest {

	/** Logging TAG */
	private static String TAG = "CatalogsBodyRequest";

	CatalogsBodyRequest( int httpMethod, String url, Response.Listener<String> responseListener,
			Response.ErrorListener errorListener) {
		super(httpMethod, url, responseListener, errorListener);
	}

	/**
	 * A key that is not valid JSON throws JSONException, which is logged, and the method returns
	 * an empty string rather than a partial body.
	 */
	private static String buildJsonBody(Map<String, String> requestParams) {
		Log.v(TAG, "getPayload() " + requestParams);
		JSONObject requestJSON = null;
		String jsonString = "";
		try{
			requestJSON = new JSONObject();
			JSONObject paramsJSON = new JSONObject();
			JSONArray catalogsArray = new JSONArray();
			// Array order follows the map's key iteration order; for example, keys {"id":1} and
			// {"id":2} yield catalogs [{"id":1},{"id":2}] in that order.
			Iterator<String> iterator = requestParams.keySet().iterator();
			while (iterator.hasNext()) {
				String json = iterator.next();
				Log.v(TAG, json);
				JSONObject jsonCatalog = new JSONObject(json);
				catalogsArray.put(jsonCatalog);
			}
			paramsJSON.put("catalogs", catalogsArray);
			requestJSON.put("params", paramsJSON);
			jsonString = requestJSON.toString();

		} catch(JSONException jsonException){
			Log.e(TAG, "Exception " + jsonException.toString());
		}

		return jsonString;

	}

	@Override
	public byte[] getBody() throws AuthFailureError {

		final Map<String, String> params = getParams();
		// With no params, or with an empty map, the method returns null, so no body is sent.
		if ((params != null)&&(params.size()>0) ) {
			try {
				Log.v(TAG, "Post Params " + buildJsonBody(params).toString().getBytes("UTF-8"));
				// The body is built again here rather than reused from the log line; an empty
				// string from a JSON failure becomes a zero-length byte array.
				return buildJsonBody(params).toString().getBytes("UTF-8");
			} catch (UnsupportedEncodingException uee) {
				Log.e(TAG,"Error " + uee.getMessage());
			}
		}
		return null;
	}

}
