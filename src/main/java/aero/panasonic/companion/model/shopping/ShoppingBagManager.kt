/*
 * Defines a bag of catalog items whose additions and removals are reported to registered
 * listeners.
 */
package aero.panasonic.companion.model.shopping

interface ShoppingBagManager {
    fun addItem(item: CatalogItem)
    fun removeItem(item: CatalogItem)
    fun contains(item: CatalogItem): Boolean
    fun getItems(): List<CatalogItem>
    fun registerListener(listener: ShoppingBagListener)
    fun unregisterListener(listener: ShoppingBagListener)

    interface ShoppingBagListener {
        fun onItemAdded(item: CatalogItem)
        // Removal reports an index alongside the item.
        fun onItemRemoved(item: CatalogItem, index: Int)
    }
}
