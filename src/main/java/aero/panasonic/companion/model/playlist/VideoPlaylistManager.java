/*
 * Keeps the user's ordered video playlist in memory and saves it as a set of position-prefixed
 * URIs. It restores that set when constructed and hands the list to the paired seat for remote
 * playback. Items are created through PlaylistItemFactory on the background executor, while
 * additions and restored insertions land on the UI executor. Additions, removals, moves and clear
 * each queue a save on the background executor, which reads the list when it runs.
 * currentlyPlaying is shared by the pairing listener, the launch callback and isNext.
 */
package aero.panasonic.companion.model.playlist;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairStateManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.userdata.UserDataStore;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteControlV1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class VideoPlaylistManager {
    private static final Logger LOG = LoggerFactory.getLogger(VideoPlaylistManager.class);
    /**
     * Progress must exceed this value, so 96 counts as watched and 95 does not.
     */
    private static final int WATCHED_PERCENTAGE_THRESHOLD = 95;

    private UserDataStore userDataStore;
    private PlaybackManager playbackManager;
    private Executor backgroundExecutor;
    private MediaDao mediaDao;
    private PairingManager pairingManager;
    private AppConfiguration appConfiguration;
    private UiExecutor uiExecutor;
    /**
     * Written by the constructor, the pairing listener and the launch success callback; read only
     * by isNext.
     */
    private Media currentlyPlaying;
    private PlaylistItemFactory playlistItemFactory;

    /**
     * Mutated by adds and the restore on the UI executor, and replaced wholesale by loadQueue from
     * the background executor; callers of getPlaylistItems hold the live list.
     */
    private List<PlaylistItem> playlistItems = new ArrayList<>();
    private List<PlaylistChangeListener> listeners = new ArrayList<>();

    @Inject
    public VideoPlaylistManager(UserDataStore userDataStore, PlaybackManager playbackManager, Executor backgroundExecutor, MediaDao mediaDao,
                                PairingManager pairingManager, AppConfiguration appConfiguration, PlaylistItemFactory playlistItemFactory, UiExecutor uiExecutor) {
        this.userDataStore = userDataStore;
        this.playbackManager = playbackManager;
        this.backgroundExecutor = backgroundExecutor;
        this.mediaDao = mediaDao;
        this.pairingManager = pairingManager;
        this.appConfiguration = appConfiguration;
        this.playlistItemFactory = playlistItemFactory;
        this.uiExecutor = uiExecutor;

        // The listener keeps currentlyPlaying in step with pairing updates, and the direct read
        // below sets it before any update arrives.
        pairingManager.registerListener(new PairStateManager.OnStateUpdatedListener() {
            @Override
            public void onStateUpdated() {
                currentlyPlaying = pairingManager.getCurrentMedia();
            }
        });

        currentlyPlaying = pairingManager.getCurrentMedia();

        // Returns at once; saved items appear later, appended on the UI executor.
        populateFromDataStore();
    }

    public interface PlaylistAddCallback {
        void onAdded();
    }

    public void registerListener(PlaylistChangeListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(PlaylistChangeListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (PlaylistChangeListener listener : listeners) {
            listener.onPlaylistChanged();
        }
    }

    /**
     * Returns before the item is added. Creation runs on the background executor; insertion,
     * listeners and the callback then run on the UI executor, and a separate save is queued.
     */
    public synchronized void addToPlaylist(final Media media, final PlaylistAddCallback callback) {
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final PlaylistItem item = playlistItemFactory.create(media);
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        playlistItems.add(item);
                        notifyListeners();
                        callback.onAdded();
                        // Queued after listeners and callback have run, so the save it starts
                        // reads a list that already holds the new item.
                        updatePersistentUris();
                    }
                });
            }
        });
    }

    /**
     * index must lie between 0 and the list size when the insertion runs on the UI executor, not
     * when this method is called.
     */
    public synchronized void addToPlaylist(final Media media, final int index, final PlaylistAddCallback callback) {
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final PlaylistItem item = playlistItemFactory.create(media);
                uiExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // An index beyond the size at this point throws IndexOutOfBoundsException
                        // from ArrayList on the UI executor, not to the caller of addToPlaylist.
                        playlistItems.add(index, item);
                        notifyListeners();
                        callback.onAdded();
                        updatePersistentUris();
                    }
                });
            }
        });
    }

    public void removeFromPlaylist(int index) {
        // Out-of-range indexes throw from ArrayList before listeners or the save run.
        playlistItems.remove(index);
        notifyListeners();
        updatePersistentUris();
    }

    public void removeFromPlaylist(Media media) {
        // Matches with Media.equals over a fresh media list, unlike getIndex, which compares URIs;
        // media not in the list is ignored.
        int index = this.getMediaList().indexOf(media);
        if (index >= 0) {
            this.removeFromPlaylist(index);
        }
    }

    public void movePlaylistItem(int from, int to) {
        // Exchanges the two positions while items between them stay put, e.g. swapping 0 and 2 in
        // [A,B,C] gives [C,B,A]; the order is saved but listeners are not notified.
        Collections.swap(playlistItems, from, to);
        updatePersistentUris();
    }


    public List<PlaylistItem> getPlaylistItems() {
        // Returns the live list, not a copy, so callers see later changes until loadQueue replaces
        // the field.
        return playlistItems;
    }

    /**
     * Builds a new list on each call, in playlist order.
     */
    public List<Media> getMediaList() {
        List<Media> mediaList = new ArrayList<>();

        for (PlaylistItem item : playlistItems) {
            mediaList.add(item.getMedia());
        }

        return mediaList;
    }

    public boolean contains (Media media) {
        return getMediaList().contains(media);
    }

    public int indexOf (PlaylistItem playlistItem) {
        return playlistItems.indexOf(playlistItem);
    }

    public void play(Media media) {
        // Only REMOTE_ONLY mode launches anything; other modes do nothing, as does media whose URI
        // is not in the playlist.
        switch (appConfiguration.getPlaybackMode()) {
            case REMOTE_ONLY:
                int index = getIndex(media);

                if (index >= 0) {
                    play(index);
                }
                break;

            default:
                break;
        }
    }

    private void play(final int index) {
        final List<Media> mediaList = getMediaList();
        // Passes the whole media list together with the start index rather than the single media.
        pairingManager.launchMedia(mediaList, index, true, new PairingManager.SeatbackLaunchMediaCallback() {
            @Override
            public void onSuccess() {
                // Uses the media list captured at launch to record which media is now playing.
                currentlyPlaying = mediaList.get(index);
            }

            @Override
            public void onError(SeatRemoteControlV1.Error error) {
                // A null error still logs a generic message.
                if (error != null) {
                    LOG.error(SeatRemoteControlV1.Error.getErrorMessage(error));
                } else {
                    LOG.error("Error launching media");
                }
            }
        });
    }

    public boolean isCurrentlyPlaying(Media media) {
        return pairingManager.isCurrentlyPlaying(media);
    }

    public boolean isPreviouslyWatched(Media media) {
        int watchedProgress = playbackManager.getProgress(media);
        return watchedProgress > WATCHED_PERCENTAGE_THRESHOLD;
    }

    public boolean isCurrentMediaList() {
        // Short-circuits: when unpaired or when the playlist is empty the result is false, without
        // asking whether the list is queued on the seat.
        return pairingManager.isPaired() && !playlistItems.isEmpty() && pairingManager.isInQueue(getMediaList());
    }

    private int getIndex(Media media) {
        return getIndex(media.getMediaUri());
    }

    public int getIndex(String mediaUri) {
        // Linear scan by URI; with duplicate URIs the first position wins, and -1 means no match.
        for(int i = 0; i < playlistItems.size(); i++) {
            if(playlistItems.get(i).getMedia().getMediaUri().equals(mediaUri)) {
                return i;
            }
        }
        return -1;
    }

    public int getItemCount() {
        return playlistItems.size();
    }

    public int getTotalDurationInSeconds() {
        // Plain int sum of per-item durations; an empty playlist gives 0.
        int totalDurationInSeconds = 0;
        for (PlaylistItem playlistItem : playlistItems) {
            totalDurationInSeconds += playlistItem.getDurationInSeconds();
        }
        return totalDurationInSeconds;
    }

    private void updatePersistentUris() {
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Keeps insertion order, and because each key carries its position, the same URI
                // at two positions is stored twice.
                Set<String> uriSet = new LinkedHashSet<>();
                for (int i = 0; i < playlistItems.size(); i++) {
                    String uri = playlistItems.get(i).getMedia().getMediaUri();

                    String key = uri;

                    // Zero-padded position prefix keeps the order when the keys are sorted on load
                    if (i < 10) {
                        // Example: position 7 of URI X becomes "007X", 42 becomes "042X" and 123
                        // becomes "123X", all with a three-character prefix.
                        key = "00" + i + uri;
                    } else if (i < 100) {
                        key = "0" + i + uri;
                    } else {
                        key = i + uri;
                    }

                    uriSet.add(key);
                }

                // Replaces the stored set in one call with keys for the list as it stood when this
                // task ran.
                userDataStore.setVideoPlaylistUris(uriSet);
            }
        });
    }

    private void populateFromDataStore() {
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                Set<String> uriSet = userDataStore.getVideoPlaylistUris();
                List<String> sortedArray = new ArrayList<>(uriSet);
                // A string sort of the three-digit prefixes restores numeric order, e.g. "009"
                // sorts before "010".
                Collections.sort(sortedArray);
                for (String key : sortedArray) {
                    // Drops the three-character prefix to recover the URI.
                    String uri = key.substring(3);
                    Media media = mediaDao.getMediaDetail(uri);

                    // URIs the DAO can no longer resolve are skipped, so the restored positions
                    // close up.
                    if (media != null) {
                        final PlaylistItem item = playlistItemFactory.create(media);
                        uiExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Appends without notifying listeners.
                                playlistItems.add(item);
                            }
                        });
                    }
                }
            }
        });
    }

    public void loadQueue(final List<Media> queue) {
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Builds a fresh list and swaps the field reference; it neither saves nor notifies
                // listeners.
                List<PlaylistItem> items = new ArrayList<>();
                for (Media media : queue) {
                    items.add(playlistItemFactory.create(media));
                }
                playlistItems = items;
            }
        });

    }

    public boolean isNext(Media media) {
        // True only when the recorded current media is in the playlist, is still playing on the
        // seat, and sits right before media, e.g. current at 2 and media at 3; media absent from
        // the list gives -1 and never matches.
        return currentlyPlaying != null &&
                getIndex(currentlyPlaying) >= 0 &&
                pairingManager.isCurrentlyPlaying(currentlyPlaying) &&
                getIndex(currentlyPlaying) + 1 == getIndex(media);
    }

    public void clear() {
        // Clears in place, so holders of getPlaylistItems see it empty; the empty set is saved but
        // listeners are not notified.
        playlistItems.clear();
        updatePersistentUris();
    }
}
