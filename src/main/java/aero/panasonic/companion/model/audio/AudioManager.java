/*
 * Drives playlist playback on a MediaPlayerV1 passed into each call, while the URI queue and
 * playback state live in the shared AudioPlaybackStateManager. Queue edits update that manager and
 * send the matching command to the player while holding a lock on this object. Play requests go
 * through runOrDeferAction. It runs them only when the state is Ready and otherwise keeps the
 * newest one for the constructor's listener to retry on later state changes. The onMedia* methods
 * pass player events to the state manager, and playMedia loads the queue before asking to play.
 */
package aero.panasonic.companion.model.audio;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1CustomAttrib;
import aero.panasonic.seatback.ErrorListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class AudioManager {

    /**
     * Uses a logger with the fixed name PlaylistIssue rather than this class's name, so these
     * lines are grouped under that name.
     */
    private static final Logger LOG = LoggerFactory.getLogger("PlaylistIssue");

    private final Executor backgroundExecutor;
    private final Executor foregroundExecutor;
    private final MediaDao mediaDao;
    private final AudioPlaybackStateManager audioPlaybackStateManager;
    /**
     * Holds at most one deferred play request, and null means none is waiting. A newer deferred
     * request replaces an older one. loadQueue clears it, and a run that does not throw leaves it
     * cleared.
     */
    private PlayAction pendingReadyAction;

    @Inject
    public AudioManager(final Executor backgroundExecutor,
                        final UiExecutor foregroundExecutor,
                        final MediaDao mediaDao,
                        final AudioPlaybackStateManager audioPlaybackStateManager) {
        this.backgroundExecutor = backgroundExecutor;
        this.foregroundExecutor = foregroundExecutor;
        this.mediaDao = mediaDao;
        this.audioPlaybackStateManager = audioPlaybackStateManager;

        // Registered once per instance, so every state change the manager reports gives a deferred
        // play another try. If the state is still not Ready, runOrDeferAction stores the same
        // action again. Media-change callbacks are ignored.
        this.audioPlaybackStateManager.registerListener(new AudioPlaybackStateManager.OnStateUpdatedListener() {
            @Override
            public void onMediaChanged(final String mediaUrl) {
            }

            @Override
            public void onStateChanged(final AudioPlaybackStateManager.State newState, final String currentMedia) {
                LOG.debug("State is changing to: " + newState + ", media is " + currentMedia + ", pendingReadyAction is" + pendingReadyAction);
                if (pendingReadyAction != null) {
                    runOrDeferAction(pendingReadyAction);
                }
            }
        });

    }

    public void registerListener(final AudioPlaybackStateManager.OnStateUpdatedListener onStateUpdatedListener) {
        audioPlaybackStateManager.registerListener(onStateUpdatedListener);
    }

    public void unregisterListener(final AudioPlaybackStateManager.OnStateUpdatedListener onStateUpdatedListener) {
        audioPlaybackStateManager.unregisterListener(onStateUpdatedListener);
    }

    public AudioPlaybackStateManager.State getPlaybackState() {
        return audioPlaybackStateManager.getState();
    }

    public String currentMediaUri() {
        return audioPlaybackStateManager.currentMediaUri();
    }

    /**
     * Compares by media URI and ignores order: the current URIs must contain every URI from the
     * list, and the sizes must match. For example, current [a, b] against media with URIs [b, a]
     * gives true, while [a] fails on size.
     */
    public boolean isCurrentMediaList(final List<Media> mediaList) {
        List<String> mediaUris = new ArrayList<>();
        for (Media media : mediaList) {
            mediaUris.add(media.getMediaUri());
        }
        return getCurrentMediaUris().containsAll(mediaUris) && (getCurrentMediaUris().size() == mediaList.size());
    }

    /**
     * Treats the single URI as a one-item queue and starts it at index 0.
     */
    public void playMedia(final String mediaUri, final MediaPlayerV1 mediaPlayer, final ErrorListener playbackErrorListener) {
        playMedia(0, Collections.singletonList(mediaUri), mediaPlayer, playbackErrorListener);
    }

    /**
     * An empty list does nothing, so the current queue and any pending play stay as they were.
     * Otherwise the queue is replaced first, then the play by index runs or is deferred depending
     * on the state at that moment.
     */
    public void playMedia(final int whichItemIndex, final List<String> mediaUriList, final MediaPlayerV1 mediaPlayer, final ErrorListener playbackErrorListener) {
        if (mediaUriList.size() > 0) {
            loadQueue(mediaUriList, mediaPlayer, playbackErrorListener);
            playFromQueue(whichItemIndex, mediaPlayer);
        }
    }

    /**
     * The index is captured in the action, so a deferred run uses the value given here. The lock
     * keeps the pending-action update apart from the other locked queue methods.
     */
    public void playFromQueue(final int index, final MediaPlayerV1 mediaPlayerV1) {
        synchronized (this) {
            runOrDeferAction(new PlayAction() {
                @Override
                public void run() throws Exception {
                    LOG.debug("Calling mediaPlayerV1.playlistPlayItemByIndex({});", Integer.toString(index));
                    mediaPlayerV1.playlistPlayItemByIndex(index);
                }
            });
        }
    }

    /**
     * Follows the same run-or-defer rules as the index form, but the player picks the item by its
     * media URI.
     */
    public void playFromQueue(final String mediaId, final MediaPlayerV1 mediaPlayerV1) {
        synchronized (this) {
            runOrDeferAction(new PlayAction() {
                @Override
                public void run() throws Exception {
                    LOG.debug("Calling mediaPlayerV1.playlistPlayItemByMediaURI({});", mediaId);
                    mediaPlayerV1.playlistPlayItemByMediaURI(mediaId);
                }
            });
        }
    }

    /**
     * Reads the state once and acts on that value. The pending action is cleared before running,
     * so an action that completes is not repeated on the next state change.
     */
    private void runOrDeferAction(final PlayAction action) {
        final AudioPlaybackStateManager.State state = audioPlaybackStateManager.getState();
        if (state != AudioPlaybackStateManager.State.Ready) {
            LOG.debug("Deferring action because state is {}", state);
            pendingReadyAction = action;
        } else {
            LOG.debug("Running action because state is {}", state);
            try {
                pendingReadyAction = null;
                action.run();
            } catch (final Exception e) {
                // Keep the action so it is retried on the next state change
                pendingReadyAction = action;
            }
        }
    }

    public List<String> getCurrentMediaUris() {
        return audioPlaybackStateManager.getCurrentMediaUris();
    }

    /**
     * This method and the other onMedia* methods only forward player events to the state manager.
     * Any state change it then reports reaches the listener registered in the constructor.
     */
    public void onMediaLoadStart() {
        audioPlaybackStateManager.onMediaLoading();
    }

    public void onMediaLoaded() {
        audioPlaybackStateManager.onMediaLoaded();
    }

    public void onMediaPlaying() {
        audioPlaybackStateManager.onMediaPlaying();
    }

    public void onMediaPaused() {
        audioPlaybackStateManager.onMediaPaused();
    }

    public void onMediaEnded() {
        audioPlaybackStateManager.onMediaEnded();
    }

    public boolean isLoading() {
        return audioPlaybackStateManager.isLoading();
    }

    public boolean isPlaying() {
        return audioPlaybackStateManager.isPlaying();
    }

    public void onMediaStopped() {
        audioPlaybackStateManager.onMediaStopped();
    }

    /**
     * Replaces the whole queue. It drops any deferred play so a request made for the old queue
     * cannot fire on the new one. It records the URI list in the state manager and marks loading
     * before calling the player, which gets its own ArrayList copy. A player exception is logged
     * and reported to playbackErrorListener rather than thrown, and the state manager keeps the
     * new list.
     */
    public void loadQueue(final List<String> mediaUriList,
                          final MediaPlayerV1 mediaPlayer,
                          final ErrorListener playbackErrorListener) {
        synchronized (this) {
            LOG.debug("loadQueue, playback state is {}", getPlaybackState());
            pendingReadyAction = null;
            audioPlaybackStateManager.setCurrentMediaList(mediaUriList);
            try {
                LOG.debug("Calling mediaPlayerV1.loadMedia({});", mediaUriList);
                audioPlaybackStateManager.onMediaLoading();
                mediaPlayer.loadMedia(new ArrayList<String>(mediaUriList), new MediaPlayerV1CustomAttrib());
                LOG.debug("loadQueue finished");
            } catch (final Exception e) {
                LOG.error("Error playing audio", e);
                playbackErrorListener.onError();
            }
        }
    }

    public boolean isPaused() {
        return audioPlaybackStateManager.isPaused();
    }

    /**
     * For each URI to remove, the break stops at the first match, so only that entry leaves the
     * list returned by getCurrentMediaUris, and the player gets one removal for it. Removing [a]
     * from [a, b, a] leaves [b, a]. URIs not in the queue cause no player call.
     */
    public void removeMediaFromQueue(List<String> mediaUriList, final MediaPlayerV1 mediaPlayer) {
        synchronized (this) {
            for (String mediaUriToRemove : mediaUriList) {
                for (Iterator<String> iterator = audioPlaybackStateManager.getCurrentMediaUris().iterator(); iterator.hasNext(); ) {
                    final String mediaUri = iterator.next();
                    if (mediaUri.equals(mediaUriToRemove)) {
                        iterator.remove();
                        LOG.debug("Calling mediaPlayerV1.playlistRemoveItemByMediaURI({});", mediaUri);
                        mediaPlayer.playlistRemoveItemByMediaURI(mediaUri);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Updates the player first, then drops the entry at the same index from the state manager.
     */
    public void removeMediaFromQueue(final int itemIndex, final MediaPlayerV1 mediaPlayer) {
        synchronized (this) {
            LOG.debug("Calling mediaPlayerV1.playlistRemoveItemByIndex({});", itemIndex);
            mediaPlayer.playlistRemoveItemByIndex(itemIndex);
            audioPlaybackStateManager.remove(itemIndex);
        }
    }

    /**
     * Inserts into the state manager's URI list before telling the player. The player gets a
     * one-item list for the same index. By the List contract, an index above the list size makes
     * add throw before the player is called.
     */
    public void addToQueue(final String mediaUri, final int itemIndex, final MediaPlayerV1 mediaPlayer) {
        synchronized (this) {
            audioPlaybackStateManager.getCurrentMediaUris().add(itemIndex, mediaUri);
            final ArrayList<String> mediaList = new ArrayList<String>(Collections.singletonList(mediaUri));
            LOG.debug("Calling mediaPlayerV1.playlistAddItemByIndex({}, {})", mediaList, itemIndex);
            mediaPlayer.playlistAddItemByIndex(mediaList, itemIndex);
        }
    }

    /**
     * Locally the two entries are swapped; for example, 0 and 1 in [a, b, c] gives [b, a, c]. The
     * player is asked to reorder one item starting at fromPosition, with toPosition + 1 as its
     * target, so that example sends (0, 1, 2).
     */
    public void onQueueItemMoved(final int fromPosition, final int toPosition, final MediaPlayerV1 mediaPlayer) {
        synchronized (this) {
            final List<String> currentMediaUris = audioPlaybackStateManager.getCurrentMediaUris();

            // Update locally
            Collections.swap(currentMediaUris, fromPosition, toPosition);
            // Update in player
            mediaPlayer.playlistItemReorderByIndex(fromPosition, 1, toPosition + 1);
        }
    }

    /**
     * Wraps one player call. run may throw any Exception, so runOrDeferAction can catch it and
     * keep the action for a retry.
     */
    private interface PlayAction {
        void run() throws Exception;
    }
}
