/*
 * Defines the screen states FavoritesListPresenter drives: loading, a favorites list, or an empty
 * state keyed by a string source or a plain title.
 */
package aero.panasonic.companion.view.favorites.v2

import aero.panasonic.companion.view.entertainment.MediaItemViewModel
import aero.panasonic.companion.view.stringresolver.StringSource

interface FavoritesListView {
    fun showFavorites(items: List<MediaItemViewModel>)
    fun showEmpty(resId: StringSource)
    fun showEmpty(title: String)
    fun showLoading()
}
