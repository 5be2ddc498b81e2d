/*
 * Row view for one bag item that implements the presenter's view interface. onFinishInflate looks
 * up the image, title, price and remove children, and the setters write to them or attach click
 * handlers, so presenting before inflation finishes would touch uninitialized lateinit fields.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.R
import aero.panasonic.companion.model.shopping.CatalogItem
import aero.panasonic.companion.view.widget.RemoteImageView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class ShoppingBagItemView1(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), ShoppingBagItemPresenter.ShoppingBagItemView {
    private lateinit var image: RemoteImageView
    private lateinit var title: TextView
    private lateinit var price: TextView
    private lateinit var remove: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each cast throws if the layout holds a different widget type under these ids.
        image = findViewById<View>(R.id.image) as RemoteImageView
        title = findViewById<View>(R.id.title) as TextView
        price = findViewById<View>(R.id.price) as TextView
        remove = findViewById<View>(R.id.remove) as TextView
    }

    override fun setImage(item: CatalogItem) {
        image.setImageRequest(item)
    }

    override fun setTitle(title: String) {
        this.title.text = title
    }

    override fun setPrice(price: String) {
        this.price.text = price
    }

    override fun setRemoveClickListener(clickListener: () -> Unit) {
        // The remove label gets its own listener, separate from the whole-row click set below.
        remove.setOnClickListener { clickListener() }
    }

    override fun setClickListener(clickListener: () -> Unit) {
        // The listener goes on this FrameLayout itself, so taps on the row that no child consumes
        // open the detail.
        setOnClickListener { clickListener() }
    }

    override fun launchItemDetail(item: CatalogItem) {
        // The detail screen is started from this view's own context.
        context.startActivity(ShoppingDetailActivity.newIntent(context, item))
    }
}
