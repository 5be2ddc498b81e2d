package aero.panasonic.inflight.services.airportinfo;

import aero.panasonic.inflight.services.ifedataservice.aidl.IAirportInfoCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;

/**
 * Communicates with ifeDataService to get the resopnse from hub,
 * and forward the result to higher layer
 *
 */
class AirportInfoController {

    private static final String TAG = AirportInfoController.class.getSimpleName();
    private  Context context;

    /** AidL service connection */
    private IfeDataServiceConnection serviceConnection;

    /** Request HandlerThread */
    private RequestThread handlerThread;

    /**
     * Callback id generated when service is bind.
     * Use to identify callback function from IFE Data Service
     */
    private int callbackId;

    /** Requests queued until the connection to the service is established. */
    private ArrayList<RequestBase> queuedRequests;

    /**
     * Pending requests which is waiting for server response.
     */
    private Map<String, RequestBase> pendingRequests;


    /**
     * When more than ICAO_MAX_REQUESTS requests are made.
     * The remaining requests are stored in pending list.
     */
    private Vector<String> pendingIcaos;

    /**
     * Maximum number of ICAOS can be sent. If we need to query for
     * more ICAOs, we need to split the requests.
     */
    private static final int ICAO_MAX_REQUESTS = 250;

    /**
     * When the icao list needs to be splitted, only one task is pending
     */
    private volatile AirportInfoByIcaosRequest pendingTask;

    /** Response listener from higher layer */
    private AirportInfoV1.AirportInfoResponseListener clientResponseListener;

    /**Internal airport info response listener */
    private AirportInfoV1.AirportInfoResponseListener internalResponseListener = new AirportInfoV1.AirportInfoResponseListener() {
        @Override
        public final void onAirportInfoReceived(JSONArray airportInfoResponse, List<String> errorCodes) {
            if (clientResponseListener != null) {
                clientResponseListener.onAirportInfoReceived(airportInfoResponse, errorCodes);
            }
            else {
                Log.w(TAG, "onAirportInfoReceived(), but the listener is not set");

            }

            // Each batch of up to 250 ICAOs reaches the client as its own onAirportInfoReceived
            // call. The batch is cleared only once it reports nothing more pending, so 600 ICAOs
            // give three calls and then one completion.
            if (!pendingTask.isPending()) {
                Log.w(TAG, "onAirportInfoReceived(), no requests are pending");

                // This must be cleared before processPendingIcaos, which starts a new batch only
                // while pendingTask is null.
                pendingTask = null;
                //execute pending airport info requests if any exists.
                if (!pendingIcaos.isEmpty()) {
                    Log.w(TAG, "onAirportInfoReceived(), executing pending icaos. :" +
                            pendingIcaos.size());
                    processPendingIcaos();
                }
                else {
                    Log.w(TAG, "onAirportInfoReceived(), no pending icaos. " + requestCompleteListener + ", " + pendingTask);

                    if (requestCompleteListener != null && pendingTask == null) {
                        requestCompleteListener.onAirportInfoRequestComplete();
                    }
                }
            }
        }

        @Override
        public final void onAirportInfoError(AirportInfoV1.AirportInfoError error) {
            pendingTask = null;
            if (!pendingIcaos.isEmpty()) {
                processPendingIcaos();
            }
            if (clientResponseListener != null) {
                clientResponseListener.onAirportInfoError(error);

                // The completion listener fires on an error only when no ICAO batch is still in
                // flight, and only if a client listener is set.
                if (requestCompleteListener != null && pendingTask == null) {
                    requestCompleteListener.onAirportInfoRequestComplete();
                }

            }
            else {
                Log.e(TAG, "onAirportInfoError(), but the listener is not set");
            }
        }
    };

    /**
     *
     * Request Complete listener for the AirportInfo library
     */
    private AirportInfoV1.AirportInfoRequestCompleteListener requestCompleteListener;

