package aero.panasonic.inflight.services.user.v2.preferences;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Service that handles the user's preferences for services customization
 *
 */
public class Preferences extends Sync {

  /**
   * Key under which preferences conflicts are created.
   */
  public class ConflictKeys {
    /**
     * Key used for creating conflict items
     */
    public static final String PREFERENCES = "preferences";
  }

  /**
   * JSON key names for preference values. GENRE_MOVIE, GENRE_ALBUM and GENRE_TVSERIES are the keys
   * inside the "genre" object.
   */
  public class Key {
    public static final String INTERACTIVE_THEME = "interactive_theme";
    public static final String INTERACTIVE_BRIGHTNESS = "interactive_brightness";
    public static final String INTERACTIVE_LANGUAGE = "interactive_language";
    public static final String SUBTITLE_LANGUAGE = "subtitle_language";
    public static final String SOUNDTRACK_LANGUAGE = "soundtrack_language";
    public static final String PARENTAL_CONTROL_RATING = "parental_control_rating";
    public static final String GENRE = "genre";
    /** Key used for movies genre */
    public static final String GENRE_MOVIE = "movie";
    /** Key used for album genre */
    public static final String GENRE_ALBUM = "album";
    /** Key used for tvseries genre */
    public static final String GENRE_TVSERIES = "tvseries";
  }

  /**
   * Tag for internal use
   */
  private final static String TAG = "Preferences";

  /**
   * Preference's controller
   */
  private IPreferencesController controller;

  // *****************************************************************************
  // Constructor
  // *****************************************************************************
  private Preferences(Context context) {
    // Each Preferences instance builds its own controller from the context.
    controller = new PreferencesController(context);
  }

  /**
   * Preferences Services initalization
   * <ul>
   * <li>{@link Preferences} will be returned to initServiceCallback method if the service is compatible</li>
   * </ul>
   *
   * @param context
   * @param initServiceCallback
   * @param inFlight
   */
  public static void initService(Context context, IInFlightCallback initServiceCallback, InFlight inFlight) {
    final String serviceName = InFlightServices.PREFERENCES_V2_SERVICE.getServiceName();

    // Same minimum version as the playlist service. Unlike PlaylistManager, each successful init
    // creates a new Preferences instance.
    if ((inFlight == null ? new InFlight() : inFlight).checkCompatibility(context, serviceName, "04.12.00.3", initServiceCallback)) {
      Preferences preferencesService = new Preferences(context);
      if (initServiceCallback != null) {
        Log.v(TAG, "Call initServiceComplete");
        initServiceCallback.onInitServiceComplete(preferencesService, serviceName);
      }
    }
  }

  // *****************************************************************************
  // Controller
  // *****************************************************************************

  public List<String> getMovieGenreReferenceList() {
    // Pass-through to the controller's reference lists.
    return controller.getMovieGenreReferenceList();
  }

  public List<String> getTvseriesGenreReferenceList() {
    return controller.getTvSeriesGenreReferenceList();
  }

  public List<String> getAlbumGenreReferenceList() {
    return controller.getAlbumGenreReferenceList();
  }


  /**
   * Get preferences for the user
   * <ul>
   * <li>Use {@link #synchronize()} method first to keep it updated</li>
   * </ul>
   *
   * @return User preferences
   */
  public PreferenceItem getPreferences() {
    return controller.getPreferences();
  }

  public void setInteractiveTheme(String theme) {
    controller.setInteractiveTheme(theme);
  }

  /**
   * Set the interactive brightness
   *
   * @param brightness value between 1 and 100
   * @throws IllegalArgumentException when the value is null or out of range
   */
  public void setInteractiveBrightness(Integer brightness) throws IllegalArgumentException {
    // Null is rejected before the range check, which would otherwise fail when it unboxes the
    // value.
    if (brightness == null) {
      throw new IllegalArgumentException("Invalid brightness value");
    }
    // The accepted range is 1 to 100 inclusive: 0 and 101 throw, 100 is accepted.
    if (brightness > 100 || brightness <= 0) {
      throw new IllegalArgumentException("Invalid brightness value");
    }

    controller.setInteractiveBrightness(brightness);
  }

  public void setLanguage(String language) {
    controller.setLanguage(language);
  }

  public void setParentalControlRating(String parentalControlRating) {
    controller.setParentalControlRating(parentalControlRating);
  }

  public void setSubtitleLanguage(String subtitleLanguage) {
    controller.setSubtitleLanguage(subtitleLanguage);
  }

  public void setSoundtrackLanguage(String soundtrackLang) {
    controller.setSoundtrackLanguage(soundtrackLang);
  }

  public void setGenres(Map<String, List<String>> preferredGenres) {
    controller.setGenres(preferredGenres);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setSyncListener(SyncListener syncListener) {
    controller.setSyncListener(syncListener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setConflictStrategy(ConflictStrategy conflictStrategy) {
    controller.setConflictStrategy(conflictStrategy);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void synchronize() {
    controller.synchronize();
  }
}
