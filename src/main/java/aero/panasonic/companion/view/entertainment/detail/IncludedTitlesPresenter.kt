/*
 * Loads a bundle's child media off the UI thread and hands it to the attached IncludedTitlesView.
 * present shows loading at once, queries MediaDao on the background executor and then posts the
 * result through the UI executor.
 */
package aero.panasonic.companion.view.entertainment.detail

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.model.media.MediaBundle
import aero.panasonic.companion.model.media.dao.MediaDao
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Executor
import javax.inject.Inject

class IncludedTitlesPresenter @Inject constructor(
    private val mediaDao: MediaDao,
    private val backgroundExecutor: Executor,
    private val uiExecutor: UiExecutor
) {

    internal var view: IncludedTitlesView? = null
    private val disposable: CompositeDisposable = CompositeDisposable()

    fun attach(view: IncludedTitlesView) {
        this.view = view
    }

    fun detach() {
        this.view = null
        disposable.clear()
    }

    fun present(bundle: MediaBundle, categoryId: String?) {
        // If no view is attached yet, no loading state is shown, but the query still runs.
        view?.showLoading()
        backgroundExecutor.execute {
            val includedMedia = mediaDao.getChildMedia(bundle.mediaUri)
            uiExecutor.execute {
                // The view is read when the result is delivered, so a result that arrives while no
                // view is attached is dropped.
                view?.showIncludedTitles(includedMedia, categoryId)
            }
        }
    }
}
