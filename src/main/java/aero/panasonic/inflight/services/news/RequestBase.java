/*
 * Shared base for news requests. executeAsync fixes a delivery Handler and passes the request to
 * NewsController. Subclasses build the outgoing data in toParcelable and parse a reply Bundle in
 * handleResponse. toNewsError maps data-service error codes to NewsV1.Error.
 */
package aero.panasonic.inflight.services.news;

import aero.panasonic.inflight.services.ifedataservice.aidl.LtnRequestParcelable;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

abstract class RequestBase<ListenerType extends NewsV1.Listener> {

	/**
	 * Held weakly so a pending request does not keep the controller alive; once the controller is
	 * collected, executeAsync and cancel do nothing.
	 */
	private WeakReference<NewsController> controllerRef;

	Handler handler;

	ListenerType listener;
	
	RequestType requestType;

	String token;

	RequestBase(NewsController controller, RequestType requestType, ListenerType listener) { 
		this.controllerRef = new WeakReference<>(controller);
		this.requestType = requestType;
		this.listener = listener;
	}
	
	public void executeAsync() {
		// The handler is created only on the first executeAsync, from the caller's Looper, or from
		// the main Looper if the calling thread has none.
		if (handler == null) {
			Looper looper = Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper();
			handler = new Handler(looper);
		}

		NewsController controller = controllerRef.get();
		if (controller != null) {
			controller.sendRequest(this);
		}
	}

	public void cancel() {
		NewsController controller = controllerRef.get();
		if (controller != null) {
			controller.cancelRequest(this);
		}
	}
	
	abstract void handleResponse(final Bundle bundle);
	
	protected abstract LtnRequestParcelable toParcelable();
	
	static NewsV1.Error toNewsError(int errorCode) {
		// Timeout, no-connection and network errors all become one connection error; every
		// DataError not listed becomes LIVE_TEXT_NEWS_ERROR_UNKNOWN.
		switch (DataError.getDataErrorById(errorCode)) {
		case DATA_ERROR_SERVICE_NOT_FOUND:
			return NewsV1.Error.LIVE_TEXT_NEWS_ERROR_SERVICE_NOT_FOUND;
		case DATA_ERROR_TIMEOUT:
		case DATA_ERROR_NO_CONNECTION_ERROR:
		case DATA_ERROR_NETWORK_ERROR:
			return NewsV1.Error.LIVE_TEXT_NEWS_ERROR_CONNECTION_ERROR;
		case DATA_ERROR_REQUIRED_FIELD_MISSING:
			return NewsV1.Error.LIVE_TEXT_NEWS_ERROR_BAD_REQUEST;
		case DATA_ERROR_MISSING_INVALID_TOKEN:
			return NewsV1.Error.LIVE_TEXT_NEWS_ERROR_INTERNAL_ERROR;
		default:
			return NewsV1.Error.LIVE_TEXT_NEWS_ERROR_UNKNOWN;
		}
	}
}
