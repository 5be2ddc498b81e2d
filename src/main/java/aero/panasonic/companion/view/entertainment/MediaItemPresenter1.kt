/*
 * Binds one list row to a MediaView. Media rows get a subtitle, a click target, an image, a
 * summary, a live favorite badge and their playback state, while category rows get a fixed,
 * simpler layout. Each piece of work started here goes into the caller's CompositeDisposable: the
 * favorite stream, add and remove requests, and the playback lookup. Clearing that composite when
 * the row is rebound stops late updates. shouldShowOverflow gates the overflow menu from app
 * configuration and favorite categories, and it is checked both up front and on every
 * favorite-state emission.
 */
package aero.panasonic.companion.view.entertainment

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.domain.favorites.AddFavorite
import aero.panasonic.companion.domain.favorites.IsFavorite
import aero.panasonic.companion.domain.favorites.RemoveFavorite
import aero.panasonic.companion.model.favorites.FavoritesManager
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.playback.PlaybackManager
import aero.panasonic.companion.util.MediaTypeUtils
import aero.panasonic.companion.util.defaultSchedulers
import aero.panasonic.companion.view.config.FavoritesConfiguration
import aero.panasonic.companion.view.widget.AspectRatioFrameLayout.AspectRatioType
import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import javax.inject.Inject

/**
 * The two executors serve only the playback lookup. Favorite calls rely on Rx schedulers instead.
 */
