/*
 * Binds one catalog item to a bag row view by pushing its image, title and price, and wiring two
 * taps: one removes the item through the shared bag manager, the other asks the view to open the
 * item's detail.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.model.shopping.CatalogItem
import aero.panasonic.companion.model.shopping.ShoppingBagManager
import javax.inject.Inject

class ShoppingBagItemPresenter @Inject constructor(
    private val shoppingBagManager: ShoppingBagManager
) {
    fun present(view: ShoppingBagItemView, item: CatalogItem) {
        view.setImage(item)
        view.setTitle(item.title)
        view.setPrice(item.price)
        // Each lambda captures this call's item, so a reused row view must be presented again to
        // rebind it.
        view.setRemoveClickListener { shoppingBagManager.removeItem(item) }
        view.setClickListener { view.launchItemDetail(item) }
    }

    interface ShoppingBagItemView {
        fun launchItemDetail(item: CatalogItem)

        fun setClickListener(clickListener: () -> Unit)

        fun setImage(item: CatalogItem)

        fun setPrice(price: String)

        fun setRemoveClickListener(clickListener: () -> Unit)

        fun setTitle(title: String)
    }
}
