package aero.panasonic.inflight.services.metadata.v2;

import java.util.List;

/**
 * Holds one category's media items. Only the item list carries data; the id and total always come
 * back as null and 0.
 */
public class CategoryMediaItemsResponse {


    private List<MediaItem> mediaItems;

    /**
     * Construct for a successful response.
     *
     * @param mediaItems the list of mediaItems
     */
    CategoryMediaItemsResponse(List<MediaItem> mediaItems) {
        try {
            // The list is stored as passed, not copied.
            this.mediaItems = mediaItems;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Get media items
     *
     * @return list of <code>MediaItem</code>
     */
    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    /**
     * Get category id.
     *
     * @return always null
     */
    public String getCategoryId() {
        return null;
    }

    /**
     * Get total item count.
     *
     * @return always 0
     */
    public int getTotalItemCount() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MediaItems: ").append(mediaItems)
                .append(", Category id: ").append(getCategoryId())
                .append(", total items: ").append(getTotalItemCount());
        return builder.toString();
    }
}
