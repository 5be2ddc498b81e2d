/*
 * Callbacks that IncludedTitlesPresenter uses to show loading and then the loaded titles.
 */
package aero.panasonic.companion.view.entertainment.detail

import aero.panasonic.companion.model.media.Media

interface IncludedTitlesView {
    fun showIncludedTitles(media: List<Media>, categoryId: String?)

    fun showLoading()
}
