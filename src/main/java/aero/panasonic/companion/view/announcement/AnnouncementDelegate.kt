/*
 * Shows a blocking dialog while an in-flight public-address announcement is active, and also
 * handles the first pairing prompt and the unpair notice. onResume registers localReceiver and
 * subscribes SystemV1 to the PA event, so each broadcast with state 1 or 0 drives
 * onAnnouncementStarted or onAnnouncementEnded. Starting builds a dialog and keeps it in
 * pendingDialog until a network ping succeeds; only then is it shown and a 14-second ping poll
 * started. A failed ping or lost connectivity ends the announcement. onPause undoes the
 * registrations, and the pair-status listener lives from onCreate to onDestroy.
 */
package aero.panasonic.companion.view.announcement

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.connectivity.NetworkConnectivityReceiver
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.model.flight.CurrentFlightInfoProvider
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.model.system.PairingAvailabilityProvider
import aero.panasonic.companion.userdata.UserDataStore
import aero.panasonic.companion.util.defaultSchedulers
import aero.panasonic.companion.view.FeaturedActivity
import aero.panasonic.companion.view.SplashActivity
import aero.panasonic.companion.view.delegate.ActivityDelegate
import aero.panasonic.companion.view.pairing.SeatbackPairActivity
import aero.panasonic.inflight.services.IInFlightCallback
import aero.panasonic.inflight.services.InFlight
import aero.panasonic.inflight.services.InFlightIntentActions
import aero.panasonic.inflight.services.InFlightIntentExtras
import aero.panasonic.inflight.services.seatpairing.SeatPairingV1
import aero.panasonic.inflight.services.systemevents.SystemV1
import aero.panasonic.inflight.services.systemevents.SystemV1Events

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.Window

