/*
 * Links the weather API to two bound services and runs every request through one background
 * thread. sendRequest and cancelRequest queue messages on RequestThread, and its RequestHandler
 * calls the data-service connection. That connection sends the parcel and keeps the request under
 * the id the service returns. On a reply callback it looks the request up again and queues the
 * Bundle back to the same thread for parsing. Two holding lists cover startup: messages wait for
 * the thread's looper, and requests wait for the data service. A separate binding to IfeService
 * only forwards update events to updateListener on the main thread.
 */
package aero.panasonic.inflight.services.weather;

import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.ILiveTextNewsCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.ifeservice.aidl.ILiveTextNewsUpdateCallback;
import aero.panasonic.inflight.services.service.IfeDataService;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

class WeatherController {
    private static final String TAG = "WeatherController";
    private IfeServiceConnection ifeServiceConnection;
    private IfeDataServiceConnection dataServiceConnection;
    private Context appContext;
    /**
     * Identifies this controller to both services when subscribing, registering, sending and
     * cancelling. It is taken from the object's hash code.
     */
    private int clientId;
    private RequestThread requestThread;
    Handler mainHandler;
    /**
     * Read when each update arrives, so a listener set or cleared later takes effect from the next
     * event.
     */
    WeatherV1.WeatherUpdateListener updateListener;

    public WeatherController(Context context) {
        this.appContext = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.clientId = this.hashCode();
        this.ifeServiceConnection = new IfeServiceConnection();
        this.dataServiceConnection = new IfeDataServiceConnection();
        // The thread starts before any binding so that onServiceConnected, which arrives later on
        // the main thread, can queue resent requests. Messages queued before its looper is ready
        // are held, not lost.
        this.requestThread = new RequestThread(this.dataServiceConnection);
        this.requestThread.start();
        (new ServiceUtil(this.appContext)).bindToIfeService(this.ifeServiceConnection, 73);
        Intent remoteIntent = new Intent();
        remoteIntent.putExtra("data", "metadata");
        remoteIntent.setComponent(new ComponentName("aero.panasonic.inflight.app.seatback", "aero.panasonic.inflight.services.service.IfeDataService"));
        // bindService returns false when the component cannot be bound. If both attempts fail, no
        // connection callback comes and requests wait in the pending list.
        Intent localIntent = new Intent(this.appContext, IfeDataService.class);
        localIntent.putExtra("data", "metadata");
        // Prefer the data service of the seatback app, fall back to the one bundled locally
        if (this.appContext.bindService(remoteIntent, this.dataServiceConnection, Context.BIND_AUTO_CREATE)) {
            Log.v(TAG, "bind to remote service");
        } else if (this.appContext.bindService(localIntent, this.dataServiceConnection, Context.BIND_AUTO_CREATE)) {
            Log.v(TAG, "bind to local service");
        } else {
            Log.e(TAG, "bind error");
        }

    }

    public final void setWeatherUpdateListener(WeatherV1.WeatherUpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * Only queues a send message. The binder call happens later on the request thread, so the
     * caller does not wait for the remote call.
     */
    final void sendRequest(RequestBase request) {
        this.requestThread.enqueue(WeatherController.RequestHandler.MessageType.MSG_WEATHER_SEND_REQUEST, request, null);
    }

    /**
     * Queued behind earlier messages, so a cancel issued right after a send runs after that send
     * has stored the request's id.
     */
    final void cancelRequest(RequestBase request) {
        this.requestThread.enqueue(WeatherController.RequestHandler.MessageType.MSG_WEATHER_CANCEL_REQUEST, request, null);
    }

    /**
     * Subscribes to update events once IfeService is bound. The stub is made once in the
     * constructor, so every subscribe call passes the same callback object.
     */
    class IfeServiceConnection implements ServiceConnection {
        private IIfeServiceApi ifeService;
        private ILiveTextNewsUpdateCallback.Stub liveTextNewsUpdateCallback;

        private IfeServiceConnection() {
            this.liveTextNewsUpdateCallback = new ILiveTextNewsUpdateCallback.Stub() {
                // Posting to mainHandler moves the listener call onto the main thread, and
                // updateListener is read only when the post runs. The message text is not used.
                public void onLiveTextNewsUpdated(String message) throws RemoteException {
                    if (WeatherController.this.mainHandler != null) {
                        WeatherController.this.mainHandler.post(new Runnable() {
                            public final void run() {
                                if (WeatherController.this.updateListener != null) {
                                    WeatherController.this.updateListener.onWeatherUpdated();
                                }

                            }
                        });
                    }

                }
            };
        }

        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.v(WeatherController.TAG, "onServiceConnected() " + name);
            this.ifeService = IIfeServiceApi.Stub.asInterface(binder);
            if (this.ifeService != null) {
                Log.v(WeatherController.TAG, "connect to IfeService succeed");

                try {
                    // If subscribing fails, the connection stays bound but no update events
                    // arrive, and there is no retry here.
                    this.ifeService.subscribeLiveTextNewsUpdateEvent(WeatherController.this.clientId, this.liveTextNewsUpdateCallback);
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                    Log.e(WeatherController.TAG, "subscribe Live Text News Update event error");
                }
            }

        }

        public void onServiceDisconnected(ComponentName name) {
            Log.v(WeatherController.TAG, "onServiceDisconnected() " + name);
        }
    }

