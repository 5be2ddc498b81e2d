/*
 * Chooses the pairing module for the app's configuration: a seatback module when AppConfiguration
 * reports seatback, otherwise a PED module. As a singleton it holds the injected managers, and
 * each create call builds a new module and presenter. The drawer modules receive this factory, not
 * a module, so each caller gets its own instance.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.connectivity.PairStateManager
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.model.seatback.messages.outgoing.MediaPlayerControlIntentBroadcaster
import android.net.wifi.WifiManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PairingModuleFactory @Inject constructor(private val appConfiguration: AppConfiguration,
                                               private val pairingManager: PairingManager,
                                               private val pairStateManager: PairStateManager,
                                               private val wifiManager: WifiManager,
                                               private val mediaPlayerControlIntentBroadcaster: MediaPlayerControlIntentBroadcaster,
                                               private val flightInfoProvider: FlightInfoProvider,
                                               private val networkDao: NetworkDao) {

    /**
     * Star projections give both module types one return type. attachAndPresent still works,
     * because its parameters do not use the type arguments.
     */
    fun create(): PairingModule<*, *, *> {
        return if (appConfiguration.isSeatback()) {
            // The seatback presenter uses Wi-Fi state and the media player broadcaster, and the
            // PED one uses flight info and network data. Both use pairingManager.
            SeatbackPairingModule(SeatbackPairingModule.SeatbackPairingModulePresenter(pairingManager,
                    pairStateManager,
                    wifiManager,
                    mediaPlayerControlIntentBroadcaster))
        } else {
            PedPairingModule(PedPairingPresenter(pairingManager, flightInfoProvider, networkDao))
        }
    }
}
