/*
 * Turns JSON nodes with content type movie, base_movie, movies_listing or trailer into Movie
 * objects. isSupported filters by content type and media URI. create reads text, scores,
 * durations, cast and director, rating, subtitles, soundtracks, images, price and a local playback
 * flag, and passes the context held by the class to every localized read.
 */
package aero.panasonic.companion.model.media.parsing

import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.Movie

import android.content.Context

import com.fasterxml.jackson.databind.JsonNode

class MovieFactory(private val context: Context, inflightParsingHelper: InflightParsingHelper) : AbstractMediaFactory(context, inflightParsingHelper) {

    /**
     * A null type, or any type outside the four listed, falls through to false; a listed type
     * still needs a media URI, so a trailer node without one is rejected.
     */
    override fun isSupported(node: JsonNode): Boolean {
        val contentType = getContentType(node)
        if (contentType != null) {
            when(contentType) {
                "movie", "base_movie", "movies_listing", "trailer" -> return getMediaUri(node) != null
            }
        }
        return false
    }

    override fun create(node: JsonNode): Media {
        val mediaUri = NodeUtils.nodeToString(node["media_uri"])
        val title = NodeUtils.nodeToLocalizedNonNullString(node["title"], context)
        val genre = NodeUtils.nodeToLocalizedString(node["genre"], context)
        val year = NodeUtils.nodeToLocalizedString(node["year"], context)


        val peopleScore = NodeUtils.nodeToLocalizedDouble(node["peoplescore"], context)
        val criticScore = NodeUtils.nodeToLocalizedDouble(node["critic_score"], context)
        val badge = NodeUtils.nodeToString(node, "attributes.media_badge.0")
        val advisoryText = NodeUtils.nodeToString(node, "attributes.advisory_text.0")
        val description = NodeUtils.nodeToLocalizedString(node["description"], context)
        // One duration string feeds six parsers, one per duration field of Movie, and each gets
        // the same input, so a missing duration reaches all of them.
        val duration = parseDuration(NodeUtils.nodeToString(node["duration"]))
        val durationAsLong = parseDurationLong(NodeUtils.nodeToString(node["duration"]))
        val durationInMins = parseDurationInMinutes(NodeUtils.nodeToString(node["duration"]))
        val durationAsRawSecond = parseDurationInSeconds(NodeUtils.nodeToString(node["duration"]))
        val songDuration = parseSongDuration(NodeUtils.nodeToString(node["duration"]))
        val playlistDuration = parsePlaylistDuration(NodeUtils.nodeToString(node["duration"]))
        val cast = NodeUtils.nodeToLocalizedString(node["cast"], context)
        val director = NodeUtils.nodeToLocalizedString(node["director"], context)
        // The trailer URI is read as a localized string, unlike mediaUri, which uses the plain
        // nodeToString.
        val trailerMediaUri = NodeUtils.nodeToLocalizedString(node["trailer_media_uri"], context)
        val rating = NodeUtils.nodeToInt(node["rating"])
        val ratingDescription = NodeUtils.nodeToString(node["rating_description"])
        val review = NodeUtils.nodeToLocalizedString(node["review"], context)
        // The content type comes from getContentType, the same helper isSupported checks, so it is
        // one of the four accepted values whenever isSupported ran first on this node.
        val contentType = getContentType(node)
        val contentSubtype = NodeUtils.nodeToString(node, "attributes.contentsubtype.0")

        val bundleIds = NodeUtils.nodeToStringList(node["bundles"])
        // Subtitles come from the subtitles key alone, while getSoundTracks is given the whole
        // node.
        val subtitles = getSubtitles(node["subtitles"])
        val audioTracks = getSoundTracks(node)
        val images = getImages(Movie::class.java, node)
        val price = getPrice(node)
        // The ISO playback flag is worked out by NodeUtils from the whole node, not from a single
        // key here.
        val useIsoForLocalPlayback = NodeUtils.useIsoForLocalPlayback(node)

        // categoryId is not passed to Movie, whereas the audiobook factory passes null for it
        // explicitly.
        return Movie(
            images = images,
            title = title,
            summary = description,
            mediaUri = mediaUri,
            genre = genre,
            peopleScore = peopleScore,
            criticScore = criticScore,
            badge = badge,
            ratingCode = rating,
            ratingDescription = ratingDescription,
            contentType = contentType,
            contentSubtype = contentSubtype,
            bundleIds = bundleIds,
            subtitles = subtitles,
            soundtracks = audioTracks,
            cast = cast,
            price = price,
            trailerMediaUri = trailerMediaUri,
            director = director,
            year = year,
            review = review,
            duration = duration,
            longDuration = durationAsLong,
            durationInSeconds = durationAsRawSecond,
            shortDuration = songDuration,
            advisoryText = advisoryText,
            playlistDuration = playlistDuration,
            durationInMinutes = durationInMins,
            useIsoForLocalPlayback = useIsoForLocalPlayback
        )
    }
}
