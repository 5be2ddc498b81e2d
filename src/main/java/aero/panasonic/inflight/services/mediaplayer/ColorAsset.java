package aero.panasonic.inflight.services.mediaplayer;

import android.graphics.Color;

final class ColorAsset extends BaseAsset {
    private float alpha = 0.0f;
    private String color;
    private int height;
    private int rotation;
    private int width;
    private int x;
    private int y;
    private int zIndex;

    ColorAsset() {

    }

    protected final int getHeight() {
        return height;
    }

    protected final void setHeight(int i) {
        height = i;
    }

    protected final int getWidth() {
        return width;
    }

    protected final void setWidth(int i) {
        width = i;
    }


    public final String toString() {
        return "AssetColor: Color: " + color + ", alpha: " + alpha;
    }

    public final void setColor(String str) {
        color = str;
    }

    public final void setX(int i) {
        x = i;
    }

    public final void setY(int i) {
        y = i;
    }

    public final void setRotation(int i) {
        rotation = i;
    }

    public final void setZIndex(int i) {
        zIndex = i;
    }

    public final void setAlpha(float f) {
        alpha = f;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ColorAsset)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        ColorAsset colorAssetFile = (ColorAsset) obj;
        // Width and height are not compared. color must be set, or this throws
        // NullPointerException.
        return color.equals(colorAssetFile.color) && x == colorAssetFile.x && y == colorAssetFile.y && rotation == colorAssetFile.rotation && zIndex == colorAssetFile.zIndex && alpha == colorAssetFile.alpha;
    }

    public final int hashCode() {
        // Uses a subset of the fields in equals, so equal assets hash equally. The int cast drops
        // alpha's fraction.
        return ((int) ((((((((x + 0) * 37) + y) * 37) + rotation) * 37) + zIndex) * 37 + alpha)) * 37 + color.hashCode();
    }

    public final int getArgbColor() {
        // alpha is expected in 0..1. Example: 0.5 gives 127, hex "7f", and "#FF0000" becomes
        // "#7fFF0000". 0.02 gives "5", padded to "05".
        String sb = Integer.toHexString((int) (255.0f * alpha));
        if (sb.length() == 1) {
            sb = "0".concat(String.valueOf(sb));
        }
        try {
            // color may have a leading "#" and must be six hex digits. Alpha outside 0..1 or an
            // unparsable color returns 0.
            return Color.parseColor("#" + sb + String.valueOf(this.color).replace("#", ""));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final int getRgbColor() {
        try {
            return Color.parseColor("#" + String.valueOf(this.color).replace("#", ""));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final int getX() {
        return x;
    }
}
