/*
 * Builds the classification settings screen inside the shared chrome, with a navigation toolbar, a
 * back arrow, announcement handling and connectivity handling.
 */
package aero.panasonic.companion.view.appinfo;

import aero.panasonic.companion.R;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.view.BaseActivity;
import aero.panasonic.companion.view.announcement.AnnouncementDelegate;
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory;
import aero.panasonic.companion.view.chrome.ChromeDelegate;
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory;
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory;
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory;
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory;

import android.os.Bundle;

import javax.inject.Inject;

public class ClassificationActivity extends BaseActivity {

    @Inject
    ChromeDelegateFactory chromeDelegateFactory;
    @Inject
    AnnouncementDelegateFactory announcementDelegateFactory;
    @Inject
    MiniPlayerDelegateFactory miniPlayerDelegateFactory;
    @Inject
    ConnectivityDelegateFactory connectivityDelegateFactory;
    @Inject
    NavToolbarDelegateFactory navToolbarDelegateFactory;

    @Override
    protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);
        // Fields marked @Inject stay null until this call, so it must come before any factory
        // below is used.
        ContainerManager.getInstance().getComponent().inject(this);

        setTitle(R.string.pacm_classification_settings);
        AnnouncementDelegate announcementDelegate = announcementDelegateFactory.create(this);
        ChromeDelegate chromeDelegate = chromeDelegateFactory.create(this);

        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_classification_wrapper);
        // The toolbar delegate is built from the chrome delegate, so the chrome delegate must be
        // created first.
        chromeDelegate.setToolbarDelegate(navToolbarDelegateFactory.create(chromeDelegate));
        chromeDelegate.setEnableBackNavigationArrow(true);

        // Registers the chrome, announcement and connectivity delegates as one set. The
        // mini-player factory is injected but no delegate is created from it here.
        setDelegates(chromeDelegate,
                announcementDelegate,
                connectivityDelegateFactory.create(this));
    }
}
