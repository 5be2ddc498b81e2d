/*
 * Finishes the nested lookup chain by keeping the first city for each ICAO code and delivering the
 * list through the callback's listener.
 */
package aero.panasonic.companion.model.weather

import java.util.ArrayList
import java.util.HashSet

class NestedCityDedupeTask(private val sortTask: NestedCitySortTask) : Runnable {

    override fun run() {
        val listener = sortTask.completeListener.callback.listener
        val list = sortTask.completeListener.cities

        val seen = HashSet<String>()
        val filteredList = ArrayList<City>()
        for (city in list) {
            // Since the sort moved the destination to index 0, that copy is the one kept for its
            // ICAO.
            if (seen.add(city.icao)) {
                filteredList.add(city)
            }
        }

        listener(filteredList)
    }

}
