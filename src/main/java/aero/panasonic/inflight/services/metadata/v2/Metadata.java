package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.metadata.AdvancedTextSearchAttrs;
import aero.panasonic.inflight.services.metadata.CategoryMediaRequestAttrs;
import aero.panasonic.inflight.services.metadata.CategoryRequestAttrs;
import aero.panasonic.inflight.services.metadata.MediaItemRequestAttrs;
import aero.panasonic.inflight.services.metadata.MediaRequestItem;
import aero.panasonic.inflight.services.metadata.MediaType;
import aero.panasonic.inflight.services.metadata.SearchFieldAttrs;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.util.List;
import java.util.Set;

/**
 * This Metadata class consists of blocking APIs as well as non-blocking/asynchronous APIs.
 */
public class Metadata {

    private static final String TAG = Metadata.class.getSimpleName();

    public static final String SDK_VERSION = "04.12.00.3";

    protected MetadataController mController;

    private AdvancedMetadata advancedMetadata;

    /**
     * Initializes the Metadata service
     *
     * @param context The application context
     * @param listener Callback on initialization of service
     * @param inflight
     */
    public static void initService(Context context, IInFlightCallback listener, InFlight inflight) {
        // The same name is used for the compatibility check and for the init callback.
        final String serviceName = InFlightServices.METADATA_V2_SERVICE.getServiceName();
        // Never changed below, so every instance built here runs with legacyMode false.
        boolean legacyMode = false;

        // If an InFlight instance wasn't passed, we create a new one.
        if (inflight == null) {
            inflight = new InFlight();
        }

        // On a false result no Metadata is built and onInitServiceComplete is not called from
        // here.
        if (inflight.checkCompatibility(context, serviceName, SDK_VERSION, listener) == false)
            return;

        // Built on the application context, so the instance does not hold on to whichever context
        // the caller passed.
        Metadata metadata = new Metadata(context.getApplicationContext(), legacyMode);

        // With a null listener the instance is still constructed, but nothing receives it.
        if (listener != null)
            listener.onInitServiceComplete(metadata, serviceName);
    }

    /**
     * Metadata root categories
     * {@link #getCategories(String, OnCategoryListReceivedListener)}
     */
    @SuppressWarnings("unused")
	public final class RootCategory {
        /**
         * This is to get Audio books type category
         */
        public static final String AUDIO_BOOKS = "audiobooks";

        /**
         * This is to get Games type category
         */
        public static final String GAMES = "games";

        /**
         * This is to get Movies type category
         */
        public static final String MOVIES = "movies";

        /**
         * This is to get TV type category
         */
        public static final String TV = "tv";

        /**
         * This is to get Music type category
         */
        public static final String MUSIC = "music";

        /**
         * This is to get Radio type category
         */
        public static final String RADIO = "radio";

        public static final String FEATURED = "featured";

        public static final String SHOWCASE = "showcase";

        public static final String MUSIC_VIDEOS = "musicvideos";

        public static final String KIDS_AUDIOBOOKS    = "kids_audiobooks";
        public static final String KIDS_FEATURED      = "kids_featured";
        public static final String KIDS_GAMES         = "kids_games";
        public static final String KIDS_MOVIES        = "kids_movies";
        public static final String KIDS_MUSIC         = "kids_music";
        public static final String KIDS_RADIO         = "kids_radio";
        public static final String KIDS_SHOWCASE      = "kids_showcase";
        public static final String KIDS_TV            = "kids_tv";
    }

    /**
     * Content types
     */
    @SuppressWarnings("unused")
	public static final class ContentType {
        /**
         * Constant names drop the underscores the values carry, e.g. TRACKAUDIOBOOKCHAPTER is
         * "track_audio_book_chapter", so match on the value, not the name.
         */
        public static final String ALBUM = "album";
        public static final String ALBUMAUDIOBOOK = "album_audio_book";
        public static final String BUNDLE = "bundle";
        public static final String EBOOK = "ebook";
        public static final String MOVIE = "movie";
        public static final String TRACK = "track";
        public static final String TRACKAUDIOBOOKCHAPTER = "track_audio_book_chapter";
        public static final String TVEPISODE = "tvepisode";
        public static final String TVSERIES = "tvseries";
        public static final String TRAILER = "trailer";
    }
 
