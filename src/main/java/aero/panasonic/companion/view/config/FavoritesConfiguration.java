/*
 * Groups favorites into titled categories. Each category pairs a title source with one or more
 * media types, and each type maps a string id to a media model class. The category turns its types
 * into an array of classes in the constructor, so that matchesMediaClass can test a media object
 * by its exact runtime class. The outer class only hands back the category list it was given.
 */
package aero.panasonic.companion.view.config;

import aero.panasonic.companion.model.media.Audiobook;
import aero.panasonic.companion.model.media.BaseMedia;
import aero.panasonic.companion.model.media.Game;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.model.media.MusicAlbum;
import aero.panasonic.companion.model.media.RadioCategory;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.media.TVSeason;
import aero.panasonic.companion.model.media.livetv.LiveTVShow;
import aero.panasonic.companion.view.stringresolver.ResourceStringSource;
import aero.panasonic.companion.view.stringresolver.StringSource;

import androidx.annotation.StringRes;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class FavoritesConfiguration {

    private final List<FavoritesCategory> categories;

    public FavoritesConfiguration(List<FavoritesCategory> categories) {
        this.categories = categories;
    }

    public List<FavoritesCategory> getFavoriteCategories() {
        return categories;
    }

    /**
     * Each id is the constant's name in lower case, for example TV_SEASON has the id tv_season.
     * clazz is the class an item must have exactly to count as this type.
     */
    public enum Type {
        AUDIOBOOK("audiobook", Audiobook.class),
        MOVIE("movie", Movie.class),
        TV_SEASON("tv_season", TVSeason.class),
        TV_EPISODE("tv_episode", TVEpisode.class),
        MUSIC_ALBUM("music_album", MusicAlbum.class),
        RADIO_CATEGORY("radio_category", RadioCategory.class),
        LIVE_TV_SHOW("live_tv_show", LiveTVShow.class),
        GAME("game", Game.class);

        public final String id;
        public final Class<? extends BaseMedia> clazz;

        Type(String id, Class<? extends BaseMedia> clazz) {
            this.id = id;
            this.clazz = clazz;
        }
    }

    public static class FavoritesCategory implements Serializable {

        private final StringSource title;

        @JsonProperty("favoriteTypes")
        private final Type[] favoriteTypes;

        /**
         * Derived from favoriteTypes in the constructor and kept out of JSON by JsonIgnore, so it
         * is never read from or written to the serialized form.
         */
        @JsonIgnore
        private Class[] mediaClasses;

        public FavoritesCategory(StringSource title, Type... types) {
            this.title = title;
            this.favoriteTypes = types;
            // Builds one class per type, in the same order. For example, MOVIE and GAME give
            // Movie.class and Game.class. With no types the array is empty and no media matches. A
            // repeated type just repeats its class.
            mediaClasses = new Class[types.length];
            for (int i = 0; i < types.length; i++) {
                mediaClasses[i] = types[i].clazz;
            }
        }

        public FavoritesCategory(@StringRes int titleResId, Type... types) {
            this(new ResourceStringSource(titleResId), types);
        }

        public StringSource getTitle() {
            return title;
        }

        /**
         * Uses exact class equality, not instanceof, so a subclass of Movie does not match a MOVIE
         * category. It returns true at the first equal class and false if none is equal. A null
         * media throws, because getClass is called on it.
         */
        public boolean matchesMediaClass(Media media) {
            for (Class mediaClass : mediaClasses) {
                if (media.getClass().equals(mediaClass)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the stored array itself, not a copy.
         */
        public Type[] getFavoriteTypes() {
            return this.favoriteTypes;
        }
    }
}
