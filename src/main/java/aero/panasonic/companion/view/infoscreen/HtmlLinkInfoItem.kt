package aero.panasonic.companion.view.infoscreen

import aero.panasonic.companion.view.appinfo.InfoItem
import aero.panasonic.companion.view.appinfo.InfoItemVisitor
import aero.panasonic.companion.view.stringresolver.StringSource

/**
 * An [InfoItem] that defines information to be shown on web page by html
 *
 * @constructor
 *
 * @param titleSource of the resource
 * @param htmlSource of the resource
 * @param zoneName resource file reference
 */
class HtmlLinkInfoItem(
        val titleSource: StringSource,
        val htmlSource: StringSource,
        val zoneName: String) : InfoItem {
    /**
     * Returns the visitor's result for this type. The out projection lets a visitor producing any
     * subtype of T be passed.
     */
    override fun <T> accept(infoItemVisitor: InfoItemVisitor<out T>): T {
        return infoItemVisitor.visit(this)
    }
}