    /**
     * Exception thrown when a metadata request fails. See
     * {@link Metadata.Error Metadata.Error} for possible error values.
     */
    @SuppressWarnings("serial")
	public static class MetadataException extends Exception {

        private Error error;

        /**
         * The message comes from Error.getErrorMessage, which switches on the enum; a null error
         * throws NullPointerException here.
         */
        public MetadataException(Error error) {
            super(Error.getErrorMessage(error));
            this.error = error;
        }

        public Error getError() {
            return error;
        }
    }

    /**
     * Metadata errors
     */
    public enum Error { 
        
        /**
         * Each constant has two numbers: the code given here (1000 to 1005) and its ordinal (0 to
         * 5). ERROR_BAD_RESPONSE, for example, has getValue() 1004 and getErrorId() 4. Reordering
         * or inserting constants changes every later ordinal.
         */
        ERROR_UNKNOWN(1000),            // general error
        ERROR_BAD_REQUEST(1001),        // Bad request error, service request has missing or invalid parameters
        ERROR_SERVICE_NOT_FOUND(1002),  // Service not found error
        ERROR_INTERNAL_ERROR(1003),     // Error from service
        ERROR_BAD_RESPONSE(1004),       // Received Bad Response from Metadata
        ERROR_CONNECTION_ERROR(1005);   // Connection Error

        Error(int value) {
            this.value = value;
        }

        private int value;

        /**
         * @return the integer representation of the enum
         */
        public final int getValue() {
            return this.value;
        }

        /**
         * @return the int representation of the enum
         */
        public final int getErrorId() {
            // The ordinal, not the 1000-range code; this is the number getMetadataErrorById
            // accepts.
            return this.ordinal();
        }

        /**
         * @return user readable message of the error
         */
        public static String getErrorMessage(Error error) {
            // Fallback for any constant the switch does not list, so a new constant added without
            // a case gets this text.
            String errorStr = "Error code not found.";
            switch(error) {
                case ERROR_UNKNOWN:
                    errorStr = "general error";
                    break;
                case ERROR_BAD_REQUEST:
                    errorStr = "Bad request error. Request has missing / invalid parameter";
                    break;
                case ERROR_SERVICE_NOT_FOUND:
                    errorStr = "Service not found error.";
                    break;
                case ERROR_INTERNAL_ERROR:
                    errorStr = "Internal Error";
                    break;
                case ERROR_BAD_RESPONSE:
                    errorStr = "Bad response";
                    break;
                case ERROR_CONNECTION_ERROR:
                    errorStr = "Connection Error. Request has failed due to connection error.";
                    break;
            }
            return errorStr;
        }

        /**
         * @return the Error whose ordinal is metadataErrorId
         */
        public static Error getMetadataErrorById(int metadataErrorId) {
            // Indexed by ordinal, so valid ids run from 0 to values().length - 1. Passing a
            // getValue() code such as 1003 throws ArrayIndexOutOfBoundsException.
            Error[] errors = Error.values();
            return errors[metadataErrorId];
        }
    }
 
    /**
     * Used with {@link Metadata#getCategories(String, OnCategoryListReceivedListener)}
     * to receive the results of a category request.
     */
    public interface OnCategoryListReceivedListener extends Listener {
        
        /**
         * This callback is invoked when Categories are received.
         * The categories are provided to the callback as a List of
         * {@link Category} objects.
         * 
         * @param categories The categories list.
         * @param request The request that created this callback.
         */
        void onCategoryListReceived(List<Category> categories, Request<?,?> request);
    }
 
    /**
     * Package-private, unlike the other listeners, so only code in this package can implement it.
     */
    interface OnMediaTypeReceivedListener extends Listener {
        
        /**
         * Invoked when the media type support information is received.
         * 
         * @param supported Whether the media type is supported.
         * @param request The request that created this callback.
         */
        void onMediaTypeReceived(boolean supported, Request<?,?> request);
    }

