/*
 * Lists the two screen modes, each carrying a name that getScreenType returns as "FULLSCREEN" or
 * "NORMAL".
 */
package aero.panasonic.inflight.services.mediaplayer;

public enum MediaPlayerFullScreenType {
    FULL_SCREEN("FULLSCREEN"),
    NORMAL("NORMAL");

    private String mScreenType;

    MediaPlayerFullScreenType() {
    }

    MediaPlayerFullScreenType(String pScreenType) {
        mScreenType = pScreenType;
    }

    public final String getScreenType() {
        return mScreenType;
    }
}
