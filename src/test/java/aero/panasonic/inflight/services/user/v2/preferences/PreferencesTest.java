package aero.panasonic.inflight.services.user.v2.preferences;

import static org.junit.Assert.assertEquals;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.ifeservice.BoundIfeService;
import aero.panasonic.inflight.services.sync.RemoteSyncAdapterManager;
import aero.panasonic.inflight.services.user.v2.RemoteParty;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The v2 preferences, kept by the sync engine and synchronized through a remote adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesTest {

    private final RemoteParty remote = new RemoteParty(RemoteSyncAdapterManager.GroupName.PREFERENCES);

    @After
    public void unregister() {
        remote.unregister();
    }

    @Test
    public void preferencesAreSetAndSynchronizedWithTheRemoteParty() throws Exception {
        remote.register();
        remote.change(new JSONObject().put("preferences", new JSONObject().put("subtitle_language", "de")));
        final Preferences[] service = new Preferences[1];
        Preferences.initService(RuntimeEnvironment.getApplication(), new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object s, String serviceName) {
                service[0] = (Preferences) s;
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                throw new AssertionError(error);
            }
        }, null);
        final Preferences preferences = service[0];
        // The engine takes the remote party on its own thread; a sync runs on the caller's, at once.
        BoundIfeService.await(() -> {
            preferences.synchronize();
            return "de".equals(preferences.getPreferences().getSubtitleLanguage());
        });

        preferences.setInteractiveTheme("dark");
        try {
            preferences.setInteractiveBrightness(0);
            throw new AssertionError("brightness 0 taken");
        } catch (IllegalArgumentException expected) {
        }
        preferences.synchronize();
        assertEquals("dark", preferences.getPreferences().getInteractiveTheme());
        assertEquals("dark", remote.pushed.getJSONObject(0).getJSONObject("patch").getJSONObject("preferences")
                .getString("interactive_theme"));
    }
}
