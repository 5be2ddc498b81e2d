/*
 * Combines the flight-info stream with the network-connected stream and renders the latest pair on
 * the main thread. A current flight shows its duration and an optional ETA, and when its number
 * changes it also shows the flight and starts a satellite connectivity check. An upcoming flight
 * shows the upcoming flight, and no flight shows the month and year along with whether the network
 * is connected. Between attachView and detachView the presenter also listens for satellite
 * connectivity changes, and each change requests connectivity again for the view. flightNumber
 * guards the flight redraw and is reset for upcoming or missing flights.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.model.flight.CurrentFlightInfo
import aero.panasonic.companion.model.flight.Flight
import aero.panasonic.companion.model.flight.FlightInfo
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider
import aero.panasonic.companion.model.flight.UpcomingFlight
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.view.config.Module.Presenter
import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.slf4j.LoggerFactory

class FeaturedFlightModulePresenter3(private val satelliteConnectivityProvider: SatelliteConnectivityProvider,
                                     private val appConfiguration: AppConfiguration,
                                     private val flightInfoProvider: FlightInfoProvider,
                                     private val networkDao: NetworkDao)
    : Presenter<FeaturedFlightModulePresenter3.FlightModuleView>, SatelliteConnectivityProvider.StatusChangeListener {

    private val disposable = CompositeDisposable()
    private var view: FeaturedFlightModulePresenter3.FlightModuleView? = null
    /**
     * Starts as null, which differs from any non-null flight number, so the first current flight
     * triggers showFlight.
     */
    private var flightNumber: String? = null

    override fun attachView(v: FeaturedFlightModulePresenter3.FlightModuleView) {
        this.view = v
        // Registering here lets onConnectivityStatusChange reach the view until detachView
        // unregisters it.
        this.satelliteConnectivityProvider.registerListener(this)
    }

    override fun present() {
        val flightInfo = flightInfoProvider.flightInfo()
        val networkStatus = networkDao.connected()
        // combineLatest emits only after both sources have emitted once, and then on each emission
        // of either. A network change therefore re-renders the flight state, and for an unchanged
        // current flight only the duration and ETA are redrawn.
        disposable.add(Observables.combineLatest(flightInfo, networkStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { handleFlightInfoError(it) },
                        onNext = { handleFlightInfo(it) }
                )
        )
    }

    override fun detachView() {
        view = null
        satelliteConnectivityProvider.unregisterListener(this)
        disposable.clear()
    }

    private fun handleFlightInfo(zippedResponse: kotlin.Pair<FlightInfo, Boolean>) {
        // The network flag is used only for None. A FlightInfo of any other type leaves the view
        // unchanged.
        when (zippedResponse.first) {
            is FlightInfo.Current -> onCurrentFlightInfoChange((zippedResponse.first as FlightInfo.Current).currentFlightInfo)
            is FlightInfo.Upcoming -> handleUpcomingFlight((zippedResponse.first as FlightInfo.Upcoming))
            is FlightInfo.None -> showNoFlight(zippedResponse.second)
        }
    }

    private fun handleFlightInfoError(t: Throwable) {
        LOG.error("Error getting flight info", t)
        // The combined stream has ended with the error, so a one-off ping supplies the connected
        // flag for the no-flight view.
        networkDao.ping(object: NetworkDao.PingListener{
            override fun onConnectionReceived(connected: Boolean) {
                showNoFlight(connected)
            }
        })
    }

    private fun handleUpcomingFlight(flightInfo: FlightInfo.Upcoming) {
        // Empty rather than null, so a later current flight with a non-empty number is redrawn.
        flightNumber = ""
        view?.showUpcomingFlight(flightInfo.upcomingFlight, appConfiguration.hideFlightNumber())
    }

    private fun showNoFlight(connectedToPlane: Boolean) {
        flightNumber = ""
        view?.showNoFlight(DateTime.now().toString(DATE_FORMAT), connectedToPlane)
    }

    private fun onCurrentFlightInfoChange(flightInfo: CurrentFlightInfo) {
        view?.showDuration(flightInfo.timeToDestinationInMinutes)
        if (!TextUtils.isEmpty(flightInfo.estimatedArrivalTime)) {
            // Example: "14:05" is parsed with the HH:mm pattern and then formatted in the locale's
            // short time style, such as "2:05 PM" in US English.
            val localTime = LocalTime.parse(
                    flightInfo.estimatedArrivalTime,
                    DateTimeFormat.forPattern("HH:mm"))
                    .toString(DateTimeFormat.shortTime())
            view?.showETA(localTime)
        }

        if (flightNumber != flightInfo.flight.flightNumber) {
            flightNumber = flightInfo.flight.flightNumber
            view?.showFlight(flightInfo.flight, appConfiguration.hideFlightNumber())
            // Connectivity is requested here only when the flight changes. Between changes, the
            // listener callback triggers the request.
            onConnectivityStatusChange()
        }
    }

    override fun onConnectivityStatusChange() {
        // The first callback passes on the reported availability. The second shows connectivity as
        // unavailable.
        satelliteConnectivityProvider.requestConnectivity(
                { connectionAvailable -> view?.showConnectivity(connectionAvailable) },
                { view?.showConnectivity(false) })
    }

    interface FlightModuleView {
        fun showFlight(flight: Flight, hideFlightNumber: Boolean)
        fun showUpcomingFlight(upcomingFlight: UpcomingFlight, hideFlightNumber: Boolean)
        fun showNoFlight(date: String, onPlane: Boolean)
        fun showDuration(minutes: Int)
        fun showETA(arrivalTime: String)
        fun showConnectivity(available: Boolean)
    }

    companion object {

        /**
         * Joda pattern for the full month name followed by the four-digit year.
         */
        private const val DATE_FORMAT = "MMMM yyyy"

        private val LOG = LoggerFactory.getLogger(FeaturedFlightModulePresenter3::class.java)
    }
}
