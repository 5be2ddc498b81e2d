/*
 * Contract for featured-screen widgets: each widget hands out one FeaturedModuleSource.
 */
package aero.panasonic.companion.configuration.pacm;

import aero.panasonic.companion.configuration.FeaturedModuleSource;

public interface FeaturedScreenWidgetSource {

    FeaturedModuleSource getModuleSource();

}
