/*
 * Builds a kids zone header module from a title id, a subtitle id and an image URL, passed through
 * unchanged. getModuleSource returns that one module each time it is asked.
 */
package aero.panasonic.companion.configuration.pacm;

import aero.panasonic.companion.configuration.FeaturedModuleSource;
import aero.panasonic.companion.configuration.KidsZoneHeaderModuleSource1;

public class FeaturedHeaderKidsModuleSourceWidget implements FeaturedScreenWidgetSource {

    private final KidsZoneHeaderModuleSource1 moduleSource;

    public FeaturedHeaderKidsModuleSourceWidget(String titleId, String subTitleId, String imageUrl) {
        moduleSource = new KidsZoneHeaderModuleSource1(titleId, subTitleId, imageUrl);
    }

    @Override
    public FeaturedModuleSource getModuleSource() {
        return moduleSource;
    }

}
