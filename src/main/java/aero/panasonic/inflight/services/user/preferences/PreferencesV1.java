package aero.panasonic.inflight.services.user.preferences;

import aero.panasonic.inflight.services.utils.FileUtil;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains basic user preference data.
 */
public class PreferencesV1 {

    private String parentalControlRating;
    private String language;
    private String subtitleLanguage;
    private String soundtrackLanguage;

    /**
     * Fields start empty, so a missing or unreadable file leaves empty strings rather than null.
     */
    public PreferencesV1(Context context) {
        parentalControlRating = "";
        language = "";
        subtitleLanguage = "";
        soundtrackLanguage = "";
        restoreFromDisk(context);
    }

    /**
     * Uses the same empty defaults, then loads from json. A missing key leaves that field and
     * every field read after it empty.
     */
    public PreferencesV1(JSONObject json)
    {
        parentalControlRating = "";
        language = "";
        subtitleLanguage = "";
        soundtrackLanguage = "";
        fromJson(json);
    }

    /**
     * Reads the four keys from the top level of json, in this order. getString throws on the first
     * missing key, so that field and all later ones keep their previous values while earlier ones
     * are already replaced. Non-string values are coerced, so a number 5 becomes "5".
     */
    private void fromJson(JSONObject json)
    {
        try {
            // Extract parental control rating data
            this.parentalControlRating = json
                    .getString("preferred_parental_control_rating");
            // Extract current language code
            this.language = json.getString("preferred_language");
            // Extract current subtitle language code
            this.subtitleLanguage = json
                    .getString("preferred_subtitle_language");
            this.soundtrackLanguage = json
                    .getString("preferred_soundtrack_language");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Use this to cache the parental control rating for this
     * preference object.
     *
     * @param parentalRating
     *            the parental control rating
     */
    public void setParentalControlRating(String parentalRating) {
        parentalControlRating = parentalRating;
    }

    /**
     * Use this to cache the language for this preference
     * object.
     *
     * @param language
     *            the language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Use this to cache the subtitle language for this
     * preference object.
     *
     * @param subtitleLanguage
     *            the subtitle language
     */
    public void setSubtitleLanguage(String subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

    /**
     * Use this to cache the soundtrack language for this
     * preference object.
     *
     * @param soundtrackLanguage
     *            the soundtrack language
     */
    public void setSoundtrackLanguage(String soundtrackLanguage) {
        this.soundtrackLanguage = soundtrackLanguage;
    }

    /**
     * Returns this preference object's cached parental rating setting.
     */
    public String getParentalControlRating() {
        return parentalControlRating;
    }

    /**
     * Returns this preference object's cached language setting.
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Returns this preference object's cached subtitle language setting.
     */
    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    /**
     * Returns this preference object's cached soundtrack language setting.
     */
    public String getSoundtrackLanguage() {
        return soundtrackLanguage;
    }

    /**
     * Saves this preference object's data to disk.
     *
     * @param context
     *            The Android application context
     */
    public void saveToDisk(Context context) {
        // Replaces any earlier file. Errors are only printed, so callers cannot tell that a save
        // failed.
        try {
            OutputStream outputStream = context.openFileOutput(
                    "PSCUserPreferences.json", Context.MODE_PRIVATE);
            outputStream.write(toJson().toString().getBytes());
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Populates this PreferencesV1 instance with the data stored on the data
     * file
     *
     * @param context
     *            The Android application context
     * @return true if the data was read from disk
     */
    public boolean restoreFromDisk(Context context) {
        // True means the file was read and parsed as a JSON object holding the "user_preferences"
        // wrapper. fromJson catches missing keys itself, so true does not mean every field changed.
        // A missing file, malformed JSON or a missing wrapper returns false and leaves the fields
        // as they were.
        boolean restored = false;
        try {
            FileInputStream stream = context
                    .openFileInput("PSCUserPreferences.json");
            JSONObject json = new JSONObject(
                    FileUtil.inputStreamToString(stream));
            fromJson(json.getJSONObject("user_preferences"));
            restored = true;
        } catch (FileNotFoundException e) {
            Log.w(PreferencesV1.class.getSimpleName(),
                    "FileNotFoundException: User preferences file was not found on disk."
                            + " This method only works if data was previously saved through a succesfull call to "
                            + "PreferencesV1.saveToDisk(Context)");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return restored;
    }

    public JSONObject toJson()
    {
        // The output has the shape {"user_preferences": {...}}, with the four keys nested one
        // level down rather than at the top level.
        JSONObject preferencesObject = new JSONObject();

        JSONObject data = new JSONObject();

        try {

            // A null field is left out, because JSONObject.put with a null value removes the key.
            data.put("preferred_parental_control_rating", parentalControlRating);
            data.put("preferred_language", language);
            data.put("preferred_subtitle_language", subtitleLanguage);
            data.put("preferred_soundtrack_language", soundtrackLanguage);

            preferencesObject.put("user_preferences", data);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return preferencesObject;

    }
}
