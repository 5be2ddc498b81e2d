/*
 * Drives the app's seat-pairing, remote-control and pairing-notice screens under Robolectric and
 * checks each effect on the seats that run.standIn records for seat 31C. setUp starts an AppRun,
 * takes the app's PairingManager from the dependency graph and waits until it reports NOT_PAIRED,
 * so every test begins unpaired. Tests either pair through the keypad or call run.pair directly,
 * then act through taps, touch events and dialog buttons. Results are read by polling with
 * run.await: the seat's recorded handset keys, its favorites, or dialog and activity state.
 * tearDown stops the run after each test.
 */
package aero.panasonic.companion.view.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.RemoteControlScreenIntentDefinition;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.favorites.v2.FavoriteEntity;
import aero.panasonic.companion.model.favorites.v2.FavoritesDatabase;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.remotecontrol.RemoteControlActivity;
import aero.panasonic.companion.view.remotecontrol.RemoteControlSettingsActivity;
import aero.panasonic.inflight.services.seatpairing.SeatPairingV1;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.room.Room;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The seat's screens as a passenger uses them against the stand-in's seats: pairing on the keypad
 * with the passcode the seat shows (R1, remote-initiated), its help (R3), the favorites sync after
 * pairing (F3), the seat remote and its settings (R4, R5), the mini player following the seat (P1)
 * and the pairing notices (NA2).
 */
@RunWith(RobolectricTestRunner.class)
public class SeatScreensTest {

    /**
     * Key codes compared against the list that handsetKeys("31C") returns; awaitSeatKeys compares
     * the whole ordered list, so the count and order of keys both matter.
     */
    private static final int ENTER = 32;
    private static final int BACK = 31;
    private static final int UP = 0;
    private static final int LEFT = 2;
    private static final int RIGHT = 3;
    private static final int BRIGHTNESS_UP = 26;

    /**
     * Created fresh in setUp and stopped in tearDown, so no screens or seat state carry over
     * between tests.
     */
    private AppRun run;
    private PairingManager pairingManager;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        run.splash();
        // Created only as an injection target and never launched; only its injected pairingManager
        // field is read.
        SeatbackPairActivity graph = new SeatbackPairActivity();
        ContainerManager.getInstance().getComponent().inject(graph);
        pairingManager = graph.pairingManager;
        // getPairing() is checked for null first because its status can only be read once the
        // pairing exists; waiting for NOT_PAIRED gives each test a known starting state.
        run.await(20000, () -> pairingManager.getPairing() != null
                && pairingManager.getPairing().getPairStatus() == SeatPairingV1.PairStatus.NOT_PAIRED);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private SeatbackPairActivity openPairing() {
        return run.launch(SeatbackPairActivity.class, new Intent(run.app, SeatbackPairActivity.class));
    }

    /**
     * Taps one key per character, finding each key by its one-digit text, so "0000" makes four
     * taps on the same key.
     */
    private void typeOnKeypad(SeatbackPairActivity screen, String passcode) throws Exception {
        for (char digit : passcode.toCharArray()) {
            run.tap(screen, String.valueOf(digit));
        }
    }

    private RemoteControlActivity openRemote() {
        return run.launch(RemoteControlActivity.class, RemoteControlActivity.newIntent(run.app,
                new RemoteControlScreenIntentDefinition.Builder().title("Remote").build()));
    }

    /**
     * Passes only when the seat's full recorded list equals the arguments. For example,
     * awaitSeatKeys(ENTER, BACK) needs exactly 32 then 31, so a repeated or extra key makes the
     * wait time out.
     */
    private void awaitSeatKeys(Integer... keys) throws Exception {
        List<Integer> expected = Arrays.asList(keys);
        run.await(20000, () -> run.standIn.seats().handsetKeys("31C").equals(expected));
    }

