/*
 * Hosts a featured screen whose layout and content come from an injected configuration, launched
 * with an intent built by createIntent. On creation the activity injects its dependencies and
 * wires the chrome, toolbar, announcement, parental and connectivity delegates. It then applies
 * the title, advertising zone and language from the intent, and attaches a lazily built presenter
 * and asks it to present. The presenter view methods pick a template layout, toggle a loading
 * indicator and feed content modules into the template; loadTemplate must run before loadModules
 * or refreshTemplate, because templateView is only assigned there. The companion fields langConfig
 * and intentLang are shared by every instance and are cleared on back press.
 */
package aero.panasonic.companion.view

import aero.panasonic.ModuleLifeCycle
import aero.panasonic.companion.R
import aero.panasonic.companion.analytics.AnalyticsVisitor
import aero.panasonic.companion.configuration.FeaturedScreenIntentDefinition
import aero.panasonic.companion.connectivity.IFEConnectivityHelper
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.model.locale.LocaleHelper
import aero.panasonic.companion.model.playlist.AudioPlaylistDao
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.appinfo.ParentalIndicatorDelegateFactory
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.config.FeaturedConfiguration
import aero.panasonic.companion.view.config.TemplateView
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.featured.FeaturedPresenter
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory
import aero.panasonic.companion.view.search.SearchActivity
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject
import javax.inject.Named

/**
 * Activity that shows a generic featured screen. It can be customized by
 * providing a custom view that is injected when the activity is created.
 */
class FeaturedActivity : BaseActivity(), FeaturedPresenter.View<Int> {

    /**
     * Activity interface for required callbacks
     */
    interface FeaturedView {
        /**
         * Called at the end of onCreateInternal, after the delegates and the content container are
         * set and before the presenter attaches; onDestroy runs after the base teardown and before
         * the presenter detaches.
         */
        fun onCreate(activity: Activity)
        fun onDestroy(activity: Activity)

        companion object {
            // A do-nothing implementation for setups that need no custom view hooks.
            val EMPTY = object : FeaturedView {
                override fun onCreate(activity: Activity) {
                }

                override fun onDestroy(activity: Activity) {
                }
            }
        }
    }

    @Inject
    lateinit var view: FeaturedView

    @Inject
    lateinit var announcementDelegateFactory: AnnouncementDelegateFactory

    @Inject
    lateinit var chromeDelegateFactory: ChromeDelegateFactory

    @Inject
    lateinit var connectivityDelegateFactory: ConnectivityDelegateFactory

    @Inject
    lateinit var ifeConnectivityHelper: IFEConnectivityHelper

    @Inject
    lateinit var miniPlayerDelegateFactory: MiniPlayerDelegateFactory

    @Inject
    lateinit var navToolbarDelegateFactory: NavToolbarDelegateFactory

    @Inject
    lateinit var parentalIndicatorDelegateFactory: ParentalIndicatorDelegateFactory

    /**
     * The "home" qualifier picks which configuration is injected; the Int type parameter is the
     * template, used as a layout resource id in loadTemplate.
     */
    @field:[Inject Named(CONFIG_QUALIFIER_NAME)]
    internal lateinit var featuredConfiguration: FeaturedConfiguration<Int>

    @Inject
    lateinit var flightInfoProvider: FlightInfoProvider

    private lateinit var contentContainer: ViewGroup

    private lateinit var templateView: TemplateView

    /**
     * Built on first use in onCreateInternal, after injection, so the injected fields it reads are
     * already set.
     */
    private val presenter : FeaturedPresenter<Int> by lazy {
        FeaturedPresenter(featuredConfiguration, networkDao, flightInfoProvider, ifeConnectivityHelper)
    }

    companion object {
        const val CONFIG_QUALIFIER_NAME = "home"
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_SHOW_MENU = "extra_show_menu"
        private const val EXTRA_ZONE_PATH = "extra_zone_path"
        private const val EXTRA_LANGUAGE = "extra_language"

        /**
         * Set only through updateLanguageStatus and reset to false on back press; being static, it
         * is seen by every instance.
         */
        @JvmField
        var langConfig : Boolean = false

        /**
         * An empty value means no language has been taken from an intent yet, so module mode
         * accepts the next intent language.
         */
        @JvmField
        var intentLang : String = ""

        @JvmStatic
        fun createIntent(context: Context, fsid: FeaturedScreenIntentDefinition): Intent {
            val intent = Intent(context, FeaturedActivity::class.java)
            intent.putExtra(EXTRA_TITLE, fsid.title)
            intent.putExtra(EXTRA_SHOW_MENU, fsid.showMenu)
            intent.putExtra(EXTRA_ZONE_PATH, fsid.zonePath)
            // The analytics name uses a literal key rather than one of the constants above.
            intent.putExtra("extra:analytics_name", fsid.analyticsName)
            intent.putExtra(EXTRA_LANGUAGE, fsid.language)
            return intent
        }
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)

