/*
 * Defines what a flight info popup must show. A presenter supplies ready-made strings for the
 * flight number, airports, cities, distance, altitude and arrival time, and can switch a map
 * background on or off.
 */
package aero.panasonic.companion.view.widget.flighttracker

interface FlightInfoPopupDisplay {
    fun displayFlightNumber(number: String)
    fun displayDepartureAndArrivalAirports(departureAirport: String, arrivalAirport: String)
    fun displayDepartureAndArrivalCities(departureCity: String, arrivalCity: String)
    fun displayDistanceToDestination(km: String, miles: String)
    fun displayAltitude(altitude: String)
    fun displayTimeToArrival(timeToDestination: String)
    fun setMapBgVisibility(visible: Boolean)
    fun displayUpcomingFlightEvents()
}
