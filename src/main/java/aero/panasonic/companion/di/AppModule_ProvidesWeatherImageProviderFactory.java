/*
 * Supplies the WeatherImageProvider that AppModule creates from the AppConfiguration. The flow is
 * get() → provideInstance, which resolves appConfigurationProvider, →
 * proxyProvidesWeatherImageProvider, which calls the module and checks the result for null. The
 * static methods allow the same build from a module and provider, or from a ready
 * AppConfiguration, without a factory instance.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.weather.WeatherImageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesWeatherImageProviderFactory implements Factory<WeatherImageProvider> {
  private final AppModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public AppModule_ProvidesWeatherImageProviderFactory(AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public WeatherImageProvider get() {
    return provideInstance(module, appConfigurationProvider);
  }

  public static WeatherImageProvider provideInstance(AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    return proxyProvidesWeatherImageProvider(module, appConfigurationProvider.get());
  }

  public static AppModule_ProvidesWeatherImageProviderFactory create(AppModule module, Provider<AppConfiguration> appConfigurationProvider) {
    return new AppModule_ProvidesWeatherImageProviderFactory(module, appConfigurationProvider);
  }

  /**
   * If providesWeatherImageProvider returns null, this throws NullPointerException with the
   * message shown, so injection fails at this point.
   */
  public static WeatherImageProvider proxyProvidesWeatherImageProvider(AppModule instance, AppConfiguration appConfiguration) {
    return Preconditions.checkNotNull(instance.providesWeatherImageProvider(appConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
