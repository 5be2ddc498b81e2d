package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;

/**
 * Filter that sends a single media URI, plus paging when a paging option is set.
 */
final class MediaUriFilter extends FilterBase {

    private String mediaUri;

    /**
     * Instantiates a new Media uri filter.
     */

    MediaUriFilter() {
        super();
    }

    /**
     * Returns MetadataFilterParcelable Object.
     *
     * @return the metadata filter parcelable
     */
    @Override
    public MetadataFilterParcelable toParcelable() {
        // The base fields are filled first. Offset and page size are overwritten only when
        // mPagingOption is set; otherwise the base values stand.
        MetadataFilterParcelable result = super.toParcelable();
        result.setMediaUri(mediaUri);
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
        // Resets to "" rather than null, so a later toParcelable sends an empty URI.
        mediaUri = "";
    }
}
