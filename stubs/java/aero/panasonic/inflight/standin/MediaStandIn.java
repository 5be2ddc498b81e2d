/*
 * Stand-in for the aircraft's media manager (/inflight/services/mm/v3), its streaming servers, its
 * image server and its pay-per-view service. Stream locations point at tiny HLS streams that are
 * generated here (MPEG-TS with an H.264 picture of solid colour, or silent AAC; a title with
 * soundtracks or subtitles gets a silent audio rendition and a WebVTT rendition per language,
 * whose cues name the language and the segment; a title's pre-roll ads, the data's advertising of
 * kind "preroll" that name it, come first in its stream list), images are solid
 * PNGs of the size their name gives, and the payment form never takes a payment: a title stays
 * unpaid unless a test marks it paid with markPaid.
 */
package aero.panasonic.inflight.standin;

import aero.panasonic.inflight.standin.IfeStandIn.Reply;
import aero.panasonic.inflight.standin.IfeStandIn.Req;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static aero.panasonic.inflight.standin.IfeStandIn.JSON;

public final class MediaStandIn {

    private static final String MM = "/inflight/services/mm/v3";
    private static final Pattern IMAGE = Pattern.compile("/images/[A-Za-z0-9_.-]+-(\\d+)x(\\d+)\\.png");
    /** A title's playlist, or its picture, soundtrack (audio-xx) or subtitle (subs-xx) playlist, or one of their segments. */
    private static final Pattern STREAM = Pattern.compile("/media/hls/(video|audio|live)/([A-Za-z0-9_-]+)/"
            + "(?:(index|video|(?:audio|subs)-[a-z]+)\\.m3u8|(?:((?:audio|subs)-[a-z]+)-)?seg(\\d+)\\.(?:ts|vtt))");
    private static final int SEGMENT_SECONDS = 2;
    private static final int VOD_SEGMENTS = 3;

    private final IfeStandIn s;
    private final Set<String> images = new HashSet<>();
    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    /** Device id to the media it holds streams for (fn=start until fn=stop). */
    private final Map<String, Set<String>> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> transactions = new ConcurrentHashMap<>();

    MediaStandIn(IfeStandIn standIn) {
        this.s = standIn;
        collectImages(standIn.data);
        for (JsonNode res : standIn.data.path("flight_map")) {
            images.add("/images/flightmap-" + res.path("width").asInt() + "x" + res.path("height").asInt() + ".png");
        }
        standIn.fixedPaths.put(MM, this::mediaManager);
        standIn.fixedPaths.put(MM + "/", this::mediaManager);
        standIn.fixedPaths.put("/images/", r -> image(r.path));
        standIn.fixedPaths.put("/media/hls/", this::hls);
        // The SDK's payment form: the path it hides is left empty, so its URL is the server's address and the query.
        standIn.fixedPaths.put("/", this::paymentForm);
        Map<String, IfeStandIn.Handler> t = standIn.byType;
        t.put("REQUEST_PAYPER_VIEW_CHECK_PURCHASE_REQUIRED", r -> purchaseInfo(form(r), "purchase_required"));
        t.put("REQUEST_PAYPER_VIEW_CHECK_PAYMENT_REQUIRED", r -> purchaseInfo(form(r), "payment_required"));
        t.put("REQUEST_PAYPER_VIEW_START_PAYMENT_TRANSACTION", r -> startPayment(form(r)));
        t.put("REQUEST_PAYPER_VIEW_GET_PAYMENT_FORM", this::paymentForm);
        t.put("REQUEST_PAYPER_VIEW_CHECK_PAYMENT_TRANSACTION", this::checkPayment);
        t.put("REQUEST_PAYPER_VIEW_COMPLETE_PAYMENT_TRANSACTION", r -> completePayment(form(r)));
        t.put("REQUEST_PAYPER_VIEW_CANCEL_PAYMENT_TRANSACTION", r -> cancelPayment(form(r)));
    }

    /** The SDK posts the pay-per-view values as JSON, {"params": {...}}: they are read as form values. */
    private static Req form(Req r) {
        if (r.body != null && r.body.path("params").isObject()) {
            r.body.path("params").fields().forEachRemaining(e -> r.params.putIfAbsent(e.getKey(), e.getValue().asText()));
        }
        return r;
    }

