/*
 * A minimal presenter that only loads menu items into the view and forwards clicks. It has no user
 * info, no pairing module and no scroll memory.
 */
package aero.panasonic.companion.view.widget.navdrawer

class DrawerMenuPresenter2 : DrawerMenuPresenter<DrawerMenuPresenter.DrawerMenuView> {

    private var view: DrawerMenuPresenter.DrawerMenuView? = null
    private var clickListener: ((MenuItem) -> Unit)? = null
    override var currentItems: Set<MenuItem> = setOf()

    /**
     * The lambda reads clickListener only when a click happens, so a listener set after present
     * still receives clicks.
     */
    private val delegatingClickListener: (MenuItem) -> Unit = {
        clickListener?.invoke(it)
    }

    override fun attachView(v: DrawerMenuPresenter.DrawerMenuView) {
        this.view = v
    }

    override fun present(items: Set<MenuItem>) {
        currentItems = items
        view?.loadMenuItems(items, delegatingClickListener)
    }

    /**
     * Nothing to restore here, since no scroll offset is tracked.
     */
    override fun onDrawerOpenedFirstTime() {

    }

    override fun detachView() {
        view = null
    }

    override fun setOnMenuItemClickListener(clickListener: (MenuItem) -> Unit) {
        this.clickListener = clickListener
    }
}
