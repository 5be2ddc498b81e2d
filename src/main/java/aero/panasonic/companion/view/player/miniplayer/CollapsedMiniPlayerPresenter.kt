/*
 * Drives a collapsed mini player view from playback events delivered by MediaPlayerController, and
 * sends play, pause and live TV channel changes back through the controller and the pairing
 * manager. attach binds a view and registers this presenter as a listener, and detach puts
 * NULL_VIEW back and unregisters, so callbacks after detach reach the placeholder instead of the
 * old view. Media lookups run on the background executor and view updates are posted to the UI
 * executor. currentMedia is written on the background thread by onMediaChange and read by later
 * state and elapsed-time callbacks. Playback state changes first ping the network and hide the
 * player when there is no connection.
 */
package aero.panasonic.companion.view.player.miniplayer

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.model.media.Audiobook
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.MusicSong
import aero.panasonic.companion.model.media.Movie
import aero.panasonic.companion.model.media.RadioCategory
import aero.panasonic.companion.model.media.TVEpisode
import aero.panasonic.companion.model.media.dao.MediaDao
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider
import aero.panasonic.companion.model.media.livetv.LiveTVChannel
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.util.NullObject
import aero.panasonic.inflight.services.seatpairing.SeatRemoteControlV1

import android.util.Log

import androidx.annotation.IntRange

import java.util.concurrent.Executor

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Sends playback state information to the CollapsedMiniPlayerView and can issue playback commands
 * to the MediaPlayerController.
 */
