/*
 * Turns seatback pairing actions into Android intents. launchPairingPrompt starts an activity
 * chosen by action string, and unpair sends a broadcast chosen by action string, both through the
 * activity passed in.
 */
package aero.panasonic.companion.view.widget.navdrawer

import android.app.Activity
import android.content.Intent

class SeatbackPairActionHandler(private val activity: Activity) : PairActionHandler {

    companion object {
        private const val BROADCAST_ACTION_SEND_UNPAIR_REQUEST = "aero.panasonic.android.seat.inflight.pairing.action.UNPAIR"
        private const val ACTIVITY_ACTION_REQUEST_PASSCODE = "aero.panasonic.android.seat.action.START_PASSCODE_REQUEST_ACTIVITY"
    }

    override fun showUnpairedDialog() {

    }

    /**
     * The intent names no component, so Android resolves it by action alone; startActivity throws
     * ActivityNotFoundException if no activity handles it.
     */
    override fun launchPairingPrompt() {
        Intent().apply {
            action = ACTIVITY_ACTION_REQUEST_PASSCODE

            activity.startActivity(this)
        }
    }

    override fun launchConnectToWifiPrompt() {
    }

    override fun launchUnpairPrompt(seatNumber: String, callback: PedPairingModule.UnpairCallback) {
    }

    /**
     * This method is not part of PairActionHandler, so callers need this concrete type to reach
     * it, as the seatback presenter has.
     */
    fun unpair() {
        Intent().apply {
            action = BROADCAST_ACTION_SEND_UNPAIR_REQUEST

            activity.sendBroadcast(this)
        }
    }
}
