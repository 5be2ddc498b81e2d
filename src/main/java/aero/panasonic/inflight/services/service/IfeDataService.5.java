package aero.panasonic.inflight.services.service;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.flightdata.FlightDataV1Info;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService;
import aero.panasonic.inflight.services.log.PacInternalEventHelper;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.ServiceType;
import aero.panasonic.inflight.services.utils.Utils;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound Android service that registers its callbacks with the remote IFE service and checks that a
 * client is registered before a request for it is queued.
 */
public class IfeDataService extends Service {
    private static setStartOffset AnalyticsRequestParcelable;
    private static getSessionId CatalogFilterParcelable;
    private static final String TAG;
    private static setVersion getAdjustment;
    private static setPartNumber getAnalyticsFilterParcelable;
    private static getStartOffset getCatalogId;
    private static FileUpload getCategoryId;
    private static getPartNumber getImageUrl;
    private static setFilePath getItemIds;
    private static TestHelper getRequestScreenDuration;
    static getOperationType getRequestedScreen;
    private static getChecksum getScreenCategory;
    /**
     * Context used by tagging to read ANDROID_ID; it must be set before tagging runs.
     */
    private static Context getScreenContent;
    private static getFilePath getScreenLanguageCode;
    private static setOperationType getSeatClass;
    private static getFileName getSku;
    private static setSessionId getTitle;
    private static getFileSize setCatalogId;
    private static setFileName setCategoryId;
    private static triggerEventsUITest setImageUrl;
    private static setIsSeatBack setItemIds;
    private static isSeatBack setRequestScreenDuration;
    private static setFileSize setScreenLanguageCode;
    private static buildDataBundle setSeatClass;
    private static BuildConfig setSku;
    private static isUiRunningTest setTitle;
    /**
     * Ordinals of the FlightDataV1Info events this service is subscribed to. Entries are added on
     * connect and removed one at a time in BuildConfig.
     */
    private List<Integer> setSkuWithQuantity;

    /**
     * Connection to the IfeRemoteService that registers this service's event callbacks
     */
    final class setChecksum implements ServiceConnection {

        /**
         * Remote API proxy; null before binding, after a disconnect and after
         * updateFileUploadFailure, and every call below checks it first.
         */
        private IIfeServiceApi InFlightIntentExtras = null;

        private setChecksum() {}

