/*
 * Creates CanFavorite objects from a FavoritesConfiguration, which is obtained from its provider
 * each time get() is called, so every get() returns a new CanFavorite. create only wraps the
 * provider, and newCanFavorite takes the configuration directly.
 */
package aero.panasonic.companion.domain.favorites;

import aero.panasonic.companion.view.config.FavoritesConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CanFavorite_Factory implements Factory<CanFavorite> {
  private final Provider<FavoritesConfiguration> favoritesConfigurationProvider;

  public CanFavorite_Factory(Provider<FavoritesConfiguration> favoritesConfigurationProvider) {
    this.favoritesConfigurationProvider = favoritesConfigurationProvider;
  }

  @Override
  public CanFavorite get() {
    return provideInstance(favoritesConfigurationProvider);
  }

  public static CanFavorite provideInstance(
      Provider<FavoritesConfiguration> favoritesConfigurationProvider) {
    // The configuration provider is not called until this point, so the factory can be built
    // before any configuration object is requested.
    return new CanFavorite(favoritesConfigurationProvider.get());
  }

  public static CanFavorite_Factory create(
      Provider<FavoritesConfiguration> favoritesConfigurationProvider) {
    return new CanFavorite_Factory(favoritesConfigurationProvider);
  }

  public static CanFavorite newCanFavorite(FavoritesConfiguration favoritesConfiguration) {
    return new CanFavorite(favoritesConfiguration);
  }
}
