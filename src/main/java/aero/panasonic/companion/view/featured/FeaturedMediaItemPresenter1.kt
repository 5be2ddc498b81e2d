/*
 * Presents one media item in a featured module. On present it asks IsFavorite whether the media is
 * a favourite, then hands the attached view, a MediaItemViewModel and formatting and click helpers
 * to a MediaItemPresenter1 delegate, which does the binding. The delegate receives this
 * presenter's CompositeDisposable, so subscriptions it adds there are cleared together with the
 * favourite lookup when detachView runs. A view must be attached by the time the lookup emits,
 * because the result is discarded when no view is present.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.domain.favorites.AddFavorite
import aero.panasonic.companion.domain.favorites.IsFavorite
import aero.panasonic.companion.domain.favorites.RemoveFavorite
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.playback.PlaybackManager
import aero.panasonic.companion.util.defaultSchedulers
import aero.panasonic.companion.view.config.FavoritesConfiguration
import aero.panasonic.companion.view.config.Module
import aero.panasonic.companion.view.entertainment.DefaultMediaClickDelegate
import aero.panasonic.companion.view.entertainment.DefaultMediaSubtitleFormatter
import aero.panasonic.companion.view.entertainment.MediaClickDelegate
import aero.panasonic.companion.view.entertainment.MediaItemPresenter1
import aero.panasonic.companion.view.entertainment.MediaItemViewModel
import aero.panasonic.companion.view.entertainment.MediaLauncher
import aero.panasonic.companion.view.entertainment.MediaSubtitleFormatter
import aero.panasonic.companion.view.entertainment.MediaViewPresenter
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Executor

class FeaturedMediaItemPresenter1(private val media: Media,
                                  private val categoryId: String,
                                  appConfiguration: AppConfiguration,
                                  favoritesConfiguration: FavoritesConfiguration,
                                  playbackManager: PlaybackManager,
                                  backgroundExecutor: Executor,
                                  uiExecutor: UiExecutor,
                                  mediaLauncher: MediaLauncher,
                                  private val isFavorite: IsFavorite,
                                  addFavorite: AddFavorite,
                                  removeFavorite: RemoveFavorite) : Module.Presenter<MediaViewPresenter.MediaView> {
    /**
     * Set only between attachView and detachView.
     */
    private var view: MediaViewPresenter.MediaView? = null
    /**
     * The delegate gets the same IsFavorite instance that present() uses. The remaining
     * constructor arguments, such as the executors and the add and remove actions, go only to this
     * delegate.
     */
    private val presenterDelegate = MediaItemPresenter1(appConfiguration,
            favoritesConfiguration,
            playbackManager,
            backgroundExecutor,
            uiExecutor,
            addFavorite,
            removeFavorite,
            this.isFavorite)
    private val subtitleFormatter: MediaSubtitleFormatter = DefaultMediaSubtitleFormatter()
    /**
     * Clicks always open the detail screen in NORMAL mode, whatever the category.
     */
    private val mediaClickDelegate: MediaClickDelegate = DefaultMediaClickDelegate(MediaDetailPresenter.Type.NORMAL, mediaLauncher)
    private val disposable = CompositeDisposable()

    override fun attachView(v: MediaViewPresenter.MediaView) {
        this.view = v
    }

    override fun detachView() {
        this.view = null
        // Clearing cancels a pending favourite lookup and anything the delegate added, and the
        // container stays usable for the next present.
        disposable.clear()
    }

    override fun present() {
        disposable.add(isFavorite(media)
            .onErrorReturnItem(false)
            .defaultSchedulers()
            .subscribe(this::present)
        )
    }

    /**
     * Runs with the lookup result and does nothing once the view has been detached.
     */
    private fun present(favorite: Boolean) {
        view?.apply {
            presenterDelegate.present(this, MediaItemViewModel(media, favorite), categoryId, subtitleFormatter, mediaClickDelegate,
                    disposable)
        }
    }

    override fun toString(): String = "HomeMediaItemPresenter1{}"
}
