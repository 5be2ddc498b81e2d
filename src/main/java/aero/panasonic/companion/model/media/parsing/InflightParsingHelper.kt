/*
 * Gathers media URIs and images from JSON nodes. getImages merges portrait and landscape URL maps
 * from several node keys and passes them to the ImageMetaProvider, which builds the final Image
 * list.
 */
package aero.panasonic.companion.model.media.parsing

import aero.panasonic.companion.model.media.Image
import aero.panasonic.companion.model.media.ImageMetaProvider
import aero.panasonic.companion.model.media.ImageType

import com.fasterxml.jackson.databind.JsonNode

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InflightParsingHelper @Inject constructor(private val imageMetaProvider: ImageMetaProvider) {
    /**
     * A null or non-array node yields an empty list; otherwise each array element is added in
     * order.
     */
    fun getMediaUris(node: JsonNode?): List<String> {
        val mediaUris = mutableListOf<String>()
        if (node != null && node.isArray) {
            for (index in 0 until node.size()) {
                mediaUris.add(NodeUtils.nodeToNonNullString(node[index]))
            }
        }
        return mediaUris
    }

    fun getImages(imageType: ImageType, node: JsonNode): List<Image> {
        val portraitImages = getImageBundle(node["poster_url"])
        val landscapeImages = getImageBundle(node["synopsis_url"])
        val imagesNode = node["images"]
        if (imagesNode != null) {
            for (key in imagesNode.fieldNames()) {
                // A key such as "1_04" becomes "size_4" in the landscape map, overriding any
                // same-named entry from synopsis_url; a suffix that is not an integer throws
                // NumberFormatException.
                if (key.startsWith("1_")) {
                    val imageUrl = NodeUtils.nodeToString(imagesNode[key], "src")
                    imageUrl?.let { value ->
                        val sizeKey = "size_${key.replace("1_", "").toInt()}"
                        landscapeImages[sizeKey] = value
                    }
                } else if (key.startsWith("2_")) {
                    val imageUrl = NodeUtils.nodeToString(imagesNode[key], "src")
                    imageUrl?.let { value ->
                        val sizeKey = "size_${key.replace("2_", "").toInt()}"
                        portraitImages[sizeKey] = value
                    }
                }
            }
        }

        return imageMetaProvider.getImages(
                imageType,
                portraitImages,
                landscapeImages
            )
    }

    /**
     * Returns a mutable map because getImages adds entries to it; fields whose value NodeUtils
     * turns into null are skipped.
     */
    private fun getImageBundle(node: JsonNode?): MutableMap<String, String> {
        val images = mutableMapOf<String, String>()
        if (node != null) {
            for (fieldName in node.fieldNames()) {
                NodeUtils.nodeToString(node[fieldName])?.let {
                    images[fieldName] = it
                }
            }
        }
        return images
    }
}
