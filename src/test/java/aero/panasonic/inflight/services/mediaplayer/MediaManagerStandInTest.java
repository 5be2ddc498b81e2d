/*
 * Runs a real MediaManager and ExoWrapper against an IfeStandIn server, whose address goes into
 * the ServerAddress system property. Setup creates IfeService under Robolectric and hands its
 * binder to bind intents aimed at two package names. It also stores an Android id in the settings
 * so that DeviceInfo names the phone "phone-1". Each test sends a request and then waits in await,
 * which drains the main looper between checks, until the listener or the player reports back. The
 * test then inspects the device's session on the server to see which streams are held. Answers and
 * PlaybackEvents are package-visible and reused by other tests of this package.
 */
package aero.panasonic.inflight.services.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.ifeservice.IfeService;
import aero.panasonic.inflight.services.utils.DeviceInfo;
import aero.panasonic.inflight.services.utils.ServerAddress;
import aero.panasonic.inflight.standin.IfeStandIn;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The media player's media manager client asking the stand-in's mm/v3 for streams, and ExoPlayer
 * preparing one of the stand-in's HLS streams, as a player on the phone does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaManagerStandInTest {

    /**
     * Started for each test; start returns the address that is put in the system property.
     */
    private IfeStandIn standIn;
    private ServiceController<IfeService> ifeService;
    private Application app;

    @Before
    public void bindIfeServiceWithStandIn() throws Exception {
        standIn = new IfeStandIn();
        // Set before any client is made, so every request in the test goes to this server.
        System.setProperty(ServerAddress.PROPERTY, standIn.start());
        app = RuntimeEnvironment.getApplication();
        // MediaManagerClient asks this app's IfeService for the registered player instances.
        shadowOf(app.getPackageManager()).setNameForUid(Binder.getCallingUid(), app.getPackageName());
        // Only create runs; the binder comes from calling onBind directly, not from a bind.
        ifeService = Robolectric.buildService(IfeService.class).create();
        IBinder binder = ifeService.get().onBind(new Intent(IfeService.REMOTE_SERVICE_ACTION));
        // A bind aimed at either the seatback app's package or this app's package resolves to the
        // same binder, so both reach this IfeService.
        for (String pkg : new String[]{"aero.panasonic.inflight.app.seatback", app.getPackageName()}) {
            Intent bind = new Intent(IfeService.REMOTE_SERVICE_ACTION)
                    .setComponent(new ComponentName(pkg, IfeService.class.getName()));
            // Robolectric answers bindService calls that match this intent with the given
            // component name and binder.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                    new ComponentName(app, IfeService.class), binder);
        }
        // The media manager holds streams per device: the SDK names the phone by its Android id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-1");
        // Called after the id is stored; the tests look sessions up by DeviceInfo.getDeviceID().
        DeviceInfo.setDeviceID(app);
    }

    @After
    public void stopStandIn() {
        // The service is destroyed before the server stops, and the property is cleared so a later
        // test does not pick up an address that is no longer served.
        ifeService.destroy();
        standIn.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Test
    public void aLoadGetsTheStreamOfATitleAndAStopReleasesIt() throws Exception {
        final Answers answers = new Answers();
        MediaManager client = new MediaManager(app, 7);
        client.registerListener(answers);

        // true means the request was sent; the streams arrive later through OnLoadComplete.
        assertTrue(client.loadUris(new ArrayList<>(Arrays.asList("m1001")), "vod"));
        // await drains the main looper until loaded is set, and fails after 30 seconds.
        await(answers.hasLoaded());

        MediaItem location = answers.loaded.get(0);
        assertEquals("m1001", location.getMediaId());
        // m1001 is served as an HLS playlist under the server's base URL.
        assertEquals(standIn.baseUrl() + "/media/hls/video/m1001/index.m3u8", location.getLocationId());
        // The answer has neither dcap nor bt, so the provider is "none".
        assertEquals("none", location.getProviderId());
        // A load holds the stream in the device's session on the server.
        assertTrue(standIn.media().sessionOf(DeviceInfo.getDeviceID()).contains("m1001"));

        assertTrue(client.sendStopRequest("vod"));
        // The stop completes through OnDeallocationComplete, after which the session no longer
        // holds m1001.
        await(answers.hasDeallocated());
        assertFalse(standIn.media().sessionOf(DeviceInfo.getDeviceID()).contains("m1001"));
        client.remove();
    }

    @Test
    public void aLookupNamesTheStreamsOfSongsWithoutHoldingThem() throws Exception {
        final Answers answers = new Answers();
        MediaManager client = new MediaManager(app, 8);
        client.registerListener(answers);

        // Two song ids are looked up under "aod".
        assertTrue(client.lookUpUris(new ArrayList<>(Arrays.asList("t3001", "t3002")), "aod"));
        await(answers.hasLookedUp());

        assertEquals(2, answers.lookedUp.size());
        // The second entry matches t3002, so the items keep the order of the request.
        assertEquals(standIn.baseUrl() + "/media/hls/audio/t3002/index.m3u8",
                answers.lookedUp.get(1).getLocationId());
        // A lookup resolves streams without allocating them: the device's session stays empty.
        assertTrue(standIn.media().sessionOf(DeviceInfo.getDeviceID()).isEmpty());
        client.remove();
    }

    @Test
    public void exoPlayerPreparesAStreamOfTheStandIn() throws Exception {
        // A one-element array lets the anonymous listener set a flag that the test thread reads.
        final boolean[] prepared = new boolean[1];
        final ExoWrapper player = new ExoWrapper(app);
        player.setEventListener(new PlaybackEvents() {
            @Override
            public void onPrepared(MediaPlayerBase mediaPlayer) {
                prepared[0] = true;
            }
        });

        player.setDataSource(standIn.baseUrl() + "/media/hls/video/m1001/index.m3u8", "");
        // prepare returns before the player is ready; readiness is signalled through onPrepared.
        player.prepare();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return prepared[0];
            }
        });

        // Three segments of two seconds.
        assertEquals(6, player.getDuration());
        assertTrue(player.isSeekable());
        player.release();
    }

    /**
     * Checks done every 10 ms and fails with "no answer" after 30 seconds.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer");
            }
            // Callbacks posted to the main looper run only when the test idles it, so without this
            // step the awaited answers would never be delivered.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** What the media manager client reports to its listener. */
    static class Answers implements IMediaManagerEventListener {
        /**
         * volatile because the callbacks write these fields while await's polling reads them.
         */
        volatile ArrayList<MediaItem> loaded;
        volatile ArrayList<MediaItem> lookedUp;
        volatile boolean deallocated;
        /**
         * Plain lists, appended to by the callbacks and read after the waits or after synchronous
         * handling.
         */
        final List<String> errors = new ArrayList<>();
        final List<String> warnings = new ArrayList<>();

        /**
         * Each of these three wraps one field check in the form await takes.
         */
        Callable<Boolean> hasLoaded() {
            return new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return loaded != null;
                }
            };
        }

        Callable<Boolean> hasLookedUp() {
            return new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return lookedUp != null;
                }
            };
        }

        Callable<Boolean> hasDeallocated() {
            return new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return deallocated;
                }
            };
        }

        @Override
        public void OnReallocationComplete() {
        }

        @Override
        public void OnDeallocationComplete() {
            deallocated = true;
        }

        @Override
        public void OnMediaManagerWarning(int code, String warn, ArrayList<String> warnParams) {
            // Only the code and the parameter list are kept, for example "2003 [g1]".
            warnings.add(code + " " + warnParams);
        }

        @Override
        public void OnMediaManagerError(int code, String error, ArrayList<String> errorParams) {
            // Kept as code, message and parameter list, for example "1001 Bandwidth Allocation
            // Error [m1]".
            errors.add(code + " " + error + " " + errorParams);
        }

        @Override
        public void OnLoadComplete(ArrayList<MediaItem> completeLoad) {
            // Replaced rather than appended: the latest answer wins.
            loaded = completeLoad;
        }

        @Override
        public void OnLookUpComplete(ArrayList<MediaItem> completeLoad) {
            lookedUp = completeLoad;
        }

        @Override
        public void onMediaAdLoadLookUpComplete(ArrayList<MediaItem> completeLoad) {
        }
    }

    /** Playback events of a player; only the ones a test waits for are looked at. */
    abstract static class PlaybackEvents implements IMediaPlayBackEventListener {
        @Override
        public void onSeekComplete(MediaPlayerBase mediaPlayer) {
        }

        @Override
        public void onMetadataUpdate(MediaPlayerBase mediaPlayer) {
        }

        @Override
        public void onCompletion(MediaPlayerBase mediaPlayer) {
        }

        @Override
        public boolean onError(MediaPlayerBase mediaPlayer, int what, String message) {
            // Any player error fails the test at once, on whichever thread reports it.
            throw new AssertionError("player error " + what + " " + message);
        }

        @Override
        public boolean onInfo(MediaPlayerBase mediaPlayer, int what, int info) {
            return true;
        }

        @Override
        public void onBufferingUpdate(MediaPlayerBase mediaPlayer, int percent) {
        }

        @Override
        public boolean onTimeUpdate(MediaPlayerBase mediaPlayer, int position) {
            return true;
        }

        @Override
        public boolean onSubtitleChange(MediaPlayerBase mediaPlayer) {
            return true;
        }

        @Override
        public boolean onSoundTrackChange(MediaPlayerBase mediaPlayer) {
            return true;
        }
    }
}
