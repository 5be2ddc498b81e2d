/*
 * Drives the activity's navigation drawer: it builds the drawer menu from item definitions, keeps
 * it in step with enabled services and the plane connection, and launches the chosen screen.
 * setupDrawerMenu must run first; it creates the toolbar toggle, attaches the presenter's view and
 * registers the services and ping listeners. Each ping result triggers loadMenu, which asks the
 * definition provider for items, filters them in presentMenuItems and hands the result to the
 * presenter. refreshDrawer installs the click handler that routes taps through launchItem, and
 * onDestroy unregisters what setup registered.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.R
import aero.panasonic.companion.analytics.AnalyticsManager
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider
import aero.panasonic.companion.model.navigation.EntryPointProvider
import aero.panasonic.companion.model.navigation.MenuItemDefinitionProvider
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.model.system.ServicesProvider
import aero.panasonic.companion.view.config.Module
import aero.panasonic.companion.view.stringresolver.StringResolver

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity

import io.reactivex.disposables.CompositeDisposable

/**
 * Listens for service changes so the menu is rebuilt whenever the enabled-services map changes.
 */
class NavDrawerDelegate(
        private val navigationDrawerModule: NavigationDrawerModule<*>,
        private val activity: FragmentActivity,
        private val drawerLayout: DrawerLayout,
        private val toolbar: Toolbar,
        private val servicesProvider: ServicesProvider,
        private val analyticsManager: AnalyticsManager,
        private val satelliteConnectivityProvider: SatelliteConnectivityProvider,
        private val targetScreenIntentInflator: TargetScreenIntentInflator,
        private val menuItemDefinitionProvider: MenuItemDefinitionProvider,
        private val networkDao: NetworkDao,
        private val entryPointProvider: EntryPointProvider
) : ServicesProvider.OnServicesChangeListener {

    /**
     * The presenter comes from the module, so the module and this delegate always drive the same
     * presenter.
     */
    private var presenter: DrawerMenuPresenter<out DrawerMenuPresenter.DrawerMenuView> = navigationDrawerModule.presenter

    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * Set while a menu request is in flight; loadMenu ignores calls until one of the request
     * callbacks clears it.
     */
    private var isLoadingMenu = false
    /**
     * Makes onDrawerOpenedFirstTime reach the presenter once per delegate, on the first open only.
     */
    private var firstTimeOpening = true

    private var currentMenuItem: MenuItem? = null
    /**
     * The displayed item the entry point provider accepted last; onBackPressed navigates back to
     * it.
     */
    private var entryPoint: MenuItem? = null

    private var pingListener: NetworkDao.PingListener? = null
    private val disposable = CompositeDisposable()

    /**
     * Holds the last ping result so refreshDrawer and the click handler can use it without waiting
     * for a new ping.
     */
    private var activePlaneConnection: Boolean = false

    fun setupDrawerMenu() {
        servicesProvider.addListener(this)

        drawerToggle = object : ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.pacm_access_open_drawer, R.string.pacm_access_close_drawer) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                if (firstTimeOpening) {
                    firstTimeOpening = false
                    presenter.onDrawerOpenedFirstTime()
                }
            }
        }
        drawerToggle?.setDrawerIndicatorEnabled(true)
        // Registers the toggle as the drawer's listener; without this the first-open hook above
        // would never fire.
        drawerLayout.setDrawerListener(drawerToggle)
        drawerLayout.isFocusable = false

        // The navigation icon opens or closes the start drawer depending on its current state.
        toolbar.setNavigationOnClickListener {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                drawerLayout.openDrawer(GravityCompat.START)
            }
        }

        // Adds the module's view to the drawer container and attaches it to the presenter before
        // any items are presented.
        navigationDrawerModule.attachView(activity, drawerLayout.findViewById(R.id.drawer_menu_container))
        // setup initial state (will be updated later)
        loadDrawerContent(servicesProvider.enabledServices)
    }

    fun setDrawerEnabled(enabled: Boolean) {
        drawerToggle?.setDrawerIndicatorEnabled(enabled)
        // When disabled, the drawer is also locked closed, so a swipe cannot open it either.
        drawerLayout.setDrawerLockMode(if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * Undoes setup: the services listener, pending subscriptions and the current ping listener.
     */
    fun onDestroy() {
        servicesProvider.removeListener(this)
        disposable.clear()
        pingListener?.let { networkDao.unregisterListener(it) }
    }

    override fun onServicesChange(services: Map<String, Boolean>) {
        loadDrawerContent(services)
    }

    /**
     * The menu is not built here directly; only the ping listener calls loadMenu, so nothing
     * appears until the first ping result arrives. Any earlier listener is removed first, so only
     * the listener holding the newest services map stays registered.
     */
    private fun loadDrawerContent(enabledServices: Map<String, Boolean>) {
        pingListener?.let { networkDao.unregisterListener(it) }
        pingListener = object : NetworkDao.PingListener {
            override fun onConnectionReceived(connected: Boolean) {
                activePlaneConnection = connected
                loadMenu(enabledServices, connected)
            }
        }
        networkDao.registerListener(pingListener!!)
    }

    /**
     * On success the filtered definitions are presented; on failure an empty set is passed, which
     * presentMenuItems only shows when the presenter has no items yet.
     */
    private fun loadMenu(enabledServices: Map<String, Boolean>, connectedToPlane: Boolean) {
        if (!isLoadingMenu) {
            isLoadingMenu = true
            menuItemDefinitionProvider.requestMenuItems(
                    {
                        menuItemDefinitions ->
                        presentMenuItems(menuItemDefinitions, enabledServices, connectedToPlane)
                        isLoadingMenu = false
                    },
                    {
                        presentMenuItems(emptySet(), enabledServices, connectedToPlane)
                        isLoadingMenu = false
                    }
            )

        }
    }

    private fun presentMenuItems(menuItemDefinitions: Set<MenuItem.Definition>, enabledServices: Map<String, Boolean>, connectedToPlane: Boolean) {
        val uniqueMenuItems = LinkedHashSet<MenuItem>()

        menuItemDefinitions.forEach {

            // Requirements are alternatives: an item with none is always shown, otherwise the
            // first requirement that makes display true wins. For [PLANE_SERVER_CONNECTED,
            // SERVICE_ENABLED_VOD] with no plane connection and VOD enabled, the first sets false,
            // the second sets true, and the item is shown.
            var display = it.displayRequirement.isEmpty()
            var needsSatelliteConnection = false

            for (requirement in it.displayRequirement) {

                // Stops at the start of the next iteration once display is true, so later
                // requirements cannot turn it back to false.
                if (display) {
                    break
                }

                when (requirement) {
                    MenuItemDisplayRequirement.SERVICE_ENABLED_MAP -> if (ServicesProvider.isServiceEnabled("svcPedBcastMap", enabledServices)) display = true
                    MenuItemDisplayRequirement.SERVICE_ENABLED_CORE_MAP -> if (ServicesProvider.isServiceEnabled("svcPedCoreBcastMap", enabledServices)) display = true
                    MenuItemDisplayRequirement.SERVICE_ENABLED_VIDEO_NEWS -> if (ServicesProvider.isServiceEnabled("svcPedVideoNews", enabledServices)) display = true
                    MenuItemDisplayRequirement.SERVICE_ENABLED_VOD -> if (ServicesProvider.isServiceEnabled("svcPedVOD", enabledServices)) display = true
                    MenuItemDisplayRequirement.SERVICE_ENABLED_AOD -> if (ServicesProvider.isServiceEnabled("svcPedAOD", enabledServices)) display = true
                    MenuItemDisplayRequirement.PLANE_SERVER_CONNECTED -> display = connectedToPlane
                    MenuItemDisplayRequirement.PLANE_SERVER_DISCONNECTED -> display = !connectedToPlane
                    // Marks the item so a click asks for satellite connectivity before launching;
                    // the flag is only set if this requirement is reached before another one has
                    // matched.
                    MenuItemDisplayRequirement.SATELLITE_INTERNET_CONNECTED -> {
                        display = connectedToPlane
                        needsSatelliteConnection = true
                    }
                    MenuItemDisplayRequirement.SERVICE_ENABLED_USER_1 -> if (ServicesProvider.isServiceEnabled("svcUser001", enabledServices)) display = true
                    MenuItemDisplayRequirement.SERVICE_ENABLED_USER_2 -> if (ServicesProvider.isServiceEnabled("svcUser002", enabledServices)) display = true
                    MenuItemDisplayRequirement.SERVICE_ENABLED_USER_3 -> if (ServicesProvider.isServiceEnabled("svcUser003", enabledServices)) display = true
                    MenuItemDisplayRequirement.SERVICE_ENABLED_USER_4 -> if (ServicesProvider.isServiceEnabled("svcUser004", enabledServices)) display = true
                    MenuItemDisplayRequirement.SERVICE_ENABLED_USER_5 -> if (ServicesProvider.isServiceEnabled("svcUser005", enabledServices)) display = true
                }
            }

            if (display) {
                val menuItem = MenuItem(it.labelSource,
                        it.iconSource,
                        needsSatelliteConnection,
                        it.isTopLevel,
                        targetScreenIntentInflator.inflate(it.targetScreenIntentDefinition, activity),
                        activity)

                // A LinkedHashSet keeps the definitions' order and drops items that are equal by
                // MenuItem's equality.
                uniqueMenuItems.add(menuItem)

                // The item for the running activity also sets the activity title from its resolved
                // label.
                if (menuItem.isCurrentActivity) {
                    currentMenuItem = menuItem
                    activity.title = StringResolver(activity.resources).resolve(menuItem.label)
                }

                if (entryPointProvider.isEntryPoint(menuItem)) {
                    entryPoint = menuItem
                }
            }
        }

        // A new set is presented when the presenter is empty, or when it is non-empty and differs.
        // For example, a presenter holding three items keeps them when the new set is empty.
        if (presenter.currentItems.isEmpty() || (presenter.currentItems != uniqueMenuItems && !uniqueMenuItems.isEmpty())) {
            presenter.present(uniqueMenuItems)
        }
    }

    /**
     * A browser intent with data is reported to analytics first. Launching the current activity
     * only closes the drawer. A top-level, non-browser item replaces this activity, and the item
     * shown so far is stored as the entry point when the provider asks for one.
     */
    private fun launchItem(item: MenuItem) {
        val intent = item.intent

        if (isActionViewIntent(intent) && intent.data != null) {
            intent.data?.toString()?.let { analyticsManager.browserScreenChange(it) }
        }

        if (!isLaunchingCurrentActivity(intent)) {
            activity.startActivity(intent)

            if (item.isTopLevel && !isActionViewIntent(intent)) {
                activity.finish()
                // OverridePendingTransition is called so animation caused by the finish is overridden
                activity.overridePendingTransition(0, 0)
            }

            if (entryPointProvider.needsEntryPoint()) {
                currentMenuItem?.let { entryPointProvider.setEntryPoint(it) }
            }
        } else {
            drawerLayout.closeDrawers()
        }
    }

    /**
     * The same activity class counts as the current activity only if the extras match; if both
     * intents have no extras, that also counts as a match.
     */
    private fun isLaunchingCurrentActivity(intent: Intent): Boolean =
        intent.component != null &&
                intent.component?.className == activity.javaClass.name && if (intent.extras == null) {
            activity.intent.extras == null
        } else {
            sameExtras(intent.extras, activity.intent.extras)
        }

    /**
     * Both bundles must exist, with equal key sets and equal values per key: {id=5} matches {id=5}
     * but not {id=5, x=1}.
     */
    private fun sameExtras(a: Bundle?, b: Bundle?): Boolean =
            a != null && b != null && a.keySet() == b.keySet() && a.keySet().all { a.get(it) == b.get(it) }

    private fun isActionViewIntent(intent: Intent): Boolean =
            intent.action != null && intent.action == Intent.ACTION_VIEW

    /**
     * Shown when a satellite item cannot get connectivity, whether the request fails or returns
     * not connected.
     */
    private fun showContentUnavailable() {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.pacm_content_unavailable)
        builder.setPositiveButton(R.string.pacm_ok) {
            dialog, _ -> dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Reloads the menu with the current services and the last ping result, then sets the click
     * handler. A tap on the current activity's item only closes the drawer.
     */
    fun refreshDrawer() {
        this.loadMenu(servicesProvider.enabledServices, activePlaneConnection)

        presenter.setOnMenuItemClickListener {
            item ->
            if (!item.isCurrentActivity) {
                // Without an active plane connection, satellite items launch directly, with no
                // connectivity request.
                if (item.needsSatelliteConnection && activePlaneConnection) {
                    satelliteConnectivityProvider.requestConnectivity({ isConnected ->
                        if (isConnected) {
                            launchItem(item)
                        } else {
                            showContentUnavailable()
                        }
                    }, {
                        showContentUnavailable()
                    })
                } else {
                    launchItem(item)
                }
            }
            drawerLayout.closeDrawers()
        }
    }

    /**
     * These three methods forward to the toggle and do nothing, or return false, before
     * setupDrawerMenu has run.
     */
    fun syncState() {
        this.drawerToggle?.syncState()
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        this.drawerToggle?.onConfigurationChanged(newConfig)
    }

    fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        return drawerToggle?.onOptionsItemSelected(item) ?: false
    }

    /**
     * Returns true when back launched the entry point. When the entry point is already showing, it
     * is cleared and false lets the caller handle back.
     */
    fun onBackPressed(): Boolean {
        entryPoint?.let {
            if (!it.isCurrentActivity) {
                launchItem(it)
                return true
            } else {
                entryPointProvider.clearEntryPoint()
            }
        }

        return false
    }

    /**
     * The SERVICE_ENABLED values each check one service key in presentMenuItems; the other values
     * compare against the ping result.
     */
    enum class MenuItemDisplayRequirement {
        SERVICE_ENABLED_MAP,
        SERVICE_ENABLED_CORE_MAP,
        SERVICE_ENABLED_VOD,
        SERVICE_ENABLED_AOD,
        SERVICE_ENABLED_VIDEO_NEWS,
        SERVICE_ENABLED_USER_1,
        SERVICE_ENABLED_USER_2,
        SERVICE_ENABLED_USER_3,
        SERVICE_ENABLED_USER_4,
        SERVICE_ENABLED_USER_5,
        SATELLITE_INTERNET_CONNECTED,
        PLANE_SERVER_DISCONNECTED,
        PLANE_SERVER_CONNECTED
    }

    /**
     * The default attachView casts the created view to View, so V must be a View subtype or the
     * cast fails.
     */
    interface NavigationDrawerModule<V : DrawerMenuPresenter.DrawerMenuView> : Module<DrawerMenuPresenter<V>, V> {
        fun attachView(context: Context, viewGroup: ViewGroup) {
            val view = createView(context)
            viewGroup.addView(view as View)
            presenter.attachView(view)
        }
    }
}
