package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.data.iicore.datasource.IICoreConfigDataSource;
import aero.panasonic.inflight.services.ifeservice.IfeService;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback;
import aero.panasonic.inflight.services.security.PrivilegeChecker;
import aero.panasonic.inflight.services.utils.HostNameManager;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.app.Service;
import android.content.Context;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Android service that caches the application context, resolves the seat class on seatback
 * devices, builds unique request keys, and turns IFE service connection-state changes into handler
 * messages.
 */
public class IfeDataService extends Service {

    private static final String TAG = "IfeDataService";

    // counter appended to every request key
    private static AtomicInteger setScreenCategory = new AtomicInteger();

    private static Context getScreenContent = null;

    private setChecksum getSkuWithQuantity;
    private PrivilegeChecker mPrivilegeChecker;

    private static setOperationType getSeatClass;

    static getOperationType getRequestedScreen;

    /**
     * Values of Message.what sent to getRequestedScreen; the receiving side must handle these same
     * codes.
     */
    private static final int sCmdIfeServiceReconnection = 104;
    private static final int sCmdIfeServiceDisconnection = 105;

    private String setText;

    // private filter callbacks
    private static getSessionId CatalogFilterParcelable;

    /**
     * Returns the shared static instance as stored, which is null until it has been assigned.
     */
    static getSessionId HttpAuthConnection$1() {
        return CatalogFilterParcelable;
    }

    private static setStartOffset AnalyticsRequestParcelable;

    /**
     * Returns the shared static instance as stored, which is null until it has been assigned.
     */
    static setStartOffset HttpAuthConnection$AuthToken() {
        return AnalyticsRequestParcelable;
    }

