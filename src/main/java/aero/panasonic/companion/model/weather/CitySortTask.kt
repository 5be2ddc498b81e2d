/*
 * Reorders the shared city list so the flight's current destination comes first and the others
 * follow sorted by name, then posts deduplication to the UI executor.
 */
package aero.panasonic.companion.model.weather

class CitySortTask(val completeListener: CityInfoCompleteListener) : Runnable {

    override fun run() {
        var selected: City? = null
        // When several cities match the destination, the last match becomes selected.
        completeListener.cities.forEach { city ->
            if (completeListener.provider.isCurrentDestination(
                    completeListener.flightIcao,
                    city.icao
                )
            ) {
                selected = city
            }
        }
        selected?.let {
            // remove drops only the first equal element, so other copies stay and are sorted with
            // the rest.
            completeListener.cities.remove(it)
        }
        completeListener.cities.let {
            // Lists of zero or one city skip sorting.
            if (it.size > 1) {
                it.sortWith(CityNameComparator())
            }
        }
        selected?.let {
            completeListener.cities.add(0, it)
        }
        // Deduplication and the listener call run on the UI executor.
        completeListener.provider.uiExecutor.execute(CityDedupeTask(this))

    }

}
