package aero.panasonic.inflight.services.exconnect.v1;

import aero.panasonic.inflight.services.ifedataservice.aidl.ExConnectRequestParcelable;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Common data for request
 */
@SuppressWarnings("WeakerAccess")
abstract class RequestBase<ListenerType extends ExConnect.Listener>
{
	private RequestType requestType;
	ListenerType listener;
	private Handler handler;
	/**
	 * Held weakly so a pending request does not keep the controller reachable; once it is gone,
	 * executeAsync dispatches nothing.
	 */
	private WeakReference<ExConnectController> controllerRef;

	RequestBase(ExConnectController controller, RequestType requestType, ListenerType listener)
	{
		controllerRef = new WeakReference<ExConnectController>(controller);
		this.requestType = requestType;
		this.listener = listener;
	}

	/**
	 * Initialize correspondent to the request type parcelable object
	 *
	 * @return request parcel
	 */
	protected abstract ExConnectRequestParcelable toParcelable();

	final RequestType getRequestType()
	{
		return requestType;
	}

	final ListenerType getListener()
	{
		return listener;
	}

	/**
	 * Identifies handler and pass this request to the controller
	 */
	public void executeAsync()
	{
		// The handler is fixed on the first executeAsync. Until then post, sendError and
		// checkError drop every result silently.
		if (handler == null)
		{
			// A thread without a looper cannot back a Handler, so results fall back to the main
			// thread.
			Looper looper = Looper.myLooper();
			if (looper == null)
			{
				looper = Looper.getMainLooper();
			}
			handler = new Handler(looper);
		}

		ExConnectController controller = controllerRef.get();
		if (controller != null)
		{
			// The handler is set before this call, so anything later passed to post or sendError
			// has a thread to run on.
			controller.sendRequest(this);
		}
	}

	/**
	 * Convenient method to schedule a runnable on the thread that executed this request
	 *
	 * @param runnable runnable to be executed
	 */
	final void post(Runnable runnable)
	{
		if (handler != null)
		{
			handler.post(runnable);
		}
	}

	/**
	 * Convenient method to notify client about request execution errors. Will be executed on client thread.
	 *
	 * @param error error in the terms of external interface of the service
	 */
	final void sendError(final ExConnect.Error error)
	{
		if (handler != null)
		{
			handler.post(new Runnable()
			{
				@Override
				public final void run()
				{
					if (listener != null)
					{
						listener.onExConnectError(error);
					}
				}
			});
		}
	}

	static ExConnect.Error toExConnectError(int value)
	{
		//translate data errors
		DataError dataError = DataError.getDataErrorById(value);
		// Only connection and missing-field errors have their own mapping; every other id becomes
		// EXCONNECT_ERROR_UNKNOWN.
		switch(dataError)
		{
			case DATA_ERROR_NO_CONNECTION_ERROR:
			case DATA_ERROR_NETWORK_ERROR:
			case DATA_ERROR_TIMEOUT:
				return ExConnect.Error.EXCONNECT_ERROR_CONNECTION_ERROR;
			case DATA_ERROR_REQUIRED_FIELD_MISSING:
				return ExConnect.Error.EXCONNECT_ERROR_BAD_REQUEST;
		}


		//default error if was not found
		return ExConnect.Error.EXCONNECT_ERROR_UNKNOWN;
	}

	/**
	 * Performs handling of the operation result.</br>
	 * In the response handler notify client about request operation results.
	 *
	 * @param bundle request operation result
	 */
	abstract void handleResponse(Bundle bundle);

	protected boolean checkError(JSONObject json)
	{
		// Either key alone marks the body as an error, even when its value is not a number.
		if(json.has("error") || json.has("code"))
		{
			// "error" wins. "code" is read only when "error" is absent, not an int, or -1.
			// Example: {"code":503} gives EXCONNECT_ERROR_INTERNAL_ERROR.
			int code = json.optInt("error", -1);
			if(code == -1)
			{
				code = json.optInt("code");
			}
			final ExConnect.Error error;
			switch (code)
			{
				case 401:
					error = ExConnect.Error.EXCONNECT_ERROR_CAPTCHA;
					break;
                case 500:
                case 502:
                case 503:
                case 504:
                    error = ExConnect.Error.EXCONNECT_ERROR_INTERNAL_ERROR;
                    break;
                default:
                    // other codes count as errors and are reported as unknown
                    error = ExConnect.Error.EXCONNECT_ERROR_UNKNOWN;
                    break;
			}
			if(handler != null)
			{
				handler.post(new Runnable()
				{
					@Override
					public final void run()
					{
						// The listener is read when the runnable runs, not when the error was
						// found.
						if (listener != null)
						{
							listener.onExConnectError(error);
						}
					}
				});
			}
			return true;
		}
		return false;
	}
}
