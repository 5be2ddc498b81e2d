/*
 * Wraps a category for display; title and images are read once at construction, it is never a
 * favorite, and two items match when both are categories with equal ids.
 */
package aero.panasonic.companion.view.entertainment

import aero.panasonic.companion.model.media.GenericCategory
import aero.panasonic.companion.model.media.Image

class CategoryItemViewModel(val category: GenericCategory) : ItemViewModel() {
    override val title: String = category.getTitle()
    override val images: List<Image> = category.images
    override val isFavorite: Boolean = false

    override fun isSameItem(viewModel: ItemViewModel): Boolean =
            viewModel is CategoryItemViewModel && viewModel.category.getId() == category.getId()
}
