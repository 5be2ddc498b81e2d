/*
 * Derives a FavoritesConfiguration from the AppConfiguration by calling
 * AppModule.providesFavoriteConfiguration. get() resolves the configuration, the proxy invokes the
 * module, and a null result is rejected with a NullPointerException. Each get() asks the module
 * again, so any reuse of one instance has to come from outside this class.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.view.config.FavoritesConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFavoriteConfigurationFactory
    implements Factory<FavoritesConfiguration> {

  private final AppModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public AppModule_ProvidesFavoriteConfigurationFactory(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public FavoritesConfiguration get() {
    return provideInstance(module, appConfigurationProvider);
  }

  public static FavoritesConfiguration provideInstance(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    // The configuration is fetched from its Provider on every call; whether it is the same
    // AppConfiguration object each time depends on that Provider.
    return proxyProvidesFavoriteConfiguration(module, appConfigurationProvider.get());
  }

  public static AppModule_ProvidesFavoriteConfigurationFactory create(
      AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    return new AppModule_ProvidesFavoriteConfigurationFactory(module, appConfigurationProvider);
  }

  public static FavoritesConfiguration proxyProvidesFavoriteConfiguration(
      AppModule instance, AppConfiguration configuration) {
    // Only a null return is rejected; the content of the configuration the module builds is passed
    // through untouched.
    return Preconditions.checkNotNull(
        instance.providesFavoriteConfiguration(configuration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
