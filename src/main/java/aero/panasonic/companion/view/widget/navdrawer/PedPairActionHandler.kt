/*
 * Turns pairing requests into screens on the activity it was built with. It can start the seatback
 * pairing activity, ask the user to confirm an unpair, show a connect-to-wifi message, or show an
 * unpaired notice that closes itself. Each method acts at once on that activity and keeps no
 * pairing state of its own.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.R
import aero.panasonic.companion.view.pairing.SeatbackPairActivity
import aero.panasonic.companion.view.widget.MessageDialogFragment
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class PedPairActionHandler(
        private val context: AppCompatActivity
) : PairActionHandler {

    /**
     * Built with no Looper argument, so it uses the Looper of the thread that creates this
     * handler, and the delayed dismiss below runs on that thread.
     */
    private val unpairHandler = Handler()

    override fun launchPairingPrompt() {
        context.startActivity(Intent(context, SeatbackPairActivity::class.java))
    }

    override fun launchUnpairPrompt(seatNumber: String, callback: PedPairingModule.UnpairCallback) {
        // Skips the dialog when the activity is finishing, so no window is attached to an activity
        // that is going away.
        if (!context.isFinishing) {
            AlertDialog.Builder(context)
                    .setTitle(R.string.pacm_unpair_dialog_title)
                    .setMessage(context.resources.getString(R.string.pacm_unpair_dialog_message, seatNumber))
                    .setPositiveButton(R.string.pacm_unpair) { di, which ->
                        callback.onUnpair()
                        // The unpair callback runs before the dialog is dismissed, so the unpair
                        // request is made even if dismissing fails.
                        di.dismiss()
                    }
                    .setNegativeButton(R.string.pacm_cancel) { di, which ->
                        di.dismiss()
                    }
                    .show()
        }
    }

    override fun launchConnectToWifiPrompt() {
        MessageDialogFragment
                .newInstance(R.string.pacm_connect_to_plane_wifi, R.string.pacm_connect_to_plane_wifi_info)
                .show(context.supportFragmentManager, "connect")
    }

    override fun showUnpairedDialog() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.pacm_unpair_dialog)
        dialog.setCancelable(true)
        dialog.show()

        // Dismisses the notice after 3000 ms. The user can also cancel it sooner because it is
        // cancelable, and dismissing an already closed dialog has no further effect.
        unpairHandler.postDelayed({ dialog.dismiss() }, 3000)
    }
}
