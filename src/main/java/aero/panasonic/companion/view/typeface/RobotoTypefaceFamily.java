/*
 * Registers twelve Roboto font files with the io.mercury typefaced base family, one for each
 * weight and italic pairing. Every registration happens in the constructor, so the family is
 * complete as soon as it is built.
 */
package aero.panasonic.companion.view.typeface;

import android.content.Context;

@Deprecated
public class RobotoTypefaceFamily
        extends io.mercury.android.typefaced.TypefaceFamily {

    /**
     * Held as a constant only; the constructor does not pass it on.
     */
    public static final String FAMILY_NAME = "roboto";

    public RobotoTypefaceFamily(Context context) {
        super(context);
        // Each call pairs one font file with one style constant, so changing the font for a style
        // means editing its line here.
        addTypeface("Roboto-Regular.ttf", STYLE_REGULAR);
        addTypeface("Roboto-Bold.ttf", STYLE_BOLD);
        addTypeface("Roboto-BoldItalic.ttf", STYLE_BOLD_ITALIC);
        addTypeface("Roboto-Italic.ttf", STYLE_ITALIC);
        addTypeface("Roboto-Light.ttf", STYLE_LIGHT);
        addTypeface("Roboto-LightItalic.ttf", STYLE_LIGHT_ITALIC);
        addTypeface("Roboto-Black.ttf", STYLE_BLACK);
        addTypeface("Roboto-BlackItalic.ttf", STYLE_BLACK_ITALIC);
        addTypeface("Roboto-Medium.ttf", STYLE_MEDIUM);
        addTypeface("Roboto-MediumItalic.ttf", STYLE_MEDIUM_ITALIC);
        addTypeface("Roboto-Thin.ttf", STYLE_THIN);
        addTypeface("Roboto-ThinItalic.ttf", STYLE_THIN_ITALIC);
    }

}
