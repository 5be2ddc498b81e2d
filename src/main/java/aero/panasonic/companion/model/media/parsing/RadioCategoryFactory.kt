/*
 * Builds RadioCategory objects from radio_listing nodes. isSupported checks the top-level content
 * type and, when that holds some other value, the first attributes.contenttype entry. create then
 * reads the display fields and the duration. The overridden parseDuration reformats an H:M:S
 * string into a compact clock form.
 */
package aero.panasonic.companion.model.media.parsing

import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.RadioCategory
import android.content.Context
import com.fasterxml.jackson.databind.JsonNode

class RadioCategoryFactory(private val context: Context, inflightParsingHelper: InflightParsingHelper) : AbstractMediaFactory(context, inflightParsingHelper) {

    override fun isSupported(node: JsonNode): Boolean {
        // A null top-level type stays null and fails the check, so no fallback happens for it. Any
        // other non-radio type is replaced by the attribute value, which lets a node whose
        // attributes say radio_listing be accepted.
        val contentType: String? = getContentType(node).let {
            if (it == null || it == "radio_listing") {
                it
            } else {
                getContentTypeFromAttributes(node)
            }
        }

        return (contentType != null && contentType == "radio_listing" && getMediaUri(node) != null)
    }

    // TODO: Check if this can be merged with getContentType(node).
    private fun getContentTypeFromAttributes(node: JsonNode?) : String? {
        return NodeUtils.nodeToString(node, "attributes.contenttype.0")
    }

    override fun create(node: JsonNode): Media {
        val title = NodeUtils.nodeToLocalizedNonNullString(node.get("title"), context)
        val genre = NodeUtils.nodeToLocalizedString(node.get("genre"), context)
        val peopleScore = NodeUtils.nodeToLocalizedDouble(node.get("peoplescore"), context)
        val criticScore = NodeUtils.nodeToLocalizedDouble(node.get("critic_score"), context)
        val mediaBadge = NodeUtils.nodeToString(node, "attributes.media_badge.0")
        val artist = NodeUtils.nodeToLocalizedString(node.get("artist"), context)
        val description = NodeUtils.nodeToLocalizedString(node.get("description"), context)
        // parseDuration takes a non-null String, so the duration is read with the non-null helper
        // here, while parseDurationLong gets the plain read of the same field.
        val durationString = NodeUtils.nodeToNonNullString(node.get("duration"))
        val duration = parseDuration(durationString)
        val durationLong = parseDurationLong(NodeUtils.nodeToString(node.get("duration")))
        val rating = NodeUtils.nodeToInt(node.get("rating"))
        val ratingDescription = NodeUtils.nodeToString(node.get("rating_description"))
        val contentType = getContentType(node)
        val contentSubType = NodeUtils.nodeToString(node, "attributes.contentsubtype.0")
        val bundles = NodeUtils.nodeToStringList(node.get("bundles"))
        val mediaUri = NodeUtils.nodeToString(node.get("media_uri"))
        val images = getImages(RadioCategory::class.java, node)
        val price = getPrice(node)

        return RadioCategory(images, title, description, mediaUri, genre, peopleScore, criticScore, price, mediaBadge, rating, ratingDescription, contentType, contentSubType, bundleIds = bundles, artist = artist, duration = duration, longDuration = durationLong)
    }

    override fun parseDuration(duration: String): String {
        var newDuration = duration
        if (duration.contains(":")) {
            // Trailing empty pieces are dropped, so "1:02:03:" still splits into three parts; any
            // other part count leaves the input unchanged.
            val dur = newDuration.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (dur.size == 3) {
                // Each part must be a plain integer: a non-numeric part makes Integer.parseInt
                // throw NumberFormatException, which is not caught here.
                val hour = Integer.parseInt(dur[0])
                var min = Integer.parseInt(dur[1])
                val sec = Integer.parseInt(dur[2])
                val sb = StringBuilder()
                // Zero hours are omitted, and minutes and seconds are padded to two digits:
                // 01:05:09 becomes 1:05:09, and 00:12:03 becomes 12:03.
                if (hour > 0) {
                    sb.append(hour).append(":")
                }
                if (min <= 9) {
                    sb.append(0)
                }
                sb.append(min).append(":")
                if (sec <= 9) {
                    sb.append(0)
                }
                sb.append(sec)
                newDuration = sb.toString()
            }
        }
        return newDuration
    }
}
