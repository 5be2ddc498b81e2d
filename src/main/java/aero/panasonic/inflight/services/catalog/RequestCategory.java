/*
 * Requests the categories of a catalog, for a shopping or hospitality catalog type, and passes
 * them to a CategoryResponseListener. The FilterCategory returned by getFilter holds the catalog
 * id and language sent with the request. executeAsync hands the request to the controller, which
 * later calls onResponse. That method rejects an empty response, a missing or negative total and
 * malformed JSON, and routes an "error" member through handleError. Otherwise it posts the data
 * array to the listener on the callback thread.
 */
package aero.panasonic.inflight.services.catalog;

import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestCategory extends RequestBase<FilterCategory, CatalogDataV1.CategoryResponseListener> {

	private final static String TAG = RequestCategory.class.getSimpleName();

	public RequestCategory(final CatalogDataV1.CatalogType type, final CatalogDataController controller, final CatalogDataV1.CategoryResponseListener listener) {
		super(RequestCatalog.getRequestType(type, CatalogRequestType.REQUEST_CATALOG_CATEGORIES), controller, new FilterCategory(), listener);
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
	public FilterCategory getFilter() {
		return super.getFilter();
	}

	@Override
	protected void onResponse(Bundle response) {
		String jsonResponse = response.getString(BUNDLE_DATA_RESPONSE);
		if (jsonResponse == null || jsonResponse.equals("")) {
			onError(CatalogDataV1.Error.ERROR_BAD_RESPONSE);
			return;
		}

		try {
			final JSONObject rootObject = new JSONObject(jsonResponse);
			if (rootObject.has("error")) {
				JSONObject errorObject = rootObject.optJSONObject("error");
				if (errorObject == null) {
					errorObject = new JSONObject();
				}
				handleError(errorObject.optInt(ERROR_CODE), errorObject.optString(ERROR_TEXT));
			} else {
				// optInt falls back to -1 when "total" is absent or not numeric, so such a
				// response counts as bad. A total of 0 is still accepted and delivers the data
				// array.
				int total = rootObject.optInt("total", -1);
				if (total < 0) {
					onError(CatalogDataV1.Error.ERROR_BAD_RESPONSE);
				} else {
					final JSONArray data = rootObject.optJSONArray(BUNDLE_DATA);
					// notify listeners
					post(new Runnable() {

						@Override
						public void run() {
							CatalogDataV1.CategoryResponseListener listener = getListener();
							if (listener != null) {
								listener.onCategoryReceived(data);
							}
						}

					});
				}
			}
		} catch (JSONException e) {
			// A JSON parse failure is logged and reported as ERROR_BAD_RESPONSE.
			Log.exception(e);
			Log.e(TAG, "Exception parsing JSON Response");
			onError(CatalogDataV1.Error.ERROR_BAD_RESPONSE);
		}
	}

}
