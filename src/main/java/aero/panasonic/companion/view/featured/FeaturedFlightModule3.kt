/*
 * Shows a featured flight card: the module creates its presenter from four injected providers and
 * inflates a layout whose root must be a FlightView. The presenter drives that view through the
 * FlightModuleView methods, and each method switches which layout sections are visible. The card
 * is either the flight panel (displayFlights) or the add-flight prompt (addFlights).
 * showUpcomingFlight hides the duration, ETA and connectivity rows, so a later showDuration,
 * showETA or showConnectivity call reveals them again. showFlight leaves those rows as they were.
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
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.PeriodFormatterBuilder

class FeaturedFlightModule3(
    satelliteConnectivityProvider: SatelliteConnectivityProvider,
    appConfiguration: AppConfiguration,
    flightInfoProvider: FlightInfoProvider,
    networkDao: NetworkDao
) : FeaturedModule<FeaturedFlightModulePresenter3, FeaturedFlightModulePresenter3.FlightModuleView> {

    /**
     * Built eagerly when the module is constructed, with the four dependencies passed through in
     * the same order.
     */
    override val presenter: FeaturedFlightModulePresenter3 = FeaturedFlightModulePresenter3(
        satelliteConnectivityProvider,
        appConfiguration,
        flightInfoProvider,
        networkDao
    )

    /**
     * The parent is null, so the root's XML layout params are not applied until the caller adds
     * the view. The cast throws ClassCastException if the layout root is not a FlightView.
     */
    @SuppressLint("InflateParams")
    override fun createView(context: Context): FeaturedFlightModulePresenter3.FlightModuleView =
        LayoutInflater.from(context).inflate(R.layout.pacm_featured_flights_3, null) as FlightView

    /**
     * The (Context, AttributeSet) constructor is the one the layout inflater calls when it creates
     * this view from XML.
     */
    class FlightView constructor(
        context: Context,
        attrs: AttributeSet
    ) : FrameLayout(context, attrs), FeaturedFlightModulePresenter3.FlightModuleView,
        FeaturedTemplateRecyclerView2.TwoSpanModule {

        /**
         * Hides the date row and the change-flight link, because showUpcomingFlight may have made
         * them visible in this same view.
         */
        override fun showFlight(flight: Flight, hideFlightNumber: Boolean) {
            findViewById<View>(R.id.displayFlights).visibility = View.VISIBLE
            findViewById<View>(R.id.addFlights).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.dateHolder).visibility = View.GONE
            findViewById<TextView>(R.id.changeFlight).visibility = View.GONE
            // The flightNumber view is only ever hidden here. The else branch sets its text
            // without touching visibility, so it stays as the previous call left it.
            if (hideFlightNumber) {
                findViewById<TextView>(R.id.flightNumber).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.flightNumber).text = flight.flightNumber
            }
            // Kotlin's toUpperCase() without arguments uses the device's default locale.
            findViewById<TextView>(R.id.departureAirportCode).text =
                flight.departureIata.toUpperCase()
            findViewById<TextView>(R.id.arrivalAirportCode).text =
                flight.arrivalIata.toUpperCase()
            // Adjust the ascent icon for right-to-left layouts
            if (RTLUtils.isRtl()) {
                // Sets an absolute rotation, so repeated calls do not accumulate.
                findViewById<AppCompatImageView>(R.id.ascent).rotation = -315f
            }
        }

        /**
         * The date string is substituted into the localized "currently viewing" format. Only the
         * add-flight prompt section is shown.
         */
        override fun showNoFlight(date: String, onPlane: Boolean) {
            findViewById<View>(R.id.displayFlights).visibility = View.GONE
            findViewById<TextView>(R.id.currentlyViewing).text =
                resources.getString(R.string.pacm_currently_viewing_entertainment, date)
            findViewById<View>(R.id.addFlights).visibility = View.VISIBLE
            // On the plane, both the add button and the enter-details hint are hidden. Otherwise
            // both are shown, and the button opens AddFlightActivity.
            if (onPlane) {
                findViewById<TextView>(R.id.addFlightButton).visibility = View.GONE
                findViewById<TextView>(R.id.enterFlightDetails).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.addFlightButton).visibility = View.VISIBLE
                // Setting a listener replaces any earlier one, so repeated calls do not stack
                // handlers.
                findViewById<TextView>(R.id.addFlightButton).setOnClickListener {
                    context.startActivity(Intent(context, AddFlightActivity::class.java))
                }
                findViewById<TextView>(R.id.enterFlightDetails).visibility = View.VISIBLE
            }
        }

        /**
         * Wraps the formatted hours and minutes in the localized duration string, and makes the
         * row visible in case showUpcomingFlight hid it.
         */
        override fun showDuration(minutes: Int) {
            val durationText =
                resources.getString(R.string.pacm_duration, getFormattedDuration(minutes))
            findViewById<TextView>(R.id.flightDuration).visibility = View.VISIBLE
            findViewById<TextView>(R.id.flightDuration).text = durationText
        }

        /**
         * The holder is shown in both cases. Only the label text and colour depend on
         * availability.
         */
        override fun showConnectivity(available: Boolean) {
            findViewById<RelativeLayout>(R.id.connectivityHolder).visibility = View.VISIBLE
            if (available) {
                findViewById<TextView>(R.id.connectivityAvailability).setText(R.string.pacm_available)
                findViewById<TextView>(R.id.connectivityAvailability).setTextColor(
                    ContextCompat.getColor(context, R.color.pacm_success_color)
                )
            } else {
                findViewById<TextView>(R.id.connectivityAvailability).setText(R.string.pacm_service_unavailable)
                findViewById<TextView>(R.id.connectivityAvailability).setTextColor(
                    ContextCompat.getColor(context, R.color.pacm_err_color)
                )
            }
        }

        /**
         * Duration.toPeriod() puts the whole length into hours and minutes and never rolls over
         * into days. For example, 135 minutes prints as 2, the hour suffix, a space, 15 and the
         * minute suffix, and 1500 minutes gives 25 hours and 0 minutes. printZeroAlways makes 45
         * minutes print a 0-hour field rather than dropping it.
         */
        private fun getFormattedDuration(minutes: Int) = Duration.standardMinutes(minutes.toLong())
            .toPeriod()
            .toString(
                PeriodFormatterBuilder()
                    .printZeroAlways()
                    .appendHours()
                    .appendSuffix(context.getString(R.string.pacm_flight_h) + " ")
                    .appendMinutes()
                    .appendSuffix(context.getString(R.string.pacm_flight_m))
                    .toFormatter()
            )

        /**
         * The arrival time is displayed exactly as passed in. No formatting happens in this view.
         */
        override fun showETA(arrivalTime: String) {
            findViewById<RelativeLayout>(R.id.etaHolder).visibility = View.VISIBLE
            findViewById<TextView>(R.id.estimatedArrival).text =
                arrivalTime
        }

        /**
         * Shows the flight panel in its upcoming form: the date row and change-flight link are
         * visible, and the in-flight rows (duration, ETA, connectivity) are hidden.
         */
        override fun showUpcomingFlight(upcomingFlight: UpcomingFlight, hideFlightNumber: Boolean) {
            findViewById<View>(R.id.displayFlights).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.dateHolder).visibility = View.VISIBLE
            findViewById<TextView>(R.id.changeFlight).visibility = View.VISIBLE
            findViewById<TextView>(R.id.flightDuration).visibility = View.GONE
            findViewById<View>(R.id.addFlights).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.etaHolder).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.connectivityHolder).visibility = View.GONE
            findViewById<TextView>(R.id.departureAirportCode).text =
                upcomingFlight.departureIata.toUpperCase()
            findViewById<TextView>(R.id.arrivalAirportCode).text =
                upcomingFlight.arrivalIata.toUpperCase()
            // Unlike showFlight, this method restores visibility in the else branch, so a number
            // hidden by an earlier call reappears.
            if (hideFlightNumber) {
                findViewById<TextView>(R.id.flightNumber).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.flightNumber).visibility = View.VISIBLE
                findViewById<TextView>(R.id.flightNumber).text =
                    upcomingFlight.flightNumber.toUpperCase()
            }
            // Joda's DateTime(Object) converts the value with its registered converters in the
            // default time zone. It throws IllegalArgumentException for a type it cannot convert.
            // The pattern prints a two-digit day, the full month name in the default locale and a
            // four-digit year.
            val time = DateTime(upcomingFlight.date)
            findViewById<TextView>(R.id.departureDate).text = time.toString("dd MMMM yyyy")
            // Opens the same AddFlightActivity as the add-flight button in showNoFlight.
            findViewById<TextView>(R.id.changeFlight).setOnClickListener {
                context.startActivity(Intent(context, AddFlightActivity::class.java))
            }
            // Adjust the ascent icon for right-to-left layouts
            if (RTLUtils.isRtl()) {
                findViewById<AppCompatImageView>(R.id.ascent).rotation = -315f
            }
        }
    }

}
