/*
 * Holds the media URI of an image request and turns it, together with the flight attributes
 * inherited from FilterBase, into the parcelable sent with the request.
 */
package aero.panasonic.inflight.services.image.v2;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;

final class FilterImage extends FilterBase {

    private String mediaUri;

    @Override
    protected final MetadataFilterParcelable toParcelable() {
        // Starts from a new parcelable instead of the base one, so the language and requested
        // fields set through FilterBase are not sent.
        MetadataFilterParcelable filterParcelable = new MetadataFilterParcelable();

        filterParcelable.setFlightIdentifierAttrs(flightIdentifierAttrs);

        filterParcelable.setMediaUri(mediaUri);

        return filterParcelable;
    }

    public final String getMediaUri() {
        return mediaUri;
    }

    public final void setImageUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

}
