/*
 * Dagger factory that obtains a FlightTrackerDelegateFactory from AppModule by supplying seven
 * provider-backed dependencies, covering time formatting, connectivity, configuration, analytics
 * and flight information. Setup calls create, which stores the module and the seven providers, and
 * get is then called on each request. get passes everything to provideInstance, which resolves
 * every provider and forwards the values to the static proxy. The proxy is the single place where
 * the module's @Provides method is invoked and its result is checked for null. No field changes
 * after construction.
 */
package aero.panasonic.companion.di;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.view.formatting.TimeFormatter;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The produced type is itself named FlightTrackerDelegateFactory, which is why this class name
 * ends in FactoryFactory; this class produces that object through the module.
 */
public final class AppModule_ProvideFlightTrackerDelegateFactoryFactory implements Factory<FlightTrackerDelegateFactory> {
  private final AppModule module;

  private final Provider<TimeFormatter> timeFormatterProvider;

  /**
   * Unlike the other fields, satelliteConnectivityProvider and flightInfoProvider lack the usual
   * Provider suffix on the type name. They still hold Provider instances, not the dependencies
   * themselves.
   */
  private final Provider<SatelliteConnectivityProvider> satelliteConnectivityProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FlightInfoProvider> flightInfoProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<IFEConnectivityHelper> ifeConnectivityHelperProvider;

  public AppModule_ProvideFlightTrackerDelegateFactoryFactory(
      AppModule module,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<SatelliteConnectivityProvider> satelliteConnectivityProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FlightInfoProvider> flightInfoProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<IFEConnectivityHelper> ifeConnectivityHelperProvider) {
    this.module = module;
    this.timeFormatterProvider = timeFormatterProvider;
    this.satelliteConnectivityProvider = satelliteConnectivityProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.flightInfoProvider = flightInfoProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.ifeConnectivityHelperProvider = ifeConnectivityHelperProvider;
  }

  @Override
  public FlightTrackerDelegateFactory get() {
    // Each get resolves all seven providers again and calls the module again; nothing is cached
    // here.
    return provideInstance(
        module,
        timeFormatterProvider,
        satelliteConnectivityProvider,
        appConfigurationProvider,
        analyticsManagerProvider,
        flightInfoProvider,
        networkDaoProvider,
        ifeConnectivityHelperProvider);
  }

  public static FlightTrackerDelegateFactory provideInstance(
      AppModule module,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<SatelliteConnectivityProvider> satelliteConnectivityProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FlightInfoProvider> flightInfoProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<IFEConnectivityHelper> ifeConnectivityHelperProvider) {
    // Values are resolved left to right, so the time formatter provider is called first and the
    // IFE connectivity helper provider last. An exception from an earlier provider stops the later
    // ones from being called.
    return proxyProvideFlightTrackerDelegateFactory(
        module,
        timeFormatterProvider.get(),
        satelliteConnectivityProvider.get(),
        appConfigurationProvider.get(),
        analyticsManagerProvider.get(),
        flightInfoProvider.get(),
        networkDaoProvider.get(),
        ifeConnectivityHelperProvider.get());
  }

  /**
   * Only stores the module and providers; no provider is invoked until get.
   */
  public static AppModule_ProvideFlightTrackerDelegateFactoryFactory create(
      AppModule module,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<SatelliteConnectivityProvider> satelliteConnectivityProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FlightInfoProvider> flightInfoProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<IFEConnectivityHelper> ifeConnectivityHelperProvider) {
    return new AppModule_ProvideFlightTrackerDelegateFactoryFactory(
        module,
        timeFormatterProvider,
        satelliteConnectivityProvider,
        appConfigurationProvider,
        analyticsManagerProvider,
        flightInfoProvider,
        networkDaoProvider,
        ifeConnectivityHelperProvider);
  }

  /**
   * Static, so generated component code can call the module method with values it has already
   * resolved, skipping the providers.
   */
  public static FlightTrackerDelegateFactory proxyProvideFlightTrackerDelegateFactory(
      AppModule instance,
      TimeFormatter timeFormatter,
      SatelliteConnectivityProvider satelliteConnectivityProvider,
      AppConfiguration appConfiguration,
      AnalyticsManager analyticsManager,
      FlightInfoProvider flightInfoProvider,
      NetworkDao networkDao,
      IFEConnectivityHelper ifeConnectivityHelper) {
    // The seven arguments are positional and must follow the module method's parameter order. A
    // null return raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideFlightTrackerDelegateFactory(
            timeFormatter,
            satelliteConnectivityProvider,
            appConfiguration,
            analyticsManager,
            flightInfoProvider,
            networkDao,
            ifeConnectivityHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
