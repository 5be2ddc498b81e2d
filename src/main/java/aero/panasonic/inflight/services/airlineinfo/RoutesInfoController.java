/*
 * Forwards route-information requests to the remote IFE data service over a bound AIDL interface
 * and hands each result back to its request. A request goes from sendRequest to a background
 * HandlerThread, whose RequestHandler makes the remote call. The service assigns an id, which is
 * kept in requestsById, and its binder callbacks look the request up by that id and post the
 * result or error back to the same thread. Requests made before the bind completes wait in
 * pendingRequests until onServiceConnected. Messages made before the thread's looper is ready wait
 * in pendingMessages until onLooperPrepared. Losing the connection fails every request that is
 * still awaiting an answer.
 */
package aero.panasonic.inflight.services.airlineinfo;

import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.IRoutesInfoCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.RoutesInfoRequestParcelable;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.servicediscovery.ServiceDiscoveryV1;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Routes information is implemented as plug-in feature.
 * This class routes requests to IFE Data Service, and return its result.
 */
class RoutesInfoController {

	private final static String TAG = RoutesInfoController.class.getSimpleName();

	private Context context;
	private RoutesConnection routesConnection;
	private RoutesHandlerThread handlerThread;
	/**
	 * Identifies this controller to the service on register, send, cancel and unregister; set from
	 * hashCode in the constructor.
	 */
	private int callbackId;
	/**
	 * Requests issued while dataApi is still null; onServiceConnected queues them in list order
	 * and then empties the list.
	 */
	private ArrayList<RequestBase> pendingRequests;
	private ServiceDiscoveryV1 serviceDiscovery;
	/**
	 * Maps each service-assigned id to the request awaiting its answer. Binder callbacks arrive on
	 * binder threads while sends run on the handler thread, so every access synchronizes on this
	 * map.
	 */
	private Map<String, RequestBase> requestsById;

	// Used to check Thread ID
	private long threadId;

	static String getTag() {
		return TAG;
	}

	/**
	 * Returns the live map rather than a copy, so callers hold its lock while reading or changing
	 * it.
	 */
	static Map getRequestsById(RoutesInfoController controller) {
		return controller.requestsById;
	}

	public RoutesInfoController(Context context,
			ServiceDiscoveryV1 catalogServiceDiscovery) {
		this.serviceDiscovery = catalogServiceDiscovery;
		this.context = context.getApplicationContext();
		callbackId = hashCode();
		routesConnection = new RoutesConnection();
		// The handler thread is started before binding, so it exists by the time
		// onServiceConnected queues pending requests on it.
		handlerThread = new RoutesHandlerThread(routesConnection, this);
		handlerThread.start();

		pendingRequests = new ArrayList<RequestBase>();
		requestsById = new HashMap<String, RequestBase>();

		// No thread id equals -1, so this branch runs on every construction and records the
		// constructing thread.
		threadId = -1;
		if (Thread.currentThread().getId() != threadId) {
			// Kept only for its check: the no-argument Handler constructor throws when the current
			// thread has no Looper, so the controller must be built on a Looper thread.
			new Handler();
			threadId = Thread.currentThread().getId();
		}

		// Bind remote service.
		ServiceUtil mServiceUtil = new ServiceUtil(this.context);
		// Binding completes asynchronously; until onServiceConnected sets dataApi, sendRequest
		// stores requests in pendingRequests.
		mServiceUtil.bindToIfeDataService("catalog", routesConnection);
	}

	/**
	 * When connected, the request is queued for the handler thread, which makes the remote call;
	 * otherwise it waits for onServiceConnected.
	 */
	protected final void sendRequest(RequestBase request) {
		if (handlerThread == null) {
			Log.e(TAG, "Request Handler Thread is not created.");
			return;
		}
		if (routesConnection.isConnected()) {
			handlerThread.enqueueSendRequest(request);
		}
		else {
			pendingRequests.add(request);
		}
	}

