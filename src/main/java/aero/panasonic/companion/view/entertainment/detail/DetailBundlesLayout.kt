/*
 * Vertical container that inflates its own content and forwards a bundle's media to a
 * ScrollingMediaLayout, wrapping each item in a MediaItemViewModel.
 */
package aero.panasonic.companion.view.entertainment.detail

import aero.panasonic.companion.R
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.view.entertainment.MediaItemViewModel
import aero.panasonic.companion.view.widget.ScrollingMediaLayout
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import io.reactivex.disposables.CompositeDisposable

class DetailBundlesLayout
constructor(context: Context?, attrs: AttributeSet?)
    : LinearLayout(context, attrs) {

    private val bundleHolder: ScrollingMediaLayout

    fun setMedia(media: List<Media>, categoryId: String?, disposable: CompositeDisposable){
        // Each item gets a fixed false second argument, and categoryId and the caller's disposable
        // pass straight through.
        bundleHolder.setMedia(media.map { MediaItemViewModel(it, false)}, categoryId, disposable)
    }

    init {
        inflate(context, R.layout.pacm_entertainment_media_detail_bundles, this)
        // This lookup must come after inflate, because bundleHolder only exists once the layout is
        // inflated.
        bundleHolder = findViewById(R.id.bundleHolder)

    }
}
