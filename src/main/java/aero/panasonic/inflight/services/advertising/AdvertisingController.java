/*
 * Sends banner, interstitial and video banner requests to a remote data service bound as an
 * Android service, and routes each answer back to the listener of the request that asked for it.
 * The constructor starts a background RequestThread and then binds the service. Requests passed to
 * enqueueRequest wait in queuedRequests until onServiceConnected registers the callback and
 * flushes them; after that they go straight to the thread. The thread posts messages to a
 * RequestHandler on its looper, holding them in pendingMessages until the looper is ready. The
 * handler makes the remote call, which returns an id kept in pendingRequests; the remote callback
 * removes the request by that id and posts the response or error back through the same thread.
 */
package aero.panasonic.inflight.services.advertising;

import aero.panasonic.inflight.services.ifedataservice.aidl.IAdvertisingCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.ComponentName;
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
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Advertising Facade class.
 */
class AdvertisingController {

    private static final String TAG = AdvertisingController.class.getSimpleName();
    /**
     * DataAPI connection
     */
    private DataServiceConnection serviceConnection;
    /**
     * Request Handler thread.
     */
    private RequestThread         handlerThread;
    /**
     * Requests that arrive while the service is not connected. onServiceConnected sends them in
     * insertion order and then clears the list.
     */
    private ArrayList<RequestBase> queuedRequests;
    /**
     * Requests already sent, keyed by the id the remote service returned for each. The callbacks
     * remove an entry when its answer arrives. Every access synchronizes on the map itself.
     */
    private      Map<String, RequestBase> pendingRequests;
    /** Unique identifier used as callback registration identifier with DataService. */
    private      int     registrationId;
    private      Context context;

    public AdvertisingController(Context context) {
        Log.v(TAG, "AdvertisingController()");
        this.context = context;
        // The controller's own hashCode serves as the id. The same value is passed on register, on
        // every send and on unregister.
        registrationId = hashCode();
        pendingRequests = new HashMap<>();
        queuedRequests = new ArrayList<>();
        serviceConnection = new DataServiceConnection();
        // The thread starts before binding, but messages posted before its looper is prepared are
        // not lost, because RequestThread parks them in pendingMessages.
        handlerThread = new RequestThread(serviceConnection);
        handlerThread.start();
        ServiceUtil serviceUtil = new ServiceUtil(context);

        // Binding completes asynchronously. Until onServiceConnected runs, isConnected is false
        // and enqueueRequest parks requests in queuedRequests.
        serviceUtil.bindToIfeDataService("advertising", this.serviceConnection);
    }

    /**
     * Requests an image banner data from the inflight service.
     *
     * @param zonePath zonePath Ex: <service/area/zone>
     * @param listener listener
     */
    public final void requestBannerByZonePath(String zonePath, AdvertisingAttributes attributes,
            AdvertisingV1.OnBannerReceiveListener listener) {
        // The request is built before validation so that the error path has a request, and so a
        // listener, to report to.
        BannerRequest advertisingRequest = new BannerRequest(this, listener);
        // A null or empty zone path is reported asynchronously: notifyError posts
        // DATA_ERROR_REQUIRED_FIELD_MISSING, which handleMessage maps back to ERROR_BAD_REQUEST
        // for the listener. error.name() serves only as the message text.
        if (TextUtils.isEmpty(zonePath)) {
            AdvertisingV1.Error error = AdvertisingV1.Error.ERROR_BAD_REQUEST;
            // After cleanup, handlerThread is null and the rejected request is dropped without a
            // callback.
            if (handlerThread != null) {
                handlerThread.notifyError(advertisingRequest, DataError.DATA_ERROR_REQUIRED_FIELD_MISSING.getErrorId(), error.name());
            }
            return;
        }
        advertisingRequest.setZoneId(zonePath);
        // The request hands its height and width on in the parcelable's width, height order.
        advertisingRequest.setZoneWidth(attributes.getZoneHeight());
        advertisingRequest.setZoneHeight(attributes.getZoneWidth());
        // The language code travels in the request's zone name field.
        advertisingRequest.setZoneName(attributes.getLanguageCode());
        advertisingRequest.executeAsync();
    }

