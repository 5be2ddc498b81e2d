/*
 * Keeps three lists of favorites in step: the local favorites store, the audio playlist, and the
 * favorites list on the paired seat. Save and remove pick a store collection from the media's
 * exact class, and while paired they mirror the change to the seat as a single-item add or remove
 * request. In one configuration a TV season is expanded into its child episodes. The constructor
 * registers a pairing listener that caches the seat transfer channel and imports items the seat
 * pushes. syncAll pulls the seat list, imports what is missing locally, then pushes local items
 * the seat lacks. DAO lookups run on backgroundExecutor, while store changes and most callbacks
 * are posted back through uiExecutor, and registered ChangeListeners are told after changes.
 */
package aero.panasonic.companion.model.favorites;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairStateManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.domain.favorites.AddFavoritesLocal;
import aero.panasonic.companion.model.media.Audiobook;
import aero.panasonic.companion.model.media.BaseMedia;
import aero.panasonic.companion.model.media.Game;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.model.media.MusicAlbum;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.media.RadioCategory;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.media.TVSeason;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.media.livetv.LiveTVShow;
import aero.panasonic.companion.model.playlist.AudioPlaylistManager;
import aero.panasonic.companion.model.playlist.PlaylistItem;
import aero.panasonic.companion.model.seatback.messages.incoming.AddFavoritesMessage;
import aero.panasonic.companion.util.MediaTypeUtils;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.inflight.services.seatpairing.Error;
import aero.panasonic.inflight.services.seatpairing.FavoritesTransferV1;
import aero.panasonic.inflight.services.user.favorites.FavoriteItem;
import aero.panasonic.inflight.services.user.favorites.FavoritesListV1;

import android.content.Context;

import androidx.annotation.WorkerThread;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages favorites for most local media types.
 * Handles saving/removal of local favorites based on {@link FavoritesConfiguration.Type}
 * and syncing local favorites with favorites on the seatback.
 */
@Singleton
@Deprecated
public class FavoritesManager {

    private static final Logger LOG = LoggerFactory.getLogger(FavoritesManager.class);

    /**
     * Fallback tags written on outgoing FavoriteItems when the media has no content subtype; the
     * audio and video tags also go into the sync request extras to choose which seat list is
     * exchanged.
     */
    private static final String TAG_VIDEO = "video";
    private static final String TAG_AUDIO = "audio";
    private static final String TAG_GAME = "game";

    /**
     * A HashSet, so registering the same listener twice still gives one onChange per notification;
     * notifyChange calls them synchronously on whatever thread it runs on.
     */
    private final Set<ChangeListener> listeners = new HashSet<>();
    /**
     * Cleared by unregisterListener once the last listener is gone.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    private final Context context;
    private final PairingManager pairingManager;
    private final FavoritesConfiguration favoritesConfiguration;

    /**
     * Used for data related work (db/server related)
     */
    private final Executor backgroundExecutor;
    /**
     * Used for ui related work. No db work should be done.
     */
    private final UiExecutor uiExecutor;
    private final MediaDao mediaDao;
    private final AudioPlaylistManager audioPlaylistManager;
    private final FavoritesStore favoritesStore;
    private final AppConfiguration appConfiguration;
    private final AddFavoritesLocal addFavorites;
    /**
     * Cached seat transfer channel, not final because it follows pairing state: set when pairing
     * becomes active, nulled on unpair, and refetched from pairingManager by several methods when
     * found null.
     */
    private FavoritesTransferV1 favoritesTransferV1;

