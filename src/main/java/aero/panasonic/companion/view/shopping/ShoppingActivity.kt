/*
 * Shows one shopping screen that, depending on its intent extras, lists all catalogs, one
 * catalog's categories or one category's items, all in a single RecyclerView. onCreateInternal
 * injects dependencies, wires the chrome, toolbar, announcement, connectivity and optional
 * shopping-bag delegates, attaches the presenter and picks which present overload to call. The
 * show callbacks each swap in a layout manager and adapter sized from getCellWidth and clear the
 * adapter fields they do not use. Tapping a catalog or category starts a new instance of this
 * activity through createIntent, and tapping an item opens ShoppingDetailActivity. refreshItem
 * drives partial rebinds through the REFRESH_STATE_PAYLOAD payload.
 */
package aero.panasonic.companion.view.shopping

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.configuration.ShoppingScreenIntentDefinition
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.shopping.Catalog
import aero.panasonic.companion.model.shopping.CatalogCategory
import aero.panasonic.companion.model.shopping.CatalogItem
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.featured.template2.MasonryLayoutManager
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegate
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory
import aero.panasonic.companion.view.widget.toolbar.ToolBarSpinnerAdapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.io.Serializable

import javax.inject.Inject

import kotlinx.android.synthetic.main.pacm_activity_catalog_list.*

class ShoppingActivity : BaseActivity(), ShoppingPresenter.ShoppingView {
    companion object {
        /**
         * Keys shared by createIntent and onCreateInternal; the two must stay in sync or
         * onCreateInternal reads null and falls through to the wrong present overload.
         */
        private const val EXTRA_CATEGORY = "extra:category"
        private const val EXTRA_CATALOG = "extra:catalog"
        private const val EXTRA_TOP_LEVEL = "extra:top_level"

        /**
         * Marker payload passed by ItemAdapter.updateItem; onBindViewHolder compares the first
         * payload against it to rebind only an item's state instead of the whole cell.
         */
        private const val REFRESH_STATE_PAYLOAD = "refresh_state"

        /**
         * Category and catalog are cast to Serializable? so a null value is stored as a null
         * extra, which getSerializableExtra later reads back as null. At most one of the two is
         * expected to be set by the callers here.
         */
        fun createIntent(context: Context, definition: ShoppingScreenIntentDefinition): Intent {
            return Intent(context, ShoppingActivity::class.java).apply {
                putExtra(Intent.EXTRA_TITLE, definition.title)
                putExtra(EXTRA_CATEGORY, definition.category as Serializable?)
                putExtra(EXTRA_CATALOG, definition.catalog as Serializable?)
                putExtra(EXTRA_TOP_LEVEL, definition.isTopLevel)
                putExtra("extra:analytics_name", definition.analyticsName)
            }
        }
    }

    // All injected fields are filled by container.component.inject(this) in onCreateInternal and
    // must not be read before that call.
    @Inject
    lateinit var presenter: ShoppingPresenter

    @Inject
    lateinit var chromeDelegateFactory: ChromeDelegateFactory

    @Inject
    lateinit var navToolbarDelegateFactory: NavToolbarDelegateFactory

    @Inject
    lateinit var announcementDelegateFactory: AnnouncementDelegateFactory

    @Inject
    lateinit var connectivityDelegateFactory: ConnectivityDelegateFactory

    @Inject
    lateinit var miniPlayerDelegateFactory: MiniPlayerDelegateFactory

    @Inject
    lateinit var shoppingBagMenuDelegateFactory: ShoppingBagMenuDelegateFactory

    @Inject
    lateinit var itemPresenter: CatalogItemPresenter

    @Inject
    lateinit var featuredItemPresenter: CatalogFeaturedItemPresenter

    @Inject
    lateinit var appConfiguration: AppConfiguration

    // menuDelegate is only assigned when the shopping bag is enabled, so any read while
    // disableShoppingBag() is true throws UninitializedPropertyAccessException.
    private lateinit var navToolbarDelegate: NavToolbarDelegate
    private lateinit var menuDelegate: ShoppingBagMenuDelegate

