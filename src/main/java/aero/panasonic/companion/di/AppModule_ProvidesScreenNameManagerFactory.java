/*
 * Supplies a ScreenNameManager by passing the AppConfiguration from its provider to
 * AppModule.providesScreenNameManager. get() calls the static provideInstance, which resolves the
 * configuration and forwards it to proxyProvidesScreenNameManager. That method makes the module
 * call and throws on a null result.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.analytics.ScreenNameManager;
import aero.panasonic.companion.configuration.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesScreenNameManagerFactory implements Factory<ScreenNameManager> {
  private final AppModule module;

  /**
   * This provider is consulted once per get(), and the factory keeps no built manager between
   * calls.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  public AppModule_ProvidesScreenNameManagerFactory(AppModule module,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public ScreenNameManager get() {
    return provideInstance(module, appConfigurationProvider);
  }

  public static ScreenNameManager provideInstance(AppModule module,
      Provider<AppConfiguration> appConfigurationProvider) {
    return proxyProvidesScreenNameManager(module, appConfigurationProvider.get());
  }

  public static AppModule_ProvidesScreenNameManagerFactory create(AppModule module,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new AppModule_ProvidesScreenNameManagerFactory(module, appConfigurationProvider);
  }

  /**
   * Callers holding an AppConfiguration already can use this directly, bypassing provider
   * resolution. The null check below still applies.
   */
  public static ScreenNameManager proxyProvidesScreenNameManager(AppModule instance,
      AppConfiguration appConfiguration) {
    // A null from AppModule.providesScreenNameManager becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providesScreenNameManager(appConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
