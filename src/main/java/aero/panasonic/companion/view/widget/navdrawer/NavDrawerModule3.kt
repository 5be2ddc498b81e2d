/*
 * Pairs a DrawerMenuPresenter3, which gets the pairing factory and user info, with a view inflated
 * from the pacm_drawer_menu3 layout.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.R
import aero.panasonic.companion.userdata.UserInfoManager
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater

class NavDrawerModule3(
    pairingModuleFactory: PairingModuleFactory,
    userInfoManager: UserInfoManager
) : NavDrawerDelegate.NavigationDrawerModule<DrawerMenuView3> {
    override val presenter = DrawerMenuPresenter3(pairingModuleFactory, userInfoManager)

    /**
     * The cast throws unless the layout's root is a DrawerMenu3, and the null parent means no
     * parent layout params are applied.
     */
    @SuppressLint("InflateParams")
    override fun createView(context: Context): DrawerMenuView3 =
            LayoutInflater.from(context).inflate(R.layout.pacm_drawer_menu3, null) as DrawerMenu3
}
