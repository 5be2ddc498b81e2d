/*
 * Android view for one child row of a bundle, implementing BundleChildView. It looks up its child
 * views by id on every call, sizes the image frame from the media and opens the media detail
 * screen when asked.
 */
package aero.panasonic.companion.view.entertainment.detail

import aero.panasonic.companion.R
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.view.widget.AspectRatioFrameLayout
import aero.panasonic.companion.view.widget.RemoteImageView
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

class BundleChildLayout(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    BundleChildView {
    override fun setImage(media: Media) {
        // The frame's aspect ratio is chosen from the media before the image request is made.
        findViewById<AspectRatioFrameLayout>(R.id.imageFrame).setAspectRatioType(AspectRatioFrameLayout.AspectRatioType.getTypeForMedia(media))
        findViewById<RemoteImageView>(R.id.image).setImageRequest(media)
    }

    override fun setTitle(title: String) {
        findViewById<TextView>(R.id.title).text = title
    }

    override fun setDescription(description: String) {
        findViewById<TextView>(R.id.description).text = description
    }

    override fun setClickListener(clickListener: () -> Unit) {
        setOnClickListener { clickListener.invoke() }
    }

    override fun launchDetail(media: Media, categoryId: String?) {
        // categoryId passes through unchanged and may be null.
        context.startActivity(MediaDetailActivity.newIntent(context, media, categoryId, MediaDetailPresenter.Type.NORMAL))
    }


}