    /**
     * Requests an interstitial banner data from the inflight service.
     *
     * @param zonePath zonePath Ex: <service/area/zone>
     * @param listener listener
     */
    public final void requestInterstitialByZonePath(String zonePath,
            AdvertisingAttributes attributes, AdvertisingV1.OnInterstitialReceiveListener listener) {
        // Same validation, dimension swap and language mapping as the banner request.
        InterstitialRequest advertisingRequest = new InterstitialRequest(this, listener);
        if (TextUtils.isEmpty(zonePath)) {
            AdvertisingV1.Error error = AdvertisingV1.Error.ERROR_BAD_REQUEST;
            if (handlerThread != null) {
                handlerThread.notifyError(advertisingRequest, DataError.DATA_ERROR_REQUIRED_FIELD_MISSING.getErrorId(), error.name());
            }
            return;
        }
        advertisingRequest.setZoneId(zonePath);
        // The request hands its height and width on in the parcelable's width, height order.
        advertisingRequest.setZoneWidth(attributes.getZoneHeight());
        advertisingRequest.setZoneHeight(attributes.getZoneWidth());
        advertisingRequest.setZoneName(attributes.getLanguageCode());
        advertisingRequest.executeAsync();
    }

    /**
     * Requests an video banner data from the inflight service.
     *
     * @param zonePath zonePath Ex: <service/area/zone>
     * @param listener listener
     */
    public final void requestVideoBannerByZonePath(String zonePath, AdvertisingAttributes attributes,
            AdvertisingV1.OnVideoBannerReceiveListener listener) {
        VideoBannerRequest advertisingRequest = new VideoBannerRequest(this, listener);
        if (TextUtils.isEmpty(zonePath)) {
            AdvertisingV1.Error error = AdvertisingV1.Error.ERROR_BAD_REQUEST;
            if (handlerThread != null) {
                handlerThread.notifyError(advertisingRequest, DataError.DATA_ERROR_REQUIRED_FIELD_MISSING.getErrorId(), error.name());
            }
            return;
        }
        // A video banner request carries only the zone id and the language code; no zone size is
        // set.
        advertisingRequest.setZoneId(zonePath);
        advertisingRequest.setZoneName(attributes.getLanguageCode());
        advertisingRequest.executeAsync();
    }

    /**
     * After cleanup the request is only logged and dropped. While connected it goes to the handler
     * thread. Otherwise it waits in queuedRequests for onServiceConnected.
     */
    public final void enqueueRequest(RequestBase request) {

        if (handlerThread == null) {
            Log.e(TAG, "Request Handler Thread is not created.");
            return;
        }
        if (serviceConnection.isConnected()) {
            handlerThread.sendRequest(request);
        } else {
            queuedRequests.add(request);
        }
    }

    /**
     * The callback is unregistered while dataApi is still held, and only then is the service
     * unbound. clearHandler discards messages not yet handled before the looper quits. Nulling
     * handlerThread makes later enqueues and late remote callbacks skip delivery.
     */
    public final void cleanup() {
        Log.v(TAG, "cleanup()");
        if (serviceConnection != null) {
            // unregister callback using registrationId
            serviceConnection.unregister();
            context.unbindService(serviceConnection);
        }
        if (handlerThread != null) {
            handlerThread.clearHandler();
            handlerThread.quit();
            handlerThread = null;
        }
    }

    /* ************************************************************************** *
     * NESTED MEMBERS
     * ************************************************************************** */

    private class DataServiceConnection implements ServiceConnection {

        private final String                    tag     = DataServiceConnection.class.getSimpleName();
        // Interface to a remote data service.
        private       IDataApi                  dataApi = null;
        // Callback from remote data service.
        private       IAdvertisingCallback.Stub callback;

