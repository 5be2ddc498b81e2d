/*
 * Dagger factory that builds a NavigationHelper from three injected dependencies: services,
 * parental controls and app configuration. The instance method get() delegates to the static
 * provideInstance(), which resolves each provider and passes the results to the constructor.
 * create() only wraps the providers and resolves nothing. newNavigationHelper() skips providers
 * and takes values that are already resolved.
 */
package aero.panasonic;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.system.ParentalControlsManager;
import aero.panasonic.companion.model.system.ServicesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationHelper_Factory implements Factory<NavigationHelper> {
  /**
   * Providers are kept unresolved, so each dependency is looked up again on every get() call
   * rather than once at construction.
   */
  private final Provider<ServicesProvider> servicesProvider;

  private final Provider<ParentalControlsManager> parentalControlsManagerProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public NavigationHelper_Factory(Provider<ServicesProvider> servicesProvider,
      Provider<ParentalControlsManager> parentalControlsManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.servicesProvider = servicesProvider;
    this.parentalControlsManagerProvider = parentalControlsManagerProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public NavigationHelper get() {
    // Each call returns a new NavigationHelper; nothing is cached at this level.
    return provideInstance(servicesProvider, parentalControlsManagerProvider, appConfigurationProvider);
  }

  public static NavigationHelper provideInstance(
      Provider<ServicesProvider> servicesProvider,
      Provider<ParentalControlsManager> parentalControlsManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    // The providers are resolved in argument order: services, then parental controls, then
    // configuration.
    return new NavigationHelper(servicesProvider.get(), parentalControlsManagerProvider.get(), appConfigurationProvider.get());
  }

  public static NavigationHelper_Factory create(
      Provider<ServicesProvider> servicesProvider,
      Provider<ParentalControlsManager> parentalControlsManagerProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    // Builds the factory without touching the providers, so no dependency is resolved until get()
    // runs.
    return new NavigationHelper_Factory(servicesProvider, parentalControlsManagerProvider, appConfigurationProvider);
  }

  public static NavigationHelper newNavigationHelper(ServicesProvider servicesProvider,
      ParentalControlsManager parentalControlsManager, AppConfiguration appConfiguration) {
    return new NavigationHelper(servicesProvider, parentalControlsManager, appConfiguration);
  }
}
