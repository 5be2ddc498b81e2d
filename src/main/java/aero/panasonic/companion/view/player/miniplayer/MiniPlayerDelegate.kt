/*
 * Wires the mini player into an activity's lifecycle: it builds an ad presenter, hands delegates
 * to the view group, and waits for a media player before attaching the mini-player presenter. Once
 * the provider returns a player, the presenter gets a view implementation that attaches collapsed
 * or expanded sub-presenters and forwards show and hide to the chrome delegate. It then presents
 * the media named in the launching intent. Teardown happens in onDestroy. Volume keys reach the
 * presenter only while it reports seatback pairing, and ads are requested when the bottom sheet
 * expands.
 */
package aero.panasonic.companion.view.player.miniplayer

import aero.panasonic.companion.R
import aero.panasonic.companion.model.advertising.AdvertisingManager
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.view.advertising.AdPresenter
import aero.panasonic.companion.view.chrome.ChromeDelegate
import aero.panasonic.companion.view.delegate.ActivityDelegate
import aero.panasonic.companion.view.entertainment.AudioSelectorDelegate
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter
import aero.panasonic.companion.view.player.MediaPlayerProvider
import aero.panasonic.companion.view.player.MediaPlayerProviderFactory
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1

import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import org.slf4j.LoggerFactory

class MiniPlayerDelegate(
        private val activity: AppCompatActivity,
        private val miniPlayerViewGroup: MiniPlayerViewGroup,
        private val presenter: MiniPlayerPresenter,
        private val audioSelectorDelegate: AudioSelectorDelegate,
        private val playbackLocationDelegate: PlaybackLocationDelegate,
        private val mediaPlayerProviderFactory: MediaPlayerProviderFactory,
        private val chromeDelegate: ChromeDelegate,
        advertisingManager: AdvertisingManager,
        networkDao: NetworkDao
) : ActivityDelegate {

    companion object {
        private val LOG = LoggerFactory.getLogger(MiniPlayerDelegate::class.java)
    }

    private val adPresenter: AdPresenter

    init {
        // Banner size comes from integer resources and is read once, when the delegate is
        // constructed.
        val bannerWidth = activity.resources.getInteger(R.integer.pacm_banner_width)
        val bannerHeight = activity.resources.getInteger(R.integer.pacm_banner_height)
        adPresenter = AdPresenter(advertisingManager, bannerWidth, bannerHeight, networkDao)
    }

    override fun onCreate() {
        // The ad presenter shares the expanded view group, and its close button hides the ad
        // through explicitlyHideAd.
        adPresenter.attach(miniPlayerViewGroup.expandedMiniPlayerViewGroup)
        miniPlayerViewGroup.expandedMiniPlayerViewGroup.findViewById<View>(R.id.bannerCloseBtn)
                .setOnClickListener { adPresenter.explicitlyHideAd() }

        miniPlayerViewGroup.setAudioSelectorDelegate(audioSelectorDelegate)
        miniPlayerViewGroup.setPlaybackLocationDelegate(playbackLocationDelegate)

        // The presenter is attached only inside this callback, so nothing is presented until the
        // provider delivers a player. If onError fires instead, the presenter is never attached
        // here.
        mediaPlayerProviderFactory.create(activity, miniPlayerViewGroup).provideMediaPlayer(object : MediaPlayerProvider.OnMediaPlayerInitializedCallback {
            override fun onMediaPlayerInitialized(mediaPlayerV1: MediaPlayerV1) {
                presenter.attach(object : MiniPlayerPresenter.MiniPlayerView {
                    override fun presentCollapsed(presenter: CollapsedMiniPlayerPresenter) {
                        presenter.attach(miniPlayerViewGroup.collapsedMiniPlayerViewGroup, false)
                    }

                    override fun presentExpanded(presenter: ExpandedMiniPlayerPresenter, screenMediaUri: String, type: MediaDetailPresenter.Type) {
                        // The player is set on the expanded view group before the expanded
                        // presenter attaches to it and presents the URI.
                        miniPlayerViewGroup.expandedMiniPlayerViewGroup.setMediaPlayer(mediaPlayerV1)

                        presenter.attach(miniPlayerViewGroup.expandedMiniPlayerViewGroup)
                        presenter.present(screenMediaUri, type)
                    }

                    override fun show() {
                        chromeDelegate.onShowMiniPlayer()
                    }

                    override fun hide() {
                        chromeDelegate.onHideMiniPlayer()
                    }
                })


                // A missing extra, or one that is not a Media, gives null, which becomes an empty
                // URI below.
                val media = activity.intent.getSerializableExtra("extra:media") as? Media
                // A missing type falls back to NORMAL, but a string that matches no constant makes
                // valueOf throw IllegalArgumentException.
                val type = activity.intent.getStringExtra("extra:type")?.let {
                    MediaDetailPresenter.Type.valueOf(it)
                } ?: MediaDetailPresenter.Type.NORMAL

                presenter.present(media?.mediaUri ?: "", type)

            }

            override fun onError(e: Exception) {
                LOG.warn("Error presenting miniplayer", e)
            }
        })

    }

    override fun onPostCreate() {
        // no-op
    }

    override fun onStart() {
        // no-op
    }

    override fun onResume() {
        // no-op
    }

    override fun onPause() {
        // no-op
    }

    override fun onStop() {
        // no-op
    }

    override fun onDestroy() {
        // Detaches both presenters and releases the two delegates passed in through the
        // constructor.
        presenter.detach()
        adPresenter.detach()
        playbackLocationDelegate.onDestroy()
        audioSelectorDelegate.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Volume keys are consumed only while seatback is paired. Otherwise false lets the system
        // handle them.
        if (presenter.isSeatbackPaired()) {
            when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> {
                    presenter.increaseVolume()
                    return true
                }

                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    presenter.decreaseVolume()
                    return true
                }
            }
        }
        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    fun onBottomSheetStateChange(isExpanded: Boolean) {
        // Only expansion requests an ad, and the placement depends on whether the presenter
        // reports video. Collapsing does nothing here.
        if (isExpanded) {
            adPresenter.present(if (presenter.isVideo()) "b_app_mini_videoplayer" else "b_app_mini_audioplayer")
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

}
