/*
 * Drives a drawer menu view that also shows the user's name and a pairing module. attachView
 * registers for user-info changes, and detachView undoes this. present stores the items, loads
 * them into the view with a wrapping click listener, builds a new pairing module and shows or
 * hides it from an asynchronous availability check. Each click saves the view's scroll offset into
 * the shared ScrollOffset, and onDrawerOpenedFirstTime gives that offset back to the view.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.model.system.PairingAvailabilityProvider
import aero.panasonic.companion.userdata.UserInfoManager

class DrawerMenuPresenter1(
        private val userInfoManager: UserInfoManager,
        private val scrollOffset: ScrollOffset,
        private val pairingAvailabilityProvider: PairingAvailabilityProvider,
        private val pairingModuleFactory: PairingModuleFactory
) : DrawerMenuPresenter<DrawerMenuView1>, UserInfoManager.OnUserInfoChangedListener {

    private var view: DrawerMenuView1? = null
    private var clickListener: ((MenuItem) -> Unit)? = null
    /**
     * Kept even when no view is attached, in which case present stores the items but draws
     * nothing.
     */
    override var currentItems: Set<MenuItem> = setOf()

    // Remembers the menu's scroll position before forwarding the click
    private val delegatingClickListener: (MenuItem) -> Unit = {
        scrollOffset.offset = view?.getScrollOffset() ?: 0
        clickListener?.invoke(it)
    }

    override fun attachView(v: DrawerMenuView1) {
        this.view = v
        userInfoManager.registerListener(this)
    }

    override fun present(items: Set<MenuItem>) {
        currentItems = items
        view?.loadMenuItems(items, delegatingClickListener)
        view?.setupPairingModule(pairingModuleFactory.create())
        // The callback may arrive after detachView, so it goes through the nullable view and does
        // nothing then.
        pairingAvailabilityProvider.isPairingAvailable {
            if (it) {
                view?.showPairingModule()
            } else {
                view?.hidePairingModule()
            }
        }
    }

    override fun onDrawerOpenedFirstTime() {
        view?.applyScrollOffset(scrollOffset.offset)
    }

    override fun onUserInfoChanged(firstName: String?, lastName: String?, email: String?, loyaltyNumber: String?) {
        // Hides when both names are null or empty; otherwise the two names are joined
        // with a space, a null name counting as empty.
        if (firstName.isNullOrEmpty() && lastName.isNullOrEmpty()) {
            view?.hideUserFullName()
        } else {
            // For example, "Ann" and null give "Ann " with a trailing space.
            view?.setUserFullName("${firstName.orEmpty()} ${lastName.orEmpty()}")
        }
    }

    override fun detachView() {
        // The view is told to detach before the reference is cleared, so it can release its
        // pairing module.
        view?.onDetach()
        view = null
        userInfoManager.unregisterListener(this)
    }

    override fun setOnMenuItemClickListener(clickListener: (MenuItem) -> Unit) {
        this.clickListener = clickListener
    }
}
