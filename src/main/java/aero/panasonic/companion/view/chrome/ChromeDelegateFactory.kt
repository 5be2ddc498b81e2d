/*
 * Builds a ChromeDelegate for a given activity by combining that activity with twelve
 * collaborators supplied through the injected constructor. The collaborators are held once per
 * factory instance, and each create call builds a new ChromeDelegate that shares those same
 * instances. The factory keeps no other state, so create can be called for any number of
 * activities in any order.
 */
package aero.panasonic.companion.view.chrome

import aero.panasonic.companion.analytics.AnalyticsManager
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.model.advertising.AdvertisingManager
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider
import aero.panasonic.companion.model.navigation.EntryPointProvider
import aero.panasonic.companion.model.navigation.MenuItemDefinitionProvider
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.model.system.ServicesProvider
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerDelegate
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator

import androidx.appcompat.app.AppCompatActivity

import javax.inject.Inject

/**
 * navigationDrawerModule is held with a star projection, so a module of any type argument is
 * accepted and passed on unchanged.
 */
class ChromeDelegateFactory @Inject constructor(
        private val flightTrackerDelegateFactory: FlightTrackerDelegateFactory,
        private val advertisingManager: AdvertisingManager,
        private val navigationDrawerModule: NavDrawerDelegate.NavigationDrawerModule<*>,
        private val servicesProvider: ServicesProvider,
        private val analyticsManager: AnalyticsManager,
        private val satelliteConnectivityProvider: SatelliteConnectivityProvider,
        private val targetScreenIntentInflater: TargetScreenIntentInflator,
        private val menuItemDefinitionProvider: MenuItemDefinitionProvider,
        private val pairingManager: PairingManager,
        private val miniPlayerDelegateFactory: MiniPlayerDelegateFactory,
        private val networkDao: NetworkDao,
        private val entryPointProvider: EntryPointProvider
) {
    /**
     * Arguments are passed by position in an order that differs from the constructor's: for
     * example, targetScreenIntentInflater comes before satelliteConnectivityProvider here. Keep
     * this list aligned with ChromeDelegate's parameter order, not with this class's fields.
     */
    fun create(activity: AppCompatActivity) =
        ChromeDelegate(
            activity,
            flightTrackerDelegateFactory,
            navigationDrawerModule,
            servicesProvider,
            analyticsManager,
            targetScreenIntentInflater,
            satelliteConnectivityProvider,
            menuItemDefinitionProvider,
            advertisingManager,
            pairingManager,
            miniPlayerDelegateFactory,
            networkDao,
            entryPointProvider)
}
