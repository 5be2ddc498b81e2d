/*
 * Builds a MiniPlayerDelegate for one activity. The injected collaborators are passed through as
 * this factory holds them, while an audio selector delegate and a PlaybackLocationDelegate are
 * made for the given activity on every call.
 */
package aero.panasonic.companion.view.player.miniplayer

import aero.panasonic.companion.model.advertising.AdvertisingManager
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.view.chrome.ChromeDelegate
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegateFactory
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory

import androidx.appcompat.app.AppCompatActivity

import javax.inject.Inject

class MiniPlayerDelegateFactory @Inject constructor(
        private val presenter: MiniPlayerPresenter,
        private val audioSelectorDelegateFactory: AudioSelectorDelegateFactory,
        private val mediaPlayerProviderFactory: MediaPlayerProviderFactory,
        private val advertisingManager: AdvertisingManager,
        private val networkDao: NetworkDao
) {

    /**
     * Every delegate made by this factory gets the same presenter instance. Delegates created from
     * one factory instance therefore share that presenter's view and listener state, even though
     * each gets its own activity-bound helpers.
     */
    fun create(
            activity: AppCompatActivity,
            miniPlayerViewGroup: MiniPlayerViewGroup,
            chromeDelegate: ChromeDelegate) =
            MiniPlayerDelegate(
                    activity,
                    miniPlayerViewGroup,
                    presenter,
                    audioSelectorDelegateFactory.create(activity),
                    PlaybackLocationDelegate(activity),
                    mediaPlayerProviderFactory,
                    chromeDelegate,
                    advertisingManager,
                    networkDao
            )
}
