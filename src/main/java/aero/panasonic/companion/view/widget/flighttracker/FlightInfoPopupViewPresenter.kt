/*
 * Subscribes to the flight info stream and, for each current-flight emission, converts units and
 * formats numbers before passing strings to the attached display. Every update goes through the
 * nullable view reference, so emissions with no attached view are dropped. Call attachView before
 * present for anything to appear. detachView clears both the view and the subscription, so present
 * can run again after a later attach.
 */
package aero.panasonic.companion.view.widget.flighttracker

import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.model.flight.CurrentFlightInfo
import aero.panasonic.companion.model.flight.FlightInfo
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.view.formatting.TimeFormatter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.text.NumberFormat
import java.util.Locale

import org.slf4j.LoggerFactory

class FlightInfoPopupViewPresenter(
    private val timeFormatter: TimeFormatter,
    private val appConfiguration: AppConfiguration,
    private val flightInfoProvider: FlightInfoProvider
) {

    private var view: FlightInfoPopupDisplay? = null

    /**
     * The US locale fixes the grouping separator to a comma whatever the device locale is, so
     * 12345 formats as "12,345".
     */
    private val numberFormat = NumberFormat.getNumberInstance(Locale.US)

    private val disposable = CompositeDisposable()

    fun attachView(view: FlightInfoPopupDisplay) {
        this.view = view
    }

    fun detachView() {
        view = null
        // clear disposes the current subscriptions but keeps the container usable, unlike dispose,
        // so a later present can add to it again.
        disposable.clear()
    }


    /**
     * Each call adds a new subscription; two calls without a detach in between give two streams
     * updating the same view.
     */
    fun present() {
        disposable.apply {
            // The upstream work runs on the io scheduler and results arrive on the main thread, so
            // the view callbacks change UI on the main thread.
            add(
                flightInfoProvider
                    .flightInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { handleError(it) },
                        onNext = { handleFlightInfo(it) }
                    )
            )
        }
    }

    private fun handleFlightInfo(flightInfo: FlightInfo) {
        // Only the Current case updates the view; any other FlightInfo variant leaves the display
        // as it is.
        when (flightInfo) {
            is FlightInfo.Current -> {
                updateFlightData(flightInfo.currentFlightInfo)

                val flight = flightInfo.currentFlightInfo.flight

                view?.displayFlightNumber(flight.flightNumber)
                view?.displayDepartureAndArrivalAirports(flight.departureIata, flight.arrivalIata)
                view?.displayDepartureAndArrivalCities(flight.departureCity, flight.arrivalCity)
                view?.displayUpcomingFlightEvents()
            }
            else -> {}
        }
    }

    private fun handleError(error: Throwable) {
        // Errors are only logged. After onError the stream has ended, so no more updates arrive
        // until present is called again.
        LOG.error("Error getting flight info", error)
    }

    private fun updateFlightData(flightInfo: CurrentFlightInfo) {
        val altitude = flightInfo.altitude
        val distanceNm = flightInfo.distanceToDestination
        val minutesToDestination = flightInfo.timeToDestinationInMinutes

        // The injected formatter turns the remaining minutes into the arrival-time text.
        view?.let { view -> view.displayTimeToArrival(timeFormatter.formatMinutesToHM(minutesToDestination)) }

        // Nautical miles to statute miles and kilometres, feet to metres
        val distanceMiles = Math.round(distanceNm.toFloat() * 1.15078f)
        // For example, 100 nm gives 100 × 1.852 = 185.2, which rounds to 185 km, and 115.078,
        // which rounds to 115 miles.
        val distanceKm = Math.round(distanceNm.toFloat() * 1.8520f)
        // For example, 35000 ft × 0.3048 = 10668 m.
        val altitudeM = Math.round(altitude.toFloat() * 0.3048f)

        val formattedDistanceKm = numberFormat.format(distanceKm.toLong())
        val formattedDistanceMiles = numberFormat.format(distanceMiles.toLong())

        view?.displayDistanceToDestination(formattedDistanceKm, formattedDistanceMiles)

        // Metres use the rounded figure and feet use the value as received, so the text reads like
        // "10,668 m / 35,000 ft".
        view?.displayAltitude(numberFormat.format(altitudeM) + " m / " +
                numberFormat.format(altitude) + " ft")

        // The map background shows only when the configured tracker style is the map-background
        // style, and this is checked again on each emission.
        view?.setMapBgVisibility(
            appConfiguration.flightTrackerStyle ==
                    AppConfiguration.FlightTrackerStyle.FLIGHT_TRACKER_MAP_BG
        )

    }

    companion object {
        private val LOG = LoggerFactory.getLogger(FlightInfoPopupViewPresenter::class.java)
    }

}
