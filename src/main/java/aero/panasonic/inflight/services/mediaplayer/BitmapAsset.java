/*
 * Holds the URL and clip rectangle (x, y, width, height) of a bitmap asset as plain settable
 * fields, with equality and hashing over all five values so that equal assets match in hash-based
 * collections.
 */
package aero.panasonic.inflight.services.mediaplayer;

class BitmapAsset extends BaseAsset {
    private int width;
    private int x;
    private int y;
    private int height;
    private String url;

    BitmapAsset() {

    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    public final int getX() {
        return this.x;
    }

    public final void setX(int i) {
        this.x = i;
    }

    public final int getY() {
        return this.y;
    }

    public final void setY(int i) {
        this.y = i;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int i) {
        this.width = i;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int i) {
        this.height = i;
    }

    public String toString() {
        // The clip is printed as width, height, x, y, which is not the field order x, y, width,
        // height.
        return "AssetBitmapFile: Url: " + this.url + ", clip: " + this.width + ", " + this.height + ", " + this.x + ", " + this.y;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof BitmapAsset)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        BitmapAsset bitmapAssetFile = (BitmapAsset) obj;
        // url must be set before comparing, because its equals is called on this side directly.
        if (!this.url.equals(bitmapAssetFile.url) || this.x != bitmapAssetFile.x || this.y != bitmapAssetFile.y || this.width != bitmapAssetFile.width || this.height != bitmapAssetFile.height) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the numbers with multiplier 37 in the order x, y, width, height, then adds the URL
        // hash; for x=1, y=2, width=3, height=4 the numeric part is 1979722.
        return ((((((((this.x + 0) * 37) + this.y) * 37) + this.width) * 37) + this.height) * 37) + this.url.hashCode();
    }
}
