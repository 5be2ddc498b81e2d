/*
 * Drives the search screen. After attach, present subscribes to the view's query stream, turns
 * each query into a SearchState on the background scheduler, and renders it on the Android main
 * thread. Adding or removing a favorite reports failures back to the view. Every subscription goes
 * into one CompositeDisposable that detach clears. So present must follow attach, and all work
 * stops at detach.
 */
package aero.panasonic.companion.view.search

import aero.panasonic.companion.domain.favorites.AddFavorite
import aero.panasonic.companion.domain.favorites.RemoveFavorite
import aero.panasonic.companion.model.search.GetSearchResults
import aero.panasonic.companion.model.search.SearchResult
import aero.panasonic.companion.util.defaultSchedulers
import aero.panasonic.companion.util.exhaustive
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class SearchPresenter @Inject constructor(
    private val getSearchResults: GetSearchResults,
    private val backgroundScheduler: Scheduler,
    private val addFavorite: AddFavorite,
    private val removeFavorite: RemoveFavorite
) {
    private val disposable = CompositeDisposable()
    private var view: SearchView? = null

    fun attach(view: SearchView) {
        this.view = view
    }

    fun detach() {
        view = null
        // clear disposes the current subscriptions but leaves the composite usable, so a later
        // attach and present can subscribe again.
        disposable.clear()
    }

    fun present() {
        // switchMap drops an in-flight search when a new query arrives, so only the latest query's
        // state reaches the view. With no view attached, nothing is subscribed.
        view?.query
            ?.switchMap { query -> queryToState(query).subscribeOn(backgroundScheduler) }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(onNext = { state ->
                when (state) {
                    is SearchState.Success -> view?.showResults(state.results)
                    is SearchState.Error -> view?.showEmpty(state.query)
                    is SearchState.Empty -> view?.showEmpty(state.query)
                }.exhaustive
            })?.addTo(disposable)
    }

    fun removeFavorite(searchResult: SearchResult) {
        removeFavorite(searchResult.media).defaultSchedulers().subscribe({ /* No-op */ }, {
            view?.showFavoritesError()
        }).addTo(disposable)
    }

    fun addFavorite(searchResult: SearchResult) {
        addFavorite(searchResult.media).defaultSchedulers().subscribe({ /* No-op */ }, {
            view?.showFavoritesError()
        }).addTo(disposable)
    }

    // Queries shorter than two characters are ignored, except the empty query which resets to the empty state
    private fun queryToState(query: String): Observable<SearchState> {
        return when {
            query.length >= 2 -> {
                // For example, "ab" runs a search. A failure becomes an Error state, so the outer
                // query stream keeps running instead of terminating.
                getSearchResults(query)
                    .map { searchResults -> searchResults.toState(query) }
                    .onErrorReturnItem(SearchState.Error(query))
            }
            query.isEmpty() -> Observable.just(SearchState.Empty(query))
            else -> Observable.empty()
        }
    }

    private fun List<SearchResult>.toState(query: String) = when {
        isEmpty() -> SearchState.Empty(query)
        else -> SearchState.Success(query, this)
    }
}
