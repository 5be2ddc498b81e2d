/*
 * An info-list entry that carries a title and dispatches itself to a visitor.
 */
package aero.panasonic.companion.view.appinfo

import aero.panasonic.companion.view.stringresolver.StringSource

class LanguageInfoItem(
    val titleSource: StringSource
) : InfoItem {

    /**
     * Double dispatch calls the visitor's overload for LanguageItem entries, not InfoItem.
     */
    override fun <T> accept(infoItemVisitor: InfoItemVisitor<out T>): T =
        infoItemVisitor.visit(this)
}
