package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.common.v2.PagingOption;

/**
 * Specifies the attributes for Category Media Request
 */
public final class CategoryMediaRequestAttrs {
    /**
     * Null until setPagingOption is called. The reference is stored as passed, so later changes to
     * that PagingOption object are visible through this instance.
     */
    private PagingOption mPagingOption;

    /**
     * Get the page of Category Media metadata that is being requested
     *
     * @return pagingOption
     */
    public final PagingOption getPagingOption() {
        return mPagingOption;
    }

    /**
     * Sets the page of Category Media metadata that is being requested
     *
     * @param pagingOption request paging specifying offset of the first requested item and maximum
     *                     number of items to be returned
     * @see aero.panasonic.inflight.services.common.v2.PagingOption
     */
    public final void setPagingOption(PagingOption pagingOption) {
        mPagingOption = pagingOption;
    }
}
