/*
 * Builds an AudioPlaylistDelegate for one screen by combining dependencies supplied once through
 * dependency injection with the activity and toolbar delegate known only when the screen is
 * created. The constructor stores the injected services, and create hands them to the delegate
 * along with the per-screen values.
 */
package aero.panasonic.companion.view.entertainment.playlist

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.model.audio.AudioManager
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.model.playlist.AudioPlaylistManager
import aero.panasonic.companion.model.system.InFlightPairingAvailabilityProvider
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory
import aero.panasonic.companion.view.widget.toolbar.ToolbarDelegate
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject

/**
 * Holds only injected references and keeps no per-screen state, so one factory can create
 * delegates for several activities.
 */
class AudioPlaylistDelegateFactory @Inject constructor(
        private val presenter: AudioPlaylistPresenter,
        private val appConfiguration: AppConfiguration,
        private val audioPlaylistManager: AudioPlaylistManager,
        private val mediaLauncherFactory: MediaLauncherFactory,
        private val mediaPlayerProviderFactory: MediaPlayerProviderFactory,
        private val audioManager: AudioManager,
        private val networkDao : NetworkDao,
        private val removeItemFromPlayer: RemoveItemFromPlayer,
        private val pairingAvailabilityProvider: InFlightPairingAvailabilityProvider) {

    /**
     * Each call returns a new delegate, but the presenter and services passed in are the same
     * instances the factory holds, so delegates from one factory share them.
     */
    fun create(activity: AppCompatActivity,
               toolbarDelegate: ToolbarDelegate): AudioPlaylistDelegate {
        // Arguments are positional and must follow AudioPlaylistDelegate's parameter order, with
        // the toolbar delegate placed between the player provider factory and the audio manager.
        return AudioPlaylistDelegate(activity,
                presenter,
                appConfiguration,
                audioPlaylistManager,
                mediaLauncherFactory,
                mediaPlayerProviderFactory,
                toolbarDelegate,
                audioManager,
                networkDao,
                removeItemFromPlayer,
                pairingAvailabilityProvider)

    }
}
