/*
 * Turns a category query into a MetadataFilterParcelable. It starts from the base filter's
 * parcelable, then adds seat class, category id, frequent flier tier and paging. A single
 * non-empty category id takes precedence; the id list is joined only when no single id is set.
 * clear resets the base state and sets both strings to empty.
 */
package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;

import java.util.ArrayList;
import java.util.List;

final class CategoryFilter extends FilterBase {

    private String seatClass;
    private String categoryId;
    private List<String> categoryIds = new ArrayList<>();

    @Override
    public final MetadataFilterParcelable toParcelable() {
        MetadataFilterParcelable parcelable = super.toParcelable();
        parcelable.setSeatClass(seatClass);
        // Null and empty both count as unset, so the empty string that clear leaves falls through
        // to the list branch.
        if (categoryId != null && !categoryId.isEmpty()) {
            parcelable.setCategoryId(categoryId);
        } else {
            if (categoryIds != null && categoryIds.size() > 0) {
                StringBuilder categoryIdsString = new StringBuilder();
                for (String c : categoryIds) {
                    // A comma goes before every entry except the first, so ids a, b, c become
                    // "a,b,c".
                    categoryIdsString
                            .append(categoryIdsString.length() > 0 ? "," : "");
                    categoryIdsString.append(c);
                }
                parcelable.setCategoryId(categoryIdsString.toString());
            }
        }
        parcelable.setFrequentFlierTier(super.getFrequentFlierTier());
        // Without a paging option, no start offset or page size is written here.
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

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected final void clear() {
        super.clear();
        this.seatClass = "";
        this.categoryId = "";
    }
}
