/*
 * Creates GetSearchResults objects for Dagger from four providers: GetSearchMedia, an IsFavorite
 * check, a FavoritesChanges source and the SearchConfiguration. The constructor and create() only
 * store the providers. Each get() calls provideInstance, which resolves every provider once and
 * passes the results to the GetSearchResults constructor. A new GetSearchResults comes back from
 * every get().
 */
package aero.panasonic.companion.model.search;

import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.model.favorites.FavoritesChanges;
import aero.panasonic.companion.view.config.SearchConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSearchResults_Factory implements Factory<GetSearchResults> {
  /**
   * When this is bound to GetSearchMedia_Factory, every get() here also builds a new
   * GetSearchMedia, together with that object's own dependencies.
   */
  private final Provider<GetSearchMedia> getSearchMediaProvider;

  private final Provider<IsFavorite> isFavoriteProvider;

  private final Provider<FavoritesChanges> favoritesChangesProvider;

  private final Provider<SearchConfiguration> searchConfigurationProvider;

  public GetSearchResults_Factory(Provider<GetSearchMedia> getSearchMediaProvider,
      Provider<IsFavorite> isFavoriteProvider, Provider<FavoritesChanges> favoritesChangesProvider,
      Provider<SearchConfiguration> searchConfigurationProvider) {
    this.getSearchMediaProvider = getSearchMediaProvider;
    this.isFavoriteProvider = isFavoriteProvider;
    this.favoritesChangesProvider = favoritesChangesProvider;
    this.searchConfigurationProvider = searchConfigurationProvider;
  }

  @Override
  public GetSearchResults get() {
    return provideInstance(getSearchMediaProvider, isFavoriteProvider, favoritesChangesProvider, searchConfigurationProvider);
  }

  public static GetSearchResults provideInstance(
      Provider<GetSearchMedia> getSearchMediaProvider, Provider<IsFavorite> isFavoriteProvider,
      Provider<FavoritesChanges> favoritesChangesProvider,
      Provider<SearchConfiguration> searchConfigurationProvider) {
    // Arguments are resolved left to right; an exception from any provider stops construction.
    return new GetSearchResults(getSearchMediaProvider.get(), isFavoriteProvider.get(), favoritesChangesProvider.get(), searchConfigurationProvider.get());
  }

  public static GetSearchResults_Factory create(Provider<GetSearchMedia> getSearchMediaProvider,
      Provider<IsFavorite> isFavoriteProvider, Provider<FavoritesChanges> favoritesChangesProvider,
      Provider<SearchConfiguration> searchConfigurationProvider) {
    return new GetSearchResults_Factory(getSearchMediaProvider, isFavoriteProvider, favoritesChangesProvider, searchConfigurationProvider);
  }

  /**
   * Builds from ready values and calls no provider.
   */
  public static GetSearchResults newGetSearchResults(GetSearchMedia getSearchMedia,
      IsFavorite isFavorite, FavoritesChanges favoritesChanges,
      SearchConfiguration searchConfiguration) {
    return new GetSearchResults(getSearchMedia, isFavorite, favoritesChanges, searchConfiguration);
  }
}
