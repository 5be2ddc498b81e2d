/*
 * Maps a drawer Style to a new NavigationDrawerModule and hands each module only the injected
 * dependencies it takes. As a singleton it holds the four dependencies once, while each inflate
 * call builds a fresh module with its own presenter.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.model.system.PairingAvailabilityProvider
import aero.panasonic.companion.userdata.UserInfoManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NavDrawerModuleInflator @Inject constructor(private val userInfoManager: UserInfoManager,
                                                  private val scrollOffset: ScrollOffset,
                                                  private val pairingAvailabilityProvider: PairingAvailabilityProvider,
                                                  private val pairingModuleFactory: PairingModuleFactory) {

    /**
     * The when covers every Style with no else branch, so a new Style value will not compile until
     * it is mapped here. The out-projected return type lets modules with different view types come
     * back from one method.
     */
    fun inflate(style: Style): NavDrawerDelegate.NavigationDrawerModule<out DrawerMenuPresenter.DrawerMenuView> {

        return when(style) {
            Style.MENU_1 -> NavDrawerModule1(userInfoManager, scrollOffset, pairingAvailabilityProvider, pairingModuleFactory)
            Style.MENU_2 -> NavDrawerModule2()
            // The four MENU_MODULES styles vary two flags: whether the exit button shows, and
            // whether pairing dependencies are passed or null. A null factory also makes
            // NavDrawerModuleModules choose its no-pairing layout.
            Style.MENU_MODULES_YES_EXIT_BUTTON_NO_PAIRING -> NavDrawerModuleModules(showExitButton = true, pairingModuleFactory = null, pairingAvailabilityProvider = null)
            Style.MENU_MODULES_NO_EXIT_BUTTON_NO_PAIRING  -> NavDrawerModuleModules(showExitButton = false, pairingModuleFactory = null, pairingAvailabilityProvider = null)
            Style.MENU_MODULES_YES_EXIT_BUTTON_YES_PAIRING -> NavDrawerModuleModules(showExitButton = true, pairingModuleFactory = pairingModuleFactory, pairingAvailabilityProvider = pairingAvailabilityProvider)
            Style.MENU_MODULES_NO_EXIT_BUTTON_YES_PAIRING -> NavDrawerModuleModules(showExitButton = false, pairingModuleFactory = pairingModuleFactory, pairingAvailabilityProvider = pairingAvailabilityProvider)
            Style.MENU_3 -> NavDrawerModule3(pairingModuleFactory, userInfoManager)
        }
    }

    enum class Style {
        MENU_1,
        MENU_2,
        MENU_MODULES_YES_EXIT_BUTTON_NO_PAIRING,
        MENU_MODULES_NO_EXIT_BUTTON_NO_PAIRING,
        MENU_MODULES_YES_EXIT_BUTTON_YES_PAIRING,
        MENU_MODULES_NO_EXIT_BUTTON_YES_PAIRING,
        MENU_3
    }
}
