/*
 * Builds an AnnouncementDelegate for a given Activity from dependencies supplied once through
 * constructor injection. The eight injected collaborators are held for the factory's lifetime and
 * passed, in a fixed order and alongside the activity, to each delegate it creates, so the
 * activity is the only per-call input.
 */
package aero.panasonic.companion.view.announcement

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.connectivity.NetworkConnectivityReceiver
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.model.flight.CurrentFlightInfoProvider
import aero.panasonic.companion.model.network.TailNumberNetworkDao
import aero.panasonic.companion.model.system.InFlightPairingAvailabilityProvider
import aero.panasonic.companion.userdata.UserDataStore
import aero.panasonic.inflight.services.InFlight

import android.app.Activity

import javax.inject.Inject

class AnnouncementDelegateFactory @Inject constructor(
    private val appConfiguration: AppConfiguration,
    private val inFlight: InFlight,
    private val pairingManager: PairingManager,
    private val currentFlightInfoProvider: CurrentFlightInfoProvider,
    private val userDataStore: UserDataStore,
    private val networkDao: TailNumberNetworkDao,
    private val connectivityReceiver: NetworkConnectivityReceiver,
    private val pairingAvailabilityProvider: InFlightPairingAvailabilityProvider
) {

    /**
     * Each call makes a new delegate; all delegates from one factory get the same collaborator
     * instances and differ only in the Activity passed here.
     */
    fun create(activity: Activity): AnnouncementDelegate {
        return AnnouncementDelegate(
            activity,
            appConfiguration,
            inFlight,
            pairingManager,
            currentFlightInfoProvider,
            userDataStore,
            networkDao,
            connectivityReceiver,
            pairingAvailabilityProvider
        )
    }
}
