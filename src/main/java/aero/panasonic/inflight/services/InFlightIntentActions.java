package aero.panasonic.inflight.services;

/**
 * Actions of the local broadcasts through which the SDK services deliver their events.
 */
public enum InFlightIntentActions {
    /**
     * Events of a media player instance (MediaPlayerV1).
     */
    ACTION_MEDIAPLAYER_EVENT("aero.panasonic.inflight.services.mediaplayer.MEDIA_PLAYER_EVENT"),
    /**
     * System events such as PA and decompression (SystemV1).
     */
    ACTION_SYSTEM_EVENT("aero.panasonic.inflight.services.systemV1.SYSTEM_EVENT"),
    /**
     * Events of the shell app and its portal (ShellAppV1).
     */
    ACTION_SHELLAPP_EVENT("aero.panasonic.inflight.services.shellapp.SHELLAPP_EVENT");

    private final String intentAction;

    InFlightIntentActions(String intentAction) {
        this.intentAction = intentAction;
    }

    /**
     * @return the action string to broadcast with or to filter on
     */
    public String getIntentAction() {
        return intentAction;
    }
}
