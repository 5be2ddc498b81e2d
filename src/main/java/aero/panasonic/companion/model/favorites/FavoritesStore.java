/*
 * Contract for keeping media as favorites: add, remove, a membership check, and reads of either
 * one FavoritesConfiguration type or all types.
 */
package aero.panasonic.companion.model.favorites;

import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.view.config.FavoritesConfiguration;

import java.util.List;

@Deprecated
public interface FavoritesStore {
    void add(Media mediaObject);

    void remove(Media mediaObject);

    /**
     * Filtering by type is part of the contract; the no-argument form below covers every type.
     */
    List<aero.panasonic.companion.model.media.Media> getFavorites(FavoritesConfiguration.Type type);

    List<aero.panasonic.companion.model.media.Media> getFavorites();

    boolean isFavorite(Media media);
}
