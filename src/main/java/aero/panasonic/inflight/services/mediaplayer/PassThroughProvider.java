/*
 * Plays media with no DRM: createMediLocation returns its argument unchanged, close and
 * destroyMediaLocation do nothing, and getCapability reports "none".
 */
package aero.panasonic.inflight.services.mediaplayer;

/**
 * Provider without DRM. Just used as passthru
 */
final class PassThroughProvider extends DRMProvider {

    @Override
    protected final void close() {
    }

    @Override
    protected final String createMediLocation(String mediaLocation) {
        return mediaLocation;
    }

    @Override
    protected final void destroyMediaLocation(String mediaId) {
    }

    @Override
    protected final String getCapability() {
        return "none";
    }
}
