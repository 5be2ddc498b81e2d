/*
 * An outgoing media entry that a caller builds for queue or launch requests. Each constructor
 * fills a larger set of the base fields, and the setters add the rest. Fields that are never given
 * stay null, so the inherited toJson or toJsonArray leaves them out of the request.
 */
package aero.panasonic.inflight.services.seatpairing.model;

import aero.panasonic.inflight.services.seatpairing.SeatBookmarkV1;

import org.json.JSONObject;

public class MediaQueueRequestItem extends BaseMediaItem {

    /**
     * Only mediaUri is set, so the serialized item carries just media_uri.
     */
    public MediaQueueRequestItem(String mediaUri) {
        super(mediaUri);
    }

    public MediaQueueRequestItem(String globalUri, String mediaUri) {
        super(mediaUri);
        this.globalUri = globalUri;
    }

    /**
     * soundtrackCode and subtitleCode are written under soundtrack_code and subtitle_code.
     */
    public MediaQueueRequestItem(String globalUri, String mediaUri, String soundtrackCode, String subtitleCode) {
        super(mediaUri);
        this.globalUri = globalUri;
        this.soundtrack = soundtrackCode;
        this.subtitle = subtitleCode;
    }

    public MediaQueueRequestItem(String globalUri, String mediaUri, String soundtrack, String subtitle, JSONObject extras) {
        super(mediaUri);

        this.globalUri = globalUri;
        this.soundtrack = soundtrack;
        this.subtitle = subtitle;
        this.extras = extras;
    }

    /** Used to launch with bookmark */
    public MediaQueueRequestItem(String globalUri, String mediaUri, String soundtrack, String subtitle, SeatBookmarkV1.Bookmark bookmark, JSONObject extras) {
        super(mediaUri);
        this.globalUri = globalUri;
        this.soundtrack = soundtrack;
        this.subtitle = subtitle;
        this.bookmark = bookmark;
        this.extras = extras;
    }

    public void setBookmark(SeatBookmarkV1.Bookmark bookmark) {
        this.bookmark = bookmark;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    /**
     * Written under cid by toJson when it is non-empty.
     */
    public void setCategoryId(String categoryId) {
        this.mCategoryId = categoryId;
    }

    /**
     * Sets the base mParentMediaUri, which toJson writes as parent_media_uri. An empty or null
     * value leaves the key out.
     */
    public void setParentMediaUri(String parentMediaUr) {
        this.mParentMediaUri = parentMediaUr;
    }

}
