/*
 * Builds MusicSong objects from track nodes in catalogue JSON, once isSupported has confirmed the
 * node is a track with both its own and a parent media URI. create pulls each field through
 * NodeUtils and the base factory, and formats the duration field in several forms. parseDuration
 * is overridden to give a colon-separated clock string without a leading zero.
 */
package aero.panasonic.companion.model.media.parsing

import aero.panasonic.companion.model.media.MusicSong
import android.content.Context
import com.fasterxml.jackson.databind.JsonNode
import org.joda.time.format.PeriodFormatterBuilder

class MusicSongFactory(private val context: Context, inflightParsingHelper: InflightParsingHelper) : AbstractMediaFactory(context, inflightParsingHelper) {

    /**
     * A track is accepted only when it has a parent media URI as well as its own; create stores
     * that value as parentMediaUri.
     */
    override fun isSupported(node: JsonNode): Boolean {
        val type = getContentType(node)
        return (type != null &&  type == "track" && getMediaUri(node) != null && getParentMediaUri(node) != null)
    }

    override fun create(node: JsonNode): MusicSong {
        val mediaUri = NodeUtils.nodeToString(node.get("media_uri"))
        val title = NodeUtils.nodeToLocalizedNonNullString(node.get("title"), context)
        val genre = NodeUtils.nodeToLocalizedString(node.get("genre"), context)
        val peopleScore = NodeUtils.nodeToLocalizedDouble(node.get("peoplescore"), context)
        val criticScore = NodeUtils.nodeToLocalizedDouble(node.get("critic_score"), context)
        val mediaBadge = NodeUtils.nodeToString(node, "attributes.media_badge.0")
        val duration = parseSongDuration(NodeUtils.nodeToString(node.get("duration")))
        val durationLong = parseSongDurationLong(NodeUtils.nodeToString(node.get("duration")))
        val parentMediaUri = NodeUtils.nodeToString(node, "parent_media_uri")
        val artist = NodeUtils.nodeToLocalizedString(node.get("artist"), context)
        val rating = NodeUtils.nodeToInt(node.get("rating"))
        val ratingDescription = NodeUtils.nodeToString(node.get("rating_description"))
        // durationValue receives this parse of the duration, while duration and longDuration get
        // the song-style strings read above.
        val durationMillis = parseDurationMillis(NodeUtils.nodeToString(node.get("duration")))
        val durationInSeconds = parseDurationInSeconds(NodeUtils.nodeToString(node.get("duration")))
        val contentType = getContentType(node)
        val contentSubType = NodeUtils.nodeToString(node, "attributes.contentsubtype.0")
        val bundles = NodeUtils.nodeToStringList(node.get("bundles"))
        val images = getImages(MusicSong::class.java, node)
        val price = getPrice(node)

        return MusicSong(images, title, mediaUri = mediaUri, genre = genre, peopleScore = peopleScore, criticScore = criticScore, price = price, badge = mediaBadge, ratingCode = rating, ratingDescription = ratingDescription, contentType = contentType, contentSubtype = contentSubType, bundleIds = bundles, artist = artist, parentMediaUri = parentMediaUri, duration = duration, longDuration = durationLong, durationValue = durationMillis, durationInSeconds = durationInSeconds)
    }

    override fun parseDuration(duration: String): String {
        var newDuration = duration
        // Strings without a colon are returned unchanged.
        if (duration.contains(":")) {
            val period = getDurationPeriod(duration)
            // Hours have no printZeroAlways, so zero hours print nothing and their separator is
            // skipped, while minutes and seconds always print with at least two digits. A period
            // of 3 minutes 5 seconds prints as 03:05, and one of 1 hour 2 minutes 3 seconds as
            // 1:02:03.
            val formatter = PeriodFormatterBuilder()
                    .appendHours().appendSeparator(":")
                    .printZeroAlways().minimumPrintedDigits(2).appendMinutes()
                    .appendSeparator(":")
                    .printZeroAlways().minimumPrintedDigits(2)
                    .appendSeconds()
                    .toFormatter()
            newDuration = formatter.print(period)
            // Only one leading zero is removed, so 03:05 becomes 3:05 and 00:45 becomes 0:45.
            if (newDuration.startsWith("0")) {
                newDuration = newDuration.substring(1)
            }
        }
        return newDuration    }


}
