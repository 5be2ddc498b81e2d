/*
 * Drives a shopping screen that goes from catalog to category to items, fetching each level from
 * the catalog provider through success and failure callbacks and pushing the results into an
 * attached view. Callers attach a view before presenting and detach it afterwards. Every view call
 * is null-safe, so callbacks that arrive while no view is attached change nothing. Present calls
 * show loading first, and a failure or null input ends with hideLoading followed by showError. The
 * presenter also listens to the shopping bag and asks the view to redraw an item whenever it is
 * added or removed.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.model.shopping.Catalog
import aero.panasonic.companion.model.shopping.CatalogCategory
import aero.panasonic.companion.model.shopping.CatalogItem
import aero.panasonic.companion.model.shopping.CatalogProvider
import aero.panasonic.companion.model.shopping.ShoppingBagManager
import javax.inject.Inject

class ShoppingPresenter @Inject constructor(
        private val catalogProvider: CatalogProvider,
        private val shoppingBagManager: ShoppingBagManager
) : ShoppingBagManager.ShoppingBagListener {
    /**
     * Null before attach and after detach, so every view call goes through ?. and a late callback
     * is dropped.
     */
    private var view: ShoppingView? = null

    fun attach(view: ShoppingView) {
        this.view = view
        // Registering here pairs with unregistering in detach, so bag updates reach onItemAdded
        // and onItemRemoved only while a view is attached.
        shoppingBagManager.registerListener(this@ShoppingPresenter)
    }

    fun detach() {
        this.view = null
        shoppingBagManager.unregisterListener(this@ShoppingPresenter)
    }

    fun present() {
        view?.showLoading()

        catalogProvider.requestCatalogs(
                { catalogs ->
                    if (catalogs.size == 1) {
                        present(catalogs[0], useCatalogTitle = false)
                    } else {
                        view?.showCatalogs(catalogs)
                    }
                    // Runs for both branches, after the nested present call has returned.
                    view?.hideLoading()
                },
                {
                    view?.hideLoading()
                    view?.showError()
                }
        )
    }

    /**
     * Generates a Java overload without the flag, which then defaults to true.
     */
    @JvmOverloads
    fun present(catalog: Catalog?, useCatalogTitle: Boolean = true) {
        view?.showLoading()

        // A null catalog goes straight to the error state and makes no request.
        if (catalog == null) {
            view?.hideLoading()
            view?.showError()
        } else {

            if (useCatalogTitle) view?.showTitle(catalog.title)

            // Top-level categories are always shown with showFeatured set to true.
            catalogProvider.requestCategories(
                    catalog.id,
                    { categories ->
                        view?.showCategories(categories, true)
                        view?.hideLoading()
                    },
                    {
                        view?.hideLoading()
                        view?.showError()
                    }
            )
        }

    }

    /**
     * With no parent, or a parent with fewer than two subcategories, this shows the category's own
     * title and content. Otherwise the siblings become tabs. For example, if the parent has
     * children A, B and C and B is presented, the tabs are [A, B, C] with index 1 selected.
     */
    fun present(category: CatalogCategory?) {

        view?.showLoading()

        if (category == null) {
            view?.hideLoading()
            view?.showError()
        } else {

            val parentCategory = category.parentCategory

            parentCategory?.let {
                if (parentCategory.subCategories.size < 2) {
                    view?.showTitle(category.title)
                    showCategoryContent(category, false)
                } else {
                    showSiblingCategories(category)
                }
            } ?: run {
                view?.showTitle(category.title)
                showCategoryContent(category, false)
            }
        }

    }

    /**
     * Builds two parallel lists, so a tab index picks both the title and the category at that same
     * position.
     */
    private fun showSiblingCategories(category: CatalogCategory) {
        val categoryTitles = ArrayList<String>()
        val siblingCategories = ArrayList<CatalogCategory>()
        // Stays 0 if the category is not found among its parent's children.
        var selectedTabIndex = 0

        category.parentCategory?.let {

            siblingCategories.addAll(it.subCategories)

            for (i in 0 until siblingCategories.size) {
                val siblingCategory = siblingCategories[i]

                // Matches by equals; if more than one sibling matches, the last match sets the
                // index.
                if (siblingCategory == category) {
                    selectedTabIndex = i
                }

                categoryTitles.add(siblingCategory.title)
            }
        }

        // This path calls no hideLoading itself. The tab listener loads the chosen sibling's
        // content, and the index must lie within siblingCategories.
        view?.showSiblingCategories(categoryTitles, selectedTabIndex, { index ->
            showCategoryContent(siblingCategories[index], false)
        })
    }

    /**
     * A leaf category triggers an item request; otherwise its subcategories are shown at once,
     * with no request, and loading is hidden.
     */
    private fun showCategoryContent(category: CatalogCategory, showFeatured: Boolean) {
        if (category.subCategories.isEmpty()) {
            loadItems(category.id)
        } else {
            view?.showCategories(category.subCategories, showFeatured)
            view?.hideLoading()
        }
    }

    private fun loadItems(categoryId: String) {
        catalogProvider.requestItems(
                categoryId,
                { items ->
                    view?.showItems(items)
                    view?.hideLoading()
                },
                {
                    view?.hideLoading()
                    view?.showError()
                }
        )
    }

    /**
     * Asks the view to redraw the single item, not to reload the list.
     */
    override fun onItemAdded(item: CatalogItem) {
        view?.refreshItem(item)
    }

    override fun onItemRemoved(item: CatalogItem, index: Int) {
        view?.refreshItem(item)
    }


    /**
     * The view contract the presenter drives; the presenter calls it only through the nullable
     * view reference.
     */
    interface ShoppingView {
        fun showCatalogs(catalogs: List<Catalog>)
        fun showTitle(title: String)
        fun showCategories(categories: List<CatalogCategory>, showFeatured: Boolean)
        fun showSiblingCategories(categoryNames: List<String>, currentIndex: Int, listener: (Int) -> Unit)
        fun showItems(items: List<CatalogItem>)
        fun refreshItem(item: CatalogItem)
        fun showLoading()
        fun hideLoading()
        fun showError()
    }

}
