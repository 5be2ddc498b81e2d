/*
 * Feeds the SDK's request objects made-up seat answers and transport failures directly, without
 * any seat, and checks which result each listener receives. A seat answer is a Bundle with its
 * JSON text under "data_response", and a failure is a DataError passed to onFailure. Every
 * listener appends to the shared results list, and last() runs the main looper before reading the
 * newest entry, because the results arrive through that looper. Code tables are LinkedHashMaps, so
 * the codes are checked in the order listed and a failing assertion names its code. The
 * capabilities that the compression test sets are static, so the @After method clears them.
 */
package aero.panasonic.inflight.services.seatpairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.panasonic.inflight.services.ifeservice.IfeService;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.service.IfeDataService;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.Utils;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** How the seat's answers become the SDK's results: status codes, compression. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeatPairingRulesTest {

    /**
     * Errors, mode lists and markers such as "paired" from every request land here. Only the
     * newest entry is ever checked, so older entries stay in the list and do no harm.
     */
    private final List<Object> results = new ArrayList<>();

    /**
     * Runs after each test because the compression test assigns SeatCapabilities.capabilities
     * directly, and that would otherwise carry into the next test in the same process.
     */
    @After
    public void dropCapabilities() {
        SeatCapabilities.clearCapabilities();
    }

    /**
     * Covers the three ways an initiate-pairing answer can go: a code that becomes an error, a
     * transport failure that becomes a connection error, and code 4004 with session fields, which
     * becomes success with the seat's modes.
     */
    @Test
    public void initiatePairingCodesBecomeErrorsAndAnExistingSessionCountsAsPaired() throws Exception {
        Map<Integer, SeatPairingV1.Error> codes = new LinkedHashMap<>();
        codes.put(4001, SeatPairingV1.Error.SEAT_PAIRING_ERROR_INVALID_PASSCODE);
        codes.put(4002, SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_DEVICE_ALREADY_PAIRED);
        codes.put(5001, SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_SEAT_IN_USE);
        codes.put(5003, SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_SEAT_NOT_FOUND);
        codes.put(5010, SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_PA_IN_PROGRESS);
        // 4999 is none of the codes above it, so it expects the unknown initiate error.
        codes.put(4999, SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_UNKNOWN);
        for (Map.Entry<Integer, SeatPairingV1.Error> c : codes.entrySet()) {
            // Passing null as the controller is enough for error codes, because none of them takes
            // over a session. Each pass builds a fresh request.
            initiate(null).onSuccess(answer("{\"code\":" + c.getKey() + "}"));
            assertEquals("code " + c.getKey(), c.getValue(), last());
        }
        // A DataError through onFailure, rather than a code in the answer, is the transport path,
        // and for initiate it ends as a connection error.
        initiate(null).onFailure(DataError.DATA_ERROR_TIMEOUT);
        assertEquals(SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_CONNECTION_ERROR, last());

        // 4004: this device already holds a session with the seat; it is taken over as paired.
        Application app = RuntimeEnvironment.getApplication();
        // Both the seatback app's package and this app's package get their two data services
        // declared unbindable, so binds made by the SeatController below fail at once instead of
        // connecting.
        for (String pkg : new String[]{"aero.panasonic.inflight.app.seatback", app.getPackageName()}) {
            shadowOf(app).declareComponentUnbindable(new ComponentName(pkg, IfeDataService.class.getName()));
            shadowOf(app).declareComponentUnbindable(new ComponentName(pkg, IfeService.class.getName()));
        }
        // A real controller is needed because a 4004 answer is written into its pairing state.
        SeatController controller = new SeatController(app);
        // The capabilities text "manual,nfc" is split on the comma into modes in the same order,
        // so the expected list is MANUAL then NFC.
        initiate(controller).onSuccess(answer("{\"code\":4004,\"auth_token\":\"t1\",\"seat_number\":\"4A\","
                + "\"seat_class\":\"business\",\"seat_pairing_capabilities\":\"manual,nfc\"}"));
        assertEquals(Arrays.asList(SeatPairingV1.PairingMode.MANUAL, SeatPairingV1.PairingMode.NFC), last());
        assertTrue(controller.isPaired());
        // The answer's auth_token becomes the pairing id.
        assertEquals("t1", controller.getPairingState().getPairingId());
        assertEquals("4A", controller.getPairingState().getSeatNumber());
        // Stops the controller that this test created.
        controller.onStop();
    }

    @Test
    public void passcodePairingCodesBecomeErrors() throws Exception {
        Map<Integer, SeatPairingV1.Error> codes = new LinkedHashMap<>();
        codes.put(4000, SeatPairingV1.Error.SEAT_PAIRING_ERROR_BAD_REQUEST);
        codes.put(4001, SeatPairingV1.Error.SEAT_PAIRING_ERROR_INVALID_PASSCODE);
        codes.put(4005, SeatPairingV1.Error.SEAT_PAIRING_ERROR_SEAT_IN_USE);
        codes.put(4006, SeatPairingV1.Error.SEAT_PAIRING_ERROR_TEMPORARILIY_BLOCKED);
        // For passcode pairing, 5010 maps to the same announcement-in-progress error that initiate
        // uses.
        codes.put(5010, SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_PA_IN_PROGRESS);
        codes.put(2001, SeatPairingV1.Error.SEAT_PAIRING_ERROR_UNKNOWN);
        for (Map.Entry<Integer, SeatPairingV1.Error> c : codes.entrySet()) {
            pair().onSuccess(answer("{\"code\":" + c.getKey() + "}"));
            assertEquals("code " + c.getKey(), c.getValue(), last());
        }
        // An answer that is not valid JSON also ends as the unknown pairing error.
        pair().onSuccess(answer("not json"));
        assertEquals(SeatPairingV1.Error.SEAT_PAIRING_ERROR_UNKNOWN, last());
        // A failed connection ends as the internal error here, not as a connection error as with
        // initiate.
        pair().onFailure(DataError.DATA_ERROR_NO_CONNECTION_ERROR);
        assertEquals(SeatPairingV1.Error.SEAT_PAIRING_ERROR_INTERNAL, last());
    }

    @Test
    public void unpairCodesBecomeErrors() throws Exception {
        Map<Integer, SeatPairingV1.Error> codes = new LinkedHashMap<>();
        codes.put(4000, SeatPairingV1.Error.SEAT_UNPAIRING_ERROR_BAD_REQUEST);
        codes.put(4001, SeatPairingV1.Error.SEAT_UNPAIRING_ERROR_INTERNAL_ERROR);
        codes.put(5000, SeatPairingV1.Error.SEAT_UNPAIRING_ERROR_UNPAIR_FAILED);
        // Unpairing also reports 5010 with the initiate-pairing announcement error.
        codes.put(5010, SeatPairingV1.Error.SEAT_INITIATE_PAIRING_ERROR_PA_IN_PROGRESS);
        codes.put(2000, SeatPairingV1.Error.SEAT_UNPAIRING_ERROR_UNKNOWN);
        for (Map.Entry<Integer, SeatPairingV1.Error> c : codes.entrySet()) {
            unpair().onSuccess(answer("{\"code\":" + c.getKey() + "}"));
            assertEquals("code " + c.getKey(), c.getValue(), last());
        }
        // A service-not-found failure has its own unpair error, unlike the transport failures of
        // the other two requests.
        unpair().onFailure(DataError.DATA_ERROR_SERVICE_NOT_FOUND);
        assertEquals(SeatPairingV1.Error.SEAT_UNPAIRING_ERROR_SERVICE_NOT_FOUND, last());
    }

    @Test
    public void remoteControlArgsGoCompressedExceptCrewMessagesAndCompressedAnswersAreOpened() throws Exception {
        String message = "{\"type\":\"jsonwsp/request\",\"version\":\"2.0\",\"methodname\":\"getProperty\","
                + "\"args\":{\"name\":\"remote_media_queue\"}}";
        // With no capabilities set yet, the message goes out exactly as given.
        SeatCapabilities.getInstance(null);
        assertEquals(message, new RemoteControlRequest(null, message, RequestType.REQUEST_REMOTE_MESSAGE_SYNC, null).getProcessedData());

        // The seat says it takes compressed arguments.
        SeatCapabilities.capabilities = new Capabilities(new JSONObject("{\"data\":{\"compression\":{\"supported_types\":[\"zlib\"]}}}"));
        // The processed text is parsed back to check two things: the compression flag is true, and
        // "args" holds the compressed text of the original args object.
        JSONObject sent = new JSONObject(new RemoteControlRequest(null, message, RequestType.REQUEST_REMOTE_MESSAGE_SYNC, null).getProcessedData());
        assertTrue(sent.getBoolean("compression"));
        assertEquals("{\"name\":\"remote_media_queue\"}", Utils.uncompress(sent.getString("args")));
        String crew = "{\"type\":\"jsonwsp/propertySync\",\"version\":\"2.0\",\"methodname\":\"send_crew_message\","
                + "\"args\":{\"message\":\"hi\"}}";
        // Crew messages stay uncompressed even though the seat accepts compression.
        assertEquals(crew, new RemoteControlRequest(null, crew, RequestType.REQUEST_CREW_MESSAGE_SYNC, null).getProcessedData());

        // Each compressed key of the seat's data is opened.
        JSONObject data = new JSONObject().put("compression", true)
                .put("remote_media_queue", Utils.compress("{\"current_index\":2}"));
        final JSONObject[] received = new JSONObject[1];
        new RemoteControlRequest(null, message, RequestType.REQUEST_REMOTE_MESSAGE_SYNC, new SeatController.SyncRemoteControlMessageListener() {
            @Override
            public void onSeatRemoteControlCommandSendSuccess(JSONObject json) {
                received[0] = json;
            }

            @Override
            public void onSeatRemoteControlCommandSendError(DataError dataError) {
                // A send error would mean the answer went down the failure path, so it fails the
                // test.
                throw new AssertionError(dataError);
            }

            @Override
            public void onSeatRemoteControlCommandDataError(int errorCode) {
                // Any data-error code is recorded, so that it shows up if the test goes wrong.
                results.add(errorCode);
            }
        }).onSuccess(answer(new JSONObject().put("code", 2002).put("data", data.toString()).toString()));
        // The listener is called through the main looper, so the looper runs before received[0] is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The value arrives as the uncompressed JSON text, so it is parsed again to get
        // current_index 2.
        assertEquals(2, new JSONObject(received[0].getString("remote_media_queue")).getInt("current_index"));
    }

    /**
     * "data_response" is the Bundle key that the requests read the seat's JSON text from.
     */
    private static Bundle answer(String json) {
        Bundle b = new Bundle();
        b.putString("data_response", json);
        return b;
    }

    /**
     * Runs the main looper first so that posted listener calls have happened. If nothing arrived,
     * get(-1) throws instead of returning null.
     */
    private Object last() {
        shadowOf(Looper.getMainLooper()).idle();
        return results.get(results.size() - 1);
    }

    /**
     * Initiates pairing with seat "31C" and an empty mode list. The callback without arguments
     * records nothing, so only mode lists and errors reach results.
     */
    private InitiatePairingRequest initiate(SeatController controller) {
        return new InitiatePairingRequest(controller, "31C", "model", "message?", Collections.<String>emptyList(),
                new SeatPairingV1.SeatInitiatePairingCompleteListener() {
                    @Override
                    public void onSeatInitiatePairingComplete() {
                    }

                    @Override
                    public void onSeatInitiatePairingComplete(List<SeatPairingV1.PairingMode> modes) {
                        results.add(modes);
                    }

                    @Override
                    public void onSeatPairingError(SeatPairingV1.Error e) {
                        results.add(e);
                    }
                });
    }

    /**
     * Uses a null controller with seat "31C" and passcode "4711". The tests above only send codes
     * that fail or the unknown path, so no controller state is ever touched.
     */
    private PairingWithPasscodeRequest pair() {
        return new PairingWithPasscodeRequest(null, "31C", "4711", "model", "message?",
                new SeatPairingV1.SeatPairingCompleteListener() {
                    @Override
                    public void onSeatPairingComplete() {
                        results.add("paired");
                    }

                    @Override
                    public void onSeatPairingError(SeatPairingV1.Error e) {
                        results.add(e);
                    }
                });
    }

    /**
     * Unpairs using the token "t1", with no controller.
     */
    private SeatUnpairRequest unpair() {
        return new SeatUnpairRequest(null, "t1", new SeatPairingV1.SeatUnPairingCompleteListener() {
            @Override
            public void onSeatUnPairingComplete() {
                results.add("unpaired");
            }

            @Override
            public void onSeatUnpairError(SeatPairingV1.Error error) {
                results.add(error);
            }
        });
    }
}
