package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * This class wraps access to the Metadata_v1 Service.<br/>
 * Use this to get information about the media available on this aircraft.
 * </p>
 *
 * <p>
 * This service allows the developer to submit a request and retrieve a response containing metadata information.<br/>
 * Each asynchronous API call in this lib returns a request object which can be used to cancel the ongoing request at a later point in time.<br/>
 * The same object can also be used to reexecute the request at a later point in time.<br/>
 * <br/>
 * The public API methods in this class call into the MetadataController.
 * The MetadataController in turn uses the request objects to forward these requests to the service.<br/>
 * </p>
 */
public class MetadataV1 {

    /**
     * Version number of the current lib.
     */
    public static final String SDK_VERSION = "04.12.00.3";

    /**
     * Shared with advancedMetadata, so both entry points forward every call to this one
     * controller.
     */
    protected MetadataController mController;

    /**
     * Created once in the constructor and returned as-is by getAdvancedMetadata, so callers always
     * get the same instance for a given MetadataV1.
     */
    private AdvancedMetadata advancedMetadata;

    /**
     * Constructs a MetadataV1 object used to request information about the Metadata v1 service.<br/>
     *
     * @param appContext The Applications Context
     * @param testing    Testing mode (true/false)
     */
    protected MetadataV1(Context appContext, boolean testing) {
        // The controller must exist before AdvancedMetadata is built, because AdvancedMetadata
        // keeps the reference passed to it in a final field.
        mController = new MetadataController(appContext, testing);
        advancedMetadata = new AdvancedMetadata(mController);
        advancedMetadata.owner = this;
    }

    /**
     * <p>
     * Initialize the <code>MetadataV1</code>.<br/>
     * The listener is only notified if the service is compatible with this lib.
     * </p>
     *
     * @param context     application context
     * @param listener    The callback to receive the initialization listener.
     * @param testingMode InFlight instance used for the compatibility check; a new one is used if null
     */
    public static void initService(Context context, IInFlightCallback listener, InFlight testingMode) {
        // The same name is passed to the compatibility check and reported back to the listener.
        final String SERVICE_NAME = InFlightServices.METADATA_V1_SERVICE.getServiceName();
        // A null InFlight is replaced rather than rejected, so null is the normal argument; a
        // caller can pass its own instance to control the compatibility check.
        if (null == testingMode) testingMode = new InFlight();
        // When the check returns false, no MetadataV1 is created and the listener is not called
        // from here. The listener is also handed to checkCompatibility itself.
        if (testingMode.checkCompatibility(context, SERVICE_NAME, MetadataV1.SDK_VERSION, listener)) {
            // The application context is stored instead of the given one, so the instance does not
            // hold on to a shorter-lived context such as an Activity. Testing mode is always off
            // on this path.
            MetadataV1 me = new MetadataV1(context.getApplicationContext(), false);
            // A null listener is allowed. The new instance is then built and dropped, since the
            // callback is the only way it is handed out.
            if (null != listener) {
                listener.onInitServiceComplete(me, SERVICE_NAME);
            }
        }
    }

    /**
     * Root category tokens.
     */
    public final class RootCategory {
        /**
         * RootCategory is a non-static inner class, so it may declare only compile-time constant
         * static fields. New entries must stay plain string literals.
         */
        public static final String AUDIO_BOOKS = "audiobooks";

        public static final String FEATURED = "featured";

        public static final String GAMES = "games";

        public static final String KIDS_FEATURED = "kids_featured";
        public static final String KIDS_GAMES = "kids_games";
        public static final String KIDS_MOVIES = "kids_movies";
        public static final String KIDS_MUSIC = "kids_music";
        public static final String KIDS_RADIO = "kids_radio";

        public static final String KIDS_SHOWCASE = "kids_showcase";
        public static final String KIDS_TV = "kids_tv";
        public static final String MOVIES = "movies";
        public static final String MUSIC = "music";
        public static final String MUSIC_VIDEOS = "musicvideos";

        public static final String RADIO = "radio";

        public static final String SHOWCASE = "showcase";
        public static final String TV = "tv";
    }

    /**
     * <p>
     * Base Metadata Exception class.<br/>
     * The <code>MetadataException</code> will be thrown if during a synchronous call the service returns an error.<br/>
     * Defines an {@link Error} enum to get the error specific to a metadata call.<br/>
     * </p>
     */
    public static class MetadataException extends Exception {
        /**
         * Never null: a null error makes getErrorMessage throw in the constructor before this
         * field is set.
         */
        private Error mError;

