package aero.panasonic.companion.view.featured.template2

import aero.panasonic.companion.R
import aero.panasonic.companion.view.config.FeaturedModule
import aero.panasonic.companion.view.config.TemplateView
import aero.panasonic.companion.view.featured.ModuleViewHolder
import aero.panasonic.companion.view.widget.RestorePositionRecyclerView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Featured modules in a masonry grid of pacm_home_columns_2 columns: each module takes one
 * column, a [TwoSpanModule] two and a [FullSpanModule] the whole width, at the top of the column
 * where it fits highest.
 */
class FeaturedTemplateRecyclerView2(
    context: Context,
    attrs: AttributeSet
) : RestorePositionRecyclerView(context, attrs), TemplateView {

    /**
     * A module view that spans every column.
     */
    interface FullSpanModule

    /**
     * A module view that spans two columns.
     */
    interface TwoSpanModule

    init {
        layoutManager = MasonryLayoutManager(resources.getInteger(R.integer.pacm_home_columns_2))
    }

    override fun load(modules: Collection<FeaturedModule<*, *>>) {
        adapter = ModuleAdapter(modules)
        restorePosition()
    }

    override fun getView(): View = this

    override fun refresh() {
        adapter?.notifyDataSetChanged()
    }

    private class ModuleAdapter(
        moduleCollection: Collection<FeaturedModule<*, *>>
    ) : RecyclerView.Adapter<ModuleViewHolder<*>>() {

        private val modules = ArrayList(moduleCollection)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder<*> {
            // The view type is the position, so each module builds the holder of its own position.
            val vh = modules[viewType].createViewHolder(parent.context)
            val layoutParams = MasonryLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            when (vh.itemView) {
                is FullSpanModule -> layoutParams.isFullSpan = true
                is TwoSpanModule -> layoutParams.columnSpan = 2
            }
            vh.itemView.layoutParams = layoutParams
            return vh
        }

        override fun onBindViewHolder(holder: ModuleViewHolder<*>, position: Int) {
            holder.bind()
        }

        override fun onViewRecycled(holder: ModuleViewHolder<*>) {
            super.onViewRecycled(holder)
            holder.unbind()
        }

        override fun getItemCount(): Int = modules.size

        override fun getItemViewType(position: Int): Int = position
    }
}