    /**
     * Airport information controller to communicate with Service
     * to get response from server.
     *
     * @param context who uses the service.
     */
    public AirportInfoController(Context context) {
        this.context = context;

        // This id ties together the callback registration, every request and the unregister call
        // made to the service.
        this.callbackId = this.hashCode();

        this.queuedRequests = new ArrayList<>();
        this.pendingRequests = new HashMap<>();

        this.serviceConnection = new IfeDataServiceConnection();
        this.handlerThread = new RequestThread(serviceConnection);
        // The thread starts before binding so that onServiceConnected can hand it queued requests.
        // Its handler exists only after onLooperPrepared, and messages sent before then wait in
        // pendingMessages.
        this.handlerThread.start();

        this.pendingIcaos = new Vector<>();
        this.pendingTask = null;

        ServiceUtil serviceUtil = new ServiceUtil(this.context);
        // Binding is asynchronous. Requests made before onServiceConnected are held in
        // queuedRequests.
        serviceUtil.bindToIfeDataService("airportinfo", serviceConnection);

    }

    /**
     * Get the content resolver of the context
     * @return ContentResolver
     */
    public final ContentResolver getContentResolver() {
        return context.getContentResolver();
    }

    /**
     * Request for city information by passing ICAOs
     *
     * @param icaos : retrive info for given icaos.
     */
    protected final void requestCityNamesByIcao(List<String> icaos) {
        //enqueue for process later.
        pendingIcaos.addAll(icaos);
        //process it.
        processPendingIcaos();
    }

    /**
     * Process only 250 airport information requests
     */
    protected final void processPendingIcaos() {
        // if no pending request, then process. otherwise wait.
        if (pendingTask == null) {
            // Only one batch is in flight at a time. Calls made meanwhile just append to
            // pendingIcaos, and those ICAOs are picked up when the current batch finishes.
            pendingTask = new AirportInfoByIcaosRequest(this, internalResponseListener);

            //split the result in list if it is more than 250.
            List<String> icaos = new ArrayList<>();
            // This takes at most ICAO_MAX_REQUESTS from the front, e.g. 600 queued gives batches
            // of 250, 250 and 100. The removeAll that follows drops every equal string, so a
            // duplicate further back in the queue leaves with the first copy.
            icaos.addAll(pendingIcaos.subList(0, pendingIcaos.size() <= ICAO_MAX_REQUESTS ? pendingIcaos.size() : ICAO_MAX_REQUESTS));

            //remove the list to be processed.
            pendingIcaos.removeAll(icaos);

            //execute async task
            pendingTask.setPendingIcaos(icaos);
            // The batch reports back through internalResponseListener, which was passed to it
            // above.
            pendingTask.executeAsync();
        }
    }

    /**
     * Send airport info request
     * @param request request object
     */
    protected final void sendRequest(RequestBase request) {

        if (this.handlerThread == null) {
            Log.e(TAG, "Request Handler Thread is not created.");
            return;
        }

        // Requests go to the handler thread only while dataApi is set. Otherwise they wait until
        // onServiceConnected flushes them.
        if (this.serviceConnection.isBound()) {
            this.handlerThread.sendRequest(request);
        }
        else {
            this.queuedRequests.add(request);
        }
    }

    /**
     * Register response callback
     *
     * @param listener for airport info response
     */
    protected final void setAirportInfoResponseListener(AirportInfoV1.AirportInfoResponseListener listener) {
        this.clientResponseListener = listener;

    }

    /**
     * Register request complete callback. This is called once all the
     * pending requests are completed.
     *
     * @param listener for airport info response
     */
    protected final void setAirportInfoRequestCompleteListener(AirportInfoV1.AirportInfoRequestCompleteListener listener) {
        this.requestCompleteListener = listener;

    }

    /**
     * Release all the resources
     */
    public final void onStop() {
        Log.v(TAG, "onStop()");
        if (this.serviceConnection != null) {
            // Unregister before unbinding; unregisterCallback does nothing once dataApi is null.
            this.serviceConnection.unregisterCallback();
            this.context.unbindService(this.serviceConnection);
        }
        if (this.handlerThread != null) {
            // After this, sendRequest logs and returns, and clearHandler drops any undelivered
            // messages.
            this.handlerThread.quit();
            this.handlerThread.clearHandler();
            this.handlerThread = null;
        }
        this.serviceConnection = null;
        // With this null, onAirportInfoSuccess ignores replies that arrive after stop.
        this.internalResponseListener = null;
        this.clientResponseListener = null;
        this.context = null;
    }

