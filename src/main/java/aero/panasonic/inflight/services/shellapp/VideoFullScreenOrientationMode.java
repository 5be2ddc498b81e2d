package aero.panasonic.inflight.services.shellapp;

/**
 * How the screen turns while a portal's video plays full screen.
 */
public enum VideoFullScreenOrientationMode {
    /** Full screen video turns the screen to landscape; leaving full screen turns it back. */
    FULL_SCREEN_LANDSCAPE
}
