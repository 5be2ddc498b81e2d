/*
 * Builds a featured-flight card and the presenter that feeds it. The module creates
 * FeaturedFlightModulePresenter4 from the four dependencies passed in, and it inflates the
 * pacm_featured_flights_4 layout, whose root is a FlightView. FlightView implements the
 * presenter's FlightModuleView callbacks and FeaturedTemplateRecyclerView2.TwoSpanModule. Each
 * show call toggles sections of that one layout: showFlight and showUpcomingFlight fill the route
 * panel, showNoFlight swaps in the add-flight panel, and showDuration, showETA and
 * showConnectivity each reveal their own row. Later calls therefore build on whatever earlier
 * calls left visible.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.model.flight.Flight
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider
import aero.panasonic.companion.model.flight.UpcomingFlight
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.util.RTLUtils
import aero.panasonic.companion.view.config.FeaturedModule
import aero.panasonic.companion.view.featured.template2.FeaturedTemplateRecyclerView2
import aero.panasonic.companion.view.flights.AddFlightActivity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.pacm_featured_flights_4.view.*

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.PeriodFormatterBuilder

class FeaturedFlightModule4(
        satelliteConnectivityProvider: SatelliteConnectivityProvider,
        appConfiguration: AppConfiguration,
        flightInfoProvider: FlightInfoProvider,
        networkDao: NetworkDao
) : FeaturedModule<FeaturedFlightModulePresenter4, FeaturedFlightModulePresenter4.FlightModuleView> {


    override val presenter = FeaturedFlightModulePresenter4(
            satelliteConnectivityProvider,
            appConfiguration,
            flightInfoProvider,
            networkDao
    )

    @SuppressLint("InflateParams")
    override fun createView(context: Context): FeaturedFlightModulePresenter4.FlightModuleView {
        val layoutInflater = LayoutInflater.from(context)
        // Inflating with a null root leaves the view without a parent, so layout_ attributes on
        // the layout's root are not applied, and the lint warning about this is suppressed. The
        // cast requires the layout's root element to be a FlightView; any other root throws
        // ClassCastException.
        return layoutInflater.inflate(R.layout.pacm_featured_flights_4, null) as FlightView
    }

    /**
     * Layout inflation creates this view, so it needs the (Context, AttributeSet) constructor. Its
     * child views are reached through Kotlin synthetic properties generated from the same layout.
     */
    class FlightView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
            FeaturedFlightModulePresenter4.FlightModuleView,
            FeaturedTemplateRecyclerView2.TwoSpanModule {

        override fun showFlight(flight: Flight, hideFlightNumber: Boolean) {

            // Shows the route panel for a current flight and hides the upcoming-flight date and
            // the change button. The duration, ETA and connectivity rows are left as they are, for
            // their own show calls to set.
            findViewById<View>(R.id.displayFlights).visibility = View.VISIBLE
            findViewById<View>(R.id.addFlights).visibility = View.GONE
            dateHolder.visibility = View.GONE
            changeFlight.visibility = View.GONE

            if (hideFlightNumber) {
                flightNumber.visibility = View.GONE
            } else {
                flightNumber.visibility = View.VISIBLE
                flightNumber.text = flight.flightNumber.toUpperCase()
            }

            departureAirportCode.text = flight.departureIata.toUpperCase()
            arrivalAirportCode.text = flight.arrivalIata.toUpperCase()

            // In right-to-left layouts only, the ascent view is turned to -315 degrees;
            // left-to-right rotation is not set here.
            if (RTLUtils.isRtl()){
                ascent.rotation = -315F
            }
        }

        override fun showNoFlight(date: String, onPlane: Boolean) {

            findViewById<View>(R.id.displayFlights).visibility = View.GONE
            currentlyViewing.text = resources.getString(R.string.pacm_currently_viewing_entertainment, date)
            findViewById<View>(R.id.addFlights).visibility = View.VISIBLE

            // When onPlane is true, the add button and its prompt are hidden. Otherwise both are
            // shown, and the button opens AddFlightActivity.
            if (onPlane) {
                addFlightButton.visibility = View.GONE
                enterFlightDetails.visibility = View.GONE
            } else {
                addFlightButton.visibility = View.VISIBLE
                addFlightButton.setOnClickListener {
                    context.startActivity(Intent(context, AddFlightActivity::class.java))
                }
                enterFlightDetails.visibility = View.VISIBLE
            }
        }

        override fun showDuration(minutes: Int) {
            flightDuration.visibility = View.VISIBLE
            flightDuration.text = resources.getString(R.string.pacm_duration, getFormattedDuration(minutes))
        }

        override fun showConnectivity(available: Boolean) {
            connectivityHolder.visibility = View.VISIBLE
            connectivityAvailability.visibility = View.VISIBLE
            // Both states use the same row; only the text and the success or error colour change.
            if (available) {
                connectivityAvailability.setText(R.string.pacm_available)
                connectivityAvailability.setTextColor(ContextCompat.getColor(context, R.color.pacm_success_color))
            } else {
                connectivityAvailability.setText(R.string.pacm_service_unavailable)
                connectivityAvailability.setTextColor(ContextCompat.getColor(context, R.color.pacm_err_color))
            }
        }

        /**
         * Splits the minutes into hours and minutes through a Joda period. Because printZeroAlways
         * keeps a zero hour field, 45 prints 0, the hour suffix, a space, then 45 and the minute
         * suffix. 135 prints 2 hours and 15 minutes.
         */
        private fun getFormattedDuration(minutes: Int): String {
            return Duration.standardMinutes(minutes.toLong()).toPeriod().toString(
                    PeriodFormatterBuilder().printZeroAlways().appendHours().appendSuffix(context.getString(R.string.pacm_flight_h) + " ")
                            .appendMinutes().appendSuffix(context.getString(R.string.pacm_flight_m))
                            .toFormatter())

        }

        override fun showETA(arrivalTime: String) {
            etaHolder.visibility = View.VISIBLE
            estimatedArrival.text = arrivalTime
        }

        override fun showUpcomingFlight(upcomingFlight: UpcomingFlight, hideFlightNumber: Boolean) {

            // Shows the route with its date and the change button. Duration, ETA, connectivity and
            // the add-flight panel are hidden, since only showFlight's follow-up calls reveal
            // them.
            findViewById<View>(R.id.displayFlights).visibility = View.VISIBLE
            dateHolder.visibility = View.VISIBLE
            changeFlight.visibility = View.VISIBLE
            flightDuration.visibility = View.GONE
            findViewById<View>(R.id.addFlights).visibility = View.GONE
            etaHolder.visibility = View.GONE
            connectivityHolder.visibility = View.GONE

            departureAirportCode.text = upcomingFlight.departureIata.toUpperCase()
            arrivalAirportCode.text = upcomingFlight.arrivalIata.toUpperCase()


            if (hideFlightNumber) {
                flightNumber.visibility = View.GONE
            } else {
                flightNumber.visibility = View.VISIBLE
                flightNumber.text = upcomingFlight.flightNumber.toUpperCase()
            }

            // Prints the date as a two-digit day, the full month name and a four-digit year, in
            // the default locale and time zone.
            val dateTime = DateTime(upcomingFlight.date)
            departureDate.text = dateTime.toString("dd MMMM yyyy")


            // Opens the same AddFlightActivity as the add button in showNoFlight.
            changeFlight.setOnClickListener {
                context.startActivity(Intent(context, AddFlightActivity::class.java))
            }

            if (RTLUtils.isRtl()){
                ascent.rotation = -315F
            }
        }

    }
}
