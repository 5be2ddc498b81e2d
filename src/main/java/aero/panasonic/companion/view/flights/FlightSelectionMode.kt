package aero.panasonic.companion.view.flights

/**
 * Determine whether or not the user is in the process of adding or making changes to the flight.
 */
enum class FlightSelectionMode {
    /**
     * Passed to AddFlightView.setTitle to pick the screen title.
     */
    ADD_FLIGHT,
    CHANGE_FLIGHT
}
