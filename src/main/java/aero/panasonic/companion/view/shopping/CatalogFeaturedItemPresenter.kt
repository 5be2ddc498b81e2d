/*
 * Fills a featured catalog item view from a CatalogItem and links its add/remove action to the
 * ShoppingBagManager. present sets the fixed fields once and then calls refreshState. refreshState
 * reads whether the item is in the bag, shows or hides the badge, and installs an overflow action
 * that toggles the item.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.model.shopping.CatalogItem
import aero.panasonic.companion.model.shopping.ShoppingBagManager

import javax.inject.Inject

class CatalogFeaturedItemPresenter @Inject constructor(private val shoppingBagManager: ShoppingBagManager) {

    fun present(view: CatalogFeaturedItemView, item: CatalogItem) {
        view.setImage(item)
        view.setTitle(item.title)
        view.setPrice(item.price)
        view.setDescription(item.description)
        refreshState(view, item)
    }

    fun refreshState(view: CatalogFeaturedItemView, item: CatalogItem) {
        // Bag membership is read once here. The closure below adds or removes based on this value,
        // so refreshState must run again after a change for the badge and the action to match the
        // bag.
        val presentAddedToCart = shoppingBagManager.contains(item)
        view.setAddedToCart(presentAddedToCart)
        view.setUpOverflow(presentAddedToCart) {
            if (presentAddedToCart) shoppingBagManager.removeItem(item) else shoppingBagManager.addItem(item)
        }
    }

    interface CatalogFeaturedItemView {
        fun setImage(item: CatalogItem)
        fun setTitle(title: String)
        fun setPrice(price: String)
        fun setDescription(description: String)
        fun setAddedToCart(addedToCart: Boolean)
        fun setUpOverflow(addedToCart: Boolean, clickListener: () -> Unit)
    }
}
