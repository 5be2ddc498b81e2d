/*
 * Decides when the mini player view is shown or hidden, and hands the collapsed and expanded
 * sub-presenters to that view. attach registers the presenter for playback and pairing events. A
 * playing or paused state pings the network and shows the view if connected and allowed. An
 * elapsed-time tick shows a hidden view. A stopped state or loss of pairing hides it. present also
 * subscribes to flight info. detach clears the subscriptions, detaches the sub-presenters,
 * unregisters both listeners and resets the view to NULL_VIEW.
 */
package aero.panasonic.companion.view.player.miniplayer

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.model.flight.FlightInfo
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.util.NullObject
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter
import aero.panasonic.inflight.services.seatpairing.SeatPairingV1

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class MiniPlayerPresenter @Inject constructor(
        private val collapsedPresenter: CollapsedMiniPlayerPresenter,
        private val expandedPresenter: ExpandedMiniPlayerPresenter,
        private val mediaPlayerController: MediaPlayerController,
        private val pairingManager: PairingManager,
        private val networkDao: NetworkDao,
        private val appConfiguration: AppConfiguration,
        private val flightInfoProvider: FlightInfoProvider
) : MediaPlayerController.PlaybackStateChangeListener,
        PairingManager.PairStatusChangeListener {

    /**
     * Set by show and hide. It is read only in onElapsedTimeChanged, so frequent time ticks do not
     * call show again while the view is already shown.
     */
    private var visible = false
    /**
     * Holds NULL_VIEW before attach and after detach, so callbacks never reach a view that has
     * been detached.
     */
    private var view: MiniPlayerView = NULL_VIEW
    /**
     * Holds the subscriptions made by present. clear on detach disposes them but keeps the
     * container usable, so the presenter can be attached again.
     */
    private val disposable = CompositeDisposable()

    internal fun isSeatbackPaired() = pairingManager.isPaired()

    internal fun attach(view: MiniPlayerView) {
        this.view = view
        // The view is assigned before the listeners are registered, so the first callback already
        // targets the attached view.
        mediaPlayerController.registerListener(this)
        pairingManager.registerStatusChangeListener(this)
    }

    internal fun detach() {
        disposable.clear()
        collapsedPresenter.detach()
        expandedPresenter.detach()
        mediaPlayerController.unregisterListener(this)
        pairingManager.unregisterStatusChangeListener(this)
        this.view = NULL_VIEW
    }

    fun present(
            screenMediaUri: String,
            type: MediaDetailPresenter.Type
    ) {
        view.presentCollapsed(collapsedPresenter)
        view.presentExpanded(expandedPresenter, screenMediaUri, type)
        // Each call to present adds one more flight-info subscription. These subscriptions are
        // released only by detach.
        disposable += flightInfoProvider.flightInfo()
                .subscribeBy {
                    // Any emitted value that is not FlightInfo.Current hides the view. A Current
                    // value leaves visibility unchanged.
                    if (it !is FlightInfo.Current) {
                        view.hide()
                    }
                }
    }

    override fun onDurationChange(duration: Int) {
        // Do nothing.
    }

    /**
     * Shows the view on the first tick while it is hidden, if shouldShow allows it. Unlike the
     * state-change path, this check does no network ping.
     */
    override fun onElapsedTimeChanged(elapsedTime: Int) {
        if (!visible && shouldShow()) {
            show()
        }
    }

    override fun onMediaChange(mediaUri: String) {
        // Do nothing.
    }

    override fun onPlaybackStateChange(playbackState: MediaPlayerController.PlaybackState) {
        when (playbackState) {
            MediaPlayerController.PlaybackState.PLAYING,
            MediaPlayerController.PlaybackState.PAUSED -> networkDao.ping(object : NetworkDao.PingListener {
                override fun onConnectionReceived(connected: Boolean) {
                    if (connected && shouldShow()) {
                        show()
                    }
                }
            })
            MediaPlayerController.PlaybackState.STOPPED -> hide()
            else -> {
                // Do nothing.
            }
        }
    }

    override fun onPairStatusChanged(status: SeatPairingV1.PairStatus) {
        if (status == SeatPairingV1.PairStatus.NOT_PAIRED) {
            hide()
        }
    }

    override fun onVolumeChanged(volume: Int) {
        // Do nothing.
    }

    /**
     * Example: with playback mode REMOTE_ONLY and pair status NOT_PAIRED this returns false. Any
     * other playback mode returns true whatever the pairing.
     */
    private fun shouldShow(): Boolean {
        return appConfiguration.playbackMode != AppConfiguration.PlaybackMode.REMOTE_ONLY
                || pairingManager.pairing.pairStatus == SeatPairingV1.PairStatus.PAIRED
    }

    private fun hide() {
        view.hide()
        visible = false
    }

    private fun show() {
        view.show()
        visible = true
    }

    internal fun increaseVolume() {
        mediaPlayerController.increaseVolume()
    }

    internal fun decreaseVolume() {
        mediaPlayerController.decreaseVolume()
    }

    fun isVideo() =
            expandedPresenter.isVideo()

    interface MiniPlayerView {
        fun hide()

        fun presentCollapsed(presenter: CollapsedMiniPlayerPresenter)

        fun presentExpanded(
                presenter: ExpandedMiniPlayerPresenter,
                screenMediaUri: String,
                type: MediaDetailPresenter.Type
        )

        fun show()
    }

    companion object {
        private val NULL_VIEW = NullObject.create(MiniPlayerView::class.java)
    }
}
