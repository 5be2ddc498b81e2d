package aero.panasonic.inflight.services.extvmetadata;

import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.IExtvMetadataCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.ifeservice.aidl.IStationListingChangedCallback;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link ExtvMetadataController} sends ExtV metadata requests of {@link ExtvMetadataV1} to the
 * IfeDataService and delivers the results to the listeners of the requests.
 */
final class ExtvMetadataController {
    private static final String TAG = ExtvMetadataController.class.getSimpleName();

    private ExtvMetadataV1.StationListingChangedListener stationListingChangedListener;
    private int clientId; // Client id to register with the IfeDataService.
    private Context context; // Application context
    private IfeDataServiceConnection ifeDataServiceConnection;
    private IfeRemoteServiceConnection ifeRemoteServiceConnection;
    private RequestHandlerThread requestHandlerThread;
    private Map<String, RequestBase> activeRequests; // Requests that have been sent to the IfeDataService.
    private ArrayList<RequestBase> pendingRequests; // Requests that haven't been sent to the IfeDataService yet.
    private ImageUrlCache stationCache;

    private Handler mClientHandler;
    private long mCurrentThreadId;

    /**
     * Creates an {@link ExtvMetadataController} instance which can be used
     * to retrieve content metadata.
     *
     * @param context      Application context
     */
    public ExtvMetadataController(final Context context) {
        this.context = context;
        // One id, taken from the identity hash, registers this controller with both the ife
        // service and the data service.
        clientId = this.hashCode();

        ifeDataServiceConnection = new IfeDataServiceConnection();
        ifeRemoteServiceConnection = new IfeRemoteServiceConnection();

        // Create HandlerThread
        requestHandlerThread = new RequestHandlerThread(ifeDataServiceConnection);

        // The thread is started before any request can arrive. Its handler is created later on
        // that thread, and messages sent before then are buffered.
        requestHandlerThread.start();

        pendingRequests = new ArrayList<>();
        activeRequests = new HashMap<>();
        stationCache = ImageUrlCache.getInstance();

        // get handler
        mCurrentThreadId = -1;
        // Java thread ids are positive, so this test against -1 always passes and the handler is
        // always created.
        if (Thread.currentThread().getId() != mCurrentThreadId) {
            // new Handler() binds to the calling thread's Looper. The controller must therefore be
            // built on a thread that has one, and listing-change listeners run on that thread.
            mClientHandler = new Handler();
            mCurrentThreadId = Thread.currentThread().getId();
        }

        final ServiceUtil serviceUtil = new ServiceUtil(this.context);
        // Both bindings complete asynchronously, and their results arrive through the
        // onServiceConnected callbacks.
        serviceUtil.bindToIfeService(ifeRemoteServiceConnection,
          73);
        serviceUtil.bindToIfeDataService("catalog", ifeDataServiceConnection);
    }

    /**
     * This method sends ExtvMetadataRequest to IfeDataService.
     *
     * @param request Request to be sent to IfeDataService.
     */
    public final void sendRequest(RequestBase request) {
        if (requestHandlerThread == null) {
            Log.e(TAG, "Request Handler Thread is not created.");
            return;
        }

        // Before the data service is bound, requests are parked in pendingRequests.
        // onServiceConnected flushes them through the handler thread once the callback is
        // registered.
        if (ifeDataServiceConnection.isConnected()) {
            requestHandlerThread.sendRequest(request);
        } else {
            pendingRequests.add(request);
        }
    }

    /**
     * This method gets the list of available stations.
     *
     * @param listener A {@link ExtvMetadataV1.AvailableStationInfoListener} that will be notified when the
     *                 information has been retrieved.
     */
    public final void getAvailableStations(final ExtvMetadataV1.AvailableStationInfoListener listener) {
        final AvailableStationsRequest extvMetadataRequest =
          new AvailableStationsRequest(this, listener);
        // A null listener is not sent to the service. The error is instead queued on the handler
        // thread and delivered to the request asynchronously, like any service error.
        if (listener != null) {
            extvMetadataRequest.executeAsync();
        } else  {
            if (requestHandlerThread != null) {
                requestHandlerThread.notifyError(extvMetadataRequest,
                  DataError.DATA_ERROR_REQUIRED_FIELD_MISSING.getErrorId(),
                  DataError.DATA_ERROR_REQUIRED_FIELD_MISSING.name());
            }
        }
    }

