/*
 * Builds drawer rows one at a time: each item is inflated as a MenuItemView, bound with its
 * selected state, wired to the click callback and appended to the container.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.R

import android.view.LayoutInflater
import android.view.ViewGroup

class MenuItemAdapter(
    private val inflater: LayoutInflater,
    private val onMenuItemClickListener: (MenuItem) -> Unit
) {

    private val items = ArrayList<MenuItem>()

    fun inflateAndAdd(item: MenuItem, container: ViewGroup) {
        items.add(item)

        // attachToRoot is false, so the view is attached only by addView below; the cast fails if
        // the layout root isn't a MenuItemView.
        val view = inflater.inflate(R.layout.pacm_drawer_menu_item, container, false) as MenuItemView

        view.bind(item, item.isCurrentActivity)

        view.setOnClickListener { onMenuItemClickListener(item) }

        container.addView(view)
    }
}
