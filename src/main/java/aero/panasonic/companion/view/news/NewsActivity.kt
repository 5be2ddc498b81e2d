/*
 * Shows news articles, filtered by category, in a screen built from chrome, announcement and
 * connectivity delegates. On creation it injects its dependencies, builds the chrome with the news
 * layout and a navigation toolbar, finds its views, then attaches the presenter and asks it to
 * present. The presenter drives the screen through the NewsView callbacks: category names for the
 * toolbar spinner, article lists for the grid, and switches between the loading, content and empty
 * states. Spinner picks go back to the presenter as positions, and tapping an article opens an
 * article view. The presenter is detached when the activity is destroyed.
 */
package aero.panasonic.companion.view.news

import aero.panasonic.companion.R
import aero.panasonic.companion.analytics.AnalyticsManager
import aero.panasonic.companion.analytics.AnalyticsVisitor
import aero.panasonic.companion.configuration.NewsScreenIntentDefinition
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.advertising.ZoneNameProvider
import aero.panasonic.companion.model.news.Article
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory
import aero.panasonic.companion.view.widget.DividerDecoration
import aero.panasonic.companion.view.widget.GridRecyclerView
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegate
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory
import aero.panasonic.companion.view.widget.toolbar.ToolBarSpinnerAdapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout

import javax.inject.Inject

class NewsActivity : BaseActivity(), NewsPresenter.NewsView {
    @Inject
    lateinit var presenter: NewsPresenter

    @Inject
    lateinit var announcementDelegateFactory: AnnouncementDelegateFactory

    @Inject
    lateinit var miniPlayerDelegateFactory: MiniPlayerDelegateFactory

    @Inject
    lateinit var chromeDelegateFactory: ChromeDelegateFactory

    @Inject
    lateinit var navToolbarDelegateFactory: NavToolbarDelegateFactory

    @Inject
    lateinit var connectivityDelegateFactory: ConnectivityDelegateFactory

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var zoneNameProvider: ZoneNameProvider

    /**
     * These stay null until onCreateInternal finds them, which is why the state methods use safe
     * calls.
     */
    private var articleRecycler: GridRecyclerView? = null
    private var loading: View? = null
    private var emptyView: LinearLayout? = null

    lateinit var navToolbarDelegate: NavToolbarDelegate

    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)

        // Injection must run before any of the lateinit fields above are read, or Kotlin throws
        // UninitializedPropertyAccessException.
        ContainerManager.getInstance().component.inject(this)

        val announcementDelegate = announcementDelegateFactory.create(this)
        // A missing extra counts as not top level, so the back arrow is shown.
        val isTopLevel = (intent.getBooleanExtra(EXTRA_TOP_LEVEL, false))
        val chromeDelegate = chromeDelegateFactory.create(this)
        chromeDelegate.setContentLayoutId(R.layout.pacm_news)
        // This is assigned before presenter.present() runs, because showCategories may use it
        // during that call.
        navToolbarDelegate = navToolbarDelegateFactory.create(chromeDelegate)
        chromeDelegate.setToolbarDelegate(navToolbarDelegate)
        chromeDelegate.setEnableBackNavigationArrow(!isTopLevel)

        // advertising zone: the intent's zone path, else the provider's zone name
        chromeDelegate.setAdvertisingZoneName(intent.getStringExtra(EXTRA_ZONE_PATH) ?: zoneNameProvider.getZoneName(this)!!)

        val connectivityDelegate = connectivityDelegateFactory.create(this)
        setDelegates(chromeDelegate, announcementDelegate, connectivityDelegate)

        articleRecycler = findViewById<View>(R.id.article_recycler) as GridRecyclerView
        loading = findViewById(R.id.loading)
        emptyView = findViewById(R.id.emptyCategoryContainer)
        // The presenter is attached only after the views are found, so its callbacks can update
        // them right away.
        presenter.attach(this)
        presenter.present()
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        presenter.detach()
    }

    override fun showCategories(categories: List<String>) {
        val adapter = ToolBarSpinnerAdapter(this, categories)
        navToolbarDelegate.setSectionSpinnerAdapter(adapter)

        // This event is logged once for each showCategories call, not on each spinner pick.
        analyticsManager.onScreenEvent(AnalyticsManager.EventType.NEWS_SELECT_CATEGORY)
        navToolbarDelegate.setSectionSpinnerOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The presenter receives the index into the categories list it supplied. The
                // adapter gets the same index so it can track the selected row.
                presenter.setSelectedCategory(position)
                adapter.setSelectedPosition(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        })
    }

    override fun showArticles(articles: List<Article>) {
        val adapter = ArticlesAdapter(
            this,
            articles,
            object : ArticlesAdapter.OnItemClickListener {
                override fun onClick(article: Article?) {
                    // The tapped article goes to ArticleViewActivity's intent builder, which opens
                    // it in a new screen.
                    startActivity(ArticleViewActivity.newIntent(this@NewsActivity, article!!))
                }
            }
        )
        // Each call builds a new adapter over the given list and replaces whatever the grid showed
        // before.
        articleRecycler?.adapter = adapter
        articleRecycler?.addItemDecoration(DividerDecoration(applicationContext))
    }

    /**
     * Each of the three state methods leaves one of the loading view, grid and empty container
     * visible and hides the other two.
     */
    override fun showLoading() {
        loading?.visibility = View.VISIBLE
        articleRecycler?.visibility = View.GONE
        emptyView?.visibility = View.GONE
    }

    override fun hideLoading() {
        loading?.visibility = View.GONE
        articleRecycler?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
    }

    override fun showEmptyView() {
        loading?.visibility = View.GONE
        articleRecycler?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    /**
     * Double dispatch: the visitor's overload for NewsActivity produces this screen's analytics
     * string.
     */
    override fun accept(visitor: AnalyticsVisitor): String? = visitor.visit(this)

    companion object {
        // These keys link createIntent to the extras read in onCreateInternal.
        private const val EXTRA_TOP_LEVEL = "extra:top_level"
        private const val EXTRA_ZONE_PATH = "extra:zone_path"

        /**
         * Creates the intent that opens the NewsActivity as described by [nsid].
         */
        fun createIntent(context: Context, nsid: NewsScreenIntentDefinition): Intent {
            return Intent(context, NewsActivity::class.java).apply {
                putExtra(EXTRA_TOP_LEVEL, nsid.isTopLevel)
                putExtra(EXTRA_ZONE_PATH, nsid.zonePath)
                // The title and analytics name are stored in the intent, but nothing in this class
                // reads them back.
                putExtra("extra:title", nsid.title)
                putExtra("extra:analytics_name", nsid.analyticsName)
            }
        }
    }
}
