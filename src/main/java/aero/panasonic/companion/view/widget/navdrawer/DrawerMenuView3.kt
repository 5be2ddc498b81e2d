/*
 * Calls DrawerMenuPresenter3 makes on its view: header name, pairing module and detach cleanup.
 */
package aero.panasonic.companion.view.widget.navdrawer

interface DrawerMenuView3 : DrawerMenuPresenter.DrawerMenuView {
    fun refresh()
    fun updateHeader(userFullName: String)
    fun hideHeader()
    fun displayPairingModule(pairingModule: PairingModule<*, *, *>)
    fun onDetach()
}
