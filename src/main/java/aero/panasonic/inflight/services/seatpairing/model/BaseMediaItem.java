/*
 * Models a media entry as JSON fields for remote-control seat messages, in two directions. The
 * JSON constructor fills the common fields from an incoming object. Subclasses or setters fill the
 * rest. toJson writes back only the fields that hold a value. Subclasses share the protected key
 * constants and fields, so whatever a subclass sets in mCategoryId or mParentMediaUri also appears
 * in the output of toJson.
 */
package aero.panasonic.inflight.services.seatpairing.model;

import aero.panasonic.inflight.services.seatpairing.SeatBookmarkV1;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BaseMediaItem {
    /**
     * Key names used both when reading and when writing JSON; subclasses reuse them for their own
     * fields.
     */
    protected static final String GLOBAL_URI = "global_uri";
    protected static final String MEDIA_URI = "media_uri";
    protected static final String SUBTITLE = "subtitle_code";
    protected static final String SOUNDTRACK = "soundtrack_code";
    protected static final String EXTRAS = "extras";
    protected static final String BOOKMARK = "bookmark";
    protected static final String CATEGORY_ID = "cid";
    protected static final String PARENT_MEDIA_URI = "parent_media_uri";
    protected static final String PARENT_TITLE = "parent_title";
    protected static final String TITLE = "title";

    protected String globalUri;
    protected String mediaUri;
    protected String soundtrack;
    protected String subtitle;
    protected String mCategoryId;
    /**
     * Starts as an empty string, so toJson leaves out parent_media_uri until a caller sets a
     * value.
     */
    protected String mParentMediaUri = "";
    protected JSONObject extras;
    protected SeatBookmarkV1.Bookmark bookmark;

    protected String mParentTitle;

    /**
     * All other fields stay null here, and toJson skips null fields.
     */
    public BaseMediaItem(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    /**
     * optString returns an empty string for absent keys, so these fields are never null; toJson
     * still drops them because they are empty. The cid and parent_media_uri keys are not read
     * here.
     */
    public BaseMediaItem(JSONObject jsObject) {
        this.globalUri = jsObject.optString(GLOBAL_URI);
        this.mediaUri = jsObject.optString(MEDIA_URI);
        this.subtitle = jsObject.optString(SUBTITLE);
        this.soundtrack = jsObject.optString(SOUNDTRACK);
        if (jsObject.optJSONObject(BOOKMARK) != null) {
            this.bookmark = new SeatBookmarkV1.Bookmark(jsObject.optJSONObject(BOOKMARK));
        }
        else {
            this.bookmark = null;
        }
        this.extras = jsObject.optJSONObject(EXTRAS);
    }

    /**
     * Serializes the items in list order, so an empty list gives an empty array. A JSONException
     * from any item's toJson aborts the whole call.
     */
    public static JSONArray toJsonArray(List<MediaQueueRequestItem> mediaList) throws JSONException {
        JSONArray jsArray = new JSONArray();
        JSONObject jsObject;
        for (MediaQueueRequestItem currItem: mediaList) {
            jsObject = currItem.toJson();
            jsArray.put(jsObject);
        }
        return jsArray;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        // Example: an item with only mediaUri "m1" and empty extras yields {"media_uri":"m1"}. A
        // bookmark is written whenever it is non-null, and extras only when they hold at least one
        // key.
        if (mediaUri != null && !mediaUri.isEmpty()) obj.put(MEDIA_URI, mediaUri);
        if (globalUri != null && !globalUri.isEmpty()) obj.put(GLOBAL_URI, globalUri);
        if (soundtrack != null && !soundtrack.isEmpty()) obj.put(SOUNDTRACK, soundtrack);
        if (subtitle != null && !subtitle.isEmpty()) obj.put(SUBTITLE, subtitle);
        if (extras != null && extras.length() > 0) obj.put(EXTRAS, extras);
        if (bookmark != null) obj.put(BOOKMARK, bookmark.toJson());
        if (mCategoryId != null && !mCategoryId.isEmpty()) obj.put(CATEGORY_ID, mCategoryId);
        if (mParentMediaUri != null && !mParentMediaUri.isEmpty()) obj.put(PARENT_MEDIA_URI, mParentMediaUri);

        return obj;
    }

}