        /**
         * Constructs a Metadata Exception object.
         *
         * @param error {@code MetadataV1.Error} error in metadata.
         */
        public MetadataException(Error error) {
            // The exception message is the enum's description, e.g. ERROR_SERVICE_NOT_FOUND gives
            // "Service not found".
            super(Error.getErrorMessage(error));
            mError = error;
        }

        /**
         * Returns error encountered in metadata.
         *
         * @return error
         */
        public Error getError() {
            return mError;
        }
    }

    /** Interface to be implemented to pass base metadata error to client listener. */
    public interface Listener {
        /**
         * Called if the service returns an error on any metadata call.
         * @param error {@link MetadataV1.Error} of service error
         */
        @SuppressWarnings("unused")
        void onMetadataError(Error error);
    }

    /** Interface to be implemented to pass category metadata success to client listener. */
    public interface CategoryResponseListener extends Listener {
        /**
         * Called if the service returns the response on getCategory call.
         * @param response json array of category details
         */
        @SuppressWarnings("unused")
        void onCategoryReceived(JSONArray response);
    }

    /** Interface to be implemented to pass category media metadata success to client listener. */
    public interface CategoryMediaResponseListener extends Listener {
        /**
         * Called if the service returns the response on getCategoryMedia call.
         * @param response json array of category media details
         */
        @SuppressWarnings("unused")
        void onCategoryMediaReceived(JSONArray response);
    }

    /** Interface to be implemented to pass media aggregate metadata success to client listener. */
    public interface MediaAggregateResponseListener extends Listener {
        /**
         * Called if the service returns the response on media aggregate metadata call.
         * @param response json array of media aggregate details
         */
        @SuppressWarnings("unused")
        void onMediaAggregateReceived(JSONArray response);
    }

    /** Interface to be implemented to pass media metadata list success to client listener. */
    public interface MediaMetadataListResponseListener extends Listener {
        /**
         * Called if the service returns the response on a media metadata list call.
         * @param response JSON object containing media request metadata details
         */
        @SuppressWarnings("unused")
        void onMediaMetadataListReceived(JSONObject response);
    }

    /** Interface to be implemented to pass media metadata success to client listener. */
    public interface MediaMetadataResponseListener extends Listener {
        /**
         * Called if the service returns the response on media metadata call.
         * @param response JSONObject of media metadata details
         */
        @SuppressWarnings("unused")
        void onMediaMetadataReceived(JSONObject response);
    }

    /** Interface to be implemented to pass media meta-image success to client listener. */
    public interface MediaMetaImageResponseListener extends Listener {
        /**
         * Called if the service returns the response on media meta-image call.
         * @param response media meta-image bitmap.
         */
        @SuppressWarnings("unused")
        void onMediaMetaImageReceived(Bitmap response);
    }

    /** Interface to be implemented to pass search media success to client listener. */
    public interface MediaSearchResponseListener extends Listener {
        /**
         * Called if the service returns the response on search media call.
         *
         * @param response JSONObject of search media details
         */
        @SuppressWarnings("unused")
        void onMediaSearchResponseReceived(JSONObject response);
    }

    /** Interface to be implemented to pass search media by field success to client listener. */
    public interface MediaSearchByFieldResponseListener extends Listener {
        /**
         * Called if the service returns the response on search media by field call.
         *
         * @param response JSONObject of search media details
         */
        @SuppressWarnings("unused")
        void onMediaSearchByFieldResponseReceived(JSONObject response);
    }

    /** Interface to be implemented to pass advance search media by field success to client listener. */
    public interface AdvanceMediaSearchByFieldResponseListener extends Listener {
        /**
         * Called if the service returns the response on advance search media by field call.
         *
         * @param response JSONObject of advance search media details
         */
        @SuppressWarnings("unused")
        void onAdvanceMediaSearchByFieldResponseReceived(JSONObject response);
    }

    /**
     * List of <code>MetadataV1</code> error code
     */
    public enum Error {
        /*
         * NOTE: Errors are identified by their ordinal,
         * so any new Enums must be appended to the end of the list.
         */

        /** General server side errors. */
        ERROR_SERVER_ERROR,

        /** Service not found. */
        ERROR_SERVICE_NOT_FOUND,

        /** The requested metadata resource does not exist.
         * Check you request parameter. */
        ERROR_METADATA_NOT_FOUND,

