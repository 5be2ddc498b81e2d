/*
 * Pairs a handheld device with a seatback monitor and hands out the feature objects that work over
 * that pairing. initService runs a compatibility check and, only if it passes, passes a new
 * SeatPairingV1 to the caller's callback. The constructor builds one SeatController, which the
 * pairing, NFC, passcode and status calls delegate to. It also registers a SeatRemoteAdapter for
 * this instance with the shared RemoteSyncAdapterManager. Feature objects (media queue, favorites,
 * bookmarks, property transfer, transactions, login, crew messaging) are built on first request,
 * each given this instance, and reused afterwards. Nested enums carry result, error and mode
 * values, and nested listener interfaces receive the outcome of queued requests.
 */
package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.globalcart.request.Constants;
import aero.panasonic.inflight.services.sync.RemoteSyncAdapterManager;

import android.content.Context;

import java.util.List;

public class SeatPairingV1 {

    public final static String TAG = "SeatParing";

    private Context context = null;
    /**
     * Created once in the constructor and never reassigned, so all pairing state queries and
     * requests made through this object reach the same controller.
     */
    private SeatController seatController;
    private SeatRemoteAdapter seatRemoteAdapter;
    /**
     * The feature fields from here down stay null until their getter first runs, and from then on
     * the getter returns that same object.
     */
    private SeatRemoteMediaQueueV1 seatRemoteMediaQueue;
    private FavoritesTransferV1 favoritesTransfer;
    private SeatBookmarkV1 seatBookmark;
    private SeatPropertyTransferV1 userPrefsTransfer;
    private CrewMessagingV1 crewMessaging;
    private SeatTransactionV1 seatTransaction;
    private PairingStatusInfo pairingStatusInfo;
    private SeatLoginV1 seatLogin;

    /**
     * Seat Pairing SDK version string.
     */
    public final static String SDK_VERSION = "04.12.00.3";

    /**
     * Initialize Seat Pairing Service.
     *
     * @param context         Android application context set to client application.
     * @param serviceListener Receives a SeatPairingV1 object as soon as service is successfully initialized.
     * @param serviceObj      InFlight instance used for the compatibility check; a new one is created when null.
     */
    public static void initService(Context context, IInFlightCallback serviceListener, InFlight serviceObj) {
        // The same service name is used for the compatibility check and in the callback, so the
        // listener can tell which service finished initializing.
        String serviceName = InFlightServices.SEATPAIRING_V1_SERVICE.getServiceName();
        InFlight inflightObj = null;
        // A caller-supplied InFlight is reused for the check; a null argument makes a fresh
        // InFlight do it instead.
        if (serviceObj == null)
            inflightObj = new InFlight();
        else
            inflightObj = serviceObj;
        // No instance is built when the check fails, and this method returns nothing either way;
        // checkCompatibility is also given the listener.
        if (inflightObj.checkCompatibility(context, serviceName, SDK_VERSION, serviceListener)) {
            // The application context is stored rather than the caller's context, so the instance
            // does not keep a shorter-lived context such as an activity reachable.
            SeatPairingV1 seatPairingV1 = new SeatPairingV1(context.getApplicationContext());
            // A null listener is allowed: the instance is still created, but nobody receives it.
            if (serviceListener != null)
                serviceListener.onInitServiceComplete(seatPairingV1, serviceName);
        }
    }

    public SeatPairingV1(Context context) {
        this.context = context;
        this.seatController = new SeatController(this.context);
        // The adapter is given this instance and the BOOKMARKS group, then registered under the
        // SEAT type with the process-wide manager singleton.
        this.seatRemoteAdapter = new SeatRemoteAdapter(this, RemoteSyncAdapterManager.GroupName.BOOKMARKS);
        RemoteSyncAdapterManager.getInstance().registerAdapter(RemoteSyncAdapterManager.Type.SEAT, seatRemoteAdapter);

        Constants.queryAndroidId(context);
    }

    protected SeatController getSeatPairingController() {
        return seatController;
    }

    public boolean isPaired() {
        return this.seatController.isPaired();
    }

