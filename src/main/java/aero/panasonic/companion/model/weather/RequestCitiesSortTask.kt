package aero.panasonic.companion.model.weather

internal class RequestCitiesSortTask(
    val callback: RequestCitiesRequestCompleteCallback
) : Runnable {

    override fun run() {
        //Keep the flight's current destination and place it first
        var currentDestinationCity: City? = null
        // If several cities match, the last one wins.
        callback.cities.forEach { city ->
            val isCurrentCity = callback.provider.isCurrentDestination(
                callback.flightIcao,
                city.icao
            )
            if (isCurrentCity) {
                currentDestinationCity = city
            }
        }
        if (currentDestinationCity != null) {
            // remove drops only the first equal occurrence.
            callback.cities.remove(currentDestinationCity)
        }

        //Sort the list of city names alphabetically
        callback.cities.also {
            // Only the remaining cities are sorted; the destination is kept out.
            if (it.size > 1) {
                it.sortWith(RequestCitiesCityNameComparator())
            }
        }

        //Place the current destination first
        if (currentDestinationCity != null) {
            callback.cities.add(0, currentDestinationCity!!)
        }

        // Delivery is handed to the UI executor.
        callback.provider.uiExecutor.execute(RequestCitiesDeliverTask(this))
    }
}
