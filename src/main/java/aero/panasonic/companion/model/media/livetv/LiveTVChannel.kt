/*
 * Models a live TV channel as media that carries its program list, reports the tv_channel media
 * type and dispatches to media and analytics visitors. Equality and hashing use only title and
 * mediaUri, so channels that differ only in their programs compare equal.
 */
package aero.panasonic.companion.model.media.livetv

import aero.panasonic.companion.analytics.AnalyticsVisitable
import aero.panasonic.companion.analytics.AnalyticsVisitor
import aero.panasonic.companion.model.media.BaseMedia
import aero.panasonic.companion.model.media.Image
import aero.panasonic.companion.model.media.MediaVisitor

data class LiveTVChannel @JvmOverloads constructor(
        override var images: List<Image> = emptyList(),
        override var title: String? = "",
        override val summary: String? = null,
        override var mediaUri: String? = null,
        override val genre: String? = null,
        override val peopleScore: Double = 0.0,
        override val criticScore: Double = 0.0,
        override var price: Double = 0.0,
        override val badge: String? = null,
        override val ratingCode: Int = 0,
        override val ratingDescription: String? = null,
        override val contentType: String? = null,
        override val contentSubtype: String? = null,
        override var categoryId: String? = null,
        override val bundleIds: List<String> = emptyList(),
        var programs: List<LiveTVProgram> = emptyList()
) : BaseMedia(), AnalyticsVisitable {
    override val mediaType: String
        get() = "tv_channel"

    override fun accept(visitor: MediaVisitor) {
        visitor.visit(this)
    }

    /**
     * Returns the analytics visitor's result, or an empty string when the visitor returns null.
     */
    override fun accept(visitor: AnalyticsVisitor) = visitor.visit(this) ?: ""

    override fun equals(other: Any?): Boolean {
        // Any BaseMedia with a matching title and mediaUri counts as equal, not only another
        // LiveTVChannel.
        if (other is BaseMedia) {
            return other.title == title && other.mediaUri == mediaUri;
        }
        return false;
    }

    override fun hashCode(): Int {
        // Mixes the two fields that equality uses; a null field adds 0, so a channel with both
        // fields null hashes to 0.
        return 31 * (title?.hashCode() ?: 0) + (mediaUri?.hashCode() ?: 0)
    }
}
