/*
 * RecyclerView holder for one search row. Binding passes the result, its SearchItemView and the
 * add/remove favorite callbacks to a SearchItemPresenter, so the holder keeps only its view.
 */
package aero.panasonic.companion.view.search

import aero.panasonic.companion.model.search.SearchResult
import androidx.recyclerview.widget.RecyclerView

internal class SearchViewHolder(val view: SearchItemView) : RecyclerView.ViewHolder(view) {

    fun bind(
        searchResult: SearchResult,
        presenter: SearchItemPresenter,
        addFavorite: (SearchResult) -> Unit,
        removeFavorite: (SearchResult) -> Unit
    ) {
        presenter.present(searchResult, view, addFavorite, removeFavorite)
    }
}
