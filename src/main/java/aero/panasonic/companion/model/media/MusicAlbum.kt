package aero.panasonic.companion.model.media

import aero.panasonic.companion.analytics.AnalyticsVisitor

/**
 * Open so subclasses can add fields. Those subclasses still inherit equality on title and mediaUri
 * only.
 */
open class MusicAlbum(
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
    open val artist: String? = null,
    open val year: String? = null,
    open val duration: String? = null,
    open val longDuration: String? = null,
    open val shortDuration: String? = null,
    open val durationInSeconds: Int? = null
) : BaseMedia() {

    /**
     * This is the same fixed value as MusicSong, so mediaType alone cannot tell albums from songs.
     */
    override val mediaType: String
        get() = "audio"

    /**
     * Accept method for the [AnalyticsVisitor] interface.
     *
     * @param visitor Visitor instance to visit to model.
     * @return Expected response for visitor
     */
    override fun accept(visitor: AnalyticsVisitor) = visitor.visit(this)

    override fun accept(visitor: MediaVisitor) = visitor.visit(this)

    /**
     * checks if the media same with incoming media object
     *
     * @param other media object to compare the music album object
     * @return true for same objects false otherwise
     */
    override fun equals(other: Any?): Boolean {
        // Any BaseMedia qualifies, so an album equals a song with the same title and mediaUri. Two
        // items whose title and mediaUri are both null also match.
        if (other is BaseMedia) {
            val otherMedia = other
            return otherMedia.title == title && otherMedia.mediaUri == mediaUri
        }
        return false
    }

    override fun hashCode(): Int = 31 * (title?.hashCode() ?: 0) + (mediaUri?.hashCode() ?: 0)

}
