/*
 * Last step of the city lookup chain: it drops cities that repeat an ICAO code and passes the rest
 * to the listener.
 */
package aero.panasonic.companion.model.weather

import java.util.ArrayList
import java.util.HashSet

class CityDedupeTask(private val sortTask: CitySortTask) : Runnable {

    override fun run() {
        val listener = sortTask.completeListener.listener
        val list = sortTask.completeListener.cities

        val seen = HashSet<String>()
        val filteredList = ArrayList<City>()
        for (city in list) {
            // HashSet.add returns false for a repeated code, so only the first city per ICAO is
            // kept, and the destination placed at index 0 wins.
            if (seen.add(city.icao)) {
                filteredList.add(city)
            }
        }

        listener(filteredList)
    }

}
