/*
 * Keeps the services a flight tracker delegate needs, so callers only pass in the view. Each
 * create call builds a new FlightTrackerDelegate around the given FlightTrackerView and passes the
 * stored dependencies in constructor order.
 */
package aero.panasonic.companion.view.widget.flighttracker

import aero.panasonic.companion.analytics.AnalyticsManager
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.connectivity.IFEConnectivityHelper
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.view.formatting.TimeFormatter

class FlightTrackerDelegateFactory(
    private val timeFormatter: TimeFormatter,
    private val satelliteConnectivityProvider: SatelliteConnectivityProvider,
    private val appConfiguration: AppConfiguration,
    private val analyticsManager: AnalyticsManager,
    private val flightInfoProvider: FlightInfoProvider,
    private val networkDao: NetworkDao,
    private val ifeConnectivityHelper: IFEConnectivityHelper
) {

    /**
     * Nothing is cached, so two calls with the same view give two separate delegates that share
     * the same services.
     */
    fun create(flightTrackerView: FlightTrackerView): FlightTrackerDelegate =
        FlightTrackerDelegate(
            flightTrackerView,
            timeFormatter,
            satelliteConnectivityProvider,
            appConfiguration,
            analyticsManager,
            flightInfoProvider,
            networkDao,
            ifeConnectivityHelper
        )

}
