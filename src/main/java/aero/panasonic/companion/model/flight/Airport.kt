/*
 * Holds an airport's IATA code and name, shown as the name followed by the upper-cased code in
 * parentheses.
 */
package aero.panasonic.companion.model.flight

import java.util.Locale

data class Airport(val iata: String, val airportName: String) {

    override fun toString(): String {
        return "$airportName (${iata.toUpperCase(Locale.ROOT)})"
    }
}
