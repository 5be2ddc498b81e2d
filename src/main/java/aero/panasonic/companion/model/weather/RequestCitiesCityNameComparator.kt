/*
 * Compares two items by City name with compareValues, casting each argument to City.
 */
package aero.panasonic.companion.model.weather

internal class RequestCitiesCityNameComparator<T> : Comparator<T> {
    override fun compare(c1: T, c2: T): Int {
        return compareValues((c1 as City).name, (c2 as City).name)
    }
}