    /**
     * Owns all traffic with the data service, and its sends and cancels run on the request thread.
     * Requests made while dataApi is null wait in pendingRequests. Sent requests sit in
     * activeRequests, keyed by the id the service returned, until a reply or a cancel removes
     * them.
     */
    private class IfeDataServiceConnection implements ServiceConnection {
        private IDataApi dataApi;
        private List<RequestBase> pendingRequests;
        private ConcurrentHashMap<String, RequestBase> activeRequests;
        private final ILiveTextNewsCallback.Stub liveTextNewsCallback = new ILiveTextNewsCallback.Stub() {
            // remove returns null for an id that was never sent or was already cancelled. The
            // handler drops messages with no request, so late replies are ignored. The answer can
            // come back before sendRequest has entered the request under its id, so the id is
            // looked up under sendRequest's lock.
            public void onLiveTextNewsRequestSuccess(String requestId, Bundle data) throws RemoteException {
                requestThread.enqueue(RequestHandler.MessageType.MSG_WEATHER_NOTIFY_RESPONSE, remove(requestId), data);
            }

            public void onLiveTextNewsRequestError(String requestId, Bundle errorExtras) throws RemoteException {
                requestThread.enqueue(RequestHandler.MessageType.MSG_WEATHER_NOTIFY_ERROR, remove(requestId), errorExtras);
            }
        };

        private synchronized RequestBase remove(String requestId) {
            return activeRequests.remove(requestId);
        }

        private IfeDataServiceConnection() {
            this.pendingRequests = Collections.synchronizedList(new ArrayList<RequestBase>());
            this.activeRequests = new ConcurrentHashMap<String, RequestBase>();
        }

        public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
            Log.v(WeatherController.TAG, "onServiceConnected() " + name);
            // asInterface returns the local object for an in-process binder and a proxy otherwise,
            // so the local fallback service works through the same calls.
            this.dataApi = IDataApi.Stub.asInterface(binder);
            if (this.dataApi != null) {
                Log.v(WeatherController.TAG, "connect to IfeDataService succeed");

                try {
                    // The callback is registered before pending requests are resent, so replies to
                    // them have a route back.
                    this.dataApi.registerLiveTextNewsCallback(this.liveTextNewsCallback, WeatherController.this.clientId);
                    // Resend the requests made before the service was connected
                    if (WeatherController.this.requestThread != null) {
                        Iterator iterator = this.pendingRequests.iterator();

                        while (iterator.hasNext()) {
                            RequestBase request = (RequestBase) iterator.next();
                            // Each resend is queued, not sent here. Its sendRequest on the request
                            // thread waits for this method's lock, and by then dataApi is set, so
                            // the request goes out instead of back into the list.
                            WeatherController.this.requestThread.enqueue(RequestHandler.MessageType.MSG_WEATHER_SEND_REQUEST, request, null);
                        }
                    }

                    // Cleared after the loop. If registering the callback throws, the list is kept
                    // but not resent here, while dataApi stays set so new requests go straight
                    // out.
                    this.pendingRequests.clear();
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                    Log.v(WeatherController.TAG, "register Live Text News callback error");
                }
            }

        }

        public void onServiceDisconnected(ComponentName name) {
            Log.v(WeatherController.TAG, "onServiceDisconnected() " + name);
            // With dataApi null, later sends go to pendingRequests and are resent on the next
            // onServiceConnected. Entries already in activeRequests stay.
            this.dataApi = null;
        }

        final synchronized void cancelRequest(RequestBase request) {
            if (this.dataApi != null && request != null) {
                try {
                    // timestamp holds the id the service returned in sendRequest. The map entry is
                    // removed only after the remote cancel succeeds, so after a failed cancel a
                    // later reply is still delivered.
                    this.dataApi.cancelLiveTextNewsRequest(request.timestamp, WeatherController.this.clientId);
                    this.activeRequests.remove(request.timestamp);
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                    Log.e(WeatherController.TAG, "remote call error");
                }
            } else if (request != null) {
                // A request still waiting for the service is not resent.
                this.pendingRequests.remove(request);
            }

        }

