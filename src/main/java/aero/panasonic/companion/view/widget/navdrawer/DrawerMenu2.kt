/*
 * A navigation drawer view that rebuilds its menu rows from a set of items and scrolls so that the
 * row for the current activity can be seen. onFinishInflate must run before loadMenuItems, because
 * it binds both lateinit views that loadMenuItems and scrollToIndex use.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.R
import aero.panasonic.companion.view.widget.ScrimInsetsFrameLayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView

class DrawerMenu2(context: Context, attrs: AttributeSet) : ScrimInsetsFrameLayout(context, attrs), DrawerMenuPresenter.DrawerMenuView {
    private lateinit var menuItemContainer: ViewGroup
    private lateinit var menuItemScrollContainer: ScrollView

    override fun onFinishInflate() {
        super.onFinishInflate()
        menuItemContainer = findViewById(R.id.menu_item_container)
        menuItemScrollContainer = findViewById(R.id.menu_item_container_scrollview)
    }

    override fun loadMenuItems(menuItems: Set<MenuItem>, clickListener: (MenuItem) -> Unit) {
        // Old rows are cleared first, so loading the menu again replaces the rows instead of
        // adding a second copy.
        menuItemContainer.removeAllViews()

        val layoutInflater = LayoutInflater.from(context)
        val adapter = MenuItemAdapter(layoutInflater, clickListener)

        for ((index, item) in menuItems.withIndex()) {
            adapter.inflateAndAdd(item, menuItemContainer)
            if (item.isCurrentActivity) scrollToIndex(index)
        }
    }

    private fun scrollToIndex(index: Int) {
        // Assumes every row has the same fixed height: at 48 px per row, index 5 gives an offset
        // of 240 px.
        val scroll = resources.getDimensionPixelSize(R.dimen.pacm_nav_drawer_item_height) * index

        menuItemScrollContainer.post {
            // Runs after layout so the height is measured. It scrolls only when the row would
            // start at or below the bottom of the viewport; rows already visible leave the
            // position alone.
            if (scroll >= menuItemScrollContainer.height) {
                menuItemScrollContainer.scrollTo(0, scroll)
            }
        }
    }
}
