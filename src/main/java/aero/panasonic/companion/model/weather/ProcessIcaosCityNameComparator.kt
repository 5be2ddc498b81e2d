package aero.panasonic.companion.model.weather

internal class ProcessIcaosCityNameComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        // Casts to City, case-sensitive: "Zurich" sorts before "amsterdam".
        return compareValues((p0 as City).name, (p1 as City).name)
    }
}
