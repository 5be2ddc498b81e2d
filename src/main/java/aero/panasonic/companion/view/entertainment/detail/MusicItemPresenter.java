/*
 * Fills one row of a music list through the MusicItemView interface. For a song, present sets the
 * number, title and duration and then decides whether to show a playlist toggle. For a radio
 * category it sets fixed text and hides the toggle. Both then set the row's playing, paused or
 * stopped look. Toggling goes through AudioPlaylistManager, and the click listener passes itself
 * back to the view so the button keeps the same handler after each change. The playback state
 * comes from the paired seat's info, received asynchronously, when the app is remote-only and
 * paired; otherwise it comes from the local AudioManager. In both cases the row matches only when
 * the current media URI equals this row's URI.
 */
package aero.panasonic.companion.view.entertainment.detail;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.media.RadioCategory;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.companion.view.entertainment.playlist.RemoveItemFromPlayer;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;

import androidx.annotation.NonNull;

import javax.inject.Inject;

public class MusicItemPresenter {

    private final AudioPlaylistManager audioPlaylistManager;
    private final AppConfiguration appConfiguration;
    private final PairingManager pairingManager;
    private final AudioManager audioManager;
    private final RemoveItemFromPlayer removeItemFromPlayer;

    @Inject
    public MusicItemPresenter(AudioPlaylistManager audioPlaylistManager,
                              AppConfiguration appConfiguration,
                              PairingManager pairingManager,
                              AudioManager audioManager,
                              RemoveItemFromPlayer removeItemFromPlayer) {
        this.audioPlaylistManager = audioPlaylistManager;
        this.appConfiguration = appConfiguration;
        this.pairingManager = pairingManager;
        this.audioManager = audioManager;
        this.removeItemFromPlayer = removeItemFromPlayer;
    }

    /**
     * position is passed to setText unchanged; the view decides how it is numbered.
     */
    public void present(final MusicItemView view, int position, final MusicSong song, final MediaPlayerV1 mediaPlayerV1) {
        view.setText(position, song.getTitle());
        view.setDuration(song.getDuration());

        // The toggle appears only when audio playlists are supported and the song's subtype is not
        // "audiobooks".
        if (appConfiguration.supportsAudioPlaylist() && !isAudiobook(song)) {
            view.showPlaylistButton(audioPlaylistManager.contains(song), new AddPlaylistClickListener() {

                @Override
                public void onClicked() {
                    // Membership is checked again at click time instead of reusing the value from
                    // when the row was bound, so each click follows the playlist's current
                    // contents.
                    if (audioPlaylistManager.contains(song)) {
                        audioPlaylistManager.removeFromPlaylist(song);
                        // Reads contains() again after the removal instead of passing false, so
                        // the button reflects whatever the manager now reports.
                        view.showPlaylistButton(audioPlaylistManager.contains(song), this);
                        view.showPlaylistUpdateMessage(false, song.getTitle());
                        view.removeItemFromPlayer(song, removeItemFromPlayer);
                        // The view hook above does nothing in MusicItemView1, so for that view
                        // this direct call is what removes the song from mediaPlayerV1.
                        removeItemFromPlayer.removeItem(song, mediaPlayerV1);
                    } else {
                        // Inside the anonymous PlaylistAddCallback below, this would mean the
                        // callback, so the outer listener is captured here to hand back to
                        // showPlaylistButton.
                        final AddPlaylistClickListener clickListener = this;
                        // The button and message change only in onAdded. Until that callback runs,
                        // the row keeps showing the add state.
                        audioPlaylistManager.addToPlaylist(song, new AudioPlaylistManager.PlaylistAddCallback() {
                            @Override
                            public void onAdded() {
                                view.showPlaylistButton(true, clickListener);
                                view.showPlaylistUpdateMessage(true, song.getTitle());
                            }
                        }, true);
                    }
                }
            });
        } else {
            view.hidePlaylistButton();
        }
        setUpPlaybackState(song, view);
    }

