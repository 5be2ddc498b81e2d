/*
 * Stand-in for the seat-back systems of the aircraft (there are no seats here). Each seat of the
 * data file pairs with one phone by seat number and the passcode the seat shows, and runs a
 * simulated player, media queue, favorites list and crew message box that JSON-WSP 2.0
 * remote-control messages change. Whatever the seat does goes back to the paired phone as a
 * core.remote_comm.message event. Status codes are those the SDK's
 * pairing requests map.
 */
package aero.panasonic.inflight.standin;

import aero.panasonic.inflight.standin.IfeStandIn.Reply;
import aero.panasonic.inflight.standin.IfeStandIn.Req;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import static aero.panasonic.inflight.standin.IfeStandIn.JSON;

public final class SeatSimulator {

    /** How long the seat holds one handset key press down (per fling). */
    static final long KEY_PRESS_MS = 150;
    /** The seat properties a phone may set. */
    static final List<String> SETTABLE = Arrays.asList("user_profile", "user_preferences", "display_message",
            "personalized_message", "screen_brightness");

    private final IfeStandIn s;
    private final Map<String, Seat> seats = new LinkedHashMap<>();
    /** Device to the seat it asked to pair with (initiate), until it pairs. */
    private final Map<String, String> pending = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();

    /** One seat: its pairing, its players ("video", "audio"), queue, favorites and crew messages. */
    static final class Seat {
        final JsonNode info;
        String device;
        String token;
        final Map<String, ObjectNode> players = new LinkedHashMap<>();
        final Map<String, Long> playingSince = new HashMap<>();
        final List<ObjectNode> queue = new ArrayList<>();
        int index;
        int queueIds;
        boolean active;
        boolean shuffle;
        String queueState = "stopped";
        String repeat = "none";
        String defaultSubtitle = "";
        String defaultSoundtrack = "";
        ArrayNode favorites = JSON.createArrayNode();
        ArrayNode bookmarks = JSON.createArrayNode();
        final ArrayNode crew = JSON.createArrayNode();
        boolean loggedIn;
        /** The user data transactions pushed to the seat, by group, in the order they came. */
        final Map<String, ArrayNode> transactions = new HashMap<>();
        /** What the phone set on the seat: profile, preferences, display message, brightness. */
        final ObjectNode properties = JSON.createObjectNode();
        /** Until when the last handset key is still held down. */
        long keyHeldUntil;
        /** The scan codes of the handset keys that reached the seat, in order. */
        final List<Integer> keys = new ArrayList<>();

        Seat(JsonNode info) {
            this.info = info;
        }

        String number() {
            return info.path("seat_number").asText();
        }
    }

    SeatSimulator(IfeStandIn standIn) {
        this.s = standIn;
        for (JsonNode seat : standIn.data.path("seats")) {
            seats.put(seat.path("seat_number").asText().toUpperCase(), new Seat(seat));
        }
        Map<String, IfeStandIn.Handler> t = standIn.byType;
        t.put("REQUEST_PED_PAIR_STATUS", this::pairStatus);
        t.put("REQUEST_INITIATE_PAIRING", this::initiate);
        t.put("REQUEST_INITIATE_PAIRING_WITH_PASSCODE", this::pair);
        t.put("REQUEST_UNPAIR", this::unpair);
        t.put("REQUEST_SWITCH_PAIR_MODE", this::showPasscode);
        IfeStandIn.Handler message = this::message;
        t.put("REQUEST_REMOTE_MESSAGE_SYNC", message);
        t.put("REQUEST_REMOTE_MESSAGE_ASYNC", message);
        t.put("REQUEST_GET_SEATSERVICE_CAPABILITY", message);
        t.put("REQUEST_CREW_MESSAGE_SYNC", message);
    }

    /** The passcode a seat shows on its screen (what a passenger would read off the seat). */
    public synchronized String passcodeShownOn(String seatNumber) {
        Seat seat = seats.get(seatNumber.toUpperCase());
        return seat == null || !pending.containsValue(seat.number()) ? null : seat.info.path("passcode").asText();
    }

    /** The passenger at the seat turns the phone's pairing request down (REJECT_INITIATE_PAIR). */
    public synchronized void rejectAtSeat(String seatNumber) {
        Seat seat = seats.get(seatNumber.toUpperCase());
        for (Iterator<Map.Entry<String, String>> it = pending.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            if (e.getValue().equals(seat.number())) {
                it.remove();
                send(seat, e.getKey(), "REJECT_INITIATE_PAIR", null);
            }
        }
    }

    /** The passenger unpairs at the seat (UNPAIR_NOTIFY to the phone). */
    public synchronized void unpairAtSeat(String seatNumber) {
        Seat seat = seats.get(seatNumber.toUpperCase());
        if (seat.device != null) {
            send(seat, seat.device, "UNPAIR_NOTIFY", null);
            seat.device = null;
            seat.token = null;
        }
    }