    /**
     * This method gets the ExTV status of the specified station.
     *
     * @param stationId    A {@link Integer} value that corresponds to the station identifier of the requested
     *                     station status
     * @param listener A {@link ExtvMetadataV1.StationStatusListener} that will be notified when the
     *                 information has been retrieved.
     */
    public final void getStationStatus(final int stationId,
                                       final ExtvMetadataV1.StationStatusListener listener) {
        final StationStatusRequest extvMetadataRequest =
          new StationStatusRequest(this, listener);
        // Integer.MIN_VALUE serves as "no station id". A request with that id is never executed
        // and gets DATA_ERROR_REQUIRED_FIELD_MISSING through the handler thread instead.
        if (stationId > Integer.MIN_VALUE) {
            extvMetadataRequest.setStationId(stationId);
        }
        if (listener != null && stationId > Integer.MIN_VALUE) {
            extvMetadataRequest.executeAsync();
        } else {
            if (requestHandlerThread != null) {
                requestHandlerThread.notifyError(extvMetadataRequest,
                  DataError.DATA_ERROR_REQUIRED_FIELD_MISSING.getErrorId(),
                  DataError.DATA_ERROR_REQUIRED_FIELD_MISSING.name());
            }
        }
    }

    /**
     * This method gets the ExTV commissioning status (if configured or not).
     *
     * @param listener A {@link ExtvMetadataV1.CommissioningStatusListener} that will be notified when
     *                         the information has been retrieved.
     */
    public final void getCommissioningStatus(
      final ExtvMetadataV1.CommissioningStatusListener listener) {
        Log.v(TAG, "getCommissioningStatus()..");
        new CommissioningStatusRequest(this, listener).executeAsync();
    }

    /**
     * This method gets the poster image of a station.
     *
     * @param stationId      A {@link Integer} value that corresponds to the station identifier of the
     *                       station for which poster image needs to be retrieved
     * @param imageDimension The desired {@link ImageDimension} of the result
     * @param listener           A {@link ExtvMetadataV1.PosterImageListener} that will be notified when
     *                           the information has been retrieved
     *
     */
    public final void getStationPosterImage(final int stationId,
        final ImageDimension imageDimension,
        final ExtvMetadataV1.PosterImageListener listener) {
            Log.v(TAG, "getStationPosterImage().." + stationId
              + " , size: " + imageDimension);

            final PosterImageRequest extvMetadataRequest =
              new PosterImageRequest(this, listener);
            ImageDimension dimension = imageDimension;
            // A null dimension is replaced with a default ImageDimension, so from here on
            // dimension is never null.
            if (null == dimension) {
                dimension = new ImageDimension();
            }

            /* The request is only made for stations whose image is in the cache,
             * otherwise an error is reported
             */
            ImageUrlCache cache = stationCache;
            // A poster request goes out only when the station cache both reports and returns an
            // image for this size. Otherwise DATA_ERROR_UNKNOWN_ERROR is queued. The cache is
            // emptied on station listing changes and connection resets, so requests fail until the
            // cache is filled again.
            if (null != cache && cache.isCached(stationId, ImageType.POSTER_IMAGE)) {
                if (null != stationCache.getFromCache(stationId,
                        ImageType.POSTER_IMAGE,
                        dimension)) {
                    if (stationId > Integer.MIN_VALUE) {
                        extvMetadataRequest.setStationId(stationId);
                    }
                    if (dimension != null) {
                        extvMetadataRequest.setImageDimension(dimension);
                    }
                    extvMetadataRequest.executeAsync();
                    return;
                }
            }
            requestHandlerThread.notifyError(extvMetadataRequest,
                    DataError.DATA_ERROR_UNKNOWN_ERROR.getErrorId(),
                    DataError.DATA_ERROR_UNKNOWN_ERROR.name());
    }

