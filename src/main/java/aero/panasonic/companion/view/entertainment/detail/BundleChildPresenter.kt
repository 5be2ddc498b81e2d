package aero.panasonic.companion.view.entertainment.detail

import aero.panasonic.companion.model.media.Media

class BundleChildPresenter {

    fun present(view: BundleChildView, media: Media, categoryId: String?) {
        view.setImage(media)
        // A null summary or a null title shows as empty text.
        view.setDescription(media.summary ?: "")
        view.setTitle(media.title ?: "")
        view.setClickListener {
            view.launchDetail(media, categoryId)
        }
    }


}
