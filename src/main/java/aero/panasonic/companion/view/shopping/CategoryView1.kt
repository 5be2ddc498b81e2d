/*
 * Tile view that shows a category's title and image by implementing the category presenter's view
 * contract. It looks up its children in onFinishInflate, so setTitle and setImage must not run
 * before that.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.R
import aero.panasonic.companion.model.shopping.CatalogCategory
import aero.panasonic.companion.view.widget.RemoteImageView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Category tile.
 *
 */
class CategoryView1 : FrameLayout, CategoryPresenter.CategoryView {

    private lateinit var title: TextView
    private lateinit var image: RemoteImageView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        title = findViewById<View>(R.id.title) as TextView
        image = findViewById<View>(R.id.image) as RemoteImageView
    }

    override fun setTitle(title: String) {
        this.title.text = title
    }

    override fun setImage(category: CatalogCategory) {
        // The whole category is handed to the remote image view, which builds its own image
        // request from it.
        image.setImageRequest(category)
    }
}
