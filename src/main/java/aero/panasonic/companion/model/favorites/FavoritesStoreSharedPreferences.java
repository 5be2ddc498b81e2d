/*
 * Persists favorite media as one JSON string in a private SharedPreferences file, using Jackson.
 * The constructor loads the saved list; add and remove change the in-memory list and then rewrite
 * the whole string through save. Each Favorite keeps the media URI as its key, the rating code,
 * the media's own JSON and its FavoritesConfiguration type, so reads can filter by rating and type
 * and rebuild a media object of the matching class. Keys compare ignoring case in every lookup.
 */
package aero.panasonic.companion.model.favorites;

import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.filter.FilterManager;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.view.config.FavoritesConfiguration;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class FavoritesStoreSharedPreferences implements FavoritesStore {

    private static final String FAVORITES_PREFERENCES = "FAVORITES_PREFERENCES";
    private static final String FAVORITES_PREFERENCES_STRING = "FAVORITES_PREFERENCES_STRING";
    private static final Logger LOG = LoggerFactory.getLogger(FavoritesStoreSharedPreferences.class);

    private ObjectMapper mapper;
    private FilterManager filterManager;
    private Context context;
    /**
     * In-memory copy of what is stored; reads use it, and every change is written back whole.
     */
    private List<Favorite> favoriteList;

    @Inject
    public FavoritesStoreSharedPreferences(ObjectMapper mapper, FilterManager filterManager, Context context) {
        this.mapper = mapper;
        this.filterManager = filterManager;
        this.context = context;
        this.favoriteList = new ArrayList<>();

        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(FAVORITES_PREFERENCES, Context.MODE_PRIVATE);
            // No saved string leaves the empty list in place.
            String data = sharedPreferences.getString(FAVORITES_PREFERENCES_STRING, null);
            if (data != null) {
                this.favoriteList = mapper.readValue(data, new TypeReference<List<Favorite>>() {
                });
            }
        } catch (IOException e) {
            // A string that cannot be parsed is only logged; the store starts empty, and the next
            // save overwrites the old data.
            LOG.error("Error loading favorites from shared preferences.");
        }
    }

    @Override
    public void add(Media mediaObject) {
        try {
            if (!isFavorite(mediaObject)) {
                // The media is serialized now, so later reads rebuild it from this JSON rather
                // than from a live object.
                Favorite favorite = new Favorite(mediaObject, mapper.writeValueAsString(mediaObject));
                favoriteList.add(favorite);
                save();
            } else {
                LOG.debug("Already have this item saved as favorite.");
            }

        } catch (JsonProcessingException e) {
            LOG.error("ERROR: An error occurred when attempting to parse new favorite for saving.");
        }
    }

    private void save() {
        try {
            String data = mapper.writeValueAsString(this.favoriteList);
            SharedPreferences sharedPreferences = context.getSharedPreferences(FAVORITES_PREFERENCES, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(FAVORITES_PREFERENCES_STRING, data);
            // apply writes asynchronously, so save returns before the data reaches disk.
            editor.apply();
        } catch (JsonProcessingException e) {
            LOG.error("ERROR: An error occurred when trying to add favorites to disk.", e);
        } catch (OutOfMemoryError e) {
            // Drop the most recent favorite and try saving again.
            favoriteList.remove(favoriteList.size() - 1);
            // Each further OutOfMemoryError repeats this with one entry fewer.
            save();
        }
    }

    @Override
    public void remove(Media mediaObject) {
        for (Iterator<Favorite> iterator = favoriteList.iterator(); iterator.hasNext(); ) {
            Favorite favorite = iterator.next();
            // Every entry whose key matches, ignoring case, is removed, and save runs even when
            // none matched.
            if (favorite.getKey().equalsIgnoreCase(mediaObject.getMediaUri())) {
                iterator.remove();
            }
        }
        save();
    }

    @Override
    public List<aero.panasonic.companion.model.media.Media> getFavorites(FavoritesConfiguration.Type type) {
        List<aero.panasonic.companion.model.media.Media> mediaList = new ArrayList<>();
        try {
            for (Favorite favorite : favoriteList) {
                // Entries the FilterManager rejects by rating code are left out; each kept entry
                // is rebuilt as type.clazz from its stored JSON.
                if (favorite.getType() == type && !filterManager.shouldFilter(favorite.ratingCode)) {
                    mediaList.add(mapper.readValue(favorite.getData(), type.clazz));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mediaList;
    }

    @Override
    public List<aero.panasonic.companion.model.media.Media> getFavorites() {
        List<aero.panasonic.companion.model.media.Media> mediaList = new ArrayList<>();
        // Results are grouped by type in the enum's declaration order, not in the order they were
        // added.
        for (FavoritesConfiguration.Type type : FavoritesConfiguration.Type.values()) {
            mediaList.addAll(getFavorites(type));
        }
        return mediaList;
    }

    @Override
    public boolean isFavorite(Media media) {
        for (Favorite favorite : favoriteList) {
            // URIs that differ only in case count as the same favorite.
            if (favorite.getKey().equalsIgnoreCase(media.getMediaUri())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Jackson bean for one stored favorite; the no-argument constructor and setters let it be read
     * back from JSON.
     */
    private static class Favorite {
        private String key;
        private int ratingCode;
        private String mediaObjectString;
        private FavoritesConfiguration.Type type;

        public Favorite() { }

        public Favorite(Media media, String mediaObjectString) {
            key = media.getMediaUri();
            ratingCode = media.getRatingCode();
            this.mediaObjectString = mediaObjectString;
            for (FavoritesConfiguration.Type type : FavoritesConfiguration.Type.values()) {
                // The match is on the exact class, so for a subclass of a configured class type
                // stays null, and getFavorites(type) never returns that entry.
                if (type.clazz.equals(media.getClass())) {
                    this.type = type;
                    break;
                }
            }
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getRatingCode() {
            return ratingCode;
        }

        public FavoritesConfiguration.Type getType() {
            return type;
        }

        public void setType(FavoritesConfiguration.Type type) {
            this.type = type;
        }

        public String getData() {
            return mediaObjectString;
        }

        public void setData(String mediaObjectString) {
            this.mediaObjectString = mediaObjectString;
        }

        public boolean shouldFilter(FilterOption filterThreshold) {
            // An empty threshold never filters; otherwise a rating code above the threshold code
            // is filtered, so threshold code 3 hides rating 4 but keeps rating 3.
            return !filterThreshold.isEmpty() && ratingCode > filterThreshold.getCode();
        }

        @Override
        public boolean equals(Object obj) {
            // Two entries are equal when their keys match ignoring case.
            return getClass() == obj.getClass() && (obj == this || ((Favorite) obj).getKey().equalsIgnoreCase(key));
        }
    }

}
