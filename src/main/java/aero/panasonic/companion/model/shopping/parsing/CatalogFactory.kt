/*
 * Turns one catalog's JSON object into a Catalog from its id, its localized title and description,
 * and the images under its "image" member.
 */
package aero.panasonic.companion.model.shopping.parsing

import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.companion.model.shopping.Catalog
import android.content.Context
import com.fasterxml.jackson.databind.JsonNode

class CatalogFactory(private val context: Context) : AbstractShoppingFactory(context) {

    public override fun create(node: JsonNode): Catalog {
        val id = NodeUtils.nodeToNonNullString(node.get("id"))
        val title = NodeUtils.nodeToLocalizedNonNullString(node.get("title"), context)
        val description = NodeUtils.nodeToLocalizedNonNullString(node.get("description"), context)
        val imageNode = node.get("image")
        // As with the other shopping factories, getImages falls back to the "default" image list
        // when the device language has none.
        val images = getImages(imageNode)
        return Catalog(id, title, description, images)
    }

}