    // Each show method resets the adapter fields it does not use, so refreshItem reaches an
    // ItemAdapter only while the item list is on screen.
    private var categoriesAdapter: CategoriesAdapter? = null
    private var itemAdapter: ItemAdapter? = null
    private var catalogsAdapter: CatalogsAdapter? = null

    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)
        val container = ContainerManager.getInstance()
        container.component.inject(this)

        // Top-level screens show no back navigation arrow
        val topLevel = intent.getBooleanExtra(EXTRA_TOP_LEVEL, false)

        val chromeDelegate = chromeDelegateFactory.create(this)
        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_catalog_list)
        navToolbarDelegate = navToolbarDelegateFactory.create(chromeDelegate)
        chromeDelegate.setToolbarDelegate(navToolbarDelegate)
        // The back arrow is hidden only for top-level screens; a missing extra defaults to false,
        // so the arrow shows.
        chromeDelegate.setEnableBackNavigationArrow(!topLevel)

        val announcementDelegate = announcementDelegateFactory.create(this)
        val connectivityDelegate = connectivityDelegateFactory.create(this)
        // When the shopping bag is disabled, the bag menu delegate is neither created nor
        // registered.
        if (appConfiguration.disableShoppingBag()) {
            setDelegates(chromeDelegate, announcementDelegate, connectivityDelegate)
        } else {
            menuDelegate = shoppingBagMenuDelegateFactory.create(this)
            setDelegates(
                chromeDelegate,
                announcementDelegate,
                connectivityDelegate,
                menuDelegate
            )
        }

        // Temporary layout manager; every show callback replaces it with its own grid or masonry
        // manager.
        recycler.layoutManager = LinearLayoutManager(this)

        val category = intent.getSerializableExtra(EXTRA_CATEGORY) as CatalogCategory?
        val catalog = intent.getSerializableExtra(EXTRA_CATALOG) as Catalog?

        presenter.attach(this)
        // Branch order matters: if both extras are present the category wins. The last branch runs
        // only when category is null and catalog is not, so catalog!! cannot fail there. For
        // example, a catalog tapped in CatalogsViewHolder leads to present(catalog, true) unless
        // the intent marks it top level.
        when {
            catalog == null && category == null -> presenter.present()
            category != null -> presenter.present(category)
            else -> presenter.present(catalog!!, !topLevel)
        }
    }

    override fun showError() {

    }

    override fun showCatalogs(catalogs: List<Catalog>) {
        val spanCount = resources.getInteger(R.integer.pacm_entertainment_item_cell_count)
        recycler.layoutManager = GridLayoutManager(this, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Every catalog cell takes exactly one span, so the grid holds spanCount catalogs
                // per row.
                override fun getSpanSize(position: Int) = 1
            }
        }
        recycler.adapter = CatalogsAdapter(catalogs, getCellWidth(spanCount))
        itemAdapter = null
        categoriesAdapter = null
    }

    override fun showCategories(categories: List<CatalogCategory>, showFeatured: Boolean) {
        // The masonry column count and the span count passed to getCellWidth come from the same
        // resource, so cell widths match the columns.
        recycler.layoutManager = MasonryLayoutManager(resources.getInteger(R.integer.pacm_home_columns_2))
        val spanCount = resources.getInteger(R.integer.pacm_home_columns_2)
        categoriesAdapter = CategoriesAdapter(categories, getCellWidth(spanCount), showFeatured)
        recycler.adapter = categoriesAdapter
        itemAdapter = null
        catalogsAdapter = null
    }

    override fun showItems(items: List<CatalogItem>) {
        val spanCount = resources.getInteger(R.integer.pacm_entertainment_item_cell_count)
        recycler.layoutManager = GridLayoutManager(this, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Position 0 is the featured item and spans 3 columns, matching the cellWidth * 3
                // width set in FeaturedItemViewHolder; every other item takes one span.
                override fun getSpanSize(position: Int) = if (position == 0) 3 else 1
            }
        }
        itemAdapter = ItemAdapter(items, getCellWidth(spanCount), itemPresenter, featuredItemPresenter, appConfiguration.disableShoppingBag())
        recycler.adapter = itemAdapter
        categoriesAdapter = null
        catalogsAdapter = null
    }

    // Divides the full screen width minus the recycler's horizontal padding by the span count,
    // dropping any remainder. Example: 1080 px wide, 24 px padding on each side, 3 spans gives
    // (1080 - 48) / 3 = 344 px per cell. A span count of 0 would throw ArithmeticException.
    private fun getCellWidth(spanCount: Int): Int {
        val width = resources.displayMetrics.widthPixels
        val horizontalPadding = recycler.paddingLeft + recycler.paddingRight
        return (width - horizontalPadding) / spanCount
    }

    override fun showTitle(title: String) {
        setTitle(title)
    }

    override fun showSiblingCategories(
        categoryNames: List<String>,
        currentIndex: Int,
        listener: (Int) -> Unit
    ) {
        val spinnerAdapter = ToolBarSpinnerAdapter(this, categoryNames)

        navToolbarDelegate.setSectionSpinnerAdapter(spinnerAdapter)
        navToolbarDelegate.setSectionSpinnerOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The listener receives the spinner position, which indexes into categoryNames;
                // the adapter is then told the new selection so it can mark the chosen entry.
                listener(position)
                spinnerAdapter.setSelectedPosition(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        })
        // The initial index is applied only after the adapter and listener are in place.
        navToolbarDelegate.setSpinnerIndex(currentIndex)
    }

    override fun showLoading() {
        loading.visibility = android.view.View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = android.view.View.GONE
    }

    // Rebinds every row when the activity comes back from being stopped, so item state changed
    // elsewhere is shown again.
    override fun onRestartInternal() {
        super.onRestartInternal()
        recycler.adapter?.notifyDataSetChanged()
    }

    // First asks the item adapter, if one is current, for a payload rebind of the matching row,
    // then forces a full rebind of whatever adapter is attached.
    override fun refreshItem(item: CatalogItem) {
        itemAdapter?.updateItem(item)
        recycler.adapter?.notifyDataSetChanged()
    }

    // Open so that FeaturedCategoryViewHolder can reuse bind and replace the layout params set in
    // this init block.
    private open class CategoriesViewHolder(
        private val categoryItemView: CategoryView1,
        cellWidth: Int
    ) :
        RecyclerView.ViewHolder(categoryItemView) {

        init {
            categoryItemView.layoutParams =
                MasonryLayoutManager.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        fun bind(presenter: CategoryPresenter, category: CatalogCategory) {
            presenter.present(categoryItemView, category)
            // Opens a new ShoppingActivity holding only this category, which onCreateInternal
            // routes to presenter.present(category).
            itemView.setOnClickListener {
                val intentDefinition = ShoppingScreenIntentDefinition.Builder()
                    .category(category)
                    .build()
                it.context.startActivity(
                    createIntent(
                        it.context,
                        intentDefinition
                    )
                )
            }
        }

    }

    private class FeaturedCategoryViewHolder(itemView: CategoryView1, cellWidth: Int) :
        CategoriesViewHolder(itemView, cellWidth) {

        /**
         * Runs after the superclass init and replaces its params. The featured category is twice
         * as wide and spans two masonry columns, so a cellWidth of 500 px gives a 1000 px cell.
         */
        init {
            itemView.layoutParams = MasonryLayoutManager.LayoutParams(
                cellWidth * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                columnSpan = 2
            }
        }

    }

    private class CategoriesAdapter(
        private val categories: List<CatalogCategory>,
        private val cellWidth: Int,
        private val showFeatured: Boolean
    ) :
        RecyclerView.Adapter<CategoriesViewHolder>() {

        /**
         * A single CategoryPresenter is shared by every holder this adapter binds.
         */
        private val categoryPresenter = CategoryPresenter()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesViewHolder {
            val categoryItemView =
                LayoutInflater.from(parent.context).inflate(R.layout.pacm_category_view_1, parent, false) as CategoryView1
            // View type 1 comes from getItemViewType and marks the featured first category.
            return if (viewType == 1) {
                FeaturedCategoryViewHolder(
                    categoryItemView,
                    cellWidth
                )
            } else {
                CategoriesViewHolder(
                    categoryItemView,
                    cellWidth
                )
            }
        }

        override fun onBindViewHolder(holder: CategoriesViewHolder, position: Int) {
            holder.bind(categoryPresenter, categories[position])
        }

        override fun getItemCount(): Int {
            return categories.size
        }

        override fun getItemViewType(position: Int): Int {
            // Only the first category is featured, and only when showFeatured is true; all other
            // positions use the regular holder.
            return if (position == 0 && showFeatured) 1 else 0
        }

    }

    private class CatalogsViewHolder(
        private val catalogsItemView: CatalogView1,
        cellWidth: Int
    ) :
        RecyclerView.ViewHolder(catalogsItemView) {

        init {
            catalogsItemView.layoutParams =
                MasonryLayoutManager.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        fun bind(presenter: CatalogPresenter, catalog: Catalog) {
            presenter.present(catalogsItemView, catalog)
            // Starts a new ShoppingActivity with only this catalog, which onCreateInternal turns
            // into presenter.present(catalog, !topLevel).
            catalogsItemView.setOnClickListener {
                val intentDefinition = ShoppingScreenIntentDefinition.Builder()
                    .catalog(catalog)
                    .build()
                it.context.startActivity(
                    createIntent(
                        it.context,
                        intentDefinition
                    )
                )
            }
        }

    }

    private class CatalogsAdapter(private val catalogs: List<Catalog>, private val cellWidth: Int) :
            RecyclerView.Adapter<CatalogsViewHolder>() {

        private val presenter = CatalogPresenter()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogsViewHolder {
            return CatalogsViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.pacm_catalog_1, parent, false) as CatalogView1,
                cellWidth
            )
        }

        override fun onBindViewHolder(holder: CatalogsViewHolder, position: Int) {
            holder.bind(presenter, catalogs[position])
        }

        override fun getItemCount(): Int {
            return catalogs.size
        }

    }

    // Receives the first item at creation time only to measure a regular item's height. Later
    // binds use the item passed to bind.
    private class FeaturedItemViewHolder(
            private val featuredItemView: CatalogFeaturedItemView1,
            item: CatalogItem,
            cellWidth: Int,
            itemPresenter: CatalogItemPresenter
    ) : ViewHolder(featuredItemView) {

        init {
            // Measure a regular item view to size the featured row to the same height
            val entireView = LayoutInflater.from(featuredItemView.context).inflate(R.layout.pacm_shopping_item_view_1, featuredItemView as ViewGroup, false) as CatalogItemView1
            itemView.findViewById<AppCompatImageView>(R.id.overflow).setImageDrawable(VectorDrawableUtils.createVectorDrawable(entireView.context, R.drawable.pacm_ic_overflow, R.color.pacm_black_54))

            // The regular view is filled with the real item before measuring, so its text and
            // content shape the measured height.
            itemPresenter.present(entireView, item)
            // The width is fixed to one cell and the height is left unconstrained, so
            // measuredHeight is the view's natural height at that width.
            entireView.measure(
                    View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            // The featured row is three cells wide, matching the span size of 3 given to position
            // 0 in showItems.
            itemView.layoutParams = RecyclerView.LayoutParams(
                    cellWidth * 3,
                    entireView.measuredHeight
            )
        }

        fun bind(featuredItemPresenter: CatalogFeaturedItemPresenter, item: CatalogItem) {
            featuredItemPresenter.present(featuredItemView, item)
            itemView.setOnClickListener { view ->
                view.context.startActivity(
                    ShoppingDetailActivity.newIntent(
                        view.context,
                        item
                    )
                )
            }
        }

        /**
         * Updates only the item's state on the existing featured view, without re-presenting the
         * whole cell or resetting its click listener.
         */
        fun refresh(featuredItemPresenter: CatalogFeaturedItemPresenter, item: CatalogItem) {
            featuredItemPresenter.refreshState(featuredItemView, item)
        }

    }

    private class ItemViewHolder(
            private val catalogItemView: CatalogItemView1,
            cellWidth: Int
    ) : ViewHolder(catalogItemView) {

        init {
            // Regular items take one cell width, with height set by their content.
            catalogItemView.layoutParams = MasonryLayoutManager.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        fun bind(presenter: CatalogItemPresenter, item: CatalogItem) {
            presenter.present(catalogItemView, item)
            catalogItemView.setOnClickListener { view ->
                view.context.startActivity(
                    ShoppingDetailActivity.newIntent(
                        view.context,
                        item
                    )
                )
            }
        }

        fun refresh(presenter: CatalogItemPresenter, item: CatalogItem) {
            presenter.refreshState(catalogItemView, item)
        }

    }

    // Always treats position 0 as the featured item and every later position as a regular item.
    private class ItemAdapter(
        private val items: List<CatalogItem>,
        private val cellWidth: Int,
        private val presenter: CatalogItemPresenter,
        private val featuredPresenter: CatalogFeaturedItemPresenter,
        private val hideShoppingBag: Boolean
    ) : RecyclerView.Adapter<ViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return if (viewType == 1) {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.pacm_shopping_featured_item_1, parent, false) as CatalogFeaturedItemView1
                itemView.findViewById<AppCompatImageView>(R.id.overflow).setImageDrawable(VectorDrawableUtils.createVectorDrawable(parent.context, R.drawable.pacm_ic_overflow, R.color.pacm_black_54))
                // With the shopping bag disabled, the overflow icon is hidden after its drawable
                // has been set.
                if (hideShoppingBag) {
                    itemView.findViewById<AppCompatImageView>(R.id.overflow).visibility = View.GONE
                }

                // The featured holder is created only for view type 1, which is only position 0,
                // so items[0] is the item being displayed.
                FeaturedItemViewHolder(
                        itemView,
                        items[0],
                        cellWidth,
                        presenter
                )
            } else {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.pacm_shopping_item_view_1, parent, false) as CatalogItemView1
                itemView.findViewById<AppCompatImageView>(R.id.overflow).setImageDrawable(VectorDrawableUtils.createVectorDrawable(parent.context, R.drawable.pacm_ic_overflow, R.color.pacm_black_54))
                if (hideShoppingBag) {
                    itemView.findViewById<AppCompatImageView>(R.id.overflow).visibility = View.GONE
                }

                ItemViewHolder(
                        itemView,
                        cellWidth
                )
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Holders of any other type are left unbound.
            when (holder) {
                is ItemViewHolder -> holder.bind(presenter, items[position])
                is FeaturedItemViewHolder -> holder.bind(featuredPresenter, items[position])
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
            // Only the first payload is checked; if it is the refresh marker, the holder updates
            // its state in place. Otherwise super is called, which falls back to the full
            // two-argument bind.
            if (payloads.isNotEmpty() && payloads.first() is String && payloads.first() == REFRESH_STATE_PAYLOAD) {
                when(holder) {
                    is ItemViewHolder -> holder.refresh(presenter, items[position])
                    is FeaturedItemViewHolder -> holder.refresh(featuredPresenter, items[position])
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        /**
         * Position 0 is featured even when the list holds a single item.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                1
            } else {
                0
            }
        }

        /**
         * Finds the row by CatalogItem equality, using the first equal item, and sends the refresh
         * payload so only that row's state is rebound.
         */
        fun updateItem(item: CatalogItem) {
            notifyItemChanged(items.indexOf(item), REFRESH_STATE_PAYLOAD)
        }

    }

    // Common base type that lets ItemAdapter hold both featured and regular item holders under one
    // adapter type.
    private abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
