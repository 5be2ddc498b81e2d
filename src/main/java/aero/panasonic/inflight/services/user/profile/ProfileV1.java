package aero.panasonic.inflight.services.user.profile;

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
 * Represents a user profile.
 *
 */
public class ProfileV1 {
    /**
     * The gender of the user (it's optional).
     */
    private String gender;
    /**
     * The first name of the user.
     */
    private String firstName;
    /**
     * The last name of the user.
     */
    private String lastName;
    /**
     * The prefix part of the user name (example: Dr., Mr., ...)
     */
    private String prefix;
    /**
     * The middle name of the user.
     */
    private String middleName;
    /**
     * The suffix part of the user name (example: MD, ...)
     */
    private String suffix;

    /**
     * Creates a new ProfileV1 instance.
     */
    public ProfileV1() {

    }

    /**
     * Creates a new ProfileV1 instance
     *
     * @param profile the JSONObject representation of the profile instance.
     */
    public ProfileV1(final JSONObject profile) {
        // Expects the name keys at the top level of the given object; any other layout leaves the
        // fields as empty strings.
        this.populateFromJson(profile);

    }

    /**
     * Populates the internal members from the specified JSONObject.
     *
     * @param json the JSONObject instance to process.
     */
    private void populateFromJson(final JSONObject json) {
        // optString turns a missing key into an empty string, never null, so every field is
        // overwritten even when its key is absent.
        this.firstName = json.optString("first_name");
        this.middleName = json.optString("middle_name");
        this.lastName = json.optString("last_name");
        this.prefix = json.optString("prefix");
        this.suffix = json.optString("suffix");
        this.gender = json.optString("gender");

    }

    /**
     * Serializes current instance as JSONObject.
     * 
     * @return the JSONObject instance.
     */
    public JSONObject toJson() {
        // Output is nested, e.g. {"user_profile":{"first_name":"Ann","last_name":"Lee"}}.
        final JSONObject orgJson = new JSONObject();
        final JSONObject usrJson = new JSONObject();

        try {
            // org.json drops a key whose value is null, so unset fields are left out of the output
            // rather than written as null.
            usrJson.put("first_name", this.firstName);
            usrJson.put("middle_name", this.middleName);
            usrJson.put("last_name", this.lastName);
            usrJson.put("prefix", this.prefix);
            usrJson.put("suffix", this.suffix);
            usrJson.put("gender", this.gender);

            // The name fields sit under the "user_profile" wrapper, one level below the returned
            // object.
            orgJson.put("user_profile", usrJson);
        } catch (JSONException e) {
            // If a put fails, the partly filled object is still returned.
            e.printStackTrace();
        }

        return orgJson;
    }

    /**
     * Gets the first name of the user.
     *
     * @return the first name of the user.
     */
    public String getFirstName() {
        return this.firstName;
    }

    /**
     * Sets the first name of the user.
     *
     * @param firstName the first name of the user.
     */
    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    /**
     * Gets the last name of the user.
     *
     * @return the last name of the user.
     */
    public String getLastName() {
        return this.lastName;
    }

    /**
     * Sets the last name of the user.
     *
     * @param lastName the last name of the user.
     */
    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    /**
     * Gets the middle name of the user.
     *
     * @return the middle name of the user.
     */
    public String getMiddleName() {
        return this.middleName;
    }

    /**
     * Sets the middle name of the user.
     *
     * @param middleName the middle name of the user.
     */
    public void setMiddleName(final String middleName) {
        this.middleName = middleName;
    }

    /**
     * Gets the suffix part of the user's name.
     *
     * @return the suffix part of the user's name.
     */
    public String getSuffix() {
        return this.suffix;
    }

    /**
     * Sets the suffix part of the user's name.
     *
     * @param suffix the suffix part of the user's name.
     */
    public void setSuffix(final String suffix) {
        this.suffix = suffix;
    }

    /**
     * Gets the prefix part of the user's name.
     *
     * @return the prefix part of the user's name.
     */
    public String getPrefix() {
        return this.prefix;
    }

    /**
     * Sets the prefix part of the user's name.
     *
     * @param prefix the prefix part of the user's name.
     */
    public void setPrefix(final String prefix) {
        this.prefix = prefix;
    }

    /**
     * Gets the gender of the user.
     *
     * @return the gender of the user.
     */
    public String getGender() {
        return this.gender;
    }

    /**
     * Sets the gender of the user.
     *
     * @param gender the gender of the user.
     */
    public void setGender(final String gender) {
        this.gender = gender;
    }

    /**
     * @param context Application context is required to access to the filesystem.
     *
     * Method for saving user profile data to the disk.
     */
    public void saveToDisk(final Context context) {

        OutputStream out = null;
        try {
            // MODE_PRIVATE replaces any earlier file and keeps it readable only by this app.
            // restoreFromDisk reads the same fixed file name.
            out = context.openFileOutput("PSCUserProfile.json", Context.MODE_PRIVATE);
            // getBytes() uses the platform default charset.
            out.write(this.toJson().toString().getBytes());
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param context Application context is required to access to the filesystem.
     *
     *
     *            Method for restoring user profile data from the disk.
     * @return true if parsing succeeded
     */
    public boolean restoreFromDisk(final Context context) {
        // Returns true only when the file exists and parses as a JSON object holding the
        // "user_profile" wrapper. Otherwise the fields keep their previous values.
        try {
            final FileInputStream in = context.openFileInput("PSCUserProfile.json");
            final String strJason = FileUtil.inputStreamToString(in);
            final JSONObject jObject = new JSONObject(strJason);

            this.populateFromJson(jObject.getJSONObject("user_profile"));
            return true;
        } catch (FileNotFoundException e) {

            // A missing file is the expected case before the first save. It is logged as a warning
            // and reported as false.
            Log.w("ProfileV1",
                    "FileNotFoundException: User preferences file was not found on disk. This method only works if data was previously saved through a succesfull call to PreferencesV1.saveToDisk(Context)");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
