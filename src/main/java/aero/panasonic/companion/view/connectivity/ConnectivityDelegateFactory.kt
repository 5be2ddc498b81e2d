/*
 * Builds a ConnectivityDelegate for a given activity from the injected app configuration, pairing
 * manager, network DAO and connectivity receiver; every call returns a new delegate, while the
 * injected dependencies are handed to each delegate as they are.
 */
package aero.panasonic.companion.view.connectivity

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.connectivity.NetworkConnectivityReceiver
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.model.network.NetworkDao
import android.app.Activity
import javax.inject.Inject

class ConnectivityDelegateFactory @Inject constructor(
        private val appConfiguration: AppConfiguration,
        private val pairingManager: PairingManager,
        private val networkDao: NetworkDao,
        private val connectivityReceiver: NetworkConnectivityReceiver
) {

    fun create(activity: Activity): ConnectivityDelegate =
            ConnectivityDelegate(
                    activity,
                    appConfiguration,
                    pairingManager,
                    networkDao,
                    connectivityReceiver)
}
