/*
 * Builds a read-only description of one subtitle language from a JSON object. The constructor
 * reads the numeric code, the ISO code and whether the subtitle can be selected. It also reads the
 * "language_name" object, which it turns into a flat map of strings.
 */
package aero.panasonic.inflight.services.common.v2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subtitles of a media
 */
public class Subtitle {

    private Integer languageCode;
    private String languageIso;
    private Boolean selectable;
    private HashMap<String, String> languageName;

    public Subtitle(JSONObject jsonObject) {
        // A missing "language_code" becomes 0, and a missing "language_iso" becomes an empty
        // string.
        languageCode = jsonObject.optInt("language_code");
        languageIso = jsonObject.optString("language_iso");
        // A missing or non-boolean "selectable" becomes false, so getSelectable never returns
        // null.
        selectable = jsonObject.optBoolean("selectable");
        languageName = toStringMap(jsonObject.optJSONObject("language_name"));
    }

    /**
     * A null "language_name" object gives an empty map. Each value is stored in its string form,
     * for example a number 5 becomes "5".
     */
    private static HashMap<String, String> toStringMap(JSONObject jsonObject) {
        HashMap<String, String> hashMapDataBundle = new HashMap<>();

        if (jsonObject == null) {
            return hashMapDataBundle;
        }

        Iterator keysIterator = jsonObject.keys();
        String key;
        while (keysIterator.hasNext()) {
            key = (String) keysIterator.next();
            if (key != null && jsonObject.optString(key) != null) {
                hashMapDataBundle.put(key, jsonObject.optString(key));
            }
        }
        return hashMapDataBundle;
    }

    public Integer getLanguageCode() { return languageCode; }

    public Boolean getSelectable() { return selectable; }

    public String getLanguageISO() {
        return languageIso;
    }

    /**
     * This returns the internal map itself, not a copy.
     */
    public Map<String, String> getLanguageName() {
        return languageName;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("language_code=").append(languageCode)
                .append(";language_iso=").append(languageIso)
                .append(";language_name=").append(languageName)
                .append(";selectable=").append(selectable);
        return s.toString();
    }
}