    /**
     * Used with the following methods:
     * {@link Metadata#getCategoryMediaByCategoryId(String, String, Set, OnMediaItemListReceivedListener)},
     * {@link Metadata#getChildMediaByAggregateMediaUri(String, Set, OnMediaItemListReceivedListener)},
     * {@link Metadata#getMediaMetadataByMediaUris(List, Set, OnMediaItemListReceivedListener)},
     * {@link Metadata#searchMediaByField(SearchFieldAttrs, Set, OnMediaItemListReceivedListener)}
     * to receive the results of a media request.
     */
    public interface OnMediaItemListReceivedListener extends Listener {
        
        /**
         * This callback is invoked when media items are received.
         * The media item list are provided to the callback as a List of
         * {@link MediaItem} objects.
         * 
         * @param mediaItemsResponse the list of media items
         * @param request The request that created this callback.
         */
        void onMediaItemListReceived(List<MediaItem> mediaItemsResponse, Request<?,?> request);
    }

    /**
     * Used with
     * {@link Metadata#getMediaMetadataByMediaUri(String, Set, OnMediaItemReceivedListener)}
     * to receive the results of a media item request.
     */
    public interface OnMediaItemReceivedListener extends Listener {
        
        /**
         * This callback is invoked when the metadata information
         * associated with a mediaUri is received. The media item
         * is provided as a MediaItem.
         * 
         * @param mediaItem The media item.
         * @param request The request that created this callback.
         */
        void onMediaItemReceived(MediaItem mediaItem, Request<?,?> request);
    }

    /**
     * Used to receive a metadata error when a request fails.
     */
    public interface Listener {
        
        /**
         * This callback is invoked if an error occurred while attempting
         * to fulfill a request.
         * 
         * @param error The particular error that occurred.
         */
        void onMetadataError(Error error);
    }

    /**
     * The controller is created first because AdvancedMetadata takes it; both objects then share
     * that one controller.
     */
    protected Metadata(Context context, boolean legacyMode) {
        this.mController = new MetadataController(context, legacyMode);
        advancedMetadata = new AdvancedMetadata(mController);
        advancedMetadata.owner = this;
    }

    /**
     * Returns List of categories per parent Eg root, games, movies etc
     * 
     * @param parentId The parent category ID. For the root pass {@link RootCategory} constants
     * @param listener The listener which will receive the list of Categories.
     * @return The {@link Request} that was created for this call, or null if it could not be created.
     */
    public RequestCategory getCategories(String parentId, final OnCategoryListReceivedListener listener) {
        MetadataController metadataController = mController;

        RequestCategory requestCategory = new RequestCategory(metadataController, listener);
        // The request is handed to the controller with parentId and a null third argument; a false
        // result means nothing was set up.
        boolean createStatus = metadataController.prepareRequest(requestCategory, parentId, null);
        
		// Null is returned instead of the request, so callers must check before calling cancel()
		// or using it further.
		if (!createStatus)
            return null;
        // Reached only after a true result; the request is given the string "flat" before it is
        // returned.
        requestCategory.getFilter().setFormat("flat");
        return requestCategory;
    }

    /**
     * Returns List of Categories per parent id Eg root, games, movies etc
     * 
     * @param parentId The ID of the parent Category
	 * @return a List of {@link Category category objects} that match the parentId
	 * @throws MetadataException on error, see exception object for error code.
     */
    public List<Category> getCategories(String parentId) throws MetadataException {
        // Blocking variant: errors arrive as MetadataException rather than through a listener.
        return mController.getCategories(parentId);
    }

    /**
     * Returns List of Categories For specified Root category per parent category Eg root, games, movies etc
     * 
     * @param categoryId The parent category ID. Pass {@link RootCategory} constants for the root category
     * @param rootCategory The root category requested
     * @param listener The listener to which the categories will be returned
     * @return The {@link Request} object that was created for this call.
     */
    public RequestCategory getCategoriesWithRootCategory(String categoryId, String rootCategory, final OnCategoryListReceivedListener listener) {
        return mController.getCategoriesWithRootCategory(categoryId, rootCategory, listener);
    }

