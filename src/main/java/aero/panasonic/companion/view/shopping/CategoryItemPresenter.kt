/*
 * Injectable presenter for a catalog item, paired with a view contract that accepts only a title
 * string.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.model.shopping.CatalogItem
import javax.inject.Inject

/**
 * Shopping catalog item presenter
 *
 */
class CategoryItemPresenter @Inject constructor() {

    interface CategoryItemView {

        fun setTitle(title: String)

    }

    fun present(view: CategoryItemView, item: CatalogItem) {
    }
}
