/*
 * Reads the navigation menu item definitions from the app configuration and passes them straight
 * to the caller's listener.
 */
package aero.panasonic.companion.model.navigation

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.view.widget.navdrawer.MenuItem
import javax.inject.Inject

class AppConfigMenuItemDefinitionProviderV1 @Inject constructor(val appConfiguration: AppConfiguration) : MenuItemDefinitionProvider {

    override fun requestMenuItems(listener: (Set<MenuItem.Definition>) -> Unit, errorListener: () -> Unit) {
        val menuItemDefinitions = appConfiguration.navigationMenuItemDefinitions

        // The listener runs before requestMenuItems returns, and errorListener is not called here.
        listener(menuItemDefinitions)
    }

}
