package aero.panasonic.inflight.services.shellapp;

/**
 * Encapsulates the properties of an Asset.
 */
final class AssetBitmapFile extends BaseAsset {

    private String url;
    private int top;
    private int left;
    private int height;
    private int width;

    /**
     * Gets the url of the asset.
     *
     * @return The url of the asset.
     */
    public final String getUrl() {
        return url;
    }

    /**
     * Sets the url of the asset.
     *
     * @param url The url of the asset.
     */
    public final void setUrl(String url) {

        this.url = url;
    }

    /**
     * Gets the top of the clip.
     */
    public final int getTop() {
        return top;
    }

    /**
     * Sets the top of the clip.
     */
    public final void setTop(int top) {

        this.top = top;
    }

    /**
     * Gets the left edge of the clip.
     */
    public final int getLeft() {
        return left;
    }

    /**
     * Sets the left edge of the clip.
     */
    public final void setLeft(int left) {

        this.left = left;
    }

    /**
     * Gets the height of the clip.
     */
    public final int getHeight() {

        return height;
    }

    /**
     * Sets the height of the clip.
     */
    public final void setHeight(int height) {

        this.height = height;
    }

    /**
     * Gets the width of the clip.
     */
    public final int getWidth() {
        return width;
    }

    /**
     * Sets the width of the clip.
     */
    public final void setWidth(int width) {

        this.width = width;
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
        if (!(object instanceof AssetBitmapFile)) {
            return false;
        } else if (object == this) {
            return true;
        } else {

            AssetBitmapFile assetBitmapFile = (AssetBitmapFile) object;
            // Throws if this object's url is null. Urls are compared by value, and all four clip
            // values must match.
            return url.equals(assetBitmapFile.url) &&
                    top == assetBitmapFile.top &&
                    left == assetBitmapFile.left &&
                    height == assetBitmapFile.height &&
                    width == assetBitmapFile.width;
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
        // overflow. Example: top 1, the other ints 0, url hash h gives 37^4 + h = 1874161 + h.
        int result = 0;

        result = 37 * result + top;
        result = 37 * result + left;
        result = 37 * result + height;
        result = 37 * result + width;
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
        // The clip values are printed as height, width, top and left, which is not the order the
        // fields are declared in.
        str.append(", clip: ").append(this.height);
        str.append(", ").append(this.width);
        str.append(", ").append(this.top);
        str.append(", ").append(this.left);

        return str.toString();
    }
}