        /** The request was not honored as one or more required fields are missing.*/
        ERROR_REQUIRED_FIELD_MISSING,

        /** The service request is not authorized. **/
        ERROR_AUTHORIZATION_ERROR;


        /** Return error description */
        public static String getErrorMessage(MetadataV1.Error metadataError) {
            String errorMsg;
            // Switching on a null error throws NullPointerException, so callers must pass a real
            // constant.
            switch (metadataError) {
                case ERROR_SERVER_ERROR:
                    errorMsg = "General server side error.";
                    break;

                case ERROR_SERVICE_NOT_FOUND:
                    errorMsg = "Service not found";
                    break;

                case ERROR_METADATA_NOT_FOUND:
                    errorMsg = "Metadata resource is not found, please check your request.";
                    break;

                case ERROR_REQUIRED_FIELD_MISSING:
                    errorMsg = "Metadata request was not successful due to missing required field.";
                    break;

                case ERROR_AUTHORIZATION_ERROR:
                    errorMsg = "Service request not authorized.";
                    break;

                // Not reached by the five current constants. A constant added later without its
                // own case falls back to this text.
                default:  // unknown error
                    errorMsg = "Error code not found.";
            }
            return errorMsg;
        }


        /**
         * The ID is the ordinal, so it depends only on declaration order. ERROR_SERVER_ERROR is 0
         * and ERROR_METADATA_NOT_FOUND is 2. Inserting or reordering constants changes the ID of
         * every constant after the change.
         */
        public final int getErrorId() {
            return this.ordinal();
        }

        //NOTE: Converts an Error ID back to its MetadataV1.Error.
        public static MetadataV1.Error getMetadataErrorById(final int id) {
            // Inverse of getErrorId. Valid ids are 0 through 4; any other value, including a
            // negative one, throws ArrayIndexOutOfBoundsException rather than returning null.
            return MetadataV1.Error.class.getEnumConstants()[id];
        }
    }

    /**
     * <p>
     * List of Seat Class used to filter api calls.
     * </p>
     */
    public static final class SeatClass {
        /**
         * Indicates no filtering.
         */
        public static final String ALL = "all";

        /**
         * Indicates business class seating.
         */
        public static final String BUSINESS = "business";

        /**
         * Indicates economy class seating.
         */
        public static final String ECONOMY = "economy";

        /**
         * Indicates first class seating.
         */
        public static final String FIRST = "first";

        /**
         * Indicates personal electronic device.
         */
        public static final String PED = "ped";

        /**
         * Indicates premium economy class seating.
         */
        public static final String PREMIUM_ECONOMY = "premium_economy";
    }

    /**
     * <p>
     * Collection of optional APIs to finely control the available Metadata API calls.
     * </p>
     * @see MetadataV1
     */
    public static class AdvancedMetadata {
        /**
         * Not owned here: this is the same controller instance the enclosing MetadataV1 uses.
         */
        private final MetadataController mController;

        // Keeps the MetadataV1 whose finalizer releases this controller reachable while in use.
        private MetadataV1 owner;

        protected AdvancedMetadata(MetadataController controller) {
            mController = controller;
        }

        /**
         * Not implemented yet; always throws {@link UnsupportedOperationException}.
         *
         * @param categoryId      parent category id
         * @param attrs           object containing optional request values
         * @param clientListenter onResponse listener
         * @return never returns normally
         */
        public RequestCategory getCategories(String categoryId, CategoryRequestAttrs attrs,
                                             CategoryResponseListener clientListenter) {
            //@TODO implement endpoint with new request attributes
            throw new UnsupportedOperationException("TODO", null);
        }

        /**
         * Not implemented yet; always throws {@link UnsupportedOperationException}.
         *
         * @param categoryId parent category id
         * @param attrs      object containing optional request values
         * @return never returns normally
         * @throws MetadataV1.MetadataException declared for service failures
         */
        public JSONArray getCategories(String categoryId, CategoryRequestAttrs attrs)
                throws MetadataV1.MetadataException {
            //@TODO implement endpoint with new request attributes
            throw new UnsupportedOperationException("TODO", null);
        }

