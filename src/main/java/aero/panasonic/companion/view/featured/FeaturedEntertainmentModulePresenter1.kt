/*
 * Loads the module's media list on the background executor and delivers it to the attached view
 * through the UI executor. With rootCategory set, it resolves that root category's id and its
 * media; otherwise it loads media by categoryId. The view is read only at delivery time, so
 * results arriving after detachView are dropped.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.dao.MediaDao
import aero.panasonic.companion.view.config.Module

import java.util.concurrent.Executor

class FeaturedEntertainmentModulePresenter1(
    private val mediaDao: MediaDao,
    private val categoryId: String?,
    private val rootCategory: String?,
    private val backgroundExecutor: Executor,
    private val uiExecutor: UiExecutor
) : Module.Presenter<FeaturedEntertainmentModulePresenter1.EntertainmentView> {

    private var view: EntertainmentView? = null

    interface EntertainmentView {

        fun showEntertainment(mediaList: List<Media>, categoryId: String?)
    }

    init {
        require(categoryId != null || rootCategory != null) {
            "categoryId or root category string required"
        }
    }

    override fun attachView(v: EntertainmentView) {
        view = v
    }

    /**
     * present may be called before attachView. A DAO exception is thrown inside the background
     * task, so nothing is delivered.
     */
    override fun present() {
        backgroundExecutor.execute {

            var fetchedCategoryId = categoryId

            val data = if (rootCategory != null) {
                // The id reported to the view is the resolved root category's id, replacing the
                // constructor categoryId.
                fetchedCategoryId = mediaDao.getRootCategory(rootCategory).id
                mediaDao.getMediaFromRootCategory(rootCategory)
            } else {
                mediaDao.getMediaForCategoryId(categoryId!!)
            }

            // The list and id are captured in the background task and handed to the view on the UI
            // executor.
            uiExecutor.execute {
                view?.showEntertainment(
                    mediaList = data,
                    categoryId = fetchedCategoryId
                )
            }

        }
    }

    override fun detachView() {
        view = null
    }

    override fun toString(): String = "HomeEntertainmentModulePresenter1{}"
}
