/*
 * A scrolling popup that shows flight details. It writes strings passed in by the presenter into
 * child TextViews and shows or hides a background image. Each child is looked up by id on every
 * call. It builds only the city-pair text and the distance text itself.
 */
package aero.panasonic.companion.view.widget.flighttracker

import aero.panasonic.companion.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

class FlightInfoPopupView : ScrollView, FlightInfoPopupDisplay {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun displayTimeToArrival(timeToDestination: String) {
        findViewById<TextView>(R.id.timeToDestinationDisplay).text = timeToDestination
    }

    override fun displayFlightNumber(number: String) {
        // Removes leading and trailing characters at or below space, so control characters such as
        // newlines go as well as spaces; for example " AB123\n" becomes "AB123".
        findViewById<TextView>(R.id.flightNumber).text = number.trim { it <= ' ' }
    }

    override fun displayDepartureAndArrivalAirports(departureAirport: String, arrivalAirport: String) {
        findViewById<TextView>(R.id.departureAirportCode).text = departureAirport
        findViewById<TextView>(R.id.arrivalAirportCode).text = arrivalAirport
    }

    override fun displayDepartureAndArrivalCities(departureCity: String, arrivalCity: String) {
        // The two cities go into a string resource as its two format arguments, departure first
        // and then arrival.
        findViewById<TextView>(R.id.cityToCityDisplay).text =
            resources.getString(R.string.pacm_city_to_city_format, departureCity, arrivalCity)
    }

    override fun displayDistanceToDestination(km: String, miles: String) {
        // Only the miles unit comes from resources and "km" is literal, so inputs "1,234" and
        // "767" give "1,234 km / 767 " followed by that resource string.
        val distanceToDestination = "$km km / $miles ${resources.getString(R.string.pacm_miles)}"
        findViewById<TextView>(R.id.distanceToDestination).text = distanceToDestination
    }

    override fun displayAltitude(altitude: String) {
        findViewById<TextView>(R.id.altitudeDisplay).text = altitude
    }

    override fun setMapBgVisibility(visible: Boolean) {
        // GONE, unlike INVISIBLE, takes the image out of layout so it uses no space while hidden.
        findViewById<AppCompatImageView>(R.id.mapBackground).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun displayUpcomingFlightEvents() {
    }

}
