package aero.panasonic.inflight.services.mediaplayer;

/**
 * An image asset whose data is given inline, Base64-encoded.
 */

class Base64BitmapAsset extends BaseAsset {
    private String url;
    private int y;
    private int x;
    private int width;
    private int height;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String value) {
        this.url = value;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        // height, y and x are printed without labels, in that order.
        return "AssetBitmapBase64File: Url: " + url + ", " + "clip: " + width + ", " + height + ", " + y + ", " + x;
    }

    /**
     * equals and hashCode use the same five fields, so equal assets give equal hashes. url is
     * compared by value.
     */
    public boolean equals(Object value) {
        if (!(value instanceof Base64BitmapAsset)) {
            return false;
        } else if (value == this) {
            return true;
        } else {
            Base64BitmapAsset other = (Base64BitmapAsset) value;
            return ((url.equals(other.url)) && (y == other.y) && (x == other.x) && (width == other.width) && (height == other.height));
        }
    }

    public int hashCode() {
        int hash = 0;
        // Each step multiplies by 37 before adding a field, and int overflow simply wraps. For
        // example, y 1, x 2, width 0 and height 0 give 1, 39, 1443, then 53391 before
        // the url term is added.
        hash = hash * 37 + y;
        hash = hash * 37 + x;
        hash = hash * 37 + width;
        hash = hash * 37 + height;
        hash = hash * 37 + url.hashCode();
        return hash;
    }
}
