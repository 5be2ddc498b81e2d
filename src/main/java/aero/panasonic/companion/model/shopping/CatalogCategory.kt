/*
 * Models a category that can link to sub categories and a parent, while equality and hashing read
 * only id, title, description and parentCategoryId.
 */
package aero.panasonic.companion.model.shopping

import aero.panasonic.companion.model.media.Image

data class CatalogCategory(
        override var id: String,
        override var title: String = "",
        override var description: String = "",
        override var images: List<Image> = emptyList(),
        var parentCategoryId: String = "",
        var subCategories: List<CatalogCategory> = emptyList(),
        var parentCategory: CatalogCategory? = null) : ShoppingModel {

    // Images, sub categories and the parent reference are not part of equality
    override fun equals(other: Any?): Boolean {
        // Leaving the linked categories out also keeps equals from recursing when a parent and a
        // child refer to each other.
        return other is CatalogCategory && other.title == title && other.id == id
                && other.description == description && other.parentCategoryId == parentCategoryId
    }

    override fun hashCode(): Int {
        // Folds the four compared fields in order with multiplier 31, so equal categories get
        // equal hashes.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + parentCategoryId.hashCode()
        return result
    }
}
