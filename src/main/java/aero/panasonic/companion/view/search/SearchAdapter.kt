/*
 * Shows a list of SearchResult items as RecyclerView cells, with list updates diffed on the
 * supplied executor instead of the UI thread. Each cell is inflated from the search item layout,
 * and binding hands the item, the shared presenter and the two favorite callbacks to the view
 * holder. Results count as the same item when their media URIs match, and as unchanged only if the
 * favorite flag matches too, so toggling a favorite redraws just that cell.
 */
package aero.panasonic.companion.view.search

import aero.panasonic.companion.R
import aero.panasonic.companion.model.search.SearchResult
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import java.util.concurrent.Executor

/**
 * Adapter that presents search views.
 */
internal class SearchAdapter constructor(
        backgroundExecutor: Executor,
        private val presenter: SearchItemPresenter,
        private val addFavorite: (SearchResult) -> Unit,
        private val removeFavorite: (SearchResult) -> Unit
) : ListAdapter<SearchResult, SearchViewHolder>(diffCallback(backgroundExecutor)) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
    // The root of this layout must be a SearchItemView or the cast throws; attachToRoot is false
    // because the RecyclerView attaches the view itself.
    val layout = LayoutInflater.from(parent.context)
        .inflate(R.layout.pacm_search_item_cell, parent, false) as SearchItemView

    return SearchViewHolder(layout)
  }

  override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
    holder.bind(getItem(position), presenter, addFavorite, removeFavorite)
  }

  companion object {
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchResult>() {
      override fun areItemsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean {
        return oldItem.media.mediaUri == newItem.media.mediaUri
      }

      override fun areContentsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean {
        // Other fields, such as the title, are not compared, so a change only there does not
        // rebind the cell.
        return oldItem.media.mediaUri == newItem.media.mediaUri && oldItem.isFavorite == newItem.isFavorite
      }
    }

    private fun diffCallback(backgroundExecutor: Executor): AsyncDifferConfig<SearchResult> {
      // The diff runs on the given executor, and AsyncListDiffer's default main-thread executor
      // delivers the result.
      return AsyncDifferConfig.Builder(DIFF_CALLBACK).setBackgroundThreadExecutor(backgroundExecutor).build()
    }
  }
}
