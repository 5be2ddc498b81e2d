/*
 * Pairs a caller-supplied list of media items with paging numbers read from the JSON response's
 * "pagination" object. The package-private constructor stores the list as given and builds a
 * PagingResponse only when that key is present, so getPagingResponse returns null otherwise.
 * PagingResponse copies four integers out of that object.
 */
package aero.panasonic.inflight.services.metadata.v2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response containing paging info and the list of current media items.
 */
@SuppressWarnings("unused")
public class MediaResponse {

    /**
     * Name of field for the pagination response object in the query response.
     */    
    public static final String FIELD_PAGINATION = "pagination";

    private List<MediaItem> mediaItems;
    /**
     * Stays null when the JSON lacks the pagination key or reading it throws JSONException;
     * toString then prints "null" for it.
     */
    private PagingResponse pagingResponse;

    /**
     * Non-static inner class, so each instance is tied to the enclosing MediaResponse that creates
     * it in its constructor.
     */
    public class PagingResponse {
        private int offset;
        private int pageSize;
        private int count;
        private int totalCount;

        /**
         * @return the offset
         */
        public int getOffset() {
            return offset;
        }
        /**
         * @return the pageSize
         */
        public int getPageSize() {
            return pageSize;
        }
        /**
         * @return the count
         */
        public int getCount() {
            return count;
        }
        /**
         * @return the totalCount
         */
        public int getTotalCount() {
            return totalCount;
        }

        PagingResponse(JSONObject json) {
            // optInt returns 0 for a missing key, so an absent field reads as 0 instead of
            // throwing.
            offset = json.optInt("offset");
            pageSize = json.optInt("pageSize");
            count = json.optInt("count");
            totalCount = json.optInt("totalCount");
        }

        public String toString() {
            return "Paging info: [ Offset: " + offset 
                    + ", PageSize:  " + pageSize 
                    + ", Count: " + count 
                    + ", Total count: " + totalCount + " ]";
        }
    }

    /**
     * @return the List<MediaItem> mediaItems
     */
    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    /**
     * @return the PagingResponse pagingResponse
     */
    public PagingResponse getPagingResponse() {
        return pagingResponse;
    }

    public String toString() {
        return "MediaItems: " + mediaItems + ", Paging: " + pagingResponse;
    }

    MediaResponse(JSONObject json, List<MediaItem> mediaItems) {
        try {
            this.mediaItems = mediaItems;
            if (json.has(FIELD_PAGINATION)) {
                this.pagingResponse = new PagingResponse(json.getJSONObject(FIELD_PAGINATION));
            }
        } catch(JSONException e) {
            // The error is only printed; mediaItems was already assigned before getJSONObject ran,
            // so the list survives a failure.
            e.printStackTrace();
        }
    }
}
