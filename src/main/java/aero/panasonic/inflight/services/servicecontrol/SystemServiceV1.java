package aero.panasonic.inflight.services.servicecontrol;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemServiceV1 {

    private static final String TAG = SystemServiceV1.class.getSimpleName();

    ////////////////////////////////////////////////
    // Public Constants
    ////////////////////////////////////////////////

    public static final String SDK_VERSION = "04.12.00.3";

    /**
     * Holds the newly built object only until initialisation completes or fails. It is then set
     * back to null.
     */
    static SystemServiceV1 instance;

    private SystemServiceController delegate;

    /**
     * This enum contains the list of system service info error codes.
     */
    public static enum SystemServiceInfoError {

        SYSTEM_SERVICE_INFO_ERROR_UNKNOWN,                      /**< unknown */
        SYSTEM_SERVICE_INFO_ERROR_BAD_REQUEST,                  /**< bad request */
        SYSTEM_SERVICE_INFO_ERROR_CONNECTION_ERROR,             /**< connection error */
        SYSTEM_SERVICE_INFO_ERROR_BAD_RESPONSE,                 /**< bad response */
        SYSTEM_SERVICE_INFO_ERROR_SERVICE_NOT_FOUND;            /**< service not found */

        /**
         *
         * This method takes error ID and get SystemServiceInfoError.
         * @param errorId
         * @return SystemServiceInfoError object from specified error id.
         */
        public static SystemServiceInfoError getSystemServiceInfoErrorById(int errorId) {
            // errorId must be an ordinal from 0 to 4. Reordering the constants changes every id,
            // and for example 2 is CONNECTION_ERROR.
            return SystemServiceInfoError.values()[errorId];
        }

        /**
         * Get an error Id
         *
         * @return integer value for the error ID
         */
        public final int getErrorId() {
            return ordinal();
        }

        /**
         * Get an error
         *
         * SystemServiceV1.SystemServiceInfoError error = SystemServiceInfoError.getErrorById(2);
         *
         * @return error based on error ID
         * @param errorId
         */
        public static SystemServiceInfoError getErrorById(int errorId) {
            // Same mapping as getSystemServiceInfoErrorById: an out-of-range id throws
            // ArrayIndexOutOfBoundsException.
            return SystemServiceInfoError.values()[errorId];
        }

        /**
         *
         * This method takes SystemServiceInfoError and gets error message.
         *
         * @param error
         * @return Errors in the form String.
         */
        public static String getErrorMessage(SystemServiceInfoError error) {
            String errorInfo = "";

            // A null error throws NullPointerException here.
            switch (error) {
                case SYSTEM_SERVICE_INFO_ERROR_UNKNOWN:
                    errorInfo = "Unknown error.";
                    break;
                case SYSTEM_SERVICE_INFO_ERROR_BAD_REQUEST:
                    errorInfo = "Bad request error.";
                    break;
                case SYSTEM_SERVICE_INFO_ERROR_CONNECTION_ERROR:
                    errorInfo = "Connection error.";
                    break;
                case SYSTEM_SERVICE_INFO_ERROR_BAD_RESPONSE:
                    errorInfo = "Bad response from server.";
                    break;
                case SYSTEM_SERVICE_INFO_ERROR_SERVICE_NOT_FOUND:
                    errorInfo = "Service not found.";
                    break;
                default:
                    // Reached only by a constant that has no case above.
                    errorInfo = "Error code not found.";
                    break;
            }
            return errorInfo;
        }
    }

    public static enum ServiceState {
        ENABLED,
        TEMPORARY_DISABLED,
        PERMANENTLY_DISABLED
    }

    public interface AvailableServicesListChangedListener {
        void onAvailableServicesListChanged(List<SystemServiceInfo> services);
        void onSystemServiceInfoError(SystemServiceInfoError error);
    }

    public interface ServiceStateChangedListener {
        void onServiceStateChanged(SystemServiceInfo service);
    }

    ///////////////////////////////////////////////////////////////
    // Public Classes, Enum and Interfaces
    ///////////////////////////////////////////////////////////////
    /**
     *
     * This class contains the required methods to handle service information. It has methods to compare services by service code, get service code, get service display name, get service state and get service type(if it is seat or ped).
     */
    public static class SystemServiceInfo {
        private String serviceCode;              /** short code for the service: svcPedVOD, svcPedAOD, svcPedPPV */
        private String serviceDisplayName;       /** display name of the service, INVALID if none was given */
        private ServiceState serviceState;       /** service state */
        private String serviceType = "ped";      /** service type: seat or ped only */


        /** Video on Demand Service - SVOD */
        public static final String VOD = "svcPedVOD";
        /** Video on Demand Service - Avod */
        public static final String AVOD = "svcPedAVOD";
        /** Audio on Demand Service - SAOD */
        public static final String AOD = "svcPedAOD";
        /** Pay Per View Service - SPPV */
        public static final String PPV = "svcPedPPV";

        private static final String TAG = SystemServiceInfo.class.getSimpleName();

        /**
         * Receives json and parse
         * @param serviceInfo
         */
        SystemServiceInfo(JSONObject serviceInfo) {
            try {
                // The presence of "param1" selects the param-keyed format. Otherwise the
                // media_uri/display_name format is read.
                if (serviceInfo.has("param1")) {
                    if(serviceInfo.has("param1") && !serviceInfo.isNull("param1") && !serviceInfo.getString("param1").equals("")) {
                        this.serviceCode = serviceInfo.getString("param1");
                    } else {
                        this.serviceCode = "INVALID";
                    }

                    // param3 is applied before param2, so a present param2 overrides a blocked
                    // state. With neither present, serviceState stays null.
                    if(serviceInfo.has("param3") && !serviceInfo.isNull("param3") && !serviceInfo.getString("param3").equals("")) {
                        if (serviceInfo.getString("param3").equalsIgnoreCase("1")) {  // blocked
                            this.setServiceState(ServiceState.PERMANENTLY_DISABLED);
                        }
                    }

                    // Check Service state.
                    if(serviceInfo.has("param2") && !serviceInfo.isNull("param2") && !serviceInfo.getString("param2").equals("")) {
                        // Any non-empty value other than "1" means TEMPORARY_DISABLED.
                        if (serviceInfo.getString("param2").equalsIgnoreCase("1"))  // enabled
                            this.setServiceState(ServiceState.ENABLED);
                        else    // disabled
                            this.setServiceState(ServiceState.TEMPORARY_DISABLED);
                    }

                    // Check if service is a seat service or it's a ped service.
                    if(serviceInfo.has("param4") && !serviceInfo.isNull("param4") && !serviceInfo.getString("param4").equals("")) {
                        // The match is case-sensitive, so "Seat" or any other value keeps the
                        // default "ped".
                        if (serviceInfo.getString("param4").equals("seat")) {
                            this.setServiceType("seat");
                        }
                    }
                } else {
                    // Handle Service Code(Service ID)
                    if(serviceInfo.has("media_uri") && !serviceInfo.isNull("media_uri") && !serviceInfo.getString("media_uri").equals("")) {
                        this.serviceCode = serviceInfo.getString("media_uri");
                    } else {
                        this.serviceCode = "INVALID";
                    }

                    // Handle Display name(Service Code)
                    if(serviceInfo.has("display_name") && !serviceInfo.isNull("display_name") && !serviceInfo.getString("display_name").equals("")) {
                        this.setServiceDisplayName(serviceInfo.getString("display_name"));
                    } else {
                        this.serviceDisplayName = "INVALID";
                    }

                    // Handle blocked(ServiceState)
                    if(serviceInfo.has("blocked") && !serviceInfo.isNull("blocked") && serviceInfo.getBoolean("blocked")) {
                        this.setServiceState(ServiceState.PERMANENTLY_DISABLED);
                    } else if(serviceInfo.has("enabled") && !serviceInfo.isNull("enabled") && serviceInfo.getBoolean("enabled")) {
                        this.setServiceState(ServiceState.ENABLED);
                    } else {
                        this.setServiceState(ServiceState.TEMPORARY_DISABLED);
                    }
                }
            } catch (JSONException e) {
                // Fields not reached before the failure keep their defaults, so serviceCode can
                // remain null.
                e.printStackTrace();
                Log.e(TAG,"paring json error: " + serviceInfo.toString());
            }
        }

        /**
         * Empty Constructor: sets service type to "ped".
         */
        public SystemServiceInfo() {
        }

        @Override
        public String toString() {
            return "SystemServiceInfo{" +
                    "serviceId=" + serviceCode +
                    ", serviceCode=" + serviceDisplayName +
                    ", serviceState=" + serviceState +
                    ", serviceType=" + serviceType +
                    '}';
        }

        @Override
        public boolean equals(Object other) {
            if (other instanceof SystemServiceInfo) {
                // Equality uses only serviceCode, so entries with different names or states still
                // count as equal.
                return this.serviceCode.equals(((SystemServiceInfo)other).serviceCode);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses serviceCode alone to match equals. A null code throws here.
            return this.serviceCode.hashCode();
        }

        public String getServiceCode() {
            return serviceCode;
        }

        protected void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getServiceDisplayName() {
            return serviceDisplayName;
        }

        protected void setServiceDisplayName(String serviceDisplayName) {
            this.serviceDisplayName = serviceDisplayName;
        }

        public ServiceState getServiceState() {
            return serviceState;
        }

        protected void setServiceState(ServiceState serviceState) {
            this.serviceState = serviceState;
        }

        protected void setServiceType(String serviceType) {this.serviceType = serviceType;}

        protected void setServiceTypeToSeat() {this.serviceType = "seat";}

        protected void setServiceTypeToPed() {this.serviceType = "ped";}

        public String getServiceType() {
            return serviceType;
        }

    }

    public interface AvailableServicesListReadyListener {
        void onAvailableServicesListReady();
        void onSeatServicesListReady();
        void onAvailableServicesListError();
    }

    ////////////////////////////////////////////////
    // STATIC method for initializing service
    ////////////////////////////////////////////////
    public static void initService(final Context context, final IInFlightCallback callback, InFlight inFlight) {

        final String serviceName = InFlightServices.SYSTEM_SERVICE_INFO_V1_SERVICE.getServiceName();

        // A null inFlight is replaced with a new InFlight so the compatibility check can still
        // run.
        if(inFlight == null)
            inFlight = new InFlight();

        if(!inFlight.checkCompatibility(context, serviceName, SDK_VERSION, callback))
            return;

        // The application context is passed so the delegate does not keep the caller's own
        // context.
        // Each call reports the instance it made: two calls in flight no longer hand the first
        // caller the second's instance and leave the second unanswered.
        final SystemServiceV1[] created = new SystemServiceV1[1];
        instance = created[0] = new SystemServiceV1(context.getApplicationContext(), new AvailableServicesListReadyListener() {
            // Completion needs both lists, and whichever ready callback comes second reports it.
            private boolean isAvailableServicesListReady = false;
            private boolean isSeatServicesListReady = false;

            @Override
            public void onAvailableServicesListReady() {

                Log.v(TAG, "onAvailableServicesListReady() received, isSeatServicesListReady: " + isSeatServicesListReady);
                // Locks the listener so both flags are read and written together if the callbacks
                // run on different threads.
                synchronized (this) {
                    isAvailableServicesListReady = true;
                    if (isSeatServicesListReady) {
                        if((callback != null) && (created[0] != null)) {
                            callback.onInitServiceComplete(created[0], serviceName);
                        }
                        // Cleared after reporting, so a repeated ready callback finds it
                        // null and does not report again.
                        created[0] = null;
                    }
                }
            }

            @Override
            public void onSeatServicesListReady() {
                Log.v(TAG, "onSeatServicesListReady() received, isAvailableServicesListReady: " + isAvailableServicesListReady);
                synchronized (this) {
                    isSeatServicesListReady = true;
                    if(isAvailableServicesListReady) {
                        if((callback != null) && (created[0] != null)) {
                            callback.onInitServiceComplete(created[0], serviceName);
                        }
                        created[0] = null;
                    }
                }
            }

            @Override
            public void onAvailableServicesListError() {
                synchronized (this) {
                    if(callback != null) {
                        // Failure is reported even if completion was already reported, and the
                        // ready flags are not reset.
                        callback.onInitServiceFailed(serviceName, InFlight.Error.ERROR_SERVICE_UNAVAILABLE);
                    }
                    created[0] = null;
                }
            }
        });
    }

    private SystemServiceV1(Context context, AvailableServicesListReadyListener listener) {
        delegate = new SystemServiceController(context, listener);
    }

    public List<SystemServiceInfo> getAvailableServicesList() {
        return delegate.getAvailableServicesList();
    }

    /**
     *
     * This method returns the seat services list using delegate.
     * @return list of seat services
     */
    public List<SystemServiceInfo> getSeatServicesList() {
        return delegate.getSeatServicesList();
    }

    public void setAvailableServicesListChangedListener(AvailableServicesListChangedListener listener) {
        delegate.setAvailableServicesListChangedListener(listener);
    }

    public void setServiceStateChangedListener(ServiceStateChangedListener listener) {
        delegate.setServiceStateChangedListener(listener);
    }

    /**
     *
     * This method takes service id and get service state using delegate.
     * @param serviceCode Contains service id
     * @see ServiceState
     * @return Service State
     * @throws SystemServiceInvalidServiceCodeException
     */
    public ServiceState getServiceState(String serviceCode) throws SystemServiceInvalidServiceCodeException {
        return delegate.getServiceState(serviceCode);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        if(delegate != null) {
            delegate.onStop();
        }
    }
}
