package aero.panasonic.companion.model.weather

/**
 * Runnable to sort the city list. We retrieve the current destination city name and remove it from
 * the list, sort the list, then add the current destination back. This moves the current
 * destination city to the top of the list regardless of its actual sort order.
 */
internal class ProcessWeatherListSortRunnable(
    val completeListener: ProcessWeatherListRequestCompleteListener
) : Runnable {
    override fun run() {
        var currentDest: City? = null
        // The scan does not stop early, so if several cities match, the last one becomes
        // currentDest.
        for (city in completeListener.cities) {
            if (completeListener.callback.provider.isCurrentDestination(completeListener.callback.flightIcao, city.icao)) {
                currentDest = city
            }
        }

        currentDest?.let {
            // Removes only the first element equal to it.
            completeListener.cities.remove(it)
        }

        // A list of zero or one entry is already in order.
        if (completeListener.cities.size > 1) {
            completeListener.cities.sortWith(ProcessWeatherListCityComparator())
        }

        currentDest?.let {
            // Re-inserting at index 0 puts the destination first whatever its name.
            completeListener.cities.add(0, it)
        }

        completeListener.callback.provider.uiExecutor.execute(ProcessWeatherListUiRunnable(this))
    }

}
