/*
 * Maps each request kind to its server path, and turns request parcelables into URL queries and
 * POST form maps. A static initializer fills the PATHS table once through route, and pathOf and
 * formReqURL only read it afterward. formQueryParam and formPostParam choose a branch by the
 * runtime class of the parcelable. Each branch puts fields into an insertion-ordered map through
 * helpers that drop unset values, and formQueryParam then encodes that map with toQuery. GET
 * requests with pay-per-view or Bundle filters reuse the POST field mapping, so those parameter
 * names are the same for both methods.
 */
package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.crew.services.cmifileupload.FileUpload;
import aero.panasonic.inflight.crew.services.cmifileupload.FileUploadJson;
import aero.panasonic.inflight.services.ifedataservice.aidl.AdvertisingRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.AirportInfoRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.AnalyticsFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CatalogFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ComponentFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.CrewOrderRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.EPGFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.ExtvMetadataRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.LtnRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.PayPerViewRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.RoutesFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.SeatPairingRequestParcelable;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.ServerAddress;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Turns a request of IfeDataService into what goes to the IFE server: the URL of its kind (the
 * one route table of the SDK, {@link #pathOf}), the query of a GET and the form values of a POST.
 * Kinds whose path the code builds elsewhere (content discovery, recommendation, crew carts) have
 * no entry here.
 */
public final class ServerRequestGenerator {

    /**
     * Prefix prepended by route, so "metadata/v1/media" is stored as
     * "/inflight/services/metadata/v1/media", which already starts with the slash that formReqURL
     * needs after the base URL.
     */
    private static final String SERVICES = "/inflight/services/";
    /**
     * Each type maps to at most one path. If a type were routed twice, the later route call would
     * overwrite the earlier one.
     */
    private static final Map<RequestType, String> PATHS = new EnumMap<>(RequestType.class);

    static {
        // Several types in one route call share one path. Here both category request kinds go to
        // the same categories path.
        route("metadata/v1/categories", RequestType.REQUEST_CATEGORY, RequestType.REQUEST_CATEGORY_ROOT);
        route("metadata/v1/category_media", RequestType.REQUEST_CATEGORY_MEDIA, RequestType.REQUEST_GROUP_CATEGORY_MEDIA);
        route("metadata/v1/media", RequestType.REQUEST_MEDIA_METADATA);
        route("metadata/v1/media_list", RequestType.REQUEST_MEDIA_METADATA_LIST);
        route("metadata/v1/children", RequestType.REQUEST_MEDIA_AGGREGATE);
        route("metadata/v1/search", RequestType.REQUEST_MEDIA_SEARCH);
        route("metadata/v1/search_by_field", RequestType.REQUEST_MEDIA_SEARCH_BY_FIELD);
        // Both versions of the media image request use the same path.
        route("metadata/v1/image", RequestType.REQUEST_MEDIA_META_IMAGE, RequestType.REQUEST_MEDIA_META_IMAGE_V2);
        route("system/v1/services", RequestType.REQUEST_AVAILABLE_SYSTEM_SERVICES);
        route("system/v1/seat_services", RequestType.REQUEST_SEAT_SERVICES_LIST);
        route("flightdata/v1/flight_data", RequestType.REQUEST_FLIGHT_DATA);
        route("flightmap/v1/resolutions", RequestType.REQUEST_FLIGHT_MAP_AVAILABLE_RESOLUTION);
        route("flightmap/v1/image", RequestType.REQUEST_FLIGHT_MAP_IMAGE);
        route("applog/v1/logs", RequestType.REQUEST_APP_LOG);
        route("seatpairing/v1/pair_status", RequestType.REQUEST_PED_PAIR_STATUS);
        route("seatpairing/v1/initiate", RequestType.REQUEST_INITIATE_PAIRING);
        route("seatpairing/v1/pair_mode", RequestType.REQUEST_SWITCH_PAIR_MODE);
        route("seatpairing/v1/pair", RequestType.REQUEST_INITIATE_PAIRING_WITH_PASSCODE);
        route("seatpairing/v1/unpair", RequestType.REQUEST_UNPAIR);
        route("seatpairing/v1/message", RequestType.REQUEST_REMOTE_MESSAGE_ASYNC);
        route("seatpairing/v1/message_sync", RequestType.REQUEST_REMOTE_MESSAGE_SYNC);
        route("seatpairing/v1/crew_message", RequestType.REQUEST_CREW_MESSAGE_SYNC);
        route("seatpairing/v1/capabilities", RequestType.REQUEST_GET_SEATSERVICE_CAPABILITY);
        route("airport_info/v1/airports", RequestType.REQUEST_AIRPORT_INFO_BY_ICAOS);
        route("parental_control/v1/rating", RequestType.REQUEST_PARENTAL_CONTROL_GET_RATING);
        route("parental_control/v1/ratings", RequestType.REQUEST_PARENTAL_CONTROL_GET_RATINGS);
        route("parental_control/v1/set_rating", RequestType.REQUEST_PARENTAL_CONTROL_SET_RATING);
        route("parental_control/v1/reset_rating", RequestType.REQUEST_PARENTAL_CONTROL_RESET_RATING);
        route("catalogs/v1/shopping/catalogs", RequestType.REQUEST_SHOPPING_CATALOGS);
        route("catalogs/v1/shopping/categories", RequestType.REQUEST_SHOPPING_CATALOG_CATEGORIES);
        route("catalogs/v1/shopping/items", RequestType.REQUEST_SHOPPING_CATEGORY_ITEMS);
        route("catalogs/v1/shopping/search", RequestType.REQUEST_SHOPPING_CATALOG_SEARCH);
        route("catalogs/v1/shopping/image", RequestType.REQUEST_SHOPPING_CATEGORY_IMAGE);
        route("catalogs/v1/hospitality/catalogs", RequestType.REQUEST_HOSPITALITY_CATALOGS);
        route("catalogs/v1/hospitality/categories", RequestType.REQUEST_HOSPITALITY_CATALOG_CATEGORIES);
        route("catalogs/v1/hospitality/items", RequestType.REQUEST_HOSPITALITY_CATEGORY_ITEMS);
        route("catalogs/v1/hospitality/search", RequestType.REQUEST_HOSPITALITY_CATALOG_SEARCH);
        route("catalogs/v1/hospitality/image", RequestType.REQUEST_HOSPITALITY_CATEGORY_IMAGE);
        route("cmi/catalogs/v1/item", RequestType.REQUEST_CREW_CATALOG_ITEM);
        route("cmi/catalogs/v1/items", RequestType.REQUEST_CREW_CATALOG_ITEM_LIST);
        route("cmi/catalogs/v1/enabled_items", RequestType.REQUEST_CREW_CATALOG_ENABLED_ITEM_LIST);
        route("cmi/catalogs/v1/enabled_catalogs", RequestType.REQUEST_CREW_CATALOG_ENABLED_CATALOGS);
        route("cmi/catalogs/v1/adjust_item_count", RequestType.REQUEST_CREW_CATALOG_ITEM_COUNT_ADJUSTMENT);
        route("cmi/catalogs/v1/inventory_sync_token", RequestType.REQUEST_CREW_INVENTORY_SYNC_TOKEN);
        route("cmi/catalogs/v1/push_inventory", RequestType.REQUEST_CREW_PUSH_INVENTORY);
        // The crew session login is routed like any other kind. Its form values come from the
        // caller rather than from a branch of formPostParam.
        route("cmi/session/v1/login", RequestType.REQUEST_CREW_SESSION);
        route("cmi/components/v1/upload", RequestType.REQUEST_COMPONENT_UPLOAD);
        route("service_discovery/v1/services", RequestType.REQUEST_AVAILABLE_SERVICE_DISCOVERY);
        route("analytics/v1/logs", RequestType.REQUEST_ANALYTICS);
        route("ltn/v1/news/providers", RequestType.REQUEST_LTN_PROVIDER);
        route("ltn/v1/news/categories", RequestType.REQUEST_LTN_CATEGORIES);
        route("ltn/v1/news/article", RequestType.REQUEST_LTN_ARTICLE);
        route("ltn/v1/news/image", RequestType.REQUEST_LTN_IMAGE);
        route("ltn/v1/weather/current", RequestType.REQUEST_LTN_CURRENT_WEATHER);
        route("ltn/v1/weather/forecast", RequestType.REQUEST_LTN_FORECAST_WEATHER);
        route("extv_metadata/v1/commissioning_status", RequestType.REQUEST_EXTV_METADATA_COMMISSIONING_STATUS);
        route("extv_metadata/v1/stations", RequestType.REQUEST_EXTV_METADATA_AVAILABLE_STATIONS);
        route("extv_metadata/v1/station_status", RequestType.REQUEST_EXTV_METADATA_STATION_STATUS);
        route("extv_metadata/v1/poster_image", RequestType.REQUEST_EXTV_METADATA_POSTER_IMAGE);
        route("extv_metadata/v1/synopsis_image", RequestType.REQUEST_EXTV_METADATA_SYNOPSIS_IMAGE);
        route("advertising/v1/banner", RequestType.REQUEST_ADVERTISING_BANNER);
        route("advertising/v1/interstitial", RequestType.REQUEST_ADVERTISING_INTERSTITIAL);
        route("advertising/v1/video", RequestType.REQUEST_ADVERTISING_VIDEO);
        route("advertising/v1/impression", RequestType.REQUEST_LOG_IMPRESSION);
        route("airline_info/v1/routes", RequestType.REQUEST_ROUTES_INFO);
        route("exconnect/v1/status", RequestType.REQUEST_EXCONNECT_STATUS);
        route("exconnect/v1/captcha_requirement", RequestType.REQUEST_EXCONNECT_CHECK_CAPTCHA_REQUIREMENT);
        route("exconnect/v1/wisp", RequestType.REQUEST_EXCONNECT_WISP);
        route("exconnect/v1/whitelist", RequestType.REQUEST_EXCONNECT_ENABLE_DEVICE_FOR_WHITELIST);
        route("cmi/orders/v1/get", RequestType.REQUEST_CREW_ORDER_GET_ORDER);
        route("cmi/orders/v1/process", RequestType.REQUEST_CREW_ORDER_PROCESS_ORDER);
        route("cmi/orders/v1/revert", RequestType.REQUEST_CREW_ORDER_REVERT_ORDER);
        route("cmi/orders/v1/complete", RequestType.REQUEST_CREW_ORDER_COMPLETE_ORDER);
        route("cmi/orders/v1/force_complete", RequestType.REQUEST_CREW_ORDER_FORCE_COMPLETE_ORDER);
        route("cmi/orders/v1/fulfill", RequestType.REQUEST_CREW_ORDER_FULFILL_ORDER);
        route("cmi/orders/v1/cancel", RequestType.REQUEST_CREW_ORDER_CANCEL_ORDER);
        route("cmi/orders/v1/refund", RequestType.REQUEST_CREW_ORDER_REFUND_ORDER);
        route("cmi/orders/v1/to_cart", RequestType.REQUEST_CREW_ORDER_TO_CART);
        route("ppv/v1/check_purchase_required", RequestType.REQUEST_PAYPER_VIEW_CHECK_PURCHASE_REQUIRED);
        route("ppv/v1/check_payment_required", RequestType.REQUEST_PAYPER_VIEW_CHECK_PAYMENT_REQUIRED);
        route("ppv/v1/start_payment_transaction", RequestType.REQUEST_PAYPER_VIEW_START_PAYMENT_TRANSACTION);
        route("ppv/v1/payment_form", RequestType.REQUEST_PAYPER_VIEW_GET_PAYMENT_FORM);
        route("ppv/v1/check_payment_transaction", RequestType.REQUEST_PAYPER_VIEW_CHECK_PAYMENT_TRANSACTION);
        route("ppv/v1/complete_payment_transaction", RequestType.REQUEST_PAYPER_VIEW_COMPLETE_PAYMENT_TRANSACTION);
        route("ppv/v1/cancel_payment_transaction", RequestType.REQUEST_PAYPER_VIEW_CANCEL_PAYMENT_TRANSACTION);
        route("cmi/catalog_management/v1/enable_catalog", RequestType.REQUEST_CATALOG_MANAGEMENT_ENABLE_CATALOG);
        route("cmi/catalog_management/v1/disable_catalog", RequestType.REQUEST_CATALOG_MANAGEMENT_DISABLE_CATALOG);
        route("cmi/catalog_management/v1/enable_ordering", RequestType.REQUEST_CATALOG_MANAGEMENT_ENABLE_ORDERING);
        route("cmi/catalog_management/v1/disable_ordering", RequestType.REQUEST_CATALOG_MANAGEMENT_DISABLE_ORDERING);
        route("cmi/catalog_management/v1/catalog_status", RequestType.REQUEST_CATALOG_MANAGEMENT_CATALOG_STATUS);
        route("cmi/catalog_management/v1/ordering_status", RequestType.REQUEST_CATALOG_MANAGEMENT_ORDERING_STATUS);
        route("epg/v1/channels", RequestType.REQUEST_EPG_GET_CHANNELS);
        route("epg/v1/programs", RequestType.REQUEST_EPG_GET_PROGRAMS);
        route("epg/v1/categories", RequestType.REQUEST_EPG_GET_CATEGORIES);
        route("epg/v1/search", RequestType.REQUEST_EPG_SEARCH_PROGRAMS);
        route("epg/v1/images", RequestType.REQUEST_EPG_GET_IMAGES);
        route("passenger_data/v1/data", RequestType.REQUEST_PASSENGER_DATA);
    }

    /**
     * Only static members are used, so no instance is ever made.
     */
    private ServerRequestGenerator() {
    }

    /**
     * Stores the prefixed path under each type given. A call with no types adds nothing.
     */
    private static void route(String path, RequestType... types) {
        for (RequestType type : types) {
            PATHS.put(type, SERVICES + path);
        }
    }

    /**
     * @return the absolute path of the request kind on the IFE server, or null when this table
     *         does not build its URL
     */
    public static String pathOf(RequestType type) {
        // A null type also gives null, since EnumMap.get treats null as an absent key rather than
        // throwing.
        return PATHS.get(type);
    }

    /**
     * @param queryParams the query ({@link #formQueryParam}), with or without its leading "?"
     * @param groundMode  true to address the ground server instead of the air server
     * @return the URL of the request, or null when the kind has no path here
     */
    public static String formReqURL(RequestType type, String queryParams, boolean groundMode) {
        String path = pathOf(type);
        // Unrouted kinds stop here, before any base URL is looked up, so callers have to test for
        // null before opening a connection.
        if (path == null) {
            return null;
        }
        // groundMode only chooses between the two base URLs. The path and query are built the same
        // way for both.
        StringBuilder url = new StringBuilder(groundMode ? ServerAddress.getGroundBaseUrl() : ServerAddress.getBaseUrl());
        url.append(path);
        if (!TextUtils.isEmpty(queryParams)) {
            // A query of "a=1" is appended as "?a=1", while "?a=1" from formQueryParam is appended
            // unchanged. A null or empty query adds nothing, leaving the bare path.
            url.append(queryParams.startsWith("?") ? "" : "?").append(queryParams);
        }
        return url.toString();
    }

    /**
     * The query of a GET request, "?name=value&..." with URL-encoded values, or "" when the filter
     * gives none. Empty values are left out.
     *
     * @param groundMode adds the flight of a ground metadata request
     */
    public static String formQueryParam(RequestType type, Parcelable filter, boolean groundMode) {
        // LinkedHashMap keeps insertion order, so parameters appear in the URL in the order they
        // are put below.
        Map<String, String> query = new LinkedHashMap<>();
        // The first matching instanceof wins. A null filter, or a filter of any other class, falls
        // through every branch and gives "".
        if (filter instanceof MetadataFilterParcelable) {
            metadataParams((MetadataFilterParcelable) filter, groundMode, query);
        } else if (filter instanceof CatalogFilterParcelable) {
            CatalogFilterParcelable catalog = (CatalogFilterParcelable) filter;
            put(query, "seat_class", catalog.getSeatClass());
            put(query, "lang", catalog.getLanguage());
            put(query, "catalog_id", catalog.getCatalogId());
            put(query, "category_id", catalog.getCategoryId());
            // Item ids are comma-joined. A null list joins to null and is skipped by put.
            put(query, "item_ids", join(catalog.getItemIds()));
            put(query, "image_url", catalog.getImageUrl());
            put(query, "text", catalog.getText());
            put(query, "title", catalog.getTitle());
            put(query, "currency", catalog.getCurrency());
            // Prices go through putNonNegative, so a price of 0 is sent and any negative price is
            // treated as unset.
            putNonNegative(query, "low_price", catalog.getLowPrice());
            putNonNegative(query, "high_price", catalog.getHighPrice());
        } else if (filter instanceof LtnRequestParcelable) {
            LtnRequestParcelable ltn = (LtnRequestParcelable) filter;
            put(query, "provider_id", ltn.getProviderId());
            put(query, "article_id", ltn.getArticleId());
            put(query, "url", ltn.getUrl());
            put(query, "icao_code", ltn.getIcaoCode());
        } else if (filter instanceof EPGFilterParcelable) {
            EPGFilterParcelable epg = (EPGFilterParcelable) filter;
            put(query, "start_time", epg.getStartTime());
            put(query, "end_time", epg.getEndTime());
            // putPositive drops 0, so a start offset of 0 or a zero duration is never sent.
            putPositive(query, "start_offset", epg.getStartOffset());
            putPositive(query, "duration", epg.getDuration());
            // The media URIs are already one string here and are sent as they are.
            put(query, "media_uris", epg.getMediaUris());
            put(query, "category", epg.getCategory());
            put(query, "title", epg.getProgramTitle());
            put(query, "call_sign", epg.getChannelCallSign());
            put(query, "channel_title", epg.getChannelTitle());
            put(query, "text", epg.getFreeText());
            put(query, "url", epg.getImageUrl());
        } else if (filter instanceof ExtvMetadataRequestParcelable) {
            ExtvMetadataRequestParcelable extv = (ExtvMetadataRequestParcelable) filter;
            // A station id of 0 is sent. Only negative ids are left out.
            putNonNegative(query, "station_id", extv.getStationId());
            put(query, "url", extv.getUrl());
        } else if (filter instanceof AirportInfoRequestParcelable) {
            put(query, "icaos", ((AirportInfoRequestParcelable) filter).getIcaoCode());
        } else if (filter instanceof AdvertisingRequestParcelable) {
            AdvertisingRequestParcelable ad = (AdvertisingRequestParcelable) filter;
            put(query, "zone_path", ad.getPath());
            putPositive(query, "width", ad.getWidth());
            putPositive(query, "height", ad.getHeight());
            put(query, "lang", ad.getLanguageCode());
        } else if (filter instanceof RoutesFilterParcelable) {
            RoutesFilterParcelable routes = (RoutesFilterParcelable) filter;
            put(query, "lang", routes.getLang());
            put(query, "flight_number", routes.getFlightNumber());
            put(query, "departure_iata", routes.getDepartureIata());
            put(query, "arrival_iata", routes.getArrivalIata());
        } else if (filter instanceof PayPerViewRequestParcelable) {
            // Pay-per-view GETs use the POST form values of formPostParam, which this method then
            // encodes into the query.
            query.putAll(formPostParam(type, filter));
        } else if (filter instanceof Bundle) {
            // Every non-null Bundle entry becomes a query parameter under its own key.
            query.putAll(formPostParam(type, filter));
        }
        // An empty map gives "", and formReqURL then appends nothing.
        return toQuery(query);
    }

    /**
     * The form values of a POST request.
     */
    public static Map<String, String> formPostParam(RequestType type, Parcelable parcelable) {
        // A parcelable of an unmatched class, or null, gives an empty map.
        Map<String, String> params = new LinkedHashMap<>();
        if (parcelable instanceof SeatPairingRequestParcelable) {
            SeatPairingRequestParcelable seat = (SeatPairingRequestParcelable) parcelable;
            // A passcode pairing carries the seat number as data and the passcode as tag.
            put(params, "seat_number", seat.getData());
            // Every pairing type other than a passcode pairing sends the tag under "tag".
            put(params, type == RequestType.REQUEST_INITIATE_PAIRING_WITH_PASSCODE ? "passcode" : "tag", seat.getTag());
            put(params, "instance", seat.getInstance());
            put(params, "client_id", seat.getClientId());
            // Supported types are comma-joined, as in ["a", "b"] giving "a,b". A null list leaves
            // the field out.
            put(params, "supported_types", join(seat.getSupportedTypes()));
            put(params, "pairing_id", seat.getPairingId());
            put(params, "pair_mode", seat.getPairMode());
        } else if (parcelable instanceof AnalyticsFilterParcelable) {
            AnalyticsFilterParcelable log = (AnalyticsFilterParcelable) parcelable;
            put(params, "type", log.getType());
            // Timestamp and state are put directly, so they are always sent, even when 0. The
            // string fields are sent only when non-empty.
            params.put("timestamp", String.valueOf(log.getTime()));
            put(params, "param1", log.getPara1());
            put(params, "param2", log.getPara2());
            put(params, "requestedScreen", log.getRequestedScreen());
            put(params, "destinationScreen", log.getDestinationScreen());
            put(params, "screenContent", log.getScreenContent());
            put(params, "screenCategory", log.getScreenCategory());
            put(params, "screenLanguageCode", log.getScreenLanguageCode());
            // The screen duration is sent only when above 0.
            putPositive(params, "current_screen_duration", log.getRequestScreenDuration());
            params.put("state", String.valueOf(log.getState()));
        } else if (parcelable instanceof PayPerViewRequestParcelable) {
            PayPerViewRequestParcelable ppv = (PayPerViewRequestParcelable) parcelable;
            // The field names depend on the type stored in the parcelable itself, not on the type
            // argument of this method.
            RequestType kind = ppv.getRequestType();
            if (kind == RequestType.REQUEST_PAYPER_VIEW_START_PAYMENT_TRANSACTION) {
                // Starting a transaction sends param1 as the form id and param2 as the bundle id.
                put(params, "form_id", ppv.getParam1());
                put(params, "bundle_id", ppv.getParam2());
            } else if (kind == RequestType.REQUEST_PAYPER_VIEW_COMPLETE_PAYMENT_TRANSACTION) {
                put(params, "bundle_id", ppv.getParam1());
                put(params, "payment_token", ppv.getParam2());
                put(params, "widget_type", ppv.getParam3());
            } else {
                // Every other pay-per-view kind, such as the purchase and payment checks, reads
                // its three params as media URIs, pay-per-view token and payment token.
                put(params, "media_uris", ppv.getParam1());
                put(params, "ppv_token", ppv.getParam2());
                put(params, "payment_token", ppv.getParam3());
            }
        } else if (parcelable instanceof CatalogFilterParcelable) {
            CatalogFilterParcelable catalog = (CatalogFilterParcelable) parcelable;
            put(params, "catalog_id", catalog.getCatalogId());
            put(params, "lang", catalog.getLanguage());
            // The item ids go under the name "params" in a POST, but under "item_ids" in a GET
            // query.
            put(params, "params", join(catalog.getItemIds()));
        } else if (parcelable instanceof ComponentFilterParcelable) {
            JSONArray files = new JSONArray();
            // A null upload list leaves the array empty.
            List<FileUpload> uploads = ((ComponentFilterParcelable) parcelable).getFileUploads();
            if (uploads != null) {
                for (FileUpload upload : uploads) {
                    files.put(FileUploadJson.getInstance().getFileUploadJson(upload));
                }
            }
            // Always put, so a request without uploads still sends "components" as "[]".
            params.put("components", files.toString());
        } else if (parcelable instanceof CrewOrderRequestParcelable) {
            put(params, "order_id", ((CrewOrderRequestParcelable) parcelable).getOrderId());
        } else if (parcelable instanceof Bundle) {
            Bundle values = (Bundle) parcelable;
            // Keys are copied in the Bundle's own key order, which the LinkedHashMap keeps.
            for (String key : values.keySet()) {
                Object value = values.get(key);
                // Null values are skipped. Any other value becomes String.valueOf(value), so an
                // int 5 is sent as "5".
                if (value != null) {
                    params.put(key, String.valueOf(value));
                }
            }
        }
        return params;
    }

    /**
     * The form values of a remote-control message to the paired seat.
     */
    public static Map<String, String> formPostParam(String message, String pairingId) {
        // Either value is left out when null or empty, so an empty message sends only the pairing
        // id.
        Map<String, String> params = new LinkedHashMap<>();
        put(params, "message", message);
        put(params, "pairing_id", pairingId);
        return params;
    }

    /**
     * Writes into the caller's map, so these parameters follow whatever the map already holds.
     */
    private static void metadataParams(MetadataFilterParcelable filter, boolean groundMode, Map<String, String> query) {
        put(query, "seat_class", filter.getSeatClass());
        put(query, "category_root", filter.getRootCategory());
        put(query, "category_id", filter.getCategoryId());
        // A non-empty list takes precedence over the single URI. For ["m1", "m2"], mid_list=m1,m2
        // is sent and media_uri is not, even if it is set. A null or empty list falls back to
        // media_uri.
        if (filter.getMediaUriList() != null && !filter.getMediaUriList().isEmpty()) {
            put(query, "mid_list", join(filter.getMediaUriList()));
            // Parent ids are sent only together with mid_list. A null parent list joins to null
            // and is skipped.
            put(query, "parent_mid_list", join(filter.getParentMediaUriList()));
        } else {
            put(query, "media_uri", filter.getMediaUri());
        }
        put(query, "lang", filter.getLang());
        put(query, "text", filter.getSearchText());
        put(query, "media_type", filter.getMediaType());
        put(query, "title", filter.getTitle());
        put(query, "actor", filter.getActor());
        put(query, "cast", filter.getCast());
        put(query, "director", filter.getDirector());
        put(query, "genre", filter.getGenre());
        put(query, "rating", filter.getRating());
        put(query, "year", filter.getYear());
        put(query, "subtitle_lang", filter.getSubtitleLanguage());
        put(query, "soundtrack_lang", filter.getSoundtrackLanguage());
        // A negative match type means unset. When it is 0 or more, exact_match is sent with it,
        // whatever its value.
        if (filter.getMatchType() >= 0) {
            query.put("match_type", String.valueOf(filter.getMatchType()));
            query.put("exact_match", String.valueOf(filter.getExactMatch()));
        }
        put(query, "format", filter.getFormat());
        put(query, "requested_fields", filter.getRequestedFields());
        put(query, "frequent_flyer_tier", filter.getFrequentFlierTier());
        // Paging values of 0 are left out, so an offset of 0 is never sent.
        putPositive(query, "offset", filter.getStartOffset());
        putPositive(query, "page_size", filter.getPageSize());
        // Flight details are added only for ground requests. In air mode they are dropped even
        // when the filter holds them.
        if (groundMode) {
            put(query, "grd_flight_number", filter.getGrdFlightNumber());
            put(query, "grd_origin", filter.getGrdOrigin());
            put(query, "grd_destination", filter.getGrdDestination());
            put(query, "grd_travel_date", filter.getGrdTravelDate());
            put(query, "grd_tail_number", filter.getGrdTailNumber());
            put(query, "grd_aircraft_type", filter.getGrdAircraftType());
        }
    }

    private static void put(Map<String, String> into, String name, String value) {
        // TextUtils.isEmpty is true for both null and "", so neither kind of value ever reaches a
        // map. This is how every unset string field is kept out.
        if (!TextUtils.isEmpty(value)) {
            into.put(name, value);
        }
    }

    private static void putPositive(Map<String, String> into, String name, int value) {
        // Zero and negative values are both treated as unset.
        if (value > 0) {
            into.put(name, String.valueOf(value));
        }
    }

    private static void putNonNegative(Map<String, String> into, String name, int value) {
        // Unlike putPositive, this keeps 0. Only values below 0 are treated as unset.
        if (value >= 0) {
            into.put(name, String.valueOf(value));
        }
    }

    private static String join(List<String> values) {
        // A null list gives null, and an empty list gives "". put skips both, so empty lists never
        // become parameters.
        return values == null ? null : TextUtils.join(",", values);
    }

    private static String toQuery(Map<String, String> query) {
        StringBuilder out = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : query.entrySet()) {
                // The first entry gets "?" and later entries get "&". Names are written as they
                // are, and only values are URL-encoded, so {lang: "en", text: "a b"} gives
                // "?lang=en&text=a+b".
                out.append(out.length() == 0 ? "?" : "&").append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this exception is wrapped
            // rather than declared.
            throw new IllegalStateException(e);
        }
        return out.toString();
    }
}
