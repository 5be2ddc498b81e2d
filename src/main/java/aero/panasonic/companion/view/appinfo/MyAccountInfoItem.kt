/*
 * Info item that carries whether the loyalty number is hidden; accept dispatches it to the
 * visitor's matching overload.
 */
package aero.panasonic.companion.view.appinfo

class MyAccountInfoItem(internal val hideLoyaltyNumber: Boolean = false): InfoItem {
	override fun <T> accept(infoItemVisitor: InfoItemVisitor<out T>): T {
		return infoItemVisitor.visit(this)
	}
}
