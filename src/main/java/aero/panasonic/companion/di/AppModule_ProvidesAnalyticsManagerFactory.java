/*
 * Supplies the AnalyticsManager that AppModule assembles from four inputs: the app configuration,
 * an Android Context, the InFlight service object and a ScreenNameManager. Each input sits behind
 * its own provider, held from construction, and none is resolved until get is called. get calls
 * the static provideInstance, which resolves all four inputs. It then calls the static proxy,
 * which calls the module and rejects a null result.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.analytics.ScreenNameManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.inflight.services.InFlight;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final AppModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<InFlight> inFlightProvider;

  private final Provider<ScreenNameManager> screenNameManagerProvider;

  /**
   * The constructor only stores the five references. No provider is touched here, so building this
   * factory has no side effects on the dependencies.
   */
  public AppModule_ProvidesAnalyticsManagerFactory(AppModule module,
      Provider<AppConfiguration> appConfigurationProvider, Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider, Provider<ScreenNameManager> screenNameManagerProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
    this.contextProvider = contextProvider;
    this.inFlightProvider = inFlightProvider;
    this.screenNameManagerProvider = screenNameManagerProvider;
  }

  @Override
  public AnalyticsManager get() {
    return provideInstance(module, appConfigurationProvider, contextProvider, inFlightProvider, screenNameManagerProvider);
  }

  public static AnalyticsManager provideInstance(AppModule module,
      Provider<AppConfiguration> appConfigurationProvider, Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider, Provider<ScreenNameManager> screenNameManagerProvider) {
    // The four providers are resolved in parameter order: configuration, context, InFlight, then
    // screen names, because Java evaluates arguments left to right. If any of them throws, the
    // later ones are not asked and the module is not called.
    return proxyProvidesAnalyticsManager(module, appConfigurationProvider.get(), contextProvider.get(), inFlightProvider.get(), screenNameManagerProvider.get());
  }

  public static AppModule_ProvidesAnalyticsManagerFactory create(AppModule module,
      Provider<AppConfiguration> appConfigurationProvider, Provider<Context> contextProvider,
      Provider<InFlight> inFlightProvider, Provider<ScreenNameManager> screenNameManagerProvider) {
    return new AppModule_ProvidesAnalyticsManagerFactory(module, appConfigurationProvider, contextProvider, inFlightProvider, screenNameManagerProvider);
  }

  public static AnalyticsManager proxyProvidesAnalyticsManager(AppModule instance,
      AppConfiguration appConfiguration, Context context, InFlight inFlight,
      ScreenNameManager screenNameManager) {
    return Preconditions.checkNotNull(instance.providesAnalyticsManager(appConfiguration, context, inFlight, screenNameManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
