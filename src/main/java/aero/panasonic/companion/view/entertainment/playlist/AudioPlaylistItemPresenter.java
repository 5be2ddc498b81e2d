/*
 * Decides how one audio playlist row looks and what tapping it does. present fills the row's
 * image, title and subtitle from the PlaylistItem, sets its playback state and wires the overflow
 * and row-click callbacks to the listeners passed in. refreshState later updates only the state.
 * The state comes from local playback when the configured mode is LOCAL_ONLY, and from the paired
 * seat's playback in every other mode.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairedPlaybackManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.companion.model.playlist.PlaylistItem;
import aero.panasonic.inflight.services.seatpairing.SeatMediaRemoteController;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import javax.inject.Inject;

public class AudioPlaylistItemPresenter implements PlaylistItemPresenter {

    private final AudioPlaybackStateManager audioPlaybackStateManager;
    private final PairingManager pairingManager;
    private final AppConfiguration appConfiguration;
    private final PairedPlaybackManager pairedPlaybackManager;
    private final AudioPlaylistManager audioPlaylistManager;

    @Inject
    public AudioPlaylistItemPresenter(AudioPlaybackStateManager audioPlaybackStateManager,
                               PairingManager pairingManager,
                               AppConfiguration appConfiguration,
                               PairedPlaybackManager pairedPlaybackManager,
                               AudioPlaylistManager audioPlaylistManager) {
        this.audioPlaybackStateManager = audioPlaybackStateManager;
        this.pairingManager = pairingManager;
        this.appConfiguration = appConfiguration;
        this.pairedPlaybackManager = pairedPlaybackManager;
        this.audioPlaylistManager = audioPlaylistManager;
    }

    @Override
    public void present(@NonNull PlaylistItemView view,
                        @NonNull PlaylistItem item,
                        @NonNull PlaylistPresenter.ItemPlayListener itemPlayListener,
                        @NonNull PlaylistPresenter.ItemRemoveListener itemRemoveListener) {
        view.setImage(item.getMedia());
        view.setTitle(item.getTitle());
        view.setSubtitle(item.getSubtitle());
        // Mode.AUDIO is passed for every row, whatever its state.
        view.setState(getState(item.getMedia()), Mode.AUDIO);

        // Each listener captures this item. "Play now" in the overflow menu and a plain tap on the
        // row both lead to the same onPlayItem call.
        view.setOverflowClickListener(new OverflowClickListener() {
            @Override
            public void onPlayNowClicked() {
                itemPlayListener.onPlayItem(item);
            }

            @Override
            public void onRemoveClicked() {
                itemRemoveListener.onItemRemoved(item, true);
            }
        });

        view.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClicked() {
                itemPlayListener.onPlayItem(item);
            }
        });
    }

    /**
     * Recomputes only the state. The image, title and listeners set by present stay as they were,
     * so this relies on present having already bound this view to this item.
     */
    @Override
    public void refreshState(@NonNull PlaylistItemView view, @NonNull PlaylistItem item) {
        view.setState(getState(item.getMedia()), Mode.AUDIO);
    }

    private State getState(Media media) {
        // Any playback mode other than LOCAL_ONLY falls through to the paired-seat check below.
        if (appConfiguration.getPlaybackMode() == AppConfiguration.PlaybackMode.LOCAL_ONLY) {
            return getLocalState(media);
        }
        return getRemoteState(media);
    }

    private State getLocalState(Media media) {
        // A row can only be active while the state manager's current media list is this playlist's
        // URI list; otherwise every row shows INACTIVE.
        if (!audioPlaybackStateManager.isCurrentMediaList(audioPlaylistManager.getMediaUris())) {
            return State.INACTIVE;
        } else if (audioPlaybackStateManager.currentMediaUri() != null
                && TextUtils.equals(media.getMediaUri(), audioPlaybackStateManager.currentMediaUri())) {
            // The null check above matters because TextUtils.equals treats two nulls as equal, so
            // without it an item with no URI would match when nothing is current. On a match,
            // Playing gives PLAYING, Stopped or PlaylistEnd give INACTIVE, and any other manager
            // state gives PAUSED.
            if (audioPlaybackStateManager.getState() == AudioPlaybackStateManager.State.Playing) {
                return State.PLAYING;
            } else if (audioPlaybackStateManager.getState() == AudioPlaybackStateManager.State.Stopped
                    || audioPlaybackStateManager.getState() == AudioPlaybackStateManager.State.PlaylistEnd) {
                return State.INACTIVE;
            } else {
                return State.PAUSED;
            }
        }

        return State.INACTIVE;
    }

    private State getRemoteState(Media media) {
        // Unlike the local path, this path does not check playlist membership. Only pairing and a
        // URI match against the seat's current media count, and an unpaired device shows INACTIVE.
        if (pairingManager.isPaired()) {
            if (pairedPlaybackManager.getCurrentMediaUri() != null
                    && TextUtils.equals(media.getMediaUri(), pairedPlaybackManager.getCurrentMediaUri())) {
                // For the matching item, only STATE_PLAYING gives PLAYING and only STATE_STOPPED
                // gives INACTIVE; every other seat state shows as PAUSED. The preceding null check
                // serves the same purpose as in the local branch.
                if (pairedPlaybackManager.getCurrentPlaybackState() == SeatMediaRemoteController.MediaPlaybackState.STATE_PLAYING) {
                    return State.PLAYING;
                } else if (pairedPlaybackManager.getCurrentPlaybackState() != SeatMediaRemoteController.MediaPlaybackState.STATE_STOPPED) {
                    return State.PAUSED;
                } else {
                    return State.INACTIVE;
                }
            } else {
                return State.INACTIVE;
            }
        }

        return State.INACTIVE;
    }

}
