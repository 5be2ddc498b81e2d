/*
 * Turns one item's JSON object into a CatalogItem whose price is a single display string. getPrice
 * walks the currencies under "price" and keeps those the app configuration allows. It formats each
 * kept amount and joins them with " | ", and addSeparator decides where a separator goes.
 */
package aero.panasonic.companion.model.shopping.parsing

import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.companion.model.shopping.CatalogItem
import android.content.Context
import com.fasterxml.jackson.databind.JsonNode
import java.util.Locale

class CatalogItemFactory(private val context: Context) : AbstractShoppingFactory(context) {

    public override fun create(node: JsonNode): CatalogItem {
        val id = NodeUtils.nodeToNonNullString(node.get("id"))
        val sku = NodeUtils.nodeToNonNullString(node.get("sku"))
        val title = NodeUtils.nodeToLocalizedNonNullString(node.get("title"), context)
        val description = NodeUtils.nodeToLocalizedNonNullString(node.get("description"), context)
        val priceNode = node.get("price")
        val price = getPrice(priceNode)
        val imageNode = node.get("image")
        val images = getImages(imageNode)
        return CatalogItem(id, title, description, images, sku, price)
    }

    private fun getPrice(node: JsonNode): String {
        // An empty list allows every currency; otherwise a key matches if its upper- or lower-case
        // form is listed.
        val supportedCurrencies = ContainerManager.getInstance().component.appConfiguration.supportedCurrencies
        // Keys are visited in the JSON object's field order, which sets the order of the prices in
        // the result.
        val currencies = node.fieldNames()
        val amount = StringBuilder()
        while (currencies.hasNext()) {
            val currency = currencies.next()
            val amountValue = NodeUtils.nodeToNonNullString(node.get(currency).get("amount"))
            var supported = true

            if (supportedCurrencies.size != 0) {
                supported = supportedCurrencies.contains(currency.toUpperCase(Locale.getDefault())) || supportedCurrencies.contains(currency.toLowerCase(Locale.getDefault()))
            }

            // A separator goes only before a supported price that follows earlier text, so skipped
            // currencies leave no stray " | ".
            if (addSeparator(amount.toString(), supported)) {
                amount.append(" | ")
            }

            when {
                // Only the exact lowercase key "usd" gets a "$" prefix. For example,
                // {"usd":{"amount":"5"},"eur":{"amount":"4"}} with no listed currencies gives "$5
                // | 4 EUR".
                currency == "usd" && supported -> {
                    amount.append("$")
                    amount.append(amountValue)
                }
                supported -> {
                    amount.append(amountValue)
                    amount.append(" ")
                    amount.append(currency.toUpperCase(Locale.getDefault()))
                }
            }
        }
        return amount.toString()
    }
    /**
     * Tells whether a separator is needed before the next price
     *
     * @param priceValue : prices built so far
     *
     * @param isSupported : if supported currency
     *
     * @return true if separator should be added otherwise false
     */
    private fun addSeparator(priceValue: String, isSupported: Boolean): Boolean {
        return priceValue.isNotEmpty() && isSupported
    }

}
