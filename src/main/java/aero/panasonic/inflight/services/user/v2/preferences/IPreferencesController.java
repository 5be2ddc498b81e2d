package aero.panasonic.inflight.services.user.v2.preferences;

import aero.panasonic.inflight.services.user.v2.ConflictItem;
import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;

import java.util.List;
import java.util.Map;

/**
 * Contract behind the Preferences service. Preferences forwards each call to one of these
 * controllers and adds only the brightness range check.
 */
interface IPreferencesController {
  /**
   * Get the local preferences of the user
   *
   * @return preferences
   */
  PreferenceItem getPreferences();

  /**
   * Access server preferences in regard to a specific local conflict
   *
   * @param conflictingItem the corresponding conflict description
   * @return the corresponding remote preferences
   */
  PreferenceItem getRemotePreferences(String conflictingItem);

  /**
   * Reference genre names for movies, as supplied by the controller.
   */
  List<String> getMovieGenreReferenceList();

  List<String> getTvSeriesGenreReferenceList();

  List<String> getAlbumGenreReferenceList();

  /**
   * Set the interactive theme preference for the user
   *
   * @param theme
   */
  void setInteractiveTheme(String theme);

  /**
   * Set the interactive brightness preference for the user
   *
   * @param brightness
   */
  void setInteractiveBrightness(Integer brightness);

  /**
   * Set the language preference for the user
   *
   * @param language
   */
  void setLanguage(String language);

  /**
   * Parental control rating is set like the other preference strings.
   */
  void setParentalControlRating(String parentalControlRating);

  /**
   * Set the subtitle language preference for the user
   *
   * @param subtitleLanguage
   */
  void setSubtitleLanguage(String subtitleLanguage);

  /**
   * Set the soundtrack language preference for the user
   *
   * @param soundtrackLanguage
   */
  void setSoundtrackLanguage(String soundtrackLanguage);

  /**
   * Map keys are content types, such as Preferences.Key.GENRE_MOVIE, GENRE_ALBUM and
   * GENRE_TVSERIES, and each maps to the list of chosen genres.
   */
  void setGenres(Map<String, List<String>> genres);

  /**
   * Resolve a conflict
   *
   * @param item
   * @param conflictResolution Resolution of the conflict.
   */
  void resolveConflict(ConflictItem item, ConflictResolution conflictResolution);

  /**
   * Listener and strategy apply to the synchronize() calls that follow.
   */
  void setSyncListener(Sync.SyncListener syncListener);

  void setConflictStrategy(ConflictStrategy conflictStrategy);

  void synchronize();
}
