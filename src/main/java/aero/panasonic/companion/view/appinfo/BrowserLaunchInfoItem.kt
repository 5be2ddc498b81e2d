/*
 * Info entry carrying separate string sources for its title and a URL, exposed through getters;
 * accept routes to the visitor's BrowserLaunchInfoItem overload.
 */
package aero.panasonic.companion.view.appinfo

import aero.panasonic.companion.view.stringresolver.StringSource

class BrowserLaunchInfoItem(private val titleSource: StringSource, private val urlSource: StringSource) : InfoItem {

    fun getTitleSource(): StringSource {
        return titleSource
    }

    fun getUrlSource(): StringSource {
        return urlSource
    }

    override fun <T> accept(infoItemVisitor: InfoItemVisitor<out T>): T {
        return infoItemVisitor.visit(this)
    }
}
