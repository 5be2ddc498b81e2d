/*
 * Screen contract: it supplies query text as a stream and renders results, empty states and
 * favorite failures.
 */
package aero.panasonic.companion.view.search

import aero.panasonic.companion.model.search.SearchResult
import io.reactivex.Observable

interface SearchView {
    val query: Observable<String>
    fun showResults(results: List<SearchResult>)
    fun showEmpty(query: String)
    fun showFavoritesError()
}
