/*
 * Holds the outcome of one search. Success carries results, while Empty and Error carry only the
 * query that produced them.
 */
package aero.panasonic.companion.view.search

import aero.panasonic.companion.model.search.SearchResult

internal sealed class SearchState {
    abstract val query: String

    data class Success(
        override val query: String,
        val results: List<SearchResult>
    ) : SearchState()

    data class Error(override val query: String) : SearchState()
    data class Empty(override val query: String) : SearchState()
}
