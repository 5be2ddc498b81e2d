/*
 * Exposes a flight module as a featured-screen widget. Its style is fixed at construction, and
 * every getModuleSource call returns the same module.
 */
package aero.panasonic.companion.configuration.pacm;

import aero.panasonic.companion.configuration.FeaturedFlightModuleSource;
import aero.panasonic.companion.configuration.FeaturedModuleSource;

public class FeaturedFlightWidget implements FeaturedScreenWidgetSource {

    private final FeaturedFlightModuleSource moduleSource;

    public FeaturedFlightWidget() {
        // Delegates to the style constructor, so the no-argument form always yields STYLE_2.
        this(FeaturedFlightModuleSource.Style.STYLE_2); // Default version
    }

    public FeaturedFlightWidget(FeaturedFlightModuleSource.Style style) {
        this.moduleSource = new FeaturedFlightModuleSource(style);
    }

    @Override
    public FeaturedModuleSource getModuleSource() {
        return moduleSource;
    }

}
