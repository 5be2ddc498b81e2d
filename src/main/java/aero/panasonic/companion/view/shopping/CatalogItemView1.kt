/*
 * Compact catalog item view bound by CatalogItemPresenter: title, image, price, an in-bag badge
 * and an overflow menu. Child views are found in onFinishInflate, so the setters must wait until
 * inflation finishes. Tapping the overflow builds a popup with one add or remove entry, which
 * invokes the presenter's callback.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.R
import aero.panasonic.companion.model.shopping.CatalogItem
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.widget.IconPopupMenu
import aero.panasonic.companion.view.widget.RemoteImageView

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class CatalogItemView1(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), CatalogItemPresenter.CatalogItemView {

    companion object {
        /**
         * Id of the single popup entry, matched again in the menu click listener.
         */
        private const val POPUP_ADD_REMOVE = 1
    }

    private lateinit var title: TextView
    private lateinit var image: RemoteImageView
    private lateinit var price: TextView
    private lateinit var addToCartBadge: ImageView
    private lateinit var overflow: ImageView

    override fun onFinishInflate() {
        super.onFinishInflate()

        title = findViewById(R.id.title)
        image = findViewById(R.id.image)
        price = findViewById(R.id.price)
        // The field name differs from the layout id addedToCartBadge that it binds.
        addToCartBadge = findViewById(R.id.addedToCartBadge)
        overflow = findViewById(R.id.overflow)

        overflow.setImageDrawable(VectorDrawableUtils.createVectorDrawable(context, R.drawable.pacm_ic_overflow, R.color.pacm_black_54))
        addToCartBadge.setImageDrawable(VectorDrawableUtils.createVectorDrawable(context, R.drawable.pacm_ic_favorite_check, ContextThemeWrapper(context, R.style.pacm_FavoriteCorner).theme))
    }

    override fun setTitle(title: String) {
        this.title.text = title
    }

    override fun setImage(item: CatalogItem) {
        image.setImageRequest(item)
    }

    override fun setPrice(price: String) {
        this.price.text = price
    }

    override fun setAddedToCart(addedToCart: Boolean) {
        // GONE takes the badge out of the layout when the item is not in the bag.
        addToCartBadge.visibility = if (addedToCart) View.VISIBLE else View.GONE
    }

    override fun setUpOverflow(addedToCart: Boolean, clickListener: () -> Unit) {
        // setOnClickListener replaces any earlier listener, so each refreshState rebinding takes
        // effect.
        overflow.setOnClickListener {
            val popup = IconPopupMenu(ContextThemeWrapper(context, R.style.pacm_PopupMenuStyle), overflow)
            // addedToCart true gives the remove label; false gives the save for later label.
            val addRemoveItem = popup.menu.add(0, POPUP_ADD_REMOVE, 0, if (addedToCart) R.string.pacm_remove else R.string.pacm_save_for_later)
            addRemoveItem.icon = VectorDrawableUtils.createVectorDrawable(context, R.drawable.pacm_ic_shopping_bag, R.color.pacm_black_26)

            popup.setOnMenuItemClickListener {
                // Only the add/remove id runs the callback and reports the click as consumed.
                if (it.itemId == POPUP_ADD_REMOVE) {
                    clickListener()
                    return@setOnMenuItemClickListener true
                }
                return@setOnMenuItemClickListener false
            }

            popup.show()
        }
    }
}
