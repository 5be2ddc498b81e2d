/*
 * Navigation drawer panel that fills a scrollable container with menu item views, hosts an
 * optional pairing module in its footer, and shows or hides the user's name. The child views are
 * looked up once in onFinishInflate, and every method that touches them depends on that having
 * run.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.R
import aero.panasonic.companion.view.widget.ScrimInsetsFrameLayout
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

internal class DrawerMenu1 : ScrimInsetsFrameLayout, DrawerMenuView1 {
    // Before inflation there is no scroll view, so the offset is 0
    override fun getScrollOffset(): Int =
        if (::drawerScrollView.isInitialized) drawerScrollView.scrollY else 0

    /**
     * Assigned in onFinishInflate. Touching any of these lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var footer: ViewGroup
    private lateinit var menuItemContainer: ViewGroup
    private lateinit var userFullName: TextView
    /**
     * Not private, so that DrawerMenu1ScrollOffset1 can read and replace it.
     */
    lateinit var drawerScrollView: ScrollView
    private var pairingModulePresenter: PairingModulePresenter<*>? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        menuItemContainer = findViewById(R.id.menu_item_container)
        userFullName = findViewById(R.id.user_full_name)
        drawerScrollView = findViewById(R.id.menu_item_container_scrollview)
        footer = findViewById(R.id.footer)
    }

    /**
     * Clears the container first, so repeated calls replace the items rather than append to them.
     * Items are added in the set's iteration order, and an empty set leaves the list empty.
     */
    override fun loadMenuItems(menuItems: Set<MenuItem>, clickListener: (MenuItem) -> Unit) {
        menuItemContainer.removeAllViews()
        val inflater = LayoutInflater.from(context)
        val menuItemAdapter = MenuItemAdapter(inflater, clickListener)
        for (menuItem in menuItems) {
            menuItemAdapter.inflateAndAdd(menuItem, menuItemContainer)
        }
    }

    /**
     * Scrolls relative to the current position: at scrollY 40, an offset of 100 gives 140.
     * Restoring a value taken from getScrollOffset therefore assumes the view starts at 0, and
     * ScrollView clamps the result to its content.
     */
    override fun applyScrollOffset(offset: Int) {
        drawerScrollView.scrollBy(0, offset)
    }

    /**
     * The presenter is kept so that refresh and onDetach can reach it. Before this runs, both of
     * those methods do nothing.
     */
    override fun setupPairingModule(pairingModule: PairingModule<*, *, *>) {
        pairingModule.attachAndPresent(context, footer)
        pairingModulePresenter = pairingModule.presenter
    }

    override fun showPairingModule() {
        footer.visibility = View.VISIBLE
    }

    override fun hidePairingModule() {
        footer.visibility = View.GONE
    }

    override fun refresh() {
        pairingModulePresenter?.refreshView()
    }

    override fun onDetach() {
        pairingModulePresenter?.detachView()
    }

    override fun setUserFullName(name: String) {
        this.userFullName.text = name
        this.userFullName.visibility = View.VISIBLE
    }

    override fun hideUserFullName() {
        this.userFullName.visibility = View.GONE
    }
}