	/**
	 * Only a connected controller forwards the cancel. A request still waiting in pendingRequests
	 * stays there and is sent once the service connects.
	 */
	protected final void cancelRequest(RequestBase request) {
		if (handlerThread == null) {
			Log.e(TAG, "Request Handler Thread is not created.");
			return;
		}
		if (routesConnection.isConnected()) {
			handlerThread.enqueueCancelRequest(request);
		}
	}

	/**
	 * Requests the routes matching the filter. The list of route items or an error
	 * is delivered to the listener. Ground mode is set on the filter when Service
	 * Discovery reports the server as unavailable.
	 *
	 * @param routesFilter filter of the request
	 * @param routesListener receiver of the result
	 */
	public final void getRoutes(RoutesFilter routesFilter, AirlineRoutesV1.RoutesListener routesListener) {
		// Ground mode is re-evaluated on every call, so it follows the server's availability at
		// the moment of the request.
		boolean groundMode = isGroundMode();

		RoutesRequest request =  new RoutesRequest(this, routesListener);

		//config with ground mode
		routesFilter.setGroundMode(groundMode);
		request.setFilter(routesFilter);
		request.executeAsync();
	}

	/**
	 * With no discovery object the controller assumes ground mode; otherwise, for example,
	 * isServerAvailable() returning false gives true.
	 */
	private boolean isGroundMode(){
		boolean groundMode = true;
		if(serviceDiscovery==null){
			groundMode = true;
		}else{
			groundMode = !serviceDiscovery.isServerAvailable();
		}
		return groundMode;
	}

	/**
	 * The callback is unregistered while dataApi is still set, and only then is the service
	 * unbound. The looper is then quit and queued messages dropped, so no further results reach
	 * requests.
	 */
	@Override
	protected void finalize() throws Throwable {
		Log.v(TAG, "onStop()");
		if(routesConnection!=null){
			routesConnection.unregister();
			context.unbindService(routesConnection);
		}

		if(handlerThread!=null){
			handlerThread.quit();
			handlerThread.clearMessages();
			handlerThread = null;
		}
		routesConnection = null;

		context = null;
		super.finalize();
	}

	/**
	 * A non-null dataApi is the connected state that sendRequest, cancelRequest and isConnected
	 * test.
	 */
	private class RoutesConnection implements ServiceConnection {

		private final String tag = RoutesConnection.class.getSimpleName();

		private IDataApi dataApi = null;

		/**
		 * Runs on a binder thread. Removing the id under the map lock means each request gets at
		 * most one answer. An unknown id yields null, which notifyResponse and notifyError drop.
		 */
		private IRoutesInfoCallback callback = new IRoutesInfoCallback.Stub() {
			@Override
			public void onRoutesInfoRequestSuccess(String requestId,
					Bundle bundle) throws RemoteException {
				Log.v(tag, "onRoutesInfoRequestSuccess: " + bundle);

				if (null != handlerThread) {
					// Find pending request
					RequestBase event;
					synchronized (requestsById) {
						event = (RequestBase) RoutesInfoController.getRequestsById(
								RoutesInfoController.this).remove(requestId);
					}
					handlerThread.notifyResponse(event, bundle);
				}
			}

			@Override
			public void onRoutesInfoRequestError(String requestId,
					int errorId, String message) throws RemoteException {
				Log.d(tag, "onRoutesInfoRequestError: " + message);

				if (handlerThread != null) {
					// Find pending request
					RequestBase request;
					synchronized (requestsById) {
						request = (RequestBase) RoutesInfoController.getRequestsById(
								RoutesInfoController.this).remove(requestId);
					}
					handlerThread.notifyError(request, errorId, message);
				}
			}
		};

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.v(tag, "onServiceConnected(" + name + ")");
			if (service != null) {
				dataApi = IDataApi.Stub.asInterface(service);
			}