    /**
     * Returns List of Categories For specified Root category per parent category Eg root, games, movies etc
     *
     * @param categoryId The parent category ID. Pass {@link RootCategory} constants for the root category
     * @param rootCategory The root category requested
     * @return A list of {@link Category} object objects
     * @throws MetadataException on error, see exception object for error code.
     */
    public List<Category> getCategoriesWithRootCategory(String categoryId, String rootCategory) throws MetadataException {
        return mController.getCategoriesWithRootCategory(categoryId, rootCategory);
    }

    /**
     * Returns the list of {@link MediaItem} for the selected category.
     * 
     * @param categoryId The category ID
     * @param rootCategory The root category
     * @param requestedFields The fields to request from Metadata.
     * @param listener The listener which will receive the MediaItem list.
     * @return The {@link Request} that was created for this call, used only if canceling a request is needed.
     */
    public RequestCategoryMedia getCategoryMediaByCategoryId(String categoryId, String rootCategory, Set<String> requestedFields, OnMediaItemListReceivedListener listener) {
        // Same controller method as the advanced overload, with null in place of the
        // CategoryMediaRequestAttrs.
        return mController.createCategoryMediaRequest(categoryId, rootCategory, requestedFields, null, listener);
    }

    /**
     * Returns the list of {@link MediaItem} for the selected category.
     *
     * @param categoryId The category ID
     * @param requestedFields The fields to request from Metadata.
     * @param rootCategory The root category
     * @return a list of {@link MediaItem} objects that match the requested categoryId
     * @throws MetadataException on error, see exception object for error code.
     */
    public List<MediaItem> getCategoryMediaByCategoryId(String categoryId, String rootCategory, Set<String> requestedFields)
            throws MetadataException {
        return mController.getCategoryMediaByCategoryId(categoryId, rootCategory, requestedFields);
    }

    /**
     * Returns the list of {@link MediaItem} for the selected aggregate media uri.
     * 
     * @param mediaUri The aggregate media uri
     * @param requestedFields The fields to request from Metadata.
     * @param listener The listener which will receive the MediaItem list.
     * @return The {@link Request} that was created for this call, used only if canceling a request is needed.
     */
    public RequestMediaAggregate getChildMediaByAggregateMediaUri(String mediaUri, Set<String> requestedFields, OnMediaItemListReceivedListener listener) {
        return mController.getChildMediaByAggregateMediaUri(mediaUri, requestedFields, listener);
    }

    /**
     * Returns the list of {@link MediaItem} for the selected aggregate media uri.
     *
     * @param mediaUri The aggregate media uri
     * @param requestedFields The fields to request from Metadata.
     * @return a list of {@link MediaItem} objects that match the requested mediaUri
     * @throws MetadataException on error, see exception object for error code.
     */
    public List<MediaItem> getChildMediaByAggregateMediaUri(String mediaUri, Set<String> requestedFields)
            throws MetadataException {
        return mController.getChildMediaByAggregateMediaUri(mediaUri, requestedFields);
    }

    /**
     * Returns the requested fields for a {@link MediaItem} for the given media uri.
     * 
     * @param mediaUri The unique identifier of the {@link MediaItem}
     * @param requestedFields All of the properties to get for the MediaItem
     * @param listener The listener to which the MediaItem object will be returned
     * @return The {@link Request} object that was created for this call.
     */
    public RequestMediaMetadata getMediaMetadataByMediaUri(String mediaUri, Set<String> requestedFields, OnMediaItemReceivedListener listener) {
        return mController.getMediaMetadataByMediaUri(mediaUri, requestedFields, listener);
    }

    /**
     * Returns the requested fields for a {@link MediaItem} for the given media uri.
     *
     * @param mediaUri The unique identifier of the {@link MediaItem}
     * @param requestedFields All of the properties to get for the MediaItem
     * @return a {@link MediaItem} object that match the requested mediaUri
     * @throws MetadataException on error, see exception object for error code.
     */
    public MediaItem getMediaMetadataByMediaUri(String mediaUri, Set<String> requestedFields)
            throws MetadataException {
        return mController.getMediaMetadataByMediaUri(mediaUri, requestedFields);
    }

