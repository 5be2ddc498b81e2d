/*
 * Describes a colored rectangle with a hex color string, an alpha from 0 to 1 and four corner
 * radii. It turns the color into Android packed color ints, with or without the alpha folded in.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.graphics.Color;

final class ColorAsset extends BaseAsset {
    private float alpha = 0.0f;
    private String color;
    private int height;
    private int bottomRightRadius;
    private int width;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;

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

    public final void setTopLeftRadius(int i) {
        topLeftRadius = i;
    }

    public final void setTopRightRadius(int i) {
        topRightRadius = i;
    }

    public final void setBottomRightRadius(int i) {
        bottomRightRadius = i;
    }

    public final void setBottomLeftRadius(int i) {
        bottomLeftRadius = i;
    }

    public final void setAlpha(float f) {
        alpha = f;
    }

    /**
     * Width and height are left out, so assets that differ only in size are equal; color must be
     * set before comparing.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof ColorAsset)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        ColorAsset colorAssetFile = (ColorAsset) obj;
        return color.equals(colorAssetFile.color) && topLeftRadius == colorAssetFile.topLeftRadius && topRightRadius == colorAssetFile.topRightRadius && bottomRightRadius == colorAssetFile.bottomRightRadius && bottomLeftRadius == colorAssetFile.bottomLeftRadius && alpha == colorAssetFile.alpha;
    }

    public final int hashCode() {
        // Alpha is added before the cast to int, so only its whole part reaches the hash; any
        // alpha below 1 contributes nothing.
        return ((int) ((((((((topLeftRadius + 0) * 37) + topRightRadius) * 37) + bottomRightRadius) * 37) + bottomLeftRadius) * 37 + alpha)) * 37 + color.hashCode();
    }

    public final int getArgbColor() {
        // Alpha is scaled to 0..255 and truncated: 0.5 gives 127, hex "7f", and 0.02 gives 5,
        // padded to "05" so the prefix stays two digits.
        String sb = Integer.toHexString((int) (255.0f * alpha));
        if (sb.length() == 1) {
            sb = "0".concat(String.valueOf(sb));
        }
        try {
            // Any '#' in the color is dropped before the alpha prefix is added, so "#FF0000" at
            // alpha 0.5 parses as "#7fFF0000".
            return Color.parseColor("#" + sb + String.valueOf(this.color).replace("#", ""));
        } catch (Exception e) {
            e.printStackTrace();
            // An unparsable color yields 0, which is fully transparent black.
            return 0;
        }
    }

    public final int getRgbColor() {
        try {
            // Accepts the color with or without '#'; an unset color becomes the text "null" and
            // ends in the 0 result.
            return Color.parseColor("#" + String.valueOf(this.color).replace("#", ""));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final int getTopLeftRadius() {
        return topLeftRadius;
    }
}
