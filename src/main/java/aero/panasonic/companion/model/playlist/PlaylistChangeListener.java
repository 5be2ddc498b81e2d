/*
 * Callback telling that the audio playlist's contents changed, without saying what changed.
 */
package aero.panasonic.companion.model.playlist;

public interface PlaylistChangeListener {
    void onPlaylistChanged();
}