    /**
     * Returns the requested fields for a list of {@link MediaItem}s for a list of media uris.
     * 
     * @param listMediaUris A List of strings, each of which contains a unique identifier for a {@link MediaItem}.
     * @param requestedFields All the properties to get for each {@link MediaItem}
     * @param listener The listener which will receive the MediaItems List.
     * @return The {@link Request} that was created for this call, used only if canceling a request is needed.
     */
    public RequestMediaMetadataList getMediaMetadataByMediaUris(List<String> listMediaUris, Set<String> requestedFields, OnMediaItemListReceivedListener listener) {
        return mController.getMediaMetadataByMediaUris(listMediaUris, requestedFields, listener);
    }

    /**
     * Returns a list of {@link MediaItem}s for a list of media uris.
     *
     * @param listMediaUris A List of strings, each of which contains a unique identifier for a {@link MediaItem}.
     * @param requestedFields Not passed on to the request.
     * @return a List of {@link MediaItem} objects that match the requested mediaUris
     * @throws MetadataException on error, see exception object for error code.
     */
    public List<MediaItem> getMediaMetadataByMediaUris(List<String> listMediaUris, Set<String> requestedFields) throws MetadataException {

        return mController.getMediaMetadataByMediaUris(listMediaUris);
    }

    /**
     * Performs a search against all media content by the searchText term supplied.
     * The search results are provided in the callback as a List of {@link MediaItem}.
     * 
     * @param searchText The text for which to search.
     * @param mediaType MediaType
     * @param requestedFields The fields to populate in returned MediaItems
     * @param listener The listener which will receive the MediaItem list.
     * @return The {@link Request} that was created for this call, used only if canceling a request is needed.
     */
    public RequestMediaSearchByText searchMediaByText(String categoryId, String searchText, MediaType mediaType, String language, boolean shouldForcePartialMatch, Set<String> requestedFields, OnMediaItemListReceivedListener listener) {
        // The first argument goes to the controller in the same position the blocking overload
        // uses for rootCategory.
        return mController.searchMediaByText(categoryId, searchText, mediaType, language, shouldForcePartialMatch, requestedFields, listener);
    }

    /**
     * Performs a search against all media content by the searchText term supplied.
     *
     * @param searchText The text for which to search.
     * @param mediaType MediaType
     * @param requestedFields The fields to populate in returned MediaItems
     * @return a list of {@link MediaItem} objects that match the search criteria
     * @throws MetadataException on error, see exception object for error code.
     */
    public List<MediaItem> searchMediaByText(String rootCategory, String searchText, MediaType mediaType, String language, boolean shouldForcePartialMatch, Set<String> requestedFields) throws MetadataException {

        return mController.searchMediaByText(rootCategory, searchText, mediaType, language, shouldForcePartialMatch, requestedFields);
    }

    /**
     * Performs a search against all media content using the given search attributes.
     *
     * @param advancedTextSearchAttrs The search attributes
     * @param listener The listener which will receive the MediaItem list.
     * @return The {@link Request} that was created for this call, used only if canceling a request is needed.
     */
    public RequestMediaSearchByText advancedMediaSearchByText(AdvancedTextSearchAttrs advancedTextSearchAttrs, Set<String> requestedFields, OnAdvancedMediaItemListReceivedListener listener) {
        // Same request type as searchMediaByText; only the listener type differs.
        return mController.advancedMediaSearchByText(advancedTextSearchAttrs, requestedFields, listener);
    }

    /**
     * Performs a search against all media content using the given search attributes.
     *
     * @param advancedTextSearchAttrs The search attributes
     * @return The list of media items
     * @throws MetadataException on error, see exception object for error code.
     */
    public MediaItemsResponse advancedMediaSearchByText(AdvancedTextSearchAttrs advancedTextSearchAttrs, Set<String> requestedFields) throws MetadataException {

        // Blocking variant: returns a MediaItemsResponse instead of a plain list.
        return mController.advancedMediaSearchByText(advancedTextSearchAttrs, requestedFields);
    }

