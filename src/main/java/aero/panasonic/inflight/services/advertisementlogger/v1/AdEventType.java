package aero.panasonic.inflight.services.advertisementlogger.v1;

/**
 * What happened to an advertisement while it played; sent to the server as the ordinal.
 */
public enum AdEventType {
    START,
    PAUSE,
    RESUME,
    STOP,
    SKIPPED,
    SKIP_POINT_REACHED,
    END_OF_CONTENT
}
