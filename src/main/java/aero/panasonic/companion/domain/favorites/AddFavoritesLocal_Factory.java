/*
 * Supplies AddFavoritesLocal objects, each wired to a FavoritesDao and a Jackson ObjectMapper
 * taken from providers. The constructor and create keep the providers without calling them, so
 * both dependencies are looked up only when get() runs. Every get() yields a new
 * AddFavoritesLocal.
 */
package aero.panasonic.companion.domain.favorites;

import aero.panasonic.companion.model.favorites.v2.FavoritesDao;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFavoritesLocal_Factory implements Factory<AddFavoritesLocal> {
  private final Provider<FavoritesDao> favoritesDaoProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public AddFavoritesLocal_Factory(Provider<FavoritesDao> favoritesDaoProvider,
      Provider<ObjectMapper> mapperProvider) {
    this.favoritesDaoProvider = favoritesDaoProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public AddFavoritesLocal get() {
    return provideInstance(favoritesDaoProvider, mapperProvider);
  }

  public static AddFavoritesLocal provideInstance(Provider<FavoritesDao> favoritesDaoProvider,
      Provider<ObjectMapper> mapperProvider) {
    // favoritesDaoProvider is queried before mapperProvider, which matches the constructor's
    // parameter order.
    return new AddFavoritesLocal(favoritesDaoProvider.get(), mapperProvider.get());
  }

  public static AddFavoritesLocal_Factory create(Provider<FavoritesDao> favoritesDaoProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new AddFavoritesLocal_Factory(favoritesDaoProvider, mapperProvider);
  }

  /**
   * For callers that already hold the DAO and the mapper; no provider is involved.
   */
  public static AddFavoritesLocal newAddFavoritesLocal(FavoritesDao favoritesDao,
      ObjectMapper mapper) {
    return new AddFavoritesLocal(favoritesDao, mapper);
  }
}
