/*
 * Pairs a DrawerMenuPresenter1, built from the four constructor dependencies, with a view inflated
 * from the pacm_drawer_menu1 layout, giving the drawer both through the NavigationDrawerModule
 * contract.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.R
import aero.panasonic.companion.model.system.PairingAvailabilityProvider
import aero.panasonic.companion.userdata.UserInfoManager
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater

class NavDrawerModule1(
    userInfoManager: UserInfoManager,
    scrollOffset: ScrollOffset,
    pairingAvailabilityProvider: PairingAvailabilityProvider,
    pairingModuleFactory: PairingModuleFactory
) : NavDrawerDelegate.NavigationDrawerModule<DrawerMenuView1> {
    override val presenter = DrawerMenuPresenter1(
        userInfoManager,
        scrollOffset,
        pairingAvailabilityProvider,
        pairingModuleFactory
    )

    /**
     * Inflating with a null parent applies no parent layout params, and the cast throws unless the
     * layout's root is a DrawerMenu1.
     */
    @SuppressLint("InflateParams")
    override fun createView(context: Context): DrawerMenuView1 =
        LayoutInflater.from(context).inflate(R.layout.pacm_drawer_menu1, null) as DrawerMenu1
}
