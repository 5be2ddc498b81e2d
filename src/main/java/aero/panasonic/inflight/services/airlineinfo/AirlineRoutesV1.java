package aero.panasonic.inflight.services.airlineinfo;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.servicediscovery.ServiceDiscoveryV1;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.util.List;

/**
 * Entry point for the routes information service. The constructor is private, so instances come
 * only from initService.
 */
public class AirlineRoutesV1 {
	
	private final RoutesInfoController controller;

    private AirlineRoutesV1(Context context, ServiceDiscoveryV1 serviceDiscovery) {
        controller = new RoutesInfoController(context, null);
    }
    
    public static void initService(Context context, final IInFlightCallback callback, InFlight inFlight) {

        // A null inFlight is replaced by a fresh instance, so callers may pass null.
        if (inFlight == null) {
            inFlight = new InFlight();
        }

        if (!inFlight.checkCompatibility(context, InFlightServices.AIRLINE_ROUTES_INFO_V1_SERVICE.getServiceName(), BuildConfig.VERSION_NAME, callback)) {
            // Compatibility check has been failed if we are here. callback has been notified in checkCompatibility method
            return;
        }

        String inFlightServiceName = InFlightServices.AIRLINE_ROUTES_INFO_V1_SERVICE.getServiceName();

        // Create our AirlineRoutesV1 instance
        final AirlineRoutesV1 airlineRoutes = new AirlineRoutesV1(context.getApplicationContext(), null);

        // With a null callback the new instance is built and then discarded, since nothing else
        // holds it.
        if (callback != null) {
            callback.onInitServiceComplete(airlineRoutes, inFlightServiceName);
        }
    }
    
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Only logs that the instance is being collected.
        Log.v(AirlineRoutesV1.class.getSimpleName(), "finalize()");
    }

    /**
     * The RoutesListener is the response interface for AirlineRoutesV1.
     */
    public interface RoutesListener extends Listener {
        /**
         * Called when a routes information has been received and can be used.
         *
         * @param items List of RouteItem objects.
         */
        public void onRouteItemsReceived(List<RouteItem> items);
    }

    /**
     * The Listener interface provides base responses for all other listeners.
     */
    public interface Listener {
        /**
         * Called if an error occurred during the request. Use the error to detect the cause of the error.
         *
         * @param error The error that occurred during the request
         */
        public void onError(Error error);
    }
    

    public void getRoutes(RoutesFilter filter, RoutesListener listener) {
    	// Delegates the whole request to the controller, passing filter and listener unchanged.
    	controller.getRoutes(filter, listener);
    }
    
    /**
     * An enumeration of the possible errors for AirlineRoutesV1
     */
    public enum Error {
        /**
         * Each constant's code is separate from its id. For example, ERROR_REQUIRED_FIELD_MISSING
         * has id 2 but code 400.
         */
        ERROR_SERVER_ERROR(500),
        ERROR_SERVICE_NOT_FOUND(1000),
        ERROR_REQUIRED_FIELD_MISSING(400),
        UNKNOWN_ERROR(1001);
    	
        private final int mErrorCode;

        private Error(int errorCode){
            this.mErrorCode = errorCode;
        }

        /**
         * Returns the message for a provided error code.
         *
         * @param error Error code
         *
         * @return Message for the provided error code
         */
        public static String getErrorMessage(Error error) {
            // UNKNOWN_ERROR falls to the default message. A null error throws NullPointerException
            // from the switch.
            switch (error) {
                case ERROR_SERVER_ERROR:
                    return "General server side error.";
                case ERROR_SERVICE_NOT_FOUND:
                    return "Service not found";
                case ERROR_REQUIRED_FIELD_MISSING:
                    return "AirportInfoV1 request was not successful due to missing required field.";
                default:
                    return "Error code not found.";
            }
        }

        /**
         * Returns the error id (the ordinal of this error)
         * @return the error id
         */
        public final int getErrorId(){
            // Ids are declaration positions, so reordering or inserting constants changes every
            // later id.
            return this.ordinal();
        }

        /**
		 * Returns the error code as Integer
		 * @return the error code
		 */
		public final int getErrorCode() {
			return this.mErrorCode;
		}

        /**
         * Returns the error for the given error id
         * @param errorId the ordinal of the error
         * @return the matching Error
         */
        public static Error getErrorById(int errorId){
            // Valid ids are 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
            return Error.values()[errorId];
        }

    }

}
