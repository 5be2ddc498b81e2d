/*
 * Describes an item with sku and price held as strings; equality covers every text field but not
 * the images.
 */
package aero.panasonic.companion.model.shopping

import aero.panasonic.companion.model.media.Image

class CatalogItem(
        override var id: String,
        override var title: String,
        override var description: String,
        override var images: List<Image>,
        var sku: String,
        var price: String) : ShoppingModel {

    // Images are not part of equality
    override fun equals(other: Any?): Boolean {
        return other is CatalogItem && other.title == title && other.id == id
                && other.description == description && other.sku == sku && other.price == price
    }

    override fun hashCode(): Int {
        // Hashes a list of the five compared fields, letting List.hashCode combine them in order.
        return listOf(title, id, description, sku, price).hashCode()
    }
}
