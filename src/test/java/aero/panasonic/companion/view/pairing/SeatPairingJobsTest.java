package aero.panasonic.companion.view.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.MediaScreenIntentDefinition;
import aero.panasonic.companion.connectivity.PairingManager;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.media.Movie;
import aero.panasonic.companion.model.concierge.ConciergeMessage;
import aero.panasonic.companion.model.concierge.MessageLimit;
import aero.panasonic.companion.view.AppRun;
import aero.panasonic.companion.view.concierge.ConciergeActivity;
import aero.panasonic.companion.view.concierge.ConciergeView;
import aero.panasonic.companion.view.entertainment.MediaActivity;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.companion.view.widget.navdrawer.PairUiStateView;
import aero.panasonic.companion.view.widget.navdrawer.PedPairActionHandler;
import aero.panasonic.companion.view.widget.navdrawer.PedPairingPresenter;
import aero.panasonic.inflight.services.seatpairing.SeatMediaRemoteController;
import aero.panasonic.inflight.services.seatpairing.SeatPairingV1;
import aero.panasonic.inflight.services.seatpairing.SeatRemoteMediaQueueV1;

import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Pairing with the seat from the app's pairing screen (R1, R2), playing on the seat (P1) and
 * resuming what it played (P5), and messaging the crew (C1), against the stand-in's seats.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatPairingJobsTest {

    private AppRun run;
    /**
     * Set once in setUp and shared by the helper and every test.
     */
    private PairingManager pairingManager;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        run.splash();
        // The pairing screen's PairingManager, as the app's graph injects it.
        SeatbackPairActivity pairingScreen = new SeatbackPairActivity();
        // The activity is only constructed and injected, never started; it serves to get the same
        // PairingManager the pairing screen uses.
        ContainerManager.getInstance().getComponent().inject(pairingScreen);
        pairingManager = pairingScreen.pairingManager;
        // Pairing starts asynchronously, so the test waits for a pairing object that reports
        // NOT_PAIRED before any step.
        await(() -> pairingManager.getPairing() != null
                && pairingManager.getPairing().getPairStatus() == SeatPairingV1.PairStatus.NOT_PAIRED);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Every wait in this class uses the same 20000 ms limit.
     */
    private void await(Callable<Boolean> condition) throws Exception {
        run.await(20000, condition);
    }

    /** The seat number entered on the pairing screen, then a passcode typed on its keypad. */
    private SeatPairingV1.Error enterSeatAndPasscode(String seatNumber, String passcode) throws Exception {
        // Holds the first answer of each step; it is cleared between initiation and passcode so
        // each step is read on its own.
        final List<Object> answers = new ArrayList<>();
        // Both initiation callbacks, with or without a list of pairing modes, count as
        // "initiated".
        pairingManager.initPair(seatNumber, new SeatPairingV1.SeatInitiatePairingCompleteListener() {
            @Override
            public void onSeatInitiatePairingComplete() {
                answers.add("initiated");
            }

            @Override
            public void onSeatInitiatePairingComplete(List<SeatPairingV1.PairingMode> list) {
                answers.add("initiated");
            }

            @Override
            public void onSeatPairingError(SeatPairingV1.Error error) {
                answers.add(error);
            }
        });
        await(() -> !answers.isEmpty());
        // Initiation must succeed; an error here fails the test rather than being returned.
        assertEquals("initiated", answers.get(0));
        answers.clear();
        pairingManager.pairWithSeatback(passcode,
                new SeatPairingV1.SeatPairingCompleteListener() {
                    @Override
                    public void onSeatPairingComplete() {
                        answers.add("paired");
                    }

                    @Override
                    public void onSeatPairingError(SeatPairingV1.Error error) {
                        answers.add(error);
                    }
                });
        await(() -> !answers.isEmpty());
        // Returns the passcode step's error, or null when it paired; "0000" for seat 31C, for
        // example, returns SEAT_PAIRING_ERROR_INVALID_PASSCODE.
        return answers.get(0) instanceof SeatPairingV1.Error ? (SeatPairingV1.Error) answers.get(0) : null;
    }

    @Test
    public void aWrongPasscodeIsRefusedAndTheOneTheSeatShowsPairsThePhone() throws Exception {
        assertEquals(SeatPairingV1.Error.SEAT_PAIRING_ERROR_INVALID_PASSCODE, enterSeatAndPasscode("31C", "0000"));
        // A refused passcode must leave the manager unpaired.
        assertFalse(pairingManager.isPaired());

        // run.pair pairs the manager with seat 31C; the manager must then report that seat number.
        run.pair(pairingManager, "31C");
        assertEquals("31C", pairingManager.getSeatNumber());

        // The drawer's pairing footer shows the seat.
        final List<String> shown = new ArrayList<>();
        PedPairingPresenter footer = ContainerManager.getInstance().getComponent().getPedPairingPresenter();
        // RecordingFooter turns each footer state into a string; the action handler gets a bare
        // created AppCompatActivity.
        footer.attach(new RecordingFooter(shown),
                new PedPairActionHandler(Robolectric.buildActivity(AppCompatActivity.class).create().get()));
        footer.refreshView();
        footer.present();
        // "paired 31C" is recorded only by showWifiYesPairedYes with that seat number.
        await(() -> shown.contains("paired 31C"));
        footer.detachView();
    }

    @Test
    public void unpairingFromThePhoneOrAtTheSeatReturnsToUnpaired() throws Exception {
        final List<SeatPairingV1.PairStatus> statuses = new ArrayList<>();
        // Records every status change in order, from the first pairing on.
        pairingManager.registerStatusChangeListener(statuses::add);
        run.pair(pairingManager, "4A");

        pairingManager.unpair();
        await(() -> statuses.contains(SeatPairingV1.PairStatus.NOT_PAIRED));
        assertFalse(pairingManager.isPaired());

        run.pair(pairingManager, "4A");
        // A late status of the first unpairing is not the seat's.
        statuses.clear();
        // The pairing is ended from the seat's side, so the manager learns of it only through its
        // status listener.
        run.standIn.seats().unpairAtSeat("4A");
        await(() -> statuses.contains(SeatPairingV1.PairStatus.NOT_PAIRED));
        assertFalse(pairingManager.isPaired());
    }

    @Test
    public void aTitlePlayedOnTheSeatIsFollowedControlledAndBookmarkedFromThePhone() throws Exception {
        run.pair(pairingManager, "31C");
        Movie movie = new Movie();
        // Only the media URI is set; the seat and the catalogue find the title by it.
        movie.setMediaUri("m1001");

        // The soundtrack "de" and subtitle "en" are passed with the title, as the checks below
        // show.
        pairingManager.launchMedia(movie, "de", "en");
        await(() -> pairingManager.getSeatInfo() != null
                && "m1001".equals(pairingManager.getSeatInfo().getMediaUri())
                && pairingManager.getSeatInfo().getMediaPlaybackState() == SeatMediaRemoteController.MediaPlaybackState.STATE_PLAYING);
        assertEquals("m1001", run.standIn.seats().nowPlaying("31C").path("video").path("identifier").asText());
        // The soundtrack and subtitle chosen for it are the seat queue's, and the seat plays them.
        await(() -> "de".equals(pairingManager.getSoundTrack()) && "en".equals(pairingManager.getSubtitle()));
        assertEquals("de", pairingManager.getSeatInfo().getSoundTrack());
        assertEquals("en", pairingManager.getSeatInfo().getSubtitle());
        // What the seat plays is looked up in the catalogue for the mini player.
        await(() -> pairingManager.getCurrentMedia() != null && "Northern Lights".equals(pairingManager.getCurrentMedia().getTitle()));

        pairingManager.setVolume(130);
        // The volume read back is 100, so a request of 130 ends at the top of the range.
        await(() -> pairingManager.getSeatInfo().getVolume() == 100f);
        pairingManager.updateElapsedTime(540);
        // >= because the seat keeps playing after the new elapsed time is set.
        await(() -> pairingManager.getSeatInfo().getMediaElapsedTime() >= 540f);
        // While it plays, the seat's queue item counts on.
        SeatRemoteMediaQueueV1 queue = pairingManager.getPairing().getSeatRemoteMediaQueue();
        // Strictly greater shows the queue item's time moving on past 540.
        await(() -> queue.getCurrentQueueItem().getElapsedTime() > 540f);
        pairingManager.pause();
        await(() -> pairingManager.getSeatInfo().getMediaPlaybackState() == SeatMediaRemoteController.MediaPlaybackState.STATE_PAUSED);
        // A snapshot of the seat's video after the pause; its elapsed time and duration give the
        // expected progress below.
        JsonNode paused = run.standIn.seats().nowPlaying("31C").path("video");
        assertEquals("paused", paused.path("playback_state").asText());

        // P5: paused, the title is bookmarked about where the seat stopped, and its detail shows the progress.
        MediaActivity movies = run.launch(MediaActivity.class, MediaActivity.createIntent(run.app,
                new MediaScreenIntentDefinition.Builder().rootCategory("movies").title("Movies").build()));
        MediaDetailActivity detail = run.launch(MediaDetailActivity.class, run.tap(movies, "Northern Lights"));
        run.waitFor(detail, "Mara Lind, Tom Berger");
        // Integer percent of the paused position: for example, 540 elapsed of a 5400 duration
        // gives 540 * 100 / 5400 = 10.
        assertEquals(paused.path("elapsedTime").asInt() * 100 / paused.path("duration").asInt(),
                ((ProgressBar) detail.findViewById(R.id.progress)).getProgress());
        // Played again, the seat goes on from the bookmark the phone queues with it.
        pairingManager.launchMedia(movie, "de", "en");
        await(() -> run.standIn.seats().nowPlaying("31C").path("video").path("playback_state").asText().equals("playing"));
        // The seat resumes no earlier than 540, the time set before the pause.
        assertTrue(run.standIn.seats().nowPlaying("31C").path("video").path("elapsedTime").asInt() >= 540);
    }

    @Test
    public void aCrewMessageIsSentFromTheConciergeAndComesBackInItsHistory() throws Exception {
        run.pair(pairingManager, "32D");
        // Constructed directly and injected; only its presenter is used, without the activity's
        // screen.
        ConciergeActivity screen = new ConciergeActivity();
        ContainerManager.getInstance().getComponent().inject(screen);
        RecordingChat chat = new RecordingChat();
        screen.getPresenter().attach(chat);
        screen.getPresenter().sendMessage("A glass of water, please");
        // "sent ..." is recorded by onMessageSent when the message has gone out.
        await(() -> chat.events.contains("sent A glass of water, please"));

        // Opened again, the screen restores the seat's history and takes the seat's limits.
        screen.getPresenter().present();
        // The restore step is given the screen's network DAO and the paired manager.
        screen.getPresenter().checkSeatBackConnectionAndRestoreState(screen.getNetworkDao(), pairingManager);
        // The history entry reads like a list's text, with the message texts in brackets; the
        // limit is set by getMessageLimit.
        await(() -> chat.events.contains("history [A glass of water, please]") && chat.limit != null);
        JsonNode limits = AppRun.standInData().path("seat_service").path("crew_limits");
        assertEquals(new MessageLimit(limits.path("max_message_size").asInt(), limits.path("max_messages_limit").asInt(), 1,
                limits.path("remaining_message_warning_threshold").asInt(), "enabled"), chat.limit);
    }

    /**
     * Records each concierge callback as a string in events, except the limit, which is kept in
     * its own field, and the limit-reached check, which records nothing.
     */
    private static final class RecordingChat implements ConciergeView {
        final List<String> events = new ArrayList<>();
        MessageLimit limit;

        @Override
        public void onMessageSent(String message) {
            events.add("sent " + message);
        }

        @Override
        public void getMessageLimit(MessageLimit limit) {
            this.limit = limit;
        }

        @Override
        public void restorePreviousMessages(List<ConciergeMessage> history) {
            List<String> texts = new ArrayList<>();
            for (ConciergeMessage message : history) {
                texts.add(message.getMessage());
            }
            // Gives "history [A glass of water, please]" for a history of that one message.
            events.add("history " + texts);
        }

        @Override
        public void checkIfMessageLimitReached() {
        }

        @Override
        public void messageFailed() {
            events.add("failed");
        }

        @Override
        public void showSeatbackPairingRequiredDialog() {
            events.add("pair first");
        }

        @Override
        public void showConnectionToPlaneRequiredDialog() {
            events.add("connect first");
        }
    }

    /**
     * Records each footer state as a string; both paired-without states record "not paired" and
     * drop their argument.
     */
    private static final class RecordingFooter implements PairUiStateView {
        private final List<String> shown;

        RecordingFooter(List<String> shown) {
            this.shown = shown;
        }

        @Override
        public void showWifiNo() {
            shown.add("no wifi");
        }

        @Override
        public void showWifiYesPairedNoSSID(String ssid) {
            shown.add("not paired");
        }

        @Override
        public void showWifiYesPairedNoFlightNumber(String flightNumber) {
            shown.add("not paired");
        }

        @Override
        public void showWifiYesPairedYes(String seatNumber) {
            shown.add("paired " + seatNumber);
        }
    }
}
