/*
 * Tests ShellAppV1 hosting a web portal inside a Robolectric activity. loadPortal binds the IFE
 * service and creates the audio/video service, then hands that service's binder both to the shadow
 * application and to AodConnection. It builds an activity with a FrameLayout anchor, records the
 * name of every shell event broadcast locally, initialises the shell and loads the portal page
 * into the anchor. The tests drive the page through its JavaScript bridge via call and invoke its
 * WebViewClient callbacks by hand. They check the views the shell adds (popups under id 99995,
 * players under id 99996) and the javascript: URLs it loads back into the page. stop tears
 * everything down, draining the main looper until it has stayed quiet for half a second before the
 * services go.
 */
package aero.panasonic.inflight.services.shellapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.ifeaodservice.IfeAodService;
import aero.panasonic.inflight.services.ifeservice.BoundIfeService;
import aero.panasonic.inflight.services.ifeservice.IfeService;
import aero.panasonic.inflight.services.mediaplayer.AodConnection;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The web-portal shell app (SDK-U9): a portal in a host activity, its JavaScript bridge and the events it gets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShellAppV1Test {
    private BoundIfeService ife;
    private ServiceController<IfeAodService> aodService;
    private ActivityController<Activity> host;
    private Activity activity;
    /**
     * Set by initService's completion callback in loadPortal; every test after setup relies on it
     * being non-null.
     */
    private ShellAppV1 shell;
    /**
     * The portal's WebView, the first child of the view with id 99994 that load fills.
     */
    private ShellWebView page;
    /**
     * Copy-on-write, so tests can read and clear the list while the broadcast receiver adds to it.
     */
    private final List<String> shellEvents = new CopyOnWriteArrayList<>();

    @Before
    public void loadPortal() throws Exception {
        ife = new BoundIfeService();
        // The media manager holds streams per device: a phone has an Android id.
        Settings.Secure.putString(ife.app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-1");
        // The portal's players run in this app's own audio/video service.
        Intent aod = new Intent(IfeAodService.AOD_SERVICE_ACTION)
                .setComponent(new ComponentName(ife.app, IfeAodService.class));
        // The service is created first so that its onBind can supply the binder that the binding
        // below hands out.
        aodService = Robolectric.buildService(IfeAodService.class, aod).create();
        IBinder aodBinder = aodService.get().onBind(aod);
        // Registering the binder with the shadow application makes a later bindService for this
        // intent connect to the created service instead of finding nothing.
        shadowOf(ife.app).setComponentNameAndServiceForBindServiceForIntent(aod, aod.getComponent(), aodBinder);
        // The players' connection to that service is process-wide: an earlier test bound it to a
        // service that is gone now, so it is connected again, as Android does.
        AodConnection.connect(aod.getComponent(), aodBinder);
        // setup() takes the activity through create, start and resume, so the portal attaches to a
        // live, visible activity.
        host = Robolectric.buildActivity(Activity.class).setup();
        activity = host.get();
        FrameLayout anchor = new FrameLayout(activity);
        anchor.setId(4242);
        activity.setContentView(anchor);
        // The receiver is registered before initService and load, so no event they broadcast is
        // missed.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shellEvents.add(intent.getStringExtra("eventName"));
            }
        }, new IntentFilter("aero.panasonic.inflight.services.shellapp.SHELLAPP_EVENT"));

        // The completion callback stores the shell; a failure throws an AssertionError with the
        // error.
        ShellAppV1.initService(activity, "portal", new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String name) {
                shell = (ShellAppV1) service;
            }

            @Override
            public void onInitServiceFailed(String name, InFlight.Error error) {
                throw new AssertionError(error);
            }
        }, null);
        // Running the queued main-thread work lets the completion callback run before shell is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shell);
        // load puts the portal into the given anchor. The page is then looked up as the first
        // child of the container with id 99994, which the shell adds.
        shell.load(ife.standIn.baseUrl() + "/portal/index.html", anchor);
        page = (ShellWebView) ((ViewGroup) activity.findViewById(99994)).getChildAt(0);
    }

    @After
    public void stop() throws Exception {
        // The host activity's end takes the portal, its bridge and its players down.
        host.pause().stop().destroy();
        // The players' last answers from the server still reach the main thread; the services go
        // only when nothing more has arrived for half a second.
        for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 500; Thread.sleep(20)) {
            // Each time pending work is found it is run and the half-second window starts again,
            // so the loop ends only after 500 ms with no new messages.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = System.currentTimeMillis();
            }
        }
        // The process-wide connection is dropped before its service is destroyed, so it is not
        // left pointing at a destroyed service.
        AodConnection.disconnect(new ComponentName(ife.app, IfeAodService.class));
        aodService.destroy();
        ife.stop();
    }

    /**
     * Builds a bridge request whose method_arguments is a quoted JSON string, not a nested object,
     * and returns the bridge's string answer. For example, call("m", "{\"a\":1}") sends
     * {"method":"m","method_arguments":"{\"a\":1}"}.
     */
    private String call(String method, String arguments) {
        // The shadow returns the object the shell registered as the page's BridgeInterface, so the
        // test calls it as the page's script would.
        BridgeRouter bridge = (BridgeRouter) shadowOf(page).getJavascriptInterface("BridgeInterface");
        return bridge.call("{\"method\":\"" + method + "\",\"method_arguments\":" + org.json.JSONObject.quote(arguments) + "}");
    }

    @Test
    public void thePortalLoadsAndItsBridgeAnswersAndTheServersEventsReachIt() throws Exception {
        // load should have sent the WebView to exactly the portal URL it was given.
        assertEquals(ife.standIn.baseUrl() + "/portal/index.html", shadowOf(page).getLastLoadedUrl());
        // The WebView under Robolectric does not load pages itself, so the test reports the
        // finished load to the shell's client by hand.
        shadowOf(page).getWebViewClient().onPageFinished(page, ife.standIn.baseUrl() + "/portal/index.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shellEvents.contains("PORTAL_LOADING_COMPLETE"));

        // The bridge answers with strings, so support is the text "true", not a boolean.
        assertEquals("true", call("ifapi.hasFeatureSupport", "{\"name\":\"inflight.app.feature.avod.fixed_position\"}"));
        assertEquals("true", call("ifapi.hasEventSupport", "{\"event\":\"inflight.app.pa_state\"}"));
        // A version notification from the page is turned into a PORTAL_VERSION event once the
        // looper runs.
        call("ifapi.portal.notification", "{\"message\":\"ifapi.portal.version\",\"value\":\"2.1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shellEvents.contains("PORTAL_VERSION"));

        // A popup the page opens shows its page above the portal and closes from its own bridge.
        call("ifapi.openPopup", "{\"url\":\"" + ife.standIn.baseUrl() + "/portal/offer.html\",\"width\":300,\"height\":200}");
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's WebView is the only child of the popup container.
        ViewGroup popups = activity.findViewById(99995);
        assertEquals(1, popups.getChildCount());
        ShellWebView popup = (ShellWebView) popups.getChildAt(0);
        assertEquals(ife.standIn.baseUrl() + "/portal/offer.html", shadowOf(popup).getLastLoadedUrl());
        ((BridgeRouter) shadowOf(popup).getJavascriptInterface("BridgeInterface"))
                .call("{\"method\":\"ifapi.closePopup\",\"method_arguments\":\"{}\"}");
        // The close request came from the popup's own bridge, and it empties the container.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, popups.getChildCount());

        // A passenger announcement of the server reaches the page as its pa_state event.
        BoundIfeService.await(() -> {
            // The announcement is switched on again on every poll, until the last URL loaded into
            // the page is a pa_state dispatch carrying true.
            ife.standIn.setPaAnnouncement(true);
            String last = shadowOf(page).getLastLoadedUrl();
            return last.startsWith("javascript:window.InFlight.dispatchEvent(\"inflight.app.pa_state\"")
                    && last.contains("true");
        });
    }

    @Test
    public void aPortalPlayerGetsItsSkinAndItsStreamFromTheServer() throws Exception {
        // A 48-high control bar at the bottom, using the "bar" colour asset, holds a play button
        // and a right-aligned time label whose "time" font asset has size 14.
        String skin = "{\"assets\":{\"bar\":{\"type\":\"color\",\"color\":\"#202020\",\"alpha\":\"0.8\"},"
                + "\"time\":{\"type\":\"fontFormat\",\"font\":\"sans\",\"fontSize\":\"14\",\"color\":\"#FFFFFF\"}},"
                + "\"widgets\":[{\"type\":\"widget\",\"id\":\"controls\",\"height\":\"48\",\"percentWidth\":\"100\",\"bottom\":\"0\","
                + "\"backgroundAsset\":\"bar\",\"widgets\":[{\"type\":\"playButton\",\"id\":\"play\",\"left\":\"8\",\"width\":\"40\",\"height\":\"40\"},"
                + "{\"type\":\"currentTimeLabel\",\"id\":\"time\",\"right\":\"8\",\"fontAsset\":\"time\",\"align\":\"right\"}]}]}";
        // The skin goes inside the load arguments as a quoted JSON string under the key
        // "JSONObject".
        call("ifapi.avod.load", "{\"player_id\":\"p1\",\"mediaURIs\":[\"m1001\"],\"viewport\":[0,0,320,180],"
                + "\"mediaPlayerType\":\"vod\",\"autoplay\":false,\"JSONObject\":" + org.json.JSONObject.quote(skin) + "}");

        // The media manager keeps sessions per device; "phone-1" is the Android id set in
        // loadPortal.
        BoundIfeService.await(() -> ife.standIn.media().sessionOf("phone-1").contains("m1001"));
        // The player is ready once the media manager's answer has arrived; the test ends after it.
        BoundIfeService.await(() -> shadowOf(page).getLastLoadedUrl().contains("MEDIA_PLAYER_READY"));
        // The players are added under the view with id 99996; find searches it depth-first.
        ViewGroup video = activity.findViewById(99996);
        CustomWidgetsView controls = find(video, CustomWidgetsView.class);
        assertNotNull(controls);
        assertEquals("Play", controls.getPlayButton().getContentDescription());
        // Only the horizontal bits of the gravity are compared, because the label may also carry
        // vertical gravity flags.
        assertEquals(android.view.Gravity.RIGHT, controls.getPositionView().getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK);
        // The font size is in scaled pixels, so the expected text size is 14 × scaledDensity; at a
        // scaledDensity of 1.5 that would be 21 px.
        assertEquals(14f * activity.getResources().getDisplayMetrics().scaledDensity, controls.getPositionView().getTextSize(), 0.01);

        // The page's playlist: a title it adds is listed after the first once the media manager has looked it up.
        call("ifapi.avod.playlistAddItemByMediaURI", "{\"player_id\":\"p1\",\"mediaURIs\":[\"m1002\"]}");
        // playlistGetInfo answers with a JSON array of the playlist's URIs. The test polls because
        // the second title is listed only after its lookup.
        BoundIfeService.await(() -> "[\"m1001\",\"m1002\"]".equals(call("ifapi.avod.playlistGetInfo", "{\"player_id\":\"p1\"}")));
        // Adding a title does not move playback, which stays on the first item.
        assertEquals("0", call("ifapi.avod.playlistGetCurrentItemIndex", "{\"player_id\":\"p1\"}"));
    }

    @Test
    public void aPortalPlayerWithoutASkinOfItsOwnShowsTheDefaultControls() throws Exception {
        call("ifapi.avod.load", "{\"player_id\":\"p3\",\"mediaURIs\":[\"m1001\"],\"viewport\":[0,0,320,180],"
                + "\"mediaPlayerType\":\"vod\",\"autoplay\":false}");

        ViewGroup video = activity.findViewById(99996);
        // Default controls are built without a skin; the test waits until a view labelled Play
        // appears.
        BoundIfeService.await(() -> withLabel(video, "Play") != null);
        // Each control is found by its content description, and the play button must show an
        // image.
        assertNotNull(((android.widget.ImageButton) withLabel(video, "Play")).getDrawable());
        assertTrue(withLabel(video, "Scrub bar") instanceof android.widget.SeekBar);
        assertTrue(withLabel(video, "Volume bar") instanceof android.widget.SeekBar);
        assertNotNull(withLabel(video, "Enter full screen"));
    }

    @Test
    public void aSkinsStopButtonIsShownWhateverTheCaseOfItsType() throws Exception {
        // The type is written "StopButton" with a capital S, unlike the lower-case types of the
        // other skins.
        String skin = "{\"assets\":{},\"widgets\":[{\"type\":\"StopButton\",\"id\":\"stop\",\"left\":\"8\",\"width\":\"40\",\"height\":\"40\"}]}";
        call("ifapi.avod.load", "{\"player_id\":\"p4\",\"mediaURIs\":[\"m1001\"],\"viewport\":[0,0,320,180],"
                + "\"mediaPlayerType\":\"vod\",\"autoplay\":false,\"JSONObject\":" + org.json.JSONObject.quote(skin) + "}");

        BoundIfeService.await(() -> shadowOf(page).getLastLoadedUrl().contains("MEDIA_PLAYER_READY"));
        ViewGroup video = activity.findViewById(99996);
        CustomWidgetsView controls = find(video, CustomWidgetsView.class);
        assertNotNull(controls);
        // The view labelled Stop in the tree must be the very button the skin's controls view
        // exposes.
        assertSame(controls.getStopButton(), withLabel(video, "Stop"));
    }

    @Test
    public void aTapOnTheBigPlayButtonOfASkinWithoutFadeStepsKeepsTheControlsShown() throws Exception {
        // The skin's only widget is the big play button overlay, and it names no fade steps.
        String skin = "{\"assets\":{},\"widgets\":[{\"type\":\"playButtonOverlay\",\"id\":\"big\",\"width\":\"80\",\"height\":\"80\"}]}";
        call("ifapi.avod.load", "{\"player_id\":\"p6\",\"mediaURIs\":[\"m1001\"],\"viewport\":[0,0,320,180],"
                + "\"mediaPlayerType\":\"vod\",\"autoplay\":false,\"JSONObject\":" + org.json.JSONObject.quote(skin) + "}");

        BoundIfeService.await(() -> shadowOf(page).getLastLoadedUrl().contains("MEDIA_PLAYER_READY"));
        CustomWidgetsView controls = find(activity.findViewById(99996), CustomWidgetsView.class);
        controls.getBigPlayButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap and the queued work, the controls' root view is still visible.
        assertEquals(android.view.View.VISIBLE, controls.rootView.getVisibility());
    }

    @Test
    public void theSoundIndicatorShowsTheRestoredVolumesLevelOnUnmute() throws Exception {
        // Four bitmap assets, fetched from the server via baseUrl, serve as the indicator's levels
        // from muted to high; the test tells the images apart by their heights.
        String skin = "{\"baseUrl\":\"" + ife.standIn.baseUrl() + "\",\"assets\":{"
                + "\"muted\":{\"type\":\"bitmapFile\",\"url\":\"/images/ad-app-home-320x50.png\"},"
                + "\"low\":{\"type\":\"bitmapFile\",\"url\":\"/images/menu-home-144x144.png\"},"
                + "\"middle\":{\"type\":\"bitmapFile\",\"url\":\"/images/i100-240x240.png\"},"
                + "\"high\":{\"type\":\"bitmapFile\",\"url\":\"/images/cat-bar-320x180.png\"}},"
                + "\"widgets\":[{\"type\":\"soundIndicator\",\"id\":\"sound\",\"levels\":[\"muted\",\"low\",\"middle\",\"high\"]}]}";
        // The page sets the volume to half before the player comes.
        call("ifapi.avod.setVolume", "{\"player_id\":\"p5\",\"level\":0.5}");
        // The player is loaded after the volume was set, so it has to pick up the level set
        // earlier.
        call("ifapi.avod.load", "{\"player_id\":\"p5\",\"mediaURIs\":[\"m1001\"],\"viewport\":[0,0,320,180],"
                + "\"mediaPlayerType\":\"vod\",\"autoplay\":false,\"JSONObject\":" + org.json.JSONObject.quote(skin) + "}");

        ViewGroup video = activity.findViewById(99996);
        // Both the indicator and its image come asynchronously, so the test waits until the
        // indicator exists and shows a bitmap.
        BoundIfeService.await(() -> find(video, SoundIndicatorView.class) != null
                && imageHeight(find(video, SoundIndicatorView.class)) > 0);
        SoundIndicatorView indicator = find(video, SoundIndicatorView.class);
        // The height of the image shown at half volume, compared below after muting and after
        // unmuting.
        int level = imageHeight(indicator);
        // A tap mutes and shows the muted level's image; a second tap restores the volume and its image.
        indicator.performClick();
        // The images load asynchronously, so each change is awaited rather than asserted at once.
        BoundIfeService.await(() -> imageHeight(indicator) != level);
        indicator.performClick();
        BoundIfeService.await(() -> imageHeight(indicator) == level);
    }

    @Test
    public void aTitleTheServerCannotStreamReachesThePageAsItsPlayersError() throws Exception {
        // m404 is a title the server cannot stream, and autoplay makes the player try it right
        // away.
        call("ifapi.avod.load", "{\"player_id\":\"p2\",\"mediaURIs\":[\"m404\"],\"viewport\":[0,0,320,180],"
                + "\"mediaPlayerType\":\"vod\",\"autoplay\":true}");

        // The error reaches the page as a javascript: URL whose JSON is escaped inside a
        // JavaScript string, hence the backslashes before each quote.
        BoundIfeService.await(() -> shadowOf(page).getLastLoadedUrl().startsWith(
                "javascript:window.InFlight.AVOD.dispatchEvent(\"p2\", \"{\\\"type\\\":\\\"MEDIA_PLAYER_ERROR\\\""));
        // The player's error code, not the 0 of a missing one.
        assertTrue(shadowOf(page).getLastLoadedUrl().matches(".*\\\\\"code\\\\\":[1-9].*"));
        // The failed title leaves no media session open for the device.
        assertTrue(ife.standIn.media().sessionOf("phone-1").isEmpty());
    }

    @Test
    public void aPortalThatFailsOrNeverFinishesIsReportedAsALoadingError() throws Exception {
        String url = ife.standIn.baseUrl() + "/portal/index.html";
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        // Start, error, then finish: the recorded error must win, so the finish is not reported as
        // a completed load.
        client.onPageStarted(page, url, null);
        client.onReceivedError(page, android.webkit.WebViewClient.ERROR_CONNECT, "refused", url);
        client.onPageFinished(page, url);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shellEvents.contains("PORTAL_LOADING_ERROR"));
        assertFalse(shellEvents.contains("PORTAL_LOADING_COMPLETE"));

        // A page that neither finishes nor fails is given up after ten seconds.
        shellEvents.clear();
        // A new start arms the timeout. idleFor advances the main looper clock, so there is no
        // error at 9 s but there is one at 11 s, which places the deadline in between.
        client.onPageStarted(page, url, null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(9));
        assertFalse(shellEvents.contains("PORTAL_LOADING_ERROR"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(shellEvents.contains("PORTAL_LOADING_ERROR"));
    }

    @Test
    public void thePortalsIfeServiceBindingIsReleasedWhenTheHostClearsItAfterTheServiceWentAway() {
        ServiceConnection ifeConnection = null;
        // Finds the shell's connection among all those bound on the application; if none is found,
        // the assertion below fails.
        for (ServiceConnection connection : shadowOf(ife.app).getBoundServiceConnections()) {
            if (connection instanceof ShellAppServiceManager.IfeServiceConnection) {
                ifeConnection = connection;
            }
        }
        assertNotNull(ifeConnection);
        // IfeService's process dies: Android tells the connection and keeps the binding.
        ifeConnection.onServiceDisconnected(new ComponentName(ife.app, IfeService.class));

        // Clearing the shell has to unbind even a connection whose service has already been
        // disconnected.
        shell.clear();
        assertTrue(shadowOf(ife.app).getUnboundServiceConnections().contains(ifeConnection));
    }

    @Test
    public void aDownloadThatNoAppCanViewLeavesThePortalRunning() {
        // As on a device, starting an activity that nothing handles throws.
        shadowOf(ife.app).checkActivities(true);
        String url = ife.standIn.baseUrl() + "/portal/index.html";
        // No app handles the application/x-unknown type, so starting a viewer would throw once
        // activities are checked.
        shadowOf(page).getDownloadListener().onDownloadStart(ife.standIn.baseUrl() + "/portal/guide.xyz",
                "Mozilla/5.0", "attachment; filename=guide.xyz", "application/x-unknown", 10);
        // No activity is started, and the page stays on the portal.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aPlayersSubtitleMenuListsALanguageWithAShortName() {
        // The menu is built directly, without a player.
        PopupRadioGroup menu = new PopupRadioGroup(activity, activity, "Subtitles", new android.widget.ImageView(activity));
        java.util.Map<String, String> subtitles = new java.util.LinkedHashMap<>();
        subtitles.put("zho", "中文");
        // "zho" is both the only item and the selected key.
        menu.addRadioItems(null, subtitles, "zho", "", "", null);

        android.widget.RadioButton item = find(menu.getContentView(), android.widget.RadioButton.class);
        // The short name is shown as it was given, and its item is checked because its key was
        // selected.
        assertEquals("中文", item.getText().toString());
        assertTrue(item.isChecked());
    }

    /**
     * Depth-first pre-order search that includes the view itself; it returns the first view of the
     * type, or null if there is none.
     */
    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Height of the image the view shows, 0 for none; Volley hands loaded images over after a short delay. */
    private static int imageHeight(android.widget.ImageView view) {
        // Each call moves the main looper 100 ms ahead, so an await that polls this lets delayed
        // image deliveries arrive.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                ? ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap().getHeight() : 0;
    }

    /**
     * Same search as find, but by content description. String.valueOf turns a missing description
     * into "null", so such a view never matches an ordinary label.
     */
    private static android.view.View withLabel(android.view.View view, String label) {
        if (label.equals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.view.View found = withLabel(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
