/*
 * Turns a JSON media node into an Audiobook. isSupported decides whether a node belongs to this
 * factory, and create reads each field through NodeUtils and the inherited helpers before building
 * the object in one constructor call. The context is kept as a field because every localized read
 * in create needs it, while the parsing helper goes only to the base class.
 */
package aero.panasonic.companion.model.media.parsing

import aero.panasonic.companion.model.media.Audiobook
import aero.panasonic.companion.model.media.Media

import android.content.Context

import com.fasterxml.jackson.databind.JsonNode

class AudiobookFactory(private val context: Context, inflightParsingHelper: InflightParsingHelper) : AbstractMediaFactory(context, inflightParsingHelper) {

    /**
     * A node matches only when its subtype is "audiobooks" and its type is "album"; an album with
     * any other subtype, or an audiobook subtype with another type, is rejected.
     */
    override fun isSupported(node: JsonNode): Boolean {
        val contentType = getContentType(node)
        val contentSubType = getContentSubType(node)
        return contentSubType != null && contentSubType == "audiobooks" &&
                contentType != null && contentType == "album"
    }

    override fun create(node: JsonNode): Media {
        val mediaUri = NodeUtils.nodeToString(node["media_uri"])
        val title = NodeUtils.nodeToLocalizedNonNullString(node["title"], context)
        val genre = NodeUtils.nodeToLocalizedString(node["genre"], context)
        val year = NodeUtils.nodeToLocalizedString(node["year"], context)
        val peopleScore = NodeUtils.nodeToLocalizedDouble(node["peoplescore"], context)
        val criticScore = NodeUtils.nodeToLocalizedDouble(node["critic_score"], context)
        val badge = NodeUtils.nodeToString(node, "attributes.media_badge.0")
        // The same duration string is parsed four ways, one per duration field of Audiobook, and
        // each parser gets the same input, so a missing or malformed duration reaches all four.
        val duration = parseDuration(NodeUtils.nodeToString(node["duration"]))
        val durationAsLong = parseDurationLong(NodeUtils.nodeToString(node["duration"]))
        val durationAsRawSecond = parseDurationInSeconds(NodeUtils.nodeToString(node["duration"]))
        val songDuration = parseSongDuration(NodeUtils.nodeToString(node["duration"]))
        val contentType = getContentType(node)
        // The subtype stored on the object is read from the node path directly, not through
        // getContentSubType, which isSupported used.
        val contentSubType = NodeUtils.nodeToString(node, "attributes.contentsubtype.0")
        val artist = getArtist(node)
        val description = NodeUtils.nodeToLocalizedString(node["description"], context)
        val rating = NodeUtils.nodeToInt(node["rating"])
        val ratingDescription = NodeUtils.nodeToString(node["rating_description"])


        val bundleIds = NodeUtils.nodeToStringList(node["bundles"])
        val images = getImages(Audiobook::class.java, node)
        val price = getPrice(node)


        // categoryId is always null here, since no category is read from the node.
        return Audiobook(
            images = images,
            title = title,
            summary = description,
            mediaUri = mediaUri,
            genre = genre,
            peopleScore = peopleScore,
            criticScore = criticScore,
            price = price,
            badge = badge,
            ratingCode = rating,
            ratingDescription = ratingDescription,
            contentType = contentType,
            contentSubtype = contentSubType,
            categoryId = null,
            bundleIds = bundleIds,
            artist = artist,
            year = year,
            duration = duration,
            longDuration = durationAsLong,
            shortDuration = songDuration,
            durationInSeconds = durationAsRawSecond)
    }
}
