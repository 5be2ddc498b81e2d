package aero.panasonic.inflight.services.airportinfo;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;

/**
 * This AirportInfoV1 class provides the public APIs of the InFlight Airport Info Service.
 *
 * API Usage Example:
 * <p>
 * // Obtain an AirportInfoV1 instance
 * AirportInfoV1.initService(getContext(), new IInFlightCallback() {
 *    @Override
 *    public void onInitServiceComplete(Object service, String serviceName) {
 *
 *        AirportInfoV1 serviceApi = (AirportInfoV1)service;
 *
 *        // Set the callback listener to be notified of incoming data from the Service
 *        serviceApi.setAirportInfoResponseListener(new AirportInfoV1.AirportInfoResponseListener() {
 *            @Override
 *            public void onAirportInfoReceived(JSONArray response, List<String> icaovector) {
 *                Log.d(TAG, "onAirportinfoReceived success");
 *
 *                // Do something meaningful with the data
 *                if (response != null && response.length() > 0 && icaovector != null) {
 *                    for (int i = 0; i < icaovector.size(); i++) {
 *                        JSONObject result = response.getJSONObject(i);
 *                        Iterator iter = result.keys();
 *                        while (iter.hasNext()) {
 *                            Log.d(TAG, "Combination of icao and city name: " + iter.next());
 *                        }
 *                    }
 *                }
 *            }
 *
 *            @Override
 *            public void onAirportInfoError(AirportInfoV1.AirportInfoError error) {
 *                Log.d(TAG, "Error: " + AirportInfoV1.AirportInfoError.getErrorMessage(error));
 *            }
 *        });
 *
 *        // Initiate the call to obtain data from the Service.
 *        serviceApi.requestCityNamesByIcao(Arrays.asList("OMAA", "OMBD"));
 *    }
 * }, null);
 * </p>
 *
 */
public class AirportInfoV1 {
    /** SDK version is used for the compatibility check */
    public static final String SDK_VERSION = "04.12.00.3";
    private static final String TAG = AirportInfoV1.class.getSimpleName();

    private AirportInfoController controller;

    /**
     * Instances come only from initService.
     */
    private AirportInfoV1(Context context) {
        this.controller = new AirportInfoController(context);
    }

    /**
     * Register for initialization callback to begin the communication between
     * this client and the InFlight Service which is resident on the IFE system.
     *
     * Once the compatibility check succeeds, the service object is provided back
     * to the caller via the onInitServiceComplete() callback method.
     *
     * <p>
     * Calling Pattern:<br>
     *
     *     onCreate(...) {  // Or in onResume(), or other lifecycle functions where threading is managed.
     *
     *         // Initialize the library service components.
     *         // The calling context needs to be passed along with the callback listener itself.
     *         AirportInfoV1.initService(getContext(), new IInFlightCallback() {
     *             public void onInitServiceComplete(Object service, String serviceName) {
     *                 // Initialize client's service handle to object instance provided
     *                 // in the service object reference
     *                 serviceApi = (AirportInfoV1) service;
     *
     *                 // Register for further callbacks that will provide the results of the
     *                 // methods that are invoked.
     *                 serviceApi.setAirportInfoResponseListener(listener1);
     *                 serviceApi.setAirportInfoRequestCompleteListener(listener2);
     *             }
     *         }, null);
     *
     *         // Calling code will likely call into the service's methods here, or possibly
     *         // from within listener callbacks.
     *         ...
     *     }
     *
     * </p>
     */
    public static void initService(Context context, IInFlightCallback serviceCallback, InFlight inFlight) {
        String serviceName = InFlightServices.AIRPORT_INFO_V1_SERVICE.getServiceName();
        if (inFlight == null) {
            // A default InFlight is used when the caller passes none.
            inFlight = new InFlight();
        }

        // On failure no controller is created, so nothing binds, and onInitServiceComplete is not
        // called from here.
        if (!inFlight.checkCompatibility(context, serviceName, SDK_VERSION, serviceCallback)) {
            /** If service is not compatible, onInitServiceComplete will not be called. */
            return;
        }

        // The controller keeps this context until onStop. The application context keeps it from
        // holding an Activity.
        final AirportInfoV1 airportInfo = new AirportInfoV1(context.getApplicationContext());

        if (serviceCallback != null) {
            serviceCallback.onInitServiceComplete(airportInfo, serviceName);
        }

    }

    /**
     * Retrieve the list of cities against ICAO codes.
     * <p>Example: (Obtains the cities against ICAO codes "OMAA" and "TXKF"</p>
     * <pre>
     *         <code>
     *         serviceApi.requestCityNamesByIcao(Arrays.asList("OMAA", "TXKF"));
     *         </code>
     *     </pre>
     * </p>
     *
     * @param icaos List of ICAO codes. Splits into multiple requests if the size exceeds 250
     */
    public void requestCityNamesByIcao(List<String> icaos) {
        // ICAOs are sent in batches of at most 250. A call made while a batch is in flight is
        // queued behind it.
        controller.requestCityNamesByIcao(icaos);

    }

