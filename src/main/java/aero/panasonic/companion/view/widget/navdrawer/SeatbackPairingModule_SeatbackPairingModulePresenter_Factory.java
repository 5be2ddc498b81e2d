/*
 * Dagger factory for the presenter nested in SeatbackPairingModule, which needs a pairing manager,
 * a pair state manager, a Wi-Fi manager and a media-player control broadcaster. get calls
 * provideInstance, which takes one value from each provider in constructor order and returns a new
 * presenter each time. create stores the providers, and newSeatbackPairingModulePresenter builds
 * from ready values.
 */
package aero.panasonic.companion.view.widget.navdrawer;

import aero.panasonic.companion.connectivity.PairStateManager;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.model.seatback.messages.outgoing.MediaPlayerControlIntentBroadcaster;

import android.net.wifi.WifiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeatbackPairingModule_SeatbackPairingModulePresenter_Factory implements Factory<SeatbackPairingModule.SeatbackPairingModulePresenter> {
  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<PairStateManager> pairStateManagerProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  /**
   * Called broadcasterProvider here, while PairingModuleFactory_Factory names the same Provider
   * type mediaPlayerControlIntentBroadcasterProvider; both supply a
   * MediaPlayerControlIntentBroadcaster.
   */
  private final Provider<MediaPlayerControlIntentBroadcaster> broadcasterProvider;

  public SeatbackPairingModule_SeatbackPairingModulePresenter_Factory(Provider<PairingManager> pairingManagerProvider, Provider<PairStateManager> pairStateManagerProvider, Provider<WifiManager> wifiManagerProvider, Provider<MediaPlayerControlIntentBroadcaster> broadcasterProvider) {  
    this.pairingManagerProvider = pairingManagerProvider;
    this.pairStateManagerProvider = pairStateManagerProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.broadcasterProvider = broadcasterProvider;
  }

  @Override
  public SeatbackPairingModule.SeatbackPairingModulePresenter get() {  
    return provideInstance(pairingManagerProvider, pairStateManagerProvider, wifiManagerProvider, broadcasterProvider);
  }

  public static SeatbackPairingModule.SeatbackPairingModulePresenter provideInstance(Provider<PairingManager> pairingManagerProvider, Provider<PairStateManager> pairStateManagerProvider, Provider<WifiManager> wifiManagerProvider, Provider<MediaPlayerControlIntentBroadcaster> broadcasterProvider) {  
    // The presenter is built with new on the outer class name and no outer instance, so it is a
    // static nested class and needs no SeatbackPairingModule to exist first.
    return new SeatbackPairingModule.SeatbackPairingModulePresenter(pairingManagerProvider.get(), pairStateManagerProvider.get(), wifiManagerProvider.get(), broadcasterProvider.get());
  }

  public static SeatbackPairingModule_SeatbackPairingModulePresenter_Factory create(Provider<PairingManager> pairingManagerProvider, Provider<PairStateManager> pairStateManagerProvider, Provider<WifiManager> wifiManagerProvider, Provider<MediaPlayerControlIntentBroadcaster> broadcasterProvider) {  
    // Only stores the four providers; none is asked for a value until get.
    return new SeatbackPairingModule_SeatbackPairingModulePresenter_Factory(pairingManagerProvider, pairStateManagerProvider, wifiManagerProvider, broadcasterProvider);
  }

  public static SeatbackPairingModule.SeatbackPairingModulePresenter newSeatbackPairingModulePresenter(PairingManager pairingManager, PairStateManager pairStateManager, WifiManager wifiManager, MediaPlayerControlIntentBroadcaster broadcaster) {  
    // Skips the providers, for callers already holding all four dependencies.
    return new SeatbackPairingModule.SeatbackPairingModulePresenter(pairingManager, pairStateManager, wifiManager, broadcaster);
  }
}
