package aero.panasonic.inflight.services.shellapp;

/**
 * Events of the shell app, sent as local broadcasts with the action
 * InFlightIntentActions.ACTION_SHELLAPP_EVENT; the event's name is the constant's name.
 */
public enum ShellAppV1Events {
    /** The portal page started loading. */
    PORTAL_LOADING_STARTED,
    /** The portal page finished loading (or acknowledged that it is ready). */
    PORTAL_LOADING_COMPLETE,
    /** The portal page failed to load; the portal is reloaded a little later. */
    PORTAL_LOADING_ERROR,
    /** The portal page sent a notification. */
    PORTAL_NOTIFICATION,
    /** The portal page asked to exit. */
    PORTAL_EXIT,
    /** The portal page told its version. */
    PORTAL_VERSION,
    /** A player of the portal entered or left full screen. */
    MEDIA_DISPLAY_STATE_CHANGE
}
