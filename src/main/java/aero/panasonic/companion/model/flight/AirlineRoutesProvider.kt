/*
 * Declares an asynchronous source of airline route data. One call loads routes, and the queries
 * narrow flight numbers or airports by whichever optional departure, arrival or flight-number
 * filter is passed. Each call reports through a result callback or an error callback.
 */
package aero.panasonic.companion.model.flight

interface AirlineRoutesProvider {

    fun loadRoutes(completeListener: () -> Unit, errorListener: () -> Unit)

    fun requestFlightNumbers(
        departureIata: String?,
        arrivalIata: String?,
        listener: (List<String>) -> Unit,
        errorListener: () -> Unit
    )

    fun requestArrivalAirports(
        departureIata: String?,
        flightNumber: String?,
        listener: (List<Airport>) -> Unit,
        errorListener: () -> Unit
    )

    fun requestDepartureAirports(
        arrivalIata: String?,
        flightNumber: String?,
        listener: (List<Airport>) -> Unit,
        errorListener: () -> Unit
    )
}