    /**
     * Convert error code sent from ifeDataService to Airport info error
     * @param error DataError object
     * @return AirportInfoError
     */
    static AirportInfoV1.AirportInfoError toAirportInfoError(DataError error) {
        AirportInfoV1.AirportInfoError airportInfoError;
        // Any DataError besides these three becomes UNKNOWN. CONNECTION_ERROR is never produced
        // here.
        switch (error) {
            case DATA_ERROR_REQUIRED_FIELD_MISSING:
                airportInfoError = AirportInfoV1.AirportInfoError.AIRPORT_INFO_ERROR_BAD_REQUEST;
                break;
            case DATA_ERROR_SERVER_ERROR:
                airportInfoError = AirportInfoV1.AirportInfoError.AIRPORT_INFO_ERROR_BAD_RESPONSE;
                break;
            case DATA_ERROR_SERVICE_NOT_FOUND:
                airportInfoError = AirportInfoV1.AirportInfoError.AIRPORT_INFO_ERROR_SERVICE_NOT_FOUND;
                break;
            default:
                airportInfoError = AirportInfoV1.AirportInfoError.AIRPORT_INFO_ERROR_UNKNOWN;
        }
        return airportInfoError;
    }

    /**
     * Bind to IFE Data Service and keep the connection
     * between this library and the IFE Data Service
     */
    private class IfeDataServiceConnection implements ServiceConnection {

        private final String tag = IfeDataServiceConnection.class.getSimpleName();

        private IDataApi dataApi = null;

        /**
         * Bundle callback method
         */
        private IAirportInfoCallback callback = new IAirportInfoCallback.Stub() {

            @Override
            public void onAirportInfoSuccess(Bundle bundle) throws RemoteException {
                Log.v(tag, "onAirportInfoSuccess(): " + bundle);

                String requestId = bundle.getString("request_id");
                String requestType = bundle.getString("request_type");

                // A reply without id or type cannot be routed. It fails a request with
                // BAD_RESPONSE only if one is stored under that id.
                if (requestId == null || requestType == null) {
                    Log.e(tag, "requestId=" + requestId + ", requestType=" + requestType);
                    Log.e(tag, "requestType or/and requestType is null from aidl call onAirportInfoSuccess()");

                    if (handlerThread != null && pendingRequests.get(requestId) != null) {
                        AirportInfoV1.AirportInfoError error = AirportInfoV1.AirportInfoError.AIRPORT_INFO_ERROR_BAD_RESPONSE;
                        handlerThread.notifyError(pendingRequests.remove(requestId),
                                                    error.getErrorId(),
                                                    AirportInfoV1.AirportInfoError.AIRPORT_INFO_ERROR_BAD_RESPONSE.name());
                    }
                    return;
                }


                // A reply that matches no pending request id goes to the current ICAO batch, if
                // there is one.
                if ((handlerThread != null) && (internalResponseListener != null)) {
                    if (pendingRequests.get(requestId) != null) {
                        handlerThread.notifyResponse(pendingRequests.remove(requestId), bundle);
                    }
                    //the ICAO batch (pendingTask) is used if the list exceeded 250.
                    else if (pendingTask != null) {
                        handlerThread.notifyResponse(pendingTask, bundle);
                    }
                }
            }

            @Override
            public void onAirportInfoError(String requestId, int errorCode, String  errorMessage) throws RemoteException {
                Log.e(tag, "onAirportInfoError()");

                // Errors are matched only by request id and never reach the ICAO batch. Unknown
                // ids, such as those already answered, are only logged.
                if ((handlerThread != null) && (pendingRequests.get(requestId) != null)) {
                    DataError dataError = DataError.getDataErrorById(errorCode);
                    AirportInfoV1.AirportInfoError error = toAirportInfoError(dataError);
                    handlerThread.notifyError(pendingRequests.remove(requestId),
                                                error.getErrorId(),
                                                errorMessage);
                }
                else {
                    Log.w(tag, "pendingAirportInfoRequest is null, probably the request was cancelled");


                }
            }
        };

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.v(tag, "onServiceConnected(" + name + ")");
            if (binder != null) {
                this.dataApi = IDataApi.Stub.asInterface(binder);
            }
            if (dataApi != null) {
                Log.v(tag, "Service bound succeed!");

                try {
                    // If registration fails it is logged, but queued requests are still flushed
                    // below.
                    this.dataApi.registerAirportInfo(this.callback, callbackId);
                }
                catch (RemoteException rex) {
                    Log.exception(rex);
                    Log.e(tag, "aidl call error!");

                }
                Log.v(tag, "register callback succeed!");

            }
            //send the requests queued while the service was not bound.
            if (queuedRequests != null && handlerThread != null) {
                for (RequestBase request : queuedRequests) {
                    handlerThread.sendRequest(request);
                }
                queuedRequests.clear();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(tag, "onServiceDisconnected(" + name + ")");
            // isBound turns false, so new requests queue again until the next onServiceConnected.
            this.dataApi = null;
        }

