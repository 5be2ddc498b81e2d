package aero.panasonic.inflight.services.servicediscovery;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ServiceDiscoveryV1 class is an API that allows enabling application to discover the service list and obtain
 * corresponding service's state including service availability.
 */
public class ServiceDiscoveryV1 {
	final public static String SDK_VERSION = "04.12.00.3";

	private static final String TAG = ServiceDiscoveryV1.class.getSimpleName();

	private ServiceDiscoveryController helper = null;

	/**
	 * Holds the object only while initService() waits for discovery. Both outcomes set it back to
	 * null.
	 */
	private static ServiceDiscoveryV1 instance;

	public interface ServiceDiscoveryListReadyListener {

		/**
		 * Executed when a Service Discover request is satisfied. The discovered services can be obtained by getAvailableServices() function after
		 * this callback is received.
		 */
		public void onServiceDiscovered();

		/**
		 * Executed when discovering the services fails.
		 */
		public void onServiceDiscoveryError();
	}

	public interface ServiceDiscoveryListChangedListener {

		/**
		 * Executed when ServiceDiscovery discovered new service list.
		 */
		public void onServiceDiscoveryListChanged(List<ServiceInfo> servicesList);
	}

	public interface ServiceStateChangedListener {

		/**
		 * Executed when the service state changes.
		 */
		public void onServiceStateChanged(ServiceInfo serviceInfo);
	}

	public interface ServerStatusChangedListener {

		/**
		 * Executed when the server status changes.
		 */
		public void onServerStatusChangedListener(boolean isAvailable);
	}

	public interface ServerStatusCallback {

		/**
		 * Executed to retrieve the current server status.
		 */
		public void isServerAvailable(boolean isAvailable);
	}

	/**
	 * Service state enumeration.
	 */
	public enum ServiceState {
		UNKNOWN,
		ENABLED,
		DISABLED,
		NOT_AVAILABLE
	}

	/**
	 * Service capability enumeration.
	 */
	public enum ServiceCapability {
		UNKNOWN,
		WIFI_PAIRING_PED_INITIATED, /* if the service supports WiFi Pairing then it is PED initiated */
		WIFI_PAIRING_SEAT_INITIATED /* if the service supports WiFi Pairing then it is SEAT initiated */
	}

	/**
	 * Class for representing each service.
	 */
	public static class ServiceInfo {
		private String serviceName;
		private ServiceState serviceState;
		private List<ServiceCapability> capabilities = new ArrayList<ServiceCapability>();

		public ServiceInfo() {
		}

