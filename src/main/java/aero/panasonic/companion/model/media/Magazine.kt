/*
 * Models a magazine item as an immutable data record whose properties all have defaults, so it can
 * be built from partial data. It joins two visitor schemes: the analytics visitor returns a
 * string, while the media visitor returns nothing. Its media type is always the fixed magazine
 * constant.
 */
package aero.panasonic.companion.model.media

import aero.panasonic.companion.analytics.AnalyticsVisitor

data class Magazine(
        override val images: List<Image> = emptyList(),
        override val title: String? = "",
        override val summary: String? = null,
        override val mediaUri: String? = null,
        override val genre: String? = null,
        override val peopleScore: Double = 0.0,
        override val criticScore: Double = 0.0,
        override val price: Double = 0.0,
        override val badge: String? = null,
        override val ratingCode: Int = 0,
        override val ratingDescription: String? = null,
        override val contentType: String? = null,
        override val contentSubtype: String? = null,
        override var categoryId: String? = null,
        override val bundleIds: List<String> = emptyList()) : BaseMedia() {
    override fun accept(visitor: AnalyticsVisitor): String? {
        return visitor.visit(this)
    }

    override val mediaType: String
        get() {
            return Media.MEDIATYPE_MAGAZINE
        }

    override fun accept(visitor: MediaVisitor) {
        visitor.visit(this)
    }

    // Two media items are considered equal when their title and media URI match
    override fun equals(other: Any?): Boolean {
        // The check accepts any BaseMedia, not only Magazine, so another media kind with the same
        // title and URI also compares equal.
        if (other is BaseMedia) {
            val media = other as BaseMedia
            return ((media.title == title)
                    && (media.mediaUri == mediaUri))
        } else {
            return false
        }
    }

    /**
     * Hashes only the two fields that equals compares, with null counting as 0, so equal items
     * hash alike; when both are null the result is 0.
     */
    override fun hashCode(): Int = 31 * (title?.hashCode() ?: 0) + (mediaUri?.hashCode() ?: 0)

}
