/*
 * Routes script bridge calls whose method name matches a PortalMethod entry to a Portal instance
 * and to the owning web view. Each call goes through these steps: find the enum entry by exact
 * name, parse the optional JSON arguments, then dispatch on the entry. Exceptions are logged, and
 * every path returns null.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

class PortalBridge extends BaseBridgeImplementor {
	private static final String TAG = PortalBridge.class.getSimpleName();
	private IPortal portal;
	private IJsCallbacks callbacks;

	public PortalBridge(IJsCallbacks callbacks, Context context) {
		// Fills the inherited sMethods table with each PortalMethod name in declaration order.
		sMethods = new String[PortalMethod.values().length];
		for (int i = 0; i < PortalMethod.values().length; i++) {
			sMethods[i] = PortalMethod.values()[i].getMethodName();
		}
		this.portal = new Portal(context);
		this.callbacks = callbacks;
	}

	@Override
	protected String call(BridgeCall method, Handler jsCallbackHandler) {
		try {
			PortalMethod foundMethod = null;
			// Breaking out of the labelled block leaves foundMethod set. If the loop ends without
			// a match, it stays null.
			failsafe:
			{
				for (PortalMethod m : PortalMethod.values()) {
					if (method.getMethod().equals(m.getMethodName())) {
						foundMethod = m;
						break failsafe;
					}
				}
			}
			if (foundMethod == null) {
				Log.e(TAG, "Error: could not find method : " + method.getMethod());
				return null;
			}

			// Missing or empty argument text leaves jsonArgs null, and NOTIFICATION then rejects
			// the call below.
			JSONObject jsonArgs = null;
			if (method.getMethodArguments() != null && !method.getMethodArguments().isEmpty()) {
				jsonArgs = new JSONObject(method.getMethodArguments());
			}

			switch (foundMethod) {
				// PortalMethod.NOTIFICATION
				case NOTIFICATION:
					Log.d(TAG, "notification recieved");
					if (jsonArgs == null || !jsonArgs.has("message")) {
						Log.e(TAG, "Error: notification called with illegal arguments - not executing");
						return null;
					}
					String message = jsonArgs.optString("message");                                     //this argument must exist
					String value = jsonArgs.optString("value", null);                                   //this argument is optional - can be null
					portal.notification(message, value);
					((ShellWebView) callbacks).handlePortalNotification(message, value);
					break;
				default:
					Log.w(TAG, "Unhandled case: " + foundMethod);
			}

		} catch (Exception e) {
			Log.exception(e);
		}
		return null;
	}

	/**
	 * Drops both references. Any later call then fails inside the try block and is only logged.
	 */
	protected final void clear() {
		portal = null;
		callbacks = null;
	}

	/**
	 * enum holds the method name which portal will look to invoke Function
	 */
	enum PortalMethod {

		/**
		 * methodname which portal need to look for
		 */
		NOTIFICATION("ifapi.portal.notification");

		/**
		 * The exact string that call compares against BridgeCall.getMethod().
		 */
		private String mMethodName;

		PortalMethod(String methodName) {
			mMethodName = methodName;

		}

		/**
		 * @return method name currently mapped with
		 */
		public final String getMethodName() {
			return mMethodName;
		}

	}

}
