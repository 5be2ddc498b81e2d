/*
 * Keeps the audio playlist in memory as a list of PlaylistItem objects and writes every change to
 * an AudioPlaylistItemUriStore as an ordered set of media URIs. The list is built lazily from the
 * stored URIs: each URI is looked up through MediaDao and turned into an item by
 * PlaylistItemFactory, and URIs with no media detail are dropped. Mutating methods hold the
 * instance lock, change the list, then rewrite the whole URI set and raise a change counter.
 * getAsyncItems loads on a background thread and posts the result to the main looper, where that
 * counter decides whether the loaded list may replace the current one.
 */
package aero.panasonic.companion.model.playlist;

import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.media.dao.MediaDao;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Dao for audio playlist.
 */
@Singleton
public class AudioPlaylistDao {
    /**
     * Static, so one flag is shared by every instance. While it is true, the next initIfNeeded
     * reloads from the disk store and the next getAsyncItems starts a background load, and each of
     * those calls clears it.
     */
    public static boolean isItemAddedFirst = true;
    private final MediaDao mediaDao;
    private final AudioPlaylistItemUriStore diskStore;
    /**
     * Null until the first load or after forceRefresh. getItems hands out this same list object,
     * so callers see later changes to it.
     */
    private List<PlaylistItem> items;
    private final PlaylistItemFactory playlistItemFacory;
    /**
     * Holds the last loader started by getAsyncItems, so callers can ask whether a load is still
     * running.
     */
    private Thread fetchPlaylistThread;
    /**
     * Counts the changes written to the disk store, so a fetch does not replace the items with a
     * list read before a change.
     */
    private int changes;

    @Inject
    public AudioPlaylistDao(MediaDao mediaDao, AudioPlaylistItemUriStore diskStore,
                            PlaylistItemFactory playlistItemFacory) {
        this.mediaDao = mediaDao;
        this.diskStore = diskStore;
        this.playlistItemFacory = playlistItemFacory;
    }

    /**
     * Gets the current items from the playlist.
     */
    public synchronized List<PlaylistItem> getItems() {
        // Before any load, or after forceRefresh, a new empty list is returned and not stored, so
        // adding to it changes nothing here.
        if (items != null) {
            return items;
        }
        return new ArrayList<>();
    }

    /**
     * Loads from the disk store while the static flag is still set or the items are not loaded.
     */
    private void initIfNeeded() {
        // Either condition triggers a full, synchronous reload on the calling thread, including
        // every MediaDao lookup, and the result replaces the list.
        if (isItemAddedFirst || items == null) {
            items = createPlaylistItemsFromUris(diskStore.getAudioPlaylistUris());
            isItemAddedFirst = false;
        }
    }

    public void forceRefresh() {
        // Drops the cached list so the next add or removeAll reloads it through initIfNeeded, and
        // getItems returns an empty list until then.
        items = null;
    }

    synchronized void addByMedia(MusicSong song) {
        initIfNeeded();
        PlaylistItem item = playlistItemFacory.create(song);
        items.add(item);
        updateDiskStore(items);
    }

    synchronized void addByMedia(int index, MusicSong song) {
        initIfNeeded();
        PlaylistItem item = playlistItemFacory.create(song);
        // index must be between 0 and the list size. Otherwise List.add throws
        // IndexOutOfBoundsException before the disk store is touched.
        items.add(index, item);
        updateDiskStore(items);
    }

    /**
     * Returns whether the remove was successful.
     */
    public synchronized boolean remove(PlaylistItem item) {
        // PlaylistItem.equals compares media URIs, so the first item with the same URI is removed,
        // even if it is a different instance.
        boolean removed = items.remove(item);

        if (removed) {
            updateDiskStore(items);
        }

        return removed;
    }

