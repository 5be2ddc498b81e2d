package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.ifedataservice.aidl.IAdvertisingCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IAirportInfoCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IAnalyticsCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IFlightDataCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IFlightMapImageCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IMetadataCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IParentalControlCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.ISeatCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IServiceDiscoveryCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.ISystemServiceInfoCallback;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.ServiceType;
import aero.panasonic.inflight.services.utils.Utils;

import android.app.Service;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * Android service whose nested handler turns internal result messages into calls on client
 * callbacks. The callback lists are static, so every instance of this service shares the same
 * registered clients. Message codes come in groups per request kind, such as 11, 12 and 13 for
 * flight data, or 21, 22 and 23 for flight map images.
 */
public class IfeDataService extends Service {

    private static final String TAG;

    // Service type of each registered reference id
    private Map<Integer, Object> setCurrency = new HashMap<>();

    private aero.panasonic.inflight.services.service.FileUpload setHighPrice = null;

    /**
     * Maps a request id to the value used when rewriting airport data in case 42.
     */
    private HashMap<String, String> getHighPrice;

    // Remote callback lists, one per kind of client request
    private static setVersion getAdjustment;
    private static setPartNumber getAnalyticsFilterParcelable;
    private static getStartOffset getCatalogId;
    private static FileUpload getCategoryId;
    private static getPartNumber getImageUrl;
    private static setFilePath getItemIds;
    private static TestHelper getRequestScreenDuration;
    private static getChecksum getScreenCategory;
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

    // Routes replies and errors to the matching remote callback lists
    final class getOperationType extends Handler {

