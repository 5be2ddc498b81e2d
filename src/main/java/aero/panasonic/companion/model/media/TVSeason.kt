package aero.panasonic.companion.model.media

import aero.panasonic.companion.analytics.AnalyticsVisitor

data class TVSeason(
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
    val seasonNumber: String? = null,
    val duration: String? = null,
    val longDuration: String? = null,
    val shortDuration: String? = null,
    val durationInSeconds: Int = 0,
    private val subtitles: List<Subtitle> = emptyList(),
    private val soundtracks: List<Soundtrack> = emptyList(),
    val useIsoForLocalPlayback: Boolean = false
): MultipleLanguageMedia, BaseMedia() {

    /**
     * Every season reports "video", whatever its contentType says.
     */
    override val mediaType: String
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

    /**
     * Returns whatever the visitor's overload for a season produces, which may be null.
     */
    override fun accept(visitor: AnalyticsVisitor): String? {
        return visitor.visit(this)
    }

    override fun accept(visitor: MediaVisitor) {
        visitor.visit(this)
    }

    /**
     * Any BaseMedia counts as equal when title and mediaUri match, whatever its other fields or
     * concrete type.
     */
    override fun equals(other: Any?): Boolean {
        return other is BaseMedia
                && other.title == title
                && other.mediaUri == mediaUri
    }

    /**
     * Each step multiplies by 31 and adds the next field in Int arithmetic, so large values wrap
     * around instead of failing.
     */
    override fun hashCode(): Int {
        var result = images.hashCode()
        // Nullable fields go through Kotlin's Any?.hashCode(), which gives 0 for null, so a null
        // title or summary never throws here.
        result = 31 * result + title.hashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + mediaUri.hashCode()
        result = 31 * result + genre.hashCode()
        result = 31 * result + peopleScore.hashCode()
        result = 31 * result + criticScore.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + badge.hashCode()
        result = 31 * result + ratingCode
        result = 31 * result + ratingDescription.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + contentSubtype.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + bundleIds.hashCode()
        result = 31 * result + year.hashCode()
        result = 31 * result + seasonNumber.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + longDuration.hashCode()
        result = 31 * result + shortDuration.hashCode()
        result = 31 * result + durationInSeconds
        result = 31 * result + subtitles.hashCode()
        result = 31 * result + soundtracks.hashCode()
        // The flag adds 1 when set and 0 when clear.
        result = 31 * result + (if (useIsoForLocalPlayback) 1 else 0)
        return result
    }
}
