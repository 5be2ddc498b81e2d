/*
 * Surface for one bundle child: its image, its text, its click handling and a way to open its
 * detail screen.
 */
package aero.panasonic.companion.view.entertainment.detail

import aero.panasonic.companion.model.media.Media

interface BundleChildView {
    fun setImage(media: Media)

    fun setTitle(title: String)

    fun setDescription(description: String)

    fun setClickListener(clickListener: () -> Unit)

    fun launchDetail(media: Media, categoryId: String?)
}