    /** The seat asks the phone to add, remove or list favorites (favoritesListEvent). */
    public synchronized void favoritesEventFromSeat(String seatNumber, String value, JsonNode payload) {
        Seat seat = seats.get(seatNumber.toUpperCase());
        push(seat, "favoritesListEvent", JSON.createObjectNode().put("value", value).set("payload", payload));
    }

    /** The scan codes of the handset keys that reached the seat from its phone, in order. */
    public synchronized List<Integer> handsetKeys(String seatNumber) {
        return new ArrayList<>(seats.get(seatNumber.toUpperCase()).keys);
    }

    /** What the phone set on the seat: profile, preferences, messages, brightness. */
    public synchronized JsonNode properties(String seatNumber) {
        return seats.get(seatNumber.toUpperCase()).properties.deepCopy();
    }

    /** The seat's favorites list. */
    public synchronized JsonNode favorites(String seatNumber) {
        return seats.get(seatNumber.toUpperCase()).favorites.deepCopy();
    }

    /** The media uris of the seat's queue, in order. */
    public synchronized List<String> queue(String seatNumber) {
        List<String> uris = new ArrayList<>();
        seats.get(seatNumber.toUpperCase()).queue.forEach(q -> uris.add(q.path("media_uri").asText()));
        return uris;
    }

    /** The seat's current now_playing property. */
    public synchronized JsonNode nowPlaying(String seatNumber) {
        return nowPlaying(seats.get(seatNumber.toUpperCase()));
    }

    // ---------------------------------------------------------------- pairing

    private static Reply code(int code) {
        return Reply.json(JSON.createObjectNode().put("code", code));
    }

    private Seat pairedSeat(Req r) {
        String token = r.p("pairing_id");
        for (Seat seat : seats.values()) {
            if (seat.device != null && (token != null ? token.equals(seat.token) : seat.device.equals(r.device))) {
                return seat;
            }
        }
        return null;
    }

    private static Reply paired(int code, Seat seat) {
        return Reply.json(JSON.createObjectNode().put("code", code).put("auth_token", seat.token)
                .put("hash_key", hash(seat.token + seat.number()).substring(0, 16))
                .put("seat_number", seat.number()).put("seat_class", seat.info.path("seat_class").asText()));
    }

    private synchronized Reply pairStatus(Req r) {
        Seat seat = pairedSeat(r);
        return seat == null ? code(2004) : paired(2003, seat);
    }

    private synchronized Reply initiate(Req r) {
        String number = r.any("seat_number", "seat");
        if (number == null) {
            return code(4000);
        }
        if (s.isPaActive()) {
            return code(5010);
        }
        Seat mine = pairedSeat(r);
        if (mine != null) {
            return mine.number().equalsIgnoreCase(number) ? paired(4004, mine) : code(4002);
        }
        Seat seat = seats.get(number.toUpperCase());
        if (seat == null) {
            return code(5003);
        }
        if (seat.device != null) {
            return code(5001);
        }
        pending.put(r.device, seat.number());
        failures.remove(r.device);
        String types = r.p("supported_types");
        return Reply.json(JSON.createObjectNode().put("code", 2001)
                .put("seat_pairing_capabilities", types != null && types.toUpperCase().contains("NFC") ? "manual,nfc" : "manual"));
    }

    private synchronized Reply pair(Req r) {
        String passcode = r.p("passcode");
        // A blank seat number (the app sends one while it knows no seat) means the seat this
        // device initiated with, or else the free seat that shows this passcode.
        String given = r.any("seat_number", "seat");
        String number = given != null && !given.trim().isEmpty() ? given : pending.get(r.device);
        if (number == null && passcode != null) {
            for (Seat seat : seats.values()) {
                if (seat.device == null && passcode.equals(seat.info.path("passcode").asText())) {
                    number = seat.number();
                }
            }
            if (number == null) {
                return code(4001);
            }
        }
        if (passcode == null || number == null || !seats.containsKey(number.toUpperCase())) {
            return code(4000);
        }
        if (s.isPaActive()) {
            return code(5010);
        }
        Seat seat = seats.get(number.toUpperCase());
        if (pairedSeat(r) != null) {
            return code(4002);
        }
        if (seat.device != null) {
            return code(4005);
        }
        if (failures.getOrDefault(r.device, 0) >= 3) {
            return code(4006);
        }
        if (!passcode.equals(seat.info.path("passcode").asText())) {
            failures.merge(r.device, 1, Integer::sum);
            return code(4001);
        }
        pending.remove(r.device);
        failures.remove(r.device);
        seat.device = r.device;
        seat.token = UUID.randomUUID().toString();
        return paired(2000, seat);
    }

