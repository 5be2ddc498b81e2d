/*
 * Displays a flight map bitmap in an ImageView, driven by an injected presenter that is attached
 * when the screen is created and detached when it is destroyed. Setup reads the extras that
 * createIntent writes: the top-level flag controls the back arrow, the zone path sets the
 * advertising zone, and the title is applied on each resume. Errors appear in a single
 * AlertDialog, which is replaced by each new error and dismissed on destroy.
 */
package aero.panasonic.companion.view.maps

import aero.panasonic.companion.R
import aero.panasonic.companion.analytics.AnalyticsVisitor
import aero.panasonic.companion.configuration.MapScreenIntentDefinition
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.advertising.ZoneNameProvider
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.appinfo.ParentalIndicatorDelegateFactory
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView

import javax.inject.Inject

/**
 * Activity that displays the flight map image provided by [MapsPresenter] in an ImageView.
 */
class MapsActivity : BaseActivity(), MapsPresenter.MapView {

    @Inject
    lateinit var presenter: MapsPresenter

    @Inject
    lateinit var announcementDelegateFactory: AnnouncementDelegateFactory

    @Inject
    lateinit var chromeDelegateFactory: ChromeDelegateFactory

    @Inject
    lateinit var connectivityDelegateFactory: ConnectivityDelegateFactory

    @Inject
    lateinit var miniPlayerDelegateFactory: MiniPlayerDelegateFactory

    @Inject
    lateinit var navToolbarDelegateFactory: NavToolbarDelegateFactory

    @Inject
    lateinit var parentalIndicatorDelegateFactory: ParentalIndicatorDelegateFactory

    @Inject
    lateinit var zoneNameProvider: ZoneNameProvider

    private var alertDialog: AlertDialog? = null

    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)
        // Injection has to run before the factories and the presenter below are used, because
        // reading a lateinit field before it is assigned throws.
        ContainerManager.getInstance().component.inject(this)

        // Setup the various delegates
        val announcementDelegate = announcementDelegateFactory.create(this)
        val topLevel = intent.getBooleanExtra(EXTRA_TOP_LEVEL, false)
        // Declared as var because a missing zone path is replaced just below.
        var zoneName = intent.getStringExtra(EXTRA_ZONE_PATH)

        // Setup the Chrome Delegate with its content layout and toolbar
        val chromeDelegate = chromeDelegateFactory.create(this)
        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_maps)
        chromeDelegate.setToolbarDelegate(navToolbarDelegateFactory.create(chromeDelegate))
        // A missing top-level extra defaults to false, so the back arrow shows unless the screen
        // was launched as top level.
        chromeDelegate.setEnableBackNavigationArrow(!topLevel)

        if (zoneName == null) {
            // The provider is asked only when the intent has no zone path. If it also returns
            // null, no advertising zone is set.
            zoneName = zoneNameProvider.getZoneName(this)
        }

        zoneName?.let { chromeDelegate.setAdvertisingZoneName(it) }

        val parentalIndicatorDelegate = parentalIndicatorDelegateFactory.create(this)
        val connectivityDelegate = connectivityDelegateFactory.create(this)

        setDelegates(chromeDelegate,
                announcementDelegate,
                parentalIndicatorDelegate,
                connectivityDelegate)

        // On a portrait-locked device held in landscape, show the content fullscreen.
        if (isLandscapePhone()) {
            setContentView(R.layout.pacm_activity_maps)
            // This runs after setDelegates and replaces the content view with the bare map layout.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // attach is called before present so that the view is registered when presenting starts.
        presenter.attach(this)
        presenter.present()
    }

    override fun overrideOrientationLock(): Boolean {
        return true
    }

    private fun isLandscapePhone(): Boolean {
        // True only when the force-portrait flag is set and the current orientation is landscape.
        // For example, a phone with the flag set that is turned sideways gives true, while the
        // same phone upright gives false.
        return resources.getBoolean(R.bool.pacm_config_force_portrait)
                && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onResumeInternal() {
        super.onResumeInternal()

        // Reads the literal title key that createIntent wrote, and sets the title again on every
        // resume.
        setTitle(intent.getStringExtra("extra:title"))
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        // The presenter and any open dialog are released here so they don't outlive the activity.
        // Setting the field to null keeps showError from dismissing a stale dialog.
        presenter.detach()
        alertDialog?.dismiss()
        alertDialog = null
    }

    override fun showFlightImage(image: Bitmap) {
        findViewById<ImageView>(R.id.maps_image).setImageBitmap(image)
    }

    override fun accept(visitor: AnalyticsVisitor): String? {
        return visitor.visit(this)
    }

    override fun showError(error: String) {

        // A finishing activity gets no new dialog, since its window is going away.
        if (isFinishing) {
            return
        }

        // Only one error dialog exists at a time: the old one is dismissed and the field then
        // holds the new one.
        if (alertDialog != null) {
            alertDialog?.dismiss()
        }

        // The neutral button has no listener, so tapping it just closes the dialog.
        alertDialog = AlertDialog.Builder(this)
                .setMessage(error)
                .setTitle(getString(R.string.pacm_error))
                .setNeutralButton(getString(R.string.pacm_close), null)
                .show()
    }

    companion object {
        /**
         * These keys are shared by createIntent and onCreateInternal. The title and analytics-name
         * extras use literal keys instead.
         */
        private const val EXTRA_TOP_LEVEL = "extra:top_level"
        private const val EXTRA_ZONE_PATH = "extra:zone_path"

        /**
         * Creates an intent to view the Maps screen.
         *
         * @param context an Android Context to begin the activity from.
         * @param msid the definition of the Maps screen to show.
         */
        @JvmStatic
        fun createIntent(context: Context, msid: MapScreenIntentDefinition): Intent {
            // Every value the screen needs travels as an extra built from the screen definition.
            return Intent(context, MapsActivity::class.java)
                    .apply {
                        putExtra(EXTRA_TOP_LEVEL, msid.isTopLevel)
                        putExtra(EXTRA_ZONE_PATH, msid.zonePath)
                        putExtra("extra:title", msid.title)
                        putExtra("extra:analytics_name", msid.analyticsName)
                    }
        }

    }
}
