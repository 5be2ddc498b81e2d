/*
 * Callback contract for fetching menu item definitions, with a separate failure callback.
 */
package aero.panasonic.companion.model.navigation

import aero.panasonic.companion.view.widget.navdrawer.MenuItem

interface MenuItemDefinitionProvider {
    fun requestMenuItems(listener: (Set<MenuItem.Definition>) -> Unit, errorListener: () -> Unit)
}