        /**
         * Not implemented yet; always throws {@link UnsupportedOperationException}.
         *
         * @param rootCategory    root category
         * @param categoryId      parent category id
         * @param attrs           object containing optional request values
         * @param clientListenter onResponse listener
         * @return never returns normally
         */
        public RequestCategory getCategoriesWithRootCategory(String rootCategory,
                                                             String categoryId,
                                                             CategoryRequestAttrs attrs,
                                                             CategoryResponseListener clientListenter) {
            //@TODO implement endpoint with new request attributes
            throw new UnsupportedOperationException("TODO", null);
        }

        /**
         * Synchronous service call to obtain metadata for categories under the specified root category.
         * The root category is a top level category containing one or more sub category trees.
         *
         * @param rootCategory root category
         * @param categoryId parent category id
         * @param attrs object containing optional request values
         * @return JSONarray containing category(s) details
         * @throws MetadataV1.MetadataException exception thrown if service failed to return desired result
         */
        public JSONArray getCategoriesWithRootCategory(String rootCategory,
                                                       String categoryId,
                                                       CategoryRequestAttrs attrs)
                throws MetadataException {
            // Passes attrs through unchanged. The MetadataV1 overload of the same name has no
            // attributes parameter.
            return mController.getCategoriesWithRootCategory(rootCategory, categoryId, attrs);
        }

        /**
         * Not implemented yet; always throws {@link UnsupportedOperationException}.
         *
         * @param categoryId      parent category id
         * @param seatClass       seat class supported by Metadata Service
         * @param attrs           object containing optional request values
         * @param clientListenter onResponse listener
         * @return never returns normally
         */
        public RequestCategoryMedia getCategoryMediaByCategoryId(String categoryId, String seatClass,
                                                                 CategoryMediaRequestAttrs attrs,
                                                                 CategoryMediaResponseListener clientListenter) {
            //@TODO implement endpoint with new request attributes
            throw new UnsupportedOperationException("TODO", null);
        }

        /**
         * Not implemented yet; always throws {@link UnsupportedOperationException}.
         *
         * @param categoryId parent category id
         * @param seatClass  seat class supported by Metadata Service
         * @param attrs      object containing optional request values
         * @return never returns normally
         * @throws MetadataV1.MetadataException declared for service failures
         */
        public JSONArray getCategoryMediaByCategoryId(String categoryId, String seatClass,
                                                      CategoryMediaRequestAttrs attrs)
                throws MetadataV1.MetadataException {
            //@TODO implement endpoint with new request attributes
            throw new UnsupportedOperationException("TODO", null);
        }

        /**
         * Asynchronous service call to obtain metadata for categories media items found under a parent
         * categories Ids for the given seat class.
         *
         * @param categoryIds              parent category ids
         * @param seatClass                seat class supported by Metadata service.
         * @param attributes               {@link CategoryMediaRequestAttrs} an object containing optional request values
         * @param clientListener onResponse listener
         * @return {@link RequestGroupCategoryMedia} Returns an object that represents this request. Can be used to execute, cancel, or get various status variables pertaining to the request
         */
        public RequestGroupCategoryMedia getCategoryMediaByCategoryIds(List<String> categoryIds,
                                                                       String seatClass,
                                                                       CategoryMediaRequestAttrs attributes,
                                                                       OnCategoryMediaItemListReceivedListener clientListener) {
            // Results arrive through onCategoryMediaItemListReceived on the given listener, not
            // through the inherited onCategoryMediaReceived; see RequestGroupCategoryMedia.
            return mController.getCategoryMediaByCategoryIds(categoryIds, seatClass, attributes, clientListener);
        }

        /**
         * Synchronous service call to obtain metadata for categories media items found under a parent
         * categories Ids for the given seat class.
         *
         * @param categoryIds parent category ids
         * @param seatClass   seat class supported by Metadata Service.
         * @param attributes  {@link CategoryMediaRequestAttrs} an object containing optional request values
         * @return {@link JSONArray} object containing media details.
         * @throws MetadataV1.MetadataException exception thrown if service fail to return desired result
         */
        public JSONArray getCategoryMediaByCategoryIds(List<String> categoryIds, String seatClass,
                                                       CategoryMediaRequestAttrs attributes)
                throws MetadataException {
            return mController.getCategoryMediaByCategoryIds(categoryIds, seatClass, attributes);
        }

