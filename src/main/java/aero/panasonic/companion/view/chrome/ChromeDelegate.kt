/*
 * Wraps an activity's content in a shared chrome layout (toolbar, navigation drawer, flight
 * tracker indicator, banner ad and a mini player bottom sheet) and forwards the activity's
 * lifecycle, menu and back events to those parts. The configuration setters must run before
 * onCreate, which builds the ChromeViewGroup from the stored values, creates the mini player
 * delegate and ad presenter, and wires the bottom sheet last. Changes to banner and mini player
 * visibility both go through updateBannerAdPosition and updateContentFrameSize, so the banner sits
 * above the collapsed mini player and the content frame stays clear of it. The ad presenter is
 * asked to present the current zone on start, on pairing state changes, and when the zone name
 * changes while resumed.
 */
package aero.panasonic.companion.view.chrome

import aero.panasonic.companion.R
import aero.panasonic.companion.analytics.AnalyticsManager
import aero.panasonic.companion.connectivity.PairStateManager
import aero.panasonic.companion.connectivity.PairingManager
import aero.panasonic.companion.model.advertising.AdvertisingManager
import aero.panasonic.companion.model.advertising.Banner
import aero.panasonic.companion.model.flight.SatelliteConnectivityProvider
import aero.panasonic.companion.model.navigation.EntryPointProvider
import aero.panasonic.companion.model.navigation.MenuItemDefinitionProvider
import aero.panasonic.companion.model.network.NetworkDao
import aero.panasonic.companion.model.system.ServicesProvider
import aero.panasonic.companion.util.Cleanup
import aero.panasonic.companion.view.KidsZoneActivity
import aero.panasonic.companion.view.advertising.AdPresenter
import aero.panasonic.companion.view.advertising.BannerAdView
import aero.panasonic.companion.view.delegate.ActivityDelegate
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegate
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerViewGroup
import aero.panasonic.companion.view.widget.ChromeViewGroup
import aero.panasonic.companion.view.widget.flighttracker.FlightTrackerDelegateFactory
import aero.panasonic.companion.view.widget.navdrawer.NavDrawerDelegate
import aero.panasonic.companion.view.widget.navdrawer.TargetScreenIntentInflator
import aero.panasonic.companion.view.widget.toolbar.ToolbarDelegate

import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED

/**
 * The host activity forwards its callbacks through the ActivityDelegate methods. This class also
 * acts as the pairing listener and as the view the ad presenter drives through displayBanner and
 * hideBanner.
 */
