/*
 * Copies a Catalog's title and image onto a CatalogView and holds no state of its own.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.model.shopping.Catalog

class CatalogPresenter {

    fun present(view: CatalogView, catalog: Catalog) {
        view.setTitle(catalog.title)
        view.setImage(catalog)
    }

    interface CatalogView {
        fun setTitle(title: String)
        fun setImage(catalog: Catalog)
    }
}
