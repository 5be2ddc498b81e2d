package aero.panasonic.companion.util

/**
 * @return a drawable id(or -1 if none is to be used) for a given section/item title
 */
interface EmptyIconProvider {
    /**
     * Returns -1 instead of a drawable id when no icon applies.
     */
    fun getIconForTitle(title: String): Int
}