        // Private constructor.
        private DataServiceConnection() {
            // The remote service calls these methods on a binder thread, using the id returned
            // from sendRequest. Each method hands the request to the handler thread, so listeners
            // never run on the binder thread.
            callback = new IAdvertisingCallback.Stub() {
                @Override
                public void onAdvertisingSuccess(String requestId, Bundle response) {
                    Log.v(tag, "onAdvertisingSuccess()");

                    RequestBase request;
                    synchronized (pendingRequests) {
                        request = pendingRequests.remove(requestId);
                    }
                    // An unknown or already-removed id leaves request null. notifyResponse and
                    // notifyError then drop the answer.
                    if (request == null) {
                        Log.v(tag, "Request is null");
                    }

                    if (handlerThread != null) {
                        handlerThread.notifyResponse(request, response);
                    }
                }

                @Override
                public void onAdvertisingError(String requestId, int error, String errorMessage) {
                    Log.v(tag, "onAdvertisingError()");

                    RequestBase request;
                    synchronized (pendingRequests) {
                        request = pendingRequests.remove(requestId);
                    }
                    if (request == null) {
                        Log.v(tag, "Request is null");
                    }

                    if (handlerThread != null) {
                        handlerThread.notifyError(request, error, errorMessage);
                    }
                }

            };
        }