    /**
     * All events share one down time, so they form a single gesture at (10, 10) inside the view.
     * Each event is recycled after dispatch; passing DOWN then UP gives a tap.
     */
    private static void touch(View view, int... actions) {
        long down = SystemClock.uptimeMillis();
        for (int action : actions) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 10, 10, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Returns the first showing AlertDialog whose message text matches, or null when there is
     * none, so callers can use it as a polling condition. contentEquals compares the CharSequence,
     * so styled text still matches.
     */
    private static AlertDialog shownAlert(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                TextView shown = dialog.findViewById(android.R.id.message);
                if (shown != null && message.contentEquals(shown.getText())) {
                    return (AlertDialog) dialog;
                }
            }
        }
        return null;
    }

    /** R1, remote-initiated: the keypad refuses a wrong passcode and pairs with the one the seat shows. */
    @Test
    public void thePasscodeTheSeatShowsPairsFromTheKeypad() throws Exception {
        SeatbackPairActivity screen = openPairing();

        // A wrong passcode must leave the app unpaired; "– – – –" is what the keypad shows once
        // its entry has been cleared.
        typeOnKeypad(screen, "0000");
        run.waitFor(screen, "– – – –");
        assertFalse(pairingManager.isPaired());
        // The refusal is shown until its dialog closes.
        run.await(20000, () -> screen.getFragmentManager().findFragmentByTag("pairing") == null);

        // After the refusal dialog is gone, the passcode the seat shows pairs the app. The
        // activity finishing is the sign of success, and the seat number must then read 31C.
        typeOnKeypad(screen, "4711");
        run.await(20000, screen::isFinishing);
        assertTrue(pairingManager.isPaired());
        assertEquals("31C", pairingManager.getSeatNumber());
    }

    /** R3: the keypad's help link lists the steps to pair. */
    @Test
    public void theHelpLinkListsTheStepsToPair() throws Exception {
        SeatbackPairActivity screen = openPairing();

        // Opens the help by tapping the view that shows the help title's text.
        run.tap(screen, screen.getString(R.string.pacm_pairing_help_title));

        // Every entry in the help string array must appear inside some visible text of the dialog;
        // the failure message lists everything that was shown.
        DialogFragment help = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("pairing_help");
        List<String> shown = AppRun.visibleTexts(help.getDialog().getWindow().getDecorView());
        for (String step : screen.getResources().getStringArray(R.array.pacm_pairing_help)) {
            assertTrue(shown + " lacks " + step, shown.stream().anyMatch(text -> text.contains(step)));
        }
    }

    /** F3: after pairing, the passenger agrees to send the phone's favorites, and the seat holds them. */
    @Test
    public void favoritesGoToTheSeatWhenThePassengerAgreesAfterPairing() throws Exception {
        Movie movie = new Movie();
        movie.setMediaUri("m1001");
        // The favorite is written into the same-named Room database before pairing opens.
        // allowMainThreadQueries lets the test insert on its own thread, and close releases the
        // database before the app opens it.
        FavoritesDatabase favorites = Room.databaseBuilder(run.app, FavoritesDatabase.class, "favorites")
                .allowMainThreadQueries().build();
        favorites.favoritesDao().insertAll(FavoriteEntity.Companion.create(movie,
                new ObjectMapper().configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)));
        favorites.close();
        SeatbackPairActivity screen = openPairing();

        typeOnKeypad(screen, "4711");
        String question = screen.getString(R.string.pacm_do_you_want_to_sync_favorites);
        run.await(20000, () -> shownAlert(question) != null);
        // The positive button is the passenger agreeing to send favorites.
        shownAlert(question).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The check passes once the seat's favorites for 31C, read as a string, contain the
        // movie's media URI.
        run.await(20000, () -> run.standIn.seats().favorites("31C").toString().contains("m1001"));
        run.await(20000, screen::isFinishing);
    }

    /** NA2: the first home screen invites to pair with the seat, and its button opens pairing. */
    @Test
    public void theHomeScreenInvitesToPairWithTheSeat() throws Exception {
        FeaturedActivity home = run.launch(FeaturedActivity.class, new Intent(run.app, FeaturedActivity.class));
        String invitation = home.getString(R.string.pacm_use_your_device);

        run.await(20000, () -> shownAlert(invitation) != null);
        shownAlert(invitation).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Waits up to 5000 for the next activity the app starts, then checks that it is the
        // pairing screen.
        Intent next = run.awaitStartedActivity(5000);
        assertEquals(SeatbackPairActivity.class.getName(), next.getComponent().getClassName());
    }

    /** P1: the mini player of a screen shows what the seat plays. */
    @Test
    public void theMiniPlayerShowsWhatTheSeatPlays() throws Exception {
        // Pairs straight through the PairingManager, skipping the keypad, because this test is
        // about the mini player.
        run.pair(pairingManager, "31C");
        RemoteControlActivity screen = openRemote();
        Movie movie = new Movie();
        movie.setMediaUri("m1001");

        // The seat is told to play m1001. The remote screen's mini player must then show the title
        // the seat reports for it.
        pairingManager.launchMedia(movie, "de", "en");

        run.waitFor(screen, "Northern Lights");
    }

    /** R4: a tap on the touch pad and the back key reach the paired seat. */
    @Test
    public void theRemotesTouchPadAndKeysReachTheSeat() throws Exception {
        run.pair(pairingManager, "31C");
        RemoteControlActivity remote = openRemote();

        // A tap on the touch pad must reach the seat as ENTER. The back button then adds BACK
        // after it.
        touch(remote.findViewById(R.id.remoteControlTouchPad), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        awaitSeatKeys(ENTER);
        remote.findViewById(R.id.remoteControlBackButton).performClick();
        awaitSeatKeys(ENTER, BACK);
    }

    /** R4: a swipe made after the finger rested on the touch pad past the first repeat interval reaches the seat. */
    @Test
    public void aSwipeAfterTheFingerRestedReachesTheSeat() throws Exception {
        run.pair(pairingManager, "31C");
        View pad = openRemote().findViewById(R.id.remoteControlTouchPad);
        long down = SystemClock.uptimeMillis();

        // Every event keeps the down time as its own time. The one-second sleep is real time, so
        // the finger rests past the first repeat interval before moving 190 px to the right.
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1000);
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 200, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 200, 10, 0));
        // Exactly one RIGHT is expected: no ENTER from the press and no repeats while the finger
        // rested.
        awaitSeatKeys(RIGHT);
    }

    /** R4: a swipe that the system cancels sends no repeating key; the next tap alone reaches the seat. */
    @Test
    public void aCancelledSwipeStopsRepeatingKeys() throws Exception {
        run.pair(pairingManager, "31C");
        View pad = openRemote().findViewById(R.id.remoteControlTouchPad);
        long down = SystemClock.uptimeMillis();

        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 200, 10, 0));
        // The swipe ends with CANCEL rather than UP. The 1500 sleep gives any repeating key time
        // to arrive, so a RIGHT before the later tap's ENTER fails the exact-list check.
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_CANCEL, 200, 10, 0));
        Thread.sleep(1500);
        touch(pad, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        awaitSeatKeys(ENTER);
    }

    /** R5: the settings choose the d-pad, which the remote then shows, and send the seat's controls. */
    @Test
    public void theSettingsChooseTheDPadAndSendSeatControls() throws Exception {
        run.pair(pairingManager, "31C");
        // run.start returns the controller so the test can pause and resume the remote itself
        // while the settings screen is in front.
        ActivityController<RemoteControlActivity> remoteScreen = run.start(RemoteControlActivity.class,
                RemoteControlActivity.newIntent(run.app, new RemoteControlScreenIntentDefinition.Builder().build()));
        RemoteControlActivity remote = remoteScreen.get();
        remoteScreen.pause();
        RemoteControlSettingsActivity settings = run.launch(RemoteControlSettingsActivity.class,
                RemoteControlSettingsActivity.Companion.newIntent(remote));

        run.tap(settings, settings.getString(R.string.pacm_remote_control_dpad));
        ViewGroup items = settings.findViewById(R.id.contentBodyContainer);
        String brightness = settings.getString(R.string.pacm_remote_control_settings_brightness);
        // Scans the settings rows for the one whose label equals the brightness text and clicks
        // its plus button; rows without an item_label are skipped.
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView label = items.getChildAt(i).findViewById(R.id.item_label);
            if (label != null && brightness.contentEquals(label.getText())) {
                items.getChildAt(i).findViewById(R.id.plusButton).performClick();
            }
        }
        // Choosing the d-pad sends no key, so brightness-up is the only key so far.
        awaitSeatKeys(BRIGHTNESS_UP);

        // Back on the remote, the d-pad is shown.
        remoteScreen.resume();
        // After resuming, the remote has swapped the touch pad for the d-pad.
        assertEquals(View.GONE, remote.findViewById(R.id.remoteControlTouchPad).getVisibility());
        touch(remote.findViewById(R.id.remoteControlDPadLeftKey), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        awaitSeatKeys(BRIGHTNESS_UP, LEFT);
        // A tap that reaches the key through the window, as a finger's does, sends one key.
        View upKey = remote.findViewById(R.id.remoteControlDPadUpKey);
        // The key must be laid out before its window location means anything.
        run.await(20000, () -> upKey.getWidth() > 0);
        int[] at = new int[2];
        upKey.getLocationInWindow(at);
        View window = remote.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        // The touch is sent to the decor view, 40 px inside the key's top-left corner, so the
        // window's own dispatch routes it. The later sleep lets any duplicate UP arrive before the
        // exact-list check.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 40, at[1] + 40, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, at[0] + 40, at[1] + 40, 0));
        Thread.sleep(1500);
        awaitSeatKeys(BRIGHTNESS_UP, LEFT, UP);
    }

    /** NA2: when the seat ends the pairing, the remote tells so and goes back. */
    @Test
    public void aSeatThatUnpairsIsNoticedAndTheRemoteGoesBack() throws Exception {
        run.pair(pairingManager, "31C");
        RemoteControlActivity remote = openRemote();

        // The pairing is ended from the seat's side, not from the app.
        run.standIn.seats().unpairAtSeat("31C");

        // The wait ends once the latest dialog is showing and contains an image view. That image's
        // parent being an UnpairDialogView identifies the unpair notice, and the remote must then
        // finish.
        run.await(20000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.image) != null);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.image).getParent() instanceof UnpairDialogView);
        run.await(20000, remote::isFinishing);
    }
}
