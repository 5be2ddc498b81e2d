/*
 * Builds MusicAlbum media objects from catalogue JSON nodes. isSupported decides whether a node
 * describes an album. create, which expects that check to have passed, reads each field and passes
 * it to the MusicAlbum constructor. Shared lookups come from AbstractMediaFactory: content type,
 * media URI, artist, images, price and the duration parsers.
 */
package aero.panasonic.companion.model.media.parsing

import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.MusicAlbum
import android.content.Context
import com.fasterxml.jackson.databind.JsonNode

class MusicAlbumFactory(private val context: Context, inflightParsingHelper: InflightParsingHelper) : AbstractMediaFactory(context, inflightParsingHelper) {

    /**
     * Audiobooks are rejected first, even when their content type is album or music_listing. A
     * node without a media URI is also rejected.
     */
    override fun isSupported(node: JsonNode): Boolean {
        val type = getContentType(node)
        val subtype = getContentSubType(node)
        if (subtype != null && subtype == "audiobooks") return false
        return (type != null && (type == "album" || type == "music_listing") && getMediaUri(node) != null)
    }

    override fun create(node: JsonNode): Media {
        val mediaUri = NodeUtils.nodeToString(node.get("media_uri"))
        val title = NodeUtils.nodeToLocalizedNonNullString(node.get("title"), context)
        val genre = NodeUtils.nodeToLocalizedString(node.get("genre"), context)
        val year = NodeUtils.nodeToLocalizedString(node.get("year"), context)
        val peopleScore = NodeUtils.nodeToLocalizedDouble(node.get("peoplescore"), context)
        val criticScore = NodeUtils.nodeToLocalizedDouble(node.get("critic_score"), context)
        val mediaBadge = NodeUtils.nodeToString(node, "attributes.media_badge.0")
        // The same duration field is formatted four ways (display, long, seconds, song-style),
        // each by a base-class parser, so a change to the stored duration format affects all four
        // values.
        val duration = parseDuration(NodeUtils.nodeToString(node.get("duration")))
        val durationLong = parseDurationLong(NodeUtils.nodeToString(node.get("duration")))
        val seconds = parseDurationInSeconds(NodeUtils.nodeToString(node.get("duration")))
        val songCountDuration = parseSongDuration(NodeUtils.nodeToString(node.get("duration")))
        val contentType = getContentType(node)
        val contentSubType = NodeUtils.nodeToString(node, "attributes.contentsubtype.0")
        val artist = getArtist(node)
        val description = NodeUtils.nodeToLocalizedString(node.get("description"), context)
        val rating = NodeUtils.nodeToInt(node.get("rating"))
        val ratingDescription = NodeUtils.nodeToString(node.get("rating_description"))
        val bundles = NodeUtils.nodeToStringList(node.get("bundles"))
        val images = getImages(MusicAlbum::class.java, node)
        val price = getPrice(node)

        // The first thirteen arguments are positional and must follow the MusicAlbum constructor's
        // parameter order; the rest are named.
        return MusicAlbum(images, title, description, mediaUri, genre, peopleScore, criticScore, price, mediaBadge, rating, ratingDescription, contentType, contentSubType, bundleIds = bundles, artist = artist, year = year, duration = duration, longDuration = durationLong, shortDuration = songCountDuration, durationInSeconds = seconds)
    }
}
