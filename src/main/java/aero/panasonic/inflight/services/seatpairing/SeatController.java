package aero.panasonic.inflight.services.seatpairing;

import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.ISeatCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.SeatPairingRequestParcelable;
import aero.panasonic.inflight.services.seatpairing.model.RCMessage;
import aero.panasonic.inflight.services.seatpairing.nfc.NfcReadActivity;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connects to the ife-data-service over AIDL to handle seat pairing (by seat number, passcode
 * or NFC), seat events and remote control / crew messaging with the paired seat.
 */

class SeatController implements Observer {
    /**
     * Request Thread class to handle the seat pairing and seat messages
     */
    private static class RequestThread extends HandlerThread {
        /**
         * Shadows the outer TAG only inside RequestThread; RequestHandler logs with the outer TAG.
         */
        private static final String TAG = "CrewMessagingV1";

        /**
         * Reference to ServiceConnection object
         */
        private SeatServiceConnection mSeatConnection;

        /**
         * RequestHandler reference of worker thread
         */
        private RequestHandler mRequestHandler = null;

        /**
         * List of messages enqueued before handler was created
         * Enqueued messages will be delivered when handler is created
         */
        private List<Message> mPendingMessages;

        /**
         * Creates the worker thread for the given service connection
         *
         * @param seatConnection
         */
        public RequestThread(SeatServiceConnection seatConnection) {
            super(TAG + ".HandlerThread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
            mSeatConnection = seatConnection;
            mPendingMessages = new ArrayList<Message>();
        }

        /**
         * This method creates a message from the request object and sends it to worker thread
         *
         * @param msg to be enqueued
         */
        protected final void enqueueRequest(SeatRequestBase<?> msg) {
            Log.v(TAG, "sendRequestToHandler() " + msg.toString());
            Message message = new Message();
            message.obj = msg;
            Bundle bundle = new Bundle();

            RequestType rtype = msg.getRequestType();
            switch (rtype) {
                case REQUEST_INITIATE_PAIRING:
                    // Each request type is cast to its own class; a request whose type and class
                    // disagree throws ClassCastException. The "RequestParcelable" key is read back
                    // in dispatchPairMessage.
                    bundle.putParcelable("RequestParcelable", InitiatePairingRequest.class.cast(msg).onDataReceived());
                    break;

                case REQUEST_INITIATE_PAIRING_WITH_PASSCODE:
                    bundle.putParcelable("RequestParcelable", PairingWithPasscodeRequest.class.cast(msg).onDataReceived());
                    break;

                case REQUEST_UNPAIR:
                    bundle.putParcelable("RequestParcelable", SeatUnpairRequest.class.cast(msg).onDataReceived());
                    break;

                case REQUEST_PED_PAIR_STATUS:
                    bundle.putParcelable("RequestParcelable", PairStatusRequest.class.cast(msg).createRequest());
                    break;

                case REQUEST_REMOTE_MESSAGE_ASYNC:
                case REQUEST_REMOTE_MESSAGE_SYNC:
                case REQUEST_GET_SEATSERVICE_CAPABILITY:
                case REQUEST_CREW_MESSAGE_SYNC:
                    // The "messagePayload" key must match the one read in handleMessage for
                    // sendControlMessage.
                    bundle.putString("messagePayload", RemoteControlRequest.class.cast(msg).getProcessedData());
                    break;

                case REQUEST_SWITCH_PAIR_MODE:
                    bundle.putParcelable("RequestParcelable", ShowPasscodeRequest.class.cast(msg).onDataReceived());
                    break;

                // Any other request type is dropped here with no message, so its listener never
                // hears back.
                default:
                    return;
            }

            message.setData(bundle);

            // control messages and pairing messages are dispatched differently
            if (msg instanceof RemoteControlRequest) {
                message.what = RequestHandler.MessageId.sendControlMessage.ordinal();
            } else {
                message.what = RequestHandler.MessageId.sendPairingMessage.ordinal();
            }

            // The handler is null until onLooperPrepared runs and again after quitHandler.
            // Meanwhile messages wait in mPendingMessages, which only onLooperPrepared drains.
            if (mRequestHandler != null) {
                // send the message to worker thread
                mRequestHandler.sendMessage(message);
            } else {
                mPendingMessages.add(message);
            }
        }

        /**
         * This method notifies the caller with the response received via the ISeatCallback AIDL callback.
         *
         * @param request    Request object
         * @param dataBundle Response bundle
         */

        public final void notifyResponse(SeatRequestBase<?> request, Bundle dataBundle) {
            Log.d(TAG, "notifyResponse()");
            if (null == request) {
                Log.d(TAG, "Request is null");
                return;
            }

            Message message = new Message();
            message.obj = request;
            Bundle bundle = new Bundle();
            // "RESPONSE" is the key handleMessage reads for notifyResponse.
            bundle.putParcelable("RESPONSE", dataBundle);
            message.setData(bundle);
            message.what = RequestHandler.MessageId.notifyResponse.ordinal();

            if (mRequestHandler != null) {
                // send the message to worker thread
                mRequestHandler.sendMessage(message);
            } else {
                mPendingMessages.add(message);
            }
        }

        /**
         * This method notifies the caller with the error received via the ISeatCallback AIDL callback
         *
         * @param request Request object
         * @param errorId
         * @param errorMsg
         */

        public final void notifyError(SeatRequestBase<?> request, int errorId,
                                      String errorMsg) {
            Log.d(TAG, "notifyError()");
            if (request == null)
                return;
            Message message = new Message();
            message.obj = request;
            Bundle bundle = new Bundle();
            bundle.putInt("ERROR_ID", errorId);
            // ERROR_MSG is stored but handleMessage reads only ERROR_ID, so the listener sees just
            // the DataError looked up from the id.
            bundle.putString("ERROR_MSG", errorMsg);
            message.setData(bundle);
            message.what = RequestHandler.MessageId.notifyError.ordinal();

            if (mRequestHandler != null) {
                // send the message to worker thread
                mRequestHandler.sendMessage(message);
            } else {
                mPendingMessages.add(message);
            }
        }

        /*
         * (non-Javadoc)
         *
         * @see android.os.HandlerThread#onLooperPrepared()
         */
        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();

            mRequestHandler = new RequestHandler(getLooper(), mSeatConnection);
            // Delivers messages buffered before the looper existed, oldest first, so requests and
            // responses keep the order in which they were issued.
            while (!mPendingMessages.isEmpty()) {
                mRequestHandler.sendMessage(mPendingMessages.remove(0));
            }
        }

