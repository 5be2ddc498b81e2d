package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.appauth.HttpAuthConnection;
import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.IMetadataCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.optimizedmetadata.IMetadataService;
import aero.panasonic.inflight.services.metadata.AdvancedTextSearchAttrs;
import aero.panasonic.inflight.services.metadata.CategoryMediaRequestAttrs;
import aero.panasonic.inflight.services.metadata.CategoryRequestAttrs;
import aero.panasonic.inflight.services.metadata.FlightIdentifierAttrs;
import aero.panasonic.inflight.services.metadata.MediaItemRequestAttrs;
import aero.panasonic.inflight.services.metadata.MediaRequestItem;
import aero.panasonic.inflight.services.metadata.MediaType;
import aero.panasonic.inflight.services.metadata.SearchFieldAttrs;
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
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * Funnels every metadata request through one handler thread to the bound IFE data service. The
 * async methods return configured Request objects for the caller to execute. The sync methods
 * block the calling thread until the request's listener fires on the request thread.
 */
class MetadataController {

    private static final String TAG = "MetadataController";

    private class DataServiceConnection implements ServiceConnection {

        /**
         * Instance of an interface of data API
         */
        private IDataApi mDataApi = null;

        /**
         * Instance of an interface of metadata service
         */
        private IMetadataService mMetadataService = null;

        /**
         * Lock object used to synchronize access to several
         * methods of this class
         */
        private Object mLock = new Object();

        /**
         * Collection of metadata requests that where send to metadata service via
         * IDataApi and thus have request uid
         */
        private ConcurrentHashMap<String, Request<?, ?>> mRequestsById = new ConcurrentHashMap<String, Request<?, ?>>();

        /**
         * Instance of an interface of metadata callback
         */
        private IMetadataCallback mCallback = new IMetadataCallback.Stub() {

            /**
             * Notifies the client about a successful metadata request call with result
             *
             * @param requestId          Identifier of the request.
             * @param metadataObjectJson Metadata request result.
             */
            @Override
            public void onMetadataSuccess(final String requestId,
                                          final Bundle metadataObjectJson) throws RemoteException {
                // Runs on a binder thread. Taking mLock makes it wait for any send still in
                // progress, so the id it removes has already been put. An unknown or already
                // removed id yields null, which notifyMetadataResponse drops with a warning.
                synchronized (mLock) {
                    Log.v(TAG, "onMetadataSuccess()");
                    Request<?, ?> metadataRequest = mRequestsById.remove(requestId);
                    mRequestThread.notifyMetadataResponse(metadataRequest, metadataObjectJson);
                }
            }

            /**
             * Notifies the client about a metadata request failure.
             *
             * @param requestId Identifier of the request.
             * @param errorId   Identifier of the occurred error.
             * @param message   Message describing the occurred error.
             */
            @Override
            public void onMetadataError(final String requestId, final int errorId,
                                        final String message) throws RemoteException {
                // Locked like onMetadataSuccess. The raw error id becomes a DataError here and is
                // mapped to a Metadata.Error by the request thread.
                synchronized (mLock) {
                    Log.e(TAG, "onMetadataError(): [" + DataError.getDataErrorById(errorId)
                            + "] : [" + message + "]");
                    Request<?, ?> metadataRequest = mRequestsById.remove(requestId);
                    mRequestThread.notifyMetadataError(metadataRequest, DataError.getDataErrorById(errorId), message);
                }
            }
        };

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Runs on the main thread. mDataApi is cleared first so isConnected() turns false and
            // new requests go to mPendingRequests. Every blocked sync is released with
            // ERROR_INTERNAL_ERROR and the list emptied. Requests already sent get no answer from
            // the lost service, so they are failed with ERROR_SERVICE_NOT_FOUND and forgotten.
            Log.v(TAG, "onServiceDisconnected(" + componentName + ")");
            mDataApi = null;
            for (MetadataSync sync : new ArrayList<>(mPendingSyncs))
                sync.onServiceDisconnected();
            mPendingSyncs.clear();
            synchronized (mLock) {
                for (Request<?, ?> request : mRequestsById.values())
                    mRequestThread.notifyMetadataError(request, DataError.DATA_ERROR_SERVICE_NOT_FOUND, "Service disconnected");
                mRequestsById.clear();
            }
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.v(TAG, "onServiceConnected(" + componentName + ", " + iBinder.toString() + ")");

            // Only a binder obtained while none is held is adopted. onServiceDisconnected nulls
            // the field, so a reconnect takes the new binder.
            if (mDataApi == null) {
                mDataApi = IDataApi.Stub.asInterface(iBinder);
            }

            if (mDataApi != null) {
                Log.v(TAG, "Service bound succeed!");
                try {
                    Log.v(TAG, "Metadata service version = " + mDataApi.getServiceVersion());
                    // The callback's hashCode is this client's reference id. The same value is
                    // passed to registerMetadata, sendMetadataRequest, cancelRequest and
                    // unregisterMetadata, which lets the service match them.
                    mDataApi.setAirlineId(mCallback.hashCode(), HttpAuthConnection.getInstance().getAirlineId());
                    mDataApi.registerMetadata(mCallback, mCallback.hashCode(), requiresFlightIdentifier);
                } catch (RemoteException remEx) {
                    remEx.printStackTrace();
                    Log.e(TAG, remEx.toString());
                }
                // Requests queued while disconnected are handed to the request thread in arrival
                // order. This happens even if the registration calls above threw.
                synchronized (mPendingRequests) {
                    for (Request<?, ?> optimizedMetadataRequest : mPendingRequests)
                        mRequestThread.sendRequestToHandler(optimizedMetadataRequest);
                    mPendingRequests.clear();
                }
            }
        }

        /**
         * Sends metadata requests to metadata service via binder
         * Calls in different thread via request handler
         *
         * @param requestParcelable {@link MetadataRequestParcelable}
         */
        private String sendRequest(MetadataRequestParcelable requestParcelable) {
            Log.v(TAG, "sendRequest: " + requestParcelable);

            String mRequestId = "";
            try {
                // On RemoteException the returned id stays the empty string.
                mRequestId = mDataApi.sendMetadataRequest(requestParcelable, mCallback.hashCode(), requiresFlightIdentifier);
            } catch (RemoteException remEx) {
                Log.exception(remEx);
            }
            return mRequestId;
        }

        private String sendOptimizedRequest(MetadataRequestParcelable requestParcelable) {
            Log.v(TAG, "sendOptimizedRequest: " + requestParcelable);

            String mRequestId = "";

            try {
                // Metadata list requests go to a separate IMetadataService, obtained through
                // requestService on every call. The callback is registered with that service
                // before each send, so its replies come back through the same mCallback.
                IBinder metadataIBinder = mDataApi.requestService(mAppContext.getPackageName(),
                        InFlightServices.METADATA_V1_SERVICE.name());
                mMetadataService = IMetadataService.Stub.asInterface(metadataIBinder);

                if (mMetadataService != null) {
                    int refId = mCallback.hashCode();
                    Log.v(TAG, "refId=" + refId + ";");
                    mMetadataService.registerMetadataCallback(mCallback, refId, requiresFlightIdentifier);
                    mRequestId = mMetadataService.sendMetadataRequest(requestParcelable, refId, requiresFlightIdentifier);
                }
            } catch (RemoteException remEx) {
                Log.exception(remEx);
            }
            return mRequestId;
        }

        /**
         * True from the first onServiceConnected until onServiceDisconnected.
         */
        public boolean isConnected() {
            return mDataApi != null;
        }

        /**
         * Unregisters metadata callback via binder,
         * clears pending requests
         */
        public void unregister() {
            // Clearing mRequestsById means any later reply finds no request and is dropped by the
            // notify methods.
            Log.v(TAG, "unregister()");
            try {
                // unregister in metadata service
                if (mDataApi != null)
                    mDataApi.unregisterMetadata(mCallback.hashCode());

                // clear pending requests
                if (mRequestsById != null)
                    mRequestsById.clear();
            } catch (RemoteException remEx) {
                remEx.printStackTrace();
            }
        }

        void sendMetadataRequest(DataServiceConnection connection, Request rq, MetadataRequestParcelable aReq) {
            // mLock is held across the binder send and the put into mRequestsById. A reply that
            // arrives on a binder thread for this id therefore waits in the callback until the
            // request is registered and can be found. The lock also serializes sends with cancels.
            synchronized (connection.mLock) {
                Log.v(TAG, "sendMetadataRequest() " + aReq);
                if (aReq != null && connection.mDataApi != null) {
                    try {
                        // check if canceled
                        if (rq.isCanceling()) {
                            rq.setRequestCanceling(false);
                            return;
                        }

                        String mRequestId;

                        // Only REQUEST_MEDIA_METADATA_LIST uses the separate metadata service;
                        // every other type goes through IDataApi.
                        switch (aReq.getRequestType()) {
                            case REQUEST_MEDIA_METADATA_LIST:
                                Log.v(TAG, "sendMetadataRequest() RequestType" + aReq.getRequestType());
                                mRequestId = connection.sendOptimizedRequest(aReq);
                                break;

                            default:
                                // send request
                                mRequestId = connection.sendRequest(aReq);
                                break;

                        }

                        if (mRequestId == null || mRequestId.isEmpty()) {
                            mRequestThread.notifyMetadataError(rq, DataError.DATA_ERROR_UNKNOWN_ERROR, "Request could not be sent");
                            return;
                        }

                        // set request id
                        rq.setRequestId(mRequestId);
                        // put to requests collection
                        connection.mRequestsById.put(mRequestId, rq);
                    } catch (Exception ex) {
                        Log.exception(ex);
                        Log.v(TAG, ex.toString());
                    }
                }
            }
        }

