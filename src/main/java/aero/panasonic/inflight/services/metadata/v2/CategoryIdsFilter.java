/*
 * Builds a MetadataFilterParcelable for a query over several categories. On top of the base
 * parcelable it sets the seat class, the ids joined with commas into the single category id field,
 * the frequent flier tier and paging. setCategoryIds keeps the given list itself, so clear empties
 * whichever list was last passed in.
 */
package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;

import java.util.ArrayList;
import java.util.List;

final class CategoryIdsFilter extends FilterBase {

    private String seatClass;
    private List<String> categoryIds = new ArrayList<>();

    @Override
    public final MetadataFilterParcelable toParcelable() {
        MetadataFilterParcelable parcelable = super.toParcelable();
        parcelable.setSeatClass(seatClass);
        // With a null or empty list, no category id is written at all.
        if (categoryIds != null && categoryIds.size() > 0) {
            StringBuilder categoryIdsString = new StringBuilder();
            for (String categoryId : categoryIds) {
                // The separator goes only between entries, so [x, y] is sent as "x,y".
                categoryIdsString
                        .append(categoryIdsString.length() > 0 ? "," : "");
                categoryIdsString.append(categoryId);
            }
            parcelable.setCategoryId(categoryIdsString.toString());
        }
        parcelable.setFrequentFlierTier(super.getFrequentFlierTier());
        if(mPagingOption!=null){
        	parcelable.setStartOffset(mPagingOption.getStartOffset());
        	parcelable.setPageSize(mPagingOption.getPageSize());
        }
        return parcelable;
    }

    @Override
    public final void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    public final void setCategoryIds(List<String> mCategoryIds) {
        // Stores the reference, not a copy; later changes to the caller's list show up in the next
        // toParcelable.
        this.categoryIds = mCategoryIds;
    }

    @Override
    protected final void clear() {
        super.clear();
        this.seatClass = "";
        this.categoryIds.clear();
    }
}