    private boolean isAudiobook(MusicSong song) {
        // Exact, case-sensitive comparison; a null subtype counts as not an audiobook.
        return song.getContentSubtype() != null && song.getContentSubtype().equals("audiobooks");
    }

    /**
     * A radio category always shows as number 1 (index 0) and never has a playlist button.
     */
    public void present(final MusicItemView view, RadioCategory radioCategory) {
        view.setText(0, radioCategory.getTitle());
        view.setDuration(radioCategory.getDuration());
        view.hidePlaylistButton();
        setUpPlaybackState(radioCategory, view);
    }

    private void setUpPlaybackState(final Media media, final MusicItemView view) {
        // The seat is asked only when both conditions hold; remote-only mode while unpaired falls
        // through to the local AudioManager check.
        if (appConfiguration.getPlaybackMode() == AppConfiguration.PlaybackMode.REMOTE_ONLY && pairingManager.isPaired()) {
            // The row is set to STOPPED first, so it has a defined look until the asynchronous
            // seat reply arrives.
            view.setPlaybackState(PlaybackState.STOPPED);
            pairingManager.requestSeatInfo(new PairingManager.SeatInfoCallback() {
                @Override
                public void onComplete(@NonNull PairingManager.SeatInfoResponse response) {
                    // A null media URI, or one that differs from this row's URI, means another
                    // item or nothing is playing on the seat, so the row shows as stopped.
                    if (response.getMediaUri() != null && response.getMediaUri().equals(media.getMediaUri())) {
                        switch (response.getMediaPlaybackState()) {
                            case STATE_PLAYING:
                                view.setPlaybackState(PlaybackState.PLAYING);
                                break;
                            case STATE_PAUSED:
                                view.setPlaybackState(PlaybackState.PAUSED);
                                break;
                            case STATE_STOPPED:
                                view.setPlaybackState(PlaybackState.STOPPED);
                                break;
                        }
                    } else {
                        view.setPlaybackState(PlaybackState.STOPPED);
                    }
                }
            });
        } else {
            if (audioManager.currentMediaUri() != null && audioManager.currentMediaUri().equals(media.getMediaUri())) {
                // When the current list is the audio playlist, the row shows STOPPED even though
                // its URI matches the track now playing.
                if (audioManager.isCurrentMediaList(audioPlaylistManager.getMediaList())) {
                    view.setPlaybackState(PlaybackState.STOPPED);
                } else {
                    switch (audioManager.getPlaybackState()) {

                        case Playing:
                            view.setPlaybackState(PlaybackState.PLAYING);
                            break;

                        case Paused:
                            view.setPlaybackState(PlaybackState.PAUSED);
                            break;
                        // PlaylistEnd is shown the same as Stopped. A state not listed here leaves
                        // the look the row already had.
                        case PlaylistEnd:
                        case Stopped:
                            view.setPlaybackState(PlaybackState.STOPPED);
                            break;
                    }
                }
            } else {
                view.setPlaybackState(PlaybackState.STOPPED);
            }
        }
    }

    /**
     * Package-private callback that the view calls when the playlist button is tapped; the
     * presenter decides between adding and removing.
     */
    interface AddPlaylistClickListener {
        void onClicked();
    }

    public interface MusicItemView {
        void setText(int position, String text);

        void setDuration(String duration);

        void setPlaybackState(PlaybackState playbackState);

        void showPlaylistButton(boolean inPlaylist, AddPlaylistClickListener clickListener);

        void hidePlaylistButton();

        void showPlaylistUpdateMessage(boolean added, String title);

        void removeItemFromPlayer(Media media, RemoveItemFromPlayer removeItemFromPlayer);
    }

    /**
     * The row-level state that both the seat's media states and the local AudioManager states are
     * mapped onto.
     */
    enum PlaybackState {
        PLAYING, PAUSED, STOPPED
    }
}