        final synchronized void sendRequest(RequestBase request) {
            if (this.dataApi != null && request != null) {
                try {
                    Log.v(WeatherController.TAG, "send request");
                    // The returned id becomes both request.timestamp and the key in
                    // activeRequests, and reply callbacks carry this id back.
                    String requestId = this.dataApi.sendLiveTextNewsRequest(request.toParcelable(), WeatherController.this.clientId);
                    request.timestamp = requestId;
                    this.activeRequests.put(requestId, request);
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                    Log.e(WeatherController.TAG, "remote call error");
                    if (request.handler != null) {
                        // A failed remote call is reported to the listener as
                        // WEATHER_ERROR_SERVICE_NOT_FOUND, and the request is not kept for a
                        // retry.
                        request.handler.post(new ErrorRunnable(request, WeatherV1.Error.WEATHER_ERROR_SERVICE_NOT_FOUND));
                    }
                }
            } else {
                Log.v(WeatherController.TAG, "add to pending");
                this.pendingRequests.add(request);
            }

        }
    }

    /**
     * Runs on RequestThread's looper. Send and cancel go to the data service. Response and error
     * messages hand their Bundle to the request, which posts results through request.handler.
     */
    private static final class RequestHandler extends Handler {
        private IfeDataServiceConnection dataServiceConnection;

        RequestHandler(Looper looper, IfeDataServiceConnection dataServiceConnection) {
            super(looper);
            this.dataServiceConnection = dataServiceConnection;
        }

        public final void handleMessage(Message message) {
            RequestBase request = (RequestBase) message.obj;
            Bundle data = message.getData();
            // what holds the ordinal written in enqueue, and values() maps it back. Both sides use
            // the same enum in one process, so the order of its constants does not matter here.
            MessageType type = MessageType.values()[message.what];
            if (request != null) {
                switch(type) {
                case MSG_WEATHER_NOTIFY_RESPONSE:
                    if (data != null) {
                        // Parsing runs here, on the request thread, not on the thread that
                        // receives the result.
                        request.handleResult(data);
                    }

                    return;
                case MSG_WEATHER_NOTIFY_ERROR:
                    if (data != null) {
                        ErrorCodeRunnable errorNotifier = new ErrorCodeRunnable(request, data);
                        // When request.handler is null the error is never delivered.
                        if (request.handler != null) {
                            request.handler.post(errorNotifier);
                        }
                    }

                    return;
                case MSG_WEATHER_SEND_REQUEST:
                    this.dataServiceConnection.sendRequest(request);
                    break;
                case MSG_WEATHER_CANCEL_REQUEST:
                    this.dataServiceConnection.cancelRequest(request);
                    break;
                default:
                    return;
                }
            }

        }

        public enum MessageType {
            MSG_WEATHER_SEND_REQUEST,
            MSG_WEATHER_CANCEL_REQUEST,
            MSG_WEATHER_NOTIFY_RESPONSE,
            MSG_WEATHER_NOTIFY_ERROR;
        }
    }

    /**
     * A single background looper handles all messages, so sends, cancels and reply handling run
     * one at a time in queue order.
     */
    private static final class RequestThread extends HandlerThread {
        private IfeDataServiceConnection dataServiceConnection;
        private List<Message> pendingMessages;
        private RequestHandler requestHandler;

        RequestThread(IfeDataServiceConnection dataServiceConnection) {
            super(TAG + "." + HandlerThread.class.getSimpleName(), 10);
            this.dataServiceConnection = dataServiceConnection;
            this.pendingMessages = new ArrayList<>();
        }

        /**
         * Called from sendRequest, cancelRequest, the reply callback and onServiceConnected,
         * possibly each on a different thread. The request becomes obj and the Bundle, when given,
         * becomes the message data.
         */
        final synchronized void enqueue(final RequestHandler.MessageType type, final RequestBase request, Bundle data) {
            Message message = Message.obtain();
            message.what = type.ordinal();
            message.obj = request;
            if (data != null) {
                message.setData(data);
            }

            // Messages are held until the looper of this thread is ready; locked with the drain,
            // so that no message is held after it
            if (this.requestHandler == null) {
                this.pendingMessages.add(message);
            } else {
                this.requestHandler.sendMessage(message);
            }

        }

        /**
         * Called on the new thread before its loop starts. Draining from index 0 keeps order: with
         * A and B held and C queued after this method returns, the handler gets A, B, then C.
         */
        protected final synchronized void onLooperPrepared() {
            super.onLooperPrepared();
            this.requestHandler = new RequestHandler(this.getLooper(), this.dataServiceConnection);

            while(!this.pendingMessages.isEmpty()) {
                this.requestHandler.sendMessage(this.pendingMessages.remove(0));
            }

        }
    }
}
