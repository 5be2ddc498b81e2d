/*
 * Full-screen activity that hosts the expanded mini player and closes itself when playback stops,
 * when the player cannot be set up or when the user taps the toggle. It injects its collaborators,
 * gives the view its audio selector and playback location delegates, and asks for a media player.
 * Only once that player is ready does it attach the presenter and present. It listens to
 * MediaPlayerController for playback state and takes itself off both the presenter and the
 * controller when destroyed.
 */
package aero.panasonic.companion.view.player.miniplayer

import aero.panasonic.companion.R
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegateFactory
import aero.panasonic.companion.view.player.MediaPlayerProvider
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.IntRange
import javax.inject.Inject

class ExpandedMiniPlayerActivity : BaseActivity(), MediaPlayerController.PlaybackStateChangeListener {

    @Inject
    lateinit var presenter: ExpandedMiniPlayerPresenter

    @Inject
    lateinit var audioSelectorDelegateFactory: AudioSelectorDelegateFactory

    @Inject
    lateinit var mediaPlayerController: MediaPlayerController

    @Inject
    lateinit var mediaPlayerProviderFactory: MediaPlayerProviderFactory

    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)
        // Injection must run before any @Inject field is read below, or those lateinit fields
        // would throw.
        ContainerManager.getInstance().component.inject(this)

        setContentView(R.layout.pacm_activity_expanded_mini_player)

        val expandedPlayer: ExpandedMiniPlayerViewGroup = this.findViewById(R.id.expandedPlayer)

        val audioSelectorDelegate = audioSelectorDelegateFactory.create(this)
        expandedPlayer.setAudioSelectorDelegate(audioSelectorDelegate)
        expandedPlayer.setPlaybackLocationDelegate(PlaybackLocationDelegate(this))

        // Setting up the media player is asynchronous; the view gets the player before the
        // presenter is attached, so presenting never happens on a view that has no player.
        mediaPlayerProviderFactory.create(this, expandedPlayer).provideMediaPlayer(object :
            MediaPlayerProvider.OnMediaPlayerInitializedCallback {
            override fun onMediaPlayerInitialized(mediaPlayerV1: MediaPlayerV1) {
                expandedPlayer.setMediaPlayer(mediaPlayerV1)
                presenter.attach(expandedPlayer)
                presenter.present(null, null)
            }

            override fun onError(e: Exception) {
                // Without a working player the screen is useless, so the user sees a short error
                // and the activity closes.
                Toast.makeText(this@ExpandedMiniPlayerActivity, R.string.pacm_error, Toast.LENGTH_SHORT).show()
                finish()
            }
        })

        // The toggle collapses the player by closing this activity.
        findViewById<View>(R.id.toggle).setOnClickListener { finish() }

        // Registered last and removed in onDestroyInternal, so the controller stops calling back
        // into a destroyed activity.
        mediaPlayerController.registerListener(this)
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        presenter.detach()
        mediaPlayerController.unregisterListener(this)
    }

    override fun onPlaybackStateChange(playbackState: MediaPlayerController.PlaybackState) {
        // Only STOPPED matters here; other states leave the screen open.
        if (playbackState == MediaPlayerController.PlaybackState.STOPPED) {
            finish()
        }
    }

    /**
     * Volume, media, elapsed time and duration changes are ignored here.
     */
    override fun onVolumeChanged(@IntRange(from = 0, to = 100) volume: Int) {}

    override fun onMediaChange(mediaUri: String) {}

    override fun onElapsedTimeChanged(elapsedTime: Int) {}

    override fun onDurationChange(duration: Int) {}

}
