/*
 * Contract for pairing presenters. PAH is contravariant, so a presenter that accepts a broader
 * handler type also fits.
 */
package aero.panasonic.companion.view.widget.navdrawer

interface PairingModulePresenter<in PAH : PairActionHandler> {
    fun refreshView()
    fun attach(uiStateView: PairUiStateView, pairActionHandler: PAH)
    fun detachView()
    fun onConnectivityClicked()
    fun present()
}
