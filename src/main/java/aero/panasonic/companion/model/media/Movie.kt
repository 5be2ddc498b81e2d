/*
 * Holds the data for one video item, with every field defaulted so callers pass only what they
 * have. Its private subtitle and soundtrack lists and its ISO playback flag reach callers through
 * the MultipleLanguageMedia methods. The two accept overloads hand the movie to an analytics
 * visitor, returning its string, or to a media visitor. Equality and hashing use only title and
 * mediaUri, replacing the generated data-class versions.
 */
package aero.panasonic.companion.model.media

import aero.panasonic.companion.analytics.AnalyticsVisitor

data class Movie(
    override val images: List<Image> = listOf(),
    override var title: String? = "",
    override val summary: String? = null,
    override var mediaUri: String? = null,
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
    override val bundleIds: List<String> = listOf(),
    private val subtitles: List<Subtitle> = listOf(),
    private val soundtracks: List<Soundtrack> = listOf(),
    val cast: String? = null,
    val director: String? = null,
    val trailerMediaUri: String? = null,
    val year: String? = null,
    val review: String? = null,
    val duration: String? = null,
    val longDuration: String? = null,
    val shortDuration: String? = null,
    val advisoryText: String? = null,
    val playlistDuration: String? = null,
    val durationInMinutes: Int = 0,
    val durationInSeconds: Int = 0,
    val related: List<Media> = listOf(),
    val useIsoForLocalPlayback: Boolean = false
) : BaseMedia(), MultipleLanguageMedia {

    /**
     * Computed on each read rather than stored, so copy() and toString never include it.
     */
    override val mediaType: String?
        get() = "video"

    override fun getSubtitles(): List<Subtitle> {
        return subtitles
    }

    override fun getSoundtracks(): List<Soundtrack> {
        return soundtracks
    }

    override fun useIsoForLocalPlayback(): Boolean {
        return useIsoForLocalPlayback
    }

    override fun accept(visitor: AnalyticsVisitor): String? {
        return visitor.visit(this)
    }

    override fun accept(visitor: MediaVisitor) {
        visitor.visit(this)
    }

    // Any media with the same title and media URI counts as equal.
    override fun equals(other: Any?): Boolean {
        return other is BaseMedia &&
                other.title == title &&
                other.mediaUri == mediaUri
    }

    /**
     * Uses the same two fields as equals, with null counting as 0; since both are var, changing
     * either while the movie sits in a hash set or serves as a map key changes its hash.
     */
    override fun hashCode(): Int = 31 * (title?.hashCode() ?: 0) + (mediaUri?.hashCode() ?: 0)

}
