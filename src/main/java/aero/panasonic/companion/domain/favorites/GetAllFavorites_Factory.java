/*
 * Produces GetAllFavorites objects, each given a FavoritesDao and a Jackson ObjectMapper. The
 * providers are stored without being called and are resolved in provideInstance on every get(), so
 * each request yields a new GetAllFavorites. GetLocalAndRemoteFavorites_Factory takes a
 * GetAllFavorites provider, so this type is one of its dependencies.
 */
package aero.panasonic.companion.domain.favorites;

import aero.panasonic.companion.model.favorites.v2.FavoritesDao;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllFavorites_Factory implements Factory<GetAllFavorites> {
  private final Provider<FavoritesDao> favoritesDaoProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public GetAllFavorites_Factory(Provider<FavoritesDao> favoritesDaoProvider,
      Provider<ObjectMapper> mapperProvider) {
    this.favoritesDaoProvider = favoritesDaoProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetAllFavorites get() {
    return provideInstance(favoritesDaoProvider, mapperProvider);
  }

  public static GetAllFavorites provideInstance(Provider<FavoritesDao> favoritesDaoProvider,
      Provider<ObjectMapper> mapperProvider) {
    // The DAO is resolved before the mapper, following the constructor's parameters.
    return new GetAllFavorites(favoritesDaoProvider.get(), mapperProvider.get());
  }

  public static GetAllFavorites_Factory create(Provider<FavoritesDao> favoritesDaoProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new GetAllFavorites_Factory(favoritesDaoProvider, mapperProvider);
  }

  /**
   * Builds directly from a DAO and a mapper already in hand.
   */
  public static GetAllFavorites newGetAllFavorites(FavoritesDao favoritesDao, ObjectMapper mapper) {
    return new GetAllFavorites(favoritesDao, mapper);
  }
}
