package aero.panasonic.inflight.services.user.v2.preferences;

import static aero.panasonic.inflight.services.FacadeStandIn.next;
import static aero.panasonic.inflight.services.FacadeStandIn.queue;
import static org.junit.Assert.assertEquals;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.ifeservice.BoundIfeService;
import aero.panasonic.inflight.services.sync.RemoteSyncAdapterManager;
import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.user.v2.RemoteParty;
import aero.panasonic.inflight.services.user.v2.SyncError;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.BlockingQueue;

/** The v2 preferences, kept by the sync engine and synchronized through a remote adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesTest {

    private final RemoteParty remote = new RemoteParty(RemoteSyncAdapterManager.GroupName.PREFERENCES);
    private final BlockingQueue<Object> events = queue();

    @After
    public void unregister() {
        remote.unregister();
    }

    /** The preferences as a caller gets them, telling its listener's events. */
    private Preferences start() {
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
        service[0].setSyncListener(RemoteParty.recorder(events, false));
        return service[0];
    }

    @Test
    public void preferencesAreSetAndSynchronizedWithTheRemoteParty() throws Exception {
        remote.register();
        remote.change(new JSONObject().put("preferences", new JSONObject().put("subtitle_language", "de")));
        final Preferences preferences = start();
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
        // On the server's error the change stays local until a sync that it answers.
        remote.error = new JSONObject().put("code", 500);
        preferences.synchronize();
        assertEquals(0, remote.pushed.length());
        remote.error = null;
        preferences.synchronize();
        assertEquals("dark", preferences.getPreferences().getInteractiveTheme());
        assertEquals("dark", remote.pushed.getJSONObject(0).getJSONObject("patch").getJSONObject("preferences")
                .getString("interactive_theme"));
    }

    @Test
    public void aSyncTellsTheListenerWhetherItFinishedOrFailed() throws Exception {
        remote.register();
        final Preferences preferences = start();
        // A sync fails until the engine has taken the remote party on its own thread.
        BoundIfeService.await(() -> {
            preferences.synchronize();
            return events.remove("finished");
        });
        events.clear();
        remote.error = new JSONObject().put("code", 500);
        preferences.synchronize();
        assertEquals(SyncError.ERROR_SYNC_ERROR, next(events));
    }

    @Test
    public void aRemoteChangeToALocallyChangedPreferenceIsAConflictUntilResolved() throws Exception {
        remote.register();
        remote.change(new JSONObject().put("preferences", new JSONObject().put("interactive_language", "fr")));
        final Preferences preferences = start();
        preferences.setLanguage("de");
        // A sync that meets the remote change keeps it as a conflict; the next sync hands it on.
        BoundIfeService.await(() -> {
            preferences.synchronize();
            // A sync before the engine has taken the remote party fails.
            events.remove(SyncError.ERROR_SYNC_ERROR);
            return events.peek() instanceof List;
        });
        List<?> conflicts = (List<?>) next(events);
        assertEquals(1, conflicts.size());
        PreferencesConflictItem conflict = (PreferencesConflictItem) conflicts.get(0);
        assertEquals("fr", conflict.getRemotePreferences().getLanguage());

        conflict.resolveConflict(ConflictResolution.REMOTE_CONFLICT);
        BoundIfeService.await(() -> {
            preferences.synchronize();
            return "fr".equals(preferences.getPreferences().getLanguage());
        });
    }
}
