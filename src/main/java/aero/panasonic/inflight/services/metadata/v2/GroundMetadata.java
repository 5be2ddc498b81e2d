package aero.panasonic.inflight.services.metadata.v2;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.metadata.FlightIdentifierAttrs;
import aero.panasonic.inflight.services.metadata.MediaType;
import aero.panasonic.inflight.services.metadata.SearchFieldAttrs;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.Context;

import java.util.Set;

/**
 * InFlight Services API class for Metadata.
 *
 * This class is to be used by ground devices to access media database.
 *
 * CAUTION: !!!READ ME FIRST!!!
 *
 * Prior to using any of the Media services make sure to initialize the Metadata service
 * using the initService method before attempting to make any other call.
 *
 */

public class GroundMetadata extends Metadata {

    /**
     * Version string passed to checkCompatibility in initService.
     */
    public static final String SDK_VERSION = "04.12.00.3";

	/**
	 * Private, so instances come only from initService after the compatibility check succeeds.
	 */
	private GroundMetadata(Context ctx) {
		// Both the superclass flag and the controller's requiresFlightIdentifier are true only when
		// ServiceUtil.isOnSeatback reports false for this context.
		super(ctx, !ServiceUtil.isOnSeatback(ctx));
        mController.requiresFlightIdentifier = !ServiceUtil.isOnSeatback(ctx);
	}

    /**
     * This method must be called before attempting to call any other call to the underlying service.
     * On success the callback receives the GroundMetadata instance and the service name.
     *
     * Below is an example usage code fragment:
     *
     * public void onInitServiceComplete(Object object, String serviceName) {
     *    srv = (GroundMetadata) object;
     * }
     *
     * ...
     * GroundMetadata.initService(context,callback,inflight);
     *
     * @param ctx
     *            Application Context
     * @param callback
     *            Callback instance
     * @param inflight
     *            InFlight object
     */
	public static void initService(Context ctx, IInFlightCallback callback, InFlight inflight) {
		// current service name
		String serviceName = InFlightServices.GND_METADATA_V1_SERVICE.getServiceName();
        // A null InFlight is replaced with a new one so the compatibility check can still run.
        if (inflight == null) {
            inflight = new InFlight();
        }
		// When the check fails no instance is built and onInitServiceComplete is not called here;
		// the callback is still handed to checkCompatibility.
		if (inflight.checkCompatibility(ctx, serviceName, SDK_VERSION, callback)) {
            GroundMetadata groundMetadataService = new GroundMetadata(ctx);
            // With a null callback the instance is built but reaches no one.
            if (callback != null) {
                callback.onInitServiceComplete(groundMetadataService,serviceName);
            }
        }
	}

    /**
     * Goes to the controller instead of being stored here; the controller's boolean is returned
     * unchanged.
     */
    public boolean setFlightIdentifierAttributes(FlightIdentifierAttrs flightIdentifierAttrs) {
        return mController.setFlightIdentifierAttributes(flightIdentifierAttrs);
    }

    /**
     * This and the following overrides only forward to Metadata with the same arguments.
     */
    @Override
    public void setLanguage(String lang) {
        super.setLanguage(lang);
    }

    @Override
    public void setSeatClass(String seatClass) {
        super.setSeatClass(seatClass);
    }

    /**
     * Empty body: a tier passed here is neither stored by this class nor passed to the superclass.
     */
    @Override
    public void setFrequentFlierTier(String frequentFlierTier) {

    }

    @Override
    public RequestCategory getCategoriesWithRootCategory(String rootCategoryId, String lang, OnCategoryListReceivedListener callback) {
        return super.getCategoriesWithRootCategory(rootCategoryId, lang, callback);
    }

    @Override
    public RequestCategoryMedia getCategoryMediaByCategoryId(String categoryId, String lang, Set<String> requestedFields, OnMediaItemListReceivedListener callback) {
        return super.getCategoryMediaByCategoryId(categoryId, lang, requestedFields, callback);
    }

    @Override
    public RequestMediaMetadata getMediaMetadataByMediaUri(String mediaUri, Set<String> requestedFields, OnMediaItemReceivedListener callback) {
        return super.getMediaMetadataByMediaUri(mediaUri, requestedFields, callback);
    }

    @Override
    public RequestMediaAggregate getChildMediaByAggregateMediaUri(String aggregateMediaUri, Set<String> requestedFields, OnMediaItemListReceivedListener callback) {
        return super.getChildMediaByAggregateMediaUri(aggregateMediaUri, requestedFields, callback);
    }

    @Override
    public RequestMediaSearchByText searchMediaByText(String searchText, String rootCategoryId, MediaType mediaType, String lang, boolean onlySearchExactField, Set<String> requestedFields, OnMediaItemListReceivedListener callback) {
        return super.searchMediaByText(searchText, rootCategoryId, mediaType, lang, onlySearchExactField, requestedFields, callback);
    }

    @Override
    public RequestMediaSearchByField searchMediaByField(SearchFieldAttrs searchFieldAttrs, Set<String> requestedFields, OnMediaItemListReceivedListener callback) {
        return super.searchMediaByField(searchFieldAttrs, requestedFields, callback);
    }
}
