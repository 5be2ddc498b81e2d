/*
 * Drives an expanded mini player screen by turning playback events into view updates and sending
 * user taps back to the playback controller. The expected order is attach, then present, then
 * detach. present wires the view's listeners and registers for controller callbacks. detach swaps
 * in a do-nothing view, unregisters and clears pending subscriptions. A media change arrives as a
 * URI, is resolved through MediaDao on the background executor, and is then handed to the UI
 * executor. There it records the current media and picks controls, favorite, playlist and info
 * buttons by media kind. It also stores a mini player state that the next present reads to choose
 * its initial controls.
 */
package aero.panasonic.companion.view.player.miniplayer

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.domain.favorites.AddFavorite
import aero.panasonic.companion.domain.favorites.CanFavorite
import aero.panasonic.companion.domain.favorites.IsFavorite
import aero.panasonic.companion.domain.favorites.RemoveFavorite
import aero.panasonic.companion.model.favorites.FavoritesManager
import aero.panasonic.companion.model.media.Audiobook
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.Movie
import aero.panasonic.companion.model.media.MultipleLanguageMedia
import aero.panasonic.companion.model.media.MusicSong
import aero.panasonic.companion.model.media.RadioCategory
import aero.panasonic.companion.model.media.TVEpisode
import aero.panasonic.companion.model.media.dao.MediaDao
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider
import aero.panasonic.companion.model.media.livetv.LiveTVChannel
import aero.panasonic.companion.model.playlist.AudioPlaylistManager
import aero.panasonic.companion.model.playlist.VideoPlaylistManager
import aero.panasonic.companion.util.NullObject
import aero.panasonic.companion.util.defaultSchedulers
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter
import aero.panasonic.inflight.services.seatpairing.SeatRemoteControlV1

import android.util.Log

import androidx.annotation.IntRange

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.Executor

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Receives playback, favorites and external TV callbacks. The view, current media, screen URI and
 * subscription set are mutable state shared by those callbacks and the click listeners built here.
 */