    synchronized boolean removeByMedia(Media media) {
        boolean removed = false;
        // The loop stops at the first item whose media URI matches, so when a URI appears more
        // than once only one item goes.
        Iterator<PlaylistItem> itemsIterator = items.iterator();
        while (itemsIterator.hasNext()) {
            PlaylistItem item = itemsIterator.next();
            if (item.getMedia().getMediaUri().equals(media.getMediaUri())) {
                itemsIterator.remove();
                removed = true;
                // The URI is removed from the store here and is also left out of the full rewrite
                // below.
                diskStore.removeUri(item.getMedia().getMediaUri());
                break;
            }
        }
        if (removed) {
            updateDiskStore(items);
        }
        return removed;
    }

    synchronized void moveItem(int fromPosition, int toPosition) {
        // Swaps the two positions rather than shifting the items between them: moving 0 to 2 in
        // [A, B, C] gives [C, B, A]. Both indexes must be in range, or Collections.swap throws.
        Collections.swap(items, fromPosition, toPosition);
        updateDiskStore(items);
    }

    private List<PlaylistItem> createPlaylistItemsFromUris(Collection<String> uris) {
        // Builds a new local list and leaves the field of the same name untouched.
        final List<PlaylistItem> items = new ArrayList<>();
        for (String uri : uris) {
            Media media = mediaDao.getMediaDetail(uri);
            // URIs whose lookup returns null are skipped, so the result can be shorter than the
            // stored set.
            if (media != null) {
                items.add(playlistItemFacory.create(media));
            }
        }
        return items;
    }

    synchronized void removeAll() {
        initIfNeeded();
        // The store is told to remove the current items before the list is cleared, and then the
        // empty set is written.
        diskStore.removeAllUri(items);
        items.clear();
        updateDiskStore(items);
    }

    private void updateDiskStore(List<PlaylistItem> items) {
        // Raised on every write, so a background load that started earlier can tell that its
        // snapshot is stale.
        changes++;
        // A LinkedHashSet keeps playlist order and drops repeated URIs, so items with URIs [a, b,
        // a] are stored as [a, b].
        final Set<String> uris = new LinkedHashSet<>();
        for (PlaylistItem item : items) {
            uris.add(item.getMedia().getMediaUri());
        }
        diskStore.setAudioPlaylistUris(uris);
    }

    public synchronized void getAsyncItems(PlaylistHandler listener) {
        // Only the first call while the static flag is set starts a load. The flag is cleared at
        // once so later calls don't start another.
        if (isItemAddedFirst) {
            isItemAddedFirst = false;
            // Example: if the counter is 3 here and an add raises it to 4 before the post runs,
            // the loaded list is discarded and the current list is reported instead.
            final int changesAtStart = changes;
            fetchPlaylistThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread, reading the disk store and MediaDao into a
                    // separate list, so the lookups don't block the UI.
                    final List<PlaylistItem> retVal = new ArrayList<>();
                    for (String uri : diskStore.getAudioPlaylistUris()) {
                        Media media = mediaDao.getMediaDetail(uri);
                        if (media != null) {
                            retVal.add(playlistItemFacory.create(media));
                        }
                    }
                    // Both the list swap (skipped if the playlist changed meanwhile) and the listener
                    // call run on the main looper, so listener code runs on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (AudioPlaylistDao.this) {
                                // The loaded list is also taken when nothing had been loaded yet,
                                // whatever the counter says.
                                if (items == null || changes == changesAtStart) {
                                    items = retVal;
                                }
                                listener.onPlaylistItemsUpdate(items);
                            }
                        }
                    });
                }
            });
            fetchPlaylistThread.start();
        } else if (fetchPlaylistThread == null || !fetchPlaylistThread.isAlive()) {
            listener.onPlaylistItemsUpdate(items);
        }
    }

    public boolean isPlaylistThreadAlive() {
        // True only while the most recent background load is running.
        return fetchPlaylistThread != null && fetchPlaylistThread.isAlive();
    }

    /**
     * Receives the playlist from getAsyncItems: on the main thread when a load was started,
     * otherwise on the caller's thread.
     */
    public interface PlaylistHandler {
        void onPlaylistItemsUpdate(List<PlaylistItem> playlist);
    }
}
