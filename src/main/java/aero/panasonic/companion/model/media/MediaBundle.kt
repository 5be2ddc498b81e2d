/*
 * Models a bundle that groups child media as a BaseMedia, carrying display, score, rating and
 * category data plus a mutable child count. Media and analytics visitors dispatch to it through
 * the two accept overloads. Equality and hashing rest on title and media URI alone.
 */
package aero.panasonic.companion.model.media

import aero.panasonic.companion.analytics.AnalyticsVisitor

/**
 * This class provides abstraction of a Media Bundle for a group of media objects.
 */
data class MediaBundle(var childCount: Int = 0, override val images: List<Image> = emptyList(),
                       override val title: String? = "", override val summary: String? = null,
                       override val mediaUri: String? = null, override val genre: String? = null,
                       override val peopleScore: Double = 0.0, override val criticScore: Double = 0.0,
                       override val price: Double = 0.0, override val badge: String? = null,
                       override val ratingCode: Int = 0, override val ratingDescription: String? = null,
                       override val contentType: String? = null, override val contentSubtype: String? = null,
                       override var categoryId: String? = null,
                       override val bundleIds: List<String> = emptyList())
    : BaseMedia() {

    /**
     * Reports the fixed type tag "bundle" for every instance, whatever its contentType or
     * contentSubtype.
     */
    override val mediaType get() = "bundle"
    override fun accept(visitor: MediaVisitor) = visitor.visit(this)
    override fun accept(visitor: AnalyticsVisitor): String? = visitor.visit(this)

    /**
     * Any BaseMedia, not just another bundle, counts as equal when its title and mediaUri both
     * match; images, scores, childCount and all other fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other is BaseMedia) {
            val media = other as? BaseMedia
            if (media?.title == title && media?.mediaUri == mediaUri) return true
        }
        return false
    }

    /**
     * Hashes the same two fields that equals compares, so equal bundles hash alike; a null field
     * counts as 0, so a bundle with null title and null URI hashes to 0.
     */
    override fun hashCode(): Int = 31 * (title?.hashCode() ?: 0) + (mediaUri?.hashCode() ?: 0)
}
