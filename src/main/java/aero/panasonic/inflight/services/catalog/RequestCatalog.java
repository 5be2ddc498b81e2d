/*
 * Requests the list of catalogs for a shopping or hospitality catalog type and delivers the result
 * to a CatalogResponseListener. The constructor picks the request type through
 * RequestBase.getRequestType and attaches an empty FilterCatalog, which is filled before
 * executeAsync hands the request to the controller. The controller later calls onResponse with a
 * Bundle. Its JSON text is checked for an error object and a non-negative total before the data
 * array is posted to the listener on the callback thread.
 */
package aero.panasonic.inflight.services.catalog;

import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestCatalog extends RequestBase<FilterCatalog, CatalogDataV1.CatalogResponseListener> {

	private final static String TAG = RequestCatalog.class.getSimpleName();

	public RequestCatalog(final CatalogDataV1.CatalogType type, final CatalogDataController controller, final CatalogDataV1.CatalogResponseListener listener) {
		super(RequestBase.getRequestType(type, CatalogRequestType.REQUEST_CATALOGS), controller, new FilterCatalog(), listener);
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	@Deprecated
	public void executeAsyc() {
		super.executeAsyc();
	}

	@Override
	public void executeAsync() {
		super.executeAsync();
	}

	@Override
	public FilterCatalog getFilter() {
		return super.getFilter();
	}

	@Override
	protected void onResponse(Bundle response) {
		Log.v(TAG, "onResponse() " + response);
		String jsonResponse = response.getString(BUNDLE_DATA_RESPONSE);
		if (jsonResponse == null || jsonResponse.equals("")) {
			Log.e(TAG, "on error() " + response);
			onError(CatalogDataV1.Error.ERROR_BAD_RESPONSE);
			return;
		}

		try {
			final JSONObject rootObject = new JSONObject(jsonResponse);
			// An "error" member is passed to handleError, which notifies the listener only for
			// codes 400 and 500. A non-object value becomes an empty object, so optInt yields 0
			// and nothing is reported.
			if (rootObject.has("error")) {
				JSONObject errorObject = rootObject.optJSONObject("error");
				if (errorObject == null) {
					errorObject = new JSONObject();
				}
				handleError(errorObject.optInt(ERROR_CODE), errorObject.optString(ERROR_TEXT));
			} else {
				int total = rootObject.optInt("total", -1);
				if (total < 0) {
					onError(CatalogDataV1.Error.ERROR_BAD_RESPONSE);
				} else {
					final JSONArray data = rootObject.optJSONArray(BUNDLE_DATA);
					// notify listeners
					post(new Runnable() {

						@Override
						public void run() {
							CatalogDataV1.CatalogResponseListener listener = getListener();
							if (listener != null) {
								listener.onCatalogReceived(data);
							}
						}

					});
				}
			}
		} catch (JSONException e) {
			// Malformed JSON is logged and reported as ERROR_BAD_RESPONSE.
			Log.exception(e);
			Log.e(TAG, "Exception parsing JSON Response");
			onError(CatalogDataV1.Error.ERROR_BAD_RESPONSE);
		}

	}

}
