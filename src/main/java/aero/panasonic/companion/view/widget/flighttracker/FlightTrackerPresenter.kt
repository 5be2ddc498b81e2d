/*
 * Drives a flight tracker display from two combined streams, flight information and network
 * connectivity, so that each new value from either stream redraws the attached view. The presenter
 * registers itself for IFE connectivity changes, and each change subscribes again while a view is
 * attached. Every view call is skipped while no view is set, so attachView must come before
 * present for any output to appear. detachView drops the view, disposes the subscriptions and
 * unregisters the listener. flightNumber is shared state: it remembers the current flight already
 * drawn, and every non-current outcome resets it to empty.
 */
package aero.panasonic.companion.view.widget.flighttracker

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.connectivity.IFEConnectivityHelper
import aero.panasonic.companion.model.flight.FlightInfo
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.view.formatting.TimeFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.slf4j.LoggerFactory

class FlightTrackerPresenter(
        private val timeFormatter: TimeFormatter,
        private val appConfiguration: AppConfiguration,
        private val flightInfoProvider: FlightInfoProvider,
        private val networkDao: NetworkDao,
        private val ifeConnectivityHelper: IFEConnectivityHelper
): IFEConnectivityHelper.OnConnectionStatusChangedListener {

    private var view: FlightTrackerDisplay? = null
    /**
     * Holds every subscription made by present. detachView clears it, which disposes those
     * subscriptions but leaves the container usable for later present calls.
     */
    private val disposable = CompositeDisposable()

    /**
     * Number of the current flight last passed to displayFlight. An empty or null value matches no
     * flight, so the next current flight is drawn in full.
     */
    private var flightNumber: String? = null

    init {
        // The status value is not used. Any connectivity change while a view is attached runs present() again.
        ifeConnectivityHelper.addListener(this)
    }

    fun attachView(view: FlightTrackerDisplay) {
        this.view = view
        // A detach unregisters the listener, so it is registered again here, once.
        ifeConnectivityHelper.removeListener(this)
        ifeConnectivityHelper.addListener(this)
    }

    fun detachView() {
        this.view = null
        disposable.clear()
        ifeConnectivityHelper.removeListener(this)
    }

    /**
     * combineLatest emits only after both sources have produced a value, and then again on each
     * further value from either source. The work is subscribed on the IO scheduler and the results
     * are delivered on the main thread.
     */
    fun present() {
        disposable += Observables.combineLatest(flightInfoProvider.flightInfo(), networkDao.connected())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = ::handleFlightInfo, onError = ::handleError)
    }

    private fun handleFlightInfo(zippedResponse: Pair<FlightInfo, Boolean>) {
        val flightInfo = zippedResponse.first

        when (flightInfo) {
            is FlightInfo.Current -> showCurrentFlight(flightInfo)
            is FlightInfo.Upcoming -> showUpcomingFlight(flightInfo)
            is FlightInfo.None -> showNoFlight(zippedResponse.second)
        }
    }

    private fun handleError(t: Throwable) {
        LOG.error("Error getting flight data", t)
        // After a stream error, the connectivity flag comes from a one-off ping instead, and the
        // no-flight state is shown with that answer.
        networkDao.ping(object : NetworkDao.PingListener {
            override fun onConnectionReceived(connected: Boolean) {
                showNoFlight(connected)
                flightNumber = ""
            }
        })
    }

    private fun showCurrentFlight(currentFlight: FlightInfo.Current) {
        // Two updates for the same flight number draw the flight once, but they update the
        // progress and the time to arrival both times.
        if (flightNumber != currentFlight.currentFlightInfo.flight.flightNumber) {
            flightNumber = currentFlight.currentFlightInfo.flight.flightNumber
            view?.displayFlight(currentFlight.currentFlightInfo.flight)

        }
        // An unknown progress is shown as a small default value
        view?.displayFlightProgress(if((currentFlight.currentFlightInfo.progress).isNaN()) .045f else currentFlight.currentFlightInfo.progress)
        view?.displayFlightTimeToArrival(currentFlight.currentFlightInfo, timeFormatter.formatMinutesToHM(currentFlight.currentFlightInfo.timeToDestinationInMinutes))
    }

    private fun showUpcomingFlight(upcomingFlight: FlightInfo.Upcoming) {
        flightNumber = ""
        if (appConfiguration.flightTrackerMode == AppConfiguration.FlightTrackerMode.CURRENT_ONLY) {
            view?.hide()
        } else {
            view?.showUpcomingFlight(upcomingFlight.upcomingFlight)
        }
    }

    /**
     * CURRENT_ONLY mode takes precedence over connectivity, so the view is hidden even when
     * connected. Otherwise the off-plane message gets the present month and year, written as the
     * full month name and a four-digit year.
     */
    private fun showNoFlight(connectedToPlane: Boolean) {
        flightNumber = ""

        val time = DateTime.now()

        if (appConfiguration.flightTrackerMode == AppConfiguration.FlightTrackerMode.CURRENT_ONLY) {
            view?.hide()
        } else if (connectedToPlane) {
            view?.showNoCurrentFlightOnPlane()
        } else {
            view?.showNoCurrentFlight(time.toString("MMMM yyyy"))
        }
    }

    override fun onConnectionStatusChanged(status: IFEConnectivityHelper.Status) {
        if (view != null) present()
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(FlightTrackerPresenter::class.java)
    }
}
