package aero.panasonic.companion.model.flight

data class CurrentFlightInfo(
    val flight: Flight,
    private val distanceToOrigin: Int,
    val distanceToDestination: Int,
    val timeToDestinationInMinutes: Int,
    val altitude: Int,
    val estimatedArrivalTime: String,
    val distanceCoveredPercentage: Int
) {
    // Falls back to the reported percentage, as a fraction, when the distances are not usable
    val progress: Float = if (distanceToOrigin < 0 || distanceToDestination <= 0) {
        if (distanceCoveredPercentage > 0) distanceCoveredPercentage / 100f else 0f
    } else {
        // Origin is non-negative and destination positive here, so the total is never zero; 300
        // flown and 900 left gives 0.25.
        val total = distanceToOrigin + distanceToDestination
        distanceToOrigin.toFloat() / total
    }

}
