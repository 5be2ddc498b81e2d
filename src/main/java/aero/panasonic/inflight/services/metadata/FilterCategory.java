package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;

/**
 * Specifies the filter attributes for various categories
 *
 * @see aero.panasonic.inflight.services.metadata.MetadataService
 */
public final class FilterCategory extends FilterBase {
    /**
     * This is used to get the children of desired category
     * Make sure caller sets the rootCategory to 'top' for getting top level categories
     */
    private String rootCategory;

    /**
     * Get the root category is used to get the children of desired category
     *
     * @return rootCategory root category Identifier of type {@link MetadataCategory}
     */
    protected final String getRootCategory() {
        return rootCategory;
    }

    /**
     * caller sets the rootCategory to 'top' for getting top level categories. Other values must be
     * one of the category ids belonging to top level categories
     *
     * @param rootCategory Identifier, whose child categories will be returned. Important :The top level
     *                     categories have a site-specific rootCategory Identifier. To return only the
     *                     top-level categories, set this to "top". Note that this param is case-sensitive and
     *                     must be entered in lower case.
     * @see MetadataCategory
     */
    protected final void setRootCategory(String rootCategory) {
        this.rootCategory = rootCategory;
    }

    /**
     * Method to convert the filter object to {@link MetadataFilterParcelable}
     *
     * @return - parcelable instance of the Metadata Filter
     */
    @Override
    public final MetadataFilterParcelable toParcelable() {
        // Builds a fresh parcelable on every call rather than reusing one.
        MetadataFilterParcelable parcelable = new MetadataFilterParcelable();

        parcelable.setFlightIdentifierAttrs(mFlightIdentifierAttrs);
        parcelable.setSeatClass(mSeatClass);
        // rootCategory is passed on even when null. No "top" default is applied here.
        parcelable.setRootCategory(rootCategory);
        parcelable.setFrequentFlierTier(mFrequentFlierTier);

        // Without a PagingOption, start offset and page size are not set on the parcelable at all,
        // so it keeps whatever it holds by default.
        if (mPagingOption != null) {
            parcelable.setStartOffset(mPagingOption.getStartOffset());
            parcelable.setPageSize(mPagingOption.getPageSize());
        }

        return parcelable;
    }
}
