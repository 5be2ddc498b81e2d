/*
 * Watches network connectivity while an activity is resumed. When the connection drops, it saves a
 * pairing bookmark and shows a no-connectivity dialog, then dismisses that dialog once the
 * connection returns. In ground mode the state comes from a registered broadcast receiver's
 * isConnected stream; otherwise it comes from NetworkDao ping callbacks. Calls to onResume and
 * onPause must come in pairs, since each one registers or unregisters the source that
 * supportsGroundMode picks.
 */
package aero.panasonic.companion.view.connectivity

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.connectivity.NetworkConnectivityReceiver
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.util.defaultSchedulers
import aero.panasonic.companion.view.delegate.ActivityDelegate
import android.app.Activity
import android.app.AlertDialog
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class ConnectivityDelegate(
        private val activity: Activity,
        private val appConfiguration: AppConfiguration,
        private val pairingManager: PairingManager,
        private val networkDao: NetworkDao,
        private val connectivityReceiver: NetworkConnectivityReceiver
) : ActivityDelegate, NetworkDao.PingListener {

    /**
     * Holds the isConnected subscription; clear() in onPause disposes it but leaves the container
     * usable for the next onResume.
     */
    private val disposable = CompositeDisposable()
    /**
     * Created on the first drop and reused afterwards, so repeated drops show one dialog instead
     * of stacking new ones.
     */
    private var dialog: AlertDialog? = null

    override fun onPause() {
        if (appConfiguration.supportsGroundMode()) {
            activity.unregisterReceiver(connectivityReceiver)
        }
        else {
            networkDao.unregisterListener(this)
        }

        disposable.clear()
    }

    override fun onResume() {
        if (appConfiguration.supportsGroundMode()) {
            activity.registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

            disposable.add(connectivityReceiver.isConnected()
                    .defaultSchedulers()
                    .subscribeBy { connected ->
                        if (!connected) {
                            onConnectivityDropped()
                        } else {
                            dialog?.dismiss()
                        }
                    }
            )
        } else {
            networkDao.registerListener(this)
        }
    }

    /**
     * Ping callback used outside ground mode, handled the same way as values from the receiver
     * stream.
     */
    override fun onConnectionReceived(connected: Boolean) {
        if(!connected) {
            onConnectivityDropped()
        } else {
            dialog?.dismiss()
        }
    }

    /**
     * The remaining hooks do nothing and return false, which leaves each event unconsumed for the
     * activity.
     */
    override fun onBackPressed() = false

    override fun onKeyDown(keyCode: Int, event: KeyEvent) = false

    override fun onKeyUp(keyCode: Int, event: KeyEvent) = false

    override fun onOptionsItemSelected(item: MenuItem) = false

    override fun onCreate() = Unit

    override fun onPostCreate() = Unit

    override fun onStart() = Unit

    override fun onStop() = Unit

    override fun onDestroy() = Unit

    override fun onCreateOptionsMenu(menu: Menu) = false

    private fun onConnectivityDropped() {
        pairingManager.saveBookmark()
        showNoConnectivityDialog()
    }

    private fun showNoConnectivityDialog() {
        // A finishing activity gets no dialog, although the caller has already saved the bookmark.
        if (activity.isFinishing) {
            return
        }

        dialog?.let {
            it.show()
        } ?: run {
            ConnectivityDroppedDialogFactory.create(
                            activity,
                            appConfiguration.isConfiguredAsModules,
                            appConfiguration.onExitModulesHandler)
                    .apply {
                        show()
                        dialog = this
                    }
        }
    }
}
