/*
 * Shows the favorites screen as a swipeable pager with one list fragment per favorites category,
 * plus a sync action in the toolbar menu. onCreateInternal injects dependencies, builds the chrome
 * and other delegates, subscribes to upcoming flight info, then attaches the presenter and asks it
 * to present. The presenter drives the screen back through the FavoritesView callbacks:
 * categories, sync progress and the pairing or item-limit dialogs. A flight-info change only
 * raises a flag, and the next resume re-runs presentation. The chosen page index is saved in
 * shared preferences and restored when the pager is first built.
 */
package aero.panasonic.companion.view.favorites.v2

import aero.panasonic.companion.R
import aero.panasonic.companion.analytics.AnalyticsManager
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.configuration.FavoritesScreenIntentDefinition
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.advertising.ZoneNameProvider
import aero.panasonic.companion.model.flight.FlightInfo
import aero.panasonic.companion.model.flight.UpcomingFlightInfoProvider
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.model.system.PairingAvailabilityProvider
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.appinfo.ParentalIndicatorDelegateFactory
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.config.FavoritesConfiguration
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.favorites.FavoriteSyncDialogFragment
import aero.panasonic.companion.view.pairing.SeatbackPairActivity
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory
import aero.panasonic.companion.view.stringresolver.StringResolver
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegate
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.pacm_activity_favorites.*

import javax.inject.Inject

class FavoritesActivity : BaseActivity(), FavoritesView {

    /**
     * Set by showSyncing; the complete, error and dismiss callbacks act on this instance and do
     * nothing while it is still null.
     */
    private var syncingDialog: FavoriteSyncDialogFragment? = null

    /**
     * Raised by the flight-info subscription and cleared in onResumeInternal, so any number of
     * changes cause a single re-present on the next resume.
     */
    private var flightInfoChanged: Boolean = false
    /**
     * Kept so onDestroyInternal can dispose the subscription when the screen goes away.
     */
    private var flightInfoDisposable: Disposable? = null

    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var announcementDelegateFactory: AnnouncementDelegateFactory
    @Inject
    lateinit var appConfiguration: AppConfiguration
    @Inject
    lateinit var chromeDelegateFactory: ChromeDelegateFactory
    @Inject
    lateinit var connectivityDelegateFactory: ConnectivityDelegateFactory
    @Inject
    lateinit var miniPlayerDelegateFactory: MiniPlayerDelegateFactory
    @Inject
    lateinit var navToolbarDelegateFactory: NavToolbarDelegateFactory
    @Inject
    lateinit var networkDao: NetworkDao
    @Inject
    lateinit var pairingAvailabilityProvider: PairingAvailabilityProvider
    @Inject
    lateinit var parentalIndicatorDelegateFactory: ParentalIndicatorDelegateFactory
    @Inject
    lateinit var presenter: FavoritesPresenter
    @Inject
    lateinit var stringResolver: StringResolver
    @Inject
    lateinit var upcomingFlightInfoProvider: UpcomingFlightInfoProvider
    @Inject
    lateinit var zoneNameProvider: ZoneNameProvider

