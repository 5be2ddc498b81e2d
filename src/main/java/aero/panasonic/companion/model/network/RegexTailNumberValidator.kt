/*
 * Accepts a tail number only when the configured regex matches the entire string.
 */
package aero.panasonic.companion.model.network

class RegexTailNumberValidator(private val pattern: String) : TailNumberValidator {
    override fun isTailNumberValid(tailNumber: String): Boolean {
        return tailNumber.matches(pattern.toRegex())
    }
}
