/*
 * Turns mini-player commands into broadcasts for the in-flight media service, and relays playback,
 * timing and volume events from the audio state manager and volume handler back to registered UI
 * listeners. Each transport command becomes an explicit intent built by getIntent and sent through
 * the context, and seeks add the target position as an extra. The controller subscribes to its
 * three event sources only while at least one listener is registered. It replays the current
 * volume, media, state, duration and elapsed time whenever a listener is added. Elapsed time and
 * duration are cached from the callbacks, so previous-track and jump commands work from the last
 * reported position.
 */
package aero.panasonic.companion.view.player.miniplayer

import aero.panasonic.companion.model.audio.AudioPlaybackStateManager
import aero.panasonic.companion.model.audio.AudioPlaybackStateManager.State
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.model.seatback.VolumeControlHandler
import aero.panasonic.inflight.services.InFlightIntentExtras
import aero.panasonic.inflight.services.mediaplayer.BackgroundAodIntentExtras
import aero.panasonic.inflight.services.mediaplayer.NotificationReceiver

import android.content.Context
import android.content.Intent

import androidx.annotation.IntRange

import javax.inject.Inject

import org.slf4j.LoggerFactory

class LocalMediaPlayerController @Inject constructor(
        private val context: Context,
        private val audioPlaybackStateManager: AudioPlaybackStateManager,
        private val volumeControlHandler: VolumeControlHandler,
        private val networkDao: NetworkDao
    ) : MediaPlayerController, AudioPlaybackStateManager.OnStateUpdatedListener, AudioPlaybackStateManager.TimeUpdateListener, VolumeControlHandler.VolumeChangeListener {

    companion object {
        /**
         * previousTrack restarts the current track only when elapsed time is strictly greater than
         * this value; at this value or below, it requests the previous track instead.
         */
        const val SECONDS_TO_REQUEST_PREVIOUS_TRACK = 3
        private val LOG = LoggerFactory.getLogger(LocalMediaPlayerController::class.java)
        /**
         * Sent as the service-instance-id extra on every intent this class builds.
         */
        private var MEDIA_TAG = "inlinePlayer"
        private const val ACTION_AOD_NOTIFICATION = "aero.panasonic.companion.AUDIO_NOTIFICATION"

        /**
         * Event names are the enum constant names, sent in the event-name extra rather than as the
         * intent action.
         */
        private val EVENT_PLAY = BackgroundAodIntentExtras.REQUEST_PLAY.name
        private val EVENT_PAUSE = BackgroundAodIntentExtras.REQUEST_PAUSE.name
        private val EVENT_SEEK = BackgroundAodIntentExtras.REQUEST_SEEK.name
        private val EVENT_NEXT = BackgroundAodIntentExtras.REQUEST_PLAYLIST_PLAY_NEXT.name
        private val EVENT_PREVIOUS = BackgroundAodIntentExtras.REQUEST_PLAYLIST_PLAY_PREVIOUS.name
        private val EVENT_STOP = BackgroundAodIntentExtras.REQUEST_STOP.name
    }

    /**
     * These hold the last values from onDurationChange and onTimeUpdate, and both stay 0 until the
     * manager reports.
     */
    private var currentDuration: Int = 0
    private var currentElapsedTime: Int = 0

    /**
     * Changed under the controller's monitor in register and unregister. Duplicates are allowed,
     * so a listener added twice is notified twice and must be removed twice.
     */
    private val listeners = ArrayList<MediaPlayerController.PlaybackStateChangeListener>()

    override fun play() {
        sendBroadcast(EVENT_PLAY)
    }

    override fun pause() {
        sendBroadcast(EVENT_PAUSE)
    }

    /**
     * Sends nothing unless the state manager reports playing.
     */
    override fun stop() {
        if (audioPlaybackStateManager.isPlaying) {
            sendBroadcast(EVENT_STOP)
        }
    }

    /**
     * For example, with 10 elapsed the track seeks back to 0, while with 3 or less the
     * previous-track event is broadcast.
     */
    override fun previousTrack() {
        if (currentElapsedTime > SECONDS_TO_REQUEST_PREVIOUS_TRACK) {
            this.sendSeekChange(0)
        } else {
            sendBroadcast(EVENT_PREVIOUS)
        }
    }

    override fun nextTrack() {
        sendBroadcast(EVENT_NEXT)
    }

    override fun jumpForward() {
        // Seeks 30 past the cached elapsed time, in the same unit the time updates use.
        this.seekTo(currentElapsedTime + 30)
    }

    override fun jumpBackward() {
        // The result is clamped at 0: with 20 elapsed, 20 - 30 = -10 becomes a seek to 0.
        var jumpTime = currentElapsedTime - 30

        if (jumpTime < 0) {
            jumpTime = 0
        }

        this.seekTo(jumpTime)
    }

    override fun increaseVolume() {
        // Not supported for local playback.
    }

    override fun decreaseVolume() {
        // Not supported for local playback.
    }

    override fun setVolume(@IntRange(from = 0, to = 100) volume: Int) {
        // Volume is written straight to the volume handler, unlike increase and decrease, which do
        // nothing here.
        this.volumeControlHandler.volume = volume
    }

    override fun seekTo(seekToPosition: Int) {
        this.sendSeekChange(seekToPosition)
    }

    override fun registerListener(listener: MediaPlayerController.PlaybackStateChangeListener) {
        synchronized(this@LocalMediaPlayerController) {
            // Only the first listener subscribes this controller to time, state and volume events,
            // so each source is subscribed once.
            if (this@LocalMediaPlayerController.listeners.size == 0) {
                audioPlaybackStateManager.registerTimeListener(this)
                audioPlaybackStateManager.registerListener(this)
                volumeControlHandler.registerListener(this)
            }

            this@LocalMediaPlayerController.listeners.add(listener)

            LOG.debug("registering listener. current media={}", if (audioPlaybackStateManager.currentMediaUri() != null) audioPlaybackStateManager.currentMediaUri() else "")

            // The replay goes to every listener in the list, not just the new one.
            onVolumeChanged(volumeControlHandler.volume)
            // With no current media, the replay reports only Stopped, and the cached duration and
            // elapsed time are not sent.
            if (audioPlaybackStateManager.currentMediaUri() != null) {
                LOG.debug("registering listener. current media={}", audioPlaybackStateManager.currentMediaUri())

                onMediaChanged(audioPlaybackStateManager.currentMediaUri())
                onStateChanged(audioPlaybackStateManager.state, audioPlaybackStateManager.currentMediaUri())
                onDurationChange(currentDuration)
                onTimeUpdate(currentElapsedTime)
            } else {
                onStateChanged(AudioPlaybackStateManager.State.Stopped, null)
            }
        }
    }

    override fun unregisterListener(listener: MediaPlayerController.PlaybackStateChangeListener) {
        synchronized(this@LocalMediaPlayerController) {
            this.listeners.remove(listener)

            // Removing the last listener unsubscribes from all three sources, and the next
            // registerListener subscribes again.
            if (this.listeners.size == 0) {
                audioPlaybackStateManager.unregisterListener(this)
                audioPlaybackStateManager.unregisterTimeListener(this)
                volumeControlHandler.unregisterListener()
            }
        }
    }

    private fun onPlay() {
        for (listener in listeners) {
            listener.onPlaybackStateChange(MediaPlayerController.PlaybackState.PLAYING)
        }
    }

    private fun onPause() {
        for (listener in listeners) {
            listener.onPlaybackStateChange(MediaPlayerController.PlaybackState.PAUSED)
        }
    }

    private fun onStop() {
        for (listener in listeners) {
            listener.onPlaybackStateChange(MediaPlayerController.PlaybackState.STOPPED)
        }
    }

    private fun onMediaChange(mediaUri: String?) {
        // A null URI is dropped, because listeners take a non-null String.
        if (mediaUri == null) {
            return
        }

        for (listener in listeners) {
            listener.onMediaChange(mediaUri)
        }
    }

    private fun sendSeekChange(seekTo: Int) {
        // The target position travels in the seek-range extra, and unlike sendBroadcast this path
        // logs nothing.
        val i = getIntent(EVENT_SEEK)
        i.putExtra(InFlightIntentExtras.SEEK_RANGE_INFO.keyName, seekTo)

        context.sendBroadcast(i)
    }

    private fun sendBroadcast(actionName: String) {
        LOG.debug("sent broadcast={}", actionName)

        context.sendBroadcast(getIntent(actionName))
    }

    private fun getIntent(actionName: String): Intent {
        // An explicit intent aimed at the NotificationReceiver class, so the broadcast is
        // delivered to that component.
        val i = Intent(context, NotificationReceiver::class.java)
        i.putExtra(InFlightIntentExtras.SERVICE_INSTANCE_ID.keyName, MEDIA_TAG)
        i.putExtra(InFlightIntentExtras.EVENT_NAME.keyName, actionName)

        return i
    }

    override fun onMediaChanged(mediaUri: String?) {
        this.onMediaChange(mediaUri)
    }

    /**
     * Stopped and PlaylistEnd both report STOPPED, while null or any other state is ignored.
     */
    override fun onStateChanged(state: State?, mediaUri: String?) {
        when (state) {
            State.Stopped,
            State.PlaylistEnd -> {
                onStop()
            }

            State.Playing -> {
                // Only report playing once the connection is confirmed.
                networkDao.ping(object : NetworkDao.PingListener {
                    override fun onConnectionReceived(connected: Boolean) {
                        if (connected) {
                            this@LocalMediaPlayerController.onPlay()
                        }
                    }
                })
            }

            State.Paused -> {
                onPause()
            }

            else -> {
            }
        }
    }

    override fun onTimeUpdate(currentTime: Int) {
        // This cached value feeds previousTrack, the jump commands and the replay in
        // registerListener.
        this.currentElapsedTime = currentTime

        for (listener in listeners) {
            listener.onElapsedTimeChanged(currentTime)
        }
    }

    override fun onDurationChange(duration: Int) {
        this@LocalMediaPlayerController.currentDuration = duration

        notifyDurationChange(duration)
    }

    private fun notifyDurationChange(duration: Int) {
        for (listener in listeners) {
            listener.onDurationChange(duration)
        }
    }

    /**
     * Also called from registerListener with the handler's current volume.
     */
    override fun onVolumeChanged(@IntRange(from = 0, to = 100) volume: Int) {
        for (listener in listeners) {
            listener.onVolumeChanged(volume)
        }
    }
}