        /**
         * method used to dispose off the handler
         */
        public final void quitHandler() {
            // Removes only the four MessageId kinds and drops the handler; later enqueue or notify
            // calls land in mPendingMessages.
            if (mRequestHandler != null) {
                mRequestHandler.removeMessages(RequestHandler.MessageId.sendPairingMessage.ordinal());
                mRequestHandler.removeMessages(RequestHandler.MessageId.sendControlMessage.ordinal());
                mRequestHandler.removeMessages(RequestHandler.MessageId.notifyResponse.ordinal());
                mRequestHandler.removeMessages(RequestHandler.MessageId.notifyError.ordinal());
                mRequestHandler = null;
            }
        }
    }

    /**
     * The Class RequestHandler.
     */
    private static final class RequestHandler extends Handler {

        /**
         * Various messages that come as requests
         */
        public static enum MessageId {
            /**
             * The order of these constants is part of the message protocol, because their ordinals
             * are used as Message.what; reordering them changes which branch handles a message.
             */
            sendPairingMessage, sendControlMessage, notifyResponse, notifyError
        }

        /**
         * Reference of the ServiceConnection object
         */
        private SeatServiceConnection mConnection;

        /**
         * Constructor for Handler class inorder to use the combined API's of handler and SeatServiceConnection
         *
         * @param looper Looper of the request thread
         * @param connection Reference of SeatServiceConnection object
         */
        public RequestHandler(Looper looper,
                              SeatServiceConnection connection) {
            super(looper);
            mConnection = connection;
        }

        /**
         * Various message have different payload sent by the client app as well as the
         * service and hence have separate handlers relevant to the request
         */
        @Override
        public final void handleMessage(Message msg) {
            Log.v(TAG, "handleMessage() " + msg.toString());
            // Message.what holds a MessageId ordinal, so values()[what] relies on the enum order
            // at both ends; a what outside 0..3 throws ArrayIndexOutOfBoundsException.
            MessageId what = MessageId.values()[msg.what];

            Bundle bundle = msg.getData();
            SeatRequestBase<?> obj = (SeatRequestBase<?>) msg.obj;

            switch (what) {

                case sendPairingMessage:
                    Log.v(TAG, "sendPairingMessage");
                    if (null != obj) {
                        mConnection.dispatchPairMessage(obj, bundle);
                    }
                    break;

                case sendControlMessage:
                    Log.v(TAG, "sendControlMessage");
                    if (null != obj) {
                        String message = bundle.getString("messagePayload");
                        mConnection.dispatchRemoteMessage(obj, message);
                    }
                    break;

                case notifyResponse:
                    Log.d(TAG, "handleMessage NotifyResponse");
                    Bundle result = bundle.getParcelable("RESPONSE");
                    if (null != obj) {
                        obj.onSuccess(result);
                    }
                    break;

                case notifyError:
                    Log.e(TAG, "handleMessage NotifyError");
                    if (null != obj) {
                        obj.onFailure(DataError.getDataErrorById(bundle.getInt("ERROR_ID")));
                    }
                    break;
            }

        }

    }

    /**
     * Interface to be implemented by Remote Control API Listener
     */
    protected interface SeatRemoteControlEventUpdate {
        /**
         * Getting seat Pairing Event changes
         *
         * @param status Pairing in progress.
         */
        void onSeatPairingStatusChanged(boolean status);

        /**
         * Getting remote Control Message
         *
         * @param jsonObject payload received from seat.
         */
        void onSeatRemoteControlEventUpdate(JSONObject jsonObject);

        /**
         * Callback method to notify the pairing status
         *
         * @param pairStatus Pair status return value
         */
        void onSeatPairingStatusChanged(SeatPairingV1.PairStatus pairStatus);
    }

    /**
     * Interface to be implemented by media Queue API Listener
     */
    protected interface RemoteMediaQueueSeatControllListener {

        /**
         * Getting Pair Status
         *
         * @param pairStatus Pair Status
         */
        void onSeatPairingStatusChanged(SeatPairingV1.PairStatus pairStatus);

        /**
         * Getting Event from Seat
         *
         * @param jsonObject - JSONObject received from Seat
         */
        void onEventFromSeat(JSONObject jsonObject);

        /**
         * Getting Property change
         *
         * @param jsonObject - JSONObject received from Seat
         */
        void onSetProperty(JSONObject jsonObject);
    }

    /**
     * Interface to be implemented by favorites player API Listener
     */
    protected interface FavoritesTransferSeatControllListener {

        /**
         * The Connection Reset with the Seat
         */
        void onConnectionReset();

        /**
         * Getting Pair Status
         *
         * @param pairStatus Pair Status
         */
        void onSeatPairingStatusChanged(SeatPairingV1.PairStatus pairStatus);

        /**
         * Getting Event from Seat
         *
         * @param jsonObject JSONObject received from Seat
         */
        void onEventFromSeat(JSONObject jsonObject);
    }

    /**
     * Interface to be implemented by seat login API Listener
     */
    protected interface SeatLoginChangedSeatControlListener {
        /**
         * The Connection Reset with the Seat
         */
        void onConnectionReset();

        /**
         * Getting Login Event from Seat
         *
         * @param jsonObject JSONObject received from Seat
         */
        void onLoginEventFromSeat(JSONObject jsonObject);

        /**
         * Getting Pair Status
         *
         * @param pairStatus Pair Status
         */
        void onSeatPairingStatusChanged(SeatPairingV1.PairStatus pairStatus);
    }

    /**
     * Interface to be implemented by UserPrefrences API Listener
     */
    protected interface UserPrefsTransferSeatControllListener {

        /**
         * Getting Pair Status change
         *
         * @param pairStatus Pair status
         */
        void onSeatPairingStatusChanged(SeatPairingV1.PairStatus pairStatus);

        /**
         * Getting Property change
         *
         * @param jsonObject JSONObject received from Seat
         */
        void onEventFromSeat(JSONObject jsonObject);
    }

    /**
     * Base interface for remote control message response listeners
     */
    interface RemoteControlMessageListener {

        /**
         * Message could not be sent
         *
         * @param dataError - reason of the failure
         */
        void onSeatRemoteControlCommandSendError(DataError dataError);

        /**
         * API Error
         *
         * @param errorCode
         */
        void onSeatRemoteControlCommandDataError(int errorCode);
    }

    /**
     * Interface to be implemented by Remote Control Async message response listener
     */
    interface AsyncRemoteControlMessageListener extends RemoteControlMessageListener {
        /**
         * Message response on success
         */
        void onSeatRemoteControlCommandSendSuccess();
    }

    /**
     * Interface to be implemented by Remote Control Sync message response listener
     */
    interface SyncRemoteControlMessageListener extends RemoteControlMessageListener {
        /**
         * Message response on success
         *
         * @param jsonObject - response received for Sync message from seat.
         */
        void onSeatRemoteControlCommandSendSuccess(JSONObject jsonObject);
    }

    /**
     * Interface to get Seat service capabilities info.
     */
    protected interface SeatServiceCapabilitiesReceivedListener
    {
        /**
         * Seat service capabilities info received.
         */
        void onSeatServiceCapabilitiesReceived();
    }