        /**
         * Message layout: what is the code, arg1 is the client reference id, and obj is the
         * request id, except in case 53. The data bundle carries "data_response", "request_type"
         * and "error" as each case needs. obj must be a String or null, or the casts below throw
         * ClassCastException.
         */
        @Override
        public final void handleMessage(Message msg) {
            // getData never returns null, because it creates an empty Bundle when none was set.
            // Absent keys therefore come back as null or 0 in the reads below, rather than failing
            // on data itself.
            final Bundle data = msg.getData();

            // These bundles are created anew for each message, so nothing from an earlier reply
            // carries into the next one.
            Bundle responseBundle = new Bundle();
            Bundle errorBundle = new Bundle();
            int count = 0;
            switch (msg.what) {
                case 1:
                    count = setScreenLanguageCode.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        // A cookie matches only when it is an Integer equal to msg.arg1, because
                        // arg1 is boxed to Integer for equals. A cookie registered as a Long or
                        // String with the same number never matches, and a null cookie throws
                        // here. Every cookie test in this handler follows the same rule.
                        if (setScreenLanguageCode.getBroadcastCookie(i).equals(msg.arg1)) {
                            // Every matching entry triggers this call, so a reference id
                            // registered twice calls it twice. The type comes from setCurrency. An
                            // id that was never recorded passes null, and a stored value that is
                            // not a ServiceType throws ClassCastException.
                            aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(msg.arg1,
                                    (ServiceType) setCurrency.get(msg.arg1));
                        }
                    }
                    setScreenLanguageCode.finishBroadcast();
                    break;
                case 2:
                    final int msgRefIdResponse = msg.arg1;
                    final String requestIdResponse = (String) msg.obj;
                    final Bundle response = msg.getData();

                    Log.v(TAG, "SEND_RESPONSE_MSG Remote Reference received is: " + msgRefIdResponse);
                    Log.v(TAG, "SEND_RESPONSE_MSG : Bundle response " + requestIdResponse);

                    // The returned count is not needed here because the lookup below goes by
                    // reference id.
                    setScreenLanguageCode.beginBroadcast();
                    IMetadataCallback remoteCallback;
                    // The broadcast is opened around this single lookup by reference id. At most
                    // one client receives the reply, whereas the other cases loop over every entry
                    // and may reach several matches.
                    remoteCallback = setScreenLanguageCode.FileUploadJson(msgRefIdResponse);
                    if (null != remoteCallback) {
                        try {
                            remoteCallback.onMetadataSuccess(requestIdResponse, response);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    setScreenLanguageCode.finishBroadcast();
                    break;
                case 3:
                    final int msgRefIdError = msg.arg1;
                    final String requestIdError = (String) msg.obj;
                    final Bundle eresponse = msg.getData();
                    // Bundle.getInt returns 0 when "error" is absent, so a bundle without that key
                    // reports error id 0.
                    final int dataErrorId = eresponse.getInt("error");
                    // Only the metadata, flight data and flight map error paths turn the id into
                    // text through DataError. The parental control, seat, airport, discovery,
                    // analytics and advertising error paths send an empty message string.
                    String errorMessage = DataError.getDataErrorById(dataErrorId).toString();

                    Log.v(TAG, "SEND_ERROR_MSG Remote Reference received is: " + msgRefIdError);

                    count = setScreenLanguageCode.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (setScreenLanguageCode.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IMetadataCallback) setScreenLanguageCode.getBroadcastItem(i)).onMetadataError(requestIdError, dataErrorId, errorMessage);
                            } catch (RemoteException e) {
                                // A client that throws RemoteException only gets a stack trace.
                                // The loop carries on to the remaining matching entries, so one
                                // failed client does not block the others.
                                e.printStackTrace();
                            }
                        }
                    }
                    setScreenLanguageCode.finishBroadcast();
                    break;
                case 11:
                    count = getScreenLanguageCode.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (getScreenLanguageCode.getBroadcastCookie(i).equals(msg.arg1)) {
                            aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(msg.arg1,
                                    (ServiceType) setCurrency.get(msg.arg1));
                        }
                    }
                    getScreenLanguageCode.finishBroadcast();
                    break;
                case 12:
                    final int msgRefIdFlightDataResponse = msg.arg1;
                    final String requestIdFlightDataResponse = (String) msg.obj;
                    final Bundle responseFlightData = msg.getData();
                    Log.v(TAG, "SEND_FLIGHTDATA_RESPONSE_MSG Remote Reference received is: " + msgRefIdFlightDataResponse);
                    Log.v(TAG, "SEND_FLIGHTDATA_RESPONSE_MSG : Bundle response " + requestIdFlightDataResponse);

                    count = getScreenLanguageCode.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (getScreenLanguageCode.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IFlightDataCallback) getScreenLanguageCode.getBroadcastItem(i))
                                        .onFlightDataSuccess(responseFlightData);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    getScreenLanguageCode.finishBroadcast();
                    break;
                case 13:
                    final int msgRefIdFlightDataError = msg.arg1;
                    final Bundle eresponseFlightDataError = msg.getData();
                    final int eresponseFlightDataErrorId = eresponseFlightDataError.getInt("error");
                    String errorMessageFlightData = DataError.getDataErrorById(eresponseFlightDataErrorId).toString();

                    Log.v(TAG, "SEND_FLIGHTDATA_ERROR_MSG Remote Reference received is: " + msgRefIdFlightDataError);

                    count = getScreenLanguageCode.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (getScreenLanguageCode.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IFlightDataCallback) getScreenLanguageCode.getBroadcastItem(i))
                                        .onFlightDataError(eresponseFlightDataErrorId, errorMessageFlightData);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    getScreenLanguageCode.finishBroadcast();
                    break;

                case 21:
                    count = getScreenCategory.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (getScreenCategory.getBroadcastCookie(i).equals(msg.arg1)) {
                            aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(msg.arg1,
                                    (ServiceType) setCurrency.get(msg.arg1));
                        }
                    }
                    getScreenCategory.finishBroadcast();
                    break;
                case 22:
                    final int msgRefIdFlightMapImageResponse = msg.arg1;
                    final String requestIdFlightMapImageResponse = (String) msg.obj;
                    final Bundle flightMapImageResponse = msg.getData();
                    // request_type picks which of the two map callbacks fires, so the sender must
                    // always set it.
                    final String flightMapImageResponseRequestType = flightMapImageResponse.getString("request_type");
                    Log.v(TAG, "SEND_FLIGHT_MAP_IMAGE_RESPONSE_MSG Remote Reference received is: " + msgRefIdFlightMapImageResponse);
                    Log.v(TAG, "SEND_FLIGHT_MAP_IMAGE_RESPONSE_MSG : Bundle response " + requestIdFlightMapImageResponse + ", RequsetType: " + flightMapImageResponseRequestType);

                    count = getScreenCategory.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (getScreenCategory.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                // request_type must be present in the bundle. It is matched
                                // case-insensitively against the two enum names. Any other value
                                // sends nothing to the matching client and raises no error.
                                if (flightMapImageResponseRequestType.equalsIgnoreCase(RequestType.REQUEST_FLIGHT_MAP_AVAILABLE_RESOLUTION.name())) {
                                    ((IFlightMapImageCallback) getScreenCategory.getBroadcastItem(i))
                                            .onFlightMapImageResolutionAvailable(flightMapImageResponse);
                                } else if (flightMapImageResponseRequestType.equalsIgnoreCase(RequestType.REQUEST_FLIGHT_MAP_IMAGE.name())) {
                                    ((IFlightMapImageCallback) getScreenCategory.getBroadcastItem(i))
                                            .onFlightMapImageDownloadComplete(flightMapImageResponse);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    getScreenCategory.finishBroadcast();
                    break;
                case 23:
                    final int msgRefIdFlightMapImageError = msg.arg1;
                    final Bundle eresponseFlightMapImageError = msg.getData();
                    final int eresponseFlightMapImageErrorId = eresponseFlightMapImageError.getInt("error");
                    String errorMessageFlightMapImage = DataError.getDataErrorById(eresponseFlightMapImageErrorId).toString();

                    Log.v(TAG, "SEND_FLIGHT_MAP_IMAGE_ERROR_MSG Remote Reference received is: " + msgRefIdFlightMapImageError);

                    count = getScreenCategory.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (getScreenCategory.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IFlightMapImageCallback) getScreenCategory.getBroadcastItem(i))
                                        .onFlightMapImageError(eresponseFlightMapImageErrorId, errorMessageFlightMapImage);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    getScreenCategory.finishBroadcast();
                    break;
                case 62:
                    final int msgRefIdParentalControlResponse = msg.arg1;
                    final String requestIdParentalControlResponse = (String) msg.obj;
                    final Bundle responseParentalControl = msg.getData();

                    Log.v(TAG, "MsgSendParentalControlResponse Remote Reference received is : " + msgRefIdParentalControlResponse + " for " + requestIdParentalControlResponse);

                    count = getAnalyticsFilterParcelable.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (getAnalyticsFilterParcelable.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IParentalControlCallback) getAnalyticsFilterParcelable.getBroadcastItem(i)).onParentalControlDataSuccess(requestIdParentalControlResponse, responseParentalControl);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    getAnalyticsFilterParcelable.finishBroadcast();

                    break;
                case 63:
                    final int msgRefIdParentalControlError = msg.arg1;
                    final String requestIdParentalControlError = (String) msg.obj;
                    final Bundle eresponseParentalControl = msg.getData();

                    final int eresponseParentalControlId = eresponseParentalControl.getInt("error");
                    String errorMessageParentalControl = "";
                    Log.v(TAG, "MsgSendParentalControlError Remote Reference received is: " + msgRefIdParentalControlError);

                    count = getAnalyticsFilterParcelable.beginBroadcast();
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            if (getAnalyticsFilterParcelable.getBroadcastCookie(i).equals(msg.arg1)) {
                                try {
                                    ((IParentalControlCallback) getAnalyticsFilterParcelable.getBroadcastItem(i)).onParentalControlDataError(requestIdParentalControlError, eresponseParentalControlId, errorMessageParentalControl);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        getAnalyticsFilterParcelable.finishBroadcast();
                    }

                    break;
                case 31:
                    final int msgRefIdSeatResponse = msg.arg1;
                    final String requestIdSeatResponse = (String) msg.obj;
                    final Bundle responseSeatData = msg.getData();

                    Log.v(TAG, "SEND_SEATPAIRING_DATA_RESPONSE_MSG Remote Reference received is: " + msgRefIdSeatResponse);
                    Log.v(TAG, "SEND_SEATPAIRING_RESPONSE_MSG : Bundle response " + requestIdSeatResponse);

                    // Every HttpAuthConnection$1() call in this case must return the same list
                    // object. beginBroadcast, the cookie and item lookups, and finishBroadcast all
                    // have to act on one broadcast. The same holds for
                    // HttpAuthConnection$AuthToken() in cases 51 to 53.
                    count = HttpAuthConnection$1().beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (HttpAuthConnection$1().getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((ISeatCallback) HttpAuthConnection$1().getBroadcastItem(i))
                                        .onSeatDataSuccess(requestIdSeatResponse, responseSeatData);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    HttpAuthConnection$1().finishBroadcast();
                    break;

                case 32:
                    final int msgRefIdSeatError = msg.arg1;
                    final String requestIdSeatError = (String) msg.obj;
                    final Bundle eresponseSeat = msg.getData();
                    final int eresponseSeatErrorId = eresponseSeat.getInt("error");
                    String errorMessageSeat = "";
                    Log.v(TAG, "SEND_ERROR_MSG Remote Reference received is: " + msgRefIdSeatError);

                    count = HttpAuthConnection$1().beginBroadcast();
                    Log.v(TAG, "SEND_ERROR_MSG Remote Reference received is: " + msgRefIdSeatError + " Count " + count);
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            if (HttpAuthConnection$1().getBroadcastCookie(i).equals(msg.arg1)) {
                                try {
                                    ((ISeatCallback) HttpAuthConnection$1().getBroadcastItem(i)).onSeatDataError(requestIdSeatError, eresponseSeatErrorId, errorMessageSeat);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        HttpAuthConnection$1().finishBroadcast();
                    }

                    break;

                case 41:
                    count = setRequestScreenDuration.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (setRequestScreenDuration.getBroadcastCookie(i).equals(msg.arg1)) {
                            aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(msg.arg1,
                                    (ServiceType) setCurrency.get(msg.arg1));
                        }
                    }
                    setRequestScreenDuration.finishBroadcast();
                    break;
                case 42:
                    final int msgRefId = msg.arg1;
                    final String requestId = (String) msg.obj;
                    final Bundle airportInfoResponse = msg.getData();
                    // request_type is read here only for the log line below.
                    final String airportInfoRequestType = airportInfoResponse.getString("request_type");
                    // msg.obj must be a non-null String here. An empty request id skips the gate
                    // step, and the bundle is then broadcast as received.
                    if (!requestId.isEmpty()) {
                        aero.panasonic.inflight.services.service.setIsSeatBack gateManager = aero.panasonic.inflight.services.service.setIsSeatBack.setSessionCredential();
                        if (null != gateManager) {
                            // data_response is rewritten before the broadcast below, so clients
                            // receive element 0 of the returned array as data_response and element
                            // 1 as invalid_icao. The array therefore needs at least two entries.
                            // The second argument is whatever getHighPrice holds for this request
                            // id, and null if there is none.
                            if (airportInfoResponse.containsKey("data_response")) {
                                String[] airportInfoData = aero.panasonic.inflight.services.service.setIsSeatBack.setIsSeatBack(airportInfoResponse.getString("data_response"),
                                        getHighPrice.get(requestId));
                                airportInfoResponse.remove("data_response");
                                airportInfoResponse.putString("data_response", airportInfoData[0]);
                                airportInfoResponse.putString("invalid_icao", airportInfoData[1]);
                            }
                            // This runs even when the bundle had no data_response. In that case
                            // getString passes null.
                            gateManager.FileUploadManager(airportInfoResponse.getString("data_response"));
                        }
                    }

                    Log.v(TAG, "SEND_AIRPORT_INFO_RESPONSE_MSG Remote Reference received is: " + msgRefId);
                    Log.v(TAG, "SEND_AIRPORT_INFO_RESPONSE_MSG : Bundle response " + airportInfoResponse + ", RequsetType: " + airportInfoRequestType);

                    count = setRequestScreenDuration.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (setRequestScreenDuration.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IAirportInfoCallback) setRequestScreenDuration.getBroadcastItem(i))
                                        .onAirportInfoSuccess(airportInfoResponse);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    setRequestScreenDuration.finishBroadcast();
                    break;
                case 43:
                    final int msgRefIdAirportInfoError = msg.arg1;
                    final String requestIdAirportInfoError = (String) msg.obj;
                    final Bundle eresponseAirportinfo = msg.getData();
                    final int eresponseAirportinfoId = eresponseAirportinfo.getInt("error");
                    String errorMessageAirportInfo = "";
                    Log.v(TAG, "SEND_AIRPORT_INFO_ERROR_MSG Remote Reference received is: " + msgRefIdAirportInfoError);

                    count = setRequestScreenDuration.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (setRequestScreenDuration.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IAirportInfoCallback) setRequestScreenDuration.getBroadcastItem(i)).onAirportInfoError(requestIdAirportInfoError, eresponseAirportinfoId, errorMessageAirportInfo);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    setRequestScreenDuration.finishBroadcast();
                    break;

                case 51:
                    count = HttpAuthConnection$AuthToken().beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (HttpAuthConnection$AuthToken().getBroadcastCookie(i).equals(msg.arg1)) {
                            aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(msg.arg1,
                                    (ServiceType) setCurrency.get(msg.arg1));
                        }
                    }
                    HttpAuthConnection$AuthToken().finishBroadcast();
                    break;
                case 52:
                    final int msgRefIdSystemServiceInfoResponse = msg.arg1;
                    final String requestIdSystemServiceInfoResponse = (String) msg.obj;
                    final Bundle systemServiceInfoResponse = msg.getData();
                    final String systemServiceInfoResponseRequestType = systemServiceInfoResponse.getString("request_type");
                    Log.v(TAG, "SEND_SYSTEM_SERVICE_INFO_RESPONSE_MSG Remote Reference received is: " + msgRefIdSystemServiceInfoResponse);
                    Log.v(TAG, "SEND_SYSTEM_SERVICE_INFO_RESPONSE_MSG : Bundle response " + requestIdSystemServiceInfoResponse + ", RequsetType: " + systemServiceInfoResponseRequestType);

                    count = HttpAuthConnection$AuthToken().beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (HttpAuthConnection$AuthToken().getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((ISystemServiceInfoCallback) HttpAuthConnection$AuthToken().getBroadcastItem(i))
                                        .onSystemServicesListSuccess(systemServiceInfoResponse);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    HttpAuthConnection$AuthToken().finishBroadcast();
                    break;
                case 53:
                    final int msgRefIdSystemServiceInfoError = msg.arg1;
                    final int errorId = msg.getData().getInt("error");
                    // In this case msg.obj carries the error text rather than a request id, unlike
                    // the other error codes.
                    final String errorMessageSystemServiceInfo = (String) msg.obj;
                    Log.v(TAG, "SEND_SYSTEM_SERVICE_INFO_ERROR_MSG Remote Reference received is: " + msgRefIdSystemServiceInfoError);

                    count = HttpAuthConnection$AuthToken().beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (HttpAuthConnection$AuthToken().getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((ISystemServiceInfoCallback) HttpAuthConnection$AuthToken().getBroadcastItem(i)).onSystemServicesInfoRequestError(errorId, errorMessageSystemServiceInfo);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    HttpAuthConnection$AuthToken().finishBroadcast();
                    break;

                case 101:
                    count = getCatalogId.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (getCatalogId.getBroadcastCookie(i).equals(msg.arg1)) {
                            aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(msg.arg1,
                                    (ServiceType) setCurrency.get(msg.arg1));
                        }
                    }
                    getCatalogId.finishBroadcast();
                    break;
                case 102:
                    final int msgRefIdServiceDiscoveryResponse = msg.arg1;
                    final String requestIdServiceDiscoveryResponse = (String) msg.obj;
                    final Bundle ServiceDiscoveryResponse = msg.getData();
                    final String ServiceDiscoveryResponseRequestType = ServiceDiscoveryResponse.getString("request_type");
                    Log.v(TAG, "SEND_SERVICE_DISCOVERY_RESPONSE_MSG Remote Reference received is: " + msgRefIdServiceDiscoveryResponse);
                    Log.v(TAG, "SEND_SERVICE_DISCOVERY_RESPONSE_MSG : Bundle response " + requestIdServiceDiscoveryResponse + ", RequsetType: " + ServiceDiscoveryResponseRequestType);

                    count = getCatalogId.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (getCatalogId.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IServiceDiscoveryCallback) getCatalogId.getBroadcastItem(i))
                                        .onServiceDiscoverySuccess(ServiceDiscoveryResponse);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    getCatalogId.finishBroadcast();
                    break;
                case 103:
                    final int msgRefIdServiceDiscoveryError = msg.arg1;
                    final Bundle eresponseServiceDiscovery = msg.getData();
                    final int eresponseServiceDiscoveryErrorId = eresponseServiceDiscovery.getInt("error");
                    String errorMessageServiceDiscovery = "";
                    Log.v(TAG, "SEND_SERVICE_DISCOVERY_ERROR_MSG Remote Reference received is: " + msgRefIdServiceDiscoveryError);

                    count = getCatalogId.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (getCatalogId.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IServiceDiscoveryCallback) getCatalogId.getBroadcastItem(i))
                                        .onServiceDiscoveryError(eresponseServiceDiscoveryErrorId, errorMessageServiceDiscovery);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    getCatalogId.finishBroadcast();
                    break;

                case 104:
                    Log.v(TAG, "MsgSendServerReconnectionToServiceDiscovery");
                    count = getCatalogId.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        // Reconnect goes to every registered discovery client, whatever its
                        // cookie. msg.arg1 is not used to filter here, and the same holds for
                        // disconnect in case 105.
                        try {
                            ((IServiceDiscoveryCallback) getCatalogId.getBroadcastItem(i))
                                    .onReconnect();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    getCatalogId.finishBroadcast();
                    break;

                case 105:
                    count = getCatalogId.beginBroadcast();
                    Log.v(TAG, "MsgSendServerDisconnectionToServiceDiscovery, num = " + count);
                    for (int i = 0; i < count; i++) {
                        // msg.arg1 is logged next to each cookie but does not decide who is told
                        // of the disconnect.
                        Log.v(TAG, "mServiceDiscoveryCallbackList.getBroadcastCookie(i) = " + getCatalogId.getBroadcastCookie(i));
                        Log.v(TAG, "msg.arg1 = " + msg.arg1);

                        try {
                            ((IServiceDiscoveryCallback) getCatalogId.getBroadcastItem(i))
                                    .onDisconnect();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    getCatalogId.finishBroadcast();
                    break;

                // From here on, clearing, replies and errors go to helper objects by reference id.
                // In each group the code ending in 1 clears, the code ending in 2 goes to
                // sendResponse, and the code ending in 3 goes to buildDataBundle. Group 91 adds a
                // fourth code.
                case 71:
                    getRequestScreenDuration.clearCallbackByReferenceId(msg.arg1);
                    break;

                case 72:
                    getRequestScreenDuration.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    // tagging receives the original message data, not a repackaged bundle, and it
                    // runs after the helper has been handed the reply. Codes 93, 106 to 108, 141
                    // to 143, 161 to 163, 181 to 193 and 202 to 213 do not call it.
                    tagging(msg.getData());
                    break;

                case 73:
                    getRequestScreenDuration.buildDataBundle(msg.arg1, (String) msg.obj, msg.getData());
                    tagging(msg.getData());
                    break;

                case 81:
                    getSeatClass.clearCallbackByReferenceId(msg.arg1);
                    break;

                case 82:
                    getSeatClass.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    tagging(msg.getData());
                    break;

                case 83:
                    getSeatClass.buildDataBundle(msg.arg1, (String) msg.obj, msg.getData());
                    tagging(msg.getData());
                    break;

                case 91:
                    getCategoryId.clearCallbackByReferenceId(msg.arg1);
                    break;

                case 92:
                    getCategoryId.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    tagging(msg.getData());
                    break;

                case 93:
                    // Code 93 goes to TestHelper on the same object. In this group the error route
                    // moves to code 94.
                    getCategoryId.TestHelper(msg.arg1, (String) msg.obj, msg.getData());
                    break;
                case 94:
                    getCategoryId.buildDataBundle(msg.arg1, (String) msg.obj, msg.getData());
                    tagging(msg.getData());
                    break;

                case 106:
                    getItemIds.clearCallbackByReferenceId(msg.arg1);
                    break;

                case 107:
                    getItemIds.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    break;

                case 108:
                    getItemIds.buildDataBundle(msg.arg1, (String) msg.obj, msg.getData());
                    break;

                case 111:
                    final int refId = msg.arg1;
                    Log.v(TAG, "clearCallbackByReferenceId() refId = " + refId);

                    count = setSeatClass.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (setSeatClass.getBroadcastCookie(i).equals(refId)) {
                            aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(refId,
                                    (ServiceType) setCurrency.get(refId));
                        }
                    }
                    setSeatClass.finishBroadcast();
                    break;

                case 112:
                    final int rid = msg.arg1;
                    final String requestIdAnalytics = (String) msg.obj;
                    final Bundle analytices = msg.getData();

                    Log.v(TAG, "sendResponse() refId = " + rid + ", requestId = " + requestIdAnalytics);

                    count = setSeatClass.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (setSeatClass.getBroadcastCookie(i).equals(rid)) {
                            try {
                                ((IAnalyticsCallback) setSeatClass.getBroadcastItem(i)).onAnalyticsSuccess(analytices);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    setSeatClass.finishBroadcast();
                    break;

                case 113:
                    final int rid1 = msg.arg1;
                    final String requestId1 = (String) msg.obj;
                    final Bundle analyticsErrorResponse = msg.getData();

                    Log.v(TAG, "sendError() refId = " + rid1 + "' requestId = " + requestId1);

                    count = setSeatClass.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (setSeatClass.getBroadcastCookie(i).equals(rid1)) {
                            try {
                                ((IAnalyticsCallback) setSeatClass.getBroadcastItem(i)).onAnalyticsError(analyticsErrorResponse.getInt("error"), "");
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    setSeatClass.finishBroadcast();
                    break;

                case 121:
                    // Code 121 clears the whole list. It does not clear by reference id, unlike
                    // code 71 and the similar clearing cases.
                    setCatalogId.clear();
                    break;

                case 122:
                    // The reply always carries request_id. Image requests add the bitmap under
                    // KEY_RESPONSE_BITMAP and the source under KEY_URL; every other type sends
                    // data_response as KEY_RESPONSE_JSON_STRING.
                    responseBundle.clear();
                    responseBundle.putString("request_id", (String) msg.obj);

                    final String type = data.getString("request_type");
                    // request_type must name a RequestType constant exactly, since valueOf is
                    // case-sensitive. An unknown name throws IllegalArgumentException and a
                    // missing one throws as well, so no reply is sent. Case 22 instead compares
                    // names with equalsIgnoreCase.
                    if (Utils.isImageRequest(RequestType.valueOf(type))) {
                        responseBundle.putParcelable("KEY_RESPONSE_BITMAP", data.getParcelable("data_response"));
                        responseBundle.putString("KEY_URL", data.getString("KEY_URL"));
                    } else {
                        responseBundle.putString("KEY_RESPONSE_JSON_STRING",
                                data.getString("data_response"));
                    }
                    setCatalogId.sendResponse(msg.arg1, (String) msg.obj, responseBundle);
                    break;

                case 123:
                    // Errors to this list carry only the request id and code. The code is 0 when
                    // the message had no "error" entry.
                    errorBundle.clear();
                    errorBundle.putString("KEY_REQUEST_ID", (String) msg.obj);
                    errorBundle.putInt("KEY_ERROR_CODE", data.getInt("error"));
                    // buildDataBundle receives the error bundle, which matches its role as the
                    // error route in the other groups.
                    setCatalogId.buildDataBundle(msg.arg1, (String) msg.obj, errorBundle);
                    break;

                case 131:
                    count = setItemIds.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (setItemIds.getBroadcastCookie(i).equals(msg.arg1)) {
                            aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(msg.arg1,
                                    (ServiceType) setCurrency.get(msg.arg1));
                        }
                    }
                    setItemIds.finishBroadcast();
                    break;

                case 132:
                    final int refIdAdvertisingResponse = msg.arg1;
                    final String requestIdAdvertisingResponse = (String) msg.obj;
                    final Bundle advertisingResponse = msg.getData();

                    Log.v(TAG, "MsgSendAdvertisingResponse refId = " + refIdAdvertisingResponse +
                            ", requestId = " + requestIdAdvertisingResponse);

                    count = setItemIds.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (setItemIds.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IAdvertisingCallback) setItemIds.getBroadcastItem(i)).onAdvertisingSuccess(requestIdAdvertisingResponse, advertisingResponse);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    setItemIds.finishBroadcast();
                    break;

                case 133:
                    final int refIdAdvertisingError = msg.arg1;
                    final String requestIdAdvertisingError = (String) msg.obj;
                    final Bundle advertisingErrorResponse = msg.getData();
                    final int eresponseAdvertisingId = advertisingErrorResponse.getInt("error");
                    String errorMsgAdvertising = "";

                    Log.v(TAG, "MsgSendAdvertisingError remote reference received is: " + refIdAdvertisingError);

                    count = setItemIds.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        if (setItemIds.getBroadcastCookie(i).equals(msg.arg1)) {
                            try {
                                ((IAdvertisingCallback) setItemIds.getBroadcastItem(i)).onAdvertisingError(requestIdAdvertisingError, eresponseAdvertisingId, errorMsgAdvertising);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    setItemIds.finishBroadcast();
                    break;
                case 141:
                    getImageUrl.clearCallbackByReferenceId(msg.arg1);
                    break;
                case 142:
                    getImageUrl.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    break;
                case 143:
                    getImageUrl.buildDataBundle(msg.arg1, (String) msg.obj, msg.getData());
                    break;
                case 151:
                    setTitle.clear();
                    break;
                case 152:
                    responseBundle.clear();
                    responseBundle.putString("request_id", (String) msg.obj);
                    // Replies to this list are always treated as JSON text. A missing
                    // data_response is stored as null.
                    responseBundle.putString("KEY_RESPONSE_JSON_STRING", data.getString("data_response"));
                    setTitle.sendResponse(msg.arg1, (String) msg.obj, responseBundle);
                    tagging(msg.getData());
                    break;

                case 153:
                    errorBundle.clear();
                    errorBundle.putString("KEY_REQUEST_ID", (String) msg.obj);
                    errorBundle.putInt("KEY_ERROR_CODE", data.getInt("error"));
                    setTitle.buildDataBundle(msg.arg1, (String) msg.obj, errorBundle);
                    tagging(msg.getData());
                    break;

                case 161:
                    setImageUrl.clearCallbackByReferenceId(msg.arg1);
                    break;

                case 162:
                    setImageUrl.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    break;

                case 163:
                    setImageUrl.buildDataBundle(msg.arg1, (String) msg.obj, msg.getData());
                    break;

                case 171:
                    setCategoryId.clearCallbackByReferenceId(msg.arg1);
                    break;

                case 172:
                    setCategoryId.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    tagging(msg.getData());
                    break;

                case 173:
                    setCategoryId.buildDataBundle(msg.arg1, (String) msg.obj, msg.getData());
                    tagging(msg.getData());
                    break;

                case 181:
                    getSku.clearCallbackByReferenceId(msg.arg1);
                    break;

                case 182:
                    getSku.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    break;

                case 183:
                    getSku.buildDataBundle(msg.arg1, (String) msg.obj, msg.getData());
                    break;

                case 191:
                    getTitle.clearCallbackByReferenceId(msg.arg1);
                    break;

                case 192:
                    getTitle.sendResponse(msg.arg1, (String) msg.obj, msg.getData());
                    break;

                case 193:
                    getTitle.buildDataBundle(msg.arg1, (String) msg.obj, msg.getData());
                    break;

                case 201:
                    setSku.clear();
                    break;

                case 202:
                    responseBundle.clear();
                    responseBundle.putString("request_id", (String) msg.obj);
                    // Same reply shape as case 152, except that tagging is not called.
                    responseBundle.putString("KEY_RESPONSE_JSON_STRING", data.getString("data_response"));
                    setSku.sendResponse(msg.arg1, (String) msg.obj, responseBundle);
                    break;

                case 203:
                    errorBundle.clear();
                    errorBundle.putString("KEY_REQUEST_ID", (String) msg.obj);
                    errorBundle.putInt("KEY_ERROR_CODE", data.getInt("error"));
                    setSku.buildDataBundle(msg.arg1, (String) msg.obj, errorBundle);
                    break;

                case 211:
                    getAdjustment.clear();
                    break;

                case 212:
                    responseBundle.clear();
                    responseBundle.putString("request_id", (String) msg.obj);
                    // Same reply shape as case 202, for this list.
                    responseBundle.putString("KEY_RESPONSE_JSON_STRING", data.getString("data_response"));
                    getAdjustment.sendResponse(msg.arg1, (String) msg.obj, responseBundle);
                    break;

                case 213:
                    errorBundle.clear();
                    errorBundle.putString("KEY_REQUEST_ID", (String) msg.obj);
                    errorBundle.putInt("KEY_ERROR_CODE", data.getInt("error"));
                    getAdjustment.buildDataBundle(msg.arg1, (String) msg.obj, errorBundle);
                    break;

                 // Handler's own handleMessage does nothing, so an unknown code is dropped without
                 // a reply.
                 default:
                     super.handleMessage(msg);
                     break;
             }
        }
    }

}
