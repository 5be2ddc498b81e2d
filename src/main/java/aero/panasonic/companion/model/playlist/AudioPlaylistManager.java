/*
 * Front end for the audio playlist. It forwards edits to AudioPlaylistDao, mirrors adds and
 * removes to the seatback through an optional FavoritesManager, keeps the paired queue in step on
 * removal, and tells registered PlaylistChangeListeners about changes. Adds and removes run on the
 * background executor, then post callbacks and notifications to the UI executor. Read methods copy
 * the DAO's list before iterating. Playback checks compare the playlist with the paired queue when
 * paired, or with AudioManager's current URIs otherwise. When setFavoritesManager is never called,
 * seatback calls are skipped.
 */
package aero.panasonic.companion.model.playlist;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.audio.AudioManager;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.MusicSong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Primary interface managing the audio playlist.
 */
@Singleton
public class AudioPlaylistManager {
    /**
     * Values for the sendToSeatback argument of addToPlaylist.
     */
    public static final boolean SEND_TO_SEATBACK_TRUE = true;
    public static final boolean SEND_TO_SEATBACK_FALSE = false;
    private final AudioPlaylistDao audioPlaylistDao;
    private final Executor backgroundExecutor;
    private final AudioManager audioManager;
    private final PairingManager pairingManager;
    /**
     * Not injected: it stays null until setFavoritesManager is called, and every use checks for
     * null.
     */
    private FavoritesManager favoritesManager;
    private final UiExecutor uiExecutor;
    /**
     * Listeners are notified in registration order, and a listener registered twice is called
     * twice.
     */
    private List<PlaylistChangeListener> listeners = new ArrayList<>();

    @Inject
    public AudioPlaylistManager(AudioPlaylistDao audioPlaylistDao,
                                Executor backgroundExecutor, AudioManager audioManager,
                                PairingManager pairingManager, UiExecutor uiExecutor) {
        this.audioPlaylistDao = audioPlaylistDao;
        this.backgroundExecutor = backgroundExecutor;
        this.audioManager = audioManager;
        this.pairingManager = pairingManager;
        this.uiExecutor = uiExecutor;
    }

