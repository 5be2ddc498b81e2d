/*
 * Shows the drawer menu on a DrawerMenuViewModules, where the pairing module and exit button
 * depend on constructor arguments rather than on user data. present loads the items through a
 * delegating click listener and shows a pairing module only when a factory was given. It then sets
 * the exit button from showExitButton and, if a provider exists, passes its availability answer to
 * the view.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.model.system.PairingAvailabilityProvider

class DrawerMenuPresenterModules(
    private val showExitButton: Boolean,
    private val pairingModuleFactory: PairingModuleFactory?,
    private val pairingAvailabilityProvider: PairingAvailabilityProvider?
) : DrawerMenuPresenter<DrawerMenuViewModules> {

    private var view: DrawerMenuViewModules? = null
    private var clickListener: ((MenuItem) -> Unit)? = null
    /**
     * This wrapper lets a listener set after present still receive clicks.
     */
    private val delegatingClickListener: (MenuItem) -> Unit = { menuItem ->
        clickListener?.invoke(menuItem)
    }
    override var currentItems: Set<MenuItem> = emptySet()

    override fun setOnMenuItemClickListener(clickListener: (MenuItem) -> Unit) {
        this.clickListener = clickListener
    }

    override fun attachView(v: DrawerMenuViewModules) {
        view = v
    }

    override fun onDrawerOpenedFirstTime() {
        // no-op
    }

    override fun present(items: Set<MenuItem>) {
        currentItems = items
        view?.loadMenuItems(items, delegatingClickListener)
        pairingModuleFactory?.let { view?.displayPairingModule(it.create()) }
        if (showExitButton) {
            view?.showExitButton()
        } else {
            view?.hideExitButton()
        }
        // The callback reads view only when it runs, so a result that arrives after detachView
        // finds no view and does nothing.
        pairingAvailabilityProvider?.isPairingAvailable { isAvailable ->
            view?.hidePairingModule(isAvailable)
        }
    }

    override fun detachView() {
        view?.onDetach()
        view = null
    }
}