        public final boolean isBound() {
            return (this.dataApi != null);
        }

        public final void sendAirportInfoRequest(RequestBase request) {
            try {
                Log.v(tag, request.toString());
                // callbackId routes the reply to the callback registered under the same id.
                String requestId = this.dataApi.requestAirportInfoByIcao(request.toParcelable(),
                                                                            callbackId);
                request.setRequestId(requestId);
            }
            catch (RemoteException rex) {
                Log.exception(rex);
                Log.e(tag, "aidl call error!");
                request.onAirportInfoError(AirportInfoV1.AirportInfoError.AIRPORT_INFO_ERROR_UNKNOWN);
                return;
            }
            // Replies are matched by this id. If the call throws, the request reports an error
            // and no entry is stored.
            pendingRequests.put(request.getRequestId(), request);
        }

        public final void unregisterCallback() {
            Log.v(tag, "unregister()");
            if (this.dataApi != null) {
                try {
                    this.dataApi.unregisterAirportInfo(callbackId);
                }
                catch (RemoteException rex) {
                    rex.printStackTrace();
                    Log.e(tag, rex.toString());
                }
            }
        }
    }

    /**
     * Handle Message from HandlerThread and perform the corresponding action
     */
    private static final class RequestHandler extends Handler {

        private IfeDataServiceConnection serviceConnection;

        public RequestHandler(Looper looper, IfeDataServiceConnection serviceConnection) {
            super(looper);
            this.serviceConnection = serviceConnection;
            if (serviceConnection == null) {
                Log.e(TAG, "ifeDataServiceConnection is null!");
            }

        }


        /**
         * MessageIDs are defined
         *
         */
        public enum MessageId {
            MsgSendRequest, MsgNotifyResponse, MsgNotifyError, MsgCancelRequest
        }

        /**
         * Handle the msg from the thread and perform accordingly
         * @param msg from hanadler thread
         */
        public final void handleMessage(Message msg) {
            Log.v(TAG, "handleMessage() " + msg.toString());
            // msg.what is a MessageId ordinal set by RequestThread; any other value throws
            // ArrayIndexOutOfBoundsException.
            MessageId messageId = MessageId.values()[msg.what];
            Bundle bundle = msg.getData();
            RequestBase requestBase = (RequestBase) msg.obj;
            Bundle responseBundle = null;
            int errorCode;
            switch (messageId) {
                case MsgSendRequest:
                    this.serviceConnection.sendAirportInfoRequest(requestBase);
                    break;
                case MsgNotifyResponse:
                    // notifyResponse stores the reply under this key.
                    responseBundle = bundle.getParcelable("RESPONSE");
                    if (requestBase != null) {
                        requestBase.onAirportInfoReceived(responseBundle);
                    }
                    break;
                case MsgNotifyError:
                    if (requestBase != null) {
                        errorCode = bundle.getInt("ERROR_ID");
                        // ERROR_ID holds an AirportInfoError ordinal, from getErrorId.
                        requestBase.onAirportInfoError(AirportInfoV1.AirportInfoError.values()[errorCode]);
                    }
                    break;
                // Cancel falls through and does nothing.
                case MsgCancelRequest:

                default:
                    break;
            }
        }
    }
    /**
     * Process all the request, response and error in a separate thread
     */
    private static final class RequestThread extends HandlerThread {

        /** AidL service connection */
        private IfeDataServiceConnection serviceConnection;

        /** Request handler to handle airportinfo request */
        private RequestHandler requestHandler;

        /** Message queue, msg will be processed once the handler is ready */
        private List<Message> pendingMessages;