    public void registerListener(PlaylistChangeListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(PlaylistChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Runs on whichever thread calls it: the UI executor after adds and removes, or the caller's
     * thread for clear and getMediaUris.
     */
    private synchronized void notifyListeners() {
        for (PlaylistChangeListener listener : listeners) {
            listener.onPlaylistChanged();
        }
    }

    public void setFavoritesManager(FavoritesManager favoritesManager) {
        this.favoritesManager = favoritesManager;
    }

    /**
     * Returns at once, because the lock only covers queueing the task. The seatback send runs on
     * the background thread after the UI post, and only when sendToSeatback is true and a
     * FavoritesManager is set.
     */
    public synchronized void addToPlaylist(final MusicSong song, final PlaylistAddCallback callback, final boolean sendToSeatback) {
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                audioPlaylistDao.addByMedia(song);
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAdded();
                        notifyListeners();
                    }
                });
                if (favoritesManager != null && sendToSeatback) {
                    favoritesManager.sendPlaylistItemToSeatBack(song);
                }
            }
        });
    }

    /**
     * Unlike the other overload, this one always sends to the seatback when a FavoritesManager is
     * set. An out-of-range index makes the DAO throw inside the background task, so the callback
     * never runs.
     */
    public synchronized void addToPlaylist(final MusicSong song, final int index, final PlaylistAddCallback callback) {
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                audioPlaylistDao.addByMedia(index, song);
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAdded();
                        notifyListeners();
                    }
                });
                if (favoritesManager != null) {
                    favoritesManager.sendPlaylistItemToSeatBack(song);
                }
            }
        });
    }

    public synchronized void removeFromPlaylist(final MusicSong song) {
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // When paired, the song's position is found before the DAO removal, because the
                // queue is trimmed by index and removing the item first would shift positions.
                if (pairingManager.isPaired()) {
                    List<PlaylistItem> items = new ArrayList<>(audioPlaylistDao.getItems());
                    int index = 0;
                    for (index = 0; index < items.size(); index++) {
                        if (items.get(index).getMedia().getMediaUri().equals(song.getMediaUri())) {
                            // The queue entry is removed only if the pairing manager reports this
                            // playlist as queued. Either way, the loop stops at the first URI
                            // match.
                            if (pairingManager.isInQueue(getMediaList())) {
                                pairingManager.removeFromQueue(index);
                            }
                            break;
                        }
                    }
                }
                // Listeners and the seatback are touched only when the DAO actually removed an
                // item.
                if (audioPlaylistDao.removeByMedia(song)) {
                    uiExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            notifyListeners();
                        }
                    });
                    if (favoritesManager != null) {
                        favoritesManager.removePlaylistItemFromSeatBack(song);
                    }
                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread, notifies no listeners, and swaps the two
     * positions as AudioPlaylistDao.moveItem does.
     */
    public synchronized void movePlaylistItem(int fromPosition, int toPosition) {
        audioPlaylistDao.moveItem(fromPosition, toPosition);
    }

    public synchronized boolean contains(Media media) {
        // The loop runs over a copy, so changes made to the live list meanwhile don't affect this
        // iteration.
        List<PlaylistItem> items = new ArrayList<>(audioPlaylistDao.getItems());
        for (PlaylistItem item : items) {
            if (item.getMedia().getMediaUri().equals(media.getMediaUri())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Because PlaylistItem.equals compares URIs, this returns the first position holding the same
     * media URI, or -1 if there is none.
     */
    public synchronized int getIndex(PlaylistItem item) {
        List<PlaylistItem> items = new ArrayList<>(audioPlaylistDao.getItems());
        return items.indexOf(item);
    }

    public synchronized List<PlaylistItem> getPlaylistItems() {
        // The wrapper shares the DAO's live list rather than a copy. Before any load, it wraps a
        // new empty list.
        return Collections.synchronizedList(audioPlaylistDao.getItems());
    }

    /**
     * Not synchronized on this manager. It is called from locked methods such as clear and
     * isPlaying, and from the background remove task.
     */
    public List<Media> getMediaList() {
        List<Media> mediaList = Collections.synchronizedList(new ArrayList<Media>());
        List<PlaylistItem> items = new ArrayList<>(audioPlaylistDao.getItems());
        for (PlaylistItem item : items) {
            mediaList.add(item.getMedia());
        }
        return mediaList;
    }

    public synchronized List<String> getMediaUris() {
        List<String> mediaUris = Collections.synchronizedList(new ArrayList<String>());
        List<PlaylistItem> items = new ArrayList<>(audioPlaylistDao.getItems());

        // Keep notifying listeners while the playlist is still being loaded in the background
        while (audioPlaylistDao.isPlaylistThreadAlive()) {
            // items was copied before the wait, so the returned URIs come from that copy, not from
            // the list the load produces.
            if (items.size() > 0) {
                notifyListeners();
            }
        }

        for (PlaylistItem item : items) {
            mediaUris.add(item.getMedia().getMediaUri());
        }
        return mediaUris;
    }

    public synchronized boolean isLoading() {
        return audioManager.isLoading();
    }

    public synchronized void clear() {
        // The seatback is told first, while the items still exist to name them. Then the DAO
        // clears memory and disk, and listeners are notified on the calling thread.
        if (favoritesManager != null) {
            favoritesManager.removePlaylistItemsFromSeatback(getMediaList());
        }
        audioPlaylistDao.removeAll();
        notifyListeners();
    }

    public synchronized boolean isPlaying() {
        List<PlaylistItem> items = new ArrayList<>(audioPlaylistDao.getItems());
        if (pairingManager.isPaired()) {
            // When paired, playing means the non-empty playlist is the paired queue. Otherwise the
            // URIs must equal AudioManager's current list in the same order, and AudioManager must
            // report that it is playing.
            return !items.isEmpty() && pairingManager.isInQueue(getMediaList());
        }
        return !items.isEmpty() && toMediaUris(items).equals(audioManager.getCurrentMediaUris()) && audioManager.isPlaying();
    }

    private static List<String> toMediaUris(List<PlaylistItem> items) {
        List<String> uris = new ArrayList<>();
        for (PlaylistItem item : items) {
            uris.add(item.getMedia().getMediaUri());
        }
        return uris;
    }

    public synchronized boolean isCurrentMediaList() {
        List<PlaylistItem> items = new ArrayList<>(audioPlaylistDao.getItems());
        if (pairingManager.isPaired()) {
            return !items.isEmpty() && pairingManager.isInQueue(getMediaList());
        }
        // Unlike isPlaying, order doesn't matter here: playlist [a, b] against current [b, a]
        // passes containsAll and has equal sizes, so the result is true.
        return !items.isEmpty() && toMediaUris(items).containsAll(audioManager.getCurrentMediaUris()) &&
                items.size() == audioManager.getCurrentMediaUris().size();
    }

    public synchronized int getItemCount() {
        // Counts the live list, which gives 0 before any load.
        return Collections.synchronizedList(audioPlaylistDao.getItems()).size();
    }

    public synchronized int getTotalDurationInSeconds() {
        int totalDuration = 0;
        List<PlaylistItem> items = new ArrayList<>(audioPlaylistDao.getItems());
        for (PlaylistItem item : items) {
            // Items built from media types the visitor ignores add 0 seconds.
            totalDuration += item.getDurationInSeconds();
        }
        return totalDuration;
    }

    public void getAsyncPlaylistItems(AudioPlaylistDao.PlaylistHandler listener) {
        // See AudioPlaylistDao.getAsyncItems for when the listener is called and on which thread.
        audioPlaylistDao.getAsyncItems(listener);
    }

    public interface PlaylistRemoveCallback {

        void onRemoved();
    }

    /**
     * Called on the UI executor after the add has been applied to the DAO.
     */
    public interface PlaylistAddCallback {

        void onAdded();
    }
}