    /**
     * Reads the controller's current value each call; PAIR_STATUS_UNKNOWN is the third value
     * besides PAIRED and NOT_PAIRED.
     */
    public SeatPairingV1.PairStatus getPairStatus() {
        return this.seatController.getPairStatus();
    }

    /**
     * Values returned at once by request methods; SEAT_PARING_RESULT_QUEUED is what
     * showPasscodeOnSeat and SeatPropertyTransferV1.sendRequestToSetSeatProperty return once a
     * request is handed off, with the outcome arriving later through a listener.
     */
    public enum Status {
        SEAT_PARING_RESULT_QUEUED,
        SEAT_PAIRING_RESULT_NOT_PAIRED,
        SEAT_PAIRING_RESULT_INVALID_PARAMS,
        SEAT_PAIRING_RESULT_NFC_UNAVAILABLE,
    }

    /**
     * Unlike pairWithPasscode and startListeningforNfcPairing, this call has no already-paired
     * guard here; the returned Status comes from the controller alone.
     */
    public Status initiatePairingWithSeatNumber(String nearbySeatNum, String serviceId,
                                                String aircraftId, SeatInitiatePairingCompleteListener listener) {
        return this.seatController.initiatePairingWithSeatNumber(nearbySeatNum, serviceId, aircraftId, listener);
    }

    public Status pairWithPasscode(String passcode, String seatId, String serviceId,
                                   String aircraftId, SeatPairingCompleteListener listener) {
        // An already paired device is refused with INVALID_PARAMS before the controller is
        // reached, so the listener is never called for this attempt.
        if(seatController.isPaired()) {
            return Status.SEAT_PAIRING_RESULT_INVALID_PARAMS;
        }
        return this.seatController.pairWithPasscode(passcode, seatId, serviceId, aircraftId, listener);
    }


    public Status startListeningforNfcPairing(String serviceId, String aircraftId) {
        // Same guard as pairWithPasscode: NFC listening is not started while paired.
        if(seatController.isPaired()) {
            return Status.SEAT_PAIRING_RESULT_INVALID_PARAMS;
        }
        return this.seatController.startListeningforNfcPairing(serviceId, aircraftId);
    }

    /**
     * No paired check and no result; the request goes straight to the controller.
     */
    public void stopListeningforNfcPairing() {
        this.seatController.stopNfcListening();
    }

    public void setNfcPairingCompleteListener(NfcPairingCompleteListener nfcPairingCompleteListener) {
        this.seatController.setNfcPairingCompleteListener(nfcPairingCompleteListener);
    }

    public Status showPasscodeOnSeat(SeatShowPasscodeCompleteListener listener) {
        // Refused with INVALID_PARAMS while paired, and the listener is then not called.
        if (this.seatController.isPaired())
            return Status.SEAT_PAIRING_RESULT_INVALID_PARAMS;
        // Queue a request asking the seat to display the manual pairing passcode
        new ShowPasscodeRequest(this.seatController, PairingMode.MANUAL.getName(), listener).execute();
        // QUEUED only means the request was started with execute; success or error reaches the
        // listener later.
        return Status.SEAT_PARING_RESULT_QUEUED;
    }

    public Status unpairFromSeat(SeatUnPairingCompleteListener listener) {
        return this.seatController.unpairFromSeat(listener);
    }

    public void setSeatPairingStatusChangedListener(SeatPairingStatusChangedListener seatPairingStatusChangedListener) {
        // The listener is kept by the controller, not by this object.
        this.seatController.setPairingStatusListener(seatPairingStatusChangedListener);
    }

    public void setSeatPairingInitiatePairRejectedListener(SeatPairingInitiatePairRejectedListener SeatPairingInitiatePairRejectedListener) {
        this.seatController.setPairRejectedListener(SeatPairingInitiatePairRejectedListener);
    }

    /**
     * Runs when the garbage collector finalizes this object and tells the controller to stop; the
     * null check covers finalizing an object whose constructor threw before seatController was
     * set.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (seatController != null) {
            seatController.onStop();
        }
    }

    /**
     * First call builds the queue with this instance; every later call returns that same object.
     */
    public SeatRemoteMediaQueueV1 getSeatRemoteMediaQueue() {
        if (seatRemoteMediaQueue == null)
            seatRemoteMediaQueue = new SeatRemoteMediaQueueV1(this);
        return seatRemoteMediaQueue;
    }

