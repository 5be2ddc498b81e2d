/*
 * Declares callback-based lookups that go from catalogs to a catalog's categories to items,
 * passing a list on success or calling a no-argument error callback.
 */
package aero.panasonic.companion.model.shopping

interface CatalogProvider {
    fun requestCatalogs(successListener: (List<Catalog>) -> Unit, errorListener: () -> Unit)
    fun requestCategories(catalogId: String,
                          successListener: (List<CatalogCategory>) -> Unit,
                          errorListener: () -> Unit)

    fun requestItems(categoryId: String,
                     successListener: (List<CatalogItem>) -> Unit,
                     errorListener: () -> Unit)

    /**
     * Overload that fetches items by a list of ids instead of by category.
     */
    fun requestItems(itemIds: List<String>,
                     successListener: (List<CatalogItem>) -> Unit,
                     errorListener: () -> Unit)
}
