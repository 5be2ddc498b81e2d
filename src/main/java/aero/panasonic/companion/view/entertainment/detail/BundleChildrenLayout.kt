/*
 * RecyclerView that lists a bundle's child media vertically, with one BundleChildLayout per item.
 * A single BundleChildPresenter, which holds no state, binds every row with the same category id.
 */
package aero.panasonic.companion.view.entertainment.detail

import aero.panasonic.companion.R
import aero.panasonic.companion.model.media.Media
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BundleChildrenLayout(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Sets up a vertical linear list with nested scrolling off, so scroll handling is left to
        // the enclosing container.
        setLayoutManager(LinearLayoutManager(context))
        setNestedScrollingEnabled(false)
    }

    fun setMedia(media: List<Media>, categoryId: String?) {
        // Each call replaces the whole adapter instead of updating the old one, and no notify
        // calls are made anywhere in this class.
        adapter = Adapter(media, categoryId)
    }

    private class Adapter(private val items: List<Media>, private val categoryId: String?) : RecyclerView.Adapter<ViewHolder>() {
        private val presenter = BundleChildPresenter()

        override fun getItemCount(): Int {
            return items.count()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            val binding = LayoutInflater.from(parent.context)
                .inflate(R.layout.pacm_bundle_child_layout, parent, false) as BundleChildLayout

            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val view = holder.view
            val item = items[position]
            presenter.present(view, item, categoryId)
        }
    }


    private class ViewHolder(val view: BundleChildLayout) : RecyclerView.ViewHolder(view) {

    }


}
