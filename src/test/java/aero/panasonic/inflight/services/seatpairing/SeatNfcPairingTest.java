package aero.panasonic.inflight.services.seatpairing;

import static aero.panasonic.inflight.services.seatpairing.SeatStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.seatpairing.nfc.NfcReadActivity;
import aero.panasonic.inflight.services.seatpairing.qrcode.TargetBoxView;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * NFC pairing as a caller makes it: the seat is chosen, the reader screen waits for the seat's
 * tag, and the passcode read from it pairs with the stand-in's seat. Besides, the target box that a
 * caller lays over its camera preview for QR pairing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeatNfcPairingTest {

    private static final String SEAT = "31C";
    /** The id that the seat's pairing tag gives its text record. */
    private static final String PAIRING_RECORD = "aero.inflightpanasonic.ca.pairing";

    private SeatStandIn seat;
    private SeatPairingV1 pairing;
    private NfcAdapter nfc;
    private final List<ActivityController<NfcReadActivity>> screens = new ArrayList<>();
    /** "paired" or the error that reached the caller's listener. */
    private final Object[] outcome = new Object[1];

    @Before
    public void setUp() throws Exception {
        // Seat controllers left by earlier runs stay observers of the process-wide tag holder;
        // only this run's controller is to read the tag.
        NfcData.getInstance().deleteObservers();
        seat = new SeatStandIn();
        shadowOf(seat.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        nfc = NfcAdapter.getDefaultAdapter(seat.app);
        shadowOf(nfc).setEnabled(true);
        pairing = seat.seatPairing();
        pairing.setNfcPairingCompleteListener(new SeatPairingV1.NfcPairingCompleteListener() {
            @Override
            public void onNfcPairingComplete() {
                outcome[0] = "paired";
            }

            @Override
            public void onNfcPairingError(SeatPairingV1.Error e) {
                outcome[0] = e;
            }
        });
    }

    @After
    public void tearDown() {
        for (ActivityController<NfcReadActivity> screen : screens) {
            screen.destroy();
        }
        seat.stop();
        NfcData.getInstance().deleteObservers();
    }

    @Test
    public void theSeatsTagReadOnTheReaderScreenPairsWithThatSeat() throws Exception {
        assertTrue(seat.initiate(pairing, SEAT).contains(SeatPairingV1.PairingMode.NFC));

        NfcReadActivity screen = listen();
        assertEquals(screen, shadowOf(nfc).getEnabledActivity());
        tap(tag(PAIRING_RECORD, seat.standIn.seats().passcodeShownOn(SEAT)));

        await(() -> outcome[0] != null);
        assertEquals("paired", outcome[0]);
        assertTrue(pairing.isPaired());
        assertEquals(SEAT, pairing.getPairingStatusInfo().getmSeatNumber());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTagWrittenInUtf16PairsWithThatSeat() throws Exception {
        seat.initiate(pairing, SEAT);
        listen();
        tap(tag(PAIRING_RECORD, seat.standIn.seats().passcodeShownOn(SEAT), true));

        await(() -> outcome[0] != null);
        assertEquals("paired", outcome[0]);
        assertTrue(pairing.isPaired());
    }

    @Test
    public void aTagHandedOverAsATagDiscoveryPairsWithThatSeat() throws Exception {
        seat.initiate(pairing, SEAT);
        listen();
        // The reader screen's dispatch has no filters, so every tag comes as a tag discovery.
        last().newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG,
                tag(PAIRING_RECORD, seat.standIn.seats().passcodeShownOn(SEAT))));

        await(() -> outcome[0] != null);
        assertEquals("paired", outcome[0]);
        assertTrue(pairing.isPaired());
    }

    @Test
    public void aForeignTagAWrongPasscodeOrAnotherIntentReachTheListenerAsErrors() throws Exception {
        NfcReadActivity screen = listen();
        tap(tag("com.example.poster", "4711"));
        await(() -> outcome[0] != null);
        assertEquals(SeatPairingV1.Error.NFC_DATA_ERROR, outcome[0]);
        assertTrue(screen.isFinishing());

        // The seat refuses a passcode that is not its own.
        outcome[0] = null;
        listen();
        tap(tag(PAIRING_RECORD, "0000"));
        await(() -> outcome[0] != null);
        assertEquals(SeatPairingV1.Error.SEAT_PAIRING_ERROR_INVALID_PASSCODE, outcome[0]);
        assertFalse(pairing.isPaired());

        // Only a tag discovery carries the tag.
        outcome[0] = null;
        screen = listen();
        last().newIntent(new Intent(Intent.ACTION_VIEW));
        await(() -> outcome[0] != null);
        assertEquals(SeatPairingV1.Error.NFC_DATA_ERROR, outcome[0]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theReaderScreenEndsOnCancelOrWhenTheCallerStopsListening() throws Exception {
        NfcReadActivity screen = listen();
        screen.findViewById(R.id.cancel).performClick();
        await(() -> outcome[0] != null);
        assertEquals(SeatPairingV1.Error.NFC_CANCELED, outcome[0]);
        assertTrue(screen.isFinishing());

        outcome[0] = null;
        screen = listen();
        pairing.stopListeningforNfcPairing();
        NfcReadActivity stopped = screen;
        await(stopped::isFinishing);
        assertNull(outcome[0]);

        // Without NFC switched on no reader screen opens.
        shadowOf(nfc).setEnabled(false);
        assertEquals(SeatPairingV1.Status.SEAT_PAIRING_RESULT_NFC_UNAVAILABLE,
                pairing.startListeningforNfcPairing(Build.MODEL, "message?"));
        assertNull(shadowOf(seat.app).getNextStartedActivity());
    }

    @Test
    public void theReaderScreenTellsTheCallerWhenItsMinuteRunsOutWithoutATap() throws Exception {
        NfcReadActivity screen = listen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await(() -> outcome[0] != null);
        assertEquals(SeatPairingV1.Error.NFC_CANCELED, outcome[0]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theQrTargetBoxIsAGreenSquareOfHalfTheShorterSideInTheMiddle() {
        TargetBoxView box = new TargetBoxView(seat.app);
        box.layout(0, 0, 400, 200);
        Canvas canvas = new Canvas();
        box.draw(canvas);
        ShadowCanvas.RectPaintHistoryEvent drawn = ((ShadowLegacyCanvas) Shadow.extract(canvas)).getLastDrawnRect();
        assertEquals(new RectF(150, 50, 250, 150), drawn.rect);
        assertEquals(Color.GREEN, drawn.paint.getColor());
    }

    /** Starts listening as the caller does and opens the reader screen that the SDK starts. */
    private NfcReadActivity listen() {
        assertEquals(SeatPairingV1.Status.SEAT_PARING_RESULT_QUEUED,
                pairing.startListeningforNfcPairing(Build.MODEL, "message?"));
        Intent started = shadowOf(seat.app).getNextStartedActivity();
        assertEquals(NfcReadActivity.class.getName(), started.getComponent().getClassName());
        screens.add(Robolectric.buildActivity(NfcReadActivity.class, started).setup());
        return last().get();
    }

    private ActivityController<NfcReadActivity> last() {
        return screens.get(screens.size() - 1);
    }

    /** The tag as the foreground dispatch hands it to the reader screen. */
    private void tap(Tag tag) {
        last().newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
    }

    /** An NDEF tag holding one text record ("en") with the given id. */
    private static Tag tag(String recordId, String text) {
        return tag(recordId, text, false);
    }

    /** As above; with utf16 the text is UTF-16 and the status byte's bit 7 says so. */
    private static Tag tag(String recordId, String text, boolean utf16) {
        byte[] lang = "en".getBytes(StandardCharsets.US_ASCII);
        byte[] body = text.getBytes(utf16 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
        byte[] payload = new byte[1 + lang.length + body.length];
        payload[0] = (byte) ((utf16 ? 0x80 : 0) | lang.length);
        System.arraycopy(lang, 0, payload, 1, lang.length);
        System.arraycopy(body, 0, payload, 1 + lang.length, body.length);
        NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT,
                recordId.getBytes(StandardCharsets.UTF_8), payload);
        Bundle ndef = new Bundle();
        ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, new NdefMessage(record));
        return Tag.createMockTag(new byte[]{4, 17, 42, 7}, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 0L);
    }
}
