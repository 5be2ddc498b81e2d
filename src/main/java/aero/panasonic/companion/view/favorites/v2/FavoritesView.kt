/*
 * Defines the UI operations FavoritesPresenter calls: category display, the unpaired and
 * too-many-items dialogs, and the sync progress, error and completion states.
 */
package aero.panasonic.companion.view.favorites.v2

import aero.panasonic.companion.view.config.FavoritesConfiguration

interface FavoritesView {
    fun showCategories(categories: List<FavoritesConfiguration.FavoritesCategory>)

    fun showUnpairedDialog()

    fun showSyncing()

    fun showSyncError()

    fun showSyncComplete()

    fun showTooManyItemsDialog(maxItems: Int, clickListener: () -> Unit)

    fun dismissSyncDialogIfNecessary()
}
