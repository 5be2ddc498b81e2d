/*
 * Drives MediaPlayerV1 the way an app's screen does, against an IfeStandIn server. Setup binds
 * IfeService for two package names, creates IfeAodService, and points the players' process-wide
 * AOD connection at that service's binder. It also registers a local receiver that sorts
 * ACTION_MEDIAPLAYER_EVENT broadcasts into one event list per player id and keeps the film
 * player's event bundles. Each test starts a player through initService, whose callback
 * initializes it and loads media. The test then waits in await, which moves the main looper's
 * clock forward in 10 ms steps, for events to appear in those lists. Teardown releases all three
 * ids, drains the looper, disconnects the AOD connection, and then destroys the services and stops
 * the server.
 */
package aero.panasonic.inflight.services.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.ifeaodservice.IfeAodService;
import aero.panasonic.inflight.services.ifeservice.IfeService;
import aero.panasonic.inflight.services.media.MediaItemBase;
import aero.panasonic.inflight.services.utils.DeviceInfo;
import aero.panasonic.inflight.services.utils.ServerAddress;
import aero.panasonic.inflight.services.utils.SortedMediaMetaData;
import aero.panasonic.inflight.standin.IfeStandIn;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Bundle;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Callable;

/**
 * The media player facade as the app's screens start it (initService under a fragment id,
 * initialize, loadMedia with autoplay), the stand-in's media manager handing out the streams and
 * ExoPlayer playing them: a live TV channel, a film with its soundtracks and subtitles, and songs
 * played in the background with the audio service's notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPlayerV1PlaybackTest {

    /**
     * Each id is the tag of the player's fragment and the serviceInstanceId carried by its event
     * broadcasts.
     */
    private static final String PLAYER_ID = "liveTvPlayer";
    private static final String AOD_PLAYER_ID = "aodPlayer";
    private static final String VOD_PLAYER_ID = "videoPlayer";

    private IfeStandIn standIn;
    private ServiceController<IfeService> ifeService;
    private ServiceController<IfeAodService> aodService;
    private Application app;
    private Intent aod;
    /**
     * Event names in arrival order, one list per player; the synchronized lists are filled by the
     * receiver and read by await.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> aodEvents = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> vodEvents = Collections.synchronizedList(new ArrayList<String>());
    /**
     * The data bundle of the film player's latest event of each name; a later event with the same
     * name replaces it.
     */
    private final Map<String, Bundle> vodData = new ConcurrentHashMap<>();

    @Before
    public void bindServicesWithStandIn() throws Exception {
        standIn = new IfeStandIn();
        System.setProperty(ServerAddress.PROPERTY, standIn.start());
        app = RuntimeEnvironment.getApplication();
        // Makes the calling uid resolve to this app's package name.
        shadowOf(app.getPackageManager()).setNameForUid(Binder.getCallingUid(), app.getPackageName());
        ifeService = Robolectric.buildService(IfeService.class).create();
        IBinder binder = ifeService.get().onBind(new Intent(IfeService.REMOTE_SERVICE_ACTION));
        for (String pkg : new String[]{"aero.panasonic.inflight.app.seatback", app.getPackageName()}) {
            Intent bind = new Intent(IfeService.REMOTE_SERVICE_ACTION)
                    .setComponent(new ComponentName(pkg, IfeService.class.getName()));
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                    new ComponentName(app, IfeService.class), binder);
        }
        // One explicit intent for this app's IfeAodService is used to create the service, to get
        // its binder and to answer binds.
        aod = new Intent(IfeAodService.AOD_SERVICE_ACTION)
                .setComponent(new ComponentName(app.getPackageName(), IfeAodService.class.getName()));
        aodService = Robolectric.buildService(IfeAodService.class, aod).create();
        IBinder aodBinder = aodService.get().onBind(aod);
        // bindService calls that match this intent get aodBinder back.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(aod, aod.getComponent(), aodBinder);
        // The process-wide AOD connection is handed this test's binder directly.
        AodConnection.connect(aod.getComponent(), aodBinder);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-2");
        DeviceInfo.setDeviceID(app);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String id = intent.getStringExtra("serviceInstanceId");
                String event = intent.getStringExtra("eventName");
                // Only the film player's bundles are kept, keyed by event name.
                if (VOD_PLAYER_ID.equals(id) && intent.getBundleExtra("data") != null) {
                    vodData.put(event, intent.getBundleExtra("data"));
                }
                (AOD_PLAYER_ID.equals(id) ? aodEvents : PLAYER_ID.equals(id) ? events
                        : VOD_PLAYER_ID.equals(id) ? vodEvents : new ArrayList<String>()).add(event);
            }
        }, new IntentFilter(InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT.getIntentAction()));
    }

    @After
    public void stopStandIn() {
        // All three ids are released whatever the test did, and idling then runs any work the
        // releases queued on the main looper before the services are torn down.
        for (String id : new String[]{PLAYER_ID, AOD_PLAYER_ID, VOD_PLAYER_ID}) {
            InFlight.releaseMediaPlayer(id);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The connection is disconnected before the service it points at is destroyed.
        AodConnection.disconnect(aod.getComponent());
        aodService.destroy();
        ifeService.destroy();
        standIn.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Test
    public void aChannelPlaysFromTheStandInAndReleasingThePlayerHandsItsStreamBack() throws Exception {
        // dummySkin becomes the skin view and mediaFrame the container that initialize is given.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout mediaFrame = new FrameLayout(activity);
        final View dummySkin = new View(activity);
        mediaFrame.addView(dummySkin);
        activity.setContentView(mediaFrame);
        final MediaPlayerV1[] player = new MediaPlayerV1[1];

        // The callback initializes a TV player in a 640 by 360 rect and loads channel ch501 with
        // autoplay; any exception is rethrown from the callback as an AssertionError.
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
        // LOAD_START must come before PLAYING in the live TV list.
        assertTrue(events.toString(), events.indexOf(MediaPlayerV1Events.LOAD_START.toString())
                < events.indexOf(MediaPlayerV1Events.PLAYING.toString()));
        // Loading holds ch501 in the device's session.
        assertTrue(standIn.media().sessionOf(DeviceInfo.getDeviceID()).contains("ch501"));
        // initService adds the player to the activity as a fragment tagged with its id.
        assertEquals(player[0], activity.getFragmentManager().findFragmentByTag(PLAYER_ID));

        // Releasing the player hands its stream back, so the session empties and the fragment is
        // gone.
        InFlight.releaseMediaPlayer(PLAYER_ID);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return standIn.media().sessionOf(DeviceInfo.getDeviceID()).isEmpty();
            }
        });
        assertNull(activity.getFragmentManager().findFragmentByTag(PLAYER_ID));
    }

    @Test
    public void aTitleOffersItsSoundtracksAndSubtitlesAndShowsTheChosenSubtitle() throws Exception {
        // The German soundtrack and subtitle are chosen at load time.
        MediaPlayerV1[] player = playFilm("m1001", "de", "de");
        awaitEvent(vodEvents, MediaPlayerV1Events.PLAYING);
        awaitEvent(vodEvents, MediaPlayerV1Events.LOADED_META_DATA);
        // The meta-data event's bundle carries the offered tracks as a SortedMediaMetaData under
        // "internal1".
        SortedMediaMetaData offered = vodData.get(MediaPlayerV1Events.LOADED_META_DATA.toString()).getParcelable("internal1");
        assertEquals("{en=English, de=German}", offered.getMetaDataSoundTrack().toString());
        // The subtitle choices begin with an Off entry keyed null.
        assertEquals("{null=Off, en=subs:English, de=subs:German}", offered.getMetaDataSubtitle().toString());
        // The chosen subtitle is applied after playback starts and reported through
        // SUBTITLE_CHANGE.
        awaitEvent(vodEvents, MediaPlayerV1Events.SUBTITLE_CHANGE);
        assertEquals("de", player[0].getSubtitle());

        // Cleared so that the next wait needs a new SUBTITLE_CHANGE, not the one from loading.
        vodEvents.clear();
        player[0].setSubtitle("en");
        awaitEvent(vodEvents, MediaPlayerV1Events.SUBTITLE_CHANGE);
        // The event's bundle names the new subtitle.
        assertEquals("en", vodData.get(MediaPlayerV1Events.SUBTITLE_CHANGE.toString()).getString("subtitle"));
        assertEquals("en", player[0].getSubtitle());

        // Subtitles are not closed captions, and this player finds no closed caption track (ExoUtil.isCCFormat).
        assertFalse(player[0].hasClosedCaption());
        // Without a closed caption track, enabling captions leaves the flag false and raises no
        // error.
        player[0].enableClosedCaption(true);
        assertFalse(player[0].isClosedCaptionEnabled());

        // The display state reports the screen type values of MediaPlayerFullScreenType for both
        // modes.
        assertTrue(player[0].requestFullScreen());
        assertTrue(player[0].isFullScreen());
        assertEquals(MediaPlayerFullScreenType.FULL_SCREEN.getScreenType(), player[0].getDisplayState());
        assertTrue(player[0].cancelFullScreen());
        assertFalse(player[0].isFullScreen());
        assertEquals(MediaPlayerFullScreenType.NORMAL.getScreenType(), player[0].getDisplayState());
    }

    @Test
    public void aFilmStillToPayIsNotPlayedAndThePlayerSaysAPurchaseIsRequired() throws Exception {
        // No soundtrack or subtitle is chosen for m1003.
        playFilm("m1003", "", "");
        awaitEvent(vodEvents, MediaPlayerV1Events.ERROR);
        // Code 1006 is the same purchase-required code that MediaManagerAnswerTest gets from a 402
        // answer.
        assertEquals(1006, vodData.get(MediaPlayerV1Events.ERROR.toString()).getInt("code"));
        assertFalse(vodEvents.contains(MediaPlayerV1Events.PLAYING.toString()));
        // Nothing is held for the device.
        assertTrue(standIn.media().sessionOf(DeviceInfo.getDeviceID()).isEmpty());
    }

    @Test
    public void aSeekMovesTheFilmThereAndABookmarkTakenThenHoldsThePosition() throws Exception {
        MediaPlayerV1[] player = playFilm("m1001", "", "");
        awaitEvent(vodEvents, MediaPlayerV1Events.PLAYING);
        // Positions are in seconds: the film is three segments of two.
        player[0].seek(4);
        // After SEEK_COMPLETE, the test also waits until the current time reads at least 4.
        awaitEvent(vodEvents, MediaPlayerV1Events.SEEK_COMPLETE);
        awaitPosition(player, 4);

        // The bookmark is saved to a file in the app's files directory, named after the title.
        String file = new java.io.File(app.getFilesDir(), "bookmark_m1001").getPath();
        player[0].createBookmark().saveBookmark(file);
        // The bookmark is read back through the constructor that takes the file path.
        MediaPlayerV1.Bookmark saved = new MediaPlayerV1.Bookmark(file);
        assertEquals("m1001", saved.getMediaUri());
        // At least 4 rather than exactly 4, because playback goes on after the seek.
        assertTrue(String.valueOf(saved.getElapsedTime()), saved.getElapsedTime() >= 4);
    }

    @Test
    public void aPassengerAnnouncementPausesTheFilmThatIsPlaying() throws Exception {
        final MediaPlayerV1[] player = playFilm("m1001", "", "");
        awaitEvent(vodEvents, MediaPlayerV1Events.PLAYING);
        assertFalse(player[0].paused());

        // The announcement is set again on every poll until the film player reports PAUSE.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                standIn.setPaAnnouncement(true);
                return vodEvents.contains(MediaPlayerV1Events.PAUSE.toString());
            }
        });
        // Since ENDED is absent, the pause is not the end of the six-second film.
        assertFalse("paused by the announcement, not at the end: " + vodEvents,
                vodEvents.contains(MediaPlayerV1Events.ENDED.toString()));
        assertTrue(player[0].paused());
    }

    private void awaitPosition(final MediaPlayerV1[] player, final long seconds) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // player[0] stays null until initService's callback has run.
                return player[0] != null && player[0].getCurrentTime() >= seconds;
            }
        });
    }

    /** The film player as the app's player screen loads a title, with the chosen soundtrack and subtitle. */
    private MediaPlayerV1[] playFilm(final String mediaUri, final String soundtrack, final String subtitle) {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout mediaFrame = new FrameLayout(activity);
        final View skin = new View(activity);
        mediaFrame.addView(skin);
        activity.setContentView(mediaFrame);
        final MediaPlayerV1[] player = new MediaPlayerV1[1];

        MediaPlayerV1.initService(activity, VOD_PLAYER_ID, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                player[0] = (MediaPlayerV1) service;
                // Autoplay is on, and the soundtrack and subtitle are passed as given by the
                // caller.
                MediaPlayerV1CustomAttrib attributes = new MediaPlayerV1CustomAttrib();
                attributes.mAutoPlay = true;
                attributes.mSoundTrack = soundtrack;
                attributes.mSubtitle = subtitle;
                try {
                    player[0].initialize(MediaPlayerType.VOD, new Rect(0, 0, 640, 360), skin, mediaFrame);
                    // The title is passed as a MediaItemBase in category "c-movies".
                    player[0].loadMedia(new ArrayList<>(Collections.singletonList(new MediaItemBase(mediaUri, "c-movies"))), attributes);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                throw new AssertionError(error);
            }
        }, new InFlight());
        // Returned as an array, which initService's callback fills in; callers wait for an event
        // before they use it.
        return player;
    }

    @Test
    public void songsPlayOnBehindOtherScreensWithTheServicesNotificationWhoseButtonsSkipAndPause() throws Exception {
        // The controller is kept so the screen can be paused and stopped later.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        final Activity activity = screen.get();
        final FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final MediaPlayerV1[] player = new MediaPlayerV1[1];

        MediaPlayerV1.initService(activity, AOD_PLAYER_ID, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                player[0] = (MediaPlayerV1) service;
                try {
                    // An AOD player is given no rect and no skin, only the container.
                    player[0].initialize(MediaPlayerType.AOD, null, null, container);
                    // The two songs form a playlist and play with autoplay.
                    player[0].loadMedia(new ArrayList<>(java.util.Arrays.asList("t3001", "t3002")), true);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                throw new AssertionError(error);
            }
        }, new InFlight());
        awaitEvent(aodEvents, MediaPlayerV1Events.PLAYING);
        // The first song is at index 0.
        assertEquals(0, player[0].playlistGetCurrentItemIndex());

        // The channel id is only named on the builder; no channel is created here.
        Notification notification = new Notification.Builder(app, "aero.panasonic.companion_media_notification").build();
        // The returned id must match the service's foreground notification id; Integer.MIN_VALUE
        // would mean none was set.
        int id = player[0].enableBackgroundAodNotification(notification);
        assertNotEquals(Integer.MIN_VALUE, id);
        // The notification the player was given is the one the service put in the foreground.
        assertSame(notification, shadowOf(aodService.get()).getLastForegroundNotification());
        assertEquals(id, shadowOf(aodService.get()).getLastForegroundNotificationId());

        // Pausing and stopping the activity must not pause the song.
        screen.pause().stop();
        assertFalse("the song goes on behind other screens", player[0].paused());

        // Cleared so that the next wait needs a new PLAYING event.
        aodEvents.clear();
        // Sent to NotificationReceiver the way a notification button would send it.
        app.sendBroadcast(button(BackgroundAodIntentExtras.REQUEST_PLAYLIST_PLAY_NEXT));
        awaitEvent(aodEvents, MediaPlayerV1Events.PLAYING);
        // Skipping moves the playlist to index 1, t3002, which the device's session now holds.
        assertEquals(1, player[0].playlistGetCurrentItemIndex());
        assertTrue(standIn.media().sessionOf(DeviceInfo.getDeviceID()).contains("t3002"));

        app.sendBroadcast(button(BackgroundAodIntentExtras.REQUEST_PAUSE));
        awaitEvent(aodEvents, MediaPlayerV1Events.PAUSE);
        assertTrue(player[0].paused());

        // Removing the player takes the service out of the foreground and drops the controller
        // kept under this player id.
        player[0].remove();
        assertTrue(shadowOf(aodService.get()).isForegroundStopped());
        assertNull(aodService.get().getMediaController(AOD_PLAYER_ID));
    }

    private Intent button(BackgroundAodIntentExtras request) {
        // An explicit intent carrying the AOD player's id and the request's enum name as its event
        // name.
        return new Intent(app, NotificationReceiver.class)
                .putExtra(InFlightIntentExtras.SERVICE_INSTANCE_ID.getKeyName(), AOD_PLAYER_ID)
                .putExtra(InFlightIntentExtras.EVENT_NAME.getKeyName(), request.name());
    }

    /**
     * Waits until the given list contains the event's name.
     */
    private void awaitEvent(final List<String> of, final MediaPlayerV1Events event) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return of.contains(event.toString());
            }
        });
    }

    /**
     * Polls done every 10 ms and fails after 30 seconds, with all three event lists in the
     * message.
     */
    private void await(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer; player events: " + events + " " + aodEvents + " " + vodEvents);
            }
            // ExoPlayer's playback thread waits on the clock, which moves only when the test moves it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
