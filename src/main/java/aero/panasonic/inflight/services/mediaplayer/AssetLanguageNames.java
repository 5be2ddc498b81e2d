/*
 * Wraps a JSON object of string pairs as a map of language names. The constructor copies each key
 * and its string value into a HashMap, and getLanguageNames hands that same map to callers.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"PMD.AvoidFinalLocalVariable"})
class AssetLanguageNames extends BaseAsset {

    private HashMap<String, String> languageNames;
    private static final String TAG = AssetLanguageNames.class.getSimpleName();

    public AssetLanguageNames(final JSONObject languageObject) {

        // If getString throws, the loop ends early and the map keeps only the pairs added before
        // the failing key. A null input leaves the map empty but not null.
        try {
            languageNames = new HashMap<>();
            if (languageObject != null) {
                Iterator<String> keys = languageObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Log.v(TAG, "Key: " + key + ", value: " + languageObject.getString(key));
                    languageNames.put(key, languageObject.getString(key));
                }
            }
        } catch (JSONException exception) {
            Log.e(TAG, "Error occurred while parsing: " + languageObject.toString() + ", error: " + exception.getMessage());
        }
    }

    @SuppressWarnings("PMD.AvoidFinalLocalVariable")
    public final HashMap<String, String> getLanguageNames() {
        return languageNames;
    }

    @Override
    public String toString() {
        return "AssetLanguageNames: map: " + languageNames;
    }

    @Override
    public boolean equals(final Object obj) {
        return super.equals(obj);
    }
}
