package aero.panasonic.inflight.services.advertising;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * InFlight AdvertisingV1 gives access to advertising contents.
 */
@SuppressWarnings("PMD.AvoidCatchingGenericException")
public class AdvertisingV1 {

    private static final String TAG = AdvertisingV1.class.getSimpleName();

    /**
     * Enum values for response of requests
     */
    public enum Error {
        /**
         * Error IDs run from 1000 to 1009 and must stay unique, because ERROR_MAP is keyed by ID
         * and a duplicate would overwrite an earlier entry.
         */
        ERROR_UNKNOWN(1000),
        ERROR_BAD_REQUEST(1001),

        ERROR_SERVICE_NOT_FOUND(1002),

        ERROR_INTERNAL(1003),

        ERROR_BAD_RESPONSE(1004),

        ERROR_CONNECTION_INVALID(1005),

        ERROR_ADVERTISING_NOT_AVAILABLE(1006),

        ERROR_SERVER_ERROR(1007),

        @Deprecated
        ERROR_REQUIRED_FIELD_MISSING(1008),
        @Deprecated
        UNKNOWN_ERROR(1009);

        /**
         * A new constant must also be added to this map, or getAdvertisingErrorById returns null
         * for its ID.
         */
        private static Map<Integer, Error> ERROR_MAP = new HashMap<>();
        static {
            ERROR_MAP.put(ERROR_UNKNOWN.getErrorId(), ERROR_UNKNOWN);
            ERROR_MAP.put(ERROR_BAD_REQUEST.getErrorId(), ERROR_BAD_REQUEST);
            ERROR_MAP.put(ERROR_SERVICE_NOT_FOUND.getErrorId(), ERROR_SERVICE_NOT_FOUND);
            ERROR_MAP.put(ERROR_INTERNAL.getErrorId(), ERROR_INTERNAL);
            ERROR_MAP.put(ERROR_BAD_RESPONSE.getErrorId(), ERROR_BAD_RESPONSE);
            ERROR_MAP.put(ERROR_CONNECTION_INVALID.getErrorId(), ERROR_CONNECTION_INVALID);
            ERROR_MAP.put(ERROR_ADVERTISING_NOT_AVAILABLE.getErrorId(), ERROR_ADVERTISING_NOT_AVAILABLE);
            ERROR_MAP.put(ERROR_SERVER_ERROR.getErrorId(), ERROR_SERVER_ERROR);
            ERROR_MAP.put(ERROR_REQUIRED_FIELD_MISSING.getErrorId(), ERROR_REQUIRED_FIELD_MISSING);
            ERROR_MAP.put(UNKNOWN_ERROR.getErrorId(), UNKNOWN_ERROR);
        }
        private int value;

        Error(int value) {
            this.value = value;
        }

        /**
         * Each deprecated constant shares its message with the constant that replaces it. The
         * error must not be null, because a switch on null throws NullPointerException. The
         * fallback return is reached only by a constant that has no case here.
         */
        public static String getErrorMessage(Error error) {
            switch(error) {
                case ERROR_BAD_REQUEST:
                case ERROR_REQUIRED_FIELD_MISSING:
                    return "The request has missing or incorrect parameters.";
                case ERROR_ADVERTISING_NOT_AVAILABLE:
                    return "The request has failed because no banner found with provided parameters.";
                case ERROR_BAD_RESPONSE:
                    return "The request has failed because the server returned an unexpected response.";
                case ERROR_CONNECTION_INVALID:
                    return "The request has failed due to a network connection error.";
                case ERROR_INTERNAL:
                    return "The request has failed because of unexpected internal error.";
                case ERROR_UNKNOWN:
                case UNKNOWN_ERROR:
                    return "The request has failed due to an unknown error.";
                case ERROR_SERVICE_NOT_FOUND:
                    return "The request has failed because the service is unavailable.";
                case ERROR_SERVER_ERROR:
                    return "The request has failed because of a server error.";
            }
            return "Unknown error";
        }

