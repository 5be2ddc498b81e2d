/*
 * Bound service that hands clients the mDataApi binder, keeps one static RemoteCallbackList per
 * request kind keyed by client reference id, and turns client calls into jobs through queueRequest
 * or queuePostRequest. Those two check that the client is registered, form a URL and pass a Job to
 * RequestAdapter. Results come back as Messages to ResponseHandler, whose what code picks the list
 * and whether to clear, deliver a result or report an error for the id in arg1. onBind must run
 * before any client call, since it creates the handler and the lists, and onDestroy kills and
 * nulls them. IfeServiceConnection registers event callbacks with the remote IFE service.
 */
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
import aero.panasonic.inflight.services.data.iicore.datasource.IICoreConfigDataSource;
import aero.panasonic.inflight.services.flightdata.FlightDataV1Info;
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
import aero.panasonic.inflight.services.ifeservice.IfeService;
import aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IPacInternalEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService;
import aero.panasonic.inflight.services.log.PacInternalEventHelper;
import aero.panasonic.inflight.services.optimizedmetadata.MetadataService;
import aero.panasonic.inflight.services.recommendation.RecommendationsService;
import aero.panasonic.inflight.services.security.PrivilegeChecker;
import aero.panasonic.inflight.services.surveys.SurveysService;
import aero.panasonic.inflight.services.utils.HostNameManager;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.ServiceType;
import aero.panasonic.inflight.services.utils.ServiceUtil;
import aero.panasonic.inflight.services.utils.Utils;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.provider.Settings;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android service that caches the application context, resolves the seat class on seatback
 * devices, builds unique request keys, and turns IFE service connection-state changes into handler
 * messages.
 *
 * Bound service that hands out the data API binder and owns the callback
 * lists and the response handler thread used to answer UI requests.
 *
 * Bound Android service that registers its callbacks with the remote IFE service and checks that a
 * client is registered before a request for it is queued.
 *
 * Hosts one callback list per request kind: routes info, EPG, crew order and connecting gate. Each
 * list reports results, errors and dead clients by client reference id.
 *
 * Service that keeps one RemoteCallbackList per data kind. Each client callback is registered with
 * its int reference id as the cookie, and responses, errors and cancellations are routed by that
 * id.
 *
 * Hosts the remote callback lists for catalog, session, component and live text news clients. Each
 * client is registered with its reference id as the cookie.
 *
 * Android service whose nested handler turns internal result messages into calls on client
 * callbacks. The callback lists are static, so every instance of this service shares the same
 * registered clients. Message codes come in groups per request kind, such as 11, 12 and 13 for
 * flight data, or 21, 22 and 23 for flight map images.
 *
 * Bound service that keeps one remote callback per client id for each kind of client callback.
 * Every list below follows the same rules. Registering under an id replaces the earlier callback
 * for that id, and passing null clears it. When a client process dies, its id is reported to
 * responseHandler with a what value unique to that list.
 */
public class IfeDataService extends Service {
    /** Tag used for logging. */
    private static final String TAG = "IfeDataService";
    public static final boolean PACDEBUG = true;

    /**
     * Bundle keys for the messages exchanged with the handler. Most code below writes the same
     * names as string literals, for example "request_type" in downloadFlightMapImage and in case
     * 22. A constant and its literal must be changed together, or the writing side and the reading
     * side stop matching.
     */
    public static final String KEY_FMI_IMAGE_FILTER = "fmi_image_filter";
    public static final String KEY_INVALID_ICAO = "invalid_icao";
    public static final String KEY_REQUEST_PARAMS = "params";
    public static final String KEY_REQUEST_TYPE = "request_type";
    public static final String KEY_REQUEST_ID = "request_id";
    public static final String KEY_IS_ERROR = "is_error";
    public static final String KEY_DATA_RESPONSE = "data_response";
    public static final String KEY_DATABUNDLE_RESPONSE = "databundle_response";

    public static final String BUNDLE_EXTRAS_DATA = "data";

    public static final String FLIGHTDATA = "flightdata";
    public static final String CONTENTDISCOVERY = "contentdiscovery";
    public static final String SERVICEDISCOVERY = "servicediscovery";
    public static final String AIRPORTINFO = "airportinfo";
    public static final String BROADCASTMAP = "broadcastmap";
    public static final String METADATA = "metadata";
    public static final String PARENTALCONTROL = "parentalcontrol";
    public static final String CATALOG = "catalog";
    public static final String ADVERTISING = "advertising";
    public static final String SEATPAIRING = "seatpairing";
    public static final String PASSENGER_DATA = "passenger-data";
    public static final String SYSTEMSERVICE = "systemservice";
    public static final String ANALYTICS = "analytics";


    private static ResponseThread sResponseThread;
    private PrivilegeChecker mPrivilegeChecker;

    private static AtomicInteger sCounter;

    private Map<Integer, String> mTextMap = new HashMap<Integer, String>();
    private static Context sContext;


    private HashMap<String, String> mStringMap;
    private List<Integer> mIdList;
    private IfeFlightdataDataSourceManager mFlightdataDataSourceManager;
    private AnalyticsTimeInterval mAnalyticsTimeInterval;
    private String mText;

    /**
     * Binder callback passed to the remote IFE service in onServiceConnected and used for the
     * flight data subscribe and unsubscribe calls. Its event and unsubscribe methods only log, and
     * a connection reset is ignored.
     */
    private final IFlightDataEventCallback.Stub mFlightDataEventCallback = new IFlightDataEventCallback.Stub() {

        @Override
        public void onFlightDataEventUpdate(int eventId, String value) throws RemoteException {
            Log.i(TAG, "onFlightDataEventUpdate(" + eventId + ", " + value + ")");
        }

        @Override
        public void onUnsuscribeDone() throws RemoteException {
            Log.v(TAG, "IFlightDataEventCallback.onUnsuscribeDone()");
        }

        @Override
        public void onConnectionReset() throws RemoteException {

        }
    };
    /**
     * Receives logging-setting updates from the remote service once onServiceConnected has called
     * subscribeLoggingUpdateEvent. Each update string is handed to
     * PacInternalEventHelper.handleLoggingSet, which applies it on this process's side.
     */
    private final IPacInternalEventCallback.Stub mPacInternalEventCallback = new IPacInternalEventCallback.Stub() {

        @Override
        public void onPacInternalEventUpdate(String value) throws RemoteException {
            Log.v(TAG, "onPacInternalEventUpdate() " + value);
            PacInternalEventHelper.handleLoggingSet(value);
        }

        @Override
        public void onConnectionReset() throws RemoteException {

        }
    };
    private Map<Integer, Object> mObjectMap = new HashMap<Integer, Object>();
    private ComponentCallbackList mFileUpload = null;
    /**
     * Application context captured in onCreate. It is used to build the request queues registered
     * by the register calls, to read the device id in tagging, and to unbind in onDestroy, which
     * sets it back to null.
     */
    private static Context sAppContext = null;

    /**
     * Read through getSystemServiceInfoCallbacks by the binder methods and the handler. Like the
     * other lists it is created in onBind when null and set to null in onDestroy.
     */
    private static SystemServiceInfoCallbackList sSystemServiceInfoCallbacks;

    /**
     * Handler that receives the response messages.
     *
     * Runs on the looper of sResponseHandlerThread. It is null from onDestroy until the next onBind
     * creates it again.
     *
     * Receives the messages every list sends when a client dies. onCallbackDied dereferences it,
     * so it must be assigned before any client registers.
     *
     * Handler that receives the cleanup messages sent when a client process dies. It must be set
     * before any registered client can die, or onCallbackDied throws a NullPointerException.
     */
    static ResponseHandler sResponseHandler;

    /**
     * Cancels pending requests by service type or request id.
     *
     * The cancel paths in every list do nothing while this field is null.
     */
    private aero.panasonic.inflight.services.service.RequestAdapter mRequestAdapter = null;

    /**
     * Airline id per refId, used for the seatback permission checks.
     */
    private Map<Integer, String> mAirlineIds = Collections.synchronizedMap(new HashMap<Integer, String>());

    /**
     * Service type registered for each refId.
     *
     * Maps an integer key to a ServiceType. In onDestroy each entry is passed to
     * RequestAdapter.updateProgress, then the map is cleared and set to null, so this instance cannot
     * use it after destruction.
     */
    // Service type of each registered reference id
    private Map<Integer, Object> mServiceTypes = Collections.synchronizedMap(new HashMap<Integer, Object>());

    /**
     * Maps request ids to the requested ICAO code.
     *
     * Maps a request id to the value used when rewriting airport data in case 42.
     */
    private HashMap<String, String> mRequestedIcaos;

    /**
     * Seat class applied to seatback metadata requests.
     */
    private String mSeatClass;

    /**
     * Screen change timestamps for analytics.
     */
    private AnalyticsTimeInterval mScreenTimeInterval;

    /**
     * Manages flight data callbacks
     */
    private static FlightDataCallbackList sFlightDataCallbacks;

    /**
     * Manages crew session callbacks
     */
    private static CrewSessionCallbackList sCrewSessionCallbacks;

    /**
     * Manages passenger data callbacks
     */
    // Remote callback lists, one per kind of client request
    private static PassengerDataCallbackList sPassengerDataCallbacks;

    /**
     * Manages metadata callbacks
     */
    private static MetadataCallbackList sMetadataCallbacks;

    /**
     * Manages extv metadata callbacks
     */
    private static ExtvMetadataCallbackList sExtvMetadataCallbacks;

    /**
     * Manages flight map image callbacks
     */
    private static FlightMapImageCallbackList sFlightMapImageCallbacks;

    /**
     * Manages airport info callbacks
     */
    private static AirportInfoCallbackList sAirportInfoCallbacks;

    /**
     * Manages parental control callbacks
     */
    private static ParentalControlCallbackList sParentalControlCallbacks;

    /**
     * Manages catalog callbacks
     */
    private static CatalogCallbackList sCatalogCallbacks;

    /**
     * Manages catalog management callbacks
     */
    private static CatalogManagementCallbackList sCatalogManagementCallbacks;

    /**
     * Manages crew order callbacks
     */
    private static CrewOrderCallbackList sCrewOrderCallbacks;

    /**
     * Manages component callbacks
     */
    private static ComponentCallbackList sComponentCallbacks;

    /**
     * Manages analytics callbacks
     */
    private static AnalyticsCallbackList sAnalyticsCallbacks;

    /**
     * Manages pay per view callbacks
     */
    private static PayPerViewCallbackList sPayPerViewCallbacks;

    /**
     * Manages connecting gate callbacks
     */
    private static ConnectingGateCallbackList sConnectingGateCallbacks;

    /**
     * Manages advertising callbacks
     */
    private static AdvertisingCallbackList sAdvertisingCallbacks;

    /**
     * Manages service discovery callbacks
     */
    private static ServiceDiscoveryCallbackList sServiceDiscoveryCallbacks;

    /**
     * Manages EPG callbacks
     */
    private static EpgCallbackList sEpgCallbacks;

    /**
     * Manages live text news callbacks
     */
    private static LiveTextNewsCallbackList sLiveTextNewsCallbacks;

    /**
     * Manages routes info callbacks
     */
    private static RoutesInfoCallbackList sRoutesInfoCallbacks;

    /**
     * Manages ExConnect callbacks
     */
    private static ExConnectCallbackList sExConnectCallbacks;

    /**
     * Reads flight data fields on the seatback
     */
    private IfeFlightdataDataSourceManager mFlightdataSourceManager;

