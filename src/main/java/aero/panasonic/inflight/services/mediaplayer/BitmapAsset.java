package aero.panasonic.inflight.services.mediaplayer;

class BitmapAsset extends BaseAsset {
    private int clip;
    private int x;
    private int y;
    private int zIndex;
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

    public final int getClip() {
        return this.clip;
    }

    public final void setClip(int i) {
        this.clip = i;
    }

    public final int getZIndex() {
        return this.zIndex;
    }

    public final void setZIndex(int i) {
        this.zIndex = i;
    }

    public String toString() {
        return "AssetBitmapFile: Url: " + this.url + ", clip: " + this.clip + ", " + this.zIndex + ", " + this.x + ", " + this.y;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof BitmapAsset)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        BitmapAsset bitmapAssetFile = (BitmapAsset) obj;
        // url must be set, or this throws NullPointerException. All five fields take part.
        if (!this.url.equals(bitmapAssetFile.url) || this.x != bitmapAssetFile.x || this.y != bitmapAssetFile.y || this.clip != bitmapAssetFile.clip || this.zIndex != bitmapAssetFile.zIndex) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Same fields as equals with multiplier 37. int overflow only wraps, which is harmless for
        // hashing.
        return ((((((((this.x + 0) * 37) + this.y) * 37) + this.clip) * 37) + this.zIndex) * 37) + this.url.hashCode();
    }
}
