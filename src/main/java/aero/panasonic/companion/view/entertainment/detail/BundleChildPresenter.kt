package aero.panasonic.companion.view.entertainment.detail

import aero.panasonic.companion.model.media.Media

class BundleChildPresenter {

    fun present(view: BundleChildView, media: Media, categoryId: String?) {
        view.setImage(media)
        // Description is set only for a non-null summary; a null title shows as empty text.
        media.summary?.let { view.setDescription(it) }
        view.setTitle(media.title ?: "")
        view.setClickListener {
            view.launchDetail(media, categoryId)
        }
    }


}