        /**
         * Get the unique identifier of the type of error.
         *
         * @return error ID
         */
        public final int getErrorId() {
            return this.value;
        }
        /**
         * Get Error type by id.
         *
         * @param id the Id
         * @return the Error
         */
        public static Error getAdvertisingErrorById(final int id) {
            // Returns null for an ID outside the map, such as 999 or 1010.
            return ERROR_MAP.get(id);
        }

    }

    /**
     * Every request is handed to this controller.
     */
    private AdvertisingController advertisingController;

    /**
     * Callback interface for banner requests
     */
    public interface BannerListener {
        /**
         * Callback fired on response from a banner request
         * @param bannerResponse the response
         */
        void onBannerResponse(BannerResponse bannerResponse);

        /**
         * Callback fired when a banner request has failed
         * @param error the error code
         */
        void onBannerError(Error error);
    }

    /**
     * Callback interface for advertising requests
     */
    public interface AdvertisingListener {
        /**
         * Callback fired when a request failed
         * @param error the error code
         */
        void onError(Error error);
    }

    /**
     * Callback interface for banner requests
     */
    public interface OnBannerReceiveListener extends AdvertisingListener {
        /**
         * Callback fired on response received
         * @param banner the response
         */
        void onBannerReceived(Banner banner);
    }

    /**
     * Callback interface for interstitial requests
     */
    public interface OnInterstitialReceiveListener extends AdvertisingListener {
        /**
         * Callback fired on response received
         * @param interstitial the response
         */
        void onInterstitialReceived(Interstitial interstitial);
    }

    /**
     * Callback interface for videoBanner requests
     */
    public interface OnVideoBannerReceiveListener extends AdvertisingListener {
        /**
         * Callback fired on response received
         * @param banner the response
         */
        void onVideoBannerReceived(VideoBanner banner);
    }

    /**
     * Service constructor
     * @param context application context
     */
    private AdvertisingV1(Context context) {
        // The constructor is private, so instances come only from initService.
        Log.v(TAG, "AdvertisingV1()");
        advertisingController = new AdvertisingController(context);
    }

    /**
     * Initialize Advertising V1 service
     * @param context the context of the callee
     * @param callback interface for IFE service callback
     * @param inFlight inFlight object
     */
    public static void initService(Context context, IInFlightCallback callback, InFlight inFlight) {
        String serviceName = InFlightServices.ADVERTISING_V1_SERVICE.getServiceName();
        if (inFlight == null) {
            // A null InFlight is replaced by a default instance so the compatibility check can
            // still run.
            inFlight = new InFlight();
        }
        // If the compatibility check fails, no service is created.
        if (!inFlight.checkCompatibility(context, serviceName, BuildConfig.VERSION, callback)) {
            return;
        }

        // The service keeps the application context rather than the caller's context.
        AdvertisingV1 service = new AdvertisingV1(context.getApplicationContext());
        if (callback != null) {
            callback.onInitServiceComplete(service, serviceName);
            return;
        }
    }

