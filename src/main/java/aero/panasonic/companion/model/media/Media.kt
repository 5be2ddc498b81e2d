/*
 * Defines the common contract for content items: they are serializable, visitable for analytics
 * and media handling, and carry images, descriptive text, scores and a price. Only categoryId can
 * change after an item is built.
 */
package aero.panasonic.companion.model.media

import aero.panasonic.companion.analytics.AnalyticsVisitable
import java.io.Serializable

interface Media : Serializable, AnalyticsVisitable, MediaVisitable, ImageSource {

    override val images: List<Image>

    val title: String?

    val summary: String?

    val mediaUri: String?

    val genre: String?

    val peopleScore: Double

    val criticScore: Double

    val price: Double

    val badge: String?

    val ratingCode: Int

    val ratingDescription: String?

    val contentType: String?

    val contentSubtype: String?

    var categoryId:String?

    val mediaType: String?

    val bundleIds: List<String>

    val isValid: Boolean

    override fun equals(other: Any?): Boolean

    /**
     * Implementations return one of these strings from mediaType, as Magazine does with the
     * magazine value.
     */
    companion object {

        const val MEDIATYPE_MAGAZINE: String = "magazine"
        const val MEDIATYPE_GAME: String = "game"
        const val MEDIATYPE_VIDEO: String = "video"
        const val MEDIATYPE_AUDIO: String = "audio"
        const val MEDIATYPE_TV_CHANNEL: String = "tv_channel"
        const val MEDIATYPE_PPV_BUNDLE: String = "bundle"

    }
}
