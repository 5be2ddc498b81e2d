package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;

/**
 * Specifies the filter attributes for Media Metadata content.
 *
 * @see aero.panasonic.inflight.services.metadata.MetadataService
 */
public final class FilterMediaMetadata extends FilterBase {
    /**
     * Media Identifier, uniquely identifies a media, returned by {@link MetadataService#getMediaIds(aero.panasonic.inflight.services.metadata.FilterCategoryMedia, aero.panasonic.inflight.services.metadata.CategoryMediaRequestAttrs)}
     */
    private String mediaUri;

    /**
     * Method to convert the filter object to {@link MetadataFilterParcelable}
     *
     * @return - parcelable instance of the Metadata Filter
     */
    @Override
    public final MetadataFilterParcelable toParcelable() {
        // Sends flight attributes, media URI, seat class, tier and paging. Requested fields are
        // not included.
        MetadataFilterParcelable parcelable = new MetadataFilterParcelable();

        parcelable.setFlightIdentifierAttrs(mFlightIdentifierAttrs);
        // Passed as is, so a never-set URI goes out as null, while one reset by clear() goes out
        // as "".
        parcelable.setMediaUri(mediaUri);
        parcelable.setSeatClass(mSeatClass);
        parcelable.setFrequentFlierTier(mFrequentFlierTier);

        // Offset and page size are copied only when a PagingOption has been set.
        if (mPagingOption != null) {
            parcelable.setStartOffset(mPagingOption.getStartOffset());
            parcelable.setPageSize(mPagingOption.getPageSize());
        }

        return parcelable;
    }

    /**
     * Returns the Media Identifier, which uniquely identifies the media being requested
     *
     * @return Media Identifier
     */
    public final String getMediaUri() {
        return mediaUri;
    }

    /**
     * Set the media identifier for which the metadata is being requested.
     *
     * @param mediaUri Media Identifier returned from the {@link CategoryMedia} entities returned
     *                 from a call to {@link MetadataService#getMediaIds(aero.panasonic.inflight.services.metadata.FilterCategoryMedia, aero.panasonic.inflight.services.metadata.CategoryMediaRequestAttrs)}
     */
    public final void setMediaUri(final String mediaUri) {
        this.mediaUri = mediaUri;
    }

    /**
     * Initializes the instance variables
     */
    public final void clear() {
        // Resets only the media URI, to "" rather than null. Seat class, tier, paging and flight
        // attributes are kept.
        this.mediaUri = "";
    }
}
