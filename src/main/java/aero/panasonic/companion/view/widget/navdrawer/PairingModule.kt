/*
 * Ties together a pairing presenter, its view and an action handler, and attachAndPresent wires
 * all three into a footer container.
 */
package aero.panasonic.companion.view.widget.navdrawer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

interface PairingModule<P : PairingModulePresenter<PAH>, V, PAH : PairActionHandler> where V : View, V : PairUiStateView {
    val presenter: P
    fun createView(context: Context): V
    fun createPairActionHandler(activity: AppCompatActivity): PAH

    fun attachAndPresent(context: Context, footerView: ViewGroup) {
        val pairingView = createView(context)
        footerView.removeAllViews()
        footerView.addView(pairingView)
        // The context must be an AppCompatActivity, or the cast throws. The view has already
        // replaced all of the footer's children, and the presenter is attached before present is
        // called.
        presenter.attach(pairingView, createPairActionHandler(context as AppCompatActivity))
        presenter.present()
        pairingView.setOnClickListener { presenter.onConnectivityClicked() }
    }
}
