/*
 * Fetches shopping catalogs, categories and items from the in-flight catalog service and turns the
 * JSON responses into model lists. Each public request first checks for a CatalogDataV1 handle; if
 * there is none, it runs init and performs the fetch from init's success callback. Responses are
 * parsed on the background executor through a Jackson tree and the factory classes, and the
 * resulting list is handed to the caller's success listener on the UI executor. Init and request
 * errors call the error listener directly, without going through either executor. Categories are
 * also linked into a parent/child tree before they are returned.
 */
package aero.panasonic.companion.model.shopping

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.model.shopping.parsing.CatalogCategoryFactory
import aero.panasonic.companion.model.shopping.parsing.CatalogFactory
import aero.panasonic.companion.model.shopping.parsing.CatalogItemFactory
import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.catalog.CatalogDataV1

import android.content.Context

import com.fasterxml.jackson.databind.ObjectMapper

import java.io.IOException
import java.util.Locale
import java.util.concurrent.Executor

import javax.inject.Inject

import org.json.JSONArray
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Dependencies are supplied through constructor injection. backgroundExecutor runs JSON parsing
 * and uiExecutor delivers successful results.
 */
class CatalogProviderV1 @Inject constructor(
    private val context: Context,
    private val inFlight: InFlight,
    private val mapper: ObjectMapper,
    private val backgroundExecutor: Executor,
    private val uiExecutor: UiExecutor
) : CatalogProvider {
    /**
     * Holds the service handle. Only init's success callback sets it, and nothing in this class
     * clears it, so every request after a successful init skips initialization.
     */
    private var catalogDataV1: CatalogDataV1? = null
    /**
     * Each factory is built with the context and turns one JSON array element into a model object
     * for the matching parse method.
     */
    private val catalogFactory = CatalogFactory(context)
    private val categoryFactory = CatalogCategoryFactory(context)
    private val itemFactory = CatalogItemFactory(context)

    override fun requestCatalogs(
        successListener: (catalogs: List<Catalog>) -> Unit,
        errorListener: () -> Unit
    ) {
        // Before the first successful init, the fetch becomes init's continuation. An init failure
        // reports through the same errorListener.
        if (catalogDataV1 == null) {
            init({ getCatalogs(successListener, errorListener) }, { errorListener() })
        } else {
            getCatalogs(successListener, errorListener)
        }
    }

    private fun getCatalogs(
        successListener: (catalogs: List<Catalog>) -> Unit,
        errorListener: () -> Unit
    ) {
        // Callers reach this only once the handle is set. If it were null, neither listener would
        // fire.
        catalogDataV1?.let {
            val requestCatalog = it.requestCatalogs(
                "",
                "",
                object : CatalogDataV1.CatalogResponseListener {
                    override fun onCatalogReceived(shoppingCategoryData: JSONArray) {
                        LOG.debug("catalogs received")
                        LOG.debug(shoppingCategoryData.toString())
                        // Parsing runs off the service callback thread, and the caller is only
                        // notified after hopping to the UI executor.
                        backgroundExecutor.execute {
                            val shoppingCategories = parseCatalogs(shoppingCategoryData)
                            uiExecutor.execute { successListener(shoppingCategories) }
                        }
                    }

                    // Unlike success, the error is delivered on whatever thread the service uses
                    // for callbacks.
                    override fun onError(error: CatalogDataV1.Error) {
                        LOG.error("Error requesting catalogs={}", error.name)
                        errorListener()
                    }
                })
            // The request object is nullable. When it is null, nothing executes and no listener is
            // ever called.
            requestCatalog?.executeAsync()
        }
    }

    override fun requestCategories(
        catalogId: String,
        successListener: (shoppingCategories: List<CatalogCategory>) -> Unit,
        errorListener: () -> Unit
    ) {
        if (catalogDataV1 == null) {
            init({ getCategories(catalogId, successListener, errorListener) }, { errorListener() })
        } else {
            getCategories(catalogId, successListener, errorListener)
        }
    }

    private fun getCategories(
        catalogId: String,
        successListener: (shoppingCategories: List<CatalogCategory>) -> Unit,
        errorListener: () -> Unit
    ) {
        catalogDataV1?.let {
            // The language is sent as the device default locale's three-letter ISO 639-2 code, for
            // example "eng" for English.
            val requestCatalog = it.requestCatalogCategories(
                catalogId,
                Locale.getDefault().isO3Language,
                object : CatalogDataV1.CategoryResponseListener {
                    override fun onCategoryReceived(shoppingCategoryData: JSONArray) {
                        LOG.debug("categories received")
                        LOG.debug(shoppingCategoryData.toString())
                        backgroundExecutor.execute {
                            val shoppingCategories = parseCategories(shoppingCategoryData)
                            uiExecutor.execute { successListener(shoppingCategories) }
                        }
                    }

                    override fun onError(error: CatalogDataV1.Error) {
                        LOG.error("Error requesting catalog categories={}", error.name)
                        errorListener()
                    }
                })
            requestCatalog?.executeAsync()
        }
    }

    override fun requestItems(
        categoryId: String,
        successListener: (shoppingItems: List<CatalogItem>) -> Unit,
        errorListener: () -> Unit
    ) {
        if (catalogDataV1 == null) {
            init({ getItems(categoryId, successListener, errorListener) }, { errorListener() })
        } else {
            getItems(categoryId, successListener, errorListener)
        }
    }

    /**
     * This overload fetches specific items by id instead of by category, using the same lazy init
     * pattern.
     */
    override fun requestItems(
        itemIds: List<String>,
        successListener: (shoppingItems: List<CatalogItem>) -> Unit,
        errorListener: () -> Unit
    ) {
        if (catalogDataV1 == null) {
            init({ getItems(itemIds, successListener, errorListener) }, { errorListener() })
        } else {
            getItems(itemIds, successListener, errorListener)
        }
    }

    /**
     * Unlike the other fetchers this one is public, so it can be called without the init check. It
     * does nothing if the handle is still null.
     */
    fun getItems(
        itemIds: List<String>,
        successListener: (shoppingItems: List<CatalogItem>) -> Unit,
        errorListener: () -> Unit
    ) {
        catalogDataV1?.let {
            val requestCatalog = it.requestCategoryItems(itemIds, Locale.getDefault().isO3Language, object : CatalogDataV1.CategoryItemResponseListener {
                override fun onCategoryItemReceived(shoppingCategoryItemData: JSONArray) {
                    LOG.debug("items received")
                    LOG.debug(shoppingCategoryItemData.toString())
                    backgroundExecutor.execute {
                        val shoppingItems = parseItems(shoppingCategoryItemData)
                        uiExecutor.execute { successListener(shoppingItems) }
                    }
                }

                override fun onError(error: CatalogDataV1.Error) {
                    LOG.error("Error requesting catalog items={}", error.name)
                    errorListener()
                }
            })
            requestCatalog?.executeAsync()
        }
    }

    private fun getItems(
        categoryId: String,
        successListener: (shoppingItems: List<CatalogItem>) -> Unit,
        errorListener: () -> Unit
    ) {
        catalogDataV1?.let {
            // This uses the category-id overload of requestCategoryItems. The response handling is
            // identical to the id-list variant.
            val requestCatalog = it.requestCategoryItems(categoryId, Locale.getDefault().isO3Language, object : CatalogDataV1.CategoryItemResponseListener {
                override fun onCategoryItemReceived(shoppingCategoryItemData: JSONArray) {
                    LOG.debug("items received")
                    LOG.debug(shoppingCategoryItemData.toString())
                    backgroundExecutor.execute {
                        val shoppingItems = parseItems(shoppingCategoryItemData)
                        uiExecutor.execute { successListener(shoppingItems) }
                    }
                }

                override fun onError(error: CatalogDataV1.Error) {
                    LOG.error("Error requesting catalog items={}", error.name)
                    errorListener()
                }
            })
            requestCatalog?.executeAsync()
        }
    }

    private fun init(successListener: () -> Unit, errorListener: () -> Unit) {
        CatalogDataV1.initService(context, CatalogDataV1.CatalogType.SHOPPING, object : IInFlightCallback {
            override fun onInitServiceComplete(result: Any?, serviceName: String) {
                // A completed init with no result object counts as a failure, and catalogDataV1
                // stays null so the next request retries init.
                if (result == null) {
                    LOG.debug("Error initializing CatalogDataV1")
                    errorListener()
                } else {
                    // The handle is stored so later requests reuse it, and then the pending fetch
                    // runs.
                    catalogDataV1 = result as CatalogDataV1
                    successListener()
                }
            }

            override fun onInitServiceFailed(serviceName: String, error: InFlight.Error) {
                LOG.error("Error initializing CatalogDataV1={}", error.name)
                errorListener()
            }
        }, inFlight)
    }

    /**
     * A null array, or an IOException from readTree, gives an empty list. The caller then receives
     * an empty success result, not an error.
     */
    internal fun parseCatalogs(shoppingCategoryData: JSONArray?): List<Catalog> {
        val shoppingCategories = mutableListOf<Catalog>()
        if (shoppingCategoryData != null) {
            try {
                // The org.json array is serialized to a string and re-read as a Jackson tree so
                // the factories can work with JsonNode elements.
                val categoryTree = mapper.readTree(shoppingCategoryData.toString())
                for (c in 0 until categoryTree.size()) {
                    shoppingCategories.add(catalogFactory.create(categoryTree.get(c)))
                }
            } catch (x: IOException) {
                LOG.error("error parsing catalogs", x)
            }
        }
        return shoppingCategories
    }

    internal fun parseCategories(shoppingCategoryData: JSONArray?): List<CatalogCategory> {
        val shoppingCategories = mutableListOf<CatalogCategory>()
        if (shoppingCategoryData != null) {
            try {
                val categoryTree = mapper.readTree(shoppingCategoryData.toString())
                for (c in 0 until categoryTree.size()) {
                    shoppingCategories.add(categoryFactory.create(categoryTree.get(c)))
                }
            } catch (x: IOException) {
                LOG.error("error parsing shopping category", x)
            }
        }
        // Top-level categories are marked with parent id "-1"
        val rootShoppingCategories = mutableListOf<CatalogCategory>()
        shoppingCategories.forEach { shoppingCategory ->
            if (shoppingCategory.parentCategoryId == "-1") {
                // Each top-level category becomes the root of a recursively built subtree.
                rootShoppingCategories.add(createCategoryTree(shoppingCategory, shoppingCategories))
            }
        }
        // A synthetic root with id "-1" becomes every top-level category's parentCategory, so none
        // of them has a null parent. The root itself is not returned. For example, A(parent -1),
        // B(parent A), C(parent B) returns [A], with A.subCategories=[B], B.subCategories=[C] and
        // A.parentCategory as the synthetic root.
        val rootShoppingCategory = CatalogCategory("-1", subCategories = rootShoppingCategories)
        rootShoppingCategories.forEach { shoppingCategory -> shoppingCategory.parentCategory = rootShoppingCategory }
        return rootShoppingCategories
    }

    /**
     * Children are found by scanning the whole flat list for matching parentCategoryId, once per
     * node, so the cost grows with the square of the list size. A category whose parent id matches
     * no reachable category never enters the tree.
     */
    private fun createCategoryTree(parentShoppingCategory: CatalogCategory, categories: List<CatalogCategory>): CatalogCategory {
        val shoppingCategories = mutableListOf<CatalogCategory>()
        categories.forEach { shoppingCategory ->
            if (shoppingCategory.parentCategoryId == parentShoppingCategory.id) {
                val subShoppingCategory = createCategoryTree(shoppingCategory, categories)
                // The parent link is set after the child's own subtree is built. The same
                // instances from the flat list are mutated in place, not copied.
                subShoppingCategory.parentCategory = parentShoppingCategory
                shoppingCategories.add(subShoppingCategory)
            }
        }
        // This replaces any subCategories set by the factory, so children come only from parent
        // ids in this response.
        parentShoppingCategory.subCategories = shoppingCategories
        return parentShoppingCategory
    }

    /**
     * Parsing follows the same pattern as parseCatalogs: null input or a readTree failure yields
     * an empty list.
     */
    internal fun parseItems(shoppingCategoryItemData: JSONArray?): List<CatalogItem> {
        val shoppingItems = mutableListOf<CatalogItem>()
        if (shoppingCategoryItemData != null) {
            try {
                val itemTree = mapper.readTree(shoppingCategoryItemData.toString())
                for (i in 0 until itemTree.size()) {
                    shoppingItems.add(itemFactory.create(itemTree.get(i)))
                }
            } catch (x: IOException) {
                LOG.error("error parsing shopping items", x)
            }
        }
        return shoppingItems
    }

    companion object {
        /**
         * A single logger shared by all instances.
         */
        val LOG: Logger = LoggerFactory.getLogger(CatalogProviderV1::class.java)
    }
}
