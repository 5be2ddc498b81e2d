package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;

/**
 * Specifies the filter attributes for Media Metadata content.
 *
 * @see aero.panasonic.inflight.services.metadata.MetadataService
 */
public final class FilterMediaMetaImage extends FilterBase {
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
        // Only flight attributes, media URI and tier are sent. Seat class and paging set on this
        // filter do not reach the parcelable.
        MetadataFilterParcelable parcelable = new MetadataFilterParcelable();

        parcelable.setFlightIdentifierAttrs(mFlightIdentifierAttrs);
        // Passed as is, so a never-set URI is sent as null and a cleared one as "".
        parcelable.setMediaUri(mediaUri);
        parcelable.setFrequentFlierTier(mFrequentFlierTier);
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
        // Resets the media URI to "" rather than null. The inherited filter values stay as they
        // were.
        this.mediaUri = "";
    }
}