        void cancelMetadataRequest(DataServiceConnection connection, final Request rq) {
            synchronized (connection.mLock) {
                Log.v(TAG, "cancelMedataRequest()");
                // Cancels are dropped while no service is bound.
                if (connection.mDataApi == null)
                    return;

                try {
                    Log.v("MetadataController", "Calling cancelMedataRequest: id = " + rq.getRequestId());

                    connection.mDataApi.cancelRequest(connection.mCallback.hashCode(), rq.getRequestId());
                    rq.setRequestId("");
                } catch (RemoteException remEx) {
                    remEx.printStackTrace();
                    Log.v(TAG, remEx.toString());
                }
            }
        }
    }

    /**
     * Executes on the request thread. All binder sends and cancels, and all listener callbacks,
     * happen here one at a time.
     */
    private static final class RequestHandler extends Handler {
        private enum MessageId {
            MsgMetadataSendRequest,
            MsgMetadataCancelRequest,
            MsgNotifyMetadataResponse,
            MsgNotifyMetadataError
        }

        private DataServiceConnection mConnection;

        public RequestHandler(Looper looper, DataServiceConnection connection) {
            super(looper);

            mConnection = connection;
        }

        @SuppressWarnings({"unchecked", "incomplete-switch"})
        @Override
        public void handleMessage(Message msg) {
            Log.v(TAG, "handleMessage() " + msg.toString());

            // what carries a MessageId ordinal set by RequestThread. Both sides use ordinal(), so
            // the enum may be reordered, but any value outside 0..3 throws
            // ArrayIndexOutOfBoundsException.
            MessageId msgId = MessageId.values()[msg.what];

            Bundle bundle = msg.getData();

            switch (msgId) {
                case MsgMetadataSendRequest:
                    Request rq = (Request) msg.obj;
                    if (rq != null) {
                        MetadataRequestParcelable aReqParcel = bundle.getParcelable("MetadataRequestParcelable");
                        mConnection.sendMetadataRequest(mConnection, rq, aReqParcel);
                    }
                    break;

                case MsgMetadataCancelRequest:
                    rq = (Request) msg.obj;
                    if (rq != null)
                        mConnection.cancelMetadataRequest(mConnection, rq);
                    break;

                case MsgNotifyMetadataResponse:
                    rq = (Request) msg.obj;
                    Bundle response = bundle.getParcelable("RESPONSE");
                    if (rq != null) {
                        // Listeners are invoked on the request thread, not on the thread that
                        // created or executed the request.
                        rq.onMetadataSuccess(response);
                    }
                    break;

                case MsgNotifyMetadataError:
                    rq = (Request) msg.obj;
                    if (rq != null) {
                        // Only the mapped error id reaches the listener.
                        rq.onMetadataError(Metadata.Error.getMetadataErrorById(bundle.getInt("ERROR_ID")));
                    }
                    break;
            }
        }
    }

    /**
     * The single thread that owns sends, cancels and result delivery. Work is processed strictly
     * in queue order, at background priority.
     */
    private static final class RequestThread extends HandlerThread {
        /**
         * Handler to process requests
         */
        private RequestHandler mHandler = null;

        /**
         * The connection of metadata service to send requests to, pass results from
         * and retrieve errors from
         */
        private DataServiceConnection mConnection;

        /**
         * The listener for looper event
         */
        private LooperPreparedListener mLooperListener;

        /**
         * List of pending messages. These are stored here until
         * handler is created and can be used to properly assign handler thread
         * to all messages that where created before
         */
        private List<Message> mPendingMessages;

        public RequestThread(DataServiceConnection connection, LooperPreparedListener looperListener) {
            super(TAG + ".HandlerThread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
            mConnection = connection;
            mLooperListener = looperListener;
            mPendingMessages = new ArrayList<>();
        }

        /**
         * Calls Request from HandlerThread to process response
         *
         * @param rq       metadata rq
         * @param response response object Class
         */
        public void notifyMetadataResponse(Request<?, ?> rq, Bundle response) {
            Log.v(TAG, "notifyMetadataResponse()");

            if (rq == null) {
                Log.w(TAG, "metadataRequest == null");
                return;
            }

            // A reply for a request marked canceling is swallowed once and the flag is cleared, so
            // the listener never hears about it.
            if (rq.isCanceling()) {
                Log.v(TAG, "the request was canceled");
                rq.setRequestCanceling(false);
                return;
            }

            // Send request to data error processing
            Message msgResponse = new Message();
            msgResponse.obj = rq;
            Bundle bundleToSend = new Bundle();
            bundleToSend.putParcelable("RESPONSE", response);
            msgResponse.setData(bundleToSend);
            msgResponse.what = RequestHandler.MessageId.MsgNotifyMetadataResponse.ordinal();
            // Until onLooperPrepared creates the handler, messages wait in mPendingMessages.
            if (mHandler != null)
                mHandler.sendMessage(msgResponse);
            else
                mPendingMessages.add(msgResponse);
        }

        /**
         * Handles errors
         *
         * @param rq           metadata request class
         * @param error        error type
         * @param errorMessage a cause
         */
        public void notifyMetadataError(Request<?, ?> rq, DataError error, String errorMessage) {
            Log.v(TAG, "notifyMetadataError()");
            if (rq == null)
                return;

            // Same rule as for responses: an error for a canceled request is dropped and the flag
            // reset.
            if (rq.isCanceling()) {
                Log.v(TAG, "the request was canceled");
                rq.setRequestCanceling(false);
                return;
            }

            Message msgError = new Message();
            msgError.obj = rq;
            Bundle bundleToSend = new Bundle();

            Metadata.Error metErr;
            //convert data to metadata errors
            switch (error) {
                case DATA_ERROR_UNKNOWN_ERROR:
                    metErr = Metadata.Error.ERROR_UNKNOWN;
                    break;
                case DATA_ERROR_SERVICE_NOT_FOUND:
                    metErr = Metadata.Error.ERROR_SERVICE_NOT_FOUND;
                    break;

                case DATA_ERROR_REQUIRED_FIELD_MISSING:
                    metErr = Metadata.Error.ERROR_BAD_REQUEST;
                    break;

                case DATA_ERROR_NETWORK_ERROR:
                case DATA_ERROR_MISSING_INVALID_TOKEN:
                case DATA_ERROR_SERVER_ERROR:
                    metErr = Metadata.Error.ERROR_CONNECTION_ERROR;
                    break;
                default:
                    metErr = Metadata.Error.ERROR_UNKNOWN;
            }
            bundleToSend.putInt("ERROR_ID", metErr.getErrorId());
            // The handler reads only ERROR_ID. The message text travels in the bundle but is never
            // passed to the listener.
            bundleToSend.putString("ERROR_MSG", errorMessage);
            msgError.setData(bundleToSend);
            msgError.what = RequestHandler.MessageId.MsgNotifyMetadataError.ordinal();
            if (mHandler != null)
                mHandler.sendMessage(msgError);
            else
                mPendingMessages.add(msgError);
        }

        /**
         * Sends requests to handler
         *
         * @param rq input metadata request class
         */
        public void sendRequestToHandler(Request<?, ?> rq) {
            Log.v(TAG, "sendRequestToHandler() " + rq.toString());
            Log.v(TAG, "sendRequestToHandler() " + rq.toParcelable().toString());

            Message msgRequest = new Message();
            msgRequest.obj = rq;
            // put request parcelable to the bundle
            Bundle bundleToSend = new Bundle();
            bundleToSend.putParcelable("MetadataRequestParcelable", rq.toParcelable());
            msgRequest.setData(bundleToSend);
            msgRequest.what = RequestHandler.MessageId.MsgMetadataSendRequest.ordinal();

            // Before the looper is ready the message is parked and later replayed by
            // onLooperPrepared.
            synchronized (mPendingMessages) {
                if (mHandler != null)
                    mHandler.sendMessage(msgRequest);
                else
                    mPendingMessages.add(msgRequest);
            }
        }

        public void sendCancelRequestToHandler(final Request<?, ?> rq) {
            Log.v(TAG, "sendCancelRequestToHandler() " + rq.toString());
            Message msgCancel = new Message();
            msgCancel.obj = rq;
            msgCancel.what = RequestHandler.MessageId.MsgMetadataCancelRequest.ordinal();

            // hasMessages matches both the cancel id and the same Request object. A cancel still
            // queued for this request is removed and no new one is posted.
            if (mHandler.hasMessages(msgCancel.what, msgCancel.obj)) {
                Log.v(TAG, "has message() ");
                mHandler.removeMessages(msgCancel.what, msgCancel.obj);
            } else {
                // Without a request id the service cannot be asked to cancel. The canceling flag
                // alone makes the later send, or the later reply, be dropped.
                if (rq.getRequestId() == null || rq.getRequestId().length() <= 0) {
                    // mark request as canceling
                    rq.setRequestCanceling(true);
                    Log.w(TAG, "nothing to cancel");
                    return;
                }

                // mark request as canceling
                rq.setRequestCanceling(true);

                if (mHandler != null)
                    mHandler.sendMessage(msgCancel);
                else
                    mPendingMessages.add(msgCancel);
            }
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();

            synchronized (mPendingMessages) {
                mHandler = new RequestHandler(getLooper(), mConnection);
                // Messages built before the looper existed are replayed here in their original order.
                // Only then is the controller told the thread is ready.
                while (!mPendingMessages.isEmpty())
                    mHandler.sendMessage(mPendingMessages.remove(0));
            }

            mLooperListener.onLooperPrepared();
        }

        public void clearHandler() {
            if (mHandler != null) {
                // Drops queued messages of all four kinds and forgets the handler. getHandler()
                // returns null afterwards.
                mHandler.removeMessages(RequestHandler.MessageId.MsgNotifyMetadataResponse.ordinal());
                mHandler.removeMessages(RequestHandler.MessageId.MsgMetadataCancelRequest.ordinal());
                mHandler.removeMessages(RequestHandler.MessageId.MsgMetadataSendRequest.ordinal());
                mHandler.removeMessages(RequestHandler.MessageId.MsgNotifyMetadataError.ordinal());
                mHandler = null;
            }
        }

        /**
         * @return the mHandler
         */
        public Handler getHandler() {
            return mHandler;
        }
    }

    private interface LooperPreparedListener {
        void onLooperPrepared();
    }

    /**
     * This is to contain the validity of using WeakReference
     */
    abstract static class MetadataSync {
        /**
         * Holds error object
         */
        protected Metadata.Error mError;
        /**
         * Holds flag if request is pending
         */
        protected boolean mPending;
        /**
         * Handler to process requests
         */
        private Handler mHandler;
        /**
         * Controller reference
         */
        protected WeakReference<MetadataController> mControllerRef;

        /**
         * The controller is held weakly so a waiting sync does not keep it alive. Each posted
         * runnable re-reads the reference before using it.
         */
        public MetadataSync(MetadataController controller, Handler handler) {
            mHandler = handler;
            mControllerRef = new WeakReference<MetadataController>(controller);
            mPending = false;
        }

        /**
         * Runs the runnable on the request thread. The sync methods post here and then block their
         * caller in take(). Calling them from the request thread itself would block that thread
         * before the posted runnable could run.
         */
        public void post(Runnable runnable) {
            mHandler.post(runnable);
        }

        public abstract void onServiceDisconnected();
    }

    /**
     * Internal metadata category listener which sends request
     * and waits for the result
     */
    static final class CategoryListSync extends MetadataSync {

        /**
         * Null address for error handling
         */
        private static List<Category> NULL_LIST = new ArrayList<Category>();

        /**
         * Queue with a size of 1 to block the thread
         * to await result.
         * Result is null or category list.
         */
        private BlockingQueue<List<Category>> mResults = new ArrayBlockingQueue<List<Category>>(1);


        /**
         * The listener
         */
        protected Metadata.OnCategoryListReceivedListener mListener;

        /**
         * Constructor.
         *
         * @param controller
         */
        public CategoryListSync(MetadataController controller, Handler handler) {
            super(controller, handler);

            mListener = new Metadata.OnCategoryListReceivedListener() {

                @Override
                public void onCategoryListReceived(List<Category> categories, Request<?, ?> request) {
                    Log.d(TAG, "MetadataCategorySync, onCategoryListReceived.");
                    onResponseReceived(categories);
                }

                @Override
                public void onMetadataError(Metadata.Error error) {
                    Log.d(TAG, "MetadataCategorySync, onMetadataError");
                    onError(error);
                }
            };
        }

        @Override
        public void onServiceDisconnected() {
            // Wakes a caller blocked in awaitResult when the service goes away. Only a sync still
            // marked pending is signalled.
            Metadata.Error error = Metadata.Error.ERROR_INTERNAL_ERROR;
            // interrupt waiting until service is connected
            if (mPending) {
                mPending = false;
                mError = error;
                mResults.add(NULL_LIST);
            }
        }

        /**
         * Removes this sync from mPendingSyncs whether a result or an error arrived, so a later
         * disconnect no longer signals it. Errors and disconnects put the shared non-null
         * sentinel, which is returned to the caller as an empty list. A MetadataException is
         * thrown only when take() was interrupted after an error had been recorded.
         */
        private List<Category> awaitResult() throws Metadata.MetadataException {
            List<Category> categories = null;
            try {
                categories = mResults.take();
            } catch (InterruptedException interruptedException) {
                Log.exception(interruptedException);
            }

            MetadataController controller = mControllerRef.get();
            if (controller != null)
                controller.mPendingSyncs.remove(this);

            // have no results
            if (categories == null) {
                if (mError != null)
                    throw new Metadata.MetadataException(mError);
            }

            return categories;
        }

        /**
         * mPending ensures only the first of an error or a disconnect fills the one-slot queue.
         * ArrayBlockingQueue.add throws IllegalStateException when the slot is already full.
         */
        protected void onError(Metadata.Error error) {
            if (!mPending)
                return;

            mPending = false;
            mError = error;
            mResults.add(NULL_LIST);
        }

        /**
         * A response always clears mError and fills the slot, whether or not the sync is pending.
         * add() throws if the slot is already occupied.
         */
        protected void onResponseReceived(List<Category> categories) {
            mPending = false;
            mError = null;
            mResults.add(categories);
        }

        /**
         * This is sync wrapper method for get All Categories API method
         *
         * @param seatClass
         * @return
         */
        public List<Category> getCategories(final String seatClass)
                throws Metadata.MetadataException {
            final CategoryListSync self = this;
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Forming RequestCategory for getCategoryMediaItemsResponses().");
                    MetadataController controller = mControllerRef.get();
                    if (controller == null)
                        return;

                    RequestCategory rq = new RequestCategory(controller, mListener);
                    //Set parameters of the request
                    if (controller.prepareRequest(rq, seatClass, null)) {
                        // Set ExtvTypeOfMetadata type such as "flat, tree"
                        rq.getFilter().setFormat("flat");
                    } else {
                        rq = null;
                    }

                    rq.setFrequentFlierTier(controller.mFrequentFlierTier);
                    // Set Pending request
                    self.mPending = true;
                    // The sync is marked pending and registered before executeAsync. An error or
                    // disconnect arriving during execution then finds it pending and can release
                    // the waiting caller.
                    controller.mPendingSyncs.add(self);

                    // Request to get the All category list
                    rq.executeAsync();
                }
            });

            return awaitResult();
        }

        /**
         * This is sync wrapper method for get categories by root category API method
         *
         * @param seatClass
         * @param rootCategory
         * @return the sub-category items of the provided root category.
         */
        public List<Category> getCategoriesWithRootCategory(final String seatClass, final String rootCategory)
                throws Metadata.MetadataException {
            final CategoryListSync self = this;
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Forming RequestCategory for getCategoriesWithRootCategory().");
                    MetadataController controller = mControllerRef.get();
                    if (controller == null)
                        return;

                    RequestCategory rq = controller.getCategoriesWithRootCategory(seatClass, rootCategory, mListener);

                    rq.setFrequentFlierTier(controller.mFrequentFlierTier);
                    // Set Pending request
                    self.mPending = true;
                    controller.mPendingSyncs.add(self);

                    // Request to get the category list
                    rq.executeAsync();
                }
            });

            return awaitResult();
        }
    }

    /**
     * Internal metadata category listener which sends request
     * and waits for the result
     */
    static final class AdvancedCategorySync extends MetadataSync {

        /**
         * Null address for error handling
         */
        private static AdvancedCategoryResponse NULL_RESPONSE = new AdvancedCategoryResponse(new JSONObject(), new ArrayList<Category>());

        /**
         * Queue with a size of 1 to block the thread
         * to await result.
         * Result is null or category list.
         */
        private BlockingQueue<AdvancedCategoryResponse> mResults = new ArrayBlockingQueue<AdvancedCategoryResponse>(1);

        /**
         * The listener
         */
        protected Metadata.OnAdvancedCategoryListReceivedListener mListener;

        /**
         * Constructor.
         *
         * @param controller
         */
        public AdvancedCategorySync(MetadataController controller, Handler handler) {
            super(controller, handler);

            mListener = new Metadata.OnAdvancedCategoryListReceivedListener() {
                // The plain-list overload only logs. This sync completes only through the
                // AdvancedCategoryResponse overload or onMetadataError.
                @Override
                public void onCategoryListReceived(List<Category> categories, Request<?, ?> request) {
                    Log.d(TAG, "AdvancedCategoryResponse, onCategoryListReceived.");
                }

                @Override
                public void onCategoryListReceived(AdvancedCategoryResponse advancedCategoryMediaResponse, Request request) {
                    Log.d(TAG, "AdvancedCategoryResponse, onCategoryListReceived.");
                    onResponseReceived(advancedCategoryMediaResponse);
                }

                @Override
                public void onMetadataError(Metadata.Error error) {
                    Log.d(TAG, "MetadataCategorySync, onMetadataError");
                    onError(error);
                }
            };
        }

        @Override
        public void onServiceDisconnected() {
            Metadata.Error error = Metadata.Error.ERROR_INTERNAL_ERROR;
            // interrupt waiting until service is connected
            if (mPending) {
                mPending = false;
                mError = error;
                mResults.add(NULL_RESPONSE);
            }
        }

        private AdvancedCategoryResponse awaitResult() throws Metadata.MetadataException {
            AdvancedCategoryResponse advancedCategoryResponse = null;
            try {
                advancedCategoryResponse = mResults.take();
            } catch (InterruptedException interruptedException) {
                Log.exception(interruptedException);
            }

            MetadataController controller = mControllerRef.get();
            if (controller != null)
                controller.mPendingSyncs.remove(this);

            // have no results
            if (advancedCategoryResponse == null) {
                if (mError != null)
                    throw new Metadata.MetadataException(mError);
            }

            return advancedCategoryResponse;
        }

        protected void onError(Metadata.Error error) {
            if (!mPending)
                return;

            mPending = false;
            mError = error;
            mResults.add(NULL_RESPONSE);
        }

        protected void onResponseReceived(AdvancedCategoryResponse advancedCategoryResponse) {
            mPending = false;
            mError = null;
            mResults.add(advancedCategoryResponse);
        }

        /**
         * This is sync wrapper method for get All Categories API method
         *
         * @param seatClass
         * @param requestAttrs
         * @return
         */
        public AdvancedCategoryResponse getCategories(final String seatClass, final CategoryRequestAttrs requestAttrs) throws Metadata.MetadataException {
            final AdvancedCategorySync self = this;
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Forming RequestCategory for getCategoryMediaItemsResponses().");
                    MetadataController controller = mControllerRef.get();
                    if (controller == null)
                        return;

                    RequestCategory rq = new RequestCategory(controller, mListener);
                    //Set parameters of the request
                    if (controller.prepareRequest(rq, seatClass, null)) {
                        //Set TypeOfMetadata type such as "flat, tree"
                        rq.getFilter().setFormat("flat");
                    } else {
                        rq = null;
                    }

                    //Set request attributes
                    if ((requestAttrs != null) && (requestAttrs.getPagingOption() != null)) {
                        rq.getFilter().setPagingOption(requestAttrs.getPagingOption());
                    }

                    rq.setFrequentFlierTier(controller.mFrequentFlierTier);
                    // Set Pending request
                    self.mPending = true;
                    controller.mPendingSyncs.add(self);

                    // Request to get the All category list
                    rq.executeAsync();
                }
            });

            return awaitResult();
        }

        /**
         * This is sync wrapper method for get categories by root category API method
         *
         * @param seatClass
         * @param rootCategory
         * @param requestAttrs XtraAttributes for the request
         * @return the sub-category items of the provided root category.
         */
        public AdvancedCategoryResponse getCategoriesWithRootCategory(final String seatClass, final String rootCategory, final CategoryRequestAttrs requestAttrs) throws Metadata.MetadataException {
            final AdvancedCategorySync self = this;
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Forming RequestCategory for getCategoriesWithRootCategory().");
                    MetadataController controller = mControllerRef.get();
                    if (controller == null)
                        return;

                    RequestCategory rq = controller.getCategoriesWithRootCategory(seatClass, rootCategory, mListener);

                    rq.setFrequentFlierTier(controller.mFrequentFlierTier);
                    if ((rootCategory != null) && (!rootCategory.isEmpty()))
                        rq.getFilter().setRootCategory(rootCategory);

                    //Set request attributes
                    if ((requestAttrs != null) && (requestAttrs.getPagingOption() != null)) {
                        rq.getFilter().setPagingOption(requestAttrs.getPagingOption());
                    }

                    // Set Pending request
                    self.mPending = true;
                    controller.mPendingSyncs.add(self);

                    // Request to get the category list
                    rq.executeAsync();
                }
            });

            return awaitResult();
        }
    }

    /**
     * Internal grouped category media listener which sends request
     * and waits for the result
     */
    static final class AdvancedCategoryMediaSync extends MetadataSync {

        /**
         * Null address for error handling
         */
        private static AdvancedCategoryMediaResponse NULL_RESPONSE = new AdvancedCategoryMediaResponse(new JSONObject(), new ArrayList<>(), new ArrayList<>());

        /**
         * Queue with a size of 1 to block the thread
         * to await result.
         */
        private BlockingQueue<AdvancedCategoryMediaResponse> mResults = new ArrayBlockingQueue<AdvancedCategoryMediaResponse>(1);

        /**
         * The listener
         */
        protected Metadata.OnCategoryMediaItemListReceivedListener mListener;

        /**
         * Constructor.
         *
         * @param controller
         */
        public AdvancedCategoryMediaSync(MetadataController controller, Handler handler) {
            super(controller, handler);

            mListener = new Metadata.OnCategoryMediaItemListReceivedListener() {
                @Override
                public void onCategoryMediaItemListReceived(AdvancedCategoryMediaResponse advancedCategoryMediaResponse, Request request) {
                    Log.d(TAG, "AdvancedCategoryMediaResponse, onCategoryMediaItemListReceived.");
                    onResponseReceived(advancedCategoryMediaResponse);
                }

                // Only logs; this sync completes through onCategoryMediaItemListReceived or
                // onMetadataError.
                @Override
                public void onMediaItemListReceived(List<MediaItem> mediaItemList, Request<?, ?> request) {
                    Log.d(TAG, "AdvancedCategoryMediaResponse, onAdvancedMediaItemListReceived.");
                }

                @Override
                public void onMetadataError(Metadata.Error error) {
                    Log.d(TAG, "MetadataCategorySync, onMetadataError");
                    onError(error);
                }
            };
        }

        @Override
        public void onServiceDisconnected() {
            Metadata.Error error = Metadata.Error.ERROR_INTERNAL_ERROR;
            // interrupt waiting until service is connected
            if (mPending) {
                mPending = false;
                mError = error;
                mResults.add(NULL_RESPONSE);
            }
        }

        private AdvancedCategoryMediaResponse awaitResult() throws Metadata.MetadataException {
            AdvancedCategoryMediaResponse advancedCategoryMediaResponse = null;
            try {
                advancedCategoryMediaResponse = mResults.take();
            } catch (InterruptedException interruptedException) {
                Log.exception(interruptedException);
            }

            MetadataController controller = mControllerRef.get();
            if (controller != null)
                controller.mPendingSyncs.remove(this);

            // have no results
            if (advancedCategoryMediaResponse == null) {
                if (mError != null)
                    throw new Metadata.MetadataException(mError);
            }

            return advancedCategoryMediaResponse;
        }

        protected void onError(Metadata.Error error) {
            if (!mPending)
                return;

            mPending = false;
            mError = error;
            mResults.add(NULL_RESPONSE);
        }

        protected void onResponseReceived(AdvancedCategoryMediaResponse advancedCategoryMediaResponse) {
            mPending = false;
            mError = null;
            mResults.add(advancedCategoryMediaResponse);
        }

        public AdvancedCategoryMediaResponse getCategoryMediaByCategoryIds(final List<String> categoryIds, final String seatClass, final Set<String> fields,
                                                                            final CategoryMediaRequestAttrs requestAttrs) throws Metadata.MetadataException {
            final AdvancedCategoryMediaSync self = this;
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Forming RequestCategory for getCategoryMediaByCategoryIds().");
                    MetadataController controller = mControllerRef.get();
                    if (controller == null)
                        return;

                    RequestGroupCategoryMedia rq = controller.getCategoryMediaByCategoryIds(categoryIds, seatClass, fields, requestAttrs, mListener);

                    //Set requested Category IDs
                    if (categoryIds != null && !categoryIds.isEmpty())
                        rq.setCategoryIds(categoryIds);

                    //Set request attributes
                    if (requestAttrs != null)
                        rq.getFilter().setPagingOption(requestAttrs.getPagingOption());

                    // Set Pending request
                    self.mPending = true;
                    controller.mPendingSyncs.add(self);

                    // Execute the request
                    rq.executeAsync();
                }
            });

            return awaitResult();
        }
    }

    /**
     * Internal metadata mediaAggregate media items listener which sends request
     * and waits for the result
     */
    static final class MediaItemListSync extends MetadataSync {

        /**
         * Null address for error handling
         */
        private static List<MediaItem> NULL_LIST = new ArrayList<MediaItem>();

        /**
         * Queue with a size of 1 to block the thread
         * to await result.
         * Result is null or mediaAggregate item list.
         */
        private BlockingQueue<List<MediaItem>> mResults = new ArrayBlockingQueue<List<MediaItem>>(1);


        /**
         * The listener
         */
        protected Metadata.OnMediaItemListReceivedListener mListener;

        /**
         * Constructor.
         *
         * @param controller
         */
        public MediaItemListSync(MetadataController controller, Handler handler) {
            super(controller, handler);

            mListener = new Metadata.OnMediaItemListReceivedListener() {

                @Override
                public void onMediaItemListReceived(List<MediaItem> mediaItemList, Request<?, ?> request) {
                    Log.d(TAG, "MediaItemListSync, onAdvancedMediaItemListReceived.");
                    onResponseReceived(mediaItemList);
                }

                @Override
                public void onMetadataError(Metadata.Error error) {
                    Log.d(TAG, "CategoryMediaSync, onMetadataError");
                    onError(error);
                }
            };
        }

        @Override
        public void onServiceDisconnected() {
            Metadata.Error error = Metadata.Error.ERROR_INTERNAL_ERROR;
            // interrupt waiting until service is connected
            if (mPending) {
                mPending = false;
                mError = error;
                mResults.add(NULL_LIST);
            }
        }

        private List<MediaItem> awaitResult() throws Metadata.MetadataException {
            List<MediaItem> mediaItems = null;
            try {
                mediaItems = mResults.take();
            } catch (InterruptedException interruptedException) {
                Log.exception(interruptedException);
            }

            MetadataController controller = mControllerRef.get();
            if (controller != null)
                controller.mPendingSyncs.remove(this);

            // have no results
            if (mediaItems == null) {
                if (mError != null)
                    throw new Metadata.MetadataException(mError);
            }

            return mediaItems;
        }

        protected void onError(Metadata.Error error) {
            if (!mPending)
                return;

            mPending = false;
            mError = error;
            mResults.add(NULL_LIST);
        }

        protected void onResponseReceived(List<MediaItem> mediaItems) {
            mPending = false;
            mError = null;
            mResults.add(mediaItems);
        }

        public List<MediaItem> getCategoryMediaByCategoryId(final String categoryId, final String seatClass, final Set<String> fields)
                throws Metadata.MetadataException {
            final MediaItemListSync self = this;
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Forming RequestCategory for getCategoryMediaByCategoryId().");
                    MetadataController controller = mControllerRef.get();
                    if (controller == null)
                        return;

                    RequestCategoryMedia rq = controller.createCategoryMediaRequest(categoryId, seatClass, fields, null, mListener);
                    // Set Pending request
                    self.mPending = true;
                    controller.mPendingSyncs.add(self);

                    // Execute the request
                    rq.executeAsync();
                }
            });
            return awaitResult();
        }

        public List<MediaItem> getMediaMetadataByMediaUris(final List<String> mediaUris) throws Metadata.MetadataException {
            final MediaItemListSync self = this;
            post(new Runnable() {
                @Override
                public void run() {
                    // This path skips prepareRequest. The request carries only the URIs and flight
                    // identifier attributes, without language, seat class or requested fields.
                    RequestMediaMetadataList rq = new RequestMediaMetadataList(mControllerRef.get(), mListener);
                    rq.getFilter().setMediaUris(mediaUris);
                    rq.getFilter().setFlightIdentifierAttris(mControllerRef.get().mFlightIdentifierAttrs);

                    // Set Pending request
                    self.mPending = true;
                    MetadataController controller = mControllerRef.get();
                    if (controller != null)
                        controller.mPendingSyncs.add(self);

                    // Execute the request
                    rq.executeAsync();
                }
            });
            return awaitResult();
        }

        public List<MediaItem> getChildMediaByAggregateMediaUri(final String mediaUri, final Set<String> fields)
                throws Metadata.MetadataException {
            final MediaItemListSync self = this;
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "MediaAggregateSync");
                    MetadataController controller = mControllerRef.get();
                    if (controller == null)
                        return;

                    RequestMediaAggregate rq = controller.getChildMediaByAggregateMediaUri(mediaUri, fields, mListener);

                    // Set Pending request
                    self.mPending = true;
                    controller.mPendingSyncs.add(self);

                    // Execute the request
                    rq.executeAsync();
                }
            });
            return awaitResult();
        }

        public List<MediaItem> searchMediaByText(final String searchtext, final String seatClass, final MediaType mediaType, final String lang, final boolean match, final Set<String> fields)
                throws Metadata.MetadataException {
            final MediaItemListSync self = this;
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "searchMediaByText");
                    MetadataController controller = mControllerRef.get();
                    if (controller == null)
                        return;

                    RequestMediaSearchByText rq = controller.searchMediaByText(searchtext, seatClass, mediaType, lang, match, fields, mListener);

                    // Set Pending request
                    self.mPending = true;
                    controller.mPendingSyncs.add(self);

                    // Execute the request
                    rq.executeAsync();
                }
            });
            return awaitResult();
        }

        public List<MediaItem> searchMediaByField(final SearchFieldAttrs searchFieldAttrs, final Set<String> fields)
                throws Metadata.MetadataException {
            final MediaItemListSync self = this;
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "searchMediaByField");
                    MetadataController controller = mControllerRef.get();
                    if (controller == null)
                        return;

                    RequestMediaSearchByField rq = controller.searchMediaByField(searchFieldAttrs, fields, mListener);

                    // Set Pending request
                    self.mPending = true;
                    controller.mPendingSyncs.add(self);

                    // Execute the request
                    rq.executeAsync();
                }
            });
            return awaitResult();
        }
    }

    /**
     * Internal metadata category medias listener which sends request
     * and waits for the result
     */
    static final class MediaResponseSync extends MetadataSync {

        /**
         * Null address for error handling
         */
        private static MediaResponse NULL_RESPONSE = new MediaResponse(new JSONObject(), new ArrayList<MediaItem>());

        /**
         * Queue with a size of 1 to block the thread
         * to await result.
         * Result is null or media response.
         */
        private BlockingQueue<MediaResponse> mResults = new ArrayBlockingQueue<MediaResponse>(1);


        /**
         * The listener
         */
        protected Metadata.OnAdvancedMediaItemListReceivedListener mListener;

        /**
         * Constructor.
         *
         * @param controller
         */
        public MediaResponseSync(MetadataController controller, Handler handler) {
            super(controller, handler);

            mListener = new Metadata.OnAdvancedMediaItemListReceivedListener() {

                // Only logs; this sync completes through onAdvancedMediaItemListReceived or
                // onMetadataError.
                @Override
                public void onMediaItemListReceived(List<MediaItem> mediaItemList, Request<?, ?> request) {
                    Log.d(TAG, "MediaItemListSync, onAdvancedMediaItemListReceived.");
                }

                @Override
                public void onAdvancedMediaItemListReceived(MediaItemsResponse advancedMediaItemsResposne, Request request) {
                    Log.d(TAG, "MediaItemListSync, onAdvancedMediaItemListReceived.");
                    onResponseReceived(advancedMediaItemsResposne);
                }

                @Override
                public void onMetadataError(Metadata.Error error) {
                    Log.d(TAG, "CategoryMediaSync, onMetadataError");
                    onError(error);
                }
            };
        }

        @Override
        public void onServiceDisconnected() {
            Metadata.Error error = Metadata.Error.ERROR_INTERNAL_ERROR;
            // interrupt waiting until service is connected
            if (mPending) {
                mPending = false;
                mError = error;
                mResults.add(NULL_RESPONSE);
            }
        }

        private MediaResponse awaitResult() throws Metadata.MetadataException {
            MediaResponse mediaItemsResponse = null;
            try {
                mediaItemsResponse = mResults.take();
            } catch (InterruptedException interruptedException) {
                Log.exception(interruptedException);
            }

            MetadataController controller = mControllerRef.get();
            if (controller != null)
                controller.mPendingSyncs.remove(this);

            // have no results
            if (mediaItemsResponse == null) {
                if (mError != null)
                    throw new Metadata.MetadataException(mError);
            }

            return mediaItemsResponse;
        }

        private MediaItemsResponse awaitItemsResult() throws Metadata.MetadataException {
            MediaResponse response = awaitResult();
            if (response == NULL_RESPONSE)
                throw new Metadata.MetadataException(mError);
            return (MediaItemsResponse) response;
        }

        protected void onError(Metadata.Error error) {
            if (!mPending)
                return;

            mPending = false;
            mError = error;
            mResults.add(NULL_RESPONSE);
        }

        protected void onResponseReceived(MediaResponse mediaResponse) {
            mPending = false;
            mError = null;
            mResults.add(mediaResponse);
        }

        public MediaResponse getMediaResponseByMediaUris(final List<String> ids,
                                                         final MediaItemRequestAttrs requestAttrs) throws Metadata.MetadataException {

            final MediaResponseSync self = this;

            post(new Runnable() {
                @Override
                public void run() {
                    // As in MediaItemListSync, prepareRequest is skipped here. Only the URIs,
                    // flight identifier attributes and paging are set.
                    RequestMediaMetadataList rq = new RequestMediaMetadataList(mControllerRef.get(), mListener);
                    rq.getFilter().setMediaUris(ids);
                    rq.getFilter().setFlightIdentifierAttris(mControllerRef.get().mFlightIdentifierAttrs);

                    //Set request attributes
                    if ((requestAttrs != null) && (requestAttrs.getPagingOption() != null))
                        rq.getFilter().setPagingOption(requestAttrs.getPagingOption());

                    // Set Pending request
                    self.mPending = true;
                    MetadataController controller = mControllerRef.get();
                    if (controller != null)
                        controller.mPendingSyncs.add(self);
                    // Execute the request
                    rq.executeAsync();
                }
            });

            return awaitResult();
        }

        public MediaResponse getChildMediaByAggregateMediaUri(final String mediaUri, final Set<String> fields, final MediaItemRequestAttrs requestAttrs)
                throws Metadata.MetadataException {
            final MediaResponseSync self = this;
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "MediaAggregateSync");
                    MetadataController controller = mControllerRef.get();
                    if (controller == null)
                        return;

                    RequestMediaAggregate rq = controller.getChildMediaByAggregateMediaUri(mediaUri, fields, mListener);

                    //Set request attributes
                    if ((requestAttrs != null) && (requestAttrs.getPagingOption() != null))
                        rq.getFilter().setPagingOption(requestAttrs.getPagingOption());

                    // Set Pending request
                    self.mPending = true;
                    controller.mPendingSyncs.add(self);

                    // Execute the request
                    rq.executeAsync();
                }
            });
            return awaitResult();
        }

        public MediaResponse getCategoryMediaByCategoryId(final String categoryId, final String seatClass, final Set<String> fields, final CategoryMediaRequestAttrs requestAttrs)
                throws Metadata.MetadataException {
            final MediaResponseSync self = this;
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Forming RequestCategory for getCategoryMediaByCategoryId().");
                    MetadataController controller = mControllerRef.get();
                    if (controller == null)
                        return;

                    RequestCategoryMedia rq = controller.createCategoryMediaRequest(categoryId, seatClass, fields, null, mListener);

                    //Set request attributes
                    if ((requestAttrs != null) && (requestAttrs.getPagingOption() != null)) {
                        rq.getFilter().setPagingOption(requestAttrs.getPagingOption());
                    }
                    // Set Pending request
                    self.mPending = true;
                    controller.mPendingSyncs.add(self);

                    // Execute the request
                    rq.executeAsync();
                }
            });
            return awaitResult();
        }

        public MediaItemsResponse advancedMediaSearchByText(final AdvancedTextSearchAttrs advancedTextSearchAttrs, Set<String> fields) throws Metadata.MetadataException {
            final MediaResponseSync self = this;
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "advancedMediaSearchByText");
                    MetadataController controller = mControllerRef.get();
                    if (controller == null)
                        return;

                    RequestMediaSearchByText rq = controller.advancedMediaSearchByText(advancedTextSearchAttrs, fields, mListener);
                    // Set Pending request
                    self.mPending = true;
                    rq.setFrequentFlierTier(controller.mFrequentFlierTier);
                    controller.mPendingSyncs.add(self);

                    // Execute the request
                    rq.executeAsync();
                }
            });

            return awaitItemsResult();
        }

        public MediaItemsResponse advancedMediaSearchByField(final SearchFieldAttrs searchFieldAttrs, Set<String> fields) throws Metadata.MetadataException {
            final MediaResponseSync self = this;
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "searchMediaByField");
                    MetadataController controller = mControllerRef.get();
                    if (controller == null)
                        return;

                    RequestMediaSearchByField rq = controller.searchMediaByField(searchFieldAttrs, fields, mListener);
                    rq.setFrequentFlierTier(controller.mFrequentFlierTier);

                    // Set Pending request
                    self.mPending = true;
                    controller.mPendingSyncs.add(self);

                    // Execute the request
                    rq.executeAsync();
                }
            });

            return awaitItemsResult();
        }
    }

    /**
     * Internal metadata media item listener which sends request
     * and waits for the result
     */
    static final class MediaItemSync extends MetadataSync {

        /**
         * Null address for error handling
         */
        private static MediaItem NULL_ITEM = new MediaItem(new JSONObject(), "");

        /**
         * Queue with a size of 1 to block the thread
         * to await result.
         * Result is null or media item.
         */
        private BlockingQueue<MediaItem> mResults = new ArrayBlockingQueue<MediaItem>(1);


        /**
         * The listener
         */
        protected Metadata.OnMediaItemReceivedListener mListener;

        /**
         * Constructor.
         *
         * @param controller
         */
        public MediaItemSync(MetadataController controller, Handler handler) {
            super(controller, handler);

            mListener = new Metadata.OnMediaItemReceivedListener() {

                @Override
                public void onMediaItemReceived(MediaItem mediaItem, Request request) {
                    Log.d(TAG, "MediaMetadataSync, onMediaAggregateReceived.");
                    onResponseReceived(mediaItem);
                }

                @Override
                public void onMetadataError(Metadata.Error error) {
                    Log.d(TAG, "MediaMetadataSync, onMetadataError");
                    onError(error);
                }
            };
        }

        @Override
        public void onServiceDisconnected() {
            Metadata.Error error = Metadata.Error.ERROR_INTERNAL_ERROR;
            // interrupt waiting until service is connected
            if (mPending) {
                mPending = false;
                mError = error;
                // The sentinel is later recognised by identity in awaitResult, so it must be this
                // exact instance.
                mResults.add(NULL_ITEM);
            }
        }

        private MediaItem awaitResult() throws Metadata.MetadataException {
            MediaItem mediaItem = null;
            try {
                mediaItem = mResults.take();
                // NULL_ITEM is compared by identity and mapped to null. Unlike the list syncs, an
                // error or disconnect here surfaces as a MetadataException carrying the recorded
                // error.
                if (mediaItem == NULL_ITEM)
                    mediaItem = null;
            } catch (InterruptedException interruptedException) {
                Log.exception(interruptedException);
            }

            MetadataController controller = mControllerRef.get();
            if (controller != null)
                controller.mPendingSyncs.remove(this);

            // have no results
            if (mediaItem == null) {
                if (mError != null)
                    throw new Metadata.MetadataException(mError);
            }

            return mediaItem;
        }

        protected void onError(Metadata.Error error) {
            if (!mPending)
                return;

            mPending = false;
            mError = error;
            mResults.add(NULL_ITEM);
        }

        protected void onResponseReceived(MediaItem mediaItem) {
            mPending = false;
            mError = null;
            mResults.add(mediaItem);
        }

        public MediaItem getMediaMetadataByMediaUri(final String mediaUri, final Set<String> fields)
                throws Metadata.MetadataException {
            final MediaItemSync self = this;
            post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "MediaMetadataSync");
                    MetadataController controller = mControllerRef.get();
                    if (controller == null)
                        return;

                    Request rq = controller.getMediaMetadataByMediaUri(mediaUri, fields, mListener);

                    // Set Pending request
                    self.mPending = true;
                    controller.mPendingSyncs.add(self);

                    // Execute the request
                    rq.executeAsync();
                }
            });
            return awaitResult();
        }
    }

    /**
     * Syncs currently blocked in awaitResult. It is null until the request thread's looper is
     * ready. A Vector is used because callers, the request thread and the main thread all touch
     * it.
     */
    private Vector<MetadataSync> mPendingSyncs;
    /**
     * Passed with every register and send call. When true, the public calls refuse to run until
     * flight identifier attributes have been set.
     */
    boolean requiresFlightIdentifier = false;
    /**
     * Instances of metadata requests to be processed AFTER initialization
     * of data error service is done.
     */
    private List<Request<?, ?>> mPendingRequests = new ArrayList<>();

    /**
     * Latch to block Sync Request call when the HandlerThread is not ready.
     */
    private CountDownLatch mReadyLatch = new CountDownLatch(1);
    /**
     * Flight identifier attributes assigned to every request
     */
    private FlightIdentifierAttrs mFlightIdentifierAttrs;
    /**
     * Context object
     */
    private Context mAppContext;

    /**
     * The connection of metadata service to send requests to, pass results from
     * and retrieve errors from.
     */
    private DataServiceConnection mConnection;

    /**
     * Listener to be notified when HandlerThread has been started
     */
    private LooperPreparedListener mLooperListener = new LooperPreparedListener() {

        @Override
        public void onLooperPrepared() {
            // Runs on the request thread. mPendingSyncs is created before the latch opens, so
            // every sync call, which waits on that latch, finds it non-null. Dropping the listener
            // reference afterwards lets this one-shot object be collected.
            mPendingSyncs = new Vector<>();
            mReadyLatch.countDown();
            mLooperListener = null;
        }
    };

    /**
     * The thread to collect metadata requests from client for further passing them
     * to metadata service.
     * This thread contains methods to send pending metadata requests,
     * notify requests about result of executed metadata
     * requests and about occurred errors.
     */
    private RequestThread mRequestThread;

    /**
     * ISO3 Code for a language, e.g. eng stands for English
     */
    private String mLanguageCode;

    /**
     * seat class like first/bussiness/second
     */
    private String mSeatClass;

    /**
     * frequent flier tier
     */
    private String mFrequentFlierTier;

    /**
     * Constructor.
     */
    public MetadataController(Context context, boolean _requiresFlightIdentifier) {
        // With a null context nothing is initialised and the thread is never started. sendRequest
        // then logs and returns.
        if (context == null) {
            Log.e(TAG, "Context is null. Please provide valid context");
            return;
        }
        // The application context is kept rather than the caller's, so the controller does not
        // hold an Activity.
        mAppContext = context.getApplicationContext();
        requiresFlightIdentifier = _requiresFlightIdentifier;
        mFlightIdentifierAttrs = null;
        // Init data service connection
        mConnection = new DataServiceConnection();

        // The thread is started before binding. Sends queued earlier simply wait in
        // mPendingMessages until its handler exists.
        mRequestThread = new RequestThread(mConnection, mLooperListener);
        mRequestThread.start();

        /** Set default language */
        if (mLanguageCode == null) {
            //Set Default Language, mapped to the bibliographic ISO3 code
            mLanguageCode = Locale.getDefault().getISO3Language();
            // Locale reports ISO 639-2 terminology codes. The bibliographic form is used where the
            // two differ, e.g. "deu" becomes "ger" and "fra" becomes "fre". Codes with a single
            // form, such as "eng", pass through unchanged.
            switch (mLanguageCode) {
                case "fra":
                    mLanguageCode = "fre";
                    break;
                case "zho":
                    mLanguageCode = "chi";
                    break;
                case "deu":
                    mLanguageCode = "ger";
                    break;
                case "sqi":
                    mLanguageCode = "alb";
                    break;
                case "hye":
                    mLanguageCode = "arm";
                    break;
                case "eus":
                    mLanguageCode = "baq";
                    break;
                case "bod":
                    mLanguageCode = "tib";
                    break;
                case "mya":
                    mLanguageCode = "bur";
                    break;
                case "ces":
                    mLanguageCode = "cze";
                    break;
                case "cym":
                    mLanguageCode = "wel";
                    break;
                case "nld":
                    mLanguageCode = "dut";
                    break;
                case "ell":
                    mLanguageCode = "gre";
                    break;
                case "fas":
                    mLanguageCode = "per";
                    break;
                case "kat":
                    mLanguageCode = "geo";
                    break;
                case "isl":
                    mLanguageCode = "ice";
                    break;
                case "mkd":
                    mLanguageCode = "mac";
                    break;
                case "mri":
                    mLanguageCode = "mao";
                    break;
                case "msa":
                    mLanguageCode = "may";
                    break;
                case "ron":
                    mLanguageCode = "rum";
                    break;
                case "slk":
                    mLanguageCode = "slo";
                    break;
            }
            Log.d(TAG, "mLanguageCode = " + mLanguageCode);
        }
        // This default is used by prepareRequest when neither the caller nor setSeatClass supplies
        // a non-empty value.
        mSeatClass = "all";

        // bind to the IFE data service
        ServiceUtil serviceUtil = new ServiceUtil(mAppContext);
        // Binding comes last, so connection callbacks find the connection, the thread and the
        // defaults already set.
        serviceUtil.bindToIfeDataService("metadata", mConnection);
    }

    public boolean setFlightIdentifierAttributes(FlightIdentifierAttrs frAttrs) {
        // Validate frAttrs and assign to mFlightIdentifierAttrs
        if (frAttrs != null) {
            // The attributes are kept even when isAvailable() is false; the return value only
            // reports availability. A null argument leaves the previous value in place.
            mFlightIdentifierAttrs = frAttrs;
            if (mFlightIdentifierAttrs.isAvailable())
                return true;
        }

        return false;
    }

    /**
     * Prepares the request object.
     */
    boolean prepareRequest(Request request, String seatClass, Set<String> fields) {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return false;

        //Assign FlightIdentifier.
        request.setFlightIdentifierAttris(mFlightIdentifierAttrs);

        //Assign LanguageCode.
        if ((mLanguageCode != null) && (!mLanguageCode.isEmpty()))
            request.setLanguage(mLanguageCode);

        //Assign SeatClass.
        if ((seatClass != null) && (!seatClass.isEmpty())) {
            // Seat class precedence is the argument, then mSeatClass, then "all". For example, an
            // argument of "" with mSeatClass null gives "all".
            request.setSeatClass(seatClass);
        } else if ((mSeatClass != null) && (!mSeatClass.isEmpty())){
            request.setSeatClass(mSeatClass);
        } else {
            request.setSeatClass("all");
        }

        //Assign Frequent Tier.
        if ((mFrequentFlierTier != null) && (!mFrequentFlierTier.isEmpty())) {
            request.setFrequentFlierTier(mFrequentFlierTier);
        }

        //Assign requested fields.
        if ((fields != null) && (!fields.isEmpty())) {
            request.setRequestedFields(fields);
        }

        // Returns false only when a flight identifier is required and none has been set. In that
        // case the request has not been modified.
        return true;
    }

    /**
     * This is sync API method to get all Categories
     *
     * @param seatClass
     * @return
     */
    public List<Category> getCategories(String seatClass) throws Metadata.MetadataException {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // Block the client until the HandlerThread has been created
        try {
            // Blocks until the request thread's handler exists; before that getHandler() is null
            // and post() would fail. An interrupt is only logged, and the call goes ahead.
            mReadyLatch.await();
        } catch (InterruptedException interruptedException) {
            Log.exception(interruptedException);
        }

        // The handler is read after the latch, so it is non-null unless release() has already run.
        return new CategoryListSync(MetadataController.this, mRequestThread.getHandler()).getCategories(seatClass);
    }

    /**
     * This is async API method to get all categories as a flat list.
     *
     * @param seatClass
     * @param listener
     * @return RequestCategory
     */
    public RequestCategory createFlatCategoryRequest(final String seatClass, final CategoryRequestAttrs requestAttrs, final Metadata.OnCategoryListReceivedListener listener) {
        //Instantiate Optimized Request
        RequestCategory rq = new RequestCategory(this, listener);

        //Set request attributes
        if ((requestAttrs != null) && (requestAttrs.getPagingOption() != null)) {
            // Paging is set before prepareRequest runs. If preparation fails, the request is
            // discarded and null is returned.
            rq.getFilter().setPagingOption(requestAttrs.getPagingOption());
        }

        //Set parameters of the request
        if (prepareRequest(rq, seatClass, null) == false)
            return null;

        //Set TypeOfMetadata type such as "flat, tree"
        rq.getFilter().setFormat("flat");
        return rq;
    }

    /**
     * This is sync API method to get all categories.
     *
     * @param seatClass
     * @param requestAttrs with additional featur
     * @return
     */
    public AdvancedCategoryResponse getCategories(String seatClass, CategoryRequestAttrs requestAttrs) throws Metadata.MetadataException {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // Block the client until the HandlerThread has been created
        try {
            // Same readiness wait as the other sync calls.
            mReadyLatch.await();
        } catch (InterruptedException interruptedException) {
            Log.exception(interruptedException);
        }

        return new AdvancedCategorySync(MetadataController.this, mRequestThread.getHandler()).getCategories(seatClass, requestAttrs);
    }

    /**
     * This is async API method to get categories by root category.
     *
     * @param seatClass
     * @param listener
     * @return RequestCategory
     */
    public RequestCategory getCategoriesWithRootCategory(String seatClass, String rootCategory, Metadata.OnCategoryListReceivedListener listener) {
        RequestCategory rq = new RequestCategory(this, listener);
        //Set parameters of the request
        if (prepareRequest(rq, seatClass, null) == false)
            return null;


        // Categories under a root are requested as a "tree". createFlatCategoryRequest and the
        // sync getCategories paths ask for "flat".
        if ((rootCategory != null) && (!rootCategory.isEmpty())) {
            rq.getFilter().setRootCategory(rootCategory);
        }

        //Set TypeOfMetadata type = tree
        rq.getFilter().setFormat("tree");

        return rq;
    }

    /**
     * This is sync API method to get categories by root category.
     *
     * @param seatClass
     * @param rootCategory
     * @return List of Category
     */
    public List<Category> getCategoriesWithRootCategory(String seatClass, String rootCategory) throws Metadata.MetadataException {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // Block the client until the HandlerThread has been created
        try {
            mReadyLatch.await();
        } catch (InterruptedException interruptedException) {
            Log.exception(interruptedException);
        }

        return new CategoryListSync(MetadataController.this, mRequestThread.getHandler()).getCategoriesWithRootCategory(seatClass, rootCategory);
    }

    /**
     * This is sync API method to get categories by root category.
     *
     * @param seatClass
     * @param requestAttrs with additional featur
     * @return
     */
    public AdvancedCategoryResponse getCategoriesWithRootCategory(String seatClass, String rootCategory, CategoryRequestAttrs requestAttrs) throws Metadata.MetadataException {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // Block the client until the HandlerThread has been created
        try {
            mReadyLatch.await();
        } catch (InterruptedException interruptedException) {
            Log.exception(interruptedException);
        }

        return new AdvancedCategorySync(MetadataController.this, mRequestThread.getHandler()).getCategoriesWithRootCategory(seatClass, rootCategory, requestAttrs);
    }

    /**
     * This is sync API method to get category media items with category id.
     *
     * @param categoryId
     * @param seatClass
     * @param fields
     * @return
     */
    public List<MediaItem> getCategoryMediaByCategoryId(String categoryId, String seatClass, Set<String> fields) throws Metadata.MetadataException {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // Block the client until the HandlerThread has been created
        try {
            mReadyLatch.await();
        } catch (InterruptedException interruptedException) {
            Log.exception(interruptedException);
        }

        return new MediaItemListSync(MetadataController.this, mRequestThread.getHandler()).getCategoryMediaByCategoryId(categoryId, seatClass, fields);
    }

    /**
     * This is async API method to get category media items with category id.
     *
     * @param categoryId
     * @param seatClass
     * @param fields
     * @param listener
     * @return RequestCategoryMedia
     */
    public RequestCategoryMedia createCategoryMediaRequest(final String categoryId, final String seatClass, final Set<String> fields, final CategoryMediaRequestAttrs requestAttrs, final Metadata.OnMediaItemListReceivedListener listener) {
        RequestCategoryMedia rq = new RequestCategoryMedia(this, listener);

        //Set parameters of the request
        if (prepareRequest(rq, seatClass, fields) == false)
            return null;

        //Set requested Category ID
        if ((categoryId != null) && (!categoryId.isEmpty())) {
            // Paging is applied only together with a non-empty category id.
            rq.setCategoryId(categoryId);

            //Set Request Attribute
            if ((requestAttrs != null) && (requestAttrs.getPagingOption() != null)) {
                rq.getFilter().setPagingOption(requestAttrs.getPagingOption());
            }
        }
        return rq;
    }

    /**
     * This is sync API method to get category media items with category id.
     *
     * @param categoryId
     * @param seatClass
     * @param fields
     * @param requestAttrs
     * @return
     */
    public MediaResponse getCategoryMediaByCategoryId(String categoryId, String seatClass, Set<String> fields,
                                                      CategoryMediaRequestAttrs requestAttrs) throws Metadata.MetadataException {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // Block the client until the HandlerThread has been created
        try {
            mReadyLatch.await();
        } catch (InterruptedException interruptedException) {
            Log.exception(interruptedException);
        }

        return new MediaResponseSync(MetadataController.this, mRequestThread.getHandler()).getCategoryMediaByCategoryId(categoryId, seatClass, fields, requestAttrs);
    }

    /**
     * This is async API method to get grouped category media items with category ids.
     *
     * @param categoryIds
     * @param seatClass
     * @param fields
     * @param requestAttrs
     * @param listener
     * @return
     */
    public RequestGroupCategoryMedia getCategoryMediaByCategoryIds(List<String> categoryIds, String seatClass, Set<String> fields, CategoryMediaRequestAttrs requestAttrs, Metadata.OnCategoryMediaItemListReceivedListener listener) {
        //Instantiate Optimized Request
        RequestGroupCategoryMedia rq = new RequestGroupCategoryMedia(this, listener);

        //Set parameters of the request
        if (prepareRequest(rq, seatClass, fields) == false)
            return null;

        //Set requested Category IDs
        if (categoryIds != null && !categoryIds.isEmpty())
            rq.setCategoryIds(categoryIds);

        //Set request attributes
        if (requestAttrs != null) {
            rq.getFilter().setPagingOption(requestAttrs.getPagingOption());
        }
        return rq;
    }

    /**
     * This is sync API method to get grouped category media items with category ids.
     *
     * @param categoryIds
     * @param seatClass
     * @param fields
     * @param requestAttrs
     * @return
     */
    public AdvancedCategoryMediaResponse getCategoryMediaByCategoryIds(List<String> categoryIds, String seatClass, Set<String> fields,
                                                                        CategoryMediaRequestAttrs requestAttrs) throws Metadata.MetadataException {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // Block the client until the HandlerThread has been created
        try {
            mReadyLatch.await();
        } catch (InterruptedException interruptedException) {
            Log.exception(interruptedException);
        }

        return new AdvancedCategoryMediaSync(MetadataController.this, mRequestThread.getHandler()).getCategoryMediaByCategoryIds(categoryIds, seatClass, fields, requestAttrs);
    }

    /**
     * This is async API method to get child media items of an aggregate media uri.
     *
     * @param mediaUri
     * @param fields
     * @param listener
     * @return
     */
    public RequestMediaAggregate getChildMediaByAggregateMediaUri(String mediaUri, Set<String> fields, Metadata.OnMediaItemListReceivedListener listener) {
        //Instantiate Optimized Request
        RequestMediaAggregate rq = new RequestMediaAggregate(this, listener);

        //Set parameters of the request
        if (prepareRequest(rq, null, fields) == false)
            return null;

        // Set parameter of Media Aggregate
        if (mediaUri != null && !mediaUri.isEmpty())
            rq.setMediaUri(mediaUri);

        return rq;
    }

    /**
     * This is sync API method to get grouped media items with media uri.
     *
     * @param mediaUri
     * @param fields
     * @return
     */
    public List<MediaItem> getChildMediaByAggregateMediaUri(String mediaUri, Set<String> fields) throws Metadata.MetadataException {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // Block the client until the HandlerThread has been created
        try {
            mReadyLatch.await();
        } catch (InterruptedException interruptedException) {
            Log.exception(interruptedException);
        }

        return new MediaItemListSync(MetadataController.this, mRequestThread.getHandler()).getChildMediaByAggregateMediaUri(mediaUri, fields);
    }

    /**
     * This is async API method to get child media items of an aggregate media uri.
     *
     * @param mediaUri
     * @param fields
     * @param listener
     * @return
     */
    public RequestMediaAggregate getChildMediaByAggregateMediaUri(String mediaUri, Set<String> fields, MediaItemRequestAttrs requestAttrs, Metadata.OnMediaItemListReceivedListener listener) {
        //Instantiate Optimized Request
        RequestMediaAggregate rq = new RequestMediaAggregate(this, listener);

        //Set parameters of the request
        if (prepareRequest(rq, null, fields) == false)
            return null;

        // Set parameter of Media Aggregate
        if (mediaUri != null && !mediaUri.isEmpty())
            rq.setMediaUri(mediaUri);

        // Unlike the three-argument overload, this passes whatever getPagingOption() returns,
        // including null.
        if (requestAttrs != null)
            rq.getFilter().setPagingOption(requestAttrs.getPagingOption());

        return rq;
    }

    /**
     * This is sync API method to get grouped media items with media uri.
     *
     * @param mediaUri
     * @param fields
     * @param requestAttrs
     * @return
     */
    public MediaResponse getChildMediaByAggregateMediaUri(String mediaUri, Set<String> fields, MediaItemRequestAttrs requestAttrs) throws Metadata.MetadataException {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // Block the client until the HandlerThread has been created
        try {
            mReadyLatch.await();
        } catch (InterruptedException interruptedException) {
            Log.exception(interruptedException);
        }

        return new MediaResponseSync(MetadataController.this, mRequestThread.getHandler()).getChildMediaByAggregateMediaUri(mediaUri, fields, requestAttrs);
    }

    /**
     * This is async API method to get media metadata with media id.
     *
     * @param mediaUri
     * @param fields
     * @param listener
     * @return
     */
    public RequestMediaMetadata getMediaMetadataByMediaUri(String mediaUri, Set<String> fields, Metadata.OnMediaItemReceivedListener listener) {
        //Instantiate Optimized Request
        RequestMediaMetadata rq = new RequestMediaMetadata(this, listener);

        //Set parameters of the request
        if (prepareRequest(rq, null, fields) == false)
            return null;

        // Set parameter of Media Aggregate
        rq.getFilter().setMediaUri(mediaUri);

        return rq;
    }

    /**
     * This is sync API method to get media metadata with media id.
     *
     * @param mediaUri
     * @param fields
     * @return
     */
    public MediaItem getMediaMetadataByMediaUri(String mediaUri, Set<String> fields) throws Metadata.MetadataException {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // Block the client until the HandlerThread has been created
        try {
            mReadyLatch.await();
        } catch (InterruptedException interruptedException) {
            Log.exception(interruptedException);
        }

        return new MediaItemSync(MetadataController.this, mRequestThread.getHandler()).getMediaMetadataByMediaUri(mediaUri, fields);
    }

    /**
     * This is async API method to get list of media metadata with media ids.
     *
     * @param mediaUris
     * @param fields
     * @param listener
     * @return
     */
    public RequestMediaMetadataList getMediaMetadataByMediaUris(List<String> mediaUris, Set<String> fields, Metadata.OnMediaItemListReceivedListener listener) {
        //Instantiate Optimized Request
        RequestMediaMetadataList rq = new RequestMediaMetadataList(this, listener);

        //Set parameters of the request
        if (prepareRequest(rq, null, fields) == false)
            return null;

        // Set parameter of Media Aggregate
        rq.getFilter().setMediaUris(mediaUris);

        return rq;
    }


    /**
     * This is sync API method to get list of media metadata with media ids.
     *
     * @param mediaUris
     * @return
     */
    public List<MediaItem> getMediaMetadataByMediaUris(List<String> mediaUris) throws Metadata.MetadataException {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // Block the client until the HandlerThread has been created
        try {
            mReadyLatch.await();
        } catch (InterruptedException interruptedException) {
            Log.exception(interruptedException);
        }

        return new MediaItemListSync(MetadataController.this, mRequestThread.getHandler()).getMediaMetadataByMediaUris(mediaUris);
    }

    /**
     * This is async API method to get list of media metadata with media request items.
     * An item without media uri drops all collected media uris.
     *
     * @param mediaRequestItems
     * @param requestAttrs
     * @param listener
     * @return
     */
    public RequestMediaMetadataList getMediaMetadataByMediaRequestItems(List<MediaRequestItem> mediaRequestItems, MediaItemRequestAttrs requestAttrs, Metadata.OnMediaItemListReceivedListener listener) {
        //Instantiate Optimized Request
        RequestMediaMetadataList rq = new RequestMediaMetadataList(this, listener);
        // mediaUris and parentMediaUris are index-aligned, with "" standing in for a missing
        // parent. For example, items (a, parent p) and (b, no parent) give [a, b] and [p, ""].
        List<String> mediaUris = new ArrayList<>();
        List<String> parentMediaUris = new ArrayList<>();

        //Set parameters of the request
        if (prepareRequest(rq, null, requestAttrs != null ? requestAttrs.getSelectedFields() : null) == false) {
            // Unlike the other builders, this reports the failure to the listener at once and
            // still returns the request.
            listener.onMetadataError(Metadata.Error.ERROR_BAD_REQUEST);
            return rq;
        }

        if (mediaRequestItems != null && !mediaRequestItems.isEmpty()) {
            for (MediaRequestItem item : mediaRequestItems) {
                if (item.getMediaUri() != null && !item.getMediaUri().isEmpty()) {
                    mediaUris.add(item.getMediaUri());
                    parentMediaUris.add(item.getParentMediaUri() != null ? item.getParentMediaUri() : "");
                    continue;
                }
                // Any item without a media uri empties both uri lists and ends the loop, as the
                // method comment states.
                mediaUris.clear();
                parentMediaUris.clear();
                break;
            }
        }

        rq.getFilter().setMediaUris(mediaUris);
        rq.getFilter().setParentMediaUris(parentMediaUris);

        if (requestAttrs != null)
            rq.getFilter().setPagingOption(requestAttrs.getPagingOption());

        return rq;
    }

    /**
     * This is sync API method to get media response with media ids.
     *
     * @param mediaUris
     * @param requestAttrs
     * @return
     */
    public MediaResponse getMediaResponseByMediaUris(List<String> mediaUris, MediaItemRequestAttrs requestAttrs) throws Metadata.MetadataException {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // Input is checked before waiting for the thread. A null or empty list, or any empty uri,
        // fails at once with ERROR_BAD_REQUEST.
        if (mediaUris == null || mediaUris.isEmpty())
            throw new Metadata.MetadataException(Metadata.Error.ERROR_BAD_REQUEST);

        for (String mediaUri : mediaUris) {
            if (mediaUri.isEmpty())
                throw new Metadata.MetadataException(Metadata.Error.ERROR_BAD_REQUEST);
        }

        // Block the client until the HandlerThread has been created
        try {
            mReadyLatch.await();
        } catch (InterruptedException interruptedException) {
            Log.exception(interruptedException);
        }

        return new MediaResponseSync(MetadataController.this, mRequestThread.getHandler()).getMediaResponseByMediaUris(mediaUris, requestAttrs);
    }

    /**
     * This is async API method to search media by text.
     *
     * @param searchText
     * @param seatClass
     * @param mediaType
     * @param lang
     * @param match
     * @param fields
     * @param listener
     * @return
     */
    public RequestMediaSearchByText searchMediaByText(String searchText, String seatClass, MediaType mediaType, String lang, boolean match, Set<String> fields, Metadata.OnMediaItemListReceivedListener listener) {
        RequestMediaSearchByText rq = new RequestMediaSearchByText(this, listener);

        //Set parameters of the request
        if (prepareRequest(rq, seatClass, fields) == false)
            return null;

        rq.setSearchTest(searchText);
        rq.setMediaType(mediaType);
        rq.setMatch(match);
        if (lang != null && !lang.isEmpty())
            rq.setLang(lang);

        return rq;
    }

    /**
     * This is sync API method to search media by text.
     *
     * @param searchText
     * @param seatClass
     * @param mediaType
     * @param lang
     * @param match
     * @param fields
     * @return
     */
    public List<MediaItem> searchMediaByText(String searchText, String seatClass, MediaType mediaType, String lang, boolean match, Set<String> fields) throws Metadata.MetadataException {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // Block the client until the HandlerThread has been created
        try {
            mReadyLatch.await();
        } catch (InterruptedException interruptedException) {
            Log.exception(interruptedException);
        }

        return new MediaItemListSync(MetadataController.this, mRequestThread.getHandler()).searchMediaByText(searchText, seatClass, mediaType, lang, match, fields);
    }

    /**
     * This is async API method for advanced media search by text.
     *
     * @param advancedTextSearchAttrs
     * @param fields
     * @param listener
     * @return
     */
    public RequestMediaSearchByText advancedMediaSearchByText(AdvancedTextSearchAttrs advancedTextSearchAttrs, Set<String> fields, Metadata.OnAdvancedMediaItemListReceivedListener listener) {
        RequestMediaSearchByText rq = new RequestMediaSearchByText(this, listener);

        if (advancedTextSearchAttrs == null)
            return null;

        //Set parameters of the request
        if (prepareRequest(rq, advancedTextSearchAttrs.getSeatClass(), fields) == false)
            return null;

        rq.getFilter().setSearchText(advancedTextSearchAttrs.getSearchText());
        rq.getFilter().setMediaType(advancedTextSearchAttrs.getMediaType());
        rq.getFilter().setMatchType(advancedTextSearchAttrs.getMatch());
        rq.getFilter().setPagingOption(advancedTextSearchAttrs.getPagingOption());
        rq.getFilter().setSubtilteLanguage(advancedTextSearchAttrs.getSubtitleLanguage());
        rq.getFilter().setSoundtrackLanguage(advancedTextSearchAttrs.getSoundtrackLanguage());
        if (advancedTextSearchAttrs.getLang() != null && !advancedTextSearchAttrs.getLang().isEmpty())
            rq.getFilter().setLang(advancedTextSearchAttrs.getLang());

        return rq;
    }

    /**
     * This is sync API method for advanced media search by text.
     *
     * @param advancedTextSearchAttrs
     * @param fields
     * @return
     */
    public MediaItemsResponse advancedMediaSearchByText(AdvancedTextSearchAttrs advancedTextSearchAttrs, Set<String> fields) throws Metadata.MetadataException {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // Block the client until the HandlerThread has been created
        try {
            mReadyLatch.await();
        } catch (InterruptedException interruptedException) {
            Log.exception(interruptedException);
        }

        MediaResponseSync sync = new MediaResponseSync(MetadataController.this, mRequestThread.getHandler());
        // A null attrs returns null without posting anything to the request thread.
        if (advancedTextSearchAttrs != null)
            return sync.advancedMediaSearchByText(advancedTextSearchAttrs, fields);

        return null;
    }

    /**
     * This is async API method to search media by field.
     *
     * @param searchFieldAttrs
     * @param fields
     * @param listener
     * @return
     */
    public RequestMediaSearchByField searchMediaByField(SearchFieldAttrs searchFieldAttrs, Set<String> fields, Metadata.OnMediaItemListReceivedListener listener) {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // The flight identifier check is made here before the request is built, and prepareRequest
        // repeats it.
        if (searchFieldAttrs == null)
            return null;

        RequestMediaSearchByField rq = new RequestMediaSearchByField(this, listener);

        //Set parameters of the request
        if (prepareRequest(rq, null, fields) == false)
            return null;

        rq.getFilter().setCast(searchFieldAttrs.getCast());
        rq.getFilter().setDirector(searchFieldAttrs.getDirector());
        rq.getFilter().setActor(searchFieldAttrs.getActor());
        rq.getFilter().setGenre(searchFieldAttrs.getGenre());
        rq.getFilter().setMediaType(searchFieldAttrs.getMediaType());
        rq.getFilter().setContentType(searchFieldAttrs.getContentType());
        rq.getFilter().setRating(searchFieldAttrs.getRating());
        rq.getFilter().setTitle(searchFieldAttrs.getTitle());
        rq.getFilter().setYear(searchFieldAttrs.getYear());
        rq.getFilter().setMatch(searchFieldAttrs.getMatch());

        if (searchFieldAttrs.getPagingOption() != null)
            rq.getFilter().setPagingOption(searchFieldAttrs.getPagingOption());

        if (searchFieldAttrs.getSubtitleLanguage() != null && !searchFieldAttrs.getSubtitleLanguage().isEmpty())
            rq.getFilter().setSubtilteLanguage(searchFieldAttrs.getSubtitleLanguage());

        if (searchFieldAttrs.getSoundtrackLanguage() != null && !searchFieldAttrs.getSoundtrackLanguage().isEmpty())
            rq.getFilter().setSoundtrackLanguage(searchFieldAttrs.getSoundtrackLanguage());

        return rq;
    }

    /**
     * This is sync API method to search media by field.
     *
     * @param searchFieldAttrs
     * @param fields
     * @return
     */
    public List<MediaItem> searchMediaByField(SearchFieldAttrs searchFieldAttrs, Set<String> fields) throws Metadata.MetadataException {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // Block the client until the HandlerThread has been created
        try {
            mReadyLatch.await();
        } catch (InterruptedException interruptedException) {
            Log.exception(interruptedException);
        }

        return new MediaItemListSync(MetadataController.this, mRequestThread.getHandler()).searchMediaByField(searchFieldAttrs, fields);
    }

    /**
     * This is sync API method for advanced media search by field.
     *
     * @param searchFieldAttrs
     * @param fields
     * @return
     */
    public MediaItemsResponse advancedMediaSearchByField(SearchFieldAttrs searchFieldAttrs, Set<String> fields) throws Metadata.MetadataException {
        //check FlightIdentifierAttr before requests.
        if ((requiresFlightIdentifier) && (mFlightIdentifierAttrs == null))
            return null;

        // Block the client until the HandlerThread has been created
        try {
            mReadyLatch.await();
        } catch (InterruptedException interruptedException) {
            Log.exception(interruptedException);
        }

        return new MediaResponseSync(MetadataController.this, mRequestThread.getHandler()).advancedMediaSearchByField(searchFieldAttrs, fields);
    }

    /**
     * Free resources
     */
    final void release() {
        if (mRequestThread != null) {
            // The looper is stopped before its handler is cleared. Sync calls made after this get
            // a null handler from getHandler().
            mRequestThread.quit();
            mRequestThread.clearHandler();
            mRequestThread = null;
        }

        if (mConnection != null) {
            // The callback is unregistered while the binder is still bound, and mRequestsById is
            // cleared. The connection is unbound only after that.
            mConnection.unregister();
            mAppContext.unbindService(mConnection);
            mConnection = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // release() can run twice, for example explicitly and then from here, because it nulls
        // both fields after freeing them.
        super.finalize();
        Log.v(TAG, "finalize()");
        release();
    }

    /**
     * Send a request to metadata API to get data
     * Reuses the Data Api interface object
     *
     * @param request the Request
     */
    public void sendRequest(Request<?, ?> request) {
        // mRequestThread is null after release() or when the constructor was given a null context.
        if (mRequestThread == null) {
            Log.e(TAG, "Request Handler Thread is not created.");
            return;
        }

        // putting request in the queue to send when connected
        synchronized (mPendingRequests) {
            if (mConnection.isConnected())
                mRequestThread.sendRequestToHandler(request);
            else
                mPendingRequests.add(request);
        }
    }

    /**
     * Cancels currently executed metadata request via the data service
     */
    public void cancel(final Request<?, ?> request) {
        Log.v(TAG, "cancel()");
        // putting cancel in the queue
        if (mConnection.isConnected()) {
            // The cancel goes through the request thread, so it is ordered after any send already
            // queued for the same request. The whole cancel is dropped while disconnected.
            mRequestThread.sendCancelRequestToHandler(request);
        }
    }

    /**
     * Null or empty is ignored, so the locale-derived default stays.
     */
    public void setLanguageCode(String languageCode) {
        if (languageCode != null && !languageCode.isEmpty())
            mLanguageCode = languageCode;
    }

    /**
     * Null or empty makes prepareRequest fall back to "all".
     */
    public void setSeatClass(String seatClass) {
        mSeatClass = seatClass;
    }

    /**
     * Only a non-empty tier is applied by prepareRequest.
     */
    public void setFrequentFlierTier(String frequentFlierTier) {
        mFrequentFlierTier = frequentFlierTier;
    }

}