		public ServiceInfo(JSONObject jsonObject) {
			try {
				// A missing, null or empty name becomes "data_error", so objects built here always
				// have a non-null name for equals() and hashCode().
				if (!jsonObject.has("name") || jsonObject.isNull("name") || jsonObject.getString("name").equals("")) {
					this.serviceName = "data_error";
				} else {
					this.serviceName = jsonObject.getString("name");
				}

				// A missing or empty state leaves serviceState null. Unrecognised text also gives
				// null. Matching ignores case, so "enabled" maps to ENABLED.
				if (jsonObject.has("state") && !jsonObject.isNull("state") && !jsonObject.getString("state").equals("")) {
					String state = jsonObject.getString("state");
					if (state.equalsIgnoreCase("UNKNOWN")) {
						this.serviceState = ServiceState.UNKNOWN;
					} else if (state.equalsIgnoreCase("ENABLED")) {
						this.serviceState = ServiceState.ENABLED;
					} else if (state.equalsIgnoreCase("DISABLED")) {
						this.serviceState = ServiceState.DISABLED;
					} else if (state.equalsIgnoreCase("NOT_AVAILABLE")) {
						this.serviceState = ServiceState.NOT_AVAILABLE;
					} else {
						this.serviceState = null;
					}
				}

				// Only "fromped" and "fromseat" are kept, ignoring case; other values are skipped.
				// A repeated value is added again.
				if (jsonObject.has("capability") && !jsonObject.isNull("capability") && jsonObject.getJSONArray("capability").length() > 0) {
					JSONArray jsonArray = jsonObject.getJSONArray("capability");
					for (int i = 0; i < jsonArray.length(); i++) {
						String capability = jsonArray.getString(i);
						if (capability.equalsIgnoreCase("fromped")) {
							capabilities.add(ServiceCapability.WIFI_PAIRING_PED_INITIATED);
						} else if (capability.equalsIgnoreCase("fromseat")) {
							capabilities.add(ServiceCapability.WIFI_PAIRING_SEAT_INITIATED);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e(TAG, "ServiceInfo() error: " + e.toString());
			}
		}

		@Override
		public String toString() {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("ServiceInfo{");
			stringBuilder.append("serviceName=");
			stringBuilder.append(serviceName);
			stringBuilder.append(" , serviceState=");
			stringBuilder.append(String.valueOf(serviceState));
			stringBuilder.append("}");
			return stringBuilder.toString();
		}

		@Override
		public boolean equals(Object obj) {
			// Equality and hashing use only the name, so two entries with the same name but
			// different state count as equal.
			if (obj instanceof ServiceInfo) {
				return serviceName.equals(((ServiceInfo) obj).serviceName);
			}

			return false;
		}

		@Override
		public int hashCode() {
			return serviceName.hashCode();
		}

		/**
		 * @return the service name from the ServiceInfo object.
		 */
		public String getServiceName() {
			return serviceName;
		}

		protected void setServiceName(String name) {
			this.serviceName = name;
		}

		/**
		 * @return ServiceState enum value which is a "state" of the service.
		 */
		public ServiceState getServiceState() {
			return serviceState;
		}

		/**
		 * @return ServiceCapability enum value which is a "capabilities" of the service.
		 */
		public List<ServiceCapability> getServiceCapability() {
			// This returns the internal list, not a copy.
			return capabilities;
		}

		protected void setServiceState(ServiceState state) {
			this.serviceState = state;
		}
	}

	/** 
	 * Private constructor; instances are created by initService().
	 */
	private ServiceDiscoveryV1(Context context, ServiceDiscoveryListReadyListener serviceDiscoveryListener) {
		Log.v(TAG, "create ServiceDiscoveryV1");
		helper = new ServiceDiscoveryController(context, serviceDiscoveryListener);
	}

	/**
	 * Initializes the ServiceDiscoveryV1.
	 */
	public static void initService(final Context context, final IInFlightCallback callback, InFlight inFlight) {
		final String serviceName = InFlightServices.SERVICE_DISCOVERY_V1_SERVICE.getServiceName();

		// A null InFlight is replaced with a new default instance.
		if (inFlight == null) {
			inFlight = new InFlight();
		}

		// When the compatibility check fails, no instance is created and neither callback below
		// runs.
		if (inFlight.checkCompatibility(context, serviceName, SDK_VERSION, callback) == false) {
			return;
		}

		/* Initiate the service */
		instance = new ServiceDiscoveryV1(context.getApplicationContext(), new ServiceDiscoveryListReadyListener() {
			@Override
			public void onServiceDiscovered() {
				if (callback != null) {
					// If the helper reports before this constructor call returns, instance is
					// still null when it is passed here.
					callback.onInitServiceComplete(instance, serviceName);
				}
				instance = null;
			}

			@Override
			public void onServiceDiscoveryError() {
				if (callback != null) {
					callback.onInitServiceFailed(serviceName, InFlight.Error.ERROR_SERVICE_UNAVAILABLE);
				}
				instance = null;
			}
		});
	}

	/**
	 * Checks the server status.
	 */
	public static void getServerStatus(ServerStatusCallback serverStatusCallback) {
		// This is static and does not need initService() to have completed.
		ServiceDiscoveryController.getServerStatus(serverStatusCallback);
	}

	/**
	 * Obtains the services that are currently available in this aircraft.
	 *
	 * @return List<ServiceInfo> The list of services available.
	 */
	public List<ServiceInfo> getAvailableServices() {
		return helper.getAvailableServices();
	}

	/**
	 * Obtains the current service state of the service.
	 *
	 * @param serviceName The service name.
	 * @return ServiceState The current ServiceStates of the service.
	 * @throws ServiceDiscoveryInvalidServiceNameException if the service name is invalid.
	 */
	public ServiceState getServiceState(String serviceName) throws ServiceDiscoveryInvalidServiceNameException {
		return helper.getServiceState(serviceName);
	}

	/**
	 * Checks if the server is available.
	 *
	 * @return boolean True if the server is available.
	 */
	public boolean isServerAvailable() {
		return helper.isServerAvailable();
	}

	/**
	 * Sets the listener to be notified whenever "discovered service" state changes.
	 *
	 * @param listener The listener for updating service info.
	 */
	public void setServiceStateChangedListener(ServiceStateChangedListener listener) {
		helper.setServiceStateChangedListener(listener);
	}

	/**
	 * Sets the listener to be notified whenever server status changes.
	 *
	 * @param listener The listener for updating server status.
	 */
	public void setServerStatusChangedListener(ServerStatusChangedListener listener) {
		helper.setServerStatusChangedListener(listener);
	}

	/**
	 * Sets a listener that notifies an application whenever a "discovered service" list changes.
	 *
	 * @param listener The listener for updating service list.
	 */
	public void setServiceDiscoveryListChangedListener(ServiceDiscoveryListChangedListener listener) {
		helper.setServiceDiscoveryListChangedListener(listener);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		Log.v(TAG, "finalize()");
		// The helper is null only if the constructor threw before assigning it.
		if (helper != null) {
			helper.onStop();
		}
	}
}