class CollapsedMiniPlayerPresenter @Inject constructor(
        private val mediaPlayerController: MediaPlayerController,
        private val mediaDao: MediaDao,
        private val backgroundExecutor: Executor,
        private val uiExecutor: UiExecutor,
        private val extvMetadataProvider: ExtvMetadataProvider,
        private val pairingManager: PairingManager,
        private val networkDao: NetworkDao)
    : MediaPlayerController.PlaybackStateChangeListener, MediaPlayerController.ExtvStateChangeListener{

    interface CollapsedMiniPlayerView {
        fun setTitle(title: String)
        fun setImage(media: Media)
        fun setPlaying(clickListener: () -> Unit)
        fun setPaused(clickListener: () -> Unit)
        fun hide()
        fun setSubtitle(subtitle: String?)
        fun showLiveTVControls(clickListener: LiveTVClickListener)
        fun showLiveTVSubtitle()
        fun setElapsedTime(elapsedTime: Int)
        fun setSubtitleElapsedTime(elapsedTime: Int, elapsedTimeMode: ElapsedTimeMode)
        fun setDuration(duration: Int)
    }

    interface LiveTVClickListener {
        fun onPreviousChannelClicked()
        fun onNextChannelClicked()
    }

    enum class ElapsedTimeMode {
        MOVIE,
        TV_EPISODE
    }


    /**
     * hide() acts only when this is true, and the deprecated single-argument attach sets it to
     * true.
     */
    private var isExternal = false
    private var currentMedia: Media? = null

    /**
     * Holds NULL_VIEW whenever no view is attached, so callbacks can call view methods without a
     * null check.
     */
    internal var view: CollapsedMiniPlayerView = NULL_VIEW

    @Deprecated("", ReplaceWith("attach(view, true)"))
    fun attach(view: CollapsedMiniPlayerView) {
        attach(view, true)
    }

    fun attach(view: CollapsedMiniPlayerView, isExternal: Boolean) {
        this.view = view
        this.isExternal = isExternal
        // Hides first, which only takes effect for an external view, and then registers, so state
        // updates reach this view only after it starts hidden.
        hide()

        mediaPlayerController.registerListener(this)
    }

    private fun hide() {
        if (isExternal) {
            view.hide()
        }
    }

    fun detach() {
        view = NULL_VIEW
        mediaPlayerController.unregisterListener(this)
    }

    override fun onPlaybackStateChange(playbackState: MediaPlayerController.PlaybackState) {

        // The state is applied only inside the ping callback, so the view changes wait for the
        // network answer. The view calls in this callback are not posted to uiExecutor.
        networkDao.ping((object : NetworkDao.PingListener{
            override fun onConnectionReceived(isConnected: Boolean) {
              if (!isConnected) {
                  hide()
              } else {
                  // When connected and the current media is a LiveTVChannel, nothing is done
                  // because live TV has no play or pause button. currentMedia is set only by
                  // onMediaChange, not by onTVMediaChanged.
                  if(currentMedia!= null && currentMedia is LiveTVChannel){
                      //We don't have the pause, play button if it is live TV
                  } else{
                      when(playbackState) {
                          // Each state installs a click listener that issues the opposite command:
                          // while playing the button pauses, and while paused it plays.
                          MediaPlayerController.PlaybackState.PLAYING -> { view.setPlaying { mediaPlayerController.pause() }}
                          MediaPlayerController.PlaybackState.PAUSED -> { view.setPaused{ mediaPlayerController.play() }}
                          MediaPlayerController.PlaybackState.STOPPED -> { hide() }
                          else -> {}
                      }
                  }
              }
            }
        }))
    }

    /**
     * Unlike onMediaChange, this runs on the caller's thread with the media already resolved, and
     * it leaves currentMedia unchanged.
     */
    override fun onTVMediaChanged(media: Media) {
        view.setTitle(media.title ?: "")
        view.setImage(media)
        view.setElapsedTime(0)

        if(media is LiveTVChannel) {
            setUpLiveTV(media)
        } else Log.d("PAC::", "media is not of LiveTV type")
    }

    override fun onMediaChange(mediaUri: String) {
        backgroundExecutor.execute {
            val media = mediaDao.getMediaDetail(mediaUri)
            // A null lookup result is dropped, so the view and currentMedia keep their previous
            // values.
            media?.let {
                currentMedia = media
                uiExecutor.execute {
                    view.setTitle(media.title ?: "")
                    view.setImage(media)
                    view.setElapsedTime(0)

                    if(media is LiveTVChannel) {
                        setUpLiveTV(media)
                    } else if(media is MusicSong) {
                        view.setSubtitle(media.artist)
                    } else if(media is RadioCategory) {
                        view.setSubtitle(media.artist)
                    } else if(media is Audiobook) {
                        view.setSubtitle(media.artist)
                    }
                    else {
                        // Any other media type, such as a movie or an episode, takes its parent's
                        // title as the subtitle. If getParentMedia returns an item with the same
                        // URI, no subtitle is set and the earlier one stays.
                        backgroundExecutor.execute {
                            val parentMedia = mediaDao.getParentMedia(media)
                            if(parentMedia.mediaUri != media.mediaUri) {
                                uiExecutor.execute {
                                    view.setSubtitle(parentMedia.title)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun setUpLiveTV(liveTVChannel: LiveTVChannel) {
        view.showLiveTVSubtitle()
        extvMetadataProvider.requestChannelList({channelList ->
            val indexOfPlayingChannel = channelList.indexOf(liveTVChannel)
            view.showLiveTVControls(object:LiveTVClickListener{
                override fun onPreviousChannelClicked() {
                    if(indexOfPlayingChannel > 0) {
                        launchTVStation(channelList[indexOfPlayingChannel - 1])
                    }
                }

                override fun onNextChannelClicked() {
                    if(indexOfPlayingChannel < channelList.size - 1) {
                        launchTVStation(channelList[indexOfPlayingChannel + 1])
                    }
                }
            })
        }, {
            LOG.error("Error requesting channel list")
        })
    }

    /**
     * The launch result is only logged; neither success nor error changes the view here.
     */
    internal fun launchTVStation(channel: LiveTVChannel) {
        pairingManager.launchTvChannel(channel, object: PairingManager.SeatbackLaunchMediaCallback {
            override fun onSuccess() {
                LOG.debug("Launched channel {}", channel.title)
            }

            override fun onError(error: SeatRemoteControlV1.Error) {
                LOG.debug("Error launching channel {}: {}", channel.title, error.name)
            }

        })
    }

    override fun onDurationChange(duration: Int) {
        view.setDuration(duration)
    }
    /**
     * Volume changes do not affect this view.
     */
    override fun onVolumeChanged(@IntRange(from = 0, to = 100) volume: Int) {}
    override fun onElapsedTimeChanged(elapsedTime: Int) {
        view.setElapsedTime(elapsedTime)

        // The check moves to the background because it may call mediaDao.getParentMedia. A movie
        // always gets the subtitle time. A TV episode gets it only when its parent lookup returns
        // its own URI.
        backgroundExecutor.execute {
            if(currentMedia != null && currentMedia is Movie) {
                uiExecutor.execute {
                    view.setSubtitleElapsedTime(elapsedTime, ElapsedTimeMode.MOVIE)

                }
            }else if(currentMedia != null && currentMedia is TVEpisode) {
                if(mediaDao.getParentMedia(currentMedia!!).mediaUri == currentMedia!!.mediaUri) {
                    uiExecutor.execute {
                        view.setSubtitleElapsedTime(elapsedTime, ElapsedTimeMode.TV_EPISODE)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A single placeholder view shared by every instance of this presenter and used whenever
         * no view is attached.
         */
        private val NULL_VIEW: CollapsedMiniPlayerView = NullObject.create(CollapsedMiniPlayerView::class.java)
        internal val LOG: Logger = LoggerFactory.getLogger(CollapsedMiniPlayerPresenter::class.java)

    }
}
