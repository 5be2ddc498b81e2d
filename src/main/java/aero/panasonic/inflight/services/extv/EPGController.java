/*
 * Sends program guide requests over one binding to the IFE data service and relays guide update
 * events from a second binding to the IFE service. Each query builds a request object and executes
 * it. sendRequest either parks the request in the pending list until the data service is bound, or
 * sends it, stores the returned id on it and keeps it in the active map. It stays there until
 * dataCallback removes it and passes on the data or the mapped error, or until cancelRequest drops
 * it. The controller's lock guards the binder and the pending list.
 */
package aero.panasonic.inflight.services.extv;

import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.IEPGCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IEPGEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes the program guide's requests to the IFE data service and relays the guide's update
 * events of the IFE service. Requests made before the data service is bound wait and are sent
 * once it is.
 */
class EPGController {
	private static final String TAG = EPGController.class.getSimpleName();

	/**
	 * Identifies this controller in both registrations, in every request and in each cancel; it is
	 * taken from the controller's hash code.
	 */
	private final int clientId;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<RequestBase> pendingRequests = new ArrayList<>();
	private final ConcurrentHashMap<String, RequestBase> activeRequests = new ConcurrentHashMap<>();
	private IDataApi dataApi;
	/** Read by DataUpdateNotifier when an update event is delivered. */
	ProgramGuideV1.DataUpdateListener dataUpdateListener;

	private final IEPGCallback.Stub dataCallback = new IEPGCallback.Stub() {
		@Override
		public void onEPGRequestSuccess(String requestId, Bundle bundle) {
			RequestBase request;
			// An id already removed, e.g. by cancelRequest, finds no request and its answer is
			// dropped.
			synchronized (activeRequests) {
				request = activeRequests.remove(requestId);
			}
			if (request != null) {
				request.onEPGDataReceived(bundle);
			}
		}

		@Override
		public void onEPGRequestError(String requestId, int error, String message) {
			RequestBase request;
			synchronized (activeRequests) {
				request = activeRequests.remove(requestId);
			}
			if (request != null) {
				// The service's numeric error goes through DataError to the guide's error; e.g. an
				// id that maps to a DataError not listed in toEPGError gives UNKNOWN_ERROR.
				request.onEPGError(toEPGError(DataError.getDataErrorById(error)));
			}
		}
	};

	private final IEPGEventCallback.Stub eventCallback = new IEPGEventCallback.Stub() {
		@Override
		public void onEPGEventUpdate(int updateType, String data) {
			// The update type and data are not used: any update event becomes one onDataUpdate
			// call, posted to the main thread.
			if (dataUpdateListener != null) {
				mainHandler.post(new DataUpdateNotifier(EPGController.this));
			}
		}

		@Override
		public void onConnectionReset() {
			Log.v(TAG, "onConnectionReset()");
		}
	};

