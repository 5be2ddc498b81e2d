/*
 * Mirrors a seat's paired media player on the companion device, forwarding transport and volume
 * commands to the pairing manager and fanning remote state changes out to registered view
 * listeners. Remote playback events arrive through the playback-change and connectivity callbacks,
 * are stored in playbackState and elapsedTime, and are translated into controller-level states for
 * each listener. While the seat plays, a handler-posted timer advances elapsedTime locally once a
 * second between remote updates. Media details are resolved on the background executor and
 * delivered back on the UI executor, while live TV channels are looked up through the channel list
 * provider.
 */
package aero.panasonic.companion.view.player.miniplayer

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.connectivity.IFEConnectivityHelper
import aero.panasonic.companion.connectivity.IFEConnectivityHelper.Status.IFE_CONNECTED
import aero.panasonic.companion.connectivity.PairedPlaybackManager
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.model.media.Audiobook
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.Movie
import aero.panasonic.companion.model.media.MusicSong
import aero.panasonic.companion.model.media.TVEpisode
import aero.panasonic.companion.model.media.dao.MediaDao
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider
import aero.panasonic.companion.model.media.livetv.LiveTVChannel
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController.ExtvStateChangeListener
import aero.panasonic.companion.view.player.miniplayer.MediaPlayerController.PlaybackStateChangeListener
import aero.panasonic.inflight.services.seatpairing.SeatMediaRemoteController.MediaPlaybackState

import android.os.Handler
import android.util.Log

import androidx.annotation.IntRange

import java.util.Arrays
import java.util.concurrent.Executor

import javax.inject.Inject

import org.slf4j.LoggerFactory