    public FavoritesTransferV1 getFavoritesTransfer() {
        if (favoritesTransfer == null)
            favoritesTransfer = new FavoritesTransferV1(this);
        return favoritesTransfer;
    }

    public SeatPropertyTransferV1 getUserPrefsTransfer() {
        if (userPrefsTransfer == null)
            userPrefsTransfer = new SeatPropertyTransferV1(this);
        return userPrefsTransfer;
    }

    public SeatBookmarkV1 getSeatBookmark() {
        if (seatBookmark == null)
            seatBookmark = new SeatBookmarkV1(this);
        return seatBookmark;
    }

    public SeatTransactionV1 getSeatTransacionV1() {
        if (seatTransaction == null)
            seatTransaction = new SeatTransactionV1(this);
        return seatTransaction;
    }

    public SeatLoginV1 getSeatLogin() {
        if (seatLogin == null)
            seatLogin = new SeatLoginV1(this);
        return seatLogin;
    }

    public CrewMessagingV1 getCrewMessaging() {
        if (crewMessaging == null)
            crewMessaging = new CrewMessagingV1(this);
        return crewMessaging;
    }

    /**
     * Unlike the feature getters, the one object is refreshed from the controller's current state
     * on every call after the first, so a reference a caller kept earlier changes too.
     */
    public PairingStatusInfo getPairingStatusInfo() {
        if (this.pairingStatusInfo == null) {
            this.pairingStatusInfo = new PairingStatusInfo(seatController.getPairingState());
        } else {
            this.pairingStatusInfo.refresh(seatController.getPairingState());
        }
        return this.pairingStatusInfo;
    }

    /**
     * Each constant carries a numeric code grouped by its name prefix: 12xx pairing, 13xx
     * unpairing, 14xx initiate pairing, 1600 switch mode, and 1701 to 1704 for mode switching,
     * passcode display and NFC.
     */
    public enum Error {
        SEAT_PAIRING_ERROR_UNKNOWN(1200),
        SEAT_PAIRING_ERROR_BAD_REQUEST(1201),
        SEAT_PAIRING_ERROR_INVALID_PASSCODE(1202),
        SEAT_PAIRING_ERROR_DEVICE_ALREADY_PAIRED(1203),
        SEAT_PAIRING_ERROR_SEAT_TIMEOUT(1204),
        SEAT_PAIRING_ERROR_SEAT_NOT_RESPONDING(1205),
        SEAT_PAIRING_ERROR_SEAT_REJECTED_PAIRING_REQUEST(1206),
        SEAT_PAIRING_ERROR_SEAT_BAD_RESPONSE(1207),
        SEAT_PAIRING_ERROR_INTERNAL(1208),
        SEAT_PARING_ERROR_BAD_RESPONSE(1209),
        SEAT_PAIRING_ERROR_SERVICE_NOT_FOUND(1210),
        SEAT_PAIRING_ERROR_SEAT_IN_USE(1211),
        SEAT_PAIRING_ERROR_TEMPORARILIY_BLOCKED(1212),
        SEAT_UNPAIRING_ERROR_UNKNOWN(1300),
        SEAT_UNPAIRING_ERROR_BAD_REQUEST(1301),
        SEAT_UNPAIRING_ERROR_INTERNAL_ERROR(1302),
        SEAT_UNPAIRING_ERROR_UNPAIR_FAILED(1303),
        SEAT_UNPAIRING_ERROR_CONNECTION_ERROR(1304),
        SEAT_UNPAIRING_ERROR_BAD_RESPONSE(1305),
        SEAT_UNPAIRING_ERROR_SERVICE_NOT_FOUND(1306),
        SEAT_INITIATE_PAIRING_ERROR_UNKNOWN(1400),
        SEAT_INITIATE_PAIRING_ERROR_BAD_REQUEST(1401),
        SEAT_INITIATE_PAIRING_ERROR_DEVICE_ALREADY_PAIRED(1402),
        SEAT_INITIATE_PAIRING_ERROR_PAIR_SESSION_EXISTS(1403),
        SEAT_INITIATE_PAIRING_ERROR_SEAT_NOT_FOUND(1404),
        SEAT_INITIATE_PAIRING_ERROR_SEAT_IN_USE(1405),
        SEAT_INITIATE_PAIRING_ERROR_SEAT_TIMEOUT(1406),
        SEAT_INITIATE_PAIRING_ERROR_SEAT_NOT_RESPONDING(1407),
        SEAT_INITIATE_PAIRING_ERROR_SEAT_BAD_RESPONSE(1408),
        SEAT_INITIATE_PAIRING_ERROR_CONNECTION_ERROR(1409),
        SEAT_INITIATE_PAIRING_ERROR_BAD_RESPONSE(1410),
        SEAT_INITIATE_PAIRING_ERROR_SERVICE_NOT_FOUND(1411),
        SEAT_INITIATE_PAIRING_ERROR_TEMPORARILY_BLOCKED(1412),
        SEAT_INITIATE_PAIRING_ERROR_PA_IN_PROGRESS(1413),
        SEAT_SWITCH_MODE_ERROR_BAD_REQUEST(1600),
        SEAT_COULD_NOT_BE_SWITCHED_ERROR(1701),
        SHOW_PASSCODE_ERROR(1702),
        NFC_CANCELED(1703),
        NFC_DATA_ERROR(1704);
        private int value;

