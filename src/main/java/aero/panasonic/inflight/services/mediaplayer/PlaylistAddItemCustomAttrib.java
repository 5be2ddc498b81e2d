package aero.panasonic.inflight.services.mediaplayer;

/**
 * Attributes of MediaPlayerV1.playlistAddItem: the playlist position the items are added at.
 */
public class PlaylistAddItemCustomAttrib {

    private final int index;

    public PlaylistAddItemCustomAttrib(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
