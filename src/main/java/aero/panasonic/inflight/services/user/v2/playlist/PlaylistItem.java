package aero.panasonic.inflight.services.user.v2.playlist;

import aero.panasonic.inflight.services.media.MediaItemBase;
import aero.panasonic.inflight.services.user.v2.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item of Playlist
 *
 */
public class PlaylistItem extends MediaItemBase {

  /**
   * List of possible availability status of an element
   */
  public enum AvailabilityStatus {
    /**
     * UNKNOWN, AVAILABLE and TRAILER are the only states; nothing shown sets mAvailabilityStatus,
     * so it stays null until a subclass or caller assigns it.
     */
    UNKNOWN, AVAILABLE, TRAILER,
  }

  /**
   * JSON key of the media uri
   */
  protected static final String MEDIA_URI = "media_uri";

  /**
   * {@link PlaylistItem}'s availability status
   */
  protected AvailabilityStatus mAvailabilityStatus;

  /**
   * Content duration as a text
   */
  protected String mDuration;

  /**
   * Elapsed time viewing the content
   */
  protected long mElapsedTime = 0;

  /**
   * Parent's uri
   */
  protected String mParentMediaUri;

  /**
   * Queue id. It is written under the "id" key in both toJson and toPaxProfileJson, and getId
   * returns it.
   */
  protected String mQueueId;

  /**
   * Url of the synopsis description
   */
  protected String mSynopsisUrl;

  /**
   * Tag for internal use
   */
  protected String mTag;

  /**
   * Title
   */
  protected String mTitle;

  /**
   * Number of times the user has viewed the content
   */
  protected int mViewCount = Integer.MIN_VALUE;

  /**
   * Timestamp when this item was created
   */
  private long mTimestamp;

  /**
   * User's rating value
   */
  protected double mRating = Integer.MIN_VALUE;

  /**
   * The item's identity: equals and hashCode use only this field. It is written as "media_uri" by
   * toJson and as "mid" by toPaxProfileJson.
   */
  protected String mMediaUri;

  protected String mContentType;

  /**
   * Creates an item for the given media uri and stamps it with the current time.
   *
   * @param mediaUri media uri of the item
   */
  public PlaylistItem(String mediaUri) {
    // this() runs the base-class constructor before the uri and the creation time are set.
    this();
    mMediaUri = mediaUri;
    mTimestamp = Utils.getTimeStamp();
  }

  public PlaylistItem() {
    super();
  }

