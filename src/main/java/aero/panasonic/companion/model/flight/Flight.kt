/*
 * Immutable record of one flight's route, codes, departure time and covered distance, plus a
 * display label built once from the city names.
 */
package aero.panasonic.companion.model.flight

data class Flight(val flightNumber: String,

                  val departureIata: String,
                  val arrivalIata: String,

                  val departureCity: String,

                  val arrivalCity: String,

                  val departureDateTime: String,

                  val departureIcao: String,
                  val arrivalIcao: String,

                  val distanceCovered: Int) {

    /**
     * Set in init from the city fields, so "Paris" and "Rome" give "Paris to Rome"; as a body
     * property it is outside equals and hashCode.
     */
    val flightDetail: String

    init {
        flightDetail = "$departureCity to $arrivalCity"
    }
}
