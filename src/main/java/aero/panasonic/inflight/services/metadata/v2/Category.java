/*
 * Builds a Category from one category JSON object. The constructor reads the known keys (id,
 * localized title and descriptions, parent and subcategory ids, attributes, media URIs, nested
 * sub_categories, images) and removes each one from a list of the object's key names. Any keys
 * left over are copied into otherFields. Nested sub_categories are parsed through
 * MetadataJsonParser.parseSubcategories with this object as their parent, so a whole tree is built
 * in one pass. Images come first from an "images" object, and fall back to the poster_url and
 * synopsis_url maps when no image of that kind was found there.
 */
package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.image.v2.ImageInfo;
import aero.panasonic.inflight.services.utils.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Category.
 */
public final class Category {
    private final static String TAG = Category.class.getSimpleName();
    /**
     * The constant FIELD_ID.
     */
    public static final String FIELD_ID = "id";
    /**
     * The constant FIELD_ATTRIBUTES.
     */
    public static final String FIELD_ATTRIBUTES = "attributes";
    /**
     * The constant FIELD_TITLE.
     */
    public static final String FIELD_TITLE = "title";
    /**
     * The constant FIELD_SHORT_DESCRIPTION.
     */
    public static final String FIELD_SHORT_DESCRIPTION = "short_description";
    /**
     * The constant FIELD_DESCRIPTION.
     */
    public static final String FIELD_DESCRIPTION = "description";
    /**
     * The constant FIELD_SUB_CATEGORIES.
     */
    public static final String FIELD_SUB_CATEGORIES = "sub_categories";
    /**
     * The constant FIELD_MEDIA_URIS.
     */
    public static final String FIELD_MEDIA_URIS = "media_uris";
    /**
     * The constant FIELD_POSTER_IMAGE.
     */
    public static final String FIELD_POSTER_IMAGE = "poster_url";
    /**
     * The constant FIELD_SYNOPSIS_IMAGE.
     */
    public static final String FIELD_SYNOPSIS_IMAGE = "synopsis_url";
    /**
     * Kept whole so getFieldbyName can read any key, including the ones already parsed into typed
     * fields.
     */
    private final JSONObject json;
    private Category parentCategory;
    private String id;
    private String title;
    private String shortDescription;
    private String description;
    private List<String> mediaUris;
    private List<Category> subcategories;
    private List<ImageInfo> posterImages;
    private List<ImageInfo> synopsisImages;

    /**
     * The constructor overwrites this unconditionally with optString("parent_id"), which also
     * gives "" when the key is absent.
     */
    private String parentId = "";
    private List<String> subCategoryIds;
    private HashMap<String, String> attributes;


    /**
     * Receives every top-level key the constructor did not consume, mapped to the value getString
     * returns for it.
     */
    private HashMap<String, String> otherFields;

