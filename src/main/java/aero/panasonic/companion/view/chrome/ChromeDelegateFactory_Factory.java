/*
 * Builds ChromeDelegateFactory objects for dependency injection from twelve Providers, one per
 * constructor argument of ChromeDelegateFactory. The instance path is create() storing the
 * providers, then each get() passing them to provideInstance, which resolves every provider and
 * calls the constructor. newChromeDelegateFactory takes already-resolved values for callers that
 * do not go through providers. All four argument lists use one fixed order, and that order has to
 * match the ChromeDelegateFactory constructor.
 */
package aero.panasonic.companion.view.chrome;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.advertising.AdvertisingManager;
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider;
import aero.panasonic.companion.model.navigation.EntryPointProvider;
import aero.panasonic.companion.model.navigation.MenuItemDefinitionProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.system.ServicesProvider;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory;
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerDelegate;
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state other than the providers. Each get() call resolves all of them again and returns
 * a fresh ChromeDelegateFactory.
 */
public final class ChromeDelegateFactory_Factory implements Factory<ChromeDelegateFactory> {
  private final Provider<FlightTrackerDelegateFactory> flightTrackerDelegateFactoryProvider;

  private final Provider<AdvertisingManager> advertisingManagerProvider;

  /**
   * The wildcard type accepts a navigation drawer module of any type argument, because
   * ChromeDelegateFactory takes the module in this wildcard form.
   */
  private final Provider<NavDrawerDelegate.NavigationDrawerModule<?>> navigationDrawerModuleProvider;

  private final Provider<ServicesProvider> servicesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SatelliteConnectivityProvider> satelliteConnectivityProvider;

  /**
   * The field keeps the spelling "Inflater" while the type is TargetScreenIntentInflator. Search
   * for both spellings when renaming.
   */
  private final Provider<TargetScreenIntentInflator> targetScreenIntentInflaterProvider;

  private final Provider<MenuItemDefinitionProvider> menuItemDefinitionProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  private final Provider<EntryPointProvider> entryPointProvider;

  /**
   * Stores the providers without calling them, so none of the dependencies is created until get()
   * runs.
   */
  public ChromeDelegateFactory_Factory(
      Provider<FlightTrackerDelegateFactory> flightTrackerDelegateFactoryProvider,
      Provider<AdvertisingManager> advertisingManagerProvider,
      Provider<NavDrawerDelegate.NavigationDrawerModule<?>> navigationDrawerModuleProvider,
      Provider<ServicesProvider> servicesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SatelliteConnectivityProvider> satelliteConnectivityProvider,
      Provider<TargetScreenIntentInflator> targetScreenIntentInflaterProvider,
      Provider<MenuItemDefinitionProvider> menuItemDefinitionProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NetworkDao> networkDaoProvider,
      Provider<EntryPointProvider> entryPointProvider) {
    this.flightTrackerDelegateFactoryProvider = flightTrackerDelegateFactoryProvider;
    this.advertisingManagerProvider = advertisingManagerProvider;
    this.navigationDrawerModuleProvider = navigationDrawerModuleProvider;
    this.servicesProvider = servicesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.satelliteConnectivityProvider = satelliteConnectivityProvider;
    this.targetScreenIntentInflaterProvider = targetScreenIntentInflaterProvider;
    this.menuItemDefinitionProvider = menuItemDefinitionProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.miniPlayerDelegateFactoryProvider = miniPlayerDelegateFactoryProvider;
    this.networkDaoProvider = networkDaoProvider;
    this.entryPointProvider = entryPointProvider;
  }

