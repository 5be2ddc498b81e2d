/*
 * Header view that shows the bag's item count; the label is looked up after inflation, so
 * setItemCount must come after onFinishInflate.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.R
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class ShoppingBagHeaderView1(
  context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), ShoppingBagHeaderPresenter.ShoppingBagHeaderView {
  private lateinit var itemCount: TextView

  override fun onFinishInflate() {
    super.onFinishInflate()
    itemCount = findViewById<TextView>(R.id.itemCount)
  }

  override fun setItemCount(count: Int) {
    // count both picks the plural form and fills its format argument.
    itemCount.text = resources.getQuantityString(R.plurals.pacm_items, count, count)
  }
}
