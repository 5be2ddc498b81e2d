/*
 * Presents a single media item in kids-zone mode. present() first looks up whether the media is a
 * favorite. It then hands a view model, the category, a subtitle formatter, a click delegate and
 * the composite disposable to a shared item presenter delegate. Subscriptions from the favorite
 * lookup and from the delegate go into the same CompositeDisposable, which is cleared on detach.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.domain.favorites.IsFavorite
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.playback.PlaybackManager
import aero.panasonic.companion.util.defaultSchedulers
import aero.panasonic.companion.view.config.Module
import aero.panasonic.companion.view.entertainment.DefaultMediaClickDelegate
import aero.panasonic.companion.view.entertainment.DefaultMediaSubtitleFormatter
import aero.panasonic.companion.view.entertainment.MediaItemPresenter2
import aero.panasonic.companion.view.entertainment.MediaItemViewModel
import aero.panasonic.companion.view.entertainment.MediaLauncher
import aero.panasonic.companion.view.entertainment.MediaViewPresenter
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.Executor

class KidsZoneMediaItemPresenter1(
    private val media: Media,
    private val categoryId: String,
    playbackManager: PlaybackManager,
    backgroundExecutor: Executor,
    uiExecutor: UiExecutor,
    appConfiguration: AppConfiguration,
    mediaLauncher: MediaLauncher,
    private val isFavorite: IsFavorite
) : Module.Presenter<MediaViewPresenter.MediaView> {

    private var view: MediaViewPresenter.MediaView? = null
    private val presenterDelegate: MediaItemPresenter2
    private val subtitleFormatter: DefaultMediaSubtitleFormatter
    private val mediaClickDelegate: DefaultMediaClickDelegate
    private val disposable: CompositeDisposable

    /**
     * The helpers are built once for each presenter. The click delegate is fixed to the KIDS_ZONE
     * detail type, so opening an item always uses that presentation.
     */
    init {
        this.presenterDelegate = MediaItemPresenter2(
            playbackManager, backgroundExecutor, uiExecutor, appConfiguration)
        this.subtitleFormatter = DefaultMediaSubtitleFormatter()
        this.mediaClickDelegate = DefaultMediaClickDelegate(MediaDetailPresenter.Type.KIDS_ZONE, mediaLauncher)
        this.disposable = CompositeDisposable()
    }

    override fun attachView(v: MediaViewPresenter.MediaView) {
        this.view = v
    }

    override fun present() {
        // If the favorite lookup fails, the item is treated as not favorited, so it still
        // displays. Each present() call adds one more subscription to the container.
        disposable.add(isFavorite.invoke(media)
            .onErrorReturnItem(false)
            .defaultSchedulers()
            .subscribe(this::showMediaItem))
    }

    private fun showMediaItem(favorited: Boolean) {
        // If the view was detached before the lookup result arrived, the result is dropped here.
        view?.let {
            val viewModel = MediaItemViewModel(media, favorited)

            presenterDelegate.present(it, viewModel, categoryId, subtitleFormatter, mediaClickDelegate,
                disposable)
        }
    }

    override fun detachView() {
        this.view = null
        // clear() is used rather than dispose(), so the same container accepts new subscriptions
        // after the view is attached again.
        disposable.clear()
    }

    override fun toString(): String {
        return "KidsZoneMediaItemPresenter1{}"
    }
}
