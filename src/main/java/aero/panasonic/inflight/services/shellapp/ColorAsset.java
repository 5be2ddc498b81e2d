/*
 * Colour asset that holds a hex colour string, an alpha fraction, four corner radii and a size,
 * and converts them to packed Android colour ints with Color.parseColor. getArgb puts a two-digit
 * alpha byte in front of the colour, and getRgb parses the colour alone. Both return 0 when
 * parsing fails. Equality and hashing cover colour, radii and alpha, but not width or height.
 */
package aero.panasonic.inflight.services.shellapp;

import android.graphics.Color;

final class ColorAsset extends BaseAsset {

    private String color;
    /**
     * Defaults to 0, so getArgb yields a fully transparent colour until setAlpha is called.
     */
    private float alpha = 0.0f;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomRightRadius;
    private int bottomLeftRadius;
    private int width;
    private int height;

    /**
     * Alpha is scaled to a byte and truncated: 0.5 gives 127, hex 7f, so colour "#ff0000" becomes
     * "#7fff0000". A single hex digit is zero-padded, e.g. 0.02 gives 5, then "05". An alpha
     * outside 0..1 or a null colour (which becomes the text "null") makes parseColor throw, and
     * the method returns 0.
     */
    public final int getArgb() {
        String alphaHex = Integer.toHexString((int)(this.alpha * 255.0f));
        if (alphaHex.length() == 1) {
            alphaHex = "0" + alphaHex;
        }
        try {
            return Color.parseColor("#" + alphaHex + String.valueOf(this.color).replace("#", ""));
        }
        catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final void setColor(final String colorString)
    {
        this.color = colorString;
    }

    /**
     * Any leading "#" is stripped and one put back, so both "ff0000" and "#ff0000" parse to the
     * same opaque RGB int.
     */
    public final int getRgb() {
        try {
            return Color.parseColor("#" + String.valueOf(this.color).replace("#", ""));
        }
        catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final int getTopLeftRadius()
    {
        return this.topLeftRadius;
    }

    public final void setTopLeftRadius(final int topLeftRadius)
    {
        this.topLeftRadius = topLeftRadius;
    }

    public final void setTopRightRadius(final int topRightRadius)
    {
        this.topRightRadius = topRightRadius;
    }

    public final void setBottomRightRadius(final int bottomRightRadius)
    {
        this.bottomRightRadius = bottomRightRadius;
    }

    public final void setBottomLeftRadius(final int bottomLeftRadius)
    {
        this.bottomLeftRadius = bottomLeftRadius;
    }

    public final void setAlpha(final float alpha)
    {
        this.alpha = alpha;
    }

    protected final int getWidth()
    {
        return this.width;
    }

    protected final void setWidth(final int width)
    {
        this.width = width;
    }

    protected final int getHeight()
    {
        return this.height;
    }

    protected final void setHeight(final int height)
    {
        this.height = height;
    }

    public final String toString() {
        return "AssetColor: Color: " + this.color + ", alpha: " + this.alpha;
    }

    /**
     * Calls color.equals directly, so this object's colour must be non-null. Alpha is compared
     * with exact float equality.
     */
    public final boolean equals(final Object obj) {
        if (!(obj instanceof ColorAsset)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        final ColorAsset rhs = (ColorAsset)obj;
        return this.color.equals(rhs.color) && this.topLeftRadius == rhs.topLeftRadius && this.topRightRadius == rhs.topRightRadius &&this.bottomRightRadius == rhs.bottomRightRadius && this.bottomLeftRadius == rhs.bottomLeftRadius && this.alpha == rhs.alpha;
    }

    /**
     * Folds radii, alpha and colour in with multiplier 37. Alpha is added as a float and the sum
     * is truncated back to int. Like equals, it needs a non-null colour.
     */
    public final int hashCode() {
        int result = 0;
        result = 37 * result + this.topLeftRadius;
        result = 37 * result + this.topRightRadius;
        result = 37 * result + this.bottomRightRadius;
        result = 37 * result + this.bottomLeftRadius;
        result = (int) (37 * result + this.alpha);
        result = 37 * result + this.color.hashCode();
        return result;
    }
}
