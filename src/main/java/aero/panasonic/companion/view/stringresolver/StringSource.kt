/*
 * Text that is either a resource id or a literal. Being Serializable, it can travel in bundles and
 * intents.
 */
package aero.panasonic.companion.view.stringresolver

import java.io.Serializable

interface StringSource : Serializable {
    fun <T> accept(visitor: StringSourceVisitor<T>): T
}
