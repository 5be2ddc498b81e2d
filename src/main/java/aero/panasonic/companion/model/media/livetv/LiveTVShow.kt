/*
 * Holds one live TV show as a BaseMedia of fixed type "video", sends each visitor kind back to
 * itself, and bases equality on title and media URI alone.
 */
package aero.panasonic.companion.model.media.livetv

import aero.panasonic.companion.analytics.AnalyticsVisitor
import aero.panasonic.companion.model.media.BaseMedia
import aero.panasonic.companion.model.media.Image
import aero.panasonic.companion.model.media.MediaVisitor

class LiveTVShow(
    override var images: List<Image> = emptyList(),
    override val title: String? = "",
    override val summary: String? = null,
    override val mediaUri: String? = null,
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
    val networkURL: String = ""
) : BaseMedia()  {

    override val mediaType = "video"

    /**
     * A null result from the analytics visitor becomes an empty string, so callers always get a
     * non-null String.
     */
    override fun accept(visitor: AnalyticsVisitor): String {
        return visitor.visit(this) ?: ""
    }

    override fun accept(visitor: MediaVisitor) {
        visitor.visit(this)
    }

    /**
     * The other object may be any BaseMedia, so two items differing only in price or images
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is BaseMedia) {
            return other.title == title && other.mediaUri == mediaUri
        }
        return false
    }

    /**
     * Uses the same two fields as equals, with a null counting as 0, so equal objects hash alike.
     */
    override fun hashCode(): Int = 31 * (title?.hashCode() ?: 0) + (mediaUri?.hashCode() ?: 0)
}
