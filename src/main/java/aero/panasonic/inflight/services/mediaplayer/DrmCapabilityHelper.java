/*
 * Decides which DRM scheme the media player uses. getCapability and getDrmCapabilities report
 * capability codes, and the static createDrmProvider turns one code into a DRMProvider. Both
 * getters share one root check: DeviceInfo is queried once per instance, the result is cached, and
 * a rooted device reports "none". On seatback hardware createDrmProvider ignores the code and
 * always returns a PassThroughProvider.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.DeviceInfo;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

class DrmCapabilityHelper {
    private static String supportedFormats = "dash_mp4,hls_ts";
    /**
     * Static, so the flag is shared by every instance; while it is true getCapability returns null
     * instead of a code.
     */
    private static Boolean processingCapability = false;
    private static String TAG = DrmCapabilityHelper.class.getSimpleName();

    /**
     * Makes DeviceInfo.getDeviceRooted run at most once per instance, whichever getter is called
     * first; deviceRooted is only meaningful once this is true.
     */
    private boolean rootChecked;
    private boolean deviceRooted;

    DrmCapabilityHelper() {
        rootChecked = false;
        deviceRooted = false;
    }

    protected static DRMProvider createDrmProvider(String capability) {
        Log.v(TAG, "Got capability " + capability);

        // The seatback check runs before the code is inspected, so even "bt" or "wv" gives
        // pass-through there; off seatback, capability must be non-null for the equals calls.
        if (ServiceUtil.isOnSeatback()) {
            return new PassThroughProvider();
        }

        // Recognised codes are "none", "bt" and "wv"; any other value is logged and falls through
        // to a PassThroughProvider.
        if (capability.equals("none")) {
            Log.i(TAG, "Creating non drm provider.");
            return new PassThroughProvider();
        } else if (capability.equals("bt")) {
            Log.i(TAG, "Creating Marlin DRM provider.");
            return MarlinDrmProviderFactory.createProvider();
        } else if (capability.equals("wv")) {
            Log.i(TAG, "Creating Widewine DRM provider.");
            return new WidevineDrmProvider();
        } else {
            Log.e(TAG, "Capability not recognized");
        }

        return new PassThroughProvider();
    }

    /**
     * Returns null while processingCapability is set, "none" on a rooted device, and otherwise the
     * single code "bt", which createDrmProvider maps to the Marlin provider.
     */
    protected final String getCapability() {
        if (processingCapability) {
            Log.v(TAG, "ALready processing capability request. Ignoring this one.");
            return null;
        }

        if (!rootChecked) {
            Log.v(TAG, "Checking device root.");
            deviceRooted = DeviceInfo.getDeviceRooted();
            rootChecked = true;
        }
        // A rooted device gets "none", which createDrmProvider turns into a PassThroughProvider.
        if (deviceRooted) {
            Log.i(TAG, "DRM: Device is rooted.");
            processingCapability = false;
            return "none";
        }
        String drmCapability = "bt";

        processingCapability = true;
        processingCapability = false;

        Log.v(TAG, "Returning capability: " + drmCapability);
        return drmCapability;
    }

    /**
     * Returns a comma-separated list ("wv,bt") rather than a single code, and unlike getCapability
     * it does not consult processingCapability before answering.
     */
    protected final String getDrmCapabilities()
    {
        if (!rootChecked) {
            Log.v(TAG, "Checking device root.");
            deviceRooted = DeviceInfo.getDeviceRooted();
            rootChecked = true;
        }
        if (deviceRooted) {
            Log.i(TAG, "DRM: Either EM build or Device is rooted.");
            processingCapability = false;
            return "none";
        }
        String drmCapability = "wv,bt";
        Log.v(TAG, "Returning drm capability: " + drmCapability);
        return drmCapability;
    }

    protected static String getSupportedFormats() {
        return supportedFormats;
    }
}