    /** Only a test's own call makes a title (or a bundle, and so its titles) paid. */
    public void markPaid(String mediaUri) {
        paid.add(mediaUri);
    }

    private void collectImages(JsonNode node) {
        if (node.isTextual() && IMAGE.matcher(node.asText()).matches()) {
            images.add(node.asText());
        }
        node.forEach(this::collectImages);
    }

    // ---------------------------------------------------------------- images

    /** A generated PNG for an image path or URL of the data file; 400 without one, 404 for others. */
    Reply image(String urlOrPath) {
        if (urlOrPath == null) {
            return Reply.status(400);
        }
        int at = urlOrPath.indexOf("/images/");
        String path = at < 0 ? urlOrPath : urlOrPath.substring(at);
        Matcher m = IMAGE.matcher(path);
        if (!m.matches() || !images.contains(path)) {
            return Reply.status(404);
        }
        int w = Math.min(2048, Integer.parseInt(m.group(1))), h = Math.min(2048, Integer.parseInt(m.group(2)));
        return Reply.bytes("image/png", cache.computeIfAbsent(path, k -> png(w, h, colour(k))));
    }

    private static int colour(String key) {
        return 0x404040 | (key.hashCode() & 0x7F7F7F) | 0x202020;
    }

    static byte[] png(int w, int h, int rgb) {
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(row, 0, row.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", deflate(raw.toByteArray()));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = body.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(t, 0, 4);
        out.write(body, 0, n);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 4);
    }

    private static byte[] deflate(byte[] in) {
        Deflater d = new Deflater(9);
        d.setInput(in);
        d.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            out.write(buf, 0, d.deflate(buf));
        }
        d.end();
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- media manager

    private boolean isPaid(JsonNode media) {
        if (media.path("price").path("all").asDouble() <= 0 || paid.contains(media.path("media_uri").asText())) {
            return true;
        }
        for (JsonNode bundle : media.path("bundles")) {
            if (paid.contains(bundle.asText())) {
                return true;
            }
        }
        return false;
    }

