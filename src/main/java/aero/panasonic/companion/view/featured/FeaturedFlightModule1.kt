/*
 * Shows a featured flight card that either displays one saved flight or offers a way to add
 * flights. The module holds a presenter built from a FlightDao, and createView inflates a
 * FlightView that the presenter drives through the FlightModuleView callbacks. FlightView looks up
 * its child views once in onFinishInflate and then switches between the flight-details section and
 * the add-flights section, setting the click listener of whichever section it reveals.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.R
import aero.panasonic.companion.model.flight.Flight
import aero.panasonic.companion.model.flight.FlightDao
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
import android.widget.TextView
import android.widget.Toast

/**
 * Each module instance builds its own presenter from the given FlightDao, and presenter always
 * returns that same instance.
 */
class FeaturedFlightModule1(flightDao: FlightDao) : FeaturedModule<FeaturedFlightModulePresenter1, FeaturedFlightModulePresenter1.FlightModuleView> {
    override val presenter: FeaturedFlightModulePresenter1 = FeaturedFlightModulePresenter1(flightDao)

    /**
     * Must come from layout inflation, because its child views are only bound in onFinishInflate.
     */
    class FlightView(context: Context,
                     attrs: AttributeSet) : FrameLayout(context, attrs), FeaturedFlightModulePresenter1.FlightModuleView, FeaturedTemplateRecyclerView2.TwoSpanModule {

        // Assigned in onFinishInflate; calling showFlight or showAddFlights before that throws
        // UninitializedPropertyAccessException.
        private lateinit var flightNumber: TextView
        private lateinit var flightFromAbr: TextView
        private lateinit var flightToAbr: TextView
        private lateinit var flightDetail: TextView
        private lateinit var flightDate: TextView
        private lateinit var flightDistance: TextView
        private lateinit var flightDuration: TextView

        private lateinit var addFlight: View
        private lateinit var displayFlights: View
        private lateinit var addFlights: View
        private lateinit var myFlights: View

        override fun onFinishInflate() {
            super.onFinishInflate()
            addFlight = findViewById(R.id.addFlightButton)

            displayFlights = findViewById(R.id.displayFlights)

            addFlights  = findViewById(R.id.addFlights)
            myFlights  = findViewById(R.id.myFlights)

            flightNumber  = findViewById(R.id.flightNumber)
            flightFromAbr  = findViewById(R.id.departureAirportCode)
            flightToAbr  = findViewById(R.id.arrivalAirportCode)
            flightDetail  = findViewById(R.id.flightDetail)
            flightDate = findViewById(R.id.flightDate)
            flightDistance = findViewById(R.id.flightDistance)
            flightDuration = findViewById(R.id.flightDuration)
        }

        // Copies flight fields into the text views as they are, so the date shows the raw
        // departureDateTime string. Each call replaces the previous My Flights listener rather
        // than adding another.
        override fun showFlight(flight: Flight) {
            addFlights.visibility = View.GONE
            displayFlights.visibility = View.VISIBLE
            myFlights.setOnClickListener {
                Toast.makeText(it.context, "My Flights", Toast.LENGTH_SHORT).show()
            }

            flightNumber.text = flight.flightNumber
            flightFromAbr.text = flight.departureIata
            flightToAbr.text = flight.arrivalIata
            flightDetail.text = flight.flightDetail
            flightDate.text = flight.departureDateTime
        }

        // The button listener is set again on each call, replacing any earlier one, and starts
        // AddFlightActivity from this view's context.
        override fun showAddFlights() {
            addFlights.visibility = View.VISIBLE
            displayFlights.visibility = View.GONE

            addFlight.setOnClickListener {
                context.startActivity(Intent(context, AddFlightActivity::class.java))
            }
        }
    }

    /**
     * Inflating with a null parent gives the root no layout params from a container, which is the
     * lint warning suppressed here. The cast throws ClassCastException if the layout root is not a
     * FlightView.
     */
    @SuppressLint("InflateParams")
    override fun createView(context: Context): FeaturedFlightModulePresenter1.FlightModuleView {
        return LayoutInflater.from(context).inflate(R.layout.pacm_featured_flights_1, null) as FlightView
    }

    override fun toString(): String {
        return "HomeFlightModule1{}"
    }
}
