package aero.panasonic.seatback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.configuration.FeaturedScreenDefinition;
import aero.panasonic.companion.di.AppModule;
import aero.panasonic.companion.util.VolumeUtil;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.SplashActivity;
import aero.panasonic.companion.view.music.AodNotificationService;
import aero.panasonic.inflight.companion.CompanionApplication;
import aero.panasonic.inflight.companion.di.AirlineAppComponent;
import aero.panasonic.inflight.companion.di.DaggerAirlineAppComponent;
import aero.panasonic.inflight.services.ifeaodservice.IfeAodService;
import aero.panasonic.inflight.services.mediaplayer.AodConnection;
import aero.panasonic.inflight.services.seatpairing.SeatStandIn;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * R6: the app running on a seat takes the seat platform's commands as broadcasts and answers with
 * its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SeatbackHostTest.SeatApp.class)
public class SeatbackHostTest {

    private static final String MEDIA = "aero.panasonic.android.seat.inflight.remotecontrol.media.action.";

    /**
     * The app as a seat builds it: its configuration says that it runs on a seat and has a Home,
     * and its platform (the stand-in's seats and the SDK's services) answers from the start.
     */
    public static class SeatApp extends CompanionApplication {
        SeatStandIn platform;

        @Override
        public void onCreate() {
            try {
                platform = new SeatStandIn();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }

        @Override
        protected AirlineAppComponent instantiateDaggerComponent() {
            return DaggerAirlineAppComponent.builder()
                    .appModule(new AppModule(this, new AppConfiguration.Builder().isSeatback(true)
                            .featuredScreenDefinition(new FeaturedScreenDefinition(FeaturedScreenDefinition.ScreenStyle.STYLE_2, new ArrayList<>()))
                            .build()))
                    .build();
        }
    }

    private SeatApp app;
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void setUp() {
        app = (SeatApp) RuntimeEnvironment.getApplication();
        // The seat platform, whose commands this test sends, holds the permission the app asks of their senders.
        shadowOf(app).grantPermissions("aero.panasonic.companion.permission.SEAT_MESSAGES");
    }

    @After
    public void tearDown() {
        // The players' process-wide connections let go of this run's audio service.
        AodConnection.disconnect(new ComponentName(app, IfeAodService.class));
        AodConnection.releaseMediaManager();
        services.forEach(ServiceController::destroy);
        app.platform.stop();
    }

    /** A command as the seat platform sends it: its JSON is the "args" of the bundle EXTRA_ARGS. */
    private void fromSeat(String action, String args) {
        Bundle extras = new Bundle();
        extras.putString("args", args);
        app.sendBroadcast(new Intent(MEDIA + action).putExtra("EXTRA_ARGS", extras));
    }

    @Test
    public void theSeatAddsAFavoriteAndGetsTheListBack() throws Exception {
        List<String> answers = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answers.add(intent.getBundleExtra("EXTRA_ARGS").getString("args"));
            }
        }, new IntentFilter(MEDIA + "SET_PROPERTY"));

        fromSeat("REQUEST_ADD_TO_SEAT_FAVORITES_LIST", "{\"items\":[{\"media_uri\":\"m1001\"}]}");
        SeatStandIn.await(() -> app.getSharedPreferences("FAVORITES_PREFERENCES", Context.MODE_PRIVATE)
                .getAll().toString().contains("m1001"));
        fromSeat("GET_PROPERTY", "{\"args\":{\"name\":\"seat_favorites_list\",\"extras\":{\"tag\":\"video\"}}}");

        SeatStandIn.await(() -> !answers.isEmpty());
        ObjectMapper json = new ObjectMapper();
        assertEquals(json.readTree("{\"seat_favorites_list\":{\"data\":[{\"media_uri\":\"m1001\",\"tag\":\"video\"}],\"count\":1}}"),
                json.readTree(answers.get(0)));
    }

    /**
     * A launch that names the title by its global identifier alone, as the seat may send it,
     * starts no screen and leaves the app running.
     */
    @Test
    public void aLaunchNamingOnlyTheGlobalIdentifierLeavesTheAppRunning() {
        fromSeat("LAUNCH_MEDIA", "{\"globalIdentifier\":\"m1001\",\"contentType\":\"movie\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        AppRun.await(20000, condition);
    }

    /** The screen the app starts next, started as Android starts it. */
    private Activity startedScreen() throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
                .setup().get();
    }

    /**
     * The app's start on the seat: its splash, once the app sees the aircraft (without ground mode
     * it goes on only then), hands over to the start screen.
     */
    private Activity startScreen() throws Exception {
        // The device's id, under which the media manager holds streams.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "seat-app");
        // The players bind the SDK's audio service, and every screen the app's playback
        // notification service: both answer.
        IBinder aod = AppRun.answerBinds(app, services, IfeAodService.class, null, IfeAodService.AOD_SERVICE_ACTION);
        AodConnection.connect(new ComponentName(app, IfeAodService.class), aod);
        AppRun.answerBinds(app, services, AodNotificationService.class, (String) null);

        Robolectric.buildActivity(SplashActivity.class).setup();
        return startedScreen();
    }

    @Test
    public void theDrawersFooterFollowsTheSeatsPairStatus() throws Exception {
        Activity home = startScreen();
        await(() -> home.findViewById(R.id.connection_action) != null);
        TextView action = home.findViewById(R.id.connection_action);
        assertEquals("Pair with seatback", action.getText().toString());

        app.sendBroadcast(new Intent("aero.panasonic.android.seat.inflight.pairing.action.PAIR_STATUS_CHANGED")
                .putExtra("aero.panasonic.android.seat.extra.PAIR_STATUS", "paired"));
        await(() -> "Unpair seatback".contentEquals(action.getText()));
    }

    @Test
    public void aTitleTheSeatLaunchesIsReportedWithItsElapsedTimeAndTheVolume() throws Exception {
        startScreen();
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        List<JsonNode> reported = new CopyOnWriteArrayList<>();
        ObjectMapper json = new ObjectMapper();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    reported.add(json.readTree(intent.getBundleExtra("EXTRA_ARGS").getString("args"))
                            .path("now_playing").path("MediaQueuePlayer"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }, new IntentFilter(MEDIA + "SET_PROPERTY"));

        fromSeat("MEDIA_QUEUE_CHANGED", "{\"added_items\":[{\"media_uri\":\"m1001\"}]}");
        fromSeat("LAUNCH_MEDIA", "{\"identifier\":\"m1001\"}");
        startedScreen();

        // The seconds played go up as the title plays, each report with the volume.
        await(() -> reported.stream().anyMatch(player -> player.path("elapsedTime").asInt() >= 2));
        JsonNode playing = reported.stream().filter(player -> player.path("elapsedTime").asInt() >= 2).findFirst().get();
        assertEquals("m1001", playing.path("identifier").asText());
        assertEquals("playing", playing.path("playback_state").asText());
        assertEquals(VolumeUtil.getVolumePercent(audio), playing.path("volume").asInt());
    }
}