        Error(int value) {
            this.value = value;
        }

        /**
         * Indexes values() by declaration position, not by the numeric code given to the
         * constructor: id 0 gives SEAT_PAIRING_ERROR_UNKNOWN and id 1 gives
         * SEAT_PAIRING_ERROR_BAD_REQUEST. An id below 0, or not less than the number of constants,
         * throws ArrayIndexOutOfBoundsException.
         */
        public static Error getSeatPairingErrorById(int id) {
            return Error.values()[id];
        }

        /**
         * Returns the declaration position, so it round-trips with getSeatPairingErrorById;
         * inserting or reordering constants shifts the id of every constant after that point.
         */
        public final int getErrorId() {
            return ordinal();
        }

        /**
         * Maps a constant to a sentence for display; any constant without its own case gets the
         * default text. SHOW_PASSCODE_ERROR, for one, has no case and returns "Error code not
         * found." A null argument throws NullPointerException at the switch.
         */
        public static String getErrorMessage(Error errors) {
            switch (errors) {
                case NFC_CANCELED: {
                    return "Request has failed due to stop detecting NFC.";
                }
                // Several constants from different groups share the same sentence, such as the
                // three UNKNOWN errors, so the text alone does not identify the constant.
                case SEAT_PAIRING_ERROR_UNKNOWN: {
                    return ("Request has failed due to an unknown error.");
                }
                case SEAT_PAIRING_ERROR_BAD_REQUEST: {
                    return ("Request has failed due to missing or incorrect parameters.");
                }
                case SEAT_PAIRING_ERROR_INVALID_PASSCODE: {
                    return ("Request has failed due to an invalid passcode.");
                }
                case SEAT_PAIRING_ERROR_DEVICE_ALREADY_PAIRED: {
                    return ("Request has failed due to the device being paired with another seatback monitor.");
                }
                case SEAT_PAIRING_ERROR_SEAT_TIMEOUT: {
                    return ("Request has failed due to the seatback monitor timing out.");
                }
                case SEAT_PAIRING_ERROR_SEAT_NOT_RESPONDING: {
                    return ("Request has failed due to the seatback monitor not responding.");
                }
                case SEAT_PAIRING_ERROR_SEAT_REJECTED_PAIRING_REQUEST: {
                    return ("Request has failed due to the seatback monitor rejecting the pairing request.");
                }
                case SEAT_PAIRING_ERROR_SEAT_BAD_RESPONSE: {
                    return (" Request has failed due to the seatback monitor returning an unexpected response.");
                }
                case SEAT_PAIRING_ERROR_INTERNAL: {
                    return ("Request has failed due to an invalid auth ID.");
                }
                case SEAT_PARING_ERROR_BAD_RESPONSE: {
                    return ("Request has failed because the server returned an unexpected response.");
                }
                case SEAT_PAIRING_ERROR_SERVICE_NOT_FOUND: {
                    return ("Request has failed due to the service not found.");
                }

                case SEAT_PAIRING_ERROR_SEAT_IN_USE: {
                    return ("Request has failed due to the seatback monitor being in the process of pairing with another device.");
                }
                case SEAT_PAIRING_ERROR_TEMPORARILIY_BLOCKED: {
                    return ("Request has failed due to the device being temporarily blocked by too many pairing attempts.");
                }
                case SEAT_UNPAIRING_ERROR_UNKNOWN: {
                    return ("Request has failed due to an unknown error.");
                }
                case SEAT_UNPAIRING_ERROR_BAD_REQUEST: {
                    return ("Request has failed due to missing or incorrect parameters.");
                }
                case SEAT_UNPAIRING_ERROR_INTERNAL_ERROR: {
                    return ("Request has failed due an internal error, such as invalid auth token");
                }
                case SEAT_UNPAIRING_ERROR_UNPAIR_FAILED: {
                    return ("Request has failed. Please request again.");
                }
                case SEAT_UNPAIRING_ERROR_CONNECTION_ERROR: {
                    return ("Request has failed due to a connecion error.");
                }
                case SEAT_UNPAIRING_ERROR_BAD_RESPONSE: {
                    return ("Request has failed due to an invalid response.");
                }
                case SEAT_UNPAIRING_ERROR_SERVICE_NOT_FOUND: {
                    return ("Request has failed due to the service not found.");
                }
                case SEAT_INITIATE_PAIRING_ERROR_UNKNOWN: {
                    return ("Request has failed due to an unknown error.");
                }
                case SEAT_INITIATE_PAIRING_ERROR_BAD_REQUEST: {
                    return ("Request has failed due to missing or invalid parameters.");
                }
                case SEAT_INITIATE_PAIRING_ERROR_DEVICE_ALREADY_PAIRED: {
                    return ("Request has failed due to the device currently being paired with another seatback monitor.");
                }
                case SEAT_INITIATE_PAIRING_ERROR_SEAT_TIMEOUT: {
                    return ("Request has failed due to the seatback monitor timing out.");
                }
                case SEAT_INITIATE_PAIRING_ERROR_SEAT_NOT_RESPONDING: {
                    return ("Request has failed due to the seatback monitor not responding.");
                }
                case SEAT_INITIATE_PAIRING_ERROR_SEAT_BAD_RESPONSE: {
                    return ("Request has failed due to the seatback monitor returning an unexpected response.");
                }
                case SEAT_INITIATE_PAIRING_ERROR_CONNECTION_ERROR: {
                    return ("Request has failed due to a connection error.");
                }
                case SEAT_INITIATE_PAIRING_ERROR_BAD_RESPONSE: {
                    return ("Request has failed due to an unexpected response from the server.");
                }
                case SEAT_INITIATE_PAIRING_ERROR_SERVICE_NOT_FOUND: {
                    return ("Request has failed due to the unavailability of the service.");
                }
                case SEAT_INITIATE_PAIRING_ERROR_PA_IN_PROGRESS: {
                    return ("Request has failed due to a passenger announcement in progress.");
                }
                case SEAT_INITIATE_PAIRING_ERROR_TEMPORARILY_BLOCKED: {
                    return ("Request has failed due to the device being temporarily blocked by too many pairing attempts.");
                }
                case SEAT_INITIATE_PAIRING_ERROR_PAIR_SESSION_EXISTS: {
                    return ("Request has failed due to the device being pairing with another seatback monitor.");
                }
                case SEAT_INITIATE_PAIRING_ERROR_SEAT_IN_USE: {
                    return ("Request has failed due to the seatback monitor being in the process of pairing with another device.");
                }
                case SEAT_INITIATE_PAIRING_ERROR_SEAT_NOT_FOUND: {
                    return ("Request has failed due to the seat number not found.");
                }
                case SEAT_SWITCH_MODE_ERROR_BAD_REQUEST: {
                    return ("Request has failed due to a switch mode invalid request.");
                }
                case SEAT_COULD_NOT_BE_SWITCHED_ERROR: {
                    return ("Request has failed due to a switch mode could not be switched.");
                }
                case NFC_DATA_ERROR: {
                    return ("Request has failed due to invalid data read through NFC");
                }
                // Reached by any constant the cases above do not name.
                default: {
                    return ("Error code not found.");
                }

            }
        }
    }

