/*
 * Renders the expanded mini player inside a bottom sheet and turns taps, drags and releases into
 * callbacks for its presenter. The presenter calls the view-interface overrides, which look up
 * widgets by id, repaint icons, descriptions and visibility, and install click listeners wrapping
 * the listener passed in. Collaborators arrive through setters after construction and sit in
 * nullable fields, so calls that force-unwrap them need their setter to have run first. The back,
 * forward and favorite/playlist frames are shared by several modes, so the last call decides their
 * icon and action.
 */
package aero.panasonic.companion.view.player.miniplayer

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.configuration.AudioPlaylistScreenIntentDefinition
import aero.panasonic.companion.configuration.VideoPlaylistScreenIntentDefinition
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.advertising.Banner
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.MultipleLanguageMedia
import aero.panasonic.companion.model.media.Soundtrack
import aero.panasonic.companion.model.media.Subtitle
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.advertising.AdPresenter
import aero.panasonic.companion.view.advertising.BannerAdView
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegate
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter
import aero.panasonic.companion.view.entertainment.playlist.PlaylistActivity
import aero.panasonic.companion.view.widget.AspectRatioFrameLayout
import aero.panasonic.companion.view.widget.MediaSeekBar
import aero.panasonic.companion.view.widget.RemoteImageView
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerRepeatModeType
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.joda.time.Duration
import org.joda.time.format.PeriodFormatterBuilder

/**
 * Implements both the expanded mini player view contract and the ad view contract, so a playback
 * presenter and a banner presenter can drive the same layout.
 */
class ExpandedMiniPlayerViewGroup : RelativeLayout, ExpandedMiniPlayerPresenter.ExpandedMiniPlayerView, AdPresenter.AdPresenterView {
    /**
     * When null, showPlaybackLocationDialog does nothing and hidePlaybackLocationDialog is skipped
     * by the safe call.
     */
    private var playbackLocationDelegate: PlaybackLocationDelegate? = null
    /**
     * The sheet hosting this view; collapse and the info tap set it to collapsed, and both do
     * nothing with it while it is null.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Force-unwrapped when the audio selector frame is tapped, so it must be set before a listener
     * installed by showAudioSelector can fire.
     */
    private var audioSelectorDelegate: AudioSelectorDelegate? = null
    /**
     * Read and written directly by the shuffle and repeat controls, without going through the
     * presenter; setUpShuffleRepeat force-unwraps it, so setMediaPlayer must precede
     * showAudioControls with local audio.
     */
    private var mediaPlayer: MediaPlayerV1? = null

    /**
     * Supplies the favorites icon used by showFavoriteButton; assigned once by whichever
     * constructor runs.
     */
    private val appConfiguration: AppConfiguration

    /**
     * Used when the view is inflated from XML; it repeats the other constructor's setup but takes
     * AppConfiguration from the ContainerManager singleton's component.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflates with this view as the parent, so every findViewById here and in the overrides
        // searches the inflated children.
        LayoutInflater.from(
                context
        ).inflate(
                R.layout.pacm_mini_player_expanded,
                this
        )

        val expandedTimeScrubber = findViewById<MediaSeekBar>(R.id.expandedTimeScrubber)
        expandedTimeScrubber.contentDescription = resources.getString(R.string.pacm_audio_current_position)

        val bottomVolumeBar = findViewById<MediaSeekBar>(R.id.expandedVolumeScrubber)
        // Volume runs 0 to 100, matching the @IntRange on setVolume, so the presenter's value maps
        // straight onto progress.
        bottomVolumeBar.max = 100
        findViewById<MediaSeekBar>(R.id.expandedVolumeScrubber).contentDescription = resources.getString(R.string.pacm_volume)
        // The audio selector frame and the pairing indicator frame both get the playback location
        // description; showAudioSelector later reapplies it to the selector frame.
        findViewById<FrameLayout>(R.id.audioSelectorFrame).contentDescription = resources.getString(R.string.pacm_playback_location)
        findViewById<FrameLayout>(R.id.bottomPairingIndicatorFrame).contentDescription = resources.getString(R.string.pacm_playback_location)

        val component = ContainerManager.getInstance().component
        appConfiguration = component.appConfiguration
    }

    /**
     * Takes the configuration as an argument instead of the singleton lookup; all other setup
     * matches the XML constructor, so a change to one should be mirrored in the other.
     */
    constructor(context: Context, attrs: AttributeSet?, appConfiguration: AppConfiguration) : super(context, attrs) {
        LayoutInflater.from(
                context
        ).inflate(
                R.layout.pacm_mini_player_expanded,
                this
        )

        val expandedTimeScrubber = findViewById<MediaSeekBar>(R.id.expandedTimeScrubber)
        expandedTimeScrubber.contentDescription = resources.getString(R.string.pacm_audio_current_position)

        val bottomVolumeBar = findViewById<MediaSeekBar>(R.id.expandedVolumeScrubber)
        bottomVolumeBar.max = 100
        findViewById<MediaSeekBar>(R.id.expandedVolumeScrubber).contentDescription = resources.getString(R.string.pacm_volume)
        findViewById<FrameLayout>(R.id.audioSelectorFrame).contentDescription = resources.getString(R.string.pacm_playback_location)
        findViewById<FrameLayout>(R.id.bottomPairingIndicatorFrame).contentDescription = resources.getString(R.string.pacm_playback_location)

        this.appConfiguration = appConfiguration
    }

