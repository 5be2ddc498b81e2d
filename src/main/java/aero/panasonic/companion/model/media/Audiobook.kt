/*
 * Audiobook is a data class that passes all its constructor values unchanged to MusicAlbum, gives
 * a fixed media type, and sends both visitor kinds to their Audiobook overloads.
 */
package aero.panasonic.companion.model.media

import aero.panasonic.companion.analytics.AnalyticsVisitor

data class Audiobook(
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
    override val artist: String? = null,
    override val year: String? = null,
    override val duration: String? = null,
    override val longDuration: String? = null,
    override val shortDuration: String? = null,
    override val durationInSeconds: Int = 0
) : MusicAlbum(
    images, title, summary, mediaUri, genre,
    peopleScore, criticScore, price, badge, ratingCode, ratingDescription, contentType,
    contentSubtype, categoryId, bundleIds, artist, year, duration, longDuration,
    shortDuration, durationInSeconds
) {

    /**
     * The value is fixed, so changes to contentType or contentSubtype never alter it.
     */
    override val mediaType: String get() = "audio"

    /**
     * Passing this typed as Audiobook makes the analytics visitor choose its Audiobook overload,
     * not the MusicAlbum one.
     */
    override fun accept(visitor: AnalyticsVisitor): String? {
        return visitor.visit(this)
    }

    /**
     * This follows the same double dispatch for MediaVisitor, with the return type taken from that
     * overload.
     */
    override fun accept(visitor: MediaVisitor) = visitor.visit(this)
}