    @Inject
    public FavoritesManager(Context context, PairingManager pairingManager,
                            FavoritesConfiguration favoritesConfiguration, Executor backgroundExecutor,
                            UiExecutor uiExecutor, MediaDao mediaDao, AudioPlaylistManager audioPlaylistManager,
                            FavoritesStore favoritesStore, AppConfiguration appConfiguration,
                            AddFavoritesLocal addFavorites) {
        this.context = context;
        this.pairingManager = pairingManager;
        this.favoritesConfiguration = favoritesConfiguration;
        this.backgroundExecutor = backgroundExecutor;
        this.uiExecutor = uiExecutor;
        this.mediaDao = mediaDao;
        this.audioPlaylistManager = audioPlaylistManager;
        this.favoritesStore = favoritesStore;
        this.appConfiguration = appConfiguration;
        this.addFavorites = addFavorites;

        // Hands the playlist manager a back reference, so from here on the two objects refer to
        // each other.
        audioPlaylistManager.setFavoritesManager(this);
        // Runs on each pairing state change: while paired it refreshes the cached channel and
        // installs the seat request listener; otherwise it drops the channel.
        pairingManager.registerListener(new PairStateManager.OnStateUpdatedListener() {
            @Override
            public void onStateUpdated() {
                if (pairingManager.isPaired()) {
                    // Refetching on each update means a new pairing gets its own channel rather
                    // than one left over from an earlier pairing.
                    favoritesTransferV1 = pairingManager.getPairing().getFavoritesTransfer();

                    // Of the three seat requests, only "add item" is acted on; the fetch-all and
                    // remove handlers are left empty.
                    favoritesTransferV1.setFavoritesTransferRequestFromSeatListener(new FavoritesTransferV1.FavoritesTransferRequestFromSeatListener() {
                        @Override
                        public void onFavoritesTransferRequestFetchAllReceived(JSONObject extras) {

                        }

                        @Override
                        public void onFavoritesTransferRequestAddItemReceived(JSONArray data) {
                            // Each incoming item is resolved through the DAO by URI; items whose
                            // URI yields no media are skipped.
                            FavoritesListV1 list = new FavoritesListV1(context);
                            list.fromSerializedData(data);

                            for (FavoriteItem item : list.getItems()) {
                                Media m = mediaDao.getMediaDetail(item.getMediaUri());
                                if (m != null) {
                                    // Audio media splits three ways: a MusicSong not yet in the
                                    // playlist is appended to it, a MusicAlbum goes through
                                    // addFavorites, and any other audio media, or a song already
                                    // present, is dropped.
                                    if (MediaTypeUtils.isAudio(m)) {
                                        if (m instanceof MusicSong && !audioPlaylistManager.contains(m)) {
                                            // The empty callback means completion of the playlist
                                            // add is not awaited before listeners are notified
                                            // below.
                                            audioPlaylistManager.addToPlaylist((MusicSong) m, new AudioPlaylistManager.PlaylistAddCallback() {
                                                @Override
                                                public void onAdded() {
                                                }
                                            }, false);
                                            // Listeners are notified through uiExecutor instead of
                                            // inline from the transfer callback.
                                            uiExecutor.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    notifyChange();
                                                }
                                            });
                                        } else if (m instanceof MusicAlbum) {
                                            List<Media> albums = new ArrayList<>();
                                            albums.add(m);
                                            // The returned stream is subscribed with no handlers
                                            // and the subscription is not kept, so its result is
                                            // not observed here.
                                            addFavorites.invoke(albums).subscribe();
                                        }
                                    } else {
                                        List<Media> items = new ArrayList<>();
                                        items.add(m);
                                        // Non-audio media, including TV and games, is stored
                                        // through the same addFavorites use case as albums.
                                        addFavorites.invoke(items).subscribe();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFavoritesTransferRequestRemoveItemReceived(JSONArray data) {

                        }
                    });
                } else {
                    // With the channel cleared, later calls take their refetch path from
                    // pairingManager.
                    favoritesTransferV1 = null;
                }
            }
        });
    }

    /**
     * Listeners must not register or unregister from inside onChange, because the HashSet is being
     * iterated here and would throw ConcurrentModificationException.
     */
    private void notifyChange() {
        for (ChangeListener listener : listeners) {
            listener.onChange();
        }
    }

    public void registerListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(ChangeListener listener) {
        listeners.remove(listener);
        // Anything held in the composite disposable is released once nobody is listening.
        if (listeners.size() == 0) {
            disposable.clear();
        }
    }

    /**
     * Attempts to add this item to the favorites store.
     * Depending on the item type and the value of {@link AppConfiguration#favoriteTVEpisodeInline()},
     * this item will be saved as if it was a {@link TVEpisode} or {@link TVSeason}.
     * @param media The item to save
     */
    public void save(final Media media) {
        // A season is expanded only when episodes are favorited inline and seasons are not; the
        // season itself is then never stored, only its children that are not yet favorites.
        if (shouldSaveChildEpisodes(media, appConfiguration)) {
            backgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // The child lookup runs on the background executor, and the loop that writes
                    // to the store then runs back on uiExecutor.
                    final List<Media> children = mediaDao.getChildMedia(media.getMediaUri());
                    uiExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            for (Media child : children) {
                                if (!favoritesStore.isFavorite(child)) {
                                    // Since a child is not a TVSeason, this recursive call takes
                                    // the saveAndNotify path.
                                    save(child);
                                    if (pairingManager.isPaired()) {
                                        toggleFavoriteOnSeatback(child, true);
                                    }
                                }
                            }
                            // One extra notification after the whole batch, on top of those the
                            // recursive saves emit.
                            notifyChange();
                        }
                    });
                }
            });
        } else {
            saveAndNotify(media);
        }
    }

    private void saveAndNotify(final Media media) {
        // getType matches the exact class, so a subclass of a configured media class gets null and
        // nothing is saved or notified.
        final FavoritesConfiguration.Type type = getType(media.getClass());
        if (type != null) {
            // For inline episodes the parent season is looked up and attached before storing, so
            // getTVEpisodeFavorites can later group the episode under its season.
            if (media instanceof TVEpisode && appConfiguration.favoriteTVEpisodeInline() && !appConfiguration.favoriteTVSeason()) {
                backgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final TVEpisode episode = (TVEpisode) media;
                        if (episode.getParentMediaUri() != null) {
                            Media parentMedia = mediaDao.getMediaDetail(episode.getParentMediaUri());
                            if (parentMedia != null && parentMedia instanceof TVSeason) {
                                episode.setParentSeason((TVSeason) parentMedia);
                            }
                        }
                        uiExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The store write and notification return to uiExecutor after the
                                // DAO lookup.
                                addToStoresAndNotify(episode, type);
                            }
                        });
                    }
                });
            } else {
                addToStoresAndNotify(media, type);
            }
        }
    }

    /**
     * Writes locally first, mirrors to the seat only while paired, then notifies.
     */
    private void addToStoresAndNotify(Media media, FavoritesConfiguration.Type type) {
        addLocal(media, type);
        if (pairingManager.isPaired()) {
            toggleFavoriteOnSeatback(media, true);
        }
        notifyChange();
    }

    /**
     * Saves all items in the given list that are not yet favorites
     * @param all The list of media objects to save
     */
    public void save(List<Media> all) {
        // Items already in the store are skipped; each remaining item may notify listeners
        // separately.
        for (Media m : all) {
            if (!favoritesStore.isFavorite(m)) {
                save(m);
            }
        }
    }

    private void addLocal(Media media, FavoritesConfiguration.Type type) {
        favoritesStore.add(media);
    }

    /**
     * Attempts to remove the given item from the favorites store.
     * Depending on the item type and the value of {@link AppConfiguration#favoriteTVEpisodeInline()},
     * this item will be removed as if it was a {@link TVEpisode} or {@link TVSeason}.
     * @param media The item to remove
     */
    public void remove(final Media media) {
        // Mirrors save: in inline-episode mode only the season's children currently stored are
        // removed, and each recursive remove notifies on its own, so this branch adds no final
        // notification.
        if (shouldSaveChildEpisodes(media, appConfiguration)) {
            backgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final List<Media> children = mediaDao.getChildMedia(media.getMediaUri());
                    uiExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            for (Media child : children) {
                                if (favoritesStore.isFavorite(child)) {
                                    remove(child);
                                    if (pairingManager.isPaired()) {
                                        toggleFavoriteOnSeatback(child, false);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        } else {
            // For an unknown media class nothing is removed, yet listeners are still notified,
            // unlike saveAndNotify.
            FavoritesConfiguration.Type type = getType(media.getClass());
            if (type != null) {
                removeLocal(media);
                if (pairingManager.isPaired()) {
                    toggleFavoriteOnSeatback(media, false);
                }
            }

            notifyChange();
        }
    }

    private void removeLocal(Media media) {
        favoritesStore.remove(media);
    }

    /**
     * In inline-episode mode the store is read on the calling thread, episodes are grouped on the
     * background executor, and the callback arrives later via uiExecutor; otherwise the callback
     * runs before this method returns, so callers must handle both timings.
     */
    public void getFavorites(final FavoritesConfiguration.Type type, final FavoritesRequestCallback callback) {
        if (appConfiguration.favoriteTVEpisodeInline() && !appConfiguration.favoriteTVSeason()) {
            final List<Media> favoritesForType = favoritesStore.getFavorites(type);
            backgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final List<Media> favorites = getTVEpisodeFavorites(favoritesForType);
                    uiExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFavoritesReceived(favorites);
                        }
                    });
                }
            });
        } else {
            callback.onFavoritesReceived(favoritesStore.getFavorites(type));
        }
    }

    /**
     * Lists are concatenated in array order; a type repeated in the array contributes its items
     * twice.
     */
    public void getFavorites(final FavoritesConfiguration.Type[] types, final FavoritesRequestCallback callback) {
        if (appConfiguration.favoriteTVEpisodeInline() && !appConfiguration.favoriteTVSeason()) {
            final List<Media> favoritesForTypes = new ArrayList<>();
            for (FavoritesConfiguration.Type type : types) {
                favoritesForTypes.addAll(favoritesStore.getFavorites(type));
            }
            backgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final List<Media> favorites = getTVEpisodeFavorites(favoritesForTypes);
                    uiExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFavoritesReceived(favorites);
                        }
                    });
                }
            });
        } else {
            List<Media> items = new ArrayList<>();
            for (FavoritesConfiguration.Type type : types) {
                items.addAll(favoritesStore.getFavorites(type));
            }
            callback.onFavoritesReceived(items);
        }
    }

    /**
     * Gets the list of favorite {@link TVSeason} and standalone {@link TVEpisode}.
     * @param favorites The list of favorites
     * @return List of {@link TVSeason} and standalone {@link TVEpisode}
     */
    @WorkerThread
    private List<Media> getTVEpisodeFavorites(final List<Media> favorites) {
        // Example: [E1 of season S, E2 of S, E3 with no season, movie M] becomes [S, E3, M]; a
        // season takes the position of its first episode, and contains() uses the season's equals,
        // so the scan is quadratic in list size.
        List<Media> results = new ArrayList<>();

        for (Media m : favorites) {
            if (m instanceof TVEpisode) {
                TVEpisode episode = (TVEpisode) m;
                TVSeason season = episode.getParentSeason();
                if (season == null) {
                    results.add(episode);
                } else if (!results.contains(season)) {
                    results.add(season);
                }
            } else {
                results.add(m);
            }
        }
        return results;
    }

    /**
     * Reads the store synchronously across all types.
     */
    public List<Media> getFavorites() {
        return favoritesStore.getFavorites();
    }

    /**
     * In inline-episode mode a season counts as favorited only if the store contains all its child
     * episodes; a season with no children therefore reports true, since containsAll on an empty
     * list is true.
     */
    public void requestFavorited(final Media media, final IsFavoriteCallback callback) {
        if (media instanceof TVSeason && appConfiguration.favoriteTVEpisodeInline() && !appConfiguration.favoriteTVSeason()) {
            backgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final List<Media> episodes = mediaDao.getChildMedia(media.getMediaUri());
                    uiExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.isFavorite(favoritesStore.getFavorites().containsAll(episodes));
                        }
                    });
                }
            });
        } else {
            callback.isFavorite(favoritesStore.isFavorite(media));
        }
    }

    /**
     * Gets the {@link FavoritesConfiguration.Type} for this class.
     * This is how we determine the collection to save/remove this item to/from.
     * @param aClass The class to save/remove
     * @return The {@link FavoritesConfiguration.Type} or <code>null</code> if no type exists.
     */
    private FavoritesConfiguration.Type getType(Class<? extends Media> aClass) {
        // Walks FavoritesConfiguration.Type values and compares classes by equals, so only an
        // exact class match returns a type.
        for (FavoritesConfiguration.Type type : FavoritesConfiguration.Type.values()) {
            if (type.clazz.equals(aClass)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Pulls and pushes everything except playlist songs.
     */
    public void syncNonAudioFavorites(SyncCallback callback){
        syncAll(SyncType.NON_AUDIO,callback);
    }

    /**
     * Pulls and pushes only the audio playlist side.
     */
    public void syncAudioPlaylist(SyncCallback callback){
        syncAll(SyncType.AUDIO,callback);
    }

    /**
     * Runs the audio pass first, then the non-audio pass whether the audio pass succeeded or
     * failed; the caller's callback reports only the non-audio outcome.
     */
    public void syncAll(final SyncCallback callback) {
        syncAll(SyncType.AUDIO, new SyncCallback() {
            @Override
            public void onSuccess() {
                syncAll(SyncType.NON_AUDIO,callback);
            }

            @Override
            public void onError() {
                syncAll(SyncType.NON_AUDIO,callback);
            }
        });
    }

    /**
     * One pass: build the tag extras, fetch the seat list, import what is missing locally, then
     * push what the seat lacks; all of it starts on the background executor.
     */
    private void syncAll(final SyncType syncType,final SyncCallback callback) {
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject extras = new JSONObject();
                try {
                    // "audio" for the audio pass, otherwise "video"; the game tag is never sent as
                    // a sync filter.
                    extras.put("tag",syncType.equals(SyncType.AUDIO) ? TAG_AUDIO : TAG_VIDEO);
                } catch (JSONException e) {
                    LOG.error("Error adding tag to json");
                    callback.onError();
                    return;
                }

                if (favoritesTransferV1 == null) {
                    favoritesTransferV1 = pairingManager.getPairing().getFavoritesTransfer();
                }
                if (favoritesTransferV1 == null) {
                    callback.onError();
                    return;
                }

                // The seat answers asynchronously, so the callbacks below run on the thread the
                // transfer delivers them on.
                favoritesTransferV1.requestAllItemsFromSeat(extras, new FavoritesTransferV1.FavoritesTransferListener() {
                    @Override
                    public void onFavoritesTransferError(final Error error) {
                        if (error != null) {
                            LOG.error("Error pulling items from seat={}", error.name());
                        } else {
                            LOG.error("Error pulling items from seat");
                        }
                        // This error path calls the callback directly, whereas the push outcome
                        // below is posted through uiExecutor.
                        callback.onError();
                    }

                    @Override
                    public void onFavoritesTransferSuccess(final JSONObject result) {
                        LOG.debug("Items from seat={}", result);
                        try {
                            JSONObject resObject;
                            // seat_favorites_list is accepted either as an embedded object or as a
                            // string holding JSON, which is parsed here.
                            if (result.get("seat_favorites_list") instanceof JSONObject) {
                                resObject = (JSONObject) result.get("seat_favorites_list");
                            } else {
                                String jsonInnerData = result.getString("seat_favorites_list");
                                resObject = new JSONObject(jsonInnerData);
                            }
                            JSONArray data = resObject.getJSONArray("data");
                            FavoritesListV1 seatlist = new FavoritesListV1(data);
                            // 1) Get seatlist
                            // 2) Add Audio/Playlist items not currently in the local list
                            // 3) Add all Video Items not currently in the local list
                            for (FavoriteItem item : seatlist.getItems()) {
                                // Unknown URIs are skipped and songs are handled only in the audio
                                // pass; all other media goes to the import branch in both passes,
                                // so the audio pass also imports video items.
                                Media m = mediaDao.getMediaDetail(item.getmMediaUri());
                                if (m == null) {
                                    // Skip
                                } else if (m instanceof MusicSong) {
                                    if (syncType.equals(SyncType.NON_AUDIO)) {
                                        // Ignore
                                    } else if (!audioPlaylistManager.contains(m)) {
                                        audioPlaylistManager.addToPlaylist((MusicSong) m, new AudioPlaylistManager.PlaylistAddCallback() {
                                            @Override
                                            public void onAdded() {
                                            }
                                        }, false);
                                    }
                                } else {
                                    // requestFavorited answers synchronously, or for an
                                    // inline-mode season later via uiExecutor, so a store write
                                    // may land after the push below has started.
                                    requestFavorited(m, new IsFavoriteCallback() {
                                        @Override
                                        public void isFavorite(boolean isFavorited) {
                                            if (!isFavorited) {
                                                favoritesStore.add(m);

                                                /**
                                                 * This CAN be forcefully notified for every new item discovered since
                                                 * it is only adding items.
                                                 */
                                                notifyChange();
                                            }
                                        }
                                    });
                                }
                            }

                            //Push the items to the seatback
                            FavoritesListV1 favorites = getItemsToPush(seatlist, syncType);
                            // The push list is derived from the seat list fetched above, not from
                            // anything imported in this pass.
                            JSONArray itemsToPush = favorites.toSerializedData();
                            // Reuses the same extras, so the push carries the same tag as the
                            // pull.
                            favoritesTransferV1.requestAddItemsToSeat(itemsToPush, extras, new FavoritesTransferV1.FavoritesTransferListener() {
                                @Override
                                public void onFavoritesTransferSuccess(final JSONObject result) {
                                    LOG.debug("Successfully pacm_synced!");
                                    uiExecutor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess();
                                        }
                                    });
                                }

                                @Override
                                public void onFavoritesTransferError(final Error error) {
                                    LOG.error("Error pushing during full pacm_sync={}", error.name());
                                    uiExecutor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onError();
                                        }
                                    });
                                }
                            });
                            // Notifies on the transfer callback thread, once the imports have been
                            // requested.
                            notifyChange();
                        } catch (JSONException e) {
                            LOG.error("Error pushing during full pacm_sync", e);
                            // A parse failure skips the push entirely and reports an error.
                            callback.onError();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends a one-item add or remove without waiting for it; the result is only logged, and the
     * local store is not changed on failure.
     */
    private void toggleFavoriteOnSeatback(Media item, boolean isFavorite) {
        if (favoritesTransferV1 == null) {
            favoritesTransferV1 = pairingManager.getPairing().getFavoritesTransfer();
        }
        if (favoritesTransferV1 == null) {
            return;
        }

        FavoritesListV1 list = new FavoritesListV1(context);
        // Fallback tag priority is audio, then game, then video; getFavoriteItem still prefers the
        // media's content subtype when present.
        FavoriteItem favoriteItem = getFavoriteItem(item, MediaTypeUtils.isAudio(item) ? TAG_AUDIO : (item instanceof Game ? TAG_GAME : TAG_VIDEO));
        list.add(favoriteItem);
        if (isFavorite) {
            // Null extras: no tag filter accompanies a single-item change.
            favoritesTransferV1.requestAddItemsToSeat(list.toSerializedData(), null, new FavoritesTransferV1.FavoritesTransferListener() {
                @Override
                public void onFavoritesTransferSuccess(JSONObject result) {
                    LOG.debug("Sending a favorite to tthe seat was a success");
                }

                @Override
                public void onFavoritesTransferError(Error error) {
                    LOG.error("Error sending a favorite to seat. Error={}", error.getErrorMessage());
                }
            });
        } else {
            favoritesTransferV1.requestRemoveItemsFromSeat(list.toSerializedData(), null, new FavoritesTransferV1.FavoritesTransferListener() {
                @Override
                public void onFavoritesTransferSuccess(JSONObject result) {
                    LOG.debug("Removing a favorite was a success");
                }

                @Override
                public void onFavoritesTransferError(Error error) {
                    LOG.error("Error removing a favorite from seat. Error={}", error.getErrorMessage());
                }
            });
        }
    }

    /**
     * Reports whether any favorites exist on the seat or locally; it falls back to local state
     * alone when there is no channel, on a transfer error or on a parse failure.
     */
    public void checkAudioAndVideoFavorites(final CheckFavoritesCallback checkFavoritesCallback) {
        if (favoritesTransferV1 == null) {
            favoritesTransferV1 = pairingManager.getPairing().getFavoritesTransfer();
        }
        if (favoritesTransferV1 == null) {
            checkFavoritesCallback.onFavoritesCheck(hasLocalAudioVideoFavorites());
            return;
        }

        // Null extras, so the request carries no audio or video tag.
        favoritesTransferV1.requestAllItemsFromSeat(null, new FavoritesTransferV1.FavoritesTransferListener() {
            @Override
            public void onFavoritesTransferSuccess(JSONObject result) {
                JSONObject resObject = null;
                try {
                    if (result.get("seat_favorites_list") instanceof JSONObject) {
                        resObject = (JSONObject) result.get("seat_favorites_list");
                    } else {
                        String jsonInnerData = result.getString("seat_favorites_list");
                        resObject = new JSONObject(jsonInnerData);
                    }

                    JSONArray list = resObject.getJSONArray("data");
                    // Example: empty seat list, empty store, playlist of 2 tracks gives true via
                    // the local check.
                    checkFavoritesCallback.onFavoritesCheck(list.length() > 0 || hasLocalAudioVideoFavorites());
                } catch (JSONException e) {
                    e.printStackTrace();
                    checkFavoritesCallback.onFavoritesCheck(hasLocalAudioVideoFavorites());
                }
            }

            @Override
            public void onFavoritesTransferError(Error error) {
                LOG.debug("error={}", error.name());
                checkFavoritesCallback.onFavoritesCheck(hasLocalAudioVideoFavorites());
            }
        });
    }

    public boolean hasTracksInPlaylist() {
        return (audioPlaylistManager.getItemCount() > 0);
    }

    /**
     * True if the store holds a favorite of any type or the playlist has at least one track.
     */
    private boolean hasLocalAudioVideoFavorites() {
        return (favoritesStore.getFavorites().size() > 0 || audioPlaylistManager.getItemCount() > 0);
    }

    /**
     * Generates the list of favorites to push to the seatback.
     * It skips the item if it is already on the seat.
     */
    private FavoritesListV1 getItemsToPush(FavoritesListV1 seatlist, SyncType syncType) {
        // The audio pass fills this list from playlist items and the non-audio pass from store
        // favorites, in each case only where the URI is absent from the seat list.
        FavoritesListV1 favoritesToPush = new FavoritesListV1(context);

        List<String> missingItems = new ArrayList<>();

        // Each playlist URI is compared against the seat URIs by linear scan, costing playlist
        // size times seat size comparisons.
        if (syncType.equals(SyncType.AUDIO)) {
            // Collect playlist items missing from the seat list
            List<PlaylistItem> playlistItems = audioPlaylistManager.getPlaylistItems();
            for (PlaylistItem item : playlistItems) {
                boolean missing = true;
                for (FavoriteItem r : seatlist.getItems()) {
                    if (r.getmMediaUri().equals(item.getMedia().getMediaUri())) {
                        missing = false;
                        break;
                    }
                }

                if (missing) {
                    missingItems.add(item.getMedia().getMediaUri());
                }
            }

            // Missing URIs are resolved back to media so their content type and subtype can be
            // read.
            List<Media> mediaList = mediaDao.getMediaDetailList(missingItems);
            for (Media media : mediaList) {
                FavoriteItem favoriteItem = new FavoriteItem(media.getMediaUri());

                //Update Content Type
                favoriteItem.setContentType(media.getContentType());

                // Update tag w/ new content subtype
                if (media.getContentSubtype() != null) {
                    // Unlike getFavoriteItem, audio items are built here without a parent URI.
                    favoriteItem.setTag(media.getContentSubtype());
                } else {
                    favoriteItem.setTag(TAG_AUDIO);
                }
                favoritesToPush.add(favoriteItem);
            }
        }

        // Only types listed in configured categories are pushed; store favorites of other types
        // stay local.
        if (syncType.equals(SyncType.NON_AUDIO)) {
            // Import the local favorites into seatback favorite list
            List<FavoritesConfiguration.FavoritesCategory> categories = favoritesConfiguration.getFavoriteCategories();
            for (FavoritesConfiguration.FavoritesCategory category : categories) {
                for (FavoritesConfiguration.Type favoriteType : category.getFavoriteTypes()) {
                    // missingItems is shared and cleared per type, so each DAO lookup gets only
                    // that type's missing URIs.
                    missingItems.clear();
                    List<Media> favorites = favoritesStore.getFavorites(favoriteType);
                    for (Media favorite : favorites) {
                        boolean missing = true;
                        for (FavoriteItem r : seatlist.getItems()) {
                            if (r.getmMediaUri().equals(favorite.getMediaUri())) {
                                missing = false;
                                break;
                            }
                        }
                        if (missing) {
                            missingItems.add(favorite.getMediaUri());
                        }
                    }

                    // One batched DAO lookup per configured type.
                    List<Media> mediaList = mediaDao.getMediaDetailList(missingItems);
                    for (Media media : mediaList) {
                        // Use the Media Type to determine the tag to save for seatback
                        favoritesToPush.add(getFavoriteItem(media,(media instanceof Game) ? TAG_GAME : TAG_VIDEO));
                    }
                }
            }

        }

        return favoritesToPush;
    }

    /**
     * Builds the wire form of one favorite: URI, content type, tag, and for episodes the parent
     * season URI.
     */
    private FavoriteItem getFavoriteItem(Media item, String tag) {
        FavoriteItem favoriteItem = new FavoriteItem(item.getMediaUri());
        //Update Content Type
        favoriteItem.setContentType(item.getContentType());
        // A non-null content subtype replaces the given tag.
        if (item.getContentSubtype() != null) {
            // Update tag w/ new content subtype
            favoriteItem.setTag(item.getContentSubtype());
        } else {
            favoriteItem.setTag(tag);
        }

        // Add Parent Media Uri field if available
        if (hasParentURI(item)) {
            // Lets the seat know which season an episode belongs to.
            TVEpisode episode = (TVEpisode) item;
            favoriteItem.setParentMediaUri(episode.getParentMediaUri());
        }
        return favoriteItem;
    }

    /**
     * Checks if the media item is an instance of TVEpisode
     * and does have a parent uri
     */
    private boolean hasParentURI(Media item) {
        // A null or empty parent URI both count as absent.
        if (item instanceof TVEpisode) {
            TVEpisode episode = (TVEpisode) item;
            return episode.getParentMediaUri() != null && !episode.getParentMediaUri().isEmpty();
        }

        return false;
    }

    /**
     * The store is snapshotted on the calling thread, so two items with the same URI in one
     * message are both added, since the snapshot never sees the first add.
     */
    public void addFavoritesByItems(final Collection<AddFavoritesMessage.Item> items) {
        final List<Media> existingFavorites = favoritesStore.getFavorites();
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (AddFavoritesMessage.Item item : items) {
                    final Media media = mediaDao.getMediaDetail(item.mediaUri);
                    if (media != null) {
                        // Only an exact MusicSong goes to the playlist; subclasses fall through to
                        // the store path.
                        if (media.getClass().equals(MusicSong.class)) {
                            MusicSong song = (MusicSong) media;
                            if (!audioPlaylistManager.contains(song)) {
                                audioPlaylistManager.addToPlaylist(song, new AudioPlaylistManager.PlaylistAddCallback() {
                                    @Override
                                    public void onAdded() {
                                    }
                                }, false);
                            }
                        } else {
                            boolean skip = false;
                            for (Media favorite : existingFavorites) {
                                // Duplicates are detected by media URI rather than object
                                // equality.
                                if (favorite.getMediaUri().equals(media.getMediaUri())) {
                                    LOG.debug("Skipping favorite: "+media);
                                    skip = true;
                                    break;
                                }
                            }
                            if (!skip) {
                                uiExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        LOG.debug("Adding favorite: "+media);
                                        // Each store write and its notification is posted to
                                        // uiExecutor separately.
                                        favoritesStore.add(media);
                                        notifyChange();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Used by save and remove to decide between storing the season itself and expanding it into
     * its episodes.
     */
    public static boolean shouldSaveChildEpisodes(Media media, AppConfiguration configuration) {
        return media instanceof TVSeason && configuration.favoriteTVEpisodeInline() && !configuration.favoriteTVSeason();
    }

    /**
     * No-op unless paired; sends the song as a one-item add whose result is only logged.
     */
    public void sendPlaylistItemToSeatBack(MusicSong song) {
        if (pairingManager.isPaired()) {
            FavoritesListV1 list = new FavoritesListV1(context);
            // Falls back to the audio tag when the song has no content subtype.
            list.add(getFavoriteItem(song,TAG_AUDIO));
            if (favoritesTransferV1 == null) {
                favoritesTransferV1 = pairingManager.getPairing().getFavoritesTransfer();
            }
            if (favoritesTransferV1 == null) {
                return;
            }
            favoritesTransferV1.requestAddItemsToSeat(list.toSerializedData(), null, new FavoritesTransferV1.FavoritesTransferListener() {
                @Override
                public void onFavoritesTransferSuccess(JSONObject result) {
                    LOG.debug("Successfully pacm_synced!");
                }

                @Override
                public void onFavoritesTransferError(Error error) {
                    LOG.error("Error pushing during full pacm_sync={}", error.name());
                }
            });
        }
    }

    public void removePlaylistItemFromSeatBack(MusicSong song) {
        // Wraps the song in a one-element list so a single and a batch removal share one path.
        removePlaylistItemsFromSeatback(Collections.singletonList((Media)song));
    }

    /**
     * No-op unless paired; all given items go to the seat in one remove request, each tagged audio
     * unless it has a subtype.
     */
    public void removePlaylistItemsFromSeatback(List<Media> item) {
        if (pairingManager.isPaired()) {
            FavoritesListV1 list = new FavoritesListV1(context);
            for (Media m : item) {
                list.add(getFavoriteItem(m,TAG_AUDIO));
            }
            if (favoritesTransferV1 == null) {
                favoritesTransferV1 = pairingManager.getPairing().getFavoritesTransfer();
            }
            favoritesTransferV1.requestRemoveItemsFromSeat(list.toSerializedData(), null, new FavoritesTransferV1.FavoritesTransferListener() {
                @Override
                public void onFavoritesTransferSuccess(JSONObject result) {
                    LOG.debug("Removing a favorite was a success");
                }

                @Override
                public void onFavoritesTransferError(Error error) {
                    LOG.error("Error removing a favorite from seat. Error={}", error.getErrorMessage());
                }
            });
        }
    }

    /**
     * True if any configured category matches the item; a null category list gives false.
     */
    public boolean isFavoritable(Media item) {
        if (favoritesConfiguration.getFavoriteCategories() != null) {
            for (FavoritesConfiguration.FavoritesCategory category : favoritesConfiguration.getFavoriteCategories()) {
                if (category.matchesMediaClass(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Signalled after local favorites or the playlist change.
     */
    public interface ChangeListener {
        void onChange();
    }

    /**
     * Answer to requestFavorited; may arrive synchronously or later via uiExecutor.
     */
    public interface IsFavoriteCallback {
        void isFavorite(boolean isFavorite);
    }

    /**
     * hasFavorites is true when the seat or local state holds anything.
     */
    public interface CheckFavoritesCallback {
        void onFavoritesCheck(boolean hasFavorites);
    }

    /**
     * onSuccess arrives via uiExecutor, while onError can arrive on the background or transfer
     * thread.
     */
    public interface SyncCallback {
        void onSuccess();
        void onError();
    }

    /**
     * May be invoked synchronously or later via uiExecutor, depending on configuration.
     */
    public interface FavoritesRequestCallback {
        void onFavoritesReceived(List<Media> media);
    }

    /**
     * Pairs a string id with the media class it names, e.g. TV_EPISODE pairs "tv_episode" with
     * TVEpisode.
     */
    public enum Type {
        AUDIOBOOK("audiobook", Audiobook.class),
        MOVIE("movie", Movie.class),
        TV_SEASON("tv_season", TVSeason.class),
        TV_EPISODE("tv_episode", TVEpisode.class),
        MUSIC_ALBUM("music_album", MusicAlbum.class),
        RADIO_CATEGORY("radio_category", RadioCategory.class),
        LIVE_TV_SHOW("live_tv_show", LiveTVShow.class),
        GAME("game",Game.class);

        public final String id;
        public final Class<? extends BaseMedia> clazz;

        Type(String id, Class<? extends BaseMedia> clazz) {
            this.id = id;
            this.clazz = clazz;
        }
    }

    /**
     * Chooses which half of a sync runs and which tag goes into the request extras.
     */
    private enum SyncType {
        /**
         * Only syncs Audio Playlist
         */
        AUDIO,

        /**
         * Syncs everything BUT audio
         */
        NON_AUDIO
    }
}
