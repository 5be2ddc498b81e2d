/*
 * Accepts a tail number when the allowed list is empty, contains it exactly, or the regex pattern
 * matches the whole string.
 */
package aero.panasonic.companion.model.network

class ListTailNumberValidator : TailNumberValidator {
    var tailNumbers: List<String> = listOf()
    /**
     * The default matches only the literal one-character string "*".
     */
    var pattern: String = "\\*"

    constructor()

    constructor(tailNumbers: List<String>) {
        this.tailNumbers = tailNumbers
    }

    constructor(tailNumbers: List<String>, pattern: String) {
        this.pattern = pattern
        this.tailNumbers = tailNumbers
    }

    override fun isTailNumberValid(tailNumber: String): Boolean {
        return tailNumbers.isEmpty() || tailNumber in tailNumbers || Regex(pattern).matches(tailNumber)
    }
}
