/*
 * Display contract that AppInfoPresenter drives with a resolved title and entries.
 */
package aero.panasonic.companion.view.appinfo

interface AppInfoView {

    fun displayInfoItems(infoItems: List<InfoItem>)

    fun displayTitle(title: String)
}