        setChecksum(byte unused) {
            this();
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder boundService) {
            Log.v(TAG, "IfeDataService.onRemoteServiceConnected(" + name + ")");

            // asInterface returns null for a null binder, so the registration block below is
            // skipped in that case.
            InFlightIntentExtras = IIfeServiceApi.Stub.asInterface(boundService);

            if (InFlightIntentExtras != null) {
                Log.v(TAG, "bind to IfeRemoteService succeed");

                try {

                    // This service's hashCode is the client id for every register, subscribe and
                    // unregister call; the same value must be used on both sides or the remote
                    // entries are left behind.
                    InFlightIntentExtras.registerFlightDataEventController(IfeDataService.this.hashCode(), setLowPrice);

                    // Stored as ordinals because the remote subscription takes integer event ids.
                    setSkuWithQuantity.add(FlightDataV1Info.OPEN_FLIGHT.ordinal());
                    setSkuWithQuantity.add(FlightDataV1Info.CLOSE_FLIGHT.ordinal());

                    if (setSkuWithQuantity.size() > 0) {
                        InFlightIntentExtras.subscribeFlightDataEvent(setSkuWithQuantity, IfeDataService.this.hashCode(), setLowPrice);
                    }

                    // A RemoteException from any call in this block skips every registration after
                    // it, so order matters: flight data first, then internal events, logging and
                    // system events.
                    InFlightIntentExtras.registerPacInternalEvent(IfeDataService.this.hashCode(), setPacInternalListener);
                    InFlightIntentExtras.subscribeLoggingUpdateEvent(IfeDataService.this.hashCode());

                    IDynamicLoggingService dynamicLoggingService = IDynamicLoggingService.Stub.asInterface(InFlightIntentExtras.requestService(InFlightServices.INTERNAL.name()));
                    if (dynamicLoggingService != null) {
                        // getLogLevel is used as an index into LOG_LEVEL.values(), so the remote
                        // value must be a valid ordinal of that enum.
                        Log.v(TAG, "Current log level: " + Log.LOG_LEVEL.values()[dynamicLoggingService.getLogLevel()]);

                        PacInternalEventHelper.setCurrentLogLevel(Log.LOG_LEVEL.values()[dynamicLoggingService.getLogLevel()]);
                    }

                    InFlightIntentExtras.registerIfeSystemEvent(IfeDataService.this.hashCode(), setSeatIdPairs);
                    InFlightIntentExtras.subscribeSystemServiceEvent(IfeDataService.this.hashCode());

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "FlightDataEventController.onServiceDisconnected(" + name + ")");
            // Nulling the proxy makes BuildConfig and updateFileUploadFailure skip their remote
            // calls until the next connect.
            InFlightIntentExtras = null;
        }


        /**
         * Unsubscribes the given events and drops one matching ordinal per event from the local
         * list. The full requested list is sent even for events not found locally, and an empty
         * list still reaches the remote call.
         */
        public final void BuildConfig(List<FlightDataV1Info> flightDataEvents) {
            if (InFlightIntentExtras != null) {
                try {
                    List<Integer> requestEventsList = new ArrayList<>();
                    for (FlightDataV1Info event : flightDataEvents) {
                        requestEventsList.add(event.ordinal());
                        if (setSkuWithQuantity.contains(event.ordinal())) {
                            // remove(indexOf(...)) removes by position; remove(Integer) would be
                            // needed to remove by value.
                            setSkuWithQuantity.remove(setSkuWithQuantity.indexOf(event.ordinal()));
                        }
                    }
                    Log.i(TAG, "start unsubscribing: " + requestEventsList.toString());
                    InFlightIntentExtras.unsubscribeFlightDataEvent(requestEventsList, IfeDataService.this.hashCode(), setLowPrice);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                Log.w(TAG, "mIfeServiceApi is null");
            }
        }

        /**
         * Unregisters every callback set up on connect, in a fixed order. A RemoteException stops
         * the remaining unregistrations, but the proxy is still cleared afterwards.
         */
        public final void updateFileUploadFailure() {
            if (InFlightIntentExtras != null) {
                try {
                    InFlightIntentExtras.unregisterFlightDataEventController(IfeDataService.this.hashCode());
                    InFlightIntentExtras.unsubscribeLoggingUpdateEvent(IfeDataService.this.hashCode());
                    InFlightIntentExtras.unregisterPacInternalEvent(IfeDataService.this.hashCode());
                    InFlightIntentExtras.unregisterIfeSystemEvent(IfeDataService.this.hashCode());
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, "FlightDataServiceConnection.onServiceConnected() error!");
                }
                InFlightIntentExtras = null;
            }
        }
    }


    /**
     * Returns false when the client id is missing from the controller map for its request type.
     * For the first group of checks, through parental control, a null controller lets the request
     * pass. Every matching check is tried in turn.
     */
    private static boolean isSeatBack(int clientId, RequestType type) {
        if (Utils.isMetadataService(type)) {
            if (setScreenLanguageCode != null && !setScreenLanguageCode.getType.containsKey(clientId)) {
                Log.e(TAG, "MetadataController " + clientId + " not yet registered");
                return false;
            }
        }

        if (Utils.isFlightDataService(type)) {
            if (getScreenLanguageCode != null && !getScreenLanguageCode.getComponentFilterParcelable.containsKey(clientId)) {
                Log.e(TAG, "FlightDataController " + clientId + " not yet registered");
                return false;
            }
        }

        if (Utils.isBroadcastMapService(type)) {
            if (getScreenCategory != null && !getScreenCategory.ComponentRequestParcelable.containsKey(clientId)) {
                Log.e(TAG, "FlightMapImageController " + clientId + " not yet registered");
                return false;
            }
        }

        if (Utils.isSeatService(type)) {
            if (CatalogFilterParcelable != null && !CatalogFilterParcelable.ContentDiscoveryRequestParcelable.containsKey(clientId)) {
                Log.e(TAG, "SeatPairingController " + clientId + " not yet registered");
                return false;
            }
        }

        if (Utils.isAirportInfoService(type)) {
            if (setRequestScreenDuration != null && !setRequestScreenDuration.CatalogManagementRequestParcelable$SeatIdPair.containsKey(clientId)) {
                Log.e(TAG, "AirportInfoController " + clientId + " not yet registered");
                return false;
            }
        }

        if (Utils.isSystemService(type)) {
            if (AnalyticsRequestParcelable != null && !AnalyticsRequestParcelable.setFormat.containsKey(clientId)) {
                Log.e(TAG, "SystemServiceInfoController " + clientId + " not yet registered");
                return false;
            }
        }

        if (Utils.isParentalControlGetRequest(type) || Utils.isParentalControlSetRequest(type)) {
            if (getAnalyticsFilterParcelable != null && !getAnalyticsFilterParcelable.getSortField.containsKey(clientId)) {
                Log.e(TAG, "ParentalControlController " + clientId + " not yet registered");
                return false;
            }
        }

        // Catalog, adjustment and push-inventory types are decided here alone: a null controller
        // or an unregistered id returns false, and none of the later checks run.
        if (Utils.isCatalogRequest(type) || Utils.isCatalogAdjustmentRequest(type) || Utils.isCatalogPushInventoryRequest(type)) {

            if (getRequestScreenDuration != null && getRequestScreenDuration.CatalogRequestParcelable.containsKey(clientId)) {
                return true;
            } else {
                Log.e(TAG, "ShoppingController " + clientId + " not registered yet");
                return false;
            }

        } else {

            // Session, component upload, service discovery, analytics, live text news and catalog
            // status return at once on a match or a miss. A null controller counts as not
            // registered.
            if (Utils.isSessionRequest(type)) {
                if (getSeatClass != null && getSeatClass.setRequestedFields.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "SessionController "+ clientId +" not registered yet");
                    return false;
                }
            }

            if (Utils.isComponentUploadRequest(type)) {
                if (getCategoryId != null && getCategoryId.getShoppingFilterParcelable.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "ComponentController " + clientId + " not registered yet");
                    return false;
                }
            }

