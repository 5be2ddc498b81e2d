/*
 * Supplies the AppConfiguration.PlaybackMode value by passing the AppConfiguration from its
 * provider to AppModule.providesPlaybackMode. get() goes through the static provideInstance, and
 * proxyProvidesPlaybackMode rejects a null result.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPlaybackModeFactory implements Factory<AppConfiguration.PlaybackMode> {
  private final AppModule module;

  /**
   * The configuration is fetched again on each get(). A change in what this provider returns can
   * therefore yield a different mode on a later call.
   */
  private final Provider<AppConfiguration> appConfigProvider;

  public AppModule_ProvidesPlaybackModeFactory(AppModule module,
      Provider<AppConfiguration> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public AppConfiguration.PlaybackMode get() {
    return provideInstance(module, appConfigProvider);
  }

  public static AppConfiguration.PlaybackMode provideInstance(AppModule module,
      Provider<AppConfiguration> appConfigProvider) {
    return proxyProvidesPlaybackMode(module, appConfigProvider.get());
  }

  public static AppModule_ProvidesPlaybackModeFactory create(AppModule module,
      Provider<AppConfiguration> appConfigProvider) {
    return new AppModule_ProvidesPlaybackModeFactory(module, appConfigProvider);
  }

  public static AppConfiguration.PlaybackMode proxyProvidesPlaybackMode(AppModule instance,
      AppConfiguration appConfig) {
    // If the module returns null, this throws NullPointerException with the message shown. A null
    // mode is never handed out.
    return Preconditions.checkNotNull(instance.providesPlaybackMode(appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
