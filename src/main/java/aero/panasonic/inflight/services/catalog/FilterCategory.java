package aero.panasonic.inflight.services.catalog;

import aero.panasonic.inflight.services.ifedataservice.aidl.CatalogFilterParcelable;

/**
 * Filter implementation for {@link RequestCategory}
 */
public class FilterCategory implements FilterBase
{

    /**
     * catalog id
     */
    private String catalogId = "";

    /**
     * language, e.g. en
     */
    private String language = "";


    /**
     * Starts with an empty catalog id and language. The setters keep both fields non-null.
     */
    public FilterCategory()
    {
    }


    /**
     * Builds the filter from a received parcelable, which must not be null. Null fields inside it
     * become empty strings.
     */
    public FilterCategory(CatalogFilterParcelable filter)
    {
        setCatalogId(filter.getCatalogId());
        setLanguage(filter.getLanguage());
    }

    @Override
    public CatalogFilterParcelable toParcelable()
    {
        // Both fields are always set, so an unset catalog id or language is sent as an empty
        // string rather than left out.
        CatalogFilterParcelable parcelable = new CatalogFilterParcelable();
        parcelable.setCatalogId(catalogId);
        parcelable.setLanguage(language);
        return parcelable;
    }

    /**
     * Returns the currently configured language
     *
     * @return the lang
     */
    public String getLanguage()
    {
        return language;
    }

    /**
     * Sets the language for the next request. The language is a two-letter language code in lower case, i.e.
     * "en".
     * <p>
     * This currently works very similar as the {@link FilterCategoryItem#setLanguage(String)}.
     *
     * @param language language
     */
    public void setLanguage(String language)
    {
        this.language = language == null ? "" : language;
    }

    /**
     * Returns the currently configured catalog id filter. The returned value may be empty.
     *
     * @return the catalog id
     */
    public String getCatalogId()
    {
        return catalogId;
    }

    /**
     * Sets the catalog id filter
     *
     * @param catalogId catalog id
     */
    public void setCatalogId(String catalogId)
    {
        this.catalogId = catalogId == null ? "" : catalogId;
    }

}
