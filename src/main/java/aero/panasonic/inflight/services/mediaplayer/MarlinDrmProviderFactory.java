package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

/**
 * Stand-in for the Marlin DRM ("bt") provider: the Marlin DRM engine of the aircraft's player is
 * not available here. Without it the device cannot be personalized, and the provider it gives
 * passes the media location to the player unchanged, so only clear streams play through it.
 */
final class MarlinDrmProviderFactory {

    private static final String TAG = MarlinDrmProviderFactory.class.getSimpleName();

    private MarlinDrmProviderFactory() {
    }

    /**
     * Personalizes the device for the DRM engine, which MediaManagerClient asks for once its
     * request thread runs.
     */
    static void personalizeDevice() {
        Log.i(TAG, "No Marlin DRM engine: the device is not personalized.");
    }

    static DRMProvider createProvider() {
        return new DRMProvider() {
            @Override
            protected String getCapability() {
                return "bt";
            }

            @Override
            protected String createMediLocation(String mediaLocation) {
                return mediaLocation;
            }

            @Override
            protected void destroyMediaLocation(String mediaLocation) {
            }

            @Override
            protected void close() {
            }
        };
    }
}
