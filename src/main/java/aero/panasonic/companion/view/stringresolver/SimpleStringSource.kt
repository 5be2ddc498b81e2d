/*
 * Literal text that resolves to itself, with no resource lookup.
 */
package aero.panasonic.companion.view.stringresolver

data class SimpleStringSource(val string: String) : StringSource {

    override fun <T> accept(visitor: StringSourceVisitor<T>): T = visitor.visit(this)

}
