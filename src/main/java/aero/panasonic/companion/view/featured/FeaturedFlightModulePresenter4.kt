/*
 * Presents the featured-flight module by combining the flight-info stream with the
 * network-connected stream and routing each pair to the view as a current, upcoming or no-flight
 * state. Work is subscribed on the IO scheduler and delivered on the Android main thread, so every
 * view call runs there. attachView must come before present, since view calls made while the view
 * is null are dropped. The presenter also listens for satellite connectivity changes and remembers
 * the last flight number shown, so it redraws the flight and requests connectivity again only when
 * that number changes.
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
import aero.panasonic.companion.view.config.Module

import android.text.TextUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.slf4j.LoggerFactory

class FeaturedFlightModulePresenter4(private val satelliteConnectivityProvider: SatelliteConnectivityProvider,
                                     private val appConfiguration: AppConfiguration,
                                     private val flightInfoProvider: FlightInfoProvider,
                                     private val networkDao: NetworkDao)
    : Module.Presenter<FeaturedFlightModulePresenter4.FlightModuleView>, SatelliteConnectivityProvider.StatusChangeListener {

    /**
     * Every view call goes through ?. so results that arrive after detachView are silently
     * ignored.
     */
    private var view: FlightModuleView? = null
    /**
     * Holds the number of the flight last passed to showFlight; it is reset to empty for upcoming,
     * no-flight and error states so the next current flight is redrawn.
     */
    private var flightNumber = ""

    /**
     * clear() in detachView disposes the subscriptions but keeps the container usable, so a later
     * present can add to it again.
     */
    private val disposable = CompositeDisposable()

    override fun attachView(v: FlightModuleView) {
        this.view = v
        satelliteConnectivityProvider.registerListener(this)
    }

    override fun present() {
        // combineLatest emits nothing until both sources have emitted once, then emits a new pair
        // each time either source emits.
        disposable += Observables.combineLatest(flightInfoProvider.flightInfo(), networkDao.connected())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {handleFlightInfoError(it)}, onNext = { handleFlightInfo(it) })
    }

    /**
     * The connected flag is only read for the None case; current and upcoming flights ignore it.
     */
    private fun handleFlightInfo(zippedResponse: Pair<FlightInfo, Boolean>) {
        val flightInfo = zippedResponse.first
        when (flightInfo) {
            is FlightInfo.Current -> onCurrentFlightInfoChange(flightInfo.currentFlightInfo)
            is FlightInfo.Upcoming -> showUpcomingFlight(flightInfo.upcomingFlight)
            is FlightInfo.None -> showNoFlight(zippedResponse.second)
        }
    }

    /**
     * An error ends the combined subscription, so no further updates arrive until present is
     * called again.
     */
    private fun handleFlightInfoError(t: Throwable) {
        LOG.error("Error getting flight info", t)
        flightNumber = ""
        // A one-off ping supplies the connectivity flag that the combined stream can no longer
        // provide.
        networkDao.ping(object : NetworkDao.PingListener {
            override fun onConnectionReceived(isConnected: Boolean) {
                showNoFlight(isConnected)
            }
        })
    }

    private fun showUpcomingFlight(upcomingFlight: UpcomingFlight) {
        flightNumber = ""
        view?.showUpcomingFlight(upcomingFlight, appConfiguration.hideFlightNumber())
    }

    private fun showNoFlight(isConnected: Boolean) {
        flightNumber = ""
        // Formats the current date as the full month name followed by a four-digit year.
        val dateToDisplay = DateTime.now().toString(DATE_FORMAT)
        view?.showNoFlight(dateToDisplay, isConnected)
    }

    override fun detachView() {
        view = null
        satelliteConnectivityProvider.unregisterListener(this)
        disposable.clear()
    }

    /**
     * Duration is pushed on every emission, even when the flight is unchanged.
     */
    private fun onCurrentFlightInfoChange(flightInfo: CurrentFlightInfo) {
        view?.showDuration(flightInfo.timeToDestinationInMinutes)
        // The ETA is left untouched when the string is null or empty.
        if (!TextUtils.isEmpty(flightInfo.estimatedArrivalTime)) {
            // Parses a 24-hour "HH:mm" value and re-renders it in the locale's short time style,
            // e.g. "14:05" becomes "2:05 PM" in a 12-hour locale.
            val eta = DateTimeFormat.forPattern("HH:mm")
                .parseLocalTime(flightInfo.estimatedArrivalTime)
                .toString(DateTimeFormat.shortTime())
            view?.showETA(eta)
        }
        // Repeated emissions for the same flight number only refresh the duration and ETA; a new
        // number triggers showFlight and a fresh connectivity request.
        if (!(flightInfo.flight.flightNumber == flightNumber)) {
            flightNumber = flightInfo.flight.flightNumber
            view?.showFlight(flightInfo.flight, appConfiguration.hideFlightNumber())
            onConnectivityStatusChange()
        }
    }

    /**
     * Runs both when the provider reports a status change and after a new flight is shown; the
     * second callback shows connectivity as unavailable.
     */
    override fun onConnectivityStatusChange() {
        satelliteConnectivityProvider.requestConnectivity(
            { status -> view?.showConnectivity(status) },
            { view?.showConnectivity(false) })
    }

    interface FlightModuleView {

        fun showConnectivity(available: Boolean)

        fun showDuration(minutes: Int)

        fun showETA(arrivalTime: String)

        fun showFlight(flight: Flight, hideFlightNumber: Boolean)

        fun showNoFlight(date: String, onPlane: Boolean)

        fun showUpcomingFlight(upcomingFlight: UpcomingFlight, hideFlightNumber: Boolean)

    }

    companion object {

        /**
         * Joda pattern for the month and year shown with the no-flight state.
         */
        private const val DATE_FORMAT = "MMMM yyyy"
        private val LOG = LoggerFactory.getLogger(FeaturedFlightModulePresenter4::class.java)

    }

}
