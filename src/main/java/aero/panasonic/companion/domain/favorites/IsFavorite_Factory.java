/*
 * Supplies IsFavorite objects built from a FavoritesDao, a Jackson ObjectMapper, a
 * ShouldFavoriteTvEpisodes and a MediaDao. The constructor and create store the four providers
 * without calling them. get() forwards them to provideInstance, which resolves each in that order
 * on every call and returns a new IsFavorite. newIsFavorite does the same construction from
 * objects the caller supplies.
 */
package aero.panasonic.companion.domain.favorites;

import aero.panasonic.companion.model.favorites.v2.FavoritesDao;
import aero.panasonic.companion.model.media.dao.MediaDao;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsFavorite_Factory implements Factory<IsFavorite> {
  private final Provider<FavoritesDao> favoritesDaoProvider;

  private final Provider<ObjectMapper> mapperProvider;

  /**
   * Provides the ShouldFavoriteTvEpisodes object, a dependency that AddFavorite_Factory and
   * RemoveFavorite_Factory also take.
   */
  private final Provider<ShouldFavoriteTvEpisodes> shouldFavoriteTvEpisodesProvider;

  private final Provider<MediaDao> mediaDaoProvider;

  public IsFavorite_Factory(Provider<FavoritesDao> favoritesDaoProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<ShouldFavoriteTvEpisodes> shouldFavoriteTvEpisodesProvider,
      Provider<MediaDao> mediaDaoProvider) {
    this.favoritesDaoProvider = favoritesDaoProvider;
    this.mapperProvider = mapperProvider;
    this.shouldFavoriteTvEpisodesProvider = shouldFavoriteTvEpisodesProvider;
    this.mediaDaoProvider = mediaDaoProvider;
  }

  @Override
  public IsFavorite get() {
    return provideInstance(favoritesDaoProvider, mapperProvider, shouldFavoriteTvEpisodesProvider, mediaDaoProvider);
  }

  public static IsFavorite provideInstance(Provider<FavoritesDao> favoritesDaoProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<ShouldFavoriteTvEpisodes> shouldFavoriteTvEpisodesProvider,
      Provider<MediaDao> mediaDaoProvider) {
    // Argument order is the favorites DAO, the mapper, the TV-episode rule, then the media DAO, as
    // the IsFavorite constructor expects.
    return new IsFavorite(favoritesDaoProvider.get(), mapperProvider.get(), shouldFavoriteTvEpisodesProvider.get(), mediaDaoProvider.get());
  }

  public static IsFavorite_Factory create(Provider<FavoritesDao> favoritesDaoProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<ShouldFavoriteTvEpisodes> shouldFavoriteTvEpisodesProvider,
      Provider<MediaDao> mediaDaoProvider) {
    return new IsFavorite_Factory(favoritesDaoProvider, mapperProvider, shouldFavoriteTvEpisodesProvider, mediaDaoProvider);
  }

  /**
   * Same construction as provideInstance, but from four objects already resolved by the caller.
   */
  public static IsFavorite newIsFavorite(FavoritesDao favoritesDao, ObjectMapper mapper,
      ShouldFavoriteTvEpisodes shouldFavoriteTvEpisodes, MediaDao mediaDao) {
    return new IsFavorite(favoritesDao, mapper, shouldFavoriteTvEpisodes, mediaDao);
  }
}
