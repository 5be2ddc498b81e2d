package aero.panasonic.inflight.services.analytics;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.paxus3air.paxusservice.IPaxusLib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
 * Encapsulates the Paxus API and it's functionality
 *
 *
 */
class PaxusServiceConnection implements ServiceConnection {
	// Class members
	private final String tag = PaxusServiceConnection.class.getSimpleName();
	/**
	 * Binding starts in the constructor. A false result is only logged, and every notify method
	 * stays a no-op until onServiceConnected sets bound.
	 */
	private Context context;
	// analytics instance to notify after successful Service binding
	private static AnalyticsV1 analytics = null;
	// callback to pass binding result to
	private static IInFlightCallback callback = null;
	// Indicates weither the service is bound
	private volatile boolean bound;
	// Indicates whether a binding is registered with the context
	private volatile boolean bindRequested;
	// Interface to communicate with the Paxus service
	private volatile IPaxusLib paxusLib;

	/**
	 * Constructor
	 */
	public PaxusServiceConnection(final AnalyticsV1 analytics, final Context context,
								  final IInFlightCallback callback) {
		this.context = context;
		setAttrs(analytics, callback);
		Log.v(tag, "Result of binding to Paxus service: " + bindPaxusService(this));
	}

	/**
	 * analytics and callback are static, so each new connection replaces the values that every
	 * instance reports on connect.
	 */
	private void setAttrs(AnalyticsV1 parent, IInFlightCallback cb) {
		analytics = parent;
		callback = cb;
	}

	private boolean bindPaxusService(ServiceConnection serviceConnection) {
		boolean result = false;
		if (null != context) {
			ComponentName component = new ComponentName("aero.panasonic.paxus3air.paxusservice",
					"aero.panasonic.paxus3air.paxusservice.PaxusLib");
			Intent service = new Intent();
			service.setComponent(component);
			Log.v(tag, "Binding to Paxus service");
			// Flags 0 omit BIND_AUTO_CREATE, so this call does not start the service.
			// onServiceConnected fires only once the service is running.
			result = context.bindService(service, serviceConnection, 0);
			bindRequested = result;
		}
		return result;
	}

	/**
	 * Function to notify Paxus about screen transitions
	 *
	 * @param existingScreenName   Name of the old screen.
	 * @param newScreenOptionsJson New screen name and options JSON in
	 *                             serialized format.
	 */
	public final void screenTransition(String existingScreenName, String newScreenOptionsJson) {
		// Calls made before connecting or after a disconnect are dropped, not queued. Remote
		// failures are only printed.
		IPaxusLib lib = paxusLib;
		if (bound && lib != null) {
			try {
				lib.screenTransition(existingScreenName, newScreenOptionsJson);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Function to notify Paxus about screen transitions.
	 *
	 * @param newScreenName   name of new screen.
	 * @param screenState     the current state of the screen.
	 * @param newScreenId     ID of the screen provided by the application.
	 * @param screenOptions   Options for the screen in JSON format.
	 * @param screenSessionId ID of the screen session.
	 */
	public final void screenTransitionV2(final String newScreenName, final String screenState,
										 final String newScreenId, final String screenOptions, final String screenSessionId) {
		IPaxusLib lib = paxusLib;
		if (bound && lib != null) {
			try {
				lib.screenTransitionV2(newScreenName, screenState,
						newScreenId, screenOptions, screenSessionId, 0);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Function to notify Paxus about language transitions
	 *
	 * @param existingLanguageName  Name of the old language
	 * @param requestedLanguageName New language
	 */
	public final void languageTransition(String existingLanguageName, String requestedLanguageName) {
		IPaxusLib lib = paxusLib;
		if (bound && lib != null) {
			try {
				Log.v("ContentValues", "languageTransition: " + existingLanguageName
						+ "; requestedLanguage=" + requestedLanguageName);
				lib.languageTransition(existingLanguageName, requestedLanguageName);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Function to notify Paxus about application state events
	 */
	public final void applicationState(String applicationEvent, int state) {
		IPaxusLib lib = paxusLib;
		if (bound && lib != null) {
			try {
				lib.applicationState(applicationEvent, state);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Function to explicitly log a specific event
	 */
	public final void applog(String catalog, String Text) {
		IPaxusLib lib = paxusLib;
		if (bound && lib != null) {
			try {
				lib.applog(catalog, Text);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	// ===========================================================================
	// ServiceConnection Event Handlers
	// ===========================================================================

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// bound gates every notify method, so it is set only after paxusLib has been assigned.
		Log.v(tag, "onServiceConnected(" + name + ")");
		// We use this to get the service interface
		paxusLib = IPaxusLib.Stub.asInterface(service);
		bound = true;

		// notify user
		if (callback != null) {
			// This can run again after the service restarts, so the callback may receive
			// onInitServiceComplete more than once.
			callback.onInitServiceComplete(analytics, InFlightServices.ANALYTICS_V1_SERVICE.getServiceName());
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.v(tag, "onServiceDisconnected(" + name + ")");
		// The binding itself is kept, and the system may call onServiceConnected again when the
		// service comes back.
		paxusLib = null;
		bound = false;
	}

	public final void cleanup() {
		// This check prevents unbinding twice, which throws IllegalArgumentException.
		if (bindRequested) {
			Log.w(tag, "Unbinding from Paxus service");
			context.unbindService(this);
			bindRequested = false;
			bound = false;
		}
	}

}
