/*
 * Connects a ConciergeView to crew services by fetching the message limit, sending messages and
 * restoring message history once the seat-back link is confirmed. Results reach the screen only
 * after attach; after detach, responses that arrive later are dropped because every callback reads
 * the nullable view through a safe call.
 */
package aero.panasonic.companion.view.concierge

import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.model.concierge.CrewServiceProvider
import aero.panasonic.companion.model.network.NetworkDao

import javax.inject.Inject

class ConciergePresenter @Inject constructor (private val crewServiceProvider: CrewServiceProvider) {
    private var view: ConciergeView? = null

    fun attach(view: ConciergeView) {
        this.view = view
    }

    fun detach() {
        view = null
    }

    fun present() {
        // The failure callback is empty, so a failed limit request produces no view callback.
        crewServiceProvider.requestMessageLimit( {msgLimitResponse ->
            view?.getMessageLimit(msgLimitResponse)
        }, {
        })
    }

    fun sendMessage(message: String) {
        crewServiceProvider.sendMessage(message, {
            view?.onMessageSent(message)
        }, {
            view?.messageFailed()
        })
    }

    /**
     * A failed ping shows the plane-connection dialog, and a connected but unpaired device shows
     * the pairing dialog. Message history is requested only when the device is both connected and
     * paired.
     */
    fun checkSeatBackConnectionAndRestoreState(networkDao: NetworkDao, pairingManager: PairingManager) {
        networkDao.ping(object: NetworkDao.PingListener {
            override fun onConnectionReceived(connected: Boolean) {
                if(connected) {
                    if(pairingManager.isPaired()) {
                        crewServiceProvider.requestMessageHistory( {
                            messageHistory ->
                            view?.restorePreviousMessages(messageHistory)
                            view?.checkIfMessageLimitReached()
                        }, {
                            // The limit check runs whether the history request succeeds or fails,
                            // so the view re-evaluates the limit either way.
                            view?.checkIfMessageLimitReached()
                        })
                    } else {
                        view?.showSeatbackPairingRequiredDialog()
                    }
                } else {
                    view?.showConnectionToPlaneRequiredDialog()
                }
            }
        })
    }
}
