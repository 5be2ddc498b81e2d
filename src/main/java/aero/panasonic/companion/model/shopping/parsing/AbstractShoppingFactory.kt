package aero.panasonic.companion.model.shopping.parsing

import aero.panasonic.companion.model.media.Image
import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.companion.model.shopping.ShoppingModel
import android.content.Context
import com.fasterxml.jackson.databind.JsonNode
import java.util.Locale

/**
 * A superclass for all Shopping Factories to implement the creation of [JsonNode] objects into
 * Shopping models in the model package.
 */
abstract class AbstractShoppingFactory(private val context: Context) {

    /**
     * Abstract function being overridden by shopper component implementation

     * @param node The [JsonNode] to be deserialized into a shopping model
     *
     * @return The [ShoppingModel] object
     */
    protected abstract fun create(node: JsonNode): ShoppingModel

    /**
     * Reusable helper method for parsing images from shopping related models

     * @return: list of media images.
     */
    protected fun getImages(imageNode: JsonNode): List<Image> {
        val images = ArrayList<Image>()
        var langNode: JsonNode? = null
        // The language-specific image list is used only when it is present and non-empty;
        // otherwise the "default" list is used.
        if (imageNode.has(NodeUtils.getLanguageCode(context))) {
            if (imageNode.get(Locale.getDefault().isO3Language).size() > 0) {
                langNode = imageNode.get(NodeUtils.getLanguageCode(context))
            } else {
                langNode = imageNode.get("default")
            }
        } else {
            langNode = imageNode.get("default")
        }

        // A missing width or height becomes an empty string, which Integer.parseInt rejects with
        // NumberFormatException.
        for (i in 0..langNode!!.size() - 1) {
            val imageURLNode = langNode.get(i)
            val image = Image()
            val width = Integer.parseInt(NodeUtils.nodeToString(imageURLNode.get("width")) ?: "")
            val height = Integer.parseInt(NodeUtils.nodeToString(imageURLNode.get("height")) ?: "")
            val imageURL = NodeUtils.nodeToString(imageURLNode.get("url"))
            // The dimensions are stored as width then height, for example 640 by 480 gives [640,
            // 480].
            image.dimen = intArrayOf(width, height)
            image.url = imageURL
            images.add(image)
        }

        return images
    }
}
