/*
 * Builds FavoritesPresenter objects from five dependencies: favorites configuration, app
 * configuration, SyncFavorites, IsPaired and GetAllFavorites. get() delegates to the static
 * provideInstance, which reads every provider and calls the presenter constructor, so each get()
 * returns a new presenter and the factory keeps no instance. create only wraps the providers, and
 * newFavoritesPresenter builds a presenter from ready values.
 */
package aero.panasonic.companion.view.favorites.v2;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.domain.favorites.GetAllFavorites;
import aero.panasonic.companion.domain.favorites.SyncFavorites;
import aero.panasonic.companion.domain.pairing.IsPaired;
import aero.panasonic.companion.view.config.FavoritesConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesPresenter_Factory implements Factory<FavoritesPresenter> {
  private final Provider<FavoritesConfiguration> favoritesConfigurationProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<SyncFavorites> syncFavoritesProvider;

  private final Provider<IsPaired> isPairedProvider;

  private final Provider<GetAllFavorites> getAllFavoritesProvider;

  /**
   * Stores the five providers in parameter order without calling them or checking them for null.
   */
  public FavoritesPresenter_Factory(
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<SyncFavorites> syncFavoritesProvider, Provider<IsPaired> isPairedProvider,
      Provider<GetAllFavorites> getAllFavoritesProvider) {
    this.favoritesConfigurationProvider = favoritesConfigurationProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.syncFavoritesProvider = syncFavoritesProvider;
    this.isPairedProvider = isPairedProvider;
    this.getAllFavoritesProvider = getAllFavoritesProvider;
  }

  @Override
  public FavoritesPresenter get() {
    // Passes the stored providers to provideInstance, so the same construction path serves both
    // this instance method and static callers.
    return provideInstance(favoritesConfigurationProvider, appConfigurationProvider, syncFavoritesProvider, isPairedProvider, getAllFavoritesProvider);
  }

  public static FavoritesPresenter provideInstance(
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<SyncFavorites> syncFavoritesProvider, Provider<IsPaired> isPairedProvider,
      Provider<GetAllFavorites> getAllFavoritesProvider) {
    // Makes five get() calls per presenter, in the constructor's parameter order. If one throws,
    // no presenter is built.
    return new FavoritesPresenter(favoritesConfigurationProvider.get(), appConfigurationProvider.get(), syncFavoritesProvider.get(), isPairedProvider.get(), getAllFavoritesProvider.get());
  }

  /**
   * Forwards the providers unchanged and in the same order to the constructor.
   */
  public static FavoritesPresenter_Factory create(
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<SyncFavorites> syncFavoritesProvider, Provider<IsPaired> isPairedProvider,
      Provider<GetAllFavorites> getAllFavoritesProvider) {
    return new FavoritesPresenter_Factory(favoritesConfigurationProvider, appConfigurationProvider, syncFavoritesProvider, isPairedProvider, getAllFavoritesProvider);
  }

  /**
   * Takes ready values instead of providers, so nothing is resolved here. The arguments must
   * follow the same order as in provideInstance.
   */
  public static FavoritesPresenter newFavoritesPresenter(
      FavoritesConfiguration favoritesConfiguration, AppConfiguration appConfiguration,
      SyncFavorites syncFavorites, IsPaired isPaired, GetAllFavorites getAllFavorites) {
    return new FavoritesPresenter(favoritesConfiguration, appConfiguration, syncFavorites, isPaired, getAllFavorites);
  }
}
