package aero.panasonic.inflight.services.utils;

/**
 * Build-wide settings of the SDK.
 */
public final class Constants {

    /**
     * HTTPS connections to the IFE server trust only the SDK's own trust store.
     */
    public static final boolean USE_CERTIFICATE_PINNING = true;

    private Constants() {
    }
}
