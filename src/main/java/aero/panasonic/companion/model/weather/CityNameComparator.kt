/*
 * Orders cities by name; both arguments are cast to City, so any other element type throws
 * ClassCastException.
 */
package aero.panasonic.companion.model.weather

import java.util.Comparator
import kotlin.comparisons.compareValues

class CityNameComparator<T> : Comparator<T> {

    override fun compare(c1: T, c2: T): Int {
        return compareValues((c1 as City).name, (c2 as City).name)
    }

}
