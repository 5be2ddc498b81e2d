package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.metadata.v2.Metadata.OnCategoryListReceivedListener;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class implements the request using 'Category' REST API. The flat
 * category list of the response is linked into a tree below the root
 * categories.
 * 
 */
public final class RequestCategory extends
		Request<FormatFilter, OnCategoryListReceivedListener> {

	private static final String TAG = RequestCategory.class.getSimpleName();

	// Ids of the categories whose children have already been linked.
	private final HashSet<String> linkedIds = new HashSet<String>();

	/**
	 * Creates the request for the given controller and listener.
	 */
	public RequestCategory(MetadataController controller,
			OnCategoryListReceivedListener listener) {
		super(controller, RequestType.REQUEST_CATEGORY, new FormatFilter(),
				listener);
	}

	@Override
	public final void onMetadataSuccess(Bundle bundle) {
		super.onMetadataSuccess(bundle);

		try {
			JSONArray categoryListJson = new JSONArray(
					getResponseString(bundle));
			String lang = getFilter().getLanguage();
			Log.d(TAG, "lang=" + lang);
			// The whole array is parsed and linked before anything is posted, so a malformed
			// response ends in ERROR_BAD_RESPONSE and the listener never gets a partial tree.
			final List<Category> categories = parseCategories(categoryListJson,
					lang);

			final RequestCategory request = this;
			post(new Runnable() {
				@Override
				public void run() {
					// The listener is read when the runnable runs, not when it is posted. If it is
					// null then, nothing is delivered. An advanced listener gets only the
					// AdvancedCategoryResponse, which wraps the same list (the array carries no
					// paging).
					if (getClientListener() instanceof Metadata.OnAdvancedCategoryListReceivedListener) {
						((Metadata.OnAdvancedCategoryListReceivedListener) getClientListener()).onCategoryListReceived(
								new AdvancedCategoryResponse(new JSONObject(), categories), request);
					} else if (getClientListener() != null) {
						getClientListener().onCategoryListReceived(categories,
								request);
					}
				}
			});

		} catch (JSONException ex) {
			onMetadataError(Metadata.Error.ERROR_BAD_RESPONSE);
		}

	}

	// Root categories have the parent id "-1"; all others are linked below them.
	private List<Category> parseCategories(JSONArray jsonArray, String lang)
			throws JSONException {
		HashMap<String, Category> categoryMap = new HashMap<String, Category>();
		List<Category> parentList = new ArrayList<Category>();
		// Two passes are needed because a sub-category can appear in the array before its parent.
		// With a duplicate id, the later entry replaces the earlier one in the map.
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject objCategory = jsonArray.getJSONObject(i);
			Category category = new Category(objCategory, lang);
			// Roots keep their array order and are never put in the map, so a root id listed as a
			// sub-category is not linked below another category.
			if (category.getParentId().equals("-1")) {
				parentList.add(category);
			} else {
				categoryMap.put(category.getId(), category);
			}
		}
		linkedIds.clear();
		for (Category c : parentList) {
			linkSubCategories(c, categoryMap);
		}
		return parentList;
	}

	private void linkSubCategories(Category category,
			HashMap<String, Category> categoryMap) {
		List<String> idList = category.getSubCategoryIds();
		if (idList != null && !idList.isEmpty()) {
			for (String subId : idList) {
				Category c = categoryMap.get(subId);
				// Ids with no matching category are skipped. Children are linked depth first, and
				// a category listed under two parents is added to both, its children linked once.
				if (c != null) {
					if (linkedIds.add(subId)) {
						linkSubCategories(c, categoryMap);
					}
					category.addSubCategory(c);
				}
			}
		}
	}

	@Override
	public final void executeAsync() {
		super.executeAsync();
	}

	@Override
	public final void cancel() {
		super.cancel();
	}

	@Override
	public final void setSeatClass(String seatClass) {
		getFilter().setSeatClass(seatClass);
	}

	public final void setLanguage(String lang) {
		getFilter().setLanguage(lang);
	}
}
