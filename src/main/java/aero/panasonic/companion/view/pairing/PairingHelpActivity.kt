/*
 * Shows the pairing help screen. After the base creation step, it injects its dependencies from
 * the ContainerManager component, then builds announcement, chrome and connectivity delegates. The
 * chrome delegate carries the help layout, a back arrow and a navigation toolbar. All three
 * delegates are registered with BaseActivity through setDelegates.
 */
package aero.panasonic.companion.view.pairing

import aero.panasonic.companion.R
import aero.panasonic.companion.analytics.AnalyticsManager
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory
import android.os.Bundle
import javax.inject.Inject

class PairingHelpActivity : BaseActivity() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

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

    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)
        // Injection has to come before any factory below is used, because the lateinit fields are
        // unset until then and reading them earlier throws.
        ContainerManager.getInstance().component.inject(this)

        val announcementDelegate = announcementDelegateFactory.create(this)
        // The layout is given to the chrome delegate instead of being set on the activity
        // directly.
        val chromeDelegate = chromeDelegateFactory.create(this).apply {
            setContentLayoutId(R.layout.pacm_activity_pairing_help)
            setEnableBackNavigationArrow(true)
            // Inside apply, this is the chrome delegate, so the toolbar factory gets the delegate
            // rather than the activity.
            setToolbarDelegate(navToolbarDelegateFactory.create(this))
        }
        val connectivityDelegate = connectivityDelegateFactory.create(this)

        setDelegates(chromeDelegate, announcementDelegate, connectivityDelegate)

    }


}
