/*
 * Builds a MediaBundle from a JSON node whose content type is "bundle", taking its child count,
 * price, text and images.
 */
package aero.panasonic.companion.model.media.parsing

import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.MediaBundle

import android.content.Context

import com.fasterxml.jackson.databind.JsonNode

class MediaBundleFactory(private val context: Context, inflightParsingHelper: InflightParsingHelper) : AbstractMediaFactory(context, inflightParsingHelper) {

    override fun isSupported(node: JsonNode?): Boolean {
        val contentType = getContentType(node)
        // With the literal on the left, a null content type simply yields false.
        return "bundle" == contentType
    }

    override fun create(node: JsonNode?): Media {
        // Every read uses ?.get, so a null node or a missing key hands null to NodeUtils instead
        // of throwing here.
        val mediaUri = NodeUtils.nodeToString(node?.get("media_uri"))
        val title = NodeUtils.nodeToLocalizedNonNullString(node?.get("title"), context)
        val numOfMedia = NodeUtils.nodeToInt(node?.get("child_media_count"))
        // Only the "all" entry of the price object is used.
        val rawPrice = NodeUtils.nodeToDouble(node?.get("price")?.get("all"))
        val description = NodeUtils.nodeToLocalizedString(node?.get("description"), context)
        val contentType = NodeUtils.nodeToString(node?.get("content_type"))
        val images = getImages(MediaBundle::class.java, node)

        return MediaBundle(
            childCount = numOfMedia,
            summary = description,
            mediaUri = mediaUri,
            title = title,
            images = images,
            price = rawPrice,
            contentType = contentType
        )
    }
}
