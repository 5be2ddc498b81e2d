/*
 * Dagger factory that builds a PairingModuleFactory from seven providers. get delegates to
 * provideInstance, which takes one value from each provider and passes them to a new
 * PairingModuleFactory, so every get yields a fresh object. The seven dependency types are the
 * union of those used by PedPairingPresenter_Factory and
 * SeatbackPairingModule_SeatbackPairingModulePresenter_Factory, plus AppConfiguration. create
 * wraps the providers, and newPairingModuleFactory takes ready values.
 */
package aero.panasonic.companion.view.widget.navdrawer;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.PairStateManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.seatback.messages.outgoing.MediaPlayerControlIntentBroadcaster;

import android.net.wifi.WifiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairingModuleFactory_Factory implements Factory<PairingModuleFactory> {
  /**
   * Every field holds a Provider rather than the dependency, so nothing is resolved when this
   * factory is built.
   */
  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<PairStateManager> pairStateManagerProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<MediaPlayerControlIntentBroadcaster> mediaPlayerControlIntentBroadcasterProvider;

  /**
   * A Provider of FlightInfoProvider, named without the usual Provider suffix; its get returns the
   * FlightInfoProvider handed to the constructor.
   */
  private final Provider<FlightInfoProvider> flightInfoProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  public PairingModuleFactory_Factory(Provider<AppConfiguration> appConfigurationProvider, Provider<PairingManager> pairingManagerProvider, Provider<PairStateManager> pairStateManagerProvider, Provider<WifiManager> wifiManagerProvider, Provider<MediaPlayerControlIntentBroadcaster> mediaPlayerControlIntentBroadcasterProvider, Provider<FlightInfoProvider> flightInfoProvider, Provider<NetworkDao> networkDaoProvider) {  
    this.appConfigurationProvider = appConfigurationProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.pairStateManagerProvider = pairStateManagerProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.mediaPlayerControlIntentBroadcasterProvider = mediaPlayerControlIntentBroadcasterProvider;
    this.flightInfoProvider = flightInfoProvider;
    this.networkDaoProvider = networkDaoProvider;
  }

  @Override
  public PairingModuleFactory get() {  
    // Reads the stored providers on each call, so each new PairingModuleFactory gets whatever the
    // providers return at that moment.
    return provideInstance(appConfigurationProvider, pairingManagerProvider, pairStateManagerProvider, wifiManagerProvider, mediaPlayerControlIntentBroadcasterProvider, flightInfoProvider, networkDaoProvider);
  }

  public static PairingModuleFactory provideInstance(Provider<AppConfiguration> appConfigurationProvider, Provider<PairingManager> pairingManagerProvider, Provider<PairStateManager> pairStateManagerProvider, Provider<WifiManager> wifiManagerProvider, Provider<MediaPlayerControlIntentBroadcaster> mediaPlayerControlIntentBroadcasterProvider, Provider<FlightInfoProvider> flightInfoProvider, Provider<NetworkDao> networkDaoProvider) {  
    // Arguments follow the constructor order exactly: configuration, pairing manager, pair state
    // manager, Wi-Fi, broadcaster, flight info, network data. A change to that constructor must be
    // mirrored here, in create and in newPairingModuleFactory.
    return new PairingModuleFactory(appConfigurationProvider.get(), pairingManagerProvider.get(), pairStateManagerProvider.get(), wifiManagerProvider.get(), mediaPlayerControlIntentBroadcasterProvider.get(), flightInfoProvider.get(), networkDaoProvider.get());
  }

  public static PairingModuleFactory_Factory create(Provider<AppConfiguration> appConfigurationProvider, Provider<PairingManager> pairingManagerProvider, Provider<PairStateManager> pairStateManagerProvider, Provider<WifiManager> wifiManagerProvider, Provider<MediaPlayerControlIntentBroadcaster> mediaPlayerControlIntentBroadcasterProvider, Provider<FlightInfoProvider> flightInfoProvider, Provider<NetworkDao> networkDaoProvider) {  
    // Only stores the seven providers; nothing is resolved until get.
    return new PairingModuleFactory_Factory(appConfigurationProvider, pairingManagerProvider, pairStateManagerProvider, wifiManagerProvider, mediaPlayerControlIntentBroadcasterProvider, flightInfoProvider, networkDaoProvider);
  }

  public static PairingModuleFactory newPairingModuleFactory(AppConfiguration appConfiguration, PairingManager pairingManager, PairStateManager pairStateManager, WifiManager wifiManager, MediaPlayerControlIntentBroadcaster mediaPlayerControlIntentBroadcaster, FlightInfoProvider flightInfoProvider, NetworkDao networkDao) {  
    // Builds directly from ready values, bypassing the providers.
    return new PairingModuleFactory(appConfiguration, pairingManager, pairStateManager, wifiManager, mediaPlayerControlIntentBroadcaster, flightInfoProvider, networkDao);
  }
}
