package aero.panasonic.inflight.services.catalog;

import aero.panasonic.inflight.services.ifedataservice.aidl.CatalogFilterParcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter implementation for {@link RequestCategoryItem}
 */
public class FilterCategoryItem implements FilterBase
{

    /**
     * category to get catalog items from
     */
    private String categoryId = "";

    /**
     * optional list of catalog item ids to filter
     */
    private List<String> itemIds;

    /**
     * language, e.g. en
     */
    private String language;


    /**
     * Starts with an empty, mutable item id list and an empty category id.
     */
    public FilterCategoryItem()
    {
        itemIds = new ArrayList<String>();
    }


    /**
     * Builds the filter from a received parcelable, which must not be null. The item id list is
     * copied, not shared.
     */
    public FilterCategoryItem(CatalogFilterParcelable filter)
    {
        setCategoryId(filter.getCategoryId());
        setItemIds(filter.getItemIds());
        setLanguage(filter.getLanguage());
    }

    @Override
    public CatalogFilterParcelable toParcelable()
    {
        CatalogFilterParcelable parcelable = new CatalogFilterParcelable();
        parcelable.setCategoryId(categoryId);
        parcelable.setItemIds(itemIds);
        parcelable.setLanguage(language);
        return parcelable;
    }

    /**
     * Returns the currently configured category id.
     *
     * @return the category id
     */
    public String getCategoryId()
    {
        return categoryId;
    }

    /**
     * Sets the category id for the next request.
     *
     * @param categoryId category id
     */
    public void setCategoryId(String categoryId)
    {
        this.categoryId = categoryId == null ? "" : categoryId;
    }

    /**
     * Returns the currently configured item id list
     *
     * @return the list of item ids
     */
    public List<String> getItemIds()
    {
        // Returns the internal list itself, so adding or removing ids through it changes this
        // filter.
        return itemIds;
    }

    /**
     * Sets the item id filter for the next request
     *
     * @param itemIds item id filter
     */
    public void setItemIds(List<String> itemIds)
    {
        // A null list becomes an empty one. A non-null list is copied, so later changes by the
        // caller do not reach this filter. Null elements are kept.
        this.itemIds = itemIds == null ? new ArrayList<String>() : new ArrayList<String>(itemIds);
    }

    /**
     * Returns the currently configured language.
     *
     * @return the language
     */
    public String getLanguage()
    {
        return language;
    }

    /**
     * Sets the language of the next request. The language is a two-letter language code in lower case,
     * i.e.
     * "en".
     *
     * @param language language
     */
    public void setLanguage(String language)
    {
        this.language = language == null ? "" : language;
    }

}