    /**
     * Each mode carries a lower-case text form; showPasscodeOnSeat sends MANUAL's text with its
     * request.
     */
    public enum PairingMode {
        MANUAL("manual"),
        NFC("nfc");

        PairingMode(String name) {
            this.name = name;
        }

        String name;

        /**
         * Ordinal position: MANUAL is 0 and NFC is 1, so reordering the constants changes these
         * ids.
         */
        public final int getId() {
            return this.ordinal();
        }

        public final String getName() {
            return name;
        }

        /**
         * Matches the text form ignoring case, so "NFC" and "nfc" both give NFC. Any unmatched
         * string returns null, and so does a null argument, since equalsIgnoreCase returns false
         * for null.
         */
        public static PairingMode fromString(String mode) {
            for (PairingMode pairingMode : PairingMode.values()) {
                if (pairingMode.name.equalsIgnoreCase(mode)) {
                    return pairingMode;
                }
            }
            return null;
        }
    }

    public enum PairStatus {
        PAIRED, NOT_PAIRED, PAIR_STATUS_UNKNOWN
    }

    /**
     * Package-private marker with no methods, which every listener interface below extends so that
     * they share a common type.
     */
    interface SeatParingListener {
    }

    /**
     * Declares two completion callbacks, one without arguments and one with a list of PairingMode
     * values, so an implementer must handle both.
     */
    public interface SeatInitiatePairingCompleteListener extends SeatParingListener {
        void onSeatInitiatePairingComplete();
        void onSeatInitiatePairingComplete(List<PairingMode> modes);
        void onSeatPairingError(Error e);
    }

