/*
 * Shows the shopping bag as a list with a count header on top. On creation the activity injects
 * its dependencies, builds its chrome and other delegates, then attaches to the bag presenter and
 * asks it to present. The presenter calls back showItems to build the list and onItemRemoved to
 * update it. The adapter puts the header at row 0 and shifts each item down one row, so item
 * indexes and adapter positions differ by one throughout.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.R
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.shopping.CatalogItem
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject

/**
 * Shopping bag - activity
 *
 */
class ShoppingBagActivity : BaseActivity(), ShoppingBagPresenter.ShoppingBagView {

    /**
     * These injected fields stay unset until the inject call in onCreateInternal, so nothing may
     * touch them before that call.
     */
    @Inject
    lateinit var presenter: ShoppingBagPresenter

    @Inject
    lateinit var navToolbarDelegateFactory: NavToolbarDelegateFactory

    @Inject
    lateinit var chromeDelegateFactory: ChromeDelegateFactory

    @Inject
    lateinit var miniPlayerDelegateFactory: MiniPlayerDelegateFactory

    @Inject
    lateinit var announcementDelegateFactory: AnnouncementDelegateFactory

    @Inject
    lateinit var connectivityDelegateFactory: ConnectivityDelegateFactory

    @Inject
    lateinit var itemPresenter: ShoppingBagItemPresenter

    @Inject
    lateinit var headerPresenter: ShoppingBagHeaderPresenter

    /**
     * Stays null until showItems runs, which is why onItemRemoved checks it before use.
     */
    private var adapter: Adapter? = null

    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)
        // Must come before the factories below are used, since they are injected here.
        ContainerManager.getInstance().getComponent().inject(this)

        val chromeDelegate = chromeDelegateFactory.create(this)
        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_shopping_bag)
        chromeDelegate.setToolbarDelegate(navToolbarDelegateFactory.create(chromeDelegate))
        chromeDelegate.setEnableBackNavigationArrow(true)
        setDelegates(chromeDelegate, announcementDelegateFactory.create(this), connectivityDelegateFactory.create(this))

        // Attaching first gives the presenter a view to call back, such as showItems, when present
        // runs.
        presenter.attach(this)
        presenter.present()
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        presenter.detach()
    }

    /**
     * Each call builds a new adapter and replaces the old one rather than updating it.
     */
    override fun showItems(items: List<CatalogItem>) {
        adapter = Adapter(items, itemPresenter, headerPresenter)

        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    /**
     * The index is an item index, and the header takes row 0, so item 0 is row 1 and item 2 is row
     * 3.
     */
    override fun onItemRemoved(index: Int) {
        adapter?.let { adapter ->
            adapter.notifyItemRemoved(index + 1)
            // The header is refreshed because the item count it shows changes with each removal.
            // The adapter counts from the list it was given, so the rows stay consistent only if
            // that same list has shrunk.
            adapter.notifyItemChanged(0)  // CAUTION: header
        }
    }

    /**
     * Row 0 is the header and rows 1 to items.size are the items, giving one row more than there
     * are items.
     */
    private class Adapter(private val items: List<CatalogItem>,
                           private val presenter: ShoppingBagItemPresenter,
                           private val headerPresenter: ShoppingBagHeaderPresenter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            private const val VIEW_TYPE_HEADER = 0
            private const val VIEW_TYPE_ITEM = 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            return when (viewType) {
                VIEW_TYPE_HEADER -> {
                    val view = inflater.inflate(R.layout.pacm_shopping_bag_header, parent, false)
                    // The header layout's root must be a ShoppingBagHeaderView1, or this cast
                    // throws.
                    HeaderViewHolder(view as ShoppingBagHeaderView1)
                }
                else -> {
                    val view = inflater.inflate(R.layout.pacm_shopping_bag_item_1, parent, false)
                    // Any view type other than the header falls through to an item row, whose
                    // layout root must be a ShoppingBagItemView1.
                    ViewHolder(view as ShoppingBagItemView1)
                }

            }
        }

        override fun getItemCount(): Int {
            // An empty bag still yields one row, the header alone.
            return items.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                // Shifts the row back to an item index, so position 1 reads items[0].
                holder.bind(presenter, items.get(position - 1))
            }
            else if (holder is HeaderViewHolder) {
                holder.bind(headerPresenter)
            }
        }
    }

    private class ViewHolder(private val shoppingItemView: ShoppingBagItemView1) : RecyclerView.ViewHolder(shoppingItemView) {

        fun bind(itemPresenter: ShoppingBagItemPresenter, item: CatalogItem) {
            // The item view must implement the presenter's view contract, or this cast throws.
            itemPresenter.present(shoppingItemView as ShoppingBagItemPresenter.ShoppingBagItemView, item)
        }

    }

    private class HeaderViewHolder(private val shoppingItemView: ShoppingBagHeaderView1) : RecyclerView.ViewHolder(shoppingItemView) {

        fun bind(itemPresenter: ShoppingBagHeaderPresenter) {
            itemPresenter.present(shoppingItemView as ShoppingBagHeaderPresenter.ShoppingBagHeaderView)
        }

    }

    companion object {
        /**
         * Builds an explicit intent for this activity. No extras are needed, because the presenter
         * supplies the bag contents.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, ShoppingBagActivity::class.java)
        }
    }
}
