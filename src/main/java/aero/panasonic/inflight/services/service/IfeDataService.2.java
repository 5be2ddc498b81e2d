package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.crew.services.cmifileupload.FileUploadRequest;
import aero.panasonic.inflight.crew.services.cmifileupload.FileUploadRequestQueue;
import aero.panasonic.inflight.crew.services.crewcart.CrewCartService;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.advertisementlogger.AdLoggerService;
import aero.panasonic.inflight.services.analytics.AnalyticsTimeInterval;
import aero.panasonic.inflight.services.analytics.AnalyticsType;
import aero.panasonic.inflight.services.appauth.HttpAuthConnection;
import aero.panasonic.inflight.services.contentdiscovery.ContentDiscoveryService;
import aero.panasonic.inflight.services.data.datasourcemanager.FileStoreDataSourceManager;
import aero.panasonic.inflight.services.data.datasourcemanager.IfeFlightdataDataSourceManager;
import aero.panasonic.inflight.services.globalcart.GlobalCartService;
import aero.panasonic.inflight.services.ifedataservice.aidl.AdvertisingRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.AirportInfoRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.AnalyticsFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.AnalyticsRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CatalogManagementRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CatalogRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ComponentRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ConnectingGateRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CrewOrderRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CrewSessionRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.EPGRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ExConnectRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ExtvMetadataRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.IAdvertisingCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IAirportInfoCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IAnalyticsCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.ICatalogCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.ICatalogManagementCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IComponentCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IConnectingGateCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.ICrewOrderCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.ICrewSessionCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.IEPGCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IExConnectCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IExtvMetadataCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IFlightDataCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IFlightMapImageCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.ILiveTextNewsCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IMetadataCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IParentalControlCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IPassengerDataCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IPayPerViewCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IRoutesInfoCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.ISeatCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IServiceDiscoveryCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.ISystemServiceInfoCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.LtnRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ParentalControlRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.PassengerDataRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.PayPerViewRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.RoutesInfoRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.SeatPairingRequestParcelable;
import aero.panasonic.inflight.services.optimizedmetadata.MetadataService;
import aero.panasonic.inflight.services.recommendation.RecommendationsService;
import aero.panasonic.inflight.services.security.PrivilegeChecker;
import aero.panasonic.inflight.services.surveys.SurveysService;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.ServiceType;
import aero.panasonic.inflight.services.utils.ServiceUtil;
import aero.panasonic.inflight.services.utils.Utils;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class IfeDataService extends Service {

    private static final String TAG;

    private static Context getScreenContent;

    private static setStartOffset AnalyticsRequestParcelable;

    /**
     * Handler that receives the response messages.
     */
    static getOperationType getRequestedScreen;

    /**
     * Cancels pending requests by service type or request id.
     */
    private aero.panasonic.inflight.services.service.FileUpload setHighPrice = null;

    private PrivilegeChecker mPrivilegeChecker;

    /**
     * Airline id per refId, used for the seatback permission checks.
     */
    private Map<Integer, String> getText = new HashMap<Integer, String>();

    /**
     * Service type registered for each refId.
     */
    private Map<Integer, Object> setCurrency = new HashMap<Integer, Object>();

    /**
     * Maps request ids to the requested ICAO code.
     */
    private HashMap<String, String> getHighPrice;

    /**
     * Seat class applied to seatback metadata requests.
     */
    private String setText;

    /**
     * Screen change timestamps for analytics.
     */
    private AnalyticsTimeInterval getLowPrice;

    /**
     * Manages flight data callbacks
     */
    private static getFilePath getScreenLanguageCode;

    /**
     * Manages crew session callbacks
     */
    private static setOperationType getSeatClass;

    /**
     * Manages passenger data callbacks
     */
    private static setVersion getAdjustment;

    /**
     * Manages metadata callbacks
     */
    private static setFileSize setScreenLanguageCode;

    /**
     * Manages extv metadata callbacks
     */
    private static setFilePath getItemIds;

    /**
     * Manages flight map image callbacks
     */
    private static getChecksum getScreenCategory;

    /**
     * Manages airport info callbacks
     */
    private static isSeatBack setRequestScreenDuration;

    /**
     * Manages parental control callbacks
     */
    private static setPartNumber getAnalyticsFilterParcelable;

    /**
     * Manages catalog callbacks
     */
    private static TestHelper getRequestScreenDuration;

    /**
     * Manages catalog management callbacks
     */
    private static isUiRunningTest setTitle;

    /**
     * Manages crew order callbacks
     */
    private static setFileName setCategoryId;

    /**
     * Manages component callbacks
     */
    private static FileUpload getCategoryId;

    /**
     * Manages analytics callbacks
     */
    private static buildDataBundle setSeatClass;

    /**
     * Manages pay per view callbacks
     */
    private static getPartNumber getImageUrl;

    /**
     * Manages connecting gate callbacks
     */
    private static triggerEventsUITest setImageUrl;

    /**
     * Manages advertising callbacks
     */
    private static setIsSeatBack setItemIds;

    /**
     * Manages service discovery callbacks
     */
    private static getStartOffset getCatalogId;

    /**
     * Manages EPG callbacks
     */
    private static getFileName getSku;

    /**
     * Manages live text news callbacks
     */
    private static getFileSize setCatalogId;

    /**
     * Manages routes info callbacks
     */
    private static setSessionId getTitle;

    /**
     * Manages ExConnect callbacks
     */
    private static BuildConfig setSku;

    /**
     * Reads flight data fields on the seatback
     */
    private IfeFlightdataDataSourceManager setAdjustment;

    /**
     * Binding implementation for features supported by this service
     */
    private IDataApi.Stub getSeatIdPairs = new IDataApi.Stub() {
        @Override
        public synchronized void registerMetadata(IMetadataCallback callback, int refId,
                                                  boolean isGndMode) {
            Log.v(TAG, "Received register call refId=" + refId);
            if (ServiceUtil.isOnSeatback()) {
                boolean metadataPermission = mPrivilegeChecker.checkPermission(getText.get(refId), "avod.metadata");
                if (!metadataPermission) {
                    Log.w(TAG, "permission not granted");
                    if (callback != null) {
                        try {
                            callback.onMetadataError("REQUEST_ID_AUTHORITY", DataError.DATA_ERROR_NOT_AUTHORIZED.getErrorId(), "Request rejected since service not authorized");
                        } catch (RemoteException ex) {
                            Log.exception(ex);
                        }
                    }
                    return;
                } else {
                    Log.v(TAG, "permission granted");
                }
            }
            Log.v(TAG, "callback: " + callback);
            if (callback != null) {
                setScreenLanguageCode.setCallback(refId, callback);
            }

            if (isGndMode) {
                setCurrency.put(refId, ServiceType.SERVICE_GRND_METADATA);

                aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
                if (config.TestHelper(ServiceType.SERVICE_GRND_METADATA) == null) {
                    config.isSeatBack(ServiceType.SERVICE_GRND_METADATA,
                            new aero.panasonic.inflight.services.service.getFileName(getScreenContent));
                }
            } else {
                setCurrency.put(refId, ServiceType.SERVICE_METADATA);

                aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
                if (config.TestHelper(ServiceType.SERVICE_METADATA) == null) {
                    config.isSeatBack(ServiceType.SERVICE_METADATA,
                            new aero.panasonic.inflight.services.service.getFileName(getScreenContent));
                }
            }
        }

        @Override
        public synchronized void registerMetadataImage(IMetadataCallback callback, int refId) {
            Log.v(TAG, "Received register call");
            if (ServiceUtil.isOnSeatback()) {
                boolean metadataPermission = mPrivilegeChecker.checkPermission(getText.get(refId), "avod.metadata");
                if (!metadataPermission) {
                    if (callback != null) {
                        try {
                            callback.onMetadataError("REQUEST_ID_AUTHORITY", DataError.DATA_ERROR_NOT_AUTHORIZED.getErrorId(), "Request rejected since service not authorized");
                        } catch (RemoteException ex) {
                            Log.exception(ex);
                        }
                    }
                    return;
                }
            }
            Log.v(TAG, "callback: " + callback);
            if (callback != null) {
                setScreenLanguageCode.setCallback(refId, callback);
            }

            setCurrency.put(refId, ServiceType.SERVICE_METADATA_IMAGE_V2);

            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_METADATA_IMAGE_V2) == null) {
                config.isSeatBack(ServiceType.SERVICE_METADATA_IMAGE_V2,
                        new aero.panasonic.inflight.services.service.isSeatBack(getScreenContent));
            }
        }

        @Override
        public synchronized void unregisterMetadata(int refId) {
            Log.v(TAG, "Received unregister call" + refId);
            if (ServiceUtil.isOnSeatback()) {
                boolean metadataPermission = mPrivilegeChecker.checkPermission(getText.get(refId), "avod.metadata");
                if (!metadataPermission) {
                    if (setScreenLanguageCode.getType.get(refId) != null) {
                        try {
                            IMetadataCallback callback = (IMetadataCallback) setScreenLanguageCode.getType.get(refId);
                            callback.onMetadataError("REQUEST_ID_AUTHORITY", DataError.DATA_ERROR_NOT_AUTHORIZED.getErrorId(), "Request rejected since service not authorized");
                        } catch (RemoteException ex) {
                            Log.exception(ex);
                        }
                    }
                    return;
                }
            }
            setScreenLanguageCode.setCallback(refId, null);
            setCurrency.remove(refId);
        }

        @Override
        public synchronized String sendMetadataRequest(MetadataRequestParcelable requestParcelable, int refId, boolean isGndMode) throws RemoteException {
            if (ServiceUtil.isOnSeatback()) {
                boolean metadataPermission = mPrivilegeChecker.checkPermission(getText.get(refId), "avod.metadata");

                if (!metadataPermission) {
                    if (setScreenLanguageCode.getType.get(refId) != null) {
                        try {
                            IMetadataCallback callback = (IMetadataCallback) setScreenLanguageCode.getType.get(refId);
                            callback.onMetadataError("REQUEST_ID_AUTHORITY", DataError.DATA_ERROR_NOT_AUTHORIZED.getErrorId(), "Request rejected since service not authorized");
                        } catch (RemoteException ex) {
                            Log.exception(ex);
                        }
                    }
                    return "REQUEST_ID_AUTHORITY";
                }
            }

            RequestType requestType = requestParcelable.getRequestType();
            MetadataFilterParcelable metadataFilterParcelable = requestParcelable.getMetadataFilterParcelable();

            if (ServiceUtil.isOnSeatback()) {
                Log.d(TAG, "seatclass =" + setText);
                metadataFilterParcelable.setSeatClass(setText);
            }

            String requestFilter = getRequestFilterString(requestType, metadataFilterParcelable, isGndMode);

            Log.v(TAG, "Received IFEDataMetadataRequest call "
                    + "Request Type : " + requestType + " Request Filter : " + requestFilter);
            HttpAuthConnection.getInstance().setGroundMode(isGndMode);
            return IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, isGndMode);
        }

        @Override
        public synchronized void cancelRequest(int refId, String requestUUID) throws RemoteException {
            if (ServiceUtil.isOnSeatback()) {
                boolean metadataPermission = mPrivilegeChecker.checkPermission(getText.get(refId), "avod.metadata");

                if (!metadataPermission) {
                    if (setScreenLanguageCode.getType.get(refId) != null) {
                        try {
                            IMetadataCallback callback = (IMetadataCallback) setScreenLanguageCode.getType.get(refId);
                            callback.onMetadataError("REQUEST_ID_AUTHORITY", DataError.DATA_ERROR_NOT_AUTHORIZED.getErrorId(), "Request rejected since service not authorized");
                        } catch (RemoteException ex) {
                            Log.exception(ex);
                        }
                    }
                    return;
                }
            }

            if (setHighPrice != null) {
                ServiceType serviceType = (ServiceType) setCurrency.get(refId);
                if (requestUUID == null || requestUUID.isEmpty()) {
                    setHighPrice.isUiRunningTest(refId, serviceType);
                    return;
                }

                setHighPrice.buildDataBundle(serviceType, requestUUID);
            }
        }

        @Override
        public synchronized void unregisterFlightData(int refId) throws RemoteException {
            Log.v(TAG, "Received unregister call for FlightData: " + refId);
            getScreenLanguageCode.isUiRunningTest(refId, null);
            setCurrency.remove(refId);
        }

        @Override
        public synchronized void registerFlightData(IFlightDataCallback callback, int refId)
                throws RemoteException {
            Log.v(TAG, "Received register call for FlightData");
            Log.v(TAG, "callback: " + callback);
            if (callback != null) {
                getScreenLanguageCode.isUiRunningTest(refId, callback);
            }
            setCurrency.put(refId, ServiceType.SERVICE_FLIGHTDATA);

            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_FLIGHTDATA) == null) {
                config.isSeatBack(ServiceType.SERVICE_FLIGHTDATA,
                new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }
        }

        @Override
        public synchronized String fetchFlightData(int refId) throws RemoteException {
            RequestType requestType = RequestType.REQUEST_FLIGHT_DATA;
            String requestFilter = "";

            Log.v(TAG, "Received FlightData request");
            return IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, false);
        }

        @Override
        public synchronized void registerFlightDataV2(IFlightDataCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "registerFlightDataV2");
            Log.v(TAG, "callback: " + callback);
            if (callback != null) {
                getScreenLanguageCode.isUiRunningTest(refId, callback);
            }
            setCurrency.put(refId, ServiceType.SERVICE_FLIGHTDATA);

            if (!ServiceUtil.isOnSeatback()) {
                aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
                if (config.TestHelper(ServiceType.SERVICE_FLIGHTDATA) == null) {
                    config.isSeatBack(ServiceType.SERVICE_FLIGHTDATA,
                            new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
                }
            }
        }

        @Override
        public synchronized String fetchFlightDataV2(int refId) throws RemoteException {
            RequestType requestType = RequestType.REQUEST_FLIGHT_DATA;
            Log.v(TAG, "fetchFlightDataV2");
            if (aero.panasonic.inflight.TestHelper.isUiRunningTest()) {
                Message msg  = new Message();
                msg.what = 12;
                msg.arg1 = refId;

                Bundle bundle = aero.panasonic.inflight.TestHelper.buildDataBundle();
                msg.setData(bundle);
                getRequestedScreen.sendMessage(msg);

                return null;
            } else if (ServiceUtil.isOnSeatback()) {
                if(setAdjustment == null) {
                    setAdjustment = new IfeFlightdataDataSourceManager(
                            IfeDataService.this);
                }

                final Bundle dataBundle = buildDataBundle();

                Message msg  = new Message();
                msg.what = 12;
                msg.arg1 = refId;
                Bundle bundle = new Bundle();
                bundle.putBundle("databundle_response", dataBundle);
                msg.setData(bundle);
                getRequestedScreen.sendMessage(msg);

                return null;
            }

            String requestFilter = "";
            return IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, false);

        }

        /**
         * Reads the flight data fields from the seatback data source, keyed by field id.
         */
        @NonNull
        private Bundle buildDataBundle() {
            List<Integer> fieldIds = new ArrayList<>();
            fieldIds.add(36);
            fieldIds.add(37);
            fieldIds.add(38);
            fieldIds.add(34);
            fieldIds.add(158);
            fieldIds.add(39);
            fieldIds.add(40);
            fieldIds.add(46);
            fieldIds.add(42);
            fieldIds.add(176);
            fieldIds.add(35);
            fieldIds.add(173);
            fieldIds.add(177);
            fieldIds.add(29);
            fieldIds.add(172);
            fieldIds.add(171);
            fieldIds.add(44);
            fieldIds.add(64);
            fieldIds.add(126);
            fieldIds.add(25);
            fieldIds.add(33);
            fieldIds.add(179);
            fieldIds.add(180);
            fieldIds.add(47);
            fieldIds.add(43);
            fieldIds.add(32);
            fieldIds.add(52);
            fieldIds.add(178);
            fieldIds.add(26);
            fieldIds.add(30);
            fieldIds.add(229);
            fieldIds.add(28);

            Bundle dataBundle = new Bundle();
            for(int id: fieldIds) {
                String value = setAdjustment.getField(id);
                Log.d(TAG, "buildDataBundle: " + value);
                dataBundle.putString(String.valueOf(id), value);
            }
            return dataBundle;
        }

        @Override
        public synchronized String getServiceVersion() throws RemoteException {
            return "V1";
        }

        @Override
        public void registerPassengerData(IPassengerDataCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "registerPassengerData() refId=" + refId + ", callback=" + callback);
            if (callback != null) {
                getAdjustment.buildDataBundle(refId, callback);
            }

            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_PASSENGER_DATA) == null) {
                config.isSeatBack(ServiceType.SERVICE_PASSENGER_DATA, new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }
            setCurrency.put(refId, ServiceType.SERVICE_PASSENGER_DATA);
        }

        @Override
        public String requestPassengerData(PassengerDataRequestParcelable requestParcelable, int refId) throws RemoteException {
            Log.v(TAG, "requestPassengerData() refId=" + refId + ", PassengerDataRequestParcelable=" + requestParcelable);
            RequestType requestType = requestParcelable.getRequestType();
            String requestFilter = getRequestFilterString(requestType, requestParcelable, false);

            Log.v(TAG, "Received sendPassengerDataRequest call "
                    + "Request Type : " + requestType);

            Log.v(TAG, "Received sendPassengerDataRequest call "
                    + "with filter : " + requestFilter);

            if(Utils.isPassengerDataRequest(requestType)) {
                return IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, false);
            }

            return "";
        }

        @Override
        public void unregisterPassengerData(int refId) throws RemoteException {
            Log.v(TAG, "unregisterPassengerData() " + refId);
            setCurrency.remove(refId);
        }

        @Override
        public IBinder requestService(String identifier, String serviceId) throws RemoteException {
            InFlightServices service = InFlightServices.valueOf(serviceId);
            switch (service) {
                case GLOBAL_CART_V1:
                    return GlobalCartService.getInstance(IfeDataService.this);
                case CREW_CART_V1_SERVICE:
                    return CrewCartService.getInstance(IfeDataService.this);
                case RECOMMENDATION_V1_SERVICE:
                    return RecommendationsService.getInstance(IfeDataService.this);
                case SURVEYS_SERVICE:
                    return SurveysService.getInstance(IfeDataService.this);
                case CONTENT_DISCOVERY:
                    return ContentDiscoveryService.getInstance(IfeDataService.this);
                case METADATA_V1_SERVICE:
                    return MetadataService.getInstance(IfeDataService.this);
                case INTERNAL:
                    return AdLoggerService.getInstance(IfeDataService.this);
                default:
                    return null;
            }
        }

        @Override
        public void setAirlineId(int refId, String airlineId) throws RemoteException {
            getText.put(refId, airlineId);
        }

        @Override
        public synchronized void registerFlightMapImage(IFlightMapImageCallback callback, int refId)
                throws RemoteException {
            Log.v(TAG, "Received register call for FlightMapImage");
            Log.v(TAG, "callback: " + callback);
            if (callback != null) {
                getScreenCategory.isSeatBack(refId, callback);
            }
            setCurrency.put(refId, ServiceType.SERVICE_BROADCASTMAP);

            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_BROADCASTMAP) == null) {
                config.isSeatBack(ServiceType.SERVICE_BROADCASTMAP,
                new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }
        }

        @Override
        public synchronized void getAvailableFlightMapImageResolutions(int refId)
                throws RemoteException {
            RequestType requestType = RequestType.REQUEST_FLIGHT_MAP_AVAILABLE_RESOLUTION;
            String requestFilter = "";

            Log.v(TAG, "Received getAvailableFlightMapImageResolutions()");
            IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, false);

        }

        @Override
        public synchronized void downloadFlightMapImage(int refId, Bundle filters)
                throws RemoteException {
            if (ServiceUtil.isOnSeatback()) {
                FileStoreDataSourceManager storeDataApi = FileStoreDataSourceManager.getInstance();

                Bundle bundle = new Bundle();
                bundle.putString("request_type",
                        RequestType.REQUEST_FLIGHT_MAP_IMAGE.toString());
                try {
                    bundle.putParcelable("data_response",
                            storeDataApi.getImage(filters.getString("fmi_image_filter")).getBitmap());

                    Message msg = new Message();
                    msg.arg1 = refId;
                    msg.obj = IfeDataService.TestHelper(RequestType.REQUEST_FLIGHT_MAP_IMAGE);
                    msg.what = 22;
                    msg.setData(bundle);
                    getRequestedScreen.sendMessage(msg);
                } catch (IOException ex) {
                    Log.exception(ex);
                    bundle.putInt("error", DataError.DATA_ERROR_SERVER_ERROR.getErrorId());

                    Message msg = new Message();
                    msg.arg1 = refId;
                    msg.what = 23;
                    msg.setData(bundle);
                    getRequestedScreen.sendMessage(msg);
                }
            } else {
                String requestFilter = filters
                        .getString("fmi_image_filter");
                RequestType requestType = RequestType.REQUEST_FLIGHT_MAP_IMAGE;

                Log.v(TAG, "Received downloadFlightMapImage()");
                IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, false);
            }
        }

        @Override
        public synchronized void unregisterFlightMapImage(int refId) throws RemoteException {
            Log.v(TAG, "Received unregister call for FlightMapImage: " + refId);
            getScreenCategory.isSeatBack(refId, null);
            setCurrency.remove(refId);
        }

        @Override
        public synchronized void registerSeatPairing(int refId, ISeatCallback callback) throws RemoteException {
            Log.v(TAG, "Received register call" + refId);
            Log.v(TAG, "callback: " + callback);
            if (callback != null) {
                IfeDataService.HttpAuthConnection$1().isSeatBack(refId, callback);
            }
            setCurrency.put(refId, ServiceType.SERVICE_SEATPAIRING);

            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_SEATPAIRING) == null) {
                config.isSeatBack(ServiceType.SERVICE_SEATPAIRING,
                new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }
        }

        @Override
        public synchronized String initiateSeatPairing(SeatPairingRequestParcelable requestParcelable,
                                                       int refId)
                throws RemoteException {
            Log.v(TAG, "Received IFEDataMetadataRequest call "
                    + "Request Type : " + refId);
            RequestType requestType = requestParcelable.getRequestType();

            Map<String, String> postParams = ServerRequestGenerator.formPostParam(requestType, requestParcelable);
            return IfeDataService.access$10300(IfeDataService.this, refId, requestType, postParams);
        }

        @Override
        public synchronized String initiateSeatPairingWithPasscode(SeatPairingRequestParcelable requestParcelable,
                                                                   int refId) throws RemoteException {
            RequestType requestType = requestParcelable.getRequestType();
            Log.v(TAG, "Received IFEDataMetadataRequest call "
                    + "Request Type : " + requestType);
            Map<String, String> postParams = ServerRequestGenerator.formPostParam(requestType, requestParcelable);
            return IfeDataService.access$10300(IfeDataService.this, refId, requestType, postParams);
        }

        @Override
        public synchronized void unregisterSeatPairing(int refId) throws RemoteException {
            IfeDataService.HttpAuthConnection$1().isSeatBack(refId, null);
            setCurrency.remove(refId);
        }

        @Override
        public synchronized String unpairSeatPairing(int refId,
                                                     SeatPairingRequestParcelable requestParcelable)
                throws RemoteException {
            RequestType requestType = requestParcelable.getRequestType();
            Log.v(TAG, "Received IFEDataMetadataRequest call "
                    + "Request Type : " + requestType);
            Map<String, String> postParams = ServerRequestGenerator.formPostParam(requestType, requestParcelable);
            return IfeDataService.access$10300(IfeDataService.this, refId, requestType, postParams);
        }

        @Override
        public synchronized String sendRemoteControlMessage(String servicename, String message,
                                                            int refId) throws RemoteException {
            Log.v(TAG, "Received IFEDataMetadataRequest call "
                    + "Remote Control Message : " + servicename);
            if (servicename != null && !servicename.isEmpty()) {
                Map<String, String> postParams = ServerRequestGenerator.formPostParam(servicename, message);
                return IfeDataService.access$10300(IfeDataService.this, refId, RequestType.REQUEST_REMOTE_MESSAGE_ASYNC, postParams);
            }
            return null;
        }

        @Override
        public synchronized String sendRemoteControlMessageSync(String servicename,
                                                                String message, int refId) throws RemoteException {
            Log.v(TAG, "Received IFEDataMetadataRequest call "
                    + "Remote Control Message : " + servicename);
            if (servicename != null && !servicename.isEmpty()) {
                Map<String, String> postParams = ServerRequestGenerator.formPostParam(servicename, message);
                return IfeDataService.access$10300(IfeDataService.this, refId, RequestType.REQUEST_REMOTE_MESSAGE_SYNC, postParams);
            }
            return null;
        }


        @Override
        public synchronized String sendCrewMessageSync(String servicename, String message, int refId) throws RemoteException {
            Log.v(TAG, "Received IFEDataMetadataRequest call "
                    + "sendCrewMessageSync : " + servicename);
            if(servicename != null && !servicename.isEmpty()) {
                Map<String, String> postParams = ServerRequestGenerator.formPostParam(servicename, message);
                return IfeDataService.access$10300(IfeDataService.this, refId, RequestType.REQUEST_CREW_MESSAGE_SYNC, postParams);
            }
            return null;
        }

        @Override
        public synchronized String sendGetSeatServiceCapabilityMessage(String servicename,
                                                                       String message, int refId)
                throws RemoteException {
            Log.v(TAG, "Received IFEDataMetadataRequest call "
                    + "Remote Control Message : " + servicename);
            if (servicename != null && !servicename.isEmpty()) {
                Map<String, String> postParams = ServerRequestGenerator.formPostParam(servicename, message);
                return IfeDataService.access$10300(IfeDataService.this, refId, RequestType.REQUEST_GET_SEATSERVICE_CAPABILITY,
                        postParams);
            }
            return null;
        }

        @Override
        public synchronized void registerAirportInfo(IAirportInfoCallback callback, int refId)
                throws RemoteException {
            Log.v(TAG, "Received register call for airportInfo" + refId);
            Log.v(TAG, "callback: " + callback);
            if (callback != null) {
                setRequestScreenDuration.buildDataBundle(refId, callback);
            }

            aero.panasonic.inflight.services.service.setIsSeatBack.setSessionCredential();

            setCurrency.put(refId, ServiceType.SERVICE_AIRPORTINFO);

            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_AIRPORTINFO) == null) {
                config.isSeatBack(ServiceType.SERVICE_AIRPORTINFO,
                        new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }
        }

        @Override
        public synchronized String requestAirportInfoByIcao(
                AirportInfoRequestParcelable requestParcelable, int refId) throws RemoteException {
            RequestType requestType = requestParcelable.getRequestType();
            String strIcao = requestParcelable.getIcaoCode();
            Log.v(TAG, "icao filter before cache lookup : "+strIcao);
            // Look the ICAO code up in the local cache first
            if(aero.panasonic.inflight.services.service.setIsSeatBack.setSessionCredential() != null){
                String[] resultIcao = aero.panasonic.inflight.services.service.setIsSeatBack.setUploadProgressPercent(strIcao);

                if(!resultIcao[0].isEmpty()){
                    IfeDataService.access$12600(resultIcao[0], refId);
                }
                if(resultIcao[1] != null){
                    strIcao = resultIcao[1];
                    Log.v(TAG, "icao filter after cache lookup : "+strIcao);
                    requestParcelable.setIcaoCode(strIcao);
                }
            }


            if (!requestParcelable.getIcaoCode().isEmpty()) {
                Log.v(TAG, "Received requestAirportInfoByIcao call "
                        + "Request Type : " + requestType);
                if(getHighPrice == null){
                    getHighPrice = new HashMap<>();
                }
                String requestFilter = getRequestFilterString(requestType, requestParcelable, false);
                String response = IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, false);
                getHighPrice.put(response, requestParcelable.getIcaoCode());
                return response;
            }

            return "";
        }

        @Override
        public synchronized void unregisterAirportInfo(int refId) throws RemoteException {
            setRequestScreenDuration.buildDataBundle(refId, null);
            setCurrency.remove(refId);

        }

        @Override
        public void registerParentalControl(IParentalControlCallback callback, int refId)
                throws RemoteException {
            Log.v(TAG, "Received register call for parentalControl" + refId);
            Log.v(TAG, "callback: " + callback);
            if (callback != null) {
                getAnalyticsFilterParcelable.setIsSeatBack(refId, callback);
            }
            setCurrency.put(refId, ServiceType.SERVICE_PARENTAL_CONTROL);

            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_PARENTAL_CONTROL) == null) {
                config.isSeatBack(ServiceType.SERVICE_PARENTAL_CONTROL,
                        new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }
        }

        @Override
        public String setParentalControlRating(ParentalControlRequestParcelable requestParcelable,
                                               int refId) throws RemoteException {
            RequestType requestType = requestParcelable.getRequestType();

            Log.v(TAG, "Received requestParentalControl call "
                    + "Request Type : " + requestType);

            if (Utils.isParentalControlGetRequest(requestType)) {
                return IfeDataService.access$12500(IfeDataService.this, refId, requestType, null, false);
            } else if (Utils.isParentalControlSetRequest(requestType)) {
                Map<String, String> postParams = ServerRequestGenerator.formPostParam(requestType, requestParcelable);
                return IfeDataService.access$10300(IfeDataService.this, refId, requestType, postParams);
            } else {
                return "";
            }
        }

        @Override
        public void unregisterParentalControl(int refId) throws RemoteException {
            getAnalyticsFilterParcelable.setIsSeatBack(refId, null);
            setCurrency.remove(refId);
        }

        @Override
        public void registerSystemServiceInfo(ISystemServiceInfoCallback callback, int refId)
                throws RemoteException {
            Log.v(TAG, "Received register call for SystemService" + refId);
            Log.v(TAG, "callback: " + callback);
            if (callback != null) {
                IfeDataService.HttpAuthConnection$AuthToken().TestHelper(refId, callback);
            }
            setCurrency.put(refId, ServiceType.SERVICE_SYSTEMSERVICE);

            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_SYSTEMSERVICE) == null) {
                config.isSeatBack(ServiceType.SERVICE_SYSTEMSERVICE,
                        new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }
        }

        @Override
        public String getSeatServiceList(int refId) throws RemoteException {
            RequestType requestType = RequestType.REQUEST_SEAT_SERVICES_LIST;
            Log.v(TAG, "Received getSeatServiceList call "
                    + "Request Type : " + requestType);
            return IfeDataService.access$12500(IfeDataService.this, refId, requestType, "", false);
        }

        @Override
        public String getAvailableServiceList(int refId) throws RemoteException {
            RequestType requestType = RequestType.REQUEST_AVAILABLE_SYSTEM_SERVICES;

            Log.v(TAG, "Received getAvailableServiceList call "
                    + "Request Type : " + requestType);
            return IfeDataService.access$12500(IfeDataService.this, refId, requestType, "", false);
        }

        @Override
        public void unregisterSystemServiceInfo(int refId) throws RemoteException {
            setCurrency.remove(refId);
        }

        @Override
        public void registerCatalog(ICatalogCallback callback, int refId) throws RemoteException {
            Log.v(TAG + ":Catalog", "registerCatalog() refId=" + refId + ", callback=" + callback);
            if (callback != null) {
                getRequestScreenDuration.buildDataBundle(refId, callback);
            }

            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_CATALOG) == null) {
                config.isSeatBack(ServiceType.SERVICE_CATALOG,
                        new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }

            if (config.TestHelper(ServiceType.SERVICE_APP_LOG) == null) {
                config.isSeatBack(ServiceType.SERVICE_APP_LOG,
                        new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }
            setCurrency.put(refId, ServiceType.SERVICE_CATALOG);

        }

        @Override
        public String sendCatalogRequest(CatalogRequestParcelable catalogRequestParcel, int refId) throws RemoteException {
            Log.v(TAG + ":Catalog", "sendCatalogRequest() refId=" + refId + ", catalogRequestParcel=" + catalogRequestParcel);
            RequestType requestType = catalogRequestParcel.getRequestType();

            String requestFilter = getRequestFilterString(requestType, catalogRequestParcel.getShoppingFilterParcelable(), false);

            Log.v(TAG, "Received sendCatalogRequest call "
                    + "Request Type : " + requestType);

            Log.v(TAG, "Received sendCatalogRequest call "
                    + "with filter : " + requestFilter);

            if (Utils.isCatalogRequest(requestType)) {
                return IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, false);
            } else if (Utils.isCatalogAdjustmentRequest(requestType)
                    || Utils.isCatalogPushInventoryRequest(requestType)) {
                Map<String, String> postParams =
                        ServerRequestGenerator.formPostParam(requestType,
                                catalogRequestParcel.getShoppingFilterParcelable());
                return IfeDataService.access$10300(IfeDataService.this, refId, requestType, postParams);
            }

            return "";
        }

        @Override
        public void unregisterCatalog(int refId) throws RemoteException {
            Log.v(TAG + ":Catalog", "unregisterCatalog() refId=" + refId);
            setCurrency.remove(refId);
        }

        @Override
        public void cancelCatalogRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG + ":Catalog", "cancelCatalogRequest() refId" + refId + ", requrstId=" + requestId);
            getRequestScreenDuration.cancelRequest(refId, requestId);
        }

        @Override
        public void registerCrewSession(ICrewSessionCallback callback, int refId) throws RemoteException {
            Log.v(TAG + ":Crew Session", "registerCrewSession() refId=" + refId + ", callback=" + callback);
            if (callback != null) {
                getSeatClass.isUiRunningTest(refId, callback);
            }

            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();

            if (config.TestHelper(ServiceType.SERVICE_SESSION) == null) {
                config.isSeatBack(ServiceType.SERVICE_SESSION,
                new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }

            if (config.TestHelper(ServiceType.SERVICE_APP_LOG) == null) {
                config.isSeatBack(ServiceType.SERVICE_APP_LOG,
                new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }

            setCurrency.put(refId, ServiceType.SERVICE_SESSION);

        }

        @Override
        public String sendCrewAuthenticationRequest(CrewSessionRequestParcelable crewSessionRequestParcel, int refId) throws RemoteException {
            Log.v(TAG + ":CrewSession", "sendCrewAuthenticationRequest() refId="
                    + refId + ", CrewSessionRequestParcelable=" + crewSessionRequestParcel);

            RequestType requestType = crewSessionRequestParcel.getRequestType();

            String requestFilter = getRequestFilterString(requestType, crewSessionRequestParcel.getSessionFilterParcelable(), false);

            Log.v(TAG, "Received sendCrewAuthenticationRequest call "
                    + "Request Type : " + requestType);

            Log.v(TAG, "Received sendCrewAuthenticationRequest call "
                    + "with filter : " + requestFilter);

            if (Utils.isSessionRequest(requestType)) {
                Map<String, String> postParams =
                        ServerRequestGenerator.formPostParam(requestType,
                                crewSessionRequestParcel.getSessionFilterParcelable());
                return IfeDataService.access$10300(IfeDataService.this, refId, requestType, postParams);
            }

            return "";
        }

        @Override
        public void unregisterCrewSession(int refId) throws RemoteException {
            Log.v(TAG + ":CrewSession", "unregisterCrewSession() refId=" + refId);
            setCurrency.remove(refId);
        }

        @Override
        public void cancelSessionRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG + ":CrewSession", "cancelSessionRequest() refId"
                    + refId + ", requestId=" + requestId);
            getSeatClass.cancelRequest(refId, requestId);
        }

        @Override
        public void registerComponentController(IComponentCallback callback, int refId) throws RemoteException {
            Log.v(TAG + ":ComponentManger", "registerComponentController() refId=" + refId + ", callback=" + callback);
            if (callback != null) {
                getCategoryId.isSeatBack(refId, callback);
            }
            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();

            if (config.TestHelper(ServiceType.SERVICE_COMPONENT) == null) {
                config.isSeatBack(ServiceType.SERVICE_COMPONENT,
                new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }

            if (config.TestHelper(ServiceType.SERVICE_APP_LOG) == null) {
                config.isSeatBack(ServiceType.SERVICE_APP_LOG,
                new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }

            setCurrency.put(refId, ServiceType.SERVICE_COMPONENT);
        }

        @Override
        public String sendComponentRequest(ComponentRequestParcelable componentRequestParcel, int refId) throws RemoteException {
            Log.v(TAG + ":ComponentManager", "sendComponentRequest()"
                    + " refId=" + refId + ", ComponentRequestParcelable=" + componentRequestParcel);
            RequestType requestType = componentRequestParcel.getRequestType();
            String requestFilter = getRequestFilterString(requestType, componentRequestParcel.getComponentFilterParcelable(), false);

            Log.v(TAG, "Received sendComponentRequest call "
                    + "Request Type : " + requestType);

            Log.v(TAG, "Received sendComponentRequest call "
                    + "with filter : " + requestFilter);

            if (Utils.isComponentUploadRequest(requestType)) {
                Map<String, String> postParams =
                        ServerRequestGenerator.formPostParam(requestType,
                                componentRequestParcel.getComponentFilterParcelable());
                return IfeDataService.access$10300(IfeDataService.this, refId, requestType, postParams);
            }

            Log.v(TAG, "sendComponentRequest() empty reqId");
            return "";
        }

        @Override
        public void startComponentUploadRequest(ComponentRequestParcelable componentRequestParcel, int refId) throws RemoteException {
            Log.v(TAG + ":ComponentManager", "startComponentUploadRequest()"
                    + " refId=" + refId + ", ComponentRequestParcelable=" + componentRequestParcel.toString()
                    + ", ComponentFilterParcelable=" + componentRequestParcel.getComponentFilterParcelable().toString());
            if (Utils.isComponentUploadRequest(componentRequestParcel.getRequestType())) {
                // Queue the file uploads on the FileUploadRequestQueue
                FileUploadRequestQueue fileUploadRequestQueue = FileUploadRequestQueue.getInstance();
                if (fileUploadRequestQueue != null) {
                    try {
                        ConcurrentLinkedQueue<aero.panasonic.inflight.crew.services.cmifileupload.FileUpload> concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
                        concurrentLinkedQueue.addAll(componentRequestParcel.getComponentFilterParcelable().getFileUploads());
                        FileUploadRequest fileUploadRequest = new FileUploadRequest(componentRequestParcel.getRequestId(),
                                componentRequestParcel.getRequestSizeInBytes(),
                                concurrentLinkedQueue, refId);
                        fileUploadRequestQueue.addToQueue(fileUploadRequest);
                    } catch (Exception exception) {
                        Log.e(TAG, "startComponentUploadRequest() :" + exception.getMessage());
                    }
                }
            }
        }

        @Override
        public void skipCurrentComponent(int refId, String requestId) throws RemoteException {
            Log.v(TAG + ":ComponentManager", "skipCurrentComponent()"
                    + " refId=" + refId + " , requestId = " + requestId);
            // Skip the component currently handled by the FileUploadRequestQueue
            FileUploadRequestQueue fileUploadRequestQueue = FileUploadRequestQueue.getInstance();
            if (fileUploadRequestQueue != null) {
                try {
                    fileUploadRequestQueue.skipCurrentComponent();
                } catch (Exception exception) {
                    Log.e(TAG, "skipCurrentComponent() :" + exception.getMessage());
                }
            }
        }

        @Override
        public void unregisterComponentController(int refId) throws RemoteException {
            Log.v(TAG, "unregisterComponentController() refId= " + refId);
            setCurrency.remove(refId);
        }

        @Override
        public void cancelComponentRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG + ":ComponentManager", "cancelComponentRequest() refId=" + refId + " , requestId = " + requestId);
            if (requestId == null) {
                return;
            }
            getCategoryId.cancelRequest(refId, requestId);
            FileUploadRequestQueue fileUploadRequestQueue = FileUploadRequestQueue.getInstance();
            if (fileUploadRequestQueue == null) {
                return;
            }
            Log.v(TAG + ":ComponentManager", "cancelComponentRequest() ...1");
            try {
                if (requestId.isEmpty()) {
                    // An empty request id clears the whole queue
                    Log.v(TAG + ":ComponentManager", "cancelComponentRequest() ...2");
                    fileUploadRequestQueue.clearAll();
                } else {
                    // Cancel the specified request by requestID
                    Log.v(TAG + ":ComponentManager", "cancelComponentRequest() ...3");
                    fileUploadRequestQueue.removeFromQueue(requestId);
                }
            } catch (Exception exception) {
                Log.e(TAG, exception.getMessage());
            }
        }

        @Override
        public void registerServiceDiscovery(IServiceDiscoveryCallback callback, int refId)
                throws RemoteException {
            Log.v(TAG, "Received register call for Servicediscovery: "+refId);

            if(callback != null){
                getCatalogId.setIsSeatBack(refId, callback);
            }

            setCurrency.put(refId, ServiceType.SERVICE_SERVICEDISCOVERY);

            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_SERVICEDISCOVERY) == null) {
                config.isSeatBack(ServiceType.SERVICE_SERVICEDISCOVERY,
                new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }
        }

        @Override
        public String getAvailableServices(int refId)
                throws RemoteException {
            RequestType requestType = RequestType.REQUEST_AVAILABLE_SERVICE_DISCOVERY;

            Log.v(TAG, "Received getAvailableServices call Request Type: " + requestType.name());
            return IfeDataService.access$12500(IfeDataService.this, refId, requestType, "", false);
        }

        @Override
        public void unregisterServiceDiscovery(int refId)
                throws RemoteException {
            Log.v(TAG, "Received ServiceDiscovery unregister call: "+refId);
            getCatalogId.setIsSeatBack(refId, null);
            setCurrency.remove(refId);
        }

        @Override
        public void registerAnalytics(IAnalyticsCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "Received analytics register call: "+refId);

            if(callback != null){
                setSeatClass.buildDataBundle(refId, callback);
            }
            setCurrency.put(refId, ServiceType.SERVICE_ANALYTICS);

            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_ANALYTICS) == null) {
                config.isSeatBack(ServiceType.SERVICE_ANALYTICS,
                        new aero.panasonic.inflight.services.service.buildDataBundle(getScreenContent));
            }
        }

        @Override
        public String sendAnalyticsRequest(AnalyticsRequestParcelable
                                                   analyticsRequestParcelable, int refId) {
            if(getLowPrice == null) {
                getLowPrice = new AnalyticsTimeInterval();
            }

            RequestType requestType = analyticsRequestParcelable.getRequestType();
            AnalyticsFilterParcelable analyticsFilterParcelable = analyticsRequestParcelable
                    .getAnalyticsFilterParcelable();

            /* Record a timestamp for the destination screen of screen change events */
            if(AnalyticsType.SCREEN_CHANGE.name().equalsIgnoreCase(analyticsFilterParcelable.
                    getType())) {
                if(analyticsFilterParcelable.getDestinationScreen() != null) {
                    getLowPrice.addTimeStamp(analyticsFilterParcelable.
                            getDestinationScreen());
                }
                Log.v(TAG, analyticsFilterParcelable.toString());
            }

            String filter = getRequestFilterString(requestType,
                    analyticsFilterParcelable, false);

            Log.v(TAG, "sendAnalyticsRequest: requestType = "+requestType + ", filter = " + filter);

            Map<String, String> postParams = ServerRequestGenerator.formPostParam(requestType,
                    analyticsFilterParcelable);

            //print post data
            Log.v(TAG, "Analytics post data");
            for (Map.Entry<String, String> entry : postParams.entrySet()) {
                Log.v(TAG, "\t" + entry.getKey() + ": " + entry.getValue());
            }

            if(ServiceUtil.isOnSeatback()) {
                return IfeDataService.TestHelper(requestType);
            } else {
                return IfeDataService.access$10300(IfeDataService.this, refId, requestType, postParams);
            }
        }

        @Override
        public void unregisterAnalytics(int refId) throws RemoteException {
            Log.v(TAG, "Received analytics unregister call: "+refId);
            setSeatClass.buildDataBundle(refId, null);
            setCurrency.remove(refId);
        }

        @Override
        public void registerLiveTextNewsCallback(ILiveTextNewsCallback callback, int refId) throws RemoteException {
            if(callback != null){
                setCatalogId.setIsSeatBack(refId, callback);
            }

            setCurrency.put(refId, ServiceType.SERVICE_LIVE_TEXT_NEWS);

            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_LIVE_TEXT_NEWS) == null) {
                config.isSeatBack(ServiceType.SERVICE_LIVE_TEXT_NEWS,
                new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }
        }

        @Override
        public String sendLiveTextNewsRequest(LtnRequestParcelable ltnFilterParcelable, int refId) throws RemoteException {
            RequestType requestType = ltnFilterParcelable.getRequestType();

            String requestFilter = getRequestFilterString(requestType, ltnFilterParcelable, false);

            String requestId = IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, false);

            return requestId;
        }

        @Override
        public void cancelLiveTextNewsRequest(String requestId, int refId) throws RemoteException {
            if(requestId != null) {
                setCatalogId.isSeatBack(requestId, refId);
            }
        }

        @Override
        public void unregisterLiveTextNewsCallback(int refId) throws RemoteException {
            setCatalogId.setIsSeatBack(refId, null);
            setCurrency.remove(refId);
        }

        @Override
        public void registerExtvMetadata(IExtvMetadataCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "Received ExtvMetadata register call: "+refId);

            if(callback != null){
                getItemIds.setIsSeatBack(refId, callback);
            }
            setCurrency.put(refId, ServiceType.SERVICE_EXTV_METADATA);
            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_EXTV_METADATA) == null) {
                config.isSeatBack(ServiceType.SERVICE_EXTV_METADATA,
                new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }
        }

        @Override
        public String sendExtvMetadataRequest(ExtvMetadataRequestParcelable requestParcelable,
                                               int refId) {

            RequestType requestType = requestParcelable.getRequestType();
            String requestFilter = "";

            if(requestType == RequestType.REQUEST_EXTV_METADATA_STATION_STATUS ||
                    requestType == RequestType.REQUEST_EXTV_METADATA_POSTER_IMAGE ||
                    requestType == RequestType.REQUEST_EXTV_METADATA_SYNOPSIS_IMAGE) {
                requestFilter = getRequestFilterString(requestType, requestParcelable, false);
            }

            Log.v(TAG, "sendExtvMetadataRequest: requestType = " +requestType +
                    ", filter = " + requestFilter);

            return IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, false);
        }

        @Override
        public void cancelExtvMetadataRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG, "cancelExtvMetadataRequest() refId"
                    + refId + ", requestId=" + requestId);
            getItemIds.cancelRequest(refId, requestId);
        }

        @Override
        public void unregisterExtvMetadata(int refId) throws RemoteException {
            Log.v(TAG, "Received ExtvMetadata unregister call: "+refId);
        }

        @Override
        public void registerAdvertising(IAdvertisingCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "Received advertising register call: "+refId);

            if(callback != null){
                setItemIds.TestHelper(refId, callback);
            }
            setCurrency.put(refId, ServiceType.SERVICE_ADVERTISING);
            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_ADVERTISING) == null) {
                config.isSeatBack(ServiceType.SERVICE_ADVERTISING,
                new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }
        }

        @Override
        public String sendAdvertisingRequest(AdvertisingRequestParcelable requestParcelable,
                                              int refId) {
            RequestType requestType = requestParcelable.getRequestType();
            String requestFilter = getRequestFilterString(requestType, requestParcelable, false);

            Log.v(TAG, "sendAdvertisingRequest: requestType = " +requestType +
                    ", filter = " + requestFilter);

            return IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, false);
        }

        @Override
        public void unregisterAdvertising(int refId) throws RemoteException {
            Log.v(TAG, "Received advertising unregister call: "+refId);
            setItemIds.TestHelper(refId, null);
            setCurrency.remove(refId);
        }

        @Override
        public void registerPayPerView(IPayPerViewCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "Received registerPayPerView: "+refId);

            if(callback != null){
                getImageUrl.isSeatBack(refId, callback);
            }
            setCurrency.put(refId, ServiceType.SERVICE_PAYMENT_CLIENT);
            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_PAYMENT_CLIENT) == null) {
                config.isSeatBack(ServiceType.SERVICE_PAYMENT_CLIENT,
                new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }
        }

        @Override
        public String sendPayPerViewRequest(PayPerViewRequestParcelable requestParcelable, int refId)
                throws RemoteException {

            if (requestParcelable == null) return "";

            RequestType requestType = requestParcelable.getRequestType();
            RequestType subRequestType = requestParcelable.getSubRequestType();

            Log.v(TAG, "sendPayPerViewRequest: requestType = " +requestType);

            if(requestType == RequestType.REQUEST_PAYPER_VIEW_START_PAYMENT_TRANSACTION) {
                String requestFilter =
                        getRequestFilterString(subRequestType, requestParcelable, false);

                Log.v(TAG, "sendPayPerViewRequest: requestType = " + subRequestType +
                        ", filter = " + requestFilter);

                return IfeDataService.access$12500(IfeDataService.this, refId, subRequestType, requestFilter, false);

            } else {

                Map<String, String> postParams = ServerRequestGenerator.formPostParam(requestType,
                        requestParcelable);

                Log.v(TAG, "sendPayPerViewRequest: requestType = " + requestType +
                        ", filter = " + postParams);

                return IfeDataService.access$10300(IfeDataService.this, refId, requestType, postParams);
            }
        }

        @Override
        public void cancelPayPerViewRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG, "cancelPayPerViewRequest() refId"
                    + refId + ", requestId=" + requestId);
            getImageUrl.cancelRequest(refId, requestId);
        }

        @Override
        public void unregisterPayPerView(int refId) throws RemoteException {
            Log.v(TAG, "Received payment client unregister call: "+refId);
            getImageUrl.isSeatBack(refId, null);
            setCurrency.remove(refId);
        }

        @Override
        public void registerConnectingGate(IConnectingGateCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "Received registerConnectingGate: "+refId);
            if(callback != null) {
                setImageUrl.TestHelper(refId, callback);
            }
            setCurrency.put(refId, ServiceType.SERVICE_CONNECTING_GATE);
            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_CONNECTING_GATE) == null) {
                config.isSeatBack(ServiceType.SERVICE_CONNECTING_GATE,
                new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }

        }

        @Override
        public String sendConnectingGateRequest(ConnectingGateRequestParcelable connectingGateRequestParcelable,
                                                 int refId) throws RemoteException {
            RequestType requestType = connectingGateRequestParcelable.getRequestType();
            String requestFilter = getRequestFilterString(requestType, connectingGateRequestParcelable, false);

            Log.v(TAG, "sendConnectingGateRequest: requestType = " +requestType +
                    ", filter = " + requestFilter);

            return IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, false);
        }

        @Override
        public void cancelConnectingGateRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG, "cancelConnectingGateRequest() refId"
                    + refId + ", requestId=" + requestId);
            setImageUrl.cancelRequest(refId, requestId);
        }

        @Override
        public void unregisterConnectingGate(int refId) throws RemoteException {
            Log.v(TAG, "Received unregisterConnectingGate: "+refId);
            setImageUrl.TestHelper(refId, null);
            setCurrency.remove(refId);
        }

        @Override
        public void registerCrewOrder(ICrewOrderCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "Received registerCrewOrder: "+refId);
            if(callback != null) {
                setCategoryId.buildDataBundle(refId, callback);
            }
            setCurrency.put(refId, ServiceType.SERVICE_CREW_ORDER);
            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_CREW_ORDER) == null) {
                config.isSeatBack(ServiceType.SERVICE_CREW_ORDER,
                        new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }

            if (config.TestHelper(ServiceType.SERVICE_APP_LOG) == null) {
                config.isSeatBack(ServiceType.SERVICE_APP_LOG,
                        new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }

        }

        @Override
        public String sendCrewOrderRequest(CrewOrderRequestParcelable crewOrderRequestParcelable,
                                            int refId) throws RemoteException {
            RequestType requestType = crewOrderRequestParcelable.getRequestType();
            if(requestType == RequestType.REQUEST_CREW_ORDER_GET_ORDER) {
                String requestFilter = getRequestFilterString(requestType,
                        crewOrderRequestParcelable, false);

                Log.v(TAG, "sendCrewOrderRequest: requestType = " +requestType +
                        ", filter = " + requestFilter);

                return IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, false);
            } else {
                Map<String, String> postParams = ServerRequestGenerator.formPostParam(requestType,
                        crewOrderRequestParcelable);

                Log.v(TAG, "sendCrewOrderRequest: requestType = " + requestType +
                        ", filter = " + postParams);

                return IfeDataService.access$10300(IfeDataService.this, refId, requestType, postParams);
            }
        }

        @Override
        public void cancelCrewOrderRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG, "cancelCrewOrderRequest() refId"
                    + refId + ", requestId=" + requestId);
            setCategoryId.cancelRequest(refId, requestId);
        }

        @Override
        public void unregisterCrewOrder(int refId) throws RemoteException {
            Log.v(TAG, "Received unregisterCrewOrder: "+refId);
            setCategoryId.buildDataBundle(refId, null);
            setCurrency.remove(refId);
        }

        @Override
        public void registerCatalogStatusCallback(ICatalogManagementCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "registerShoppingStatusCallback()");
            if(callback != null) {
                setTitle.isSeatBack(refId, callback);
            }
            setCurrency.put(refId, ServiceType.SERVICE_CREW_CATALOG_MANAGEMENT);

            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_CREW_CATALOG_MANAGEMENT) == null) {
                config.isSeatBack(ServiceType.SERVICE_CREW_CATALOG_MANAGEMENT,
                        new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }

            if (config.TestHelper(ServiceType.SERVICE_APP_LOG) == null) {
                config.isSeatBack(ServiceType.SERVICE_APP_LOG,
                        new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }
        }

        @Override
        public String sendEnableCatalogRequest(CatalogManagementRequestParcelable requestParcelable, int refId) throws RemoteException {
            return sendCatalogManagementRequest(requestParcelable.getRequestType(), requestParcelable, refId);
        }

        @Override
        public String sendDisableCatalogRequest(CatalogManagementRequestParcelable requestParcelable, int refId) throws RemoteException {
            return sendCatalogManagementRequest(requestParcelable.getRequestType(), requestParcelable, refId);
        }

        @Override
        public String sendEnableOrderingRequest(CatalogManagementRequestParcelable requestParcelable, int refId) throws RemoteException {
            return sendCatalogManagementRequest(requestParcelable.getRequestType(), requestParcelable, refId);
        }

        @Override
        public String sendDisableOrderingRequest(CatalogManagementRequestParcelable requestParcelable, int refId) throws RemoteException {
            return sendCatalogManagementRequest(requestParcelable.getRequestType(), requestParcelable, refId);
        }

        @Override
        public String sendGetCatalogStatusRequest(CatalogManagementRequestParcelable requestParcelable, int refId) throws RemoteException {
            return sendCatalogManagementRequest(requestParcelable.getRequestType(), requestParcelable, refId);
        }

        public String sendCatalogManagementRequest(RequestType requestType, CatalogManagementRequestParcelable requestParcelable, int refId) throws RemoteException {
            Log.v(TAG, "sendCatalogManagementRequest() " + requestType.name());

            switch (requestType) {
                case REQUEST_CATALOG_MANAGEMENT_ENABLE_CATALOG:
                case REQUEST_CATALOG_MANAGEMENT_DISABLE_CATALOG:
                case REQUEST_CATALOG_MANAGEMENT_ENABLE_ORDERING:
                case REQUEST_CATALOG_MANAGEMENT_DISABLE_ORDERING:
                    Map<String, String> postParams = ServerRequestGenerator.formPostParam(requestType, requestParcelable);
                    return IfeDataService.access$10300(IfeDataService.this, refId, requestType, postParams);
                case REQUEST_CATALOG_MANAGEMENT_CATALOG_STATUS:
                case REQUEST_CATALOG_MANAGEMENT_ORDERING_STATUS:
                    String requestFilter = getRequestFilterString(requestType, requestParcelable, false);
                    return IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, false);
                default:
                    return "";
            }
        }

        @Override
        public void unregisterCatalogStatusCallback(int refId) throws RemoteException {
            setTitle.isSeatBack(refId, null);
            setCurrency.remove(refId);
        }

        @Override
        public void registerEPG(IEPGCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "Received registerEPG: "+refId);
            if(callback != null) {
                getSku.TestHelper(refId, callback);
            }
            setCurrency.put(refId, ServiceType.SERVICE_EPG);

            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_EPG) == null) {
                config.isSeatBack(ServiceType.SERVICE_EPG,
                new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }
        }

        @Override
        public String sendEPGRequest(EPGRequestParcelable epgRequestParcelable, int refId) throws RemoteException {
            RequestType requestType = epgRequestParcelable.getRequestType();
            String requestFilter = getRequestFilterString(requestType, epgRequestParcelable.getEPGFilterParcelable(), false);

            Log.v(TAG, "sendEPGRequest: refId:  " +refId
                    + ", requestType = " +requestType
                    + ", filter = " + requestFilter);

            return IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, false);
        }

        @Override
        public void cancelEPGRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG, "cancelEPGRequest() refId"
                    + refId + ", requestId=" + requestId);
            getSku.cancelRequest(refId, requestId);
        }

        @Override
        public void unregisterEPG(int refId) throws RemoteException {
            Log.v(TAG, "Received unregisterEPG: "+refId);
            getSku.TestHelper(refId, null);
            setCurrency.remove(refId);
        }

        @Override
        public void registerRoutesController(IRoutesInfoCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "Received registerRoutesController: "+refId);
            if(callback != null) {
                getTitle.isUiRunningTest(refId, callback);
            }
            setCurrency.put(refId, ServiceType.SERVICE_ROUTES_INFO);
            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();
            if (config.TestHelper(ServiceType.SERVICE_ROUTES_INFO) == null) {
                config.isSeatBack(ServiceType.SERVICE_ROUTES_INFO,
                new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }

        }

        @Override
        public String sendRoutesInfoRequest(RoutesInfoRequestParcelable routesInfoRequestParcelable, int refId) throws RemoteException {
            boolean isGroundMode =
                    routesInfoRequestParcelable.getRoutesFilterParcelable().getIsGround() == 1;
            HttpAuthConnection.getInstance().setGroundMode(isGroundMode);
            RequestType requestType = routesInfoRequestParcelable.getRequestType();
            String requestFilter = getRequestFilterString(requestType, routesInfoRequestParcelable.getRoutesFilterParcelable(), isGroundMode);

            Log.v(TAG, "sendRoutesInfoRequest: requestType = " +requestType
                    + ", filter = " + requestFilter);

            return IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, isGroundMode);
        }

        @Override
        public void cancelRoutesInfoRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG, "cancelRoutesInfoRequest() refId" + refId + ", requestId=" + requestId);
            getTitle.cancelRequest(refId, requestId);
        }

        @Override
        public void unregisterRoutesController(int refId) throws RemoteException {
            Log.v(TAG, "Received unregisterRoutesController: "+refId);
            getTitle.isUiRunningTest(refId, null);
            setCurrency.remove(refId);
        }

        @Override
        public void registerExConnect(IExConnectCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "registerExConnect() refId=" + refId + ", callback=" + callback);
            if (callback != null) {
                setSku.TestHelper(refId, callback);
            }
            aero.panasonic.inflight.services.service.BuildConfig config = aero.panasonic.inflight.services.service.BuildConfig.fromString();

            if (config.TestHelper(ServiceType.SERVICE_EXCONNECT) == null) {
                config.isSeatBack(ServiceType.SERVICE_EXCONNECT,
                new aero.panasonic.inflight.services.service.triggerEventsUITest(getScreenContent));
            }

            setCurrency.put(refId, ServiceType.SERVICE_EXCONNECT);

        }

        @Override
        public String sendExConnectRequest(ExConnectRequestParcelable exConnectRequestParcelable, int refId) throws RemoteException {
            Log.v(TAG, "sendExConnectRequest() refId=" + refId
                    + ", exConnectRequestParcelable=" + exConnectRequestParcelable);

            RequestType requestType = exConnectRequestParcelable.getRequestType();

            String requestFilter =
                    getRequestFilterString(requestType, exConnectRequestParcelable, false);

            Log.v(TAG, "Received sendCatalogRequest call "
                    + "Request Type : " + requestType);

            Log.v(TAG, "Received sendCatalogRequest call "
                    + "with filter : " + requestFilter);

            if (Utils.isExConnectGetRequest(requestType)) {
                return IfeDataService.access$12500(IfeDataService.this, refId, requestType, requestFilter, false);
            } else if (Utils.isExConnectPostRequest(requestType)) {
                return IfeDataService.access$10300(IfeDataService.this, refId, requestType, null);
            }

            return "";
        }

        @Override
        public void cancelExConnectRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG, "cancelExConnectRequest() " + refId + ", " + requestId);
            setSku.isSeatBack(requestId, refId);
        }

        @Override
        public void unregisterExConnect(int refId) throws RemoteException {
            Log.v(TAG, "unregisterExConnect() " + refId);
            setCurrency.remove(refId);
        }

        @Override
        public String getServerStatus(int refId) {
            return "";
        }

        @Override
        public IBinder asBinder() {
            return super.asBinder();
        }

    };
    
}
