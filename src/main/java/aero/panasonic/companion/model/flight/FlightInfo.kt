/*
 * Closed set of flight states: no flight, a current flight, or an upcoming one.
 */
package aero.panasonic.companion.model.flight

sealed class FlightInfo {

    class None : FlightInfo()

    class Current(val currentFlightInfo: CurrentFlightInfo) : FlightInfo()

    class Upcoming(val upcomingFlight: UpcomingFlight) : FlightInfo()
}