        /**
         * Not implemented yet; always throws {@link UnsupportedOperationException}.
         *
         * @param mediaUri        media uri
         * @param seatClass       seat class supported by metadata service
         * @param attrs           object containing optional request values
         * @param clientListenter onResponse listener
         * @return never returns normally
         */
        public RequestMediaAggregate getChildMediaByAggregateMediaUri(String mediaUri,
                                                                      String seatClass,
                                                                      MediaItemRequestAttrs attrs,
                                                                      MediaAggregateResponseListener clientListenter) {
            //@TODO implement endpoint with new request attributes
            throw new UnsupportedOperationException("TODO", null);
        }

        /**
         * Not implemented yet; always throws {@link UnsupportedOperationException}.
         *
         * @param mediaUri       media uri
         * @param seatClass      seat class supported by metadata service
         * @param attrs          object containing optional request values
         * @return never returns normally
         * @throws MetadataV1.MetadataException declared for service failures
         */
        public JSONArray getChildMediaByAggregateMediaUri(String mediaUri, String seatClass,
                                                          MediaItemRequestAttrs attrs)
                throws MetadataV1.MetadataException {
            //@TODO implement endpoint with new request attributes
            throw new UnsupportedOperationException("TODO", null);
        }

        /**
         * Enables bulk retrieve of media metadata given one or more media request item uris.
         *
         * @param mediaRequestItems list of one or more {@link MediaRequestItem}
         * @param attrs             object containing optional request values
         * @param listener          response handler
         * @return Returns an object that represents this request. Can be used to execute, cancel, or get various
         * status variables pertaining to the request.
         */
        public RequestMediaMetadataList getMediaMetadataByMediaUris(List<MediaRequestItem> mediaRequestItems,
                                                                    MediaItemRequestAttrs attrs,
                                                                    MediaMetadataListResponseListener listener) {
            // Takes MediaRequestItem objects rather than plain URI strings, and has no separate
            // seat class parameter, unlike the MetadataV1 overloads.
            return mController.getMediaMetadataByMediaUris(mediaRequestItems, attrs, listener);
        }

        /**
         * Not implemented yet; always throws {@link UnsupportedOperationException}.
         *
         * @param mediaUris list of one or more media uris
         * @param seatClass seat class supported by metadata service
         * @param attrs     object containing optional request values
         * @return never returns normally
         * @throws MetadataV1.MetadataException declared for service failures
         */
        public JSONObject getMediaMetadataByMediaUris(List<String> mediaUris, String seatClass,
                                                      MediaItemRequestAttrs attrs)
                throws MetadataV1.MetadataException {
            //@TODO implement endpoint with new request attributes
            throw new UnsupportedOperationException("TODO", null);
        }

        /**
         * Not implemented yet; always throws {@link UnsupportedOperationException}.
         *
         * @param attrs             search attributes.
         * @param clientListener    media search response listener
         * @return never returns normally
         */
        public RequestMediaSearchByText advancedMediaSearchByText(AdvancedTextSearchAttrs attrs,
                                                                  MediaSearchResponseListener clientListener) {
            //@TODO implement endpoint with new request attributes
            throw new UnsupportedOperationException("TODO", null);
        }

        /**
         * Not implemented yet; always throws {@link UnsupportedOperationException}.
         *
         * @param attrs     search attributes.
         * @return never returns normally
         * @throws MetadataV1.MetadataException declared for service failures
         */
        public JSONObject advancedMediaSearchByText(final AdvancedTextSearchAttrs attrs)
                throws MetadataV1.MetadataException {
            //@TODO implement endpoint with new request attributes
            throw new UnsupportedOperationException("TODO", null);
        }

        /** Interface to be implemented to pass advance search media by field success to client listener. */
        public interface AdvanceMediaSearchByFieldResponseListener extends Listener {
            /**
             * Called if the service returns the response on advance search media by field call.
             *
             * @param response JSONObject of advance search media details
             */
            void onAdvanceMediaSearchByFieldResponseReceived(JSONObject response);
        }

        /**
         * Callback interface for RequestGroupCategoryMedia returning category
         * media json array response.
         */
        public interface OnCategoryMediaItemListReceivedListener extends CategoryMediaResponseListener {
            /**
             * On category media request completed callback method.
             * @param response {@link JSONArray} object of category media items.
             */
            void onCategoryMediaItemListReceived(JSONArray response);
        }
    }

    /**
     * Asynchronous service call to obtain categories found under a parent category.
     *
     * @param cat            parent category id
     * @param clientListener onResponse Listener.
     * @return RequestCategory object that represents this request. Can be used to execute, cancel, or get various status variables pertaining to the request.
     */
    public RequestCategory getCategories(String cat, CategoryResponseListener clientListener) {
        // The listener is kept in the returned request. Once that request is executed, results are
        // posted to the looper of the thread that executed it.
        return mController.getCategories(cat, clientListener);
    }

