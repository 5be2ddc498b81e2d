/*
 * Describes one playable entry by its media, location, source, provider and category ids, and can
 * also act as a playlist holding child MediaItems with a cursor index. hasNext, advance and
 * getNextOrThis move and read that cursor. getMediaLocation lazily creates a DRM provider from
 * providerId and asks it to turn locationId into a playable location, which releaseMediaLocation
 * and releaseDrmProvider undo in two steps. Equality and hashing use only mediaId and categoryId,
 * ignoring case.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.advertisementlogger.v1.AdvertisementItem;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;

import java.util.ArrayList;

class MediaItem {

    private String TAG = MediaItem.class.getSimpleName();

    private String mediaId = null;

    private String locationId = null;

    private String sourceId = null;

    private String providerId = null;

    private DRMProvider drmProvider = null;

    private String categoryId = "";

    private ArrayList<MediaItem> items = null;

    private String subtitle = "";

    /**
     * -1 means no child is selected yet; the first advance moves it to 0.
     */
    private int index = -1;

    private boolean advertisement = false;

    private int position;

    private AdvertisementItem advertisementItem;

    protected MediaItem(String mediaId, String locationId, String sourceId, String providerId,
              String categoryId) {
        this.mediaId = mediaId;
        this.locationId = locationId;
        this.sourceId = sourceId;
        this.providerId = providerId;
        this.categoryId = categoryId;
    }

    protected final int getIndex() {
        return index;
    }

    final void setIndex(int index) {
        this.index = index;
    }

    protected final boolean hasNext() {
        boolean hasNext = false;
        // True only when a list exists and the cursor is before its last entry; with 3 items,
        // index 1 gives true and index 2 gives false.
        if (items != null && index < items.size() - 1) {
            hasNext = true;
        }
        return hasNext;
    }

    // Returns the item at the current index, or this item when there is no item list.
    protected final MediaItem getNextOrThis() {
        // index must already point into the list through setIndex or advance, since the initial -1
        // is not a valid position for items.get.
        if (hasItems()) {
            return items.get(index);
        } else {
            return this;
        }
    }

    /**
     * Returns null and leaves index unchanged when there is no list or the cursor is already on
     * the last child.
     */
    protected final MediaItem advance() {
        MediaItem item = null;
        if (hasNext()) {
            index++;
            item = items.get(index);
        }
        return item;
    }

    final boolean hasItems() {
        return items != null && items.size() > 0;
    }

    protected final void setItems(ArrayList<MediaItem> collection) {
        items = collection;
    }

    protected final String getMediaLocation() {

        // The provider is created once and reused until releaseDrmProvider clears it; a null
        // result is retried on the next call, and meanwhile an empty string is returned.
        if (drmProvider == null) {
            drmProvider = DrmCapabilityHelper.createDrmProvider(providerId);
        }

        String mediaLoc = "";
        if (drmProvider == null) {
            Log.e(TAG, "Failed to get DRM provider object.");
        } else {
            mediaLoc = drmProvider.createMediLocation(locationId);
        }

        return mediaLoc;
    }

    final boolean isAdvertisement() {
        return advertisement;
    }

    final void setAdvertisement(boolean isAdvertisement) {
        this.advertisement = isAdvertisement;
    }

    /**
     * For [ad, ad, content] this returns 2, but an all-advertisement list also returns 0, the same
     * as when the first entry is content; items must not be null.
     */
    protected final int getFirstNonAdvertisementIndex() {

        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isAdvertisement()) {
                index = i;
                break;
            }
        }

        return index;
    }

    protected final int getPosition() {
        return position;
    }

    protected final void setPosition(int position) {
        this.position = position;
    }

    protected final String getLocationId() {
        return locationId;
    }

    protected final String getMediaId() {
        return mediaId;
    }

    protected final String getSourceId() {
        return sourceId;
    }

    protected final String getProviderId() {
        return providerId;
    }

    protected final void releaseMediaLocation() {
        if (drmProvider != null) {
            drmProvider.destroyMediaLocation(locationId);
        }
    }

    /**
     * After this, the next getMediaLocation creates a new provider, whereas releaseMediaLocation
     * keeps the provider.
     */
    protected final void releaseDrmProvider() {
        if (drmProvider != null) {
            drmProvider.close();
            drmProvider = null;
        }
    }

    protected final String getCategoryId() {
        return categoryId;
    }

    protected final void setAdvertisementItem(AdvertisementItem item) {
        this.advertisementItem = item;
    }

    protected final AdvertisementItem getAdvertisementItem() {
        // Never returns null: without a stored item, each call builds a new empty
        // AdvertisementItem that is not kept.
        if (advertisementItem != null) {
            return advertisementItem;
        } else {
            return new AdvertisementItem();
        }
    }

    protected final void setSubtitle(String subTitle) {
        this.subtitle = subTitle;
    }

    protected final String getSubtitle() {
        return subtitle;
    }

    @Override
    public String toString() {
        return TAG + ": MediaItem: " + mediaId + ", CategoryId: " + categoryId;
    }

    @Override
    public boolean equals(Object media) {
        boolean ret = false;
        if (media instanceof MediaItem) {
            MediaItem item = (MediaItem) media;
            // Location, source and provider ids are ignored, so entries that differ only there
            // still count as equal.
            if (item.mediaId.equalsIgnoreCase(mediaId) &&
                    item.categoryId.equalsIgnoreCase(categoryId)) {
                Log.v(TAG, "media item : " + item.mediaId + " is equal to current media: " + mediaId);
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Uses the same two ids case-insensitively, so items that equals matches get the same
        // hash.
        return 31 * Utils.hashIgnoreCase(mediaId) + Utils.hashIgnoreCase(categoryId);
    }
}
