package aero.panasonic.inflight.services.seatpairing;

import static aero.panasonic.inflight.services.seatpairing.SeatStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.common.v2.Bookmark;
import aero.panasonic.inflight.services.seatpairing.model.MediaQueueRequestItem;
import aero.panasonic.inflight.services.user.profile.ProfileV1;
import aero.panasonic.inflight.services.user.v2.RemoteParty;
import aero.panasonic.inflight.services.user.v2.bookmark.Bookmarks;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The seat pairing facades, called as the app calls them, against the stand-in's seat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeatPairingV1Test {

    /** A movie of the stand-in's data that every seat class may play. */
    private static final String MOVIE = "m1001";

    /**
     * Holds the app context, the seat data and the pair and initiate helpers. A new one is built
     * for each test, so the seat state starts empty.
     */
    private SeatStandIn seat;
    private SeatPairingV1 pairing;

    @Before
    public void setUp() throws Exception {
        seat = new SeatStandIn();
        pairing = seat.seatPairing();
    }

    @After
    public void tearDown() {
        seat.stop();
    }

    @Test
    public void pairingWithSeatNumberAndPasscodeShowsThePairedSeat() throws Exception {
        // An array rather than an int so that the lambda can increment it.
        final int[] statusChanges = {0};
        pairing.setSeatPairingStatusChangedListener(() -> statusChanges[0]++);

        seat.pair(pairing, "31C");

        // PAIRED is announced once the seat's service capabilities came back.
        await(() -> statusChanges[0] > 0);
        assertTrue(pairing.isPaired());
        SeatPairingV1.PairingStatusInfo info = pairing.getPairingStatusInfo();
        assertEquals(SeatPairingV1.PairStatus.PAIRED, info.getmPairStatus());
        assertEquals("31C", info.getmSeatNumber());
        assertEquals("economy", info.getSeatClass());

        // As PairingManager then hands the passenger's name to the seat.
        ProfileV1 profile = new ProfileV1();
        profile.setFirstName("Ann");
        profile.setLastName("Lee");
        final boolean[] profileSet = new boolean[1];
        // The profile's JSON is sent as a seat property. An error callback fails the test, and
        // success sets the flag that is waited on below.
        pairing.getUserPrefsTransfer().sendRequestToSetSeatProperty(profile.toJson(), new SeatPropertyTransferV1.SeatPropertyTransferListener() {
            @Override
            public void onSeatPropertyTransferSuccess() {
                profileSet[0] = true;
            }

            @Override
            public void onSeaPropertyTransferError(Error error) {
                throw new AssertionError(error);
            }
        });
        await(() -> profileSet[0]);
    }

    @Test
    public void unpairingFromThePhoneOrAtTheSeatEndsThePairing() throws Exception {
        seat.pair(pairing, "4A");
        final boolean[] unpaired = new boolean[1];
        pairing.unpairFromSeat(new SeatPairingV1.SeatUnPairingCompleteListener() {
            @Override
            public void onSeatUnPairingComplete() {
                unpaired[0] = true;
            }

            @Override
            public void onSeatUnpairError(SeatPairingV1.Error error) {
                throw new AssertionError(error);
            }
        });
        // Waits for the seat to confirm before checking that the status went back to NOT_PAIRED.
        await(() -> unpaired[0]);
        assertEquals(SeatPairingV1.PairStatus.NOT_PAIRED, pairing.getPairStatus());
        assertFalse(pairing.isPaired());

        // The passenger unpairs at the seat: its notice reaches the phone as a seat event.
        seat.pair(pairing, "4A");
        await(() -> pairing.getPairStatus() == SeatPairingV1.PairStatus.PAIRED);
        // Unpairs on the seat's side, so the phone learns of it only through the seat's event.
        seat.standIn.seats().unpairAtSeat("4A");
        await(() -> pairing.getPairStatus() == SeatPairingV1.PairStatus.NOT_PAIRED);
        assertFalse(pairing.isPaired());
    }

    @Test
    public void aTitleLaunchedOnTheSeatComesBackAsItsNowPlayingState() throws Exception {
        // The remote control is created and bound to the pairing session before pairing. That way
        // its info-changed listener sees the player states that the seat sends once the title
        // plays.
        SeatRemoteControlV1 remoteControl = new SeatRemoteControlV1(seat.app);
        final List<SeatMediaRemoteController> players = new ArrayList<>();
        // Every info change adds its controller, so one player can appear several times. playing()
        // picks the first whose media URI matches.
        remoteControl.setSeatRemoteControllerInfoChangedListener((controller, key, value) -> players.add(controller));
        remoteControl.setSeatPairingSessionObject(pairing);
        seat.pair(pairing, "31C");
        final String movie = MOVIE;

        // As PairingManager plays a title on the seat: a one-item queue, loaded with autoplay.
        final JSONObject[] loaded = new JSONObject[1];
        // A queue of one item that names only the media URI, starting at index 0, with no repeat
        // and autoplay on, so the seat starts playing at once.
        pairing.getSeatRemoteMediaQueue().loadMediaQueue(
                Collections.singletonList(new MediaQueueRequestItem(null, movie, null, null)), 0,
                SeatRemoteMediaQueueV1.RepeatModeType.NONE, true,
                new SeatRemoteMediaQueueV1.SeatRemoteMediaQueueUpdateCommandListener() {
                    @Override
                    public void onSeatRemoteMediaQueueCommandSendSuccess(JSONObject result) {
                        loaded[0] = result;
                    }

                    @Override
                    public void onSeatRemoteMediaQueueCommandSendError(Error error) {
                        throw new AssertionError(error);
                    }
                });
        // Waits for both things: the command's own answer, and a player update that names the
        // movie.
        await(() -> loaded[0] != null && playing(players, movie) != null);
        SeatMediaRemoteController player = playing(players, movie);
        assertEquals(SeatMediaRemoteController.MediaPlaybackState.STATE_PLAYING,
                player.getSeatPlayerInfo().getMediaPlaybackState());
        assertEquals(SeatRemoteControlV1.MediaType.VIDEO, player.getSeatPlayerInfo().getMediatype());

        // Pause reaches the seat, and the seat's new state comes back the same way.
        player.sendPauseMediaItemCmd(null);
        await(() -> player.getSeatPlayerInfo().getMediaPlaybackState()
                == SeatMediaRemoteController.MediaPlaybackState.STATE_PAUSED);
    }

    @Test
    public void aCrewMessageIsSentAndAppearsInTheHistory() throws Exception {
        seat.pair(pairing, "1K");
        CrewMessagingV1 crew = pairing.getCrewMessaging();
        final JSONObject[] limits = new JSONObject[1];
        // listener() writes the first answer into the array and throws on any error.
        crew.getMessageLimits(listener(limits));
        await(() -> limits[0] != null);
        // The concierge screen reads the limits from the answer's data, as with the other crew answers.
        assertEquals(160, limits[0].getJSONObject("data").optInt("max_message_size"));

        final JSONObject[] sent = new JSONObject[1];
        crew.sendMessage("A glass of water, please", listener(sent));
        await(() -> sent[0] != null);
        final JSONObject[] history = new JSONObject[1];
        crew.getMessageHistory(listener(history));
        await(() -> history[0] != null);
        JSONArray messages = history[0].getJSONArray("data");
        assertEquals(1, messages.length());
        assertEquals("A glass of water, please", messages.getJSONObject(0).getString("message"));
    }

    @Test
    public void favoritesGoToTheSeatAndComeBack() throws Exception {
        seat.pair(pairing, "32D");
        FavoritesTransferV1 favorites = pairing.getFavoritesTransfer();
        // One favorite, named by its media URI. The same array is compared with what comes back
        // from the seat.
        JSONArray items = new JSONArray().put(new JSONObject().put("media_uri", MOVIE));
        final JSONObject[] added = new JSONObject[1];
        favorites.requestAddItemsToSeat(items, null, transfer(added));
        await(() -> added[0] != null);

        final JSONObject[] all = new JSONObject[1];
        favorites.requestAllItemsFromSeat(null, transfer(all));
        await(() -> all[0] != null);
        // The seat's answer came compressed; the SDK hands on its text, as FavoritesManager reads it.
        JSONArray onSeat = new JSONObject(all[0].getString("seat_favorites_list")).getJSONArray("data");
        // The two are compared as JSON text, so the order of items and their fields must both
        // match.
        assertEquals(items.toString(), onSeat.toString());
    }

    @Test
    public void handsetKeysReachTheSeatAndAKeyWhileTheLastIsHeldIsDropped() throws Exception {
        SeatRemoteControlV1 remoteControl = new SeatRemoteControlV1(seat.app);
        remoteControl.setSeatPairingSessionObject(pairing);
        final List<SeatRemoteControlV1.KeyEventError> dropped = new ArrayList<>();
        // Each key event error reported by the remote control is collected here.
        remoteControl.setKeyEventErrorListener(dropped::add);
        seat.pair(pairing, "31C");

        final int[] sent = {0};
        SeatRemoteControlV1.SeatRemoteControlListener listener = new SeatRemoteControlV1.SeatRemoteControlListener() {
            @Override
            public void onSeatRemoteControlCommandSendSuccess() {
                sent[0]++;
            }

            @Override
            public void onSeatRemoteControlCommandSendError(SeatRemoteControlV1.Error error) {
                throw new AssertionError(error);
            }
        };
        // UP then SELECT with no wait between them, so SELECT comes while UP is still held.
        remoteControl.sendHandsetKey(SeatRemoteControlV1.HandsetKey.UP, listener);
        remoteControl.sendHandsetKey(SeatRemoteControlV1.HandsetKey.SELECT, listener);
        // Both sends still report success to the listener. The drop shows up only on the error
        // listener, as exactly one ERROR_KEY_EVENT_DROPPED.
        await(() -> sent[0] == 2 && !dropped.isEmpty());
        assertEquals(Collections.singletonList(SeatRemoteControlV1.KeyEventError.ERROR_KEY_EVENT_DROPPED), dropped);
    }

    @Test
    public void theSeatShowsItsPasscodeAgainOnlyToAPhoneThatAskedToPairWithIt() throws Exception {
        final List<Object> answers = new ArrayList<>();
        SeatPairingV1.SeatShowPasscodeCompleteListener listener = new SeatPairingV1.SeatShowPasscodeCompleteListener() {
            @Override
            public void onSeatShowPasscodeComplete() {
                answers.add("shown");
            }

            @Override
            public void onSeatShowPasscodeError(SeatPairingV1.Error e) {
                answers.add(e);
            }
        };
        // The call returns QUEUED at once, and the seat's answer comes later. No pairing has been
        // initiated yet, so the seat refuses with SHOW_PASSCODE_ERROR.
        assertEquals(SeatPairingV1.Status.SEAT_PARING_RESULT_QUEUED, pairing.showPasscodeOnSeat(listener));
        await(() -> answers.size() == 1);
        assertEquals(SeatPairingV1.Error.SHOW_PASSCODE_ERROR, answers.get(0));

        // After initiating pairing with 31C, the same request is answered as shown. The second
        // answer is at index 1, because answers is never cleared.
        seat.initiate(pairing, "31C");
        pairing.showPasscodeOnSeat(listener);
        await(() -> answers.size() == 2);
        assertEquals("shown", answers.get(1));
    }

    @Test
    public void seatPreferencesAndBrightnessAreSetOnTheSeatButNotDuringAnAnnouncement() throws Exception {
        SeatRemoteControlV1 remoteControl = new SeatRemoteControlV1(seat.app);
        remoteControl.setSeatPairingSessionObject(pairing);
        seat.pair(pairing, "31C");
        final List<Object> answers = new ArrayList<>();
        SeatRemoteControlV1.SeatRemoteControlListener listener = new SeatRemoteControlV1.SeatRemoteControlListener() {
            @Override
            public void onSeatRemoteControlCommandSendSuccess() {
                answers.add("set");
            }

            @Override
            public void onSeatRemoteControlCommandSendError(SeatRemoteControlV1.Error error) {
                answers.add(error);
            }
        };
        SeatRemoteControlSeatPreferences preferences = new SeatRemoteControlSeatPreferences();
        // An empty personalized message is refused on the spot with INVALID_PARAMS and nothing is
        // sent, so answers stays empty.
        preferences.setPersonalizedDisplayMessage("");
        assertEquals(SeatMediaRemoteController.Status.STATUS_INVALID_PARAMS, remoteControl.loadSeatPreferences(preferences, listener));
        preferences.setPersonalizedDisplayMessage("Ann's remote");
        assertEquals(SeatMediaRemoteController.Status.STATUS_QUEUED, remoteControl.loadSeatPreferences(preferences, listener));
        // The brightness call takes no listener, so the await also polls the seat's stored
        // properties for "screen_brightness".
        remoteControl.setScreenBrightness(40);
        await(() -> answers.size() == 1 && seat.standIn.seats().properties("31C").has("screen_brightness"));
        assertEquals("set", answers.get(0));
        assertEquals("Ann's remote", seat.standIn.seats().properties("31C").path("personalized_message").asText());
        assertEquals(40, seat.standIn.seats().properties("31C").path("screen_brightness").asInt());

        seat.standIn.setPaAnnouncement(true);
        remoteControl.loadSeatPreferences(preferences, listener);
        await(() -> answers.size() == 2);
        assertEquals(SeatRemoteControlV1.Error.ERROR_PA_IN_PROGRESS, answers.get(1));
    }

    @Test
    public void aSeatLoginWithCredentialsIsAcceptedAndItsStateReportedAndOneWithoutIsRefused() throws Exception {
        seat.pair(pairing, "31C");
        SeatLoginV1 login = pairing.getSeatLogin();
        final List<Object> answers = new ArrayList<>();
        SeatLoginV1.OnSeatLoginStateChangedListener listener = new SeatLoginV1.OnSeatLoginStateChangedListener() {
            @Override
            public void onSeatLoginStateReceived(SeatLoginV1.SeatLoginStatus status) {
                answers.add(status);
            }

            @Override
            public void onSeatLoginSuccess() {
                answers.add("logged in");
            }

            @Override
            public void onSeatLoginError(SeatLoginV1.SeatLoginError error) {
                answers.add(error);
            }
        };
        // The state listener receives the seat's login state events. The per-call loginListener
        // receives each login call's own answer.
        login.setOnSeatLoginStateChangedListener(listener);
        SeatLoginV1.OnSeatLoginListener loginListener = new SeatLoginV1.OnSeatLoginListener() {
            @Override
            public void onSeatLoginSuccess() {
                answers.add("logged in");
            }

            @Override
            public void onSeatLoginError(SeatLoginV1.SeatLoginError error) {
                answers.add(error);
            }
        };
        // A login with no credentials set is answered with ERROR_BAD_REQUEST.
        SeatLoginAttr credentials = new SeatLoginAttr();
        login.loginSeatWithCredentials(credentials, loginListener);
        await(() -> answers.size() == 1);
        assertEquals(SeatLoginV1.SeatLoginError.ERROR_BAD_REQUEST, answers.get(0));

        answers.clear();
        // An email and a frequent flyer number make the login acceptable to the seat.
        credentials.setEmailId("ann@example.com");
        credentials.setFrequentFlyerNumber("LH123456");
        login.loginSeatWithCredentials(credentials, loginListener);
        // The seat's own notice of the new state comes as an event besides the answer.
        await(() -> answers.contains("logged in") && answers.contains(SeatLoginV1.SeatLoginStatus.STATUS_LOGGED_IN));
        answers.clear();
        // The state query reports through the listener passed here. Because answers was cleared,
        // that state is its only entry.
        login.getSeatLoginState(credentials, listener);
        await(() -> answers.size() == 1);
        assertEquals(SeatLoginV1.SeatLoginStatus.STATUS_LOGGED_IN, answers.get(0));
    }

    @Test
    public void bookmarksSyncThroughTheTransactionsOfThePairedSeat() throws Exception {
        seat.pair(pairing, "32D");
        SeatTransactionV1 transactions = pairing.getSeatTransacionV1();
        // A change that another device of the passenger left on the seat.
        final List<JSONObject> answers = new ArrayList<>();
        // A transaction that is already on the seat: id "seat-1", timestamp 1000, and a patch that
        // sets media:s2001's elapsed time to 300.
        JSONObject remote = new JSONObject().put("id", "seat-1").put("timestamp", 1000)
                .put("patch", new JSONObject("{\"bookmarks\":{\"media:s2001\":[{\"elapsed_time\":300}]}}"));
        // Pushes that transaction under group "bookmarks", with the transactions keyed by their id
        // and the head and tail both "seat-1".
        transactions.sendPushTransactions("other", new JSONObject().put("group_name", "bookmarks").put("h_id", "seat-1")
                .put("t_id", "seat-1").put("transactions", new JSONObject().put("seat-1", remote)), (id, answer) -> answers.add(answer));
        await(() -> answers.size() == 1);
        // A seat that takes compressed messages answers "data" as JSON text.
        assertEquals(200, new JSONObject(answers.get(0).getString("data")).getInt("code"));

        final List<Object> events = new ArrayList<>();
        // The callback runs during initService, so the service is already in events when the next
        // line removes it.
        Bookmarks.initService(seat.app, new IInFlightCallback() {
            @Override
            public void onInitServiceComplete(Object service, String serviceName) {
                events.add(service);
            }

            @Override
            public void onInitServiceFailed(String serviceName, InFlight.Error error) {
                throw new AssertionError(error);
            }
        }, null);
        Bookmarks bookmarks = (Bookmarks) events.remove(0);
        // Sync outcomes from Bookmarks go into events, and the first one is expected to be
        // "finished".
        bookmarks.setSyncListener(RemoteParty.recorder(events, false));
        // A local bookmark for the movie at 1200 seconds, to be pushed by the synchronize call.
        bookmarks.add(new Bookmark(new JSONObject().put("media_uri", "media:" + MOVIE).put("elapsed_time", 1200)));
        bookmarks.synchronize();
        await(() -> !events.isEmpty());
        assertEquals("finished", events.get(0));
        // The synchronize call pulled the seat's change, so media:s2001 now has elapsed time 300
        // on the phone.
        assertEquals(300, bookmarks.getItems().get("media:s2001").get(0).getElapsedTime());

        // The phone's change is on the seat now, after the one it pulled; a pull without group is refused.
        answers.clear();
        // A pull based on "seat-1" returns only the transactions after it. That is the phone's
        // single push, carrying 1200 for the movie.
        transactions.sendPullTransactions("mine", new JSONObject().put("group_name", "bookmarks")
                .put("base_transaction_id", "seat-1"), (id, answer) -> answers.add(answer));
        // A pull with no group name. Its answer is the second entry and carries error code 4000.
        transactions.sendPullTransactions("none", new JSONObject(), (id, answer) -> answers.add(answer));
        await(() -> answers.size() == 2);
        JSONArray pushed = new JSONObject(answers.get(0).getString("data")).getJSONArray("transactions");
        assertEquals(1, pushed.length());
        assertEquals(1200, pushed.getJSONObject(0).getJSONObject("patch").getJSONObject("bookmarks")
                .getJSONArray("media:" + MOVIE).getJSONObject(0).getInt("elapsed_time"));
        assertEquals(4000, answers.get(1).getJSONObject("error").getInt("code"));
        // So is a push that names no transactions.
        transactions.sendPushTransactions("empty", new JSONObject().put("group_name", "bookmarks"), (id, answer) -> answers.add(answer));
        await(() -> answers.size() == 3);
        assertEquals(4000, answers.get(2).getJSONObject("error").getInt("code"));
    }

    /**
     * Returns the first controller whose player is on the given URI, or null, which keeps the
     * await above polling.
     */
    private static SeatMediaRemoteController playing(List<SeatMediaRemoteController> players, String uri) {
        for (SeatMediaRemoteController p : players) {
            if (uri.equals(p.getSeatPlayerInfo().getMediaUri())) {
                return p;
            }
        }
        return null;
    }

    /**
     * Records the first crew answer in into[0]. An error throws inside the callback so the test
     * fails.
     */
    private static CrewMessagingV1.CrewMessagingListener listener(final JSONObject[] into) {
        return new CrewMessagingV1.CrewMessagingListener() {
            @Override
            public void onDataReceived(JSONObject data) {
                into[0] = data;
            }

            @Override
            public void onError(CrewMessagingV1.Error error) {
                throw new AssertionError(error);
            }
        };
    }

    /**
     * Records a favorites transfer result in into[0] and fails the test on any transfer error.
     */
    private static FavoritesTransferV1.FavoritesTransferListener transfer(final JSONObject[] into) {
        return new FavoritesTransferV1.FavoritesTransferListener() {
            @Override
            public void onFavoritesTransferSuccess(JSONObject result) {
                into[0] = result;
            }

            @Override
            public void onFavoritesTransferError(Error error) {
                throw new AssertionError(error);
            }
        };
    }
}
