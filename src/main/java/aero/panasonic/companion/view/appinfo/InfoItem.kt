/*
 * Serializable info entry that returns whatever result its matching visitor overload produces.
 */
package aero.panasonic.companion.view.appinfo

import java.io.Serializable

interface InfoItem : Serializable {

    fun <T> accept(infoItemVisitor: InfoItemVisitor<out T>): T
}
