/*
 * Same flow as the featured presenter, without a description. present fills title, image and
 * price, then refreshState reads bag membership and wires the overflow toggle.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.model.shopping.CatalogItem
import aero.panasonic.companion.model.shopping.ShoppingBagManager

import javax.inject.Inject

class CatalogItemPresenter @Inject constructor(private val shoppingBagManager: ShoppingBagManager) {

    fun present(view: CatalogItemView, item: CatalogItem) {
        view.setTitle(item.title)
        view.setImage(item)
        view.setPrice(item.price)
        refreshState(view, item)
    }

    fun refreshState(view: CatalogItemView, item: CatalogItem) {
        // The toggle chooses add or remove from this value, not from the bag at click time, so
        // refreshState must run again after a change.
        val presentAddedToCart = shoppingBagManager.contains(item)
        view.setAddedToCart(presentAddedToCart)
        view.setUpOverflow(presentAddedToCart) {
            if (presentAddedToCart) shoppingBagManager.removeItem(item) else shoppingBagManager.addItem(item)
        }
    }

    interface CatalogItemView {
        fun setTitle(title: String)
        fun setImage(item: CatalogItem)
        fun setPrice(price: String)
        fun setAddedToCart(addedToCart: Boolean)
        fun setUpOverflow(addedToCart: Boolean, clickListener: () -> Unit)
    }
}
