/*
 * Stand-in for the aircraft's IFE server (there is no aircraft here). It listens on 127.0.0.1 on a
 * free port with the JDK's own HTTP server and answers every request kind the in-flight SDK sends,
 * computed from stubs/data/ife-standin.json and the request. This class holds the server, the
 * routing, the event stream and the simulated flight clock; IfeHandlers
 * answers the data services, SeatSimulator plays the seat and MediaStandIn serves media.
 */
package aero.panasonic.inflight.standin;

import aero.panasonic.inflight.services.service.ServerRequestGenerator;
import aero.panasonic.inflight.services.utils.RequestType;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class IfeStandIn {

    /** The event channel agreed with the SDK core. */
    public static final String EVENT_STREAM_PATH = "/inflight/services/events/v1/stream";
    static final ObjectMapper JSON = new ObjectMapper();

    final JsonNode data;
    final FlightClock clock;
    final SeatSimulator seats;
    final MediaStandIn media;
    final IfeHandlers handlers;
    final UploadStandIn uploads;
    /** RequestType name to handler; filled by IfeHandlers, SeatSimulator and MediaStandIn. */
    final Map<String, Handler> byType = new LinkedHashMap<>();
    /** Paths that the SDK's code fixes itself and the stand-in's own files. */
    final Map<String, Handler> fixedPaths = new LinkedHashMap<>();
    private final Map<String, String> pathToType = new HashMap<>();
    private final Map<String, String> typeToPath = new HashMap<>();
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();
    private volatile boolean paActive;
    private HttpServer server;
    private ExecutorService pool;
    private ScheduledExecutorService timer;
    private String baseUrl;

    public IfeStandIn() throws IOException {
        this(loadData());
    }

    public IfeStandIn(JsonNode data) {
        this.data = data;
        this.clock = new FlightClock(this);
        this.seats = new SeatSimulator(this);
        this.media = new MediaStandIn(this);
        this.handlers = new IfeHandlers(this);
        this.uploads = new UploadStandIn(this);
    }

    /** Starts the stand-in on 127.0.0.1 and a free port and returns its base URL. */
    public synchronized String start() throws IOException {
        Map<String, String> table = sdkRouteTable();
        for (String type : byType.keySet()) {
            String path = table.get(type);
            if (path == null) {
                continue;
            }
            String other = pathToType.put(path, type);
            if (other != null && byType.get(other) != byType.get(type)) {
                throw new IllegalStateException(other + " and " + type + " share the path " + path);
            }
            typeToPath.put(type, path);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        timer = Executors.newScheduledThreadPool(1);
        long keepAlive = data.path("clock").path("keepalive_seconds").asLong(3);
        timer.scheduleAtFixedRate(() -> publish("core.event_server.nop", JSON.createObjectNode(), null),
                keepAlive, keepAlive, TimeUnit.SECONDS);
        // The seats' players count their elapsed time in seconds, and tell it as it moves.
        timer.scheduleAtFixedRate(seats::tick, 1, 1, TimeUnit.SECONDS);
        long period = data.path("clock").path("period_seconds").asLong(5);
        if (period > 0) {
            // 0 stops the clock: then only tick() moves the flight.
            timer.scheduleAtFixedRate(clock::tick, period, period, TimeUnit.SECONDS);
        }
        return baseUrl;
    }

    public synchronized void stop() {
        if (server == null) {
            return;
        }
        timer.shutdownNow();
        for (Subscriber s : subscribers) {
            s.close();
        }
        subscribers.clear();
        server.stop(0);
        uploads.stop();
        pool.shutdownNow();
        server = null;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Path the stand-in serves a request kind at (as the SDK's route table gives it). */
    public String pathOf(String requestType) {
        return typeToPath.get(requestType);
    }

    /** PA announcement on or off: pushed as an event, and seat pairing answers 5010 while it is on. */
    public void setPaAnnouncement(boolean on) {
        paActive = on;
        ObjectNode d = JSON.createObjectNode().put("param1", on ? "1" : "0");
        publish("core.flightdata.td_id_x2_pa_state", d, null);
    }

    /**
     * The crew's log level for the SDK (core.logging.set); the event's data holds the setting
     * under "data" as the SDK's logging parser reads it: level and minutes until it lapses.
     */
    public void setLogLevel(String level, int timeoutMinutes) {
        ObjectNode setting = JSON.createObjectNode().put("level", level).put("timeout", timeoutMinutes);
        publish("core.logging.set", JSON.createObjectNode().set("data", setting), null);
    }

    /** New live text news and weather on the server: their last update time, pushed as flight data. */
    public void newsUpdated() {
        publish("core.flightdata.td_id_ltn_last_update_time",
                JSON.createObjectNode().put("param1", String.valueOf(System.currentTimeMillis() / 1000)), null);
    }

    /** The ExTV station listing changed on the server. */
    public void stationsChanged() {
        publish("core.extv_metadata.stations_changed", JSON.createObjectNode(), null);
    }

    public boolean isPaActive() {
        return paActive;
    }

    /** Advances the simulated flight by one step and pushes the changed flight data. */
    public void tick() {
        clock.tick();
    }

    /** Analytics and app logs, ad impressions, survey answers, crew orders and uploaded files that came in. */
    public List<JsonNode> received() {
        return handlers.received;
    }

    public SeatSimulator seats() {
        return seats;
    }

    public MediaStandIn media() {
        return media;
    }

    /** The program's start command: java ... IfeStandIn [data file]; prints the base URL. */
    public static void main(String[] args) throws Exception {
        IfeStandIn standIn = args.length > 0 ? new IfeStandIn(JSON.readTree(new File(args[0]))) : new IfeStandIn();
        System.out.println(standIn.start());
        Thread.currentThread().join();
    }

    /** The SDK's route table: the path of each request kind, as ServerRequestGenerator builds its URLs. */
    static Map<String, String> sdkRouteTable() {
        Map<String, String> table = new HashMap<>();
        for (RequestType t : RequestType.values()) {
            table.put(t.name(), ServerRequestGenerator.pathOf(t));
        }
        return table;
    }

    static JsonNode loadData() throws IOException {
        try (InputStream in = IfeStandIn.class.getResourceAsStream("/ife-standin.json")) {
            if (in != null) {
                return JSON.readTree(in);
            }
        }
        return JSON.readTree(new File("stubs/data/ife-standin.json"));
    }

    // ---------------------------------------------------------------- HTTP

    interface Handler {
        Reply handle(Req req) throws IOException;
    }

    /** One request: method, path, query and form parameters merged, a JSON body if one was sent. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params;
        final JsonNode body;
        final String device;
        final String base;
        /** The RequestType name the path resolved to (null on the fixed paths). */
        String type;

        Req(String method, String path, Map<String, String> params, JsonNode body, String device, String base) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.device = device;
            this.base = base;
        }

        String p(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        /** The first of the names that is given. */
        String any(String... names) {
            for (String n : names) {
                if (p(n) != null) {
                    return p(n);
                }
            }
            return null;
        }

        List<String> list(String name) {
            String v = p(name);
            List<String> out = new ArrayList<>();
            if (v != null) {
                for (String s : v.split(",")) {
                    if (!s.trim().isEmpty()) {
                        out.add(s.trim());
                    }
                }
            }
            return out;
        }

        int i(String name, int def) {
            try {
                return p(name) == null ? def : Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;
        final JsonNode json;

        Reply(int status, String type, byte[] bytes, JsonNode json) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
            this.json = json;
        }

        static Reply json(JsonNode node) {
            return new Reply(200, "application/json", null, node);
        }

        static Reply status(int status) {
            return new Reply(status, "application/json", null, JSON.createObjectNode()
                    .set("error", JSON.createObjectNode().put("code", status)));
        }

        /** Error reported inside a 200 answer, as {"error":{"code":n}}. */
        static Reply inBand(int code) {
            return json(JSON.createObjectNode().set("error", JSON.createObjectNode().put("code", code)));
        }

        static Reply bytes(String type, byte[] bytes) {
            return new Reply(200, type, bytes, null);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String device = ex.getRequestHeaders().getFirst("DID");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] raw = readAll(ex.getRequestBody());
            JsonNode body = null;
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                body = JSON.readTree(text);
            } else {
                parseForm(text, params);
            }
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            Req req = new Req(ex.getRequestMethod(), path, params, body,
                    device != null ? device : ex.getRemoteAddress().getAddress().getHostAddress(), base);
            if (ex.getRequestMethod().equals("OPTIONS")) {
                // MediaRequestSender posts its form only when OPTIONS lists POST.
                ex.getResponseHeaders().set("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
                ex.getResponseHeaders().set("Allow", "GET, POST, OPTIONS");
                ex.sendResponseHeaders(200, -1);
                ex.close();
                return;
            }
            if (path.equals(EVENT_STREAM_PATH)) {
                subscribe(ex, req, device);
                return;
            }
            Reply reply = route(req);
            send(ex, reply, base);
        } catch (JsonProcessingException | IllegalArgumentException e) {
            send(ex, Reply.status(400), "");
        } catch (RuntimeException e) {
            send(ex, Reply.status(500), "");
        }
    }

    private Reply route(Req req) throws IOException {
        String type = pathToType.get(req.path);
        if (type == null && req.path.endsWith("/")) {
            type = pathToType.get(req.path.substring(0, req.path.length() - 1));
        }
        if (type != null) {
            req.type = type;
            return byType.get(type).handle(req);
        }
        for (Map.Entry<String, Handler> e : fixedPaths.entrySet()) {
            String p = e.getKey();
            // A path ending in / holds the paths below it, but the root is only the server's address.
            if (req.path.equals(p) || (p.length() > 1 && p.endsWith("/") && req.path.startsWith(p))) {
                return e.getValue().handle(req);
            }
        }
        return Reply.status(404);
    }

    /** Answers a request kind directly by its RequestType name (the same handler the route serves). */
    public JsonNode call(String requestType, Map<String, String> params, String device) throws IOException {
        Req req = new Req("GET", pathOf(requestType), params, null, device, baseUrl);
        req.type = requestType;
        Reply r = byType.get(requestType).handle(req);
        return r.json == null ? null : absolute(r.json, baseUrl);
    }

    private static void send(HttpExchange ex, Reply reply, String base) throws IOException {
        byte[] out = reply.bytes != null ? reply.bytes
                : JSON.writeValueAsBytes(absolute(reply.json, base));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        ex.close();
    }

    /** Strings starting with /images/ or /media/ name files of the stand-in: sent as absolute URLs. */
    static JsonNode absolute(JsonNode node, String base) {
        if (node == null) {
            return null;
        }
        if (node.isTextual()) {
            String s = node.asText();
            return s.startsWith("/images/") || s.startsWith("/media/") ? TextNode.valueOf(base + s) : node;
        }
        if (node.isArray()) {
            ArrayNode a = JSON.createArrayNode();
            node.forEach(n -> a.add(absolute(n, base)));
            return a;
        }
        if (node.isObject()) {
            ObjectNode o = JSON.createObjectNode();
            node.fields().forEachRemaining(e -> o.set(e.getKey(), absolute(e.getValue(), base)));
            return o;
        }
        return node;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- events

    /** One open event stream; names filters the events (all when empty), device the seat messages. */
    private static final class Subscriber {
        final OutputStream out;
        final Set<String> names;
        final String device;
        final HttpExchange ex;

        Subscriber(HttpExchange ex, Set<String> names, String device) {
            this.ex = ex;
            this.out = ex.getResponseBody();
            this.names = names;
            this.device = device;
        }

        synchronized boolean write(byte[] line) {
            try {
                out.write(line);
                out.flush();
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        void close() {
            try {
                ex.close();
            } catch (RuntimeException ignored) {
                // the peer is gone already
            }
        }
    }

    private void subscribe(HttpExchange ex, Req req, String device) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/x-ndjson");
        ex.sendResponseHeaders(200, 0);
        subscribers.add(new Subscriber(ex, new HashSet<>(req.list("names")), device));
    }

    /**
     * Pushes one event, {"event_name":...,"data":{...}}, as one line to every open stream that
     * asked for it. A device-bound event (seat messages) goes only to streams of that device, or
     * to streams that named no device.
     */
    void publish(String name, JsonNode eventData, String device) {
        ObjectNode event = JSON.createObjectNode().put("event_name", name);
        event.set("data", eventData);
        byte[] line;
        try {
            line = (JSON.writeValueAsString(event) + "\n").getBytes(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Subscriber s : subscribers) {
            boolean wanted = s.names.isEmpty() || s.names.contains(name) || name.equals("core.event_server.nop");
            boolean mine = device == null || s.device == null || s.device.equals(device);
            if (wanted && mine && !s.write(line)) {
                subscribers.remove(s);
            }
        }
    }

    // ---------------------------------------------------------------- data helpers

    /** Items of the array named key whose field equals value. */
    List<JsonNode> where(String key, String field, String value) {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode n : data.path(key)) {
            if (value != null && value.equalsIgnoreCase(n.path(field).asText())) {
                out.add(n);
            }
        }
        return out;
    }

    JsonNode first(String key, String field, String value) {
        List<JsonNode> l = where(key, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Seat class filter: no class, "all" or "ped" sees everything; else the item's list must name it or "all". */
    static boolean visible(JsonNode item, String seatClass) {
        if (seatClass == null || seatClass.equals("all") || seatClass.equals("ped") || !item.has("seat_class")) {
            return true;
        }
        for (JsonNode c : item.path("seat_class")) {
            if (c.asText().equals("all") || Arrays.asList(seatClass.split(",")).contains(c.asText())) {
                return true;
            }
        }
        return false;
    }

    /** Paging by offset and page_size (the names the SDK's content discovery requests send). */
    static <T> List<T> page(List<T> all, Req req) {
        int offset = Math.max(0, req.i("offset", 0));
        int size = req.i("page_size", 0);
        if (offset >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(offset, size > 0 ? Math.min(all.size(), offset + size) : all.size());
    }

    static ArrayNode array(Iterable<? extends JsonNode> items) {
        ArrayNode a = JSON.createArrayNode();
        for (JsonNode n : items) {
            a.add(n);
        }
        return a;
    }

    /** Text of a localized object ({"eng":..,"deu":..}) in lang, else its first value, or the text itself. */
    static String text(JsonNode node, String lang) {
        if (node == null || node.isMissingNode() || node.isNull()) {
            return "";
        }
        if (!node.isObject()) {
            return node.asText();
        }
        if (lang != null && node.has(lang)) {
            return node.get(lang).asText();
        }
        Iterator<JsonNode> it = node.elements();
        return it.hasNext() ? it.next().asText() : "";
    }

    /** True when any localized text of the node contains needle (case-insensitive). */
    static boolean contains(JsonNode node, String needle) {
        if (node == null || needle == null) {
            return false;
        }
        if (node.isContainerNode()) {
            for (JsonNode n : node) {
                if (contains(n, needle)) {
                    return true;
                }
            }
            return false;
        }
        return node.asText().toLowerCase().contains(needle.toLowerCase());
    }
}