    /**
     * Binding implementation for features supported by this service
     */
    private IDataApi.Stub mDataApi = new IDataApi.Stub() {
        // On a seatback, the airline id stored by setAirlineId for this refId is checked for the
        // "avod.metadata" permission before anything is registered. A rejection is reported to the
        // passed callback and the method returns with nothing recorded. Otherwise the callback is
        // stored, the refId's service type is set to ground or in-flight metadata, and a
        // MetadataRequestHoldingQueue is registered for that type the first time it is needed.
        @Override
        public synchronized void registerMetadata(IMetadataCallback callback, int refId,
                                                  boolean isGndMode) {
            Log.v(TAG, "Received register call refId=" + refId);
            // The isOnSeatback test guards the check, so off a seatback mPrivilegeChecker, which
            // onCreate leaves null there, is not touched by this method.
            if (ServiceUtil.isOnSeatback()) {
                // The airline id comes from mAirlineIds. If setAirlineId was not called for this
                // refId first, the checker receives null as the airline id.
                boolean metadataPermission = mPrivilegeChecker.checkPermission(mAirlineIds.get(refId), "avod.metadata");
                if (!metadataPermission) {
                    Log.w(TAG, "permission not granted");
                    if (callback != null) {
                        try {
                            // The error goes straight to the callback argument, because it has not
                            // been stored in the list yet. "REQUEST_ID_AUTHORITY" is passed as the
                            // request id so the client can tell this rejection from a queued
                            // request's error.
                            callback.onMetadataError("REQUEST_ID_AUTHORITY", DataError.DATA_ERROR_NOT_AUTHORIZED.getErrorId(), "Request rejected since service not authorized");
                        } catch (RemoteException ex) {
                            Log.exception(ex);
                        }
                    }
                    // Returning here leaves mServiceTypes and ServiceRegistry unchanged. Later
                    // sendMetadataRequest calls from this refId meet the same permission check and
                    // are rejected before reaching the queue.
                    return;
                } else {
                    Log.v(TAG, "permission granted");
                }
            }
            Log.v(TAG, "callback: " + callback);
            // A null callback keeps any earlier registration for this refId. The service type
            // below is still recorded, so a client can switch between ground and in-flight mode
            // without passing its callback again.
            if (callback != null) {
                sMetadataCallbacks.setCallback(refId, callback);
            }

            // Ground and in-flight metadata use separate service types, so each gets its own queue
            // in ServiceRegistry. cancelRequest later looks up the type recorded here to know
            // which queue holds this refId's work.
            if (isGndMode) {
                mServiceTypes.put(refId, ServiceType.SERVICE_GRND_METADATA);

                // ServiceRegistry holds one adapter per ServiceType. The null check means the
                // first registering client creates the queue and later clients reuse it.
                ServiceRegistry config = ServiceRegistry.getInstance();
                if (config.get(ServiceType.SERVICE_GRND_METADATA) == null) {
                    config.register(ServiceType.SERVICE_GRND_METADATA,
                            new aero.panasonic.inflight.services.service.MetadataRequestHoldingQueue(sAppContext));
                }
            } else {
                mServiceTypes.put(refId, ServiceType.SERVICE_METADATA);

                ServiceRegistry config = ServiceRegistry.getInstance();
                if (config.get(ServiceType.SERVICE_METADATA) == null) {
                    config.register(ServiceType.SERVICE_METADATA,
                            new aero.panasonic.inflight.services.service.MetadataRequestHoldingQueue(sAppContext));
                }
            }
        }

        // Same permission gate as registerMetadata, but the refId is recorded as
        // SERVICE_METADATA_IMAGE_V2 and served by a MetadataImageRequestQueue. mServiceTypes keeps
        // one type per refId, so calling this after registerMetadata with the same refId replaces
        // the earlier type that cancelRequest would use.
        @Override
        public synchronized void registerMetadataImage(IMetadataCallback callback, int refId) {
            Log.v(TAG, "Received register call");
            if (ServiceUtil.isOnSeatback()) {
                boolean metadataPermission = mPrivilegeChecker.checkPermission(mAirlineIds.get(refId), "avod.metadata");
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
                sMetadataCallbacks.setCallback(refId, callback);
            }

            mServiceTypes.put(refId, ServiceType.SERVICE_METADATA_IMAGE_V2);

            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_METADATA_IMAGE_V2) == null) {
                config.register(ServiceType.SERVICE_METADATA_IMAGE_V2,
                        new aero.panasonic.inflight.services.service.MetadataImageRequestQueue(sAppContext));
            }
        }

        // If the seatback permission check fails, the error goes through the callback stored in
        // the metadata list, which stays registered. Otherwise setCallback with null removes and
        // unregisters the callback, and the refId's service type is dropped.
        @Override
        public synchronized void unregisterMetadata(int refId) {
            Log.v(TAG, "Received unregister call" + refId);
            if (ServiceUtil.isOnSeatback()) {
                boolean metadataPermission = mPrivilegeChecker.checkPermission(mAirlineIds.get(refId), "avod.metadata");
                if (!metadataPermission) {
                    if (sMetadataCallbacks.callbacks.get(refId) != null) {
                        try {
                            IMetadataCallback callback = (IMetadataCallback) sMetadataCallbacks.callbacks.get(refId);
                            callback.onMetadataError("REQUEST_ID_AUTHORITY", DataError.DATA_ERROR_NOT_AUTHORIZED.getErrorId(), "Request rejected since service not authorized");
                        } catch (RemoteException ex) {
                            Log.exception(ex);
                        }
                    }
                    return;
                }
            }
            // Passing null makes setCallback remove the map entry and unregister that binder from
            // the RemoteCallbackList, so the handler's broadcasts no longer reach it.
            sMetadataCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        // Returns the request id that the later response carries. It returns
        // "REQUEST_ID_AUTHORITY" when the seatback permission check fails, and null when
        // queueRequest rejects the call because the refId has no metadata callback or no URL could
        // be formed.
        @Override
        public synchronized String sendMetadataRequest(MetadataRequestParcelable requestParcelable, int refId, boolean isGndMode) throws RemoteException {
            if (ServiceUtil.isOnSeatback()) {
                boolean metadataPermission = mPrivilegeChecker.checkPermission(mAirlineIds.get(refId), "avod.metadata");

                if (!metadataPermission) {
                    if (sMetadataCallbacks.callbacks.get(refId) != null) {
                        try {
                            IMetadataCallback callback = (IMetadataCallback) sMetadataCallbacks.callbacks.get(refId);
                            callback.onMetadataError("REQUEST_ID_AUTHORITY", DataError.DATA_ERROR_NOT_AUTHORIZED.getErrorId(), "Request rejected since service not authorized");
                        } catch (RemoteException ex) {
                            Log.exception(ex);
                        }
                    }
                    return "REQUEST_ID_AUTHORITY";
                }
            }

            // The filter parcelable must be non-null on a seatback, because setSeatClass is called
            // on it before it is serialized.
            RequestType requestType = requestParcelable.getRequestType();
            MetadataFilterParcelable metadataFilterParcelable = requestParcelable.getMetadataFilterParcelable();

            // On a seatback the seat class resolved in onCreate is written into the client's
            // filter, replacing any value the client set, so the query carries the cabin class.
            // mSeatClass may be an empty string when neither the config source nor the file gave a
            // value.
            if (ServiceUtil.isOnSeatback()) {
                Log.d(TAG, "seatclass =" + mSeatClass);
                metadataFilterParcelable.setSeatClass(mSeatClass);
            }

            // isGndMode is passed as the isVerbose argument of formQueryParam and again as the
            // flag to queueRequest, which uses it for both the URL and the ground or in-flight
            // service type.
            String requestFilter = getRequestFilterString(requestType, metadataFilterParcelable, isGndMode);

            Log.v(TAG, "Received IFEDataMetadataRequest call "
                    + "Request Type : " + requestType + " Request Filter : " + requestFilter);
            // The ground-mode flag is set on the HttpAuthConnection instance before the job is
            // queued. sendRoutesInfoRequest sets the same flag, so the instance holds the value
            // from the latest such call.
            HttpAuthConnection.getInstance().setGroundMode(isGndMode);
            return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, isGndMode);
        }

        // With a null or empty requestUUID, all of this refId's work is cancelled through
        // updateProgress. Otherwise only the named request is cancelled under the refId's recorded
        // service type. Nothing happens while mRequestAdapter is null, which is before the first
        // onBind and after onDestroy.
        @Override
        public synchronized void cancelRequest(int refId, String requestUUID) throws RemoteException {
            if (ServiceUtil.isOnSeatback()) {
                boolean metadataPermission = mPrivilegeChecker.checkPermission(mAirlineIds.get(refId), "avod.metadata");

                if (!metadataPermission) {
                    if (sMetadataCallbacks.callbacks.get(refId) != null) {
                        try {
                            IMetadataCallback callback = (IMetadataCallback) sMetadataCallbacks.callbacks.get(refId);
                            callback.onMetadataError("REQUEST_ID_AUTHORITY", DataError.DATA_ERROR_NOT_AUTHORIZED.getErrorId(), "Request rejected since service not authorized");
                        } catch (RemoteException ex) {
                            Log.exception(ex);
                        }
                    }
                    return;
                }
            }

            if (mRequestAdapter != null) {
                // The type is whatever the last register call stored for this refId. A refId never
                // registered gives null, which is passed on as it is.
                ServiceType serviceType = (ServiceType) mServiceTypes.get(refId);
                if (requestUUID == null || requestUUID.isEmpty()) {
                    mRequestAdapter.updateProgress(refId, serviceType);
                    return;
                }

                mRequestAdapter.cancel(serviceType, requestUUID);
            }
        }

        @Override
        public synchronized void unregisterFlightData(int refId) throws RemoteException {
            Log.v(TAG, "Received unregister call for FlightData: " + refId);
            sFlightDataCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        // Stores the callback, records SERVICE_FLIGHTDATA for the refId and registers a
        // RequestQueueManager for that type if none exists. Unlike registerFlightDataV2, this
        // queue is registered on seatbacks too.
        @Override
        public synchronized void registerFlightData(IFlightDataCallback callback, int refId)
                throws RemoteException {
            Log.v(TAG, "Received register call for FlightData");
            Log.v(TAG, "callback: " + callback);
            if (callback != null) {
                sFlightDataCallbacks.setCallback(refId, callback);
            }
            // Recording the type lets cancelRequest and the handler's code 11 clearing case find
            // the queue that holds this refId's work.
            mServiceTypes.put(refId, ServiceType.SERVICE_FLIGHTDATA);

            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_FLIGHTDATA) == null) {
                config.register(ServiceType.SERVICE_FLIGHTDATA,
                new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }
        }

        // Queues a flight data GET with an empty filter and returns its request id. The result is
        // delivered later by the handler's case 12 and errors by case 13, both matched to the
        // client by refId.
        @Override
        public synchronized String fetchFlightData(int refId) throws RemoteException {
            RequestType requestType = RequestType.REQUEST_FLIGHT_DATA;
            String requestFilter = "";

            Log.v(TAG, "Received FlightData request");
            return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, false);
        }

        // On a seatback no queue is registered, because fetchFlightDataV2 there reads the values
        // locally and posts them to the handler without queuing a request.
        @Override
        public synchronized void registerFlightDataV2(IFlightDataCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "registerFlightDataV2");
            Log.v(TAG, "callback: " + callback);
            if (callback != null) {
                sFlightDataCallbacks.setCallback(refId, callback);
            }
            mServiceTypes.put(refId, ServiceType.SERVICE_FLIGHTDATA);

            if (!ServiceUtil.isOnSeatback()) {
                ServiceRegistry config = ServiceRegistry.getInstance();
                if (config.get(ServiceType.SERVICE_FLIGHTDATA) == null) {
                    config.register(ServiceType.SERVICE_FLIGHTDATA,
                            new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
                }
            }
        }

        // Takes one of three paths. During a UI test, a TestHelper bundle is posted as message 12.
        // On a seatback, the fields are read locally and posted the same way, nested under
        // "databundle_response". Elsewhere a normal request is queued. The first two return null
        // instead of a request id, and their messages carry no obj, so case 12 logs a null request
        // id.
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
                sResponseHandler.sendMessage(msg);

                return null;
            } else if (ServiceUtil.isOnSeatback()) {
                // The data source manager is created on the first seatback fetch and reused by
                // later calls on this service instance.
                if(mFlightdataSourceManager == null) {
                    mFlightdataSourceManager = new IfeFlightdataDataSourceManager(
                            IfeDataService.this);
                }

                // The values are read on the binder thread, before the message is posted, so the
                // client's call returns only after every listed field has been read.
                final Bundle dataBundle = buildDataBundle();

                Message msg  = new Message();
                msg.what = 12;
                msg.arg1 = refId;
                Bundle bundle = new Bundle();
                bundle.putBundle("databundle_response", dataBundle);
                msg.setData(bundle);
                // sResponseHandler is static and is created in onBind before this binder is handed
                // out, so it exists for calls made between onBind and onDestroy.
                sResponseHandler.sendMessage(msg);

                return null;
            }

            // Off a seatback and outside UI tests, the normal GET path is used, the same as
            // fetchFlightData.
            String requestFilter = "";
            return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, false);

        }

        /**
         * Reads the flight data fields from the seatback data source, keyed by field id.
         */
        @NonNull
        private Bundle buildDataBundle() {
            // The field ids are read in this fixed order. Each value is stored under its id
            // written as a decimal string, so the value for id 36 is stored under the key "36".
            // Whatever getField returns, null included, is stored as it is.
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
                String value = mFlightdataSourceManager.getField(id);
                Log.d(TAG, "buildDataBundle: " + value);
                dataBundle.putString(String.valueOf(id), value);
            }
            return dataBundle;
        }

        // Fixed version string reported to clients, independent of the data source or the device
        // type.
        @Override
        public synchronized String getServiceVersion() throws RemoteException {
            return "V1";
        }

        // Stores the callback, registers a RequestQueueManager for SERVICE_PASSENGER_DATA the
        // first time, then records the type. The order does not matter to queueRequest, which
        // checks the callback list, not mServiceTypes.
        @Override
        public void registerPassengerData(IPassengerDataCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "registerPassengerData() refId=" + refId + ", callback=" + callback);
            if (callback != null) {
                sPassengerDataCallbacks.setCallback(refId, callback);
            }

            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_PASSENGER_DATA) == null) {
                config.register(ServiceType.SERVICE_PASSENGER_DATA, new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }
            mServiceTypes.put(refId, ServiceType.SERVICE_PASSENGER_DATA);
        }

        // Queues only request types that Utils.isPassengerDataRequest accepts. Any other type
        // returns an empty string without queuing anything. Callers must tell that empty string
        // apart from the null that queueRequest returns for an unregistered refId.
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
                return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, false);
            }

            return "";
        }

        @Override
        public void unregisterPassengerData(int refId) throws RemoteException {
            Log.v(TAG, "unregisterPassengerData() " + refId);
            sPassengerDataCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        // Returns the binder of an in-process service chosen by serviceId. serviceId must be an
        // InFlightServices constant name: valueOf throws IllegalArgumentException for other
        // strings and NullPointerException for null. Constants that have no case here return null.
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

        // Stores the airline id that the seatback metadata permission checks read for this refId.
        // Clients on a seatback need to call this before registerMetadata, and a later call
        // replaces the value.
        @Override
        public void setAirlineId(int refId, String airlineId) throws RemoteException {
            mAirlineIds.put(refId, airlineId);
        }

        // Resolution lists and image downloads share one RequestQueueManager under
        // SERVICE_BROADCASTMAP. Their replies are told apart later by the request_type in the
        // result bundle.
        @Override
        public synchronized void registerFlightMapImage(IFlightMapImageCallback callback, int refId)
                throws RemoteException {
            Log.v(TAG, "Received register call for FlightMapImage");
            Log.v(TAG, "callback: " + callback);
            if (callback != null) {
                sFlightMapImageCallbacks.setCallback(refId, callback);
            }
            mServiceTypes.put(refId, ServiceType.SERVICE_BROADCASTMAP);

            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_BROADCASTMAP) == null) {
                config.register(ServiceType.SERVICE_BROADCASTMAP,
                new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }
        }

        // The request id from queueRequest is not returned, because the method is void. The result
        // reaches the client through case 22, which picks onFlightMapImageResolutionAvailable from
        // the bundle's request_type.
        @Override
        public synchronized void getAvailableFlightMapImageResolutions(int refId)
                throws RemoteException {
            RequestType requestType = RequestType.REQUEST_FLIGHT_MAP_AVAILABLE_RESOLUTION;
            String requestFilter = "";

            Log.v(TAG, "Received getAvailableFlightMapImageResolutions()");
            IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, false);

        }

        // On a seatback the image is read synchronously from FileStoreDataSourceManager, using the
        // "fmi_image_filter" value as its key. It is posted to the handler as message 22, or as
        // message 23 with a server-error id when the read throws IOException. Off a seatback the
        // same filter string is queued as the request filter.
        @Override
        public synchronized void downloadFlightMapImage(int refId, Bundle filters)
                throws RemoteException {
            if (ServiceUtil.isOnSeatback()) {
                FileStoreDataSourceManager storeDataApi = FileStoreDataSourceManager.getInstance();

                Bundle bundle = new Bundle();
                // request_type is set so that case 22 calls onFlightMapImageDownloadComplete, not
                // the resolution callback.
                bundle.putString("request_type",
                        RequestType.REQUEST_FLIGHT_MAP_IMAGE.toString());
                try {
                    // filters must hold "fmi_image_filter", and getImage must return an object,
                    // since getBitmap is called on it. The Bitmap travels as a Parcelable under
                    // "data_response".
                    bundle.putParcelable("data_response",
                            storeDataApi.getImage(filters.getString("fmi_image_filter")).getBitmap());

                    Message msg = new Message();
                    msg.arg1 = refId;
                    // A request id is made only for the message. The client never receives it from
                    // this void call, but the shared counter still advances by one.
                    msg.obj = IfeDataService.generateRequestId(RequestType.REQUEST_FLIGHT_MAP_IMAGE);
                    msg.what = 22;
                    msg.setData(bundle);
                    sResponseHandler.sendMessage(msg);
                } catch (IOException ex) {
                    Log.exception(ex);
                    bundle.putInt("error", DataError.DATA_ERROR_SERVER_ERROR.getErrorId());

                    // The error message carries no obj, so no request id reaches the client. Case
                    // 23 reads only the error int from the bundle.
                    Message msg = new Message();
                    msg.arg1 = refId;
                    msg.what = 23;
                    msg.setData(bundle);
                    sResponseHandler.sendMessage(msg);
                }
            } else {
                // Off a seatback the filter bundle is reduced to the one string that becomes the
                // request filter, and any other keys in the bundle are ignored.
                String requestFilter = filters
                        .getString("fmi_image_filter");
                RequestType requestType = RequestType.REQUEST_FLIGHT_MAP_IMAGE;

                Log.v(TAG, "Received downloadFlightMapImage()");
                IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, false);
            }
        }

        @Override
        public synchronized void unregisterFlightMapImage(int refId) throws RemoteException {
            Log.v(TAG, "Received unregister call for FlightMapImage: " + refId);
            sFlightMapImageCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        // The seat list is reached through getSeatCallbacks(), the same accessor the handler's
        // seat cases use, so both see the list object that onBind created.
        @Override
        public synchronized void registerSeatPairing(int refId, ISeatCallback callback) throws RemoteException {
            Log.v(TAG, "Received register call" + refId);
            Log.v(TAG, "callback: " + callback);
            if (callback != null) {
                IfeDataService.getSeatCallbacks().setCallback(refId, callback);
            }
            mServiceTypes.put(refId, ServiceType.SERVICE_SEATPAIRING);

            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_SEATPAIRING) == null) {
                config.register(ServiceType.SERVICE_SEATPAIRING,
                new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }
        }

        // Seat pairing goes through the POST path. formPostParam turns the parcelable into form
        // pairs, and queuePostRequest forms the URL with an empty parameter string. The result is
        // null when the seat list has no entry for the refId or no URL is formed.
        @Override
        public synchronized String initiateSeatPairing(SeatPairingRequestParcelable requestParcelable,
                                                       int refId)
                throws RemoteException {
            Log.v(TAG, "Received IFEDataMetadataRequest call "
                    + "Request Type : " + refId);
            RequestType requestType = requestParcelable.getRequestType();

            Map<String, String> postParams = ServerRequestGenerator.formPostParam(requestType, requestParcelable);
            return IfeDataService.queuePostRequest(IfeDataService.this, refId, requestType, postParams);
        }

        // Same POST flow as initiateSeatPairing. The request type comes from the parcelable, so
        // the passcode variant depends on the client setting that type.
        @Override
        public synchronized String initiateSeatPairingWithPasscode(SeatPairingRequestParcelable requestParcelable,
                                                                   int refId) throws RemoteException {
            RequestType requestType = requestParcelable.getRequestType();
            Log.v(TAG, "Received IFEDataMetadataRequest call "
                    + "Request Type : " + requestType);
            Map<String, String> postParams = ServerRequestGenerator.formPostParam(requestType, requestParcelable);
            return IfeDataService.queuePostRequest(IfeDataService.this, refId, requestType, postParams);
        }

        @Override
        public synchronized void unregisterSeatPairing(int refId) throws RemoteException {
            IfeDataService.getSeatCallbacks().setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        // Takes refId first and the parcelable second, the reverse of the other seat pairing
        // calls. The unpair request is posted the same way.
        @Override
        public synchronized String unpairSeatPairing(int refId,
                                                     SeatPairingRequestParcelable requestParcelable)
                throws RemoteException {
            RequestType requestType = requestParcelable.getRequestType();
            Log.v(TAG, "Received IFEDataMetadataRequest call "
                    + "Request Type : " + requestType);
            Map<String, String> postParams = ServerRequestGenerator.formPostParam(requestType, requestParcelable);
            return IfeDataService.queuePostRequest(IfeDataService.this, refId, requestType, postParams);
        }

        // A null or empty service name returns null without queuing. Otherwise the service name
        // and message become the post map of an asynchronous remote message request.
        @Override
        public synchronized String sendRemoteControlMessage(String servicename, String message,
                                                            int refId) throws RemoteException {
            Log.v(TAG, "Received IFEDataMetadataRequest call "
                    + "Remote Control Message : " + servicename);
            if (servicename != null && !servicename.isEmpty()) {
                Map<String, String> postParams = ServerRequestGenerator.formPostParam(servicename, message);
                return IfeDataService.queuePostRequest(IfeDataService.this, refId, RequestType.REQUEST_REMOTE_MESSAGE_ASYNC, postParams);
            }
            return null;
        }

        // Same as sendRemoteControlMessage except for REQUEST_REMOTE_MESSAGE_SYNC, which changes
        // the request id prefix and the URL that formReqURL builds.
        @Override
        public synchronized String sendRemoteControlMessageSync(String servicename,
                                                                String message, int refId) throws RemoteException {
            Log.v(TAG, "Received IFEDataMetadataRequest call "
                    + "Remote Control Message : " + servicename);
            if (servicename != null && !servicename.isEmpty()) {
                Map<String, String> postParams = ServerRequestGenerator.formPostParam(servicename, message);
                return IfeDataService.queuePostRequest(IfeDataService.this, refId, RequestType.REQUEST_REMOTE_MESSAGE_SYNC, postParams);
            }
            return null;
        }


        // Crew messages follow the remote message pattern: a null or empty service name gives
        // null, otherwise a REQUEST_CREW_MESSAGE_SYNC post is queued.
        @Override
        public synchronized String sendCrewMessageSync(String servicename, String message, int refId) throws RemoteException {
            Log.v(TAG, "Received IFEDataMetadataRequest call "
                    + "sendCrewMessageSync : " + servicename);
            if(servicename != null && !servicename.isEmpty()) {
                Map<String, String> postParams = ServerRequestGenerator.formPostParam(servicename, message);
                return IfeDataService.queuePostRequest(IfeDataService.this, refId, RequestType.REQUEST_CREW_MESSAGE_SYNC, postParams);
            }
            return null;
        }

        // Queues a capability query as a POST built from the service name and message. Its request
        // id starts with "seat-get-seatservice-capability" and the counter value follows with no
        // dash.
        @Override
        public synchronized String sendGetSeatServiceCapabilityMessage(String servicename,
                                                                       String message, int refId)
                throws RemoteException {
            Log.v(TAG, "Received IFEDataMetadataRequest call "
                    + "Remote Control Message : " + servicename);
            if (servicename != null && !servicename.isEmpty()) {
                Map<String, String> postParams = ServerRequestGenerator.formPostParam(servicename, message);
                return IfeDataService.queuePostRequest(IfeDataService.this, refId, RequestType.REQUEST_GET_SEATSERVICE_CAPABILITY,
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
                sAirportInfoCallbacks.setCallback(refId, callback);
            }

            aero.panasonic.inflight.services.service.ServerResponseCache.getInstance();

            // Recording SERVICE_AIRPORTINFO lets the handler's code 41 clearing case pass the
            // right type to updateProgress.
            mServiceTypes.put(refId, ServiceType.SERVICE_AIRPORTINFO);

            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_AIRPORTINFO) == null) {
                config.register(ServiceType.SERVICE_AIRPORTINFO,
                        new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }
        }

        // Checks the response cache before the network. getCachedResponses returns an array of at
        // least two entries. A non-empty element 0 is cached data, posted at once as message 42. A
        // non-null element 1 is the ICAO string still to fetch and replaces the parcelable's code.
        // If nothing remains to fetch, "" is returned. Otherwise a request is queued and its id is
        // mapped to the requested codes for case 42.
        @Override
        public synchronized String requestAirportInfoByIcao(
                AirportInfoRequestParcelable requestParcelable, int refId) throws RemoteException {
            RequestType requestType = requestParcelable.getRequestType();
            String strIcao = requestParcelable.getIcaoCode();
            Log.v(TAG, "icao filter before cache lookup : "+strIcao);
            // Look the ICAO code up in the local cache first
            if(aero.panasonic.inflight.services.service.ServerResponseCache.getInstance() != null){
                String[] resultIcao = aero.panasonic.inflight.services.service.ServerResponseCache.getCachedResponses(strIcao);

                // Element 0 must be non-null, since isEmpty is called on it. An empty element 0
                // means that nothing was cached.
                if(!resultIcao[0].isEmpty()){
                    // The cached part is posted with an empty request id, so case 42 skips its
                    // cache handling and delivers the bundle as it is.
                    IfeDataService.postAirportInfoResponse(resultIcao[0], refId);
                }
                if(resultIcao[1] != null){
                    strIcao = resultIcao[1];
                    Log.v(TAG, "icao filter after cache lookup : "+strIcao);
                    requestParcelable.setIcaoCode(strIcao);
                }
            }


            // The code tested here is what is left after the cache lookup. When the cache answered
            // everything, nothing is queued and "" is returned.
            if (!requestParcelable.getIcaoCode().isEmpty()) {
                Log.v(TAG, "Received requestAirportInfoByIcao call "
                        + "Request Type : " + requestType);
                // Created on first use. Case 42 reads this map while holding the mDataApi monitor,
                // the same monitor these synchronized stub methods hold while writing it.
                if(mRequestedIcaos == null){
                    mRequestedIcaos = new HashMap<>();
                }
                String requestFilter = getRequestFilterString(requestType, requestParcelable, false);
                String response = IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, false);
                // The key is the returned request id, which is null when queueRequest rejects the
                // call. HashMap accepts a null key, and a later rejection overwrites that entry.
                mRequestedIcaos.put(response, requestParcelable.getIcaoCode());
                return response;
            }

            return "";
        }

        @Override
        public synchronized void unregisterAirportInfo(int refId) throws RemoteException {
            sAirportInfoCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);

        }

        @Override
        public void registerParentalControl(IParentalControlCallback callback, int refId)
                throws RemoteException {
            Log.v(TAG, "Received register call for parentalControl" + refId);
            Log.v(TAG, "callback: " + callback);
            if (callback != null) {
                sParentalControlCallbacks.setCallback(refId, callback);
            }
            mServiceTypes.put(refId, ServiceType.SERVICE_PARENTAL_CONTROL);

            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_PARENTAL_CONTROL) == null) {
                config.register(ServiceType.SERVICE_PARENTAL_CONTROL,
                        new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }
        }

        // Despite the method name, this handles reading ratings too. Get-type requests are queued
        // as GET with a null filter, set-type requests are posted with a form map, and other types
        // return "" without queuing.
        @Override
        public String setParentalControlRating(ParentalControlRequestParcelable requestParcelable,
                                               int refId) throws RemoteException {
            RequestType requestType = requestParcelable.getRequestType();

            Log.v(TAG, "Received requestParentalControl call "
                    + "Request Type : " + requestType);

            if (Utils.isParentalControlGetRequest(requestType)) {
                // The GET filter passed is null, not an empty string, so formReqURL receives null
                // as its parameter string.
                return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, null, false);
            } else if (Utils.isParentalControlSetRequest(requestType)) {
                Map<String, String> postParams = ServerRequestGenerator.formPostParam(requestType, requestParcelable);
                return IfeDataService.queuePostRequest(IfeDataService.this, refId, requestType, postParams);
            } else {
                return "";
            }
        }

        @Override
        public void unregisterParentalControl(int refId) throws RemoteException {
            sParentalControlCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        @Override
        public void registerSystemServiceInfo(ISystemServiceInfoCallback callback, int refId)
                throws RemoteException {
            Log.v(TAG, "Received register call for SystemService" + refId);
            Log.v(TAG, "callback: " + callback);
            if (callback != null) {
                IfeDataService.getSystemServiceInfoCallbacks().setCallback(refId, callback);
            }
            mServiceTypes.put(refId, ServiceType.SERVICE_SYSTEMSERVICE);

            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_SYSTEMSERVICE) == null) {
                config.register(ServiceType.SERVICE_SYSTEMSERVICE,
                        new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }
        }

        // Both system-service queries queue a GET with an empty filter. Replies reach the client
        // through case 52 and errors through case 53.
        @Override
        public String getSeatServiceList(int refId) throws RemoteException {
            RequestType requestType = RequestType.REQUEST_SEAT_SERVICES_LIST;
            Log.v(TAG, "Received getSeatServiceList call "
                    + "Request Type : " + requestType);
            return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, "", false);
        }

        @Override
        public String getAvailableServiceList(int refId) throws RemoteException {
            RequestType requestType = RequestType.REQUEST_AVAILABLE_SYSTEM_SERVICES;

            Log.v(TAG, "Received getAvailableServiceList call "
                    + "Request Type : " + requestType);
            return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, "", false);
        }

        // Drops only the recorded service type. The callback stays in the system service list, so
        // isClientRegistered still accepts this refId afterwards.
        @Override
        public void unregisterSystemServiceInfo(int refId) throws RemoteException {
            mServiceTypes.remove(refId);
        }

        // Besides the catalog queue, this registers one for SERVICE_APP_LOG. That queue carries
        // the REQUEST_APP_LOG posts that tagging sends after catalog replies and errors.
        @Override
        public void registerCatalog(ICatalogCallback callback, int refId) throws RemoteException {
            Log.v(TAG + ":Catalog", "registerCatalog() refId=" + refId + ", callback=" + callback);
            if (callback != null) {
                sCatalogCallbacks.setCallback(refId, callback);
            }

            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_CATALOG) == null) {
                config.register(ServiceType.SERVICE_CATALOG,
                        new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }

            // The app log queue is shared by the catalog, session, component, crew order and
            // catalog management clients. Whichever of them registers first creates it.
            if (config.get(ServiceType.SERVICE_APP_LOG) == null) {
                config.register(ServiceType.SERVICE_APP_LOG,
                        new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }
            mServiceTypes.put(refId, ServiceType.SERVICE_CATALOG);

        }

        // Catalog read requests are queued as GET, with the shopping filter serialized as a query.
        // Adjustment and push-inventory requests are posted, with the same filter turned into a
        // form map. Other types return "" without queuing.
        @Override
        public String sendCatalogRequest(CatalogRequestParcelable catalogRequestParcel, int refId) throws RemoteException {
            Log.v(TAG + ":Catalog", "sendCatalogRequest() refId=" + refId + ", catalogRequestParcel=" + catalogRequestParcel);
            RequestType requestType = catalogRequestParcel.getRequestType();

            // The filter is serialized even for post types, where the resulting string is only
            // logged.
            String requestFilter = getRequestFilterString(requestType, catalogRequestParcel.getShoppingFilterParcelable(), false);

            Log.v(TAG, "Received sendCatalogRequest call "
                    + "Request Type : " + requestType);

            Log.v(TAG, "Received sendCatalogRequest call "
                    + "with filter : " + requestFilter);

            if (Utils.isCatalogRequest(requestType)) {
                return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, false);
            } else if (Utils.isCatalogAdjustmentRequest(requestType)
                    || Utils.isCatalogPushInventoryRequest(requestType)) {
                Map<String, String> postParams =
                        ServerRequestGenerator.formPostParam(requestType,
                                catalogRequestParcel.getShoppingFilterParcelable());
                return IfeDataService.queuePostRequest(IfeDataService.this, refId, requestType, postParams);
            }

            return "";
        }

        @Override
        public void unregisterCatalog(int refId) throws RemoteException {
            Log.v(TAG + ":Catalog", "unregisterCatalog() refId=" + refId);
            sCatalogCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        // Forwards to the catalog list. There, a null or empty requestId covers all of this
        // refId's catalog work, and any other value cancels that single request.
        @Override
        public void cancelCatalogRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG + ":Catalog", "cancelCatalogRequest() refId" + refId + ", requrstId=" + requestId);
            sCatalogCallbacks.cancelRequest(refId, requestId);
        }

        // Registers the session queue and the shared app log queue, so session replies can be
        // followed by tagging posts through the handler's codes 82 and 83.
        @Override
        public void registerCrewSession(ICrewSessionCallback callback, int refId) throws RemoteException {
            Log.v(TAG + ":Crew Session", "registerCrewSession() refId=" + refId + ", callback=" + callback);
            if (callback != null) {
                sCrewSessionCallbacks.setCallback(refId, callback);
            }

            ServiceRegistry config = ServiceRegistry.getInstance();

            if (config.get(ServiceType.SERVICE_SESSION) == null) {
                config.register(ServiceType.SERVICE_SESSION,
                new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }

            if (config.get(ServiceType.SERVICE_APP_LOG) == null) {
                config.register(ServiceType.SERVICE_APP_LOG,
                new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }

            mServiceTypes.put(refId, ServiceType.SERVICE_SESSION);

        }

        // Only session request types are sent, and they are always posted with the session filter
        // as a form map. The query string built first is used only in the log.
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
                return IfeDataService.queuePostRequest(IfeDataService.this, refId, requestType, postParams);
            }

            return "";
        }

        @Override
        public void unregisterCrewSession(int refId) throws RemoteException {
            Log.v(TAG + ":CrewSession", "unregisterCrewSession() refId=" + refId);
            sCrewSessionCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        // Cancels through the session list. A null or empty requestId covers all of this refId's
        // session work.
        @Override
        public void cancelSessionRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG + ":CrewSession", "cancelSessionRequest() refId"
                    + refId + ", requestId=" + requestId);
            sCrewSessionCallbacks.cancelRequest(refId, requestId);
        }

        // Component uploads also need the app log queue, because the handler's codes 92 and 94
        // call tagging after upload replies and errors.
        @Override
        public void registerComponentController(IComponentCallback callback, int refId) throws RemoteException {
            Log.v(TAG + ":ComponentManger", "registerComponentController() refId=" + refId + ", callback=" + callback);
            if (callback != null) {
                sComponentCallbacks.setCallback(refId, callback);
            }
            ServiceRegistry config = ServiceRegistry.getInstance();

            if (config.get(ServiceType.SERVICE_COMPONENT) == null) {
                config.register(ServiceType.SERVICE_COMPONENT,
                new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }

            if (config.get(ServiceType.SERVICE_APP_LOG) == null) {
                config.register(ServiceType.SERVICE_APP_LOG,
                new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }

            mServiceTypes.put(refId, ServiceType.SERVICE_COMPONENT);
        }

        // Only upload types are posted. Any other type returns an empty string, and the log line
        // just above records that case.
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
                return IfeDataService.queuePostRequest(IfeDataService.this, refId, requestType, postParams);
            }

            Log.v(TAG, "sendComponentRequest() empty reqId");
            return "";
        }

        // Bypasses queuePostRequest. The file list is copied into a ConcurrentLinkedQueue and
        // wrapped in a FileUploadRequest with the client's request id, byte size and refId, then
        // added to the shared FileUploadRequestQueue. Exceptions while building or adding are
        // logged, and no error callback is sent from this method.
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
                        // A concurrent queue is used because the upload request holds the files it
                        // still has to send, and it may be read from threads other than this
                        // binder thread.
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

        // Acts on the component that the upload queue is handling at this moment, whatever its
        // request. refId and requestId appear only in the log.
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
            sComponentCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        // A null id returns at once. Otherwise the queued network work is cancelled through the
        // component list first. Then the file upload queue is cleared completely for an empty id,
        // or the one named request is removed from it.
        @Override
        public void cancelComponentRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG + ":ComponentManager", "cancelComponentRequest() refId=" + refId + " , requestId = " + requestId);
            if (requestId == null) {
                return;
            }
            // This runs before the upload queue is looked up, so network-side work is cancelled
            // even when FileUploadRequestQueue.getInstance() returns null.
            sComponentCallbacks.cancelRequest(refId, requestId);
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
                sServiceDiscoveryCallbacks.setCallback(refId, callback);
            }

            mServiceTypes.put(refId, ServiceType.SERVICE_SERVICEDISCOVERY);

            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_SERVICEDISCOVERY) == null) {
                config.register(ServiceType.SERVICE_SERVICEDISCOVERY,
                new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }
        }

        // Queues a service discovery GET with an empty filter. The reply goes to
        // onServiceDiscoverySuccess through case 102.
        @Override
        public String getAvailableServices(int refId)
                throws RemoteException {
            RequestType requestType = RequestType.REQUEST_AVAILABLE_SERVICE_DISCOVERY;

            Log.v(TAG, "Received getAvailableServices call Request Type: " + requestType.name());
            return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, "", false);
        }

        @Override
        public void unregisterServiceDiscovery(int refId)
                throws RemoteException {
            Log.v(TAG, "Received ServiceDiscovery unregister call: "+refId);
            sServiceDiscoveryCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        // Analytics uses a RequestHoldingQueue where most other kinds use a RequestQueueManager.
        // The queue is registered once, by the first analytics client.
        @Override
        public void registerAnalytics(IAnalyticsCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "Received analytics register call: "+refId);

            if(callback != null){
                sAnalyticsCallbacks.setCallback(refId, callback);
            }
            mServiceTypes.put(refId, ServiceType.SERVICE_ANALYTICS);

            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_ANALYTICS) == null) {
                config.register(ServiceType.SERVICE_ANALYTICS,
                        new aero.panasonic.inflight.services.service.RequestHoldingQueue(sAppContext));
            }
        }

        // A screen-change event adds a timestamp for its destination screen to
        // mScreenTimeInterval, which is created on first use. The filter then becomes a post map.
        // On a seatback nothing is queued and only a fresh request id is returned. Elsewhere the
        // map is posted, and its request id, or null, is returned.
        @Override
        public String sendAnalyticsRequest(AnalyticsRequestParcelable
                                                   analyticsRequestParcelable, int refId) {
            if(mScreenTimeInterval == null) {
                mScreenTimeInterval = new AnalyticsTimeInterval();
            }

            RequestType requestType = analyticsRequestParcelable.getRequestType();
            AnalyticsFilterParcelable analyticsFilterParcelable = analyticsRequestParcelable
                    .getAnalyticsFilterParcelable();

            /* Record a timestamp for the destination screen of screen change events */
            if(AnalyticsType.SCREEN_CHANGE.name().equalsIgnoreCase(analyticsFilterParcelable.
                    getType())) {
                // A null destination screen records nothing, but the event is still posted.
                if(analyticsFilterParcelable.getDestinationScreen() != null) {
                    mScreenTimeInterval.addTimeStamp(analyticsFilterParcelable.
                            getDestinationScreen());
                }
                Log.v(TAG, analyticsFilterParcelable.toString());
            }

            String filter = getRequestFilterString(requestType,
                    analyticsFilterParcelable, false);

            Log.v(TAG, "sendAnalyticsRequest: requestType = "+requestType + ", filter = " + filter);

            // The query string computed above goes only to the log. The post map built here is
            // what queuePostRequest sends.
            Map<String, String> postParams = ServerRequestGenerator.formPostParam(requestType,
                    analyticsFilterParcelable);

            //print post data
            Log.v(TAG, "Analytics post data");
            for (Map.Entry<String, String> entry : postParams.entrySet()) {
                Log.v(TAG, "\t" + entry.getKey() + ": " + entry.getValue());
            }

            // On a seatback the id is generated with no matching job, so no reply or error
            // callback follows for it.
            if(ServiceUtil.isOnSeatback()) {
                return IfeDataService.generateRequestId(requestType);
            } else {
                return IfeDataService.queuePostRequest(IfeDataService.this, refId, requestType, postParams);
            }
        }

        @Override
        public void unregisterAnalytics(int refId) throws RemoteException {
            Log.v(TAG, "Received analytics unregister call: "+refId);
            sAnalyticsCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        @Override
        public void registerLiveTextNewsCallback(ILiveTextNewsCallback callback, int refId) throws RemoteException {
            if(callback != null){
                sLiveTextNewsCallbacks.setCallback(refId, callback);
            }

            mServiceTypes.put(refId, ServiceType.SERVICE_LIVE_TEXT_NEWS);

            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_LIVE_TEXT_NEWS) == null) {
                config.register(ServiceType.SERVICE_LIVE_TEXT_NEWS,
                new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }
        }

        // Returns null when the refId has no live text news callback. Replies arrive through case
        // 122, which reshapes the bundle before calling sendResponse.
        @Override
        public String sendLiveTextNewsRequest(LtnRequestParcelable ltnFilterParcelable, int refId) throws RemoteException {
            RequestType requestType = ltnFilterParcelable.getRequestType();

            String requestFilter = getRequestFilterString(requestType, ltnFilterParcelable, false);

            String requestId = IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, false);

            return requestId;
        }

        // A null id is ignored here. An empty id reaches the list, which then cancels all of this
        // refId's live text news work. The list takes its arguments as (requestId, refId).
        @Override
        public void cancelLiveTextNewsRequest(String requestId, int refId) throws RemoteException {
            if(requestId != null) {
                sLiveTextNewsCallbacks.cancelRequest(requestId, refId);
            }
        }

        @Override
        public void unregisterLiveTextNewsCallback(int refId) throws RemoteException {
            sLiveTextNewsCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        @Override
        public void registerExtvMetadata(IExtvMetadataCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "Received ExtvMetadata register call: "+refId);

            if(callback != null){
                sExtvMetadataCallbacks.setCallback(refId, callback);
            }
            mServiceTypes.put(refId, ServiceType.SERVICE_EXTV_METADATA);
            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_EXTV_METADATA) == null) {
                config.register(ServiceType.SERVICE_EXTV_METADATA,
                new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }
        }

        // Only the station status, poster image and synopsis image types carry a filter. The other
        // extv types are queued with an empty one.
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

            return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, false);
        }

        @Override
        public void cancelExtvMetadataRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG, "cancelExtvMetadataRequest() refId"
                    + refId + ", requestId=" + requestId);
            sExtvMetadataCallbacks.cancelRequest(refId, requestId);
        }

        // Only logs. The callback and the recorded service type both stay in place, so requests
        // from this refId are still accepted.
        @Override
        public void unregisterExtvMetadata(int refId) throws RemoteException {
            Log.v(TAG, "Received ExtvMetadata unregister call: "+refId);
        }

        @Override
        public void registerAdvertising(IAdvertisingCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "Received advertising register call: "+refId);

            if(callback != null){
                sAdvertisingCallbacks.setCallback(refId, callback);
            }
            mServiceTypes.put(refId, ServiceType.SERVICE_ADVERTISING);
            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_ADVERTISING) == null) {
                config.register(ServiceType.SERVICE_ADVERTISING,
                new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }
        }

        // Advertising replies are broadcast inline by handler cases 132 and 133, since the
        // advertising list has no sendResponse method of its own.
        @Override
        public String sendAdvertisingRequest(AdvertisingRequestParcelable requestParcelable,
                                              int refId) {
            RequestType requestType = requestParcelable.getRequestType();
            String requestFilter = getRequestFilterString(requestType, requestParcelable, false);

            Log.v(TAG, "sendAdvertisingRequest: requestType = " +requestType +
                    ", filter = " + requestFilter);

            return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, false);
        }

        @Override
        public void unregisterAdvertising(int refId) throws RemoteException {
            Log.v(TAG, "Received advertising unregister call: "+refId);
            sAdvertisingCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        @Override
        public void registerPayPerView(IPayPerViewCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "Received registerPayPerView: "+refId);

            if(callback != null){
                sPayPerViewCallbacks.setCallback(refId, callback);
            }
            mServiceTypes.put(refId, ServiceType.SERVICE_PAYMENT_CLIENT);
            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_PAYMENT_CLIENT) == null) {
                config.register(ServiceType.SERVICE_PAYMENT_CLIENT,
                new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }
        }

        // A null parcelable returns "". Starting a payment transaction is queued as a GET under
        // the parcelable's sub request type, so the id prefix and URL come from that sub type.
        // Every other type is posted under its own type with a form map.
        @Override
        public String sendPayPerViewRequest(PayPerViewRequestParcelable requestParcelable, int refId)
                throws RemoteException {

            if (requestParcelable == null) return "";

            RequestType requestType = requestParcelable.getRequestType();
            RequestType subRequestType = requestParcelable.getSubRequestType();

            Log.v(TAG, "sendPayPerViewRequest: requestType = " +requestType);

            // The registration check in queueRequest uses the sub type, so the sub type must also
            // be a pay-per-view type for the request to pass.
            if(requestType == RequestType.REQUEST_PAYPER_VIEW_START_PAYMENT_TRANSACTION) {
                String requestFilter =
                        getRequestFilterString(subRequestType, requestParcelable, false);

                Log.v(TAG, "sendPayPerViewRequest: requestType = " + subRequestType +
                        ", filter = " + requestFilter);

                return IfeDataService.queueRequest(IfeDataService.this, refId, subRequestType, requestFilter, false);

            } else {

                Map<String, String> postParams = ServerRequestGenerator.formPostParam(requestType,
                        requestParcelable);

                Log.v(TAG, "sendPayPerViewRequest: requestType = " + requestType +
                        ", filter = " + postParams);

                return IfeDataService.queuePostRequest(IfeDataService.this, refId, requestType, postParams);
            }
        }

        @Override
        public void cancelPayPerViewRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG, "cancelPayPerViewRequest() refId"
                    + refId + ", requestId=" + requestId);
            sPayPerViewCallbacks.cancelRequest(refId, requestId);
        }

        @Override
        public void unregisterPayPerView(int refId) throws RemoteException {
            Log.v(TAG, "Received payment client unregister call: "+refId);
            sPayPerViewCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        @Override
        public void registerConnectingGate(IConnectingGateCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "Received registerConnectingGate: "+refId);
            if(callback != null) {
                sConnectingGateCallbacks.setCallback(refId, callback);
            }
            mServiceTypes.put(refId, ServiceType.SERVICE_CONNECTING_GATE);
            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_CONNECTING_GATE) == null) {
                config.register(ServiceType.SERVICE_CONNECTING_GATE,
                new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }

        }

        // All connecting gate requests are GETs built from the parcelable's filter. Replies and
        // errors come back through codes 162 and 163.
        @Override
        public String sendConnectingGateRequest(ConnectingGateRequestParcelable connectingGateRequestParcelable,
                                                 int refId) throws RemoteException {
            RequestType requestType = connectingGateRequestParcelable.getRequestType();
            String requestFilter = getRequestFilterString(requestType, connectingGateRequestParcelable, false);

            Log.v(TAG, "sendConnectingGateRequest: requestType = " +requestType +
                    ", filter = " + requestFilter);

            return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, false);
        }

        @Override
        public void cancelConnectingGateRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG, "cancelConnectingGateRequest() refId"
                    + refId + ", requestId=" + requestId);
            sConnectingGateCallbacks.cancelRequest(refId, requestId);
        }

        @Override
        public void unregisterConnectingGate(int refId) throws RemoteException {
            Log.v(TAG, "Received unregisterConnectingGate: "+refId);
            sConnectingGateCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        @Override
        public void registerCrewOrder(ICrewOrderCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "Received registerCrewOrder: "+refId);
            if(callback != null) {
                sCrewOrderCallbacks.setCallback(refId, callback);
            }
            mServiceTypes.put(refId, ServiceType.SERVICE_CREW_ORDER);
            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_CREW_ORDER) == null) {
                config.register(ServiceType.SERVICE_CREW_ORDER,
                        new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }

            if (config.get(ServiceType.SERVICE_APP_LOG) == null) {
                config.register(ServiceType.SERVICE_APP_LOG,
                        new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }

        }

        // Fetching orders is the only GET. Any other crew order type is posted with the parcelable
        // as a form map. A type with no case in generateRequestId gets the "default-request-"
        // prefix.
        @Override
        public String sendCrewOrderRequest(CrewOrderRequestParcelable crewOrderRequestParcelable,
                                            int refId) throws RemoteException {
            RequestType requestType = crewOrderRequestParcelable.getRequestType();
            if(requestType == RequestType.REQUEST_CREW_ORDER_GET_ORDER) {
                String requestFilter = getRequestFilterString(requestType,
                        crewOrderRequestParcelable, false);

                Log.v(TAG, "sendCrewOrderRequest: requestType = " +requestType +
                        ", filter = " + requestFilter);

                return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, false);
            } else {
                Map<String, String> postParams = ServerRequestGenerator.formPostParam(requestType,
                        crewOrderRequestParcelable);

                Log.v(TAG, "sendCrewOrderRequest: requestType = " + requestType +
                        ", filter = " + postParams);

                return IfeDataService.queuePostRequest(IfeDataService.this, refId, requestType, postParams);
            }
        }

        @Override
        public void cancelCrewOrderRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG, "cancelCrewOrderRequest() refId"
                    + refId + ", requestId=" + requestId);
            sCrewOrderCallbacks.cancelRequest(refId, requestId);
        }

        @Override
        public void unregisterCrewOrder(int refId) throws RemoteException {
            Log.v(TAG, "Received unregisterCrewOrder: "+refId);
            sCrewOrderCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        // The callback goes into the catalog management list, which handler codes 151 to 153
        // serve. The app log queue is added because those replies and errors are followed by
        // tagging.
        @Override
        public void registerCatalogStatusCallback(ICatalogManagementCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "registerShoppingStatusCallback()");
            if(callback != null) {
                sCatalogManagementCallbacks.setCallback(refId, callback);
            }
            mServiceTypes.put(refId, ServiceType.SERVICE_CREW_CATALOG_MANAGEMENT);

            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_CREW_CATALOG_MANAGEMENT) == null) {
                config.register(ServiceType.SERVICE_CREW_CATALOG_MANAGEMENT,
                        new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }

            if (config.get(ServiceType.SERVICE_APP_LOG) == null) {
                config.register(ServiceType.SERVICE_APP_LOG,
                        new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }
        }

        // The five catalog management entry points do not use which one was called; they dispatch
        // on the parcelable's own request type. sendEnableCatalogRequest with a disable type
        // therefore sends a disable.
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

        // Enable and disable requests for catalogs and for ordering are posted with a form map.
        // The two status queries are queued as GET with a serialized filter. Any other type
        // returns "" without queuing.
        public String sendCatalogManagementRequest(RequestType requestType, CatalogManagementRequestParcelable requestParcelable, int refId) throws RemoteException {
            Log.v(TAG, "sendCatalogManagementRequest() " + requestType.name());

            switch (requestType) {
                case REQUEST_CATALOG_MANAGEMENT_ENABLE_CATALOG:
                case REQUEST_CATALOG_MANAGEMENT_DISABLE_CATALOG:
                case REQUEST_CATALOG_MANAGEMENT_ENABLE_ORDERING:
                case REQUEST_CATALOG_MANAGEMENT_DISABLE_ORDERING:
                    Map<String, String> postParams = ServerRequestGenerator.formPostParam(requestType, requestParcelable);
                    return IfeDataService.queuePostRequest(IfeDataService.this, refId, requestType, postParams);
                case REQUEST_CATALOG_MANAGEMENT_CATALOG_STATUS:
                case REQUEST_CATALOG_MANAGEMENT_ORDERING_STATUS:
                    String requestFilter = getRequestFilterString(requestType, requestParcelable, false);
                    return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, false);
                default:
                    return "";
            }
        }

        @Override
        public void unregisterCatalogStatusCallback(int refId) throws RemoteException {
            sCatalogManagementCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        @Override
        public void registerEPG(IEPGCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "Received registerEPG: "+refId);
            if(callback != null) {
                sEpgCallbacks.setCallback(refId, callback);
            }
            mServiceTypes.put(refId, ServiceType.SERVICE_EPG);

            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_EPG) == null) {
                config.register(ServiceType.SERVICE_EPG,
                new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }
        }

        // The EPG filter parcelable, not the request parcelable, is serialized into the query
        // string.
        @Override
        public String sendEPGRequest(EPGRequestParcelable epgRequestParcelable, int refId) throws RemoteException {
            RequestType requestType = epgRequestParcelable.getRequestType();
            String requestFilter = getRequestFilterString(requestType, epgRequestParcelable.getEPGFilterParcelable(), false);

            Log.v(TAG, "sendEPGRequest: refId:  " +refId
                    + ", requestType = " +requestType
                    + ", filter = " + requestFilter);

            return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, false);
        }

        @Override
        public void cancelEPGRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG, "cancelEPGRequest() refId"
                    + refId + ", requestId=" + requestId);
            sEpgCallbacks.cancelRequest(refId, requestId);
        }

        @Override
        public void unregisterEPG(int refId) throws RemoteException {
            Log.v(TAG, "Received unregisterEPG: "+refId);
            sEpgCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        @Override
        public void registerRoutesController(IRoutesInfoCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "Received registerRoutesController: "+refId);
            if(callback != null) {
                sRoutesInfoCallbacks.setCallback(refId, callback);
            }
            mServiceTypes.put(refId, ServiceType.SERVICE_ROUTES_INFO);
            ServiceRegistry config = ServiceRegistry.getInstance();
            if (config.get(ServiceType.SERVICE_ROUTES_INFO) == null) {
                config.register(ServiceType.SERVICE_ROUTES_INFO,
                new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }

        }

        // The ground flag is true only when getIsGround() equals 1, so any other value counts as
        // in flight. The flag is set on HttpAuthConnection, used as the verbose flag for the
        // query, and passed to queueRequest, which uses it for the URL and the service type.
        @Override
        public String sendRoutesInfoRequest(RoutesInfoRequestParcelable routesInfoRequestParcelable, int refId) throws RemoteException {
            boolean isGroundMode =
                    routesInfoRequestParcelable.getRoutesFilterParcelable().getIsGround() == 1;
            HttpAuthConnection.getInstance().setGroundMode(isGroundMode);
            RequestType requestType = routesInfoRequestParcelable.getRequestType();
            // The filter parcelable is read twice, once for the flag and once here, so it must be
            // non-null.
            String requestFilter = getRequestFilterString(requestType, routesInfoRequestParcelable.getRoutesFilterParcelable(), isGroundMode);

            Log.v(TAG, "sendRoutesInfoRequest: requestType = " +requestType
                    + ", filter = " + requestFilter);

            return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, isGroundMode);
        }

        @Override
        public void cancelRoutesInfoRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG, "cancelRoutesInfoRequest() refId" + refId + ", requestId=" + requestId);
            sRoutesInfoCallbacks.cancelRequest(refId, requestId);
        }

        @Override
        public void unregisterRoutesController(int refId) throws RemoteException {
            Log.v(TAG, "Received unregisterRoutesController: "+refId);
            sRoutesInfoCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        @Override
        public void registerExConnect(IExConnectCallback callback, int refId) throws RemoteException {
            Log.v(TAG, "registerExConnect() refId=" + refId + ", callback=" + callback);
            if (callback != null) {
                sExConnectCallbacks.setCallback(refId, callback);
            }
            ServiceRegistry config = ServiceRegistry.getInstance();

            if (config.get(ServiceType.SERVICE_EXCONNECT) == null) {
                config.register(ServiceType.SERVICE_EXCONNECT,
                new aero.panasonic.inflight.services.service.RequestQueueManager(sAppContext));
            }

            mServiceTypes.put(refId, ServiceType.SERVICE_EXCONNECT);

        }

        // GET types are queued with the serialized filter, POST types are queued with a null post
        // map, and other types return "".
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
                return IfeDataService.queueRequest(IfeDataService.this, refId, requestType, requestFilter, false);
            } else if (Utils.isExConnectPostRequest(requestType)) {
                // The Job carries no form data, so only the request type defines what is posted.
                return IfeDataService.queuePostRequest(IfeDataService.this, refId, requestType, null);
            }

            return "";
        }

        // The arguments are handed to the list as (requestId, refId), the order that
        // ExConnectCallbackList.cancelRequest declares.
        @Override
        public void cancelExConnectRequest(int refId, String requestId) throws RemoteException {
            Log.v(TAG, "cancelExConnectRequest() " + refId + ", " + requestId);
            sExConnectCallbacks.cancelRequest(requestId, refId);
        }

        @Override
        public void unregisterExConnect(int refId) throws RemoteException {
            Log.v(TAG, "unregisterExConnect() " + refId);
            sExConnectCallbacks.setCallback(refId, null);
            mServiceTypes.remove(refId);
        }

        // Returns an empty string for any refId and does not contact the server.
        @Override
        public String getServerStatus(int refId) {
            return "";
        }

        @Override
        public IBinder asBinder() {
            return super.asBinder();
        }

    };

    // counter appended to every request key
    private static AtomicInteger sRequestCounter = new AtomicInteger();

    /**
     * Created in onCreate, passed to bindToIfeService in onBind, then unbound and set to null in
     * onDestroy.
     */
    private IfeServiceConnection mIfeServiceConnection;

    /**
     * Values of Message.what sent to sResponseHandler; the receiving side must handle these same
     * codes.
     */
    private static final int sCmdIfeServiceReconnection = 104;
    private static final int sCmdIfeServiceDisconnection = 105;

    // private filter callbacks
    private static SeatCallbackList sSeatCallbacks;

    /**
     * Created empty in onCreate, so it is null before the service has been created.
     *
     * Ordinals of the FlightDataV1Info events this service is subscribed to. Entries are added on
     * connect and removed one at a time in unsubscribeFlightDataEvents.
     */
    private List<Integer> mSubscribedFlightDataEvents;

    /**
     * Registered with the remote service in onServiceConnected under this service's hashCode.
     * Event notifications are only logged. Connection state changes become handler messages 104
     * and 105, which go to service discovery clients.
     */
    private IIfeServiceEventCallback.Stub mIfeServiceEventCallback = new IIfeServiceEventCallback.Stub() {
        @Override
        public void onIfeServiceEvent(int iCmd, String msg) throws RemoteException {
            Log.v(TAG, "IfeServiceConnection.onIfeServiceEvent: eventId = " + iCmd + ", msg = " +
                    msg);
        }

        @Override
        public void onConnectionStateChange(int status, String msg) throws RemoteException {
            Log.v(TAG, "IfeServiceConnection.onIfeServiceEvent: status = " + status + ", msg = " +
                    msg);
            // status is used as an index into IfeServiceEvent.values(). A value outside that range
            // throws ArrayIndexOutOfBoundsException on the binder thread that delivered it.
            IfeService.IfeServiceEvent event = IfeService.IfeServiceEvent.values()[status];
            switch (event) {
                case RECONNECTION: {
                    Message message = new Message();
                    message.what = sCmdIfeServiceReconnection;
                    // Only the command code is forwarded; the msg text is logged and dropped.
                    // sResponseHandler is static and not checked here, so it must be assigned
                    // before any reconnection or disconnection event arrives.
                    sResponseHandler.sendMessage(message);
                    break;
                }
                case DISCONNECTION: {
                    Message message = new Message();
                    message.what = sCmdIfeServiceDisconnection;
                    sResponseHandler.sendMessage(message);
                    break;
                }
                default:
                    break;
            }

        }

    };

    /**
     * Created and started in onBind only when null, and quit then set to null in onDestroy. Its
     * looper runs ResponseHandler.
     */
    private static ResponseHandlerThread sResponseHandlerThread;

    // Handler that is told when a registered client callback dies.
    static ResponseHandler responseHandler;


    final class ResponseThread extends HandlerThread {

        public ResponseThread() {
            super("ResponseController", 0);
        }

        @Override
        public final void run() {

            super.run();
        }
    }

    /**
     * Returns the current seat list. It is null before the first onBind and after onDestroy, so
     * callers must run within that window.
     */
    static SeatCallbackList getSeatCallbacks() {
        return sSeatCallbacks;
    }

    /**
     * Same lifetime as getSeatCallbacks. The handler's cases 51 to 53 and
     * registerSystemServiceInfo reach the list through this accessor.
     */
    static SystemServiceInfoCallbackList getSystemServiceInfoCallbacks() {
        return sSystemServiceInfoCallbacks;
    }

    /**
     * Runs once per service instance, before onBind. On a seatback it also sets up host names, the
     * privilege checker and the seat class that the metadata calls rely on.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "IfeDataService created");
        // Stored in a static field so that the queues built in register calls and the static
        // helpers can use it without a service reference.
        sAppContext = getApplicationContext();

        mIfeServiceConnection = new IfeServiceConnection();

        // This list must exist before onServiceConnected appends to it. The binding that triggers
        // that callback starts later, in onBind.
        mSubscribedFlightDataEvents = new ArrayList<Integer>();

        // The host names, privilege checker and seat class are set up only on a seatback.
        // Elsewhere mPrivilegeChecker and mSeatClass stay null.
        if (ServiceUtil.isOnSeatback()) {
            // Host names are prepared here and again on each onBind, so a bind after a
            // configuration change sees current names.
            HostNameManager.prepare(this);
            mPrivilegeChecker = new PrivilegeChecker(this);

            // The value read from IICoreConfigDataSource may be wrapped in double quotes. The
            // regex removes one leading and one trailing quote, so "\"First\"" becomes First.
            mSeatClass = IICoreConfigDataSource.getInstance(this).getCabinClass();
            if (mSeatClass != null) {
                mSeatClass = mSeatClass.replaceAll("^\"|\"$", "");
            }
            // An empty or missing value from the config source makes the code fall back to reading
            // the local config file.
            if (mSeatClass == null || mSeatClass.isEmpty()) {
                mSeatClass = getSeatClass(); // get manually
            }
            Log.d(TAG, "seatclass=" + mSeatClass);
        }
    }

    /**
     * Scans the config file for the first line containing Cabin_Class_Name. It drops one trailing
     * semicolon, splits the line on single whitespace characters and returns the third token
     * without its quotes. For Cabin_Class_Name = "Business"; the tokens are Cabin_Class_Name, =
     * and "Business", so Business is returned. A missing file or a read error returns "".
     */
    private static String getSeatClass() {
        String retVal = "";
        try {
            Log.d(TAG, "getSeatClass(): Trying to find file...");
            File f = new File("/etc/lru/lru.cfg");
            android.util.Log.v(TAG, "File exists?: " + f.exists());
            if (f.exists()) {
                try (BufferedReader bf = new BufferedReader(new FileReader(f))) {
                android.util.Log.v(TAG, "BufferedReader ready?: " + bf.ready());
                String temp = "";
                while (true) {
                    temp = bf.readLine();
                    if (temp == null) {
                        break;
                    }
                    if (temp.contains("Cabin_Class_Name")) {
                        // Only one trailing semicolon is removed, so a line ending ";;" keeps one.
                        if (temp.length() > 0 && temp.charAt(temp.length() - 1) == ';') {
                            temp = temp.substring(0, temp.length() - 1);
                        }
                        // Splitting on "\\s" turns two adjacent spaces into an empty token.
                        // Cabin_Class_Name  = X gives Cabin_Class_Name, "", = and X, so result[2]
                        // is "=" and that is returned.
                        String result[] = temp.split("\\s");
                        for (int i = 0; i < result.length; i++) {
                            android.util.Log.v(TAG, "Value in file: " + result[i]);
                        }
                        android.util.Log.v(TAG, "Value of result[2]: " + result[2]);
                        retVal = result[2].replaceAll("^\"|\"$", "");
                        break;
                    }
                }
                }
            }
        } catch (Exception e) {
            // Any exception ends up here. That includes the out-of-range index from a matching
            // line with fewer than three tokens, and in that case "" is returned.
            Log.v(TAG, "lru.cfg does not exist");
        }
        return retVal;
    }

    /**
     * A single wrapper, so that every binder method serializes its filter the same way. The
     * boolean is named isVerbose here, but callers pass their ground-mode flag.
     */
    protected String getRequestFilterString(RequestType requestType, Parcelable filter,
            boolean isVerbose) {
        return ServerRequestGenerator.formQueryParam(requestType, filter, isVerbose);
    }

    /**
     * Builds a prefix from the request type and appends the next value of the shared
     * sRequestCounter. With counter values 1 and 2, two flight data requests get fd-get-data-1 and
     * fd-get-data-2. Types without a case get default-request-. Prefixes are not unique per type,
     * so the counter alone keeps ids apart.
     */
    private static String generateRequestId(RequestType requestType) {
        StringBuilder requestKey = new StringBuilder();
        switch (requestType) {
            case REQUEST_CATEGORY:
            case REQUEST_CATEGORY_ROOT:
                // On the empty builder, insert(0, prefix) has the same effect as append(prefix).
                // Each case runs at most one insert.
                requestKey.insert(0, "md-category-");
                break;

            case REQUEST_CATEGORY_MEDIA:
                requestKey.insert(0, "md-category-media-");
                break;
            case REQUEST_GROUP_CATEGORY_MEDIA:
                requestKey.insert(0, "md-group-category-media-");

                break;
            case REQUEST_AVAILABLE_SYSTEM_SERVICES:
                requestKey.insert(0, "system-service-info-");
                break;
            case REQUEST_SEAT_SERVICES_LIST:
                requestKey.insert(0, "seat-service-info-");
                break;
            case REQUEST_MEDIA_AGGREGATE:
                requestKey.insert(0, "md-media-aggregate-");
                break;
            case REQUEST_MEDIA_METADATA:
                requestKey.insert(0, "md-media-metadata-");
                break;
            case REQUEST_MEDIA_METADATA_LIST:
                requestKey.insert(0, "md-media-metadata-list-");
                break;
            case REQUEST_MEDIA_SEARCH:
                requestKey.insert(0, "md-media-text-search-");
                break;
            case REQUEST_MEDIA_SEARCH_BY_FIELD:
                requestKey.insert(0, "md-media-field-search-");
                break;
            case REQUEST_MEDIA_META_IMAGE:
                requestKey.insert(0, "md-image-");
                break;
            case REQUEST_MEDIA_META_IMAGE_V2:
                requestKey.insert(0, "image-fetcher-");
                break;
            case REQUEST_FLIGHT_DATA:
                requestKey.insert(0, "fd-get-data-");
                break;
            case REQUEST_FLIGHT_MAP_AVAILABLE_RESOLUTION:
                requestKey.insert(0, "fmi-avilable-resolution-");
                break;
            case REQUEST_FLIGHT_MAP_IMAGE:
                requestKey.insert(0, "fmi-get-image-");
                break;
            case REQUEST_APP_LOG:
                requestKey.insert(0, "app-log-");
                break;
            case REQUEST_INITIATE_PAIRING:
                requestKey.insert(0, "seat-paring-initiate-");
                break;
            case REQUEST_SWITCH_PAIR_MODE:
                requestKey.insert(0, "seat-switch-pair-mode-");
                break;
            case REQUEST_INITIATE_PAIRING_WITH_PASSCODE:
                requestKey.insert(0, "seat-pairing-initiate-with-passcode-");
                break;
            case REQUEST_UNPAIR:
                requestKey.insert(0, "seat-unpair-");
                break;
            case REQUEST_REMOTE_MESSAGE_ASYNC:
                // The remote message, crew message, capability and ExConnect prefixes end without
                // a dash, so their ids read like seat-rc-message-async5.
                requestKey.insert(0, "seat-rc-message-async");
                break;
            case REQUEST_REMOTE_MESSAGE_SYNC:
                requestKey.insert(0, "seat-rc-message-sync");
                break;
            case REQUEST_CREW_MESSAGE_SYNC:
                requestKey.insert(0, "crew-message-sync");
                break;
            case REQUEST_AIRPORT_INFO_BY_ICAOS:
                requestKey.insert(0, "airportinfo-icaos-");
                break;
            case REQUEST_GET_SEATSERVICE_CAPABILITY:
                requestKey.insert(0, "seat-get-seatservice-capability");
                break;
            case REQUEST_PARENTAL_CONTROL_GET_RATING:
            case REQUEST_PARENTAL_CONTROL_RESET_RATING:
            case REQUEST_PARENTAL_CONTROL_GET_RATINGS:
            case REQUEST_PARENTAL_CONTROL_SET_RATING:
                requestKey.insert(0, "parental-control-");
                break;
            case REQUEST_SHOPPING_CATALOGS:
            case REQUEST_SHOPPING_CATALOG_CATEGORIES:
            case REQUEST_SHOPPING_CATEGORY_ITEMS:
            case REQUEST_SHOPPING_CATALOG_SEARCH:
                requestKey.insert(0, "sh-");
                break;
            case REQUEST_HOSPITALITY_CATALOG_SEARCH:
                requestKey.insert(0, "sh-");
                break;
            case REQUEST_SHOPPING_CATEGORY_IMAGE:
                requestKey.insert(0, "sh-image-");
                break;
            case REQUEST_CREW_SESSION:
                requestKey.insert(0, "crew-session-");
                break;
            case REQUEST_CREW_CATALOG_ITEM_LIST:
                requestKey.insert(0, "sh-invt-items-");
                break;
            case REQUEST_CREW_CATALOG_ITEM:
                requestKey.insert(0, "sh-invt-item-");
                break;
            case REQUEST_CREW_CATALOG_ITEM_COUNT_ADJUSTMENT:
                requestKey.insert(0, "sh-invt-adjt-");
                break;
            case REQUEST_CREW_INVENTORY_SYNC_TOKEN:
                requestKey.insert(0, "sh-invt-sync-token-");
                break;
            case REQUEST_CREW_PUSH_INVENTORY:
                requestKey.insert(0, "sh-invt-push-");
                break;
            case REQUEST_CREW_CATALOG_ENABLED_ITEM_LIST:
                requestKey.insert(0, "sh-invt-enabled-items-");
                break;
            case REQUEST_CREW_CATALOG_ENABLED_CATALOGS:
                requestKey.insert(0, "sh-invt-enabled-catalogs-");
                break;
            case REQUEST_COMPONENT_UPLOAD:
                requestKey.insert(0, "comp-upload-");
                break;
            case REQUEST_AVAILABLE_SERVICE_DISCOVERY:
                requestKey.insert(0, "service-discovery-");
                break;
            case REQUEST_ANALYTICS:
                requestKey.insert(0, "analytics-");
                break;
            case REQUEST_LTN_ARTICLE:
                requestKey.insert(0, "ltn-article-");
                break;
            case REQUEST_LTN_CATEGORIES:
                requestKey.insert(0, "ltn-category-");
                break;
            case REQUEST_LTN_CURRENT_WEATHER:
                requestKey.insert(0, "ltn-current-weather-");
                break;
            case REQUEST_LTN_FORECAST_WEATHER:
                requestKey.insert(0, "ltn-forecast_weather-");
                break;
            case REQUEST_LTN_IMAGE:
                requestKey.insert(0, "ltn-image-");
                break;
            case REQUEST_LTN_PROVIDER:
                requestKey.insert(0, "ltn-provider-");
                break;
            case REQUEST_EXTV_METADATA_COMMISSIONING_STATUS:
                requestKey.insert(0, "extv-metadata-commissioning-status-");
                break;
            case REQUEST_EXTV_METADATA_AVAILABLE_STATIONS:
                requestKey.insert(0, "extv-metadata-stations-");
                break;
            case REQUEST_EXTV_METADATA_STATION_STATUS:
                requestKey.insert(0, "extv-metadata-station-status-");
                break;
            case REQUEST_EXTV_METADATA_POSTER_IMAGE:
                requestKey.insert(0, "extv-metadata-poster-image-");
                break;
            case REQUEST_EXTV_METADATA_SYNOPSIS_IMAGE:
                requestKey.insert(0, "extv-metadata-synopsis-image-");
                break;
            case REQUEST_ADVERTISING_BANNER:
            case REQUEST_ADVERTISING_INTERSTITIAL:
            case REQUEST_ADVERTISING_VIDEO:
                requestKey.insert(0, "advertising-by-path-");
                break;
            case REQUEST_PAYPER_VIEW_CHECK_PURCHASE_REQUIRED:
                requestKey.insert(0, "payment-client-is-purchasable-");
                break;
            case REQUEST_PAYPER_VIEW_CHECK_PAYMENT_REQUIRED:
                requestKey.insert(0, "payment-client-is-payment-required-");
                break;
            case REQUEST_PAYPER_VIEW_START_PAYMENT_TRANSACTION:
                requestKey.insert(0, "payment-client-start-");
                break;
            case REQUEST_PAYPER_VIEW_GET_PAYMENT_FORM:
                requestKey.insert(0, "payment-client-get-form-");
                break;
            case REQUEST_PAYPER_VIEW_CHECK_PAYMENT_TRANSACTION:
                requestKey.insert(0, "payment-client-check-payment-status-");
                break;
            case REQUEST_PAYPER_VIEW_COMPLETE_PAYMENT_TRANSACTION:
                requestKey.insert(0, "payment-client-complete-");
                break;
            case REQUEST_PAYPER_VIEW_CANCEL_PAYMENT_TRANSACTION:
                requestKey.insert(0, "payment-client-cancel-");
                break;
            case REQUEST_CREW_ORDER_GET_ORDER:
                requestKey.insert(0, "crew-order-get-order-");
                break;
            case REQUEST_CREW_ORDER_PROCESS_ORDER:
                requestKey.insert(0, "crew-order-process-order-");
                break;
            case REQUEST_CREW_ORDER_TO_CART:
                requestKey.insert(0, "crew-order-convert-to-cart-");
                break;
            case REQUEST_CREW_ORDER_REVERT_ORDER:
                requestKey.insert(0, "crew-order-revert-order-");
                break;
            case REQUEST_CREW_ORDER_COMPLETE_ORDER:
                requestKey.insert(0, "crew-order-complete-order-");
                break;
            case REQUEST_CREW_ORDER_FORCE_COMPLETE_ORDER:
                requestKey.insert(0, "crew-order-force-complete-order-");
                break;
            case REQUEST_CREW_ORDER_FULFILL_ORDER:
                requestKey.insert(0, "crew-order-fulfill-order-");
                break;
            case REQUEST_CREW_ORDER_CANCEL_ORDER:
                requestKey.insert(0, "crew-order-cancel-order-");
                break;
            case REQUEST_CREW_ORDER_REFUND_ORDER:
                requestKey.insert(0, "crew-order-refund-order-");
                break;

            case REQUEST_CATALOG_MANAGEMENT_ENABLE_CATALOG:
                requestKey.insert(0, "cm-ec-");
                break;

            case REQUEST_CATALOG_MANAGEMENT_DISABLE_CATALOG:
                requestKey.insert(0, "cm-dc-");
                break;
            case REQUEST_CATALOG_MANAGEMENT_ENABLE_ORDERING:
                requestKey.insert(0, "cm-eo-");
                break;
            case REQUEST_CATALOG_MANAGEMENT_DISABLE_ORDERING:
                requestKey.insert(0, "cm-do-");
                break;
            case REQUEST_CATALOG_MANAGEMENT_CATALOG_STATUS:
                requestKey.insert(0, "cm-cs-");
                break;
            case REQUEST_CATALOG_MANAGEMENT_ORDERING_STATUS:
                requestKey.insert(0, "cm-os-");
                break;
            case REQUEST_EPG_GET_CHANNELS:
                requestKey.insert(0, "epg-get-channels-");
                break;
            case REQUEST_EPG_GET_PROGRAMS:
                requestKey.insert(0, "epg-get-programs-");
                break;
            case REQUEST_EPG_GET_CATEGORIES:
                requestKey.insert(0, "epg-get-category-");
                break;
            case REQUEST_EPG_SEARCH_PROGRAMS:
                requestKey.insert(0, "epg-search-programs-");
                break;
            case REQUEST_EPG_GET_IMAGES:
                requestKey.insert(0, "epg-get-image-");
                break;
            case REQUEST_ROUTES_INFO:
                requestKey.insert(0, "routes-info-");
                break;
            case REQUEST_EXCONNECT_CHECK_CAPTCHA_REQUIREMENT:
                requestKey.insert(0, "exconnect-cr");
                break;
            case REQUEST_EXCONNECT_STATUS:
                requestKey.insert(0, "exconnect-st");
                break;
            case REQUEST_EXCONNECT_WISP:
                requestKey.insert(0, "exconnect-wisp");
                break;
            case REQUEST_EXCONNECT_ENABLE_DEVICE_FOR_WHITELIST:
                requestKey.insert(0, "exconnect-edfw");
                break;
            case REQUEST_PASSENGER_DATA:
                requestKey.insert(0, "passenger-data");
                break;

            // Request types without a case still get a unique id, through the counter, but share
            // this generic prefix.
            default:
                requestKey.insert(0, "default-request-");
                break;
        }
        // incrementAndGet is atomic, so concurrent binder threads receive distinct numbers. The
        // counter is static and shared by all request types, so ids for one type are not
        // consecutive when other requests come between.
        requestKey.append(sRequestCounter.incrementAndGet());
        return requestKey.toString();
    }

    /**
     * Static accessor for the context captured in onCreate. It returns null before onCreate and
     * after onDestroy.
     */
    protected static Context getAppContext() {
        return sAppContext;
    }

    /** Thread whose looper runs the response handler. */
    final class ResponseHandlerThread extends HandlerThread {
        public ResponseHandlerThread() {
            super("ResponseController", 0);
        }

        @Override
        public final void run() {
            super.run();
        }
    }

    /**
     * Each bind prepares host names on a seatback and binds to the IFE service again with the same
     * connection. It then creates the handler thread, the handler, the request adapter and the
     * callback lists where they are null, so a bind after onDestroy rebuilds them. The binder
     * returned is the mDataApi stub, which onDestroy sets to null.
     */
    @Override
    public IBinder onBind(final Intent intent) {
        Log.d(TAG, "onBind");

        if (ServiceUtil.isOnSeatback()) {
            HostNameManager.prepare(IfeDataService.this);
        }

        // All clients of this instance get the same stub, so the refId argument of each call is
        // what tells clients apart.
        IDataApi.Stub dataApi = mDataApi;
        // mIfeServiceConnection is the connection that onDestroy later unbinds from sAppContext.
        new ServiceUtil(sAppContext).bindToIfeService(
                mIfeServiceConnection, 73);

        // Create a handler thread and initiate it.
        if (sResponseHandlerThread == null) {
            // start comes before getLooper below, which waits until the thread has created its
            // looper.
            sResponseHandlerThread = new ResponseHandlerThread();
            sResponseHandlerThread.start();
        }
        // Creating handler to respond UI requests.
        if (sResponseHandler == null && sResponseHandlerThread != null) {
            // Both handler fields point to the same handler. Inner-class lists post through
            // sResponseHandler and the static nested lists through responseHandler, so the two
            // must be assigned together.
            sResponseHandler = new ResponseHandler(sResponseHandlerThread.getLooper());
            responseHandler = sResponseHandler;
        }

        // The adapter is per instance. The cancel paths in the lists check it before calling the
        // static RequestAdapter methods.
        if (mRequestAdapter == null) {
            mRequestAdapter = new aero.panasonic.inflight.services.service.RequestAdapter();
        }

        // Lists are created only when null, so clients registered earlier survive a second onBind.
        // The (byte) 0 argument selects the package-visible constructor, which delegates to the
        // private one.
        if (sMetadataCallbacks == null) {
            sMetadataCallbacks = new MetadataCallbackList((byte) 0);
        }
        if (sFlightDataCallbacks == null) {
            sFlightDataCallbacks = new FlightDataCallbackList((byte) 0);
        }
        if (sFlightMapImageCallbacks == null) {
            sFlightMapImageCallbacks = new FlightMapImageCallbackList((byte) 0);
        }
        if (sSeatCallbacks == null) {
            sSeatCallbacks = new SeatCallbackList((byte) 0);
        }
        if (sAirportInfoCallbacks == null) {
            sAirportInfoCallbacks = new AirportInfoCallbackList((byte) 0);
        }
        if (sSystemServiceInfoCallbacks == null) {
            sSystemServiceInfoCallbacks = new SystemServiceInfoCallbackList((byte) 0);
        }
        if (sParentalControlCallbacks == null) {
            sParentalControlCallbacks = new ParentalControlCallbackList((byte) 0);
        }
        if (sCatalogCallbacks == null) {
            sCatalogCallbacks = new CatalogCallbackList((byte) 0);
        }
        if (sCrewSessionCallbacks == null) {
            sCrewSessionCallbacks = new CrewSessionCallbackList((byte) 0);
        }
        if (sComponentCallbacks == null) {
            sComponentCallbacks = new ComponentCallbackList((byte) 0);
        }
        if (sServiceDiscoveryCallbacks == null) {
            sServiceDiscoveryCallbacks = new ServiceDiscoveryCallbackList((byte) 0);
        }
        if (sAnalyticsCallbacks == null) {
            sAnalyticsCallbacks = new AnalyticsCallbackList((byte) 0);
        }
        if (sLiveTextNewsCallbacks == null) {
            sLiveTextNewsCallbacks = new LiveTextNewsCallbackList((byte) 0);
        }
        if (sExtvMetadataCallbacks == null) {
            sExtvMetadataCallbacks = new ExtvMetadataCallbackList((byte) 0);
        }
        if (sAdvertisingCallbacks == null) {
            sAdvertisingCallbacks = new AdvertisingCallbackList((byte) 0);
        }
        if (sPayPerViewCallbacks == null) {
            sPayPerViewCallbacks = new PayPerViewCallbackList((byte) 0);
        }
        if (sCatalogManagementCallbacks == null) {
            sCatalogManagementCallbacks = new CatalogManagementCallbackList((byte) 0);
        }
        if (sConnectingGateCallbacks == null) {
            sConnectingGateCallbacks = new ConnectingGateCallbackList((byte) 0);
        }
        if (sCrewOrderCallbacks == null) {
            sCrewOrderCallbacks = new CrewOrderCallbackList((byte) 0);
        }
        if (sEpgCallbacks == null) {
            sEpgCallbacks = new EpgCallbackList((byte) 0);
        }
        if (sRoutesInfoCallbacks == null) {
            sRoutesInfoCallbacks = new RoutesInfoCallbackList((byte) 0);
        }
        if (sExConnectCallbacks == null) {
            sExConnectCallbacks = new ExConnectCallbackList((byte) 0);
        }
        if (sPassengerDataCallbacks == null) {
            sPassengerDataCallbacks = new PassengerDataCallbackList((byte) 0);
        }
        // The log text names an init step, but this line only prints mRequestAdapter.
        Log.v(TAG, "After MetaDataQueueManager initInstance:  Request Adapter " + mRequestAdapter);
        // By this point the handler and every list exist, so binder calls that arrive after this
        // return can dereference them.
        return dataApi;
    }

    /**
     * Tears down in this order: kills every callback list, drops pending handler messages, quits
     * the handler thread, and unregisters every ServiceType from ServiceRegistry. It then passes
     * each recorded refId to updateProgress, unsubscribes and unregisters the remote events, and
     * finally unbinds. sResponseHandler and sResponseHandlerThread must be non-null on entry,
     * which holds after a completed onBind.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "Service destroy");

        super.onDestroy();

        // kill unregisters the binders still in a list and stops it from accepting new ones.
        // Setting the fields to null afterwards lets the next onBind create fresh lists.
        if (sMetadataCallbacks != null) {
            sMetadataCallbacks.kill();
        }
        if (sFlightDataCallbacks != null) {
            sFlightDataCallbacks.kill();
        }
        if (sFlightMapImageCallbacks != null) {
            sFlightMapImageCallbacks.kill();
        }
        if (sSeatCallbacks != null) {
            sSeatCallbacks.kill();
        }
        if (sAirportInfoCallbacks != null) {
            sAirportInfoCallbacks.kill();
        }
        if (sSystemServiceInfoCallbacks != null) {
            sSystemServiceInfoCallbacks.kill();
        }
        if (sParentalControlCallbacks != null) {
            sParentalControlCallbacks.kill();
        }
        if (sCatalogCallbacks != null) {
            sCatalogCallbacks.kill();
        }
        if (sCrewSessionCallbacks != null) {
            sCrewSessionCallbacks.kill();
        }
        if (sServiceDiscoveryCallbacks != null) {
            sServiceDiscoveryCallbacks.kill();
        }
        if (sComponentCallbacks != null) {
            sComponentCallbacks.kill();
        }
        if (sAnalyticsCallbacks != null) {
            sAnalyticsCallbacks.kill();
        }
        if (sExtvMetadataCallbacks != null) {
            sExtvMetadataCallbacks.kill();
        }
        if (sLiveTextNewsCallbacks != null) {
            sLiveTextNewsCallbacks.kill();
            sLiveTextNewsCallbacks = null;
        }
        if (sAdvertisingCallbacks != null) {
            sAdvertisingCallbacks.kill();
        }
        if (sPayPerViewCallbacks != null) {
            sPayPerViewCallbacks.kill();
        }
        if (sConnectingGateCallbacks != null) {
            sConnectingGateCallbacks.kill();
        }
        if (sCrewOrderCallbacks != null) {
            sCrewOrderCallbacks.kill();
        }
        if (sCatalogManagementCallbacks != null) {
            sCatalogManagementCallbacks.kill();
            sCatalogManagementCallbacks = null;
        }
        if (sEpgCallbacks != null) {
            sEpgCallbacks.kill();
            sEpgCallbacks = null;
        }
        if (sRoutesInfoCallbacks != null) {
            sRoutesInfoCallbacks.kill();
            sRoutesInfoCallbacks = null;
        }
        if (sExConnectCallbacks != null) {
            sExConnectCallbacks.kill();
            sExConnectCallbacks = null;
        }
        if (sPassengerDataCallbacks != null) {
            sPassengerDataCallbacks.kill();
            sPassengerDataCallbacks = null;
        }

        // Nulls the lists that were not already nulled inside their checks above.
        // sExConnectCallbacks and sPassengerDataCallbacks were cleared there.
        sMetadataCallbacks = null;
        sFlightDataCallbacks = null;
        sFlightMapImageCallbacks = null;
        sSeatCallbacks = null;
        sAirportInfoCallbacks = null;
        sSystemServiceInfoCallbacks = null;
        sParentalControlCallbacks = null;
        sCatalogCallbacks = null;
        sCrewSessionCallbacks = null;
        sServiceDiscoveryCallbacks = null;
        sComponentCallbacks = null;
        sAnalyticsCallbacks = null;
        sExtvMetadataCallbacks = null;
        sAdvertisingCallbacks = null;
        sPayPerViewCallbacks = null;
        sConnectingGateCallbacks = null;
        sCrewOrderCallbacks = null;
        sEpgCallbacks = null;
        sRoutesInfoCallbacks = null;
        // removeMessages with a null object removes every pending message with that what. The
        // later quit() discards whatever is still queued, including codes this list leaves out,
        // such as 3, 11 and 12.
        sResponseHandler.removeMessages(1
                , null);
        sResponseHandler
                .removeMessages(2
                , null);
        sResponseHandler
                .removeMessages(1, null);
        sResponseHandler
                .removeMessages(13, null);
        sResponseHandler
                .removeMessages(21, null);
        sResponseHandler
                .removeMessages(22, null);
        sResponseHandler
                .removeMessages(31, null);
        sResponseHandler
                .removeMessages(32, null);
        sResponseHandler
                .removeMessages(41, null);
        sResponseHandler.removeMessages(42, null);
        sResponseHandler.removeMessages(43, null);
        sResponseHandler
                .removeMessages(51, null);
        sResponseHandler
                .removeMessages(52, null);
        sResponseHandler
                .removeMessages(53, null);
        sResponseHandler.removeMessages(71, null);
        sResponseHandler
                .removeMessages(72, null);
        sResponseHandler
                .removeMessages(73, null);
        sResponseHandler
                .removeMessages(81, null);
        sResponseHandler.removeMessages(83, null);
        sResponseHandler.removeMessages(82, null);
        sResponseHandler
                .removeMessages(91, null);
        sResponseHandler
                .removeMessages(92, null);
        sResponseHandler.removeMessages(94, null);
        sResponseHandler
                .removeMessages(93, null);
        sResponseHandler.removeMessages(101, null);
        sResponseHandler.removeMessages(102, null);
        sResponseHandler.removeMessages(103, null);
        sResponseHandler.
                removeMessages(104, null);
        sResponseHandler.
                removeMessages(105, null);
        sResponseHandler.
                removeMessages(112, null);
        sResponseHandler.
                removeMessages(113, null);
        sResponseHandler
                .removeMessages(111, null);
        sResponseHandler.
                removeMessages(107, null);
        sResponseHandler.
                removeMessages(108, null);
        sResponseHandler.
                removeMessages(106, null);

        // These calls use the single-argument overload, which removes messages by what alone. For
        // these codes that matches the null-object calls above.
        sResponseHandler
                .removeMessages(121);
        sResponseHandler
                .removeMessages(123);
        sResponseHandler
                .removeMessages(122);
        sResponseHandler
                .removeMessages(131);
        sResponseHandler
                .removeMessages(133);
        sResponseHandler
                .removeMessages(132);
        sResponseHandler
                .removeMessages(141);
        sResponseHandler
                .removeMessages(142);
        sResponseHandler.
                removeMessages(143);
        sResponseHandler.
                removeMessages(151);
        sResponseHandler.
                removeMessages(152);
        sResponseHandler.
                removeMessages(153);
        sResponseHandler.
                removeMessages(161);
        sResponseHandler.
                removeMessages(162);
        sResponseHandler.
                removeMessages(163);
        sResponseHandler.
                removeMessages(171);
        sResponseHandler.
                removeMessages(172);
        sResponseHandler.
                removeMessages(173);
        sResponseHandler.
                removeMessages(181);
        sResponseHandler.
                removeMessages(182);
        sResponseHandler.
                removeMessages(183);
        sResponseHandler.
                removeMessages(191);
        sResponseHandler.
                removeMessages(192);
        sResponseHandler.
                removeMessages(193);
        sResponseHandler.
                removeMessages(201);
        sResponseHandler.
                removeMessages(202);
        sResponseHandler.
                removeMessages(203);

        // quit stops the looper without processing the messages still queued, so no callback is
        // made after this point.
        sResponseHandlerThread.quit();

        // responseHandler still points at the old handler after this. The next onBind replaces
        // both fields together.
        sResponseHandler = null;
        // Every ServiceType's request adapter is unregistered from the ServiceRegistry.
        for (ServiceType updatedServices : ServiceType.values()) {
            // Unregisters the queues that the register calls added, including the ground and app
            // log ones, so a later bind creates fresh queues.
            ServiceRegistry.getInstance().unregister(updatedServices);
        }
        // A Collections.synchronizedMap must be iterated while holding its monitor, as done here.
        synchronized (mServiceTypes) {
            Iterator<Integer> sIt = mServiceTypes.keySet().iterator();
            while (sIt.hasNext()) {
                Integer key = sIt.next();
                ServiceType type = (ServiceType) mServiceTypes.get(key);
                // Each refId and its recorded type go to the same static updateProgress call that
                // the handler's clearing cases make.
                aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(key.intValue(), type);
            }
            mServiceTypes.clear();
        }
        // After this, any binder method that reaches mServiceTypes would throw
        // NullPointerException. The binder must therefore not be used after onDestroy, which also
        // sets mDataApi to null below.
        mServiceTypes = null;

        // OPEN_FLIGHT and CLOSE_FLIGHT are passed to the connection as one list, before
        // unregisterEventCallbacks is called.
        if (mIfeServiceConnection != null) {
            // Lists the same two events that onServiceConnected subscribed.
            ArrayList<FlightDataV1Info> serviceArr = new ArrayList<FlightDataV1Info>();
            serviceArr.add(FlightDataV1Info.OPEN_FLIGHT);
            serviceArr.add(FlightDataV1Info.CLOSE_FLIGHT);
            // Removes one occurrence of each of the two events from mSubscribedFlightDataEvents
            // and asks the remote service to unsubscribe them. If the connection is already down,
            // the call only logs a warning.
            mIfeServiceConnection.unsubscribeFlightDataEvents(serviceArr);
            mIfeServiceConnection.unregisterEventCallbacks();
        }

        if (sCatalogCallbacks != null) {
            sCatalogCallbacks.clear();
        }
        // The adapter and the thread reference are cleared. The handler was cleared above, so the
        // next onBind creates all three again.
        mRequestAdapter = null;
        sResponseHandlerThread = null;

        mDataApi = null;
        // unregisterEventCallbacks already ran above and set mIfeServiceApi to null, so this
        // second call makes no remote calls. The unbind then releases the binding made in onBind.
        if (sAppContext != null && mIfeServiceConnection != null) {
            mIfeServiceConnection.unregisterEventCallbacks();
            sAppContext.unbindService(mIfeServiceConnection);
            mIfeServiceConnection = null;
            sAppContext = null;
        }
    }

    /**
     * Connection to the IfeRemoteService that registers this service's event callbacks
     */
    final class IfeServiceConnection implements ServiceConnection {

        /**
         * Remote API proxy; null before binding, after a disconnect and after
         * unregisterEventCallbacks, and every call below checks it first.
         */
        private IIfeServiceApi mIfeServiceApi = null;

        private IfeServiceConnection() {}

        IfeServiceConnection(byte unused) {
            this();
        }

        /**
         * Registers this service with the remote API, using its hashCode as the client id. It
         * subscribes to the open and close flight events, registers for internal logging updates,
         * reads the current log level, and registers for system events. A RemoteException partway
         * through skips the remaining steps.
         */
        @Override
        public final void onServiceConnected(ComponentName name, IBinder boundService) {
            Log.v(TAG, "IfeDataService.onRemoteServiceConnected(" + name + ")");

            // asInterface returns null for a null binder. The null check below then skips every
            // registration.
            mIfeServiceApi = IIfeServiceApi.Stub.asInterface(boundService);

            if (mIfeServiceApi != null) {
                Log.v(TAG, "bind to IfeRemoteService succeed");

                try {

                    // this.hashCode() is the client id in each registration and unregistration, so
                    // the same service instance must make both.
                    mIfeServiceApi.registerFlightDataEventController(IfeDataService.this.hashCode(), mFlightDataEventCallback);

                    // Each connect appends both ordinals again. After a reconnect the list
                    // therefore holds each event twice and sends them both times, while
                    // unsubscribeFlightDataEvents removes one occurrence per event.
                    mSubscribedFlightDataEvents.add(FlightDataV1Info.OPEN_FLIGHT.ordinal());
                    mSubscribedFlightDataEvents.add(FlightDataV1Info.CLOSE_FLIGHT.ordinal());

                    if (mSubscribedFlightDataEvents.size() > 0) {
                        mIfeServiceApi.subscribeFlightDataEvent(mSubscribedFlightDataEvents, IfeDataService.this.hashCode(), mFlightDataEventCallback);
                    }

                    // The logging subscription makes the remote service call
                    // mPacInternalEventCallback when the logging settings change.
                    mIfeServiceApi.registerPacInternalEvent(IfeDataService.this.hashCode(), mPacInternalEventCallback);
                    mIfeServiceApi.subscribeLoggingUpdateEvent(IfeDataService.this.hashCode());

                    // requestService with the INTERNAL name yields the dynamic logging binder,
                    // which may be null. The int from getLogLevel is used as an index into
                    // Log.LOG_LEVEL.values().
                    IDynamicLoggingService dynamicLoggingService = IDynamicLoggingService.Stub.asInterface(mIfeServiceApi.requestService(InFlightServices.INTERNAL.name()));
                    if (dynamicLoggingService != null) {
                        Log.v(TAG, "Current log level: " + Log.LOG_LEVEL.values()[dynamicLoggingService.getLogLevel()]);

                        PacInternalEventHelper.setCurrentLogLevel(Log.LOG_LEVEL.values()[dynamicLoggingService.getLogLevel()]);
                    }

                    // System events reach mIfeServiceEventCallback, which turns reconnection and
                    // disconnection into handler messages.
                    mIfeServiceApi.registerIfeSystemEvent(IfeDataService.this.hashCode(), mIfeServiceEventCallback);
                    mIfeServiceApi.subscribeSystemServiceEvent(IfeDataService.this.hashCode());

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // Only the proxy is dropped. Registrations made on the remote side are not undone
            // here.
            Log.v(TAG, "FlightDataEventController.onServiceDisconnected(" + name + ")");
            // Nulling the proxy makes unsubscribeFlightDataEvents and unregisterEventCallbacks skip their remote
            // calls until the next connect.
            mIfeServiceApi = null;
        }


        /**
         * Sends the ordinals of the given events to the remote service and removes one matching
         * occurrence per event from the local list. The request list is built from the argument,
         * not from the local list, so events that were not subscribed are still sent.
         */
        public final void unsubscribeFlightDataEvents(List<FlightDataV1Info> flightDataEvents) {
            if (mIfeServiceApi != null) {
                try {
                    List<Integer> requestEventsList = new ArrayList<>();
                    for (FlightDataV1Info event : flightDataEvents) {
                        requestEventsList.add(event.ordinal());
                        // Removal goes through indexOf and remove(int), so an Integer ordinal is
                        // never taken as a position. Calling remove(event.ordinal()) directly
                        // would remove the element at that position instead.
                        if (mSubscribedFlightDataEvents.contains(event.ordinal())) {
                            mSubscribedFlightDataEvents.remove(mSubscribedFlightDataEvents.indexOf(event.ordinal()));
                        }
                    }
                    Log.i(TAG, "start unsubscribing: " + requestEventsList.toString());
                    mIfeServiceApi.unsubscribeFlightDataEvent(requestEventsList, IfeDataService.this.hashCode(), mFlightDataEventCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                Log.w(TAG, "mIfeServiceApi is null");
            }
        }

        /**
         * Undoes the registrations from onServiceConnected, using the same hashCode id.
         */
        public final void unregisterEventCallbacks() {
            if (mIfeServiceApi != null) {
                try {
                    mIfeServiceApi.unregisterFlightDataEventController(IfeDataService.this.hashCode());
                    mIfeServiceApi.unsubscribeLoggingUpdateEvent(IfeDataService.this.hashCode());
                    mIfeServiceApi.unregisterPacInternalEvent(IfeDataService.this.hashCode());
                    mIfeServiceApi.unregisterIfeSystemEvent(IfeDataService.this.hashCode());
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, "FlightDataServiceConnection.onServiceConnected() error!");
                }
                // The proxy is dropped even when one of the calls failed, so later calls do
                // nothing until the next onServiceConnected.
                mIfeServiceApi = null;
            }
        }
    }


    /**
     * Decides whether a request may be queued by checking that clientId is a key in the list
     * matching the request type. The first seven groups reject only when their list exists and
     * lacks the id, so a null list lets the request through. From catalog on, a missing list also
     * rejects. A type that no group claims returns true.
     */
    private static boolean isClientRegistered(int clientId, RequestType type) {
        if (Utils.isMetadataService(type)) {
            // containsKey reads each list's private map directly, which Java allows for classes
            // nested in this one. The map is read without taking its monitor.
            if (sMetadataCallbacks != null && !sMetadataCallbacks.callbacks.containsKey(clientId)) {
                Log.e(TAG, "MetadataController " + clientId + " not yet registered");
                return false;
            }
        }

        if (Utils.isFlightDataService(type)) {
            if (sFlightDataCallbacks != null && !sFlightDataCallbacks.callbacks.containsKey(clientId)) {
                Log.e(TAG, "FlightDataController " + clientId + " not yet registered");
                return false;
            }
        }

        if (Utils.isBroadcastMapService(type)) {
            if (sFlightMapImageCallbacks != null && !sFlightMapImageCallbacks.callbacks.containsKey(clientId)) {
                Log.e(TAG, "FlightMapImageController " + clientId + " not yet registered");
                return false;
            }
        }

        if (Utils.isSeatService(type)) {
            if (sSeatCallbacks != null && !sSeatCallbacks.callbacks.containsKey(clientId)) {
                Log.e(TAG, "SeatPairingController " + clientId + " not yet registered");
                return false;
            }
        }

        if (Utils.isAirportInfoService(type)) {
            if (sAirportInfoCallbacks != null && !sAirportInfoCallbacks.callbacks.containsKey(clientId)) {
                Log.e(TAG, "AirportInfoController " + clientId + " not yet registered");
                return false;
            }
        }

        if (Utils.isSystemService(type)) {
            if (sSystemServiceInfoCallbacks != null && !sSystemServiceInfoCallbacks.callbacks.containsKey(clientId)) {
                Log.e(TAG, "SystemServiceInfoController " + clientId + " not yet registered");
                return false;
            }
        }

        if (Utils.isParentalControlGetRequest(type) || Utils.isParentalControlSetRequest(type)) {
            if (sParentalControlCallbacks != null && !sParentalControlCallbacks.callbacks.containsKey(clientId)) {
                Log.e(TAG, "ParentalControlController " + clientId + " not yet registered");
                return false;
            }
        }

        // Catalog types end the method here with the catalog list's answer. For example, refId 7
        // with no catalog entry gives false, and queueRequest returns null.
        if (Utils.isCatalogRequest(type) || Utils.isCatalogAdjustmentRequest(type) || Utils.isCatalogPushInventoryRequest(type)) {

            if (sCatalogCallbacks != null && sCatalogCallbacks.callbacks.containsKey(clientId)) {
                return true;
            } else {
                Log.e(TAG, "ShoppingController " + clientId + " not registered yet");
                return false;
            }

        } else {

            // Session, component and the later groups each return as soon as their type matches,
            // so the first group that claims a type decides the result.
            if (Utils.isSessionRequest(type)) {
                if (sCrewSessionCallbacks != null && sCrewSessionCallbacks.callbacks.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "SessionController "+ clientId +" not registered yet");
                    return false;
                }
            }

            if (Utils.isComponentUploadRequest(type)) {
                if (sComponentCallbacks != null && sComponentCallbacks.callbacks.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "ComponentController " + clientId + " not registered yet");
                    return false;
                }
            }

            if (Utils.isServiceDiscoveryRequest(type)) {
                // Service discovery and analytics keep their maps under different field names,
                // serviceDiscoveryCallbacks and analyticsCallbacks.
                if (sServiceDiscoveryCallbacks != null && sServiceDiscoveryCallbacks.serviceDiscoveryCallbacks.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "ServiceDiscovery " + clientId + " not registered yet");
                    return false;
                }
            }

            if (Utils.isAnalyticsRequest(type)) {
                if (sAnalyticsCallbacks != null && sAnalyticsCallbacks.analyticsCallbacks.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "Analytics " + clientId + " not registered yet");
                    return false;
                }
            }

            // A rejected live text news client is not logged, while most other groups log one.
            if (Utils.isLiveTextNewsRequest(type)) {
                if (sLiveTextNewsCallbacks != null && sLiveTextNewsCallbacks.callbacks.containsKey(clientId)) {
                    return true;
                } else {
                    return false;
                }
            }

            if(Utils.isExtvMetadataRequest(type)) {
                if(sExtvMetadataCallbacks != null && sExtvMetadataCallbacks.callbacks.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "Extv Metadata " + clientId + " not registered yet");
                    return false;
                }
            }

            if(Utils.isAdvertisingRequest(type)) {
                if (sAdvertisingCallbacks != null && sAdvertisingCallbacks.callbacks.containsKey(clientId)){
                    return true;
                } else {
                    Log.e(TAG, "Advertising " + clientId + "not registered yet");
                    return false;
                }
            }

            if(Utils.isPayPerViewRequest(type)){
                if (sPayPerViewCallbacks != null && sPayPerViewCallbacks.callbacks.containsKey(clientId)){
                    return true;
                } else {
                    Log.e(TAG, "Payment Client " + clientId + "not registered yet");
                    return false;
                }
            }

            if (Utils.isCatalogStatusRequest(type)) {
                if (sCatalogManagementCallbacks != null && sCatalogManagementCallbacks.callbacks.containsKey(clientId)) {
                    return true;
                } else {
                    return false;
                }
            }

            if (Utils.isConnectingGateRequest(type)){
                if (sConnectingGateCallbacks != null && sConnectingGateCallbacks.callbacks.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "Connecting Gate " + clientId + "not registered yet");
                    return false;
                }
            }

            if (Utils.isCrewOrderRequest(type)){
                if (sCrewOrderCallbacks != null && sCrewOrderCallbacks.callbacks.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "Crew Order " + clientId + "not registered yet");
                    return false;
                }
            }

            if (Utils.isEPGRequest(type)){
                if (sEpgCallbacks != null && sEpgCallbacks.callbacks.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "EPG " + clientId + "not registered yet");
                    return false;
                }
            }

            if (Utils.isRoutesInfoRequest(type)){
                if (sRoutesInfoCallbacks != null && sRoutesInfoCallbacks.callbacks.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "Routes Info " + clientId + "not registered yet");
                    return false;
                }
            }

            if (Utils.isExConnectRequest(type)){
                if (sExConnectCallbacks != null && sExConnectCallbacks.callbacks.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "ExConnect " + clientId + " not registered yet");
                    return false;
                }
            }

            if (Utils.isPassengerDataRequest(type)){
                if (sPassengerDataCallbacks != null && sPassengerDataCallbacks.callbacks.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "PassengerData " + clientId + " not registered yet");
                    return false;
                }
            }

            // Reached by types that no later group claims, for example a metadata type whose
            // client passed the first check and then fell through every other group.
            return true;
        }
    }

    /**
     * Builds a REQUEST_APP_LOG post about a crew reply or error. The bundle's request type picks
     * an api name. The params string, a success flag or the error, a timestamp and the device's
     * ANDROID_ID go into JSON, which is posted under "payload" along with the appname. The handler
     * calls this after catalog, session, component, catalog management and crew order replies and
     * errors.
     */
    public void tagging(Bundle params) {
        Log.v(TAG, "tagging");

        // The post map holds two entries: the fixed app name, and the JSON built below as a
        // string.
        Map<String, String> payload = new HashMap<>();
        payload.put("appname", "androidcrewsdk");

        JSONObject payloadJSON = new JSONObject();
        try {
            // An unknown or missing name (an upload failure's bundle has none) throws, which is
            // caught below. The payload is still sent with whatever JSON was built before the
            // throw, possibly "{}".
            RequestType requestType = RequestType.valueOf(params.getString("request_type"));
            String api = "";
            // cases are RequestType ordinals
            switch (requestType.ordinal()) {
                case 46:
                    api = "loginWithCredentials";
                    break;

                case 40:
                    api = "requestCatalogItems";
                    break;
                case 41:
                    api = "requestEnabledItems";
                    break;
                case 42:
                    api = "requestEnabledCatalogs";
                    break;
                case 39:
                    api = "requestCatalogItem";
                    break;
                case 43:
                    api = "adjustCatalogItemCount";
                    break;
                case 44:
                case 45:
                    api = "pushInventory";
                    break;

                case 47:
                    api = "uploadComponent";
                    break;

                case 73:
                    api = "getOrders";
                    break;

                case 74:
                    api = "initiateOrderProcessing";
                    break;

                case 75:
                    api = "revertOrder";
                    break;

                case 76:
                case 77:
                    api = "completeOrder";
                    break;

                case 78:
                    api = "fulfillItems";
                    break;

                case 79:
                    api = "cancelOrder";
                    break;

                case 80:
                    api = "refundOrder";
                    break;


                case 129:
                    api = "submitCart";
                    break;

                case 127:
                    api = "getCarts";
                    break;

                case 128:
                    api = "createCart";
                    break;

                case 131:
                    api = "updateCart";
                    break;

                case 130:
                    api = "emptyCart";
                    break;

                case 81:
                    api = "convertToCart";
                    break;

                case 49:
                    api = "testing";
                    break;
            }
            // api is written first, so when a later put throws, the payload still names the api.
            payloadJSON.put("api", api);

            // Crew session requests leave their params string out of the payload. The other
            // request types include it.
            if(requestType != RequestType.REQUEST_CREW_SESSION) {
                payloadJSON.put("params", params.getString("params"));
            }

            // getBoolean returns false when "is_error" is absent, so a bundle without that key is
            // logged as a success.
            if (params.getBoolean("is_error")) {
                // getInt returns 0 when "error" is absent. The value put is whatever
                // DataError.getDataErrorById gives for that id.
                payloadJSON.put("error", DataError.getDataErrorById(params.getInt("error")));
            } else {
                payloadJSON.put("success", true);
            }
            payloadJSON.put("timestamp", new Timestamp(System.currentTimeMillis()));
            // sAppContext must be non-null here. With a null context, the NullPointerException is
            // caught below and "did" is left out.
            payloadJSON.put("did", Settings.Secure.getString(sAppContext.getContentResolver(), Settings.Secure.ANDROID_ID));
            Log.v(TAG, payloadJSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

        payload.put("payload", payloadJSON.toString());
        // The post uses this service's hashCode as the client id and goes through the same
        // registration check and queue as client posts. The returned request id is dropped.
        queuePostRequest(hashCode(), RequestType.REQUEST_APP_LOG, payload);
    }

    /**
     * Generates the request id and URL before the registration check. It returns null when the
     * client is not registered or the URL is null or empty. Otherwise it passes a new
     * Job carrying the data map to RequestAdapter.addRequest and returns the request id.
     */
    private static String queuePostRequest(int clientId, RequestType requestType, Map<String, String> data) {
        String requestId = generateRequestId(requestType);
        // The URL is formed with an empty parameter string and the ground flag set to false. The
        // data map, not the URL, carries the request content.
        String requestUrl = ServerRequestGenerator.formReqURL(requestType, "", false);
        Log.d(TAG, "* generated URL: " + requestUrl);

        if (!isClientRegistered(clientId, requestType)) {
            return null;
        }

        if (requestUrl == null || requestUrl.isEmpty()) return null;

        ServiceType service = Utils.getServiceType(requestType);
        // The service type comes from the single-argument Utils.getServiceType, so post requests
        // carry no ground-mode choice.
        aero.panasonic.inflight.services.service.RequestAdapter.addRequest(new aero.panasonic.inflight.services.service.Job(clientId, requestId, requestUrl, requestType, data, service));

        return requestId;

    }

    /**
     * Same flow as the map-based overload, but requestParams and flag feed both the URL and the
     * service type, and the queued Job carries the params string.
     */
    static String queuePostRequest(IfeDataService service, int clientId, RequestType requestType, Map<String, String> postParams) {
        return queuePostRequest(clientId, requestType, postParams);
    }

    /**
     * GET counterpart of queuePostRequest. It returns null when the client is not registered for
     * the type or the URL is null or empty. Otherwise it queues a Job that holds the filter string
     * and a service type depending on flag, and returns the request id.
     */
    static String queueRequest(IfeDataService service, int clientId, RequestType requestType, String requestParams, boolean flag) {
        // The id is made before the checks, so a rejected request still advances the shared
        // counter.
        String requestId = generateRequestId(requestType);
        String requestUrl = ServerRequestGenerator.formReqURL(requestType, requestParams, flag);
        Log.d(TAG, "* generated URL: " + requestUrl);

        if (!isClientRegistered(clientId, requestType)) {
            return null;
        }

        if (requestUrl == null || requestUrl.isEmpty()) return null;

        ServiceType serviceType = Utils.getServiceType(requestType, flag);
        // This Job constructor takes the service type before the filter string, while the post Job
        // takes the map before the service type.
        aero.panasonic.inflight.services.service.RequestAdapter.addRequest(new aero.panasonic.inflight.services.service.Job(clientId, requestId, requestUrl, requestType, serviceType, requestParams));

        return requestId;
    }

    // Posts an airport info response to the handler
    static void postAirportInfoResponse(String dataResponse, int messageArg) {
        // Builds a message shaped like a queued airport reply: what is 42, arg1 is the client id,
        // and obj and request_id are empty. The empty obj makes case 42 skip the cache handling
        // and pass the bundle to the client's onAirportInfoSuccess unchanged.
        Bundle bundle = new Bundle();
        bundle.putString("data_response", dataResponse);
        bundle.putString("request_type", RequestType.REQUEST_AIRPORT_INFO_BY_ICAOS.toString());
        bundle.putString("request_id", "");
        Message message = new Message();
        message.what = 42;
        message.arg1 = messageArg;
        message.obj = "";
        message.setData(bundle);
        // sResponseHandler must be set before this is called.
        sResponseHandler.sendMessage(message);
    }

    /**
     * Keeps one routes-info callback per reference id. The map records the latest callback per id,
     * the RemoteCallbackList holds the binders with the id as cookie, and broadcasts reach entries
     * whose cookie equals the id. As an inner class it uses the outer service's mRequestAdapter.
     */
    final class RoutesInfoCallbackList extends RemoteCallbackList<IRoutesInfoCallback> {
        /**
         * Used only to find and replace the earlier callback for an id. The broadcast methods go
         * through the RemoteCallbackList instead.
         */
        private final HashMap<Integer, IRoutesInfoCallback> callbacks = new HashMap<>();

        private RoutesInfoCallbackList() {}

        RoutesInfoCallbackList(byte b) {
            this();
        }

        /**
         * Called by RemoteCallbackList when the client process dies. The cleanup message is
         * posted, and not run here, so the handler does the clearing on its own thread.
         */
        @Override
        public void onCallbackDied(IRoutesInfoCallback callback, Object cookie) {
            // Unboxes the Integer cookie that setCallback passed to register.
            int referenceId = (int) cookie;
            synchronized (callbacks) {
                callbacks.remove(referenceId);
            }
            unregister(callback);

            // Tell the handler that the client behind this reference id is gone
            Message message = new Message();
            message.what = 191;
            message.arg1 = referenceId;

            sResponseHandler.sendMessage(message);
        }

        /**
         * Registers the new callback with the id as cookie, then unregisters the one it replaced,
         * unless it is the same object. Registering A and then B for id 4 leaves only B in both
         * structures. Passing null for id 4 then removes B from both.
         */
        public void setCallback(int referenceId, IRoutesInfoCallback callback) {
            Log.d(TAG, "IRoutesInfoCallback.setCallback()");
            synchronized (callbacks) {
                IRoutesInfoCallback dest;
                if (callback != null) {
                    register(callback, referenceId);
                    Log.v(TAG, "Register routesCallback");
                    dest = callbacks.put(referenceId, callback);
                } else {
                    dest = callbacks.remove(referenceId);
                }
                // The old and new callbacks are compared as objects, not through asBinder() as the
                // passenger data and live text news lists do.
                if (dest != null && dest != callback) {
                    unregister(dest);
                }
            }
        }

        /**
         * Clears the map and calls super.kill, which unregisters every binder and makes later
         * register calls fail. The list cannot be reused, which is why onDestroy replaces it.
         */
        @Override
        public void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }

        /**
         * beginBroadcast takes a snapshot of the registered callbacks and must be paired with
         * finishBroadcast. A RemoteException from one client is printed, and the loop goes on to
         * the next entry.
         */
        public void sendResponse(int referenceId, String requestId, Bundle data) {
            Log.v(TAG, "sendResponse() refId=" + referenceId + ", requestId=" + requestId);
            final int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    try {
                        getBroadcastItem(i).onRoutesInfoRequestSuccess(requestId, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        public void sendError(int referenceId, String requestId, Bundle data) {
            Log.v(TAG, "sendError() refId=" + referenceId + ", requestId=" + requestId);
            final int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    try {
                        // The error code is the bundle's "error" int, which is 0 if absent. The
                        // message text passed to the client is empty.
                        getBroadcastItem(i).onRoutesInfoRequestError(requestId, data.getInt("error"), "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            finishBroadcast();
        }

        /**
         * Reached from handler code 191. For each entry whose cookie matches, it calls
         * updateProgress through the instance's mRequestAdapter, which must be non-null at that
         * point.
         */
        public void clearCallbackByReferenceId(int referenceId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + referenceId);
            int len = beginBroadcast();
            for (int i = 0; i < len; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    IfeDataService.this.mRequestAdapter.updateProgress(referenceId, ServiceType.SERVICE_ROUTES_INFO);
                }
            }
            finishBroadcast();
        }

        /**
         * Holds this list's monitor and then the service's, the same order as the other inner
         * lists' cancelRequest methods, so they cannot block each other in reverse.
         */
        public synchronized void cancelRequest(int referenceId, String requestId) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + referenceId + ", requestId=" + requestId);
                if (IfeDataService.this.mRequestAdapter != null) {
                    // With no specific request id, the whole reference id is passed on; otherwise
                    // only the named request for this service type. When mRequestAdapter is null, the
                    // call does nothing.
                    if (requestId == null || requestId.isEmpty()) {
                        IfeDataService.this.mRequestAdapter.updateProgress(referenceId, ServiceType.SERVICE_ROUTES_INFO);
                    } else {
                        IfeDataService.this.mRequestAdapter.cancel(ServiceType.SERVICE_ROUTES_INFO, requestId);
                    }
                }
            }
        }
    }

    /**
     * EPG counterpart of RoutesInfoCallbackList, with the same registration, broadcast and cancel rules.
     */
    final class EpgCallbackList extends RemoteCallbackList<IEPGCallback> {
        private final HashMap<Integer, IEPGCallback> callbacks = new HashMap<>();

        private EpgCallbackList() {}

        EpgCallbackList(byte b) {
            this();
        }

        @Override
        public void onCallbackDied(IEPGCallback callback, Object cookie) {
            int referenceId = (int) cookie;
            synchronized (callbacks) {
                callbacks.remove(referenceId);
            }
            unregister(callback);

            // Tell the handler that the client behind this reference id is gone
            Message message = new Message();
            // This is the EPG clearing code, separate from the routes list's 191, so the handler
            // clears only EPG work for this id.
            message.what = 181;
            message.arg1 = referenceId;

            sResponseHandler.sendMessage(message);
        }

        public void setCallback(int referenceId, IEPGCallback callback) {
            Log.d(TAG, "IEPGCallback.setCallback()");
            synchronized (callbacks) {
                IEPGCallback dest;
                if (callback != null) {
                    register(callback, referenceId);
                    Log.v(TAG, "Register epgCallback");
                    dest = callbacks.put(referenceId, callback);
                } else {
                    dest = callbacks.remove(referenceId);
                }
                if (dest != null && dest != callback) {
                    unregister(dest);
                }
            }
        }

        @Override
        public void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }

        /**
         * Reached from handler code 182. It delivers to onEPGRequestSuccess for entries whose
         * cookie equals the id.
         */
        public void sendResponse(int referenceId, String requestId, Bundle data) {
            Log.v(TAG, "sendResponse() refId=" + referenceId + ", requestId=" + requestId);
            final int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    try {
                        getBroadcastItem(i).onEPGRequestSuccess(requestId, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from handler code 183. The message text passed to onEPGRequestError is empty.
         */
        public void sendError(int referenceId, String requestId, Bundle data) {
            Log.v(TAG, "sendError() refId=" + referenceId + ", requestId=" + requestId);
            final int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    try {
                        getBroadcastItem(i).onEPGRequestError(requestId, data.getInt("error"), "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            finishBroadcast();
        }

        /**
         * Reached from code 181, which onCallbackDied posts. It uses SERVICE_EPG as the type for
         * updateProgress.
         */
        public void clearCallbackByReferenceId(int referenceId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + referenceId);
            int len = beginBroadcast();
            for(int i = 0; i < len; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    IfeDataService.this.mRequestAdapter.updateProgress(referenceId, ServiceType.SERVICE_EPG);
                }
            }
            finishBroadcast();
        }

        /**
         * Cancellation here is limited to SERVICE_EPG, so a request id from another service is not
         * cancelled through this list.
         */
        public synchronized void cancelRequest(int referenceId, String requestId) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + referenceId + ", requestId=" + requestId);

                if (IfeDataService.this.mRequestAdapter != null) {
                    if (requestId == null || requestId.isEmpty()) {
                        IfeDataService.this.mRequestAdapter.updateProgress(referenceId, ServiceType.SERVICE_EPG);
                    } else {
                        IfeDataService.this.mRequestAdapter.cancel(ServiceType.SERVICE_EPG, requestId);
                    }
                }
            }
        }
    }

    /**
     * Crew-order counterpart of RoutesInfoCallbackList, with the same rules.
     */
    final class CrewOrderCallbackList extends RemoteCallbackList<ICrewOrderCallback> {
        private final HashMap<Integer, ICrewOrderCallback> callbacks = new HashMap<>();

        private CrewOrderCallbackList() {}

        CrewOrderCallbackList(byte b) {
            this();
        }

        @Override
        public void onCallbackDied(ICrewOrderCallback callback, Object cookie) {
            int referenceId = (int) cookie;
            synchronized (callbacks) {
                callbacks.remove(referenceId);
            }
            unregister(callback);

            // Tell the handler that the client behind this reference id is gone
            Message message = new Message();
            message.what = 171;
            message.arg1 = referenceId;

            sResponseHandler.sendMessage(message);
        }

        public void setCallback(int referenceId, ICrewOrderCallback callback) {
            Log.d(TAG, "ICrewOrderCallback.setCallback()");
            synchronized (callbacks) {
                ICrewOrderCallback dest;
                if (callback != null) {
                    register(callback, referenceId);
                    Log.v(TAG, "Register crewOrderCallback");
                    dest = callbacks.put(referenceId, callback);
                } else {
                    dest = callbacks.remove(referenceId);
                }
                if (dest != null && dest != callback) {
                    unregister(dest);
                }
            }
        }

        @Override
        public void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }

        /**
         * Reached from handler code 172. After the call, the handler also logs the same bundle
         * through tagging.
         */
        public void sendResponse(int referenceId, String requestId, Bundle data) {
            Log.v(TAG, "sendResponse() refId=" + referenceId + ", requestId=" + requestId);
            final int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    try {
                        getBroadcastItem(i).onCrewOrderRequestSuccess(requestId, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from handler code 173, which is followed by tagging. The error code comes from
         * the bundle's "error" int.
         */
        public void sendError(int referenceId, String requestId, Bundle data) {
            Log.v(TAG, "sendError() refId=" + referenceId + ", requestId=" + requestId);
            final int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    try {
                        getBroadcastItem(i).onCrewOrderRequestError(requestId, data.getInt("error"), "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            finishBroadcast();
        }

        /**
         * Reached from code 171 after a client death. It uses SERVICE_CREW_ORDER as the type.
         */
        public void clearCallbackByReferenceId(int referenceId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + referenceId);
            int len = beginBroadcast();
            for(int i = 0; i < len; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    IfeDataService.this.mRequestAdapter.updateProgress(referenceId, ServiceType.SERVICE_CREW_ORDER);
                }
            }
            finishBroadcast();
        }

        /**
         * Cancels under SERVICE_CREW_ORDER. A null or empty request id covers all of the refId's
         * crew order work.
         */
        public synchronized void cancelRequest(int referenceId, String requestId) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + referenceId + ", requestId=" + requestId);

                if (IfeDataService.this.mRequestAdapter != null) {
                    if (requestId == null || requestId.isEmpty()) {
                        IfeDataService.this.mRequestAdapter.updateProgress(referenceId, ServiceType.SERVICE_CREW_ORDER);
                    } else {
                        IfeDataService.this.mRequestAdapter.cancel(ServiceType.SERVICE_CREW_ORDER, requestId);
                    }
                }
            }
        }
    }

    /**
     * Connecting-gate counterpart of RoutesInfoCallbackList, with the same rules.
     */
    final class ConnectingGateCallbackList extends RemoteCallbackList<IConnectingGateCallback> {
        private final HashMap<Integer, IConnectingGateCallback> callbacks = new HashMap<>();

        private ConnectingGateCallbackList() {}

        ConnectingGateCallbackList(byte b) {
            this();
        }

        @Override
        public void onCallbackDied(IConnectingGateCallback callback, Object cookie) {
            int referenceId = (int) cookie;
            synchronized (callbacks) {
                callbacks.remove(referenceId);
            }
            unregister(callback);

            // Tell the handler that the client behind this reference id is gone
            Message message = new Message();
            message.what = 161;
            message.arg1 = referenceId;

            sResponseHandler.sendMessage(message);
        }

        public void setCallback(int referenceId, IConnectingGateCallback callback) {
            Log.d(TAG, "IPayPerViewCallback.setCallback()");
            synchronized (callbacks) {
                IConnectingGateCallback dest;
                if (callback != null) {
                    register(callback, referenceId);
                    Log.v(TAG, "Register connectingGateCallback");
                    dest = callbacks.put(referenceId, callback);
                } else {
                    dest = callbacks.remove(referenceId);
                }
                if (dest != null && dest != callback) {
                    unregister(dest);
                }
            }
        }

        @Override
        public void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }

        /**
         * Reached from handler code 162. Unlike crew order replies, connecting gate replies are
         * not followed by tagging.
         */
        public void sendResponse(int referenceId, String requestId, Bundle data) {
            Log.v(TAG, "sendResponse() refId=" + referenceId + ", requestId=" + requestId);
            final int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    try {
                        getBroadcastItem(i).onConnectingGateRequestSuccess(requestId, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from handler code 163. The message text passed to the client is empty.
         */
        public void sendError(int referenceId, String requestId, Bundle data) {
            Log.v(TAG, "sendError() refId=" + referenceId + ", requestId=" + requestId);
            final int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    try {
                        getBroadcastItem(i).onConnectingGateRequestError(requestId, data.getInt("error"), "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from code 161 after a client death, using SERVICE_CONNECTING_GATE.
         */
        public void clearCallbackByReferenceId(int referenceId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + referenceId);
            int len = beginBroadcast();
            for(int i = 0; i < len; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    IfeDataService.this.mRequestAdapter.updateProgress(referenceId, ServiceType.SERVICE_CONNECTING_GATE);
                }
            }
            finishBroadcast();
        }

        /**
         * A null or empty request id covers all of the refId's connecting gate work. Otherwise
         * only the named request is cancelled.
         */
        public synchronized void cancelRequest(int referenceId, String requestId) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + referenceId + ", requestId=" + requestId);

                if (IfeDataService.this.mRequestAdapter != null) {
                    if (requestId == null || requestId.isEmpty()) {
                        IfeDataService.this.mRequestAdapter.updateProgress(referenceId, ServiceType.SERVICE_CONNECTING_GATE);
                    } else {
                        IfeDataService.this.mRequestAdapter.cancel(ServiceType.SERVICE_CONNECTING_GATE, requestId);
                    }
                }
            }
        }
    }

    // Extv metadata callbacks, keyed by reference id.
    final class ExtvMetadataCallbackList extends RemoteCallbackList<IExtvMetadataCallback> {

        /**
         * Latest callback per id. Guarded by its own monitor in setCallback, onCallbackDied and
         * kill; broadcasts read the list, not this map.
         */
        private final HashMap<Integer, IExtvMetadataCallback> callbacks = new HashMap<>();

        private ExtvMetadataCallbackList() {}

        ExtvMetadataCallbackList(byte b) {
            this();
        }

        @Override
        public final void onCallbackDied(
                IExtvMetadataCallback callback,
                Object cookie) {
            // The cookie is the Integer id that setCallback passed to register, so the cast and
            // unboxing hold for every callback added there.
            int callbackID = (Integer) cookie;

            synchronized (callbacks) {
                callbacks.remove(callbackID);
            }

            unregister(callback);
            Message message = new Message();
            message.what = 106;
            message.arg1 = callbackID;
            // Reports the id whose client died in arg1; what 106 marks this extv list.
            // sResponseHandler must already be assigned.
            sResponseHandler.sendMessage(message);
        }

        /**
         * Same replace rule as the routes list, with the old and new callbacks compared as
         * objects.
         */
        public final void setCallback(int callbackID, IExtvMetadataCallback callback) {
            Log.d(TAG, "AnalyticsCallbackList.setCallback()");
            synchronized (callbacks) {
                IExtvMetadataCallback extvMetadataCallback;
                if (callback != null) {
                    register(callback, callbackID);
                    Log.v(TAG, "Register extvMetadataCallback");
                    extvMetadataCallback = callbacks.put(callbackID, callback);
                } else {
                    extvMetadataCallback = callbacks.remove(callbackID);
                }
                if (extvMetadataCallback != null && extvMetadataCallback != callback) {
                    unregister(extvMetadataCallback);
                }
            }
        }

        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }

        /**
         * Reached from handler code 107. Extv replies are not followed by tagging.
         */
        public final void sendResponse(int refID, String requestID, Bundle data) {
            Log.v(TAG, "sendResponse() refId=" + refID + ", requestId=" + requestID);
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onExtvMetadataSuccess(requestID, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from handler code 108. The error code is read from the bundle's "error" int.
         */
        public final void sendError(int refID, String requestID, Bundle data) {
            Log.v(TAG, "sendError() refId=" + refID + ", requestId=" + requestID);
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onExtvMetadataError(requestID,
                                data.getInt("error"), "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Calls RequestAdapter.updateProgress once for each callback registered under the id, and not
         * at all if there is none. The callbacks themselves stay in the list.
         */
        public final void clearCallbackByReferenceId(int referenceId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + referenceId);
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(referenceId,
                            ServiceType.SERVICE_EXTV_METADATA);
                }
            }
            finishBroadcast();
        }

        /**
         * Takes this list's monitor first and then the service's. Any path that holds both must
         * take them in the same order. Does nothing while mRequestAdapter is null.
         */
        public final synchronized void cancelRequest(int refId, String requestID) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + refId + ", requestId=" + requestID);
                if (mRequestAdapter != null) {
                    if (requestID == null || requestID.isEmpty()) {
                        aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(refId,
                                ServiceType.SERVICE_EXTV_METADATA);
                    } else {
                        aero.panasonic.inflight.services.service.RequestAdapter.cancel(
                                ServiceType.SERVICE_EXTV_METADATA, requestID);
                    }
                }
            }
        }
    }

    // Pay-per-view callbacks, keyed by reference id.
    final class PayPerViewCallbackList extends RemoteCallbackList<IPayPerViewCallback> {

        /**
         * Latest pay-per-view callback per id. It is guarded by its own monitor in setCallback,
         * onCallbackDied and kill.
         */
        private final HashMap<Integer, IPayPerViewCallback> callbacks = new HashMap<>();

        private PayPerViewCallbackList() {}

        PayPerViewCallbackList(byte b) {
            this();
        }

        @Override
        public final void onCallbackDied(
                IPayPerViewCallback callback,
                Object cookie) {

            // The cookie is the Integer that setCallback passed to register, so this unboxing
            // holds for callbacks added there.
            int callbackID = (Integer) cookie;

            synchronized (callbacks) {
                callbacks.remove(callbackID);
            }

            unregister(callback);

            Message message = new Message();
            message.what = 141;
            message.arg1 = callbackID;
            sResponseHandler.sendMessage(message);

        }

        /**
         * Same replace rule as the routes list. A null callback removes the id's entry and
         * unregisters it.
         */
        public final void setCallback(int callbackID, IPayPerViewCallback callback) {
            Log.d(TAG, "IPayPerViewCallback.setCallback()");
            synchronized (callbacks) {

                IPayPerViewCallback payPerViewCallback;
                if (callback != null) {
                    register(callback, callbackID);
                    Log.v(TAG, "Register advertisingCallback");
                    payPerViewCallback = callbacks.put(callbackID, callback);
                } else {
                    payPerViewCallback = callbacks.remove(callbackID);
                }
                if (payPerViewCallback != null && payPerViewCallback != callback) {
                    unregister(payPerViewCallback);
                }
            }
        }

        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }

        /**
         * Reached from handler code 142. It delivers to onPayPerViewRequestSuccess for entries
         * whose cookie equals the id.
         */
        public final void sendResponse(int refID, String requestID, Bundle data) {
            Log.v(TAG, "sendResponse() refId=" + refID + ", requestId=" + requestID);
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onPayPerViewRequestSuccess(requestID, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from handler code 143. The client receives an empty message text.
         */
        public final void sendError(int refID, String requestID, Bundle data) {
            Log.v(TAG, "sendError() refId=" + refID + ", requestId=" + requestID);
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onPayPerViewRequestError(requestID,
                                data.getInt("error"), "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from code 141 after a death. It calls the static updateProgress with
         * SERVICE_PAYMENT_CLIENT once per matching entry.
         */
        public final void clearCallbackByReferenceId(int referenceId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + referenceId);
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(referenceId,
                            ServiceType.SERVICE_PAYMENT_CLIENT);
                }
            }
            finishBroadcast();
        }

        /**
         * Calls the static RequestAdapter methods, but still does nothing while the instance's
         * mRequestAdapter is null.
         */
        public final synchronized void cancelRequest(int refId, String requestID) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + refId + ", requestId=" + requestID);
                if (mRequestAdapter != null) {
                    if (requestID == null || requestID.isEmpty()) {
                        aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(refId,
                                ServiceType.SERVICE_PAYMENT_CLIENT);
                    } else {
                        aero.panasonic.inflight.services.service.RequestAdapter.cancel(
                                ServiceType.SERVICE_PAYMENT_CLIENT, requestID);
                    }
                }
            }
        }
    }

    // Passenger data callbacks, keyed by reference id.
    final class PassengerDataCallbackList extends RemoteCallbackList<IPassengerDataCallback> {

        /**
         * Latest passenger data callback per id. Code 211 flushes every key of this map, not just
         * the id that died.
         */
        private final HashMap<Integer, IPassengerDataCallback> callbacks =
                new HashMap<>();

        private PassengerDataCallbackList() {}

        PassengerDataCallbackList(byte b) {
            this();
        }

        @Override
        public final void onCallbackDied(
                IPassengerDataCallback callback,
                Object cookie) {
            // The cookie is the Integer that setCallback registered, so this cast holds for
            // callbacks added there.
            int callbackID = (Integer) cookie;

            synchronized (callbacks) {
                callbacks.remove(callbackID);
            }

            unregister(callback);

            Message message = new Message();
            // Code 211 makes the handler call clear, which passes every id in the map to
            // updateProgress, not only callbackID.
            message.what = 211;
            message.arg1 = callbackID;
            sResponseHandler.sendMessage(message);
        }

        /**
         * A null callback removes the id. Whatever put or remove returns for the id is
         * unregistered after the new callback is registered, unless it shares the new binder.
         */
        final void setCallback(int callbackID, IPassengerDataCallback callback) {
            synchronized (callbacks) {
                IPassengerDataCallback passengerDataCallback;
                if (callback != null) {
                    register(callback, callbackID);
                    passengerDataCallback = callbacks.put(callbackID, callback);
                } else {
                    passengerDataCallback = callbacks.remove(callbackID);
                }
                if (passengerDataCallback != null && (callback == null
                        || passengerDataCallback.asBinder() != callback.asBinder())) {
                    unregister(passengerDataCallback);
                }
            }
        }

        /**
         * Passes each id still in the map to updateProgress with SERVICE_PASSENGER_DATA, then
         * empties the map. It runs on the handler thread.
         */
        final void clear() {
            for (Integer refId : callbacks.keySet()) {
                aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(refId,
                        ServiceType.SERVICE_PASSENGER_DATA);
            }
            callbacks.clear();
        }

        /**
         * super.kill runs after the map lock is released, while the routes list calls it inside
         * the lock.
         */
        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
            }
            super.kill();
        }

        /**
         * Reached from code 212, with a bundle that the handler rebuilt to hold request_id and
         * KEY_RESPONSE_JSON_STRING.
         */
        final void sendResponse(int refID, String requestID, Bundle data) {
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onPassengerDataSuccess(requestID, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(TAG, "remote call error");
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from code 213. The whole error bundle, holding KEY_REQUEST_ID and
         * KEY_ERROR_CODE, is passed to onPassengerDataError.
         */
        final void sendError(int refID, String requestID, Bundle data) {
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onPassengerDataError(requestID, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(TAG, "remote call error");
                    }
                }
            }
            finishBroadcast();
        }
    }

    // ExConnect callbacks, keyed by reference id.
    final class ExConnectCallbackList
            extends RemoteCallbackList<IExConnectCallback> {

        /**
         * Latest ExConnect callback per id. Code 201 flushes every key of this map.
         */
        private final HashMap<Integer, IExConnectCallback> callbacks =
                new HashMap<>();

        private ExConnectCallbackList() {}

        ExConnectCallbackList(byte b) {
            this();
        }

        @Override
        public final void onCallbackDied(
                IExConnectCallback callback,
                Object cookie) {
            // The cookie is the Integer from setCallback's register call.
            int callbackID = (Integer) cookie;

            synchronized (callbacks) {
                callbacks.remove(callbackID);
            }

            unregister(callback);

            Message message = new Message();
            // Code 201 makes the handler call clear, which covers every id in the map.
            message.what = 201;
            message.arg1 = callbackID;
            sResponseHandler.sendMessage(message);
        }

        final void setCallback(int callbackID, IExConnectCallback callback) {
            synchronized (callbacks) {
                IExConnectCallback exConnectCallback;
                if (callback != null) {
                    register(callback, callbackID);
                    exConnectCallback = callbacks.put(callbackID, callback);
                } else {
                    exConnectCallback = callbacks.remove(callbackID);
                }
                if (exConnectCallback != null) {
                    unregister(exConnectCallback);
                }
            }
        }

        /**
         * Passes each id in the map to updateProgress with SERVICE_EXCONNECT, then empties the
         * map.
         */
        final void clear() {
            for (Integer refId : callbacks.keySet()) {
                aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(refId,
                        ServiceType.SERVICE_EXCONNECT);
            }
            callbacks.clear();
        }

        /**
         * Arguments come as (requestID, refID), the reverse of cancelRequest in the other lists.
         * Locks the map, not the service, and does nothing while mRequestAdapter is null.
         */
        final void cancelRequest(String requestID, int refID) {
            // Locks this list's map rather than the service, so it does not contend with the inner
            // lists' cancelRequest methods.
            synchronized (callbacks) {
                if (mRequestAdapter != null) {
                    if (requestID == null || requestID.isEmpty()) {
                        aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(refID,
                                ServiceType.SERVICE_EXCONNECT);
                    } else {
                        aero.panasonic.inflight.services.service.RequestAdapter.cancel(
                                ServiceType.SERVICE_EXCONNECT, requestID);
                    }
                }
            }
        }

        /**
         * The map is cleared under its lock, and super.kill runs after that lock is released.
         */
        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
            }
            super.kill();
        }

        /**
         * Reached from code 202 with the rebuilt response bundle that holds request_id and
         * KEY_RESPONSE_JSON_STRING.
         */
        final void sendResponse(int refID, String requestID, Bundle data) {
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onExConnectSuccess(requestID, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(TAG, "remote call error");
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from code 203. The client receives the error bundle holding KEY_REQUEST_ID and
         * KEY_ERROR_CODE.
         */
        final void sendError(int refID, String requestID, Bundle data) {
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onExConnectError(requestID, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(TAG, "remote call error");
                    }
                }
            }
            finishBroadcast();
        }
    }

    // Crew catalog management callbacks, keyed by reference id.
    final class CatalogManagementCallbackList
            extends RemoteCallbackList<ICatalogManagementCallback> {

        /**
         * Latest catalog management callback per id. Code 151 flushes every key of this map.
         */
        private final HashMap<Integer, ICatalogManagementCallback>
                callbacks = new HashMap<>();

        private CatalogManagementCallbackList() {}

        CatalogManagementCallbackList(byte b) {
            this();
        }

        @Override
        public final void onCallbackDied( ICatalogManagementCallback callback,
                                    Object cookie) {
            int callbackID = (Integer) cookie;

            synchronized (callbacks) {
                callbacks.remove(callbackID);
            }

            unregister(callback);

            Message message = new Message();
            // Code 151 makes the handler call clear for the whole map, whichever client died.
            message.what = 151;
            message.arg1 = callbackID;
            sResponseHandler.sendMessage(message);
        }

        final void setCallback(int callbackID,
                         ICatalogManagementCallback callback) {
            synchronized (callbacks) {
                ICatalogManagementCallback catalogManagementCallback;
                if (callback != null) {
                    register(callback, callbackID);
                    catalogManagementCallback = callbacks.put(callbackID, callback);
                } else {
                    catalogManagementCallback = callbacks.remove(callbackID);
                }
                if (catalogManagementCallback != null) {
                    unregister(catalogManagementCallback);
                }
            }
        }

        /**
         * Passes each id in the map to updateProgress with SERVICE_CREW_CATALOG_MANAGEMENT, then
         * empties the map.
         */
        final void clear() {
            for (Integer refId : callbacks.keySet()) {
                aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(refId,
                        ServiceType.SERVICE_CREW_CATALOG_MANAGEMENT);
            }
            callbacks.clear();
        }

        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
            }
            super.kill();
        }

        /**
         * Reached from code 152. The bundle holds request_id and KEY_RESPONSE_JSON_STRING, and
         * tagging follows in the handler.
         */
        final void sendResponse(int refID, String requestID,Bundle data) {
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onCatalogManagementRequestSuccess(requestID, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(TAG, "remote call error");
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from code 153, with a bundle holding KEY_REQUEST_ID and KEY_ERROR_CODE. tagging
         * follows in the handler.
         */
        final void sendError(int refID, String requestID,Bundle data) {
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onCatalogManagementRequestError(requestID, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(TAG, "remote call error");
                    }
                }
            }
            finishBroadcast();
        }
    }

    // Advertising callbacks, keyed by reference id.
    static final class AdvertisingCallbackList
            extends RemoteCallbackList<IAdvertisingCallback> {

        /**
         * Latest advertising callback per id. This class is static, so it can reach only static
         * members of the service, such as TAG and sResponseHandler.
         */
        private final HashMap<Integer, IAdvertisingCallback> callbacks =
                new HashMap<>();

        private AdvertisingCallbackList() {}

        AdvertisingCallbackList(byte b) {
            this();
        }

        @Override
        public final void onCallbackDied(
                IAdvertisingCallback callback,
                Object cookie) {
            // The cookie is the Integer id that setCallback registered.
            int callbackID = (Integer) cookie;

            synchronized (callbacks) {
                callbacks.remove(callbackID);
            }

            unregister(callback);
            Message message = new Message();
            // Sends what 131, the advertising clearing code.
            message.what = 131;
            message.arg1 = callbackID;
            sResponseHandler.sendMessage(message);
        }

        /**
         * Same replace rule as the routes list. This list has no broadcast methods, so replies are
         * sent from handler cases 132 and 133.
         */
        public final void setCallback(int callbackID, IAdvertisingCallback callback) {
            Log.d(TAG, "IAdvertisingCallback.setCallback()");
            synchronized (callbacks) {

                IAdvertisingCallback advertisingCallback;
                if (callback != null) {
                    register(callback, callbackID);
                    Log.v(TAG, "Register advertisingCallback");
                    advertisingCallback = callbacks.put(callbackID, callback);
                } else {
                    advertisingCallback = callbacks.remove(callbackID);
                }
                if (advertisingCallback != null && advertisingCallback != callback) {
                    unregister(advertisingCallback);
                }
            }
        }

        /**
         * Clears the map and kills the list while holding the map's monitor.
         */
        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Messages sent here are handled on the thread of the looper passed in, not on the binder
     * thread that reports the death.
     */
    // Routes replies and errors to the matching remote callback lists
    final class ResponseHandler extends Handler {

        /**
         * Takes the looper of sResponseHandlerThread. As an inner class, it reads mServiceTypes
         * and calls tagging on the service instance whose onBind created it.
         */
        public ResponseHandler(Looper looper) {
            super(looper);
        }

        /**
         * msg.arg1 carries the reference id, msg.obj the request id where there is one, and the
         * bundle the payload. Codes ending in 1 clear, 2 deliver a result and 3 report an error.
         * The exceptions are the seat codes, where 33 clears and 31 and 32 respond; code 93, which
         * reports progress, with 94 as the error; and 104 and 105, which report connection
         * changes.
         */
        @Override
        public final void handleMessage(Message msg) {
            final Bundle data = msg.getData();

            // Fresh bundles for each message. Only the live text news, catalog management,
            // ExConnect and passenger data cases fill them before sending.
            Bundle responseBundle = new Bundle();
            Bundle errorBundle = new Bundle();
            int count = 0;
            switch (msg.what) {
                case 1:
                    count = sMetadataCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sMetadataCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            // Every matching entry triggers this call, so a reference id
                            // registered twice calls it twice. The type comes from mServiceTypes. An
                            // id that was never recorded passes null, and a stored value that is
                            // not a ServiceType throws ClassCastException.
                            aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(msg.arg1,
                                    (ServiceType) mServiceTypes.get(msg.arg1));
                        }
                    }
                    sMetadataCallbacks.finishBroadcast();
                    break;
                // Case 2 looks up the latest callback for the id in the metadata map instead of
                // scanning cookies. beginBroadcast is still called, so that finishBroadcast below
                // is balanced.
                case 2:
                    final int msgRefIdResponse = msg.arg1;
                    final String requestIdResponse = (String) msg.obj;
                    final Bundle response = msg.getData();

                    Log.v(TAG, "SEND_RESPONSE_MSG Remote Reference received is: " + msgRefIdResponse);
                    Log.v(TAG, "SEND_RESPONSE_MSG : Bundle response " + requestIdResponse);

                    sMetadataCallbacks.beginBroadcast();
                    IMetadataCallback remoteCallback;
                    remoteCallback = sMetadataCallbacks.getCallback(msgRefIdResponse);
                    if (null != remoteCallback) {
                        try {
                            remoteCallback.onMetadataSuccess(requestIdResponse, response);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    sMetadataCallbacks.finishBroadcast();
                    break;
                case 3:
                    final int msgRefIdError = msg.arg1;
                    final String requestIdError = (String) msg.obj;
                    final Bundle eresponse = msg.getData();
                    // DataError.getDataErrorById must return a value for this id, since toString
                    // is called on it.
                    final int dataErrorId = eresponse.getInt("error");
                    String errorMessage = DataError.getDataErrorById(dataErrorId).toString();

                    Log.v(TAG, "SEND_ERROR_MSG Remote Reference received is: " + msgRefIdError);

                    count = sMetadataCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sMetadataCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IMetadataCallback) sMetadataCallbacks.getBroadcastItem(i)).onMetadataError(requestIdError, dataErrorId, errorMessage);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    sMetadataCallbacks.finishBroadcast();
                    break;
                case 11:
                    count = sFlightDataCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sFlightDataCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(msg.arg1,
                                    (ServiceType) mServiceTypes.get(msg.arg1));
                        }
                    }
                    sFlightDataCallbacks.finishBroadcast();
                    break;
                // The request id is only logged. onFlightDataSuccess receives just the bundle, so
                // the client cannot match the reply to a request id.
                case 12:
                    final int msgRefIdFlightDataResponse = msg.arg1;
                    final String requestIdFlightDataResponse = (String) msg.obj;
                    final Bundle responseFlightData = msg.getData();
                    Log.v(TAG, "SEND_FLIGHTDATA_RESPONSE_MSG Remote Reference received is: " + msgRefIdFlightDataResponse);
                    Log.v(TAG, "SEND_FLIGHTDATA_RESPONSE_MSG : Bundle response " + requestIdFlightDataResponse);

                    count = sFlightDataCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sFlightDataCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IFlightDataCallback) sFlightDataCallbacks.getBroadcastItem(i))
                                        .onFlightDataSuccess(responseFlightData);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    sFlightDataCallbacks.finishBroadcast();
                    break;
                // Flight data errors carry no obj. The client gets the error id and its DataError
                // text.
                case 13:
                    final int msgRefIdFlightDataError = msg.arg1;
                    final Bundle eresponseFlightDataError = msg.getData();
                    final int eresponseFlightDataErrorId = eresponseFlightDataError.getInt("error");
                    String errorMessageFlightData = DataError.getDataErrorById(eresponseFlightDataErrorId).toString();

                    Log.v(TAG, "SEND_FLIGHTDATA_ERROR_MSG Remote Reference received is: " + msgRefIdFlightDataError);

                    count = sFlightDataCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sFlightDataCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IFlightDataCallback) sFlightDataCallbacks.getBroadcastItem(i))
                                        .onFlightDataError(eresponseFlightDataErrorId, errorMessageFlightData);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    sFlightDataCallbacks.finishBroadcast();
                    break;

                // Reached from the flight map image list after a death. The refId's recorded type
                // is passed to updateProgress.
                case 21:
                    count = sFlightMapImageCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sFlightMapImageCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(msg.arg1,
                                    (ServiceType) mServiceTypes.get(msg.arg1));
                        }
                    }
                    sFlightMapImageCallbacks.finishBroadcast();
                    break;
                // request_type chooses between the resolution callback and the download callback.
                // The bundle must carry it whenever a cookie matches, or equalsIgnoreCase throws.
                // An unknown type reaches neither callback.
                case 22:
                    final int msgRefIdFlightMapImageResponse = msg.arg1;
                    final String requestIdFlightMapImageResponse = (String) msg.obj;
                    final Bundle flightMapImageResponse = msg.getData();
                    final String flightMapImageResponseRequestType = flightMapImageResponse.getString("request_type");
                    Log.v(TAG, "SEND_FLIGHT_MAP_IMAGE_RESPONSE_MSG Remote Reference received is: " + msgRefIdFlightMapImageResponse);
                    Log.v(TAG, "SEND_FLIGHT_MAP_IMAGE_RESPONSE_MSG : Bundle response " + requestIdFlightMapImageResponse + ", RequsetType: " + flightMapImageResponseRequestType);

                    count = sFlightMapImageCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sFlightMapImageCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                if (flightMapImageResponseRequestType.equalsIgnoreCase(RequestType.REQUEST_FLIGHT_MAP_AVAILABLE_RESOLUTION.name())) {
                                    ((IFlightMapImageCallback) sFlightMapImageCallbacks.getBroadcastItem(i))
                                            .onFlightMapImageResolutionAvailable(flightMapImageResponse);
                                } else if (flightMapImageResponseRequestType.equalsIgnoreCase(RequestType.REQUEST_FLIGHT_MAP_IMAGE.name())) {
                                    ((IFlightMapImageCallback) sFlightMapImageCallbacks.getBroadcastItem(i))
                                            .onFlightMapImageDownloadComplete(flightMapImageResponse);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    sFlightMapImageCallbacks.finishBroadcast();
                    break;
                // The error message for the client comes from DataError's text for the id.
                case 23:
                    final int msgRefIdFlightMapImageError = msg.arg1;
                    final Bundle eresponseFlightMapImageError = msg.getData();
                    final int eresponseFlightMapImageErrorId = eresponseFlightMapImageError.getInt("error");
                    String errorMessageFlightMapImage = DataError.getDataErrorById(eresponseFlightMapImageErrorId).toString();

                    Log.v(TAG, "SEND_FLIGHT_MAP_IMAGE_ERROR_MSG Remote Reference received is: " + msgRefIdFlightMapImageError);

                    count = sFlightMapImageCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sFlightMapImageCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IFlightMapImageCallback) sFlightMapImageCallbacks.getBroadcastItem(i))
                                        .onFlightMapImageError(eresponseFlightMapImageErrorId, errorMessageFlightMapImage);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    sFlightMapImageCallbacks.finishBroadcast();
                    break;
                // Delivers a parental control reply to entries whose cookie equals arg1, together
                // with the request id from obj.
                case 62:
                    final int msgRefIdParentalControlResponse = msg.arg1;
                    final String requestIdParentalControlResponse = (String) msg.obj;
                    final Bundle responseParentalControl = msg.getData();

                    Log.v(TAG, "MsgSendParentalControlResponse Remote Reference received is : " + msgRefIdParentalControlResponse + " for " + requestIdParentalControlResponse);

                    count = sParentalControlCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sParentalControlCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IParentalControlCallback) sParentalControlCallbacks.getBroadcastItem(i)).onParentalControlDataSuccess(requestIdParentalControlResponse, responseParentalControl);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    sParentalControlCallbacks.finishBroadcast();

                    break;
                // The client gets an empty message text along with the error code.
                case 63:
                    final int msgRefIdParentalControlError = msg.arg1;
                    final String requestIdParentalControlError = (String) msg.obj;
                    final Bundle eresponseParentalControl = msg.getData();

                    final int eresponseParentalControlId = eresponseParentalControl.getInt("error");
                    String errorMessageParentalControl = "";
                    Log.v(TAG, "MsgSendParentalControlError Remote Reference received is: " + msgRefIdParentalControlError);

                    count = sParentalControlCallbacks.beginBroadcast();
                    // With no registered entries the loop and finishBroadcast are skipped. Cases
                    // 63 and 32 differ from the other cases in this check.
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            if (sParentalControlCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                                try {
                                    ((IParentalControlCallback) sParentalControlCallbacks.getBroadcastItem(i)).onParentalControlDataError(requestIdParentalControlError, eresponseParentalControlId, errorMessageParentalControl);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        sParentalControlCallbacks.finishBroadcast();
                    }

                    break;
                // Delivers a seat pairing reply to entries whose cookie equals arg1, together with
                // the request id from obj.
                case 31:
                    final int msgRefIdSeatResponse = msg.arg1;
                    final String requestIdSeatResponse = (String) msg.obj;
                    final Bundle responseSeatData = msg.getData();

                    Log.v(TAG, "SEND_SEATPAIRING_DATA_RESPONSE_MSG Remote Reference received is: " + msgRefIdSeatResponse);
                    Log.v(TAG, "SEND_SEATPAIRING_RESPONSE_MSG : Bundle response " + requestIdSeatResponse);

                    // Every getSeatCallbacks() call in this case must return the same list
                    // object. beginBroadcast, the cookie and item lookups, and finishBroadcast all
                    // have to act on one broadcast. The same holds for
                    // getSystemServiceInfoCallbacks() in cases 51 to 53.
                    count = getSeatCallbacks().beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (getSeatCallbacks().getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((ISeatCallback) getSeatCallbacks().getBroadcastItem(i))
                                        .onSeatDataSuccess(requestIdSeatResponse, responseSeatData);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    getSeatCallbacks().finishBroadcast();
                    break;

                case 32:
                    final int msgRefIdSeatError = msg.arg1;
                    final String requestIdSeatError = (String) msg.obj;
                    final Bundle eresponseSeat = msg.getData();
                    final int eresponseSeatErrorId = eresponseSeat.getInt("error");
                    // The seat error message text passed to the client is empty.
                    String errorMessageSeat = "";
                    Log.v(TAG, "SEND_ERROR_MSG Remote Reference received is: " + msgRefIdSeatError);

                    count = getSeatCallbacks().beginBroadcast();
                    Log.v(TAG, "SEND_ERROR_MSG Remote Reference received is: " + msgRefIdSeatError + " Count " + count);
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            if (getSeatCallbacks().getBroadcastCookie(i).equals(msg.arg1)) {
                                try {
                                    ((ISeatCallback) getSeatCallbacks().getBroadcastItem(i)).onSeatDataError(requestIdSeatError, eresponseSeatErrorId, errorMessageSeat);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        getSeatCallbacks().finishBroadcast();
                    }

                    break;

                // Seat clearing calls updateProgress with SERVICE_SEATPAIRING directly, without
                // scanning the seat list for the id.
                case 33:
                    aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(msg.arg1,
                            ServiceType.SERVICE_SEATPAIRING);
                    break;

                // Parental control clearing also calls updateProgress directly, with
                // SERVICE_PARENTAL_CONTROL.
                case 61:
                    aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(msg.arg1,
                            ServiceType.SERVICE_PARENTAL_CONTROL);
                    break;

                // Reached from the airport list after a death. The refId's recorded type goes to
                // updateProgress.
                case 41:
                    count = sAirportInfoCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sAirportInfoCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(msg.arg1,
                                    (ServiceType) mServiceTypes.get(msg.arg1));
                        }
                    }
                    sAirportInfoCallbacks.finishBroadcast();
                    break;
                // msg.obj must be a String, since isEmpty is called on it. postAirportInfoResponse
                // sends "" for that reason.
                case 42:
                    final int msgRefId = msg.arg1;
                    final String requestId = (String) msg.obj;
                    final Bundle airportInfoResponse = msg.getData();
                    final String airportInfoRequestType = airportInfoResponse.getString("request_type");
                    // A queued reply has a non-empty request id and goes through the cache. A
                    // cached reply posted by postAirportInfoResponse has an empty one and is
                    // delivered unchanged.
                    if (!requestId.isEmpty()) {
                        aero.panasonic.inflight.services.service.ServerResponseCache gateManager = aero.panasonic.inflight.services.service.ServerResponseCache.getInstance();
                        if (null != gateManager) {
                            // data_response is rewritten before the broadcast below, so clients
                            // receive element 0 of the returned array as data_response and element
                            // 1 as invalid_icao. The array therefore needs at least two entries.
                            // The second argument is whatever mRequestedIcaos holds for this request
                            // id. The answer may come before requestAirportInfoByIcao has stored it,
                            // so it is read under that call's lock.
                            if (airportInfoResponse.containsKey("data_response")) {
                                String requestedIcaos;
                                synchronized (mDataApi) {
                                    requestedIcaos = mRequestedIcaos.get(requestId);
                                }
                                String[] airportInfoData = aero.panasonic.inflight.services.service.ServerResponseCache.parseServerResponse(airportInfoResponse.getString("data_response"),
                                        requestedIcaos);
                                airportInfoResponse.remove("data_response");
                                airportInfoResponse.putString("data_response", airportInfoData[0]);
                                airportInfoResponse.putString("invalid_icao", airportInfoData[1]);
                            }
                            // The data string is passed to sendCacheMessage whether or not it was
                            // rewritten. Without a data_response key, a null string is passed.
                            gateManager.sendCacheMessage(airportInfoResponse.getString("data_response"));
                        }
                    }

                    Log.v(TAG, "SEND_AIRPORT_INFO_RESPONSE_MSG Remote Reference received is: " + msgRefId);
                    Log.v(TAG, "SEND_AIRPORT_INFO_RESPONSE_MSG : Bundle response " + airportInfoResponse + ", RequsetType: " + airportInfoRequestType);

                    count = sAirportInfoCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sAirportInfoCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IAirportInfoCallback) sAirportInfoCallbacks.getBroadcastItem(i))
                                        .onAirportInfoSuccess(airportInfoResponse);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    sAirportInfoCallbacks.finishBroadcast();
                    break;
                case 43:
                    final int msgRefIdAirportInfoError = msg.arg1;
                    final String requestIdAirportInfoError = (String) msg.obj;
                    final Bundle eresponseAirportinfo = msg.getData();
                    final int eresponseAirportinfoId = eresponseAirportinfo.getInt("error");
                    String errorMessageAirportInfo = "";
                    Log.v(TAG, "SEND_AIRPORT_INFO_ERROR_MSG Remote Reference received is: " + msgRefIdAirportInfoError);

                    count = sAirportInfoCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sAirportInfoCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IAirportInfoCallback) sAirportInfoCallbacks.getBroadcastItem(i)).onAirportInfoError(requestIdAirportInfoError, eresponseAirportinfoId, errorMessageAirportInfo);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    sAirportInfoCallbacks.finishBroadcast();
                    break;

                // Reached from the system service list after a death. It uses the recorded service
                // type for the refId.
                case 51:
                    count = getSystemServiceInfoCallbacks().beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (getSystemServiceInfoCallbacks().getBroadcastCookie(i).equals(msg.arg1)) {
                            aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(msg.arg1,
                                    (ServiceType) mServiceTypes.get(msg.arg1));
                        }
                    }
                    getSystemServiceInfoCallbacks().finishBroadcast();
                    break;
                // Delivers the system service reply to entries whose cookie matches. The callback
                // receives only the bundle.
                case 52:
                    final int msgRefIdSystemServiceInfoResponse = msg.arg1;
                    final String requestIdSystemServiceInfoResponse = (String) msg.obj;
                    final Bundle systemServiceInfoResponse = msg.getData();
                    final String systemServiceInfoResponseRequestType = systemServiceInfoResponse.getString("request_type");
                    Log.v(TAG, "SEND_SYSTEM_SERVICE_INFO_RESPONSE_MSG Remote Reference received is: " + msgRefIdSystemServiceInfoResponse);
                    Log.v(TAG, "SEND_SYSTEM_SERVICE_INFO_RESPONSE_MSG : Bundle response " + requestIdSystemServiceInfoResponse + ", RequsetType: " + systemServiceInfoResponseRequestType);

                    count = getSystemServiceInfoCallbacks().beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (getSystemServiceInfoCallbacks().getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((ISystemServiceInfoCallback) getSystemServiceInfoCallbacks().getBroadcastItem(i))
                                        .onSystemServicesListSuccess(systemServiceInfoResponse);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    getSystemServiceInfoCallbacks().finishBroadcast();
                    break;
                case 53:
                    final int msgRefIdSystemServiceInfoError = msg.arg1;
                    final int errorId = msg.getData().getInt("error");
                    // Here msg.obj is passed as the error message text, not as a request id.
                    final String errorMessageSystemServiceInfo = (String) msg.obj;
                    Log.v(TAG, "SEND_SYSTEM_SERVICE_INFO_ERROR_MSG Remote Reference received is: " + msgRefIdSystemServiceInfoError);

                    count = getSystemServiceInfoCallbacks().beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (getSystemServiceInfoCallbacks().getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((ISystemServiceInfoCallback) getSystemServiceInfoCallbacks().getBroadcastItem(i)).onSystemServicesInfoRequestError(errorId, errorMessageSystemServiceInfo);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    getSystemServiceInfoCallbacks().finishBroadcast();
                    break;

                // Reached from the service discovery list after a death, with the refId's recorded
                // type.
                case 101:
                    count = sServiceDiscoveryCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sServiceDiscoveryCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(msg.arg1,
                                    (ServiceType) mServiceTypes.get(msg.arg1));
                        }
                    }
                    sServiceDiscoveryCallbacks.finishBroadcast();
                    break;
                // Delivers the discovery reply to entries whose cookie equals arg1. The request id
                // goes only to the log.
                case 102:
                    final int msgRefIdServiceDiscoveryResponse = msg.arg1;
                    final String requestIdServiceDiscoveryResponse = (String) msg.obj;
                    final Bundle ServiceDiscoveryResponse = msg.getData();
                    final String ServiceDiscoveryResponseRequestType = ServiceDiscoveryResponse.getString("request_type");
                    Log.v(TAG, "SEND_SERVICE_DISCOVERY_RESPONSE_MSG Remote Reference received is: " + msgRefIdServiceDiscoveryResponse);
                    Log.v(TAG, "SEND_SERVICE_DISCOVERY_RESPONSE_MSG : Bundle response " + requestIdServiceDiscoveryResponse + ", RequsetType: " + ServiceDiscoveryResponseRequestType);

                    count = sServiceDiscoveryCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sServiceDiscoveryCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IServiceDiscoveryCallback) sServiceDiscoveryCallbacks.getBroadcastItem(i))
                                        .onServiceDiscoverySuccess(ServiceDiscoveryResponse);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    sServiceDiscoveryCallbacks.finishBroadcast();
                    break;
                // The client gets the error code and an empty message text.
                case 103:
                    final int msgRefIdServiceDiscoveryError = msg.arg1;
                    final Bundle eresponseServiceDiscovery = msg.getData();
                    final int eresponseServiceDiscoveryErrorId = eresponseServiceDiscovery.getInt("error");
                    String errorMessageServiceDiscovery = "";
                    Log.v(TAG, "SEND_SERVICE_DISCOVERY_ERROR_MSG Remote Reference received is: " + msgRefIdServiceDiscoveryError);

                    count = sServiceDiscoveryCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sServiceDiscoveryCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IServiceDiscoveryCallback) sServiceDiscoveryCallbacks.getBroadcastItem(i))
                                        .onServiceDiscoveryError(eresponseServiceDiscoveryErrorId, errorMessageServiceDiscovery);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    sServiceDiscoveryCallbacks.finishBroadcast();
                    break;

                // Reconnection is sent to every service discovery client, whatever its reference
                // id. The message carries no arg1.
                case 104:
                    Log.v(TAG, "MsgSendServerReconnectionToServiceDiscovery");
                    count = sServiceDiscoveryCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        try {
                            ((IServiceDiscoveryCallback) sServiceDiscoveryCallbacks.getBroadcastItem(i))
                                    .onReconnect();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    sServiceDiscoveryCallbacks.finishBroadcast();
                    break;

                // Disconnection also reaches every service discovery client. The arg1 that is
                // logged is not used for matching.
                case 105:
                    count = sServiceDiscoveryCallbacks.beginBroadcast();
                    Log.v(TAG, "MsgSendServerDisconnectionToServiceDiscovery, num = " + count);
                    for (int i = 0; i < count; i++) {
                        Log.v(TAG, "mServiceDiscoveryCallbackList.getBroadcastCookie(i) = " + sServiceDiscoveryCallbacks.getBroadcastCookie(i));
                        Log.v(TAG, "msg.arg1 = " + msg.arg1);

                        try {
                            ((IServiceDiscoveryCallback) sServiceDiscoveryCallbacks.getBroadcastItem(i))
                                    .onDisconnect();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    sServiceDiscoveryCallbacks.finishBroadcast();
                    break;

                // From here on, clearing, replies and errors go to helper objects by reference id.
                // In each group the code ending in 1 clears, the code ending in 2 goes to
                // sendResponse, and the code ending in 3 goes to sendError. Group 91 adds a
                // fourth code.
                case 71:
                    sCatalogCallbacks.clearCallbackByReferenceId(msg.arg1);
                    break;

                // Catalog replies are logged through tagging after delivery, using the same reply
                // bundle.
                case 72:
                    sCatalogCallbacks.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    tagging(msg.getData());
                    break;

                // Catalog errors are logged through tagging as well. tagging reads "is_error" and
                // "error" from the bundle.
                case 73:
                    sCatalogCallbacks.sendError(msg.arg1, (String) msg.obj, msg.getData());
                    tagging(msg.getData());
                    break;

                case 81:
                    sCrewSessionCallbacks.clearCallbackByReferenceId(msg.arg1);
                    break;

                case 82:
                    sCrewSessionCallbacks.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    tagging(msg.getData());
                    break;

                case 83:
                    sCrewSessionCallbacks.sendError(msg.arg1, (String) msg.obj, msg.getData());
                    tagging(msg.getData());
                    break;

                case 91:
                    sComponentCallbacks.clearCallbackByReferenceId(msg.arg1);
                    break;

                case 92:
                    sComponentCallbacks.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    tagging(msg.getData());
                    break;

                case 93:
                    // Code 93 goes to sendProgressUpdate on the same object. In this group the error route
                    // moves to code 94.
                    sComponentCallbacks.sendProgressUpdate(msg.arg1, (String) msg.obj, msg.getData());
                    break;
                case 94:
                    sComponentCallbacks.sendError(msg.arg1, (String) msg.obj, msg.getData());
                    tagging(msg.getData());
                    break;

                case 106:
                    sExtvMetadataCallbacks.clearCallbackByReferenceId(msg.arg1);
                    break;

                case 107:
                    sExtvMetadataCallbacks.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    break;

                case 108:
                    sExtvMetadataCallbacks.sendError(msg.arg1, (String) msg.obj, msg.getData());
                    break;

                // Analytics clearing is done inline, because the analytics list has no
                // clearCallbackByReferenceId method.
                case 111:
                    final int refId = msg.arg1;
                    Log.v(TAG, "clearCallbackByReferenceId() refId = " + refId);

                    count = sAnalyticsCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sAnalyticsCallbacks.getBroadcastCookie(i).equals(refId)) {
                            aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(refId,
                                    (ServiceType) mServiceTypes.get(refId));
                        }
                    }
                    sAnalyticsCallbacks.finishBroadcast();
                    break;

                // Analytics replies give the client only the bundle. The request id is logged.
                case 112:
                    final int rid = msg.arg1;
                    final String requestIdAnalytics = (String) msg.obj;
                    final Bundle analytices = msg.getData();

                    Log.v(TAG, "sendResponse() refId = " + rid + ", requestId = " + requestIdAnalytics);

                    count = sAnalyticsCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sAnalyticsCallbacks.getBroadcastCookie(i).equals(rid)) {
                            try {
                                ((IAnalyticsCallback) sAnalyticsCallbacks.getBroadcastItem(i)).onAnalyticsSuccess(analytices);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    sAnalyticsCallbacks.finishBroadcast();
                    break;

                // The client receives the bundle's "error" int and an empty message text.
                case 113:
                    final int rid1 = msg.arg1;
                    final String requestId1 = (String) msg.obj;
                    final Bundle analyticsErrorResponse = msg.getData();

                    Log.v(TAG, "sendError() refId = " + rid1 + "' requestId = " + requestId1);

                    count = sAnalyticsCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sAnalyticsCallbacks.getBroadcastCookie(i).equals(rid1)) {
                            try {
                                ((IAnalyticsCallback) sAnalyticsCallbacks.getBroadcastItem(i)).onAnalyticsError(analyticsErrorResponse.getInt("error"), "");
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    sAnalyticsCallbacks.finishBroadcast();
                    break;

                case 121:
                    // Code 121 clears the live text news work of the given reference id, like
                    // code 71 and the similar clearing cases.
                    aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(msg.arg1,
                            ServiceType.SERVICE_LIVE_TEXT_NEWS);
                    break;

                // Rebuilds the reply for live text news. Image request types carry the bitmap and
                // URL under KEY_RESPONSE_BITMAP and KEY_URL, and other types carry the JSON text
                // under KEY_RESPONSE_JSON_STRING.
                case 122:
                    responseBundle.clear();
                    responseBundle.putString("request_id", (String) msg.obj);

                    final String type = data.getString("request_type");
                    // request_type must be the name of a RequestType constant, or valueOf throws
                    // on the handler thread.
                    if (Utils.isImageRequest(RequestType.valueOf(type))) {
                        responseBundle.putParcelable("KEY_RESPONSE_BITMAP", data.getParcelable("data_response"));
                        responseBundle.putString("KEY_URL", data.getString("KEY_URL"));
                    } else {
                        responseBundle.putString("KEY_RESPONSE_JSON_STRING",
                                data.getString("data_response"));
                    }
                    sLiveTextNewsCallbacks.sendResponse(msg.arg1, (String) msg.obj, responseBundle);
                    break;

                case 123:
                    errorBundle.clear();
                    errorBundle.putString("KEY_REQUEST_ID", (String) msg.obj);
                    errorBundle.putInt("KEY_ERROR_CODE", data.getInt("error"));
                    // sendError receives the error bundle, which matches its role as the
                    // error route in the other groups.
                    sLiveTextNewsCallbacks.sendError(msg.arg1, (String) msg.obj, errorBundle);
                    break;

                // Advertising clearing is done inline, passing the recorded type for the refId to
                // updateProgress.
                case 131:
                    count = sAdvertisingCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sAdvertisingCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(msg.arg1,
                                    (ServiceType) mServiceTypes.get(msg.arg1));
                        }
                    }
                    sAdvertisingCallbacks.finishBroadcast();
                    break;

                // Advertising replies are broadcast inline, since that list has no sendResponse
                // method.
                case 132:
                    final int refIdAdvertisingResponse = msg.arg1;
                    final String requestIdAdvertisingResponse = (String) msg.obj;
                    final Bundle advertisingResponse = msg.getData();

                    Log.v(TAG, "MsgSendAdvertisingResponse refId = " + refIdAdvertisingResponse +
                            ", requestId = " + requestIdAdvertisingResponse);

                    count = sAdvertisingCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sAdvertisingCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IAdvertisingCallback) sAdvertisingCallbacks.getBroadcastItem(i)).onAdvertisingSuccess(requestIdAdvertisingResponse, advertisingResponse);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    sAdvertisingCallbacks.finishBroadcast();
                    break;

                // The client gets the error code and an empty message text.
                case 133:
                    final int refIdAdvertisingError = msg.arg1;
                    final String requestIdAdvertisingError = (String) msg.obj;
                    final Bundle advertisingErrorResponse = msg.getData();
                    final int eresponseAdvertisingId = advertisingErrorResponse.getInt("error");
                    String errorMsgAdvertising = "";

                    Log.v(TAG, "MsgSendAdvertisingError remote reference received is: " + refIdAdvertisingError);

                    count = sAdvertisingCallbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (sAdvertisingCallbacks.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IAdvertisingCallback) sAdvertisingCallbacks.getBroadcastItem(i)).onAdvertisingError(requestIdAdvertisingError, eresponseAdvertisingId, errorMsgAdvertising);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    sAdvertisingCallbacks.finishBroadcast();
                    break;
                // Pay-per-view has clear, reply and error helpers, so these three cases only
                // forward to them.
                case 141:
                    sPayPerViewCallbacks.clearCallbackByReferenceId(msg.arg1);
                    break;
                case 142:
                    sPayPerViewCallbacks.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    break;
                case 143:
                    sPayPerViewCallbacks.sendError(msg.arg1, (String) msg.obj, msg.getData());
                    break;
                // Passes every id in the catalog management map to updateProgress and empties the
                // map, whichever client died.
                case 151:
                    sCatalogManagementCallbacks.clear();
                    break;
                // The reply is rebuilt with request_id and the JSON text, and tagging then
                // receives the original bundle.
                case 152:
                    responseBundle.clear();
                    responseBundle.putString("request_id", (String) msg.obj);
                    responseBundle.putString("KEY_RESPONSE_JSON_STRING", data.getString("data_response"));
                    sCatalogManagementCallbacks.sendResponse(msg.arg1, (String) msg.obj, responseBundle);
                    tagging(msg.getData());
                    break;

                // The error bundle carries KEY_REQUEST_ID and KEY_ERROR_CODE, and tagging receives
                // the original bundle.
                case 153:
                    errorBundle.clear();
                    errorBundle.putString("KEY_REQUEST_ID", (String) msg.obj);
                    errorBundle.putInt("KEY_ERROR_CODE", data.getInt("error"));
                    sCatalogManagementCallbacks.sendError(msg.arg1, (String) msg.obj, errorBundle);
                    tagging(msg.getData());
                    break;

                case 161:
                    sConnectingGateCallbacks.clearCallbackByReferenceId(msg.arg1);
                    break;

                case 162:
                    sConnectingGateCallbacks.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    break;

                case 163:
                    sConnectingGateCallbacks.sendError(msg.arg1, (String) msg.obj, msg.getData());
                    break;

                case 171:
                    sCrewOrderCallbacks.clearCallbackByReferenceId(msg.arg1);
                    break;

                case 172:
                    sCrewOrderCallbacks.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    tagging(msg.getData());
                    break;

                case 173:
                    sCrewOrderCallbacks.sendError(msg.arg1, (String) msg.obj, msg.getData());
                    tagging(msg.getData());
                    break;

                case 181:
                    sEpgCallbacks.clearCallbackByReferenceId(msg.arg1);
                    break;

                case 182:
                    sEpgCallbacks.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    break;

                case 183:
                    sEpgCallbacks.sendError(msg.arg1, (String) msg.obj, msg.getData());
                    break;

                case 191:
                    sRoutesInfoCallbacks.clearCallbackByReferenceId(msg.arg1);
                    break;

                case 192:
                    sRoutesInfoCallbacks.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    break;

                case 193:
                    sRoutesInfoCallbacks.sendError(msg.arg1, (String) msg.obj, msg.getData());
                    break;

                // Flushes every ExConnect id in the map, like case 151 does for catalog
                // management.
                case 201:
                    sExConnectCallbacks.clear();
                    break;

                // ExConnect replies get the same rebuilt bundle shape as catalog management
                // replies, without tagging.
                case 202:
                    responseBundle.clear();
                    responseBundle.putString("request_id", (String) msg.obj);
                    responseBundle.putString("KEY_RESPONSE_JSON_STRING", data.getString("data_response"));
                    sExConnectCallbacks.sendResponse(msg.arg1, (String) msg.obj, responseBundle);
                    break;

                case 203:
                    errorBundle.clear();
                    errorBundle.putString("KEY_REQUEST_ID", (String) msg.obj);
                    errorBundle.putInt("KEY_ERROR_CODE", data.getInt("error"));
                    sExConnectCallbacks.sendError(msg.arg1, (String) msg.obj, errorBundle);
                    break;

                // Flushes every passenger data id in the map and empties it.
                case 211:
                    sPassengerDataCallbacks.clear();
                    break;

                case 212:
                    responseBundle.clear();
                    responseBundle.putString("request_id", (String) msg.obj);
                    responseBundle.putString("KEY_RESPONSE_JSON_STRING", data.getString("data_response"));
                    sPassengerDataCallbacks.sendResponse(msg.arg1, (String) msg.obj, responseBundle);
                    break;

                case 213:
                    errorBundle.clear();
                    errorBundle.putString("KEY_REQUEST_ID", (String) msg.obj);
                    errorBundle.putInt("KEY_ERROR_CODE", data.getInt("error"));
                    sPassengerDataCallbacks.sendError(msg.arg1, (String) msg.obj, errorBundle);
                    break;

                 // Codes without a case go to Handler.handleMessage, whose default does nothing.
                 default:
                     super.handleMessage(msg);
                     break;
             }
        }
    }

    /**
     * Manages remote catalog callbacks keyed by reference id.
     */
    private final class CatalogCallbackList extends RemoteCallbackList<ICatalogCallback> {
        /**
         * Shadows the service's TAG, so this list logs under its class's simple name.
         */
        private final String TAG = CatalogCallbackList.class.getSimpleName();
        /**
         *  catalog callbacks key is reference id, value is callback object
         */
        private final HashMap<Integer, ICatalogCallback> callbacks =
                new HashMap<>();

        private CatalogCallbackList() {}

        CatalogCallbackList(byte b) {
            this();
        }

        /**
         * Whenever a connection has died
         * remove its entry from the map
         * @param callback connection that has died
         * @param cookie cookie from that callback
         */
        @Override
        public final void onCallbackDied(final ICatalogCallback callback, Object cookie){
            // The cookie is the Integer from setCallback, held as a Number so intValue can fill
            // arg1 below.
            Number refId = (Integer) cookie;

            Log.v(TAG, "onCallbackDied() callback hashcode=" + callback.hashCode() + ", refId=" + refId);

            synchronized (callbacks) {
                callbacks.remove(refId);
            }

            unregister(callback);

            Message msg = new Message();
            // Code 71 makes the handler call clearCallbackByReferenceId on this list.
            msg.what = 71;
            msg.arg1 = refId.intValue();

            sResponseHandler.sendMessage(msg);
        }

        /**
         * Registers, replaces or (with a null callback) removes the callback for a reference id.
         */
        public final void setCallback(int refId, ICatalogCallback callback) {
            // The log line prints the callback object itself, whatever the "hashcode" label says.
            Log.v(TAG, "setCallback(): refId=" + refId + ", callback hashcode=" + callback);

            synchronized (callbacks){
                ICatalogCallback old = null;
                if (callback != null) {
                    register(callback, refId);

                    Log.v(TAG, "Add Catalog callback");
                    old = callbacks.put(refId, callback);
                } else {
                    old = callbacks.remove(refId);
                }

                if (old != null && old != callback) {
                    unregister(old);
                }
            }
        }

        /**
         * Passes each id through clearCallbackByReferenceId, then empties the map. It iterates
         * without taking the map's monitor.
         */
        public final void clear() {
            Set<Integer> keys = callbacks.keySet();
            Iterator<Integer> i = keys.iterator();
            int refId = -1;
            while (i.hasNext()) {
                refId = i.next();
                clearCallbackByReferenceId(refId);
            }
            callbacks.clear();
        }

        /**
         * The map is cleared under its lock, and super.kill runs after that lock is released.
         */
        @Override
        public final void kill() {
        	Log.v(TAG, "kill()");
            synchronized(callbacks) {
            	callbacks.clear();
            }
            super.kill();
        }

        /**
         * Reached from code 71. It calls updateProgress with SERVICE_CATALOG once per entry whose
         * cookie matches.
         */
        public final void clearCallbackByReferenceId(int refId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + String.valueOf(refId));
            int n = beginBroadcast();
            for (int i = 0; i < n; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(refId, ServiceType.SERVICE_CATALOG);
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from code 72. It delivers to onCatalogRequestSuccess for entries whose cookie
         * equals the id.
         */
        public final void sendResponse(int refId, String requestId, Bundle bundle) {
            Log.v(TAG, "sendResponse() refId=" + refId + ", requestId=" + requestId);

            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        getBroadcastItem(i).onCatalogRequestSuccess(requestId, bundle);
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from code 73. The client gets the "error" int and an empty message text.
         */
        public final void sendError(int refId, String requestId, Bundle bundle) {
            Log.v(TAG, "sendError() refId=" + refId + ", requestId=" + requestId);

            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        getBroadcastItem(i).onCatalogRequestError(requestId, bundle.getInt("error"), "");
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Holds this list's monitor and then the service's. It returns early when mRequestAdapter
         * is null.
         */
        public final synchronized void cancelRequest(int refId, String requestId) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + refId + ", requestId=" + requestId);

                if (mRequestAdapter == null) {
                    return;
                }

                if (requestId == null || requestId.isEmpty()) {
                    aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(refId, ServiceType.SERVICE_CATALOG);
                } else {
                    aero.panasonic.inflight.services.service.RequestAdapter.cancel(ServiceType.SERVICE_CATALOG, requestId);
                }
            }
        }
    }

    /**
     * Manages remote session callbacks keyed by reference id.
     */
    private final class CrewSessionCallbackList extends RemoteCallbackList<ICrewSessionCallback> {
        /**
         * Shadows the outer TAG, so this list's logs use its own class name.
         */
        private final String TAG = CrewSessionCallbackList.class.getSimpleName();
        /**
         *  session callbacks key is reference id, value is callback object
         */
        private final HashMap<Integer, ICrewSessionCallback> callbacks =
                new HashMap<>();

        private CrewSessionCallbackList() {}

        CrewSessionCallbackList(byte b) {
            this();
        }

        /**
         * Whenever a connection has died
         * remove its entry from the map
         * @param callback connection that has died
         * @param cookie cookie from that callback
         */
        @Override
        public final void onCallbackDied(final ICrewSessionCallback callback, Object cookie){
            Number refId = (Integer) cookie;

            Log.v(TAG, "onCallbackDied() callback hashcode=" + callback.hashCode() + ", refId=" + refId);

            synchronized (callbacks) {
                callbacks.remove(refId);
            }

            unregister(callback);

            Message msg = new Message();
            msg.what = 81;
            msg.arg1 = refId.intValue();

            // Uses the session clearing code, so the handler clears session work for the refId.
            sResponseHandler.sendMessage(msg);
        }

        /**
         * Same replace rule as the catalog list. A null callback removes and unregisters the id's
         * entry.
         */
        public final void setCallback(int refId, ICrewSessionCallback callback) {
            Log.v(TAG, "setCallback(): refId=" + refId + ", callback hashcode=" + callback);

            synchronized (callbacks){
                ICrewSessionCallback old = null;
                if (callback != null) {
                    register(callback, refId);
                    Log.v(TAG, "Add Catalog callback");
                    old = callbacks.put(refId, callback);
                } else {
                    old = callbacks.remove(refId);
                }

                if (old != null && old != callback) {
                    unregister(old);
                }
            }
        }

        @Override
        public final void kill() {
            Log.v(TAG, "kill()");

            synchronized(callbacks) {
                callbacks.clear();
            }
            super.kill();
        }

        /**
         * Reached from code 81. It calls updateProgress with SERVICE_SESSION once per matching
         * entry.
         */
        public final void clearCallbackByReferenceId(int refId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + String.valueOf(refId));
            int n = beginBroadcast();

            for (int i = 0; i < n; i++) {

                if (getBroadcastCookie(i).equals(refId)) {
                    aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(refId, ServiceType.SERVICE_SESSION);
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from code 82. tagging then logs the reply, leaving out its params.
         */
        public final void sendResponse(int refId, String requestId, Bundle bundle) {
            Log.v(TAG, "sendResponse() refId=" + refId + ", requestId=" + requestId);

            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        getBroadcastItem(i).onSessionRequestSuccess(requestId ,bundle);
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from code 83. The client gets the "error" int and an empty message text.
         */
        public final void sendError(int refId, String requestId, Bundle bundle) {
            Log.v(TAG, "sendError() refId=" + refId + ", requestId=" + requestId);

            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        getBroadcastItem(i).onSessionRequestError(requestId, bundle.getInt("error"), "");
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * A null or empty request id covers all of the refId's session work. Otherwise only the
         * named request is cancelled.
         */
        public final synchronized void cancelRequest(int refId, String requestId) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + refId + ", requestId=" + requestId);

                if (mRequestAdapter == null) {
                    return;
                }

                if (requestId == null || requestId.isEmpty()) {
                    aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(refId, ServiceType.SERVICE_SESSION);
                } else {
                    aero.panasonic.inflight.services.service.RequestAdapter.cancel(ServiceType.SERVICE_SESSION, requestId);
                }
            }
        }
    }

    /**
     * Manages remote component callbacks keyed by reference id.
     */
    private final class ComponentCallbackList extends RemoteCallbackList<IComponentCallback> {
        /**
         * Shadows the outer TAG for this list's logs.
         */
        private final String TAG = ComponentCallbackList.class.getSimpleName();
        /**
         *  component callbacks key is reference id, value is callback object
         */
        private final HashMap<Integer, IComponentCallback> callbacks =
                new HashMap<>();

        private ComponentCallbackList() {}

        ComponentCallbackList(byte b) {
            this();
        }

        /**
         * Whenever a connection has died
         * remove its entry from the map
         * @param callback connection that has died
         * @param cookie cookie from that callback
         */
        @Override
        public final void onCallbackDied(final IComponentCallback callback, Object cookie){
            Number refId = (Integer) cookie;

            Log.v(TAG, "onCallbackDied() callback hashcode=" + callback.hashCode() + ", refId=" + refId);

            synchronized (callbacks) {
                callbacks.remove(refId);
            }

            unregister(callback);

            Message msg = new Message();
            // Code 91 makes the handler call clearCallbackByReferenceId with SERVICE_COMPONENT.
            msg.what = 91;
            msg.arg1 = refId.intValue();

            sResponseHandler.sendMessage(msg);
        }

        /**
         * Same replace rule as the catalog list, compared by object identity.
         */
        public final void setCallback(int refId, IComponentCallback callback) {
            Log.v(TAG, "setCallback(): refId=" + refId + ", callback hashcode=" + callback);

            synchronized (callbacks){
                IComponentCallback old = null;
                if (callback != null) {
                    register(callback, refId);
                    Log.v(TAG, "Add Component callback");

                    old = callbacks.put(refId, callback);
                } else {
                    old = callbacks.remove(refId);
                }

                if (old != null && old != callback) {
                    unregister(old);
                }
            }
        }

        @Override
        public final void kill() {
            Log.v(TAG, "kill()");
            synchronized(callbacks) {
                callbacks.clear();
            }
            super.kill();
        }

        /**
         * Reached from code 91. It calls updateProgress with SERVICE_COMPONENT once per matching
         * entry.
         */
        public final void clearCallbackByReferenceId(int refId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + String.valueOf(refId));
            int n = beginBroadcast();
            for (int i = 0; i < n; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(refId, ServiceType.SERVICE_COMPONENT);
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from code 92, which is followed by tagging.
         */
        public final void sendResponse(int refId, String requestId, Bundle bundle) {
            Log.v(TAG, "sendResponse() refId=" + refId + ", requestId=" + requestId);

            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        getBroadcastItem(i).onComponentUploadRequestSuccess(requestId, bundle);
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from code 93. It forwards upload progress to matching clients, and no tagging
         * follows.
         */
        public final void sendProgressUpdate(int refId, String requestId, Bundle bundle) {
            Log.v(TAG, "sendProgressUpdate() refId=" + refId + ", requestId=" + requestId);

            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        getBroadcastItem(i).onComponentUploadRequestProgressChanged(requestId, bundle);
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Reached from code 94, which is followed by tagging.
         */
        public final void sendError(int refId, String requestId, Bundle bundle) {
            Log.v(TAG, "sendError() refId=" + refId + ", requestId=" + requestId);

            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        // The whole bundle is passed along with the "error" int, so the client can
                        // read any extra fields it holds.
                        getBroadcastItem(i).onComponentUploadRequestError(requestId, bundle.getInt("error"), bundle);
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * A null or empty request id covers all of the refId's component work. Otherwise only the
         * named request is cancelled.
         */
        public final synchronized void cancelRequest(int refId, String requestId) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + refId + ", requestId=" + requestId);

                if (mRequestAdapter == null) {
                    return;
                }

                if (requestId == null || requestId.isEmpty()) {
                    aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(refId, ServiceType.SERVICE_COMPONENT);
                } else {
                    aero.panasonic.inflight.services.service.RequestAdapter.cancel(ServiceType.SERVICE_COMPONENT, requestId);
                }
            }
        }
    }

    /**
     * Manages remote livetextnews callbacks keyed by reference id.
     */
    final class LiveTextNewsCallbackList extends RemoteCallbackList<ILiveTextNewsCallback> {
        /**
         * List of livetextnews callbacks
         */
        private final HashMap<Integer, ILiveTextNewsCallback> callbacks =
                new HashMap<>();

        private LiveTextNewsCallbackList() {}

        LiveTextNewsCallbackList(byte b) {
            this();
        }

        /**
         * Whenever a connection has died
         * remove its entry from the map
         * @param callback connection that has died
         * @param cookie cookie from that callback
         */
        @Override
        public final void onCallbackDied(final ILiveTextNewsCallback callback, Object cookie){
            // The cookie is the reference id registered in setCallback, despite the variable name.
            int pid = (Integer) cookie;
            synchronized (callbacks) {
                callbacks.remove(pid);
            }

            unregister(callback);

            Message msg = new Message();
            // Live text news uses its own message code, 121, as the other three lists use 71, 81
            // and 91.
            msg.what = 121;
            msg.arg1 = pid;

            sResponseHandler.sendMessage(msg);
        }

        /**
         * Registers, replaces or (with a null callback) removes the callback for an id.
         */
        final void setCallback(int id, ILiveTextNewsCallback callback) {
            synchronized (callbacks){
                ILiveTextNewsCallback old = null;
                if (callback != null) {
                    register(callback, id);
                    old = callbacks.put(id, callback);
                } else {
                    old = callbacks.remove(id);
                }

                // Compared through asBinder(). A new proxy for the same client binder therefore
                // does not unregister the registration just made.
                if (old != null && (callback == null || old.asBinder() != callback.asBinder())) {
                    unregister(old);
                }
            }
        }

        /**
         * Passes each id in the map to updateProgress with SERVICE_LIVE_TEXT_NEWS, then empties
         * the map.
         */
        final void clear() {

            Set<Integer> keys = callbacks.keySet();
            Iterator<Integer> i = keys.iterator();
            int refId = -1;
            while (i.hasNext()) {
                refId = i.next();
                aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(refId, ServiceType.SERVICE_LIVE_TEXT_NEWS);
            }
            callbacks.clear();
        }

        /**
         * Locks the map, not the service. It returns early while mRequestAdapter is null.
         */
        final void cancelRequest(String requestId, int refId) {
            synchronized (callbacks) {
                if (mRequestAdapter == null) {
                    return;
                }

                if (requestId == null || requestId.isEmpty()) {
                    aero.panasonic.inflight.services.service.RequestAdapter.updateProgress(refId, ServiceType.SERVICE_LIVE_TEXT_NEWS);
                } else {
                    aero.panasonic.inflight.services.service.RequestAdapter.cancel(ServiceType.SERVICE_LIVE_TEXT_NEWS, requestId);
                }
            }
        }

        /**
         * The map is cleared under its lock, and super.kill runs after that lock is released.
         */
        @Override
        public final void kill() {
            synchronized(callbacks) {
                callbacks.clear();
            }
            super.kill();
        }


        /**
         * Reached from code 122, with the bundle that the handler rebuilt.
         */
        final void sendResponse(int refId, String requestId, Bundle bundle) {
            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        getBroadcastItem(i).onLiveTextNewsRequestSuccess(requestId, bundle);
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                        Log.e(TAG, "remote call error");
                    }
                }
            }
            finishBroadcast();
        }
        


        /**
         * Reached from code 123. The client receives the bundle holding KEY_REQUEST_ID and
         * KEY_ERROR_CODE, not a separate int.
         */
        final void sendError(int refId, String requestId, Bundle bundle) {
            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        getBroadcastItem(i).onLiveTextNewsRequestError(requestId, bundle);
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                        Log.e(TAG, "remote call error");
                    }
                }
            }
            finishBroadcast();
        }
        
    }

    final class ResponseControllerThread extends HandlerThread {
        public ResponseControllerThread() {
            super("ResponseController", 0);
        }

        public final void run() {
            super.run();
        }
    }

    /**
     * Static nested list, so it posts deaths through the static responseHandler alias rather than
     * sResponseHandler.
     */
    static final class AnalyticsCallbackList extends RemoteCallbackList<IAnalyticsCallback> {
        private final HashMap<Integer, IAnalyticsCallback> analyticsCallbacks;

        private AnalyticsCallbackList() {
            this.analyticsCallbacks = new HashMap<>();
        }

        AnalyticsCallbackList(byte b) {
            this();
        }

        /**
         * Code 111 makes the handler scan this list and call updateProgress for matching entries.
         */
        public final void onCallbackDied(IAnalyticsCallback iAnalyticsCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.analyticsCallbacks) {
                this.analyticsCallbacks.remove(num);
            }
            unregister(iAnalyticsCallback);
            Message message = new Message();
            message.what = 111;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        /**
         * Same replace rule as the other lists. isClientRegistered reads analyticsCallbacks
         * directly.
         */
        public final void setCallback(int i, IAnalyticsCallback iAnalyticsCallback) {
            Log.d(IfeDataService.TAG, "AnalyticsCallbackList.setCallback()");
            synchronized (this.analyticsCallbacks) {
                IAnalyticsCallback remove;
                if (iAnalyticsCallback != null) {
                    register(iAnalyticsCallback, Integer.valueOf(i));
                    Log.v(IfeDataService.TAG, "Register analyticsCallback");
                    remove = this.analyticsCallbacks.put(Integer.valueOf(i), iAnalyticsCallback);
                } else {
                    remove = this.analyticsCallbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iAnalyticsCallback)) {
                    unregister(remove);
                }
            }
        }

        /**
         * Clears the map and kills the list while holding the map's monitor.
         */
        public final void kill() {
            synchronized (this.analyticsCallbacks) {
                this.analyticsCallbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Static nested list for service discovery clients. Besides replies, its clients get the
     * reconnection and disconnection notices from codes 104 and 105.
     */
    static final class ServiceDiscoveryCallbackList extends RemoteCallbackList<IServiceDiscoveryCallback> {
        private final HashMap<Integer, IServiceDiscoveryCallback> serviceDiscoveryCallbacks;

        private ServiceDiscoveryCallbackList() {
            this.serviceDiscoveryCallbacks = new HashMap<>();
        }

        ServiceDiscoveryCallbackList(byte b) {
            this();
        }

        /**
         * Code 101 makes the handler call updateProgress for this refId's recorded type.
         */
        public final void onCallbackDied(IServiceDiscoveryCallback iServiceDiscoveryCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.serviceDiscoveryCallbacks) {
                this.serviceDiscoveryCallbacks.remove(num);
            }
            unregister(iServiceDiscoveryCallback);
            Message message = new Message();
            message.what = 101;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        /**
         * Same replace rule, compared by object identity. isClientRegistered reads
         * serviceDiscoveryCallbacks.
         */
        public final void setCallback(int i, IServiceDiscoveryCallback iServiceDiscoveryCallback) {
            Log.d(IfeDataService.TAG, "ServiceDiscoveryCallbackList.setCallback()");
            synchronized (this.serviceDiscoveryCallbacks) {
                IServiceDiscoveryCallback remove;
                if (iServiceDiscoveryCallback != null) {
                    register(iServiceDiscoveryCallback, Integer.valueOf(i));
                    Log.v(IfeDataService.TAG, "Add ServiceDiscovery callback");
                    remove = this.serviceDiscoveryCallbacks.put(Integer.valueOf(i), iServiceDiscoveryCallback);
                } else {
                    remove = this.serviceDiscoveryCallbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iServiceDiscoveryCallback)) {
                    unregister(remove);
                }
            }
        }

        public final void kill() {
            synchronized (this.serviceDiscoveryCallbacks) {
                this.serviceDiscoveryCallbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Static nested list for system service clients, reached through
     * getSystemServiceInfoCallbacks.
     */
    static final class SystemServiceInfoCallbackList extends RemoteCallbackList<ISystemServiceInfoCallback> {
        private final HashMap<Integer, ISystemServiceInfoCallback> callbacks;

        private SystemServiceInfoCallbackList() {
            this.callbacks = new HashMap<>();
        }

        SystemServiceInfoCallbackList(byte b) {
            this();
        }

        /**
         * Code 51 makes the handler clear this refId's work, using its recorded type.
         */
        public final void onCallbackDied(ISystemServiceInfoCallback iSystemServiceInfoCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.callbacks) {
                this.callbacks.remove(num);
            }
            unregister(iSystemServiceInfoCallback);
            Message message = new Message();
            message.what = 51;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        public final void setCallback(int i, ISystemServiceInfoCallback iSystemServiceInfoCallback) {
            synchronized (this.callbacks) {
                ISystemServiceInfoCallback remove;
                if (iSystemServiceInfoCallback != null) {
                    register(iSystemServiceInfoCallback, Integer.valueOf(i));
                    Log.v(IfeDataService.TAG, "Adding Callback");
                    remove = this.callbacks.put(Integer.valueOf(i), iSystemServiceInfoCallback);
                } else {
                    remove = this.callbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iSystemServiceInfoCallback)) {
                    unregister(remove);
                }
            }
        }

        public final void kill() {
            synchronized (this.callbacks) {
                this.callbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Static nested list for parental control clients.
     */
    static final class ParentalControlCallbackList extends RemoteCallbackList<IParentalControlCallback> {
        private final HashMap<Integer, IParentalControlCallback> callbacks;

        private ParentalControlCallbackList() {
            this.callbacks = new HashMap<>();
        }

        ParentalControlCallbackList(byte b) {
            this();
        }

        /**
         * Code 61 makes the handler call updateProgress with SERVICE_PARENTAL_CONTROL directly.
         */
        public final void onCallbackDied(IParentalControlCallback iParentalControlCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.callbacks) {
                this.callbacks.remove(num);
            }
            unregister(iParentalControlCallback);
            Message message = new Message();
            message.what = 61;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        public final void setCallback(int i, IParentalControlCallback iParentalControlCallback) {
            synchronized (this.callbacks) {
                IParentalControlCallback remove;
                if (iParentalControlCallback != null) {
                    register(iParentalControlCallback, Integer.valueOf(i));
                    Log.v(IfeDataService.TAG, "Adding Callback");
                    remove = this.callbacks.put(Integer.valueOf(i), iParentalControlCallback);
                } else {
                    remove = this.callbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iParentalControlCallback)) {
                    unregister(remove);
                }
            }
        }

        public final void kill() {
            synchronized (this.callbacks) {
                this.callbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Static nested list for airport info clients. Killing it also clears the response cache.
     */
    static final class AirportInfoCallbackList extends RemoteCallbackList<IAirportInfoCallback> {
        private final HashMap<Integer, IAirportInfoCallback> callbacks;

        private AirportInfoCallbackList() {
            this.callbacks = new HashMap<>();
        }

        AirportInfoCallbackList(byte b) {
            this();
        }

        /**
         * Code 41 makes the handler clear this refId's work, using its recorded type.
         */
        public final void onCallbackDied(IAirportInfoCallback iAirportInfoCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.callbacks) {
                this.callbacks.remove(num);
            }
            unregister(iAirportInfoCallback);
            Message message = new Message();
            message.what = 41;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        public final void setCallback(int i, IAirportInfoCallback iAirportInfoCallback) {
            synchronized (this.callbacks) {
                IAirportInfoCallback remove;
                if (iAirportInfoCallback != null) {
                    register(iAirportInfoCallback, Integer.valueOf(i));
                    Log.v(IfeDataService.TAG, "Adding Callback");
                    remove = this.callbacks.put(Integer.valueOf(i), iAirportInfoCallback);
                } else {
                    remove = this.callbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iAirportInfoCallback)) {
                    unregister(remove);
                }
            }
        }

        /**
         * The cache is cleared in the same locked block as the callbacks, so a killed list leaves
         * no cached airport data behind.
         */
        public final void kill() {
            synchronized (this.callbacks) {
                // The package-level class is named in full, as a nested class of the same name shadows it.
                aero.panasonic.inflight.services.service.ServerResponseCache.getInstance();
                aero.panasonic.inflight.services.service.ServerResponseCache.clearCache();
                this.callbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Static nested list for seat pairing clients, reached through getSeatCallbacks.
     */
    static final class SeatCallbackList extends RemoteCallbackList<ISeatCallback> {
        private final HashMap<Integer, ISeatCallback> callbacks;

        private SeatCallbackList() {
            this.callbacks = new HashMap<>();
        }

        SeatCallbackList(byte b) {
            this();
        }

        /**
         * Code 33 makes the handler call updateProgress with SERVICE_SEATPAIRING directly.
         */
        public final void onCallbackDied(ISeatCallback iSeatCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.callbacks) {
                this.callbacks.remove(num);
            }
            unregister(iSeatCallback);
            Message message = new Message();
            message.what = 33;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        public final void setCallback(int i, ISeatCallback iSeatCallback) {
            synchronized (this.callbacks) {
                ISeatCallback remove;
                if (iSeatCallback != null) {
                    register(iSeatCallback, Integer.valueOf(i));
                    Log.v(IfeDataService.TAG, "Adding Callback");
                    remove = this.callbacks.put(Integer.valueOf(i), iSeatCallback);
                } else {
                    remove = this.callbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iSeatCallback)) {
                    unregister(remove);
                }
            }
        }

        public final void kill() {
            synchronized (this.callbacks) {
                this.callbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Static nested list for flight map image clients. Its map field is not final, because kill
     * sets it to null.
     */
    static final class FlightMapImageCallbackList extends RemoteCallbackList<IFlightMapImageCallback> {
        private HashMap<Integer, IFlightMapImageCallback> callbacks = new HashMap<>();

        private FlightMapImageCallbackList() {
        }

        FlightMapImageCallbackList(byte b) {
            this();
        }

        /**
         * Code 21 makes the handler scan this list and clear this refId's work.
         */
        public final void onCallbackDied(IFlightMapImageCallback iFlightMapImageCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.callbacks) {
                this.callbacks.remove(num);
            }
            unregister(iFlightMapImageCallback);
            Message message = new Message();
            message.what = 21;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        public final void setCallback(int i, IFlightMapImageCallback iFlightMapImageCallback) {
            synchronized (this.callbacks) {
                IFlightMapImageCallback remove;
                if (iFlightMapImageCallback != null) {
                    register(iFlightMapImageCallback, Integer.valueOf(i));
                    remove = this.callbacks.put(Integer.valueOf(i), iFlightMapImageCallback);
                } else {
                    remove = this.callbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iFlightMapImageCallback)) {
                    unregister(remove);
                }
            }
        }

        public final void kill() {
            synchronized (this.callbacks) {
                this.callbacks.clear();
                super.kill();
            }
            // After kill the map is null, so the list must not be used again. onDestroy replaces
            // it with null and onBind creates a new one.
            this.callbacks = null;
        }
    }

    /**
     * Static nested list for flight data clients.
     */
    static final class FlightDataCallbackList extends RemoteCallbackList<IFlightDataCallback> {
        private final HashMap<Integer, IFlightDataCallback> callbacks;

        private FlightDataCallbackList() {
            this.callbacks = new HashMap<>();
        }

        FlightDataCallbackList(byte b) {
            this();
        }

        /**
         * Code 11 makes the handler clear this refId's flight data work.
         */
        public final void onCallbackDied(IFlightDataCallback iFlightDataCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.callbacks) {
                this.callbacks.remove(num);
            }
            unregister(iFlightDataCallback);
            Message message = new Message();
            message.what = 11;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        public final void setCallback(int i, IFlightDataCallback iFlightDataCallback) {
            synchronized (this.callbacks) {
                IFlightDataCallback remove;
                if (iFlightDataCallback != null) {
                    register(iFlightDataCallback, Integer.valueOf(i));
                    remove = this.callbacks.put(Integer.valueOf(i), iFlightDataCallback);
                } else {
                    remove = this.callbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iFlightDataCallback)) {
                    unregister(remove);
                }
            }
        }

        public final void kill() {
            synchronized (this.callbacks) {
                this.callbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Static nested list for metadata clients. Its map also serves case 2 through getCallback.
     */
    static final class MetadataCallbackList extends RemoteCallbackList<IMetadataCallback> {
        private final HashMap<Integer, IMetadataCallback> callbacks;

        private MetadataCallbackList() {
            this.callbacks = new HashMap<>();
        }

        MetadataCallbackList(byte b) {
            this();
        }

        /**
         * Code 1 makes the handler clear this refId's work, using its recorded type.
         */
        public final void onCallbackDied(IMetadataCallback iMetadataCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.callbacks) {
                this.callbacks.remove(num);
            }
            unregister(iMetadataCallback);
            Message message = new Message();
            message.what = 1;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        public final void setCallback(int i, IMetadataCallback iMetadataCallback) {
            synchronized (this.callbacks) {
                IMetadataCallback remove;
                if (iMetadataCallback != null) {
                    register(iMetadataCallback, Integer.valueOf(i));
                    remove = this.callbacks.put(Integer.valueOf(i), iMetadataCallback);
                } else {
                    remove = this.callbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iMetadataCallback)) {
                    unregister(remove);
                }
            }
        }

        public final void kill() {
            synchronized (this.callbacks) {
                this.callbacks.clear();
                super.kill();
            }
        }

        /**
         * Reads the map without taking its monitor and returns the latest callback for the id, or
         * null.
         */
        public final IMetadataCallback getCallback(int i) {
            return this.callbacks.get(Integer.valueOf(i));
        }
    }
}
