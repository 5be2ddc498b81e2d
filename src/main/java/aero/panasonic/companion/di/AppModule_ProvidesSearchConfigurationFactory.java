/*
 * Builds a SearchConfiguration from AppModule by first pulling an AppConfiguration from its
 * provider and then handing it to module.providesSearchConfiguration. The instance path get() →
 * provideInstance → proxyProvidesSearchConfiguration reaches the same call as the static create
 * and provideInstance pair, so callers can use it with or without a factory object.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.config.SearchConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSearchConfigurationFactory
    implements Factory<SearchConfiguration> {
  private final AppModule module;

  /**
   * Asked for a value once per get(), so the configuration passed in is whatever this provider
   * yields at that moment.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  public AppModule_ProvidesSearchConfigurationFactory(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public SearchConfiguration get() {
    return provideInstance(module, appConfigurationProvider);
  }

  public static SearchConfiguration provideInstance(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    return proxyProvidesSearchConfiguration(module, appConfigurationProvider.get());
  }

  public static AppModule_ProvidesSearchConfigurationFactory create(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    return new AppModule_ProvidesSearchConfigurationFactory(module, appConfigurationProvider);
  }

  public static SearchConfiguration proxyProvidesSearchConfiguration(
      AppModule instance, AppConfiguration appConfiguration) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesSearchConfiguration(appConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
