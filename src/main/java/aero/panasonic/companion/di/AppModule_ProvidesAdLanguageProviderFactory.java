/*
 * Supplies the AdvertisingLanguageProvider that AppModule derives from the app configuration. The
 * configuration provider is held from construction and resolved only when get runs. The module
 * therefore sees whatever configuration that provider returns at that moment.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.advertising.AdvertisingLanguageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAdLanguageProviderFactory implements Factory<AdvertisingLanguageProvider> {
  private final AppModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public AppModule_ProvidesAdLanguageProviderFactory(AppModule module,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public AdvertisingLanguageProvider get() {
    return provideInstance(module, appConfigurationProvider);
  }

  public static AdvertisingLanguageProvider provideInstance(AppModule module,
      Provider<AppConfiguration> appConfigurationProvider) {
    // The configuration is fetched once per call and passed straight through, and nothing is
    // stored between calls.
    return proxyProvidesAdLanguageProvider(module, appConfigurationProvider.get());
  }

  public static AppModule_ProvidesAdLanguageProviderFactory create(AppModule module,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new AppModule_ProvidesAdLanguageProviderFactory(module, appConfigurationProvider);
  }

  public static AdvertisingLanguageProvider proxyProvidesAdLanguageProvider(AppModule instance,
      AppConfiguration appConfiguration) {
    // A null from the module is turned into a NullPointerException with this message, so callers
    // can rely on a non-null provider.
    return Preconditions.checkNotNull(instance.providesAdLanguageProvider(appConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
