/*
 * Creates GetFavoritesForCategory objects, which depend on a FavoritesDao, a MediaDao and a
 * Jackson ObjectMapper. The constructor or create keeps the three providers, and they are first
 * called in provideInstance, reached through get(). Each get() thus resolves all three and returns
 * a new GetFavoritesForCategory. newGetFavoritesForCategory constructs one from objects supplied
 * directly.
 */
package aero.panasonic.companion.domain.favorites;

import aero.panasonic.companion.model.favorites.v2.FavoritesDao;
import aero.panasonic.companion.model.media.dao.MediaDao;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFavoritesForCategory_Factory implements Factory<GetFavoritesForCategory> {
  private final Provider<FavoritesDao> favoritesDaoProvider;

  /**
   * Source of the media DAO, the one dependency here that GetAllFavorites_Factory and the local
   * add and delete factories do not take.
   */
  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public GetFavoritesForCategory_Factory(Provider<FavoritesDao> favoritesDaoProvider,
      Provider<MediaDao> mediaDaoProvider, Provider<ObjectMapper> mapperProvider) {
    this.favoritesDaoProvider = favoritesDaoProvider;
    this.mediaDaoProvider = mediaDaoProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetFavoritesForCategory get() {
    return provideInstance(favoritesDaoProvider, mediaDaoProvider, mapperProvider);
  }

  public static GetFavoritesForCategory provideInstance(
      Provider<FavoritesDao> favoritesDaoProvider, Provider<MediaDao> mediaDaoProvider,
      Provider<ObjectMapper> mapperProvider) {
    // Order is the favorites DAO, the media DAO, then the mapper, matching the constructor.
    return new GetFavoritesForCategory(favoritesDaoProvider.get(), mediaDaoProvider.get(), mapperProvider.get());
  }

  public static GetFavoritesForCategory_Factory create(Provider<FavoritesDao> favoritesDaoProvider,
      Provider<MediaDao> mediaDaoProvider, Provider<ObjectMapper> mapperProvider) {
    return new GetFavoritesForCategory_Factory(favoritesDaoProvider, mediaDaoProvider, mapperProvider);
  }

  public static GetFavoritesForCategory newGetFavoritesForCategory(FavoritesDao favoritesDao,
      MediaDao mediaDao, ObjectMapper mapper) {
    return new GetFavoritesForCategory(favoritesDao, mediaDao, mapper);
  }
}