    /**
     * A more focused search than
     * {@link Metadata#searchMediaByText(String, String, MediaType, String, boolean, Set, OnMediaItemListReceivedListener)},
     * searching media items by the fields given in the search attributes.
     *
     * @param searchFieldAttrs The search attributes
     * @param requestedFields The fields to populate in returned MediaItems
     * @param listener The listener which will receive the MediaItem list.
     * @return The {@link Request} that was created for this call, used only if canceling a request is needed.
     */
    public RequestMediaSearchByField searchMediaByField(SearchFieldAttrs searchFieldAttrs, Set<String> requestedFields, OnMediaItemListReceivedListener listener) {
        // The overload is picked at compile time by the listener's static type; an argument
        // declared as OnAdvancedMediaItemListReceivedListener selects the overload below, even
        // though it is also an OnMediaItemListReceivedListener.
        return mController.searchMediaByField(searchFieldAttrs, requestedFields, listener);
    }

    /**
     * A more focused search than
     * {@link Metadata#searchMediaByText(String, String, MediaType, String, boolean, Set)},
     * searching media items by the fields given in the search attributes.
     *
     * @param searchFieldAttrs The search attributes
     * @param requestedFields The fields to populate in returned MediaItems
     * @return The list of media items
     * @throws MetadataException on error, see exception object for error code.
     */
    public List<MediaItem> searchMediaByField(SearchFieldAttrs searchFieldAttrs, Set<String> requestedFields) throws MetadataException {
        return mController.searchMediaByField(searchFieldAttrs, requestedFields);
    }

    /**
     * A more focused search than
     * {@link Metadata#searchMediaByText(String, String, MediaType, String, boolean, Set, OnMediaItemListReceivedListener)},
     * searching media items by the fields given in the search attributes.
     *
     * @param searchFieldAttrs The search attributes
     * @param requestedFields The fields to populate in returned MediaItems
     * @param listener The listener which will receive the AdvancedMediaResponse list.
     * @return The {@link Request} that was created for this call, used only if canceling a request is needed.
     */
    public RequestMediaSearchByField searchMediaByField(SearchFieldAttrs searchFieldAttrs, Set<String> requestedFields, OnAdvancedMediaItemListReceivedListener listener) {
        // Chosen over the overload above whenever the argument's static type is the advanced
        // listener interface, because it is the more specific match.
        return mController.searchMediaByField(searchFieldAttrs, requestedFields, listener);
    }

    /**
     * A more focused search than
     * {@link Metadata#searchMediaByText(String, String, MediaType, String, boolean, Set)},
     * searching media items by the fields given in the search attributes.
     *
     * @param searchFieldAttrs The search attributes
     * @param requestedFields The fields to populate in returned MediaItems
     * @return The list of media items
     * @throws MetadataException on error, see exception object for error code.
     */
    public MediaItemsResponse advancedMediaSearchByField(SearchFieldAttrs searchFieldAttrs, Set<String> requestedFields) throws MetadataException {

        return mController.advancedMediaSearchByField(searchFieldAttrs, requestedFields);
    }

    /**
     * Set the language for the request.
     * 
     * @param language the language
     */
    public void setLanguage(String language) {
        // The language goes to the controller through setLanguageCode; that controller is shared
        // with getAdvancedMetadata(), so both work with the same object.
        mController.setLanguageCode(language);
    }

    /**
     * Set the seat class for the request.
     *
     * @param seatClass the seat class
     */
    public void setSeatClass(String seatClass) {
        // Set on the shared controller, not on any one request.
        mController.setSeatClass(seatClass);
    }

    @Override
    protected void finalize() throws Throwable {
        // Finalizers run on the finalizer thread at a time the garbage collector picks, possibly
        // never, so the controller call below may come late or not at all.
        super.finalize();
        Log.v(TAG, "finalize()");
        // The null check covers a subclass that has cleared the protected field.
        if (mController != null)
            mController.release();
    }

