package aero.panasonic.inflight.services.metadata;

/**
 * A media item metadata request wrapper class.
 */
public final class MediaRequestItem {
    private String mediaUri;
    private String parentMediaUri;

    /**
     * Both URIs stay null until set.
     */
    public MediaRequestItem() {
    }

    /**
     * Both values are stored as given; no check is made here for null or for their form.
     */
    public MediaRequestItem(String mediaUri, String parentMediaUri) {
        this.mediaUri = mediaUri;
        this.parentMediaUri = parentMediaUri;
    }

    /**
     * @return media URI.
     */
    public String getMediaUri() {
        return mediaUri;
    }

    /**
     * @param mediaUri media URI.
     */
    public void setMediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    /**
     * @return parent media URI.
     */
    public String getParentMediaUri() {
        return parentMediaUri;
    }

    /**
     * @param parentMediaUri parent media URI.
     */
    public void setParentMediaUri(String parentMediaUri) {
        this.parentMediaUri = parentMediaUri;
    }
}
