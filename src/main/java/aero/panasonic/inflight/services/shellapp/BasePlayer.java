package aero.panasonic.inflight.services.shellapp;

/**
 * Encapsulates the properties of an Asset.
 */
final class BasePlayer extends BaseAsset {

    private String url;
    private int videoSizeChanged;
    private int videoListener;
    private int droppedFrames;
    private int cameraMotion;

    /**
     * Gets the url of the asset.
     *
     * @return The url of the asset.
     */
    public final String getNextPeriodIndex() {
        return url;
    }

    /**
     * Sets the url of the asset.
     *
     * @param url The url of the asset.
     */
    public final void onEnabled(String url) {

        this.url = url;
    }

    /**
     * Gets the third clip value.
     */
    public final int getPeriod() {
        return videoSizeChanged;
    }

    /**
     * Sets the third clip value.
     */
    public final void dispatchSetShuffleModeEnabled(int videoSizeChanged) {

        this.videoSizeChanged = videoSizeChanged;
    }

    /**
     * Gets the fourth clip value.
     */
    public final int getIndexOfPeriod() {
        return videoListener;
    }

    /**
     * Sets the fourth clip value.
     */
    public final void dispatchSetRepeatMode(int videoListener) {

        this.videoListener = videoListener;
    }

    /**
     * Gets the first clip value.
     */
    public final int set() {

        return droppedFrames;
    }

    /**
     * Sets the first clip value.
     */
    public final void dispatchSeekTo(int droppedFrames) {

        this.droppedFrames = droppedFrames;
    }

    /**
     * Gets the second clip value.
     */
    public final int Timeline$Period() {
        return cameraMotion;
    }

    /**
     * Sets the second clip value.
     */
    public final void onReleased(int cameraMotion) {

        this.cameraMotion = cameraMotion;
    }

    /**
     * Does standard equality check.
     *
     * @param object The object to check.
     * @return True if objects are equal, false otherwise.
     */
    @Override
    public final boolean equals(Object object) {

        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(object instanceof BasePlayer)) {
            return false;
        } else if (object == this) {
            return true;
        } else {

            BasePlayer assetBitmapFile = (BasePlayer) object;
            // Throws if this object's url is null. Urls are compared by value, and all four clip
            // values must match.
            return url.equals(assetBitmapFile.url) &&
                    videoSizeChanged == assetBitmapFile.videoSizeChanged &&
                    videoListener == assetBitmapFile.videoListener &&
                    droppedFrames == assetBitmapFile.droppedFrames &&
                    cameraMotion == assetBitmapFile.cameraMotion;
        }
    }

    /**
     * Returns the hashcode.
     *
     * @return The hashcode.
     */
    @Override
    public final int hashCode() {
        // Uses the same fields as equals. Each step multiplies by 37 and lets the int wrap on
        // overflow. Example: videoSizeChanged 1, the other ints 0, url hash h gives 37^4 + h =
        // 1874161 + h.
        int result = 0;

        result = 37 * result + videoSizeChanged;
        result = 37 * result + videoListener;
        result = 37 * result + droppedFrames;
        result = 37 * result + cameraMotion;
        // url must be non-null here, as in equals.
        result = 37 * result + url.hashCode();

        return result;
    }


    /**
     * Prints out all the fields in the object.
     *
     * @return The string.
     */
    @Override
    public final String toString() {

        StringBuilder str = new StringBuilder();

        str.append("AssetBitmapFile: ");

        str.append("Url: ").append(this.url);
        // The clip values are printed first to fourth, which is not the order the fields are
        // declared in.
        str.append(", clip: ").append(this.droppedFrames);
        str.append(", ").append(this.cameraMotion);
        str.append(", ").append(this.videoSizeChanged);
        str.append(", ").append(this.videoListener);

        return str.toString();
    }
}
