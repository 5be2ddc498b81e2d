/*
 * Turns one category's JSON object into a CatalogCategory, reading id and parent_category_id as
 * strings and localizing title and description with the context.
 */
package aero.panasonic.companion.model.shopping.parsing

import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.companion.model.shopping.CatalogCategory
import android.content.Context
import com.fasterxml.jackson.databind.JsonNode

class CatalogCategoryFactory(private val context: Context) : AbstractShoppingFactory(context) {

    public override fun create(node: JsonNode): CatalogCategory {
        val id = NodeUtils.nodeToNonNullString(node.get("id"))
        val title = NodeUtils.nodeToLocalizedNonNullString(node.get("title"), context)
        val description = NodeUtils.nodeToLocalizedNonNullString(node.get("description"), context)
        val imageNode = node.get("image")
        // getImages takes the image list for the device language when it is present and not empty,
        // otherwise the "default" list.
        val images = getImages(imageNode)
        val parentCategoryId = NodeUtils.nodeToNonNullString(node.get("parent_category_id"))
        return CatalogCategory(id, title, description, images, parentCategoryId)
    }

}
