/*
 * Drives a flight-info view from a reactive stream of flight info. present() shows loading,
 * subscribes on an IO scheduler and delivers each item on the Android main thread, where it either
 * fills the view with the current flight's details or switches it to a no-flight state. attachView
 * must come before present() for the loading call to reach a view, and detachView drops the view
 * and ends the subscriptions. The remembered flight number stops the number from being redrawn
 * while it stays the same, and errors or a missing flight reset it.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.model.flight.CurrentFlightInfo
import aero.panasonic.companion.model.flight.FlightInfo
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.view.config.Module.Presenter
import aero.panasonic.companion.view.formatting.TimeFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.slf4j.LoggerFactory

class FeaturedFlightModulePresenter2
(
        private val timeFormatter: TimeFormatter,
        private val flightInfoProvider: FlightInfoProvider)
    : Presenter<FeaturedFlightModulePresenter2.FlightInfoView> {

    private var view: FlightInfoView? = null
    private val disposable: CompositeDisposable = CompositeDisposable()
    // Last flight number sent to the view. Empty means none is shown, so the next current flight
    // with a non-empty number is displayed.
    private var flightNumber: String = ""

    companion object {
        private val LOG = LoggerFactory.getLogger(FeaturedFlightModulePresenter2::class.java)
    }

    override fun attachView(v: FlightInfoView) {
        view = v
    }

    override fun detachView() {
        view = null
        // clear() disposes the subscriptions but keeps the container usable, so present() can
        // subscribe again after a later attachView.
        disposable.clear()
    }

    override fun present() {
        view?.showLoading()
        disposable.add(flightInfoProvider
                .flightInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { handleError(it) },
                        onNext = { handleFlightInfo(it) }
                )
        )
    }

    private fun handleFlightInfo(flightInfo: FlightInfo) {
        // Every variant other than Current is shown as no flight data.
        when (flightInfo) {
            is FlightInfo.Current -> onCurrentFlightInfoChange(flightInfo.currentFlightInfo)
            else -> handleNoFlight()
        }
    }

    private fun handleError(t: Throwable) {
        FeaturedFlightModulePresenter2.LOG.error("Error getting flight info", t)
        view?.showNoFlightData()
        // Reset so that a flight shown after a later present() gets its number drawn again.
        flightNumber = ""
    }

    private fun onCurrentFlightInfoChange(flightInfo: CurrentFlightInfo) {
        view?.displayTimeToDestination(timeFormatter.formatMinutesToHM(flightInfo.timeToDestinationInMinutes))
        val flight = flightInfo.flight
        // Example: two updates for "AB123" call displayFlightNumber once, while the airports,
        // cities and remaining time are redrawn on every update.
        if (flight.flightNumber != flightNumber) {
            flightNumber = flight.flightNumber
            view?.displayFlightNumber(flight.flightNumber)
        }
        view?.displayDepartureAndArrivalAirports(flight.departureIata, flight.arrivalIata)
        view?.displayDepartureAndArrivalCities(flight.departureCity, flight.arrivalCity)
        view?.showFlightInfo()
    }

    private fun handleNoFlight() {
        flightNumber = ""
        view?.showNoFlightData()
    }

    interface FlightInfoView {
        fun showLoading()
        fun showFlightInfo()
        fun showNoFlightData()
        fun displayFlightNumber(flightNumber: String)
        fun displayDepartureAndArrivalAirports(departureAirport: String, arrivalAirport: String)
        fun displayDepartureAndArrivalCities(departureCity: String, arrivalCity: String)
        fun displayTimeToDestination(timeToDestination: String)
    }

    override fun toString(): String {
        return "HomeFlightModulePresenter2{}"
    }
}
