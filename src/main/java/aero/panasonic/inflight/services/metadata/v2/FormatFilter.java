/*
 * Builds a MetadataFilterParcelable for a format query under a root category. It copies flight
 * identifier attributes, seat class, root category, format, frequent flier tier and paging onto
 * the base parcelable. Each setter only stores its value until the next toParcelable call.
 */
package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;

final class FormatFilter extends FilterBase {

    private String seatClass;
    private String rootCategory;
    private String format;

    @Override
    public final MetadataFilterParcelable toParcelable() {
        MetadataFilterParcelable parcelable = super.toParcelable();
        parcelable.setFlightIdentifierAttrs(mFlightIdentifierAttrs);
        parcelable.setSeatClass(seatClass);
        parcelable.setRootCategory(rootCategory);
        parcelable.setFormat(format);
        parcelable.setFrequentFlierTier(super.getFrequentFlierTier());
        // Offset and page size are written only when a paging option is present.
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


    protected final void setRootCategory(String categoryId) {
        this.rootCategory = categoryId;
    }

    @Override
    protected final void clear() {
        this.seatClass = "";
        this.rootCategory = "";
        this.format = "";
    }

    public final void setFormat(String format) {
    	this.format = format;
    }

}
