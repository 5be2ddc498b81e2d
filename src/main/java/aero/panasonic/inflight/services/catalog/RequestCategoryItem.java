/*
 * Handles the response to a catalog request for the items in a category. The constructor picks the
 * request type from the catalog type and creates an empty FilterCategoryItem for the caller to
 * fill in. When a response arrives, onResponse checks the JSON text for an error object or a valid
 * total. It then either reports an error or posts the "data" array to the listener. Cancelling and
 * executing are passed straight through to RequestBase.
 */
package aero.panasonic.inflight.services.catalog;

import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents a catalog category items request.
 */
public class RequestCategoryItem extends RequestBase<FilterCategoryItem, CatalogDataV1.CategoryItemResponseListener> {

    private static final String TAG = "RequestCategoryItem";

    /**
     * RequestCategoryItem constructor
     * @param catalogType - Catalog Type
     * @param catalogDataController - parent data controller instance
     * @param listener - the caller
     */
    public RequestCategoryItem(CatalogDataV1.CatalogType catalogType, CatalogDataController catalogDataController,
            CatalogDataV1.CategoryItemResponseListener listener) {
        // The catalog type is combined with REQUEST_CATEGORY_ITEMS to get the request type, so the
        // same class serves every catalog type.
        super(
                RequestCatalog.getRequestType(catalogType,
                        RequestBase.CatalogRequestType.REQUEST_CATEGORY_ITEMS),
                catalogDataController,
                new FilterCategoryItem(),
                listener);
    }

    /**
     * Cancel/delete this instance.
     */
    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public FilterCategoryItem getFilter() {
        return super.getFilter();
    }

    @Override
    protected void onResponse(Bundle bundle) {
        String responseJson = bundle.getString("data_response");
        // A missing or empty payload counts as a bad response, and the JSON parser is never
        // reached.
        if (responseJson == null || responseJson.equals("")) {
            onError(CatalogDataV1.Error.ERROR_BAD_RESPONSE);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(responseJson);
                // An "error" key takes priority over any "total" or "data" in the same object.
                if (jsonObject.has("error")) {
                    JSONObject errorObject = jsonObject.optJSONObject("error");
                    // If "error" is not an object, such as a plain string, an empty object is used
                    // instead, so handleError gets code 0 and an empty description.
                    if (errorObject == null) {
                        errorObject = new JSONObject();
                    }
                    int code = errorObject.optInt("code");
                    String description = errorObject.optString("text");
                    handleError(code, description);
                } else {
                    // A missing or non-numeric "total" falls back to -1 and is rejected. A total
                    // of 0 is accepted, so an empty category still reaches the listener.
                    int total = jsonObject.optInt("total", -1);

                    if (total < 0) {
                        onError(CatalogDataV1.Error.ERROR_BAD_RESPONSE);
                    } else {
                        // This is null when "data" is absent or is not an array, and the listener
                        // then receives null.
                        final JSONArray data = jsonObject.optJSONArray("data");
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // The listener is read when the posted task runs, not when the
                                // response is parsed, and a null listener is skipped.
                                CatalogDataV1.CategoryItemResponseListener listener = getListener();
                                if (listener!= null) {
                                    listener.onCategoryItemReceived(data);
                                }
                            }
                        });
                    }
                }
            }
            catch(JSONException e) {
                // Malformed JSON is logged and reported as ERROR_BAD_RESPONSE.
                Log.exception(e);
                Log.e(TAG, "Exception parsing JSON Response");
                onError(CatalogDataV1.Error.ERROR_BAD_RESPONSE);
            }
        }
    }

    /**
     * Deprecated.
     */
    @Override
    @Deprecated
    public void executeAsyc() {
        super.executeAsyc();
    }

    /**
     * Asynchronously execute this request.
     */
    @Override
    public void executeAsync() {
        super.executeAsync();
    }

}
