/*
 * Builds TVSeason objects for nodes typed tvseries, tvseason or base_tvseason that carry a media
 * URI, so a series and a season produce the same media class. create reads the display fields,
 * four duration renderings, subtitles, soundtracks and the ISO playback flag, and hands them to
 * the TVSeason constructor.
 */
package aero.panasonic.companion.model.media.parsing

import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.TVSeason
import android.content.Context
import com.fasterxml.jackson.databind.JsonNode

class TVSeasonFactory(private val context: Context, inflightParsingHelper: InflightParsingHelper) : AbstractMediaFactory(context, inflightParsingHelper) {

    override fun isSupported(node: JsonNode): Boolean {
        // The type list is matched exactly and case-sensitively. A node with a matching type but
        // no media URI is rejected.
        val type = getContentType(node)
        return (type != null &&
                (type == "tvseries" ||
                type == "tvseason" ||
                type == "base_tvseason") &&
                getMediaUri(node) != null)
    }

    override fun create(node: JsonNode): Media {
        val mediaUri = NodeUtils.nodeToString(node.get("media_uri"))
        val title = NodeUtils.nodeToLocalizedNonNullString(node.get("title"), context)
        val genre = NodeUtils.nodeToLocalizedString(node.get("genre"), context)
        val year = NodeUtils.nodeToLocalizedString(node.get("year"), context)
        val peopleScore = NodeUtils.nodeToLocalizedDouble(node.get("peoplescore"), context)
        val criticScore = NodeUtils.nodeToLocalizedDouble(node.get("critic_score"), context)
        val mediaBadge = NodeUtils.nodeToString(node, "attributes.media_badge.0")
        // Each duration form re-reads the same duration field and passes the nullable string read
        // to a base-class parser.
        val duration = parseDuration(NodeUtils.nodeToString(node.get("duration")))
        val durationLong = parseDurationLong(NodeUtils.nodeToString(node.get("duration")))
        val durationInSeconds = parseDurationInSeconds(NodeUtils.nodeToString(node.get("duration")))
        // The song-style duration is passed as shortDuration. No playlist duration is set here.
        val songCountDuration = parseSongDuration(NodeUtils.nodeToString(node.get("duration")))
        val description = NodeUtils.nodeToLocalizedString(node.get("description"), context)
        val rating = NodeUtils.nodeToInt(node.get("rating"))
        val ratingDescription = NodeUtils.nodeToString(node.get("rating_description"))
        // Subtitles come from the subtitles child node, and soundtracks are read by getSoundTracks
        // from the whole node, as in episode parsing.
        val subtitles = getSubtitles(node.get("subtitles"))
        val soundTracks = getSoundTracks(node)
        val contentType = getContentType(node)
        val contentSubType = NodeUtils.nodeToString(node, "attributes.contentsubtype.0")
        val bundles = NodeUtils.nodeToStringList(node.get("bundles"))
        val images = getImages(TVSeason::class.java, node)
        val price = getPrice(node)
        val useIso = NodeUtils.useIsoForLocalPlayback(node)

        // Unlike an episode, no parent media URI is read or passed for a season.
        return TVSeason(images, title, description, mediaUri, genre, peopleScore, criticScore, price, mediaBadge, rating, ratingDescription, contentType, contentSubType, bundleIds = bundles, year = year, duration = duration, longDuration = durationLong, shortDuration = songCountDuration, durationInSeconds = durationInSeconds, subtitles = subtitles, soundtracks = soundTracks, useIsoForLocalPlayback = useIso)
    }
}
