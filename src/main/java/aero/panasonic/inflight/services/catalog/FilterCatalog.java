package aero.panasonic.inflight.services.catalog;

import aero.panasonic.inflight.services.ifedataservice.aidl.CatalogFilterParcelable;

/**
 * Filter implementation for {@link RequestCatalog}
 */
public class FilterCatalog implements FilterBase
{

    /**
     * seat class, e.g. first, economyPlus, economy
     */
    private String seatClass = "";

    /**
     * language, e.g. en
     */
    private String language = "";


    /**
     * Starts with an empty seat class and language. The setters turn null into an empty string, so
     * neither field is ever null.
     */
    public FilterCatalog()
    {
    }


    /**
     * Copies the fields of a received parcelable, which must not be null. Null values inside it
     * become empty strings.
     */
    public FilterCatalog(CatalogFilterParcelable filter)
    {
        setSeatClass(filter.getSeatClass());
        setLanguage(filter.getLanguage());
    }

    @Override
    public CatalogFilterParcelable toParcelable()
    {
        // Both fields are always set, so an unset field is sent as an empty string rather than
        // left out.
        CatalogFilterParcelable parcelable = new CatalogFilterParcelable();
        parcelable.setSeatClass(seatClass);
        parcelable.setLanguage(language);
        return parcelable;
    }

    /**
     * Returns the currently configured seat class
     *
     * @return the seat class
     */
    public String getSeatClass()
    {
        return seatClass;
    }

    /**
     * Sets the seat class for the next request. E.g. firstClass, economyPlus, economy.
     *
     * @param seatClass seat class
     */
    public void setSeatClass(String seatClass)
    {
        this.seatClass = seatClass == null ? "" : seatClass;
    }

    /**
     * Returns the currently configured language.
     *
     * @return the lang
     */
    public String getLanguage()
    {
        return language;
    }

    /**
     * Sets the language for the next request. The language is a two-letter language code in lower case, i.e.
     * "en"
     *
     * @param language language
     */
    public void setLanguage(String language)
    {
        this.language = language == null ? "" : language;
    }

}