    public void setFrequentFlierTier(String value) {
        mController.setFrequentFlierTier(value);
    }

    public AdvancedMetadata getAdvancedMetadata() {
        // Always the instance built in the constructor, sharing this object's controller.
        return advancedMetadata;
    }

    /**
     * This class provides access to advanced Metadata api's
     */
    public static class AdvancedMetadata {

        /**
         * Static nested class: it holds the controller given to its public constructor and, when
         * built by Metadata, a reference to that Metadata.
         */
        private final MetadataController mController;

        // Keeps the Metadata that shares this controller reachable while this object is in use.
        private Metadata owner;

        public AdvancedMetadata(MetadataController mController) {

            this.mController = mController;
        }

        public RequestCategory getCategories(final String categoryId, CategoryRequestAttrs categoryRequestAttrs, final OnAdvancedCategoryListReceivedListener listener) {
            // The async overload returns the request for cancellation; the blocking twin below
            // throws MetadataException instead.
            return mController.createFlatCategoryRequest(categoryId, categoryRequestAttrs, listener);
        }

        public AdvancedCategoryResponse getCategories(String categoryId, CategoryRequestAttrs categoryRequestAttrs) throws MetadataException {
            return mController.getCategories(categoryId, categoryRequestAttrs);
        }

        public RequestCategory getCategoriesWithRootCategory(final String categoryId, String rootCategory, CategoryRequestAttrs categoryRequestAttrs, final OnAdvancedCategoryListReceivedListener listener) {
            RequestCategory rq = mController.getCategoriesWithRootCategory(categoryId, rootCategory, listener);
            if ((rq != null) && (categoryRequestAttrs != null) && (categoryRequestAttrs.getPagingOption() != null)) {
                rq.getFilter().setPagingOption(categoryRequestAttrs.getPagingOption());
            }
            return rq;
        }

        public AdvancedCategoryResponse getCategoriesWithRootCategory(String categoryId, String rootCategory, CategoryRequestAttrs categoryRequestAttrs) throws MetadataException {
            return mController.getCategoriesWithRootCategory(categoryId, rootCategory, categoryRequestAttrs);
        }

        public RequestCategoryMedia getCategoryMediaByCategoryId(String categoryId, String rootCategory, Set<String> requestedFields, CategoryMediaRequestAttrs categoryMediaRequestAttrs, OnAdvancedMediaResponseListReceivedListener listener) {
            // Same controller method the basic getCategoryMediaByCategoryId uses, here with the
            // caller's attrs instead of null.
            return mController.createCategoryMediaRequest(categoryId, rootCategory, requestedFields, categoryMediaRequestAttrs, listener);
        }

        public MediaResponse getCategoryMediaByCategoryId(String categoryId, String rootCategory, Set<String> requestedFields, CategoryMediaRequestAttrs categoryMediaRequestAttrs) throws MetadataException {
            return mController.getCategoryMediaByCategoryId(categoryId, rootCategory, requestedFields, categoryMediaRequestAttrs);
        }

        public RequestGroupCategoryMedia getCategoryMediaByCategoryIds(List<String> categoryIds, String rootCategory, Set<String> requestedFields, CategoryMediaRequestAttrs categoryMediaRequestAttrs, OnCategoryMediaItemListReceivedListener listener) {
            // Sends several category IDs in one request, answered through
            // OnCategoryMediaItemListReceivedListener.
            return mController.getCategoryMediaByCategoryIds(categoryIds, rootCategory, requestedFields, categoryMediaRequestAttrs, listener);
        }

        public AdvancedCategoryMediaResponse getCategoryMediaByCategoryIds(List<String> categoryIds, String rootCategory, Set<String> requestedFields, CategoryMediaRequestAttrs categoryMediaRequestAttrs) throws MetadataException {
            return mController.getCategoryMediaByCategoryIds(categoryIds, rootCategory, requestedFields, categoryMediaRequestAttrs);
        }

