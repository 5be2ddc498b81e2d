package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Specifies the filter attributes for Group Category Media Request.
 *
 */
public final class FilterGroupCategoryMedia extends FilterBase{
    /**
     * Category Identifier, whose selected media will be returned.
     */
    private List<String> categoryIds = new ArrayList<>();

    /**
     * seatClass
     */
    private String mSeatClass;

    /**
     * Package-private, so only code in this package creates instances.
     */
    FilterGroupCategoryMedia() {

    }

    /**
     * Method to convert the filter object to {@link MetadataFilterParcelable}
     *
     * @return - parcelable instance of the Metadata Filter
     */
    @Override
    public final MetadataFilterParcelable toParcelable() {
        // Flight identifier attributes are not copied here. Only seat class, category ids, tier
        // and paging are sent.
        MetadataFilterParcelable parcelable = new MetadataFilterParcelable();

        // Reads this class's own mSeatClass, which hides the field in FilterBase. The overridden
        // seat class accessors read and write only this one.
        parcelable.setSeatClass(mSeatClass);

        // A null or empty list leaves the category id unset. Otherwise the ids are joined in list
        // order, so ["1","2"] gives "1,2".
        if (categoryIds != null && categoryIds.size() > 0) {
            //Join the categoryId List
            parcelable.setCategoryId(joinCategoryIds());
        }

        // The tier comes from FilterBase through its getter, since this class does not hide that
        // field.
        parcelable.setFrequentFlierTier(super.getFrequentFlierTier());

        if (mPagingOption != null) {
            parcelable.setStartOffset(mPagingOption.getStartOffset());
            parcelable.setPageSize(mPagingOption.getPageSize());
        }

        return parcelable;
    }

    private String joinCategoryIds() {
        StringBuilder builder = new StringBuilder();
        for (String val : categoryIds) {
            builder.append(builder.length() > 0 ? "," : "");
            builder.append(val);
        }
        return builder.toString();
    }

    /**
     * Get the seat class information.
     *
     * @return seat class
     */
    @Override
    public final String getSeatClass() {
        return mSeatClass;
    }

    /**
     * Set the seat class filter.
     *
     * @param seatClass seat class
     */
    @Override
    public final void setSeatClass(final String seatClass) {
        this.mSeatClass = seatClass;
    }

    /**
     * Get the list of {@link #categoryIds}
     *
     * @return - list of category Ids.
     */
    public final List<String> getCategoryIds() {
        return categoryIds;
    }

    /**
     * Set list of categoryId for which the media to be returned is requested. Values must be
     * category ids returned from {@link MetadataService #getCategories(aero.panasonic.inflight.services.metadata.FilterCategory, aero.panasonic.inflight.services.metadata.CategoryRequestAttrs)}
     *
     * @param categoryIds -List of category Ids.
     */
    public final void setCategoryIds(final List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }
}
