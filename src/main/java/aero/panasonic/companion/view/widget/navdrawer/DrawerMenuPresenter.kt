/*
 * Contract for drawer menu presenters: it holds the current item set, forwards clicks to a
 * listener and reacts to the drawer's first opening.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.view.config.Module

interface DrawerMenuPresenter<V : DrawerMenuPresenter.DrawerMenuView> : Module.Presenter<V> {

    var currentItems: Set<MenuItem>

    fun setOnMenuItemClickListener(clickListener: (MenuItem) -> Unit)

    fun present(items: Set<MenuItem>)

    /**
     * The no-argument present shows an empty menu.
     */
    override fun present() = present(setOf())

    fun onDrawerOpenedFirstTime()

    interface DrawerMenuView {
        fun loadMenuItems(menuItems: Set<MenuItem>, clickListener: (MenuItem) -> Unit)
    }
}
