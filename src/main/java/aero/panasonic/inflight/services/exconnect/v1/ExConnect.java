package aero.panasonic.inflight.services.exconnect.v1;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.exconnect.BuildConfig;

import android.content.Context;

/**
 * The ExConnect Service provides the ground connectivity status of the flight.
 * Exposed data includes total remaining ground connectivity coverage (in minutes).
 */
@SuppressWarnings({"WeakerAccess", "deprecation"})
public class ExConnect
{

	// Codes run 1000 to 1005, but EXCONNECT_ERROR_CAPTCHA alone carries 0. checkError chooses it
	// for a 401 code in a response body.
	@Deprecated
	public enum Error {
		EXCONNECT_ERROR_UNKNOWN(1000),
		EXCONNECT_ERROR_BAD_REQUEST(1001),
		EXCONNECT_ERROR_SERVICE_NOT_FOUND(1002),
		EXCONNECT_ERROR_INTERNAL_ERROR(1003),
		EXCONNECT_ERROR_BAD_RESPONSE(1004),
		EXCONNECT_ERROR_CONNECTION_ERROR(1005),
		EXCONNECT_ERROR_CAPTCHA(0);

		private int errorCode;

		Error(int code) {
			errorCode = code;
		}
	}

    /**
	 * @deprecated
	 * This listener is notified when the client will be called to know the total number of minutes that link the client to the ground is expected to be enabled.
	 */
	@Deprecated
	public interface GroundConnectivityStatusRequestListener extends Listener
	{
		/**
		 * This callback method is launched when the client calls the {@link ExConnect#getGroundConnectivityStatus(ExConnect.GroundConnectivityStatusRequestListener)} method.
		 *
		 * @param status ExConnect data object providing information about total ground connectivity coverage
		 */
		void onGroundConnectivityStatusReceived(GroundConnectivityStatus status);
	}

	/**
	 * This listener is notified when the ground connectivity status has changed.
	 */
	@Deprecated
	public interface GroundConnectivityStatusChangedListener extends Listener
	{
		/**
		 * This callback method is launched when the ground connectivity data has been changed.
		 *
		 * @param eventType ExConnect status change event object
		 */
		void onGroundConnectivityStatusChanged(ExConnectEventType eventType);
	}

	// One controller per ExConnect instance; both the status request and the change listener go
	// through it.
	private ExConnectController controller;

	/**
	 * Construct ExConnect service with all its functionality.
	 *
	 * @param context application context
	 */
	private ExConnect(Context context)
	{
		controller = new ExConnectController(context);
	}

	/**
	 * Initialize ExConnect Service.
	 *
	 * @param context   application context
	 * @param callbacks notified when the service is initialized
	 * @param inFlight  used for the compatibility check, a new instance is used if null
	 * @deprecated {@link IInFlightCallback#onInitServiceComplete(ExConnect, String)}
	 */
	@Deprecated
	public static void initService(Context context, IInFlightCallback callbacks, InFlight inFlight)
	{
		String serviceName = InFlightServices.EX_CONNECT.getServiceName();
		// A null inFlight is replaced so the compatibility check always runs.
		if(inFlight == null)
		{
			inFlight = new InFlight();
		}
		// On a failed check no ExConnect is built and onInitServiceComplete is not called from
		// here.
		if(!inFlight.checkCompatibility(context, serviceName, BuildConfig.VERSION, callbacks))
		{
			return;
		}
		// The application context is passed on, so the controller keeps that rather than the
		// caller's context.
		ExConnect exconnect = new ExConnect(context.getApplicationContext());
		// With null callbacks the instance is still built, but nothing ever receives it.
		if(callbacks != null)
		{
			callbacks.onInitServiceComplete(exconnect, serviceName);
		}
	}

	/**
	 * <p>Sets a listener that will be called when the exconnect data changes.
	 *
	 * @param listener the callback that will run
	 */
	public void setGroundConnectivityStatusChangedListener(GroundConnectivityStatusChangedListener listener)
	{
		controller.setGroundConnectivityStatusChangedListener(listener);
	}

	/**
	 * <p>Request ExConnect data: amount of time remaining that ground connectivity is set for the device.
	 *
	 * @param listener ExConnect data response callback as a request result. Will notify about success or failure.</br>
	 *                 On success {@link GroundConnectivityStatusRequestListener#onGroundConnectivityStatusReceived(GroundConnectivityStatus)}</br>
	 *                 will be called.
	 *
	 * @see GroundConnectivityStatus
	 */
	public void getGroundConnectivityStatus(GroundConnectivityStatusRequestListener listener)
	{
		controller.getGroundConnectivityStatus(listener);
	}

	/**
	 * Enum represent possible ExConnect service data events
	 */
	public enum ExConnectEventType {
		/**
		 * state of internet connectivity (passenger get to the internet or not) changed
		 */
		GROUND_CONNECTIVITY_STATUS_CHANGED,
		/**
		 * total amount of time (in minutes) that ground connectivity is set changed
		 */
		TOTAL_COVERAGE_REMAINING_CHANGED,
		/**
		 * amount of time remaining till coverage is set to be changed
		 */
		TIME_UNTIL_COVERAGE_CHANGED;
	}

	interface CheckCaptchaRequirementRequestListener extends Listener
	{
		void onCheckCaptchaRequirementReceived(CaptchaRequirement requirement);
	}

	interface EnableDeviceForWhitelistListener extends Listener
	{
		void onEnableDeviceForWhitelistSucceed();
	}

	/**
	 * Base listener for ExConnect callback methods
	 */
	protected interface Listener
	{
		/**
		 * Every request listener gets its failures here, on the thread that ran the request's
		 * executeAsync.
		 */
		void onExConnectError(Error errorCode);
	}

    interface WirelessInternetProviderRequestListener extends Listener
    {
        void onWirelessInternetProviderReceived(WirelessInternetProvider provider);
    }
}