    /**
     * This method gets the synopsis image of a station.
     *
     * @param stationId A {@link Integer} value that corresponds to the station identifier of the
     *              station for which synopsis image needs to be retrieved
     * @param imageDimension The desired {@link ImageDimension} of the result
     * @param listener      A {@link ExtvMetadataV1.SynopsisImageListener} that will be notified when
     *                      the information has been retrieved
     *
     */
    public final void getStationSynopsisImage(final int
                                                  stationId,
                                              final ImageDimension imageDimension,
                                              final ExtvMetadataV1.SynopsisImageListener listener) {
        Log.v(TAG, "getStationSynopsisImage().." + stationId
          + " , size: " + imageDimension);
        final SynopsisImageRequest extvMetadataRequest =
          new SynopsisImageRequest(this, listener);
        ImageDimension dimension = imageDimension;
        if (null == dimension) {
            dimension = new ImageDimension();
        }
        /* The request is only made for stations whose image is in the cache,
         * otherwise an error is reported
         */
        ImageUrlCache cache = stationCache;
        if (null != cache && cache.isCached(stationId, ImageType.POSTER_IMAGE)) {
            if (null != stationCache.getFromCache(stationId,
                    ImageType.POSTER_IMAGE,
                    dimension)) {
                extvMetadataRequest.setStationId(stationId);
                if (null != dimension) {
                    extvMetadataRequest.setDimension(dimension);
                }
                extvMetadataRequest.executeAsync();
                return;
            }
        }
        requestHandlerThread.notifyError(extvMetadataRequest,
                DataError.DATA_ERROR_UNKNOWN_ERROR.getErrorId(),
                DataError.DATA_ERROR_UNKNOWN_ERROR.name());
    }

    /**
     * This method sends cancel ExtvMetadataRequest to IfeDataService.
     *
     * @param request Request to be canceled.
     */
    public final void cancelRequest(RequestBase request) {
        if (requestHandlerThread == null) {
            Log.e(TAG, "Request Handler Thread is not created.");
            return;
        }
        // While the data service is disconnected, the cancel is not sent or queued. A request
        // still waiting in pendingRequests is therefore not removed and will be sent on connect.
        if (ifeDataServiceConnection.isConnected()) {
            requestHandlerThread.cancelRequest(request);
        }
    }

    /**
     * The listener can be replaced or cleared at any time. The binder callbacks and the posted
     * runnables read whatever value is current.
     */
    public final void setStationListingChangedListener(final ExtvMetadataV1.StationListingChangedListener listener) {
        this.stationListingChangedListener = listener;
    }

    /**
     * Request handler to send/cancel requests
     */
    private static final class RequestHandler extends Handler {
        /**
         * Message Id used in ExtvMetadata Request.
         */
        public enum MessageId {
            MsgSendRequest, MsgNotifyResponse, MsgNotifyError, MsgCancelRequest
        }

        private IfeDataServiceConnection ifeDataServiceConnection;

        /**
         * Constructor
         *
         * @param looper                    Handler looper.
         * @param ifeDataServiceConnection Service connection used by the handler.
         */
        public RequestHandler(final Looper looper,
                              final IfeDataServiceConnection ifeDataServiceConnection) {
            super(looper);

            this.ifeDataServiceConnection = ifeDataServiceConnection;
        }

        /**
         * Handles message received by the handler thread.
         *
         * @param msg Message.
         */
        @Override
        public final void handleMessage(final Message msg) {
            Log.v(TAG, "handleMessage() " + msg.toString());
            final ExtvMetadataController.RequestHandler.MessageId messageId =
              ExtvMetadataController.RequestHandler.MessageId.values()[msg.what];
            final Bundle data = msg.getData();
            final RequestBase request = (RequestBase) msg.obj;

            switch (messageId) {
                case MsgSendRequest:
                    sendExtvMetadataRequest(request);
                    break;
                case MsgCancelRequest:
                    cancelExtvMetadataRequest(request);
                    break;
                case MsgNotifyResponse:
                    notifyExtvMetadataResponse(data, request);
                    break;
                case MsgNotifyError:
                    notifyExtvMetadataError(data, request);
                    break;
                default:
                    break;
            }
        }

