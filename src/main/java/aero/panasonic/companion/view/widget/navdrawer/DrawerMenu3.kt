/*
 * A drawer view with the same menu rows and scroll-to-current behaviour, plus a header that shows
 * the user's name and a footer that hosts a pairing module. displayPairingModule attaches the
 * module into the footer and keeps its presenter, which refresh and onDetach then forward to. All
 * lateinit views are bound in onFinishInflate, so every other method depends on inflation having
 * finished. The header starts in whatever visibility the layout gives it and is then toggled by
 * updateHeader and hideHeader.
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

class DrawerMenu3 : ScrimInsetsFrameLayout, DrawerMenuView3 {

    private lateinit var menuItemContainer: ViewGroup
    private lateinit var footer: ViewGroup
    private lateinit var menuItemScrollView: ScrollView
    private lateinit var userFullName: TextView
    private lateinit var header: ViewGroup
    /**
     * Stays null until displayPairingModule runs; before that, refresh and onDetach do nothing.
     */
    private var pairingModulePresenter: PairingModulePresenter<*>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onFinishInflate() {
        super.onFinishInflate()
        menuItemContainer = findViewById(R.id.menu_item_container)
        footer = findViewById(R.id.footer)
        userFullName = findViewById(R.id.user_full_name)
        menuItemScrollView = findViewById(R.id.menu_item_container_scrollview)
        header = findViewById(R.id.header)
    }

    override fun displayPairingModule(paringModule: PairingModule<*, *, *>) {
        // The module places its own views into the footer; only its presenter is kept here.
        paringModule.attachAndPresent(context, footer)
        pairingModulePresenter = paringModule.presenter
    }

    override fun updateHeader(userFullName: String) {
        // Makes the header visible again if an earlier hideHeader call had set it to GONE.
        header.visibility = View.VISIBLE
        this.userFullName.text = userFullName
    }

    override fun hideHeader() {
        header.visibility = View.GONE
    }

    override fun refresh() {
        pairingModulePresenter?.refreshView()
    }

    override fun onDetach() {
        pairingModulePresenter?.detachView()
    }

    override fun loadMenuItems(menuItems: Set<MenuItem>, clickListener: (MenuItem) -> Unit) {
        menuItemContainer.removeAllViews()

        val layoutInflater = LayoutInflater.from(context)
        val adapter = MenuItemAdapter(layoutInflater, clickListener)

        for ((index, item) in menuItems.withIndex()) {
            adapter.inflateAndAdd(item, menuItemContainer)
            // If more than one item is marked current, each one posts a scroll, and the last one
            // posted wins.
            if (item.isCurrentActivity) scrollToIndex(index)
        }
    }

    private fun scrollToIndex(index: Int) {
        val scroll = resources.getDimensionPixelSize(R.dimen.pacm_nav_drawer_item_height) * index

        menuItemScrollView.post {
            // Skips the scroll when the row's top offset is less than the viewport height, since
            // the row already starts inside the visible area.
            if (scroll >= menuItemScrollView.height) {
                menuItemScrollView.scrollTo(0, scroll)
            }
        }
    }
}
