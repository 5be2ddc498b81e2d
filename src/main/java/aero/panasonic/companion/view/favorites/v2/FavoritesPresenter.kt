/*
 * Shows the configured favorite categories and runs a favorites sync that is guarded by pairing
 * and an item limit. sync reads the first pairing value; if unpaired it shows a dialog, otherwise
 * trySync counts all favorites. If the count is within the limit, the sync starts at once; if not,
 * the view asks the user and starts it through a callback. All subscriptions share one
 * CompositeDisposable that detach clears.
 */
package aero.panasonic.companion.view.favorites.v2

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.domain.favorites.GetAllFavorites
import aero.panasonic.companion.domain.favorites.SyncFavorites
import aero.panasonic.companion.domain.pairing.IsPaired
import aero.panasonic.companion.util.defaultSchedulers
import aero.panasonic.companion.view.config.FavoritesConfiguration
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class FavoritesPresenter @Inject constructor(private val favoritesConfiguration: FavoritesConfiguration,
                                             val appConfiguration: AppConfiguration,
                                             private val syncFavorites: SyncFavorites,
                                             private val isPaired: IsPaired,
                                             private val getAllFavorites: GetAllFavorites) {

    var view: FavoritesView? = null
    private val disposable = CompositeDisposable()

    fun attach(view: FavoritesView) {
        this.view = view
    }

    fun detach() {
        view = null
        disposable.clear()
    }

    fun present() {
        view?.showCategories(favoritesConfiguration.favoriteCategories)
    }

    fun sync() {
        disposable.add(isPaired()
                .first(false)
                .defaultSchedulers()
                .subscribeBy(
                        onSuccess = {
                            when (it) {
                                false -> view?.showUnpairedDialog()
                                true -> trySync()
                            }
                        }
                )
        )
    }

    private fun trySync() {
        disposable.add(getAllFavorites()
                .first(emptyList())
                .defaultSchedulers()
                .subscribe { result ->
                    when (result.size <= appConfiguration.maxFavoriteSyncItems) {
                        true -> startSync()
                        else -> view?.showTooManyItemsDialog(appConfiguration.maxFavoriteSyncItems) {
                            startSync()
                        }
                    }
                }
        )
    }

    internal fun startSync() {
        view?.showSyncing()
        disposable.add(syncFavorites().defaultSchedulers()
                .subscribeBy(
                        onError = { view?.showSyncError() },
                        onComplete = { view?.showSyncComplete() }
                )
        )
        // Dismiss the sync dialog if pairing is lost while syncing
        disposable.add(isPaired()
                .defaultSchedulers()
                .subscribe { isPaired ->
                    if (!isPaired) view?.dismissSyncDialogIfNecessary()
                }
        )
    }

}
