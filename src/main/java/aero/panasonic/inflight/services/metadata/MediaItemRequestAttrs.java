package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.common.v2.PagingOption;

import java.util.Set;

/**
 * Helper object to provide optional media item attributes.
 * <br>
 * Only a PagingOption and a list of fields should be set before using this object
 * in a {@link MetadataV1}'s methods.
 */
public final class MediaItemRequestAttrs {

    private PagingOption mPagingOption;
    private Set<String> selectedFields;
    /**
     * Package-private and without a getter, so only code in this package reads the seat class set
     * here.
     */
    String mSeatClass;

    /**
     * @return the mPagingOption used for setting paging possibilities.
     */
    public PagingOption getPagingOption() {
        return mPagingOption;
    }

    /** @param pagingOption the mPagingOption to set */
    public void setPagingOption(final PagingOption pagingOption) {
        this.mPagingOption = pagingOption;
    }

    /**
     * @return the selected fields.
     */
    public Set<String> getSelectedFields() {
        return selectedFields;
    }

    /** @param fields the list of fields to set. */
    public void setSelectedFields(final Set<String> fields) {
        // The set is stored by reference; later changes the caller makes to it are visible here.
        this.selectedFields = fields;
    }

    /**
     * Setting seatClass.
     * @param seatClass string is used for seat class.
     */
    public void setSeatClass(String seatClass) {
        this.mSeatClass = seatClass;
    }

    public String getSeatClass() {
        return mSeatClass;
    }
}
