/*
 * Builds AddFavorite objects for Dagger from a MediaDao, a ShouldFavoriteTvEpisodes and an
 * AddFavorites, each taken from its provider. The constructor and create only store the three
 * providers, so nothing is resolved until get() runs. get() hands off to provideInstance, which
 * asks every provider again on each call and so yields a fresh AddFavorite each time.
 * newAddFavorite skips the providers for callers that already hold the three objects.
 */
package aero.panasonic.companion.domain.favorites;

import aero.panasonic.companion.model.media.dao.MediaDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFavorite_Factory implements Factory<AddFavorite> {
  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<ShouldFavoriteTvEpisodes> shouldFavoriteTvEpisodesProvider;

  private final Provider<AddFavorites> addFavoritesProvider;

  public AddFavorite_Factory(Provider<MediaDao> mediaDaoProvider,
      Provider<ShouldFavoriteTvEpisodes> shouldFavoriteTvEpisodesProvider,
      Provider<AddFavorites> addFavoritesProvider) {
    this.mediaDaoProvider = mediaDaoProvider;
    this.shouldFavoriteTvEpisodesProvider = shouldFavoriteTvEpisodesProvider;
    this.addFavoritesProvider = addFavoritesProvider;
  }

  @Override
  public AddFavorite get() {
    return provideInstance(mediaDaoProvider, shouldFavoriteTvEpisodesProvider,
        addFavoritesProvider);
  }

  public static AddFavorite provideInstance(Provider<MediaDao> mediaDaoProvider,
      Provider<ShouldFavoriteTvEpisodes> shouldFavoriteTvEpisodesProvider,
      Provider<AddFavorites> addFavoritesProvider) {
    // Arguments go in the AddFavorite constructor's order: the media DAO, then the TV-episode
    // rule, then the bulk AddFavorites. The providers are called left to right.
    return new AddFavorite(mediaDaoProvider.get(), shouldFavoriteTvEpisodesProvider.get(), addFavoritesProvider.get());
  }

  public static AddFavorite_Factory create(Provider<MediaDao> mediaDaoProvider,
      Provider<ShouldFavoriteTvEpisodes> shouldFavoriteTvEpisodesProvider,
      Provider<AddFavorites> addFavoritesProvider) {
    return new AddFavorite_Factory(mediaDaoProvider, shouldFavoriteTvEpisodesProvider, addFavoritesProvider);
  }

  public static AddFavorite newAddFavorite(MediaDao mediaDao,
      ShouldFavoriteTvEpisodes shouldFavoriteTvEpisodes, AddFavorites addFavorites) {
    return new AddFavorite(mediaDao, shouldFavoriteTvEpisodes, addFavorites);
  }
}