    private lateinit var navToolbarDelegate: NavToolbarDelegate

    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)
        // Injection has to come first, because reading any lateinit field below before it is
        // assigned would throw.
        ContainerManager.getInstance().component.inject(this)

        val announcementDelegate = announcementDelegateFactory.create(this)
        // The extra defaults to false, so the back arrow shows unless a caller marks the screen as
        // top level.
        val isTopLevel = intent.getBooleanExtra(EXTRA_TOP_LEVEL, false)
        val chromeDelegate = chromeDelegateFactory.create(this)
            .apply {
                setContentLayoutId(R.layout.pacm_activity_favorites)
                navToolbarDelegate = navToolbarDelegateFactory.create(this)
                setToolbarDelegate(navToolbarDelegate)
                setEnableBackNavigationArrow(!isTopLevel)
                // The intent's zone path wins, then the provider's zone name, then an empty
                // string, so the setter never receives null.
                setAdvertisingZoneName(intent.getStringExtra(EXTRA_ZONE_PATH) ?: zoneNameProvider.getZoneName(this@FavoritesActivity) ?: "")
            }
        val parentalIndicatorDelegate = parentalIndicatorDelegateFactory.create(this)
        val connectivityDelegate = connectivityDelegateFactory.create(this)
        setDelegates(chromeDelegate, announcementDelegate, parentalIndicatorDelegate, connectivityDelegate)
        chromeDelegate.setShadowVisibility(View.GONE)

        // Uses a caller-supplied title when present, otherwise the generic favorites string.
        title = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.pacm_favorites)

        // Work runs on the io scheduler and results arrive on the main thread, so the flag is
        // written on the UI thread; errors are swallowed and leave the flag unchanged.
        flightInfoDisposable = upcomingFlightInfoProvider.flightInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<FlightInfo> { flightInfoChanged = true }, Consumer<Throwable> { })

        // Copies the layout direction from the current configuration onto the window's root view.
        window.decorView.layoutDirection = resources.configuration.layoutDirection

        // The view is attached before present so the presenter's callbacks have a target.
        presenter.attach(this)
        presenter.present()
    }

    override fun onResumeInternal() {
        super.onResumeInternal()
        // Re-presents only when flight info arrived since the last time, then clears the flag.
        if (flightInfoChanged) {
            presenter.present()
            flightInfoChanged = false
        }
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        flightInfoDisposable?.dispose()
        presenter.detach()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        var syncItem: MenuItem? = null

        // The sync item exists only when configuration allows this app to start syncing; otherwise
        // the menu gets nothing extra.
        if (appConfiguration.canInitiateFavoritesSyncing()) {
            menuInflater.inflate(R.menu.pacm_actionbar_favorites_sync, menu)
            syncItem = menu?.findItem(R.id.sync)?.apply {
                icon = VectorDrawableUtils.createVectorDrawable(this@FavoritesActivity, R.drawable.pacm_ic_playlist_sync, R.color.pacm_top_bar_icons)
            }

            // The item's visibility follows the ping result, which can arrive after this method
            // has returned; the captured item reference is updated then.
            networkDao.ping(NetworkDao.PingListener { syncItem?.isVisible = it })
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.sync -> {
                presenter.sync()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showCategories(categories: List<FavoritesConfiguration.FavoritesCategory>) {
        // Later present calls, such as on resume, return here once the adapter exists, so the
        // first category list and current page are kept.
        if (viewPager.adapter != null) return

        // Keeping as many offscreen pages as there are categories leaves every category fragment
        // alive while swiping.
        viewPager.offscreenPageLimit = categories.size
        viewPager.adapter = FavoritesPagerAdapter(categories, stringResolver, supportFragmentManager, this)
        pagerIndicator.setViewPager(viewPager)

        val preferences = getSharedPreferences("favorites_index", Context.MODE_PRIVATE)
        // The indicator expands only for small sets: three categories expand, four do not.
        pagerIndicator.setExpand(categories.size <= 3)
        // This second binding also registers the listener that saves the selected page.
        pagerIndicator.setViewPager(viewPager, object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // no-op
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // no-op
            }

            override fun onPageSelected(position: Int) {
                // apply writes the index in the background, so selection is not slowed by disk
                // access.
                preferences.edit().putInt(KEY_INDEX, position).apply()
            }
        })

        // Restores the last saved page, or page 0 on first use, without animating the jump.
        viewPager.setCurrentItem(preferences.getInt(KEY_INDEX, 0), false)
    }

    override fun showSyncing() {
        // Each sync start shows a new dialog and replaces the stored reference.
        syncingDialog = showSyncDialog()
    }

    override fun showSyncComplete() {
        syncingDialog?.showSuccess()
    }

    override fun showSyncError() {
        syncingDialog?.showFail()
    }

    override fun showUnpairedDialog() {
        val shortFavoriteString = resources.getString(R.string.pacm_sync_unpaired_favorites)
        val favoriteString = resources.getString(R.string.pacm_favorites)

        // Starts as the pair-prompt text; the not-available branch replaces it with its own
        // message.
        var message = resources.getString(R.string.pacm_sync_unpaired, shortFavoriteString, favoriteString)
        val builder = AlertDialog.Builder(this)

        // The dialog is built inside the callback, so which dialog appears depends on the
        // provider's answer.
        pairingAvailabilityProvider.isPairingAvailable { isPairingAvailable ->
            when(isPairingAvailable) {
                true -> {
                    builder.setTitle(R.string.pacm_pair_with_seatback_title)
                            .setMessage(message)
                            .setPositiveButton(R.string.pacm_pair) { dialog, _ ->
                                dialog.dismiss()
                                // Opens the seatback pairing screen after the dialog is dismissed.
                                startActivity(Intent(this, SeatbackPairActivity::class.java))
                            }
                            .setNegativeButton(R.string.pacm_cancel) { dialog, _ -> dialog.dismiss() }
                            .show()
                }
                false -> {
                    message = resources.getString(R.string.pacm_pairing_notavailable_dialog_msg)
                    builder.setTitle(R.string.pacm_seatback_only_dialog_title)
                            .setMessage(message)
                            .setPositiveButton(R.string.pacm_ok) { dialog, _ -> dialog.dismiss() }
                            .show()
                }
            }
        }
    }

    /**
     * clickListener runs only through the positive button, after dismissing; a cancel via back or
     * outside touch skips it.
     */
    override fun showTooManyItemsDialog(maxItems: Int, clickListener: () -> Unit) {
        val message = resources.getString(R.string.pacm_too_many_tracks, maxItems)

        AlertDialog.Builder(this)
                .apply {
                    setMessage(message)
                    setCancelable(true)
                    setPositiveButton(R.string.pacm_okay) { dialog, _ ->
                        dialog.dismiss()
                        clickListener()
                    }
                    show()
                }
    }

    override fun dismissSyncDialogIfNecessary() {
        syncingDialog?.dismiss()
    }

    private fun showSyncDialog(): FavoriteSyncDialogFragment {
        // The sync screen event is logged each time the dialog is shown.
        analyticsManager.onScreenEvent(AnalyticsManager.EventType.FAVORITES_SYNC)
        val favorites = getString(R.string.pacm_favorites)
        val message = getString(R.string.pacm_syncing, favorites)

        return FavoriteSyncDialogFragment.newInstance(message)
                .apply {
                    // Shown under a fixed tag through the support fragment manager.
                    show(supportFragmentManager, "SyncDialog")
                }
    }

    /**
     * Builds one list fragment per category; the state adapter may drop and recreate fragments,
     * but the offscreen limit above keeps them all loaded.
     */
    private class FavoritesPagerAdapter constructor(private val categories: List<FavoritesConfiguration.FavoritesCategory>,
                                                    private val stringResolver: StringResolver,
                                                    fragmentManager: FragmentManager,
                                                    private val activity: Activity)
        : FragmentStatePagerAdapter(fragmentManager) {

        override fun getCount() = categories.size

        /**
         * A fresh fragment built from the category at that position.
         */
        override fun getItem(position: Int): FavoritesListFragment = FavoritesListFragment.newInstance(categories[position])

        /**
         * Category titles go through the string resolver with the activity as context.
         */
        override fun getPageTitle(position: Int) = stringResolver.resolve(activity, categories[position].title)
    }

    companion object {

        /**
         * Intent extra keys written by createIntent and read in onCreateInternal.
         */
        private const val EXTRA_TITLE = "extra:title"
        private const val EXTRA_ANALYTICS_NAME = "extra:analytics_name"
        private const val EXTRA_TOP_LEVEL = "extra:top_level"
        private const val EXTRA_ZONE_PATH = "extra:zone_path"

        /**
         * Preference key under which the selected page index is stored.
         */
        private const val KEY_INDEX = "index"
        private const val KEY_SCROLL = "scrollPosition"

        /**
         * Packs the screen definition's top-level flag, zone path, title and analytics name into
         * extras for this activity.
         */
        fun createIntent(context: Context, fsid: FavoritesScreenIntentDefinition): Intent {
            return Intent(context, FavoritesActivity::class.java).apply {
                putExtra(EXTRA_TOP_LEVEL, fsid.isTopLevel)
                putExtra(EXTRA_ZONE_PATH, fsid.zonePath)
                putExtra(EXTRA_TITLE, fsid.title)
                putExtra(EXTRA_ANALYTICS_NAME, fsid.analyticsName)
            }
        }
    }
}