        /**
         * Handles sendExtvMetadataRequest() requests.
         *
         * @param request Request to be sent to IfeDataService
         */
        private void sendExtvMetadataRequest(final RequestBase request) {
            ifeDataServiceConnection.sendRequest(request);
        }

        /**
         * Handles cancelExtvMetadataRequest() requests.
         *
         * @param request Request to be sent to IfeDataService
         */
        private void cancelExtvMetadataRequest(final RequestBase request) {
            ifeDataServiceConnection.cancelRequest(request);
        }

        /**
         * Delivers a received response to the request.
         *
         * @param bundle  Bundle contains extv metadata.
         * @param request the request for which onExtvMetadataReceived is notified.
         */
        private void notifyExtvMetadataResponse(final Bundle bundle,
                                                final RequestBase request) {
            final Bundle extvMetadataBundle =
              (Bundle) bundle.getParcelable("RESPONSE");

            // A message whose request is null is ignored rather than delivered.
            if (request != null) {
                request.onExtvMetadataReceived(extvMetadataBundle);
            }
        }

        /**
         * Delivers a received error to the request.
         *
         * @param bundle  Bundle contains the error id.
         * @param request the request for which onExtvMetadataError is notified.
         */
        private void notifyExtvMetadataError(final Bundle bundle,
                                             final RequestBase request) {
            final ExtvMetadataV1.Error error;
            if (request != null) {
                // The "ERROR_ID" key must match the one notifyError writes. The "ERROR_MSG" string
                // is carried along but not read here.
                final int errId = bundle.getInt("ERROR_ID");
                final DataError dataError = DataError.getDataErrorById(errId);
                // Service error ids are mapped onto the public ExtvMetadataV1.Error values. Any id
                // not listed here becomes UNKNOWN_ERROR.
                switch (dataError) {
                    case DATA_ERROR_SERVER_ERROR:
                        error = ExtvMetadataV1.Error.ERROR_SERVER_ERROR;
                        break;
                    case DATA_ERROR_SERVICE_NOT_FOUND:
                        error = ExtvMetadataV1.Error.ERROR_SERVICE_NOT_FOUND;
                        break;
                    case DATA_ERROR_REQUIRED_FIELD_MISSING:
                        error = ExtvMetadataV1.Error.ERROR_REQUIRED_FIELD_MISSING;
                        break;
                    case DATA_ERROR_UNKNOWN_ERROR:
                    default:
                        error = ExtvMetadataV1.Error.UNKNOWN_ERROR;
                        break;
                }
                request.onExtvMetadataError(error);
            }
        }
    }

    /**
     * Request handler thread class.
     */
    private static final class RequestHandlerThread extends HandlerThread {
        private IfeDataServiceConnection ifeDataServiceConnection;
        private volatile RequestHandler requestHandler;
        private List<Message> pendingMessages;