			if (dataApi != null) {
				// The connection has been established.
				Log.v(tag, "Service bound succeed!" + pendingRequests);
				try {
					// The callback is registered before pending requests are sent, so their
					// answers have somewhere to arrive. If registration throws, the pending
					// requests are neither sent nor cleared.
					dataApi.registerRoutesController(callback, callbackId);
					Iterator<RequestBase> iter = pendingRequests.iterator();
					while (iter.hasNext()) {
						handlerThread.enqueueSendRequest(iter.next());
					}
					pendingRequests.clear();
				} catch (RemoteException e) {
					e.printStackTrace();
					Log.e(tag, "aidl call error!");
				}
				Log.v(tag, "register callback succeed!");
			}
		}

		public final boolean isConnected() {
			return (dataApi != null);
		}

		public final void unregister(){
			Log.v(tag, "unregister()");
			if(dataApi!=null){
				try {
					dataApi.unregisterRoutesController(callbackId );
				} catch (RemoteException e) {
					e.printStackTrace();
					Log.e(tag, e.toString());
				}
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.v(tag, "onServiceDisconnected(" + name + ")");
			// Clearing dataApi makes isConnected false, so later sendRequest calls wait in
			// pendingRequests until the service connects again.
			dataApi = null;
			// Requests already sent get no answer from the lost service, so they are failed.
			if (handlerThread != null) {
				Map<String, RequestBase> sent = RoutesInfoController.getRequestsById(RoutesInfoController.this);
				synchronized (requestsById) {
					// The loop runs over a copy of the values. Each request receives
					// DATA_ERROR_SERVICE_NOT_FOUND, which RequestHandler maps to
					// ERROR_SERVICE_NOT_FOUND.
					for (RequestBase request : new ArrayList<RequestBase>(sent.values())) {
						handlerThread.notifyError(request, DataError.DATA_ERROR_SERVICE_NOT_FOUND.getErrorId(), "Service disconnected");
					}
					sent.clear();
				}
			}
		}

		/**
		 * Runs on the handler thread. A null request, or one arriving after the connection is
		 * lost, is dropped without a callback. Any exception, including RemoteException, is
		 * reported to the request as ERROR_SERVICE_NOT_FOUND.
		 */
		public final void sendRequest(RequestBase request) {
			if (null != request && isConnected()) {
				Log.v(tag, "sendRoutesInfoRequest..");
				try {
					RoutesInfoRequestParcelable requestParcelable = request.toParcelable();
					// The service assigns the id. Storing it lets the callbacks find the request,
					// and cancelRequest sends it back.
					// The answer can come back before the call returns, so the map stays locked
					// until the request is entered under its id.
					synchronized (requestsById) {
						String requestId = dataApi.sendRoutesInfoRequest(requestParcelable, callbackId);
						request.setRequestId(requestId);
						RoutesInfoController.getRequestsById(RoutesInfoController.this).put(requestId, request);
					}
				} catch (Exception e) {
					Log.e(tag, "Error in sendRoutesInfoRequest.." + e.getMessage());
					e.printStackTrace();
					request.onError(AirlineRoutesV1.Error.ERROR_SERVICE_NOT_FOUND);
				}
			}
		}

		/**
		 * Sends the id that sendRequest stored on the request. Failures are only logged, and the
		 * request receives no callback for them.
		 */
		public final void cancelRequest(RequestBase request) {
			if (null != request && isConnected()) {
				Log.v(tag, "cancelRoutesInfoRequest..");
				try {
					dataApi.cancelRoutesInfoRequest(callbackId, request.getRequestId());
				} catch (Exception e) {
					Log.e(tag, "Error in cancelRoutesInfoRequest.." + e.getMessage());
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Runs on the background looper. Every message carries its RequestBase in obj and the ordinal
	 * of its MessageId in what.
	 */
	private static final class RequestHandler extends Handler {
		public enum MessageId {
			MsgSendRequest,
			MsgNotifyResponse,
			MsgNotifyError,
			MsgCancelRequest,
		}

		private RoutesConnection connection;

		public RequestHandler(Looper looper, RoutesConnection connection) {
			super(looper);
			this.connection = connection;
		}

		@Override
		public final void handleMessage(Message msg) {
			Log.v(TAG, "handleMessage() " + msg.toString());

			// what holds the enum ordinal, for example 2 for MsgNotifyError, so the values must
			// line up with the ordinals the enqueue and notify methods write.
			MessageId msgId = MessageId.values()[msg.what];
			Bundle data = msg.getData();
			RequestBase request = (RequestBase) msg.obj;

			switch (msgId) {
			case MsgSendRequest:
				// Send request to remote service
				connection.sendRequest(request);
				break;
			case MsgNotifyResponse:
				Bundle response = data.getParcelable(RoutesHandlerThread.RESPONSE);
				if(request!=null){
					request.onRoutesInfoReceived(response);
				}
				break;
			case MsgNotifyError:
				if(request!=null){
					int errorType = data.getInt(RoutesHandlerThread.ERROR_ID);
					data.getBoolean("IS_PAYMENT_ERROR");

					AirlineRoutesV1.Error error = AirlineRoutesV1.Error.UNKNOWN_ERROR;
					// Network, server and timeout failures all reach the listener as
					// ERROR_SERVER_ERROR. Required-field and service-not-found errors map one to
					// one, and any other value gives UNKNOWN_ERROR.
					switch(DataError.getDataErrorById(errorType)){
					case DATA_ERROR_NETWORK_ERROR:
						error = AirlineRoutesV1.Error.ERROR_SERVER_ERROR;
						break;

					case DATA_ERROR_SERVER_ERROR:
						error = AirlineRoutesV1.Error.ERROR_SERVER_ERROR;
						break;

					case DATA_ERROR_REQUIRED_FIELD_MISSING:
						error = AirlineRoutesV1.Error.ERROR_REQUIRED_FIELD_MISSING;
						break;

					case DATA_ERROR_SERVICE_NOT_FOUND:
						error = AirlineRoutesV1.Error.ERROR_SERVICE_NOT_FOUND;
						break;

					case DATA_ERROR_TIMEOUT:
						error = AirlineRoutesV1.Error.ERROR_SERVER_ERROR;
						break;

					case DATA_ERROR_UNKNOWN_ERROR:
						error = AirlineRoutesV1.Error.UNKNOWN_ERROR;
						break;

					default:
						error = AirlineRoutesV1.Error.UNKNOWN_ERROR;
						break;
					}
					request.onError(error);
				}
				break;
			case MsgCancelRequest:
				connection.cancelRequest(request);
				break;
			}
		}
	}

	/**
	 * Background-priority thread that owns the RequestHandler. The handler exists only after the
	 * looper is prepared, so the enqueue methods buffer messages in pendingMessages until then.
	 */
	private static final class RoutesHandlerThread extends HandlerThread {

		private static final String ERROR_MSG = "ERROR_MSG";
		private static final String IS_CREW_ORDER_ERROR = "IS_CREW_ORDER_ERROR";
		private static final String ERROR_ID = "ERROR_ID";
		private static final String RESPONSE = "RESPONSE";

		private RoutesConnection connection;
		private RequestHandler requestHandler;
		private List<Message> pendingMessages;

		public RoutesHandlerThread(RoutesConnection ifeDataServiceConnection, RoutesInfoController controller) {
			super(RoutesInfoController.getTag() + ".HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
			this.connection = ifeDataServiceConnection;
			this.pendingMessages = new ArrayList<Message>();

			if (ifeDataServiceConnection == null) {
				Log.e(RoutesInfoController.getTag(), "ifeDataServiceConnection is null!");
			}
		}

		@Override
		protected final void onLooperPrepared() {
			super.onLooperPrepared();
			// The handler is created here because getLooper is usable only once the thread is
			// running; buffered messages are then sent in arrival order.
			requestHandler = new RequestHandler(getLooper(), connection);
			Log.v(RoutesInfoController.getTag(), "onLooperPrepared().. " + requestHandler
					+ ": MessageQueue size: " + pendingMessages.size());
			while (!pendingMessages.isEmpty()) {
				// We have pending requests which have not been processed yet
				requestHandler.sendMessage(pendingMessages.remove(0));
			}
		}

		/**
		 * Removes queued messages of all four kinds and drops the handler reference; finalize
		 * calls it after quit.
		 */
		protected final void clearMessages() {
			if (requestHandler != null) {
				requestHandler.removeMessages(RequestHandler.MessageId.MsgNotifyResponse
						.ordinal());
				requestHandler.removeMessages(RequestHandler.MessageId.MsgCancelRequest
						.ordinal());
				requestHandler.removeMessages(RequestHandler.MessageId.MsgSendRequest
						.ordinal());
				requestHandler
						.removeMessages(RequestHandler.MessageId.MsgNotifyError.ordinal());
				requestHandler = null;
			}
		}

		/**
		 * Only REQUEST_ROUTES_INFO requests are queued. Any other type is ignored and never gets a
		 * callback.
		 */
		protected final void enqueueSendRequest(RequestBase request) {
			Log.v(RoutesInfoController.getTag(), "sendRoutesInfoRequest() "
					+ request.toString());
			Message message = new Message();
			message.obj = request;
			Bundle data = new Bundle();

			RequestType requestType = request.getRequestType();
			switch (requestType) {
			case REQUEST_ROUTES_INFO:
				message.setData(data);
				message.what = RequestHandler.MessageId.MsgSendRequest.ordinal();
				if (requestHandler != null) {
					Log.v(RoutesInfoController.getTag(),
							"sendRoutesInfoRequest() to handler"
									+ request.getRequestType());
					requestHandler.sendMessage(message);
				} else {
					pendingMessages.add(message);
				}
				break;

			default:
				break;
			}
		}
		
		protected final void enqueueCancelRequest(RequestBase request) {
			Log.v(RoutesInfoController.getTag(),
					"sendRoutesCancelRequest() " + request.toString());
			Message message = new Message();
			message.obj = request;
			Bundle data = new Bundle();
			
			RequestType requestType = request.getRequestType();
			switch (requestType) {
			case REQUEST_ROUTES_INFO:
				message.setData(data);
				message.what = RequestHandler.MessageId.MsgCancelRequest.ordinal();
				if (requestHandler != null) {
					Log.v(RoutesInfoController.getTag(),
							"sendRoutesCancelRequest() to handler"
									+ request.getRequestType());
					requestHandler.sendMessage(message);
				} else {
					pendingMessages.add(message);
				}
				break;

			default:
				break;
			}
		}

		/**
		 * A null request, from an id no longer in requestsById, is dropped. The service bundle is
		 * wrapped under RESPONSE, which the handler unwraps before calling onRoutesInfoReceived.
		 */
		protected final void notifyResponse(RequestBase request, Bundle bundle) {
			Log.v(TAG, "notifyResponse()");
			if (request == null) {
				Log.v(TAG, "Request is null");
				return;
			}
			Message message = new Message();
			message.obj = request;
			Bundle data = new Bundle();
			data.putParcelable(RESPONSE, bundle);
			message.setData(data);
			message.what = RequestHandler.MessageId.MsgNotifyResponse.ordinal();

			requestHandler.sendMessage(message);
		}

		/**
		 * Packs the raw DataError id with the message. The handler converts the id to an
		 * AirlineRoutesV1.Error and reads the message from the bundle.
		 */
		protected final void notifyError(RequestBase request, int errorId,
				String errorMsg) {
			Log.v(RoutesInfoController.getTag(), "notifyError(): " + errorMsg);
			if (request == null) {
				return;
			}
			Message message = new Message();

			message.obj = request;
			Bundle data = new Bundle();
			data.putInt(ERROR_ID, errorId);

			data.putString(ERROR_MSG, errorMsg);
			data.putBoolean(IS_CREW_ORDER_ERROR, false);

			message.setData(data);
			message.what = RequestHandler.MessageId.MsgNotifyError.ordinal();
			requestHandler.sendMessage(message);
		}
	}
}
