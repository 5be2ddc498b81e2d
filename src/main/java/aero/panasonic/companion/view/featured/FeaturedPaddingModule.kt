/*
 * Module that inserts a blank spacer of fixed height into a featured layout. Its presenter does
 * nothing, and its view is marked as a FullSpanModule for FeaturedTemplateRecyclerView2.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.R
import aero.panasonic.companion.view.config.FeaturedModule
import aero.panasonic.companion.view.featured.template2.FeaturedTemplateRecyclerView2
import android.content.Context
import android.view.View

class FeaturedPaddingModule : FeaturedModule<FeaturedPaddingPresenter, FeaturedPaddingPresenter.FeaturedPaddingView> {
    override val presenter: FeaturedPaddingPresenter = FeaturedPaddingPresenter()

    override fun createView(context: Context): PaddingView = PaddingView(context)

    override fun toString(): String = "PaddingHomeModule{}"

    class PaddingView(context: Context) : View(context), FeaturedPaddingPresenter.FeaturedPaddingView, FeaturedTemplateRecyclerView2.FullSpanModule {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Width follows the parent's spec, but height is forced to exactly the
            // pacm_entertainment_item_cell_half dimension, whatever the parent offers.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(resources.getDimensionPixelOffset(R.dimen.pacm_entertainment_item_cell_half), View.MeasureSpec.EXACTLY))
        }
    }
}
