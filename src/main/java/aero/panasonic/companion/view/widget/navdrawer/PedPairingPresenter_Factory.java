/*
 * Dagger factory for PedPairingPresenter, built from a pairing manager, flight information and
 * network data. get calls provideInstance, which takes one value from each of the three providers
 * in constructor order and returns a new presenter, so the factory never reuses a presenter.
 * create stores the providers, and newPedPairingPresenter builds from ready values.
 */
package aero.panasonic.companion.view.widget.navdrawer;

import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.flight.FlightInfoProvider;
import aero.panasonic.companion.model.network.NetworkDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PedPairingPresenter_Factory implements Factory<PedPairingPresenter> {
  private final Provider<PairingManager> pairingManagerProvider;

  /**
   * Despite the name, this is a Provider of FlightInfoProvider; the FlightInfoProvider itself
   * comes from its get.
   */
  private final Provider<FlightInfoProvider> flightInfoProvider;

  private final Provider<NetworkDao> networkDaoProvider;

  public PedPairingPresenter_Factory(Provider<PairingManager> pairingManagerProvider, Provider<FlightInfoProvider> flightInfoProvider, Provider<NetworkDao> networkDaoProvider) {  
    this.pairingManagerProvider = pairingManagerProvider;
    this.flightInfoProvider = flightInfoProvider;
    this.networkDaoProvider = networkDaoProvider;
  }

  @Override
  public PedPairingPresenter get() {  
    return provideInstance(pairingManagerProvider, flightInfoProvider, networkDaoProvider);
  }

  public static PedPairingPresenter provideInstance(Provider<PairingManager> pairingManagerProvider, Provider<FlightInfoProvider> flightInfoProvider, Provider<NetworkDao> networkDaoProvider) {  
    // If any provider's get throws, the exception propagates and no presenter is made.
    return new PedPairingPresenter(pairingManagerProvider.get(), flightInfoProvider.get(), networkDaoProvider.get());
  }

  public static PedPairingPresenter_Factory create(Provider<PairingManager> pairingManagerProvider, Provider<FlightInfoProvider> flightInfoProvider, Provider<NetworkDao> networkDaoProvider) {  
    return new PedPairingPresenter_Factory(pairingManagerProvider, flightInfoProvider, networkDaoProvider);
  }

  public static PedPairingPresenter newPedPairingPresenter(PairingManager pairingManager, FlightInfoProvider flightInfoProvider, NetworkDao networkDao) {  
    return new PedPairingPresenter(pairingManager, flightInfoProvider, networkDao);
  }
}