  @Override
  public ChromeDelegateFactory get() {
    // Hands over the stored providers rather than their values, so provideInstance decides when
    // each dependency is created.
    return provideInstance(flightTrackerDelegateFactoryProvider, advertisingManagerProvider, navigationDrawerModuleProvider, servicesProvider, analyticsManagerProvider, satelliteConnectivityProvider, targetScreenIntentInflaterProvider, menuItemDefinitionProvider, pairingManagerProvider, miniPlayerDelegateFactoryProvider, networkDaoProvider, entryPointProvider);
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in the listed order: the
   * flight tracker factory first and the entry point provider last. A provider that throws stops
   * construction before any later provider is asked.
   */
  public static ChromeDelegateFactory provideInstance(
      Provider<FlightTrackerDelegateFactory> flightTrackerDelegateFactoryProvider,
      Provider<AdvertisingManager> advertisingManagerProvider,
      Provider<NavDrawerDelegate.NavigationDrawerModule<?>> navigationDrawerModuleProvider,
      Provider<ServicesProvider> servicesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SatelliteConnectivityProvider> satelliteConnectivityProvider,
      Provider<TargetScreenIntentInflator> targetScreenIntentInflaterProvider,
      Provider<MenuItemDefinitionProvider> menuItemDefinitionProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NetworkDao> networkDaoProvider, Provider<EntryPointProvider> entryPointProvider) {
    return new ChromeDelegateFactory(flightTrackerDelegateFactoryProvider.get(), advertisingManagerProvider.get(), navigationDrawerModuleProvider.get(), servicesProvider.get(), analyticsManagerProvider.get(), satelliteConnectivityProvider.get(), targetScreenIntentInflaterProvider.get(), menuItemDefinitionProvider.get(), pairingManagerProvider.get(), miniPlayerDelegateFactoryProvider.get(), networkDaoProvider.get(), entryPointProvider.get());
  }

  /**
   * Adds no behavior of its own; it only pairs the twelve providers with a factory. When a
   * dependency is added, it has to go into this list, the constructor, provideInstance and
   * newChromeDelegateFactory at the same position.
   */
  public static ChromeDelegateFactory_Factory create(
      Provider<FlightTrackerDelegateFactory> flightTrackerDelegateFactoryProvider,
      Provider<AdvertisingManager> advertisingManagerProvider,
      Provider<NavDrawerDelegate.NavigationDrawerModule<?>> navigationDrawerModuleProvider,
      Provider<ServicesProvider> servicesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SatelliteConnectivityProvider> satelliteConnectivityProvider,
      Provider<TargetScreenIntentInflator> targetScreenIntentInflaterProvider,
      Provider<MenuItemDefinitionProvider> menuItemDefinitionProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<MiniPlayerDelegateFactory> miniPlayerDelegateFactoryProvider,
      Provider<NetworkDao> networkDaoProvider, Provider<EntryPointProvider> entryPointProvider) {
    return new ChromeDelegateFactory_Factory(flightTrackerDelegateFactoryProvider, advertisingManagerProvider, navigationDrawerModuleProvider, servicesProvider, analyticsManagerProvider, satelliteConnectivityProvider, targetScreenIntentInflaterProvider, menuItemDefinitionProvider, pairingManagerProvider, miniPlayerDelegateFactoryProvider, networkDaoProvider, entryPointProvider);
  }

  /**
   * Bypasses the providers entirely. The caller owns the twelve instances and their lifetime, and
   * each is passed straight to the constructor in the same order as in provideInstance.
   */
  public static ChromeDelegateFactory newChromeDelegateFactory(
      FlightTrackerDelegateFactory flightTrackerDelegateFactory,
      AdvertisingManager advertisingManager,
      NavDrawerDelegate.NavigationDrawerModule<?> navigationDrawerModule, ServicesProvider servicesProvider,
      AnalyticsManager analyticsManager,
      SatelliteConnectivityProvider satelliteConnectivityProvider,
      TargetScreenIntentInflator targetScreenIntentInflator,
      MenuItemDefinitionProvider menuItemDefinitionProvider, PairingManager pairingManager,
      MiniPlayerDelegateFactory miniPlayerDelegateFactory, NetworkDao networkDao,
      EntryPointProvider entryPointProvider) {
    return new ChromeDelegateFactory(flightTrackerDelegateFactory, advertisingManager, navigationDrawerModule, servicesProvider, analyticsManager, satelliteConnectivityProvider, targetScreenIntentInflator, menuItemDefinitionProvider, pairingManager, miniPlayerDelegateFactory, networkDao, entryPointProvider);
  }
}
