/*
 * Moves the flight's current destination to the front of the shared city list, sorts the remaining
 * cities by name and hands off to NestedCityDedupeTask on the UI executor.
 */
package aero.panasonic.companion.model.weather

class NestedCitySortTask(val completeListener: NestedCityInfoCompleteListener) : Runnable {

    override fun run() {
        var selected: City? = null
        // If more than one city matches the destination, the last one checked is kept as selected.
        completeListener.cities.forEach { city ->
            if (completeListener.callback.provider.isCurrentDestination(
                    completeListener.callback.flightIcao,
                    city.icao
                )
            ) {
                selected = city
            }
        }
        selected?.let {
            // Only the first equal element is removed, so duplicates of the destination stay in
            // the sorted part.
            completeListener.cities.remove(it)
        }
        completeListener.cities.let {
            // Sorting is skipped for zero or one city.
            if (it.size > 1) {
                it.sortWith(NestedCityNameComparator())
            }
        }
        selected?.let {
            // Reinserting after the sort keeps the destination at index 0 regardless of its name.
            completeListener.cities.add(0, it)
        }
        // Deduplication and delivery to the listener happen on the UI executor.
        completeListener.callback.provider.uiExecutor.execute(NestedCityDedupeTask(this))

    }

}