    /** fn=start|lookup|stop, by GET query or by POST form (MediaRequestSender); OPTIONS is answered in IfeStandIn. */
    private Reply mediaManager(Req r) {
        String fn = r.p("fn");
        String device = r.p("device_id");
        if (fn == null || (!fn.equals("lookup") && device == null)) {
            return Reply.status(400);
        }
        ObjectNode out = JSON.createObjectNode().put("bandwidth_allocation_code", 200);
        ArrayNode locations = out.putArray("locations");
        if (fn.equals("stop")) {
            Set<String> held = sessions.remove(device);
            out.put("released", held == null ? 0 : held.size());
            return Reply.json(out);
        }
        if (!fn.equals("start") && !fn.equals("lookup")) {
            return Reply.status(400);
        }
        List<String> uris = r.list("media_uris");
        List<String> cids = r.list("cids");
        if (uris.isEmpty()) {
            return Reply.status(400);
        }
        // A title still to pay makes the whole request a purchase required (402), and nothing is held.
        boolean unpaid = false;
        List<String> held = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            String uri = uris.get(i);
            String cid = i < cids.size() ? cids.get(i) : "";
            JsonNode channel = s.first("channels", "uri", uri);
            JsonNode media = s.first("media", "media_uri", uri);
            String kind = channel != null ? "live" : media == null ? null
                    : media.path("content_type").asText().matches("track|radio_listing") ? "audio"
                    : media.path("content_type").asText().matches("movie|base_movie|trailer|tvepisode|episode") ? "video" : "";
            int code = kind == null ? 404 : kind.isEmpty() ? 415 : media != null && !isPaid(media) ? 402 : 200;
            unpaid |= code == 402;
            ObjectNode loc = locations.addObject().put("lookup_code", code).put("media_uri", uri).put("cid", cid);
            if (code == 200) {
                String url = r.base + "/media/hls/" + kind + "/" + uri + "/index.m3u8";
                loc.put("parent_uri", media == null ? "" : media.path("parent_media_uri").asText()).put("media_url", url)
                        .put("bt", "").put("dcap", "");
                ArrayNode list = loc.putArray("media_url_list");
                // A title's pre-roll ads play first, each an entry with its ad_id.
                for (JsonNode ad : s.where("advertising", "media_uri", uri)) {
                    list.addObject().put("media_url", r.base + ad.path("content_url").asText()).put("bt", "").put("dcap", "")
                            .put("seek_delay", 0).put("cid", "").put("license_server_url", "").put("ad_id", ad.path("ad_id").asText())
                            .put("zone_path", ad.path("zone").asText()).put("destination_type", ad.path("destination_type").asText());
                }
                list.addObject().put("media_url", url).put("bt", "").put("dcap", "")
                        .put("seek_delay", 0).put("cid", cid).put("license_server_url", "");
                held.add(uri);
            }
        }
        if (unpaid) {
            out.put("bandwidth_allocation_code", 402);
        } else if (fn.equals("start") && !held.isEmpty()) {
            sessions.computeIfAbsent(device, k -> ConcurrentHashMap.newKeySet()).addAll(held);
        }
        return Reply.json(out);
    }

    /** The media a device holds streams for (after fn=start, until fn=stop). */
    public Set<String> sessionOf(String deviceId) {
        return sessions.getOrDefault(deviceId, new HashSet<>());
    }

    // ---------------------------------------------------------------- HLS

    /**
     * A video title with soundtracks or subtitles gets a master playlist: the picture, one audio
     * rendition per soundtrack and one WebVTT rendition per subtitle, named by language code.
     */
    private Reply hls(Req r) {
        Matcher m = STREAM.matcher(r.path);
        if (!m.matches()) {
            return Reply.status(404);
        }
        String kind = m.group(1), key = m.group(2), list = m.group(3), rendition = list != null ? list : m.group(4);
        JsonNode title = kind.equals("live") ? s.first("channels", "uri", key) : s.first("media", "media_uri", key);
        if (title == null) {
            return Reply.status(404);
        }
        boolean renditions = kind.equals("video") && (title.path("soundtracks").size() + title.path("subtitles").size()) > 0;
        JsonNode language = null;
        if (rendition != null && rendition.matches("(audio|subs)-.*")) {
            language = renditions ? language(title.path(rendition.startsWith("audio") ? "soundtracks" : "subtitles"),
                    rendition.substring(rendition.indexOf('-') + 1)) : null;
            if (language == null) {
                return Reply.status(404);
            }
        } else if ("video".equals(rendition) && !renditions) {
            return Reply.status(404);
        }
        if ("index".equals(list) && renditions) {
            return Reply.bytes("application/vnd.apple.mpegurl", master(title).getBytes(StandardCharsets.US_ASCII));
        }
        long liveNow = System.currentTimeMillis() / 1000 / SEGMENT_SECONDS;
        String prefix = rendition == null || rendition.equals("index") || rendition.equals("video") ? "" : rendition + "-";
        if (list != null) {
            StringBuilder pl = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n");
            long first = kind.equals("live") ? liveNow - 2 : 0;
            pl.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
            if (!kind.equals("live")) {
                pl.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
            }
            for (long n = first; n < first + VOD_SEGMENTS; n++) {
                pl.append("#EXTINF:").append(SEGMENT_SECONDS).append(".000,\n").append(prefix).append("seg").append(n)
                        .append(prefix.startsWith("subs") ? ".vtt\n" : ".ts\n");
            }
            if (!kind.equals("live")) {
                pl.append("#EXT-X-ENDLIST\n");
            }
            return Reply.bytes("application/vnd.apple.mpegurl", pl.toString().getBytes(StandardCharsets.US_ASCII));
        }
        long n = Long.parseLong(m.group(5));
        if (kind.equals("live") ? n < liveNow - 5 || n > liveNow + 1 : n >= VOD_SEGMENTS) {
            return Reply.status(404);
        }
        if (prefix.startsWith("subs")) {
            String cue = String.format(java.util.Locale.ROOT, "WEBVTT\nX-TIMESTAMP-MAP=MPEGTS:90000,LOCAL:00:00:00.000\n\n"
                    + "00:00:%02d.000 --> 00:00:%02d.000\n%s %d\n", n * SEGMENT_SECONDS, (n + 1) * SEGMENT_SECONDS,
                    language.path("language_name").path("eng").asText(), n + 1);
            return Reply.bytes("text/vtt; charset=utf-8", cue.getBytes(StandardCharsets.UTF_8));
        }
        boolean audio = kind.equals("audio") || prefix.startsWith("audio");
        String cacheKey = kind + "/" + key + "/" + prefix + n;
        byte[] seg = cache.computeIfAbsent(cacheKey, k -> audio ? audioSegment(n) : videoSegment(n, colour(key)));
        if (kind.equals("live")) {
            cache.remove(cacheKey);
        }
        return Reply.bytes("video/mp2t", seg);
    }

    private static JsonNode language(JsonNode languages, String code) {
        for (JsonNode l : languages) {
            if (l.path("language_code").asText().equals(code)) {
                return l;
            }
        }
        return null;
    }

    /** The master playlist of a title with soundtracks or subtitles; the first soundtrack is the default. */
    private static String master(JsonNode title) {
        StringBuilder pl = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        String[][] groups = {{"soundtracks", "AUDIO", "audio"}, {"subtitles", "SUBTITLES", "subs"}};
        StringBuilder variant = new StringBuilder("#EXT-X-STREAM-INF:BANDWIDTH=200000,RESOLUTION=128x96,CODECS=\"avc1.42c01e");
        for (String[] g : groups) {
            boolean first = true;
            for (JsonNode l : title.path(g[0])) {
                String code = l.path("language_code").asText();
                pl.append("#EXT-X-MEDIA:TYPE=").append(g[1]).append(",GROUP-ID=\"").append(g[2]).append("\",LANGUAGE=\"")
                        .append(code).append("\",NAME=\"").append(l.path("language_name").path("eng").asText())
                        .append("\",DEFAULT=").append(first && g[2].equals("audio") ? "YES" : "NO")
                        .append(",AUTOSELECT=YES,URI=\"").append(g[2]).append('-').append(code).append(".m3u8\"\n");
                first = false;
            }
        }
        if (title.path("soundtracks").size() > 0) {
            variant.append(",mp4a.40.2\",AUDIO=\"audio\"");
        } else {
            variant.append('"');
        }
        if (title.path("subtitles").size() > 0) {
            variant.append(",SUBTITLES=\"subs\"");
        }
        return pl.append(variant).append("\nvideo.m3u8\n").toString();
    }

    /** One segment: SPS, PPS and an I_PCM IDR picture of solid colour, then P pictures that skip every block. */
    static byte[] videoSegment(long n, int rgb) {
        int w = 128, h = 96, mbs = (w / 16) * (h / 16), fps = 25;
        Ts ts = new Ts(0x100, 0x1B);
        long pts0 = (90000L + n * SEGMENT_SECONDS * 90000L) & 0x1FFFFFFFFL;
        for (int f = 0; f < SEGMENT_SECONDS * fps; f++) {
            ByteArrayOutputStream au = new ByteArrayOutputStream();
            nal(au, 0x09, new byte[]{(byte) 0xF0});
            if (f == 0) {
                Bits sps = new Bits().u(8, 66).u(8, 0xC0).u(8, 30).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(w / 16 - 1).ue(h / 16 - 1)
                        .u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing();
                nal(au, 0x67, sps.bytes());
                Bits pps = new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0)
                        .u(1, 0).u(1, 0).u(1, 0).trailing();
                nal(au, 0x68, pps.bytes());
                Bits idr = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue((int) (n % 65536)).u(1, 0).u(1, 0).se(0);
                int y = (int) (16 + 0.257 * (rgb >> 16 & 255) + 0.504 * (rgb >> 8 & 255) + 0.098 * (rgb & 255));
                int cb = (int) (128 - 0.148 * (rgb >> 16 & 255) - 0.291 * (rgb >> 8 & 255) + 0.439 * (rgb & 255));
                int cr = (int) (128 + 0.439 * (rgb >> 16 & 255) - 0.368 * (rgb >> 8 & 255) - 0.071 * (rgb & 255));
                for (int mb = 0; mb < mbs; mb++) {
                    idr.ue(25).align();
                    for (int i = 0; i < 384; i++) {
                        idr.u(8, i < 256 ? y : i < 320 ? cb : cr);
                    }
                }
                nal(au, 0x65, idr.trailing().bytes());
            } else {
                nal(au, 0x41, new Bits().ue(0).ue(5).ue(0).u(4, f % 16).u(1, 0).u(1, 0).u(1, 0).se(0).ue(mbs).trailing().bytes());
            }
            ts.pes(0xE0, au.toByteArray(), pts0 + f * (90000L / fps), true);
        }
        return ts.out.toByteArray();
    }

    /** One segment of silent AAC-LC (48 kHz, mono) in ADTS frames. */
    static byte[] audioSegment(long n) {
        Ts ts = new Ts(0x101, 0x0F);
        long pts0 = (90000L + n * SEGMENT_SECONDS * 90000L) & 0x1FFFFFFFFL;
        byte[] raw = {0x00, 0x00, 0x00, 0x07};
        int len = 7 + raw.length, frames = SEGMENT_SECONDS * 48000 / 1024 + 1;
        for (int f = 0; f < frames; f += 8) {
            ByteArrayOutputStream pes = new ByteArrayOutputStream();
            for (int k = f; k < Math.min(frames, f + 8); k++) {
                pes.write(new byte[]{(byte) 0xFF, (byte) 0xF1, (byte) 0x4C, (byte) (0x40 | (len >> 11)), (byte) (len >> 3),
                        (byte) (((len & 7) << 5) | 0x1F), (byte) 0xFC}, 0, 7);
                pes.write(raw, 0, raw.length);
            }
            ts.pes(0xC0, pes.toByteArray(), pts0 + f * 1920L, f == 0);
        }
        return ts.out.toByteArray();
    }

    /** Writes one NAL unit with its start code, inserting emulation-prevention bytes. */
    private static void nal(ByteArrayOutputStream out, int header, byte[] rbsp) {
        out.write(new byte[]{0, 0, 0, 1, (byte) header}, 0, 5);
        int zeros = 0;
        for (byte b : rbsp) {
            if (zeros >= 2 && (b & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
    }

    /** Bit writer with the Exp-Golomb codes of H.264. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int cur;
        private int count;

        Bits u(int bits, long value) {
            for (int i = bits - 1; i >= 0; i--) {
                cur = (cur << 1) | (int) ((value >> i) & 1);
                if (++count == 8) {
                    out.write(cur);
                    cur = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int v) {
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            return u(len - 1, 0).u(len, v + 1);
        }

        Bits se(int v) {
            return ue(v <= 0 ? -2 * v : 2 * v - 1);
        }

        Bits align() {
            while (count != 0) {
                u(1, 0);
            }
            return this;
        }

        Bits trailing() {
            return u(1, 1).align();
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }

    /** MPEG-TS writer: PAT and PMT for one elementary stream, then PES packets with PCR. */
    private static final class Ts {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private final int[] cc = new int[0x2000];
        private final boolean[] seen = new boolean[0x2000];
        private final int pid;

        Ts(int pid, int streamType) {
            this.pid = pid;
            psi(0, new byte[]{0x00, (byte) 0xB0, 0x0D, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, 0x00, 0x01, (byte) 0xF0, 0x00});
            psi(0x1000, new byte[]{0x02, (byte) 0xB0, 0x12, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, (byte) (0xE0 | pid >> 8), (byte) pid,
                    (byte) 0xF0, 0x00, (byte) streamType, (byte) (0xE0 | pid >> 8), (byte) pid, (byte) 0xF0, 0x00});
        }

        private void psi(int psiPid, byte[] section) {
            long crc = crc32(section);
            byte[] payload = new byte[section.length + 5];
            System.arraycopy(section, 0, payload, 1, section.length);
            for (int i = 0; i < 4; i++) {
                payload[section.length + 1 + i] = (byte) (crc >> (24 - 8 * i));
            }
            packet(psiPid, true, payload, 0, payload.length, -1, true);
        }

        void pes(int streamId, byte[] es, long pts, boolean pcr) {
            int length = es.length + 8;
            byte[] pes = new byte[es.length + 14];
            pes[2] = 1;
            pes[3] = (byte) streamId;
            if (length <= 0xFFFF && streamId != 0xE0) {
                pes[4] = (byte) (length >> 8);
                pes[5] = (byte) length;
            }
            pes[6] = (byte) 0x80;
            pes[7] = (byte) 0x80;
            pes[8] = 5;
            pes[9] = (byte) (0x21 | ((pts >> 29) & 0x0E));
            pes[10] = (byte) (pts >> 22);
            pes[11] = (byte) (0x01 | ((pts >> 14) & 0xFE));
            pes[12] = (byte) (pts >> 7);
            pes[13] = (byte) (0x01 | ((pts << 1) & 0xFE));
            System.arraycopy(es, 0, pes, 14, es.length);
            int off = 0;
            boolean first = true;
            while (off < pes.length) {
                off += packet(pid, first, pes, off, pes.length - off, first && pcr ? pts - 9000 : -1, false);
                first = false;
            }
        }

        /** One 188-byte packet; returns how many payload bytes it took. Stuffing goes in the adaptation field. */
        private int packet(int p, boolean start, byte[] data, int off, int len, long pcr, boolean psiFill) {
            // A segment starts each PID's continuity counter anew: its first packet says so.
            boolean first = !seen[p];
            seen[p] = true;
            int afMin = pcr >= 0 ? 8 : first ? 2 : 0;
            int payload = Math.min(len, 184 - afMin);
            int af = psiFill ? afMin : 184 - payload;
            out.write(0x47);
            out.write((start ? 0x40 : 0) | p >> 8);
            out.write(p & 0xFF);
            out.write((af > 0 ? 0x30 : 0x10) | cc[p]);
            cc[p] = (cc[p] + 1) & 0x0F;
            if (af > 0) {
                out.write(af - 1);
                if (af > 1) {
                    out.write((pcr >= 0 ? 0x10 : 0x00) | (first ? 0x80 : 0x00));
                    int written = 2;
                    if (pcr >= 0) {
                        long base = pcr & 0x1FFFFFFFFL;
                        out.write(new byte[]{(byte) (base >> 25), (byte) (base >> 17), (byte) (base >> 9), (byte) (base >> 1),
                                (byte) (((base & 1) << 7) | 0x7E), 0x00}, 0, 6);
                        written += 6;
                    }
                    for (; written < af; written++) {
                        out.write(0xFF);
                    }
                }
            }
            out.write(data, off, payload);
            for (int i = af + payload; i < 184; i++) {
                out.write(0xFF);
            }
            return payload;
        }

        private static long crc32(byte[] b) {
            long crc = 0xFFFFFFFFL;
            for (byte x : b) {
                crc ^= (x & 0xFFL) << 24;
                for (int i = 0; i < 8; i++) {
                    crc = (crc & 0x80000000L) != 0 ? ((crc << 1) ^ 0x04C11DB7L) & 0xFFFFFFFFL : (crc << 1) & 0xFFFFFFFFL;
                }
            }
            return crc;
        }
    }

    // ---------------------------------------------------------------- pay-per-view

    private List<JsonNode> requested(Req r) {
        List<JsonNode> out = new ArrayList<>();
        for (String uri : r.list("media_uris").isEmpty() ? r.list("media_uri") : r.list("media_uris")) {
            JsonNode m = s.first("media", "media_uri", uri);
            if (m == null) {
                return null;
            }
            out.add(m);
        }
        return out;
    }

    private ArrayNode price(JsonNode media) {
        ArrayNode a = JSON.createArrayNode();
        a.addObject().put("amount", String.format(java.util.Locale.ROOT, "%.2f", media.path("price").path("all").asDouble()))
                .put("currency", media.path("price").path("currency").asText(s.data.path("ppv").path("currency").asText()));
        return a;
    }

    /**
     * Titles still to pay get 412 with what can be bought (the title and the bundles that hold it); so does a
     * title paid in a payment form until the form's transaction is completed.
     */
    private Reply purchaseInfo(Req r, String flag) {
        List<JsonNode> media = requested(r);
        if (media == null || media.isEmpty()) {
            return Reply.inBand(media == null ? 404 : 400);
        }
        ArrayNode purchasable = JSON.createArrayNode();
        for (JsonNode m : media) {
            if (!isPaid(m) || transactions.containsValue(m.path("media_uri").asText())) {
                purchasable.addObject().put("media_uri", m.path("media_uri").asText()).set("price", price(m));
                for (JsonNode b : m.path("bundles")) {
                    JsonNode bundle = s.first("media", "media_uri", b.asText());
                    purchasable.addObject().put("media_uri", b.asText()).set("price", price(bundle));
                }
            }
        }
        if (purchasable.size() > 0) {
            ObjectNode error = JSON.createObjectNode().put("code", 412);
            error.set("purchasable_media_uris", purchasable);
            return Reply.json(JSON.createObjectNode().set("error", error));
        }
        ObjectNode d = JSON.createObjectNode().put(flag, false).put("ppv_token", SeatSimulator.hash("ppv" + paid).substring(0, 24));
        d.putArray("purchasable_media_uris");
        return Reply.json(JSON.createObjectNode().set("data", d));
    }

    private Reply startPayment(Req r) {
        List<JsonNode> media = requested(r);
        if (media == null || media.size() != 1) {
            return Reply.json(JSON.createObjectNode().put("code", media == null ? 404 : 400));
        }
        String id = "form-" + SeatSimulator.hash(r.device + media.get(0).path("media_uri").asText() + System.nanoTime()).substring(0, 12);
        transactions.put(id, media.get(0).path("media_uri").asText());
        return Reply.json(JSON.createObjectNode().put("code", 200)
                .set("data", JSON.createObjectNode().put("form_id", id).put("transaction_id", id)));
    }

    /**
     * The payment form under any form id, as the SDK numbers its forms itself; the title and price once a
     * start-payment request named them. It never takes a payment, and its Close closes it through the SDK's bridge.
     */
    private Reply paymentForm(Req r) {
        String id = r.p("form_id");
        if (id == null) {
            return Reply.status(404);
        }
        JsonNode m = transactions.containsKey(id) ? s.first("media", "media_uri", transactions.get(id)) : null;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + s.data.path("ppv").path("payment_form_title").asText() + "</title></head><body>"
                + (m == null ? "" : "<h1>" + IfeStandIn.text(m.path("title"), r.p("lang")) + "</h1><p>"
                + price(m).get(0).path("amount").asText() + " " + price(m).get(0).path("currency").asText() + "</p>")
                + "<form method=\"post\"><button type=\"submit\">Pay</button></form>"
                + "<p>Payment is not possible here: the title stays unpaid.</p><button onclick=\"BridgeInterface.call("
                + "'{&quot;method&quot;:&quot;ifapi.closePopup&quot;}')\">Close</button></body></html>";
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A title paid gets the payment token of its form, whose transaction stays open until it is completed. */
    private Reply checkPayment(Req r) {
        String id = r.any("form_id", "transaction_id");
        String uri = id == null ? null : transactions.get(id);
        if (uri == null) {
            // The SDK's payment form numbers its forms itself and names the title it is for.
            uri = r.p("bundle_id");
        }
        if (uri == null || s.first("media", "media_uri", uri) == null) {
            return Reply.json(JSON.createObjectNode().put("code", 404));
        }
        boolean paidFor = isPaid(s.first("media", "media_uri", uri));
        if (paidFor && id != null) {
            transactions.put(id, uri);
        }
        String token = paidFor ? paymentToken(uri) : "";
        return Reply.json(JSON.createObjectNode().put("code", 200).set("data", JSON.createObjectNode().put("payment_token", token)));
    }

    private static String paymentToken(String uri) {
        return "pay-" + SeatSimulator.hash(uri).substring(0, 16);
    }

    private Reply completePayment(Req r) {
        String token = r.p("payment_token");
        for (String uri : transactions.values()) {
            JsonNode m = s.first("media", "media_uri", uri);
            if (paymentToken(uri).equals(token) && isPaid(m)) {
                transactions.values().removeIf(uri::equals);
                return Reply.json(JSON.createObjectNode().set("data", JSON.createObjectNode()
                        .put("ppv_token", SeatSimulator.hash("ppv" + paid).substring(0, 24))
                        .put("amount_charged", price(m).get(0).path("amount").asText())));
            }
        }
        return Reply.inBand(token == null ? 400 : 402);
    }

    private Reply cancelPayment(Req r) {
        String id = r.any("form_id", "transaction_id");
        boolean known = id != null && transactions.remove(id) != null;
        return known ? Reply.json(JSON.createObjectNode().set("data", JSON.createObjectNode().put("cancelled", true)))
                : Reply.inBand(id == null ? 400 : 404);
    }
}