    /**
     * Synchronous service call to obtain categories found under a parent category
     * @param cat Starting point category.
     * @return JSONArray response of category tree.
     * @throws MetadataV1.MetadataException exception thrown if service fail to return desired result
     */
    public JSONArray getCategories(String cat) throws MetadataV1.MetadataException {
        return mController.getCategories(cat);
    }

    /**
     * Enables retrieve category(s) information via sub tree categories of given root category.
     *
     * @param rootCategory      root category object
     * @param listener onResponse listener
     * @return Returns an object that represents this request. Can be used to execute, cancel, or get various
     * status variables pertaining to the request.
     */
    public RequestCategory getCategoriesWithRootCategory(String rootCategory, String cat,
                                                         CategoryResponseListener listener) {
        return mController.getCategoriesWithRootCategory(rootCategory, cat, listener);
    }

    /**
     * Enables retrieve category(s) information via sub tree categories of given root category.
     *
     * @param rootCategory root category object
     * @return list of category(s) details.
     * @throws MetadataV1.MetadataException exception thrown if service fail to return desired result
     */
    public JSONArray getCategoriesWithRootCategory(String rootCategory, String cat)
            throws MetadataException {
        return mController.getCategoriesWithRootCategory(rootCategory, cat);
    }

    /**
     * Asynchronous service call to obtain media items found under a parent category for given seat class.
     *
     * @param cat             category id
     * @param seatClass       seat class supported by metadata service
     * @param clientListenter onResponse listener
     * @return RequestCategoryMedia an object that represents this request. Can be used to execute, cancel, or get various status variables pertaining to the request.
     */
    public RequestCategoryMedia getCategoryMediaByCategoryId(String cat, String seatClass,
                                                             CategoryMediaResponseListener clientListenter) {
        return mController.getCategoryMediaByCategoryId(cat, seatClass, clientListenter);
    }

    /**
     * Synchronous service call to obtain media items found under a parent category for given seat class
     *
     * @param cat       category id
     * @param seatClass seat class supported by metadata service
     * @return JSONArray of media items details.
     * @throws MetadataV1.MetadataException exception thrown if service fail to return desired result
     */
    public JSONArray getCategoryMediaByCategoryId(String cat, String seatClass)
            throws MetadataV1.MetadataException {
        return mController.getCategoryMediaByCategoryId(cat, seatClass);
    }

    /**
     * Asynchronous service call to obtain all child media items of a given media aggregate
     *
     * @param mediaInfo       media info
     * @param clientListenter onResponse listener
     * @return RequestMediaAggregate an object that represents this request. Can be used to execute, cancel, or get various status variables pertaining to the request.
     */
    public RequestMediaAggregate getChildMediaByAggregateMediaUri(String mediaInfo,
                                                                  MediaAggregateResponseListener clientListenter) {
        // Unlike the synchronous overloads, this call takes no seat class.
        return mController.getChildMediaByAggregateMediaUri(mediaInfo, clientListenter);
    }

    /**
     * Synchronous service call to obtain all child media items of a given media aggregate
     *
     * @param mediaInfo media info
     * @return JSONArray containing all child media items
     * @throws MetadataV1.MetadataException exception thrown if service fail to return desired result
     */
    public JSONArray getChildMediaByAggregateMediaUri(String mediaInfo)
            throws MetadataException {
        // Defaults the seat class to "all", the same value as SeatClass.ALL, which means no
        // filtering.
        return mController.getChildMediaByAggregateMediaUri(mediaInfo, "all");
    }

    /**
     * Synchronous service call to obtain all child media items of a given media aggregate
     *
     * @param mediaUri  media uri
     * @param seatClass seat class supported by metadata service
     * @return JSONArray containing all child media items
     * @throws MetadataV1.MetadataException exception thrown if service fail to return desired result
     */
    public JSONArray getChildMediaByAggregateMediaUri(String mediaUri, String seatClass)
            throws MetadataV1.MetadataException {
        return mController.getChildMediaByAggregateMediaUri(mediaUri, seatClass);
    }

