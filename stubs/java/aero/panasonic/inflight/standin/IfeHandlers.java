/*
 * Stand-in for the data services of the aircraft's IFE server: metadata, flight data, service
 * discovery, system services, EPG and ExTV, live text news and weather, catalogs, airport info,
 * routes, ExConnect, advertising, analytics, surveys, recommendation, content discovery, global
 * cart, crew cart and crew orders. Each answer is computed from the stand-in's data file and the
 * request, in the JSON shape the SDK's parser of that request kind reads; bad or missing input
 * gets the error answer that parser maps.
 */
package aero.panasonic.inflight.standin;

import aero.panasonic.inflight.standin.IfeStandIn.Reply;
import aero.panasonic.inflight.standin.IfeStandIn.Req;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import static aero.panasonic.inflight.standin.IfeStandIn.JSON;
import static aero.panasonic.inflight.standin.IfeStandIn.array;
import static aero.panasonic.inflight.standin.IfeStandIn.contains;
import static aero.panasonic.inflight.standin.IfeStandIn.page;
import static aero.panasonic.inflight.standin.IfeStandIn.text;
import static aero.panasonic.inflight.standin.IfeStandIn.visible;

final class IfeHandlers {

    private static final String CD = "/inflight/services/content_discovery/v1/";
    private static final String RECOMMENDATION = "/inflight/services/recommendation/v1/";
    private static final String SURVEYS = "/inflight/services/surveys/v1/";
    private static final String GLOBAL_CART = "/inflight/services/catalogs/global_cart/v1/";
    private static final String CREW_CART = "/inflight/services/cmi/catalogs/shopping/carts/v1/";

    private final IfeStandIn s;
    private final JsonNode data;
    /** Analytics logs, app logs, ad impressions and survey answers that were posted. */
    final List<JsonNode> received = new CopyOnWriteArrayList<>();
    private final Map<String, AtomicInteger> adRotation = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Integer>> carts = new ConcurrentHashMap<>();
    private final AtomicInteger cartIds = new AtomicInteger(100);

    IfeHandlers(IfeStandIn standIn) {
        this.s = standIn;
        this.data = standIn.data;
        Map<String, IfeStandIn.Handler> t = standIn.byType;
        t.put("REQUEST_CATEGORY", this::categories);
        t.put("REQUEST_CATEGORY_ROOT", t.get("REQUEST_CATEGORY"));
        t.put("REQUEST_CATEGORY_MEDIA", this::categoryMedia);
        t.put("REQUEST_GROUP_CATEGORY_MEDIA", t.get("REQUEST_CATEGORY_MEDIA"));
        t.put("REQUEST_MEDIA_METADATA", this::mediaMetadata);
        t.put("REQUEST_MEDIA_METADATA_LIST", this::mediaList);
        t.put("REQUEST_MEDIA_AGGREGATE", this::children);
        t.put("REQUEST_MEDIA_SEARCH", this::searchText);
        t.put("REQUEST_MEDIA_SEARCH_BY_FIELD", this::searchFields);
        t.put("REQUEST_MEDIA_META_IMAGE", r -> standIn.media.image(r.any("media_uri", "image_uri", "url")));
        t.put("REQUEST_MEDIA_META_IMAGE_V2", t.get("REQUEST_MEDIA_META_IMAGE"));
        t.put("REQUEST_FLIGHT_DATA", r -> Reply.json(standIn.clock.snapshot()));
        t.put("REQUEST_FLIGHT_MAP_AVAILABLE_RESOLUTION", r -> Reply.json(mapResolutions()));
        t.put("REQUEST_FLIGHT_MAP_IMAGE", this::mapImage);
        t.put("REQUEST_AVAILABLE_SERVICE_DISCOVERY", r -> Reply.json(data.path("service_discovery")));
        t.put("REQUEST_AVAILABLE_SYSTEM_SERVICES", r -> systemServices("ped", false));
        t.put("REQUEST_SEAT_SERVICES_LIST", r -> systemServices("seat", true));
        t.put("REQUEST_EPG_GET_CHANNELS", r -> epg("channels", array(channels(r, false))));
        t.put("REQUEST_EPG_GET_PROGRAMS", this::programs);
        t.put("REQUEST_EPG_GET_CATEGORIES", r -> epg("categories", epgCategories()));
        t.put("REQUEST_EPG_SEARCH_PROGRAMS", this::searchPrograms);
        t.put("REQUEST_EPG_GET_IMAGES", r -> standIn.media.image(r.any("url", "image_url")));
        t.put("REQUEST_EXTV_METADATA_COMMISSIONING_STATUS", r -> Reply.json(data.path("extv")));
        t.put("REQUEST_EXTV_METADATA_AVAILABLE_STATIONS", r -> Reply.json(stations()));
        t.put("REQUEST_EXTV_METADATA_STATION_STATUS", this::stationStatus);
        t.put("REQUEST_EXTV_METADATA_POSTER_IMAGE", this::stationImage);
        t.put("REQUEST_EXTV_METADATA_SYNOPSIS_IMAGE", t.get("REQUEST_EXTV_METADATA_POSTER_IMAGE"));
        t.put("REQUEST_LTN_PROVIDER", this::newsProviders);
        t.put("REQUEST_LTN_CATEGORIES", this::newsCategories);
        t.put("REQUEST_LTN_ARTICLE", this::newsArticle);
        t.put("REQUEST_LTN_IMAGE", r -> standIn.media.image(r.any("url", "image_url")));
        t.put("REQUEST_LTN_CURRENT_WEATHER", this::currentWeather);
        t.put("REQUEST_LTN_FORECAST_WEATHER", this::forecastWeather);
        IfeStandIn.Handler catalogs = this::catalogs, categories = this::catalogCategories, items = this::catalogItems,
                search = this::catalogSearch, image = r -> standIn.media.image(r.any("image_url", "url"));
        for (String kind : new String[]{"", "SHOPPING_", "HOSPITALITY_"}) {
            t.put("REQUEST_" + kind + "CATALOGS", catalogs);
            t.put("REQUEST_" + kind + "CATALOG_CATEGORIES", categories);
            t.put("REQUEST_" + kind + "CATEGORY_ITEMS", items);
            t.put("REQUEST_" + kind + "CATALOG_SEARCH", search);
            t.put("REQUEST_" + kind + "CATEGORY_IMAGE", image);
        }
        t.put("REQUEST_AIRPORT_INFO_BY_ICAOS", this::airports);
        t.put("REQUEST_ROUTES_INFO", this::routes);
        t.put("REQUEST_EXCONNECT_STATUS", r -> exconnect());
        IfeStandIn.Handler ads = this::advertising;
        t.put("REQUEST_ADVERTISING_BANNER", ads);
        t.put("REQUEST_ADVERTISING_INTERSTITIAL", ads);
        t.put("REQUEST_ADVERTISING_VIDEO", ads);
        t.put("REQUEST_LOG_IMPRESSION", r -> accept(r, "ad_id"));
        t.put("REQUEST_ANALYTICS", r -> accept(r, "logs"));
        t.put("REQUEST_APP_LOG", r -> accept(r, "payload"));
        // Crew orders: the carts the seats submitted; an action names its order by order_id.
        t.put("REQUEST_CREW_ORDER_GET_ORDER", r -> crewOrders());
        for (String action : new String[]{"PROCESS_ORDER", "REVERT_ORDER", "COMPLETE_ORDER", "FORCE_COMPLETE_ORDER",
                "FULFILL_ORDER", "CANCEL_ORDER", "REFUND_ORDER", "TO_CART"}) {
            t.put("REQUEST_CREW_ORDER_" + action, r -> crewOrderAction(r, action.toLowerCase()));
        }

        Map<String, IfeStandIn.Handler> f = standIn.fixedPaths;
        f.put(SURVEYS + "survey_summary", this::surveySummary);
        f.put(SURVEYS + "survey_questions", this::surveyQuestions);
        f.put(SURVEYS + "survey_response", this::surveyResponse);
        for (String kind : new String[]{"get_recommendations", "get_similar_media", "get_trending", "get_ensemble"}) {
            f.put(RECOMMENDATION + kind, r -> recommendations(r, kind));
        }
        for (String kind : new String[]{"category_list", "items_by_tag_value", "items_detail", "search_by_text",
                "search_by_field", "tag_list", "tag_value_list", "bundles", "language_list", "content_type_list"}) {
            f.put(CD + kind, r -> contentDiscovery(r, kind));
        }
        for (String kind : new String[]{"create", "add_items", "update_items_quantity", "delete_cart", "all_items"}) {
            f.put(GLOBAL_CART + kind, r -> globalCart(r, kind));
        }
        for (String kind : new String[]{"show", "modify", "empty"}) {
            f.put(CREW_CART + kind, r -> crewCart(r, kind));
        }
    }

