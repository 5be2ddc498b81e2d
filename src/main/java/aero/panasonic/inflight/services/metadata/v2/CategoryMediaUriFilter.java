/*
 * Carries one media URI on top of FilterBase's settings. toParcelable adds the URI, plus the
 * paging option's start offset and page size when one is set, to the parcelable FilterBase builds.
 * clear resets the base state and sets the URI to "".
 */
package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;

final class CategoryMediaUriFilter extends FilterBase {

    private String mediaUri;

    /**
     * Instantiates a new Category media uri filter.
     */
    CategoryMediaUriFilter() {
        super();
    }

    @Override
    public MetadataFilterParcelable toParcelable() {
        MetadataFilterParcelable result = super.toParcelable();
        result.setMediaUri(mediaUri);
        // Without a paging option, offset and page size stay as FilterBase's toParcelable left
        // them.
        if (mPagingOption != null) {
            result.setStartOffset(mPagingOption.getStartOffset());
            result.setPageSize(mPagingOption.getPageSize());
        }
        return result;
    }


    /**
     * Sets media uri.
     *
     * @param mediaUri the media uri
     */
    public void setMediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    @Override
    public void clear() {
        super.clear();
        mediaUri = "";
    }
}
