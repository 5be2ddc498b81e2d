package aero.panasonic.inflight.services.catalog;

import aero.panasonic.inflight.services.ifedataservice.aidl.CatalogFilterParcelable;

/**
 * Filter implementation for {@link RequestImage}
 */
public class FilterImage implements FilterBase
{

    /**
     * URL of the image to request
     */
    private String imageUrl = "";


    public FilterImage()
    {
    }


    /**
     * Takes the image URL from a received parcelable, which must not be null. A null URL becomes
     * an empty string.
     */
    public FilterImage(CatalogFilterParcelable filter)
    {
        setImageUrl(filter.getImageUrl());
    }

    @Override
    public CatalogFilterParcelable toParcelable()
    {
        // Only the image URL is set. No other filter field is sent.
        CatalogFilterParcelable parcelable = new CatalogFilterParcelable();
        parcelable.setImageUrl(imageUrl);
        return parcelable;
    }

    /**
     * Returns the currently configured URL
     *
     * @return the image URL
     */
    public String getImageUrl()
    {
        return imageUrl;
    }

    /**
     * Sets the image URL for the next request
     *
     * @param imageUrl image URL
     */
    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl == null ? "" : imageUrl;
    }

}
