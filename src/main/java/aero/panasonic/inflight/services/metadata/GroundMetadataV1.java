/*
 * Exposes the metadata browse and search calls for the ground metadata service. Instances are
 * created only through initService, after InFlight confirms that this SDK version is compatible
 * with the named service. Nearly every query override forwards to MetadataV1, so the behaviour
 * lives in the shared base and its controller; advanced text search calls the controller directly
 * instead. Callers can also pass flight identifiers and a frequent flier tier, which are handed to
 * the controller or the base for use by later calls.
 */
package aero.panasonic.inflight.services.metadata;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.Context;

/**
 * Provides metadata/movie/tv-show access features from Ground INSM.
 * Supported features are categories browsing, media item search capability, movie/tv meta-data retrieval.
 */

public final class GroundMetadataV1 extends MetadataV1 {

    /**
     * Reported to checkCompatibility in initService as this client's version.
     */
    public static final String SDK_VERSION = "04.12.00.3";

    /**
     * Private so that instances come only from initService, after the compatibility check; the
     * second argument is true whenever the app is not running on a seatback device.
     */
    private GroundMetadataV1(Context context) {
        super(context, !ServiceUtil.isOnSeatback(context));
        // The same off-seatback flag is also given to the controller, so setMediaType is on for
        // off-seatback clients and off for seatback clients.
        mController.setMediaType = (!ServiceUtil.isOnSeatback(context));
    }

    /**
     * Initialize the metadata service
     *
     * @param context  android context
     * @param callback the callback interface
     * @param inFlight inFlight from service getter or NULL if not initialized
     */
    public static void initService(Context context, IInFlightCallback callback, InFlight inFlight) {
        String serviceName = InFlightServices.GND_METADATA_V1_SERVICE.getServiceName();
        // A caller without an InFlight gets a new one, so the check below always has an instance
        // to run on.
        if (inFlight == null) {
            inFlight = new InFlight();
        }
        // If the check fails, no instance is built and this method does not call the callback;
        // with a null callback, a compatible instance is built but not handed to anyone.
        if (inFlight.checkCompatibility(context, serviceName, SDK_VERSION, callback)) {
            GroundMetadataV1 instance = new GroundMetadataV1(context);
            if (callback != null) {
                callback.onInitServiceComplete(instance, serviceName);
            }
        }
    }

    /**
     * See {@link MetadataV1#getCategoriesWithRootCategory(String, String,
     * MetadataV1.CategoryResponseListener)}.
     */
    @Override
    public RequestCategory getCategoriesWithRootCategory(
            final String rootCategoryId,
            final String language,
            final MetadataV1.CategoryResponseListener listener) {
        // Forwarded unchanged to MetadataV1, as are the other query overrides below except
        // advanced text search.
        return super.getCategoriesWithRootCategory(
                rootCategoryId,
                language,
                listener);
    }

    /**
     * See {@link MetadataV1#getCategoryMediaByCategoryId(String, String,
     * MetadataV1.CategoryMediaResponseListener)}.
     */
    @Override
    public RequestCategoryMedia getCategoryMediaByCategoryId(
            final String categoryId,
            final String language,
            final MetadataV1.CategoryMediaResponseListener listener) {
        return super.getCategoryMediaByCategoryId(
                categoryId,
                language,
                listener);
    }

    /**
     * See {@link MetadataV1#getChildMediaByAggregateMediaUri(String,
     * MetadataV1.MediaAggregateResponseListener)}
     */
    @Override
    public RequestMediaAggregate getChildMediaByAggregateMediaUri(
            final String aggregateMediaUri,
            final MetadataV1.MediaAggregateResponseListener listener) {
        return super.getChildMediaByAggregateMediaUri(
                aggregateMediaUri,
                listener);
    }

    /**
     * See {@link MetadataV1#getMediaMetadataByMediaUri(String,
     * MetadataV1.MediaMetadataResponseListener)}.
     */
    @Override
    public RequestMediaMetadata getMediaMetadataByMediaUri(
            final String mediaUri,
            final MetadataV1.MediaMetadataResponseListener listener) {
        return super.getMediaMetadataByMediaUri(
                mediaUri,
                listener);
    }

    /**
     * See {@link MetadataV1#getMediaMetaImageByImageUri(String,
     * MetadataV1.MediaMetaImageResponseListener)}.
     */
    @Override
    public RequestMediaMetaImage getMediaMetaImageByImageUri(
            final String imageUri,
            final MetadataV1.MediaMetaImageResponseListener listener) {
        return super.getMediaMetaImageByImageUri(
                imageUri,
                listener);
    }

    /**
     * See {@link MetadataV1#searchMediaByText(String, String, MediaType,
     * String, boolean, MetadataV1.MediaSearchResponseListener)}.
     */
    @Override
    public RequestMediaSearchByText searchMediaByText(
            final String lang,
            final String searchText,
            final MediaType mediaType,
            final String seatClass,
            final boolean match,
            final MetadataV1.MediaSearchResponseListener listener) {
        return super.searchMediaByText(
                lang,
                searchText,
                mediaType,
                seatClass,
                match,
                listener);
    }

    /**
     * See {@link MetadataV1#advancedMediaSearchByText(AdvancedTextSearchAttrs,
     * MetadataV1.MediaSearchResponseListener)}.
     */
    @Override
    public RequestMediaSearchByText advancedMediaSearchByText(
            final AdvancedTextSearchAttrs attrs,
            final MetadataV1.MediaSearchResponseListener listener) {
        // Goes straight to the controller instead of through super, unlike the other query methods
        // here.
        return mController.advancedMediaSearchByText(attrs, listener);
    }

    /**
     * See {@link MetadataV1#searchMediaByField(SearchFieldAttrs,
     * MetadataV1.MediaSearchByFieldResponseListener)}.
     */
    @Override
    public RequestMediaSearchByField searchMediaByField(
            final SearchFieldAttrs attrs,
            final MetadataV1.MediaSearchByFieldResponseListener listener) {
        return super.searchMediaByField(
                attrs,
                listener);
    }

    /**
     * Sets the attributes identifying the current flight.
     */
    public boolean setFlightIdentifierAttributes(FlightIdentifierAttrs flightInfo) {
        // Returns whatever the controller reports when given these attributes.
        return mController.setFlightIdentifierAttributes(flightInfo);
    }

    /**
     * See {@link MetadataV1#
     * setFrequentFlierTier(String)}. Null or empty tiers are ignored.
     */
    @Override
    public void setFrequentFlierTier(String frequentFlierTier) {
        // Skipping null and "" keeps any tier set earlier, e.g. setting "GOLD" and then "" leaves
        // "GOLD" in place.
        if((frequentFlierTier != null) && (!frequentFlierTier.isEmpty())) {
            super.setFrequentFlierTier(frequentFlierTier);
        }
    }
}
