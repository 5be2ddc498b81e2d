/*
 * Stateless helpers used across the SDK. getServiceType maps each request type to the
 * IfeDataService service that handles it, and many is*Request predicates are built on that one
 * switch, so adding a type to a service's case group is enough to make its predicate true. The
 * remaining predicates name single types, deciding whether a request is sent as GET or POST and
 * whether its answer is an image. Other helpers hash text to hex, compress and restore
 * remote-control arguments (zlib then Base64, and back), round percentages, convert dp sizes, and
 * check local addresses and the broadcast map library.
 */
package aero.panasonic.inflight.services.utils;

import aero.panasonic.inflight.android.sdk.BuildConfig;

import android.content.Context;
import android.util.Base64;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Static helpers of the SDK: which service a request type belongs to and how it is sent,
 * hashing, the compression of remote-control arguments, and device helpers.
 */
public final class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    private Utils() {
    }

    /**
     * The IfeDataService service that handles a request type, or null for types that their own
     * services send (content discovery, recommendations, crew cart, ad impressions).
     */
    public static ServiceType getServiceType(final RequestType type) {
        // A switch on a null enum throws NullPointerException, so null is answered first; every
        // predicate below that compares the result with a ServiceType therefore returns false for
        // null.
        if (type == null) {
            return null;
        }
        switch (type) {
            case REQUEST_CATEGORY:
            case REQUEST_CATEGORY_ROOT:
            case REQUEST_CATEGORY_MEDIA:
            case REQUEST_GROUP_CATEGORY_MEDIA:
            case REQUEST_MEDIA_AGGREGATE:
            case REQUEST_MEDIA_METADATA:
            case REQUEST_MEDIA_METADATA_LIST:
            case REQUEST_MEDIA_SEARCH:
            case REQUEST_MEDIA_SEARCH_BY_FIELD:
            case REQUEST_MEDIA_META_IMAGE:
                return ServiceType.SERVICE_METADATA;
            case REQUEST_MEDIA_META_IMAGE_V2:
                return ServiceType.SERVICE_METADATA_IMAGE_V2;
            case REQUEST_FLIGHT_DATA:
                return ServiceType.SERVICE_FLIGHTDATA;
            case REQUEST_FLIGHT_MAP_AVAILABLE_RESOLUTION:
            case REQUEST_FLIGHT_MAP_IMAGE:
                return ServiceType.SERVICE_BROADCASTMAP;
            case REQUEST_PED_PAIR_STATUS:
            case REQUEST_INITIATE_PAIRING:
            case REQUEST_SWITCH_PAIR_MODE:
            case REQUEST_INITIATE_PAIRING_WITH_PASSCODE:
            case REQUEST_UNPAIR:
            case REQUEST_REMOTE_MESSAGE_ASYNC:
            case REQUEST_REMOTE_MESSAGE_SYNC:
            case REQUEST_CREW_MESSAGE_SYNC:
            case REQUEST_GET_SEATSERVICE_CAPABILITY:
                return ServiceType.SERVICE_SEATPAIRING;
            case REQUEST_AIRPORT_INFO_BY_ICAOS:
                return ServiceType.SERVICE_AIRPORTINFO;
            case REQUEST_PARENTAL_CONTROL_GET_RATING:
            case REQUEST_PARENTAL_CONTROL_GET_RATINGS:
            case REQUEST_PARENTAL_CONTROL_SET_RATING:
            case REQUEST_PARENTAL_CONTROL_RESET_RATING:
                return ServiceType.SERVICE_PARENTAL_CONTROL;
            case REQUEST_AVAILABLE_SYSTEM_SERVICES:
            case REQUEST_SEAT_SERVICES_LIST:
                return ServiceType.SERVICE_SYSTEMSERVICE;
            case REQUEST_SHOPPING_CATALOGS:
            case REQUEST_SHOPPING_CATALOG_CATEGORIES:
            case REQUEST_SHOPPING_CATEGORY_ITEMS:
            case REQUEST_SHOPPING_CATALOG_SEARCH:
            case REQUEST_SHOPPING_CATEGORY_IMAGE:
            case REQUEST_HOSPITALITY_CATALOGS:
            case REQUEST_HOSPITALITY_CATALOG_CATEGORIES:
            case REQUEST_HOSPITALITY_CATEGORY_ITEMS:
            case REQUEST_HOSPITALITY_CATALOG_SEARCH:
            case REQUEST_HOSPITALITY_CATEGORY_IMAGE:
            case REQUEST_CREW_CATALOG_ITEM:
            case REQUEST_CREW_CATALOG_ITEM_LIST:
            case REQUEST_CREW_CATALOG_ENABLED_ITEM_LIST:
            case REQUEST_CREW_CATALOG_ENABLED_CATALOGS:
            case REQUEST_CREW_CATALOG_ITEM_COUNT_ADJUSTMENT:
            case REQUEST_CREW_INVENTORY_SYNC_TOKEN:
            case REQUEST_CREW_PUSH_INVENTORY:
                return ServiceType.SERVICE_CATALOG;
            case REQUEST_CREW_SESSION:
                return ServiceType.SERVICE_SESSION;
            case REQUEST_COMPONENT_UPLOAD:
                return ServiceType.SERVICE_COMPONENT;
            case REQUEST_APP_LOG:
                return ServiceType.SERVICE_APP_LOG;
            case REQUEST_AVAILABLE_SERVICE_DISCOVERY:
                return ServiceType.SERVICE_SERVICEDISCOVERY;
            case REQUEST_ANALYTICS:
                return ServiceType.SERVICE_ANALYTICS;
            case REQUEST_LTN_PROVIDER:
            case REQUEST_LTN_CATEGORIES:
            case REQUEST_LTN_ARTICLE:
            case REQUEST_LTN_IMAGE:
            case REQUEST_LTN_CURRENT_WEATHER:
            case REQUEST_LTN_FORECAST_WEATHER:
                return ServiceType.SERVICE_LIVE_TEXT_NEWS;
            case REQUEST_EXTV_METADATA_COMMISSIONING_STATUS:
            case REQUEST_EXTV_METADATA_AVAILABLE_STATIONS:
            case REQUEST_EXTV_METADATA_STATION_STATUS:
            case REQUEST_EXTV_METADATA_POSTER_IMAGE:
            case REQUEST_EXTV_METADATA_SYNOPSIS_IMAGE:
                return ServiceType.SERVICE_EXTV_METADATA;
            case REQUEST_ADVERTISING_BANNER:
            case REQUEST_ADVERTISING_INTERSTITIAL:
            case REQUEST_ADVERTISING_VIDEO:
                return ServiceType.SERVICE_ADVERTISING;
            case REQUEST_PAYPER_VIEW_CHECK_PURCHASE_REQUIRED:
            case REQUEST_PAYPER_VIEW_CHECK_PAYMENT_REQUIRED:
            case REQUEST_PAYPER_VIEW_START_PAYMENT_TRANSACTION:
            case REQUEST_PAYPER_VIEW_GET_PAYMENT_FORM:
            case REQUEST_PAYPER_VIEW_CHECK_PAYMENT_TRANSACTION:
            case REQUEST_PAYPER_VIEW_COMPLETE_PAYMENT_TRANSACTION:
            case REQUEST_PAYPER_VIEW_CANCEL_PAYMENT_TRANSACTION:
                return ServiceType.SERVICE_PAYMENT_CLIENT;
            case REQUEST_CREW_ORDER_GET_ORDER:
            case REQUEST_CREW_ORDER_PROCESS_ORDER:
            case REQUEST_CREW_ORDER_REVERT_ORDER:
            case REQUEST_CREW_ORDER_COMPLETE_ORDER:
            case REQUEST_CREW_ORDER_FORCE_COMPLETE_ORDER:
            case REQUEST_CREW_ORDER_FULFILL_ORDER:
            case REQUEST_CREW_ORDER_CANCEL_ORDER:
            case REQUEST_CREW_ORDER_REFUND_ORDER:
            case REQUEST_CREW_ORDER_TO_CART:
                return ServiceType.SERVICE_CREW_ORDER;
            case REQUEST_CATALOG_MANAGEMENT_ENABLE_CATALOG:
            case REQUEST_CATALOG_MANAGEMENT_DISABLE_CATALOG:
            case REQUEST_CATALOG_MANAGEMENT_ENABLE_ORDERING:
            case REQUEST_CATALOG_MANAGEMENT_DISABLE_ORDERING:
            case REQUEST_CATALOG_MANAGEMENT_CATALOG_STATUS:
            case REQUEST_CATALOG_MANAGEMENT_ORDERING_STATUS:
                return ServiceType.SERVICE_CREW_CATALOG_MANAGEMENT;
            case REQUEST_EPG_GET_CHANNELS:
            case REQUEST_EPG_GET_PROGRAMS:
            case REQUEST_EPG_GET_CATEGORIES:
            case REQUEST_EPG_SEARCH_PROGRAMS:
            case REQUEST_EPG_GET_IMAGES:
                return ServiceType.SERVICE_EPG;
            case REQUEST_ROUTES_INFO:
                return ServiceType.SERVICE_ROUTES_INFO;
            case REQUEST_EXCONNECT_STATUS:
            case REQUEST_EXCONNECT_CHECK_CAPTCHA_REQUIREMENT:
            case REQUEST_EXCONNECT_WISP:
            case REQUEST_EXCONNECT_ENABLE_DEVICE_FOR_WHITELIST:
                return ServiceType.SERVICE_EXCONNECT;
            case REQUEST_PASSENGER_DATA:
                return ServiceType.SERVICE_PASSENGER_DATA;
            // A request type that no case names lands here, and every predicate built on
            // getServiceType then reports false for it.
            default:
                return null;
        }
    }

    /**
     * As {@link #getServiceType(RequestType)}, but a metadata request made in ground mode
     * belongs to the ground metadata service.
     */
    public static ServiceType getServiceType(final RequestType type, final boolean groundMode) {
        ServiceType serviceType = getServiceType(type);
        // Only SERVICE_METADATA is swapped: REQUEST_MEDIA_SEARCH in ground mode gives
        // SERVICE_GRND_METADATA, while REQUEST_MEDIA_META_IMAGE_V2 keeps SERVICE_METADATA_IMAGE_V2
        // in either mode.
        if (groundMode && serviceType == ServiceType.SERVICE_METADATA) {
            return ServiceType.SERVICE_GRND_METADATA;
        }
        return serviceType;
    }

    public static boolean isMetadataService(final RequestType type) {
        // Uses the one-argument lookup, so ground mode never matters here; both the metadata
        // service and the V2 image service count.
        ServiceType serviceType = getServiceType(type);
        return serviceType == ServiceType.SERVICE_METADATA
                || serviceType == ServiceType.SERVICE_METADATA_IMAGE_V2;
    }

    public static boolean isFlightDataService(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_FLIGHTDATA;
    }

    public static boolean isBroadcastMapService(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_BROADCASTMAP;
    }

    public static boolean isSeatService(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_SEATPAIRING;
    }

    public static boolean isAirportInfoService(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_AIRPORTINFO;
    }

    public static boolean isSystemService(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_SYSTEMSERVICE;
    }

    /**
     * Together with isParentalControlSetRequest below, this splits the four parental control types
     * into reads and writes, each type falling in exactly one.
     */
    public static boolean isParentalControlGetRequest(final RequestType type) {
        return type == RequestType.REQUEST_PARENTAL_CONTROL_GET_RATING
                || type == RequestType.REQUEST_PARENTAL_CONTROL_GET_RATINGS;
    }

    public static boolean isParentalControlSetRequest(final RequestType type) {
        return type == RequestType.REQUEST_PARENTAL_CONTROL_SET_RATING
                || type == RequestType.REQUEST_PARENTAL_CONTROL_RESET_RATING;
    }

    /**
     * Catalog requests that only read: catalogs, categories, items, search, images and the crew
     * inventory lists.
     */
    public static boolean isCatalogRequest(final RequestType type) {
        // Takes the catalog group minus the three crew types that change data:
        // REQUEST_CREW_CATALOG_ITEM_LIST gives true, while
        // REQUEST_CREW_CATALOG_ITEM_COUNT_ADJUSTMENT and REQUEST_CREW_PUSH_INVENTORY give false.
        return getServiceType(type) == ServiceType.SERVICE_CATALOG
                && !isCatalogAdjustmentRequest(type)
                && !isCatalogPushInventoryRequest(type);
    }

    public static boolean isCatalogAdjustmentRequest(final RequestType type) {
        return type == RequestType.REQUEST_CREW_CATALOG_ITEM_COUNT_ADJUSTMENT;
    }

    /**
     * The two steps of pushing the crew inventory: the sync token and the push itself.
     */
    public static boolean isCatalogPushInventoryRequest(final RequestType type) {
        // Both steps are excluded from isCatalogRequest, so neither the token request nor the push
        // is treated as a read.
        return type == RequestType.REQUEST_CREW_INVENTORY_SYNC_TOKEN
                || type == RequestType.REQUEST_CREW_PUSH_INVENTORY;
    }

    public static boolean isSessionRequest(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_SESSION;
    }

    /**
     * Catalog management requests that change a state (sent as POST).
     */
    public static boolean isCatalogManagementRequest(final RequestType type) {
        // The two status types of the same service are left out here and answered by
        // isCatalogStatusRequest, so each of the six catalog management types belongs to exactly
        // one of the two.
        return type == RequestType.REQUEST_CATALOG_MANAGEMENT_ENABLE_CATALOG
                || type == RequestType.REQUEST_CATALOG_MANAGEMENT_DISABLE_CATALOG
                || type == RequestType.REQUEST_CATALOG_MANAGEMENT_ENABLE_ORDERING
                || type == RequestType.REQUEST_CATALOG_MANAGEMENT_DISABLE_ORDERING;
    }

    /**
     * Catalog management requests that read a state.
     */
    public static boolean isCatalogStatusRequest(final RequestType type) {
        return type == RequestType.REQUEST_CATALOG_MANAGEMENT_CATALOG_STATUS
                || type == RequestType.REQUEST_CATALOG_MANAGEMENT_ORDERING_STATUS;
    }

    public static boolean isCrewOrderRequest(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_CREW_ORDER;
    }

    /**
     * Every crew order request but reading the orders changes an order (sent as POST).
     */
    public static boolean isCrewOrderPostRequest(final RequestType type) {
        // Of the nine crew order types, eight give true; REQUEST_CREW_ORDER_GET_ORDER and any type
        // outside the group give false.
        return isCrewOrderRequest(type) && type != RequestType.REQUEST_CREW_ORDER_GET_ORDER;
    }

    public static boolean isComponentUploadRequest(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_COMPONENT;
    }

    public static boolean isAppLogPostRequest(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_APP_LOG;
    }

    public static boolean isServiceDiscoveryRequest(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_SERVICEDISCOVERY;
    }

    public static boolean isAnalyticsRequest(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_ANALYTICS;
    }

    public static boolean isLiveTextNewsRequest(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_LIVE_TEXT_NEWS;
    }

    public static boolean isExtvMetadataRequest(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_EXTV_METADATA;
    }

    public static boolean isAdvertisingRequest(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_ADVERTISING;
    }

    public static boolean isPayPerViewRequest(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_PAYMENT_CLIENT;
    }

    /**
     * Pay-per-view requests sent with form parameters. Starting a payment transaction is sent as
     * its sub request (the payment form or the transaction check), which is a GET.
     */
    public static boolean isPayPerViewPostRequest(final RequestType type) {
        // Four of the seven pay-per-view types; START_PAYMENT_TRANSACTION, GET_PAYMENT_FORM and
        // CHECK_PAYMENT_TRANSACTION give false.
        return type == RequestType.REQUEST_PAYPER_VIEW_CHECK_PURCHASE_REQUIRED
                || type == RequestType.REQUEST_PAYPER_VIEW_CHECK_PAYMENT_REQUIRED
                || type == RequestType.REQUEST_PAYPER_VIEW_COMPLETE_PAYMENT_TRANSACTION
                || type == RequestType.REQUEST_PAYPER_VIEW_CANCEL_PAYMENT_TRANSACTION;
    }

    public static boolean isConnectingGateRequest(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_CONNECTING_GATE;
    }

    public static boolean isEPGRequest(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_EPG;
    }

    public static boolean isRoutesInfoRequest(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_ROUTES_INFO;
    }

    public static boolean isExConnectRequest(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_EXCONNECT;
    }

    public static boolean isExConnectGetRequest(final RequestType type) {
        // Together with isExConnectPostRequest this splits the four ExConnect types two and two,
        // each type falling in exactly one.
        return type == RequestType.REQUEST_EXCONNECT_STATUS
                || type == RequestType.REQUEST_EXCONNECT_CHECK_CAPTCHA_REQUIREMENT;
    }

    public static boolean isExConnectPostRequest(final RequestType type) {
        return type == RequestType.REQUEST_EXCONNECT_WISP
                || type == RequestType.REQUEST_EXCONNECT_ENABLE_DEVICE_FOR_WHITELIST;
    }

    public static boolean isPassengerDataRequest(final RequestType type) {
        return getServiceType(type) == ServiceType.SERVICE_PASSENGER_DATA;
    }

    /**
     * Requests whose answer is an image, delivered as a bitmap.
     */
    public static boolean isImageRequest(final RequestType type) {
        // Lists single types rather than services because the image types sit in several services
        // (metadata, map, catalog, news, ExTV, EPG) whose other types answer with data.
        return type == RequestType.REQUEST_MEDIA_META_IMAGE
                || type == RequestType.REQUEST_MEDIA_META_IMAGE_V2
                || type == RequestType.REQUEST_FLIGHT_MAP_IMAGE
                || type == RequestType.REQUEST_SHOPPING_CATEGORY_IMAGE
                || type == RequestType.REQUEST_HOSPITALITY_CATEGORY_IMAGE
                || type == RequestType.REQUEST_LTN_IMAGE
                || type == RequestType.REQUEST_EXTV_METADATA_POSTER_IMAGE
                || type == RequestType.REQUEST_EXTV_METADATA_SYNOPSIS_IMAGE
                || type == RequestType.REQUEST_EPG_GET_IMAGES;
    }

    /**
     * @return the lower-case hex MD5 digest of the UTF-8 text
     */
    public static String computeMD5(final String text) throws NoSuchAlgorithmException {
        return digest("MD5", text);
    }

    /**
     * @return the lower-case hex SHA-256 digest of the UTF-8 text
     */
    public static String computeSHA256(final String text) throws NoSuchAlgorithmException {
        return digest("SHA-256", text);
    }

    private static String digest(final String algorithm, final String text) throws NoSuchAlgorithmException {
        // getInstance throws NoSuchAlgorithmException for an unknown algorithm name, and it is
        // passed on to the caller; text must not be null. MD5 gives 16 bytes and 32 hex chars,
        // SHA-256 gives 32 bytes and 64 chars.
        byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // The mask turns the signed byte into 0..255 and %02x pads to two digits, so byte -1
            // becomes "ff" and byte 10 becomes "0a".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * @return a hash that agrees with equalsIgnoreCase: each char is folded as equalsIgnoreCase
     * folds it, with the multiplier 31 of String.hashCode; 0 for null
     */
    public static int hashIgnoreCase(final String text) {
        int hash = 0;
        for (int i = 0; text != null && i < text.length(); i++) {
            // Folding through upper then lower case matches how equalsIgnoreCase compares chars,
            // so strings it calls equal get the same hash: "Ab" and "aB" both give 31*97+98 =
            // 3105. The int wraps on overflow as String.hashCode does; null and "" both give 0.
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(text.charAt(i)));
        }
        return hash;
    }

    /**
     * Compresses remote-control arguments: zlib, then Base64.
     */
    public static String compress(final String text) throws IOException {
        // Uses the default level and the zlib wrapper, which the no-argument Inflater in
        // uncompress expects.
        Deflater deflater = new Deflater();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            deflater.setInput(text.getBytes(StandardCharsets.UTF_8));
            // finish() marks the end of input; without it deflate would keep waiting for more,
            // finished() would never turn true and the loop would not end.
            deflater.finish();
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) {
                // Each pass writes only the bytes deflate produced, up to 4096, so output of any
                // length is collected chunk by chunk.
                out.write(buffer, 0, deflater.deflate(buffer));
            }
        } finally {
            // end() releases the native zlib state at once, also when an exception leaves the
            // loop.
            deflater.end();
        }
        // NO_WRAP keeps the result on one line with no line breaks; text must not be null, as
        // getBytes is called on it.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Reverses {@link #compress(String)}.
     *
     * @throws IOException if the text is not Base64 or not complete zlib data
     */
    public static String uncompress(final String base64) throws IOException {
        byte[] compressed;
        try {
            // Bad Base64 is turned into IOException, so callers handle one exception type for any
            // bad input.
            compressed = Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException("not Base64", e);
        }
        Inflater inflater = new Inflater();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            inflater.setInput(compressed);
            byte[] buffer = new byte[4096];
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // A zero count while zlib wants more input (the data ended before the stream did)
                // or a preset dictionary would leave finished() false forever; this check turns
                // that endless loop into an IOException. An empty string decodes to zero bytes and
                // ends up here.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("truncated compressed data");
                }
                out.write(buffer, 0, count);
            }
        } catch (DataFormatException e) {
            // Corrupt zlib data, such as a bad header or checksum, is rethrown as IOException to
            // keep the declared contract.
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        // Decoded as UTF-8, the charset compress encoded with.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Rounds a percentage to two decimals.
     */
    public static float format(final float value) {
        // Float.toString gives the shortest decimal that names the float, so BigDecimal rounds
        // that text rather than the float's exact binary value: 12.345f becomes 12.35 with
        // HALF_UP. NaN or an infinity has no decimal form, and BigDecimal throws
        // NumberFormatException for it.
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Converts a size in density-independent pixels, as skins give them, to pixels of this
     * device.
     */
    public static int convertSizeToDeviceDependent(final int size, final Context context) {
        // applyDimension multiplies dp by the display density, and Math.round then picks the
        // nearest pixel: at density 1.5, 10 dp gives 15 px and 3 dp gives 4.5, rounded to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * @return true if the address is one of this device's own addresses
     */
    public static boolean isLocal(final String ip) {
        // Null or empty never matches, and answering early skips listing the interfaces.
        if (ip == null || ip.isEmpty()) {
            return false;
        }
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces may return null when the device has no interfaces, which means
            // there is no local address to match.
            if (interfaces == null) {
                return false;
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    String hostAddress = address.getHostAddress();
                    // IPv6 link-local addresses carry a zone after '%', e.g. "fe80::1%wlan0"; it
                    // is cut off so that a plain "fe80::1" matches. The comparison is on text,
                    // ignoring case for hex digits, so ip must be written in the same form
                    // getHostAddress uses.
                    int scope = hostAddress.indexOf('%');
                    if (scope >= 0) {
                        hostAddress = hostAddress.substring(0, scope);
                    }
                    if (hostAddress.equalsIgnoreCase(ip)) {
                        return true;
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list interfaces is logged and treated as not local.
            Log.exception(e);
        }
        return false;
    }

    /**
     * @return true if the native library that receives broadcast map images can be loaded
     */
    public static boolean isBroadcastMapLibInstalled() {
        try {
            // Loads the library as a side effect; a later call with the same name from the same
            // class loader is ignored, so checking more than once is cheap.
            System.loadLibrary("imagestream");
            return true;
        } catch (UnsatisfiedLinkError e) {
            Log.v(TAG, "broadcast map library not installed");
            return false;
        }
    }

    /**
     * Taken from BuildConfig, so it is the SDK's version, not the host app's.
     */
    public static String getSdkVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * @return the build time of the SDK, in milliseconds since the epoch
     */
    public static long getSdkBuildTimestamp() {
        // BUILD_TIME is a BuildConfig field, fixed when the SDK is built rather than read at run
        // time.
        return BuildConfig.BUILD_TIME;
    }
}