        public RequestMediaAggregate getChildMediaByAggregateMediaUri(String categoryId, Set<String> requestedFields, MediaItemRequestAttrs mediaItemRequestAttrs, OnMediaItemListReceivedListener listener) {
            return mController.getChildMediaByAggregateMediaUri(categoryId, requestedFields, mediaItemRequestAttrs, listener);
        }

        public MediaResponse getChildMediaByAggregateMediaUri(String categoryId, Set<String> requestedFields, MediaItemRequestAttrs mediaItemRequestAttrs) throws MetadataException {
            return mController.getChildMediaByAggregateMediaUri(categoryId, requestedFields, mediaItemRequestAttrs);
        }

        /**
         * Get the requested MediaItems associated with the uris.
         * 
         * @param listMediaRequestItems The List of {@link MediaRequestItem MediaRequestItems}.
         * @param listener The listener that is updated with the progress of the request.
         * @return The {@link Request} that was created for this call, used only if canceling a request is needed.
         */
        public RequestMediaMetadataList getMediaMetadataByMediaUris(List<MediaRequestItem> listMediaRequestItems, MediaItemRequestAttrs mediaItemRequestAttrs, OnAdvancedMediaResponseListReceivedListener listener) {
            // Takes MediaRequestItem objects rather than plain URI strings.
            return mController.getMediaMetadataByMediaRequestItems(listMediaRequestItems, mediaItemRequestAttrs, listener);
        }

        public MediaResponse getMediaMetadataByMediaUris(List<String> listMediaUris, Set<String> requestedFields, MediaItemRequestAttrs mediaItemRequestAttrs) throws MetadataException {
            return mController.getMediaResponseByMediaUris(listMediaUris, mediaItemRequestAttrs);
        }

        public RequestMediaSearchByText advancedMediaSearchByText(AdvancedTextSearchAttrs advancedTextSearchAttrs, Set<String> requestedFields, OnAdvancedMediaItemListReceivedListener listener) {
            return mController.advancedMediaSearchByText(advancedTextSearchAttrs, requestedFields, listener);
        }

        public MediaItemsResponse advancedMediaSearchByText(AdvancedTextSearchAttrs advancedTextSearchAttrs, Set<String> requestedFields) throws MetadataException {

            return mController.advancedMediaSearchByText(advancedTextSearchAttrs, requestedFields);
        }

        /**
         * Blocking counterpart of
         * {@link Metadata#searchMediaByField(SearchFieldAttrs, Set, OnAdvancedMediaItemListReceivedListener listener)}
         * 
         * @param searchFieldAttrs The search attributes
         * @param requestedFields The fields to populate in returned MediaItems
         * @return The list of media items
         */
        public MediaItemsResponse advancedMediaSearchByField(SearchFieldAttrs searchFieldAttrs, Set<String> requestedFields) throws MetadataException {

            // Same controller call as Metadata.advancedMediaSearchByField.
            return mController.advancedMediaSearchByField(searchFieldAttrs, requestedFields);
        }

    }

    /**
     * Extends the basic listener, so an implementation must provide both the List callback and
     * this AdvancedCategoryResponse callback.
     */
    public interface OnAdvancedCategoryListReceivedListener extends OnCategoryListReceivedListener {
        void onCategoryListReceived(AdvancedCategoryResponse advancedCategoryResponse, Request<?,?> request);
    }

    public interface OnCategoryMediaItemListReceivedListener extends OnMediaItemListReceivedListener {
        void onCategoryMediaItemListReceived(AdvancedCategoryMediaResponse advancedCategoryMediaResponse, Request<?,?> request);
    }

    /**
     * Like the interfaces around it, this one extends a basic listener, so an implementation also
     * has to provide onMediaItemListReceived and onMetadataError.
     */
    public interface OnAdvancedMediaResponseListReceivedListener extends OnMediaItemListReceivedListener {
        void onAdvancedMediaResponseListReceived(MediaResponse mediaResponse, Request<?,?> request);
    }

    public interface OnAdvancedMediaItemListReceivedListener extends OnMediaItemListReceivedListener {
        void onAdvancedMediaItemListReceived(MediaItemsResponse mediaItemsResponse, Request<?,?> request);
    }

}