    private synchronized Reply unpair(Req r) {
        Seat seat = pairedSeat(r);
        if (seat == null) {
            return code(4001);
        }
        if (s.isPaActive()) {
            return code(5010);
        }
        seat.device = null;
        seat.token = null;
        return code(2006);
    }

    /** REQUEST_SWITCH_PAIR_MODE: the seat the device initiated with shows its passcode again. */
    private synchronized Reply showPasscode(Req r) {
        String mode = r.any("pair_mode", "mode");
        if (mode == null || !(mode.equalsIgnoreCase("manual") || mode.equalsIgnoreCase("nfc"))) {
            return code(4000);
        }
        if (pairedSeat(r) != null) {
            return code(4004);
        }
        if (s.isPaActive()) {
            return code(5010);
        }
        return pending.containsKey(r.device) ? code(2007) : code(4009);
    }

    // ---------------------------------------------------------------- remote-control messages

    private synchronized Reply message(Req r) throws IOException {
        Seat seat = pairedSeat(r);
        if (seat == null) {
            return code(4001);
        }
        if (s.isPaActive()) {
            return code(5010);
        }
        String text = r.p("message");
        if (text == null && r.body == null) {
            return code(4000);
        }
        ObjectNode msg = (ObjectNode) (text != null ? JSON.readTree(text) : r.body);
        boolean compressed = msg.path("compression").asBoolean();
        JsonNode args = compressed ? JSON.readTree(uncompress(msg.path("args").asText())) : msg.path("args");
        ObjectNode inner = handle(seat, msg.path("methodname").asText(), args.isObject() ? (ObjectNode) args : JSON.createObjectNode());
        if ("REQUEST_REMOTE_MESSAGE_ASYNC".equals(r.type)) {
            return inner.has("error") ? code(inner.path("error").path("code").asInt()) : code(2002);
        }
        boolean objects = true;
        for (JsonNode v : inner) {
            objects &= v.isObject();
        }
        if (compressed && objects && !inner.has("error")) {
            ObjectNode packed = JSON.createObjectNode().put("compression", true);
            inner.fields().forEachRemaining(e -> packed.put(e.getKey(), compress(e.getValue().toString())));
            inner = packed;
        }
        return Reply.json(JSON.createObjectNode().put("code", 2002).put("data", inner.toString()));
    }

    private static ObjectNode error(int code) {
        return (ObjectNode) JSON.createObjectNode().set("error", JSON.createObjectNode().put("code", code));
    }

    private static ObjectNode data(JsonNode value) {
        return (ObjectNode) JSON.createObjectNode().set("data", value);
    }

    private ObjectNode handle(Seat seat, String method, ObjectNode args) {
        switch (method) {
            case "getProperty":
                return property(seat, args.path("name").asText());
            case "setProperty":
                for (Iterator<String> it = args.fieldNames(); it.hasNext(); ) {
                    if (!SETTABLE.contains(it.next())) {
                        return error(4000);
                    }
                }
                seat.properties.setAll(args);
                return data(seat.properties);
            case "launchMedia":
                return launch(seat, args.path("identifier").asText(args.path("globalIdentifier").asText()), args);
            case "controlMedia":
                return control(seat, args.path("target").asText(), args.path("value").asText(), args.path("value_args"));
            case "volumeStep":
            case "volumeSet":
            case "setSubtitle":
            case "setSoundtrack":
                return control(seat, args.path("target").asText(), method, args);
            case "controlHID": {
                // A key that comes while the previous one is still held down is dropped (fault 4008).
                long now = System.currentTimeMillis();
                seat.keys.add(args.path("hid_args").path("scancode").asInt());
                if (now < seat.keyHeldUntil) {
                    push(seat, null, JSON.createObjectNode().put("code", 4008));
                } else {
                    seat.keyHeldUntil = now + KEY_PRESS_MS * Math.max(1, args.path("hid_args").path("fling_count").asInt(1));
                }
                return data(JSON.createObjectNode().put("hid_action", args.path("hid_action").asText()));
            }
            case "mediaQueueControl":
                return queue(seat, args.path("operation").asText(), args.path("operation_args"));
            case "favoritesListControl":
                return favorites(seat, args.path("operation").asText(), args.path("operation_args"));
            case "bookmarksControl":
                if (!"pushBookmarks".equals(args.path("operation").asText())) {
                    return error(4000);
                }
                seat.bookmarks.addAll((ArrayNode) args.path("operation_args").withArray("bookmarks"));
                return data(JSON.createObjectNode().put("code", 200));
            case "loginSeat":
                // The passenger is named by the hash of a frequent flyer number or an e-mail address.
                if (!args.has("frequent_flyer_number") && !args.has("email_address")) {
                    return error(4000);
                }
                seat.loggedIn = true;
                // The event's payload is the seat's own login message, as text.
                ObjectNode loginEvent = JSON.createObjectNode().put("type", "jsonwsp/request").put("version", "2.0")
                        .put("methodname", "seatLoginEvent");
                loginEvent.putObject("args").put("value", "seat_login_state_changed")
                        .putObject("payload").put("state", "logged_in");
                push(seat, "seatLoginEvent", JSON.createObjectNode().put("payload", loginEvent.toString()));
                return loginState(seat);
            case "getSeatLoginState":
                return loginState(seat);
            case "pushTransactions":
            case "pullTransactions":
                return transactions(seat, method, args);
            case "getSeatServiceCapabilities": {
                JsonNode svc = s.data.path("seat_service");
                ObjectNode caps = JSON.createObjectNode().put("seat_service_version", svc.path("seat_service_version").asText());
                caps.set("supported_types", svc.path("supported_types"));
                caps.putObject("compression").set("supported_types", svc.path("compression"));
                return data(caps);
            }
            case "send_crew_message":
            case "get_crew_message_limits":
            case "get_crew_message_history":
                return crew(seat, method, args);
            default:
                return error(4000);
        }
    }

