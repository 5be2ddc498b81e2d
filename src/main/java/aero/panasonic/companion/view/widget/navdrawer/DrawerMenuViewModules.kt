/*
 * Calls DrawerMenuPresenterModules makes on its view: pairing module, its availability, exit
 * button visibility and detach cleanup.
 */
package aero.panasonic.companion.view.widget.navdrawer

interface DrawerMenuViewModules : DrawerMenuPresenter.DrawerMenuView {
    fun refresh()
    fun displayPairingModule(pairingModule: PairingModule<*, *, *>)
    fun showExitButton()
    fun hidePairingModule(isAvailable: Boolean)
    fun hideExitButton()
    fun onDetach()
}
