/*
 * Builds ShouldFavoriteTvEpisodes objects for Dagger from one AppConfiguration. get resolves the
 * provider at call time, and the static newShouldFavoriteTvEpisodes accepts a ready instance.
 */
package aero.panasonic.companion.domain.favorites;

import aero.panasonic.companion.configuration.AppConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShouldFavoriteTvEpisodes_Factory implements Factory<ShouldFavoriteTvEpisodes> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  public ShouldFavoriteTvEpisodes_Factory(Provider<AppConfiguration> appConfigurationProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public ShouldFavoriteTvEpisodes get() {
    return provideInstance(appConfigurationProvider);
  }

  /**
   * Resolves the configuration on each call, so every result is a new object built around whatever
   * the provider returns then.
   */
  public static ShouldFavoriteTvEpisodes provideInstance(
      Provider<AppConfiguration> appConfigurationProvider) {
    return new ShouldFavoriteTvEpisodes(appConfigurationProvider.get());
  }

  public static ShouldFavoriteTvEpisodes_Factory create(
      Provider<AppConfiguration> appConfigurationProvider) {
    return new ShouldFavoriteTvEpisodes_Factory(appConfigurationProvider);
  }

  /**
   * Takes an already-resolved configuration and skips the provider.
   */
  public static ShouldFavoriteTvEpisodes newShouldFavoriteTvEpisodes(
      AppConfiguration appConfiguration) {
    return new ShouldFavoriteTvEpisodes(appConfiguration);
  }
}
