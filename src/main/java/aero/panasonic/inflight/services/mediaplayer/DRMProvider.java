package aero.panasonic.inflight.services.mediaplayer;

/**
 * A DRM scheme that turns a media location from the media manager into one the player can open.
 * DrmCapabilityHelper picks the provider from the capability the media manager returns.
 */
abstract class DRMProvider {

    /**
     * @return the capability code of this provider ("none", "bt", "wv")
     */
    protected abstract String getCapability();

    /**
     * @return the location the player opens for the given media location
     */
    protected abstract String createMediLocation(String mediaLocation);

    protected abstract void destroyMediaLocation(String mediaLocation);

    protected abstract void close();
}
