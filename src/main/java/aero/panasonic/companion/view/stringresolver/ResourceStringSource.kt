/*
 * Text given as an Android string resource id, resolved only when visited.
 */
package aero.panasonic.companion.view.stringresolver

import androidx.annotation.StringRes

data class ResourceStringSource(
        @StringRes
        val resId: Int
) : StringSource {
    override fun <T> accept(visitor: StringSourceVisitor<T>): T = visitor.visit(this)
}
