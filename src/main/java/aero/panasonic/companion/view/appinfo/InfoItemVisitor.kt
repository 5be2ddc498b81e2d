/*
 * Visitor over eight info entry kinds, one overload each, returning a result type the caller
 * chooses. An entry picks its overload by calling visit(this) from accept, so a new entry kind
 * needs a new overload here, and every implementing visitor must then provide it.
 */
package aero.panasonic.companion.view.appinfo

import aero.panasonic.companion.view.infoscreen.HtmlLinkInfoItem
import aero.panasonic.companion.view.infoscreen.WebViewLinkInfoItem

interface InfoItemVisitor<T> {

    fun visit(activityLinkInfoItem: ActivityLinkInfoItem): T

    fun visit(browserLaunchInfoItem: BrowserLaunchInfoItem): T

    fun visit(languageInfoItem: LanguageInfoItem): T

    fun visit(myAccountInfoItem: MyAccountInfoItem): T

    fun visit(parentalControlsInfoItem: ParentalControlsInfoItem): T

    fun visit(versionNumberSettingsItem: VersionNumberInfoItem): T

    fun visit(htmlLink: HtmlLinkInfoItem): T

    fun visit(webViewInfoLink: WebViewLinkInfoItem): T
}