        /**
         * Create new thread to connect with service
         * @param serviceConnection bind connection
         */
        public RequestThread(IfeDataServiceConnection serviceConnection) {
            super(TAG + ".HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
            this.serviceConnection = serviceConnection;
            this.pendingMessages = new ArrayList<>();
            if (serviceConnection == null) {
                Log.e(TAG, "ifeDataServiceConnection is null!");
            }
        }

        /**
         * After the thread Prepares, initialize the handler
         */
        @Override
        protected final void onLooperPrepared() {
            super.onLooperPrepared();
            // The handler runs on this thread's own looper. Messages sent before this point are
            // replayed here.
            synchronized (this.pendingMessages) {
                this.requestHandler = new RequestHandler(this.getLooper(), this.serviceConnection);
                //process the request if there is any request exists in the queue.
                Log.v(TAG, "onLooperPrepared().. " + this.requestHandler + ": MessageQueue size: " + this.pendingMessages.size());
                while (!this.pendingMessages.isEmpty()) {
                    // Taking from index 0 keeps the order in which requests were sent.
                    this.requestHandler.sendMessage(this.pendingMessages.remove(0));
                }
            }

        }

        /**
         * When the service call onStop(), clear Handler
         */
        protected final void clearHandler() {
            if (this.requestHandler != null) {
                // All four message ids are removed so nothing queued is delivered after stop.
                this.requestHandler.removeMessages(RequestHandler.MessageId.MsgNotifyResponse.ordinal());
                this.requestHandler.removeMessages(RequestHandler.MessageId.MsgCancelRequest.ordinal());
                this.requestHandler.removeMessages(RequestHandler.MessageId.MsgSendRequest.ordinal());
                this.requestHandler.removeMessages(RequestHandler.MessageId.MsgNotifyError.ordinal());
                requestHandler = null;
            }

        }

        /**
         * Send different types of requests. Requests will be enqueue if there is no
         * request handler
         *
         * @param request to enqueue to MsgQueue
         */
        public final void sendRequest(RequestBase request) {
            Log.v(TAG, "sendAirportInfoRequest() " + request.getRequestType());
            Message message = new Message();
            message.obj = request;
            Bundle bundle = new Bundle();

            RequestType requestType = request.getRequestType();
            switch (requestType) {
                case REQUEST_AIRPORT_INFO_BY_ICAOS:
                    Log.v(TAG, "sendAirportInfoRequest() " + this.requestHandler);
                    message.setData(bundle);
                    message.what = RequestHandler.MessageId.MsgSendRequest.ordinal();

                    // This can run on the caller's thread before the looper is prepared, when no
                    // handler exists yet.
                    synchronized (this.pendingMessages) {
                        if (this.requestHandler != null) {
                            Log.v(TAG, "sendAirportInfoRequest() to handler" + request.getRequestType());

                            this.requestHandler.sendMessage(message);
                        }
                        //queue the message.
                        else {
                            this.pendingMessages.add(message);
                        }
                    }
                    break;
                // Only ICAO requests are dispatched; other types are dropped.
                default:
                    break;
            }
        }

        /**
         * Notify response to Request Handler.
         *
         * @param request response (AirportInfoResponse)
         */
        protected final void notifyResponse(RequestBase request, Bundle response) {
            Log.v(TAG, "notifyResponse()");
            if (request == null) {
                Log.v(TAG, "Request is null");
                return;
            }
            Message message = new Message();
            message.obj = request;
            Bundle bundle = new Bundle();
            bundle.putParcelable("RESPONSE", response);
            message.setData(bundle);
            message.what = RequestHandler.MessageId.MsgNotifyResponse.ordinal();
            this.requestHandler.sendMessage(message);
        }

        /**
         * Notify AirportInfoError to request handler
         *
         * @param request given request
         * @param errorId error id
         * @param errorMessage error msg
         */
        protected final void notifyError(RequestBase request, int errorId, String errorMessage) {
            Log.v(TAG, "notifyError(): " + errorMessage);
            if (request == null) {
                return;
            }
            Message message = new Message();
            message.obj = request;
            Bundle bundle = new Bundle();
            bundle.putInt("ERROR_ID", errorId);
            bundle.putString("ERROR_MSG", errorMessage);
            message.setData(bundle);
            message.what = RequestHandler.MessageId.MsgNotifyError.ordinal();
            this.requestHandler.sendMessage(message);

        }

    }
}
