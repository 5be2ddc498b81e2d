package aero.panasonic.companion.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.connectivity.IFEConnectivityHelper;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.NoticeActivity;
import aero.panasonic.companion.view.appinfo.AppInfoActivity;
import aero.panasonic.companion.view.stringresolver.SimpleStringSource;
import aero.panasonic.inflight.services.utils.ServerAddress;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/**
 * The airline's own settings, notices, PA announcements and analytics from the app's start
 * against the stand-in server (AI1, AI3, NA1, NA3).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private AppRun run;

    @Before
    public void start() throws Exception {
        run = new AppRun();
        run.startApp();
    }

    @After
    public void stop() {
        run.stop();
    }

    /** The settings screen as the drawer's settings entry opens it. */
    private AppInfoActivity openSettings() throws Exception {
        AppConfiguration configuration = ContainerManager.getInstance().getComponent().getAppConfiguration();
        AppInfoActivity settings = run.launch(AppInfoActivity.class,
                AppInfoActivity.newIntent(run.app, configuration.getAppInfoConfiguration(), new SimpleStringSource("Settings")));
        run.waitFor(settings, "Settings");
        return settings;
    }

    /** AI1 and AI3: the airline lists privacy, terms and version (no accounts); privacy opens its bundled page. */
    @Test
    public void settingsListPrivacyTermsAndVersionAndPrivacyOpensItsPage() throws Exception {
        AppInfoActivity settings = openSettings();

        List<String> texts = AppRun.texts(settings);
        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
        assertTrue(texts.toString(), texts.containsAll(List.of("Privacy policy", "Terms of service", "Version",
                settings.getString(R.string.pacm_version_and_core, version, "3.22.39.2"))));
        assertNull(settings.findViewById(R.id.nameField));

        Intent privacy = run.tap(settings, "Privacy policy");
        NoticeActivity notice = run.launch(NoticeActivity.class, privacy);
        assertEquals("Privacy policy", notice.getTitle().toString());
        WebView page = AppRun.first(notice.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("stored on this device"));
    }

    /** NA1: a PA announcement covers the screen until it ends. */
    @Test
    public void paAnnouncementCoversTheScreenUntilItEnds() throws Exception {
        AppInfoActivity settings = openSettings();
        String label = settings.getString(R.string.pa_accessibility_label);

        run.standIn.setPaAnnouncement(true);
        // Other dialogs (the pair prompt) may show too: the announcement is the one that says so.
        run.await(20000, () -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && AppRun.visibleTexts(shown.getWindow().getDecorView()).contains(label);
        });
        Dialog announcement = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(announcement).isCancelable());

        run.standIn.setPaAnnouncement(false);
        run.await(20000, () -> !announcement.isShowing());
    }

    /** NA3: the app's connection status goes to ground mode while the server is down and back when it returns. */
    @Test
    public void connectionStatusFollowsTheServerGoingAndComingBack() throws Exception {
        // The phone is on the cabin's Wi-Fi.
        ConnectivityManager network = run.app.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        run.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        IFEConnectivityHelper connectivity = ContainerManager.getInstance().getConnectivityHelper();
        run.await(20000, () -> connectivity.getCurrentStatus() == IFEConnectivityHelper.Status.IFE_CONNECTED);
        assertEquals("D-AIXA", connectivity.getCurrentTailNumber());

        run.standIn.stop();
        run.await(30000, () -> connectivity.getCurrentStatus() == IFEConnectivityHelper.Status.GROUND_MODE);
        assertEquals("", connectivity.getCurrentTailNumber());

        System.setProperty(ServerAddress.PROPERTY, run.standIn.start());
        run.await(60000, () -> connectivity.getCurrentStatus() == IFEConnectivityHelper.Status.IFE_CONNECTED);
    }
}
