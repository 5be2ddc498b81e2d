/*
 * Holds one TV episode's metadata and plugs it into the media model through BaseMedia and
 * MultipleLanguageMedia. Subtitles and soundtracks stay private behind the interface getters, and
 * both accept methods hand the episode to a visitor by double dispatch. Equality and hashing use
 * only title and media URI.
 */
package aero.panasonic.companion.model.media

import aero.panasonic.companion.analytics.AnalyticsVisitor

/**
 * Every parameter has a default; categoryId and parentSeason are var, so they can be set after
 * construction.
 */
data class TVEpisode(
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
    val year: String? = null,
    val parentMediaUri: String? = null,
    val duration: String? = null,
    val longDuration: String? = null,
    val shortDuration: String? = null,
    val playlistDuration: String? = null,
    val durationInSeconds: Int = 0,
    private val subtitles: List<Subtitle> = emptyList(),
    private val soundtracks: List<Soundtrack> = emptyList(),
    var parentSeason: TVSeason? = null,
    val useIsoForLocalPlayback: Boolean = false
) : BaseMedia(), MultipleLanguageMedia {
    override fun getSubtitles(): List<Subtitle> = subtitles

    override fun getSoundtracks(): List<Soundtrack> = soundtracks

    /**
     * Fixed for every episode, whatever contentType holds.
     */
    override val mediaType get() = "video"

    override fun useIsoForLocalPlayback() = useIsoForLocalPlayback

    override fun accept(visitor: AnalyticsVisitor): String? = visitor.visit(this)
    override fun accept(visitor: MediaVisitor) = visitor.visit(this)

    // Media items are considered the same when title and media URI match
    override fun equals(other: Any?): Boolean {
        // Any BaseMedia subtype with the same title and URI compares equal, not only another
        // episode.
        if (other !is BaseMedia)
            return false
        return (other.title == title && other.mediaUri == mediaUri)
    }

    /**
     * Uses the same fields as equals, so equal items hash alike; a null field adds 0.
     */
    override fun hashCode(): Int = 31 * (title?.hashCode() ?: 0) + (mediaUri?.hashCode() ?: 0)
}
