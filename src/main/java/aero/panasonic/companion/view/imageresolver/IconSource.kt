package aero.panasonic.companion.view.imageresolver

import java.io.Serializable

/**
 * Icon Source is an interface that defines the contract for the sources for an icon.
 */
interface IconSource : Serializable {
    /**
     * Implementations call the visitor overload that matches their own type.
     */
    fun accept(visitor: IconSourceVisitor)
}
