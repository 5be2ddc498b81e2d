/*
 * Builds FavoritesListPresenter objects from a GetFavoritesForCategory and a StringResolver. get()
 * delegates to provideInstance, which reads both providers and calls the constructor, so this
 * factory returns a new presenter on each get() and caches nothing itself. create wraps two
 * providers into a factory, while newFavoritesListPresenter takes ready values and skips the
 * providers entirely.
 */
package aero.panasonic.companion.view.favorites.v2;

import aero.panasonic.companion.domain.favorites.GetFavoritesForCategory;
import aero.panasonic.companion.view.stringresolver.StringResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesListPresenter_Factory implements Factory<FavoritesListPresenter> {
  private final Provider<GetFavoritesForCategory> getFavoritesForCategoryProvider;

  private final Provider<StringResolver> stringResolverProvider;

  public FavoritesListPresenter_Factory(
      Provider<GetFavoritesForCategory> getFavoritesForCategoryProvider,
      Provider<StringResolver> stringResolverProvider) {
    this.getFavoritesForCategoryProvider = getFavoritesForCategoryProvider;
    this.stringResolverProvider = stringResolverProvider;
  }

  @Override
  public FavoritesListPresenter get() {
    return provideInstance(getFavoritesForCategoryProvider, stringResolverProvider);
  }

  public static FavoritesListPresenter provideInstance(
      Provider<GetFavoritesForCategory> getFavoritesForCategoryProvider,
      Provider<StringResolver> stringResolverProvider) {
    // Both get() calls happen on every construction, and their results are passed in the
    // constructor's order: the GetFavoritesForCategory first, then the StringResolver.
    return new FavoritesListPresenter(getFavoritesForCategoryProvider.get(), stringResolverProvider.get());
  }

  public static FavoritesListPresenter_Factory create(
      Provider<GetFavoritesForCategory> getFavoritesForCategoryProvider,
      Provider<StringResolver> stringResolverProvider) {
    return new FavoritesListPresenter_Factory(getFavoritesForCategoryProvider, stringResolverProvider);
  }

  /**
   * Takes ready values instead of providers, so nothing is resolved here.
   */
  public static FavoritesListPresenter newFavoritesListPresenter(
      GetFavoritesForCategory getFavoritesForCategory, StringResolver stringResolver) {
    return new FavoritesListPresenter(getFavoritesForCategory, stringResolver);
  }
}
