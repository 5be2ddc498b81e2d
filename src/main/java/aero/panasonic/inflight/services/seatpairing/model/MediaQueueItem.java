/*
 * A read-only media entry parsed from the JSON of a remote's media queue. The base constructor
 * reads the shared fields first. This constructor then adds the queue id, title, parent, content
 * type, synopsis, duration, poster, elapsed time and category. The two string methods format the
 * same data at different lengths for logging, and the getters expose it.
 */
package aero.panasonic.inflight.services.seatpairing.model;

import org.json.JSONObject;

public class MediaQueueItem extends BaseMediaItem {

    /** The remote's media queue ID */
    public String queueId = "";
    /** The remote's media queue parent URI */
    public String parentMediaUri = "";
    /** The media title */
    public String title = "";
    /** The content type */
    public String contentType = "";
    /** The synopsis URL */
    public String synopsisUrl = "";
    /** The duration of the content */
    public String duration = "";
    /** The media's parent title */
    public String parentTitle = "";
    /** URL to the poster image of the media item */
    public String posterUrl = "";
    /** Not used; getTag() always returns an empty string */
    public String tag = "";
    /** The current position of the media item */
    private long elapsedTime = -1;

    /** Creates the item from its JSON representation */
    public MediaQueueItem(JSONObject jsonObject) {
        // Must come first; it sets globalUri, mediaUri, subtitle, soundtrack, bookmark and extras
        // from the same object.
        super(jsonObject);

        // The queue id is read from the plain "id" key, not from any key constant in the base
        // class.
        this.queueId = jsonObject.optString("id");
        // Stored in this class's own field, not in the base mParentMediaUri.
        this.parentMediaUri = jsonObject.optString(PARENT_MEDIA_URI);
        this.title = jsonObject.optString(TITLE);
        this.parentTitle = jsonObject.optString(PARENT_TITLE, "");
        this.contentType = jsonObject.optString("content_type");
        this.synopsisUrl = jsonObject.optString("synopsis_url");
        // This always replaces the -1 initial value. optLong gives 0 when elapsed_time is absent
        // or not numeric.
        this.elapsedTime= jsonObject.optLong("elapsed_time");
        this.duration = jsonObject.optString("duration");
        this.posterUrl = jsonObject.optString("poster_url");
        // Stored in the inherited field, so the base toJson writes it back under cid when it is
        // non-empty.
        this.mCategoryId = jsonObject.optString(CATEGORY_ID, "");
    }

    /**
     * Builds one bracketed line that ends in a newline, so several items can be joined into a
     * multi-line log.
     */
    @Override
    public String toString() {
        String snapshot = "";
        snapshot += "[ QueueId:" + queueId;
        snapshot += ", title: " + title;
        snapshot += ", categoryId:" + mCategoryId;
        snapshot += ", pt:" + parentTitle;
        snapshot += ", mid:" + mediaUri;
        snapshot += ", dur:" + duration;
        snapshot += ", subtitle:" + subtitle;
        snapshot += ", soundtrack:" + soundtrack;
        snapshot += ", elpse:" + elapsedTime + "]";
        snapshot += "\n";
        return snapshot; 
    }
        
        /**
         * pos is whatever index the caller passes, printed first. Category, parent title and media
         * URI are left out.
         */
        public String toShortString(int pos){
        String snapshot = "";
        snapshot += "[ index:" + pos;
        snapshot += ", QueueId: " + queueId;
        snapshot += ", title: " + title;
        snapshot += ", dur:" + duration;
        snapshot += ", subtitle:" + subtitle;
        snapshot += ", soundtrack:" + soundtrack;
        snapshot += ", elpse:" + elapsedTime + "]";
        snapshot += "\n";
        return snapshot; 
    }

    /**
     * The stored long is widened to float on return.
     */
    public float getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getGlobalUri() {
        return globalUri;
    }

    public String getMediaUri() {
        return mediaUri;
    }

    public String getParentMediaUri() {
        return parentMediaUri;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSoundtrack() {
        return soundtrack;
    }

    public String getTag() { return ""; }

}
