/*
 * Shows a horizontally scrolling row of media cells, sized so that part of the next cell stays
 * visible. onFinishInflate installs the horizontal layout manager. Each setMedia call then builds
 * a fresh Adapter from the computed cell width and the injected dependencies, and hands it the
 * items. The adapter shares one presenter, one subtitle formatter and one click delegate across
 * all cells. On bind, the presenter fills each cell and receives the caller's CompositeDisposable.
 */
package aero.panasonic.companion.view.widget

import aero.panasonic.companion.R
import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.domain.favorites.AddFavorite
import aero.panasonic.companion.domain.favorites.IsFavorite
import aero.panasonic.companion.domain.favorites.RemoveFavorite
import aero.panasonic.companion.model.playback.PlaybackManager
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.config.FavoritesConfiguration
import aero.panasonic.companion.view.entertainment.DefaultMediaClickDelegate
import aero.panasonic.companion.view.entertainment.DefaultMediaSubtitleFormatter
import aero.panasonic.companion.view.entertainment.ItemViewModel
import aero.panasonic.companion.view.entertainment.MediaClickDelegate
import aero.panasonic.companion.view.entertainment.MediaItemPresenter1
import aero.panasonic.companion.view.entertainment.MediaItemView1
import aero.panasonic.companion.view.entertainment.MediaLauncher
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory
import aero.panasonic.companion.view.entertainment.MediaSubtitleFormatter
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.Executor

/**
 * The constructor takes its dependencies alongside Context and AttributeSet, so the default layout
 * inflater, which calls only the two-argument constructor, cannot create it; the lint suppression
 * covers this.
 */
@SuppressLint("ViewConstructor")
class ScrollingMediaLayout(
        context: Context
        , attrs: AttributeSet
        , private val appConfiguration: AppConfiguration
        , private val favoritesConfiguration: FavoritesConfiguration
        , private val playbackManager: PlaybackManager
        , private val backgroundExecutor: Executor
        , private val uiExecutor: UiExecutor
        , private val mediaLauncherFactory: MediaLauncherFactory
        , private val addFavorite: AddFavorite
        , private val removeFavorite: RemoveFavorite
        , private val isFavorite: IsFavorite)
    : RecyclerView(context, attrs) {

    /**
     * Sets a horizontal, non-reversed linear layout once inflation completes, before any adapter
     * from setMedia is attached.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }


    /**
     * Replaces any earlier adapter on every call; categoryId reaches the presenter for each cell
     * as the adapter's categoryName.
     */
    fun setMedia(media: List<ItemViewModel>, categoryId: String?, disposable: CompositeDisposable) {
        val cellCount = resources.getInteger(R.integer.pacm_entertainment_item_cell_count)

        // Cell width is derived from the full display width, not from this view's measured width,
        // so margins around the row are not taken into account.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay

        val size = Point()
        display.getSize(size)
        val width: Double = size.x.toDouble()

        // Leave part of the next cell visible to hint that the row scrolls
        val filledCellCount = cellCount - 1
        // With a cell count of 4 on a 1080 px display, 3 + 0.75 = 3.75 gives 288 px per cell,
        // truncated by toInt; a count of 1 gives 0.75, making each cell wider than the screen.
        val extendedCellCount = filledCellCount + 0.75
        val itemWidth = width / extendedCellCount
        val adapter = Adapter(itemWidth.toInt()
                , appConfiguration
                , favoritesConfiguration
                , playbackManager
                , backgroundExecutor
                , uiExecutor
                , mediaLauncherFactory.create(context)
                , categoryId
                , addFavorite
                , removeFavorite
                , isFavorite
                , disposable)

        // The adapter is attached first, and setItems then notifies it, so the row draws with the
        // new list.
        this.adapter = adapter
        adapter.setItems(media)
    }

    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holds the fixed cell width and the shared collaborators used for every cell in one row.
     */
    private class Adapter(private val itemWidth: Int
                          , appConfiguration: AppConfiguration
                          , favoritesConfiguration: FavoritesConfiguration
                          , playbackManager: PlaybackManager
                          , backgroundExecutor: Executor
                          , uiExecutor: UiExecutor
                          , mediaLauncher: MediaLauncher
                          , private val categoryName: String?
                          , addFavorite: AddFavorite
                          , removeFavorite: RemoveFavorite
                          , isFavorite: IsFavorite
                          , private val compositeDisposable: CompositeDisposable)
        : RecyclerView.Adapter<ViewHolder>() {

        /**
         * A single presenter instance formats every cell of this row.
         */
        private val presenter: MediaItemPresenter1 =
                MediaItemPresenter1(appConfiguration
                        , favoritesConfiguration
                        , playbackManager
                        , backgroundExecutor
                        , uiExecutor
                        , addFavorite
                        , removeFavorite
                        , isFavorite)

        private val subtitleFormatter: MediaSubtitleFormatter =
                DefaultMediaSubtitleFormatter()

        private val mediaClickDelegate: MediaClickDelegate =
                DefaultMediaClickDelegate(MediaDetailPresenter.Type.NORMAL, mediaLauncher)

        /**
         * Starts empty, so the item count is zero until setItems is called.
         */
        private var items: List<ItemViewModel> = listOf()

        /**
         * Stores the caller's list reference as given and redraws all rows; later edits to that
         * list appear only after another notify.
         */
        fun setItems(items: List<ItemViewModel>) {
            this.items = items
            notifyDataSetChanged()
        }


        /**
         * Every cell is inflated from the same layout whatever viewType is; that layout's root
         * must be a MediaItemView1, or the cast throws. The fixed cell width overrides the width
         * set in the layout. The top padding of 10 is in raw pixels, while the end padding comes
         * from a dimension resource.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val mediaItemView = LayoutInflater.from(parent.context).inflate(R.layout.pacm_media_item_1, parent, false) as MediaItemView1
            val overflow: ImageView = mediaItemView.findViewById(R.id.overflow)
            val drawable = VectorDrawableUtils.createVectorDrawable(parent.context, R.drawable.pacm_ic_overflow, R.color.pacm_black_54)
            overflow.setImageDrawable(drawable)
            mediaItemView.layoutParams.width = itemWidth

            mediaItemView.setPaddingRelative(0,
                    10,
                    parent.context.resources.getDimensionPixelOffset(R.dimen.pacm_media_detail_padding1),
                    0)

            return ViewHolder(mediaItemView)
        }

        /**
         * Only the last position gets VIEW_TYPE_END; for example, with 5 items, position 4 is END
         * and positions 0 to 3 are STANDARD.
         */
        override fun getItemViewType(position: Int): Int {
            val isLastInList = position == itemCount - 1

            return when {
                isLastInList -> VIEW_TYPE_END
                else -> VIEW_TYPE_STANDARD
            }
        }

        override fun getItemCount(): Int {
            return items.count()
        }

        /**
         * All binding is handed to the shared presenter, together with this position's item, the
         * category, the formatter, the click delegate and the caller's disposable.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            presenter.present(holder.itemView as MediaItemView1, items[position], categoryName, subtitleFormatter, mediaClickDelegate, compositeDisposable)
        }

        companion object {
            private const val VIEW_TYPE_STANDARD = 0
            private const val VIEW_TYPE_END = 1
        }
    }
}