    /**
     * pushTransactions appends the pushed transactions of a group, from h_id to t_id; pullTransactions
     * gives those after base_transaction_id (all when it names none), at most count of them.
     */
    private static ObjectNode transactions(Seat seat, String method, ObjectNode args) {
        String group = args.path("group_name").asText(null);
        if (group == null) {
            return error(4000);
        }
        ArrayNode kept = seat.transactions.computeIfAbsent(group, g -> JSON.createArrayNode());
        if (method.equals("pushTransactions")) {
            JsonNode pushed = args.path("transactions");
            if (!pushed.isObject() || !pushed.has(args.path("h_id").asText()) || !pushed.has(args.path("t_id").asText())) {
                return error(4000);
            }
            pushed.forEach(kept::add);
            return data(JSON.createObjectNode().put("code", 200));
        }
        int from = 0;
        for (int i = 0; i < kept.size(); i++) {
            if (kept.get(i).path("id").asText().equals(args.path("base_transaction_id").asText())) {
                from = i + 1;
            }
        }
        int count = args.path("count").asInt(kept.size());
        ArrayNode out = JSON.createArrayNode();
        for (int i = from; i < kept.size() && out.size() < count; i++) {
            out.add(kept.get(i));
        }
        return data(JSON.createObjectNode().set("transactions", out));
    }

    private static ObjectNode loginState(Seat seat) {
        return JSON.createObjectNode().put("data", "{\"state\":\"" + (seat.loggedIn ? "logged_in" : "not_logged_in") + "\"}");
    }

    private ObjectNode property(Seat seat, String name) {
        ObjectNode o = JSON.createObjectNode();
        switch (name) {
            case "now_playing":
                o.set(name, nowPlaying(seat));
                push(seat, "setProperty", o);
                return o;
            case "remote_media_queue":
                o.set(name, queueState(seat));
                push(seat, "setProperty", o);
                return o;
            case "seat_favorites_list":
                o.putObject(name).set("data", seat.favorites);
                return o;
            case "seat_bookmarks_list":
                o.putObject(name).set("data", seat.bookmarks);
                return o;
            default:
                return error(4000);
        }
    }

    // ---------------------------------------------------------------- player

    private static int seconds(String hms) {
        int total = 0;
        for (String part : hms.split(":")) {
            total = total * 60 + (part.isEmpty() ? 0 : Integer.parseInt(part));
        }
        return total;
    }

    private static boolean audio(JsonNode m) {
        String t = m.path("content_type").asText();
        return t.equals("track") || t.equals("album") || t.equals("radio_listing") || t.equals("music_listing");
    }

    /** The player's state with elapsedTime brought up to now; a title that ran out is stopped. */
    private ObjectNode current(Seat seat, String id) {
        ObjectNode p = seat.players.get(id);
        Long since = seat.playingSince.get(id);
        if (p != null && since != null) {
            long now = System.currentTimeMillis();
            double elapsed = Math.min(p.path("duration").asInt(), p.path("elapsedTime").asDouble() + (now - since) / 1000.0);
            p.put("elapsedTime", Math.floor(elapsed));
            // The part of a second not yet counted stays with the next reading.
            seat.playingSince.put(id, now - (now - since) % 1000);
            if (elapsed >= p.path("duration").asInt()) {
                p.put("playback_state", "stopped");
                seat.playingSince.remove(id);
            }
        }
        return p;
    }

    private JsonNode nowPlaying(Seat seat) {
        ObjectNode o = JSON.createObjectNode();
        for (String id : seat.players.keySet()) {
            o.set(id, current(seat, id));
        }
        return o;
    }

