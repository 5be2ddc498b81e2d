/*
 * Builds a read-only description of one audio language from a JSON object. The constructor reads
 * the numeric code and ISO code. It also reads the "language_name" object, which it turns into a
 * flat map of strings.
 */
package aero.panasonic.inflight.services.common.v2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Soundtrack of a media
 */
public class Soundtrack {

    private Integer languageCode;
    private String languageIso;
    private HashMap<String, String> languageName;

    public Soundtrack(JSONObject jsonObject) {
        // A missing or non-numeric "language_code" becomes 0, so the boxed Integer is never null.
        languageCode = jsonObject.optInt("language_code");
        // A missing "language_iso" becomes an empty string, not null.
        languageIso = jsonObject.optString("language_iso");
        languageName = toStringMap(jsonObject.optJSONObject("language_name"));
    }

    /**
     * A missing "language_name" object gives an empty map, not null. Values that are not strings
     * are stored in their string form.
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

    public Integer getLanguageCode() {
        return languageCode;
    }

    public String getLanguageISO() {
        return languageIso;
    }

    /**
     * This returns the internal map itself, so changes made by the caller show up in this object.
     */
    public Map<String, String> getLanguageName() {
        return languageName;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("language_code=").append(languageCode)
                .append(";language_iso=").append(languageIso)
                .append(";language_name=").append(languageName);
        return s.toString();
    }
}
