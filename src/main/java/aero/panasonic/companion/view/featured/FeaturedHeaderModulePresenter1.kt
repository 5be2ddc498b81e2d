/*
 * Presenter for a featured header module that keeps a nullable reference to its view between
 * attachView and detachView. The view interface declares setters for an image and a click target,
 * plus movie and live TV header displays, and each of them takes a possibly null Media.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.dao.MediaDao
import aero.panasonic.companion.view.config.Module
import java.util.concurrent.Executor

class FeaturedHeaderModulePresenter1(private val mediaDao: MediaDao,
                                     private val backgroundExecutor: Executor,
                                     private val foregroundExecutor: Executor) : Module.Presenter<FeaturedHeaderModulePresenter1.HeaderModuleView>  {
    /**
     * Null before attachView and after detachView, so any code that reaches the view must handle
     * its absence.
     */
    private var view: HeaderModuleView? = null

    override fun attachView(v: HeaderModuleView) {
        this.view = v
    }

    override fun detachView() {
        this.view = null
    }

    override fun present() {
        // Hops to the background executor and back to the foreground one; the header itself is not updated here.
        backgroundExecutor.execute {
            foregroundExecutor.execute {
            }
        }
    }

    override fun toString(): String = "HomeHeaderModulePresenter1{}"

    interface HeaderModuleView {
        fun setImage(featuredMedia: Media?)
        fun setOnClick(featuredMedia: Media?)

        fun displayMovieHeader(featuredMedia: Media?)

        fun displayLiveTVHeader(featuredMedia: Media?)

    }
}
