/*
 * Defines how one media or category tile is filled. present takes an item view model, an optional
 * category id, a subtitle formatter, a click delegate and a CompositeDisposable supplied by the
 * caller. It writes the results into the passive MediaView nested inside it, which only shows what
 * it is told.
 */
package aero.panasonic.companion.view.entertainment

import aero.panasonic.companion.model.media.GenericCategory
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.view.widget.AspectRatioFrameLayout
import io.reactivex.disposables.CompositeDisposable

interface MediaViewPresenter {
    fun present(
        view: MediaView,
        viewModel: ItemViewModel,
        categoryId: String?,
        subtitleFormatter: MediaSubtitleFormatter,
        clickDelegate: MediaClickDelegate,
        disposable: CompositeDisposable
    )

    interface MediaView {

        // Media items and category items each have their own image and click-listener overloads.
        // Only the media image form takes a validity flag.
        fun setImage(aspectRatio: AspectRatioFrameLayout.AspectRatioType, media: Media, isValid: Boolean)

        fun setImage(aspectRatio: AspectRatioFrameLayout.AspectRatioType, category: GenericCategory)

        fun setSummary(summary: String)

        fun setTitle(title: String)

        fun setSubtitle(subtitle: CharSequence, subtitleDescription: CharSequence)

        fun hideSubtitle()

        fun setProgress(progress: Int)

        fun hideProgress()

        fun showWatchedBadge()

        fun setFavoriteBadge(favorited: Boolean, media: Media)

        fun setBadge(media: Media)

        fun setClickListener(clickDelegate: MediaClickDelegate, media: Media, categoryId: String?)

        fun setClickListener(clickDelegate: MediaClickDelegate, category: GenericCategory)

        // Receives the item's current favourite state and a callback for the favourites action,
        // along with the media and optional category id.
        fun setOverflowClickListener(media: Media, categoryId: String?, isFavorite: Boolean, favoritesClickListener: () -> Unit)

        fun hideOverflow()

        fun showAddedToFavoritesToast(title: String)

        fun showRemovedFromFavoritesToast(title: String)

        fun showFavoriteErrorToast()
    }
}
