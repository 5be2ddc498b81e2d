/*
 * Public entry point for shopping or hospitality catalog data. initService checks compatibility
 * through an InFlight instance and, if it passes, creates an instance with the private constructor
 * and hands it to the callback. Each request method delegates to a CatalogDataController, which
 * binds to the data service and returns request objects tied to the listener given. Listeners
 * receive JSON arrays or a bitmap, or an Error through the shared onError.
 */
package aero.panasonic.inflight.services.catalog;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import org.json.JSONArray;

public class CatalogDataV1 {
    // Debug constants
    private static final String TAG = CatalogDataV1.class.getSimpleName();

    /**
     * GLOBAL SDK VERSION
     */
    public static final String SDK_VERSION = "04.12.00.3";

    // Class members
    private CatalogDataController controller;
    private Context context = null;

    public interface CatalogResponseListener extends Listener {
        void onCatalogReceived(JSONArray catalogs);
    }

    public interface CategoryResponseListener extends Listener {
        void onCategoryReceived(JSONArray category);
    }

    public interface CategoryItemResponseListener extends Listener {
        void onCategoryItemReceived(JSONArray categoryItems);
    }

    public interface ImageResponseListener extends Listener {
        void onCatalogDataImageReceived(String url, Bitmap image);
    }

    /**
     * Base of every response listener, so each of them can also receive onError.
     */
    public interface Listener {
        void onError(CatalogDataV1.Error reasonId);
    }

    public interface CatalogSearchResponseListener extends Listener {
        void onCatalogSearchResponseReceived(JSONArray results);
    }

    public enum CatalogType {
        SHOPPING,

        HOSPITALITY,
    };

    /**
     * String values for the seatClass argument of requestCatalogs.
     */
    public static final class SeatClass {
        public static final String ALL = "all";
        public static final String PED = "ped";
        public static final String ECONOMY = "economy";
        public static final String PREMIUM_ECONOMY = "premium_economy";
        public static final String BUSINESS = "business";
        public static final String FIRST = "first";
    }

    /**
     * Each constant has two numbers: getValue returns the code from 1000 to 1005, while getErrorId
     * returns the ordinal from 0 to 5.
     */
    public enum Error {
        ERROR_UNKNOWN(1000),
        ERROR_BAD_REQUEST(1001),
        ERROR_SERVICE_NOT_FOUND(1002),
        ERROR_INTERNAL_ERROR(1003),
        ERROR_BAD_RESPONSE(1004),
        ERROR_CONNECTION_ERROR(1005);

        private int value;

        private Error(int value) {
            this.value = value;
        }

        /**
         * Retrieves consistent human-readable error messages associated with CatalogData Errors.
         *
         * @return String containing consistent error message
         */
        public static String getErrorMessage(Error errorEntry) {
            // Each constant has its own case, so the fallback text is reached only for a value
            // outside this switch.
            switch (errorEntry) {
                case ERROR_UNKNOWN:
                    return "general error";
                case ERROR_BAD_REQUEST:
                    return "Bad request error. Request has missing / invalid parameter";
                case ERROR_SERVICE_NOT_FOUND:
                    return "Service not found error.";
                case ERROR_INTERNAL_ERROR:
                    return "Internal Error";
                case ERROR_BAD_RESPONSE:
                    return "Bad response";
                case ERROR_CONNECTION_ERROR:
                    return "Connection Error. Request has failed due to connection error.";
            }
            return "Error code not found.";
        }

        /**
         * Looks up by ordinal, not by value: an id of 5 gives ERROR_CONNECTION_ERROR, while 1005
         * is not below values().length (6) and gives ERROR_UNKNOWN.
         */
        public static Error getCatalogDataErrorById(int errorId) {
            if (errorId < values().length) {
                return values()[errorId];
            } else {
                return ERROR_UNKNOWN;
            }
        }

        /**
         * Retrieves the constant value for the given CatalogData Error
         *
         * @return value of the given CatalogData Error
         */
        public final int getValue() {
            return value;
        }

        /**
         * Retrieves the index for the given CatalogData Error
         *
         * @return Index of the given CatalogData Error
         */
        public final int getErrorId() {
            return this.ordinal();
        }
    }

    /**
     * Category item types
     */
    public static final class CategoryItemType {
        public static final String SIMPLE = "simple";
        public static final String BUNDLE = "bundle";
        public static final String GROUP = "group";
    }

    /**
     * Private, so instances only come from initService after the compatibility check.
     */
    private CatalogDataV1(final Context context, final CatalogType catalogType) {
        Log.v(TAG, "CatalogDataV1()");
        this.context = context;
        controller = new CatalogDataController(this.context, catalogType);
    }

    public static void initService(final Context context, final CatalogType catalogType,
                                   final IInFlightCallback callback, InFlight fallback) {
        // Only SHOPPING selects the shopping service; HOSPITALITY and a null type both select the
        // hospitality service.
        InFlightServices service = (CatalogType.SHOPPING.equals(catalogType)) ? InFlightServices.SHOPPING_V1_SERVICE
                : InFlightServices.HOSPITALITY_V1_SERVICE;
        //if fallback is not set, create own current inflight instance
        InFlight inflight = (null == fallback) ? new InFlight() : fallback;
        // When the check fails no instance is created, and this method itself does not call the
        // callback.
        if (inflight.checkCompatibility(context, service.getServiceName(), CatalogDataV1.SDK_VERSION, callback)) {
            // The application context is passed, so the controller and its service binding do not
            // hold on to an activity.
            CatalogDataV1 instance = new CatalogDataV1(context.getApplicationContext(), catalogType);
            //notify callback with this instance
            if (null != callback) {
                callback.onInitServiceComplete(instance, service.getServiceName());
            }
        }
    }

    /**
     * Returns the request object built by the controller for the given seat class and language.
     */
    public RequestCatalog requestCatalogs(final String seatClass, final String lang, final CatalogResponseListener listener) {
        return controller.requestCatalogs(seatClass, lang, listener);
    }

    public RequestCategory requestCatalogCategories(final String catalogId, final String lang, final CategoryResponseListener listener) {
        return controller.requestCatalogCategories(catalogId, lang, listener);
    }

    public RequestCategoryItem requestCategoryItems(final String categoryId, final String lang, final CategoryItemResponseListener listener) {
        return controller.requestCategoryItems(categoryId, lang, listener);
    }

    public RequestCategoryItem requestCategoryItems(final List<String> itemIds, final String lang, final CategoryItemResponseListener listener) {
        return controller.requestCategoryItems(itemIds, lang, listener);
    }

    public RequestImage requestImage(final String url, final ImageResponseListener listener) {
        return controller.requestImage(url, listener);
    }

    public RequestCatalogSearch searchCatalog(final SearchFieldAttrs params, final CatalogSearchResponseListener listener) {
        return controller.searchCatalog(params, listener);
    }

    public CatalogType getCatalogType() {
        return controller.getCatalogType();
    }

    protected void finalize() throws Throwable {
        super.finalize();
        if (controller != null) {
            // Releases the controller's thread and service binding when this object is collected.
            controller.release();
        }
    }
}