import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AnnouncementDelegate(
        private val activity: Activity,
        private val appConfiguration: AppConfiguration,
        private val inFlight: InFlight,
        private val pairingManager: PairingManager,
        private val currentFlightInfoProvider: CurrentFlightInfoProvider,
        private val userDataStore: UserDataStore,
        private val networkDao: NetworkDao,
        private val connectivityReceiver: NetworkConnectivityReceiver,
        private val pairingAvailabilityProvider: PairingAvailabilityProvider
) : ActivityDelegate, PairingManager.PairStatusChangeListener {
    /**
     * The dialog currently on screen. While it is non-null, onAnnouncementStarted only restarts
     * polling, and onAnnouncementEnded has something to dismiss.
     */
    private var announcementDialog: Dialog? = null
    /**
     * The most recent poll from onConnectivityChange. Each call replaces it, so only the newest
     * poll can be disposed through this field; older ones are still reachable through
     * `disposable`.
     */
    private lateinit var connectivityDisposable: Disposable
    private lateinit var localBroadcastManager: LocalBroadcastManager
    private var systemV1: SystemV1? = null
    private val events = listOf(SystemV1Events.PA)
    /**
     * A Handler built without a looper is bound to the creating thread's looper. It closes the
     * unpair dialog after 3 seconds.
     */
    private val unpairHandler = Handler()
    /**
     * Holds the pairing state seen at the last status change, so the unpair dialog appears only on
     * a change from paired to NOT_PAIRED.
     */
    private var wasPaired = pairingManager.isPaired
    /**
     * Gates localReceiver. Only onResume's ping changes it, and only when the device is already
     * paired.
     */
    private var networkStatus = true
    /**
     * When true, cancelling the unpair dialog or letting it time out calls
     * activity.onBackPressed().
     */
    var goBackOnUnpair = false
    /**
     * Holds the polling subscriptions. It is cleared in onPause and disposed for good in
     * onDestroy; after that, CompositeDisposable disposes anything added at once.
     */
    private val disposable = CompositeDisposable()
    private var connectivitySubscription: Disposable? = null
    /**
     * A dialog that is built but still waiting for its ping result. It stops a second start from
     * building another dialog.
     */
    private var pendingDialog: Dialog? = null

    companion object {
        val LOG: Logger = LoggerFactory.getLogger(AnnouncementDelegate::class.java)
        /**
         * The number of seconds between pings in onConnectivityChange.
         */
        const val CONNECTION_RESET_INTERVAL = 14L
        const val CONNECTION_RESET_WHAT = 14
    }

    override fun onCreate() {
        localBroadcastManager = LocalBroadcastManager.getInstance(activity)
        pairingManager.registerStatusChangeListener(this)

        // Each connectivity emission is checked. When the device is connected, a ping confirms the
        // backend; when it is not, or the ping fails, a showing announcement dialog is ended.
        connectivitySubscription = connectivityReceiver.isConnected()
                .defaultSchedulers()
                .subscribeBy(onNext = {
                    if (it) {
                        networkDao.ping { running ->
                            if (!running && announcementDialog?.isShowing == true) {
                                onAnnouncementEnded()
                            }
                        }
                    } else if (announcementDialog?.isShowing == true) {
                        onAnnouncementEnded()
                    }
                })
    }

    /**
     * Observable.interval first emits after one period, so the first ping comes 14 s after this
     * call. A failed ping ends the announcement and disposes this poll. Each call adds another
     * poll, so callers that want only one dispose the previous poll first.
     */
    private fun onConnectivityChange() {
        val observable = Observable.interval(CONNECTION_RESET_INTERVAL, TimeUnit.SECONDS)
        connectivityDisposable = observable
                .defaultSchedulers()
                .subscribeBy(onNext = {
                    networkDao.ping { running ->
                        if (!running) {
                            onAnnouncementEnded()
                            connectivityDisposable.dispose()
                        }
                    }
                })

        disposable.add(connectivityDisposable)
    }

    override fun onDestroy() {
        pairingManager.unregisterStatusChangeListener(this)
        // Disposing the composite stops every poll still running, including any started later by a
        // pending ping.
        disposable.dispose()
        connectivitySubscription?.dispose()
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onPause() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException. It
            // is caught and logged here so the rest of the teardown still runs.
            localBroadcastManager.unregisterReceiver(localReceiver)
        } catch (e: IllegalArgumentException) {
            LOG.warn("Failed to unregister", e)
        }

        try {
            activity.unregisterReceiver(connectivityReceiver)
        } catch (e: IllegalArgumentException) {
            LOG.warn("Failed to unregister", e)
        }

        // The reference is dropped so that onResume's initService assigns a fresh service.
        systemV1?.let {
            it.unSubscribe(events)
            systemV1 = null
        }

        messageHandler.removeMessages(CONNECTION_RESET_WHAT)
        // clear() disposes current subscriptions in the composite, but keeps the
        // composite usable for onConnectivityChange.
        disposable.clear()

        if (announcementDialog?.isShowing == true) {
        }

        // All polls were just cleared above, so a new one is started here if the backend answers.
        // That poll can still end a showing dialog while the activity is paused.
        networkDao.ping { running ->
            if (running) {
                onConnectivityChange()
            }
        }
    }

    /**
     * Reacts only to PA events, and only while networkStatus is true. Bundle.getInt returns 0 for
     * a missing key, so an event bundle without STATE ends the announcement. A missing bundle
     * gives null, and nothing happens.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.keyName)?.let {
                if (networkStatus) {
                    if (it == SystemV1Events.getSystemV1EventName(SystemV1Events.PA)) {
                        val eventData = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.keyName)
                        val state = eventData?.getInt(InFlightIntentExtras.STATE.keyName)
                        if (state == 0) {
                            onAnnouncementEnded()
                        } else if (state == 1) {
                            onAnnouncementStarted()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        try {
            localBroadcastManager.registerReceiver(localReceiver, IntentFilter(InFlightIntentActions.ACTION_SYSTEM_EVENT.intentAction))
            // Unregistering first keeps the re-registration below from stacking; on the first
            // resume, and after each pause, this throws and is caught. If registering localReceiver throws, this step is
            // skipped.
            activity.unregisterReceiver(connectivityReceiver)
        } catch (e: IllegalArgumentException) {
            LOG.warn("Failed to register", e)
        }

        // Initialisation is asynchronous. systemV1 is set and subscribed only when the callback
        // delivers a SystemV1 instance.
        SystemV1.initService(activity, "localSystem", object : IInFlightCallback {
            override fun onInitServiceComplete(service: Any?, packageName: String) {
                if (service != null) {
                    systemV1 = service as? SystemV1
                    systemV1?.subscribe(events)
                }
            }

            override fun onInitServiceFailed(packageName: String, error: InFlight.Error) {
            }
        }, inFlight)

        networkDao.ping { running ->
            if (running && !pairingManager.isPaired || !pairingManager.isPaired) {
                showPairDialog()
            } else {
                // When the device is paired, any stale dialog is closed and networkStatus takes
                // the ping result. A false result makes localReceiver ignore PA events until a
                // later resume ping succeeds.
                onAnnouncementEnded()
                networkStatus = running
            }
        }

        // This action is the platform connectivity-change broadcast. onPause unregisters the
        // receiver again.
        activity.registerReceiver(connectivityReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }


    /**
     * Prompts at most once, as tracked by userDataStore, only on a FeaturedActivity and only
     * outside LOCAL_ONLY playback. The flag is set right after the lookup is requested, so an
     * empty failure callback means the prompt is not tried again.
     */
    private fun showPairDialog() {
        if (activity is FeaturedActivity &&
                !userDataStore.hasShownInitialPairPrompt() &&
                appConfiguration.playbackMode != AppConfiguration.PlaybackMode.LOCAL_ONLY) {
            currentFlightInfoProvider.getFlightNumber(
                    { flightNumber -> showSeatbackPairingRequiredDialog(flightNumber) },
                    { }
            )
            userDataStore.setShownInitialPairPrompt(true)
        }
    }

    private fun showSeatbackPairingRequiredDialog(flightNumber: String?) {
        // Nothing is shown unless pairing is available. flightNumber may be null and is passed
        // into the title format as is.
        pairingAvailabilityProvider.isPairingAvailable { available ->
            if (!available) {
                return@isPairingAvailable
            }
            val alertDialog = AlertDialog.Builder(activity)
            val title = activity.getString(R.string.pacm_welcome_to_flight, flightNumber)
            val message = activity.getString(R.string.pacm_use_your_device)

            alertDialog.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.pacm_pair) { dialog, _ ->
                        dialog.dismiss()
                        // Open the seatback pairing screen.
                        activity.startActivity(Intent(activity, SeatbackPairActivity::class.java))
                    }
                    .setNegativeButton(R.string.pacm_cancel) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
        }
    }

    /**
     * The first case builds a dialog only when none is shown or pending and the activity is alive.
     * Otherwise, if nothing is pending, only the poll is restarted.
     */
    fun onAnnouncementStarted() {
        if (announcementDialog == null && pendingDialog == null && !activity.isFinishing) {
            try {
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.pacm_dialog_pa)
                dialog.setCancelable(false)

                pendingDialog = dialog
                // The identity check drops stale results. For example, if a PA event with state 0
                // arrives before this ping returns, onAnnouncementEnded clears pendingDialog,
                // current is false, and the dialog is never shown.
                networkDao.ping { running ->
                    val current = pendingDialog === dialog
                    if (current) {
                        pendingDialog = null
                    }
                    if (running && current) {
                        dialog.show()
                        announcementDialog = dialog
                        onConnectivityChange()
                    }
                }
            } catch (e: Exception) {
                LOG.warn("Error showing dialog", e)
            }
        } else if (pendingDialog == null) {
            if (announcementDialog?.isShowing == true) {
            }

            // The existing poll is replaced by a fresh one only if the ping succeeds. This
            // restarts the 14-second countdown.
            networkDao.ping { running ->
                if (running) {
                    connectivityDisposable.dispose()
                    disposable.remove(connectivityDisposable)
                    onConnectivityChange()
                }
            }
        }
    }

    fun onAnnouncementEnded() {
        // Clearing this first stops a ping that is still pending in onAnnouncementStarted from
        // showing its dialog.
        pendingDialog = null
        if (announcementDialog != null && !activity.isFinishing) {
            try {
                announcementDialog?.dismiss()
                connectivityDisposable.dispose()
                disposable.remove(connectivityDisposable)
            } catch (e: Exception) {
                LOG.warn("Error dismissing dialog", e)
            }
            // Set to null even when dismissing threw, so a later start can build a new dialog.
            announcementDialog = null
        }
    }

    override fun onPairStatusChanged(status: SeatPairingV1.PairStatus?) {
        // The unpair notice needs four things: an actual transition to NOT_PAIRED after being
        // paired, a mode other than LOCAL_ONLY, and a live activity.
        if (status == SeatPairingV1.PairStatus.NOT_PAIRED && wasPaired && appConfiguration.playbackMode != AppConfiguration.PlaybackMode.LOCAL_ONLY && !activity.isFinishing) {
            val unpairedDialog = Dialog(activity)
            unpairedDialog.setOnCancelListener {
                if (goBackOnUnpair) {
                    activity.onBackPressed()
                }
            }
            unpairedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            unpairedDialog.setContentView(R.layout.pacm_unpair_dialog)
            unpairedDialog.setCancelable(true)
            unpairedDialog.show()

            // Closes the dialog after 3000 ms only if it is still showing. A dialog the user
            // already cancelled therefore does not trigger a second back press.
            unpairHandler.postDelayed({
                if (unpairedDialog.isShowing) {
                    unpairedDialog.dismiss()
                    if (goBackOnUnpair) {
                        activity.onBackPressed()
                    }
                }
            }, 3000)
        }

        // The state is taken from pairingManager, not from status, so the next transition compares
        // against the manager's view.
        wasPaired = pairingManager.isPaired
    }

    /**
     * Runs on the main looper. On a CONNECTION_RESET_WHAT message, it restarts from the splash
     * screen unless the app is configured as modules or the activity is finishing.
     */
    private val messageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == CONNECTION_RESET_WHAT && !appConfiguration.isConfiguredAsModules && !activity.isFinishing) {
                // Restart the app from the splash screen.
                SplashActivity.reset(activity)
            }
        }
    }

    override fun onPostCreate() {
    }

    /**
     * None of these handlers consumes input. Returning false leaves the event to the activity.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
