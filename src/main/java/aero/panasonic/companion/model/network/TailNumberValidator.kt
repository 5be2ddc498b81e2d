/*
 * Judges whether a non-null tail number string is acceptable.
 */
package aero.panasonic.companion.model.network

interface TailNumberValidator {
    fun isTailNumberValid(tailNumber: String): Boolean
}
