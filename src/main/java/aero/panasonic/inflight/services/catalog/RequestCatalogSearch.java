/*
 * Runs a catalog search for a shopping or hospitality catalog, using the criteria in a
 * FilterCatalogSearch, and passes the matches to a CatalogSearchResponseListener. executeAsync
 * sends the request through the controller. onResponse reads the JSON string from the response
 * Bundle, takes its "data" array and posts that array to the listener on the callback thread.
 */
package aero.panasonic.inflight.services.catalog;

import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestCatalogSearch extends RequestBase<FilterCatalogSearch, CatalogDataV1.CatalogSearchResponseListener> {

	private final CatalogDataV1.CatalogSearchResponseListener searchListener;

	public RequestCatalogSearch(final CatalogDataV1.CatalogType type, final CatalogDataController controller, final CatalogDataV1.CatalogSearchResponseListener listener) {
		super(RequestBase.getRequestType(type, CatalogRequestType.REQUEST_CATALOG_SEARCH), controller, new FilterCatalogSearch(), listener);
		searchListener = listener;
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
	protected void onResponse(Bundle response) {

		try {
			final JSONArray jsonDataArray;
			Log.v("RequestCatalogSearch", "Response received is: " + response);
			Log.v("RequestCatalogSearch", "Response received is: " + getResponseString(response));
			String responseString = getResponseString(response);
			// A missing response string or unparseable JSON is reported as ERROR_UNKNOWN. Unlike
			// the catalog and category requests, this method looks for neither an "error" member
			// nor a total.
			if (responseString == null) {
				onError(CatalogDataV1.Error.ERROR_UNKNOWN);
				return;
			}
			JSONObject mainJsonObject = new JSONObject(responseString);
			// optJSONArray returns null when "data" is absent or is not an array, and the listener
			// then receives null.
			jsonDataArray = mainJsonObject.optJSONArray("data");
			Log.v("RequestCatalogSearch", "Response received is: " + jsonDataArray);
			if (searchListener instanceof CatalogDataV1.CatalogSearchResponseListener) {
				post(new Runnable() {

					@Override
					public void run() {
						if (searchListener != null) {
							searchListener.onCatalogSearchResponseReceived(jsonDataArray);
						}

					}
				});

			}
		} catch (JSONException e) {
			onError(CatalogDataV1.Error.ERROR_UNKNOWN);
		}
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public FilterCatalogSearch getFilter() {
		return super.getFilter();
	}

	protected String getResponseString(Bundle response) {
		return response.getString(BUNDLE_DATA_RESPONSE);
	}
}
