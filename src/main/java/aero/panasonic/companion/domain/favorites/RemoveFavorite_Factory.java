/*
 * Builds RemoveFavorite objects from a ShouldFavoriteTvEpisodes, a MediaDao and a RemoveFavorites.
 * The stored providers are first called in provideInstance, which get() delegates to, so each
 * get() returns a new RemoveFavorite. It mirrors AddFavorite_Factory but takes the two leading
 * dependencies in the opposite order and RemoveFavorites in place of AddFavorites.
 */
package aero.panasonic.companion.domain.favorites;

import aero.panasonic.companion.model.media.dao.MediaDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveFavorite_Factory implements Factory<RemoveFavorite> {
  private final Provider<ShouldFavoriteTvEpisodes> shouldFavoriteTvEpisodesProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  /**
   * Supplies the RemoveFavorites object that each RemoveFavorite receives as its third constructor
   * argument.
   */
  private final Provider<RemoveFavorites> removeFavoritesProvider;

  public RemoveFavorite_Factory(
      Provider<ShouldFavoriteTvEpisodes> shouldFavoriteTvEpisodesProvider,
      Provider<MediaDao> mediaDaoProvider, Provider<RemoveFavorites> removeFavoritesProvider) {
    this.shouldFavoriteTvEpisodesProvider = shouldFavoriteTvEpisodesProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.removeFavoritesProvider = removeFavoritesProvider;
  }

  @Override
  public RemoveFavorite get() {
    return provideInstance(shouldFavoriteTvEpisodesProvider, mediaDaoProvider, removeFavoritesProvider);
  }

  public static RemoveFavorite provideInstance(
      Provider<ShouldFavoriteTvEpisodes> shouldFavoriteTvEpisodesProvider,
      Provider<MediaDao> mediaDaoProvider, Provider<RemoveFavorites> removeFavoritesProvider) {
    return new RemoveFavorite(shouldFavoriteTvEpisodesProvider.get(), mediaDaoProvider.get(), removeFavoritesProvider.get());
  }

  public static RemoveFavorite_Factory create(
      Provider<ShouldFavoriteTvEpisodes> shouldFavoriteTvEpisodesProvider,
      Provider<MediaDao> mediaDaoProvider, Provider<RemoveFavorites> removeFavoritesProvider) {
    return new RemoveFavorite_Factory(shouldFavoriteTvEpisodesProvider, mediaDaoProvider, removeFavoritesProvider);
  }

  /**
   * Builds directly from three ready objects, in the same order as provideInstance.
   */
  public static RemoveFavorite newRemoveFavorite(ShouldFavoriteTvEpisodes shouldFavoriteTvEpisodes,
      MediaDao mediaDao, RemoveFavorites removeFavorites) {
    return new RemoveFavorite(shouldFavoriteTvEpisodes, mediaDao, removeFavorites);
  }
}
