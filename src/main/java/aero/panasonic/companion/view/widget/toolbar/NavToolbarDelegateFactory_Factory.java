/*
 * Dagger Factory for NavToolbarDelegateFactory. create wraps an AppConfiguration provider, and
 * each get call resolves that provider and builds a new NavToolbarDelegateFactory through
 * provideInstance, so no instance is cached here.
 */
package aero.panasonic.companion.view.widget.toolbar;

import aero.panasonic.companion.configuration.AppConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavToolbarDelegateFactory_Factory
    implements Factory<NavToolbarDelegateFactory> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  public NavToolbarDelegateFactory_Factory(Provider<AppConfiguration> appConfigurationProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public NavToolbarDelegateFactory get() {
    return provideInstance(appConfigurationProvider);
  }

  public static NavToolbarDelegateFactory provideInstance(
      Provider<AppConfiguration> appConfigurationProvider) {
    // The provider is read on each call, so the provider's own scoping decides whether the
    // configuration is shared.
    return new NavToolbarDelegateFactory(appConfigurationProvider.get());
  }

  public static NavToolbarDelegateFactory_Factory create(
      Provider<AppConfiguration> appConfigurationProvider) {
    return new NavToolbarDelegateFactory_Factory(appConfigurationProvider);
  }

  /**
   * Builds the factory directly from an already resolved configuration, without going through a
   * provider.
   */
  public static NavToolbarDelegateFactory newNavToolbarDelegateFactory(
      AppConfiguration appConfiguration) {
    return new NavToolbarDelegateFactory(appConfiguration);
  }
}
