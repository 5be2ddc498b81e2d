/*
 * Info item with a title source, handed to the visitor's matching visit overload whose result
 * accept returns.
 */
package aero.panasonic.companion.view.appinfo

import aero.panasonic.companion.view.stringresolver.StringSource

class VersionNumberInfoItem(val titleSource: StringSource) : InfoItem {
	override fun <T> accept(infoItemVisitor: InfoItemVisitor<out T>): T {
		return infoItemVisitor.visit(this)
	}
}
