/*
 * Loads the favorites of one category and pushes them to the attached view. present shows a
 * loading state, subscribes to the category's favorites stream, maps each Favorite to a
 * MediaItemViewModel, and then shows either the list or an empty state. Every callback goes
 * through the nullable view, so results that arrive after detach are dropped. detach also clears
 * the shared CompositeDisposable, and attach must come before present or the loading state and
 * results are never shown.
 */
package aero.panasonic.companion.view.favorites.v2

import aero.panasonic.companion.domain.favorites.Favorite
import aero.panasonic.companion.domain.favorites.GetFavoritesForCategory
import aero.panasonic.companion.util.defaultSchedulers
import aero.panasonic.companion.view.config.FavoritesConfiguration
import aero.panasonic.companion.view.entertainment.MediaItemViewModel
import aero.panasonic.companion.view.stringresolver.StringResolver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import org.slf4j.LoggerFactory
import javax.inject.Inject

class FavoritesListPresenter @Inject constructor(private val getFavoritesForCategory: GetFavoritesForCategory,
                                                 private val stringResolver: StringResolver) {

    private var view: FavoritesListView? = null
    /**
     * clear rather than dispose is used on detach, which keeps this container usable for later
     * present calls.
     */
    private val disposable = CompositeDisposable()

    fun attach(view: FavoritesListView) {
        this.view = view
    }

    fun detach() {
        this.view = null
        disposable.clear()
    }

    fun present(category: FavoritesConfiguration.FavoritesCategory) {
        view?.showLoading()

        // Handled with onNext, so every emission of the stream re-renders the view, not just the
        // first.
        disposable.add(getFavoritesForCategory(category)
                .map { toViewModels(it) }
                .defaultSchedulers()
                .subscribeBy(
                        onError = { handleError(it, category) },
                        onNext = { handleSuccess(it, category) }
                ))
    }

    /**
     * Every item is marked with true as the second argument; the last argument comes from the
     * favorite's valid flag.
     */
    private fun toViewModels(items: List<Favorite>): List<MediaItemViewModel> = items.map { MediaItemViewModel(it.media, true, it.valid) }

    private fun handleSuccess(viewModels: List<MediaItemViewModel>, category: FavoritesConfiguration.FavoritesCategory) {
        if (viewModels.isEmpty()) {
            view?.showEmpty(category.title)
        } else {
            view?.showFavorites(viewModels)
        }
    }

    /**
     * Errors are logged and shown as an empty state with the resolved category title, not as a
     * separate error screen.
     */
    private fun handleError(e: Throwable, category: FavoritesConfiguration.FavoritesCategory) {
        LOG.error("Error getting favorites", e)
        view?.showEmpty(stringResolver.resolve(category.title))
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(FavoritesListPresenter::class.java)
    }
}
