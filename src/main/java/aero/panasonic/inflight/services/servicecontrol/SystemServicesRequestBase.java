package aero.panasonic.inflight.services.servicecontrol;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base class for the requests to obtain the available system services lists and the seat's system services list from the SystemServiceInfoController.
 * 
 * Each request carries a request ID, which is cleared when the request is cancelled.
 */
abstract class SystemServicesRequestBase {
	/**
	 * Each request keeps its own parsed list and request ID; the listener and client handler are
	 * only logged when null, not rejected.
	 */
	private static final String TAG = SystemServicesRequestBase.class.getSimpleName();

	private List<SystemServiceV1.SystemServiceInfo> serviceInfos;
	protected SystemServiceV1.AvailableServicesListReadyListener listener;
	private String mRequestId;
	private RequestType mRequestType;
	private SystemServiceController controller;
	private boolean mRequestInProgress;
	private Handler mClientHandler;

	public SystemServicesRequestBase(SystemServiceController controller, RequestType requestType, SystemServiceV1.AvailableServicesListReadyListener listener) {
		this.controller = controller;
		this.mRequestType = requestType;
		this.listener = listener;
		mClientHandler = this.controller.getHandler();
		mRequestInProgress = false;

		if (this.controller == null) {
			Log.e(TAG, "SystemServiceInfoController cannot be null!");
		}

		if (listener == null) {
			Log.w(TAG, "availableServicesListener is null!");
		}

		if (mClientHandler == null) {
			Log.e(TAG, "ClientHandler is null");
		}

		serviceInfos = new ArrayList<SystemServiceV1.SystemServiceInfo>();
	}

	public RequestType getRequestType() {
		return mRequestType;
	}

	public void setRequestId(String requestId) {
		// A null ID is stored as "", so after any call here getRequestId() never returns null.
		// Before the first call it is still null.
		this.mRequestId = (requestId == null) ? "" : requestId;
	}

	public String getRequestId() {
		return mRequestId;
	}

	/**
	 * Perform the request operation. A request already in progress is cancelled first.
	 */
	public void executeAsync() {
		// Running again cancels the earlier run first, so each request object has at most one run
		// outstanding with the controller.
		if (mRequestInProgress) {
			cancelRequest();
		}
		mRequestInProgress = true;
		controller.sendRequest(this);
	}

	/**
	 * Cancel the request and clear its request ID.
	 */
	public void cancelRequest() {
		// The controller is handed this request while its ID is still set, and the ID is cleared
		// only afterwards.
		controller.cancelRequest(this);
		setRequestId("");
		mRequestInProgress = false;
	}

	public void post(Runnable runnable) {
		mClientHandler.post(runnable);
	}

	/**
	 * This is a callback for Inflight API service; only to be called internally. Parses the available services list and notifies the
	 * listener on the client handler.
	 * 
	 * @param response
	 *            The String representation of the Available services list.
	 */
	public void onAvailableServicesListReceived(final String response) {
		Log.v(TAG, "onAvailableServicesListReceived()");
		Log.v(TAG, response);
		try {
			if (response != null && !response.isEmpty()) {
				// Parse string and add to serviceInfos object.
				final JSONArray jsonArray = new JSONArray(response);
				// The old list is cleared only once the response has parsed as a JSON array, so an
				// empty or malformed response keeps the previous list. If an element fails
				// partway, the list is left partly filled and the error callback is posted.
				serviceInfos.clear();
				for (int i = 0; i < jsonArray.length(); i++) {
					SystemServiceV1.SystemServiceInfo serviceInfo = new SystemServiceV1.SystemServiceInfo(jsonArray.getJSONObject(i));
					// Every entry from this response is marked as a PED service, whatever the JSON
					// says.
					serviceInfo.setServiceTypeToPed();
					serviceInfos.add(serviceInfo);
				}
				controller.updateServicesList(serviceInfos);
				// The listener is called on the client handler's thread, not on the thread that
				// delivered the response.
				post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onAvailableServicesListReady();
						}
						else {
							Log.w(TAG, "response received, but the listener is null. response: " + response);
						}
					}
				});
			}
			else {
				Log.e(TAG, "Response is empty: " + response);
			}
		}
		catch (JSONException jsonExc) {
			Log.exception(jsonExc);
			postParseError();
		}
	}

	/**
	 * This is a callback for Inflight API service; to be called internally. Parses the seat services list and notifies the listener on
	 * the client handler.
	 * 
	 * @param response
	 *            The String representation of the Seat services list.
	 */
	public void onSeatServicesListReceived(final String response) {
		Log.v(TAG, "onSeatServicesListReceived()");
		Log.v(TAG, response);
		try {
			if (response != null && !response.isEmpty()) {
				// Parse string and add to serviceInfos object.
				final JSONArray jsonArray = new JSONArray(response);
				serviceInfos.clear();
				for (int i = 0; i < jsonArray.length(); i++) {
					SystemServiceV1.SystemServiceInfo serviceInfo = new SystemServiceV1.SystemServiceInfo(jsonArray.getJSONObject(i));
					// Every entry from this response is marked as a seat service.
					serviceInfo.setServiceTypeToSeat();
					serviceInfos.add(serviceInfo);
				}
				controller.updateServicesList(serviceInfos);
				post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onSeatServicesListReady();
						}
						else {
							Log.w(TAG, "response received, but the listener is null. response: " + response);
						}
					}
				});
			}
			else {
				Log.e(TAG, "Response is empty: " + response);
			}
		}
		catch (JSONException jsonExc) {
			Log.exception(jsonExc);
			postParseError();
		}
	}

	private void postParseError() {
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAvailableServicesListError();
				}
				else {
					Log.e(TAG, "parse error, but the listener is null.");
				}
			}
		});
	}

	/**
	 * @return the SystemServiceInfo list parsed from the last received response.
	 */
	public List<SystemServiceV1.SystemServiceInfo> getSystemServiceInfos() {
		// This returns the live list, which the next response clears and refills.
		return serviceInfos;
	}

	/**
	 * Errors are also delivered on the client handler, so the listener sees results and errors on
	 * the same thread.
	 */
	public void onAvailableServicesListError(final SystemServiceV1.SystemServiceInfoError error) {
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAvailableServicesListError();
				}
				else {
					Log.e(TAG, "error received, but the listener is null. error: " + error.toString());
				}
			}
		});
	}

}
