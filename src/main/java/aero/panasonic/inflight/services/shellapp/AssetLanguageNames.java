/*
 * Copies a JSON object's key/value pairs into a string map of language names, read back through
 * getLanguageNames.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class AssetLanguageNames extends BaseAsset {

   private static final String TAG = AssetLanguageNames.class.getSimpleName();
   private HashMap<String, String> languageNames;

   /**
    * A null JSON object leaves an empty map; if reading a value throws, the error is logged and
    * the map keeps only the pairs put before the failing key.
    */
   public AssetLanguageNames(JSONObject json) {
      try {
         this.languageNames = new HashMap<>();
         if(json != null) {
            Iterator<String> keys = json.keys();
            while(keys.hasNext()) {
               String key = keys.next();
               Log.v(TAG, "Key: " + key + ", value: " + json.getString(key));
               languageNames.put(key,json.getString(key));
            }
         }
      } catch (JSONException e) {
         Log.e(TAG, "Error occurred while parsing: " + json.toString() + ", error: " + e.getMessage());
      }
   }

   public final HashMap<String, String> getLanguageNames() {
      return languageNames;
   }

   public String toString() {
      return "AssetLanguageNames: map: " + this.languageNames;
   }

   /**
    * Defers wholly to BaseAsset, so the name map plays no part here.
    */
   public boolean equals(Object other) {
      return super.equals(other);
   }
}
