/*
 * Defines what a screen for adding or changing a flight must offer its presenter. The screen
 * switches between loading and content, and fills in the date, the two airports and the flight
 * number, each paired with a callback that clears it. Dropdowns and a date dialog send the user's
 * choice back through listeners. The screen also reports whether the flight is valid, an error, or
 * a successful lookup.
 */
package aero.panasonic.companion.view.flights

import aero.panasonic.companion.model.flight.Airport
import org.joda.time.DateTime

interface AddFlightView {

    fun showLoading()

    fun showContent()

    fun setTitle(mode: FlightSelectionMode)

    fun setDate(date: DateTime)

    fun setDateClickListener(listener: () -> Unit)

    /**
     * Each field setter gets its own clear callback, so clearing one field never touches the
     * others.
     */
    fun setDepartureAirport(airport: Airport, clearListener: () -> Unit)

    fun setArrivalAirport(airport: Airport, clearListener: () -> Unit)

    fun setFlightNumber(flightNumber: String, clearListener: () -> Unit)

    fun setValidFlight(valid: Boolean)

    fun clearAllFields()

    fun showFlightNumberDropdown(flightNumbers: List<String>, listener: (String) -> Unit)

    fun setFlightNumberFocusListener(listener: () -> Unit)

    fun showDepartureDropdown(airports: List<Airport>, listener: (Airport) -> Unit)

    fun setDepartureFocusListener(listener: () -> Unit)

    fun showArrivalDropdown(airports: List<Airport>, listener: (Airport) -> Unit)

    fun setArrivalFocusListener(listener: () -> Unit)

    fun showDateSelectionDialog(listener: (DateTime) -> Unit)

    fun showError()

    fun showSuccessFlightLookup()
}