    Category(JSONObject categoryJson, @NonNull String language, Category parent) {
        json = categoryJson;

        // names() returns null for an object with no keys, so the constructor expects at least one
        // key in categoryJson.
        JSONArray names = categoryJson.names();
        ArrayList<String> strNames = new ArrayList<>();
        for (int i = 0; i < names.length(); i++) {
            try {
                // strNames starts as every key of the object; each key handled below is removed,
                // so only unrecognized keys remain at the end.
                strNames.add(names.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // optString gives "" when "id" is missing.
        id = categoryJson.optString(FIELD_ID);
        strNames.remove(FIELD_ID);

        JSONObject tmpJson = categoryJson.optJSONObject(FIELD_TITLE);
        if (tmpJson != null) {
            Log.d(TAG, "lang = " + language + "  tmpJson=" + tmpJson);
            // getStringValue picks the entry whose key equals language; for example
            // {"eng":"News","fra":"Infos"} with "fra" gives "Infos".
            title = MetadataJsonParser.getStringValue(tmpJson, language);
        }

        // The key is removed even when title is not an object. A plain-string title therefore
        // leaves title null and does not reach otherFields, and short_description below behaves
        // the same way.
        strNames.remove(FIELD_TITLE);

        tmpJson = categoryJson.optJSONObject(FIELD_SHORT_DESCRIPTION);
        if (tmpJson != null) {
            shortDescription = MetadataJsonParser.getStringValue(tmpJson, language);
        }
        strNames.remove(FIELD_SHORT_DESCRIPTION);

        tmpJson = categoryJson.optJSONObject(FIELD_DESCRIPTION);
        if (tmpJson != null) {
            description = MetadataJsonParser.getStringValue(tmpJson, language);
            // Unlike title and short_description, description is removed only when it is an
            // object, so a plain-string description stays in strNames and is copied into
            // otherFields.
            strNames.remove(FIELD_DESCRIPTION);
        }

        parentId = categoryJson.optString("parent_id");
        strNames.remove("parent_id");

        // The parser helpers return empty collections for a missing key, so subCategoryIds,
        // attributes, mediaUris and subcategories are never null after construction.
        subCategoryIds = MetadataJsonParser.parseStringList(categoryJson.optJSONArray("subcategory_ids"));
        strNames.remove("subcategory_ids");

        attributes = MetadataJsonParser.parseStringMap(categoryJson.optJSONObject(FIELD_ATTRIBUTES), TAG);
        strNames.remove(FIELD_ATTRIBUTES);

        mediaUris = MetadataJsonParser.parseStringList(categoryJson.optJSONArray(FIELD_MEDIA_URIS));
        strNames.remove(FIELD_MEDIA_URIS);

        // Each child receives this partly built Category as its parent; the children are
        // constructed before this constructor sets parentCategory and otherFields.
        subcategories = MetadataJsonParser.parseSubcategories(categoryJson.optJSONArray(FIELD_SUB_CATEGORIES), this, TAG, language);
        strNames.remove(FIELD_SUB_CATEGORIES);

        // parseImages runs first and creates a list only for an image type it actually found. A
        // list that is still null falls back to the flat URL map, so both lists are non-null
        // afterwards.
        parseImages(categoryJson);
        if (posterImages == null) {
            posterImages = new ArrayList<>();
            // Each value of the poster_url map becomes one ImageInfo of type 2; the map's keys are
            // not kept.
            addImages(categoryJson, FIELD_POSTER_IMAGE, 2);
        }
        if (synopsisImages == null) {
            synopsisImages = new ArrayList<>();
            addImages(categoryJson, FIELD_SYNOPSIS_IMAGE, 1);
        }
        strNames.remove(FIELD_POSTER_IMAGE);
        strNames.remove(FIELD_SYNOPSIS_IMAGE);

        // Null when built through the two-argument constructor, as for a top-level category.
        parentCategory = parent;

        otherFields = new HashMap<>();
        Iterator<String> iterator = strNames.iterator();
        while (iterator.hasNext()) {
            String name = iterator.next();
            try {
                // A key whose value getString rejects is printed and left out of otherFields.
                otherFields.put(name, categoryJson.getString(name));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    Category(JSONObject categoryJson, @NonNull String language) {
        this(categoryJson, language, null);
    }

    // type 2 is a poster image, type 1 a synopsis image
    private void addImages(@NonNull JSONObject json, @NonNull String key, int type) {
        // optJSONObject gives null when the key is missing or not an object; parseStringMap then
        // returns an empty map, and nothing is added.
        JSONObject object = json.optJSONObject(key);
        Map<String, String> map = MetadataJsonParser.parseStringMap(object, TAG);
        if (map != null) {
            Set<String> keySet = map.keySet();

            for (String keyValue : keySet) {
                String url = map.get(keyValue);
                // Only the URL and type are known here; the two middle arguments are passed as
                // null.
                ImageInfo imageUrl = new ImageInfo(url, null, null, type);
                if (type == 2)
                    posterImages.add(imageUrl);
                else if (type == 1)
                    synopsisImages.add(imageUrl);
            }
        }
    }

    private void parseImages(@NonNull JSONObject categoryJson) {
        JSONObject obj = categoryJson.optJSONObject("images");
        if (obj == null) {
            return;
        }
        JSONArray typeArray = obj.names();
        if (typeArray != null) {
            // obj.length() equals the number of entries in typeArray, because names() lists every
            // key.
            for (int i = 0; i < obj.length(); i++) {
                try {
                    String type = typeArray.getString(i);
                    int imageType;
                    if (type == null) {
                        continue;
                    }
                    try {
                        // the key starts with the image type, e.g. "2_..."
                        String[] splittedTypeId = type.split("_");
                        // Without an underscore, the whole key is parsed; for example "2" gives
                        // type 2. A non-numeric prefix or a non-object value throws, and the inner
                        // catch skips just that entry.
                        imageType = Integer.parseInt(splittedTypeId[0]);
                        JSONObject images = obj.getJSONObject(type);
                        ImageInfo imageInfo = new ImageInfo(images);
                        imageInfo.setType(imageType);
                        // Types other than 1 and 2 are parsed but not stored.
                        if (imageType == 2) {
                            if (posterImages == null)
                                posterImages = new ArrayList<>();
                            posterImages.add(imageInfo);
                        } else if (imageType == 1) {
                            if (synopsisImages == null) {
                                synopsisImages = new ArrayList<>();
                            }
                            synopsisImages.add(imageInfo);
                        }
                    } catch (Exception e) {
                        // ignore malformed image entries
                    }
                } catch (JSONException e) {
                    Log.d(TAG, "wrong formate in JSON key " + e.getMessage());
                }
            }
        }
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public final String getId() {
        return id;
    }

    public final List<String> getMediaUris() {
        return mediaUris;
    }


    /**
     * Gets title.
     *
     * @return the title
     */
    public final String getTitle() {
        return title;
    }

    public final String getParentId() {
        return parentId;
    }

    public final List<String> getSubCategoryIds(){
        return subCategoryIds;
    }

    /**
     * Gets description.
     *
     * @return the description
     */
    public final String getDescription() {
        return description;
    }

    /**
     * Gets short description.
     *
     * @return the short description
     */
    public final String getShortDescription() {
        return shortDescription;
    }

    /**
     * Returns the stored HashMap itself, so changes made by a caller alter this category's
     * attributes.
     */
    public final Map<String, String> getAttributes() {
        return attributes;
    }

    /**
     * Gets poster images.
     *
     * @return the poster images
     */
    public final List<ImageInfo> getPosterImages() {
        return posterImages;
    }


    /**
     * Gets synopsis images.
     *
     * @return the synopsis images
     */
    public final List<ImageInfo> getSynopsisImages() {
        return synopsisImages;
    }

    /**
     * Has subcategory boolean.
     *
     * @return the boolean
     */
    public final boolean hasSubcategory() {
        // True once at least one subcategory has been parsed or added through addSubCategory.
        return (subcategories != null && subcategories.size() > 0);
    }

    /**
     * Gets subcategories.
     *
     * @return the category items
     */
    public final List<Category> getSubcategories() {
        return subcategories;
    }

    /**
     * Gets parent category.
     *
     * @return the parent category
     */
    public final Category getParentCategory() {
        return parentCategory;
    }

    public final String getFieldbyName(String fieldName) {
        // Reads the raw JSON, so a missing key gives "". A key parsed into a typed field gives its
        // unlocalized value, for example the whole title object as text.
        return json.optString(fieldName);
    }

    public final void addSubCategory(Category category) {
        if (subcategories == null) {
            subcategories = new ArrayList<>();
        }
        // Appends to the same list getSubcategories returns; the added category's parentCategory
        // is left as it was.
        subcategories.add(category);
    }
}