        ContainerManager.getInstance().component.inject(this)

        val announcementDelegate = announcementDelegateFactory.create(this)
        val chromeDelegate = chromeDelegateFactory.create(this)
        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_faux_featured)
        chromeDelegate.setToolbarDelegate(navToolbarDelegateFactory.create(chromeDelegate))
        // The back arrow shows unless the menu was requested; a missing extra defaults to false,
        // so the arrow is shown.
        chromeDelegate.setEnableBackNavigationArrow(!intent.getBooleanExtra(EXTRA_SHOW_MENU, false))

        // The advertising zone is set only when the intent carries a zone path.
        intent.getStringExtra(EXTRA_ZONE_PATH)?.let {
            chromeDelegate.setAdvertisingZoneName(it)
        }

        if(intent.hasExtra(EXTRA_TITLE)) {
            title = intent.getStringExtra(EXTRA_TITLE)
        }

        // If app is configured as modules then take the language from the intent, once.
        if (appConfiguration.isConfiguredAsModules) {
            // The language is taken only once per back-press cycle. For example, if the first
            // screen opens with "fr", intentLang becomes "fr", and a second screen opened with
            // "de" leaves it at "fr".
            if (intent.hasExtra(EXTRA_LANGUAGE) && intentLang.isEmpty()) {
                intentLang = intent.getStringExtra(EXTRA_LANGUAGE) ?: ""
                LocaleHelper(appConfiguration, languageControlManager, this).updateLocale(false)
            }
        }
        else {
            // No language code is set yet, so update the locale.
            if (languageControlManager.getLanguageCode().isNullOrEmpty()) {
                LocaleHelper(appConfiguration, languageControlManager, this).updateLocale(false)
            }
        }

        val parentalIndicatorDelegate = parentalIndicatorDelegateFactory.create(this)
        val connectivityDelegate = connectivityDelegateFactory.create(this)

        // All four delegates are passed together, so they must each be created first.
        setDelegates(chromeDelegate, announcementDelegate, parentalIndicatorDelegate, connectivityDelegate)

        // Must be resolved before present(), because loadTemplate inflates into this container.
        contentContainer = findViewById(R.id.featuredContentContainer)

        view.onCreate(this)

        // The view is attached before present() so the presenter's callbacks have a target.
        presenter.attachView(this)
        presenter.present()
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        view.onDestroy(this)
        presenter.detachView()
    }

    /**
     * Clears the shared language state and the playlist flag so the next featured screen starts
     * fresh; module mode also reports that entertainment has ended.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (appConfiguration.isConfiguredAsModules) {
            ModuleLifeCycle.getInstance().setEntertainmentStatus(false)
        }
        langConfig = false
        intentLang = ""
        AudioPlaylistDao.isItemAddedFirst = true
    }

    override fun onStartInternal() {
        super.onStartInternal()
        // Runs on every start, including after returning from another activity.
        presenter.refresh()
    }

    override fun loadModules(modules: Collection<IContentModule>) {
        // Copies the modules into an ArrayList for the template; this fails if loadTemplate has
        // not run yet.
        templateView.load(ArrayList(modules))
    }

    override fun showLoading() {
        findViewById<View>(R.id.loading).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        findViewById<View>(R.id.loading).visibility = View.GONE
    }

    override fun loadTemplate(template: Int) {
        val layoutInflater = LayoutInflater.from(this)
        // Passing the container as the parent gives correct layout params without attaching the
        // view. The cast throws if the layout's root is not a TemplateView.
        templateView = (layoutInflater.inflate(template, contentContainer, false) as TemplateView)
        // Old content is removed first, so each call replaces the template rather than stacking
        // views.
        contentContainer.removeAllViews()
        contentContainer.addView(templateView.getView())
    }

    override fun refreshTemplate() {
        templateView.refresh()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.pacm_actionbar_search, menu)
        val searchMenu = menu.findItem(R.id.search_icon)
        updateSearchIcon(searchMenu)
        super.onCreateOptionsMenu(menu)
        // Returns true so the search menu is shown whatever the superclass returns.
        return true
    }

    private fun updateSearchIcon(item: MenuItem) {
        item.icon = VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_ic_menu_search, R.color.pacm_top_bar_icons)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search_icon -> {
                // The search screen opens with the entertainment hint text.
                startActivity(SearchActivity.newIntent(this, getString(R.string.pacm_search_hint_entertainment)))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun accept(visitor: AnalyticsVisitor): String? {
        // Double dispatch: the visitor's overload for this activity produces the analytics value.
        return visitor.visit(this)
    }

    override fun updateLanguageStatus(langStatus: Boolean) {
        // Writes the shared companion flag, so the value persists past this instance until back
        // press resets it.
        langConfig = langStatus
    }

}