    private String playing(Seat seat) {
        for (String id : seat.players.keySet()) {
            if ("playing".equals(current(seat, id).path("playback_state").asText())) {
                return id;
            }
        }
        return null;
    }

    private ObjectNode launch(Seat seat, String uri, JsonNode args) {
        JsonNode m = s.first("media", "media_uri", uri);
        if (m == null || !IfeStandIn.visible(m, seat.info.path("seat_class").asText())) {
            return error(4000);
        }
        boolean aggregate = !s.where("media", "parent_media_uri", uri).isEmpty();
        JsonNode item = aggregate ? s.where("media", "parent_media_uri", uri).get(0) : m;
        String id = audio(m) ? "audio" : "video";
        ObjectNode p = JSON.createObjectNode();
        p.put("identifier", item.path("media_uri").asText()).put("parentIdentifier", item.path("parent_media_uri").asText())
                .put("globalIdentifier", args.path("globalIdentifier").asText(""))
                .put("elapsedTime", Math.max(0, args.path("elapsedTime").asDouble(0))).put("duration", seconds(item.path("duration").asText("0")))
                .put("subtitle", args.path("subtitle").asText(""))
                .put("soundtrack", args.path("soundtrack").asText(m.path("soundtracks").path(0).path("language_code").asText("")))
                .put("volume", seat.players.containsKey(id) ? seat.players.get(id).path("volume").asInt() : 50)
                .put("playback_state", "playing").put("mediaType", id + (aggregate ? "Aggregate" : ""))
                .put("contentType", item.path("content_type").asText()).put("cid", args.path("cid").asText(""));
        seat.players.put(id, p);
        seat.playingSince.put(id, System.currentTimeMillis());
        return announce(seat);
    }

    private ObjectNode announce(Seat seat) {
        ObjectNode o = JSON.createObjectNode();
        o.set("now_playing", nowPlaying(seat));
        queueElapsed(seat);
        push(seat, "setProperty", o);
        return o;
    }

    /** Each second: the queue items the seats play take their players' elapsed time. */
    synchronized void tick() {
        seats.values().forEach(this::queueElapsed);
    }

    /** The queue item the seat plays takes its player's elapsed time; a change goes to the phone. */
    private void queueElapsed(Seat seat) {
        if (!seat.active || seat.queue.isEmpty()) {
            return;
        }
        ObjectNode item = seat.queue.get(seat.index);
        for (String id : seat.players.keySet()) {
            ObjectNode p = current(seat, id);
            long elapsed = p.path("elapsedTime").asLong();
            if (p.path("identifier").asText().equals(item.path("media_uri").asText()) && elapsed != item.path("elapsed_time").asLong()) {
                item.put("elapsed_time", elapsed);
                queueEvent(seat, "queue_item_elapsed_time_changed",
                        JSON.createObjectNode().put("item", item.path("id").asText()).put("elapsed_time", elapsed));
            }
        }
    }

