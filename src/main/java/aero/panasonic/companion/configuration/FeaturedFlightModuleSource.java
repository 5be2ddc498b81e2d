package aero.panasonic.companion.configuration;

/**
 * Flight info module source with a selectable style.
 */
public class FeaturedFlightModuleSource implements FeaturedModuleSource {

    public enum Style {
        STYLE_1,

        STYLE_2,

        STYLE_3,

        STYLE_4
    }

    public final Style style;

    /**
     * The style is stored as given. Null is not rejected here.
     */
    public FeaturedFlightModuleSource(Style style) {
        this.style = style;
    }
}