    /**
     * Stores the information of the paired seat.
     */
    final class PairingState {

        /**
         * Class reference
         */
        private SeatController mController = SeatController.this;
        /**
         * The paired
         */
        private boolean paired = false;

        /**
         * The pair Id
         */
        private String pairingId;

        /**
         * The paired seat number
         */
        private String seatNumber;

        /**
         * The pair status
         */
        private SeatPairingV1.PairStatus pairStatus = SeatPairingV1.PairStatus.PAIR_STATUS_UNKNOWN;

        /**
         * The seat class
         */
        private String seatClass;

        /**
         * Gets the pairing id.
         *
         * @return The pairingId
         */
        protected final String getPairingId() {
            return pairingId;
        }

        /**
         * Set the pairing id.
         *
         * @param pairingId The pairingId to set
         */
        protected final void setPairingId(String pairingId) {
            this.pairingId = pairingId;
        }

        /**
         * Gets the seat number.
         *
         * @return The seatNumber
         */
        protected final String getSeatNumber() {
            return seatNumber;
        }

        /**
         * Set the seat number.
         *
         * @param seatNumber The seatNumber to set
         */
        public final void setSeatNumber(String seatNumber) {
            this.seatNumber = seatNumber;
        }

        /**
         * Indicates if Device (Ped/IFA) is paired to the seat.
         * @returns true if Device is paired to the seat.
         */
        public final boolean isPaired() {
            return paired;
        }

        /**
         * Get Pair Status between Device and Seat.
         *
         * @returns The pair status
         */
        public final SeatPairingV1.PairStatus getPairStatus() {
            return pairStatus;
        }

        /**
         * Set the pair status
         *
         * @param pairStatus The pair status
         */
        protected final void setPairStatus(SeatPairingV1.PairStatus pairStatus) {
            Log.d(TAG, "setPairStatus() to " + pairStatus.name());
            this.pairStatus = pairStatus;

            // PAIRED is announced only after the seat service capabilities come back; if that
            // callback never fires, listeners are not told of the pairing. Every other status is
            // announced at once.
            if (this.pairStatus == SeatPairingV1.PairStatus.PAIRED) {
                // notify listeners only after capabilities are retrieved
                SeatCapabilities.getInstance(mController).requestCapabilities(new SeatServiceCapabilitiesReceivedListener() {
                    @Override
                    public void onSeatServiceCapabilitiesReceived() {
                        Log.v(TAG, "onSeatServiceCapabilitiesReceived()");
                        // Reads the pairStatus field when the capabilities arrive, not the value
                        // passed to setPairStatus, so a status set in the meantime is the one
                        // reported.
                        notifyListeners(PairingState.this.pairStatus);
                    }
                });
            } else {
                Log.v(TAG, "Notify pair status: Unpair()");
                if (SeatCapabilities.peekInstance() != null) {
                    SeatCapabilities.peekInstance();
                    SeatCapabilities.clearCapabilities();
                }
                notifyListeners(pairStatus);
            }
        }

        /**
         * Notifies all registered listeners of the pair status
         *
         * @param pairStatus The pair status
         */
        protected final void notifyListeners(SeatPairingV1.PairStatus pairStatus) {
            // Only the remote control and media queue listeners receive the status; the pairing
            // status listener is called with no argument, and the login and favorites listeners
            // get onConnectionReset whatever the status.
            if (remoteControlListener != null) {
                Log.v(TAG, "Call remote control pair status");
                remoteControlListener.onSeatPairingStatusChanged(pairStatus);
            }
            if (mediaQueueListener != null) {
                mediaQueueListener.onSeatPairingStatusChanged(pairStatus);
            }
            if (pairingStatusListener != null) {
                pairingStatusListener.onSeatPairingStatusChange();
            }
            if (seatLoginListener != null) {
                seatLoginListener.onConnectionReset();
            }
            if (favoritesListener != null) {
                favoritesListener.onConnectionReset();
            }
        }

        /**
         * Sets the paired status.
         *
         * @param paired The paired status
         */
        protected final void setPaired(boolean paired) {
            // Independent of pairStatus; setPairStatus never changes it, and sendRequest is gated
            // on this flag alone.
            this.paired = paired;
        }

        /**
         * Reset the Pair State after the seat notified the un-pairing
         */
        protected final void reset() {
            // Sets NOT_PAIRED directly rather than through setPairStatus, so no capability fetch
            // happens; ids become "" rather than null.
            this.paired = false;
            this.seatNumber = "";
            this.pairingId = "";
            this.pairStatus = SeatPairingV1.PairStatus.NOT_PAIRED;
            if (SeatCapabilities.peekInstance() != null) {
                SeatCapabilities.peekInstance();
                SeatCapabilities.clearCapabilities();
            }
            notifyListeners(pairStatus);
        }


        /**
         * Setter for Seat Class
         * @param seatClass the seat class
         */
        public final void setSeatClass(String seatClass)
        {
            this.seatClass = seatClass;
        }
        
        /**
         * Returns Seat Class in which Seat is located.
         * @returns seat class
         */
        public final String getSeatClass() {
            return seatClass;
        }
    }

    /**
     * Inner class implementation for ServiceConnection interface
     * Used for connecting to the remote service and help in IPC
     */

    private class SeatServiceConnection implements ServiceConnection {

        /**
         * Reference of the class
         */
        private final SeatController controller = SeatController.this;

        /*
         * (non-Javadoc)
         *
         * @see android.content.ServiceConnection#onServiceConnected(android.content .ComponentName,
         * android.os.IBinder)
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(TAG, "onServiceConnected(" + name + ", " + service.toString() + ")");
            if (controller.dataApi == null) {
                // asInterface returns the local object for an in-process service and a proxy
                // otherwise.
                controller.dataApi = IDataApi.Stub.asInterface(service);
            }
            if (controller.dataApi != null) {
                Log.v(TAG, "Service bound succeed!");
                try {
                    Log.v(TAG, "SeatPairingApi version = "
                            + controller.dataApi.getServiceVersion());
                    // The callback is registered before the queued requests are flushed, so their
                    // answers can be routed back through pendingRequests.
                    controller.dataApi.registerSeatPairing(controller.clientId, callback);
                    for (SeatRequestBase<?> msg : controller.queuedRequests) {
                        controller.requestThread.enqueueRequest(msg);
                    }
                    controller.queuedRequests.clear();
                } catch (RemoteException e) {
                    Log.exception(e);
                    Log.e(TAG, e.toString());
                }
                // Set even when the calls above throw; from then on executeRequest sends requests
                // straight to the request thread instead of queuedRequests.
                controller.serviceConnected = true;
            }
        }

        /*
         * (non-Javadoc)
         *
         * @see android.content.ServiceConnection#onServiceDisconnected(android. content.ComponentName)
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "onServiceDisconnected(" + name + ")");
            // serviceConnected is cleared, so requests issued until the next connection wait in
            // queuedRequests and are flushed when the service connects again.
            controller.dataApi = null;
            controller.serviceConnected = false;
        }

        /**
         * This method parses the fields and calls the relevant pairing API
         *
         * @param request - object of request
         * @param bundle - the values bundle
         */

