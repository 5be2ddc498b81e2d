/*
 * Dagger factory for FavoritesChanges; it keeps a provider of GetAllFavorites and passes one value
 * from it to the constructor on each get.
 */
package aero.panasonic.companion.model.favorites;

import aero.panasonic.companion.domain.favorites.GetAllFavorites;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesChanges_Factory implements Factory<FavoritesChanges> {
  private final Provider<GetAllFavorites> getAllFavoritesProvider;

  public FavoritesChanges_Factory(Provider<GetAllFavorites> getAllFavoritesProvider) {
    this.getAllFavoritesProvider = getAllFavoritesProvider;
  }

  @Override
  public FavoritesChanges get() {
    return provideInstance(getAllFavoritesProvider);
  }

  public static FavoritesChanges provideInstance(
      Provider<GetAllFavorites> getAllFavoritesProvider) {
    return new FavoritesChanges(getAllFavoritesProvider.get());
  }

  /**
   * Each call builds a new factory around the given provider.
   */
  public static FavoritesChanges_Factory create(Provider<GetAllFavorites> getAllFavoritesProvider) {
    return new FavoritesChanges_Factory(getAllFavoritesProvider);
  }

  /**
   * Builds directly from a GetAllFavorites the caller already holds, without a provider.
   */
  public static FavoritesChanges newFavoritesChanges(GetAllFavorites getAllFavorites) {
    return new FavoritesChanges(getAllFavorites);
  }
}
