/*
 * Relays metadata requests between the public API and the bound IfeDataService over the IDataApi
 * binder, and routes each answer back to the request that asked for it. A request passes through
 * sendRequest, which either queues it in pendingRequests until the connection arrives or sends it
 * and files it in requestsById under the id the service returns. The binder callback removes the
 * request by id and hands it the result or a mapped error. One lock guards dataApi and both
 * collections. Each synchronous variant builds the same request as its asynchronous twin, and a
 * Result latch blocks the caller until the request finishes.
 */
package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.appauth.HttpAuthConnection;
import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.IMetadataCallback;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the requests of MetadataV1 to the bound IfeDataService and hands each answer back to its
 * request. The asynchronous methods return the configured request for the caller to execute;
 * the synchronous ones execute it on the controller's own thread and wait for its answer.
 */
class MetadataController {
    private static final String TAG = MetadataController.class.getSimpleName();
    /** Names this client to IfeDataService. */
    private static final String SERVICE_KEY = "metadata";
    /** Longest wait of a synchronous call: two tries of the request queue's timeout, and margin. */
    private static final long SYNC_TIMEOUT_SECONDS = 45;

    /**
     * Whether the requests go to the ground server.
     */
    boolean setMediaType;

    private final Context context;
    /**
     * Guards dataApi, pendingRequests and requestsById together, so a request can't be queued
     * after the connection has already flushed the queue.
     */
    private final Object lock = new Object();
    /**
     * Requests made before the service connects, kept in arrival order and sent by
     * onServiceConnected.
     */
    private final List<RequestBase<?, ?>> pendingRequests = new ArrayList<>();
    /**
     * Requests already sent, keyed by the id the service assigned; an entry leaves on its answer,
     * on cancel, on disconnect or in valueOf.
     */
    private final Map<String, RequestBase<?, ?>> requestsById = new ConcurrentHashMap<>();
    /**
     * Runs executeAsync for synchronous calls, so the caller's thread only waits on the latch.
     */
    private final HandlerThread syncThread;
    private final Handler syncHandler;
    /**
     * Null until onServiceConnected and again after a disconnect or valueOf; sendRequest queues
     * whenever it is null.
     */
    private IDataApi dataApi;
    /**
     * Only copied onto a request's filter when non-null, so clearing it to null leaves later
     * filters without a tier value set.
     */
    private String frequentFlierTier;
    /**
     * Copied onto every request's filter in sendRequest, even when null.
     */
    private FlightIdentifierAttrs flightIdentifierAttrs;