        public final void dispatchPairMessage(SeatRequestBase<?> request, Bundle bundle) {
            String id;
            SeatPairingRequestParcelable requestParcelable = bundle.getParcelable("RequestParcelable");
            Log.v(TAG, "Request " + request + "Request Parcelable " + requestParcelable
                    + "mSeatPairingDataApi " + controller.dataApi + "mSeatConnection " + controller.serviceConnection);

            // A pairing request without a parcelable or service binding is dropped with only a log
            // line; no listener is called.
            if ((null == requestParcelable) || (null == controller.dataApi)) {
                Log.e(TAG, "Request is null");
                return;
            }
            Log.v(TAG, "Request " + request + "Request Parcelable " + requestParcelable);
            // The answer can come back before the service's call returns: the pending map stays
            // locked until the request is entered under its id, and the callback waits for it.
            try {
                synchronized (getPendingRequests(controller)) {
                    id = controller.dataApi.initiateSeatPairing(requestParcelable,
                            controller.clientId);
                    Log.d(TAG, "RequestId received " + id);
                    // The service-issued id is the key that onSeatDataSuccess and onSeatDataError
                    // use to find this request. A repeated id replaces the earlier entry.
                    getPendingRequests(controller).put(id, request);
                }
            } catch (RemoteException e) {
                Log.exception(e);
                Log.e(TAG, e.toString());
                request.onFailure(DataError.DATA_ERROR_SERVER_ERROR);
            }
        }

        /**
         * This method calls the relevant remote control or crew messaging API
         *
         * @param request - object of request
         * @param message - the message payload
         */

        public final void dispatchRemoteMessage(SeatRequestBase<?> request,
                                                String message) {
            if ((null == request) || (null == controller.dataApi)) {
                return;
            }
            try {
                synchronized (getPendingRequests(controller)) {
                    String id;
                    // SYNC, capability and crew requests each use their own service call; anything
                    // else, the async remote message, falls through to sendRemoteControlMessage.
                    if (request.getRequestType() == RequestType.REQUEST_REMOTE_MESSAGE_SYNC) {
                        // The pairing id is "" after reset and null before one was ever set; it is
                        // passed to the service unchanged.
                        id = controller.dataApi.sendRemoteControlMessageSync(
                                message, controller.pairingState.getPairingId(), controller.clientId);
                    } else if (request.getRequestType() == RequestType.REQUEST_GET_SEATSERVICE_CAPABILITY) {
                        id = controller.dataApi.sendGetSeatServiceCapabilityMessage(message, controller.pairingState.getPairingId(), controller.clientId);
                    } else if (request.getRequestType() == RequestType.REQUEST_CREW_MESSAGE_SYNC) {
                        id = controller.dataApi.sendCrewMessageSync(
                                message, controller.pairingState.getPairingId(), controller.clientId);
                    } else {
                        id = controller.dataApi.sendRemoteControlMessage(message,
                                controller.pairingState.getPairingId(), controller.clientId);
                    }
                    getPendingRequests(controller).put(id, request);
                }
            } catch (RemoteException e) {
                Log.exception(e);
                Log.e(TAG, e.toString());
                // A failed remote-message call is reported to the request as
                // DATA_ERROR_SERVER_ERROR, as is a failed pairing dispatch.
                request.onFailure(DataError.DATA_ERROR_SERVER_ERROR);
            }
        }

        /**
         * AIDL Callback implementation
         */
        private ISeatCallback callback = new ISeatCallback.Stub() {
            @Override
            public void onSeatDataError(String id, int error, String errorMessage)
                    throws RemoteException {
                // Runs on a binder thread; the request thread then calls the listener. An unknown
                // id removes null, and notifyError returns without a callback.
                Map<String, SeatRequestBase<?>> requests = getPendingRequests(controller);
                RequestThread thread = controller.requestThread;
                if (requests == null || thread == null) {
                    return;
                }
                synchronized (requests) {
                    thread.notifyError(requests.remove(id), error, errorMessage);
                }
            }

            @Override
            public void onSeatDataSuccess(String id, Bundle value)
                    throws RemoteException {
                // As with errors, an id not in pendingRequests yields null and notifyResponse
                // drops the response.
                Map<String, SeatRequestBase<?>> requests = getPendingRequests(controller);
                RequestThread thread = controller.requestThread;
                if (requests == null || thread == null) {
                    return;
                }
                synchronized (requests) {
                    thread.notifyResponse(requests.remove(id), value);
                }
            }
        };
    }

    /**
     * Task to be executed in background to perform NFC read operation
     */
    private final class NfcReadTask extends AsyncTask {

        private SeatController controller = SeatController.this;

        protected final Object doInBackground(Object[] params) {
            // params holds the single Tag passed in update. Ndef.get returns null for a tag
            // without NDEF support, and the cached message is null if the tag was not NDEF
            // formatted.
            Ndef ndef = Ndef.get((Tag) ((Tag[]) params)[0]);
            if (ndef == null || ndef.getCachedNdefMessage() == null) {
                return null;
            }

            android.os.Parcelable[] rawMsgs = ndef.getCachedNdefMessage().getRecords();
            // An NdefMessage always holds at least one record, so index 0 exists; only the first
            // record is examined.
            NdefRecord record = (NdefRecord) rawMsgs[0];
            Log.v(TAG, "Record Tnf=" + record.getTnf());
            // TNF 1 is TNF_WELL_KNOWN; records of any other type are rejected.
            if (record.getTnf() != 1) {
                Log.e(TAG, "Invalid Tnf");
                return null;
            }

            // The record id bytes are decoded with the platform default charset and must equal the
            // expected pairing id exactly, or the tag is ignored.
            String recordId = new String(record.getId());
            String nfcId = "aero.inflightpanasonic.ca.pairing";
            if (!nfcId.equals(recordId)) {
                Log.e(TAG, "Invalid NDEF ID: " + recordId);
                return null;
            }

            return readText(record);
        }

        protected final void onPostExecute(Object obj) {
            String passcode = (String) obj;
            String recordStr = passcode;

            SeatPairingV1.Error result = null;
            // Read the content...
            if (null == recordStr) {
                recordStr = "";
                result = SeatPairingV1.Error.NFC_DATA_ERROR;
            } else {
                Log.v(TAG, "Read content");
            }

            if (null == result) {
                if (null != recordStr) {
                    // ..and pair
                    controller.pairWithNfcPasscode(recordStr);
                }
            } else {
                if (controller.nfcPairingListener != null) {
                    controller.nfcPairingListener.onNfcPairingError(result);
                }
            }

            // only read a tag once, then stop scanning for tags
            controller.stopNfcListening();
        }

