/*
 * Fills the attached continue-watching view from the latest playback: the media first, then
 * progress as a whole percent. Nothing is shown until attachView is called.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.playback.PlaybackManager
import aero.panasonic.companion.view.config.Module

class FeaturedContinueWatchingModulePresenter(
    private val playbackManager: PlaybackManager
) : Module.Presenter<FeaturedContinueWatchingModulePresenter.ContinueWatchingView> {
    private var continueWatchingView: ContinueWatchingView? = null

    override fun attachView(v: ContinueWatchingView) {
        continueWatchingView = v
    }

    override fun present() {
        // Without a latest playback or its media, the view is left untouched.
        playbackManager.latestPlayback?.let { playback ->
            playback.media?.let {
                continueWatchingView?.setMedia(it)
                // The fraction is truncated to a percent, so 0.457 gives 45.
                continueWatchingView?.setProgress((playback.percentage * 100).toInt())
            }
        }
    }

    override fun detachView() {
        continueWatchingView = null
    }

    interface ContinueWatchingView {
        fun setMedia(media: Media)
        fun setProgress(progress: Int)
    }

    override fun toString() = "FeaturedContinueWatchingModulePresenter{}"
}
