/*
 * Describes a catalog whose equality and hash use only its id, title and description.
 */
package aero.panasonic.companion.model.shopping

import aero.panasonic.companion.model.media.Image

data class Catalog(
        override var id: String,
        override var title: String,
        override var description: String,
        override var images: List<Image>) : ShoppingModel {

    // Images are not part of equality
    override fun equals(other: Any?): Boolean {
        return other is Catalog && other.title == title && other.id == id && other.description == description
    }

    override fun hashCode(): Int {
        // Nests the same three fields that equals checks, so catalogs differing only in images
        // share a hash.
        return 31 * (31 * id.hashCode() + title.hashCode()) + description.hashCode()
    }
}