    fun setMediaPlayer(mediaPlayer: MediaPlayerV1) {
        this.mediaPlayer = mediaPlayer
    }

    fun setAudioSelectorDelegate(audioSelectorDelegate: AudioSelectorDelegate) {
        this.audioSelectorDelegate = audioSelectorDelegate
    }

    fun setPlaybackLocationDelegate(playbackLocationDelegate: PlaybackLocationDelegate) {
        this.playbackLocationDelegate = playbackLocationDelegate
    }

    fun setBottomSheetBehavior(bottomSheetBehavior: BottomSheetBehavior<*>) {
        this.bottomSheetBehavior = bottomSheetBehavior
    }

    /**
     * Progress set here reaches the seek bar callbacks with fromUser false, so the ON_DRAG
     * listener does not echo it back to the presenter.
     */
    override fun setVolume(@IntRange(from = 0, to = 100) volume: Int) {
        findViewById<MediaSeekBar>(R.id.expandedVolumeScrubber).progress = volume
    }

    /**
     * Duration is in whole seconds, as setElapsedTime treats it, and this max is what
     * setElapsedTime subtracts from to get the remaining time.
     */
    override fun setDuration(duration: Int) {
        findViewById<MediaSeekBar>(R.id.expandedTimeScrubber).max = duration
    }

    /**
     * Drives the scrubber and both labels from one value: elapsed seconds become a Joda Duration
     * in milliseconds, then a period printed with TIME_FORMAT. Remaining is the scrubber max minus
     * elapsed, printed with a leading minus; for max 3725 and elapsed 0 that is 1 hour, 2 minutes,
     * 5 seconds, shown as "-1:02:05". Because max is read back from the scrubber, setDuration has
     * to run first for the remaining label to be right.
     */
    override fun setElapsedTime(elapsedTime: Int) {
        findViewById<MediaSeekBar>(R.id.expandedTimeScrubber).progress = elapsedTime

        val elapsedDuration = Duration(elapsedTime.times(1000).toLong())

        findViewById<TextView>(R.id.expandedElapsedTime).text = elapsedDuration.toPeriod().toString(TIME_FORMAT)

        val remainingSeconds = findViewById<MediaSeekBar>(R.id.expandedTimeScrubber).max - elapsedTime
        val remainingDuration = Duration(remainingSeconds.times(1000).toLong())

        val elapsedText = "-" + remainingDuration.toPeriod().toString(TIME_FORMAT)

        findViewById<TextView>(R.id.expandedRemainingTime).text = elapsedText
    }

    override fun setTitle(title: String) {
        findViewById<TextView>(R.id.expandedTitle).text = title
    }

    override fun setSubtitle(subtitle: String?) {
        findViewById<TextView>(R.id.expandedSubtitle).text = subtitle
    }

    /**
     * Sets the cover frame's aspect ratio type from the media, then asks the cover view to load
     * that media's image.
     */
    override fun setImage(media: Media) {
        findViewById<AspectRatioFrameLayout>(R.id.expandedCoverFrame)
                .setAspectRatioType(AspectRatioFrameLayout.AspectRatioType.getTypeForMedia(media))
        findViewById<RemoteImageView>(R.id.expandedCover).setImageRequest(media)
    }