        /**
         * Extract text from NDEF record
         *
         * @param record
         * @return Text from the record
         */
        private String readText(NdefRecord record) {
            Log.v(TAG, "readText");
            byte[] payload = record.getPayload();

            // First byte contains the status.
            // Encoding : UTF-8 or UTF-16
            // lower 6 bits contains the language code length
            if (null == payload) {
                Log.d(TAG, "payload NULL");
                return null;
            }
            if (payload.length <= 0) {
                Log.d(TAG, "payload empty");
                return null;
            }

            // Text record status byte: bit 7 set means UTF-16, the low 6 bits give the language
            // code length. For a UTF-8 payload made of status byte 0x02, "en" and "1234", the text
            // starts at 1 + 2 = 3 and "1234" is returned.
            String textEncoding = (0 == (payload[0] & 0x80)) ? "UTF-8" : "UTF-16";
            int languageCodeLength = payload[0] & 0x3f;

            // At least one byte of text must follow the status byte and language code;
            // otherwise null is returned and onPostExecute reports NFC_DATA_ERROR.
            if (payload.length <= 1 + languageCodeLength) {
                Log.d(TAG, "payload.length=" + payload.length
                        + "; languageCodeLength=" + languageCodeLength);
                return null;
            }

            String payloadStr = null;
            try {
                payloadStr = new String(payload, 1 + languageCodeLength,
                        payload.length - 1 - languageCodeLength, textEncoding);
            } catch (UnsupportedEncodingException e) {
                return null;
            }

            // Get the Text
            return payloadStr;
        }

    }

    private static final String TAG = SeatController.class.getSimpleName();

    /**
     * Service connection implementation
     */
    private SeatServiceConnection serviceConnection;

    /**
     * Seat event controller class reference
     */
    private SeatEventController seatEventController;

    /**
     * Reference to Local AIDL interface IDataApi
     */
    private IDataApi dataApi = null;

    /**
     * Flag indicating if client has connection to the ife-data-service
     */
    private boolean serviceConnected = false;

    /**
     * Requests enqueued before connection to service was established
     * Enqueued requests are sent when connection is established
     */
    private List<SeatRequestBase<?>> queuedRequests;

    /**
     * Pending requests keyed by the request id returned from the service
     */
    private Map<String, SeatRequestBase<?>> pendingRequests = new HashMap<String, SeatRequestBase<?>>();

    /**
     * Client id to communicate with the service
     */
    private int clientId = 0;

    /**
     * The Pairing State state.
     */
    protected PairingState pairingState;

    private Context appContext;
    /**
     * RequestThread instance
     */
    private RequestThread requestThread;

    /**
     * Seat number and pairing id used for NFC pairing
     */
    private String nfcSeatNumber;
    private String nfcPairingId;

    /**
     * Launches an Activity to scan and read NFC tag
     *
     * @param seatNumber ()
     * @param pairingId  ()
     */

    public final SeatPairingV1.Status startListeningforNfcPairing(String seatNumber,
                                                                  String pairingId) {
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(appContext);

        // NFC pairing needs an adapter that is present and enabled; otherwise NFC_UNAVAILABLE is
        // returned and the stored seat number and id stay as they were.
        if (nfc != null && nfc.isEnabled()) {
            this.nfcSeatNumber = seatNumber;
            this.nfcPairingId = pairingId;

            Intent startReadNFCActivity = new Intent(appContext, NfcReadActivity.class);
            // Needed because the activity is started from the application context rather than from
            // an activity.
            startReadNFCActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(startReadNFCActivity);
            return SeatPairingV1.Status.SEAT_PARING_RESULT_QUEUED;
        }

        return SeatPairingV1.Status.SEAT_PAIRING_RESULT_NFC_UNAVAILABLE;
    }

    /**
     * Broadcasts the request to stop listening to NFC
     */
    public final void stopNfcListening() {
        appContext.sendBroadcast(new Intent("aero.panasonic.inflight.services.seatpairing.STOP_LISTEN_TO_NFC"));
    }

    /**
     * Used once NFC stuff is handled. Use passcode from NFC to pair
     *
     * @param passcode (@link String)
     */

    public final void pairWithNfcPasscode(String passcode) {

        final SeatController controller = this;
        // NFC pairing uses the seat number and pairing id saved by startListeningforNfcPairing,
        // which are null if it was never called, and an empty event filter.
        this.pairWithPasscode(passcode, "", this.nfcSeatNumber, this.nfcPairingId,
                new SeatPairingV1.SeatPairingCompleteListener() {

                    @Override
                    public void onSeatPairingComplete() {
                        if (null != controller.nfcPairingListener) {
                            controller.nfcPairingListener.onNfcPairingComplete();
                        }
                    }

                    @Override
                    public void onSeatPairingError(SeatPairingV1.Error error) {
                        if (controller.nfcPairingListener != null) {
                            controller.nfcPairingListener.onNfcPairingError(error);
                        }
                    }
                });

    }

    /**
     * seat pairing api external listeners and classes
     */

    /**
     * seat pairing status changed listener
     */
    private SeatPairingV1.SeatPairingStatusChangedListener pairingStatusListener;

    /**
     * seat pairng rejected from the seat
     */
    private SeatPairingV1.SeatPairingInitiatePairRejectedListener pairRejectedListener;

    /** NFC passcode is read and can be paired with */
    private SeatPairingV1.NfcPairingCompleteListener nfcPairingListener;

    /**
     * Instance for RemoteControlListener
     */
    private SeatRemoteControlEventUpdate remoteControlListener;

    private RemoteMediaQueueSeatControllListener mediaQueueListener;

    private FavoritesTransferSeatControllListener favoritesListener;

    private SeatLoginChangedSeatControlListener seatLoginListener;

    /**
     * Instance for KeyEventErrorListener
     */
    private SeatRemoteControlV1.SeatKeyEventErrorListener keyEventErrorListener;

