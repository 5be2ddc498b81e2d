/*
 * Builds SearchItemPresenter objects from three providers: the favorites configuration, the app
 * configuration and a list of filter options. get() delegates to provideInstance, which calls each
 * provider's get() and passes the results to the constructor in that order, so each get() yields a
 * new presenter. create only wraps the providers, while newSearchItemPresenter builds a presenter
 * from values the caller already holds.
 */
package aero.panasonic.companion.view.search;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.view.config.FavoritesConfiguration;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class SearchItemPresenter_Factory implements Factory<SearchItemPresenter> {
  private final Provider<FavoritesConfiguration> favoritesConfigurationProvider;

  private final Provider<AppConfiguration> configurationProvider;

  /**
   * Supplies the whole List, and the presenter receives whatever list this returns, including an
   * empty one.
   */
  private final Provider<List<FilterOption>> filterOptionsProvider;

  public SearchItemPresenter_Factory(
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<AppConfiguration> configurationProvider,
      Provider<List<FilterOption>> filterOptionsProvider) {
    this.favoritesConfigurationProvider = favoritesConfigurationProvider;
    this.configurationProvider = configurationProvider;
    this.filterOptionsProvider = filterOptionsProvider;
  }

  @Override
  public SearchItemPresenter get() {
    return provideInstance(
        favoritesConfigurationProvider, configurationProvider, filterOptionsProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the favorites configuration is fetched first;
   * if that throws, the other two providers are never called and no presenter is made.
   */
  public static SearchItemPresenter provideInstance(
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<AppConfiguration> configurationProvider,
      Provider<List<FilterOption>> filterOptionsProvider) {
    return new SearchItemPresenter(
        favoritesConfigurationProvider.get(),
        configurationProvider.get(),
        filterOptionsProvider.get());
  }

  public static SearchItemPresenter_Factory create(
      Provider<FavoritesConfiguration> favoritesConfigurationProvider,
      Provider<AppConfiguration> configurationProvider,
      Provider<List<FilterOption>> filterOptionsProvider) {
    return new SearchItemPresenter_Factory(
        favoritesConfigurationProvider, configurationProvider, filterOptionsProvider);
  }

  /**
   * Skips the providers entirely and passes the three given values straight to the constructor.
   */
  public static SearchItemPresenter newSearchItemPresenter(
      FavoritesConfiguration favoritesConfiguration,
      AppConfiguration configuration,
      List<FilterOption> filterOptions) {
    return new SearchItemPresenter(favoritesConfiguration, configuration, filterOptions);
  }
}
