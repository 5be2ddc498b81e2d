/*
 * Defines the playback-control contract the mini player drives, plus a listener interface for
 * state, media, duration, elapsed-time and volume callbacks.
 */
package aero.panasonic.companion.view.player.miniplayer

import aero.panasonic.companion.model.media.Media

import androidx.annotation.IntRange

interface MediaPlayerController {
    fun play()
    fun pause()
    fun stop()
    fun previousTrack()
    fun nextTrack()
    fun jumpForward()
    fun jumpBackward()
    fun decreaseVolume()
    fun increaseVolume()
    /**
     * Volume is expected in 0 to 100, per the annotation.
     */
    fun setVolume(@IntRange(from = 0, to = 100) volume: Int)
    fun seekTo(seekToPosition: Int)

    fun registerListener(listener: PlaybackStateChangeListener)
    fun unregisterListener(listener: PlaybackStateChangeListener)

    interface PlaybackStateChangeListener {
        fun onPlaybackStateChange(playbackState: PlaybackState)
        fun onMediaChange(mediaUri: String)
        fun onDurationChange(duration: Int)
        fun onElapsedTimeChanged(elapsedTime: Int)
        fun onVolumeChanged(@IntRange(from = 0, to = 100) volume: Int)
    }

    /**
     * Separate from PlaybackStateChangeListener, it reports a whole Media object rather than a URI
     * string.
     */
    interface ExtvStateChangeListener {
        fun onTVMediaChanged(media: Media)
    }

    enum class PlaybackState {
        PLAYING,
        PAUSED,
        STOPPED
    }
}
