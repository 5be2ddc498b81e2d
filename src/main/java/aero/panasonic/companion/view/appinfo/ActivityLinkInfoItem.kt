/*
 * Info-screen entry holding a title source and an Activity class; accept dispatches to the
 * visitor's ActivityLinkInfoItem overload.
 */
package aero.panasonic.companion.view.appinfo

import aero.panasonic.companion.view.stringresolver.StringSource

import android.app.Activity

class ActivityLinkInfoItem(
    internal val titleSource: StringSource,
    internal val clazz: Class<out Activity>
) : InfoItem {

    override fun <T> accept(infoItemVisitor: InfoItemVisitor<out T>): T = infoItemVisitor.visit(this)
}
