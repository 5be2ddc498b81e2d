/*
 * Shows featured modules in a vertical staggered grid whose column count, maximum column width and
 * cell padding are read from theme attributes once, at construction. load builds a ModuleAdapter
 * from the modules and then restores the scroll position, and refresh asks that adapter to rebind
 * its items. The first module spans the full width. Later modules get horizontal offsets from an
 * item decoration and side margins from the adapter, both worked out from their place after that
 * first module.
 */
package aero.panasonic.companion.view.featured.template1

import aero.panasonic.companion.R
import aero.panasonic.companion.view.config.FeaturedModule
import aero.panasonic.companion.view.config.TemplateView
import aero.panasonic.companion.view.featured.ModuleViewHolder
import aero.panasonic.companion.view.widget.RestorePositionRecyclerView
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class FeaturedTemplateRecyclerView1(
    context: Context,
    attrs: AttributeSet
) : RestorePositionRecyclerView(context, attrs), TemplateView {

    private var numColumns: Int = 1
    private var maxColumnWidth: Int = 0

    /**
     * The two fields above are declared before this block, so their default values are set first
     * and are not written over the values init reads.
     */
    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.pacm_HomeTemplate,
            0, 0
        )
        numColumns = array.getInt(R.styleable.pacm_HomeTemplate_numHomeColumns, 1)
        maxColumnWidth = array.getDimensionPixelSize(R.styleable.pacm_HomeTemplate_maxHomeColumnWidth, 0)
        val cellPadding = array.getDimensionPixelSize(R.styleable.pacm_HomeTemplate_homeCellPadding, 0)
        // All three values are read before recycling, since the TypedArray must not be used after
        // recycle.
        array.recycle()
        layoutManager = StaggeredGridLayoutManager(numColumns, StaggeredGridLayoutManager.VERTICAL)
        addItemDecoration(
            object : ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // A view that no longer has an adapter position gives NO_POSITION (-1), so the
                    // check below skips it along with position 0.
                    val position = parent.getChildAdapterPosition(view)
                    if (position > 0) {
                        // Position 0 is the single full-width module - thus ignored
                        val halfPadding = cellPadding / 2
                        if (numColumns == 1) {
                            outRect.set(cellPadding, 0, cellPadding, 0)
                        } else {
                            // Positions are counted from the first item after the full-width one.
                            // With 3 columns, position 4 gives (4 - 1) % 3 = 0, the first column.
                            // That column gets the full padding on its outer edge and half on its
                            // inner edge, so two neighbouring halves add up to one cellPadding
                            // between cells.
                            val column = (position - 1) % numColumns
                            if (column == 0) {
                                outRect.set(cellPadding, 0, halfPadding, 0)
                            } else if (column == (numColumns - 1)) {
                                outRect.set(halfPadding, 0, cellPadding, 0)
                            } else {
                                outRect.set(halfPadding, 0, halfPadding, 0)
                            }
                        }
                    }
                }
            }
        )
    }

    override fun load(modules: Collection<FeaturedModule<*, *>>) {
        adapter = ModuleAdapter(modules, maxColumnWidth, numColumns)
        restorePosition()
    }

    override fun getView(): View = this

    override fun refresh() {
        adapter?.notifyDataSetChanged()
    }

    private class ModuleAdapter(
        moduleCollection: Collection<FeaturedModule<*, *>>,
        private val maxColumnWidth: Int,
        private val numColumns: Int
    ) : RecyclerView.Adapter<ModuleViewHolder<*>>() {

        /**
         * Copied into a list so that onCreateViewHolder can index modules by view type.
         */
        private val modules = ArrayList(moduleCollection)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder<*> {
            val module = modules[viewType]
            val vh = module.createViewHolder(parent.context)
            val layoutParams = StaggeredGridLayoutManager.LayoutParams(
                StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT
            )
            if (viewType == 0) {
                // Position 0 is the single full-width module
                layoutParams.isFullSpan = true
            } else {
                // Center columns if screen width exceeds the maximum column width
                val screenWidth = vh.itemView.resources.displayMetrics.widthPixels
                if (screenWidth > maxColumnWidth) {
                    // With a 1200 px screen, a maximum width of 800 and 2 columns, the margin is
                    // (1200 - 800) / 2 = 200. Odd view types put it on the left and even ones on
                    // the right.
                    val margin = (screenWidth - maxColumnWidth) / numColumns
                    if (viewType % 2 == 1) {
                        layoutParams.setMargins(margin, 0, 0, 0)
                    } else {
                        layoutParams.setMargins(0, 0, margin, 0)
                    }
                }
            }
            vh.itemView.layoutParams = layoutParams
            return vh
        }

        override fun onBindViewHolder(holder: ModuleViewHolder<*>, position: Int) {
            holder.bind()
        }

        override fun onViewRecycled(holder: ModuleViewHolder<*>) {
            super.onViewRecycled(holder)
            // Pairs with bind in onBindViewHolder, so a holder is unbound before it is reused.
            holder.unbind()
        }

        override fun getItemCount(): Int = modules.size

        /**
         * Each position is its own view type, so onCreateViewHolder can use it as an index into
         * modules, and a holder is never shared between two modules.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

    }

}