        /**
         * Returns true if this service connection is established.
         */
        public final boolean isConnected() {
            // dataApi is set on connect and cleared on disconnect, so it doubles as the connection
            // flag.
            return dataApi != null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(tag, "onServiceConnected" + name);
            // With a null binder, dataApi keeps its previous value, so the block below runs only
            // if an earlier connection left it set.
            if (service != null) {
                dataApi = IDataApi.Stub.asInterface(service);
            }

            if (dataApi != null) {

                Log.v(tag, "Bind service succeed!");
                try {
                    // The callback is registered before the queue is flushed, so answers to the
                    // flushed requests have somewhere to arrive.
                    dataApi.registerAdvertising(callback, registrationId);

                    // Send all queued requests.
                    if (handlerThread != null) {
                        // Flushed requests pass through the handler thread, where
                        // DataServiceConnection.sendRequest checks the connection again and makes
                        // the remote call.
                        for (RequestBase request : queuedRequests) {
                            handlerThread.sendRequest(request);
                        }
                    }
                    // The list is cleared even when handlerThread is null, which drops the queued
                    // requests after cleanup. If registerAdvertising throws, this line is skipped
                    // and the queue is kept.
                    queuedRequests.clear();
                } catch (RemoteException e) {
                    Log.exception(e);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(tag, "onServiceDisconnected: " + name);
            // From now on enqueueRequest queues new requests again. Entries already in
            // pendingRequests stay there.
            dataApi = null;
        }

        /**
         * Does nothing when not connected, for example after onServiceDisconnected.
         */
        public final void unregister() {
            Log.v(tag, "unregister()");
            if (dataApi != null) {
                try {
                    dataApi.unregisterAdvertising(registrationId);
                } catch (RemoteException e) {
                    Log.e(tag, e.toString());
                }
            }
        }

        /**
         * Sends advertisingRequest to the remote service.
         *
         * @param request Request to be sent.
         */
        public final void sendRequest(RequestBase request) {
            // Check connection state to ignore if not connected.
            if (!isConnected() || request == null) {
                // A request that reaches here while disconnected is dropped without any listener
                // callback.
                return;
            }

            Log.v(tag, "sendAdvertisingRequest..");
            try {
                // The service returns the id that its callbacks later use to look the request up
                // in pendingRequests. The answer can come back before the call returns, so
                // pendingRequests stays locked until the request is entered under its id.
                synchronized (pendingRequests) {
                    String requestId = dataApi.sendAdvertisingRequest(
                            request.toParcelable(), registrationId);
                    request.setRequestId(requestId);
                    pendingRequests.put(requestId, request);
                }
            } catch (RemoteException e) {
                // On failure the request is not added to pendingRequests, so its listener gets the
                // error here.
                Log.e(tag, "Error in sendAdvertisingRequest.." + e.getMessage());
                Log.exception(e);
                request.onAdvertisingError(AdvertisingV1.Error.ERROR_SERVICE_NOT_FOUND);
            }
        }
    }

    /**
     * A background HandlerThread that owns the RequestHandler. The handler exists only once the
     * looper is prepared, so every post method appends to pendingMessages until then. All reads
     * and writes of handler synchronize on pendingMessages.
     */
    private static final class RequestThread extends HandlerThread {

        private DataServiceConnection serviceConnection;
        private RequestHandler        handler;
        private List<Message>         pendingMessages;

        public RequestThread(DataServiceConnection ifeDataServiceConnection) {
            // Runs at background priority, and listener callbacks are delivered on this thread as
            // well.
            super(TAG + ".HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
            this.serviceConnection = ifeDataServiceConnection;
            this.pendingMessages = new ArrayList<>();
            if (serviceConnection == null) {
                Log.e(TAG, "ifeDataServiceConnection is null!");
            }
        }

        @Override
        protected final void onLooperPrepared() {
            super.onLooperPrepared();

            // Holding the lock means a concurrent post either sees the new handler or has its
            // message drained by this loop. Removing from index 0 keeps the order in which the
            // messages were posted.
            synchronized (pendingMessages) {
                this.handler = new RequestHandler(getLooper(), serviceConnection);

                Log.v(TAG, "onLooperPrepared().. " + handler + ": MessageQueue size: " +
                        pendingMessages.size());

                // Process pending messages.
                while (!pendingMessages.isEmpty()) {
                    this.handler.sendMessage(pendingMessages.remove(0));
                }
            }

        }

        /**
         * Clear handler
         */
        protected final void clearHandler() {

            // All four message kinds are removed so that queued work is not delivered during
            // shutdown. With handler null, later posts land in pendingMessages, which nothing
            // drains again.
            if (handler != null) {
                handler.removeMessages(RequestHandler.MessageId.MsgNotifyResponse.ordinal());
                handler.removeMessages(RequestHandler.MessageId.MsgCancelRequest.ordinal());
                handler.removeMessages(RequestHandler.MessageId.MsgSendRequest.ordinal());
                handler.removeMessages(RequestHandler.MessageId.MsgNotifyError.ordinal());

                handler = null;
            }
        }

        /**
         * Sends an advertising request to the RequestHandler, or queues it until the handler is ready.
         */
        public final void sendRequest(RequestBase messageContext) {
            Log.v(TAG, "sendAdvertisingRequest() "
                    + messageContext.getRequestType());

            // what holds the MessageId ordinal, which handleMessage turns back into the enum with
            // values()[what]. The request itself travels in obj.
            Message message = new Message();
            message.obj = messageContext;
            message.setData(new Bundle());
            message.what = RequestHandler.MessageId.MsgSendRequest.ordinal();

            synchronized (pendingMessages) {
                if (this.handler != null) {
                    Log.v(TAG, "sendAirportInfoRequest() to handler"
                            + messageContext.getRequestType());
                    this.handler.sendMessage(message);

                } else {
                    pendingMessages.add(message);
                }
            }
        }

        /**
         * Sends the response received from ServerAPI to handler.
         */
        protected final void notifyResponse(RequestBase request, Bundle response) {
            Log.v(TAG, "notifyResponse()");
            // A null request, for example from an unknown id, is dropped before any message is
            // built.
            if (request == null) {
                Log.v(TAG, "Request is null");
                return;
            }

            Message message = new Message();
            message.obj = request;
            Bundle data = new Bundle();
            // The key must match the one handleMessage reads under MsgNotifyResponse.
            data.putParcelable("RESPONSE", response);
            message.setData(data);
            message.what = RequestHandler.MessageId.MsgNotifyResponse.ordinal();
            // Send response to the handler, or queue it until the handler is ready.
            synchronized (pendingMessages) {
                if (this.handler != null) {
                    this.handler.sendMessage(message);
                } else {
                    pendingMessages.add(message);
                }
            }
        }

        /**
         * Sends error message to the handler.
         *
         * @param request      the {@link RequestBase request}
         * @param error        the {@link DataError error id}
         * @param errorMessage the error message
         */
        protected final void notifyError(RequestBase request, int error, String errorMessage) {
            Log.v(TAG, "notifyError(): " + String.valueOf(errorMessage));

            if (request == null) {
                return;
            }

            Message message = new Message();
            message.obj = request;
            Bundle data = new Bundle();
            data.putInt("ERROR_ID", error);
            data.putString("ERROR_MSG", errorMessage);
            message.setData(data);
            // Assigning message Id to the message what param
            message.what = RequestHandler.MessageId.MsgNotifyError.ordinal();
            // handleMessage maps the error from arg1 and does not read it back from the bundle.
            message.arg1 = error;
            // Send error message to the handler, or queue it until the handler is ready.
            synchronized (pendingMessages) {
                if (this.handler != null) {
                    this.handler.sendMessage(message);
                } else {
                    pendingMessages.add(message);
                }
            }
        }
    }

    /**
     * Runs on the RequestThread looper. The remote send and the delivery of onSucceed and
     * onAdvertisingError all happen here, one message at a time, so a slow remote call delays
     * later deliveries.
     */
    private static final class RequestHandler extends Handler {

        private DataServiceConnection serviceConnection;

        //Constructor
        public RequestHandler(Looper looper, DataServiceConnection ifeDataServiceConnection) {
            super(looper);
            this.serviceConnection = ifeDataServiceConnection;
        }

        @Override
        public final void handleMessage(Message msg) {
            Log.v(TAG, "handleMessage() : " + msg.what);
            RequestBase request = (RequestBase) msg.obj;
            // msg.what must be a MessageId ordinal, which every post method in RequestThread sets.
            RequestHandler.MessageId messageId = RequestHandler.MessageId.values()[msg.what];
            switch (messageId) {
                case MsgNotifyResponse: {
                    Bundle response =
                            (Bundle) msg.getData().getParcelable("RESPONSE");
                    if (request != null) {
                        request.onSucceed(response);
                    }
                }
                break;
                // No post method here creates this message; clearHandler only removes it.
                case MsgCancelRequest:
                    break;
                case MsgSendRequest:
                    // The connection re-checks its state; a request sent while disconnected is
                    // dropped there.
                    this.serviceConnection.sendRequest(request);
                    break;
                case MsgNotifyError:
                    if (request != null) {
                        AdvertisingV1.Error error;

                        // For example, the empty zone path case sends
                        // DATA_ERROR_REQUIRED_FIELD_MISSING, which becomes ERROR_BAD_REQUEST. Any
                        // id other than the three listed becomes ERROR_UNKNOWN.
                        DataError dataError = DataError.getDataErrorById(msg.arg1);
                        switch (dataError) {
                            case DATA_ERROR_SERVER_ERROR: {
                                error = AdvertisingV1.Error.ERROR_INTERNAL;
                            }
                            break;
                            case DATA_ERROR_SERVICE_NOT_FOUND: {
                                error = AdvertisingV1.Error.ERROR_SERVICE_NOT_FOUND;
                            }
                            break;
                            case DATA_ERROR_REQUIRED_FIELD_MISSING: {
                                error = AdvertisingV1.Error.ERROR_BAD_REQUEST;
                            }
                            break;
                            default: {
                                error = AdvertisingV1.Error.ERROR_UNKNOWN;
                            }
                        }
                        request.onAdvertisingError(error);
                    }
                    break;
                default: {
                }
            }

        }

        /**
         * Enum that specifies the message id.
         */
        public enum MessageId {
            /**
             * The declaration order fixes the ordinals carried in Message.what. Senders and
             * handleMessage both use ordinal, so both follow any reordering.
             */
            MsgSendRequest,     // Send request to server.
            MsgNotifyResponse,  // Deliver the server response to the request.
            MsgNotifyError,     // Deliver an error to the request.
            MsgCancelRequest,   // Cancel the received request.
        }
    }
}
