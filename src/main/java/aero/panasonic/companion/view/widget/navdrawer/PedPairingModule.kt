/*
 * Gives the PairingModule contract its seatback-pairing parts: an injected presenter, a footer
 * view inflated from a layout, and an action handler tied to the hosting activity. The inherited
 * attachAndPresent is expected to combine these.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.R
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject

class PedPairingModule @Inject constructor(
        override val presenter: PedPairingPresenter
) : PairingModule<PedPairingPresenter, PedPairingView, PedPairActionHandler> {

    /**
     * The action handler calls this when the user confirms an unpair. The presenter supplies an
     * implementation that asks the pairing manager to unpair.
     */
    interface UnpairCallback {
        fun onUnpair()
    }

    /**
     * Only delegates to the inherited default and adds no behaviour.
     */
    override fun attachAndPresent(context: Context, footerView: ViewGroup) {
        super.attachAndPresent(context, footerView)
    }

    @SuppressLint("InflateParams")
    override fun createView(context: Context): PedPairingView {
        // Inflates with no parent, so layout params from the root are not resolved. The cast
        // throws if the layout root is not a PedPairingView.
        return LayoutInflater.from(context).inflate(R.layout.pacm_menu_pairing_footer_ped, null)
                as PedPairingView
    }

    override fun createPairActionHandler(activity: AppCompatActivity): PedPairActionHandler {
        return PedPairActionHandler(activity)
    }
}
