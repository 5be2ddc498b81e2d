package aero.panasonic.inflight.services.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.inflight.services.ifeaodservice.IfeAodService;
import aero.panasonic.inflight.services.ifeservice.IfeService;
import aero.panasonic.inflight.services.utils.DeviceInfo;
import aero.panasonic.inflight.services.utils.ServerAddress;
import aero.panasonic.inflight.standin.IfeStandIn;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The media player facade as the live TV screen starts it: initService under a fragment id,
 * initialize with the screen's own skin view, loadMedia with autoplay; the media manager of the
 * stand-in hands out the channel's stream and ExoPlayer plays it. Releasing the player by its
 * instance id, as its skin does, removes it, and the media manager takes the stream back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPlayerV1PlaybackTest {

    private static final String PLAYER_ID = "liveTvPlayer";

    private IfeStandIn standIn;
    private ServiceController<IfeService> ifeService;
    private ServiceController<IfeAodService> aodService;
    private Application app;
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void bindServicesWithStandIn() throws Exception {
        standIn = new IfeStandIn();
        System.setProperty(ServerAddress.PROPERTY, standIn.start());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setNameForUid(Binder.getCallingUid(), app.getPackageName());
        ifeService = Robolectric.buildService(IfeService.class).create();
        IBinder binder = ifeService.get().onBind(new Intent(IfeService.REMOTE_SERVICE_ACTION));
        for (String pkg : new String[]{"aero.panasonic.inflight.app.seatback", app.getPackageName()}) {
            Intent bind = new Intent(IfeService.REMOTE_SERVICE_ACTION)
                    .setComponent(new ComponentName(pkg, IfeService.class.getName()));
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                    new ComponentName(app, IfeService.class), binder);
        }
        Intent aod = new Intent(IfeAodService.AOD_SERVICE_ACTION)
                .setComponent(new ComponentName(app.getPackageName(), IfeAodService.class.getName()));
        aodService = Robolectric.buildService(IfeAodService.class, aod).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(aod, aod.getComponent(),
                aodService.get().onBind(aod));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-2");
        DeviceInfo.setDeviceID(app);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (PLAYER_ID.equals(intent.getStringExtra("serviceInstanceId"))) {
                    events.add(intent.getStringExtra("eventName"));
                }
            }
        }, new IntentFilter(InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT.getIntentAction()));
    }

    @After
    public void stopStandIn() {
        aodService.destroy();
        ifeService.destroy();
        standIn.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Test
    public void aChannelPlaysFromTheStandInAndReleasingThePlayerHandsItsStreamBack() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout mediaFrame = new FrameLayout(activity);
        final View dummySkin = new View(activity);
        mediaFrame.addView(dummySkin);
        activity.setContentView(mediaFrame);
        final MediaPlayerV1[] player = new MediaPlayerV1[1];

        MediaPlayerV1.initService(activity, PLAYER_ID, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                player[0] = (MediaPlayerV1) service;
                try {
                    player[0].initialize(MediaPlayerType.TV, new Rect(0, 0, 640, 360), dummySkin, mediaFrame);
                    player[0].loadMedia(new ArrayList<>(Collections.singletonList("ch501")), true);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                throw new AssertionError(error);
            }
        }, new InFlight());

        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.contains(MediaPlayerV1Events.PLAYING.toString());
            }
        });
        assertTrue(events.toString(), events.indexOf(MediaPlayerV1Events.LOAD_START.toString())
                < events.indexOf(MediaPlayerV1Events.PLAYING.toString()));
        assertTrue(standIn.media().sessionOf(DeviceInfo.getDeviceID()).contains("ch501"));
        assertEquals(player[0], activity.getFragmentManager().findFragmentByTag(PLAYER_ID));

        InFlight.releaseMediaPlayer(PLAYER_ID);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return standIn.media().sessionOf(DeviceInfo.getDeviceID()).isEmpty();
            }
        });
        assertNull(activity.getFragmentManager().findFragmentByTag(PLAYER_ID));
    }

    private void await(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer; player events: " + events);
            }
            // ExoPlayer's playback thread waits on the clock, which moves only when the test moves it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
