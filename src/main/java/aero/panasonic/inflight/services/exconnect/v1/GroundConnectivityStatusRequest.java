/*
 * Asks for the ground connectivity status and turns the JSON reply into a GroundConnectivityStatus
 * for the listener. handleResponse reads the bundle's JSON string and lets checkError report any
 * service error object. It then posts the result, or a bad-response error, through the handler
 * that executeAsync set up.
 */
package aero.panasonic.inflight.services.exconnect.v1;

import aero.panasonic.inflight.services.ifedataservice.aidl.ExConnectRequestParcelable;
import aero.panasonic.inflight.services.utils.RequestType;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
final class GroundConnectivityStatusRequest extends RequestBase<ExConnect.GroundConnectivityStatusRequestListener>
{
	GroundConnectivityStatusRequest(ExConnectController controller, ExConnect.GroundConnectivityStatusRequestListener listener)
	{
		super(controller, RequestType.REQUEST_EXCONNECT_STATUS, listener);
	}

	@Override
	protected final ExConnectRequestParcelable toParcelable()
	{
		return new ExConnectRequestParcelable(getRequestType());
	}

	@Override
	final void handleResponse(Bundle bundle)
	{
		final ExConnect.GroundConnectivityStatusRequestListener listener = getListener();
		// With no listener the response is not parsed at all.
		if (listener != null)
		{
			try
			{
				String jsonData = bundle.getString("KEY_RESPONSE_JSON_STRING");
				JSONObject json = new JSONObject(jsonData);
				if(checkError(json))
				{
					return;
				}
				// A missing or mistyped field among the four read here throws JSONException, which
				// ends as EXCONNECT_ERROR_BAD_RESPONSE.
				final GroundConnectivityStatus status = new GroundConnectivityStatus(json);
				post(new Runnable()
				{
					@Override
					public final void run()
					{
						listener.onGroundConnectivityStatusReceived(status);
					}
				});

			}
			catch (JSONException e)
			{
				e.printStackTrace();
				sendError(ExConnect.Error.EXCONNECT_ERROR_BAD_RESPONSE);
			}
		}
	}
}