    /**
     * Created empty in onCreate, so it is null before the service has been created.
     */
    private List<Integer> setSkuWithQuantity;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "IfeDataService created");
        // Stored statically so getAppContext() can be used without a service reference. It returns
        // null until onCreate has run.
        getScreenContent = getApplicationContext();

        getSkuWithQuantity = new setChecksum();

        setSkuWithQuantity = new ArrayList<Integer>();

        // The host names, privilege checker and seat class are set up only on a seatback.
        // Elsewhere mPrivilegeChecker and setText stay null.
        if (ServiceUtil.isOnSeatback()) {
            HostNameManager.prepare(this);
            mPrivilegeChecker = new PrivilegeChecker(this);

            setText = IICoreConfigDataSource.getInstance(this).getCabinClass();
            if (setText != null) {
                // Removes at most one leading and one trailing double quote, so "\"First\""
                // becomes "First" and inner quotes are kept.
                setText = setText.replaceAll("^\"|\"$", "");
            }
            // A value made only of quotes ("\"\"") is empty after stripping, so it also falls back
            // to the file.
            if (setText == null || setText.isEmpty()) {
                setText = getSeatClass(); // get manually
            }
            Log.d(TAG, "seatclass=" + setText);
        }
    }

    /**
     * Fallback source for the seat class. Reads /etc/lru/lru.cfg and takes the first line
     * containing Cabin_Class_Name. Returns an empty string when the file is absent, no line
     * matches, or any exception is thrown, because retVal is only set after a successful parse.
     */
    private static String getSeatClass() {
        String retVal = "";
        try {
            Log.d(TAG, "getSeatClass(): Trying to find file...");
            File f = new File("/etc/lru/lru.cfg");
            android.util.Log.v(TAG, "File exists?: " + f.exists());
            if (f.exists()) {
                BufferedReader bf = new BufferedReader(new FileReader(f));
                android.util.Log.v(TAG, "BufferedReader ready?: " + bf.ready());
                String temp = "";
                while (true) {
                    temp = bf.readLine();
                    if (temp == null) {
                        break;
                    }
                    if (temp.contains("Cabin_Class_Name")) {
                        // The trailing semicolon is dropped before splitting, so it does not end
                        // up inside the value token.
                        if (temp.length() > 0 && temp.charAt(temp.length() - 1) == ';') {
                            temp = temp.substring(0, temp.length() - 1);
                        }
                        // Splits on each single whitespace character, so tokens must be separated
                        // by exactly one space. For example, `Cabin_Class_Name = "First";` becomes
                        // [Cabin_Class_Name, =, "First"], and index 2 gives First once the quotes
                        // are stripped. Two spaces in a row produce an empty token and shift the
                        // value out of index 2. A line with fewer than three tokens throws and
                        // ends in the catch below.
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
        } catch (Exception e) {
            Log.v(TAG, "lru.cfg does not exist");
        }
        return retVal;
    }

    /**
     * Query-string building is handed off entirely to ServerRequestGenerator.formQueryParam with
     * the same arguments.
     */
    protected String getRequestFilterString(RequestType requestType, Parcelable filter,
            boolean isVerbose) {
        return ServerRequestGenerator.formQueryParam(requestType, filter, isVerbose);
    }

    /**
     * Builds a request key from a type prefix plus the shared counter. Several types share one
     * prefix: all shopping searches and REQUEST_HOSPITALITY_CATALOG_SEARCH use "sh-". So only the
     * counter makes a key unique, and the prefix cannot be relied on to recover the type. Types
     * without a case here fall to "default-request-".
     */
    private static String TestHelper(RequestType requestType) {
        StringBuilder requestKey = new StringBuilder();
        switch (requestType) {
            case REQUEST_CATEGORY:
            case REQUEST_CATEGORY_ROOT:
                requestKey.insert(0, "md-category-");
                break;

            case REQUEST_CATEGORY_MEDIA:
                requestKey.insert(0, "md-category-media-");
                break;
            case REQUEST_GROUP_CATEGORY_MEDIA:
                requestKey.insert(0, "md-group-category-media-");
                requestKey.insert(0, "md-category-media-");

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
                // This prefix and some below have no trailing hyphen, so the number joins the text
                // directly, for example "seat-rc-message-async7".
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

            default:
                requestKey.insert(0, "default-request-");
                break;
        }
        // The counter is static and shared by every request type, so the numbers are unique across
        // the process rather than per type. The first key is "md-category-1" for a category
        // request, and a following image request gets "md-image-2". After Integer.MAX_VALUE calls,
        // incrementAndGet wraps to negative numbers.
        requestKey.append(setScreenCategory.incrementAndGet());
        return requestKey.toString();
    }

    protected static Context getAppContext() {
        return getScreenContent;
    }

    /**
     * Binder callback; onIfeServiceEvent only logs, and onConnectionStateChange forwards the two
     * connection events as messages.
     */
    private IIfeServiceEventCallback.Stub setSeatIdPairs = new IIfeServiceEventCallback.Stub() {
        @Override
        public void onIfeServiceEvent(int iCmd, String msg) throws RemoteException {
            Log.v(TAG, "IfeServiceConnection.onIfeServiceEvent: eventId = " + iCmd + ", msg = " +
                    msg);
        }

        @Override
        public void onConnectionStateChange(int status, String msg) throws RemoteException {
            // The log text says onIfeServiceEvent even though this is onConnectionStateChange.
            Log.v(TAG, "IfeServiceConnection.onIfeServiceEvent: status = " + status + ", msg = " +
                    msg);
            // The status code is used directly as an IfeServiceEvent ordinal, so it must lie
            // within the enum's range; any other value throws ArrayIndexOutOfBoundsException out
            // of this binder callback before the switch runs.
            IfeService.IfeServiceEvent event = IfeService.IfeServiceEvent.values()[status];
            switch (event) {
                case RECONNECTION: {
                    Message message = new Message();
                    message.what = sCmdIfeServiceReconnection;
                    // Only the command code is forwarded; the msg text is logged and dropped.
                    // getRequestedScreen is static and not checked here, so it must be assigned
                    // before any reconnection or disconnection event arrives.
                    getRequestedScreen.sendMessage(message);
                    break;
                }
                case DISCONNECTION: {
                    Message message = new Message();
                    message.what = sCmdIfeServiceDisconnection;
                    getRequestedScreen.sendMessage(message);
                    break;
                }
                default:
                    break;
            }

        }

    };
}
