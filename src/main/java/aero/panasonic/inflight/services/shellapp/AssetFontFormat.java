/*
 * Holds a font description (name, point size and color string) and turns the color string into an
 * Android color int on demand; equals and hashCode combine all three fields.
 */
package aero.panasonic.inflight.services.shellapp;

import android.graphics.Color;

class AssetFontFormat extends BaseAsset {

    private String color;
    private String fontName;
    private int size;

    public final void setFontName(String fontName) {
       this.fontName = fontName;
    }

    public final int getSize() {
       return this.size;
    }

    public final void setSize(int size) {
       this.size = size;
    }

    /**
     * A null or unparseable color reaches parseColor as a bad string, so the exception is logged
     * and 0, a fully transparent color, is returned.
     */
    public final int getColorValue() {
       try {
          return Color.parseColor(String.valueOf(this.color));
       } catch (Exception e) {
          e.printStackTrace();
          return 0;
       }
    }

    public final void setColor(String color) {
       this.color = color;
    }

    public String toString() {
       return "AssetFontFormat: Font: " + this.fontName + ", size: " + this.size + ", color=" + this.color;
    }

    /**
     * color and fontName must be set before comparing or hashing.
     */
    public boolean equals(Object other) {
       if(!(other instanceof AssetFontFormat)) {
          return false;
       } else if(other == this) {
          return true;
       } else {
          AssetFontFormat format = (AssetFontFormat)other;
          return this.color.equals(format.color) && this.fontName.equals(format.fontName) && this.size == format.size;
       }
    }

    public int hashCode() {
       return (this.size * 37 + this.fontName.hashCode()) * 37 + this.color.hashCode();
    }
 }
