/*
 * Mutable holder for how seat media should start: a start offset, soundtrack and subtitle codes, a
 * category id, and a media type. Apps can read and set the first four, but the media type setter
 * and getter are protected, so only code in this package or a subclass can set or read it.
 */
package aero.panasonic.inflight.services.seatpairing;

/**
 * Class give the method for SeatMediaRemoteControlAttribute object.
 */
public class SeatMediaRemoteControlAttribute {
    /**
     * Stays -1 until setStartOffset is called; no check here limits the range.
     */
    private float startOffset = -1;
    private String soundTrack;
    private String subtitle;
    private String mCategoryId;
    private SeatRemoteControlV1.MediaType mediaType;

    public float getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(float startOffset) {
        this.startOffset = startOffset;
    }

    public String getSoundTrack() {
        return soundTrack;
    }

    public void setSoundTrack(String soundTrack) {
        this.soundTrack = soundTrack;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    protected SeatRemoteControlV1.MediaType getMediaType() {
        return mediaType;
    }

    protected void setMediaType(SeatRemoteControlV1.MediaType mediaType) {
        this.mediaType = mediaType;
    }
}
