/*
 * Describes a radio category as media metadata with default values, and always reports its media
 * type as "audio". The two accept methods pass this object to the matching visitor overload, for
 * analytics or for general media handling. Equality and hashing are overridden so that two items
 * match on title and media URI alone, and no other field counts.
 */
package aero.panasonic.companion.model.media

import aero.panasonic.companion.analytics.AnalyticsVisitor

data class RadioCategory
constructor(override val images: List<Image> = emptyList(), override val title: String? = "", override val summary: String? = null, override val mediaUri: String? = null,
            override val genre: String? = null, override val peopleScore: Double = 0.0, override val criticScore: Double = 0.0, override val price: Double = 0.0,
            override val badge: String? = null, override val ratingCode: Int = 0, override val ratingDescription: String? = null, override val contentType: String? = null,
            override val contentSubtype: String? = null, override var categoryId: String? = null, override val bundleIds: List<String> = emptyList(), val artist: String? = null,
            val duration: String? = null, val longDuration: String? = null) : BaseMedia() {

    override val mediaType: String
        get() = "audio"

    override fun accept(visitor: AnalyticsVisitor): String? {
        return visitor.visit(this)
    }

    // Calls the MediaVisitor overload for RadioCategory and returns nothing, unlike the analytics
    // variant.
    override fun accept(visitor: MediaVisitor) {
        visitor.visit(this)
    }

    // Any BaseMedia, not only a RadioCategory, is equal when the title and media URI match, so two
    // entries with different artists but the same title and URI compare equal.
    override fun equals(other: Any?): Boolean {
        if (other !is BaseMedia)
            return false
        return other.title == this.title && other.mediaUri == this.mediaUri
    }

    // Hashes the same two fields as equals, with null counting as 0, so equal objects share a
    // hash.
    override fun hashCode(): Int {
        return 31 * (title?.hashCode() ?: 0) + (mediaUri?.hashCode() ?: 0)
    }
}
