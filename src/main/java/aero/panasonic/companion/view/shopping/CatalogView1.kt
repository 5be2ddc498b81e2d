/*
 * Tile view that shows a catalog's title and image by implementing the catalog presenter's view
 * contract. It looks up its two child views once inflation finishes, so the presenter's setters
 * must not run before onFinishInflate.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.R
import aero.panasonic.companion.model.shopping.Catalog
import aero.panasonic.companion.view.widget.RemoteImageView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Catalog tile.
 *
 */
class CatalogView1 : FrameLayout, CatalogPresenter.CatalogView {

    private lateinit var title: TextView
    private lateinit var image: RemoteImageView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Both ids must exist in the inflated layout with these exact types, or the cast throws.
        title = findViewById<View>(R.id.title) as TextView
        image = findViewById<View>(R.id.image) as RemoteImageView
    }

    override fun setTitle(title: String) {
        this.title.text = title
    }

    override fun setImage(catalog: Catalog) {
        image.setImageRequest(catalog)
    }

}