    // ---------------------------------------------------------------- metadata

    private JsonNode media(String uri) {
        return s.first("media", "media_uri", uri);
    }

    private List<JsonNode> allMedia(String seatClass, Predicate<JsonNode> filter) {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode m : data.path("media")) {
            if (visible(m, seatClass) && filter.test(m)) {
                out.add(mediaOut(m));
            }
        }
        return out;
    }

    /** A media item as sent: the data plus child_media_count for aggregates and bundles. */
    private JsonNode mediaOut(JsonNode m) {
        ObjectNode o = m.deepCopy();
        String uri = m.path("media_uri").asText();
        int children = s.where("media", "parent_media_uri", uri).size();
        for (JsonNode other : data.path("media")) {
            for (JsonNode bundle : other.path("bundles")) {
                children += bundle.asText().equals(uri) ? 1 : 0;
            }
        }
        if (children > 0) {
            o.put("child_media_count", children);
        }
        return o;
    }

    private JsonNode categoryOut(JsonNode c, String seatClass) {
        ObjectNode o = c.deepCopy();
        o.put("parent_id", c.path("parent_id").asText(""));
        ArrayNode subs = o.putArray("subcategory_ids");
        for (JsonNode sub : s.where("categories", "parent_id", c.path("id").asText())) {
            if (visible(sub, seatClass)) {
                subs.add(sub.path("id").asText());
            }
        }
        ArrayNode uris = o.putArray("media_uris");
        for (JsonNode u : c.path("media_uris")) {
            JsonNode m = media(u.asText());
            if (m != null && visible(m, seatClass)) {
                uris.add(u.asText());
            }
        }
        return o;
    }

    /** All categories, the top ones ("top"), or a root category followed by its whole subtree. */
    private Reply categories(Req r) {
        String seat = r.p("seat_class");
        String root = r.any("category_root", "root");
        List<JsonNode> out = new ArrayList<>();
        if (root == null || root.equals("top")) {
            for (JsonNode c : data.path("categories")) {
                if (visible(c, seat) && (root == null || !c.has("parent_id"))) {
                    out.add(categoryOut(c, seat));
                }
            }
        } else {
            JsonNode c = s.first("categories", "id", root);
            if (c != null && visible(c, seat)) {
                subtree(c, seat, out);
            }
        }
        if (r.p("format") != null) {
            // The v2 metadata API ("flat" or "tree") marks the categories whose parent is not in
            // the answer with the parent id "-1" and links the others by subcategory_ids.
            Set<String> ids = new HashSet<>();
            out.forEach(c -> ids.add(c.path("id").asText()));
            for (JsonNode c : out) {
                if (!ids.contains(c.path("parent_id").asText())) {
                    ((ObjectNode) c).put("parent_id", "-1");
                }
            }
        }
        return Reply.json(array(page(out, r)));
    }

    private void subtree(JsonNode c, String seat, List<JsonNode> into) {
        into.add(categoryOut(c, seat));
        for (JsonNode sub : s.where("categories", "parent_id", c.path("id").asText())) {
            if (visible(sub, seat)) {
                subtree(sub, seat, into);
            }
        }
    }

    private Reply categoryMedia(Req r) {
        List<String> ids = r.list("category_id");
        if (ids.isEmpty()) {
            return Reply.status(400);
        }
        Set<String> uris = new LinkedHashSet<>();
        for (String id : ids) {
            JsonNode c = s.first("categories", "id", id);
            if (c != null && visible(c, r.p("seat_class"))) {
                c.path("media_uris").forEach(u -> uris.add(u.asText()));
            }
        }
        List<JsonNode> out = new ArrayList<>();
        for (String uri : uris) {
            JsonNode m = media(uri);
            if (m != null && visible(m, r.p("seat_class"))) {
                out.add(mediaOut(m));
            }
        }
        return Reply.json(array(page(out, r)));
    }

    private Reply mediaMetadata(Req r) {
        String uri = r.any("media_uri", "mid");
        if (uri == null) {
            return Reply.status(400);
        }
        JsonNode m = media(uri);
        return m == null || !visible(m, r.p("seat_class")) ? Reply.status(404) : Reply.json(mediaOut(m));
    }

    private Reply mediaList(Req r) {
        List<String> uris = r.list("mid_list");
        if (uris.isEmpty()) {
            return Reply.status(400);
        }
        List<String> parents = r.list("parent_mid_list");
        List<JsonNode> out = allMedia(r.p("seat_class"), m -> uris.contains(m.path("media_uri").asText())
                && (parents.isEmpty() || parents.contains(m.path("parent_media_uri").asText())));
        out.sort((a, b) -> uris.indexOf(a.path("media_uri").asText()) - uris.indexOf(b.path("media_uri").asText()));
        return Reply.json(JSON.createObjectNode().set("data", array(out)));
    }

    private Reply children(Req r) {
        String uri = r.any("media_uri", "mid");
        if (uri == null) {
            return Reply.status(400);
        }
        if (media(uri) == null) {
            return Reply.status(404);
        }
        return Reply.json(array(page(allMedia(r.p("seat_class"), m -> uri.equals(m.path("parent_media_uri").asText())), r)));
    }

    /** media_type as FilterMediaSearchByField sets it ("movie", "tv", "album") or a content type. */
    private static boolean ofType(JsonNode m, String type) {
        if (type == null) {
            return true;
        }
        String ct = m.path("content_type").asText();
        return type.equals("tv") ? ct.startsWith("tv") : type.equals(ct);
    }

    private Reply searchText(Req r) {
        String q = r.p("text");
        if (q == null) {
            return Reply.status(400);
        }
        String lang = r.p("lang");
        String type = r.any("content_type", "media_type");
        List<JsonNode> out = allMedia(r.p("seat_class"), m -> ofType(m, type) && !m.path("content_type").asText().equals("trailer")
                && textMatch(m, q, lang, "title", "description", "cast", "artist", "genre", "director"));
        return Reply.json(JSON.createObjectNode().set("data", array(page(out, r))));
    }

    private static boolean textMatch(JsonNode m, String q, String lang, String... fields) {
        for (String f : fields) {
            if (lang != null ? text(m.path(f), lang).toLowerCase().contains(q.toLowerCase()) : contains(m.path(f), q)) {
                return true;
            }
        }
        return false;
    }

    private Reply searchFields(Req r) {
        Map<String, String> wanted = new LinkedHashMap<>();
        for (String f : new String[]{"title", "cast", "director", "genre", "rating", "year"}) {
            if (r.p(f) != null) {
                wanted.put(f, r.p(f));
            }
        }
        if (r.p("actor") != null) {
            wanted.put("cast", r.p("actor"));
        }
        String type = r.any("content_type", "media_type");
        if (wanted.isEmpty() && type == null) {
            return Reply.status(400);
        }
        boolean exact = "1".equals(r.p("exact_match")) || "true".equals(r.p("exact_match"));
        List<JsonNode> all = allMedia(r.p("seat_class"), m -> ofType(m, type) && wanted.entrySet().stream().allMatch(e -> {
            String v = text(m.path(e.getKey()), r.p("lang"));
            return exact ? v.equalsIgnoreCase(e.getValue()) : contains(m.path(e.getKey()), e.getValue());
        }));
        ObjectNode o = JSON.createObjectNode();
        o.set("data", array(page(all, r)));
        if (r.p("offset") != null || r.p("page_size") != null) {
            o.putObject("result_info").put("total", all.size()).put("offset", r.i("offset", 0)).put("page_size", r.i("page_size", all.size()));
        }
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- flight map, services

    private ArrayNode mapResolutions() {
        ArrayNode a = JSON.createArrayNode();
        for (JsonNode res : data.path("flight_map")) {
            String size = res.path("width").asInt() + "x" + res.path("height").asInt();
            a.addObject().put("src", "/images/flightmap-" + size + ".png").put("width", res.path("width").asInt())
                    .put("height", res.path("height").asInt());
        }
        return a;
    }

    private Reply mapImage(Req r) {
        String size = r.p("resolution") != null ? r.p("resolution") : r.p("width") + "x" + r.p("height");
        for (JsonNode res : mapResolutions()) {
            if (size.equals(res.path("width").asInt() + "x" + res.path("height").asInt())) {
                return s.media.image(res.path("src").asText());
            }
        }
        return Reply.status(r.p("resolution") == null && r.p("width") == null ? 400 : 404);
    }

    /** Available services in the media_uri form, seat services in the param1..param4 form (SystemServiceV1). */
    private Reply systemServices(String type, boolean paramForm) {
        ArrayNode a = JSON.createArrayNode();
        for (JsonNode sv : s.where("system_services", "type", type)) {
            if (paramForm) {
                a.addObject().put("param1", sv.path("code").asText()).put("param2", sv.path("enabled").asBoolean() ? "1" : "0")
                        .put("param3", sv.path("blocked").asBoolean() ? "1" : "0").put("param4", type);
            } else {
                a.addObject().put("media_uri", sv.path("code").asText()).put("display_name", sv.path("display_name").asText())
                        .put("enabled", sv.path("enabled").asBoolean()).put("blocked", sv.path("blocked").asBoolean());
            }
        }
        return Reply.json(a);
    }

    // ---------------------------------------------------------------- EPG and ExTV

    private static Reply epg(String key, JsonNode value) {
        ObjectNode o = JSON.createObjectNode();
        o.putObject("data").set(key, value);
        return Reply.json(o);
    }

    /** Channels (optionally only those of the comma list media_uris), without their program list. */
    private List<JsonNode> channels(Req r, boolean withPrograms) {
        List<String> wanted = r.list("media_uris");
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode c : data.path("channels")) {
            if (wanted.isEmpty() || wanted.contains(c.path("uri").asText())) {
                ObjectNode o = c.deepCopy();
                o.remove("programs");
                o.remove("station_id");
                o.remove("rx_status");
                out.add(o);
            }
        }
        return out;
    }

    private static long parseIso(String iso, long def) throws ParseException {
        if (iso == null) {
            return def;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.parse(iso).getTime();
    }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** Weather and news feeds date their entries as mail does (RFC 822), which the app's screens parse. */
    static String rfc822(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /**
     * Airings of a channel's programs between from and to: the program list repeats from midnight
     * UTC of the current day, each program taking its duration in minutes.
     */
    private static List<ObjectNode> airings(JsonNode channel, long from, long to) {
        List<ObjectNode> out = new ArrayList<>();
        long cycle = 0;
        for (JsonNode p : channel.path("programs")) {
            cycle += p.path("duration").asLong() * 60000;
        }
        if (cycle == 0) {
            return out;
        }
        long day = System.currentTimeMillis() / 86400000L * 86400000L;
        long start = day + Math.floorDiv(from - day, cycle) * cycle;
        while (start < to && out.size() < 500) {
            for (JsonNode p : channel.path("programs")) {
                long end = start + p.path("duration").asLong() * 60000;
                if (end > from && start < to) {
                    ObjectNode o = p.deepCopy();
                    o.put("start_time", iso(start));
                    out.add(o);
                }
                start = end;
            }
        }
        return out;
    }

    private Reply programs(Req r) {
        long now = System.currentTimeMillis();
        long from, to;
        try {
            from = parseIso(r.p("start_time"), now) + r.i("start_offset", 0) * 60000L;
            to = r.p("end_time") != null ? parseIso(r.p("end_time"), now) : from + r.i("duration", 360) * 60000L;
        } catch (ParseException e) {
            return Reply.status(400);
        }
        if (to <= from || to - from > 7 * 86400000L) {
            return Reply.status(400);
        }
        ArrayNode channels = JSON.createArrayNode();
        for (JsonNode c : channels(r, false)) {
            ArrayNode programs = ((ObjectNode) c).putArray("programs");
            for (ObjectNode p : airings(s.first("channels", "uri", c.path("uri").asText()), from, to)) {
                if (r.p("category") == null || r.p("category").equalsIgnoreCase(p.path("category").asText())) {
                    programs.add(p);
                }
            }
            channels.add(c);
        }
        ObjectNode o = JSON.createObjectNode();
        o.putObject("data").set("channels", channels);
        ArrayNode errors = JSON.createArrayNode();
        for (String uri : r.list("media_uris")) {
            if (s.first("channels", "uri", uri) == null) {
                // ProgramsRequest reads the code as an index into ProgramGuideV1.Error: 3 = ERROR_PROGRAMS_NOT_FOUND.
                errors.addObject().put("code", 3).put("uri", uri);
            }
        }
        if (errors.size() > 0) {
            o.set("error", errors);
        }
        return Reply.json(o);
    }

    private ArrayNode epgCategories() {
        Set<String> names = new LinkedHashSet<>();
        for (JsonNode c : data.path("channels")) {
            c.path("programs").forEach(p -> names.add(p.path("category").asText()));
        }
        ArrayNode a = JSON.createArrayNode();
        names.forEach(a::add);
        return a;
    }

    private Reply searchPrograms(Req r) {
        long now = System.currentTimeMillis();
        long from, to;
        try {
            from = parseIso(r.p("start_time"), now);
            to = parseIso(r.p("end_time"), from + 86400000L);
        } catch (ParseException e) {
            return Reply.status(400);
        }
        ArrayNode found = JSON.createArrayNode();
        for (JsonNode c : data.path("channels")) {
            if ((r.p("call_sign") != null && !r.p("call_sign").equalsIgnoreCase(c.path("call_sign").asText()))
                    || (r.p("channel_title") != null && !contains(c.path("title"), r.p("channel_title")))) {
                continue;
            }
            for (ObjectNode p : airings(c, from, to)) {
                boolean match = (r.p("title") == null || contains(p.path("title"), r.p("title")))
                        && (r.p("category") == null || r.p("category").equalsIgnoreCase(p.path("category").asText()))
                        && (r.p("text") == null || contains(p.path("title"), r.p("text")) || contains(p.path("description"), r.p("text")));
                if (match) {
                    p.put("lang", c.path("lang").asText()).put("channel_uri", c.path("uri").asText())
                            .put("channel_call_sign", c.path("call_sign").asText());
                    found.add(p);
                }
            }
        }
        return epg("programs", found);
    }

    /** The TV channels as ExTV stations (AvailableStationsRequest). */
    private ArrayNode stations() {
        ArrayNode a = JSON.createArrayNode();
        for (JsonNode c : data.path("channels")) {
            String logo = c.path("images").path(0).path("url").asText();
            ObjectNode o = a.addObject().put("id", c.path("station_id").asText()).put("call_sign", c.path("call_sign").asText())
                    .put("is_dynamic", false).put("media_uri", c.path("uri").asText()).put("mid", c.path("uri").asText())
                    .put("type", "Audio Video");
            o.putObject("title").put(c.path("lang").asText(), c.path("title").asText());
            o.putObject("description").put(c.path("lang").asText(), c.path("description").asText());
            ArrayNode langs = o.putArray("audio_langs");
            c.path("soundtracks").forEach(t -> langs.add(t.path("language_iso").asText()));
            o.putObject("poster_url").put("extv_dynamic", logo);
            o.putObject("synopsis_url").put("extv_static", logo);
        }
        return a;
    }

    private Reply stationStatus(Req r) {
        String id = r.any("station_id", "id");
        if (id == null) {
            return Reply.status(400);
        }
        JsonNode c = s.first("channels", "station_id", id);
        return c == null ? Reply.status(404)
                : Reply.json(JSON.createObjectNode().put("station_id", id).put("rx_status", c.path("rx_status").asText()));
    }

    private Reply stationImage(Req r) {
        String id = r.any("station_id", "id");
        JsonNode c = id == null ? null : s.first("channels", "station_id", id);
        return id == null ? Reply.status(400) : c == null ? Reply.status(404) : s.media.image(c.path("images").path(0).path("url").asText());
    }

    // ---------------------------------------------------------------- live text news and weather

    private String url(Req r, String type, String query) {
        return r.base + s.pathOf(type) + "?" + query;
    }

    private Reply newsProviders(Req r) {
        ArrayNode a = JSON.createArrayNode();
        for (JsonNode p : data.path("news").path("providers")) {
            if (r.p("lang") == null || r.p("lang").startsWith(p.path("lang").asText())) {
                ObjectNode o = p.deepCopy();
                a.add(o.put("categories_url", url(r, "REQUEST_LTN_CATEGORIES", "provider_id=" + p.path("id").asText())));
            }
        }
        return Reply.json(a);
    }

    private Reply newsCategories(Req r) {
        String provider = r.p("provider_id");
        if (provider == null) {
            return Reply.status(400);
        }
        if (!has(data.path("news").path("providers"), "id", provider)) {
            return Reply.status(404);
        }
        ArrayNode a = JSON.createArrayNode();
        JsonNode cats = data.path("news").path("categories");
        for (JsonNode c : cats) {
            if (!provider.equals(c.path("provider_id").asText())) {
                continue;
            }
            ObjectNode o = c.deepCopy();
            ArrayNode subs = o.putArray("subcategory_ids");
            cats.forEach(x -> {
                if (c.path("id").asText().equals(x.path("parent_id").asText())) {
                    subs.add(x.path("id").asText());
                }
            });
            ArrayNode articles = o.putArray("articles");
            for (JsonNode art : data.path("news").path("articles")) {
                if (c.path("id").asText().equals(art.path("category_id").asText())) {
                    articles.addObject().put("id", art.path("id").asText()).put("headline", art.path("headline").asText())
                            .put("synopsis", art.path("synopsis").asText()).put("timestamp", art.path("timestamp").asText())
                            .put("image_url", art.path("image_url").asText())
                            .put("url", url(r, "REQUEST_LTN_ARTICLE", "article_id=" + art.path("id").asText()));
                }
            }
            a.add(o);
        }
        return Reply.json(a);
    }

    private static boolean has(JsonNode list, String field, String value) {
        for (JsonNode n : list) {
            if (value.equals(n.path(field).asText())) {
                return true;
            }
        }
        return false;
    }

    private Reply newsArticle(Req r) {
        String id = r.p("article_id");
        if (id == null) {
            return Reply.status(400);
        }
        for (JsonNode art : data.path("news").path("articles")) {
            if (id.equals(art.path("id").asText())) {
                ObjectNode o = art.deepCopy();
                o.remove("image_url");
                o.remove("caption");
                o.put("url", url(r, "REQUEST_LTN_ARTICLE", "article_id=" + id));
                for (JsonNode c : data.path("news").path("categories")) {
                    if (c.path("id").asText().equals(art.path("category_id").asText())) {
                        o.put("feed_type", c.path("feed_type").asText());
                    }
                }
                ArrayNode images = o.putArray("images");
                if (!art.path("image_url").asText().isEmpty()) {
                    images.addObject().put("url", art.path("image_url").asText()).put("caption", art.path("caption").asText());
                }
                return Reply.json(o);
            }
        }
        return Reply.status(404);
    }

    private Reply currentWeather(Req r) {
        String icao = r.p("icao_code");
        ArrayNode a = JSON.createArrayNode();
        for (JsonNode ap : data.path("airports")) {
            if (icao == null || icao.equalsIgnoreCase(ap.path("icao").asText())) {
                ObjectNode o = ap.path("weather").deepCopy();
                o.put("icao_code", ap.path("icao").asText()).put("name", text(ap.path("city"), "en"))
                        .put("region_id", ap.path("region_id").asText()).put("region_name", ap.path("region_name").asText())
                        .put("timestamp", rfc822(System.currentTimeMillis()))
                        .put("forecast_weather_url", url(r, "REQUEST_LTN_FORECAST_WEATHER", "icao_code=" + ap.path("icao").asText()));
                a.add(o);
            }
        }
        return Reply.json(a);
    }

    private Reply forecastWeather(Req r) {
        String icao = r.p("icao_code");
        if (icao == null) {
            return Reply.status(400);
        }
        JsonNode ap = s.first("airports", "icao", icao);
        if (ap == null) {
            return Reply.status(404);
        }
        ArrayNode a = JSON.createArrayNode();
        long day = System.currentTimeMillis() / 86400000L * 86400000L;
        int i = 0;
        for (JsonNode f : ap.path("forecast")) {
            ObjectNode o = f.deepCopy();
            o.put("current_temp", i == 0 ? ap.path("weather").path("current_temp").asInt()
                    : (f.path("high_temp").asInt() + f.path("low_temp").asInt()) / 2);
            a.add(o.put("timestamp", rfc822(day + i++ * 86400000L)));
        }
        return Reply.json(a);
    }

    // ---------------------------------------------------------------- catalogs

    /** Catalog type of the request kind: REQUEST_SHOPPING_* or REQUEST_HOSPITALITY_*; the plain kinds see all. */
    private static String catalogType(Req r) {
        if (r.p("catalog_type") != null) {
            return r.p("catalog_type");
        }
        return r.type == null ? null : r.type.contains("HOSPITALITY") ? "hospitality" : r.type.contains("SHOPPING") ? "shopping" : null;
    }

    private static Reply total(List<JsonNode> items) {
        ObjectNode o = JSON.createObjectNode().put("total", items.size());
        o.set("data", array(items));
        return Reply.json(o);
    }

    private static Reply catalogError(String text) {
        ObjectNode o = JSON.createObjectNode();
        o.putObject("error").put("code", 400).put("text", text);
        return Reply.json(o);
    }

    private Reply catalogs(Req r) {
        String type = catalogType(r);
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode c : data.path("catalogs")) {
            if ((type == null || type.equals(c.path("type").asText())) && visible(c, r.p("seat_class"))) {
                out.add(c);
            }
        }
        return total(out);
    }

    private Reply catalogCategories(Req r) {
        String catalog = r.p("catalog_id");
        if (catalog == null) {
            return catalogError("catalog_id missing");
        }
        return total(s.where("catalog_categories", "catalog_id", catalog));
    }

    private Reply catalogItems(Req r) {
        String category = r.p("category_id");
        List<String> ids = r.list("item_ids");
        if (category == null && ids.isEmpty()) {
            return catalogError("category_id or item_ids missing");
        }
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode item : data.path("catalog_items")) {
            if (ids.contains(item.path("id").asText()) || (category != null && item.path("category_ids").toString().contains('"' + category + '"'))) {
                out.add(item);
            }
        }
        return total(out);
    }

    private Reply catalogSearch(Req r) {
        String q = r.any("text", "title");
        String currency = r.p("currency") == null ? null : r.p("currency").toLowerCase();
        double low = r.p("low_price") == null ? -1 : Double.parseDouble(r.p("low_price"));
        double high = r.p("high_price") == null ? Double.MAX_VALUE : Double.parseDouble(r.p("high_price"));
        if (q == null && currency == null) {
            return catalogError("text missing");
        }
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode item : data.path("catalog_items")) {
            boolean text = q == null || contains(item.path("title"), q) || contains(item.path("description"), q);
            JsonNode price = currency == null ? null : item.path("price").path(currency).path("amount");
            boolean priced = price == null || (!price.isMissingNode() && price.asDouble() >= low && price.asDouble() <= high);
            if (text && priced) {
                out.add(item);
            }
        }
        return total(out);
    }

    // ---------------------------------------------------------------- airports, routes, ExConnect

    private Reply airports(Req r) {
        List<String> icaos = r.list("icaos");
        if (icaos.isEmpty()) {
            return Reply.status(400);
        }
        // One entry an ICAO, {"response_code":200,"body":{...}} or 404 (ServerResponseCache.parseServerResponse).
        ArrayNode a = JSON.createArrayNode();
        for (String icao : icaos) {
            JsonNode ap = s.first("airports", "icao", icao);
            ObjectNode entry = a.addObject().put("response_code", ap == null ? 404 : 200);
            if (ap != null) {
                ObjectNode o = entry.putObject("body").put("icao", ap.path("icao").asText().toLowerCase()).put("iata", ap.path("iata").asText());
                o.set("airport_name", ap.path("name"));
                o.set("city", ap.path("city"));
            }
        }
        return Reply.json(a);
    }

    private Reply routes(Req r) {
        ArrayNode routes = JSON.createArrayNode();
        for (JsonNode rt : data.path("routes")) {
            if (matches(r.p("departure_iata"), rt.path("departure_iata")) && matches(r.p("arrival_iata"), rt.path("arrival_iata"))
                    && matches(r.p("flight_number"), rt.path("flight_number"))) {
                ObjectNode o = routes.addObject().put("flight_number", rt.path("flight_number").asText());
                o.set("departure_airport", routeAirport(rt.path("departure_iata").asText()));
                o.set("arrival_airport", routeAirport(rt.path("arrival_iata").asText()));
            }
        }
        ObjectNode o = JSON.createObjectNode();
        ObjectNode d = o.putObject("data");
        d.putObject("status").put("code", 200);
        d.set("routes", routes);
        return Reply.json(o);
    }

    private static boolean matches(String wanted, JsonNode value) {
        return wanted == null || wanted.equalsIgnoreCase(value.asText());
    }

    private ObjectNode routeAirport(String iata) {
        JsonNode ap = s.first("airports", "iata", iata);
        ObjectNode o = JSON.createObjectNode().put("iata_code", iata);
        if (ap != null) {
            o.set("airport_name", ap.path("name"));
            o.set("city_name", ap.path("city"));
        }
        return o;
    }

    /** Satellite coverage lasts until the flight reaches coverage_until_progress. */
    private Reply exconnect() {
        JsonNode x = data.path("exconnect");
        long seconds = s.clock.secondsUntil(x.path("coverage_until_progress").asDouble());
        boolean enabled = x.path("global_conn_enabled").asBoolean();
        return Reply.json(JSON.createObjectNode().put("global_conn_enabled", enabled)
                .put("internet_connectivity_status", enabled && x.path("internet_connectivity_status").asBoolean() && seconds > 0)
                .put("time_until_coverage_change", seconds).put("total_coverage_remaining", seconds));
    }

    // ---------------------------------------------------------------- advertising, logs

    private Reply advertising(Req r) {
        String kind = r.type == null ? "banner" : r.type.substring(r.type.lastIndexOf('_') + 1).toLowerCase();
        String zone = r.any("zone_name", "zone_path", "zone");
        int width = r.i("width", 0), height = r.i("height", 0);
        String lang = r.p("lang") == null ? "eng" : r.p("lang");
        List<JsonNode> fits = new ArrayList<>();
        for (String l : new String[]{lang, "eng"}) {
            for (JsonNode ad : data.path("advertising")) {
                if (fits.isEmpty() || l.equals(lang)) {
                    boolean size = (width == 0 || ad.path("width").asInt() <= width) && (height == 0 || ad.path("height").asInt() <= height);
                    if (ad.path("zone").asText().equals(zone) && ad.path("kind").asText().equals(kind)
                            && ad.path("lang").asText().equals(l) && size) {
                        fits.add(ad);
                    }
                }
            }
        }
        if (fits.isEmpty()) {
            return Reply.json(JSON.createObjectNode().put("code", 404));
        }
        JsonNode ad = fits.get(adRotation.computeIfAbsent(zone + kind, k -> new AtomicInteger()).getAndIncrement() % fits.size());
        ObjectNode o = JSON.createObjectNode().put("ad_id", ad.path("ad_id").asInt())
                .put("content_url", ad.path("content_url").asText()).put("content_type", ad.path("content_type").asText())
                .put("click_through_url", ad.path("click_through_url").asText()).put("destination", ad.path("destination").asText())
                .put("target", ad.path("target").asText()).put("display_duration_sec", ad.path("display_duration_sec").asInt(60));
        String dest = ad.path("destination_type").asText();
        // Interstitial reads the destination type as an index of DestinationType, the banner by name.
        if (kind.equals("interstitial")) {
            o.put("destination_type", java.util.Arrays.asList("None", "Url", "Media_uri", "Image", "Custom").indexOf(dest));
        } else {
            o.put("destination_type", dest);
        }
        return Reply.json(o);
    }

    /** Accepts a posted log (the named field must be there) and keeps it for tests to read. */
    private Reply accept(Req r, String field) throws IOException {
        String value = r.p(field);
        if (value == null && (r.body == null || !r.body.has(field))) {
            return Reply.status(400);
        }
        JsonNode entry = r.body != null ? r.body : JSON.createObjectNode().put(field, value);
        if (value != null && (value.startsWith("[") || value.startsWith("{"))) {
            entry = JSON.createObjectNode().set(field, JSON.readTree(value));
        }
        received.add(JSON.createObjectNode().put("type", r.type).set("entry", entry));
        return Reply.json(JSON.createObjectNode().put("accepted", true));
    }

    // ---------------------------------------------------------------- surveys, recommendation, content discovery

    private List<JsonNode> surveys(Req r) {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode sv : data.path("surveys")) {
            if ((r.p("lang") == null || r.p("lang").startsWith(sv.path("lang").asText())) && visible(sv, r.p("class"))) {
                out.add(sv);
            }
        }
        return out;
    }

    private Reply surveySummary(Req r) {
        ArrayNode a = JSON.createArrayNode();
        for (JsonNode sv : surveys(r)) {
            a.addObject().put("id", sv.path("id").asInt()).put("title", sv.path("title").asText())
                    .put("description", sv.path("description").asText()).put("question_count", sv.path("questions").size());
        }
        return Reply.json(JSON.createObjectNode().set("data", a));
    }

    private Reply surveyQuestions(Req r) {
        List<String> ids = r.list("id");
        if (ids.isEmpty()) {
            return Reply.inBand(400);
        }
        ArrayNode a = JSON.createArrayNode();
        for (JsonNode sv : surveys(r)) {
            if (ids.contains(sv.path("id").asText())) {
                a.add(sv);
            }
        }
        return a.size() == 0 ? Reply.inBand(404) : Reply.json(JSON.createObjectNode().set("data", a));
    }

    private Reply surveyResponse(Req r) {
        JsonNode d = r.body == null ? null : r.body.path("data");
        if (d == null || !d.has("surveyId") || !d.has("response")) {
            return Reply.inBand(400);
        }
        if (s.first("surveys", "id", d.path("surveyId").asText()) == null) {
            return Reply.inBand(404);
        }
        received.add(JSON.createObjectNode().put("type", "survey_response").set("entry", d));
        return Reply.json(JSON.createObjectNode().set("data", JSON.createObjectNode().put("surveyId", d.path("surveyId").asInt()).put("accepted", true)));
    }

    /** The request's filters of the recommendation service (content type, blacklist, categories, rating). */
    private Predicate<JsonNode> recommendationFilter(Req r) {
        List<String> blacklist = r.list("blacklist_uris");
        Set<String> inCategories = new LinkedHashSet<>();
        for (String id : r.list("category_list")) {
            JsonNode c = s.first("categories", "id", id);
            if (c != null) {
                c.path("media_uris").forEach(u -> inCategories.add(u.asText()));
            }
        }
        int maxRating = r.i("max_rating", Integer.MAX_VALUE);
        return m -> ofType(m, r.p("content_type")) && !blacklist.contains(m.path("media_uri").asText())
                && (r.p("category_list") == null || inCategories.contains(m.path("media_uri").asText()))
                && m.path("rating").asInt(0) <= maxRating && !m.has("parent_media_uri");
    }

    private Reply recommendations(Req r, String kind) {
        Predicate<JsonNode> filter = recommendationFilter(r);
        List<JsonNode> popular = new ArrayList<>();
        for (JsonNode u : data.path("recommendations").path("popular")) {
            JsonNode m = media(u.asText());
            if (m != null && filter.test(m)) {
                popular.add(mediaOut(m));
            }
        }
        List<JsonNode> others = allMedia(null, m -> filter.test(m) && !data.path("recommendations").path("popular").toString()
                .contains('"' + m.path("media_uri").asText() + '"'));
        int limit = r.i("request_limit", Integer.MAX_VALUE);
        ObjectNode o = JSON.createObjectNode();
        switch (kind) {
            case "get_similar_media": {
                List<String> of = r.list("media_uris");
                if (of.isEmpty()) {
                    return Reply.inBand(400);
                }
                Set<String> genres = new LinkedHashSet<>();
                of.forEach(u -> {
                    if (media(u) != null) {
                        genres.add(text(media(u).path("genre"), "eng"));
                    }
                });
                List<JsonNode> similar = allMedia(null, m -> filter.test(m) && !of.contains(m.path("media_uri").asText())
                        && genres.contains(text(m.path("genre"), "eng")));
                o.set("data", array(similar.subList(0, Math.min(limit, similar.size()))));
                break;
            }
            case "get_ensemble":
                o.set("popular", array(popular.subList(0, Math.min(r.i("popular_limit", popular.size()), popular.size()))));
                o.set("recommended", array(others.subList(0, Math.min(r.i("recommended_limit", others.size()), others.size()))));
                break;
            case "get_trending":
                o.set("data", array(popular.subList(0, Math.min(limit, popular.size()))));
                break;
            default:
                popular.addAll(others);
                o.set("data", array(popular.subList(0, Math.min(limit, popular.size()))));
        }
        return Reply.json(o);
    }

    // The parameters that are not tags to match; "AT" is the app's token, which the SDK adds to every query.
    private static final Set<String> CD_PARAMS = new LinkedHashSet<>(java.util.Arrays.asList("content_type", "image_size_selector",
            "image_resolution", "order_by", "sort_order", "seat_class", "requested_fields", "offset", "page_size", "lang", "match_type", "text", "AT"));

    private Reply contentDiscovery(Req r, String kind) {
        String seat = r.p("seat_class");
        String lang = r.p("lang");
        List<String> tagNames = new ArrayList<>();
        data.path("content_discovery").path("tag_names").forEach(t -> tagNames.add(t.asText()));
        ArrayNode a = JSON.createArrayNode();
        List<JsonNode> items;
        switch (kind) {
            case "category_list": {
                String root = r.p("category_root");
                int depth = r.i("tree_depth", 99);
                List<JsonNode> out = new ArrayList<>();
                for (JsonNode c : data.path("categories")) {
                    if (visible(c, seat) && (root == null ? !c.has("parent_id") : root.equals(c.path("id").asText()))) {
                        cdTree(c, seat, depth, out);
                    }
                }
                return Reply.json(JSON.createObjectNode().set("data", array(out)));
            }
            case "items_detail":
                List<String> uris = r.list("content_uri_list");
                if (uris.isEmpty()) {
                    return Reply.inBand(400);
                }
                items = allMedia(seat, m -> uris.contains(m.path("media_uri").asText()));
                break;
            case "search_by_text":
                if (r.p("text") == null) {
                    return Reply.inBand(400);
                }
                items = allMedia(seat, m -> ofType(m, r.p("content_type")) && textMatch(m, r.p("text"), lang, "title", "description", "genre", "cast", "artist"));
                break;
            case "items_by_tag_value":
            case "search_by_field":
                boolean exact = !"contains".equalsIgnoreCase(r.p("match_type"));
                items = allMedia(seat, m -> ofType(m, r.p("content_type")) && r.params.entrySet().stream()
                        .filter(e -> !CD_PARAMS.contains(e.getKey()))
                        .allMatch(e -> exact ? text(m.path(e.getKey()), lang).equalsIgnoreCase(e.getValue()) : contains(m.path(e.getKey()), e.getValue())));
                break;
            case "bundles":
                items = allMedia(seat, m -> "bundle".equals(m.path("content_type").asText())
                        && (r.p("content_name") == null || contains(m.path("title"), r.p("content_name")))
                        && (r.p("price") == null || m.path("price").path("all").asDouble() <= Double.parseDouble(r.p("price"))));
                break;
            case "tag_list":
                tagNames.forEach(a::add);
                return Reply.json(JSON.createObjectNode().set("data", a));
            case "tag_value_list": {
                ObjectNode values = JSON.createObjectNode();
                for (String tag : r.list("tag_names").isEmpty() ? tagNames : r.list("tag_names")) {
                    Set<String> v = new LinkedHashSet<>();
                    allMedia(seat, m -> ofType(m, r.p("content_type")) && m.has(tag)).forEach(m -> v.add(text(m.path(tag), "eng")));
                    ArrayNode list = values.putArray(tag);
                    v.forEach(list::add);
                }
                return Reply.json(JSON.createObjectNode().set("data", values));
            }
            case "language_list":
                return Reply.json(JSON.createObjectNode().set("data", data.path("content_discovery").path("languages")));
            default: {
                Set<String> types = new LinkedHashSet<>();
                allMedia(seat, m -> true).forEach(m -> types.add(m.path("content_type").asText()));
                types.forEach(a::add);
                return Reply.json(JSON.createObjectNode().set("data", a));
            }
        }
        String order = r.p("order_by");
        if (order != null) {
            items.sort((x, y) -> text(x.path(order), lang).compareToIgnoreCase(text(y.path(order), lang)));
            if ("desc".equalsIgnoreCase(r.p("sort_order"))) {
                java.util.Collections.reverse(items);
            }
        }
        ObjectNode o = JSON.createObjectNode().put("total", items.size());
        o.set("data", array(page(items, r)));
        return Reply.json(o);
    }

    private void cdTree(JsonNode c, String seat, int depth, List<JsonNode> into) {
        into.add(categoryOut(c, seat));
        if (depth > 1) {
            for (JsonNode sub : s.where("categories", "parent_id", c.path("id").asText())) {
                if (visible(sub, seat)) {
                    cdTree(sub, seat, depth - 1, into);
                }
            }
        }
    }

    // ---------------------------------------------------------------- global cart and crew cart

    private ObjectNode cartOut(String id, Map<String, Integer> items) {
        ObjectNode cart = JSON.createObjectNode().put("cart_id", id);
        ArrayNode list = JSON.createArrayNode();
        Map<String, Double> totals = new LinkedHashMap<>();
        int count = 0;
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            JsonNode item = s.first("catalog_items", "id", e.getKey());
            ObjectNode o = list.addObject().put("uri", e.getKey()).put("quantity", e.getValue())
                    .put("title", text(item.path("title"), "eng"));
            ArrayNode prices = o.putArray("price");
            item.path("price").fields().forEachRemaining(p -> {
                double amount = p.getValue().path("amount").asDouble();
                prices.addObject().put("currency", p.getKey().toUpperCase()).put("amount_per_item", amount);
                totals.merge(p.getKey().toUpperCase(), amount * e.getValue(), Double::sum);
            });
            count += e.getValue();
        }
        ArrayNode total = cart.put("total_items", count).putArray("total_price");
        totals.forEach((c, v) -> total.addObject().put("currency", c).put("total_amount", Math.round(v * 100) / 100.0).put("total_discount_amount", 0.0));
        cart.set("items", list);
        return cart;
    }

    /** Applies {"uri"|"id"|"item_id", "quantity"} entries; false when an item is not in the catalog. */
    private boolean applyItems(Map<String, Integer> cart, JsonNode items, boolean add) {
        for (JsonNode it : items) {
            String id = it.has("uri") ? it.path("uri").asText() : it.has("item_id") ? it.path("item_id").asText() : it.path("id").asText();
            if (s.first("catalog_items", "id", id) == null) {
                return false;
            }
            int q = it.path("quantity").asInt(1) + (add ? cart.getOrDefault(id, 0) : 0);
            if (q > 0) {
                cart.put(id, q);
            } else {
                cart.remove(id);
            }
        }
        return true;
    }

    private Reply globalCart(Req r, String kind) {
        JsonNode p = r.body == null ? JSON.createObjectNode() : r.body.path("params");
        if (kind.equals("all_items")) {
            ArrayNode a = JSON.createArrayNode();
            carts.forEach((id, items) -> {
                if (id.startsWith("gc")) {
                    a.add(cartOut(id, items));
                }
            });
            return Reply.json(JSON.createObjectNode().set("data", a));
        }
        String id = kind.equals("create") ? "gc" + cartIds.incrementAndGet() : p.path("cart_id").asText(null);
        if (id == null) {
            return Reply.inBand(400);
        }
        Map<String, Integer> cart = kind.equals("create") ? new LinkedHashMap<>() : carts.get(id);
        if (cart == null) {
            return Reply.inBand(404);
        }
        if (kind.equals("delete_cart")) {
            carts.remove(id);
            return Reply.json(JSON.createObjectNode().set("data", JSON.createObjectNode().put("cart_id", id)));
        }
        synchronized (cart) {
            if (!applyItems(cart, p.path("items"), !kind.equals("update_items_quantity"))) {
                return Reply.inBand(400);
            }
            carts.put(id, cart);
            return Reply.json(JSON.createObjectNode().set("data", cartOut(id, cart)));
        }
    }

    /** The orders the seats submitted, each under its order_id with its status. */
    private Reply crewOrders() {
        ArrayNode orders = JSON.createArrayNode();
        for (JsonNode entry : received) {
            if (entry.path("type").asText().equals("crew_order")) {
                orders.add(entry.path("entry"));
            }
        }
        return Reply.json(JSON.createObjectNode().set("data", JSON.createObjectNode().set("orders", orders)));
    }

    private Reply crewOrderAction(Req r, String action) {
        // The SDK posts its values as JSON under "params".
        JsonNode p = r.body != null ? r.body.path("params") : JSON.valueToTree(r.params);
        String id = p.path("order_id").asText(null);
        if (id == null) {
            return Reply.status(400);
        }
        for (JsonNode order : crewOrders().json.path("data").path("orders")) {
            if (order.path("order_id").asText().equals(id)) {
                ((ObjectNode) order).put("status", action);
                return Reply.json(JSON.createObjectNode().set("data", order));
            }
        }
        return Reply.status(404);
    }

    /** One crew cart per seat; modify adds quantities, empty clears it, submit turns it into a new order and empties it. */
    private Reply crewCart(Req r, String kind) throws IOException {
        JsonNode p = r.body != null ? r.body.path("params") : JSON.valueToTree(r.params);
        String seat = p.path("seat").asText(null);
        if (seat == null || s.first("seats", "seat_number", seat) == null) {
            return Reply.inBand(seat == null ? 400 : 404);
        }
        Map<String, Integer> cart = carts.computeIfAbsent("seat-" + seat, k -> new LinkedHashMap<>());
        synchronized (cart) {
            if (kind.equals("empty") || (kind.equals("modify") && p.path("submit").asBoolean())) {
                if (!cart.isEmpty() && kind.equals("modify")) {
                    ObjectNode order = cartOut("seat-" + seat, cart).put("seat", seat)
                            .put("order_id", "order-" + received.size()).put("status", "new");
                    received.add(JSON.createObjectNode().put("type", "crew_order").set("entry", order));
                    // The crew devices hear of a submitted cart as a new order.
                    s.publish("core.cmi.shopping.orders.new_order", order, null);
                }
                cart.clear();
            }
            if (kind.equals("modify") && !p.path("submit").asBoolean()) {
                // The crew cart sends its items as JSON text: [{"id", "quantity"}, ...].
                JsonNode items = p.path("items").isTextual() ? JSON.readTree(p.path("items").asText("[]")) : p.path("items");
                if (!applyItems(cart, items, true)) {
                    return Reply.inBand(400);
                }
            }
            ObjectNode out = cartOut("seat-" + seat, cart).put("seat", seat);
            return Reply.json(JSON.createObjectNode().set("data", out));
        }
    }
}
