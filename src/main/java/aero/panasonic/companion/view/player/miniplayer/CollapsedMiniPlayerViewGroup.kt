/*
 * Shows the collapsed mini player bar and acts as the view that CollapsedMiniPlayerPresenter
 * drives. The presenter pushes title, subtitle, cover image, progress and the play/pause or live
 * TV channel controls into the inflated child views. Each control setter calls checkVisibility, so
 * the bar first appears when playback controls are set. hide() makes it disappear, and a
 * registered VisibilityChangeListener hears about each change. The class that holds it can also
 * rotate the toggle arrow and fade the collapsed content through setToggleRotation and
 * setCollapsedAlpha.
 */
package aero.panasonic.companion.view.player.miniplayer

import aero.panasonic.companion.R
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.util.NullObject
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.widget.AspectRatioFrameLayout
import aero.panasonic.companion.view.widget.MusicPlayerProgressBar
import aero.panasonic.companion.view.widget.RemoteImageView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.FloatRange
import org.joda.time.Duration
import org.joda.time.format.PeriodFormatterBuilder

class CollapsedMiniPlayerViewGroup(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs),
    CollapsedMiniPlayerPresenter.CollapsedMiniPlayerView {

    companion object {
        /**
         * Default listener used before registration and after unregistering, so the field is never
         * null and callbacks are made without checks.
         */
        private val NULL_LISTENER: VisibilityChangeListener = NullObject.create(VisibilityChangeListener::class.java)
        /**
         * Remaining-time format that always prints hours, so 3303 seconds left prints as
         * "0:55:03".
         */
        private val MOVIE_SUBTITLE_FORMAT = PeriodFormatterBuilder()
            .printZeroAlways().appendHours().appendSeparator(":")
            .printZeroAlways().minimumPrintedDigits(2).appendMinutes().appendSeparator(":")
            .printZeroAlways().minimumPrintedDigits(2).appendSeconds()
            .toFormatter()

        /**
         * Hours have no printZeroAlways here, so zero hours are left out along with their
         * separator: 3303 seconds left prints as "55:03" rather than "0:55:03".
         */
        private val TV_SUBTITLE_FORMAT = PeriodFormatterBuilder().appendHours().appendSeparator(":")
            .printZeroAlways().minimumPrintedDigits(2).appendMinutes().appendSeparator(":")
            .printZeroAlways().minimumPrintedDigits(2).appendSeconds()
            .toFormatter()
    }

    private val minimizedProgress: MusicPlayerProgressBar
    private val toggle: View
    private val minimizedCoverFrame: AspectRatioFrameLayout
    private val minimizedCover: RemoteImageView
    private val minimizedBackFrame: View
    private val minimizedBack: ImageView
    private val minimizedPlayPauseFrame: View
    private val minimizedPlayPause: ImageView
    private val minimizedTitle: TextView
    private val minimizedSubtitle: TextView

    /**
     * Tracks whether the bar is shown, so the listener gets one onPlayerShown per hide/show cycle
     * and not one per control update.
     */
    private var isShowing: Boolean = false
    /**
     * Views faded by setCollapsedAlpha; the toggle and cover frame are not in it, so they stay
     * fully opaque while the rest fades.
     */
    private var collapsedViews: MutableList<View> = ArrayList()

    /**
     * Always holds either a registered listener or NULL_LISTENER; only one listener is kept, and
     * registering replaces the previous one.
     */
    private var visibilityChangeListener: VisibilityChangeListener = NULL_LISTENER

    init {
        // Inflating with this as root attaches the layout's children directly, so the findViewById
        // calls below find them in this group.
        LayoutInflater.from(context).inflate(R.layout.pacm_mini_player_collapsed, this)

        minimizedProgress = this.findViewById(R.id.minimizedProgress)
        toggle = this.findViewById(R.id.toggle)
        minimizedCoverFrame = this.findViewById(R.id.minimizedCoverFrame)
        minimizedCover = this.findViewById(R.id.minimizedCover)
        minimizedBackFrame = this.findViewById(R.id.minimizedBackFrame)
        minimizedBack = this.findViewById(R.id.minimizedBack)
        minimizedPlayPauseFrame = this.findViewById(R.id.minimizedPlayPauseFrame)
        minimizedPlayPause = this.findViewById(R.id.minimizedPlayPause)
        minimizedTitle = this.findViewById(R.id.minimizedTitle)
        minimizedSubtitle = this.findViewById(R.id.minimizedSubtitle)

        collapsedViews = ArrayList()
        collapsedViews.add(minimizedCover)
        collapsedViews.add(minimizedTitle)
        collapsedViews.add(minimizedSubtitle)
        collapsedViews.add(minimizedBackFrame)
        collapsedViews.add(minimizedPlayPauseFrame)
        collapsedViews.add(minimizedProgress)
    }

    fun registerVisibilityChangeListener(visibilityChangeListener: VisibilityChangeListener) {
        this.visibilityChangeListener = visibilityChangeListener
    }

    fun unregisterVisibilityChangeListener() {
        this.visibilityChangeListener = NULL_LISTENER
    }

    override fun setTitle(title: String) {
        minimizedTitle.text = title
    }

    override fun setSubtitle(subtitle: String?) {
        minimizedSubtitle.text = subtitle
    }

    override fun setImage(media: Media) {
        // Sets the frame's aspect ratio for this media type before the image request, so the cover
        // is laid out in the right shape.
        minimizedCoverFrame.setAspectRatioType(AspectRatioFrameLayout.AspectRatioType.getTypeForMedia(media))
        minimizedCover.setImageRequest(media)
    }

    override fun setPlaying(clickListener: () -> Unit) {
        minimizedPlayPause.setImageDrawable(VectorDrawableUtils.createVectorDrawable(context, R.drawable.pacm_av_pause))
        minimizedPlayPauseFrame.setOnClickListener { clickListener() }
        // Like setPaused, this makes the frame visible again after showLiveTVControls may have
        // set it GONE.
        minimizedPlayPauseFrame.visibility = View.VISIBLE
        minimizedPlayPauseFrame.contentDescription = resources.getString(R.string.pacm_pause)
        checkVisibility()
    }

    override fun setPaused(clickListener: () -> Unit) {
        minimizedPlayPause.setImageDrawable(VectorDrawableUtils.createVectorDrawable(context, R.drawable.pacm_av_play))
        minimizedPlayPauseFrame.setOnClickListener { clickListener() }
        minimizedPlayPauseFrame.visibility = View.VISIBLE
        minimizedPlayPauseFrame.contentDescription = resources.getString(R.string.pacm_play)
        checkVisibility()
    }

    override fun showLiveTVControls(clickListener: CollapsedMiniPlayerPresenter.LiveTVClickListener) {
        // A resource flag decides whether the channel-up button is hidden on the small player; if
        // it is, only channel-down is offered.
        if (resources.getBoolean(R.bool.pacm_config_hide_small_miniplayer_ch_up)) {
            minimizedPlayPauseFrame.visibility = View.GONE
        } else {
            minimizedPlayPauseFrame.visibility = View.VISIBLE
            minimizedPlayPauseFrame.contentDescription = resources.getString(R.string.pacm_channel_up)
        }

        // Reuses the back and play/pause image views as channel down and channel up, tinted with
        // the player icon colour.
        minimizedBack.setImageDrawable(
            VectorDrawableUtils.createVectorDrawable(
                context,
                R.drawable.pacm_av_channel_down,
                R.color.pacm_player_icons
            )
        )
        minimizedPlayPause.setImageDrawable(
            VectorDrawableUtils.createVectorDrawable(
                context,
                R.drawable.pacm_av_channel_up,
                R.color.pacm_player_icons
            )
        )

        minimizedBack.visibility = View.VISIBLE
        minimizedBackFrame.contentDescription = resources.getString(R.string.pacm_channel_down)
        // Replaces any earlier play/pause click handler, so after this call the right button
        // changes channel until setPlaying or setPaused is called again.
        minimizedBackFrame.setOnClickListener { clickListener.onPreviousChannelClicked() }
        minimizedPlayPauseFrame.setOnClickListener { clickListener.onNextChannelClicked() }
        checkVisibility()
    }

    private fun checkVisibility() {
        // Only acts on the first call after construction or hide(); later calls while shown change
        // nothing and notify no one.
        if (isShowing.not()) {
            visibility = View.VISIBLE
            isShowing = true
            visibilityChangeListener.onPlayerShown()
        }
    }

    /**
     * The duration is the progress bar's max, and setSubtitleElapsedTime reads it back, so call
     * this first for the remaining time to be right.
     */
    override fun setDuration(duration: Int) {
        minimizedProgress.max = duration
    }

    override fun setElapsedTime(elapsedTime: Int) {
        minimizedProgress.progress = elapsedTime
    }

    override fun setSubtitleElapsedTime(
        elapsedTime: Int,
        elapsedTimeMode: CollapsedMiniPlayerPresenter.ElapsedTimeMode
    ) {
        // Values are in seconds, so the difference is scaled to milliseconds; with max 3903 and
        // elapsed 600 this is 3303 s, i.e. 55 min 3 s.
        val remainingTime = Duration(((minimizedProgress.max - elapsedTime) * 1000L))
        val formatter =
            if (elapsedTimeMode == CollapsedMiniPlayerPresenter.ElapsedTimeMode.TV_EPISODE)
                TV_SUBTITLE_FORMAT
            else
                MOVIE_SUBTITLE_FORMAT

        minimizedSubtitle.text = remainingTime.toPeriod().toString(formatter)
    }

    override fun showLiveTVSubtitle() {
        minimizedSubtitle.setText(R.string.pacm_live)
    }

    fun setToggleRotation(rotation: Float) {
        toggle.rotation = rotation
    }

    /**
     * Only the views in collapsedViews change; values outside 0 to 1 are not clamped here.
     */
    fun setCollapsedAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        for (view in collapsedViews) {
            view.alpha = alpha
        }
    }

    /**
     * Unlike checkVisibility, this has no guard, so the listener is told on every call, even if
     * the bar is already hidden.
     */
    override fun hide() {
        visibility = View.GONE
        isShowing = false
        visibilityChangeListener.onPlayerHidden()
    }

    interface VisibilityChangeListener {

        fun onPlayerShown()
        fun onPlayerHidden()
    }
}