class ChromeDelegate(val activity: AppCompatActivity,
                     private val flightTrackerDelegateFactory: FlightTrackerDelegateFactory,
                     private val navDrawerModule: NavDrawerDelegate.NavigationDrawerModule<*>,
                     private val servicesProvider: ServicesProvider,
                     private val analyticsManager: AnalyticsManager,
                     private val targetScreenIntentInflator: TargetScreenIntentInflator,
                     private val satelliteConnectivityProvider: SatelliteConnectivityProvider,
                     private val menuItemDefinitionProvider: MenuItemDefinitionProvider,
                     private val advertisingManager: AdvertisingManager,
                     private val pairingManager: PairingManager,
                     private val miniPlayerDelegateFactory: MiniPlayerDelegateFactory,
                     private val networkDao: NetworkDao,
                     private val entryPointProvider: EntryPointProvider) : ActivityDelegate, PairStateManager.OnStateUpdatedListener, AdPresenter.AdPresenterView {

    /**
     * These lateinit views and helpers are assigned only in onCreate. Touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chromeWrappedContentView: ChromeViewGroup
    private lateinit var adPresenter: AdPresenter
    private lateinit var bannerAdView: BannerAdView
    private lateinit var miniPlayerViewGroup: MiniPlayerViewGroup
    private lateinit var miniPlayerDelegate: MiniPlayerDelegate
    private lateinit var contentFrame: ViewGroup
    /**
     * Stays null until setUpBottomSheet runs at the end of onCreate, which is why it is used
     * through safe calls.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Mirrors the bottom sheet callback. onResume uses it to restore an expanded sheet, and
     * onBackPressed uses it to collapse the sheet first.
     */
    private var isMiniPlayerExpanded = false

    private var toolbarDelegate: ToolbarDelegate? = null
    /**
     * Passed unchanged to ChromeViewGroup, so it keeps the -1 default unless setContentLayoutId
     * runs before onCreate.
     */
    private var contentLayoutId = -1
    private var enableBackNavigationArrow = false
    private var enableContentBehindToolbar = false
    /**
     * True only between onResume and onPause, and gates the immediate present in
     * setAdvertisingZoneName.
     */
    private var isAtLeastResumed = false
    private var advertisingZoneName: String = ""

    val isEnableBackNavigationArrow: Boolean
        get() = enableBackNavigationArrow

    override fun onCreate() {
        // Reads contentLayoutId, toolbarDelegate and the other configuration fields at this point,
        // so a setter called after onCreate does not reach the chrome already built.
        chromeWrappedContentView = ChromeViewGroup(activity, contentLayoutId, navDrawerModule, flightTrackerDelegateFactory,
                toolbarDelegate, servicesProvider, analyticsManager, targetScreenIntentInflator,
                satelliteConnectivityProvider, menuItemDefinitionProvider, networkDao, entryPointProvider)
        chromeWrappedContentView!!.setFlightTrackerIndicatorImage(if (KidsZoneActivity.useKidsDisplay(activity))
            R.drawable.pacm_ic_rocket
        else
            R.drawable.pacm_flight_tracker_plane)
        // The home button serves either as a back arrow or as the drawer toggle, so the drawer is
        // enabled only when the back arrow is off.
        chromeWrappedContentView!!.setEnableDrawer(!enableBackNavigationArrow)
        activity.setContentView(chromeWrappedContentView)
        contentFrame = chromeWrappedContentView!!.findViewById(R.id.content_frame)
        bannerAdView = chromeWrappedContentView!!.findViewById(R.id.bannerAd)
        val closeButton = bannerAdView.findViewById<View>(R.id.bannerCloseBtn)
        // The lambda reads adPresenter only when clicked, by which time the presenter has been
        // assigned further down. The safe call skips the listener if the layout has no close
        // button.
        closeButton?.setOnClickListener { adPresenter.explicitlyHideAd() }
        miniPlayerViewGroup = chromeWrappedContentView!!.findViewById(R.id.miniPlayer)
        miniPlayerDelegate = miniPlayerDelegateFactory.create(activity, miniPlayerViewGroup, this)
        miniPlayerDelegate.onCreate()
        // Making the chrome toolbar the support action bar is what routes menu creation and item
        // taps back into this delegate.
        activity.setSupportActionBar(chromeWrappedContentView!!.toolbar)
        if (enableContentBehindToolbar) {
            chromeWrappedContentView!!.layoutContentBehindToolbar()
        }
        val adWidth = activity.resources.getInteger(R.integer.pacm_banner_width)
        val adHeight = activity.resources.getInteger(R.integer.pacm_banner_height)
        adPresenter = AdPresenter(advertisingManager, adWidth, adHeight, networkDao)
        // From here on the presenter reports to displayBanner and hideBanner on this object, until
        // onDestroy detaches it.
        adPresenter.attach(this)
        // Runs last because it needs both miniPlayerViewGroup and miniPlayerDelegate to exist.
        setUpBottomSheet()
    }

    fun setContentFrameBackgroundColor(color: Int) {
        chromeWrappedContentView!!.setContentFrameBackgroundColor(color)
    }

    fun setContentDimVisibility(visibility: Int) {
        chromeWrappedContentView!!.setContentDimVisibility(visibility)
    }

    fun setShadowVisibility(visibility: Int) {
        chromeWrappedContentView!!.setShadowVisibility(visibility)
    }

    fun setToolbarDelegate(toolbarDelegate: ToolbarDelegate?) { this.toolbarDelegate = toolbarDelegate }
    fun setContentLayoutId(contentLayoutId: Int) { this.contentLayoutId = contentLayoutId }
    fun setEnableBackNavigationArrow(enable: Boolean) { enableBackNavigationArrow = enable }
    fun setEnableContentBehindToolbar(enable: Boolean) { enableContentBehindToolbar = enable }

    fun setAdvertisingZoneName(advertisingZoneName: String) {
        this.advertisingZoneName = advertisingZoneName
        // When not resumed, the name is only stored, and onStart presents it later.
        if (isAtLeastResumed) {
            adPresenter.present(advertisingZoneName)
        }
    }

    override fun onPostCreate() {
        chromeWrappedContentView!!.onPostCreate()
        miniPlayerDelegate.onPostCreate()
    }

    override fun onResume() {
        isAtLeastResumed = true
        toolbarDelegate?.onResumeInternal()
        chromeWrappedContentView!!.onResume()
        miniPlayerDelegate.onResume()
        // Re-applies the expanded sheet and sets the collapsed-strip visuals to their fully
        // expanded values, alpha 0 and rotation 0, matching onSlide at offset 1.
        if (isMiniPlayerExpanded) {
            bottomSheetBehavior?.state = STATE_EXPANDED
            miniPlayerViewGroup.setCollapsedAlpha(0f)
            miniPlayerViewGroup.setToggleRotation(0f)
        }
    }

    override fun onStop() {
        chromeWrappedContentView!!.onStop()
        miniPlayerDelegate.onStop()
        // Pairs with the registration in onStart, so pairing updates arrive only while the
        // activity is started.
        pairingManager.unregisterListener(this)
    }

    override fun onStart() {
        miniPlayerDelegate.onStart()
        pairingManager.registerListener(this)

        // Presenting on every start asks for the banner again each time the activity returns to
        // the foreground.
        adPresenter.present(advertisingZoneName)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return miniPlayerDelegate.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        chromeWrappedContentView!!.onDestroy()
        // Unbinding comes after the chrome's own onDestroy, so the chrome can still reach its
        // views while shutting down.
        Cleanup.unbind(chromeWrappedContentView)
        adPresenter.detach()
        miniPlayerDelegate.onDestroy()
    }

    override fun onPause() {
        isAtLeastResumed = false
        miniPlayerDelegate.onPause()
    }

    /**
     * Key events are never consumed here, so the activity's default handling always runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Returns true only when the event is handled. In back-arrow mode, home acts as back.
     * Otherwise home and every other item go to the chrome, and false means the item was not
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (enableBackNavigationArrow) {
                    activity.onBackPressed()
                    return true
                } else {
                    if (chromeWrappedContentView!!.onOptionsItemSelected(item)) {
                        return true
                    }
                }
            }
            else -> {
                if (chromeWrappedContentView!!.onOptionsItemSelected(item)) {
                    return true
                }
            }
        }
        return false
    }

    override fun onBackPressed(): Boolean {
        // An expanded mini player takes the back press first. The flag is cleared at once rather
        // than waiting for the state callback, so a second quick press is not consumed again.
        if (isMiniPlayerExpanded) {
            bottomSheetBehavior?.state = STATE_COLLAPSED
            isMiniPlayerExpanded = false
            return true
        }
        // In back-arrow mode this returns false, leaving back to the activity's default handling.
        return if (!enableBackNavigationArrow) {
            chromeWrappedContentView!!.onBackPressed()
        } else false
    }

    override fun displayBanner(banner: Banner) {
        bannerAdView.visibility = View.VISIBLE
        bannerAdView.load(banner)
        // Layout updates follow the visibility change because both helpers read the current
        // visibility.
        updateBannerAdPosition()
        updateContentFrameSize()
    }

    override fun hideBanner() {
        bannerAdView.visibility = View.GONE
        updateBannerAdPosition()
        updateContentFrameSize()
    }

    override fun onStateUpdated() {
        // Any pairing state change presents the current zone again.
        adPresenter.present(advertisingZoneName)
    }

    fun onShowMiniPlayer() {
        miniPlayerViewGroup.visibility = View.VISIBLE
        updateBannerAdPosition()
        updateContentFrameSize()
    }

    fun onHideMiniPlayer() {
        miniPlayerViewGroup.visibility = View.GONE
        updateBannerAdPosition()
        updateContentFrameSize()
        // Collapse the bottom sheet if it is still expanded.
        bottomSheetBehavior?.let {
            if (it.state == STATE_EXPANDED) {
                it.state = STATE_COLLAPSED
            }
        }
    }

    /**
     * The bottom margin goes back to 0 first, then is raised only when the mini player is showing
     * and the banner is gone. With both shown, the banner keeps its own margin and the content
     * margin stays 0.
     */
    private fun updateContentFrameSize() {
        val contentLayoutParams = contentFrame.layoutParams as RelativeLayout.LayoutParams
        contentLayoutParams.bottomMargin = 0
        if (miniPlayerViewGroup.visibility != View.GONE) {
            if (bannerAdView.visibility == View.GONE) {
                contentLayoutParams.bottomMargin = collapsedMiniPlayerHeight
            }
        }
        contentFrame.layoutParams = contentLayoutParams
    }

    /**
     * Read from resources on each access, in pixels, so it follows the current configuration.
     */
    private val collapsedMiniPlayerHeight: Int
        get() = activity.resources.getDimensionPixelSize(R.dimen.pacm_mini_player_collapsed_height)

    private fun updateBannerAdPosition() {
        // Keep the banner above the mini player while the mini player is shown
        val bannerLayoutParams = bannerAdView.layoutParams as RelativeLayout.LayoutParams
        // For example, with a collapsed height of 112 px and the mini player visible, the banner
        // is lifted 112 px. With the mini player gone, it sits at the bottom.
        if (miniPlayerViewGroup.visibility == View.GONE) {
            bannerLayoutParams.bottomMargin = 0
        } else {
            bannerLayoutParams.bottomMargin = collapsedMiniPlayerHeight
        }
        bannerAdView.layoutParams = bannerLayoutParams
    }

    private fun setUpBottomSheet() {
        // BottomSheetBehavior.from throws IllegalArgumentException if the view's layout params
        // carry no BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from<MiniPlayerViewGroup>(miniPlayerViewGroup)
        // The peek height equals the collapsed strip, so the collapsed sheet shows exactly the
        // mini player bar.
        bottomSheetBehavior?.peekHeight = collapsedMiniPlayerHeight
        val toggleButtonOnClickListener = View.OnClickListener {
            // Only STATE_EXPANDED collapses the sheet. Any other state, including dragging or
            // settling, expands it.
            if (bottomSheetBehavior?.state == STATE_EXPANDED) {
                bottomSheetBehavior?.state = STATE_COLLAPSED
            } else {
                bottomSheetBehavior?.state = STATE_EXPANDED
            }
        }
        miniPlayerViewGroup.setToggleClickListener(toggleButtonOnClickListener)
        bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any state other than expanded, such as collapsed, dragging or settling, clears
                // the flag.
                isMiniPlayerExpanded = newState == STATE_EXPANDED
                miniPlayerDelegate.onBottomSheetStateChange(isMiniPlayerExpanded)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The strip fades out over the first half of the slide: offset 0 gives alpha 1,
                // 0.25 gives 0.5 and 0.5 gives 0. The rotation runs from -180 at offset 0 through
                // -90 at 0.5 to 0 at 1.
                if (slideOffset <= 0.5) {
                    miniPlayerViewGroup.setCollapsedAlpha(1 - slideOffset * 2)
                } else {
                    miniPlayerViewGroup.setCollapsedAlpha(0f)
                }
                miniPlayerViewGroup.setToggleRotation((1 - slideOffset) * -180)
            }
        })
        // The view group gets the same behavior instance that the toggle listener and callback
        // above act on.
        miniPlayerViewGroup.setBottomSheetBehavior(bottomSheetBehavior!!)
    }
}
