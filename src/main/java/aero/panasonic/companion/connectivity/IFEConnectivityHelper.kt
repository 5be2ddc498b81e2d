/*
 * Combines two inputs into one connection status and tells listeners when it changes. One input is
 * the IFE ping result from NetworkDao; the other is device connectivity, read once at construction
 * and then taken from the receiver's stream. Each input sets its own flag and then calls
 * updateStatus, which works out the status from both flags. When a ping reports connected, the
 * tail number is fetched asynchronously and stored only if the IFE is still connected when the
 * result arrives.
 */
package aero.panasonic.companion.connectivity

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.model.flight.CurrentFlightInfoProvider
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.util.defaultSchedulers

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Listens for IFE ping and updates to network connections and provides connection status and tail number.
 */
@Singleton
class IFEConnectivityHelper @Inject constructor(context: Context,
                                      networkDao: NetworkDao,
                                      networkConnectivityReceiver: NetworkConnectivityReceiver,
                                      private val appConfiguration: AppConfiguration,
                                      internal val currentFlightInfoProvider: CurrentFlightInfoProvider
) {

    enum class Status {
        DISCONNECTED,
        GROUND_MODE,
        IFE_CONNECTED
    }

    /**
     * Starts as DISCONNECTED and is written only by updateStatus.
     */
    var currentStatus: Status = Status.DISCONNECTED
        private set

    /**
     * Empty whenever the IFE is not connected, and also when the provider returns a null tail
     * number.
     */
    var currentTailNumber = ""
        private set

    interface OnConnectionStatusChangedListener {
        fun onConnectionStatusChanged(status: Status)
    }

    /**
     * An ArrayList, so adding the same listener twice makes it get each change twice.
     */
    private val listeners = arrayListOf<OnConnectionStatusChangedListener>()

    private var ifeConnected = false
    private var networkConnected = false

    init {
        networkDao.registerListener(object : NetworkDao.PingListener {
            override fun onConnectionReceived(connected: Boolean) {
                ifeConnected = connected
                if (ifeConnected) {
                    currentFlightInfoProvider.getTailNumber(
                            {
                                // A ping reporting disconnected may arrive before this callback
                                // does, so the flag is checked again; otherwise a tail number from
                                // an earlier connection would be kept after disconnect.
                                if (ifeConnected) {
                                    currentTailNumber = it ?: ""
                                }
                                updateStatus()
                            },
                            { updateStatus() }
                    )
                } else {
                    currentTailNumber = ""
                    updateStatus()
                }
            }
        })

        // Seeds the flag because the receiver's subject holds no value until its first broadcast;
        // a missing ConnectivityManager or no active network counts as not connected.
        with(context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager) {
            val activeNetwork = this?.activeNetworkInfo
            networkConnected = activeNetwork?.isConnectedOrConnecting ?: false
        }

        context.registerReceiver(networkConnectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        networkConnectivityReceiver.isConnected().defaultSchedulers().subscribe {
            networkConnected = it
            updateStatus()
        }
    }

    fun addListener(listener: OnConnectionStatusChangedListener): Boolean {
        return listeners.add(listener)
    }

    fun removeListener(listener: OnConnectionStatusChangedListener): Boolean {
        return listeners.remove(listener)
    }

    private fun updateStatus() {
        val previousStatus = currentStatus
        currentStatus = when {
            // IFE_CONNECTED needs both flags; an IFE ping with no device network still gives
            // DISCONNECTED.
            networkConnected && ifeConnected -> Status.IFE_CONNECTED
            // For example, network up, no IFE ping and ground mode unsupported falls through to
            // DISCONNECTED.
            networkConnected && appConfiguration.supportsGroundMode() -> Status.GROUND_MODE
            else -> Status.DISCONNECTED
        }
        // Listeners are called only on an actual change, so repeated identical inputs stay silent.
        if (previousStatus != currentStatus){
            listeners.forEach{
                it.onConnectionStatusChanged(currentStatus)
            }
        }
    }

}
