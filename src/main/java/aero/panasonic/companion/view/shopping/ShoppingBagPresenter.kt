/*
 * Keeps a bag list view in step with the bag manager. attach stores the view and registers for
 * changes, present pushes the full item list, and detach clears the view and unregisters. Removals
 * are forwarded to the view by index, and additions produce no view call.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.model.shopping.CatalogItem
import aero.panasonic.companion.model.shopping.ShoppingBagManager
import javax.inject.Inject

/**
 * Updates a [ShoppingBagView] based on change to a [ShoppingBagManager]
 */
class ShoppingBagPresenter @Inject constructor(
    private val shoppingBagManager: ShoppingBagManager
) : ShoppingBagManager.ShoppingBagListener {
    /**
     * This is null while detached, so present and any callback arriving then do nothing.
     */
    private var view: ShoppingBagView? = null

    fun attach(view: ShoppingBagView) {
        this.view = view
        shoppingBagManager.registerListener(this)
    }

    fun detach() {
        view = null
        shoppingBagManager.unregisterListener(this)
    }

    fun present() {
        view?.showItems(shoppingBagManager.getItems())
    }

    override fun onItemAdded(item: CatalogItem) {
    }

    override fun onItemRemoved(item: CatalogItem, index: Int) {
        view?.onItemRemoved(index)
    }

    interface ShoppingBagView {
        fun showItems(items: List<CatalogItem>)

        fun onItemRemoved(index: Int)
    }
}
