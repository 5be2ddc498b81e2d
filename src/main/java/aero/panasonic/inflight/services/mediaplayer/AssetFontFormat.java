/*
 * Holds a font description: a comma-separated font name string, an integer size and a color
 * string. The setters store raw values, and two getters derive usable forms: getFontList splits
 * the names and getColor parses the string into an Android color int. equals and hashCode both use
 * all three fields, so two instances with the same three values are equal and hash alike.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

class AssetFontFormat extends BaseAsset {

    private String color;
    private String fontName;
    private int fontSize;

    public final void setFontName(String fontName2) {
        fontName = fontName2;
    }

    public final List<String> getFontList() {
        List<String> emptyList = new ArrayList<String>();
        if (fontName != null && !fontName.isEmpty()) {
            // The split does not trim, so "Arial, Serif" yields "Arial" and " Serif".
            // Arrays.asList gives a fixed-size list, where add or remove throws, while the empty
            // case returns a growable ArrayList.
            return Arrays.asList(fontName.split(","));
        }
        return emptyList;
    }

    public final int getFontSize() {
        return fontSize;
    }

    public final void setFontSize(int fontSize2) {
        fontSize = fontSize2;
    }

    public final int getColor() {
        try {
            // String.valueOf turns a null color into the text "null", which parseColor rejects. A
            // null or unparseable color therefore lands in the catch and yields 0, which as an
            // Android color int is fully transparent black.
            return Color.parseColor(String.valueOf(color));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final void setColor(String color2) {
        color = color2;
    }

    public String toString() {
        return "AssetFontFormat: Font: " + fontName + ", size: " + fontSize + ", color=" + color;
    }

    public boolean equals(Object o) {
        if (!(o instanceof AssetFontFormat)) {
            return false;
        }
        if (o == this) {
            return true;
        }
        AssetFontFormat assetFontFormat = (AssetFontFormat) o;
        if (!Objects.equals(color, assetFontFormat.color) || !Objects.equals(fontName, assetFontFormat.fontName) || fontSize != assetFontFormat.fontSize) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Mixes the three fields with multiplier 37; e.g. size 12 with null name and color gives
        // (12*37+0)*37+0 = 16428.
        return ((((0 + fontSize) * 37) + Objects.hashCode(fontName)) * 37) + Objects.hashCode(color);
    }
}
