/*
 * Builds the seatback pairing footer and keeps it matched to the pair state. The module inflates a
 * SeatbackPairingView and wraps the activity in a SeatbackPairActionHandler. The presenter keeps
 * both from attach until detachView and listens to PairStateManager during that time. present asks
 * the broadcaster for a fresh status and draws the state known now, and each later onStateUpdated
 * redraws the footer. A click on connectivity chooses between the pairing prompt and an unpair
 * broadcast from the current state. attach must run before present, because every drawing call is
 * null-safe and does nothing while no view is attached.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.R
import aero.panasonic.companion.connectivity.PairStateManager
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.model.seatback.messages.outgoing.MediaPlayerControlIntentBroadcaster
import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import org.slf4j.LoggerFactory

class SeatbackPairingModule @Inject constructor(
        override val presenter: SeatbackPairingModulePresenter)
    : PairingModule<SeatbackPairingModule.SeatbackPairingModulePresenter, SeatbackPairingView, SeatbackPairActionHandler> {

    companion object {
        private val LOG = LoggerFactory.getLogger(SeatbackPairingModule::class.java)
    }

    /**
     * Only passes the call on to the PairingModule implementation.
     */
    override fun attachAndPresent(context: Context, footerView: ViewGroup) {
        super.attachAndPresent(context, footerView)
    }

    @SuppressLint("InflateParams")
    override fun createView(context: Context): SeatbackPairingView {
        // With a null parent, the layout root gets no parent layout params. The cast requires the
        // layout's root element to be a SeatbackPairingView, or it throws ClassCastException.
        return LayoutInflater.from(context).inflate(R.layout.pacm_menu_pairing_footer_seatback, null) as SeatbackPairingView
    }

    override fun createPairActionHandler(activity: AppCompatActivity): SeatbackPairActionHandler {
        return SeatbackPairActionHandler(activity)
    }

    class SeatbackPairingModulePresenter @Inject constructor(
            private val pairingManager: PairingManager,
            private val pairStateManager: PairStateManager,
            private val wifiManager: WifiManager,
            private val broadcaster: MediaPlayerControlIntentBroadcaster)
        : PairingModulePresenter<SeatbackPairActionHandler>, PairStateManager.OnStateUpdatedListener {

        /**
         * Both fields are nullable so state callbacks that arrive after detachView do nothing.
         */
        private var uiStateView: PairUiStateView? = null
        private var pairActionHandler: SeatbackPairActionHandler? = null

        override fun attach(uiStateView: PairUiStateView, pairActionHandler: SeatbackPairActionHandler) {
            this.uiStateView = uiStateView
            this.pairActionHandler = pairActionHandler
            // The listener is registered here and removed in detachView, so these two calls must
            // come in pairs.
            pairStateManager.registerListener(this)
        }

        override fun present() {
            // The view is drawn right after the request from the state known now. A later status
            // change redraws it through onStateUpdated.
            broadcaster.requestPairStateStatus()
            updateConnectionState()
        }

        override fun detachView() {
            uiStateView = null
            pairActionHandler = null
            pairStateManager.unregisterListener(this)
        }

        override fun refreshView() {
            updateConnectionState()
        }

        override fun onConnectivityClicked() {
            // The action is chosen inside the callback and uses whichever handler is attached when
            // the callback runs.
            pairStateManager.getState(object :  PairStateManager.StateReceivedListener {
                override fun onStateReceived(state: PairStateManager.State?) {
                    when(state) {
                        PairStateManager.State.WIFI_YES_PAIRED_NO ->  {
                            pairActionHandler?.launchPairingPrompt()
                            return
                        }
                        PairStateManager.State.WIFI_YES_PAIRED_YES -> {
                            pairActionHandler?.unpair( )
                            return
                        }
                        // Without wifi a click is only logged. A null state or any other state
                        // does nothing.
                        PairStateManager.State.WIFI_NO -> LOG.error("Not connected to the plane's wifi")
                        else -> {}
                    }
                }
            })
        }


        /**
         * The two wifi-yes branches return early. Every other state, null included, falls through
         * to showWifiNo.
         */
        private fun updateConnectionState() {
            pairStateManager.getState(object: PairStateManager.StateReceivedListener {
                override fun onStateReceived(state: PairStateManager.State?) {
                    when(state) {
                        PairStateManager.State.WIFI_YES_PAIRED_NO -> {
                            uiStateView?.let {
                                val wifiInfo = wifiManager.connectionInfo
                                // WifiInfo.getSSID wraps the network name in double quotes when it
                                // decodes as UTF-8, so those quotes reach the status text.
                                val ssid = wifiInfo.ssid
                                it.showWifiYesPairedNoSSID(ssid)
                            }
                            return
                        }
                        PairStateManager.State.WIFI_YES_PAIRED_YES -> {
                            uiStateView?.let {
                                // The phone's pairing knows no seat number on a seat.
                                it.showWifiYesPairedYes(pairingManager.seatNumber ?: "")
                            }
                            return
                        }
                        else -> {}
                    }

                    // SeatbackPairingView.showWifiNo leaves its display unchanged, so with that
                    // view the previously drawn state stays on screen.
                    uiStateView?.showWifiNo()
                }
            })
        }

        /**
         * Redraws on every state change from PairStateManager while this presenter is registered.
         */
        override fun onStateUpdated() {
            updateConnectionState()
        }
    }
}
