/*
 * Declares the callbacks of a flight tracker view: showing the current flight, its time to arrival
 * and progress, the no-current-flight and upcoming-flight states, and hiding.
 */
package aero.panasonic.companion.view.widget.flighttracker

import aero.panasonic.companion.model.flight.CurrentFlightInfo
import aero.panasonic.companion.model.flight.Flight
import aero.panasonic.companion.model.flight.UpcomingFlight

interface FlightTrackerDisplay {
    fun displayFlight(currentFlight: Flight)
    fun displayFlightTimeToArrival(flightInfo: CurrentFlightInfo, timeToArrival: String)
    fun displayFlightProgress(percentComplete: Float)
    fun showNoCurrentFlight(date: String)
    fun showUpcomingFlight(upcomingFlight: UpcomingFlight)
    fun hide()
    fun showNoCurrentFlightOnPlane()
}