    /**
     * One callback serves every request; its hashCode doubles as this client's refId to the
     * service.
     */
    private final IMetadataCallback callback = new IMetadataCallback.Stub() {
        @Override
        public void onMetadataSuccess(String requestId, Bundle metadata) {
            RequestBase<?, ?> request;
            synchronized (lock) {
                // Removing under the lock makes each answer delivered at most once, even if a
                // cancel or disconnect races with it.
                request = requestsById.remove(requestId);
            }
            // A null entry means the request was cancelled, failed on disconnect, or was cleared
            // by valueOf before the answer came.
            if (request == null) {
                Log.w(TAG, "answer to an unknown request " + requestId);
                return;
            }
            request.onMetadataSuccess(metadata);
        }

        @Override
        public void onMetadataError(String requestId, int errorCode, String errorDesc) {
            RequestBase<?, ?> request;
            synchronized (lock) {
                request = requestsById.remove(requestId);
            }
            // Logged even when the request is no longer tracked, so late errors still leave a
            // trace.
            Log.e(TAG, "request " + requestId + " failed: " + errorDesc);
            if (request != null) {
                // The service's numeric code goes through DataError and toMetadataError, e.g. a
                // login-expired code ends as ERROR_AUTHORIZATION_ERROR.
                request.onMetadataError(toMetadataError(DataError.getDataErrorById(errorCode)));
            }
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            List<RequestBase<?, ?>> queued;
            synchronized (lock) {
                // dataApi stays set even if one of the registration calls below throws; only the
                // log records that failure.
                dataApi = IDataApi.Stub.asInterface(service);
                try {
                    // The airline id and callback are registered before the queued requests go
                    // out, so their answers find a registered callback.
                    dataApi.setAirlineId(refId(), HttpAuthConnection.getInstance().getAirlineId());
                    dataApi.registerMetadata(callback, refId(), setMediaType);
                } catch (RemoteException e) {
                    Log.exception(e);
                }
                // The queue is copied and emptied under the lock, then sent outside it; since
                // dataApi is now set, each sendRequest call sends the request instead of queueing
                // it again.
                queued = new ArrayList<>(pendingRequests);
                pendingRequests.clear();
            }
            for (RequestBase<?, ?> request : queued) {
                sendRequest(request);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            List<RequestBase<?, ?>> inFlight;
            synchronized (lock) {
                // Queued requests stay in pendingRequests and go out on the next connection; only
                // sent ones are failed below.
                dataApi = null;
                // The in-flight requests are copied before clearing, so their listeners can be
                // told outside the lock.
                inFlight = new ArrayList<>(requestsById.values());
                requestsById.clear();
            }
            for (RequestBase<?, ?> request : inFlight) {
                // Their answers can no longer arrive, so each listener gets
                // ERROR_SERVICE_NOT_FOUND.
                request.onMetadataError(MetadataV1.Error.ERROR_SERVICE_NOT_FOUND);
            }
        }
    };

    /**
     * @param groundMode true when the requests go to the ground server
     */
    MetadataController(Context context, boolean groundMode) {
        this.context = context;
        this.setMediaType = groundMode;
        // The thread is started before binding so synchronous calls can be posted as soon as the
        // constructor returns.
        syncThread = new HandlerThread(TAG);
        syncThread.start();
        syncHandler = new Handler(syncThread.getLooper());
        // Binding is asynchronous; until onServiceConnected runs, every request waits in
        // pendingRequests.
        new ServiceUtil(context).bindToIfeDataService(SERVICE_KEY, connection);
    }

    /**
     * Stable for the life of the controller because callback is final; the service uses it to tell
     * this client apart.
     */
    private int refId() {
        return callback.hashCode();
    }

    /**
     * Sends the request, or keeps it until the service is bound.
     */
    void sendRequest(RequestBase<?, ?> request) {
        // Flight and tier values are stamped when sendRequest is called, so a queued request keeps
        // the values of that moment, not those at connection time.
        FilterBase filter = request.getFilter();
        filter.setFlightIdentifierAttris(flightIdentifierAttrs);
        if (frequentFlierTier != null) {
            filter.setFrequentFlierTier(frequentFlierTier);
        }
        synchronized (lock) {
            // Unbound: the request is queued and the listener hears nothing until the connection
            // comes or the request is cancelled.
            if (dataApi == null) {
                pendingRequests.add(request);
                return;
            }
            String requestId = null;
            try {
                // A RemoteException leaves requestId null, which is then treated like the service
                // returning no id.
                requestId = dataApi.sendMetadataRequest(request.toParcelable(), refId(), setMediaType);
            } catch (RemoteException e) {
                Log.exception(e);
            }
            if (requestId == null) {
                // The listener is called here while the lock is held.
                request.onMetadataError(MetadataV1.Error.ERROR_SERVICE_NOT_FOUND);
                return;
            }
            // The id is stored on the request too, so onRequestError can find and cancel it later.
            request.setRequestId(requestId);
            requestsById.put(requestId, request);
        }
    }

    /**
     * Drops a request that is cancelled while in progress.
     */
    void onRequestError(RequestBase<?, ?> request) {
        // Covers both states: a queued request is simply dropped, a sent one is also cancelled on
        // the service.
        synchronized (lock) {
            pendingRequests.remove(request);
            String requestId = request.getRequestId();
            // The service is only asked to cancel when the request was still awaiting its answer
            // and a binder exists; if the answer already removed it, nothing is sent.
            if (requestId != null && requestsById.remove(requestId) != null && dataApi != null) {
                try {
                    dataApi.cancelRequest(refId(), requestId);
                } catch (RemoteException e) {
                    Log.exception(e);
                }
            }
        }
    }

    void setFrequentFlierTier(String frequentFlierTier) {
        this.frequentFlierTier = frequentFlierTier;
    }

    /**
     * Sets the flight that ground requests are for.
     *
     * @return whether the attributes identify a flight
     */
    boolean setFlightIdentifierAttributes(FlightIdentifierAttrs flightIdentifierAttrs) {
        // Stored even when unusable, and it replaces any earlier value; a null argument returns
        // false.
        this.flightIdentifierAttrs = flightIdentifierAttrs;
        return flightIdentifierAttrs != null && flightIdentifierAttrs.isAvailable();
    }

    /**
     * Unregisters from the service and releases it.
     */
    void valueOf() {
        // Unregisters before unbinding so the service stops calling this client's callback.
        synchronized (lock) {
            if (dataApi != null) {
                try {
                    dataApi.unregisterMetadata(refId());
                } catch (RemoteException e) {
                    Log.exception(e);
                }
                dataApi = null;
            }
            // Queued and in-flight requests are dropped without notifying their listeners.
            pendingRequests.clear();
            requestsById.clear();
        }
        context.unbindService(connection);
        // After this the sync thread no longer runs posted work.
        syncThread.quit();
    }

    /**
     * Collapses service errors into four public values; e.g. DATA_ERROR_ACCESS_FORBIDDEN becomes
     * ERROR_AUTHORIZATION_ERROR.
     */
    static MetadataV1.Error toMetadataError(DataError error) {
        switch (error) {
            case DATA_ERROR_SERVICE_NOT_FOUND:
                return MetadataV1.Error.ERROR_SERVICE_NOT_FOUND;
            case DATA_ERROR_REQUIRED_FIELD_MISSING:
                return MetadataV1.Error.ERROR_REQUIRED_FIELD_MISSING;
            case DATA_ERROR_MISSING_INVALID_TOKEN:
            case DATA_ERROR_ACCESS_FORBIDDEN:
            case DATA_ERROR_NOT_AUTHORIZED:
            case DATA_ERROR_LOGIN_EXPIRED:
                return MetadataV1.Error.ERROR_AUTHORIZATION_ERROR;
            // Any code not listed above, including ones added to DataError later, is reported as
            // ERROR_SERVER_ERROR.
            default:
                return MetadataV1.Error.ERROR_SERVER_ERROR;
        }
    }

    // ------------------------------------------------------------------ categories

    RequestCategory getCategories(String seatClass, MetadataV1.CategoryResponseListener listener) {
        // The returned request is configured but not yet executed; the caller starts it.
        RequestCategory request = new RequestCategory(this, listener);
        request.getFilter().setSeatClass(seatClass);
        return request;
    }

    JSONArray getCategories(String seatClass) throws MetadataV1.MetadataException {
        final Result<JSONArray> result = new Result<>();
        return result.await(getCategories(seatClass, new MetadataV1.CategoryResponseListener() {
            @Override
            public void onCategoryReceived(JSONArray response) {
                result.set(response);
            }

            @Override
            public void onMetadataError(MetadataV1.Error error) {
                result.fail(error);
            }
        }));
    }

    RequestCategory getCategoriesWithRootCategory(String seatClass, String rootCategory,
                                                  MetadataV1.CategoryResponseListener listener) {
        // Reuses the plain category request and adds the root filter, so both share the same seat
        // class handling.
        RequestCategory request = getCategories(seatClass, listener);
        request.getFilter().setRootCategory(rootCategory);
        return request;
    }

    JSONArray getCategoriesWithRootCategory(String seatClass, String rootCategory) throws MetadataV1.MetadataException {
        // The cast picks the CategoryRequestAttrs overload; an untyped null would be ambiguous
        // with the listener overload.
        return getCategoriesWithRootCategory(seatClass, rootCategory, (CategoryRequestAttrs) null);
    }

    JSONArray getCategoriesWithRootCategory(String seatClass, String rootCategory, CategoryRequestAttrs attrs)
            throws MetadataV1.MetadataException {
        final Result<JSONArray> result = new Result<>();
        RequestCategory request = getCategoriesWithRootCategory(seatClass, rootCategory,
                new MetadataV1.CategoryResponseListener() {
                    @Override
                    public void onCategoryReceived(JSONArray response) {
                        result.set(response);
                    }

                    @Override
                    public void onMetadataError(MetadataV1.Error error) {
                        result.fail(error);
                    }
                });
        // Without attrs the filter keeps its default paging.
        if (attrs != null) {
            request.getFilter().setPagingOption(attrs.getPagingOption());
        }
        return result.await(request);
    }

    // ------------------------------------------------------------------ category media

    RequestCategoryMedia getCategoryMediaByCategoryId(String categoryId, String seatClass,
                                                      MetadataV1.CategoryMediaResponseListener listener) {
        // The category id and seat class both go on the filter before the caller executes the
        // request.
        RequestCategoryMedia request = new RequestCategoryMedia(this, listener);
        request.getFilter().setCategoryId(categoryId);
        request.getFilter().setSeatClass(seatClass);
        return request;
    }

    JSONArray getCategoryMediaByCategoryId(String categoryId, String seatClass) throws MetadataV1.MetadataException {
        final Result<JSONArray> result = new Result<>();
        return result.await(getCategoryMediaByCategoryId(categoryId, seatClass, new MetadataV1.CategoryMediaResponseListener() {
            @Override
            public void onCategoryMediaReceived(JSONArray response) {
                result.set(response);
            }

            @Override
            public void onMetadataError(MetadataV1.Error error) {
                result.fail(error);
            }
        }));
    }

    RequestGroupCategoryMedia getCategoryMediaByCategoryIds(List<String> categoryIds, String seatClass,
                                                            CategoryMediaRequestAttrs attrs,
                                                            MetadataV1.AdvancedMetadata.OnCategoryMediaItemListReceivedListener listener) {
        RequestGroupCategoryMedia request = new RequestGroupCategoryMedia(this, listener);
        // The id list is set on the request itself, not on its filter.
        request.setCategoryIds(categoryIds);
        request.getFilter().setSeatClass(seatClass);
        if (attrs != null) {
            request.getFilter().setPagingOption(attrs.getPagingOption());
        }
        return request;
    }

    JSONArray getCategoryMediaByCategoryIds(List<String> categoryIds, String seatClass, CategoryMediaRequestAttrs attrs)
            throws MetadataV1.MetadataException {
        final Result<JSONArray> result = new Result<>();
        // This request may report through either callback below; the first one releases the
        // waiter, and a later call only overwrites the value.
        return result.await(getCategoryMediaByCategoryIds(categoryIds, seatClass, attrs,
                new MetadataV1.AdvancedMetadata.OnCategoryMediaItemListReceivedListener() {
                    @Override
                    public void onCategoryMediaItemListReceived(JSONArray response) {
                        result.set(response);
                    }

                    @Override
                    public void onCategoryMediaReceived(JSONArray response) {
                        result.set(response);
                    }

                    @Override
                    public void onMetadataError(MetadataV1.Error error) {
                        result.fail(error);
                    }
                }));
    }

    // ------------------------------------------------------------------ media

    RequestMediaAggregate getChildMediaByAggregateMediaUri(String mediaUri,
                                                           MetadataV1.MediaAggregateResponseListener listener) {
        RequestMediaAggregate request = new RequestMediaAggregate(this, listener);
        request.getFilter().setMediaUri(mediaUri);
        return request;
    }

    JSONArray getChildMediaByAggregateMediaUri(String mediaUri, String seatClass) throws MetadataV1.MetadataException {
        final Result<JSONArray> result = new Result<>();
        RequestMediaAggregate request = getChildMediaByAggregateMediaUri(mediaUri, new MetadataV1.MediaAggregateResponseListener() {
            @Override
            public void onMediaAggregateReceived(JSONArray response) {
                result.set(response);
            }

            @Override
            public void onMetadataError(MetadataV1.Error error) {
                result.fail(error);
            }
        });
        // Seat class is set after the listener is built but before await posts the execution, so
        // it is part of the request sent.
        request.getFilter().setSeatClass(seatClass);
        return result.await(request);
    }

    RequestMediaMetadata getMediaMetadataByMediaUri(String mediaUri, MetadataV1.MediaMetadataResponseListener listener) {
        RequestMediaMetadata request = new RequestMediaMetadata(this, listener);
        request.getFilter().setMediaUri(mediaUri);
        return request;
    }

    JSONObject getMediaMetadataByMediaUri(String mediaUri, String seatClass) throws MetadataV1.MetadataException {
        final Result<JSONObject> result = new Result<>();
        RequestMediaMetadata request = getMediaMetadataByMediaUri(mediaUri, new MetadataV1.MediaMetadataResponseListener() {
            @Override
            public void onMediaMetadataReceived(JSONObject response) {
                result.set(response);
            }

            @Override
            public void onMetadataError(MetadataV1.Error error) {
                result.fail(error);
            }
        });
        request.getFilter().setSeatClass(seatClass);
        return result.await(request);
    }

    RequestMediaMetadataList getMediaMetadataByMediaUris(List<String> mediaUris,
                                                         MetadataV1.MediaMetadataListResponseListener listener) {
        RequestMediaMetadataList request = new RequestMediaMetadataList(this, listener);
        request.getFilter().setMediaUris(mediaUris);
        return request;
    }

    RequestMediaMetadataList getMediaMetadataByMediaUris(List<MediaRequestItem> items, MediaItemRequestAttrs attrs,
                                                         MetadataV1.MediaMetadataListResponseListener listener) {
        // Two parallel lists with one entry per item in the same order, so the service can pair
        // each uri with its parent by position.
        List<String> mediaUris = new ArrayList<>();
        List<String> parentMediaUris = new ArrayList<>();
        for (MediaRequestItem item : items) {
            mediaUris.add(item.getMediaUri());
            // A missing parent becomes an empty string so the lists stay the same length; e.g.
            // items (a, null) and (b, p) give uris [a, b] and parents ["", p].
            parentMediaUris.add(item.getParentMediaUri() != null ? item.getParentMediaUri() : "");
        }
        RequestMediaMetadataList request = getMediaMetadataByMediaUris(mediaUris, listener);
        request.getFilter().setParentMediaUris(parentMediaUris);
        // With null attrs the seat class, paging and field selection stay unset.
        if (attrs != null) {
            request.getFilter().setSeatClass(attrs.getSeatClass());
            request.getFilter().setPagingOption(attrs.getPagingOption());
            request.getFilter().setRequestedFields(attrs.getSelectedFields());
        }
        return request;
    }

    JSONObject getMediaMetadataByMediaUris(List<String> mediaUris, String seatClass) throws MetadataV1.MetadataException {
        final Result<JSONObject> result = new Result<>();
        RequestMediaMetadataList request = getMediaMetadataByMediaUris(mediaUris, new MetadataV1.MediaMetadataListResponseListener() {
            @Override
            public void onMediaMetadataListReceived(JSONObject response) {
                result.set(response);
            }

            @Override
            public void onMetadataError(MetadataV1.Error error) {
                result.fail(error);
            }
        });
        request.getFilter().setSeatClass(seatClass);
        return result.await(request);
    }

    RequestMediaMetaImage getMediaMetaImageByImageUri(String imageUri, MetadataV1.MediaMetaImageResponseListener listener) {
        RequestMediaMetaImage request = new RequestMediaMetaImage(this, listener);
        // The image uri travels in the media uri field of the filter.
        request.getFilter().setMediaUri(imageUri);
        return request;
    }

    Bitmap getMediaMetaImageByImageUri(String imageUri) throws MetadataV1.MetadataException {
        final Result<Bitmap> result = new Result<>();
        return result.await(getMediaMetaImageByImageUri(imageUri, new MetadataV1.MediaMetaImageResponseListener() {
            @Override
            public void onMediaMetaImageReceived(Bitmap response) {
                result.set(response);
            }

            @Override
            public void onMetadataError(MetadataV1.Error error) {
                result.fail(error);
            }
        }));
    }

    // ------------------------------------------------------------------ search

    RequestMediaSearchByText searchMediaByText(String searchTerm, String category, MediaType type, String seatClass,
                                               boolean exactMatch, MetadataV1.MediaSearchResponseListener listener) {
        RequestMediaSearchByText request = new RequestMediaSearchByText(this, listener);
        FilterMediaSearchByText filter = request.getFilter();
        filter.setSearchText(searchTerm);
        filter.setMediaType(type);
        // The app passes its seat class as the category; the text search has no category filter.
        filter.setSeatClass(seatClass != null ? seatClass : category);
        filter.setMatch(exactMatch);
        return request;
    }

    JSONObject searchMediaByText(String searchTerm, String category, MediaType type, String seatClass, boolean exactMatch)
            throws MetadataV1.MetadataException {
        final Result<JSONObject> result = new Result<>();
        // Shares searchListener with the advanced search, as both deliver a JSONObject.
        return result.await(searchMediaByText(searchTerm, category, type, seatClass, exactMatch, searchListener(result)));
    }

    RequestMediaSearchByText advancedMediaSearchByText(AdvancedTextSearchAttrs attrs,
                                                       MetadataV1.MediaSearchResponseListener listener) {
        // attrs is dereferenced directly, so it must be non-null.
        RequestMediaSearchByText request = new RequestMediaSearchByText(this, listener);
        FilterMediaSearchByText filter = request.getFilter();
        filter.setSearchText(attrs.getSearchText());
        filter.setLang(attrs.getLang());
        // Takes the match type here, whereas the simple search sets a boolean exact match through
        // setMatch.
        filter.setMatchType(attrs.getMatch());
        filter.setMediaType(attrs.getMediaType());
        filter.setSeatClass(attrs.getSeatClass());
        filter.setPagingOption(attrs.getPagingOption());
        filter.setSubtilteLanguage(attrs.getSubtitleLanguage());
        filter.setSoundtrackLanguage(attrs.getSoundtrackLanguage());
        return request;
    }

    JSONObject advancedMediaSearchByText(AdvancedTextSearchAttrs attrs) throws MetadataV1.MetadataException {
        final Result<JSONObject> result = new Result<>();
        return result.await(advancedMediaSearchByText(attrs, searchListener(result)));
    }

    /**
     * Bridges the search listener to a Result: a response completes it and an error fails it.
     */
    private static MetadataV1.MediaSearchResponseListener searchListener(final Result<JSONObject> result) {
        return new MetadataV1.MediaSearchResponseListener() {
            @Override
            public void onMediaSearchResponseReceived(JSONObject response) {
                result.set(response);
            }

            @Override
            public void onMetadataError(MetadataV1.Error error) {
                result.fail(error);
            }
        };
    }

    RequestMediaSearchByField searchMediaByField(SearchFieldAttrs attrs,
                                                 MetadataV1.MediaSearchByFieldResponseListener listener) {
        // Every attribute is copied onto the filter unconditionally, so unset attrs values are
        // passed through as they are.
        RequestMediaSearchByField request = new RequestMediaSearchByField(this, listener);
        FilterMediaSearchByField filter = request.getFilter();
        filter.setLang(attrs.getLang());
        filter.setMatch(attrs.getMatch());
        filter.setMatchType(attrs.getMatchType());
        filter.setMediaType(attrs.getMediaType());
        filter.setContentType(attrs.getContentType());
        filter.setSeatClass(attrs.getSeatClass());
        filter.setTitle(attrs.getTitle());
        filter.setGenre(attrs.getGenre());
        filter.setYear(attrs.getYear());
        filter.setCast(attrs.getCast());
        filter.setDirector(attrs.getDirector());
        filter.setActor(attrs.getActor());
        filter.setRating(attrs.getRating());
        filter.setPagingOption(attrs.getPagingOption());
        filter.setSubtilteLanguage(attrs.getSubtitleLanguage());
        filter.setSoundtrackLanguage(attrs.getSoundtrackLanguage());
        return request;
    }

    JSONObject searchMediaByField(SearchFieldAttrs attrs) throws MetadataV1.MetadataException {
        final Result<JSONObject> result = new Result<>();
        return result.await(searchMediaByField(attrs, new MetadataV1.MediaSearchByFieldResponseListener() {
            @Override
            public void onMediaSearchByFieldResponseReceived(JSONObject response) {
                result.set(response);
            }

            @Override
            public void onMetadataError(MetadataV1.Error error) {
                result.fail(error);
            }
        }));
    }

    /**
     * The answer of a synchronous call. The request is executed on the controller's thread, so
     * its listener runs there and the caller's thread only waits.
     */
    private final class Result<T> {
        /**
         * Counted down once by set or fail; any later call changes the stored fields but cannot
         * release the waiter again.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        /**
         * Volatile so the waiting thread sees values written by the thread that delivered the
         * answer.
         */
        private volatile T value;
        private volatile MetadataV1.Error error;

        void set(T value) {
            this.value = value;
            done.countDown();
        }

        void fail(MetadataV1.Error error) {
            this.error = error;
            done.countDown();
        }

        T await(final RequestBase<?, ?> request) throws MetadataV1.MetadataException {
            // The request starts only when the sync thread runs this runnable; the caller returns
            // from the post at once and starts waiting.
            syncHandler.post(new Runnable() {
                @Override
                public void run() {
                    request.executeAsync();
                }
            });
            try {
                // Gives up after 45 seconds, cancels the request so a late answer is dropped, and
                // reports ERROR_SERVER_ERROR.
                if (!done.await(SYNC_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                    request.cancel();
                    throw new MetadataV1.MetadataException(MetadataV1.Error.ERROR_SERVER_ERROR);
                }
            } catch (InterruptedException e) {
                // The interrupt flag is restored so the caller's code can still see the
                // interruption after the exception.
                Thread.currentThread().interrupt();
                request.cancel();
                throw new MetadataV1.MetadataException(MetadataV1.Error.ERROR_SERVER_ERROR);
            }
            // An error takes precedence: if both fail and set were called, the call throws rather
            // than returning the value.
            if (error != null) {
                throw new MetadataV1.MetadataException(error);
            }
            // May be null if the listener passed null to set.
            return value;
        }
    }
}