    /**
     * Constructor for seat pairing api
     *
     * @param context A valid application context
     */
    public SeatController(Context context) {
        // With a null context no thread, connection or pairing state is created; executeRequest
        // then only logs and isPaired returns false.
        if (null == context) {
            Log.e(TAG, "Context is null. Please provide valid context");
            return;
        }
        appContext = context.getApplicationContext();
        // Object.hashCode identifies this controller to the service in registration, every request
        // and unregister; distinct controllers usually, but not necessarily, get distinct values.
        clientId = hashCode();
        queuedRequests = new ArrayList<SeatRequestBase<?>>();
        /**Initialize the seat connection object */
        serviceConnection = new SeatServiceConnection();
        /** Create and start the RequestThread with its worker handler*/
        requestThread = new RequestThread(serviceConnection);
        // Started before binding so the worker handler can exist by the time requests arrive;
        // anything earlier is buffered in mPendingMessages.
        requestThread.start();

        pairingState = new PairingState();
        seatEventController = new SeatEventController(appContext, seatEventListener);

        /**Initialize and create the seat connection object */
        serviceConnection = new SeatServiceConnection();

        Intent serviceIntent = new Intent();
        serviceIntent.putExtra("data", "seatpairing");
        serviceIntent
                .setComponent(new ComponentName("aero.panasonic.inflight.app.seatback", "aero.panasonic.inflight.services.service.IfeDataService"));

        Intent serviceIntentLocal = new Intent("aero.panasonic.inflight.local.service");
        serviceIntentLocal.putExtra("data", "seatpairing");
        serviceIntentLocal
                .setComponent(new ComponentName(appContext.getPackageName(), "aero.panasonic.inflight.services.service.IfeDataService"));

        // The service in the external package is tried first and the one in this package second,
        // both with the same connection. If neither binds, onServiceConnected never runs and
        // queued requests stay in queuedRequests.
        if (appContext.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT)) {
            Log.v(TAG, "bind to remote service");
        } else if (appContext.bindService(serviceIntentLocal, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT)) {
            Log.v(TAG, "bind to local service");
        } else {
            Log.e(TAG, "bind error");
        }

        /** Fetch the Ped Pair Status*/
        if (null != pairingState) {
            // Asks for the current pair status; executeRequest holds it in queuedRequests until
            // the service is connected.
            executeRequest(new PairStatusRequest(this));
        }

