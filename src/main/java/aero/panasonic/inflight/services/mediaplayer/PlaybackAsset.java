package aero.panasonic.inflight.services.mediaplayer;

/**
 * This class represents media playback asset.
 */

class PlaybackAsset extends BaseAsset {
    private String url;
    private int shuffleMode;
    private int repeatMode;
    private int clip;
    private int cameraMotion;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String value) {
        this.url = value;
    }

    public final void setShuffleMode(int shuffleMode) {
        this.shuffleMode = shuffleMode;
    }

    public final void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public final void setClip(int clip) {
        this.clip = clip;
    }

    public final void setCameraMotion(int cameraMotion) {
        this.cameraMotion = cameraMotion;
    }

    @Override
    public String toString() {
        // cameraMotion, shuffleMode and repeatMode are printed without labels, in that order.
        return "AssetBitmapBase64File: Url: " + url + ", " + "clip: " + clip + ", " + cameraMotion + ", " + shuffleMode + ", " + repeatMode;
    }

    /**
     * equals and hashCode use the same five fields, so equal assets give equal hashes. url is
     * compared by value.
     */
    public boolean equals(Object value) {
        if (!(value instanceof PlaybackAsset)) {
            return false;
        } else if (value == this) {
            return true;
        } else {
            PlaybackAsset other = (PlaybackAsset) value;
            return ((url.equals(other.url)) && (shuffleMode == other.shuffleMode) && (repeatMode == other.repeatMode) && (clip == other.clip) && (cameraMotion == other.cameraMotion));
        }
    }

    public int hashCode() {
        int hash = 0;
        // Each step multiplies by 37 before adding a field, and int overflow simply wraps. For
        // example, shuffle 1, repeat 2, clip 0 and camera 0 give 1, 39, 1443, then 53391 before
        // the url term is added.
        hash = hash * 37 + shuffleMode;
        hash = hash * 37 + repeatMode;
        hash = hash * 37 + clip;
        hash = hash * 37 + cameraMotion;
        hash = hash * 37 + url.hashCode();
        return hash;
    }
}
