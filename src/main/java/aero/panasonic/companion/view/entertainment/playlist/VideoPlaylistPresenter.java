/*
 * Shows the video playlist in a PlaylistView and keeps that view in step with the playlist and
 * with seat playback. present() reads the items from VideoPlaylistManager and shows either an
 * empty state or the list with its play button (fab), then refreshes the menu, the subtitle and
 * the fab. attach() stores the view and registers this presenter with the playback, pairing and
 * playlist managers; detach() undoes both, so the two must be called in pairs. Any playlist change
 * re-runs present(), while playback callbacks track currentMedia and ask the view to rebind the
 * affected rows. Whether the fab shows depends on whether the list is empty, whether the seat is
 * paired and queued, and whether the current media is playing.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.connectivity.PairedPlaybackManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.playlist.PlaylistChangeListener;
import aero.panasonic.companion.model.playlist.PlaylistItem;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;
import aero.panasonic.companion.util.NullObject;
import aero.panasonic.inflight.services.seatpairing.SeatMediaRemoteController;
import aero.panasonic.inflight.services.seatpairing.SeatPairingV1;

import android.text.TextUtils;

import androidx.annotation.IntRange;

import java.util.List;

import javax.inject.Inject;

public class VideoPlaylistPresenter implements PlaylistPresenter,
        PairedPlaybackManager.PlaybackChangeListener,
        PairingManager.PairStatusChangeListener,
        PlaylistChangeListener {
    /**
     * Placeholder that the view field holds before attach() and after detach(), so the many view
     * calls in this class need no null checks.
     */
    private static final PlaylistView NULL_VIEW = NullObject.create(PlaylistView.class);
    private static final String NULL_CATEGORY_ID = null;

    private final VideoPlaylistManager videoPlaylistManager;
    private final VideoPlaylistItemPresenter itemPresenter;
    private final PairedPlaybackManager pairedPlaybackManager;
    private final PairingManager pairingManager;

    private PlaylistView view = NULL_VIEW;
    /**
     * The last remote media that belongs to this playlist. Only onRemoteMediaChanged sets it and
     * nothing clears it; it picks which row to rebind and feeds the fab decision.
     */
    private Media currentMedia;

    @Inject
    public VideoPlaylistPresenter(final VideoPlaylistManager videoPlaylistManager,
                                  final VideoPlaylistItemPresenter itemPresenter,
                                  final PairedPlaybackManager pairedPlaybackManager,
                                  final PairingManager pairingManager) {
        this.videoPlaylistManager = videoPlaylistManager;
        this.itemPresenter = itemPresenter;
        this.pairedPlaybackManager = pairedPlaybackManager;
        this.pairingManager = pairingManager;
    }

    @Override
    public void attach(final PlaylistView view) {
        // The view is stored before the registrations, so a callback that fires right after
        // registering already reaches the new view.
        this.view = view;
        pairedPlaybackManager.registerListener(this);
        pairingManager.registerStatusChangeListener(this);
        videoPlaylistManager.registerListener(this);
    }

    @Override
    public void detach() {
        // Restoring the placeholder means any callback arriving during or after unregistering goes
        // to NULL_VIEW instead of the detached view.
        view = NULL_VIEW;
        pairedPlaybackManager.unregisterListener(this);
        pairingManager.unregisterStatusChangeListener(this);
        videoPlaylistManager.unregisterListener(this);
    }

    @Override
    public void present() {
        final List<PlaylistItem> playlistItems = videoPlaylistManager.getPlaylistItems();
        if (playlistItems.isEmpty()) {
            view.showEmpty(PlaylistMode.VIDEO);
            view.hideFab();
        } else {
            view.showMedia(playlistItems, itemPresenter, PlaylistMode.VIDEO, itemPlayListener, itemRemoveListener, itemMoveListener);
            view.showFab(playButtonClickListener);
        }

        refreshMenu();
        updateSubtitle();
        // This runs after the showFab call above and can override it: if this playlist is queued
        // and its current media is playing without being stopped, the fab is hidden again.
        setFabVisibility(pairedPlaybackManager.getCurrentPlaybackState());
    }

    @Override
    public void clear() {
        // The view is reset directly here instead of through present(), so it shows the empty
        // state and the fab is hidden.
        videoPlaylistManager.clear();

        view.showEmpty(PlaylistMode.VIDEO);
        view.hideFab();
        refreshMenu();
        updateSubtitle();
    }

    private void refreshMenu() {
        view.refreshMenu();
    }

    @Override
    public void sync() {
        //Nothing to sync for this playlist.
    }

    /**
     * Launches the whole media list starting at startPosition; the row play listener passes the
     * item's index, and the fab passes 0.
     */
    private void play(int startPosition) {
        //Always send category information as null
        view.onMediaLaunch(videoPlaylistManager.getMediaList(), startPosition, NULL_CATEGORY_ID);
    }

    private final ItemPlayListener itemPlayListener = new ItemPlayListener() {
        @Override
        public void onPlayItem(final PlaylistItem item) {
            // The item's position in the manager becomes the start index into getMediaList().
            final int adapterPosition = videoPlaylistManager.indexOf(item);
            play(adapterPosition);
        }
    };

    private final ItemRemoveListener itemRemoveListener = new ItemRemoveListener() {
        @Override
        public void onItemRemoved(final PlaylistItem item, boolean doNotify) {
            // Media and index are captured before removal so that undo can put the same media back
            // at the same position.
            final Media media = item.getMedia();
            final int index = videoPlaylistManager.indexOf(item);

            videoPlaylistManager.removeFromPlaylist(index);

            final List<PlaylistItem> items = videoPlaylistManager.getPlaylistItems();
            // Size is read after removal and reused in the undo callback: 0 means this removal
            // emptied the list. For example, removing the only item shows the empty state now, and
            // undo must first bring back the list and the fab.
            final int size = items.size();

            updateSubtitle();
            if (size == 0) {
                view.showEmpty(PlaylistMode.VIDEO);
                view.hideFab();
                refreshMenu();
            } else if (doNotify) {
                view.notifyRemove(index);
            }

            view.showRemovedSnackbar(media, new UndoClickListener() {
                @Override
                public void onUndoClicked() {
                    // The view is updated only inside onAdded, so the screen changes once the
                    // manager reports that the re-insert is done.
                    videoPlaylistManager.addToPlaylist(media, index, new VideoPlaylistManager.PlaylistAddCallback() {
                        @Override
                        public void onAdded() {
                            if (size == 0) {
                                //the playlist was emptied, so show the media list and the fab again
                                view.showMedia(videoPlaylistManager.getPlaylistItems(), itemPresenter, PlaylistMode.VIDEO, itemPlayListener, itemRemoveListener, itemMoveListener);
                                view.showFab(playButtonClickListener);
                                refreshMenu();
                            }

                            // undoRemove runs after showMedia in the emptied case, so the restored
                            // list exists before the row is reinserted at its old index.
                            view.undoRemove(index, media);
                            updateSubtitle();
                        }
                    });
                }
            });
        }
    };

    private final ItemMoveListener itemMoveListener = new ItemMoveListener() {
        @Override
        public void onItemMoved(int from, int to) {
            // Only the manager's order changes here; the view is not notified from this listener.
            videoPlaylistManager.movePlaylistItem(from, to);
        }
    };

    private final PlayButtonClickListener playButtonClickListener = new PlayButtonClickListener() {
        @Override
        public void onPlayButtonClicked() {
            play(0); //play all of the items in the playlist, from the first one
        }
    };

    @Override
    public void onDurationChanged(int totalDuration) {

    }

    @Override
    public void onElapsedTimeChanged(int elapsedTime) {

    }

    @Override
    public void onPlaybackStateChanged(SeatMediaRemoteController.MediaPlaybackState state) {
        // With no tracked media there is no row to rebind, and only the fab is updated.
        if (currentMedia != null) {
            // Notify the view to rebind the item view of the current media
            view.notifyItemStateChange(videoPlaylistManager.getMediaList().indexOf(currentMedia));
        }

        // Set the new fab visibility given the new state
        setFabVisibility(state);
    }

    @Override
    public void onVolumeChanged(@IntRange(from = 0, to = 100) int volume) {

    }

    @Override
    public void onRemoteMediaChanged(Media media) {
        // A new media is being played, so notify the PlaylistView that the item views bound to the previous
        // and the new media need to be refreshed.
        if (videoPlaylistManager.getMediaList().contains(media)) {
            if (currentMedia == null) {
                currentMedia = media;
                view.notifyItemStateChange(videoPlaylistManager.getMediaList().indexOf(currentMedia));
            } else {
                // The old row is rebound before currentMedia moves to the new media. If the same
                // media arrives again, its row is notified twice.
                view.notifyItemStateChange(videoPlaylistManager.getMediaList().indexOf(currentMedia));
                view.notifyItemStateChange(videoPlaylistManager.getMediaList().indexOf(media));
                currentMedia = media;
            }
        }
    }

    private void setFabVisibility(SeatMediaRemoteController.MediaPlaybackState state) {
        // The checks run in order: an empty list always hides the fab; then, only when paired,
        // queued and the tracked media's URI matches the playing URI, the playback state decides.
        // For example, STATE_STOPPED shows the fab and any other state hides it; all other cases
        // show it.
        if (videoPlaylistManager.getPlaylistItems().isEmpty()) {
            // If the playlist is empty, there's no reason to show the fab.
            view.hideFab();
        } else if (pairingManager.isPaired() && pairedPlaybackManager.isInQueue(videoPlaylistManager.getMediaList()) && currentMedia != null
                && TextUtils.equals(pairedPlaybackManager.getCurrentMediaUri(), currentMedia.getMediaUri())) {
            // If the playlist is already in the queue and it's also the one being played...
            // We should only show the fab if the playback state is stopped, otherwise we hide the fab.
            if (state == SeatMediaRemoteController.MediaPlaybackState.STATE_STOPPED) {
                view.showFab(playButtonClickListener);
            } else {
                view.hideFab();
            }
        } else {
            // It could be the paired playlist, which isn't currently in the queue or being played,
            // or the non-paired playlist, regardless of in queue or not.
            // Both should show the fab anyway
            view.showFab(playButtonClickListener);
        }
    }

    @Override
    public void onPairStatusChanged(SeatPairingV1.PairStatus status) {
        // A pairing change can alter the isPaired branch above, so the fab is re-evaluated with
        // the current playback state.
        setFabVisibility(pairedPlaybackManager.getCurrentPlaybackState());
    }

    private void updateSubtitle() {
        // The subtitle gets the item count and the total duration in seconds, both taken from the
        // manager at call time.
        view.updateSubtitle(videoPlaylistManager.getItemCount(), videoPlaylistManager.getTotalDurationInSeconds());
    }

    @Override
    public void onPlaylistChanged() {
        // Every playlist change rebuilds the whole view through present() instead of updating
        // single rows.
        present();
    }
}
