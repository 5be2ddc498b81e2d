package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.common.v2.PagingOption;

/**
 * Specifies the Attributes for Category Request
 */
public final class CategoryRequestAttrs {
    /**
     * Starts as null. setPagingOption keeps the caller's reference rather than a copy, so changing
     * that object afterwards changes what this instance returns.
     */
    private PagingOption mPagingOption;

    /**
     * Get the page of Category metadata that is being requested
     *
     * @return pagingOption
     */
    public final PagingOption getPagingOption() {
        return mPagingOption;
    }

    /**
     * Sets the page of Category metadata that is being requested
     *
     * @param pagingOption request paging specifying offset of the first requested item and maximum
     *                     number of items to be returned
     * @see aero.panasonic.inflight.services.common.v2.PagingOption
     */
    public final void setPagingOption(PagingOption pagingOption) {
        mPagingOption = pagingOption;
    }
}
