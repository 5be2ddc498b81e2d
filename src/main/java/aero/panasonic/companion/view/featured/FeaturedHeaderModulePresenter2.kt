/*
 * Loads the featured header items for one category and hands them to the attached view, together
 * with the inline playback and ad flags read from the app configuration. present(width, height)
 * subscribes to GetFeaturedHeaderItems, turns any error into an empty list and passes each
 * emission to showHeaderItems. The subscription lives in a CompositeDisposable that detachView
 * clears before it drops the view. Each call to present adds a further subscription and does not
 * replace the earlier one.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.domain.featured.GetFeaturedHeaderItems
import aero.panasonic.companion.domain.featured.HeaderItem
import aero.panasonic.companion.model.media.CategoryIdentifier
import aero.panasonic.companion.util.defaultSchedulers
import aero.panasonic.companion.view.config.Module
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class FeaturedHeaderModulePresenter2(private val categoryIdentifier: CategoryIdentifier,
                                     private val getFeaturedHeaderItems: GetFeaturedHeaderItems,
                                     private val appConfiguration: AppConfiguration,
                                     private val mediaLauncherFactory: MediaLauncherFactory,
                                     private val type: MediaDetailPresenter.Type) : Module.Presenter<FeaturedHeaderModulePresenter2.HeaderModuleView> {
    private var view: HeaderModuleView? = null
    /**
     * detachView clears this container rather than disposing it, so the presenter can subscribe
     * again after a later attachView.
     */
    private val disposable = CompositeDisposable()

    override fun attachView(v: HeaderModuleView) {
        view = v
    }

    override fun detachView() {
        disposable.clear()
        view = null
    }

    /**
     * The no-argument entry point requests items with a width and height of 0.
     */
    override fun present() = present(0, 0)

    fun present(width: Int, height: Int) {
        disposable.add(getFeaturedHeaderItems(categoryIdentifier, width, height)
                .onErrorReturnItem(emptyList())
                .defaultSchedulers()
                .subscribeBy(onNext = this::showHeaderItems)
        )
    }

    /**
     * Emissions that arrive while no view is attached are dropped.
     */
    private fun showHeaderItems(items: List<HeaderItem>) {
        view?.displayHeaderItems(items, appConfiguration.supportsInlinePlayback(), mediaLauncherFactory, type, appConfiguration.loadAdsInWebview())
    }

    override fun toString(): String = "HomeHeaderModulePresenter2{}"

    interface HeaderModuleView {
        fun displayHeaderItems(items: List<HeaderItem>,
                               showPlayButton: Boolean,
                               mediaLauncherFactory: MediaLauncherFactory,
                               type: MediaDetailPresenter.Type,
                               loadAdsInWebview: Boolean)
    }
}
