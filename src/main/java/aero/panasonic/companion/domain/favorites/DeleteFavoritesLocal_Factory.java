/*
 * Supplies DeleteFavoritesLocal objects that work over a FavoritesDao and a Jackson ObjectMapper.
 * The constructor and create hold both providers untouched, and provideInstance calls them on
 * every get(). Each request therefore gives a new DeleteFavoritesLocal. newDeleteFavoritesLocal
 * accepts ready objects instead.
 */
package aero.panasonic.companion.domain.favorites;

import aero.panasonic.companion.model.favorites.v2.FavoritesDao;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteFavoritesLocal_Factory implements Factory<DeleteFavoritesLocal> {
  private final Provider<FavoritesDao> favoritesDaoProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public DeleteFavoritesLocal_Factory(Provider<FavoritesDao> favoritesDaoProvider,
      Provider<ObjectMapper> mapperProvider) {
    this.favoritesDaoProvider = favoritesDaoProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DeleteFavoritesLocal get() {
    return provideInstance(favoritesDaoProvider, mapperProvider);
  }

  public static DeleteFavoritesLocal provideInstance(
      Provider<FavoritesDao> favoritesDaoProvider, Provider<ObjectMapper> mapperProvider) {
    // The dependencies and their order match AddFavoritesLocal_Factory and
    // GetAllFavorites_Factory: the DAO first, the mapper second.
    return new DeleteFavoritesLocal(favoritesDaoProvider.get(), mapperProvider.get());
  }

  public static DeleteFavoritesLocal_Factory create(
      Provider<FavoritesDao> favoritesDaoProvider, Provider<ObjectMapper> mapperProvider) {
    return new DeleteFavoritesLocal_Factory(favoritesDaoProvider, mapperProvider);
  }

  public static DeleteFavoritesLocal newDeleteFavoritesLocal(FavoritesDao favoritesDao,
      ObjectMapper mapper) {
    return new DeleteFavoritesLocal(favoritesDao, mapper);
  }
}
