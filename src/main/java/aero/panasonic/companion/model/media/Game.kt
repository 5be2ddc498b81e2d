/*
 * Describes a game as media with the shared BaseMedia fields plus player type, category and game
 * rating, dispatches itself to analytics and media visitors, and compares by title and media URI
 * only.
 */
package aero.panasonic.companion.model.media

import aero.panasonic.companion.analytics.AnalyticsVisitor
import java.io.Serializable

data class Game(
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
    override val bundleIds: List<String> = emptyList(),
    val playerType: String? = null,
    val category: String? = null,
    val gameRating: Int = 0
): BaseMedia(), Serializable {

    override fun accept(visitor: AnalyticsVisitor)
        = visitor.visit(this)

    override fun accept(visitor: MediaVisitor)
        = visitor.visit(this)

    /**
     * Equality accepts any BaseMedia, so a game equals other media that share its title and media
     * URI; other fields are ignored.
     */
    override fun equals(other: Any?) =
        if (other !is BaseMedia) {
            false
        } else other.title == title && other.mediaUri == mediaUri

    /**
     * Uses the same two fields as equals; a null String hashes to 0.
     */
    override fun hashCode() = 31 * title.hashCode() + mediaUri.hashCode()

    override val mediaType get() = "game"
}
