/*
 * Keeps the pairing footer in step with three things: whether there is a network connection,
 * whether a seat is paired, and the current flight number. Flight info and connectivity come from
 * combined Rx streams, and pairing changes come from a pairing-manager listener. Each update ends
 * in one of three view states. attach should run before present so the view and handler are set.
 * detachView clears both, unregisters the listener and drops the subscriptions. Clicks fetch the
 * pair state asynchronously and send it to the matching prompt.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.connectivity.PairStateManager
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.model.flight.FlightInfo
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.model.network.NetworkDao
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.slf4j.LoggerFactory

class PedPairingPresenter @Inject constructor(
        private val pairingManager: PairingManager,
        private val flightInfoProvider: FlightInfoProvider,
        private val networkDao: NetworkDao
) : PairingModulePresenter<PedPairActionHandler> {

    companion object {

        private val LOG = LoggerFactory.getLogger("pairing_module")
    }

    private var pairActionHandler: PedPairActionHandler? = null
    private var uiStateView: PairUiStateView? = null
    /**
     * Starts as false, so a refresh before the first stream emission shows the no-wifi state.
     */
    private var connected = false
    private var flightNumber: String? = null

    /**
     * Only the paired flag is read fresh here. Connectivity and flight number reuse the last
     * values the streams delivered.
     */
    private val pairStatusChangeListener: PairingManager.PairStatusChangeListener =
            PairingManager.PairStatusChangeListener { updateConnectionState(connected, pairingManager.isPaired, flightNumber) }

    override fun attach(uiStateView: PairUiStateView, pairActionHandler: PedPairActionHandler) {
        this.uiStateView = uiStateView
        this.pairActionHandler = pairActionHandler

        pairingManager.registerStatusChangeListener(pairStatusChangeListener)
    }

    private val disposable = CompositeDisposable()

    /**
     * combineLatest emits only after both sources have emitted once, and then again whenever
     * either emits. The work runs on io and the results are handled on the main thread, where the
     * view is touched.
     */
    override fun present() {
        disposable.addAll(
                Observables.combineLatest(flightInfoProvider.flightInfo(), networkDao.connected())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onNext = { handleFlightInfo(it) },
                                onError = { handleError(it) }
                        )
        )
    }

    private fun handleFlightInfo(pair: Pair<FlightInfo, Boolean>) {
        val flightInfo = pair.first
        val connected = pair.second
        // This is null unless the flight info is FlightInfo.Current with a flight present.
        val newFlightNumber = (flightInfo as? FlightInfo.Current)?.currentFlightInfo?.flight?.flightNumber

        // A redraw happens only when the flight number or connectivity changes. For example,
        // "AB12" with connected=true followed by "AB12" with true does nothing, because paired
        // changes arrive through the listener instead.
        if (flightNumber != newFlightNumber || this.connected != connected) {
            flightNumber = newFlightNumber
            updateConnectionState(connected, pairingManager.isPaired, flightNumber)
        }
    }

    private fun handleError(t: Throwable) {
        LOG.error("Error getting flight status", t)
        // After an error the stream has ended. The view is redrawn from the last known values and
        // gets no more stream updates until present subscribes again.
        updateConnectionState(connected, pairingManager.isPaired, flightNumber)
    }

    override fun detachView() {
        uiStateView = null
        pairActionHandler = null

        pairingManager.unregisterStatusChangeListener(pairStatusChangeListener)
        // clear disposes the current subscriptions but leaves the composite usable, so a later
        // present can add new ones.
        disposable.clear()
    }

    /**
     * Order matters here: being offline wins over being paired. For example, connected=true,
     * paired=false and flightNumber=null shows showWifiYesPairedNoFlightNumber("").
     */
    private fun updateConnectionState(connected: Boolean, paired: Boolean, flightNumber: String?) {
        this.connected = connected
        LOG.debug("updating connection state. connected: $connected, paired: $paired, flightNumber: $flightNumber")
        when {
            !connected -> uiStateView?.showWifiNo()
            paired -> uiStateView?.showWifiYesPairedYes(pairingManager.getSeatNumber() ?: "")
            else -> uiStateView?.showWifiYesPairedNoFlightNumber(flightNumber ?: "")
        }
    }

    override fun refreshView() {
        updateConnectionState(connected, pairingManager.isPaired, flightNumber)
    }

    override fun onConnectivityClicked() {
        // The state comes back through a callback. A null state is ignored, and so is any state
        // other than the three handled below.
        pairingManager.getState(PairStateManager.StateReceivedListener { currentState ->
            if (currentState != null) {
                when (currentState) {
                    PairStateManager.State.WIFI_YES_PAIRED_NO -> pairActionHandler?.launchPairingPrompt()
                    // The handler is nullable, so a click that is answered after detachView shows
                    // no prompt.
                    PairStateManager.State.WIFI_YES_PAIRED_YES -> pairActionHandler?.launchUnpairPrompt(
                            pairingManager.seatNumber,
                            object : PedPairingModule.UnpairCallback {
                                override fun onUnpair() {
                                    pairingManager.unpair()
                                }
                            })
                    PairStateManager.State.WIFI_NO -> pairActionHandler?.launchConnectToWifiPrompt()
                    else -> {
                        //do nothing
                    }
                }
            }
        })
    }
}
