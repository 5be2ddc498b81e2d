/*
 * Static helpers that turn org.json values into the metadata model: localized strings, string
 * lists and maps, nested categories, per-category media item lists and the ids of failed
 * categories. Category calls the string, list, map and subcategory helpers while parsing itself,
 * and parseSubcategories in turn constructs Category objects, so parsing recurses down the
 * category tree until a category has no sub_categories. The list and map helpers return empty
 * collections on null input. parseMediaItems and parseCategoryMediaItems instead pass
 * JSONException on to their caller.
 */
package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.utils.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MetadataJsonParser {
    private static final String TAG = "Metadata V2";

    /**
     * Gets string value from JSON object.
     *
     * @param jsonObject the JSON object
     * @param lang       the language
     * @return the string value
     */
    static String getStringValue(JSONObject jsonObject, String lang) {
        // A null object, or one with no keys, gives "".
        if (jsonObject == null) {
            return "";
        }
        JSONArray items = jsonObject.names();
        if (items == null) {
            return "";
        }
        // A single entry is returned whatever language it is for; for example {"eng":"News"} asked
        // for "fra" still gives "News".
        if (items.length() <= 1) {
            return getItem(jsonObject);
        }


        String key = items.optString(0);

        // If no key equals lang, the loop ends with key set to the last name in names() order, so
        // that entry's value is the fallback.
        for (int j = 0; j < items.length(); j++) {
            key = items.optString(j);
            if (key.equals(lang)) {
                break;	//break since we have found the language match.
            }
        }

        return jsonObject.optString(key);
    }

    /**
     * Get a string from a one-element JSONObject
     *
     * @param jsonObject the json object
     * @return item string
     */
    private static String getItem(JSONObject jsonObject) {
        String key;
        String result = "";
        if (jsonObject != null) {
            JSONArray items = jsonObject.names();
            if (items != null) {
                key = items.optString(0);
                // A missing or empty first key leaves the result as "".
                if ((key != null) && (!key.isEmpty())) {
                    result = jsonObject.optString(key);
                }
            }
        }
        return result;
    }

    /**
     * Parse a list of strings from a JSON array
     *
     * @param jsonArray the JSON array to parse
     * @return the string list result
     */
    static List<String> parseStringList(final JSONArray jsonArray) {
        ArrayList<String> result = new ArrayList<>();
        if (jsonArray == null) {
            return result;
        }
        for (int i = 0; i < jsonArray.length(); ++i) {
            // optString converts non-string elements to text instead of failing, so the list has
            // one entry per array element.
            result.add(jsonArray.optString(i));
        }
        return result;
    }

    static List<Category> parseSubcategories(final JSONArray jsonArray, Category parent, String tag, String language) {
        ArrayList<Category> subCategories = new ArrayList<>();
        if (jsonArray == null) {
            return subCategories;
        }
        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                // An element that is not an object is logged and skipped, and the remaining
                // elements are still parsed.
                final JSONObject subCategoryObject = jsonArray.getJSONObject(i);
                Log.d(tag, "subcategory: " + subCategoryObject.toString());
                subCategories.add(new Category(subCategoryObject, language, parent));
            } catch (JSONException e) {
                Log.d(tag, "wrong format in JSONArray " + e.getMessage());
            }
        }
        return subCategories;
    }

    /**
     * Parse map from JSON object.
     *
     * @param jsonObject the JSON object
     * @param tag        the tag
     * @return the map
     */
    static HashMap<String, String> parseStringMap(JSONObject jsonObject, String tag) {
        HashMap<String, String> result = new HashMap<>();
        if (jsonObject == null) {
            return result;
        }
        JSONArray names = jsonObject.names();
        if (names != null) {
            // Counts by jsonObject.length(), which matches the size of names.
            for (int i = 0; i < jsonObject.length(); i++) {
                try {
                    String key = names.getString(i);
                    if (key == null) {
                        continue;
                    }
                    try {
                        // getString is tried first. A value it rejects is stored as JSON text when
                        // it is an object, and is otherwise left out; either way the failure is
                        // logged.
                        result.put(key, jsonObject.getString(key));
                    } catch (JSONException e) {
                        // not a string value: store the nested object as JSON text
                        try {
                            JSONObject imageList = jsonObject.getJSONObject(key);
                            result.put(key, imageList.toString());
                        } catch (JSONException e1) {
                            Log.d(tag, "wrong formate in JSONObject " + e1.getMessage());
                        }
                        Log.d(tag,"wrong formate in JSON JSONObject " + e.getMessage());
                    }
                } catch (JSONException e) {
                    Log.d(tag, "wrong formate in JSON key " + e.getMessage());
                }
            }
        }
        return result;
    }

    @NonNull
    static List<MediaItem> parseMediaItems(final JSONArray jsonArray, final String language)
            throws JSONException {
        // jsonArray must not be null, and the first element that is not an object throws
        // JSONException, which aborts the whole list.
        Log.d(TAG, "" + jsonArray.length() + " items in cateogry ");
        final List<MediaItem> result = new ArrayList<>();
        for (int mediaIndex = 0; mediaIndex < jsonArray.length(); mediaIndex++) {
            final JSONObject mediaItemJSON = jsonArray.getJSONObject(mediaIndex);
            result.add(new MediaItem(mediaItemJSON, language));
        }
        return result;
    }

    @NonNull
    static List<CategoryMediaItemsResponse> parseCategoryMediaItems(final JSONArray jsonArray,
                                                                    final String language) throws JSONException {
        Log.v(TAG + ": getCategoryMediaItemsfromJSONArray: ", "" + jsonArray.length() + " items in cateogry ");


        final List<CategoryMediaItemsResponse> mediaCtgItemsList = new ArrayList<>();

        for (int ctgIndex = 0; ctgIndex < jsonArray.length(); ctgIndex++) {
            final JSONObject categoryMediaItemsJSON = jsonArray.getJSONObject(ctgIndex);


            // A missing "items" key yields a response with an empty list, so the result holds one
            // entry per input element, in order.
            JSONArray jsonMediaItems = categoryMediaItemsJSON.has("items") ? categoryMediaItemsJSON.getJSONArray("items") : new JSONArray();

            final List<MediaItem> result = parseMediaItems(jsonMediaItems, language);
            mediaCtgItemsList.add(new CategoryMediaItemsResponse(result));
        }
        return mediaCtgItemsList;
    }

    @NonNull
    static List<String> parseFailedCategories(final JSONArray jsonArray) {
        Log.v(TAG + ": getFailedCategories: ", "" + jsonArray.length() + " items failed.");

        List<String> failures = new ArrayList<>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {

                // A non-object element throws and ends the loop through the outer catch, keeping
                // the ids collected so far. Entries without "category_id" are skipped.
                final JSONObject categoryFailedJSON = jsonArray.getJSONObject(i);
                if (categoryFailedJSON != null && categoryFailedJSON.has("category_id")) {
                    String failedCategory = categoryFailedJSON.getString("category_id");
                    failures.add(failedCategory);
                }
            }
        } catch (JSONException e) {
            Log.exception(e);
        }
        return failures;
    }

}
