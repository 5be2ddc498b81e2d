/*
 * Plain holder that pairs a font filename with a style int. TypefaceFamily reads the public fields
 * directly, and the no-argument constructor plus the setters let an instance be filled one field
 * at a time.
 */
package aero.panasonic.companion.view.typeface;

public class TypefaceDefinition {

    public String filename;
    public int style;

    public TypefaceDefinition(String filename, int style) {
        this.filename = filename;
        this.style = style;
    }

    public TypefaceDefinition() {
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

}