    /**
     * Asynchronous service call to obtain media metadata given a media uri.
     * @param mediaId         media uri
     * @param clientListener  onResponse listener
     * @return RequestMediaMetadata an object that represents this request. Can be used to execute, cancel, or get various status variables pertaining to the request.
     */
    public RequestMediaMetadata getMediaMetadataByMediaUri(String mediaId,
                                                           MediaMetadataResponseListener clientListener) {
        // No seat class is passed on the asynchronous path, unlike the two synchronous overloads
        // below.
        return mController.getMediaMetadataByMediaUri(mediaId, clientListener);
    }

    /**
     * Asynchronous service call to retrieve media metadata given a list of one or more media uris.
     * @param mediaUris list of one or more media uris
     * @param listener  onResponse listener
     * @return Returns an object that represents this request. Can be used to execute, cancel, or get various
     * status variables pertaining to the request.
     */
    public RequestMediaMetadataList getMediaMetadataByMediaUris(List<String> mediaUris,
                                                                MediaMetadataListResponseListener listener) {
        // No seat class is passed here. The synchronous single-argument form defaults to "all".
        return mController.getMediaMetadataByMediaUris(mediaUris, listener);
    }

    /**
     * Synchronous service call to obtain media metadata given a media uri
     *
     * @param mediaId media uri
     * @return JSONObject containing media details
     * @throws MetadataV1.MetadataException exception thrown if service fail to return desired result
     */
    public JSONObject getMediaMetadataByMediaUri(String mediaId) throws MetadataException {
        // Same default as the single-argument aggregate call: seat class "all" (SeatClass.ALL).
        return mController.getMediaMetadataByMediaUri(mediaId, "all");
    }

    /**
     * Synchronous service call to obtain media metadata given a media uri.
     *
     * @param mediaId   media uri
     * @param seatClass seat class supported by metadata service
     * @return Object containing media details.
     * @throws MetadataV1.MetadataException exception thrown if service fail to return desired result
     */
    public JSONObject getMediaMetadataByMediaUri(String mediaId, String seatClass)
            throws MetadataException {
        return mController.getMediaMetadataByMediaUri(mediaId, seatClass);
    }

    /**
     * Synchronous service call to obtain media metadata given a list of one or more media uris.
     *
     * @param mediaUris list of one or more media uris
     * @return JSONObject containing media details
     * @throws MetadataV1.MetadataException exception thrown if service fail to return desired result
     */
    public JSONObject getMediaMetadataByMediaUris(List<String> mediaUris) throws MetadataException {
        // Defaults the seat class to "all" (SeatClass.ALL), matching the other single-argument
        // synchronous calls.
        return mController.getMediaMetadataByMediaUris(mediaUris, "all");
    }

    /**
     * Synchronous service call to obtain media metadata given a list of one or more media uris.
     *
     * @param mediaUris list of one or more media uris
     * @param seatClass seat class supported by metadata service
     * @return JSONObject containing media details
     * @throws MetadataException exception thrown if service fail to return desired result
     */
    public JSONObject getMediaMetadataByMediaUris(final List<String> mediaUris,
                                                  final String seatClass) throws MetadataException {
        return mController.getMediaMetadataByMediaUris(mediaUris, seatClass);
    }

    /**
     * Asynchronous service call to obtain meta image given a media item meta image URI.
     * The meta image URI is the URI returned as part of the media metadata request from the getMediaData* method calls.
     *
     * @param  mediaUri              media uri
     * @param  clientListener onResponse listener
     * @return object that represents this request. Use to retrieve request id
     */
    public RequestMediaMetaImage getMediaMetaImageByImageUri(String mediaUri,
                                                             MediaMetaImageResponseListener clientListener) {
        // The argument is the meta image URI taken from a media metadata response.
        return mController.getMediaMetaImageByImageUri(mediaUri, clientListener);
    }

    /**
     * Synchronous service call to obtain meta image given a media item meta image URI.
     *
     * @param  mediaUri  media uri
     * @return Bitmap
     * @throws MetadataException exception thrown if service fail to return desired result
     */
    public Bitmap getMediaMetaImageByImageUri(String mediaUri) throws MetadataException {
        return mController.getMediaMetaImageByImageUri(mediaUri);
    }

