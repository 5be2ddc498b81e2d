/*
 * Exposes one continue-watching module as a featured-screen widget. The module is built with no
 * arguments at construction, and getModuleSource returns that same instance on every call.
 */
package aero.panasonic.companion.configuration.pacm;

import aero.panasonic.companion.configuration.FeaturedContinueWatchingModuleSource;
import aero.panasonic.companion.configuration.FeaturedModuleSource;

public class FeaturedContinueWatchingWidget implements FeaturedScreenWidgetSource {

    private final FeaturedContinueWatchingModuleSource module;

    public FeaturedContinueWatchingWidget() {
        module = new FeaturedContinueWatchingModuleSource();
    }

    @Override
    public FeaturedModuleSource getModuleSource() {
        return module;
    }

}
