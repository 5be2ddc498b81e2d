/*
 * Position snapshot for an optional flight, turning distances flown and remaining into a progress
 * fraction.
 */
package aero.panasonic.companion.model.flight

data class FlightData(val flight: Flight?,

                      private val distanceToOrigin: Int,
                      val distanceToDestination: Int,

                      val timeToDestinationInMinutes: Int,

                      val altitude: Int,

                      val estimatedArrivalTime: String) {

    val progress: Float
        get() {
            // Flown over total distance: 300 flown and 900 remaining give 300/1200 = 0.25; both
            // zero gives NaN from float division.
            return distanceToOrigin.toFloat() / (distanceToOrigin + distanceToDestination)
        }
}
