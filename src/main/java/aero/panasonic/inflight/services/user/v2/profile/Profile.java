/*
 * Holds a user's name parts and gender and converts them to and from JSON with snake_case keys,
 * extending Sync. One constructor fills every field from a JSONObject, the setters change single
 * fields, and toJson writes them all back nested under a "user_profile" key.
 */
package aero.panasonic.inflight.services.user.v2.profile;

import aero.panasonic.inflight.services.user.v2.Sync;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile extends Sync {

  private String firstName;
  private String middleName;
  private String lastName;
  private String prefix;
  private String suffix;
  private String gender;

  public Profile() {}

  /**
   * optString gives "" for an absent key, so a profile read from JSON has no null fields, unlike
   * one made with the empty constructor.
   */
  public Profile(JSONObject jsonObject) {
    this.firstName = jsonObject.optString("first_name");
    this.middleName = jsonObject.optString("middle_name");
    this.lastName = jsonObject.optString("last_name");
    this.prefix = jsonObject.optString("prefix");
    this.suffix = jsonObject.optString("suffix");
    this.gender = jsonObject.optString("gender");
  }
  
  /**
   * Output is wrapped one level deep, e.g. {"user_profile":{"first_name":"Ann",...}}; org.json
   * drops a key whose value is put as null, so unset fields are left out.
   */
  protected JSONObject toJson() {
    JSONObject jsonObject = new JSONObject();
    JSONObject userProfileJsonObject = new JSONObject();
    try {
      jsonObject.put("first_name", this.firstName);
      jsonObject.put("middle_name", this.middleName);
      jsonObject.put("last_name", this.lastName);
      jsonObject.put("prefix", this.prefix);
      jsonObject.put("suffix", this.suffix);
      jsonObject.put("gender", this.gender);
      userProfileJsonObject.put("user_profile", jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return userProfileJsonObject;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getMiddleName() {
    return middleName;
  }

  public void setMiddleName(String middleName) {
    this.middleName = middleName;
  }

  public String getSuffix() {
    return suffix;
  }

  public void setSuffix(String suffix) {
    this.suffix = suffix;
  }

  public String getPrefix() {
    return prefix;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public String getGender() {
    return gender;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

}
