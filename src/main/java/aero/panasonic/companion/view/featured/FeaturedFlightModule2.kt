/*
 * Shows the current flight's time to destination, flight number, airport codes and cities in a
 * featured card. The module builds its presenter from a TimeFormatter and a FlightInfoProvider,
 * decides whether to appear from the current-flight flag, and inflates a FlightView for the
 * presenter to fill. FlightView switches between three states (loading, no data and flight info)
 * and finds each child view by id on every call instead of caching it.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.R
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.view.config.FeaturedModule
import aero.panasonic.companion.view.featured.template2.FeaturedTemplateRecyclerView2
import aero.panasonic.companion.view.formatting.TimeFormatter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import io.reactivex.Observable

/**
 * Displays flight information without a link to find flights
 */
class FeaturedFlightModule2(timeFormatter: TimeFormatter,
                            flightInfoProvider: FlightInfoProvider) : FeaturedModule<FeaturedFlightModulePresenter2, FeaturedFlightModulePresenter2.FlightInfoView> {
    override val presenter = FeaturedFlightModulePresenter2(
            timeFormatter,
            flightInfoProvider
    )

    /**
     * Observable.just emits the currentFlight value once and completes, so the answer is fixed at
     * call time and does not update later.
     */
    override fun shouldDisplay(params: FeaturedDisplayParams): Observable<Boolean> {
        return Observable.just(params.currentFlight)
    }

    /**
     * With no cached fields, the display methods work in any order once inflation is done, but
     * each call searches the view tree again.
     */
    class FlightView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), FeaturedFlightModulePresenter2.FlightInfoView, FeaturedTemplateRecyclerView2.TwoSpanModule {
        override fun displayTimeToDestination(timeToDestination: String) {
            findViewById<TextView>(R.id.timeToDestinationDisplay).text = timeToDestination
        }

        override fun displayFlightNumber(flightNumber: String) {
            findViewById<TextView>(R.id.flightNumber).text = flightNumber
        }

        override fun displayDepartureAndArrivalAirports(departureAirport: String, arrivalAirport: String) {
            findViewById<TextView>(R.id.departureAirportCode).text = departureAirport
            findViewById<TextView>(R.id.arrivalAirportCode).text = arrivalAirport
        }

        override fun displayDepartureAndArrivalCities(departureCity: String, arrivalCity: String) {
            // Passes the departure city as the first argument and the arrival city as the second
            // to the pacm_city_to_city_format string.
            findViewById<TextView>(R.id.cityToCityDisplay).text = resources.getString(R.string.pacm_city_to_city_format, departureCity, arrivalCity)
        }

        /**
         * In each of the three state methods exactly one of loading, noFlightData and flightData
         * is visible. flightData is hidden with INVISIBLE rather than GONE, so it keeps its layout
         * space.
         */
        override fun showLoading() {
            findViewById<FrameLayout>(R.id.loading).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.flightData).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.noFlightData).visibility = View.GONE
        }

        override fun showNoFlightData() {
            findViewById<FrameLayout>(R.id.loading).visibility = View.GONE
            findViewById<LinearLayout>(R.id.flightData).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.noFlightData).visibility = View.VISIBLE
        }

        override fun showFlightInfo() {
            findViewById<FrameLayout>(R.id.loading).visibility = View.GONE
            findViewById<LinearLayout>(R.id.flightData).visibility = View.VISIBLE
            findViewById<TextView>(R.id.noFlightData).visibility = View.GONE
        }
    }

    /**
     * The cast requires the layout root to be this FlightView; otherwise it throws
     * ClassCastException.
     */
    @SuppressLint("InflateParams")
    override fun createView(context: Context): FeaturedFlightModulePresenter2.FlightInfoView {
        return LayoutInflater.from(context).inflate(R.layout.pacm_featured_flights_2, null) as FlightView
    }

    override fun toString(): String {
        return "HomeFlightModule2{}"
    }
}
