package aero.panasonic.companion.model.weather

import java.util.Comparator

/**
 * Comparator for sorting city list by name.
 */
internal class ProcessIcaosCityComparator : Comparator<City> {
    override fun compare(city1: City, city2: City): Int {
        // String.compareTo is case-sensitive, so "Zurich" sorts before "amsterdam".
        return city1.name.compareTo(city2.name)
    }
}