    public interface SeatPairingCompleteListener extends SeatParingListener {
        void onSeatPairingComplete();
        void onSeatPairingError(Error e);
    }

    public interface NfcPairingCompleteListener extends SeatParingListener {
        void onNfcPairingComplete();
        void onNfcPairingError(Error e);
    }

    /**
     * Package-private, unlike the other listeners, so callers outside this package cannot
     * implement it.
     */
    interface SeatPairingModeChangeddListener extends SeatParingListener {
        void onSeatPairingModeChanged(SeatPairingV1.PairingMode currentPairingMode);
    }

    public interface SeatPairingStatusChangedListener extends SeatParingListener {
        void onSeatPairingStatusChange();
    }

    public interface SeatPairingInitiatePairRejectedListener extends SeatParingListener {
        void onSeatPairingInitiatePairRejected(String reason);
    }

    public interface SeatShowPasscodeCompleteListener extends SeatParingListener {
        void onSeatShowPasscodeComplete();
        void onSeatShowPasscodeError(Error e);
    }

    public interface SeatUnPairingCompleteListener extends SeatParingListener {
        void onSeatUnPairingComplete();

        void onSeatUnpairError(Error error);
    }

    /**
     * A non-static inner class, so each object belongs to a SeatPairingV1. The field defaults
     * (empty strings, PAIR_STATUS_UNKNOWN) are overwritten by the constructor, which copies all
     * three values from the pairing state.
     */
    public class PairingStatusInfo {
        private String seatNumber = "";
        private PairStatus pairStatus = PairStatus.PAIR_STATUS_UNKNOWN;
        private String seatClass = "";

        PairingStatusInfo(SeatController.PairingState pairingState) {
            this.pairStatus = pairingState.getPairStatus();
            this.seatNumber = pairingState.getSeatNumber();
            this.seatClass = pairingState.getSeatClass();
        }

        /**
         * Refreshes all three fields from the pairing state. It lets getPairingStatusInfo reuse one
         * object.
         */
        final void refresh(SeatController.PairingState pairingState) {
            this.pairStatus = pairingState.getPairStatus();
            this.seatNumber = pairingState.getSeatNumber();
            this.seatClass = pairingState.getSeatClass();
        }

        public String getmSeatNumber() {
            return seatNumber;
        }

        public PairStatus getmPairStatus() {
            return pairStatus;
        }

        public String getSeatClass() {
            return seatClass;
        }
    }
}