        /**
         * Constructor.
         *
         * @param ifeDataServiceConnection Service connection used by the HandlerThread.
         */
        public RequestHandlerThread(final IfeDataServiceConnection ifeDataServiceConnection) {
            // Background priority keeps service traffic from competing with the client's UI
            // thread.
            super(TAG + ".HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);

            this.ifeDataServiceConnection = ifeDataServiceConnection;

            pendingMessages = new ArrayList<>();

            if (ifeDataServiceConnection == null) {
                Log.e(TAG, "ifeDataServiceConnection is null!");
            }
        }

        /**
         * Called when the run method is about to be called.
         */
        @Override
        protected final void onLooperPrepared() {
            super.onLooperPrepared();

            // The handler is built on this thread's own looper, and only once the looper exists.
            // Until then requestHandler is null and every send, cancel and notify call buffers its
            // message in pendingMessages.
            synchronized (pendingMessages) {
                requestHandler = new RequestHandler(getLooper(),
                  ifeDataServiceConnection);

                Log.v(TAG, "onLooperPrepared().. " + requestHandler + ": MessageQueue size: " + pendingMessages.size());
                // Messages queued before the looper was ready are replayed here in the order they were
                // added, so a send queued before its cancel still reaches the service first.
                while (!pendingMessages.isEmpty()) {
                    Message msg = pendingMessages.remove(0);
                    requestHandler.sendMessage(msg);
                }
            }
        }

        /**
         * This method sends ExtvMetadataRequest to IfeDataService using
         * requestHandler which is running on a separate thread (RequestHandlerThread).
         */
        public final void sendRequest(RequestBase request) {
            Log.v(TAG, "sendExtvMetadataRequest() " + request.getRequestType());
            Message msg = new Message();
            msg.obj = request;
            final Bundle data = new Bundle();

            final RequestType requestType = request.getRequestType();
            // Only the five ExtV request types are forwarded. Any other type is ignored without an
            // error being reported.
            switch (requestType) {
                case REQUEST_EXTV_METADATA_AVAILABLE_STATIONS:
                case REQUEST_EXTV_METADATA_POSTER_IMAGE:
                case REQUEST_EXTV_METADATA_STATION_STATUS:
                case REQUEST_EXTV_METADATA_COMMISSIONING_STATUS:
                case REQUEST_EXTV_METADATA_SYNOPSIS_IMAGE:
                    /*
                     * Send the request message.
                     * */
                    Log.v(TAG, "sendExtvMetadataRequest() " + requestHandler);
                    msg.setData(data);
                    msg.what = ExtvMetadataController.RequestHandler.MessageId.MsgSendRequest.ordinal();

                    synchronized (pendingMessages) {
                        if (requestHandler != null) {
                            Log.v(TAG, "sendExtvMetadataRequest() to handler" + request.getRequestType());
                            requestHandler.sendMessage(msg);
                        } else {
                            pendingMessages.add(msg);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * This method sends a cancel request to IfeDataService using
         * requestHandler which is running on a separate thread (RequestHandlerThread).
         */
        public final void cancelRequest(RequestBase request) {
            Log.v(TAG, "sendExtvMetadataCancelRequest() " + request.toString());
            Message msg = new Message();
            msg.obj = request;
            final Bundle data = new Bundle();

            final RequestType requestType = request.getRequestType();
            // As in sendRequest, a cancel for any other request type is dropped silently.
            switch (requestType) {
                case REQUEST_EXTV_METADATA_AVAILABLE_STATIONS:
                case REQUEST_EXTV_METADATA_POSTER_IMAGE:
                case REQUEST_EXTV_METADATA_STATION_STATUS:
                case REQUEST_EXTV_METADATA_COMMISSIONING_STATUS:
                case REQUEST_EXTV_METADATA_SYNOPSIS_IMAGE:
                    /*
                     * Send the cancel message.
                     * */
                    msg.setData(data);
                    msg.what = ExtvMetadataController.RequestHandler.MessageId.MsgCancelRequest.ordinal();

                    synchronized (pendingMessages) {
                        if (requestHandler != null) {
                            requestHandler.sendMessage(msg);
                        } else {
                            pendingMessages.add(msg);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * This method notifies the respective listener that a response has been received,
         * using the requestHandler thread which is handling the request.
         */
        protected final void notifyResponse(final RequestBase request, final Bundle extvMetadataBundle) {
            Log.v(TAG, "notifyResponse()");

            // A null request occurs when a service callback names an id that is no longer in
            // activeRequests. Such a response is discarded.
            if (request == null) {
                Log.v(TAG, "Request is null");
                return;
            }

            Message msg = new Message();
            msg.obj = request;
            final Bundle data = new Bundle();

                    /*
                     * Send successful response message.
                     * */
            data.putParcelable("RESPONSE", extvMetadataBundle);
            msg.setData(data);
            msg.what = ExtvMetadataController.RequestHandler.MessageId.MsgNotifyResponse.ordinal();

            synchronized (pendingMessages) {
                if (requestHandler != null) {
                    requestHandler.sendMessage(msg);
                } else {
                    pendingMessages.add(msg);
                }
            }
        }

        /**
         * This method notifies the respective listener that an error has been encountered,
         * using the requestHandler thread which is handling the request.
         */
        protected final void notifyError(final RequestBase request, final int errorId,
                                         final String errorMsg) {
            Log.e(TAG, "notifyError()");

            // Errors for a null request are discarded, for the same reason as in notifyResponse.
            if (request == null) {
                return;
            }

            Message msg = new Message();
            msg.obj = request;
            final Bundle data = new Bundle();

                    /*
                     * Send error response message.
                     * */
            data.putInt("ERROR_ID", errorId);
            data.putString("ERROR_MSG", errorMsg);
            msg.setData(data);
            msg.what = RequestHandler.MessageId.MsgNotifyError.ordinal();

            synchronized (pendingMessages) {
                if (requestHandler != null) {
                    requestHandler.sendMessage(msg);
                } else {
                    pendingMessages.add(msg);
                }
            }
        }
    }

    /**
     * Connection to ife service.
     */
    private class IfeRemoteServiceConnection implements ServiceConnection {
        /**
         * The tag used for logging.
         */
        private final String logTag = IfeRemoteServiceConnection.class.getSimpleName();

        /**
         * The reference to the bound ife service.
         */
        private IIfeServiceApi ifeService = null;

        private IStationListingChangedCallback callback = new IStationListingChangedCallback.Stub() {
            @Override
            public void onStationListingChangedEvent(String value) throws RemoteException {
                Log.v(logTag, "onStationListingChangedEvent()" + value);
                // A listing change empties the station cache, so later image requests report an
                // error until the cache is filled again.
                ImageUrlCache cache = stationCache;
                if (null != cache) {
                    cache.clear();
                }
                Handler clientHandler = mClientHandler;
                if (clientHandler != null && stationListingChangedListener != null) {
                    // The listener is posted to the handler of the thread that built the
                    // controller, so it never runs on the binder thread.
                    clientHandler.post(
                      new Runnable() {
                          @Override
                          public void run() {
                              // The listener is read again inside the runnable, so a listener
                              // cleared after posting is not called.
                              final ExtvMetadataV1.StationListingChangedListener currStationListingChangedListener =
                                stationListingChangedListener;
                              if (currStationListingChangedListener != null) {
                                  currStationListingChangedListener.onStationListingChanged();
                              }
                          }
                      });
                }
            }

            @Override
            public void unSubscribeDone() throws RemoteException {
                Log.v(logTag, "unSubscribeDone()");
            }

            @Override
            public void onConnectionReset() throws RemoteException {
                Log.v(logTag, "onConnectionReset() for ExTV");
                // A connection reset is handled like a listing change: the cache is cleared and
                // the client is told the listing changed.
                ImageUrlCache cache = stationCache;
                if (null != cache) {
                    cache.clear();
                }
                Handler clientHandler = mClientHandler;
                if (clientHandler != null && stationListingChangedListener != null) {
                    clientHandler.post(
                      new Runnable() {
                          @Override
                          public void run() {
                              final ExtvMetadataV1.StationListingChangedListener currStationListingChangedListener =
                                stationListingChangedListener;
                              if (currStationListingChangedListener != null) {
                                  currStationListingChangedListener.onStationListingChanged();
                              }
                          }
                      });
                }
            }
        };

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(logTag, "IfeRemoteServiceConnection.onServiceConnected(" + name + ")");
            ifeService = IIfeServiceApi.Stub.asInterface(service);

            if (ifeService != null) {
                Log.v(logTag, "bind to IfeService succeed");
                try {
                    // The callback is registered before subscribing, so events raised by the
                    // subscription have a receiver. A failure is only logged, and no listing
                    // events will arrive.
                    ifeService.registerExtvMetadataController(clientId, callback);
                    ifeService.subscribeStationListingChangedEvent(clientId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(logTag, "IfeRemoteServiceConnection.onServiceConnected() subscribe Station listing changed Event error!");
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(logTag, "IfeRemoteServiceConnection.onServiceDisconnected(" + name + ")");
            ifeService = null;
        }
    }

    /**
     * Connection to ife data service.
     */
    private class IfeDataServiceConnection implements ServiceConnection {
        /**
         * The tag used for logging.
         */
        private final String logTag = IfeDataServiceConnection.class.getSimpleName();

        /**
         * The reference to the bound ife data service.
         */
        private IDataApi dataApi = null;

        private IExtvMetadataCallback callback = new IExtvMetadataCallback.Stub() {
            @Override
            public void onExtvMetadataSuccess(String requestId, Bundle response)
              throws RemoteException {
                Log.v(logTag, "onExtvMetadataSuccess: " + response);

                // Both callbacks run on a binder thread and only hand the result to the handler
                // thread. Listener code never runs on the binder thread.
                if (requestHandlerThread != null) {
                    // The entry is removed so each request is answered at most once. A repeated or
                    // unknown id yields null, which notifyResponse ignores.
                    final RequestBase request;
                    synchronized (activeRequests) {
                        request = activeRequests.remove(requestId);
                    }

                    requestHandlerThread.notifyResponse(request, response);
                }
            }

            @Override
            public void onExtvMetadataError(String requestId, int errorId, String message)
              throws RemoteException {
                Log.e(logTag, "onExtvMetadataError: " + message);

                if (requestHandlerThread != null) {
                    // As with success, removing the entry makes this the request's last callback.
                    // A null request is dropped inside notifyError.
                    final RequestBase request;
                    synchronized (activeRequests) {
                        request = activeRequests.remove(requestId);
                    }
                    requestHandlerThread.notifyError(request, errorId, message);
                }
            }
        };

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(logTag, "onServiceConnected(" + name + ")");

            // A null binder leaves dataApi unchanged, so registration and the flush happen only
            // when an interface is held.
            if (service != null) {
                dataApi = IDataApi.Stub.asInterface(service);
            }

            if (dataApi != null) {
                Log.v(logTag, "Service bound succeed!");
                try {
                    dataApi.registerExtvMetadata(callback, clientId);

                    /*
                     * Flush all the request that are in pendingRequests column
                     */
                    for (final RequestBase request : pendingRequests) {
                        requestHandlerThread.sendRequest(request);
                    }
                    pendingRequests.clear();

                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(logTag, "aidl call error!");
                }
                Log.v(logTag, "register callback succeed!");
            }
        }

        /**
         * The connection state is derived only from whether a binder interface is held.
         */
        public boolean isConnected() {
            return dataApi != null;
        }

        public final void sendRequest(RequestBase request) {
            // When disconnected, this returns without sending the request and without queueing it
            // again. Queueing happens only in the controller's sendRequest.
            if (request == null || !isConnected()) {
                return;
            }

            Log.v(logTag, "sendExtvMetadataRequest..");

            try {
                synchronized (activeRequests) {
                    String requestId = dataApi.sendExtvMetadataRequest(request.toExtvMetadataRequestParcelable(),
                      clientId);

                    // The request keeps the service-issued id, because cancelRequest later needs it to
                    // name the request to the service.
                    request.setRequestId(requestId);
                    // Requests are keyed by the id the service returns. The success and error
                    // callbacks find the request by that id, so the id must be stored before the
                    // service can answer.
                    activeRequests.put(requestId, request);
                }
            } catch (RemoteException rex) {
                Log.e(logTag, "Error in sendExtvMetadataRequest.." + rex.getMessage());
                rex.printStackTrace();
                requestHandlerThread.notifyError(request,
                  DataError.DATA_ERROR_UNKNOWN_ERROR.getErrorId(),
                  DataError.DATA_ERROR_UNKNOWN_ERROR.name());
            }
        }

        public final void cancelRequest(RequestBase request) {
            if (request == null || !isConnected()) {
                return;
            }

            Log.v(logTag, "cancelExtvMetadataRequest..");

            try {
                // The cancel uses the id set in sendRequest. A request that was never sent carries
                // whatever id it had before.
                dataApi.cancelExtvMetadataRequest(clientId, request.getRequestId());
            } catch (Exception rex) {
                Log.e(logTag, "Error in cancelExtvMetadataRequest.." + rex.getMessage());
                rex.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(logTag, "onServiceDisconnected(" + name + ")");
            // With dataApi null, isConnected() is false, so new requests queue in pendingRequests
            // until the next onServiceConnected.
            dataApi = null;
        }
    }
}
