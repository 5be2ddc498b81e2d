/*
 * Supplies the ZoneNameProvider that AppModule derives from the AppConfiguration. Each get()
 * resolves the configuration provider and calls providesZoneNameProvider again, so this factory
 * holds no result between calls.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.advertising.ZoneNameProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesZoneNameProviderFactory implements Factory<ZoneNameProvider> {
  private final AppModule module;

  /**
   * Not touched by the constructor or by create(); it is first read when provideInstance runs.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  public AppModule_ProvidesZoneNameProviderFactory(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public ZoneNameProvider get() {
    return provideInstance(module, appConfigurationProvider);
  }

  /**
   * Static twin of get(): given the module and provider, it produces the same result without a
   * factory object.
   */
  public static ZoneNameProvider provideInstance(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    return proxyProvidesZoneNameProvider(module, appConfigurationProvider.get());
  }

  public static AppModule_ProvidesZoneNameProviderFactory create(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    return new AppModule_ProvidesZoneNameProviderFactory(module, appConfigurationProvider);
  }

  /**
   * Usable directly with an AppConfiguration in hand. A null from the module becomes a
   * NullPointerException carrying the message below.
   */
  public static ZoneNameProvider proxyProvidesZoneNameProvider(
      AppModule instance, AppConfiguration appConfiguration) {
    return Preconditions.checkNotNull(
        instance.providesZoneNameProvider(appConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
