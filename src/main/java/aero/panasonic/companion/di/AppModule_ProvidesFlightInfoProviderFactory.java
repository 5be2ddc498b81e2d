/*
 * Supplies the FlightInfoProvider binding by giving AppModule.providesFlightInfoProvider the app
 * configuration plus two concrete providers, one labelled current-and-future and one current-only.
 * get() resolves all three dependencies, passes them to the proxy, and returns the module's choice
 * after a null check. Both concrete providers are obtained on every call, before the module sees
 * the configuration. Which one is returned, or whether a third object is, is decided inside
 * AppModule rather than here.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.flight.CurrentAndFutureFlightInfoProvider;
import aero.panasonic.companion.model.flight.CurrentOnlyFlightInfoProvider;
import aero.panasonic.companion.model.flight.FlightInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFlightInfoProviderFactory
    implements Factory<FlightInfoProvider> {
  private final AppModule module;

  private final Provider<AppConfiguration> appConfigurationProvider;

  /**
   * Queried on every get() even when the module ends up returning the other implementation.
   */
  private final Provider<CurrentAndFutureFlightInfoProvider> currentAndFutureFlightInfoProvider;

  /**
   * Like the field above, resolved unconditionally on each get(); a null Provider here makes every
   * get() throw.
   */
  private final Provider<CurrentOnlyFlightInfoProvider> currentOnlyFlightInfoProvider;

  public AppModule_ProvidesFlightInfoProviderFactory(
      AppModule module,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<CurrentAndFutureFlightInfoProvider> currentAndFutureFlightInfoProvider,
      Provider<CurrentOnlyFlightInfoProvider> currentOnlyFlightInfoProvider) {
    this.module = module;
    this.appConfigurationProvider = appConfigurationProvider;
    this.currentAndFutureFlightInfoProvider = currentAndFutureFlightInfoProvider;
    this.currentOnlyFlightInfoProvider = currentOnlyFlightInfoProvider;
  }

  @Override
  public FlightInfoProvider get() {
    // Passes the stored fields straight to the static path, so this factory adds no state or
    // branching of its own.
    return provideInstance(
        module,
        appConfigurationProvider,
        currentAndFutureFlightInfoProvider,
        currentOnlyFlightInfoProvider);
  }

  public static FlightInfoProvider provideInstance(
      AppModule module,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<CurrentAndFutureFlightInfoProvider> currentAndFutureFlightInfoProvider,
      Provider<CurrentOnlyFlightInfoProvider> currentOnlyFlightInfoProvider) {
    // Arguments are evaluated left to right, so the configuration is fetched first, then the
    // current-and-future provider, then the current-only provider; an exception from any one stops
    // the call before AppModule runs.
    return proxyProvidesFlightInfoProvider(
        module,
        appConfigurationProvider.get(),
        currentAndFutureFlightInfoProvider.get(),
        currentOnlyFlightInfoProvider.get());
  }

  public static AppModule_ProvidesFlightInfoProviderFactory create(
      AppModule module,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<CurrentAndFutureFlightInfoProvider> currentAndFutureFlightInfoProvider,
      Provider<CurrentOnlyFlightInfoProvider> currentOnlyFlightInfoProvider) {
    return new AppModule_ProvidesFlightInfoProviderFactory(
        module,
        appConfigurationProvider,
        currentAndFutureFlightInfoProvider,
        currentOnlyFlightInfoProvider);
  }

  public static FlightInfoProvider proxyProvidesFlightInfoProvider(
      AppModule instance,
      AppConfiguration appConfiguration,
      CurrentAndFutureFlightInfoProvider currentAndFutureFlightInfoProvider,
      CurrentOnlyFlightInfoProvider currentOnlyFlightInfoProvider) {
    // A null from the module throws a NullPointerException with the message below, so injectors
    // never receive a null FlightInfoProvider.
    return Preconditions.checkNotNull(
        instance.providesFlightInfoProvider(
            appConfiguration,
            currentAndFutureFlightInfoProvider,
            currentOnlyFlightInfoProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
