/*
 * DRM provider reporting the "wv" capability; media locations pass through unchanged, and
 * destroying a location or closing does nothing.
 */
package aero.panasonic.inflight.services.mediaplayer;

final class WidevineDrmProvider extends DRMProvider {
    @Override
    protected final String getCapability() {
        return "wv";
    }

    @Override
    protected final String createMediLocation(final String mediaLocation) {
        return mediaLocation;
    }

    @Override
    protected final void destroyMediaLocation(final String mediaLocationUrl) {
    }

    @Override
    protected final void close() {
    }
}
