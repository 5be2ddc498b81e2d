package aero.panasonic.inflight.services.mediaplayer;

/**
 * Background AOD action enum class to communicate with other controller in form of intents
 */
public enum BackgroundAodIntentExtras {
    REQUEST_PLAY("REQUEST_PLAY"),
    REQUEST_PAUSE("REQUEST_PAUSE"),
    REQUEST_PLAYLIST_PLAY_NEXT("REQUEST_PLAYLIST_PLAY_NEXT"),
    REQUEST_PLAYLIST_PLAY_PREVIOUS("REQUEST_PLAYLIST_PLAY_PREVIOUS"),
    REQUEST_SEEK("REQUEST_SEEK"),
    REQUEST_STOP("REQUEST_STOP");

    private String mEventName;

    BackgroundAodIntentExtras() {
    }

    BackgroundAodIntentExtras(String name) {
        mEventName = name;
    }

    /**
     * Returns the name given at construction, which equals the constant's own name for every value
     * here. It is null only when the no-argument constructor is used.
     */
    @Override
    public final String toString() {
        return mEventName;
    }
}
