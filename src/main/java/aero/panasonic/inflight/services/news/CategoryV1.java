package aero.panasonic.inflight.services.news;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class represents information regarding category as retrieved from
 * getCategoryByProviderId method.
 * 
 * 
 */
public final class CategoryV1 {

    /**
     * Instances come only from fromJson.
     */
    private CategoryV1() {
    }

    /**
     * Builds one category. Absent string keys read as empty strings through optString.
     */
    static CategoryV1 fromJson(JSONObject json) {
        CategoryV1 c = new CategoryV1();

        c.name = json.optString("name");

        c.parentId = json.optString("parent_id");

        // Subcategory ids and article abstracts both keep the order of their JSON arrays.
        List<String> subCategoryIds = new ArrayList<String>();
        JSONArray idArray = json.optJSONArray("subcategory_ids");
        for (int i = 0; idArray != null && i < idArray.length(); i++) {
            // optString converts non-string entries, so a numeric id arrives as its decimal text,
            // e.g. 7 becomes "7".
            subCategoryIds.add(idArray.optString(i));
        }
        c.subCategoryIds = subCategoryIds;

        c.feedType = json.optString("feed_type");
        c.id = json.optString("id");

        // Each abstract carries the id that is later passed to getArticleById.
        List<ArticleAbstractV1> articleAbstracts = new ArrayList<ArticleAbstractV1>();
        JSONArray articleAbstractObj = json.optJSONArray("articles");
        for (int i = 0; articleAbstractObj != null && i < articleAbstractObj.length(); i++) {
            articleAbstracts.add(ArticleAbstractV1.fromJson(articleAbstractObj.optJSONObject(i)));
        }
        c.articleAbstracts = articleAbstracts;

        return c;
    }

    private List<ArticleAbstractV1> articleAbstracts;

    private String feedType;

    private String id;

    private String name;

    private String parentId;

    private List<String> subCategoryIds;

    /**
     * Get a list of included articles.
     * @return articleAbstracts
     */
    public final List<ArticleAbstractV1> getArticleAbstracts() {
        return articleAbstracts;
    }

    /**
     * Get what a feed type the category belongs to.
     * @return feedType
     */
    public final String getFeedType() {
        return feedType;
    }

    /**
     * Get the category ID.
     * @return id
     */
    public final String getId() {
        return id;
    }

    /**
     * Get a human readable string that represents the category.
     * @return name
     */
    public final String getName() {
        return name;
    }

    /**
     * Get the parent category ID.
     * @return parentId
     */
    public final String getParentId() {
        return parentId;
    }

    /**
     * Get a list of IDs for subcategory.
     * @return subCategoryIds
     */
    public final List<String> getSubCategoryIds() {
        return subCategoryIds;
    }

}
