/*
 * Turns a text query into a list of search results, pairing each media item with whether it is a
 * favorite, and emits a fresh list whenever favorites change.
 */
package aero.panasonic.companion.model.search

import aero.panasonic.companion.domain.favorites.IsFavorite
import aero.panasonic.companion.model.favorites.FavoritesChanges
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.view.config.SearchConfiguration

import io.reactivex.Observable

import javax.inject.Inject

class GetSearchResults @Inject constructor(
        internal val getSearchMedia: GetSearchMedia,
        private val isFavorite: IsFavorite,
        private val favoritesChanges: FavoritesChanges,
        private val searchConfiguration: SearchConfiguration) {

    /**
     * startWith(Unit) runs the search right away, then again on each favorites change. Because of
     * switchMap, an earlier search is cancelled when a newer one starts.
     */
    operator fun invoke(query: String): Observable<List<SearchResult>> = favoritesChanges()
            .startWith(Unit)
            .switchMap { getSearchMedia(query)
                    .flatMap{ mediaToSearchResult(it) }
                    .toList()
                    .toObservable() }

    /**
     * An empty supportedSearchTypes allows every media class; otherwise only items whose exact
     * runtime class is listed pass. concatMapSingle keeps the input order, and first(false) takes
     * the current favorite state, defaulting to false if isFavorite completes empty.
     */
    internal fun mediaToSearchResult(media: List<Media>) = Observable.fromIterable(media)
            .filter { searchConfiguration.supportedSearchTypes.isEmpty() || it::class.java in searchConfiguration.supportedSearchTypes }
            .concatMapSingle { mediaItem ->
                isFavorite(mediaItem)
                        .first(false)
                        .map { isFavorite -> SearchResult(mediaItem, isFavorite) }
            }
}
