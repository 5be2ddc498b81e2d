/*
 * Builds the modules-style drawer, whose presenter gets the exit-button flag and the optional
 * pairing dependencies, and whose layout depends on whether pairing is present.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.R
import aero.panasonic.companion.model.system.PairingAvailabilityProvider
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater

class NavDrawerModuleModules(showExitButton: Boolean,
                             private val pairingModuleFactory: PairingModuleFactory?,
                             private val pairingAvailabilityProvider: PairingAvailabilityProvider?) :
        NavDrawerDelegate.NavigationDrawerModule<DrawerMenuViewModules> {
    override val presenter = DrawerMenuPresenterModules(showExitButton, pairingModuleFactory, pairingAvailabilityProvider)

    @SuppressLint("InflateParams")
    override fun createView(context: Context): DrawerMenuViewModules {
        // Only the factory decides the layout, and pairingAvailabilityProvider is not checked
        // here. Both branches cast to DrawerMenuModules, so both layouts need that root type.
        return if (pairingModuleFactory == null) {
            LayoutInflater.from(context).inflate(R.layout.pacm_drawer_menu_no_pairing_modules, null) as DrawerMenuModules
        } else {
            LayoutInflater.from(context).inflate(R.layout.pacm_drawer_menu_modules, null) as DrawerMenuModules
        }
    }
}