    /**
     * Set a callback listener on the service API that will be called back
     * when there are responses or errors to process. These callbacks contain the responses from AirportInfo
     * requests made by this AirportInfo library instance.
     *
     * @param responseListener instance of a listener to be called back on
     */
    public void setAirportInfoResponseListener(AirportInfoV1.AirportInfoResponseListener responseListener) {
        controller.setAirportInfoResponseListener(responseListener);

    }

    /**
     * Set a callback listener on the service API that will be called back
     * once all the pending AirportInfo requests are complete.
     *
     * @param responseListener instance of a listener to be called back on
     */
    public void setAirportInfoRequestCompleteListener(AirportInfoV1.AirportInfoRequestCompleteListener responseListener) {
        controller.setAirportInfoRequestCompleteListener(responseListener);

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Log.v(TAG, "finalize()");
        // The controller's binding and thread are released only here, when this instance is
        // finalized. This class exposes no other call that does it.
        if (this.controller != null) {
            this.controller.onStop();
        }
    }

    /**
     * An Interface that is used by the calling code of service to receive callbacks to the response and errors
     * of its AirportInfo requests.
     *
     */
    public interface AirportInfoResponseListener {
        /**
         * Callback indicating the successful retrieval of AirportInfo
         * against an ICAO
         * @param  response of the AirportInfo against ICAO
         * @param failedTokens failedTokens obtained from the API
         */
        void onAirportInfoReceived(JSONArray response, List<String> failedTokens);

        /**
         * Callback indicating an error occurred during retrieval of AirportInfo
         * against an ICAO
         * @param error AirportInfoError type that indicates the type of error that was
         * encountered
         */
        void onAirportInfoError(AirportInfoV1.AirportInfoError error);
    }

    /**
     * An Interface that is used by the calling code of service to notify the request  complete, once
     * all the pending requests are complete.
     *
     */
    public interface AirportInfoRequestCompleteListener {
        /**
         * Callback indicating the successful completeion of all the AirportInfo
         * request.
         *
         */
        void onAirportInfoRequestComplete();
    }

    /**
     * Enum used to categorize various types of errors from service
     *
     */
    @SuppressWarnings("squid:S115")
    public enum AirportInfoError {
        /**
         * Apps should run in backward compatible mode, assuming the service is available and accessible.
         */
        AIRPORT_INFO_ERROR_UNKNOWN,
        /**
         * Fix bugs in app.
         */
        AIRPORT_INFO_ERROR_BAD_REQUEST,
        /**
         * Apps should provide error handling, but are otherwise unlikely to be solve-able in code.
         */
        AIRPORT_INFO_ERROR_CONNECTION_ERROR,
        /**
         * Apps should provide error handling, but are otherwise unlikely to be solve-able in code.
         */
        AIRPORT_INFO_ERROR_BAD_RESPONSE,
        /**
         * Apps should run in backward compatible mode, assuming the service is not available.
         */
        AIRPORT_INFO_ERROR_SERVICE_NOT_FOUND;

        /**
         * The id is the ordinal, so reordering the constants changes the ids passed in ERROR_ID
         * bundles and read by getErrorById.
         */
        public final int getErrorId() {
            return this.ordinal();
        }

        /**
         * Get the error type from error code id
         * @param id given id
         * @return AirportInfoError
         */
        public static AirportInfoError getAirportInfoErrorById(final int id) {
            // An id outside 0..4 throws ArrayIndexOutOfBoundsException.
            return AirportInfoError.values()[id];
        }

        /**
         * Get the error type from error code id
         * @param id given id
         * @return AirportInfoError
         */
        public static AirportInfoError getErrorById(final int id) {
            // Same mapping as getAirportInfoErrorById.
            return AirportInfoError.values()[id];
        }

        /**
         * Get error message from error type
         * @param code AirportInfoError
         * @return error message
         */
        public static String getErrorMessage(AirportInfoV1.AirportInfoError code) {
            // A null code throws NullPointerException here, since switching on a null enum does.
            switch (code) {
                case AIRPORT_INFO_ERROR_BAD_REQUEST:
                    return "Bad request error.";
                case AIRPORT_INFO_ERROR_CONNECTION_ERROR:
                    return "Connection error.";
                case AIRPORT_INFO_ERROR_BAD_RESPONSE:
                    return "Bad response from server.";
                case AIRPORT_INFO_ERROR_SERVICE_NOT_FOUND:
                    return "Service not found.";
                case AIRPORT_INFO_ERROR_UNKNOWN:
                    return "Unknown error.";
                // No current constant reaches this branch.
                default:
                    return "Error code not found.";
            }
        }
    }
}