class MediaItemPresenter1 @Inject constructor(
  private val appConfiguration: AppConfiguration,
  private val favoritesConfiguration: FavoritesConfiguration,
  private val playbackManager: PlaybackManager,
  private val backgroundExecutor: Executor,
  private val uiExecutor: UiExecutor,
  private val addFavorite: AddFavorite,
  private val removeFavorite: RemoveFavorite,
  private val isFavorite: IsFavorite
) : MediaViewPresenter {

    override fun present(
        view: MediaViewPresenter.MediaView,
        viewModel: ItemViewModel,
        categoryId: String?,
        subtitleFormatter: MediaSubtitleFormatter,
        clickDelegate: MediaClickDelegate,
        disposable: CompositeDisposable) {

        // The title is set for every view model type, so a type that neither branch below handles
        // gets only its title.
        view.setTitle(viewModel.title)

        if(viewModel is MediaItemViewModel)
            presentMediaItem(view, viewModel, categoryId, subtitleFormatter, clickDelegate, disposable)
        else if(viewModel is CategoryItemViewModel)
            presentCategoryItem(view, viewModel, categoryId, subtitleFormatter, clickDelegate)
    }

    private fun presentMediaItem(view: MediaViewPresenter.MediaView,
                                 viewModel: MediaItemViewModel,
                                 categoryId: String?,
                                 subtitleFormatter: MediaSubtitleFormatter,
                                 clickDelegate: MediaClickDelegate,
                                 disposable: CompositeDisposable) {

        // run makes the formatter the receiver, so its format methods are called without a
        // qualifier.
        subtitleFormatter.run {
            val media = viewModel.media

            val subtitle = formatMediaSubtitle(media)
            val subtitleDescription = formatMediaSubtitleDescription(media)

            // TextUtils.isEmpty treats null and zero-length text alike, so either one hides the
            // subtitle.
            if (TextUtils.isEmpty(subtitle)) {
                view.hideSubtitle()
            } else {
                view.setSubtitle(subtitle, subtitleDescription)
            }


            view.setClickListener(clickDelegate, media, categoryId)

            // isValid comes from the view model, where it defaults to true.
            view.setImage(AspectRatioType.getTypeForMedia(media), media, viewModel.isValid)

            // A null summary makes no call on the view at all.
            val summary = media.summary
            if(summary != null) {
                view.setSummary(summary)
            }

            // This presenter only ever hides the overflow. When the overflow is allowed, its
            // listener is attached later, inside the favorite stream.
            if(shouldShowOverflow(media).not()) {
                view.hideOverflow()
            }

            // Each emission updates the badge and, when the overflow is allowed, installs a new
            // overflow listener. That listener captures the isFav value of this emission and uses
            // it to choose between remove and add. Errors from the stream are ignored, so the last
            // badge stays.
            disposable += isFavorite(media)
                    .defaultSchedulers()
                    .subscribeBy(
                            onNext = { isFav ->
                                view.setFavoriteBadge(isFav, media)

                                if(shouldShowOverflow(media)) {
                                    view.setOverflowClickListener(media, categoryId, isFav, favoritesClickListener = {
                                        if(isFav) {
                                            // The add and remove calls run on the io scheduler and
                                            // report on the main thread. Their subscriptions join
                                            // the same composite, so clearing it also drops the
                                            // toast of a pending request. A failure shows the
                                            // error toast instead.
                                            disposable += removeFavorite(media)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(Action {
                                                        // media.title may be null, and the elvis operator
                                                        // then gives an empty name to the toast.
                                                        view.showRemovedFromFavoritesToast(media.title ?: "")
                                                    }, Consumer{
                                                        view.showFavoriteErrorToast()
                                                    })
                                        }
                                        else {
                                            disposable += addFavorite(media)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(Action {
                                                        view.showAddedToFavoritesToast(media.title ?: "")
                                                    }, Consumer {
                                                        view.showFavoriteErrorToast()
                                                    })
                                        }
                                    })
                                }
                            },
                            onError = {}
                    )

            // Playback lookups run on backgroundExecutor, and every view change is posted back
            // through uiExecutor. An item in progress gets only a progress bar. Any other item
            // hides progress, and the watched badge takes precedence over the configured media
            // badge. Results arriving after the caller's disposable is cleared are dropped.
            val playbackLookup = Disposables.empty()
            disposable += playbackLookup
            // The background task itself is never cancelled; only what it posts to the UI is
            // suppressed.
            backgroundExecutor.execute {
                if (playbackManager.isInProgress(media)) {
                    val progress = playbackManager.getProgress(media)
                    uiExecutor.execute {
                        if (!playbackLookup.isDisposed) {
                            view.setProgress(progress)
                        }
                    }
                } else {
                    val watched = playbackManager.isWatched(media)
                    uiExecutor.execute {
                        if (playbackLookup.isDisposed) {
                            // The view has been rebound; leave it untouched.
                        } else if (watched) {
                            view.showWatchedBadge()
                        } else if (appConfiguration.showMediaBadge()) {
                            view.setBadge(media)
                        }
                        // This check is repeated because the chain above falls through after the
                        // disposed case without returning, so hideProgress would otherwise still
                        // run.
                        if (!playbackLookup.isDisposed) {
                            view.hideProgress()
                        }
                    }
                }
            }
        }
    }

    /**
     * Category rows start no playback lookup and add nothing to the composite. Their image uses
     * the Undefined aspect ratio rather than one derived from media.
     */
    private fun presentCategoryItem(view: MediaViewPresenter.MediaView,
                                    viewModel: CategoryItemViewModel,
                                    categoryId: String?,
                                    subtitleFormatter: MediaSubtitleFormatter,
                                    clickDelegate: MediaClickDelegate) {
        view.hideSubtitle()
        view.setClickListener(clickDelegate, viewModel.category)
        view.setImage(AspectRatioType.Undefined, viewModel.category)
        view.hideOverflow()
    }

    /**
     * The checks run in order. Inline playback enables the overflow for all media, and playlist
     * support enables it for video. Otherwise favorites decide: it is hidden when child episodes
     * are saved, and shown only if a configured category matches. Example: no inline playback,
     * playlist on, an audio item, child episodes not saved, and one matching category gives true.
     */
    private fun shouldShowOverflow(media: Media):Boolean {
        if(appConfiguration.supportsInlinePlayback()) {
            return true
        }
        else if(appConfiguration.supportsVideoPlaylist() && MediaTypeUtils.isVideo(media)) {
            return true
        }

        // if episodes are saved instead of series, hide the favorite option. else ask for category types
        if(FavoritesManager.shouldSaveChildEpisodes(media, appConfiguration)) {
            return false
        }
        else {
            // A null category list behaves like an empty one and falls through to false. forEach
            // is inline, so the return inside it exits shouldShowOverflow itself.
            favoritesConfiguration.getFavoriteCategories()?.forEach { category ->
                if(category.matchesMediaClass(media)) {
                    return true
                }
            }
        }
        return false
    }
}
