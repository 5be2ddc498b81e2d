package aero.panasonic.inflight.services.user.v2.preferences;

import aero.panasonic.inflight.services.user.v2.ConflictItem;
import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.utils.Log;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.json.JSONObject;

/**
 * Objects which represents a preferences conflict item.
 *
 */

public class PreferencesConflictItem extends ConflictItem {
  /**
   * Tag for internal use
   */
  private final static String TAG = "PreferencesConflictItem";

  // *****************************************************************************
  // Private Attributes
  // *****************************************************************************
  private WeakReference<IPreferencesController> controller;
  /* Key associated to the conflict */
  private String conflictingKey;

  /* Local preferences  */
  private PreferenceItem localPreferences;

  /* Server preferences  */
  private PreferenceItem remotePreferences;

  /**
   * Milliseconds since the epoch, as given to Date. Zero or a negative value means no timestamp.
   */
  protected long mLocalTimestamp;

  protected long mRemoteTimestamp;

  // *****************************************************************************
  // Constructor
  // *****************************************************************************

  PreferencesConflictItem(IPreferencesController controller, JSONObject conflictObject) {
    super();
    Log.v(TAG, "CustomConflictItem() " + conflictObject);
    // A weak reference, so the conflict item does not keep the controller alive. Once the
    // controller is gone, getters return only stored values and resolveConflict does nothing.
    this.controller = new WeakReference<>(controller);
    // Simple items
    mConflictJsonItem = conflictObject.toString();
    // A missing "conflict_key" gives an empty string, which falls back to "preferences" below.
    this.key = conflictObject.optString("conflict_key");
    mLocalJsonItem = conflictObject.optString("local_value");
    mRemoteJsonItem = conflictObject.optString("remote_value");
    // A missing timestamp reads as 0, so the matching Date getter returns null.
    mLocalTimestamp = conflictObject.optLong("local_timestamp");
    mRemoteTimestamp = conflictObject.optLong("remote_timestamp");

    // The conflicting key is the part after the "~" delimiter
    String key = this.key;
    if (key == null || key.isEmpty()) {
      key = "preferences";
    } else {
      // Only the text after the first "~" is kept: "preferences~language" becomes "language", and
      // "a~b~c" becomes "b~c".
      if (key.contains("~")) {
        key = key.substring(key.indexOf("~") + 1, key.length());
      }
    }

    conflictingKey = key;
  }

  // *****************************************************************************
  // Private methods
  // *****************************************************************************

  /**
   * Retrieve the description of the local item
   *
   * @return local item description
   */
  public final String getLocalJsonItem() {
    return mLocalJsonItem;
  }

  /**
   * Retrieve the description of the remote item
   *
   * @return remote item description
   */
  public final String getRemoteJsonItem() {
    return mRemoteJsonItem;
  }

  /**
   * Retrieve the description of the conflict item
   *
   * @return conflicting item description
   */
  @SuppressWarnings("unused")
  public final String getConflictJsonItem() {
    return mConflictJsonItem;
  }

  // *****************************************************************************
  // Protected methods
  // *****************************************************************************

  /**
   * Set the conflicting key
   *
   * @param conflictingKey
   */
  @SuppressWarnings("unused")
  protected void setConflictingKey(String conflictingKey) {
    this.conflictingKey = conflictingKey;
  }

  // *****************************************************************************
  // Public methods
  // *****************************************************************************

  /**
   * Get the key associated to the conflict.
   *
   * @return conflicting key
   */
  public String getConflictingKey() {
    return conflictingKey;
  }

  /**
   * Get the conflicting local timestamp
   *
   * @return local timestamp
   */
  protected Date getLocalTimestamp() {
    return (mLocalTimestamp > 0) ? new Date(mLocalTimestamp) : null;
  }

  /**
   * Set the conflicting local timestamp
   *
   * @param localTimestamp
   */
  @SuppressWarnings("unused")
  protected void setLocalTimestamp(long localTimestamp) {
    mLocalTimestamp = localTimestamp;
  }

  /**
   * Get the conflicting remote timestamp
   *
   * @return remote timestamp
   */
  protected Date getRemoteTimestamp() {
    return (mRemoteTimestamp > 0) ? new Date(mRemoteTimestamp) : null;
  }

  /**
   * Set the conflicting remote timestamp
   *
   * @param remoteTimestamp
   */
  @SuppressWarnings("unused")
  protected void setRemoteTimestamp(long remoteTimestamp) {
    mRemoteTimestamp = remoteTimestamp;
  }

  /**
   * Access to the local preference item
   *
   * @return the current local preferences
   */
  public PreferenceItem getLocalPreferences() {
    // A preference set with setLocalPreferences wins. Otherwise the controller's current
    // preferences are read on each call and not cached.
    if (localPreferences != null) {
      return localPreferences;
    }

    IPreferencesController currentController = controller.get();
    if (currentController == null) {
      // The controller is gone and nothing was stored, so this returns null.
      return localPreferences;
    }

    return currentController.getPreferences();
  }

  /**
   * Set the local preferences
   *
   * @param preferences
   */
  @SuppressWarnings("unused")
  protected void setLocalPreferences(PreferenceItem preferences) {
    localPreferences = preferences;
  }

  /**
   * Access the remote preference item
   *
   * @return the current remote preferences
   */
  public PreferenceItem getRemotePreferences() {
    if (remotePreferences != null) {
      return remotePreferences;
    }

    IPreferencesController currentController = controller.get();
    if (currentController == null) {
      return remotePreferences;
    }

    // The controller receives the whole conflict JSON text to look up the matching server
    // preferences.
    return currentController.getRemotePreferences(mConflictJsonItem);
  }

  /**
   * Set the remote preferences
   *
   * @param preferences
   */
  @SuppressWarnings("unused")
  protected void setRemotePreferences(PreferenceItem preferences) {
    remotePreferences = preferences;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void resolveConflict(ConflictResolution conflictResolution) {
    // The resolution is passed on only while the controller still exists.
    IPreferencesController currentController = controller.get();
    if (currentController != null) {
      currentController.resolveConflict(this, conflictResolution);
    }
  }
}
