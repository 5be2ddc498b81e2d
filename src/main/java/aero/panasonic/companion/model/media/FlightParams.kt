/*
 * Immutable value holding the default route's endpoints, flight number and seat class.
 */
package aero.panasonic.companion.model.media

data class FlightParams(
    val origin: String,
    val destination: String,
    val flightNumber: String,
    val seatClass: String
)
