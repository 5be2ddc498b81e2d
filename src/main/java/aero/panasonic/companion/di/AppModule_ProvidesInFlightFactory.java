/*
 * Supplies the InFlight service object by passing the AppConfiguration and an Android Context to
 * AppModule.providesInFlight. get() resolves the configuration, then the Context, calls the module
 * through the proxy, and rejects a null result with a NullPointerException. The module method runs
 * again on each get().
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesInFlightFactory implements Factory<InFlight> {
  private final AppModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * Fetched after the configuration on each call, because it is the second Provider argument.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesInFlightFactory(
      AppModule module,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public InFlight get() {
    return provideInstance(module, appConfigurationProvider, contextProvider);
  }

  public static InFlight provideInstance(
      AppModule module,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<Context> contextProvider) {
    // Each Provider is queried exactly once per call, configuration first, and the results go
    // straight to the module.
    return proxyProvidesInFlight(module, appConfigurationProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvidesInFlightFactory create(
      AppModule module,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesInFlightFactory(module, appConfigurationProvider, contextProvider);
  }

  public static InFlight proxyProvidesInFlight(
      AppModule instance, AppConfiguration appConfiguration, Context context) {
    // A null InFlight from the module becomes a NullPointerException with this message rather than
    // an injected null.
    return Preconditions.checkNotNull(
        instance.providesInFlight(appConfiguration, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