    /** controlMedia values, volumeStep/volumeSet and setSubtitle/setSoundtrack on one player. */
    private ObjectNode control(Seat seat, String target, String action, JsonNode args) {
        if (target.isEmpty() && seat.players.size() == 1) {
            target = seat.players.keySet().iterator().next();
        }
        ObjectNode p = current(seat, target);
        if (p == null) {
            return error(4000);
        }
        JsonNode m = s.first("media", "media_uri", p.path("identifier").asText());
        boolean wasPlaying = seat.playingSince.containsKey(target);
        double elapsed = p.path("elapsedTime").asDouble();
        int duration = p.path("duration").asInt();
        switch (action) {
            case "play":
                p.put("playback_state", "playing");
                break;
            case "pause":
                p.put("playback_state", "paused");
                break;
            case "stop":
                p.put("playback_state", "stopped").put("elapsedTime", 0);
                break;
            case "stepForward":
            case "stepBackward":
                p.put("elapsedTime", Math.max(0, Math.min(duration, elapsed + (action.equals("stepForward") ? 30 : -30))));
                break;
            case "seekTo": {
                int pos = args.path("position").asInt(-1);
                if (pos < 0 || pos > duration) {
                    return error(4000);
                }
                p.put("elapsedTime", pos);
                break;
            }
            case "next":
            case "previous": {
                // A player on the seat's queue goes on in the queue's order; else in its album's.
                if (seat.active && !seat.queue.isEmpty() && seat.queue.get(seat.index).path("media_uri").asText().equals(p.path("identifier").asText())) {
                    return queue(seat, action.equals("next") ? "jumpToNext" : "jumpToPrevious", JSON.createObjectNode());
                }
                List<JsonNode> siblings = s.where("media", "parent_media_uri", p.path("parentIdentifier").asText());
                int at = siblings.indexOf(m) + (action.equals("next") ? 1 : -1);
                if (at < 0 || at >= siblings.size()) {
                    return error(4000);
                }
                JsonNode next = siblings.get(at);
                p.put("identifier", next.path("media_uri").asText()).put("elapsedTime", 0)
                        .put("duration", seconds(next.path("duration").asText("0"))).put("contentType", next.path("content_type").asText());
                break;
            }
            case "volumeStep": {
                int step = args.path("step").asInt(s.data.path("seat_service").path("volume_step").asInt(5));
                p.put("volume", Math.max(0, Math.min(100, p.path("volume").asInt() + ("down".equals(args.path("value").asText()) ? -step : step))));
                break;
            }
            case "volumeSet": {
                int v = args.path("value").asInt(-1);
                if (v < 0 || v > 100) {
                    return error(4000);
                }
                p.put("volume", v);
                break;
            }
            case "setSubtitle":
            case "setSoundtrack": {
                String code = args.path("value").asText();
                String list = action.equals("setSubtitle") ? "subtitles" : "soundtracks";
                boolean known = action.equals("setSubtitle") && (code.isEmpty() || code.equals("off"));
                JsonNode owner = m != null && m.has(list) ? m : s.first("media", "media_uri", p.path("parentIdentifier").asText());
                for (JsonNode t : owner == null ? JSON.createArrayNode() : owner.path(list)) {
                    known |= code.equals(t.path("language_code").asText()) || code.equals(t.path("language_iso").asText());
                }
                if (!known) {
                    return error(4000);
                }
                p.put(action.equals("setSubtitle") ? "subtitle" : "soundtrack", code);
                break;
            }
            default:
                return error(4000);
        }
        if (p.path("playback_state").asText().equals("playing")) {
            seat.playingSince.put(target, System.currentTimeMillis());
        } else if (wasPlaying) {
            seat.playingSince.remove(target);
        }
        return announce(seat);
    }

    // ---------------------------------------------------------------- media queue

    private ObjectNode queueState(Seat seat) {
        ObjectNode q = JSON.createObjectNode();
        ArrayNode items = q.putArray("data");
        seat.queue.forEach(items::add);
        return q.put("last_updated", System.currentTimeMillis()).put("active", seat.active).put("current_index", seat.index)
                .put("default_subtitle_code", seat.defaultSubtitle).put("default_soundtrack_code", seat.defaultSoundtrack)
                .put("repeat_mode", seat.repeat).put("playback_state", seat.queueState)
                .put("has_next", hasNext(seat)).put("has_previous", seat.index > 0 || (seat.repeat.equals("all") && !seat.queue.isEmpty()));
    }

    private static boolean hasNext(Seat seat) {
        return seat.index < seat.queue.size() - 1 || (seat.repeat.equals("all") && !seat.queue.isEmpty());
    }

