package aero.panasonic.companion.view.infoscreen

import aero.panasonic.companion.view.appinfo.InfoItem
import aero.panasonic.companion.view.appinfo.InfoItemVisitor
import aero.panasonic.companion.view.stringresolver.StringSource

/**
 * An [InfoItem] that defines information to be shown on web page
 *
 * @constructor
 *
 * @param titleSource of the resource
 * @param urlSource of the resource
 */
class WebViewLinkInfoItem(val titleSource: StringSource, val urlSource: StringSource) : InfoItem {
    /**
     * Returns the visitor's result for this item. Any visitor producing a subtype of T is
     * accepted.
     */
    override fun <T> accept(infoItemVisitor: InfoItemVisitor<out T>): T {
        return infoItemVisitor.visit(this)
    }
}
