/*
 * Calls a presenter can make on a drawer view that handles a pairing module, the user's name and
 * the scroll position.
 */
package aero.panasonic.companion.view.widget.navdrawer

interface DrawerMenuView1 : DrawerMenuPresenter.DrawerMenuView {
    fun refresh()
    fun setupPairingModule(pairingModule: PairingModule<*, *, *>)
    fun setUserFullName(name: String)
    fun showPairingModule()
    fun hidePairingModule()
    fun hideUserFullName()
    fun getScrollOffset(): Int
    fun applyScrollOffset(offset: Int)
    fun onDetach()
}
