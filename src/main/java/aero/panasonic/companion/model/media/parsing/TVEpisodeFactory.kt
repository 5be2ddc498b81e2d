/*
 * Builds TVEpisode objects from nodes whose content type is tvepisode, base_tvepisode or episode
 * and that carry a media URI. create reads the display fields, the parent link, subtitles,
 * soundtracks, the ISO playback flag and five renderings of the duration field, then passes them
 * all to TVEpisode. parsePlaylistDuration is overridden to print hours and minutes only.
 */
package aero.panasonic.companion.model.media.parsing

import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.TVEpisode
import android.content.Context
import com.fasterxml.jackson.databind.JsonNode
import org.joda.time.format.PeriodFormatterBuilder

class TVEpisodeFactory(private val context: Context, inflightParsingHelper: InflightParsingHelper) : AbstractMediaFactory(context, inflightParsingHelper) {

    override fun isSupported(node: JsonNode): Boolean {
        val type = getContentType(node)
        return (type != null &&
                (type == "tvepisode" ||
                type == "base_tvepisode" ||
                type == "episode") &&
                getMediaUri(node) != null)
    }

    override fun create(node: JsonNode): Media {
        val mediaUri = NodeUtils.nodeToString(node.get("media_uri"))
        val title = NodeUtils.nodeToLocalizedNonNullString(node.get("title"), context)
        val genre = NodeUtils.nodeToLocalizedString(node.get("genre"), context)
        val year = NodeUtils.nodeToLocalizedString(node.get("year"), context)
        // Four of these duration reads use the nullable string read. Only the playlist form below
        // uses the non-null read, since parsePlaylistDuration here takes a non-null String.
        val duration = parseDuration(NodeUtils.nodeToString(node.get("duration")))
        val durationLong = parseDurationLong(NodeUtils.nodeToString(node.get("duration")))
        val durationInSeconds = parseDurationInSeconds(NodeUtils.nodeToString(node.get("duration")))
        val songCountDuration = parseSongDuration(NodeUtils.nodeToString(node.get("duration")))
        val playlistDuration = parsePlaylistDuration(NodeUtils.nodeToNonNullString(node.get("duration")))
        val description = NodeUtils.nodeToLocalizedString(node.get("description"), context)
        val rating = NodeUtils.nodeToInt(node.get("rating"))
        val ratingDescription = NodeUtils.nodeToString(node.get("rating_description"))
        val parentMediaUri = NodeUtils.nodeToString(node, "parent_media_uri")
        val peopleScore = NodeUtils.nodeToLocalizedDouble(node.get("peoplescore"), context)
        val criticScore = NodeUtils.nodeToLocalizedDouble(node.get("critic_score"), context)
        val mediaBadge = NodeUtils.nodeToString(node, "attributes.media_badge.0")
        // Subtitles are built from the subtitles child node, while soundtracks are read by
        // getSoundTracks from the whole node.
        val subtitles = getSubtitles(node.get("subtitles"))
        val soundTracks = getSoundTracks(node)
        val contentType = getContentType(node)
        val contentSubType = NodeUtils.nodeToString(node, "attributes.contentsubtype.0")
        val bundles = NodeUtils.nodeToStringList(node.get("bundles"))
        val images = getImages(TVEpisode::class.java, node)
        val price = getPrice(node)
        val useIso = NodeUtils.useIsoForLocalPlayback(node)

        // The first thirteen arguments are positional and must match the TVEpisode constructor's
        // parameter order; parentMediaUri and the duration forms are named.
        return TVEpisode(images, title, description, mediaUri, genre, peopleScore, criticScore, price, mediaBadge, rating, ratingDescription, contentType, contentSubType, bundleIds = bundles, year = year, parentMediaUri = parentMediaUri, duration = duration, longDuration = durationLong, shortDuration = songCountDuration, playlistDuration = playlistDuration, durationInSeconds = durationInSeconds, subtitles = subtitles, soundtracks = soundTracks, useIsoForLocalPlayback = useIso)
    }

    override fun parsePlaylistDuration(duration: String): String {
        val period = getDurationPeriod(duration)
        // Hours always print, even when zero, followed by "h "; minutes print with at least one
        // digit and an "m" suffix, and seconds are not printed. A period of 1 hour 5 minutes 30
        // seconds gives 1h 5m, and one of 45 minutes gives 0h 45m.
        val durationPrinter = PeriodFormatterBuilder().printZeroAlways().appendHours().appendSuffix("h ").printZeroAlways().minimumPrintedDigits(1).appendMinutes().appendSuffix("m").toFormatter()
        return durationPrinter.print(period)
    }
}
