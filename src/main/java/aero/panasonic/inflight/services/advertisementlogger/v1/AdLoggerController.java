/*
 * Binds to the data service, obtains the ad-logger Binder, and sends impression requests to it
 * from a background handler thread. logImpression validates the item and submits a request. While
 * no service is connected the request waits in pendingRequests; once connected it is posted to
 * RequestThread, whose RequestHandler calls sendToService on the looper thread. onServiceConnected
 * replays pendingRequests after the connection is set up, and onStop quits the thread and unbinds.
 */
package aero.panasonic.inflight.services.advertisementlogger.v1;

import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.AdLoggerRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.IAdLoggerService;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AdLoggerController {

    private static final String TAG = AdLoggerController.class.getSimpleName();

    private Context mContext;
    private int controllerId;
    /**
     * Synchronized list shared between caller threads and the connection callback; its own monitor
     * is the lock taken when it is drained.
     */
    private List<RequestBase> pendingRequests;
    private Map<String, RequestBase> requestsById;

    private LoggerServiceConnection serviceConnection;
    private RequestThread requestThread;

    static final class RequestHandler extends Handler {

        private LoggerServiceConnection serviceConnection;

        public RequestHandler(Looper looper, LoggerServiceConnection serviceConnection) {
            super(looper);
            this.serviceConnection = serviceConnection;
        }

        public enum MessageId {
            MsgSendRequest,
            MsgNotifyResponse,
            MsgNotifyError,
            MsgCancelRequest;
        }

        public final void handleMessage(Message msg) {
            Log.v(TAG, "handleMessage() " + msg.toString());

            // msg.what holds an enum ordinal set by the sender, so sender and lookup share the
            // MessageId order; a value outside the range would throw
            // ArrayIndexOutOfBoundsException.
            MessageId msgId = MessageId.values()[msg.what];
            Bundle bundleData = msg.getData();

            switch (msgId) {
                case MsgSendRequest:
                    // Runs on the handler thread, so the Binder call and the requestsById update
                    // happen off the caller's thread.
                    serviceConnection.sendToService((RequestBase) msg.obj);
                    return;

                case MsgNotifyResponse:
                    RequestBase responeRequest = (RequestBase) msg.obj;
                    Bundle bundle = (Bundle) bundleData.getParcelable("RESPONSE");
                    if (responeRequest != null) {
                        responeRequest.handleResponse(bundle);
                    }
                    return;

                case MsgNotifyError: {
                    RequestBase errorRequest = (RequestBase) msg.obj;
                    if (errorRequest != null) {
                        int errorId = bundleData.getInt("ERROR_ID");
                        return;
                    }
                }
                    break;

                case MsgCancelRequest: {
                    RequestBase cancelRequest = (RequestBase) msg.obj;
                    serviceConnection.cancelRequests();
                }
                    break;
            }

        }
    }

    static final class RequestThread extends HandlerThread {

        private LoggerServiceConnection serviceConnection;
        private RequestHandler handler = null;

        /**
         * Holds messages posted before the looper exists, because handler is only created in
         * onLooperPrepared, which runs on the new thread after start().
         */
        private ArrayList<Message> pendingMessages;

        public RequestThread(LoggerServiceConnection serviceConnection) {
            super(TAG + ".HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
            this.serviceConnection = serviceConnection;
            pendingMessages = new ArrayList<>();
        }

        /*
         * (non-Javadoc)
         * @see android.os.HandlerThread#onLooperPrepared()
         */
        protected final void onLooperPrepared() {
            super.onLooperPrepared();
            handler = new RequestHandler(getLooper(), serviceConnection);
            if (pendingMessages != null && !pendingMessages.isEmpty()) {
                // Drains from the front so requests queued during startup reach the handler in the
                // order they were submitted.
                while (!pendingMessages.isEmpty()) {
                    Message msg = pendingMessages.remove(0);
                    handler.sendMessage(msg);
                }
            }
        }

        /**
         * Removes queued messages of every MessageId and clears handler; in onStop this follows
         * quit(), so anything still queued is discarded rather than sent.
         */
        protected final void removePendingMessages() {
            if (handler != null) {
                handler.removeMessages(RequestHandler.MessageId.MsgNotifyResponse.ordinal());
                handler.removeMessages(RequestHandler.MessageId.MsgCancelRequest.ordinal());
                handler.removeMessages(RequestHandler.MessageId.MsgSendRequest.ordinal());
                handler.removeMessages(RequestHandler.MessageId.MsgNotifyError.ordinal());
                handler = null;
            }
        }

        protected final void sendToHandler(RequestBase request) {
            Log.v(TAG, "sendLogImpressionRequestToHandler() " + request.toString());
            Message msg = new Message();
            msg.obj = request;
            Bundle bundle = new Bundle();
            AdLoggerRequestParcelable parcelable = request.buildParcelable();
            bundle.putParcelable("RequestParcelable", parcelable);
            msg.setData(bundle);
            msg.what = RequestHandler.MessageId.MsgSendRequest.ordinal();
            if (handler != null) {
                handler.sendMessage(msg);
            }
            else {
                pendingMessages.add(msg);
            }
        }
    }

    final class LoggerServiceConnection implements ServiceConnection {

        private IAdLoggerService adLoggerService;

        private AdLoggerController controller;

        private LoggerServiceConnection() {
            this.controller = AdLoggerController.this;
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "onServiceDisconnected(" + name + ")");
            // Clearing the binder makes isConnected false, so later submissions fall back to
            // pendingRequests until the next connection.
            adLoggerService = null;
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                Log.v(TAG, "onServiceConnected(" + name + ", " + service.toString() + ")");

                IDataApi dataApi = IDataApi.Stub.asInterface(service);
                if (dataApi != null) {
                    try {
                        // The data service returns a separate binder for the INTERNAL service,
                        // which is then wrapped as the ad-logger interface.
                        IBinder iBinder = dataApi.requestService(controller.mContext.getPackageName(), InFlightServices.INTERNAL.name());
                        adLoggerService = IAdLoggerService.Stub.asInterface(iBinder);
                        if (adLoggerService != null) {
                            // controllerId is passed as the service argument; an incompatible
                            // answer leaves the controller disconnected and pending requests stay
                            // queued.
                            boolean compatible = adLoggerService.isCompatible(0, controllerId);
                            if (!compatible) {
                                adLoggerService = null;
                                return;
                            }
                            // adLoggerService is already set at this point, so each executeAsync
                            // sees a connection and posts to the thread instead of queuing itself
                            // again.
                            if (pendingRequests != null) {
                                if (pendingRequests.size() > 0) {
                                    Log.v(TAG, "Executing pending requests");
                                    List<RequestBase> requests;
                                    // Copying and clearing under the list's own lock means a
                                    // request added concurrently is either in the copy or stays
                                    // pending, and the requests are resubmitted outside the lock.
                                    synchronized (pendingRequests) {
                                        requests = new ArrayList<>(pendingRequests);
                                        pendingRequests.clear();
                                    }
                                    for (RequestBase request : requests) {
                                        request.executeAsync();
                                    }
                                }
                            }
                            return;
                        }

                    } catch (RemoteException e) {
                        Log.exception(e);
                    }
                }
                // Reached on a null IDataApi, a null ad-logger binder or a RemoteException,
                // leaving the controller disconnected.
                adLoggerService = null;
            }
        }

        protected final void sendToService(RequestBase request) {
            if (request == null) {
                return;
            }
            // The connection can drop between submitRequest and this point, in which case the
            // request goes back on the pending list.
            if (isConnected()) {
                Log.v(TAG, "Send impression log request");
                try {
                    AdLoggerRequestParcelable parcelable = request.buildParcelable();

                    String requestId = adLoggerService.sendAdLoggerRequest(controllerId, parcelable);
                    // requestsById is only written here, on the handler thread.
                    requestsById.put(requestId, request);
                } catch (RemoteException e) {
                    Log.exception(e);
                }
            }
            else {
                pendingRequests.add(request);
            }
        }

        protected final void cancelRequests() {
            Log.v(TAG, "cancelRequest()");
            isConnected();
        }

        protected final boolean isConnected() {
            return adLoggerService != null;
        }
    }

    public AdLoggerController(Context context) {
        Log.v(TAG, "AdLoggerController()");
        mContext = context.getApplicationContext();

        // The identity hash code becomes this controller's id in the compatibility check and in
        // every send call.
        controllerId = hashCode();
        pendingRequests = Collections.synchronizedList(new ArrayList<RequestBase>());
        requestsById = new HashMap<>();

        serviceConnection = new LoggerServiceConnection();
        ServiceUtil serviceUtil = new ServiceUtil(mContext);
        // Binding is asynchronous, so requests made before onServiceConnected wait in
        // pendingRequests.
        serviceUtil.bindToIfeDataService("catalog", serviceConnection);

        // Request handler thread creation
        requestThread = new RequestThread(serviceConnection);
        requestThread.start();
    }

    public final void logImpression(AdvertisementItem item) {
        Log.v(TAG, "logImpression(): " + item);
        final LogImpressionRequest impressionRequest = new LogImpressionRequest(AdLoggerController.this, item);

        // The request object is built first, but a null item, or a null or empty advertisement id
        // or zone path, stops here before anything is submitted.
        if (item == null || item.getAdvertisementId() == null || item.getAdvertisementId().isEmpty() || item.getZonePath() == null
                || item.getZonePath().isEmpty()) {
            Log.d(TAG, "Could not log impression as required params were missing");
            return;
        }

        impressionRequest.execute();
    }

    /**
     * Used both for new requests and for pending ones replayed by executeAsync; after onStop
     * requestThread is null and requests are only logged as rejected.
     */
    protected final void submitRequest(RequestBase request) {
        if (requestThread == null) {
            Log.e(TAG, "Request Handler Thread is not created.");
            return;
        }

        if (serviceConnection.isConnected()) {
            requestThread.sendToHandler(request);
        }
        else {
            pendingRequests.add(request);
        }
    }

    public final void onStop() {
        Log.v(TAG, "onStop()");
        if (requestThread != null) {
            // quit() stops the looper before removePendingMessages clears what was still queued
            // and drops the handler.
            requestThread.quit();
            requestThread.removePendingMessages();
            requestThread = null;
        }

        if (serviceConnection != null) {
            Log.v(TAG, "unregister()");
            // Each step is null-guarded and the fields are cleared, so a second call, as from
            // finalize, does nothing.
            mContext.unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    protected void finalize() throws Throwable {
        super.finalize();

        onStop();
    }
}
