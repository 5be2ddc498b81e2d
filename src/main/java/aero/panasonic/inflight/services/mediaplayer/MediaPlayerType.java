/*
 * Lists the media player kinds, each carrying an int code 1 to 4 returned by getMediaPlayerType.
 */
package aero.panasonic.inflight.services.mediaplayer;

public enum MediaPlayerType {
    AOD(1),
    VOD(2),
    TV(3),
    RADIO(4);

    private int mMediaType;

    MediaPlayerType(int pMediaType) {
        mMediaType = pMediaType;
    }

    public final int getMediaPlayerType() {
        return mMediaType;
    }
}
