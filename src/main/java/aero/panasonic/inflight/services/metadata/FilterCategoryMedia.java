package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Specifies the filter attributes for Category Media Request.
 *
 * @see aero.panasonic.inflight.services.metadata.MetadataService
 */
public final class FilterCategoryMedia extends FilterBase {
    /**
     * Category Identifier, whose selected media will be returned.
     */
    private String categoryId;

    /**
     * Starts empty, but setCategoryIds can replace it with null, which toParcelable checks for.
     */
    private List<String> categoryIds = new ArrayList<>();

    /**
     * Package-private, so only code in this package creates instances.
     */
    FilterCategoryMedia() {

    }

    /**
     * Method to convert the filter object to {@link MetadataFilterParcelable}
     *
     * @return - parcelable instance of the Metadata Filter
     */
    @Override
    public final MetadataFilterParcelable toParcelable() {
        MetadataFilterParcelable parcelable = new MetadataFilterParcelable();

        parcelable.setFlightIdentifierAttrs(mFlightIdentifierAttrs);
        parcelable.setSeatClass(mSeatClass);

        // A non-empty single categoryId wins, and categoryIds is used only when categoryId is null
        // or "". If neither is set, no category id is put on the parcelable.
        if (categoryId != null && !categoryId.isEmpty()) {
            parcelable.setCategoryId(categoryId);
        } else if (categoryIds != null && categoryIds.size() > 0) {
            //Join the categoryId List
            parcelable.setCategoryId(joinCategoryIds());
        }

        parcelable.setFrequentFlierTier(mFrequentFlierTier);

        if (mPagingOption != null) {
            parcelable.setStartOffset(mPagingOption.getStartOffset());
            parcelable.setPageSize(mPagingOption.getPageSize());
        }

        return parcelable;
    }

    /**
     * Comma-joins categoryIds in list order, so ["10","20"] gives "10,20". The comma depends on
     * the builder's length, so leading empty entries add no comma: ["","20"] gives "20".
     */
    private String joinCategoryIds() {
        StringBuilder builder = new StringBuilder();
        for (String val : categoryIds) {
            builder.append(builder.length() > 0 ? "," : "");
            builder.append(val);
        }
        return builder.toString();
    }

    /**
     * Used to get the Category Id,whose selected media will be returned.
     *
     * @return Category Identifier
     */
    public final String getCategoryId() {
        return categoryId;
    }

    /**
     * Set category id for which the media to be returned is requested. Values must be category ids
     * returned from {@link MetadataService #getCategories(aero.panasonic.inflight.services.metadata.FilterCategory, aero.panasonic.inflight.services.metadata.CategoryRequestAttrs)}
     * request.
     *
     * @param categoryId Category Identifier, whose selected media will be returned.
     */
    public final void setCategoryId(final String categoryId) {
        this.categoryId = categoryId;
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

    /**
     * Get the list of {@link #categoryIds}
     *
     * @return - list of category Ids.
     */
    public final List<String> getCategoryIds() {
        return categoryIds;
    }
}
