package aero.panasonic.inflight.services.user.v2.preferences;

import aero.panasonic.inflight.services.user.v2.preferences.Preferences.Key;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Snapshot of one user's preferences. JSON keys come from Preferences.Key; genres are kept per
 * content type.
 */
public class PreferenceItem {

  public enum Field {
    INTERACTIVE_THEME(Key.INTERACTIVE_THEME),
    INTERACTIVE_BRIGHTNESS(Key.INTERACTIVE_BRIGHTNESS),
    INTERACTIVE_LANGUAGE(Key.INTERACTIVE_LANGUAGE),
    SUBTITLE_LANGUAGE(Key.SUBTITLE_LANGUAGE),
    SOUNDTRACK_LANGUAGE(Key.SOUNDTRACK_LANGUAGE),
    GENRE(Key.GENRE),
    /**
     * This key is the literal "parentalControlRating", which is different from
     * Key.PARENTAL_CONTROL_RATING ("parental_control_rating").
     */
    PARENTAL_CONTROL_RATING("parentalControlRating");

    private final String name;

    Field(String name) {
      this.name = name;
    }

    public final String getName() {
      return name;
    }
  }

  private String interactiveTheme;

  private Integer interactiveBrightness;

  private String language;

  /**
   * Starts as an empty string. The JSON constructor does not read it and toJson does not write it.
   */
  private String parentalControlRating = "";

  private String subtitleLanguage;

  private String soundtrackLanguage;

  private Map<String, List<String>> genres;

  /**
   * Extra values by name, read through getField. toJson copies them after the known keys, so an
   * entry with a known key's name replaces that key's value.
   */
  private Map<String, Object> fields;

  PreferenceItem() {
    genres = new HashMap<>();
    fields = new HashMap<>();
  }

  /**
   * {@link JSONObject} constructor
   *
   * @param json common format used for multiple IFEC devices
   */
  PreferenceItem(JSONObject json) {
    genres = new HashMap<>();
    fields = new HashMap<>();

    // A null json leaves empty maps and every other field null.
    if (json == null) {
      return;
    }

    // optString gives "" for a missing key, and optInt gives 0. So a missing brightness reads as
    // 0, not null.
    interactiveTheme = json.optString(Field.INTERACTIVE_THEME.getName());
    interactiveBrightness = json.optInt(Field.INTERACTIVE_BRIGHTNESS.getName());
    language = json.optString(Field.INTERACTIVE_LANGUAGE.getName());
    subtitleLanguage = json.optString(Field.SUBTITLE_LANGUAGE.getName());
    soundtrackLanguage = json.optString(Field.SOUNDTRACK_LANGUAGE.getName());

    if (json.has(Field.GENRE.getName())) {
      // JSON format = {"movie":["romance","drama","action"],"album":["reggae"],"tvseries":["black & white"]}
      JSONObject tmp = json.optJSONObject(Field.GENRE.getName());

      if (tmp != null) {
        // Each key of the genre object is a content type whose array is copied as strings, e.g.
        // "movie" -> ["romance","drama"].
        for (Iterator<String> i = tmp.keys(); i.hasNext();) {
          String key = i.next();

          List<String> items = new ArrayList<>();
          JSONArray array = tmp.optJSONArray(key);
          for (int j = 0; j < array.length(); ++j) {
            items.add(array.optString(j));
          }
          synchronized (this) {
            // Remove-then-put replaces any list already stored for this content type.
            genres.remove(key);
            genres.put(key, items);
          }
        }
      }
    }
  }

  /**
   * Set the theme
   *
   * @param theme
   */
  final void setInteractiveTheme(String theme) {
    interactiveTheme = theme;
  }

  /**
   * Set the brightness
   *
   * @param brightness
   */
  final void setInteractiveBrightness(int brightness) {
    interactiveBrightness = brightness;
  }

  /**
   * Set the language
   *
   * @param lang language
   */
  final void setLanguage(String lang) {
    language = lang;
  }

  /**
   * Set the parental control Rating
   *
   * @param rating parental control Rating
   */
  final void setParentalControlRating(String rating) {
    parentalControlRating = rating;
  }