        // Registered last, so NFC updates only arrive once the controller is fully set up.
        NfcData.getInstance().addObserver(this);
    }


    protected final PairingState getPairingState() {
        return this.pairingState;
    }
    /**
     * This method is called to set the NFC listener
     *
     * @param listener
     */
    public final void setNfcPairingCompleteListener(
            SeatPairingV1.NfcPairingCompleteListener listener) {
        nfcPairingListener = listener;
    }

    /**
     * Initiate pairing with seat number
     *
     * @param seatNumber  seat number
     * @param eventFilter array
     * @param pid         a unique ID that identifies the pairing request.
     * @param listener    listener to recieve the pairing status
     */

    final SeatPairingV1.Status initiatePairingWithSeatNumber(String seatNumber,
                                                             String eventFilter, String pid,
                                                             SeatPairingV1.SeatInitiatePairingCompleteListener listener) {
        // A null or empty seat number is rejected before any request is built.
        if (seatNumber == null || seatNumber.isEmpty()) {
            Log.e(TAG, "Seat Number missing in pair request");
            return SeatPairingV1.Status.SEAT_PAIRING_RESULT_INVALID_PARAMS;
        }
        Log.i(TAG, "Processing Initiate Seat Pairing request");

        List<String> pairingMode = new ArrayList<String>();
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(appContext);
        // NFC is offered as a pairing mode only while the adapter is present and enabled.
        if (nfc != null && nfc.isEnabled()) {
            pairingMode.add(SeatPairingV1.PairingMode.NFC.name());
        }

        InitiatePairingRequest req = new InitiatePairingRequest(this, seatNumber,
                eventFilter, pid, pairingMode, listener);
        req.execute();
        // QUEUED only means the request was accepted; the result arrives through the listener.
        return SeatPairingV1.Status.SEAT_PARING_RESULT_QUEUED;
    }

    /**
     * Used to pair to seat with passcode
     *
     * @param passcode    passcode reserved for passenger
     * @param eventFilter array
     * @param seatNumber  seat number
     * @param pid         a unique ID that identifies the pairing request.
     * @param listener    The listener to be invoked once pairing completes
     */
    final SeatPairingV1.Status pairWithPasscode(String passcode, String eventFilter,
                                                String seatNumber, String pid,
                                                SeatPairingV1.SeatPairingCompleteListener listener) {
        // A null or empty passcode is rejected before any request is built.
        if (passcode == null || passcode.isEmpty()) {
            return SeatPairingV1.Status.SEAT_PAIRING_RESULT_INVALID_PARAMS;
        }
        PairingWithPasscodeRequest req = new PairingWithPasscodeRequest(this, eventFilter, passcode,
                seatNumber, pid, listener);
        req.execute();
        return SeatPairingV1.Status.SEAT_PARING_RESULT_QUEUED;
    }

    /**
     * used to unpair from seat
     *
     * @param listener The set listener
     */
    final SeatPairingV1.Status unpairFromSeat(SeatPairingV1.SeatUnPairingCompleteListener listener) {
        if (null == pairingState) {
            return SeatPairingV1.Status.SEAT_PAIRING_RESULT_NOT_PAIRED;
        }
        // After reset the pairing id is "", which is sent as is.
        String pairingId = pairingState.getPairingId();
        SeatUnpairRequest req = new SeatUnpairRequest(this, pairingId, listener);
        req.execute();
        return SeatPairingV1.Status.SEAT_PARING_RESULT_QUEUED;
    }

    /**
     * Set RemoteControlListener for Listening to the Seat Remote Control API calls
     *
     * @param listener observer
     */
    protected final void setRemoteControlListener(SeatRemoteControlEventUpdate listener) {
        this.remoteControlListener = listener;
    }

    /**
     * Set KeyEventErrorListener for Listening to the Seat Remote Control key event API calls
     *
     * @param listener observer
     */
    protected final void setKeyEventErrorListener(
            SeatRemoteControlV1.SeatKeyEventErrorListener listener) {
        this.keyEventErrorListener = listener;
    }

    /**
     * Called on data change in NfcData object.
     *
     * @param object - observable object
     * @param data   - data object
     */
    @Override
    public void update(Observable object, Object data) {
        Log.d(TAG, "update since NfcData change");
        NfcData nfcData = (NfcData) object;
        if (nfcData.getError() != null) {
            if (nfcPairingListener != null) {
                nfcPairingListener.onNfcPairingError(nfcData.getError());
                // The stop broadcast is sent only when an NFC listener is set.
                appContext.sendBroadcast(new Intent("aero.panasonic.inflight.services.seatpairing.STOP_LISTEN_TO_NFC"));
            }
        } else {
            (new NfcReadTask()).execute(new Tag[]{nfcData.getTag()});
        }
    }

    /**
     * This method is asynchronous by design. There is a callback interface defined for each of
     * the Seat Remote Control APIs. The application task using this API needs to implement
     * appropriate callback interface. Once the request is received and when the response is
     * sent back from seat, the callback APIs are invoked which has the response bundled in. Do
     * not block the UI thread from waiting for the response for synchronous operation as there
     * is a possibility of network latency.
     *
     * @param remoteMessage - JSON string Data transfer encapsulated JSON object.
     * @param listener      - Listener implemented from which the response can be handled.
     * @return STATUS representing errors. These errors are preliminary messages and do not
     * reflect the result of the API call inside the seat.
     */
    protected final SeatMediaRemoteController.Status getSeatServiceCapability(final String remoteMessage,
                                                                             final SeatController.SyncRemoteControlMessageListener listener) {
        return sendRequest(remoteMessage, RequestType.REQUEST_GET_SEATSERVICE_CAPABILITY, listener);
    }

    /**
     * This method is synchronous by design. There is a callback interface defined for each of
     * the Seat Remote Control APIs. The application task using this API needs to implement
     * appropriate callback interface. Once the request is received and when the response is
     * sent back from seat, the callback APIs are invoked which has the response bundled in. Do
     * not block the UI thread from waiting for the response for synchronous operation as there
     * is a possibility of network latency.
     *
     * @param remoteMessage - JSON string Data transfer encapsulated JSON object.
     * @param listener      - Listener implemented from which the response can be handled.
     * @return STATUS representing errors. These errors are preliminary messages and do not
     * reflect the result of the API call inside the seat.
     */
    protected final SeatMediaRemoteController.Status sendRemoteControlMessageSync(final String remoteMessage,
                                                                                  final SeatController.SyncRemoteControlMessageListener listener) {
        return sendRequest(remoteMessage, RequestType.REQUEST_REMOTE_MESSAGE_SYNC, listener);
    }

    /**
     * This method is asynchronous by design. There is a callback interface defined for each of
     * the Seat Remote Control APIs. The application task using this API needs to implement
     * appropriate callback interface. Once the request is received and when the response is
     * sent back from seat, the callback APIs are invoked which has the response bundled in. Do
     * not block the UI thread from waiting for the response for synchronous operation as there
     * is a possibility of network latency.
     *
     * @param remoteMessage - JSON string Data transfer encapsulated JSON object.
     * @param listener      - Async Listener implemented from which the response can be handled.
     * @return STATUS representing errors. These errors are preliminary messages and do not
     * reflect the result of the API call inside the seat.
     */
    protected final SeatMediaRemoteController.Status sendRemoteControlMessage(final String remoteMessage,
                                                                              final SeatController.AsyncRemoteControlMessageListener listener) {
        return sendRequest(remoteMessage, RequestType.REQUEST_REMOTE_MESSAGE_ASYNC, listener);
    }

    /**
     * This method is synchronous by design. There is a callback interface defined for each of
     * the Seat Remote Control APIs. The application task using this API needs to implement
     * appropriate callback interface. Once the request is received and when the response is
     * sent back from seat, the callback APIs are invoked which has the response bundled in. Do
     * not block the UI thread from waiting for the response for synchronous operation as there
     * is a possibility of network latency.
     *
     * @param remoteMessage - JSON string Data transfer encapsulated JSON object.
     * @param listener      - Listener implemented from which the response can be handled.
     * @return STATUS representing errors. These errors are preliminary messages and do not
     * reflect the result of the API call inside the seat.
     */
    protected final SeatMediaRemoteController.Status sendCrewMessageSync(final String remoteMessage,
                                                                         final SeatController.SyncRemoteControlMessageListener listener) {
        return sendRequest(remoteMessage, RequestType.REQUEST_CREW_MESSAGE_SYNC, listener);
    }

    private SeatMediaRemoteController.Status sendRequest(final String remoteMessage, final RequestType requestType, final SeatController.RemoteControlMessageListener listener) {
        SeatMediaRemoteController.Status status;
        // Remote messages are only sent while the paired flag is set. Without it, the listener is
        // told DATA_ERROR_NOT_PAIRED synchronously and STATUS_NOT_PAIRED is also returned.
        if (isPaired()) {
            try {
                Log.d(TAG, "**GET STRING**Remote Control Message Rec.: " + remoteMessage);
                // Parsed only to validate and log; the original string, not the reformatted JSON,
                // is what gets sent. Invalid JSON returns STATUS_INTERNAL_ERROR with no listener
                // call.
                JSONObject tmpJsonObj = new JSONObject(remoteMessage);
                Log.d(TAG, "* sending RMC message: " + tmpJsonObj.toString(4));
                RemoteControlRequest req = new RemoteControlRequest(this, remoteMessage, requestType, listener);

                req.execute();
                status = SeatMediaRemoteController.Status.STATUS_QUEUED;
            } catch (Exception e) {
                Log.exception(e);
                status = SeatMediaRemoteController.Status.STATUS_INTERNAL_ERROR;
            }
        } else {
            if (listener != null) {
                listener.onSeatRemoteControlCommandSendError(DataError.DATA_ERROR_NOT_PAIRED);
            }
            status = SeatMediaRemoteController.Status.STATUS_NOT_PAIRED;
        }
        return status;
    }

    /**
     * Hands a request to the request thread, or queues it until the service is connected.
     *
     * @param message {@link onError} object to be handled.
     */
    final void executeRequest(SeatRequestBase<?> message) {
        Log.d(TAG, "executeRequest()");
        if (null != requestThread) {
            // Before the first connection requests wait in queuedRequests, which
            // onServiceConnected flushes in order.
            if (serviceConnected) {
                requestThread.enqueueRequest(message);
            } else {
                queuedRequests.add(message);
            }
        } else {
            Log.e(TAG, "Request Handler Thread is not created.");
        }
    }

    /**
     * Returns whether the Device is currently paired to a seat or host device
     *
     * @return Boolean True if Device is paired
     */
    final boolean isPaired() {
        if (null != pairingState) {
            return pairingState.isPaired();
        }
        return false;
    }

    /**
     * Get Pair status
     *
     * @return pair status
     */

    final SeatPairingV1.PairStatus getPairStatus() {
        return pairingState.getPairStatus();
    }

    /**
     * Stops the controller and releases the service connection and listeners
     */
    final void onStop() {
        Log.v(TAG, "SeatController stopped");
        NfcData.getInstance().deleteObserver(this);
        if (null != requestThread) {
            // Pending messages are removed before the looper quits, so no queued dispatch or
            // callback runs after stop.
            requestThread.quitHandler();
            requestThread.quit();
            requestThread = null;
        }
        if (null != serviceConnection) {
            // Unregisters while dataApi is still set; unbinding comes after.
            serviceConnection.controller.unregister();
            appContext.unbindService(serviceConnection);
            serviceConnection = null;
            pairingState = null;
            pendingRequests = null;
        }
        if (null != seatEventController) {
            seatEventController.onStop();
            seatEventController = null;
            remoteControlListener = null;
        }
        pairRejectedListener = null;
        pairingStatusListener = null;
        appContext.sendBroadcast(new Intent("aero.panasonic.inflight.services.seatpairing.STOP_LISTEN_TO_NFC"));
    }

    /**
     * Unregister method for the class.Logic is implemented for dispose class object
     *
     * @throws Throwable the throwable
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // onStop guards each resource with a null check, so a second call skips the released parts
        // and only repeats the stop broadcast.
        onStop();
    }

    /**
     * Unregister the object from the service
     */
    private void unregister() {
        Log.v(TAG, "unregister()");
        if (null != dataApi) {
            try {
                dataApi.unregisterSeatPairing(clientId);
            } catch (RemoteException e) {
                Log.exception(e);
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * Set seat pairing status changed listener
     *
     * @param listener the observer
     */
    public final void setPairingStatusListener(
            SeatPairingV1.SeatPairingStatusChangedListener listener) {
        this.pairingStatusListener = listener;
    }

    /**
     * Set Pair Rejected from the seat listener
     *
     * @param listener the observer
     */
    public final void setPairRejectedListener(
            SeatPairingV1.SeatPairingInitiatePairRejectedListener listener) {
        this.pairRejectedListener = listener;
    }

    /**
     * Seat event Listener. Handles the Seat Events
     */
    private SeatEventController.SeatEventListener seatEventListener = new SeatEventController.SeatEventListener() {
        @Override
        public void onSeatEventUpdate(int eventId, String message) {
            if (null != message) {
                try {
                    JSONObject msgJSONObject = new JSONObject(message);

                    // The event body carries a second JSON document as a string under "message",
                    // which is parsed again below.
                    String messageString = msgJSONObject.optString("message");
                    if (null != messageString && !messageString.isEmpty()) {
                        msgJSONObject.optString("message_digest");
                        JSONObject jsonObj = new JSONObject(messageString);
                        String messageId = jsonObj.optString("id");
                        String messageType = jsonObj.optString("type");
                        if (null == messageId || null == messageType) {
                            return;
                        }
                        // The message type is matched case-insensitively.
                        switch (messageType.toUpperCase()) {
                            case "REMOTE_MESSAGE":
                                try {
                                    Log.d(TAG, "Remote Control Message Rec.: " + jsonObj.getString("payload"));

                                } catch (JSONException e) {
                                    Log.e(TAG, "Remote Control Message Rec.: " + jsonObj.toString());
                                    Log.exception(e);
                                }

                                if (jsonObj.has("payload")) {
                                    JSONObject remoteMessageJSONObject = null;
                                    try {
                                        remoteMessageJSONObject = new JSONObject(jsonObj.getString("payload"));
                                    } catch (JSONException e) {
                                        Log.exception(e);
                                    }
                                    RCMessage rcMessage;
                                    try {
                                        rcMessage = new RCMessage(remoteMessageJSONObject);
                                    } catch (JSONException e) {
                                        Log.e(TAG, "Failed parsing Remote Control Message, please check that it contains all req fields");
                                        Log.exception(e);
                                        return;
                                    }

                                    if (rcMessage.isFaultResponse()) {
                                        JSONObject fault = rcMessage.fault;
                                        // check for error code 4008
                                        if (keyEventErrorListener != null) {
                                            if (fault.has("code")) {
                                                // The fault code is accepted as the string "4008" or
                                                // the number 4008; only that code reaches
                                                // keyEventErrorListener, and other faults are
                                                // ignored.
                                                if (fault.optString("code").equals("4008") || fault.optInt("code") == 4008) {
                                                    keyEventErrorListener.onKeyEventError(SeatRemoteControlV1.KeyEventError.ERROR_KEY_EVENT_DROPPED);
                                                }
                                            }
                                        }
                                    } else if (rcMessage.isSetProperty()) {
                                        JSONObject arguments = rcMessage.args;
                                        // now_playing is checked first, so arguments holding both
                                        // keys go only to the remote control listener.
                                        if (arguments.has("now_playing")) {
                                            if (getRemoteControlListener(SeatController.this) != null) {
                                                getRemoteControlListener(SeatController.this).onSeatRemoteControlEventUpdate(arguments);
                                            }
                                        } else if (arguments.has("remote_media_queue")) {
                                            if (mediaQueueListener != null) {
                                                mediaQueueListener.onSetProperty(arguments);
                                            }
                                        }
                                    } else if (rcMessage.isMediaQueueEvent()) {
                                        if (mediaQueueListener != null) {
                                            mediaQueueListener.onEventFromSeat(rcMessage.args);
                                        }
                                    } else if (rcMessage.isFavListEvent()) {
                                        if (favoritesListener != null) {
                                            favoritesListener.onEventFromSeat(rcMessage.args);
                                        }
                                    } else if (rcMessage.isSeatLoginEvent()) {
                                        JSONObject arguments = rcMessage.args;
                                        if (seatLoginListener != null) {
                                            seatLoginListener.onLoginEventFromSeat(arguments);
                                        }
                                    }
                                } else {
                                    Log.e(TAG, "Remote Control Message payload empty");
                                }
                                break;
                            case "REJECT_INITIATE_PAIR":
                                String seat = jsonObj.optString("seat_number", "");
                                if (pairRejectedListener != null) {
                                    pairRejectedListener.onSeatPairingInitiatePairRejected(seat);
                                }
                                break;
                            case "UNPAIR_NOTIFY":
                                // An unpair started by the seat clears the local state and
                                // notifies all listeners.
                                pairingState.reset();
                                break;
                            default:
                                break;
                        }
                    } else {
                        Log.e(TAG, "Message received is empty");
                    }
                } catch (JSONException e) {
                    Log.exception(e);
                }
            }
        }

        @Override
        public void onConnectionReset() {
            Log.v(TAG, "seatController.onConnectionReset()");
            if (null != pairingState) {
                // After a connection reset the pair status is fetched again, since it may have
                // changed meanwhile.
                executeRequest(new PairStatusRequest(SeatController.this));
            }
        }
    };

    /**
     * Set MediaQueue Listener
     *
     * @param listener MediaQueue observer
     */
    public final void setMediaQueueListener(RemoteMediaQueueSeatControllListener listener) {
        this.mediaQueueListener = listener;
    }

    /**
     * Set Favorites Listener
     *
     * @param listener Favorites Player observer
     */
    public final void setFavoritesListener(FavoritesTransferSeatControllListener listener) {
        this.favoritesListener = listener;
    }

    /**
     * Set seat login Listener
     *
     * @param listener Seat Login observer
     */
    public final void setSeatLoginListener(SeatLoginChangedSeatControlListener listener) {
        this.seatLoginListener = listener;
    }

    private static Map<String, SeatRequestBase<?>> getPendingRequests(SeatController controller) {
        return controller.pendingRequests;
    }

    private static SeatRemoteControlEventUpdate getRemoteControlListener(SeatController controller) {
        return controller.remoteControlListener;
    }

}
