/*
 * Featured module that offers to resume the latest playback. It decides whether to show, inflates
 * the card and lets the presenter fill it. The card binds the title, the image, a click that opens
 * the player, and a progress bar whose share comes from a layout weight.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.R
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.dao.MediaDao
import aero.panasonic.companion.model.playback.PlaybackManager
import aero.panasonic.companion.view.config.FeaturedModule
import aero.panasonic.companion.view.player.MediaPlayerActivity
import aero.panasonic.companion.view.widget.AspectRatioFrameLayout
import aero.panasonic.companion.view.widget.RemoteImageView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import io.reactivex.Observable

class FeaturedContinueWatchingModule(
    private val playbackManager: PlaybackManager,
    private val mediaDao: MediaDao
) : FeaturedModule<FeaturedContinueWatchingModulePresenter, FeaturedContinueWatchingModulePresenter.ContinueWatchingView> {

    override val presenter = FeaturedContinueWatchingModulePresenter(playbackManager)

    /**
     * Params are ignored. The Observable emits true if getMediaDetail returns, and false if it
     * throws. No playback, no media or a percentage of 1.0 or more all end as just(false).
     */
    override fun shouldDisplay(params: FeaturedDisplayParams) =
        playbackManager.latestPlayback?.let { playback ->
            playback.media?.let { media ->
                if (playback.percentage < 1.0) {
                    // The lookup runs lazily on subscription and its result is discarded; only
                    // whether it succeeds matters.
                    Observable.fromCallable { mediaDao.getMediaDetail(media.mediaUri) }.map { true }
                        .onErrorReturnItem(false)
                } else {
                    // Null here falls through the lets to the elvis below, giving false.
                    null
                }
            }
        } ?: Observable.just(false)

    /**
     * Inflated without a parent, so the XML root's layout params are not applied here. The cast
     * requires the layout's root to be ContinueWatchingLayout.
     */
    @SuppressLint("InflateParams")
    override fun createView(context: Context) =
        LayoutInflater.from(context).inflate(R.layout.pacm_featured_continue_watching, null) as ContinueWatchingLayout

    class ContinueWatchingLayout(context: Context, attrs: AttributeSet) :
        AspectRatioFrameLayout(context, attrs), FeaturedContinueWatchingModulePresenter.ContinueWatchingView {

        init {
            tag = "0.75"
        }

        private lateinit var mediaTitle: TextView
        private lateinit var frame: View
        private lateinit var mediaProgress: View
        private lateinit var mediaImage: RemoteImageView
        /**
         * Children are looked up only after inflation, so setMedia or setProgress called earlier
         * would hit uninitialized lateinit fields.
         */
        override fun onFinishInflate() {
            super.onFinishInflate()
            mediaTitle = findViewById(R.id.mediaTitle)
            frame = findViewById(R.id.frame)
            mediaProgress = findViewById(R.id.mediaProgress)
            mediaImage = findViewById(R.id.mediaImage)
        }

        override fun setMedia(media: Media) {
            mediaTitle.text = media.title
            mediaImage.setImageRequest(media, true)
            // The listener is replaced on each setMedia, so a click opens the most recently bound
            // media.
            frame.setOnClickListener {
                val context = it.context
                MediaPlayerActivity.newIntent(context, media.mediaUri, null, false)
                    ?.let { context.startActivity(it) }
                    ?: run { Toast.makeText(context, R.string.pacm_dev_not_implemented, Toast.LENGTH_SHORT).show() }
            }
        }

        /**
         * The progress value becomes the bar's weight, so its share depends on the other weights
         * in its parent LinearLayout. requestLayout is needed because editing the params in place
         * does not trigger a layout pass.
         */
        override fun setProgress(progress: Int) {
            (mediaProgress.layoutParams as LinearLayout.LayoutParams).weight = progress.toFloat()
            mediaProgress.requestLayout()
        }
    }

    override fun toString() = "HomeContinueWatchingModule{}"
}