	private final ServiceConnection dataConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			Log.v(TAG, "onServiceConnected() " + name);
			List<RequestBase> waiting;
			// One lock over setting the binder and draining the list keeps a concurrent
			// sendRequest from being left in the list after the drain.
			synchronized (EPGController.this) {
				dataApi = IDataApi.Stub.asInterface(binder);
				if (dataApi == null) {
					return;
				}
				try {
					dataApi.registerEPG(dataCallback, clientId);
				} catch (RemoteException e) {
					Log.e(TAG, "register EPG callback error");
				}
				waiting = new ArrayList<>(pendingRequests);
				pendingRequests.clear();
			}
			// Sent outside the lock, in the order they were made.
			for (RequestBase request : waiting) {
				sendRequest(request);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.v(TAG, "onServiceDisconnected() " + name);
			// Only the binder is cleared: requests already sent stay in the active map, and new
			// ones wait for the next connection.
			synchronized (EPGController.this) {
				dataApi = null;
			}
		}
	};

	private final ServiceConnection eventConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			IIfeServiceApi ifeService = IIfeServiceApi.Stub.asInterface(binder);
			if (ifeService != null) {
				try {
					ifeService.registerEPGController(clientId, eventCallback);
				} catch (RemoteException e) {
					Log.e(TAG, "register EPG event error");
				}
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.v(TAG, "onServiceDisconnected() " + name);
		}
	};

	EPGController(Context context) {
		clientId = hashCode();
		ServiceUtil serviceUtil = new ServiceUtil(context);
		serviceUtil.bindToIfeService(eventConnection, Context.BIND_AUTO_CREATE);
		// A failed bind is only logged; requests then stay in the pending list.
		if (!serviceUtil.bindToIfeDataService("epg", dataConnection)) {
			Log.e(TAG, "bind error");
		}
	}

	final void setDataUpdateListener(ProgramGuideV1.DataUpdateListener listener) {
		dataUpdateListener = listener;
	}

	final void getChannels(ProgramGuideV1.ChannelListener listener) {
		new ChannelsRequest(this, listener).executeAsync();
	}

	final void getPrograms(ProgramFilter filter, ProgramGuideV1.ProgramListener listener) {
		ProgramsRequest request = new ProgramsRequest(this, listener);
		request.setFilter(filter);
		request.executeAsync();
	}

	/**
	 * The programs airing in the coming minute.
	 */
	final void getProgramsPlayingNow(ProgramGuideV1.ProgramListener listener) {
		ProgramFilter filter = new ProgramFilter();
		filter.setRangeStartTime(new Date());
		filter.setRangeDuration(1);
		getPrograms(filter, listener);
	}

	/**
	 * The programs airing on the day of the date, from its midnight to the next.
	 */
	final void getProgramsPlayingOnDate(Date date, ProgramGuideV1.ProgramListener listener) {
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		// Clearing the time fields moves the date to midnight in the default time zone, e.g. 14:30
		// on a day becomes 00:00:00.000 of that day.
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		ProgramFilter filter = new ProgramFilter();
		filter.setRangeStartTime(day.getTime());
		// Adding a day rolls past month and year ends, so the last day of a month ends at midnight
		// of the first day of the next.
		day.add(Calendar.DAY_OF_MONTH, 1);
		filter.setRangeEndTime(day.getTime());
		getPrograms(filter, listener);
	}

	final void getCategories(ProgramGuideV1.CategoryListener listener) {
		new CategoriesRequest(this, listener).executeAsync();
	}

	final void searchProgramsByFields(SearchFilter filter, ProgramGuideV1.SearchListener listener) {
		SearchProgramsRequest request = new SearchProgramsRequest(this, listener);
		request.setFilter(filter);
		request.executeAsync();
	}

	final void searchProgramsByText(SearchFilter filter, ProgramGuideV1.SearchListener listener) {
		// Text search builds the very same request as field search, with the same filter.
		searchProgramsByFields(filter, listener);
	}

	/**
	 * One request an image; each answer hands the listener the images received so far by that
	 * request.
	 */
	final void getImages(List<Images> images, ProgramGuideV1.ImageListener listener) {
		// An empty list sends no request, and the listener is never called.
		for (Images image : images) {
			ImagesRequest request = new ImagesRequest(this, listener);
			request.setFilter(new ImagesFilter(image));
			request.executeAsync();
		}
	}

	/**
	 * Sends the request, or keeps it until the data service is bound.
	 */
	final void sendRequest(RequestBase request) {
		IDataApi api;
		synchronized (this) {
			api = dataApi;
			if (api == null) {
				pendingRequests.add(request);
				return;
			}
		}
		try {
			synchronized (activeRequests) {
				String requestId = api.sendEPGRequest(request.toParcelable(), clientId);
				// The id is kept on the request so that cancelRequest can find and cancel it.
				request.setRequestId(requestId);
				activeRequests.put(requestId, request);
			}
		} catch (RemoteException e) {
			Log.e(TAG, "remote call error");
			// A failed remote call is reported as ERROR_SERVICE_NOT_FOUND, and the request is not
			// kept for a later connection.
			request.onEPGError(ProgramGuideV1.Error.ERROR_SERVICE_NOT_FOUND);
		}
	}

	/**
	 * Cancels a sent request; its answer, if one still comes, is dropped.
	 */
	final void cancelRequest(RequestBase request) {
		IDataApi api = dataApi;
		String requestId = request.getRequestId();
		// Nothing happens for a request without an id, such as one still in the pending list, or
		// while no data service is bound.
		if (api != null && requestId != null) {
			// Removed before the remote cancel, so an answer racing the cancel finds no request.
			activeRequests.remove(requestId);
			try {
				api.cancelEPGRequest(clientId, requestId);
			} catch (RemoteException e) {
				Log.e(TAG, "remote call error");
			}
		}
	}

	/**
	 * The program guide's error for an error of the data service.
	 */
	static ProgramGuideV1.Error toEPGError(DataError error) {
		// Only three data errors have a guide counterpart; every other one becomes UNKNOWN_ERROR.
		switch (error) {
			case DATA_ERROR_REQUIRED_FIELD_MISSING:
				return ProgramGuideV1.Error.ERROR_REQUIRED_FIELD_MISSING;
			case DATA_ERROR_SERVICE_NOT_FOUND:
				return ProgramGuideV1.Error.ERROR_SERVICE_NOT_FOUND;
			case DATA_ERROR_SERVER_ERROR:
				return ProgramGuideV1.Error.ERROR_SERVER_ERROR;
			default:
				return ProgramGuideV1.Error.UNKNOWN_ERROR;
		}
	}
}
