/*
 * Looks up a city name for an IATA code and returns it synchronously as a string.
 */
package aero.panasonic.companion.model.flight

interface CityNameProvider {

    fun getCityName(iata: String): String
}
