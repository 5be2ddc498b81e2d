/*
 * Injectable presenter that fills a category view: present sets the category's title, then passes
 * the whole category to the view for its image.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.model.shopping.CatalogCategory
import javax.inject.Inject

/**
 * Category presenter
 *
 */
class CategoryPresenter @Inject constructor() {

    interface CategoryView {

        fun setTitle(title: String)
        fun setImage(category: CatalogCategory)

    }

    fun present(view: CategoryView, category: CatalogCategory) {
        view.setTitle(category.title)
        view.setImage(category)
    }
}
