/*
 * Lists the playlist repeat modes, each carrying an int code 0, 1 or 2 returned by
 * getMediaPlayerRepeatMode.
 */
package aero.panasonic.inflight.services.mediaplayer;

public enum MediaPlayerRepeatModeType {
    REPEAT_MODE_NONE(0),
    REPEAT_MODE_ONE(1),
    REPEAT_MODE_ALL(2);

    private int mRepeatMode;

    MediaPlayerRepeatModeType(int pRepeatMode) {
        mRepeatMode = pRepeatMode;
    }

    public final int getMediaPlayerRepeatMode() {
        return mRepeatMode;
    }
}
