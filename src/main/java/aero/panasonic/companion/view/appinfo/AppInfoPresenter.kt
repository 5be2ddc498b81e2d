/*
 * Feeds a fixed title and item list to an optional view: attach stores the view, present resolves
 * the title and then shows the items, and detach clears the view so later present calls do
 * nothing.
 */
package aero.panasonic.companion.view.appinfo

import aero.panasonic.companion.view.stringresolver.StringResolver
import aero.panasonic.companion.view.stringresolver.StringSource

class AppInfoPresenter(
    infoItems: List<InfoItem>,
    private val titleSource: StringSource,
    private val stringResolver: StringResolver
) {

    private val infoItems = infoItems
    private var view: AppInfoView? = null

    fun attach(view: AppInfoView) {
        this.view = view
    }

    fun detach() {
        view = null
    }

    fun present() {
        view?.displayTitle(stringResolver.resolve(titleSource))
        view?.displayInfoItems(infoItems)
    }
}
