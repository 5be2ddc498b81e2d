/*
 * Immutable value pairing a city name with an icao string.
 */
package aero.panasonic.companion.model.weather

data class City(
    val name: String,
    val icao: String
)
