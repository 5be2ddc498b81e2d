/*
 * Turns a JSON node of type "game" into a Game, copying its text, critic score, price, images and
 * bundle IDs.
 */
package aero.panasonic.companion.model.media.parsing

import aero.panasonic.companion.model.media.Game
import aero.panasonic.companion.model.media.Media

import android.content.Context

import com.fasterxml.jackson.databind.JsonNode

class GameFactory(private val context: Context, inflightParsingHelper: InflightParsingHelper) : AbstractMediaFactory(context, inflightParsingHelper) {

    /**
     * A node of type "game" that lacks a media URI is rejected.
     */
    override fun isSupported(node: JsonNode): Boolean {
        val contentType = getContentType(node)
        return contentType != null && contentType == "game" && getMediaUri(node) != null
    }

    override fun create(node: JsonNode): Media {
        val mediaUri = NodeUtils.nodeToString(node["media_uri"])
        val title = NodeUtils.nodeToLocalizedNonNullString(node["title"], context)
        val genre = NodeUtils.nodeToLocalizedString(node["genre"], context)
        val description = NodeUtils.nodeToLocalizedString(node["description"], context)
        val criticScore = NodeUtils.nodeToLocalizedDouble(node["critic_score"], context)
        // The content type is read straight from the content_type key, not through getContentType
        // as in isSupported.
        val contentType = NodeUtils.nodeToString(node["content_type"])
        val contentSubtype = NodeUtils.nodeToString(node, "attributes.contentsubtype.0")
        val bundleIds = NodeUtils.nodeToStringList(node["bundles"])
        val images = getImages(Game::class.java, node)
        val price = getPrice(node)

        // Unlike the audiobook and movie factories, no people score, badge, year, duration or
        // rating is read for games.
        return Game(
            images = images,
            title = title,
            summary = description,
            mediaUri = mediaUri,
            genre = genre,
            criticScore = criticScore,
            price = price,
            contentType = contentType,
            contentSubtype = contentSubtype,
            bundleIds = bundleIds
        )
    }
}