    /**
     * Send Banner request by zone_path
     * <p>
     * The banner response is delivered to the given BannerListener callback.
     *
     * @param zone_path          banner zone_path string for app
     * @param destination_type   destination type parameter
     * @param language_id        language ID parameter
     * @param bannerResponseListener    callback listener for the Banner response
     */
    @Deprecated
    public void requestBannerByPath(final String zone_path, final int destination_type, final int language_id, final BannerAttr bannerAttr,  BannerListener bannerResponseListener) {
        Log.v(TAG, "requestBannerByPath(" + zone_path + ", " + destination_type + ", " + language_id + ")");
        // The language code is fixed to "eng". Only destination_type and language_id come from the
        // caller.
        AdvertisingAttributes attrs = new AdvertisingAttributes(destination_type, language_id, "eng");
        // Adapts the current listener to the legacy BannerListener, so legacy callers keep the old
        // error codes and response shape.
        advertisingController.requestBannerByZonePath(zone_path, attrs, new OnBannerReceiveListener() {

            private BannerListener bannerListener = bannerResponseListener;

            @Override
            public void onError(Error error) {
                // With a null legacy listener, errors are dropped without a log.
                if(bannerListener != null) {
                    // Maps current errors to legacy ones. NOT_AVAILABLE becomes SERVICE_NOT_FOUND,
                    // and BAD_RESPONSE, CONNECTION_INVALID and INTERNAL become SERVER_ERROR.
                    // BAD_REQUEST becomes REQUIRED_FIELD_MISSING, and any other error becomes
                    // UNKNOWN_ERROR.
                    switch (error) {
                        case ERROR_ADVERTISING_NOT_AVAILABLE:
                            bannerListener.onBannerError(Error.ERROR_SERVICE_NOT_FOUND);
                            return;
                        case ERROR_BAD_RESPONSE:
                        case ERROR_CONNECTION_INVALID:
                        case ERROR_INTERNAL:
                            bannerListener.onBannerError(Error.ERROR_SERVER_ERROR);
                            return;
                        case ERROR_BAD_REQUEST:
                            bannerListener.onBannerError(Error.ERROR_REQUIRED_FIELD_MISSING);
                            return;
                    }

                    bannerListener.onBannerError(Error.UNKNOWN_ERROR);
                }
            }

            @Override
            public void onBannerReceived(Banner banner) {
                // adId is never set here, so it stays null. getDestinationType and getTarget do
                // not return null, because Banner's lookups fall back to None and Blank.
                BannerResponse bannerResponse = new BannerResponse();
                bannerResponse.setContentType(banner.getContentType());
                bannerResponse.setContentUrl(banner.getContentUrl());
                // Sends the ordinal, for example Url gives 1 and Image gives 3. Reordering
                // DestinationType changes the numbers legacy callers receive.
                bannerResponse.setDestType(banner.getDestinationType().ordinal());
                bannerResponse.setDestination(banner.getDestination());
                // Produces HTML-style target names, for example Blank gives "_blank" and Self
                // gives "_self".
                bannerResponse.setTarget("_" + banner.getTarget().name().toLowerCase());
                if(bannerListener != null) {
                    bannerListener.onBannerResponse(bannerResponse);
                }
            }
        });
    }

    /**
     * Send Banner request by zone_path
     *
     * @param zone_path          banner zone_path string for app
     * @param advertisingAttributes    Attributes requested
     * @param bannerListener    callback listener for the Banner response
     */
    public void requestBannerByZonePath(final String zone_path, final AdvertisingAttributes advertisingAttributes , OnBannerReceiveListener bannerListener) {
        // Unlike requestBannerByPath, the listener's errors arrive unmapped.
        advertisingController.requestBannerByZonePath(zone_path, advertisingAttributes, bannerListener);
    }

    /**
     * Requests an interstitial by zone_path.
     *
     * @param zone_path          banner zone_path string for app
     * @param advertisingAttributes    Attributes requested
     * @param interstitialListener callback listener for the Interstitial response
     */
    public void requestInterstitialByZonePath(String zone_path, final AdvertisingAttributes advertisingAttributes, OnInterstitialReceiveListener interstitialListener) {
        advertisingController.requestInterstitialByZonePath(zone_path, advertisingAttributes, interstitialListener);
    }

    /**
     * Requests a video banner by zone_path.
     *
     * @param zone_path          banner zone_path string for app
     * @param advertisingAttributes    Attributes requested
     * @param videoBannerListener callback listener for the video banner response
     */
    public void requestVideoBannerByZonePath(String zone_path, final AdvertisingAttributes advertisingAttributes, OnVideoBannerReceiveListener videoBannerListener) {
        advertisingController.requestVideoBannerByZonePath(zone_path, advertisingAttributes, videoBannerListener);
    }

    @Override
    protected void finalize() throws Throwable {
        // This runs only when the garbage collector finalizes the object, so its timing is not
        // predictable.
        super.finalize();
        Log.v(TAG, "finalize()");
        if (this.advertisingController != null)
        	advertisingController.cleanup();
    }
}