  /**
   * {@link JSONObject} constructor
   *
   * @param json common format used for multiple IFEC devices
   */
  public PlaylistItem(JSONObject json) {
    // The timestamp is set before "media_uri" is read. If that key is missing, the exception is
    // printed and the item keeps its timestamp with a null media uri.
    try {
      mTimestamp = Utils.getTimeStamp();
      mMediaUri = json.getString(MEDIA_URI);
      // When "content_type" is absent, the content type becomes an empty string, not null. toJson
      // then leaves it out.
      mContentType = json.optString("content_type", "");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Add all existing fields into a JSON object
   *
   * @return json common format used for multiple IFEC devices
   */
  protected JSONObject toJson() {
    // Null or empty strings are left out of the object. Each put has its own try block, so a
    // failing key does not drop the keys after it.
    JSONObject obj = new JSONObject();

    if (null != mMediaUri && !mMediaUri.isEmpty()) {
      try {
        obj.put(MEDIA_URI, mMediaUri);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    if (null != mParentMediaUri && !mParentMediaUri.isEmpty()) {
      try {
        obj.put("parent_media_uri", mParentMediaUri);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    if (null != mContentType && !mContentType.isEmpty()) {
      try {
        obj.put("content_type", mContentType);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    if (null != mSynopsisUrl && !mSynopsisUrl.isEmpty()) {
      try {
        obj.put("synopsis_url", mSynopsisUrl);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    if (null != mTitle && !mTitle.isEmpty()) {
      try {
        obj.put("title", mTitle);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    if (null != mDuration && !mDuration.isEmpty()) {
      try {
        obj.put("duration", mDuration);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    if (null != mTag && !mTag.isEmpty()) {
      try {
        obj.put("tag", mTag);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    if (null != mQueueId && !mQueueId.isEmpty()) {
      try {
        obj.put("id", mQueueId);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    // Integer.MIN_VALUE marks rating and view count as never set, and such values are not written.
    // The double rating compares exactly against the widened int.
    try {
      if (mRating != Integer.MIN_VALUE) {
        obj.put("userRating", mRating);
      }
      if (mViewCount != Integer.MIN_VALUE) {
        obj.put("viewCount", mViewCount);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return obj;
  }

  /**
   * Compact form with short keys: "ct", "id", "mid", "ts", "userRating", "viewCount". Empty
   * strings are skipped as in toJson.
   */
  protected JSONObject toPaxProfileJson() {
    JSONObject obj = new JSONObject();

    if (null != mContentType && !mContentType.isEmpty()) {
      try {
        obj.put("ct", mContentType);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    if (null != mQueueId && !mQueueId.isEmpty()) {
      try {
        obj.put("id", mQueueId);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    if (null != mMediaUri && !mMediaUri.isEmpty()) {
      try {
        obj.put("mid", mMediaUri);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    // Long.toString never yields null or an empty string, so "ts" is always written as a decimal
    // string; for example, 1500000000000 becomes "1500000000000".
    String strTimestamp = Long.toString(mTimestamp);
    if (null != strTimestamp && !strTimestamp.isEmpty()) {
      try {
        obj.put("ts", strTimestamp);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    try {
      if (mRating != Integer.MIN_VALUE) {
        obj.put("userRating", mRating);
      }
      if (mViewCount != Integer.MIN_VALUE) {
        obj.put("viewCount", mViewCount);
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }

    return obj;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object other) {
    // Two items are equal when their media uris match, ignoring case, or both are null. No other
    // field is compared.
    if (other instanceof PlaylistItem) {
      // Only mMediaUri matters
      String otherUri = ((PlaylistItem)other).mMediaUri;
      return otherUri == null ? mMediaUri == null : otherUri.equalsIgnoreCase(mMediaUri);
    } else {
      return false;
    }
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("ForLoopReplaceableByForEach")
  @Override
  public int hashCode() {
    // A uri that parses as an int hashes to that value, e.g. "42" gives 42. Any other uri,
    // including digits beyond int range, uses a 31-multiplier hash seeded with 7, e.g. "a" gives
    // 7*31+97 = 314. A null uri gives 7.
    int hash = 7;

    try {
      hash = Integer.parseInt(mMediaUri);
    }
    catch (NumberFormatException e) {
      for (int i = 0; mMediaUri != null && i < mMediaUri.length(); ++i) {
        hash = hash * 31 + Character.toLowerCase(Character.toUpperCase(mMediaUri.charAt(i)));
      }
    }

    return hash;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return "PlaylistItem" +
        ": MediaUri: " + mMediaUri;
  }

  /**
   * Set the rating for this item
   *
   * @param rating
   */
  protected void setRating(int rating) {
    // The int rating is stored as a double. Passing Integer.MIN_VALUE makes the rating count as
    // unset again.
    mRating = rating;
  }

  /**
   * Set the elapsed time for this item
   *
   * @param elapsedTime elapsed time
   */
  protected void setElapsedTime(long elapsedTime) {
    mElapsedTime = elapsedTime;
  }

  /**
   * Get item parent media Uri
   *
   * @return parent media uri
   */
  @Override
  public String getParentMediaUri() {
    return mParentMediaUri;
  }

  /**
   * Set item parent media Uri
   *
   * @param parentMediaUri
   */
  protected void setParentMediaUri(String parentMediaUri) {
    mParentMediaUri = parentMediaUri;
  }

  /**
   * Get elapsed time viewing this item
   *
   * @return elapsed time
   */
  public float getElapsedTime() {
    // The long elapsed time is widened to float, so very large values lose precision.
    return mElapsedTime;
  }

  /**
   * Get item media Uri identifier
   *
   * @return mediaUri
   */
  @Override
  public String getMediaUri() {
    return mMediaUri;
  }

  /**
   * Set item media Uri identifier
   *
   * @param mediauri
   */
  protected void setMediaUri(String mediauri) {
    mMediaUri = mediauri;
  }

  /**
   * Get the item content type.
   *
   * @return content type
   */
  @Override
  public String getContentType() {
    return mContentType;
  }

  /**
   * Set the item content type
   *
   * @param contentType content type
   */
  protected void setContentType(String contentType) {
    mContentType = contentType;
  }


  /**
   * Set the title
   *
   * @param title
   */
  protected void setTitle(String title) {
    mTitle = title;
  }

  public String getId() {
    return mQueueId;
  }

  /**
   * Set url for the media synopsis description
   *
   * @param url
   */
  protected void setSynopsisUrl(String url) {
    mSynopsisUrl = url;
  }

  /**
   * Get the creation timestamp for this item
   *
   * @return creation timestamp
   */
  public long getTimestamp() {
    return mTimestamp;
  }

  /**
   * Set the creation timestamp for this item
   *
   * @param timestamp
   */
  protected void setTimestamp(long timestamp) {
    // Replaces the creation time that the uri constructor stamped.
    mTimestamp = timestamp;
  }

}
