/*
 * Holds the style and an optional default drawable for an advertising module on a featured screen;
 * each constructor sets both values once, and they cannot change afterwards.
 */
package aero.panasonic.companion.configuration;

import androidx.annotation.DrawableRes;

/**
 * Featured content module that shows an advertisement.
 */
public class FeaturedAdvertisingModuleSource implements FeaturedModuleSource {

    public enum Style {
        STYLE_1,

        STYLE_2
    }

    public final Style style;
    public final int DEFAULT_IMAGE_NONE = -1;
    public final int defaultImageId;

    /**
     * With no image given, the default is the sentinel -1 from DEFAULT_IMAGE_NONE, which marks
     * that no drawable was supplied.
     */
    public FeaturedAdvertisingModuleSource(Style style) {
        this.style = style;
        this.defaultImageId = DEFAULT_IMAGE_NONE;
    }

    public FeaturedAdvertisingModuleSource(Style style, @DrawableRes int defaultImageId) {
        this.style = style;
        this.defaultImageId = defaultImageId;
    }
}
