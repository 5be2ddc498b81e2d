/*
 * Builds catalog requests and sends them to the IFE data service over a bound connection, then
 * delivers the answers through a private background thread. A request posted with sendRequest goes
 * to RequestThread as MSG_SEND_REQUEST, and its handler calls IfeDataConnection.sendRequest. That
 * call either sends the request and records it in activeRequests under the id the service returns,
 * or queues it until onServiceConnected re-posts the queue. Service callbacks take the request out
 * of activeRequests and post MSG_NOTIFY_SUCCESS or MSG_NOTIFY_ERROR, which the handler turns into
 * onResponse or onError. release stops the thread, unregisters and unbinds.
 */
package aero.panasonic.inflight.services.catalog;

import aero.panasonic.inflight.services.catalog.CatalogDataV1.CatalogType;
import aero.panasonic.inflight.services.ifedataservice.aidl.ICatalogCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CatalogDataController {
    // Debug constants
    private static final String TAG = CatalogDataController.class.getSimpleName();

    // Class members
    private IfeDataConnection connection;
    /**
     * Holds the application context, so the same context that bound the service is used to unbind
     * it, and no activity is kept alive by this controller.
     */
    private Context context;
    private int clientId;
    private RequestThread requestThread;
    private CatalogType catalogType;

    public CatalogDataController(Context context, CatalogType catalogType) {
        this.context = context.getApplicationContext();
        this.catalogType = catalogType;
        // The identity hash of this controller names it to the service in the register, send,
        // cancel and unregister calls.
        this.clientId = hashCode();
        this.connection = new IfeDataConnection();

        // bind to catalog service
        new ServiceUtil(this.context).bindToIfeDataService("catalog", connection);

        // initialize async thread
        requestThread = new RequestThread(connection);
        // Messages posted before the thread's looper is ready are kept in pendingMessages and
        // flushed in onLooperPrepared, so posting right after start() loses nothing.
        requestThread.start();
    }

    public final CatalogType getCatalogType() {
        return catalogType;
    }

    public final void sendRequest(RequestBase<?, ?> requestBase) {
        // The binder call is not made on the caller's thread; it is handed to the request thread,
        // which sends it or queues it.
        requestThread.postMessage(MessageType.MSG_SEND_REQUEST, requestBase, null);
    }

    public final void release() {
        // Order matters: the thread is stopped first so no more messages are handled, and
        // unregister runs while dataApi is still set, before unbinding. Both fields are set to
        // null afterwards, so a second call, for example from finalize, does nothing.
        if (requestThread != null) {
            requestThread.quit();
            requestThread = null;
        }

        if (connection != null) {
            connection.unregister();
            context.unbindService(connection);
            connection = null;
        }
    }

    protected void finalize() throws Throwable {
        super.finalize();
        // Releases the thread and service binding if the owner never called release before the
        // controller was collected.
        release();
    }

    public final RequestCatalog requestCatalogs(String destragram, String language, CatalogDataV1.CatalogResponseListener listener) {
        RequestCatalog requestCatalog = new RequestCatalog(catalogType, this, listener);
        FilterBase filterBase = requestCatalog.getFilter();
        // The cast relies on RequestCatalog's getFilter returning a FilterCatalog; any other
        // filter type throws ClassCastException here.
        FilterCatalog filterCatalog = (FilterCatalog) filterBase;
        // The first argument is the seat class, for example a CatalogDataV1.SeatClass value such
        // as "economy".
        filterCatalog.setSeatClass(destragram);
        filterCatalog.setLanguage(language);
        return requestCatalog;
    }

    public final RequestCategory requestCatalogCategories(String catalogId, String language, CatalogDataV1.CategoryResponseListener listener) {
        RequestCategory requestCategory = new RequestCategory(catalogType, this, listener);
        FilterBase filterBase = requestCategory.getFilter();
        FilterCategory filterCategory = (FilterCategory) filterBase;
        filterCategory.setCatalogId(catalogId);
        filterCategory.setLanguage(language);
        return requestCategory;
    }

    /**
     * Selects the items of one category; the overload below selects items by an explicit list of
     * ids instead.
     */
    public final RequestCategoryItem requestCategoryItems(String categoryId, String language, CatalogDataV1.CategoryItemResponseListener listener) {
        RequestCategoryItem requestCategoryItem = new RequestCategoryItem(catalogType, this, listener);
        FilterBase filterBase = requestCategoryItem.getFilter();
        FilterCategoryItem filterCategoryItem = (FilterCategoryItem) filterBase;
        filterCategoryItem.setCategoryId(categoryId);
        filterCategoryItem.setLanguage(language);
        return requestCategoryItem;
    }

    public final RequestCategoryItem requestCategoryItems(List<String> itemIds, String language, CatalogDataV1.CategoryItemResponseListener listener) {
        RequestCategoryItem requestCategoryItem = new RequestCategoryItem(catalogType, this, listener);
        FilterBase filterBase = requestCategoryItem.getFilter();
        FilterCategoryItem filterCategoryItem = (FilterCategoryItem) filterBase;
        filterCategoryItem.setItemIds(itemIds);
        filterCategoryItem.setLanguage(language);
        return requestCategoryItem;
    }

    public final RequestImage requestImage(String imageUrl, CatalogDataV1.ImageResponseListener listener) {
        RequestImage requestImage = new RequestImage(catalogType, this, listener);
        FilterBase filterBase = requestImage.getFilter();
        FilterImage filterImage = (FilterImage) filterBase;
        filterImage.setImageUrl(imageUrl);
        return requestImage;
    }

    public final void cancelRequest(RequestBase<?, ?> requestBase) {
        // Delegates to the connection, which cancels the request on the service and also drops it
        // from the pending queue.
        connection.cancelRequest(requestBase);
    }

    public final RequestCatalogSearch searchCatalog(SearchFieldAttrs params, CatalogDataV1.CatalogSearchResponseListener listener) {
        RequestCatalogSearch requestCatalogSearch = new RequestCatalogSearch(catalogType, this, listener);
        requestCatalogSearch.getFilter().setTitle(params.getTitle());
        requestCatalogSearch.getFilter().setText(params.getText());
        requestCatalogSearch.getFilter().setLowPrice(params.getLowPrice());
        requestCatalogSearch.getFilter().setHighPrice(params.getHighPrice());
        requestCatalogSearch.getFilter().setCurrency(params.getCurrency());
        // A null or empty language falls back to "eng"; for example a lang of "" results in a
        // search filter with lang "eng".
        if (params.getLang() != null && !params.getLang().isEmpty()) {
            requestCatalogSearch.getFilter().setLang(params.getLang());
        } else {
            requestCatalogSearch.getFilter().setLang("eng");
        }
        return requestCatalogSearch;
    }

    /**
     * The ordinal of each constant is carried in Message.what and turned back with values()[what]
     * in RequestHandler.
     */
    public enum MessageType {
        MSG_SEND_REQUEST,
        MSG_NOTIFY_SUCCESS,
        MSG_NOTIFY_ERROR
    }

    /**
     * Encapsulates the Catalog Data API and it's functionality<br/>
     * Queues all requests sent to the service until the service is connected
     */
    private class IfeDataConnection implements ServiceConnection {
        /**
         * A non-null proxy is the only sign of a live connection; it is set in onServiceConnected
         * and cleared in onServiceDisconnected.
         */
        private IDataApi dataApi = null;
        /**
         * Requests that arrived while disconnected; guarded by its own monitor, shared by
         * sendRequest, cancelRequest and onServiceConnected.
         */
        private List<RequestBase<?, ?>> queuedRequests;
        /**
         * Requests sent to the service, keyed by the id it returned, until a success or error
         * callback removes them.
         */
        private HashMap<String, RequestBase<?, ?>> activeRequests;

        public IfeDataConnection() {
            Log.v(TAG, "IfeDataConnection()");

            queuedRequests = new ArrayList<RequestBase<?, ?>>();
            activeRequests = new HashMap<String, RequestBase<?, ?>>();
        }

        /**
         * Callback for catalog responses
         */
        private ICatalogCallback catalogCallback = new ICatalogCallback.Stub() {
            // Runs on a binder thread. Removing the entry means a second answer for the same id,
            // or an unknown id, yields null and is dropped by RequestThread.
            @Override
            public void onCatalogRequestSuccess(final String requestId, Bundle results) throws RemoteException {
                RequestBase<?, ?> request;
                synchronized (activeRequests) {
                    request = activeRequests.remove(requestId);
                }
                requestThread.onCatalogRequestSuccess(request, results);
            }

            @Override
            public void onCatalogRequestError(final String requestId, final int errorId, final String errorMessage) throws RemoteException {
                Log.e(TAG, "onShoppingRequestError() requestId=" + requestId + ", errorId=" + errorId + ", errorMessage=" + errorMessage);
                RequestBase<?, ?> request;
                synchronized (activeRequests) {
                    request = activeRequests.remove(requestId);
                }
                // The service's error id is passed on to the request thread, which puts it in the
                // message bundle under KEY_ERROR_CODE.
                requestThread.onCatalogRequestFailure(request, errorId);
            }
        };

        // ===========================================================================
        // ServiceConnection Event Handlers
        // ===========================================================================

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "onServiceDisconnected(" + name + ")");
            dataApi = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(TAG, "onServiceConnected(" + name + ", " + service.toString() + ")");
            // After onServiceDisconnected the proxy is null, so a reconnect always gets a fresh
            // proxy for the new binder.
            if (dataApi == null) {
                dataApi = IDataApi.Stub.asInterface(service);
            }

            if (dataApi != null) {
                Log.v(TAG, "Service bound succeed!");

                // register to catalog events inside the service
                try {
                    Log.v(TAG, "Shopping service version = " + dataApi.getServiceVersion());
                    // The callback is registered before the queue is flushed, so answers to the
                    // flushed requests have somewhere to arrive. A failed registration is only
                    // logged and the queue is still flushed.
                    dataApi.registerCatalog(catalogCallback, clientId);
                } catch (RemoteException e) {
                    Log.exception(e);
                    Log.e(TAG, e.toString());
                }

                // send pending requests
                synchronized (queuedRequests) {
                // Queued requests are re-posted instead of sent here, so the binder calls run on
                // the request thread. Holding the queue lock keeps sendRequest from adding a
                // request after this flush; if the controller was released, the queue is just
                // cleared.
                if (requestThread != null) {
                    for (RequestBase<?, ?> requests : queuedRequests) {
                        Log.v(TAG, "send pending request");
                        requestThread.postMessage(MessageType.MSG_SEND_REQUEST, requests, null);
                    }
                }
                queuedRequests.clear();
                }
            }
        }

        /**
         * Called on the request thread from RequestHandler; a null request is ignored.
         */
        public final void sendRequest(final RequestBase<?, ?> request) {
            if (request == null) {
                return;
            }

            if (isConnected()) {
                try {
                    // The service-issued id is the key the callbacks use to find this request
                    // again. The answer can come back before the call returns, so the active
                    // requests stay locked until the request is entered under its id.
                    synchronized (activeRequests) {
                        String requestId = dataApi.sendCatalogRequest(request.toParcelable(), clientId);
                        request.setRequestId(requestId);
                        activeRequests.put(requestId, request);
                    }
                } catch (RemoteException e) {
                    Log.exception(e);
                    Log.e(TAG, e.toString());
                    // A failed send is reported to the request as a connection error and is not
                    // queued again.
                    request.onError(CatalogDataV1.Error.ERROR_CONNECTION_ERROR);
                }
            } else {
                synchronized (queuedRequests) {
                    // Checks again under the queue lock: if the service connected between the
                    // first check and the lock, the flush has already run and a queued request
                    // would never be sent. In that case the lock is released and the recursive
                    // call takes the connected branch.
                    if (!isConnected()) {
                        queuedRequests.add(request);
                        return;
                    }
                }
                sendRequest(request);
            }
        }

        public final void cancelRequest(final RequestBase<?, ?> request) {
            Log.v(TAG, "cancelShoppingRequest()");
            // Without a connection only the local queue is cleaned; the service is told only when
            // a proxy exists.
            if (dataApi != null) {
                try {
                    dataApi.cancelCatalogRequest(clientId, request.getRequestId());
                } catch (RemoteException e) {
                    Log.exception(e);
                    Log.e(TAG, "error canceling catalog request");
                }
            }

            synchronized (queuedRequests) {
                queuedRequests.remove(request);
            }
        }

        private boolean isConnected() {
            return dataApi != null;
        }

        public final void unregister() {
            Log.v(TAG, "unregister()");
            // Nothing to unregister when the service never connected or has disconnected.
            if (dataApi == null) {
                return;
            }
            try {
                dataApi.unregisterCatalog(clientId);
            } catch (RemoteException e) {
                Log.exception(e);
                Log.e(TAG, "failed to unregister catalog");
            }
        }
    }

    /**
     * Static so it holds no reference to the controller; it only sees the connection it was given.
     */
    private static class RequestThread extends HandlerThread {
        private RequestHandler handler;
        private IfeDataConnection connection;
        /**
         * Holds messages posted before the handler exists; drained under the same lock as
         * postMessage.
         */
        private List<Message> pendingMessages;

        public RequestThread(IfeDataConnection connection) {
            super(CatalogDataController.class.getSimpleName() + "." + RequestThread.class.getSimpleName());
            this.connection = connection;
            pendingMessages = new ArrayList<Message>();
        }

        public final void onCatalogRequestSuccess(RequestBase<?, ?> request, Bundle results) {
            // A null request means the id was not found in activeRequests, so there is no one to
            // notify.
            if (request == null) {
                return;
            }

            postMessage(MessageType.MSG_NOTIFY_SUCCESS, request, results);
        }

        public final void onCatalogRequestFailure(RequestBase<?, ?> request, int errorCode) {
            if (request == null) {
                return;
            }

            // The error code travels in the message's data bundle; the success path passes the
            // service's result bundle instead.
            Bundle errorExtras = new Bundle();
            errorExtras.putInt("KEY_ERROR_CODE", errorCode);

            postMessage(MessageType.MSG_NOTIFY_ERROR, request, errorExtras);
        }

        // queues the message until the handler exists; locked with the queue's drain, so that
        // no message is queued after the drain
        private synchronized void postMessage(final MessageType messageCode, final RequestBase<?, ?> requestBase, final Bundle extras) {
            Message msg = new Message();
            msg.what = messageCode.ordinal();
            msg.obj = requestBase;

            // MSG_SEND_REQUEST carries no extras; getData on such a message returns an empty
            // Bundle.
            if (extras != null) {
                msg.setData(extras);
            }

            if (handler == null) {
                pendingMessages.add(msg);
            } else {
                handler.sendMessage(msg);
            }
        }

        // called as soon as the looper was created inside the thread
        @Override
        protected synchronized void onLooperPrepared() {
            super.onLooperPrepared();

            handler = new RequestHandler(getLooper(), connection);
            // Drains from the front, so pending messages are handled in the order they were
            // posted.
            while (!pendingMessages.isEmpty()) {
                handler.sendMessage(pendingMessages.remove(0));
            }
        }
    }

    /**
     * Runs every message on the request thread's looper, so sends and listener notifications
     * happen on that one thread, one at a time.
     */
    private static final class RequestHandler extends Handler {
        private IfeDataConnection connection;

        public RequestHandler(Looper looper, IfeDataConnection connection) {
            super(looper);
            this.connection = connection;
        }

        @Override
        public final void handleMessage(final Message msg) {
            RequestBase<?, ?> request = (RequestBase<?, ?>) msg.obj;
            Bundle data = msg.getData();

            MessageType messageType = MessageType.values()[msg.what];
            switch (messageType) {
                case MSG_SEND_REQUEST:
                    // Goes back through the connection, which sends the request or queues it if
                    // the service is not connected.
                    connection.sendRequest((RequestBase<?, ?>) msg.obj);
                    break;

                case MSG_NOTIFY_SUCCESS:
                    if (request != null) {
                        // The success bundle is the one the service passed to
                        // onCatalogRequestSuccess.
                        request.onResponse(data);
                    }
                    break;

                case MSG_NOTIFY_ERROR:
                    if (request != null) {
                        // The bundle holds the service error code under KEY_ERROR_CODE.
                        request.onError(data);
                    }
                    break;
            }
        }
    }
}
