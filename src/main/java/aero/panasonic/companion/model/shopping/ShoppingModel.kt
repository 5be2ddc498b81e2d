package aero.panasonic.companion.model.shopping

import aero.panasonic.companion.model.media.Image
import aero.panasonic.companion.model.media.ImageSource
import java.io.Serializable

/**
 * Models a shopping model (supertype of Catalog, CatalogCategory, and CatalogItem)
 */
interface ShoppingModel : Serializable, ImageSource {
    var id: String
    var title: String
    var description: String
    override var images: List<Image>
    /**
     * Redeclared so each model defines its own equality, which the shopping bag relies on to find
     * and remove items.
     */
    override fun equals(other: Any?): Boolean
}
