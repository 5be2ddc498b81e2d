/*
 * Asynchronously maps a list of input strings to result strings, reporting success or failure
 * through separate callbacks.
 */
package aero.panasonic.companion.model.flight

interface AirportInfoProvider {

    fun request(values: List<String>, listener: (List<String>) -> Unit, errorListener: () -> Unit)
}
