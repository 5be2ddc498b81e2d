/*
 * Presents one catalog item and keeps the detail view's bag button in step with the shopping bag.
 * attach registers for bag events, and present fills the view and stores the item. Later add or
 * remove events for that same item redraw the button with a listener that matches the new state.
 * detach clears the view and unregisters, so callbacks stop.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.model.shopping.CatalogItem
import aero.panasonic.companion.model.shopping.ShoppingBagManager

import javax.inject.Inject

class ShoppingDetailPresenter @Inject constructor(private val shoppingBagManager: ShoppingBagManager) :
    ShoppingBagManager.ShoppingBagListener {

    private var view: ShoppingDetailView? = null
    private var item: CatalogItem? = null

    fun attach(view: ShoppingDetailView) {
        this.view = view
        shoppingBagManager.registerListener(this)
    }

    fun detach() {
        view = null
        shoppingBagManager.unregisterListener(this)
    }

    fun present(item: CatalogItem) {
        this.item = item
        if (view == null) {
            return
        }
        val contains: Boolean = shoppingBagManager.contains(item)
        view!!.setTitle(item.title)
        view!!.setDescription(item.description)
        view!!.setPrice(item.price)
        view!!.setImage(item)
        // The listener captures contains as it was at presentation time, and the bag callbacks
        // below replace it once the state changes.
        view!!.setShoppingBagButton(contains) {
            if (contains) {
                shoppingBagManager.removeItem(item)
            } else {
                shoppingBagManager.addItem(item)
            }
        }
    }

    override fun onItemAdded(item: CatalogItem) {
        // Only events for the presented item, matched by equals, update the button. Events for
        // other items are ignored.
        if (this.item != null && this.item == item && view != null) {
            view!!.setShoppingBagButton(true) {
                shoppingBagManager.removeItem(
                    item
                )
            }
        }
    }

    override fun onItemRemoved(
        item: CatalogItem,
        index: Int
    ) {
        if (this.item != null && this.item == item && view != null) {
            view!!.setShoppingBagButton(false) { shoppingBagManager.addItem(item) }
        }
    }

    interface ShoppingDetailView {

        fun setTitle(title: String)
        fun setDescription(description: String)
        fun setPrice(price: String)
        fun setImage(item: CatalogItem)
        fun setShoppingBagButton(added: Boolean, clickListener: () -> Unit)
    }
}
