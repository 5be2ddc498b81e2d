/*
 * Presents the audio playlist in a PlaylistView and keeps it in step with both local playback and
 * playback on a paired seat. present() loads items asynchronously and shows either the list or an
 * empty state, then sets the play button (FAB) and the subtitle. Playback, pairing and playlist
 * callbacks share currentMediaUri and currentState to work out which row to repaint and whether
 * the FAB is shown. attach() must run before callbacks can arrive, and detach() swaps in a
 * placeholder view and unregisters the listeners.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairedPlaybackManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.companion.model.playlist.PlaylistChangeListener;
import aero.panasonic.companion.model.playlist.PlaylistItem;
import aero.panasonic.companion.util.NullObject;
import aero.panasonic.inflight.services.seatpairing.SeatMediaRemoteController;
import aero.panasonic.inflight.services.seatpairing.SeatPairingV1;
import aero.panasonic.seatback.QueueLauncher;

import android.text.TextUtils;

import androidx.annotation.IntRange;

import java.util.Collections;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An implementation of the PlaylistPresenter
 */
public class AudioPlaylistPresenter implements PlaylistPresenter,
                                               AudioPlaybackStateManager.OnStateUpdatedListener,
                                               PairedPlaybackManager.PlaybackChangeListener,
                                               PairingManager.PairStatusChangeListener,
                                               PlaylistChangeListener
{
    private static final Logger LOG = LoggerFactory.getLogger(AudioPlaylistPresenter.class);

    /**
     * Placeholder from NullObject.create that sits in view before attach and after detach, so view
     * is never null.
     */
    private static final PlaylistView NULL_VIEW = NullObject.create(PlaylistView.class);
    /**
     * Passed as the category id to onMediaLaunch, since playlist launches carry no category.
     */
    private static final String NULL_CATEGORY_ID = null;

    private final AudioPlaylistManager         audioPlaylistManager;
    private final AudioPlaylistItemPresenter   itemPresenter;
    private final AppConfiguration             appConfiguration;
    private final PairingManager               pairingManager;
    private final FavoritesManager             favoritesManager;
    private final AudioPlaybackStateManager    audioPlaybackStateManager;
    private final PairedPlaybackManager        pairedPlaybackManager;
    private final QueueLauncher                queueLauncher;

    private PlaylistView                       view                      = NULL_VIEW;
    /**
     * URI of the track last seen playing, set from local or remote callbacks and cleared when
     * local playback reaches Stopped; used to find the old row to repaint and to decide FAB
     * visibility.
     */
    private String                             currentMediaUri;
    private SeatMediaRemoteController.MediaPlaybackState
                                               currentRemoteState;
    /**
     * Last local playback state, updated only while this playlist is the one playing; lets
     * onStateChanged repaint a row when the same track changes state.
     */
    private AudioPlaybackStateManager.State    currentState;


    /**
     * Launches the whole playlist starting at the tapped item's index, and does nothing if the
     * item's media is no longer in the playlist.
     */
    private final ItemPlayListener itemPlayListener = new ItemPlayListener()
    {
        @Override
        public void onPlayItem(final PlaylistItem item) {
            if (audioPlaylistManager.contains(item.getMedia())) {
                int index = audioPlaylistManager.getIndex(item);
                play(index);
            }
        }
    };

    /**
     * Removal flow: if this playlist is the one playing, the song is dropped from the play queue
     * first and playback either stops or is told of the removal. The song then leaves the model
     * and the view switches to the empty state or removes the row. Finally a snackbar offers undo.
     */
    private final ItemRemoveListener itemRemoveListener = new ItemRemoveListener()
    {
        @Override
        public void onItemRemoved(final PlaylistItem item, final boolean notifyRemoval)
        {
            if (!(item.getMedia() instanceof MusicSong)) {
                throw new IllegalArgumentException("Expected a MusicSong");
            }

            final MusicSong song = (MusicSong) item.getMedia();
            // Taken before removeFromPlaylist so that undo can reinsert the song at its old
            // position.
            final int index      = audioPlaylistManager.getIndex(item);

            // Checked while the song is still in the list, so the comparison matches the list that
            // was launched.
            if (audioPlaybackStateManager.isCurrentMediaList(audioPlaylistManager.getMediaUris())) {
                queueLauncher.removeQueueItemsByUri(Collections.singletonList(song.getMediaUri()));

                // A size of 1 means the removed song was the only track, so playback stops rather
                // than skipping.
                if (audioPlaylistManager.getMediaList().size() == 1) {
                    view.stopLocalPlayback();
                } else {
                    view.onLocalItemRemoved(song);
                }
            }

            audioPlaylistManager.removeFromPlaylist(song);

            // Size after removal, captured for the undo callback: removing the last of one item
            // gives 0, so undo must rebuild the whole list and FAB instead of reinserting a single
            // row.
            final int size = audioPlaylistManager.getPlaylistItems().size();

            updateSubtitle();

            if (size == 0) {
                view.showEmpty(PlaylistMode.AUDIO);
                view.hideFab();

                refreshMenu();
            } else {
                // The caller decides whether the view still needs to drop the row.
                if (notifyRemoval) {
                    view.notifyRemove(index);
                }
            }

            view.showRemovedSnackbar(song, new UndoClickListener()
            {
                @Override
                public void onUndoClicked() {
                    audioPlaylistManager.addToPlaylist(song, index, new AudioPlaylistManager.PlaylistAddCallback()
                    {
                        @Override
                        public void onAdded() {
                            if (size != 0) {
                                view.undoRemove(index, song);
                            } else {
                                view.showMedia(audioPlaylistManager.getPlaylistItems(),
                                               itemPresenter, PlaylistMode.AUDIO, itemPlayListener,
                                               itemRemoveListener, itemMoveListener);
                                view.showFab(playButtonClickListener);

                                refreshMenu();
                            }

                            updateSubtitle();
                        }
                    });
                }
            });
        }
    };

    /**
     * The model is always reordered, but the view is only told in LOCAL_ONLY mode.
     */
    private final ItemMoveListener itemMoveListener = new ItemMoveListener()
    {
        @Override
        public void onItemMoved(final int fromPosition, final int toPosition)
        {
            audioPlaylistManager.movePlaylistItem(fromPosition, toPosition);

            if (appConfiguration.getPlaybackMode() == AppConfiguration.PlaybackMode.LOCAL_ONLY) {
                view.onReorder(fromPosition, toPosition);
            }
        }
    };

    /**
     * The FAB plays the playlist from the first track.
     */
    private final PlayButtonClickListener playButtonClickListener = new PlayButtonClickListener()
    {
        @Override
        public void onPlayButtonClicked() {
            play(0);
        }
    };


    @Inject
    public AudioPlaylistPresenter(final AudioPlaylistManager audioPlaylistManager,
                                  final AudioPlaylistItemPresenter itemPresenter,
                                  final AppConfiguration appConfiguration,
                                  final PairingManager pairingManager,
                                  final FavoritesManager favoritesManager,
                                  final AudioPlaybackStateManager audioPlaybackStateManager,
                                  final PairedPlaybackManager pairedPlaybackManager,
                                  final QueueLauncher queueLauncher)
    {
        this.audioPlaylistManager      = audioPlaylistManager;
        this.itemPresenter             = itemPresenter;
        this.appConfiguration          = appConfiguration;
        this.pairingManager            = pairingManager;
        this.favoritesManager          = favoritesManager;
        this.audioPlaybackStateManager = audioPlaybackStateManager;
        this.pairedPlaybackManager     = pairedPlaybackManager;
        this.queueLauncher             = queueLauncher;
    }

    /**
     * The view is assigned before registering, so callbacks that fire as soon as registration
     * happens reach the new view.
     */
    @Override
    public void attach(final PlaylistView view)
    {
        this.view = view;

        audioPlaybackStateManager.registerListener(this);
        pairedPlaybackManager.registerListener(this);
        pairingManager.registerStatusChangeListener(this);
        audioPlaylistManager.registerListener(this);
    }

    /**
     * Undoes each of the four registrations made in attach.
     */
    @Override
    public void detach()
    {
        this.view = NULL_VIEW;

        audioPlaybackStateManager.unregisterListener(this);
        pairedPlaybackManager.unregisterListener(this);
        pairingManager.unregisterStatusChangeListener(this);
        audioPlaylistManager.unregisterListener(this);
    }

    /**
     * A null or empty result is treated the same, showing the empty state with the FAB hidden.
     */
    @Override
    public void present() {
        audioPlaylistManager
            .getAsyncPlaylistItems(items ->
            {
                if (items == null || items.isEmpty()) {
                    view.showEmpty(PlaylistMode.AUDIO);
                    view.hideFab();
                } else {
                    view.showMedia(items, itemPresenter, PlaylistMode.AUDIO, itemPlayListener,
                                   itemRemoveListener, itemMoveListener);
                    view.showFab(playButtonClickListener);
                }

                refreshMenu();
                // LOCAL_ONLY uses the local player's state for the FAB rule; any other mode uses
                // the paired seat's state.
                if (appConfiguration.getPlaybackMode() == AppConfiguration.PlaybackMode.LOCAL_ONLY) {
                    setFabVisibility(audioPlaybackStateManager.getState());
                } else {
                    setFabVisibility(pairedPlaybackManager.getCurrentPlaybackState());
                }

                updateSubtitle();
            });
    }

    /**
     * Local playback is stopped only when the playing list is this playlist, before the model is
     * emptied.
     */
    @Override
    public void clear() {
        if (audioPlaybackStateManager.isCurrentMediaList(audioPlaylistManager.getMediaUris())) {
            view.stopLocalPlayback();
        }

        audioPlaylistManager.clear();
        view.showEmpty(PlaylistMode.AUDIO);
        refreshMenu();
        updateSubtitle();
    }

    /**
     * Needs a paired seat; after a successful sync present() reloads the list from the model.
     */
    @Override
    public void sync() {
        if (pairingManager.isPaired()) {
            view.showSyncing();

            favoritesManager.syncAudioPlaylist(new FavoritesManager.SyncCallback()
            {
                @Override
                public void onSuccess() {
                    view.showSyncSuccess();
                    present();
                }

                @Override
                public void onError() {
                    view.showSyncError();
                }
            });
        } else {
            view.showPairDialog();
        }
    }

    private void refreshMenu() {
        view.refreshMenu();
    }

    private void play(final int index) {
        view.onMediaLaunch(audioPlaylistManager.getMediaList(), index, NULL_CATEGORY_ID);
    }

    /**
     * Duration, elapsed time, volume and media-change events do not affect rows or the FAB here.
     */
    @Override
    public void onMediaChanged(final String playingMediaUri)
    {
        // NOOP
    }

    @Override
    public void onDurationChanged(final int duration)
    {
        // NOOP
    }

    @Override
    public void onElapsedTimeChanged(final int elapsedTime)
    {
        // NOOP
    }

    @Override
    public void onVolumeChanged(@IntRange(from = 0L, to = 100L) final int volume)
    {
        // NOOP
    }

    /**
     * Repaints the tracked row so it shows the new remote state, then reapplies the remote FAB
     * rule.
     */
    @Override
    public void onPlaybackStateChanged(final SeatMediaRemoteController.MediaPlaybackState mediaPlaybackState)
    {
        if (currentMediaUri != null) {
            view.notifyItemStateChange(audioPlaylistManager.getMediaUris().indexOf(currentMediaUri));
        }

        setFabVisibility(mediaPlaybackState);
    }

    /**
     * The first remote track only marks its own row; a change to a different URI repaints the old
     * row and the new row. The same URI again does nothing. indexOf gives -1 for a track not in
     * this playlist, and that -1 is passed to the view as is.
     */
    @Override
    public void onRemoteMediaChanged(final Media mediaItem)
    {
        if (currentMediaUri == null) {
            currentMediaUri = mediaItem.getMediaUri();

            view.notifyItemStateChange(audioPlaylistManager.getMediaUris().indexOf(currentMediaUri));
        } else if (!TextUtils.equals(mediaItem.getMediaUri(), currentMediaUri)) {
            view.notifyItemStateChange(audioPlaylistManager.getMediaUris().indexOf(currentMediaUri));
            // Looks up the Media object itself rather than its URI, so the match depends on Media
            // equality.
            view.notifyItemStateChange(audioPlaylistManager.getMediaList().indexOf(mediaItem));
            currentMediaUri = mediaItem.getMediaUri();
        }
    }

    /**
     * Rows are touched only when this playlist is the one playing. For example, going from A
     * playing to B playing repaints A and B and tracks B, while pausing B repaints only B because
     * the state differs from currentState.
     */
    @Override
    public void onStateChanged(final AudioPlaybackStateManager.State        state,
                               final String                                 currentlyPlayingUri)
    {
        if (audioPlaybackStateManager.isCurrentMediaList(audioPlaylistManager.getMediaUris()) &&
            currentlyPlayingUri != null)
        {
            if (currentMediaUri == null) {
                currentMediaUri = currentlyPlayingUri;

                view.notifyItemStateChange(audioPlaylistManager.getMediaUris().indexOf(currentlyPlayingUri));
            } else if (!TextUtils.equals(currentlyPlayingUri, currentMediaUri)) {
                view.notifyItemStateChange(audioPlaylistManager.getMediaUris().indexOf(currentMediaUri));
                view.notifyItemStateChange(audioPlaylistManager.getMediaUris().indexOf(currentlyPlayingUri));
                currentMediaUri = currentlyPlayingUri;
            } else if (state != currentState) {
                view.notifyItemStateChange(audioPlaylistManager.getMediaUris().indexOf(currentlyPlayingUri));
            }

            currentState = state;
        }

        // Cleared for any Stopped state, whichever list was playing, so the next track is handled
        // as a first track.
        if (state == AudioPlaybackStateManager.State.Stopped) {
            currentMediaUri = null;
        }

        setFabVisibility(state);
    }

    /**
     * Remote FAB rule: the FAB shows unless the seat is paired, this playlist is queued there and
     * the seat plays the tracked URI. Even then it shows if the state is STATE_STOPPED. For
     * example, paired with track B of this list playing gives a hidden FAB, and unpaired gives a
     * shown FAB.
     */
    private void setFabVisibility(final SeatMediaRemoteController.MediaPlaybackState playbackState)
    {
        audioPlaylistManager
            .getAsyncPlaylistItems(items ->
            {
                if (items != null && !items.isEmpty()) {
                    if (!pairingManager.isPaired() ||
                        !pairedPlaybackManager.isInQueue(audioPlaylistManager.getMediaList()) ||
                        currentMediaUri == null               ||
                        !TextUtils.equals(pairedPlaybackManager.getCurrentMediaUri(), currentMediaUri))
                    {
                        view.showFab(playButtonClickListener);
                    } else {
                        if (playbackState == SeatMediaRemoteController.MediaPlaybackState.STATE_STOPPED) {
                            view.showFab(playButtonClickListener);
                        } else {
                            view.hideFab();
                        }
                    }
                } else {
                    view.hideFab();
                }
            });
    }

    /**
     * Local FAB rule: the FAB shows unless this playlist is playing the tracked URI, and in that
     * case it still shows at Stopped or PlaylistEnd so the user can restart.
     */
    private void setFabVisibility(final AudioPlaybackStateManager.State playbackState)
    {
        audioPlaylistManager
            .getAsyncPlaylistItems(items ->
            {
                if (items.isEmpty()) {
                    view.hideFab();
                } else {
                    if (!audioPlaybackStateManager.isCurrentMediaList(audioPlaylistManager.getMediaUris())  ||
                        currentMediaUri == null ||
                        !TextUtils.equals(audioPlaybackStateManager.currentMediaUri(), currentMediaUri)) {
                        view.showFab(playButtonClickListener);
                    } else {
                        if (playbackState == AudioPlaybackStateManager.State.Stopped ||
                            playbackState == AudioPlaybackStateManager.State.PlaylistEnd)
                        {
                            view.showFab(playButtonClickListener);
                        } else {
                            view.hideFab();
                        }
                    }
                }
            });
    }

    /**
     * Pairing changes can alter remote play state, so the tracked row is repainted and the remote
     * FAB rule is reapplied.
     */
    @Override
    public void onPairStatusChanged(final SeatPairingV1.PairStatus pairStatus)
    {
        if (currentMediaUri != null) {
            view.notifyItemStateChange(audioPlaylistManager.getMediaUris().indexOf(currentMediaUri));
        }

        setFabVisibility(pairedPlaybackManager.getCurrentPlaybackState());
    }

    /**
     * Shows the item count and the total duration in seconds from the model.
     */
    private void updateSubtitle()
    {
        view.updateSubtitle(audioPlaylistManager.getItemCount(),
                            audioPlaylistManager.getTotalDurationInSeconds());
    }

    /**
     * Every model change re-runs the full present() pass.
     */
    @Override
    public void onPlaylistChanged() {
        present();
    }

}