  /**
   * Set the subtitle language
   *
   * @param lang subtitle language
   */
  final void setSubtitleLanguage(String lang) {
    subtitleLanguage = lang;
  }

  /**
   * Set the soundtrack language
   *
   * @param lang soundtrack language
   */
  final void setSoundtrackLanguage(String lang) {
    soundtrackLanguage = lang;
  }

  /**
   * Set the list of preferred genres by content type
   *
   * @param genreList
   */
  final void setGenres(Map<String, List<String>> genreList) {
    // The map is emptied and refilled rather than replaced, so a map returned earlier by getGenres
    // sees the new contents. genreList must not be null.
    genres.clear();
    genres.putAll(genreList);
  }

  /**
   * Set the preferred genres for a specific content type
   *
   * @param contentType
   * @param genreList
   */
  final void putGenre(String contentType, List<String> genreList) {
    // Replaces only the list for this content type; other content types are kept.
    genres.remove(contentType);
    genres.put(contentType, genreList);
  }

  /**
   * Access preference theme
   *
   * @return theme
   */
  public String getInteractiveTheme() {
    return interactiveTheme;
  }

  /**
   * Get preference brightness
   *
   * @return brightness amount
   */
  public Integer getInteractiveBrightness() {
    return interactiveBrightness;
  }

  /**
   * Get language value
   *
   * @return language
   */
  public String getLanguage() {
    return language;
  }

  /**
   * Get parental control Rating value
   *
   * @return parental control Rating
   */
  public String getParentalControlRating() {
    return parentalControlRating;
  }

  /**
   * Get subtitle language value
   *
   * @return subtitle language
   */
  public String getSubtitleLanguage() {
    return subtitleLanguage;
  }

  /**
   * Get soundtrack language value
   *
   * @return soundtrack language
   */
  public String getSoundtrackLanguage() {
    return soundtrackLanguage;
  }

  /**
   * Get the list of preferred genres by item
   *
   * @return map of all genres per item.
   * Key is the element type and value is the list of all the chosen genres for this specific entity.
   */
  public Map<String, List<String>> getGenres() {
    // Returns the internal map itself, so caller changes alter this item.
    return genres;
  }

  /**
   * Get the value of a specific (not defined) field
   *
   * @param fieldName Name of the field from which we want to get the value.
   * @return The value of the field
   */
  @SuppressWarnings("WeakerAccess") public Object getField(String fieldName) {
    return fields.get(fieldName);
  }

  // *****************************************************************************
  // Local Methods
  // *****************************************************************************

  private static JSONObject genresToJson(Map<String, List<String>> genreList) {
    // Builds one array per content type, e.g. {"movie":["drama"],"album":["reggae"]}.
    JSONObject obj = new JSONObject();

    for (String key : genreList.keySet()) {
      JSONArray array = new JSONArray(genreList.get(key));

      try {
        obj.put(key, array);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return obj;
  }

  /**
   * Add all existing fields into a JSON object
   *
   * @return json common format used for multiple IFEC devices
   */
  protected JSONObject toJson() {
    // org.json removes a key when put is given null, so unset theme, brightness or language values
    // are absent from the result. One try block wraps every put, so a failure skips all remaining
    // keys.
    JSONObject obj = new JSONObject();

    try {
      // set genre
      obj.put(Key.GENRE, genresToJson(getGenres()));

      // set interactive theme
      obj.put(Key.INTERACTIVE_THEME, getInteractiveTheme());

      // set interactive brightness
      obj.put(Key.INTERACTIVE_BRIGHTNESS, getInteractiveBrightness());

      // set interactive language
      obj.put(Key.INTERACTIVE_LANGUAGE, getLanguage());

      // set soundtrack language
      obj.put(Key.SOUNDTRACK_LANGUAGE, getSoundtrackLanguage());

      // set subtitle language
      obj.put(Key.SUBTITLE_LANGUAGE, getSubtitleLanguage());

      // other fields
      for (String fieldName : fields.keySet()) {
        obj.put(fieldName, fields.get(fieldName));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return obj;
  }

  @Override
  public String toString() {
    // The text form is the JSON from toJson.
    return toJson().toString();
  }
}
