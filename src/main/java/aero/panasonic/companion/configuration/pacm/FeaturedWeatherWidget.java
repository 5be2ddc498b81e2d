/*
 * Exposes one weather module as a featured-screen widget. The module is created with no arguments
 * when the widget is built, and getModuleSource returns that same instance.
 */
package aero.panasonic.companion.configuration.pacm;

import aero.panasonic.companion.configuration.FeaturedModuleSource;
import aero.panasonic.companion.configuration.FeaturedWeatherModuleSource;

public class FeaturedWeatherWidget implements FeaturedScreenWidgetSource {

    private final FeaturedWeatherModuleSource module;

    public FeaturedWeatherWidget() {
        module = new FeaturedWeatherModuleSource();
    }

    @Override
    public FeaturedModuleSource getModuleSource() {
        return module;
    }

}
