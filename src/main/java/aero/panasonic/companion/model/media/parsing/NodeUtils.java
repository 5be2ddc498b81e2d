package aero.panasonic.companion.model.media.parsing;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * Reads values out of the metadata JSON of the aircraft's server. A key path such as
 * "attributes.ped_app_module.0" walks object fields by name and array elements by index. Localized
 * texts are objects keyed by ISO 639-2 language code ({"eng": "Movies", "deu": "Filme"}); the
 * context's language is read first, then English, then the first entry.
 */
public final class NodeUtils {

    private static final String DEFAULT_LANGUAGE = "eng";

    private NodeUtils() {
    }

    /**
     * The ISO 639-2 code of the context's language, "eng" for English.
     */
    public static String getLanguageCode(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        try {
            String code = locale != null ? locale.getISO3Language() : null;
            return TextUtils.isEmpty(code) ? DEFAULT_LANGUAGE : code;
        } catch (MissingResourceException e) {
            return DEFAULT_LANGUAGE;
        }
    }

    /**
     * The node at the key path, or null when a step is missing.
     */
    public static JsonNode nodeForKeyPath(JsonNode node, String keyPath) {
        JsonNode current = node;
        for (String key : keyPath.split("\\.")) {
            if (current == null) {
                return null;
            }
            if (current.isArray() && TextUtils.isDigitsOnly(key)) {
                current = current.get(Integer.parseInt(key));
            } else {
                current = current.get(key);
            }
        }
        return current;
    }

    /**
     * The text of a value node; null for a missing node, JSON null, an object or an array.
     */
    public static String nodeToString(JsonNode node) {
        if (node == null || !node.isValueNode() || node.isNull()) {
            return null;
        }
        return node.asText();
    }

    public static String nodeToString(JsonNode node, String keyPath) {
        return nodeToString(nodeForKeyPath(node, keyPath));
    }

    public static String nodeToNonNullString(JsonNode node) {
        String value = nodeToString(node);
        return value != null ? value : "";
    }

    /**
     * The text in the context's language; a plain value is its own text. Null when the node is
     * missing or holds no text.
     */
    public static String nodeToLocalizedString(JsonNode node, Context context) {
        return nodeToString(localizedNode(node, context));
    }

    public static String nodeToLocalizedNonNullString(JsonNode node, Context context) {
        String value = nodeToLocalizedString(node, context);
        return value != null ? value : "";
    }

    public static double nodeToLocalizedDouble(JsonNode node, Context context) {
        return nodeToDouble(localizedNode(node, context));
    }

    /**
     * True for JSON true and the text "true" (any case); false otherwise.
     */
    public static boolean nodeToBoolean(JsonNode node) {
        return nodeToBoolean(node, false);
    }

    public static boolean nodeToBoolean(JsonNode node, String keyPath) {
        return nodeToBoolean(nodeForKeyPath(node, keyPath), false);
    }

    /**
     * The default is given back when the value is missing or is neither true nor false.
     */
    public static boolean nodeToBoolean(JsonNode node, String keyPath, boolean defaultValue) {
        return nodeToBoolean(nodeForKeyPath(node, keyPath), defaultValue);
    }

    private static boolean nodeToBoolean(JsonNode node, boolean defaultValue) {
        String value = nodeToString(node);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }

    /**
     * Numbers and numeric texts; 0 for anything else.
     */
    public static int nodeToInt(JsonNode node) {
        return (int) nodeToDouble(node);
    }

    public static long nodeToLong(JsonNode node) {
        if (node != null && node.isIntegralNumber()) {
            return node.asLong();
        }
        try {
            String value = nodeToString(node);
            return value != null ? Long.parseLong(value.trim()) : 0L;
        } catch (NumberFormatException e) {
            return (long) nodeToDouble(node);
        }
    }

    public static double nodeToDouble(JsonNode node) {
        if (node != null && node.isNumber()) {
            return node.asDouble();
        }
        String value = nodeToString(node);
        if (value == null) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * The texts of an array's elements; empty when the node is missing or not an array.
     */
    public static List<String> nodeToStringList(JsonNode node) {
        List<String> values = new ArrayList<>();
        if (node != null && node.isArray()) {
            for (JsonNode element : node) {
                String value = nodeToString(element);
                if (value != null) {
                    values.add(value);
                }
            }
        }
        return values;
    }

    public static List<String> nodeToStringList(JsonNode node, String keyPath) {
        return nodeToStringList(nodeForKeyPath(node, keyPath));
    }

    /**
     * True when the media's audio and subtitle tracks are named only by their ISO 639-2 code: a
     * track with a language_iso and no language_code. Local playback then selects tracks by ISO
     * code.
     */
    public static boolean useIsoForLocalPlayback(JsonNode node) {
        if (node == null) {
            return false;
        }
        for (String key : new String[]{"soundtrack", "soundtracks", "subtitles"}) {
            JsonNode tracks = node.get(key);
            if (tracks != null && tracks.isArray()) {
                for (JsonNode track : tracks) {
                    if (TextUtils.isEmpty(nodeToString(track, "language_code"))
                            && !TextUtils.isEmpty(nodeToString(track, "language_iso"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static JsonNode localizedNode(JsonNode node, Context context) {
        if (node == null || !node.isObject()) {
            return node;
        }
        JsonNode localized = node.get(getLanguageCode(context));
        if (localized == null || localized.isNull()) {
            localized = node.get(DEFAULT_LANGUAGE);
        }
        if (localized == null || localized.isNull()) {
            Iterator<JsonNode> elements = node.elements();
            localized = elements.hasNext() ? elements.next() : null;
        }
        return localized;
    }
}