class RemoteMediaPlayerController @Inject constructor(
    private val pairingManager: PairingManager,
    private val pairedPlaybackManager: PairedPlaybackManager,
    private val mediaDao: MediaDao,
    private val backgroundExecutor: Executor,
    private val uiExecutor: UiExecutor,
    private val extvMetadataProvider: ExtvMetadataProvider,
    private val networkDao: NetworkDao,
    ifeConnectivityHelper: IFEConnectivityHelper
) :
    MediaPlayerController, PairedPlaybackManager.PlaybackChangeListener, IFEConnectivityHelper.OnConnectionStatusChangedListener {

    /**
     * Local estimate of the playback position in seconds, set by remote updates and seeks and
     * advanced by the timer.
     */
    private var elapsedTime: Int = 0
    private var playbackState: MediaPlaybackState? = null
    private val listeners = ArrayList<PlaybackStateChangeListener>()

    /**
     * Bound to the looper of the thread that constructs this controller, so timer ticks and
     * listener callbacks from it run on that thread.
     */
    private val handler = Handler()

    init {
        ifeConnectivityHelper.addListener(this)
    }

    override fun onConnectionStatusChanged(status: IFEConnectivityHelper.Status) {
        // Any status other than connected, including intermediate ones, is treated as the remote
        // player having stopped.
        if (status != IFE_CONNECTED) {
            onPlaybackStateChanged(MediaPlaybackState.STATE_STOPPED)
        }
    }

    override fun play() {
        pairingManager.play()
    }

    override fun pause() {
        pairingManager.pause()
    }

    override fun stop() {
        pairingManager.stop()
        // Listeners are told about the stop right away instead of waiting for the seat to report
        // it.
        onPlaybackStateChanged(MediaPlaybackState.STATE_STOPPED)
    }

    override fun previousTrack() {
        pairingManager.previousTrack()
    }

    override fun nextTrack() {
        pairingManager.nextTrack()
    }

    override fun jumpForward() {
        pairingManager.skipForward()
    }

    override fun jumpBackward() {
        pairingManager.skipBackward()
    }

    override fun setVolume(@IntRange(from = 0, to = 100) volume: Int) {
        pairingManager.setVolume(volume)
    }

    override fun increaseVolume() {
        pairingManager.increaseVolume()
    }

    override fun decreaseVolume() {
        pairingManager.decreaseVolume()
    }

    override fun seekTo(seekToPosition: Int) {
        // Updating the local value keeps the running timer counting from the new position rather
        // than the old one.
        elapsedTime = seekToPosition
        pairingManager.updateElapsedTime(seekToPosition)
    }

    override fun registerListener(listener: PlaybackStateChangeListener) {
        // The controller subscribes to remote playback events only once, when the first listener
        // arrives; adding the same listener twice stores it twice.
        if (listeners.size == 0) {
            pairedPlaybackManager.registerListener(this)
        }
        listeners.add(listener)
        if (pairingManager.isPaired) {
            // Seat info is replayed to all listeners, not only the new one: state, elapsed time,
            // media (channel lookup for content type "tvchannel", media lookup otherwise) and
            // volume, in that order.
            pairingManager.requestSeatInfo(object : PairingManager.SeatInfoCallback {
                override fun onComplete(seatMediaPlayerInfo: PairingManager.SeatInfoResponse) {
                    onPlaybackStateChanged(seatMediaPlayerInfo.getMediaPlaybackState())
                    onElapsedTimeChanged(seatMediaPlayerInfo.getMediaElapsedTime().toInt())
                    if (seatMediaPlayerInfo.getContentType() == "tvchannel") {
                        notifyLiveTVMediaChange(seatMediaPlayerInfo.getMediaUri())
                    } else {
                        notifyMediaChange(seatMediaPlayerInfo.getMediaUri())
                    }

                    onVolumeChanged(seatMediaPlayerInfo.getVolume().toInt())
                }
            })

        } else {
            // Without a paired seat, every listener is told playback is stopped.
            onPlaybackStateChanged(MediaPlaybackState.STATE_STOPPED)
        }
    }

    override fun unregisterListener(listener: PlaybackStateChangeListener) {
        listeners.remove(listener)
        // Removal takes out one occurrence, so a listener added twice keeps the remote
        // subscription alive until removed twice.
        if (listeners.size == 0) {
            pairedPlaybackManager.unregisterListener(this)
        }
    }

    override fun onPlaybackStateChanged(playbackState: MediaPlaybackState) {
        // The stored state is what the timer checks on each tick to decide whether to count and
        // reschedule.
        this.playbackState = playbackState
        when (playbackState) {
            MediaPlaybackState.STATE_PLAYING -> {
                //Remove pending timer callbacks so only one tick loop runs
                handler.removeCallbacks(timer)

                //Restart elapsed time counter with increments of 1sec
                handler.post(timer)

                //Send playing state to views
                for (listener in listeners) {
                    // Each listener triggers its own ping, and PLAYING is delivered to it only if
                    // that ping reports a connection; otherwise it receives nothing for this
                    // change.
                    networkDao.ping(object : NetworkDao.PingListener{
                        override fun onConnectionReceived(connected: Boolean) {
                            if (connected)
                            listener.onPlaybackStateChange(MediaPlayerController.PlaybackState.PLAYING)
                        }
                    })
                }
            }
            // Seeking in either direction is shown to listeners as paused, though the timer still
            // reports elapsed time during seeks.
            MediaPlaybackState.STATE_PAUSED, MediaPlaybackState.STATE_SEEKING_FORWARD, MediaPlaybackState.STATE_SEEKING_BACKWARD -> {
                for (listener in listeners) {
                    listener.onPlaybackStateChange(MediaPlayerController.PlaybackState.PAUSED)
                }
            }
            MediaPlaybackState.STATE_STOPPED -> {
                for (listener in listeners) {
                    listener.onPlaybackStateChange(MediaPlayerController.PlaybackState.STOPPED)
                }
            }
            else -> {
            }
        }
    }

    override fun onRemoteMediaChanged(media: Media) {
        for (listener in listeners) {
            // Listeners that also handle external TV get the full media object, including live
            // channels, before the common updates.
            if (listener is ExtvStateChangeListener) {
                listener.onTVMediaChanged(media)
            }

            // Media without a URI skips the media-change callback but still produces a duration
            // update.
            if (media.mediaUri != null) {
                Log.d("Jordan","RemoteMediaPlayercontroller remotemediachange "+media.mediaUri)
                listener.onMediaChange(media.mediaUri!!)
            }
            listener.onDurationChange(getDuration(media))
        }
    }

    /**
     * Only movies, TV episodes, songs and audiobooks carry a duration; anything else, such as a
     * live channel, reports 0.
     */
    private fun getDuration(media: Media): Int {
        return if (media is Movie) media.durationInSeconds
        else if (media is TVEpisode) media.durationInSeconds
        else if (media is MusicSong) media.durationInSeconds
        else if (media is Audiobook) media.durationInSeconds.toInt()
        else 0

    }

    override fun onElapsedTimeChanged(elapsedTime: Int) {
        this.elapsedTime = elapsedTime

        // Requires the pairing manager to hold seat info; if it returns null, the non-null
        // assertion throws. The timer is restarted only when that seat info says the seat is
        // playing.
        if (pairingManager.getSeatInfo()!!.getMediaPlaybackState() == MediaPlaybackState.STATE_PLAYING) {
            handler.removeCallbacks(timer)
            handler.post(timer)
        }
    }

    override fun onVolumeChanged(@IntRange(from = 0, to = 100) volume: Int) {
        for (listener in listeners) {
            listener.onVolumeChanged(volume)
        }
    }

    override fun onDurationChanged(duration: Int) {
        for (listener in listeners) {
            listener.onDurationChange(duration)
        }
    }

    // Counts elapsed time once per second while playing and reports it while playing or seeking
    private val timer = object : Runnable {
        // Example: while playing with elapsedTime 10, a tick raises it to 11, reports 11 and
        // schedules the next tick 1000 ms later; while seeking, 10 is reported unchanged.
        override fun run() {
            if (playbackState != null && playbackState == MediaPlaybackState.STATE_PLAYING) {
                elapsedTime++
            }

            if (playbackState != null && (playbackState == MediaPlaybackState.STATE_PLAYING || playbackState == MediaPlaybackState.STATE_SEEKING_FORWARD || playbackState == MediaPlaybackState.STATE_SEEKING_BACKWARD)) {
                for (listener in listeners) {
                    listener.onElapsedTimeChanged(elapsedTime)
                }
                // Rescheduling happens only in playing or seeking states, so any other state ends
                // the loop after the current tick.
                handler.postDelayed(this, 1000)
            }
        }
    }

    private fun notifyMediaChange(mediaUri: String) {
        // Logs the current call stack, one frame per line, before the lookup.
        val stack = Thread.currentThread().stackTrace

        var stackTrace = Arrays.toString(stack);
        Log.d("Jordan "," "+stackTrace.replace(',','\n'));
        Log.d("Jordan", "notifyMediaChagne " + mediaUri)
        // The media lookup runs off the UI thread, and listeners are notified on the UI executor
        // only when a matching media item is found.
        backgroundExecutor.execute {
            val media = mediaDao.getMediaDetail(mediaUri)

            if (media != null) {
                uiExecutor.execute {
                    onRemoteMediaChanged(media)
                }
            }
        }
    }

    private fun notifyLiveTVMediaChange(mediaUri: String) {
        // The first channel whose URI matches is reported; no match yields no notification, and a
        // failed request is only logged as a warning.
        extvMetadataProvider.requestChannelList({ channels: List<LiveTVChannel> ->
            for (channel in channels) {
                if (channel.mediaUri == mediaUri) {
                    onRemoteMediaChanged(channel)
                    break
                }
            }
        },
                { LOG.warn("Error requesting channel list") })
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(RemoteMediaPlayerController::class.java)
    }
}
