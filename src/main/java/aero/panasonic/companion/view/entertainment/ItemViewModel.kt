/*
 * Base for entertainment list items; two items are equal when isSameItem holds and both have the
 * same favorite flag, so toggling a favorite counts as a change.
 */
package aero.panasonic.companion.view.entertainment

import aero.panasonic.companion.model.media.Image

sealed class ItemViewModel {
    abstract fun isSameItem(viewModel: ItemViewModel): Boolean
    abstract val title: String
    abstract val images: List<Image>
    abstract val isFavorite: Boolean

    override fun equals(other: Any?) =
            (other is ItemViewModel && isSameItem(other) && other.isFavorite == isFavorite)

    override fun hashCode() = 31 * title.hashCode() + isFavorite.hashCode()
}
