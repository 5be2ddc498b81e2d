/*
 * Holds an upcoming flight's route and date, with a sentinel value whose equality marks "no
 * flight".
 */
package aero.panasonic.companion.model.flight

data class UpcomingFlight(val flightNumber: String, val departureIata: String,
                          val arrivalIata: String, val date: Long) {
    companion object {
        val EMPTY_FLIGHT = UpcomingFlight("", "", "", -1)
    }

    val isEmpty: Boolean
        get() = this == EMPTY_FLIGHT
}