class ExpandedMiniPlayerPresenter @Inject constructor(
        internal val mediaPlayerController: MediaPlayerController,
        private val pairingManager: PairingManager,
        private val appConfiguration: AppConfiguration,
        internal val audioPlaylistManager: AudioPlaylistManager,
        internal val videoPlaylistManager: VideoPlaylistManager,
        private val backgroundExecutor: Executor,
        internal val uiExecutor: UiExecutor,
        private val isFavorite: IsFavorite,
        private val addFavorite: AddFavorite,
        private val removeFavorite: RemoveFavorite,
        private val canFavorite: CanFavorite,
        internal val mediaDao: MediaDao,
        private val extvMetadataProvider: ExtvMetadataProvider,
        private val miniPlayerStateUtil: MiniPlayerStateUtil
) : MediaPlayerController.PlaybackStateChangeListener, FavoritesManager.ChangeListener,
    MediaPlayerController.ExtvStateChangeListener {

    companion object {
        /**
         * Used as the view whenever no real view is attached, before attach and after detach, so
         * callbacks never need a null check on view.
         */
        private val NULL_VIEW = NullObject.create(ExpandedMiniPlayerView::class.java)
        internal val LOG: Logger = LoggerFactory.getLogger(ExpandedMiniPlayerPresenter::class.java)
    }

    /**
     * Last media resolved by the private onMediaChange; stays null until the first change, which
     * makes isVideo false and isCurrentMedia false.
     */
    private var currentMedia: Media? = null
    /**
     * URI of the screen that opened the player, set in present; when null the info button always
     * launches the detail screen.
     */
    private var screenMediaUri: String? = null
    private var type: MediaDetailPresenter.Type? = null
    internal var view: ExpandedMiniPlayerView = NULL_VIEW
    /**
     * Holds favorite lookups and add/remove calls; cleared on every media change and on detach so
     * results for earlier media cannot redraw the view.
     */
    private val disposable = CompositeDisposable()

    /**
     * Only stores the view; nothing is drawn until present runs, so attach must come first.
     */
    fun attach(view: ExpandedMiniPlayerView) {
        this.view = view
    }

    /**
     * The view is replaced before unregistering, so any callback already queued on the UI executor
     * lands on NULL_VIEW instead of a detached view.
     */
    fun detach() {
        view = NULL_VIEW
        mediaPlayerController.unregisterListener(this)
        disposable.clear()
    }

    /**
     * Stores the screen context, installs view listeners, restores controls from the saved mini
     * player state, and registers with the controller last, once the view is ready for callbacks.
     */
    fun present(screenMediaUri: String?, type: MediaDetailPresenter.Type?) {
        this.screenMediaUri = screenMediaUri
        this.type = type


        view.setSeekListener(object : ExpandedMiniPlayerPresenter.SeekListener {
            override fun onSeekChange(seekPosition: Int) {
                mediaPlayerController.seekTo(seekPosition)
            }
        })

        // When paired, volume is reported only on release; unpaired, it is reported continuously
        // while dragging.
        view.setVolumeChangeListener(object : ExpandedMiniPlayerPresenter.VolumeChangeListener {
            override fun onVolumeChange(@IntRange(from = 0, to = 100) volume: Int) {
                mediaPlayerController.setVolume(volume)
            }
        }, if (pairingManager.isPaired) VolumeListenMode.ON_RELEASE else VolumeListenMode.ON_DRAG)

        // Tapping the pair status opens the playback location dialog, whose stop button stops
        // playback through the controller.
        view.setPairStatus(pairingManager.isPaired,
                object : ExpandedMiniPlayerPresenter.ClickListener {
                    override fun onClicked() {
                        view.showPlaybackLocationDialog(object : PlaybackLocationDialogFragment.StopClickListener {
                            override fun onStopClicked() {
                                mediaPlayerController.stop()
                            }
                        })
                    }
                })

        // The info listener reads currentMedia at click time, so it can be installed before any
        // media is known.
        setUpInfoButton()

        // The state was written by the last onMediaChange. NULL means no media has been seen and
        // defaults to jump buttons. Any other state, such as BACK_FORWARD_30, sets no controls
        // here.
        if (miniPlayerStateUtil.state == MiniPlayerState.NEXT_PREVIOUS_TRACK) {
            showNextPreviousTrackButtons()
        } else if (miniPlayerStateUtil.state == MiniPlayerState.NULL) {
            showBackForward30Buttons()
        }

        mediaPlayerController.registerListener(this)
        LOG.debug("presenting, registering mediaPlayerController listener. time = {}", System.currentTimeMillis())
    }

    /**
     * Songs and episodes match on parentMediaUri when it is set, otherwise on their own URI. Other
     * media always use their own URI. Example: the screen shows series S and the playing episode's
     * parent is S, so the result is true. Null current media gives false.
     */
    private fun isCurrentMedia(screenMediaUri: String): Boolean {
        currentMedia?.let {
            if (it is MusicSong) {
                val mediaUri = it.parentMediaUri ?: currentMedia!!.mediaUri
                return screenMediaUri == mediaUri
            } else if (it is TVEpisode) {
                val mediaUri = it.parentMediaUri ?: currentMedia!!.mediaUri
                return screenMediaUri == mediaUri
            } else {
                return screenMediaUri == currentMedia!!.mediaUri
            }
        }
        return false
    }

    override fun onVolumeChanged(@IntRange(from = 0, to = 100) volume: Int) {
        view.setVolume(volume)
    }

    override fun onElapsedTimeChanged(elapsedTime: Int) {
        view.setElapsedTime(elapsedTime)
    }

    /**
     * PLAYING offers a pause action and PAUSED offers a play action. STOPPED closes the playback
     * location dialog. Any other state leaves the view unchanged.
     */
    override fun onPlaybackStateChange(playbackState: MediaPlayerController.PlaybackState) {
        when (playbackState) {
            MediaPlayerController.PlaybackState.PLAYING -> {
                view.setPlaying(object : ExpandedMiniPlayerPresenter.ClickListener {
                    override fun onClicked() {
                        mediaPlayerController.pause()
                    }
                })
            }
            MediaPlayerController.PlaybackState.PAUSED -> {
                view.setPaused(object : ExpandedMiniPlayerPresenter.ClickListener {
                    override fun onClicked() {
                        mediaPlayerController.play()
                    }
                })
            }
            MediaPlayerController.PlaybackState.STOPPED -> {
                view.hidePlaybackLocationDialog()
            }
        }
    }

    /**
     * The media arrives whole, so there is no DAO lookup. currentMedia and the saved mini player
     * state are left untouched. Only live TV channels get channel controls.
     */
    override fun onTVMediaChanged(media: Media) {
        view.setTitle(media.title ?: "")
        view.setImage(media)
        view.setElapsedTime(0)
        if(media is LiveTVChannel){
            showLiveTVControls(media)
        } else {
            Log.d("THY::", "media is not of LiveTV type")
        }
    }

    /**
     * Runs on the UI executor. Clearing first drops a favorite lookup still pending for the
     * previous media.
     */
    private fun onMediaChange(media: Media) {
        disposable.clear()
        Log.d("Alex", " on MediaChange ${media?.title}")
        LOG.debug("onMediaChange. time = {}", System.currentTimeMillis())
        currentMedia = media
        view.setTitle(media?.title ?: "")
        view.setImage(media!!)
        var audio = false
        view.setElapsedTime(0)

        // The listed kinds get the info button here unless they are trailers. Other kinds, live TV
        // for example, go through setFavorite, which adds the info button itself.
        if (media is Movie || media is TVEpisode || media is MusicSong || media is Audiobook || media is RadioCategory) {
            if (media.contentType != "trailer") {
                setUpInfoButton()
            }
        } else {
            setFavorite(media)
        }

        // The per-kind helpers set controls, the subtitle and favorite or playlist buttons.
        // Several of them call setFavorite again.
        if (media is Movie) {
            showMovie(media)
        } else if (media is TVEpisode) {
            showTvEpisode(media)
        } else if (media is MusicSong) {
            audio = true
            showMusicSong(media)
        } else if (media is LiveTVChannel) {
            showLiveTVChannel(media)
        } else if (media is Audiobook) {
            audio = true
            showAudiobook(media)
        } else if (media is RadioCategory) {
            showRadioCategory(media)
        }

        // Only songs and audiobooks count as audio. Every other kind, including radio and live TV,
        // saves BACK_FORWARD_30. Example: after an audiobook, the next present shows previous/next
        // track buttons.
        miniPlayerStateUtil.state = if (audio) MiniPlayerState.NEXT_PREVIOUS_TRACK else MiniPlayerState.BACK_FORWARD_30
    }

    /**
     * A null lookup result is dropped, so the view keeps showing the previous media.
     */
    override fun onMediaChange(mediaUri: String) {
        backgroundExecutor.execute {
            val media = mediaDao.getMediaDetail(mediaUri)
            media?.let {
                uiExecutor.execute {
                    onMediaChange(it)
                }
            }
        }
    }

    override fun onDurationChange(duration: Int) {
        view.setDuration(duration)
    }

    /**
     * With video playlists supported, the playlist indicator replaces favorites and the trailer
     * check is skipped. Otherwise trailers lose both favorite and info buttons.
     */
    private fun showMovie(movie: Movie) {
        showBackForward30Buttons()
        if (appConfiguration.supportsVideoPlaylist()) {
            setUpVideoPlaylist(movie)
        } else if (movie.contentType == "trailer") {
            view.hideFavoriteButton()
            view.hideInfoButton()
        } else {
            setFavorite(movie)
        }
        view.setSubtitle("")
        setUpAudioSelector(movie)
    }

    /**
     * The favorite or playlist choice follows the same configuration switch as movies.
     */
    private fun showTvEpisode(tvEpisode: TVEpisode) {
        showBackForward30Buttons()
        if (appConfiguration.supportsVideoPlaylist()) {
            setUpVideoPlaylist(tvEpisode)
        } else {
            setFavorite(tvEpisode)
        }

        // subtitle - this should be the show title
        backgroundExecutor.execute {
            // The parent lookup runs on the background executor and the result is posted back to
            // the UI. If the parent has the episode's own URI, so there is no distinct show, the
            // subtitle is cleared.
            val parentMedia = mediaDao.getParentMedia(tvEpisode)
            if (parentMedia.mediaUri != tvEpisode.mediaUri) {
                uiExecutor.execute {
                    view.setSubtitle(parentMedia.title)
                }
            } else {
                uiExecutor.execute {
                    view.setSubtitle("")
                }
            }
        }

        setUpAudioSelector(tvEpisode)
    }

    /**
     * Uses the audio playlist when configured, otherwise favorites; the artist becomes the
     * subtitle.
     */
    private fun showMusicSong(musicSong: MusicSong) {
        LOG.debug("showing audio controls. time = {}", System.currentTimeMillis())
        showNextPreviousTrackButtons()
        if (appConfiguration.supportsAudioPlaylist()) {
            setUpAudioPlaylist(musicSong)
        } else {
            setFavorite(musicSong)
        }
        view.setSubtitle(musicSong.artist)
    }

    /**
     * Audiobooks get track buttons but never a favorite or playlist button.
     */
    private fun showAudiobook(audiobook: Audiobook) {
        showNextPreviousTrackButtons()
        view.hideFavoriteButton()
        view.setSubtitle(audiobook.artist)
    }

    /**
     * Radio uses jump buttons and favorites, matching the BACK_FORWARD_30 state saved for it.
     */
    private fun showRadioCategory(radioCategory: RadioCategory) {
        view.setSubtitle(radioCategory.artist)
        setFavorite(radioCategory)
        showBackForward30Buttons()
    }

    private fun showLiveTVChannel( channel: LiveTVChannel) {
        showLiveTVControls(channel)
    }


    /**
     * Removal redraws the indicator at once, reusing this same listener. Addition is asynchronous:
     * onAdded reruns the whole setup, so both indicators are rebuilt with fresh membership.
     */
    internal fun setUpVideoPlaylist(media: Media) {
        view.showPlaylistIndicator(videoPlaylistManager.contains(media),
            object : ExpandedMiniPlayerPresenter.ClickListener {
            override fun onClicked() {
                if (videoPlaylistManager.contains(media)) {
                    videoPlaylistManager.removeFromPlaylist(media)
                    view.showPlaylistIndicator(videoPlaylistManager.contains(media),
                        this)
                } else {
                    videoPlaylistManager.addToPlaylist(media, object :
                        VideoPlaylistManager.PlaylistAddCallback {
                        override fun onAdded() {
                            setUpVideoPlaylist(media)
                        }
                    })
                }
            }
        })

        // Shows whether the video playlist is the list now playing; tapping opens that playlist.
        view.showCurrentlyPlayingPlaylist(videoPlaylistManager.isCurrentMediaList,
            object : ExpandedMiniPlayerPresenter.ClickListener {
            override fun onClicked() {
                view.launchVideoPlaylist()
            }
        })
    }

    /**
     * Removal sets the indicator to false directly and shows a message. Addition shows its message
     * immediately, before onAdded confirms and rebuilds the indicators.
     */
    internal fun setUpAudioPlaylist(song: MusicSong) {
        view.showPlaylistIndicator(audioPlaylistManager.contains(song),
            object : ExpandedMiniPlayerPresenter.ClickListener {
            override fun onClicked() {
                val contains = audioPlaylistManager.contains(song)
                if (contains) {
                    audioPlaylistManager.removeFromPlaylist(song)
                    view.showPlaylistIndicator(false, this)
                    view.showRemovedFromPlaylistMessage(song.title ?: "")
                } else {
                    audioPlaylistManager.addToPlaylist(song, object :
                        AudioPlaylistManager.PlaylistAddCallback {
                        override fun onAdded() {
                            setUpAudioPlaylist(song)
                        }
                    }, true)
                    view.showAddedToPlaylistMessage(song.title ?: "")
                }
            }
        })
        view.showCurrentlyPlayingPlaylist(audioPlaylistManager.isCurrentMediaList,
            object : ExpandedMiniPlayerPresenter.ClickListener {
            override fun onClicked() {
                view.launchAudioPlaylist()
            }
        })
    }

    /**
     * Forwards jump taps to the controller; the jump length is decided there.
     */
    private fun showBackForward30Buttons() {
        view.showVideoControls(object :
            ExpandedMiniPlayerPresenter.JumpForwardbackwardListener {
            override fun onJumpForwardClicked() {
                mediaPlayerController.jumpForward()
            }

            override fun onJumpBackwardClicked() {
                mediaPlayerController.jumpBackward()
            }
        })
    }

    /**
     * The first argument is true only for LOCAL_ONLY playback mode; === on an enum constant
     * behaves like ==.
     */
    private fun showNextPreviousTrackButtons() {
        view.showAudioControls(appConfiguration.playbackMode === AppConfiguration.PlaybackMode.LOCAL_ONLY,
                object : ExpandedMiniPlayerPresenter.PreviousNextTrackListener {
                    override fun onPreviousClicked() {
                        mediaPlayerController.previousTrack()
                    }

                    override fun onNextClicked() {
                        mediaPlayerController.nextTrack()
                    }
                })
    }

    /**
     * Both buttons step from the channel captured here; onTVMediaChanged rebuilds them for each
     * new channel.
     */
    private fun showLiveTVControls(channel: LiveTVChannel){
        view.setSubtitle("")
        view.showLiveTVControls(object : ExpandedMiniPlayerPresenter.LiveTVControlsListener{
            override fun onNextChannelClicked(){
                launchNextChannel(channel)
            }

            override fun onPreviousChannelClicked(){
                launchPreviousChannel(channel)
            }
        })
    }

    /**
     * The channel list is fetched on every tap. Example: with [A, B, C], B gives index 1 and
     * launches C, while C gives index 2 and does nothing. An absent channel gives -1, which
     * launches the first channel of a non-empty list.
     */
    private fun launchNextChannel(channel: LiveTVChannel){
        extvMetadataProvider.requestChannelList({channels: List<LiveTVChannel> ->
            val idx = channels.indexOf(channel)
            if(idx < channels.size - 1){
                launchTvChannel(channels[idx + 1])
            }
        },{
            LOG.error("error requesting channels")
        })
    }


    /**
     * Example: with [A, B, C], B launches A, while A gives index 0 and does nothing. An absent
     * channel gives -1 and also does nothing.
     */
    private fun launchPreviousChannel(channel: LiveTVChannel){
        extvMetadataProvider.requestChannelList({channels: List<LiveTVChannel> ->
            val idx = channels.indexOf(channel)
            if(idx > 0){
                launchTvChannel(channels[idx - 1])
            }
        }, {
            LOG.error("error requesting channels")
        })
    }


    /**
     * Asks the paired seat to tune to the channel; success and failure are only logged.
     */
    private fun launchTvChannel(channel: LiveTVChannel){
        pairingManager.launchTvChannel(channel,
            object : PairingManager.SeatbackLaunchMediaCallback {
                override fun onSuccess() {
                    LOG.debug("launched tv channel {}", channel.title)
                }

                override fun onError(error: SeatRemoteControlV1.Error) {
                    LOG.error("error launching tv channel {}: {}", channel.title, error.name)
                }
            })
    }

    /**
     * The initial selections come from seatInfo and are null without it. The getters read
     * pairingManager live, and each choice is written back to it.
     */
    private fun setUpAudioSelector(media: MultipleLanguageMedia) {
        view.showAudioSelector(media, pairingManager.seatInfo?.subtitle,
                pairingManager.seatInfo?.soundTrack,
                object : ExpandedMiniPlayerPresenter.AudioSelectorListener {
                    override fun getSelectedSubtitle(): String {
                        return pairingManager.subtitle
                    }

                    override fun getSelectedSoundTrack(): String {
                        return pairingManager.soundTrack
                    }

                    override fun onSubtitleSelected(subtitle: String) {
                        pairingManager.subtitle = subtitle
                    }

                    override fun onSoundtrackSelected(soundtrack: String) {
                        pairingManager.soundTrack = soundtrack
                    }
                })
    }

    /**
     * The favorite state is checked against the parent media, for example a series instead of its
     * episode. The exception is an episode when inline episode favorites are configured. Each
     * isFavorite emission redraws the button, and the click listener toggles from the state that
     * emission carried. Trailers still run the lookup but never show the button. Media that cannot
     * be favorited hide it.
     */
    private fun setFavorite(media: Media) {
        if (media.contentType != "trailer") {
            setUpInfoButton()
        }
        if (canFavorite(media)) {
            disposable.add(Observable.fromCallable<Media> {
                if (appConfiguration.favoriteTVEpisodeInline() && media is TVEpisode) {
                    return@fromCallable media
                } else {
                    return@fromCallable mediaDao.getParentMedia(media)
                }
            }.flatMap { m -> isFavorite(m).map { fav -> Pair(m, fav) } }.defaultSchedulers().
                    subscribeBy(onNext = { (first, second) ->
                        if (media.contentType != "trailer") {
                            view.showFavoriteButton(second!!, object : ClickListener {

                                override fun onClicked() {
                                    if (second) {
                                        removeFavoriteItem(first!!)
                                    } else {
                                        addFavoriteItem(first!!)
                                    }
                                }
                            })
                        }
                    }))
        } else {
            view.hideFavoriteButton()
        }
    }

    /**
     * No source screen launches the detail screen. A source screen already showing the current
     * media collapses the player. Any other screen launches the detail screen. A null type falls
     * back to NORMAL.
     */
    private fun setUpInfoButton() {
        view.showInfoButton()
        view.setInfoClickListener(object : ExpandedMiniPlayerPresenter.ClickListener {
            override fun onClicked() {
                if (screenMediaUri == null) {
                    view.launchDetail(currentMedia, type ?: MediaDetailPresenter.Type.NORMAL)
                } else if (isCurrentMedia(screenMediaUri!!)) {
                    view.collapse()
                } else {
                    view.launchDetail(currentMedia, type ?: MediaDetailPresenter.Type.NORMAL)
                }
            }
        })
    }

    /**
     * Shows a message once removal completes; errors are only logged, and the button is not
     * redrawn here.
     */
    internal fun removeFavoriteItem(media: Media) {
        disposable.add(removeFavorite(media).defaultSchedulers().subscribe({
            view.showRemovedFromFavoritesMessage(media.title ?: "")
        }, {
            e -> Log.e("MediaDetailPresenter", "Error::" + e.message)
        }))
    }

    /**
     * Shows a message once addition completes; errors are only logged, and the button is not
     * redrawn here.
     */
    internal fun addFavoriteItem(media: Media) {
        disposable.add(addFavorite(media).defaultSchedulers().subscribe({
            view.showAddedToFavoritesMessage(media.title ?: "")
        }, {
            e -> Log.e("MediaDetailPresenter", "Error::" + e.message)
        }))
    }

    /**
     * Re-evaluates the favorite button for the current media when favorites change; it does
     * nothing before the first media.
     */
    override fun onChange() {
        currentMedia?.let { setFavorite(it) }
    }

    /**
     * False when no media has been resolved yet.
     */
    fun isVideo(): Boolean = currentMedia?.mediaType == "video"

    /**
     * Contract the presenter draws through. Each listener passed in carries the user's action back
     * to the controller or the pairing manager.
     */
    interface ExpandedMiniPlayerView {

        fun setTitle(title: String)

        fun setSubtitle(subtitle: String?)

        /**
         * The favorited flag picks the button's state, and the listener decides between add and
         * remove.
         */
        fun showFavoriteButton(favorited: Boolean, clickListener: ClickListener)

        fun showPlaylistIndicator(isPlaylist: Boolean, clickListener: ClickListener)

        fun showCurrentlyPlayingPlaylist(isPlaylist: Boolean, clickListener: ClickListener)

        fun showInfoButton()

        fun hideFavoriteButton()

        fun hideInfoButton()

        fun setPairStatus(paired: Boolean, clickListener: ClickListener)

        fun setPlaying(clickListener: ClickListener)

        fun setPaused(clickListener: ClickListener)

        fun setElapsedTime(elapsedTime: Int)

        fun setVolume(@IntRange(from = 0, to = 100) volume: Int)

        fun setImage(media: Media)

        fun launchDetail(media: Media?, type: MediaDetailPresenter.Type?)

        fun setDuration(duration: Int)

        fun launchAudioPlaylist()

        fun launchVideoPlaylist()

        fun showRemovedFromPlaylistMessage(title: String)

        fun showAddedToPlaylistMessage(title: String)

        fun setInfoClickListener(clickListener: ClickListener)

        fun showVideoControls(jumpForwardbackwardListener: JumpForwardbackwardListener)

        /**
         * localAudio is true only when the configured playback mode is LOCAL_ONLY.
         */
        fun showAudioControls(localAudio: Boolean, previousNextTrackListener: PreviousNextTrackListener)

        fun showLiveTVControls(liveTVControlsListener: LiveTVControlsListener)

        fun showAudioSelector(media: MultipleLanguageMedia, currentSubtitle: String?,
                              currentSoundtrack: String?,
                              audioSelectorListener: AudioSelectorListener)

        fun setSeekListener(seekListener: SeekListener)

        /**
         * The mode tells the view when to report volume: continuously while dragging or once on
         * release.
         */
        fun setVolumeChangeListener(volumeChangeListener: VolumeChangeListener,
                                    mode: VolumeListenMode)

        fun showPlaybackLocationDialog(stopClickListener: PlaybackLocationDialogFragment.StopClickListener)

        fun hidePlaybackLocationDialog()

        fun collapse()

        fun showAddedToFavoritesMessage(title: String)

        fun showRemovedFromFavoritesMessage(title: String)
    }

    interface ClickListener {
        fun onClicked()
    }

    interface SeekListener {
        fun onSeekChange(seekPosition: Int)
    }

    interface VolumeChangeListener {
        fun onVolumeChange(@IntRange(from = 0, to = 100) volume: Int)
    }

    interface JumpForwardbackwardListener {
        fun onJumpForwardClicked()

        fun onJumpBackwardClicked()
    }

    interface PreviousNextTrackListener {
        fun onPreviousClicked()

        fun onNextClicked()
    }

    interface LiveTVControlsListener{
        fun onNextChannelClicked()
        fun onPreviousChannelClicked()
    }

    interface AudioSelectorListener {
        fun getSelectedSubtitle(): String

        fun getSelectedSoundTrack(): String

        fun onSubtitleSelected(subtitle: String)

        fun onSoundtrackSelected(soundtrack: String)
    }

    /**
     * present picks ON_RELEASE when paired and ON_DRAG otherwise.
     */
    enum class VolumeListenMode {
        ON_DRAG,
        ON_RELEASE
    }
}
