package aero.panasonic.companion.model.playback;

/**
 * The stored form of a {@link Playback}: the media's URI, how much of it was watched, the media
 * type key and the media itself as JSON.
 */
class PlaybackEntity {

    private String mediaUri;
    private double percentage;
    private String type;
    private String data;

    String getMediaUri() {
        return mediaUri;
    }

    void setMediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    double getPercentage() {
        return percentage;
    }

    void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    String getType() {
        return type;
    }

    void setType(String type) {
        this.type = type;
    }

    String getData() {
        return data;
    }

    void setData(String data) {
        this.data = data;
    }
}
