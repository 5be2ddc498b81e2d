/*
 * Binds a row much like the injected presenter, but without live favorites. The favorite badge
 * comes from the view model's isFavorite flag, and the overflow is always hidden. Playback state
 * is still looked up off the UI thread and tied to the caller's composite, so clearing that
 * composite suppresses late updates.
 */
package aero.panasonic.companion.view.entertainment

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.model.playback.PlaybackManager
import aero.panasonic.companion.view.widget.AspectRatioFrameLayout.AspectRatioType
import android.text.TextUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.Executor

/**
 * It has no injection annotation, so callers construct it with these four collaborators.
 */
class MediaItemPresenter2(
        private val playbackManager: PlaybackManager,
        private val backgroundExecutor: Executor,
        private val uiExecutor: UiExecutor,
        private val appConfiguration: AppConfiguration
) : MediaViewPresenter {

    override fun present(
            view: MediaViewPresenter.MediaView,
            viewModel: ItemViewModel,
            categoryId: String?,
            subtitleFormatter: MediaSubtitleFormatter,
            clickDelegate: MediaClickDelegate,
            disposable: CompositeDisposable) {

        view.setTitle(viewModel.title)

        if(viewModel is MediaItemViewModel)
            presentMediaItem(view, viewModel, categoryId, subtitleFormatter, clickDelegate, disposable)
        else if(viewModel is CategoryItemViewModel)
            // Category rows receive neither categoryId nor the subtitle formatter.
            presentCategoryItem(view, viewModel, clickDelegate)

        // hideOverflow runs after either branch, and also for view model types that neither branch
        // handles.
        view.hideOverflow()
    }

    private fun presentMediaItem(view: MediaViewPresenter.MediaView,
                                 viewModel: MediaItemViewModel,
                                 categoryId: String?,
                                 subtitleFormatter: MediaSubtitleFormatter,
                                 clickDelegate: MediaClickDelegate,
                                 disposable: CompositeDisposable) {

        subtitleFormatter.run {
            val media = viewModel.media

            view.setClickListener(clickDelegate, media, categoryId)

            val subtitle = formatMediaSubtitle(media)
            val subtitleDescription = formatMediaSubtitleDescription(media)

            if (TextUtils.isEmpty(subtitle)) {
                view.hideSubtitle()
            } else {
                view.setSubtitle(subtitle, subtitleDescription)
            }

            val aspectRatioType = AspectRatioType.getTypeForMedia(media)

            // An empty image list makes no setImage call, which leaves the view's current image as
            // it is. Category rows, by contrast, always set one.
            if(media.images.isNotEmpty()) {
                view.setImage(aspectRatioType, media, viewModel.isValid)
            }

            media.summary?.let { view.setSummary(it) }

            // The favorite state is the value stored when the view model was built, and nothing
            // here refreshes it.
            view.setFavoriteBadge(viewModel.isFavorite, media)

            // An item in progress shows only progress. Otherwise progress is hidden, and the
            // watched badge wins over the configured media badge. Lookups run on
            // backgroundExecutor, and view updates run on uiExecutor. A result that arrives after
            // the caller has cleared its disposable, as it does when it lets the view go, is dropped.
            val playbackLookup = Disposables.empty()
            // The empty Disposable is only a flag: clearing or disposing the composite makes it
            // report isDisposed.
            disposable += playbackLookup
            backgroundExecutor.execute {
                if (playbackManager.isInProgress(media)) {
                    val progress = playbackManager.getProgress(media)
                    uiExecutor.execute {
                        if (playbackLookup.isDisposed) return@execute
                        view.setProgress(progress)
                    }
                } else {
                    val watched = playbackManager.isWatched(media)
                    uiExecutor.execute {
                        // return@execute leaves only this posted block, so in this branch it also
                        // skips hideProgress.
                        if (playbackLookup.isDisposed) return@execute
                        if (watched) {
                            view.showWatchedBadge()
                        } else if (appConfiguration.showMediaBadge()) {
                            view.setBadge(media)
                        }
                        view.hideProgress()
                    }
                }
            }
        }
    }

    private fun presentCategoryItem(view: MediaViewPresenter.MediaView,
                                    viewModel: CategoryItemViewModel,
                                    clickDelegate: MediaClickDelegate) {
        view.hideSubtitle()
        view.setClickListener(clickDelegate, viewModel.category)
        view.setImage(AspectRatioType.Undefined, viewModel.category)
    }
}