    /**
     * Tints the seatback icon with the highlight color when paired and the plain icon color
     * otherwise; the tap target is the surrounding frame, whose listener is replaced on every
     * call.
     */
    override fun setPairStatus(paired: Boolean, clickListener: ExpandedMiniPlayerPresenter.ClickListener) {
        findViewById<AppCompatImageView>(R.id.bottomPairingIndicator).setImageDrawable(
                VectorDrawableUtils.createVectorDrawable(
                        context, R.drawable.pacm_av_seatback,
                        if (paired) R.color.pacm_player_highlight else R.color.pacm_player_icons
                )
        )

        findViewById<FrameLayout>(R.id.bottomPairingIndicatorFrame)
                .setOnClickListener { clickListener.onClicked() }
    }

    /**
     * Shares the favoritePlaylist image and frame with showPlaylistIndicator, so whichever runs
     * later sets the icon, description and tap action. The icon comes from appConfiguration,
     * tinted with the favorite color when favorited, and the description names what a tap would
     * do, remove or add.
     */
    override fun showFavoriteButton(favorited: Boolean, clickListener: ExpandedMiniPlayerPresenter.ClickListener) {
        findViewById<AppCompatImageView>(R.id.favoritePlaylist).setImageDrawable(
                VectorDrawableUtils.createVectorDrawable(
                        context,
                        appConfiguration.favoritesIconResId,
                        if (favorited) R.color.pacm_player_favicon else R.color.pacm_player_icons
                )
        )

        // Visibility is set before wiring the listener because setFavoritePlaylistCLickListener
        // attaches it only while the image is visible.
        findViewById<FrameLayout>(R.id.favoritePlaylistFrame).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.favoritePlaylist).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.favoritePlaylistFrame).contentDescription = resources.getString(if (favorited) R.string.pacm_remove_favorite else R.string.pacm_add_favorite)

        setFavoritePlaylistCLickListener(clickListener)
    }

    /**
     * Attaches the tap action to the frame only when the image is visible; both callers make it
     * visible first, undoing an earlier hideFavoriteButton.
     */
    private fun setFavoritePlaylistCLickListener(clickListener: ExpandedMiniPlayerPresenter.ClickListener) {
        val imageView = findViewById<AppCompatImageView>(R.id.favoritePlaylist)
        if (imageView.visibility == View.VISIBLE) {
            findViewById<FrameLayout>(R.id.favoritePlaylistFrame)
                    .setOnClickListener { clickListener.onClicked() }
        }
    }

    /**
     * The image becomes invisible but keeps its layout space, and the frame stays visible with its
     * listener removed.
     */
    override fun hideFavoriteButton() {
        findViewById<AppCompatImageView>(R.id.favoritePlaylist).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.favoritePlaylistFrame).setOnClickListener(null)
    }

    /**
     * Only reveals the image; the frame's tap action comes from setInfoClickListener.
     */
    override fun showInfoButton() {
        findViewById<AppCompatImageView>(R.id.info).visibility = View.VISIBLE
    }

    /**
     * As with hideFavoriteButton, the frame stays visible with its listener cleared while the
     * image keeps its space.
     */
    override fun hideInfoButton() {
        findViewById<AppCompatImageView>(R.id.info).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.infoFrame).setOnClickListener(null)
    }

    /**
     * Shows the pause icon and pause description; pausing is left to the presenter's listener, and
     * setPaused is the mirror call with the play icon.
     */
    override fun setPlaying(clickListener: ExpandedMiniPlayerPresenter.ClickListener) {
        findViewById<AppCompatImageView>(R.id.expandedPlayPause)
                .setImageDrawable(VectorDrawableUtils.createVectorDrawable(context, R.drawable.pacm_av_pause))
        findViewById<FrameLayout>(R.id.expandedPlayPauseFrame)
                .setOnClickListener { clickListener.onClicked() }
        findViewById<FrameLayout>(R.id.expandedPlayPauseFrame).contentDescription = resources.getString(R.string.pacm_pause)
    }

    override fun setPaused(clickListener: ExpandedMiniPlayerPresenter.ClickListener) {
        findViewById<AppCompatImageView>(R.id.expandedPlayPause)
                .setImageDrawable(VectorDrawableUtils.createVectorDrawable(context, R.drawable.pacm_av_play))
        findViewById<FrameLayout>(R.id.expandedPlayPauseFrame)
                .setOnClickListener { clickListener.onClicked() }
        findViewById<FrameLayout>(R.id.expandedPlayPauseFrame).contentDescription = resources.getString(R.string.pacm_play)
    }

    /**
     * Reuses the shared back and forward frames as previous and next track buttons with plain
     * tint. Shuffle and repeat appear only for local audio, where they act on the media player
     * directly; otherwise both frames are removed from layout with GONE.
     */
    override fun showAudioControls(localAudio: Boolean, previousNextTrackListener: ExpandedMiniPlayerPresenter.PreviousNextTrackListener) {
        findViewById<RelativeLayout>(R.id.expandedScrubberWrapper).visibility = View.VISIBLE

        findViewById<AppCompatImageView>(R.id.expandedBack).setImageDrawable(
                VectorDrawableUtils.createVectorDrawable(
                        context,
                        R.drawable.pacm_av_back,
                        R.color.pacm_player_icons
                )
        )

        findViewById<AppCompatImageView>(R.id.expandedForward).setImageDrawable(
                VectorDrawableUtils.createVectorDrawable(
                        context,
                        R.drawable.pacm_av_forward,
                        R.color.pacm_player_icons
                )
        )

        findViewById<FrameLayout>(R.id.expandedBackFrame).contentDescription = resources.getString(R.string.pacm_back)
        findViewById<FrameLayout>(R.id.expandedBackFrame).setOnClickListener {
            previousNextTrackListener.onPreviousClicked()
        }

        findViewById<FrameLayout>(R.id.expandedForwardFrame).contentDescription = resources.getString(R.string.pacm_next)
        findViewById<FrameLayout>(R.id.expandedForwardFrame).setOnClickListener {
            previousNextTrackListener.onNextClicked()
        }

        if (localAudio) {
            setUpShuffleRepeat()
        } else {
            findViewById<FrameLayout>(R.id.expandedShuffleFrame).visibility = View.GONE
            findViewById<FrameLayout>(R.id.expandedRepeatFrame).visibility = View.GONE
        }
    }

    /**
     * Paints shuffle and repeat from the player's current playlist modes and wires their taps.
     * Each tap changes the mode on the player and then calls this method again, which rereads both
     * modes, repaints icons and descriptions and installs fresh listeners, so the controls show
     * what the player reports after the change.
     */
    private fun setUpShuffleRepeat() {
        findViewById<FrameLayout>(R.id.expandedShuffleFrame).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.expandedRepeatFrame).visibility = View.VISIBLE

        // The description names the action a tap performs: turning shuffle off when it is on, on
        // when it is off.
        val shuffleEnabled = mediaPlayer!!.playlistGetShuffleMode()
        findViewById<FrameLayout>(R.id.expandedShuffleFrame).contentDescription = resources.getString(if (shuffleEnabled) R.string.pacm_turn_shuffle_off else R.string.pacm_turn_shuffle_on)
        findViewById<AppCompatImageView>(R.id.expandedShuffle).setImageDrawable(
                VectorDrawableUtils.createVectorDrawable(
                        context,
                        R.drawable.pacm_av_shuffle,
                        if (mediaPlayer!!.playlistGetShuffleMode()) R.color.pacm_player_highlight else R.color.pacm_player_icons
                )
        )

        val types = MediaPlayerRepeatModeType.values()
        // The player's repeat mode is an ordinal into MediaPlayerRepeatModeType, with ordinal 0
        // when there is no player. Repeat-one gets its own icon, and both repeat-one and
        // repeat-all are tinted with the highlight color while none stays plain.
        val mode = types[mediaPlayer?.playlistGetRepeatMode() ?: 0]
        when (mode) {
            MediaPlayerRepeatModeType.REPEAT_MODE_NONE -> findViewById<AppCompatImageView>(R.id.expandedRepeat)
                    .setImageDrawable(VectorDrawableUtils.createVectorDrawable(
                            context,
                            R.drawable.pacm_av_repeat,
                            R.color.pacm_player_icons
                    ))
            MediaPlayerRepeatModeType.REPEAT_MODE_ONE -> findViewById<AppCompatImageView>(R.id.expandedRepeat)
                    .setImageDrawable(VectorDrawableUtils.createVectorDrawable(
                            context,
                            R.drawable.pacm_av_repeat_1,
                            R.color.pacm_player_highlight
                    ))
            MediaPlayerRepeatModeType.REPEAT_MODE_ALL -> findViewById<AppCompatImageView>(R.id.expandedRepeat)
                    .setImageDrawable(VectorDrawableUtils.createVectorDrawable(
                            context,
                            R.drawable.pacm_av_repeat,
                            R.color.pacm_player_highlight
                    ))
        }

        findViewById<FrameLayout>(R.id.expandedShuffleFrame)
                .setOnClickListener {
                    // Comparing with false flips the mode: true becomes false and false becomes
                    // true.
                    mediaPlayer?.playlistSetShuffleMode(mediaPlayer?.playlistGetShuffleMode() == false)
                    setUpShuffleRepeat()
                }

        // Describes the mode the next tap switches to, not the current one.
        findViewById<FrameLayout>(R.id.expandedRepeatFrame).contentDescription = getNextRepeatModeHint()
        findViewById<FrameLayout>(R.id.expandedRepeatFrame)
                .setOnClickListener {
                    // Advance to the next repeat mode, wrapping around to the first one
                    var i = mediaPlayer!!.playlistGetRepeatMode()
                    // The enum has three constants, as the exhaustive when in
                    // getNextRepeatModeHint requires, so ordinals cycle 0, 1, 2, 0: from 2 the
                    // next is 0, from 0 it is 1.
                    i = if (i < MediaPlayerRepeatModeType.values().size - 1) i + 1 else 0
                    mediaPlayer?.playlistSetRepeatMode(i)
                    setUpShuffleRepeat()
                }
    }

    /**
     * Same wrap-around as the repeat tap, but with a null-safe fallback to 0, so with no player it
     * yields ordinal 1.
     */
    private val nextRepeatMode: Int
        get() {
            val repeatMode = mediaPlayer?.playlistGetRepeatMode() ?: 0
            return if (repeatMode < MediaPlayerRepeatModeType.values().size - 1) repeatMode + 1 else 0
        }

    /**
     * Maps the next repeat mode to its spoken hint; the when lists every constant with no else, so
     * a new enum constant stops this compiling until it gets a hint.
     */
    private fun getNextRepeatModeHint(): String {
        return when (MediaPlayerRepeatModeType.values()[nextRepeatMode]) {
            MediaPlayerRepeatModeType.REPEAT_MODE_ALL -> {
                resources.getString(R.string.pacm_repeat_all)
            }
            MediaPlayerRepeatModeType.REPEAT_MODE_ONE -> {
                resources.getString(R.string.pacm_repeat_one)
            }
            MediaPlayerRepeatModeType.REPEAT_MODE_NONE -> {
                resources.getString(R.string.pacm_disable_repeat)
            }
        }
    }

    /**
     * Reuses back and forward for 30-second jumps, removes shuffle and repeat, and shows the info
     * frame; favorite, audio selector and playlist indicator frames are left as they were.
     */
    override fun showVideoControls(jumpForwardbackwardListener: ExpandedMiniPlayerPresenter.JumpForwardbackwardListener) {
        findViewById<RelativeLayout>(R.id.expandedScrubberWrapper).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.expandedBack).setImageDrawable(
                VectorDrawableUtils.createVectorDrawable(
                        context,
                        R.drawable.pacm_av_back30,
                        R.color.pacm_player_icons
                )
        )
        findViewById<AppCompatImageView>(R.id.expandedForward).setImageDrawable(
                VectorDrawableUtils.createVectorDrawable(
                        context,
                        R.drawable.pacm_av_forward30,
                        R.color.pacm_player_icons
                )
        )

        findViewById<FrameLayout>(R.id.expandedForwardFrame).contentDescription = resources.getString(R.string.pacm_forward_30)
        findViewById<FrameLayout>(R.id.expandedForwardFrame).setOnClickListener {
            jumpForwardbackwardListener.onJumpForwardClicked()
        }

        findViewById<FrameLayout>(R.id.expandedBackFrame).contentDescription = resources.getString(R.string.pacm_back_30)
        findViewById<FrameLayout>(R.id.expandedBackFrame).setOnClickListener {
            jumpForwardbackwardListener.onJumpBackwardClicked()
        }

        findViewById<FrameLayout>(R.id.expandedShuffleFrame).visibility = View.GONE
        findViewById<FrameLayout>(R.id.expandedRepeatFrame).visibility = View.GONE
        findViewById<FrameLayout>(R.id.infoFrame).visibility = View.VISIBLE
    }

    /**
     * Live TV has no scrubber, so its wrapper is removed; back and forward become channel down and
     * up, and the subtitle is overwritten with the live label until the next setSubtitle. The
     * other frames are removed from layout, and each returns only through its own show call, for
     * example favoritePlaylistFrame through showFavoriteButton or showPlaylistIndicator.
     */
    override fun showLiveTVControls(liveTVControlsListener: ExpandedMiniPlayerPresenter.LiveTVControlsListener) {
        findViewById<RelativeLayout>(R.id.expandedScrubberWrapper).visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.expandedBack).setImageDrawable(
                VectorDrawableUtils.createVectorDrawable(
                        context,
                        R.drawable.pacm_av_channel_down,
                        R.color.pacm_player_icons
                )
        )
        findViewById<AppCompatImageView>(R.id.expandedForward).setImageDrawable(
                VectorDrawableUtils.createVectorDrawable(
                        context,
                        R.drawable.pacm_av_channel_up,
                        R.color.pacm_player_icons
                )
        )

        findViewById<FrameLayout>(R.id.expandedBackFrame).contentDescription = resources.getString(R.string.pacm_channel_down)
        findViewById<FrameLayout>(R.id.expandedBackFrame).setOnClickListener {
            liveTVControlsListener.onPreviousChannelClicked()
        }

        findViewById<FrameLayout>(R.id.expandedForwardFrame).contentDescription = resources.getString(R.string.pacm_channel_up)
        findViewById<FrameLayout>(R.id.expandedForwardFrame).setOnClickListener {
            liveTVControlsListener.onNextChannelClicked()
        }

        findViewById<TextView>(R.id.expandedSubtitle).setText(R.string.pacm_live)

        findViewById<FrameLayout>(R.id.expandedShuffleFrame).visibility = View.GONE
        findViewById<FrameLayout>(R.id.expandedRepeatFrame).visibility = View.GONE
        findViewById<FrameLayout>(R.id.favoritePlaylistFrame).visibility = View.GONE
        findViewById<FrameLayout>(R.id.infoFrame).visibility = View.GONE
        findViewById<FrameLayout>(R.id.audioSelectorFrame).visibility = View.GONE
        findViewById<FrameLayout>(R.id.bottomPlaylistIndicatorFrame).visibility = View.GONE
    }

    /**
     * After the presenter's callback runs, the bottom sheet is set to collapsed; with no behavior
     * set only the callback runs.
     */
    override fun setInfoClickListener(clickListener: ExpandedMiniPlayerPresenter.ClickListener) {
        findViewById<FrameLayout>(R.id.infoFrame).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.infoFrame).contentDescription = resources.getString(R.string.pacm_information)
        findViewById<FrameLayout>(R.id.infoFrame).setOnClickListener {
            clickListener.onClicked()
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * ON_DRAG reports every user-made change while dragging and skips programmatic ones such as
     * setVolume; ON_RELEASE reports once, with the final progress, when the thumb is let go. The
     * other mode's callback does nothing, so each mode reports from exactly one place.
     */
    override fun setVolumeChangeListener(volumeChangeListener: ExpandedMiniPlayerPresenter.VolumeChangeListener, mode: ExpandedMiniPlayerPresenter.VolumeListenMode) {
        findViewById<MediaSeekBar>(R.id.expandedVolumeScrubber)
                .setSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        if (mode == ExpandedMiniPlayerPresenter.VolumeListenMode.ON_DRAG) {
                            if (fromUser) {
                                volumeChangeListener.onVolumeChange(progress)
                            }
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        if (mode == ExpandedMiniPlayerPresenter.VolumeListenMode.ON_RELEASE) {
                            volumeChangeListener.onVolumeChange(seekBar.progress)
                        }
                    }
                })
    }

    /**
     * Seeks are sent only when the user releases the thumb, using progress in the same seconds as
     * setDuration and setElapsedTime; positions passed through while dragging are not reported.
     */
    override fun setSeekListener(seekListener: ExpandedMiniPlayerPresenter.SeekListener) {
        findViewById<MediaSeekBar>(R.id.expandedTimeScrubber)
                .setSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        seekListener.onSeekChange(seekBar.progress)
                    }
                })
    }

    /**
     * Shows the selector frame and hides the playlist indicator frame, the reverse of
     * showCurrentlyPlayingPlaylist, so the two share one slot. The delegate and media URI are
     * force-unwrapped only when the frame is tapped, not here.
     */
    override fun showAudioSelector(
            media: MultipleLanguageMedia,
            currentSubtitle: String?,
            currentSoundtrack: String?,
            audioSelectorListener: ExpandedMiniPlayerPresenter.AudioSelectorListener
    ) {
        findViewById<FrameLayout>(R.id.audioSelectorFrame).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.bottomPlaylistIndicatorFrame).visibility = View.GONE
        findViewById<FrameLayout>(R.id.audioSelectorFrame).contentDescription = resources.getString(R.string.pacm_playback_location)
        findViewById<FrameLayout>(R.id.audioSelectorFrame).setOnClickListener {
            audioSelectorDelegate!!.showAudioSelector(
                    media.mediaUri!!,
                    media.getSubtitles(),
                    media.getSoundtracks(),
                    currentSubtitle,
                    currentSoundtrack,
                    object : AudioSelectorDelegate.SubtitleSelectionListener {
                        // Only the ISO code of the chosen subtitle or soundtrack goes back to the
                        // presenter.
                        override fun onSelected(subtitle: Subtitle) {
                            audioSelectorListener.onSubtitleSelected(subtitle.iso)
                        }
                    },
                    object : AudioSelectorDelegate.SoundtrackSelectionListener {
                        override fun onSelected(soundtrack: Soundtrack) {
                            audioSelectorListener.onSoundtrackSelected(soundtrack.iso)
                        }
                    },
                    media.useIsoForLocalPlayback()
            )
        }
    }

    /**
     * Puts the playlist add or remove icon into the shared favoritePlaylist image: an item already
     * in the playlist gets the remove icon styled through a theme wrapper, others get the add icon
     * with plain tint. Both views are made visible first so the listener call that follows can
     * attach.
     */
    override fun showPlaylistIndicator(isPlaylist: Boolean, clickListener: ExpandedMiniPlayerPresenter.ClickListener) {
        findViewById<FrameLayout>(R.id.favoritePlaylistFrame).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.favoritePlaylist).visibility = View.VISIBLE

        findViewById<AppCompatImageView>(R.id.favoritePlaylist).setImageDrawable(
                if (isPlaylist)
                    VectorDrawableUtils.createVectorDrawable(context, R.drawable.pacm_ic_playlist_remove, ContextThemeWrapper(context, R.style.pacm_PlaylistRemoveExpandedMiniPlayer).theme)
                else
                    VectorDrawableUtils.createVectorDrawable(
                            context,
                            R.drawable.pacm_ic_playlist_add,
                            R.color.pacm_player_icons
                    )
        )

        setFavoritePlaylistCLickListener(clickListener)
        findViewById<FrameLayout>(R.id.favoritePlaylistFrame).contentDescription = resources.getString(if (isPlaylist) R.string.pacm_remove_from_playlist else R.string.pacm_add_to_playlist)
    }

    /**
     * Tints the playlist icon with the highlight color when isPlaylist is true and plain
     * otherwise.
     */
    override fun showCurrentlyPlayingPlaylist(isPlaylist: Boolean, clickListener: ExpandedMiniPlayerPresenter.ClickListener) {
        findViewById<FrameLayout>(R.id.audioSelectorFrame).visibility = View.GONE
        findViewById<FrameLayout>(R.id.bottomPlaylistIndicatorFrame).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.bottomPlaylistIndicator).setImageDrawable(
                VectorDrawableUtils.createVectorDrawable(
                        context,
                        R.drawable.pacm_ic_playlist,
                        if (isPlaylist) R.color.pacm_player_highlight else R.color.pacm_player_icons
                )
        )
        findViewById<FrameLayout>(R.id.bottomPlaylistIndicatorFrame)
                .setOnClickListener { clickListener.onClicked() }
        findViewById<FrameLayout>(R.id.bottomPlaylistIndicatorFrame).contentDescription = resources.getString(R.string.pacm_playlist)
    }

    /**
     * Starts the audio playlist screen with a definition built from the builder's defaults, using
     * this view's context.
     */
    override fun launchAudioPlaylist() {
        val audioPlaylistScreenIntentDefinition = AudioPlaylistScreenIntentDefinition.Builder().build()
        context.startActivity(PlaylistActivity.createAudioPlaylistIntent(context, audioPlaylistScreenIntentDefinition))
    }

    /**
     * Same as launchAudioPlaylist but builds a video definition and a video playlist intent.
     */
    override fun launchVideoPlaylist() {
        val audioPlaylistScreenIntentDefinition = VideoPlaylistScreenIntentDefinition.Builder().build()
        context.startActivity(PlaylistActivity.createVideoPlaylistIntent(context, audioPlaylistScreenIntentDefinition))
    }

    /**
     * Opens the detail screen with no category id; media and type may be null and are passed
     * through unchanged.
     */
    override fun launchDetail(media: Media?, type: MediaDetailPresenter.Type?) {
        val intent = MediaDetailActivity.newIntent(context, media, NULL_CATEGORY_ID, type)
        context.startActivity(intent)
    }

    /**
     * Does nothing when no delegate was set; the stop listener is forwarded with the request.
     */
    override fun showPlaybackLocationDialog(stopClickListener: PlaybackLocationDialogFragment.StopClickListener) {
        if (playbackLocationDelegate != null) {
            playbackLocationDelegate!!.showPlaybackLocationDialog(stopClickListener)
        }
    }

    /**
     * Fills the title into the string resource's format argument and shows it as a short toast;
     * the three methods below do the same with their own strings.
     */
    override fun showAddedToFavoritesMessage(title: String) {
        Toast.makeText(context, resources.getString(R.string.pacm_added_to_favorites, title), Toast.LENGTH_SHORT).show()
    }

    override fun showRemovedFromFavoritesMessage(title: String) {
        Toast.makeText(context, resources.getString(R.string.pacm_removed_from_favorites, title), Toast.LENGTH_SHORT).show()
    }

    override fun showAddedToPlaylistMessage(title: String) {
        Toast.makeText(context, resources.getString(R.string.pacm_added_to_playlist, title), Toast.LENGTH_SHORT).show()
    }

    override fun showRemovedFromPlaylistMessage(title: String) {
        Toast.makeText(context, resources.getString(R.string.pacm_removed_from_playlist, title), Toast.LENGTH_SHORT).show()
    }

    /**
     * The same collapse as the info tap, triggered by the presenter instead of a click.
     */
    override fun collapse() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun hidePlaybackLocationDialog() {
        playbackLocationDelegate?.hidePlaybackLocationDialog()
    }

    /**
     * Makes the banner visible before loading it; hideBanner uses GONE so the ad takes no space
     * while hidden.
     */
    override fun displayBanner(banner: Banner) {
        findViewById<BannerAdView>(R.id.bannerAd).visibility = View.VISIBLE
        findViewById<BannerAdView>(R.id.bannerAd).load(banner)
    }

    override fun hideBanner() {
        findViewById<BannerAdView>(R.id.bannerAd).visibility = View.GONE
    }

    companion object {
        /**
         * Named null passed as the category id in launchDetail.
         */
        private val NULL_CATEGORY_ID: String? = null
        /**
         * Prints hours, then minutes and seconds; minutes and seconds always print, padded to two
         * digits, with colons between fields. For 3725 seconds the period is 1 hour, 2 minutes and
         * 5 seconds, printed "1:02:05".
         */
        private val TIME_FORMAT = PeriodFormatterBuilder()
                .appendHours()
                .appendSeparator(":")
                .printZeroAlways()
                .minimumPrintedDigits(2)
                .appendMinutes()
                .appendSeparator(":")
                .printZeroAlways()
                .minimumPrintedDigits(2)
                .appendSeconds()
                .toFormatter()
    }
}
