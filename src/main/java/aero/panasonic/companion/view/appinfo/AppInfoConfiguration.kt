/*
 * Serializable holder that pairs the list of info entries with a title source, both readable only
 * within this module.
 */
package aero.panasonic.companion.view.appinfo

import aero.panasonic.companion.view.stringresolver.StringSource

import java.io.Serializable

class AppInfoConfiguration(infoItems: List<InfoItem>, titleSource: StringSource) :
    Serializable {

    internal val infoItems: List<InfoItem> = infoItems
    internal val titleSource: StringSource = titleSource
}
