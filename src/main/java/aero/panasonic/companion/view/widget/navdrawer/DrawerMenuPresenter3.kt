/*
 * Shows the drawer menu on a DrawerMenuView3 and keeps its header in step with the user's name.
 * attachView stores the view and registers this presenter for user-info changes. present loads the
 * items, shows a pairing module from the factory and refreshes the header, and each change
 * notification refreshes the header again. detachView lets the view clean up, drops it and
 * unregisters, so later calls only update currentItems.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.userdata.UserInfoManager

class DrawerMenuPresenter3(
    private val pairingModuleFactory: PairingModuleFactory,
    private val userInfoManager: UserInfoManager
) : DrawerMenuPresenter<DrawerMenuView3>,
    UserInfoManager.OnUserInfoChangedListener {

    private var view: DrawerMenuView3? = null
    private var clickListener: ((MenuItem) -> Unit)? = null
    /**
     * The view gets this wrapper rather than clickListener itself, so a listener set or replaced
     * after present still receives clicks; until one is set, clicks are dropped.
     */
    private val delegatingClickListener: (MenuItem) -> Unit = { menuItem ->
        clickListener?.invoke(menuItem)
    }
    override var currentItems: Set<MenuItem> = emptySet()

    override fun setOnMenuItemClickListener(clickListener: (MenuItem) -> Unit) {
        this.clickListener = clickListener
    }

    override fun attachView(v: DrawerMenuView3) {
        view = v
        userInfoManager.registerListener(this)
    }

    override fun onDrawerOpenedFirstTime() {
        // no-op
    }

    override fun present(items: Set<MenuItem>) {
        currentItems = items
        view?.loadMenuItems(items, delegatingClickListener)

        // The factory is asked for a new pairing module on every present call.
        view?.displayPairingModule(pairingModuleFactory.create())
        displayFullUserName()
    }

    override fun onUserInfoChanged(
        firstName: String?,
        lastName: String?,
        email: String?,
        loyaltyNumber: String?
    ) {
        // update user name on nav drawer
        displayFullUserName()
    }

    private fun displayFullUserName() {
        // The header shows when either name is non-empty; it is hidden only when both are null or
        // empty.
        if (
            !userInfoManager.getFirstName("").isNullOrEmpty() ||
            !userInfoManager.getLastName("").isNullOrEmpty()
        ) {
            view?.updateHeader(
                userFullName = "${userInfoManager.getFirstName("")} ${userInfoManager.getLastName("")}"
            )
        } else {
            view?.hideHeader()
        }
    }

    override fun detachView() {
        view?.onDetach()
        view = null
        userInfoManager.unregisterListener(this)
    }
}
