/*
 * One visit method per source kind, so each visitor must handle both kinds.
 */
package aero.panasonic.companion.view.stringresolver

interface StringSourceVisitor<out T> {
    fun visit(resourceStringSource: ResourceStringSource): T

    fun visit(simpleStringSource: SimpleStringSource): T
}
