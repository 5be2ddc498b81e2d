/*
 * Supplies a dependency-free DrawerMenuPresenter2 together with a view inflated from the
 * pacm_drawer_menu2 layout.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.R
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater

class NavDrawerModule2 : NavDrawerDelegate.NavigationDrawerModule<DrawerMenuPresenter.DrawerMenuView> {
    override val presenter = DrawerMenuPresenter2()

    /**
     * The layout's root must be a DrawerMenu2, or the cast throws.
     */
    @SuppressLint("InflateParams")
    override fun createView(context: Context): DrawerMenuPresenter.DrawerMenuView =
            LayoutInflater.from(context).inflate(R.layout.pacm_drawer_menu2, null) as DrawerMenu2
}
