package aero.panasonic.companion.model.media

import aero.panasonic.companion.analytics.AnalyticsVisitor

/**
 * The explicit equals below replaces the generated one, so copies that differ only in artist,
 * durations or images still compare equal.
 */
data class MusicSong(
    override var images: List<Image> = emptyList(),
    override val title: String? = "",
    override val summary: String? = null,
    override val mediaUri: String? = null,
    override val genre: String? = null,
    override val peopleScore: Double = 0.0,
    override val criticScore: Double = 0.0,
    override val price: Double = 0.0,
    override val badge: String? = null,
    override var ratingCode: Int = 0,
    override var ratingDescription: String? = null,
    override val contentType: String? = null,
    override val contentSubtype: String? = null,
    override var categoryId: String? = null,
    override val bundleIds: List<String> = emptyList(),
    var artist: String? = null,
    var parentMediaUri: String? = null,
    val duration: String? = null,
    val longDuration: String? = null,
    private val shortDuration: String? = null,
    val durationValue: Long = 0,
    val durationInSeconds: Int = 0
) : BaseMedia() {
    /**
     * This is the same value as MusicAlbum, so callers must check the type to tell a song from an
     * album.
     */
    override val mediaType: String
        get() = "audio"

    /**
     * Accept method for the [AnalyticsVisitor] interface.
     *
     * @param visitor Visitor instance to visit to model.
     * @return Expected response for visitor
     */
    override fun accept(visitor: AnalyticsVisitor): String? = visitor.visit(this)
    override fun accept(visitor: MediaVisitor) = visitor.visit(this)

    /**
     * checks if the media same with incoming media object
     *
     * @param other media object to compare the music song object
     * @return true for same objects false otherwise
     */
    override fun equals(other: Any?): Boolean {
        // MusicAlbum.equals compares the same two fields against any BaseMedia, so the two types
        // agree with each other. A title of null matches null, and so does a mediaUri.
        if (other is BaseMedia) {
            val otherMedia = other
            return otherMedia.title == title && otherMedia.mediaUri == mediaUri
        }
        return false
    }

    override fun hashCode(): Int = 31 * (title?.hashCode() ?: 0) + (mediaUri?.hashCode() ?: 0)

}
