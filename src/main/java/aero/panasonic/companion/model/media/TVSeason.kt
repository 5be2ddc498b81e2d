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
     * Uses the same two fields as equals, title and mediaUri, and gives the same value as the
     * other media types do, so equal media always hash alike.
     */
    override fun hashCode(): Int {
        // Nullable fields go through Kotlin's Any?.hashCode(), which gives 0 for null, so a null
        // title or mediaUri never throws here.
        var result = title.hashCode()
        result = 31 * result + mediaUri.hashCode()
        return result
    }
}
