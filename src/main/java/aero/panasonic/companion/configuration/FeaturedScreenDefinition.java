package aero.panasonic.companion.configuration;

import java.util.Collection;

/**
 * A source for a featured screen
 */
public class FeaturedScreenDefinition {
    /**
     * The style of this feature screen.
     */
    public enum ScreenStyle {
        STYLE_1,

        STYLE_2
    }

    /**
     * The style of the screen.
     */
    public final ScreenStyle screenStyle;

    /**
     * The module sources shown on the screen.
     */
    public final Collection<FeaturedModuleSource> featuredModuleSources;

    /**
     * Stores the collection reference as given. Later changes the caller makes to that collection
     * will show through, and null is not rejected.
     */
    public FeaturedScreenDefinition(ScreenStyle screenStyle,
            Collection<FeaturedModuleSource> featuredModuleSources) {
        this.screenStyle = screenStyle;
        this.featuredModuleSources = featuredModuleSources;
    }
}