    /**
     * <p>
     * Executes an asynchronous call to perform a text based media search given a single search term.
     * </p>
     *
     * @param searchTerm Required search term
     * @param category   Category to search.
     * @param type       Type of media, i.e. Audio/Video
     * @param seatClass  Seat-class of media
     * @param exactMatch whether the search term has to match exactly
     * @param listener   callback for response.
     * @return RequestMediaSearchByText an object that represents this request. Can be used to execute, cancel, or get various status variables pertaining to the request.
     */
    public RequestMediaSearchByText searchMediaByText(String searchTerm, String category,
                                                      MediaType type,
                                                      String seatClass,
                                                      boolean exactMatch,
                                                      MediaSearchResponseListener listener) {
        return mController.searchMediaByText(searchTerm, category, type, seatClass, exactMatch, listener);
    }

    /**
     * <p>
     * Performs Text based synchronous search metadata service call given a single search term.
     * </p>
     *
     * @param searchTerm Required search term
     * @param category   Category to search.
     * @param type       Type of media, i.e. Audio/Video
     * @param seatClass  Seat-class of media
     * @param exactMatch whether the search term has to match exactly
     * @return JSONObject of media search results
     */
    public JSONObject searchMediaByText(String searchTerm, String category, MediaType type,
                                        String seatClass, boolean exactMatch)
            throws MetadataException {
        return mController.searchMediaByText(searchTerm, category, type, seatClass, exactMatch);
    }

    /**
     * <p>
     * Executes an asynchronous call to perform Text based search metadata service call given a search term.
     * </p>
     *
     * @param mediaSearchRequest  {@link AdvancedTextSearchAttrs} object containing metadata search term.
     * @param listener            callback for response.
     * @return RequestMediaSearchByText an object that represents this request. Can be used to execute, 
     * cancel, or get various status variables pertaining to the request.
     */
    public RequestMediaSearchByText advancedMediaSearchByText(AdvancedTextSearchAttrs mediaSearchRequest,
                                                              MediaSearchResponseListener listener) {
        return mController.advancedMediaSearchByText(mediaSearchRequest, listener);
    }

    /**
     * <p>
     * Performs Text based search metadata service given media search attributes.
     * </p>
     *
     * @param mediaSearchRequest <code> Media search request object</code>
     * @return Returns JSONObject containing media search details.
     * @throws MetadataV1.MetadataException exception thrown if service fail to return desired result
     */
    public JSONObject advancedMediaSearchByText(AdvancedTextSearchAttrs mediaSearchRequest)
            throws MetadataException {
        return mController.advancedMediaSearchByText(mediaSearchRequest);
    }

    /**
     * Executes an asynchronous call to perform Field based search metadata service call, given search attributes.
     *
     * @param searchAttrs            {@link SearchFieldAttrs} object containing metadata search term.
     * @param searchTermResponseListener callback for response.
     * @return RequestMediaSearchByField an object that represents this request. Can be used to execute,
     * cancel, or get various status variables pertaining to the request.
     */
    public RequestMediaSearchByField searchMediaByField(SearchFieldAttrs searchAttrs,
                                                      MediaSearchByFieldResponseListener searchTermResponseListener) {
        return mController.searchMediaByField(searchAttrs, searchTermResponseListener);
    }

    /**
     * <p>
     * Performs Field based search metadata service given media search attributes.
     * </p>
     *
     * @param searchAttrs <code> Media field search request object {@link SearchFieldAttrs} </code>
     * @return Returns JSONObject containing media search details.
     * @throws MetadataV1.MetadataException exception thrown if service fail to return desired result
     */
    public JSONObject searchMediaByField(final SearchFieldAttrs searchAttrs)
            throws MetadataException {
        return mController.searchMediaByField(searchAttrs);
    }

    /**
     * <p>
     * Setter API for frequent flier tier to retrieve media information specific
     * to a passenger's frequent flier tier.
     * </p>
     *
     * @param freqFlierTier value associated with passener's frequentFlier tier levels.
     */
    public void setFrequentFlierTier(final String freqFlierTier) {
        // Stored through the controller that AdvancedMetadata shares with this object.
        mController.setFrequentFlierTier(freqFlierTier);
    }

    /**
     * Always the instance created in the constructor; never null.
     */
    public AdvancedMetadata getAdvancedMetadata() {
        return advancedMetadata;
    }

    @Override
    protected void finalize() throws Throwable {
        // Finalization runs on a collector thread at an unspecified time, or not at all, so
        // nothing may depend on it for timely release.
        super.finalize();
        Log.v(MetadataV1.class.getSimpleName(), "finalize()");

        // mController is protected and not final, so it is checked before use.
        if (null != mController) {
            mController.valueOf();
        }
    }
}