            if (Utils.isServiceDiscoveryRequest(type)) {
                if (getCatalogId != null && getCatalogId.setImageResolution.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "ServiceDiscovery " + clientId + " not registered yet");
                    return false;
                }
            }

            if (Utils.isAnalyticsRequest(type)) {
                if (setSeatClass != null && setSeatClass.CatalogManagementRequestParcelable.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "Analytics " + clientId + " not registered yet");
                    return false;
                }
            }

            if (Utils.isLiveTextNewsRequest(type)) {
                if (setCatalogId != null && setCatalogId.setFormatVersion.containsKey(clientId)) {
                    return true;
                } else {
                    return false;
                }
            }

            if(Utils.isExtvMetadataRequest(type)) {
                if(getItemIds != null && getItemIds.getSortOrder.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "Extv Metadata " + clientId + " not registered yet");
                }
            }

            if(Utils.isAdvertisingRequest(type)) {
                if (setItemIds != null && setItemIds.getJsonArrayOfInventoryPush.containsKey(clientId)){
                    return true;
                } else {
                    Log.e(TAG, "Advertising " + clientId + "not registered yet");
                }
            }

            if(Utils.isPayPerViewRequest(type)){
                if (getImageUrl != null && getImageUrl.setRootCategory.containsKey(clientId)){
                    return true;
                } else {
                    Log.e(TAG, "Payment Client " + clientId + "not registered yet");
                }
            }

            if (Utils.isCatalogStatusRequest(type)) {
                if (setTitle != null && setTitle.setFileUploads.containsKey(clientId)) {
                    return true;
                } else {
                    return false;
                }
            }

            if (Utils.isConnectingGateRequest(type)){
                if (setImageUrl != null && setImageUrl.ComponentManagerFilterParcelable.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "Connecting Gate " + clientId + "not registered yet");
                }
            }

            if (Utils.isCrewOrderRequest(type)){
                if (setCategoryId != null && setCategoryId.ComponentFilterParcelable.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "Crew Order " + clientId + "not registered yet");
                }
            }

            if (Utils.isEPGRequest(type)){
                if (getSku != null && getSku.ConnectingGateRequestParcelable.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "EPG " + clientId + "not registered yet");
                }
            }

            if (Utils.isRoutesInfoRequest(type)){
                if (getTitle != null && getTitle.setContentName.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "Routes Info " + clientId + "not registered yet");
                }
            }

            if (Utils.isExConnectRequest(type)){
                if (setSku != null && setSku.getRequestSizeInBytes.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "ExConnect " + clientId + " not registered yet");
                }
            }

            if (Utils.isPassengerDataRequest(type)){
                if (getAdjustment != null && getAdjustment.getRequestSizeInBytes.containsKey(clientId)) {
                    return true;
                } else {
                    Log.e(TAG, "PassengerData " + clientId + " not registered yet");
                }
            }

            // Types matched by none of the checks above are treated as registered.
            return true;
        }
    }

    /**
     * Builds a usage-log payload from a request bundle and sends it as REQUEST_APP_LOG under this
     * service's hashCode as client id.
     */
    public void tagging(Bundle params) {
        Log.v(TAG, "tagging");

        Map<String, String> payload = new HashMap<>();
        payload.put("appname", "androidcrewsdk");

        JSONObject payloadJSON = new JSONObject();
        try {
            // An unknown name throws IllegalArgumentException, which is caught below. The payload
            // is still sent with whatever JSON was built before the throw, possibly "{}".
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
                // 44 and 45 both report as pushInventory, and 76 and 77 both as completeOrder.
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
            payloadJSON.put("api", api);

            // Crew session requests are logged without their params entry.
            if(requestType != RequestType.REQUEST_CREW_SESSION) {
                payloadJSON.put("params", params.getString("params"));
            }

            // When is_error is true, "error" carries DataError.getDataErrorById for the given id
            // in place of "success".
            if (params.getBoolean("is_error")) {
                payloadJSON.put("error", DataError.getDataErrorById(params.getInt("error")));
            } else {
                payloadJSON.put("success", true);
            }
            payloadJSON.put("timestamp", new Timestamp(System.currentTimeMillis()));
            payloadJSON.put("did", Settings.Secure.getString(getScreenContent.getContentResolver(), Settings.Secure.ANDROID_ID));
            Log.v(TAG, payloadJSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Runs after the try, so a parse or JSON failure still sends a payload.
        payload.put("payload", payloadJSON.toString());
        isSeatBack(hashCode(), RequestType.REQUEST_APP_LOG, payload);
    }

    /**
     * Generates the request id and URL before the registration check. It returns null when the
     * client is not registered or the URL is null or empty. Otherwise it passes a new
     * isUiRunningTest carrying the data map to FileUpload.TestHelper and returns the request id.
     */
    private static String isSeatBack(int clientId, RequestType requestType, Map<String, String> data) {
        String requestId = TestHelper(requestType);
        // Empty params and false flag are used for the URL; the service type is derived from the
        // request type alone.
        String requestUrl = ServerRequestGenerator.formReqURL(requestType, "", false);
        Log.d(TAG, "* generated URL: " + requestUrl);

        if (!isSeatBack(clientId, requestType)) {
            return null;
        }

        if (requestUrl == null || requestUrl.isEmpty()) return null;

        ServiceType service = Utils.getServiceType(requestType);
        aero.panasonic.inflight.services.service.FileUpload.TestHelper(new aero.panasonic.inflight.services.service.isUiRunningTest(clientId, requestId, requestUrl, requestType, data, service));

        return requestId;

    }

    /**
     * Same flow as the map-based overload, but requestParams and flag feed both the URL and the
     * service type, and the queued isUiRunningTest carries the params string.
     */
    static String access$12500(IfeDataService service, int clientId, RequestType requestType, String requestParams, boolean flag) {
        String requestId = TestHelper(requestType);
        String requestUrl = ServerRequestGenerator.formReqURL(requestType, requestParams, flag);
        Log.d(TAG, "* generated URL: " + requestUrl);

        if (!isSeatBack(clientId, requestType)) {
            return null;
        }

        // A null or empty URL returns null even for a registered client, so callers must handle a
        // null request id.
        if (requestUrl == null || requestUrl.isEmpty()) return null;

        ServiceType serviceType = Utils.getServiceType(requestType, flag);
        aero.panasonic.inflight.services.service.FileUpload.TestHelper(new aero.panasonic.inflight.services.service.isUiRunningTest(clientId, requestId, requestUrl, requestType, serviceType, requestParams));

        return requestId;
    }

    // Posts an airport info response to the handler
    static void access$12600(String dataResponse, int messageArg) {
        // The handler reads the response, request type and request id from this bundle; request_id
        // and obj are left as empty strings.
        Bundle bundle = new Bundle();
        bundle.putString("data_response", dataResponse);
        bundle.putString("request_type", RequestType.REQUEST_AIRPORT_INFO_BY_ICAOS.toString());
        bundle.putString("request_id", "");
        Message message = new Message();
        // what is 42 and arg1 carries the caller's messageArg unchanged.
        message.what = 42;
        message.arg1 = messageArg;
        message.obj = "";
        message.setData(bundle);
        // getRequestedScreen must be set before this is called.
        getRequestedScreen.sendMessage(message);
    }
}