    /** Queue entries from request items; null when one names media the data does not hold. */
    private List<ObjectNode> queueItems(Seat seat, JsonNode items) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode it : items) {
            JsonNode m = s.first("media", "media_uri", it.path("media_uri").asText());
            if (m == null) {
                return null;
            }
            ObjectNode q = JSON.createObjectNode().put("id", "q" + (++seat.queueIds)).put("media_uri", m.path("media_uri").asText())
                    .put("parent_media_uri", m.path("parent_media_uri").asText()).put("title", IfeStandIn.text(m.path("title"), "eng"))
                    .put("content_type", m.path("content_type").asText()).put("duration", m.path("duration").asText())
                    .put("elapsed_time", it.path("bookmark").path("elapsed_time").asLong(0)).put("cid", it.path("cid").asText(""))
                    .put("subtitle_code", it.path("subtitle_code").asText("")).put("soundtrack_code", it.path("soundtrack_code").asText(""));
            JsonNode parent = s.first("media", "media_uri", m.path("parent_media_uri").asText());
            q.put("parent_title", parent == null ? "" : IfeStandIn.text(parent.path("title"), "eng"));
            String poster = (parent != null ? parent : m).path("poster_url").path("size_24").asText();
            q.put("poster_url", poster.isEmpty() ? "" : s.baseUrl() + poster);
            out.add(q);
        }
        return out;
    }

    private void queueEvent(Seat seat, String value, ObjectNode payload) {
        ObjectNode args = JSON.createObjectNode().put("value", value);
        if (payload != null) {
            args.set("payload", payload);
        }
        push(seat, "mediaQueueEvent", args);
    }

    private void playCurrent(Seat seat) {
        if (seat.queue.isEmpty()) {
            return;
        }
        ObjectNode item = seat.queue.get(seat.index);
        // From where the item stands (its bookmark when queued), with the codes queued with it; without them
        // the queue's subtitle and the title's own soundtrack.
        String subtitle = item.path("subtitle_code").asText();
        ObjectNode args = JSON.createObjectNode().put("subtitle", subtitle.isEmpty() ? seat.defaultSubtitle : subtitle)
                .put("elapsedTime", item.path("elapsed_time").asLong());
        if (!item.path("soundtrack_code").asText().isEmpty()) {
            args.put("soundtrack", item.path("soundtrack_code").asText());
        }
        launch(seat, item.path("media_uri").asText(), args);
        seat.queueState = "playing";
        seat.active = true;
    }

    private ObjectNode queue(Seat seat, String op, JsonNode args) {
        int index = seat.index;
        String state = seat.queueState;
        boolean active = seat.active;
        boolean itemsChanged = false;
        switch (op) {
            case "loadQueue":
            case "loadItems":
            case "launchItems":
            case "addItems": {
                List<ObjectNode> items = queueItems(seat, args.path("items"));
                if (items == null || items.isEmpty()) {
                    return error(4000);
                }
                int at = op.equals("addItems") ? Math.min(Math.max(0, args.path("index").asInt(seat.queue.size())), seat.queue.size())
                        : op.equals("launchItems") ? seat.queue.size() : 0;
                if (!op.equals("addItems") && !op.equals("launchItems")) {
                    seat.queue.clear();
                    seat.index = Math.min(Math.max(0, args.path("start_index").asInt(0)), items.size() - 1);
                    seat.repeat = args.path("repeat_mode").asText("none").toLowerCase();
                    seat.active = true;
                } else if (op.equals("launchItems")) {
                    seat.index = at;
                } else if (at <= seat.index && !seat.queue.isEmpty()) {
                    seat.index += items.size();
                }
                seat.queue.addAll(at, items);
                itemsChanged = true;
                if (op.equals("launchItems") || (op.equals("loadQueue") && args.path("autoplay").asBoolean())) {
                    playCurrent(seat);
                }
                break;
            }
            case "removeItems": {
                List<String> ids = new ArrayList<>();
                args.path("ids").forEach(i -> ids.add(i.asText()));
                String currentId = seat.queue.isEmpty() ? null : seat.queue.get(seat.index).path("id").asText();
                if (!seat.queue.removeIf(q -> ids.contains(q.path("id").asText()))) {
                    return error(4000);
                }
                int still = -1;
                for (int i = 0; i < seat.queue.size(); i++) {
                    still = seat.queue.get(i).path("id").asText().equals(currentId) ? i : still;
                }
                seat.index = still >= 0 ? still : Math.min(seat.index, Math.max(0, seat.queue.size() - 1));
                itemsChanged = true;
                break;
            }
            case "clearQueue":
                seat.queue.clear();
                seat.index = 0;
                seat.active = false;
                seat.queueState = "stopped";
                itemsChanged = true;
                break;
            case "playQueue":
                if (seat.queue.isEmpty()) {
                    return error(4000);
                }
                playCurrent(seat);
                break;
            case "pauseQueue":
            case "stopQueue": {
                String id = playing(seat);
                seat.queueState = op.equals("pauseQueue") ? "paused" : "stopped";
                if (id != null) {
                    control(seat, id, op.equals("pauseQueue") ? "pause" : "stop", JSON.createObjectNode());
                }
                break;
            }
            case "jumpToIndex":
            case "jumpToNext":
            case "jumpToPrevious": {
                int to = -1;
                for (int i = 0; i < seat.queue.size(); i++) {
                    to = seat.queue.get(i).path("id").asText().equals(args.path("id").asText()) ? i : to;
                }
                if (!op.equals("jumpToIndex")) {
                    to = seat.index + (op.equals("jumpToNext") ? 1 : -1);
                    if (seat.repeat.equals("all") && !seat.queue.isEmpty()) {
                        to = (to + seat.queue.size()) % seat.queue.size();
                    }
                }
                if (to < 0 || to >= seat.queue.size()) {
                    return error(4000);
                }
                seat.index = to;
                playCurrent(seat);
                break;
            }
            case "setRepeatMode": {
                String mode = args.path("mode").asText().toLowerCase();
                if (!mode.equals("none") && !mode.equals("one") && !mode.equals("all")) {
                    return error(4000);
                }
                seat.repeat = mode;
                queueEvent(seat, "queue_repeat_mode_changed", JSON.createObjectNode().put("mode", mode));
                break;
            }
            case "setShuffleMode":
                seat.shuffle = args.path("mode").asBoolean();
                queueEvent(seat, "queue_shuffle_mode_changed", JSON.createObjectNode().put("mode", seat.shuffle));
                break;
            case "setDefaultSubtitle":
                seat.defaultSubtitle = args.path("code").asText();
                queueEvent(seat, "queue_subtitle_changed", JSON.createObjectNode().put("code", seat.defaultSubtitle));
                break;
            case "setDefaultSoundtrack":
                seat.defaultSoundtrack = args.path("code").asText();
                queueEvent(seat, "queue_soundtrack_changed", JSON.createObjectNode().put("code", seat.defaultSoundtrack));
                break;
            default:
                return error(4000);
        }
        if (itemsChanged) {
            queueEvent(seat, "queue_items_changed", null);
        }
        if (index != seat.index) {
            queueEvent(seat, "queue_index_changed", JSON.createObjectNode().put("index", seat.index));
        }
        if (!state.equals(seat.queueState)) {
            queueEvent(seat, "queue_playback_state_changed", JSON.createObjectNode().put("state", seat.queueState));
        }
        if (active != seat.active) {
            queueEvent(seat, "queue_active_status_changed", JSON.createObjectNode().put("active", seat.active));
        }
        return (ObjectNode) JSON.createObjectNode().set("remote_media_queue", queueState(seat));
    }

    // ---------------------------------------------------------------- favorites and crew messages

    private ObjectNode favorites(Seat seat, String op, JsonNode args) {
        JsonNode items = args.path("items");
        switch (op) {
            case "loadItems":
                seat.favorites = JSON.createArrayNode();
                // fall through: load replaces the list with the given items
            case "addItems":
                for (JsonNode it : items) {
                    if (!seat.favorites.toString().contains(it.toString())) {
                        seat.favorites.add(it);
                    }
                }
                break;
            case "removeItems": {
                ArrayNode kept = JSON.createArrayNode();
                for (JsonNode f : seat.favorites) {
                    boolean drop = false;
                    for (JsonNode it : items) {
                        // An item is the favorite itself (removed by its media uri) or its id as text.
                        String key = it.path("media_uri").asText(it.asText());
                        drop |= it.equals(f) || key.equals(f.path("media_uri").asText()) || key.equals(f.path("id").asText());
                    }
                    if (!drop) {
                        kept.add(f);
                    }
                }
                seat.favorites = kept;
                break;
            }
            case "clearItems":
                seat.favorites = JSON.createArrayNode();
                break;
            default:
                return error(4000);
        }
        return property(seat, "seat_favorites_list");
    }

    private ObjectNode crew(Seat seat, String method, JsonNode args) {
        JsonNode limits = s.data.path("seat_service").path("crew_limits");
        int max = limits.path("max_messages_limit").asInt();
        switch (method) {
            case "send_crew_message": {
                String text = args.path("message").asText("");
                if (text.trim().isEmpty()) {
                    return error(400);
                }
                if (text.length() > limits.path("max_message_size").asInt()) {
                    return error(413);
                }
                if (seat.crew.size() >= max) {
                    return error(414);
                }
                seat.crew.addObject().put("message", text).put("timestamp", isoMillis(System.currentTimeMillis()));
                return data(JSON.createObjectNode().put("status", "sent").put("messages_sent", seat.crew.size()));
            }
            case "get_crew_message_limits": {
                ObjectNode o = limits.deepCopy();
                return data(o.put("messages_sent", seat.crew.size()).put("status", seat.crew.size() >= max ? "limit_reached" : "enabled"));
            }
            default:
                return data(seat.crew);
        }
    }

    /** A crew message's time as the concierge screen reads it (UTC, with milliseconds). */
    private static String isoMillis(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    // ---------------------------------------------------------------- seat to phone

    /** Sends a REMOTE_MESSAGE with a JSON-WSP payload to the seat's phone (a fault when method is null). */
    private void push(Seat seat, String method, ObjectNode args) {
        if (seat.device == null) {
            return;
        }
        ObjectNode payload = JSON.createObjectNode()
                .put("type", method == null ? "jsonwsp/fault" : method.equals("setProperty") ? "jsonwsp/propertySync" : "jsonwsp/request")
                .put("version", "2.0").put("methodname", method == null ? "controlHID" : method);
        payload.set(method == null ? "fault" : "args", args);
        send(seat, seat.device, "REMOTE_MESSAGE", payload);
    }

    private void send(Seat seat, String device, String type, JsonNode payload) {
        ObjectNode message = JSON.createObjectNode().put("id", UUID.randomUUID().toString()).put("type", type)
                .put("seat_number", seat.number());
        if (payload != null) {
            message.put("payload", payload.toString());
        }
        String text = message.toString();
        s.publish("core.remote_comm.message", JSON.createObjectNode().put("message", text).put("message_digest", hash(text)), device);
    }

    static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seat service's "compression": zlib, then Base64. */
    static String compress(String text) {
        Deflater deflater = new Deflater();
        deflater.setInput(text.getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static String uncompress(String base64) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(Base64.getMimeDecoder().decode(base64));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("truncated compressed data");
                }
                out.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
