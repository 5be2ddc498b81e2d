/*
 * Builds AppConfigMenuItemDefinitionProviderV1 instances for Dagger from a provider of
 * AppConfiguration. get hands the stored provider to the static provideInstance, which reads the
 * provider only at that moment. Each get call therefore creates a new menu provider from whatever
 * configuration the binding then returns. create wraps a provider in a factory, while
 * newAppConfigMenuItemDefinitionProviderV1 skips providers and takes a configuration that is
 * already built.
 */
package aero.panasonic.companion.model.navigation;

import aero.panasonic.companion.configuration.AppConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigMenuItemDefinitionProviderV1_Factory implements Factory<AppConfigMenuItemDefinitionProviderV1> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  public AppConfigMenuItemDefinitionProviderV1_Factory(Provider<AppConfiguration> appConfigurationProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public AppConfigMenuItemDefinitionProviderV1 get() {
    return provideInstance(appConfigurationProvider);
  }

  public static AppConfigMenuItemDefinitionProviderV1 provideInstance(Provider<AppConfiguration> appConfigurationProvider) {
    return new AppConfigMenuItemDefinitionProviderV1(appConfigurationProvider.get());
  }

  public static AppConfigMenuItemDefinitionProviderV1_Factory create(Provider<AppConfiguration> appConfigurationProvider) {
    return new AppConfigMenuItemDefinitionProviderV1_Factory(appConfigurationProvider);
  }

  public static AppConfigMenuItemDefinitionProviderV1 newAppConfigMenuItemDefinitionProviderV1(AppConfiguration appConfiguration) {
    return new AppConfigMenuItemDefinitionProviderV1(appConfiguration);
  }
}
