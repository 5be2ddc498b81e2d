/*
 * Adapts one Media into a list row model whose title and images come from that media. Sameness is
 * decided by mediaUri alone, so the favorite and validity flags never affect it.
 */
package aero.panasonic.companion.view.entertainment

import aero.panasonic.companion.model.media.Image
import aero.panasonic.companion.model.media.Media

class MediaItemViewModel @JvmOverloads constructor(val media: Media, override val isFavorite: Boolean, val isValid: Boolean = true): ItemViewModel() {

    override val title: String = media.title ?: ""

    override val images: List<Image> = media.images

    override fun isSameItem(viewModel: ItemViewModel): Boolean {
        return viewModel is MediaItemViewModel && viewModel.media.mediaUri == media.mediaUri
    }
}
