/*
 * Wraps a featured-screen header module keyed to a root category and tagged with the KIDS_ZONE
 * detail type. The module is built once and getModuleSource returns it unchanged.
 */
package aero.panasonic.companion.configuration.pacm;

import aero.panasonic.companion.configuration.FeaturedHeaderModuleSource2;
import aero.panasonic.companion.configuration.FeaturedModuleSource;
import aero.panasonic.companion.model.media.CategoryIdentifier;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter;

public class FeaturedHeaderKidsWidget implements FeaturedScreenWidgetSource {

    private final FeaturedHeaderModuleSource2 moduleSource;

    public FeaturedHeaderKidsWidget(String rootCategory) {
        // This differs from FeaturedHeaderWidget only in passing KIDS_ZONE instead of NORMAL.
        moduleSource = new FeaturedHeaderModuleSource2(
                new CategoryIdentifier.RootCategoryIdentifier(rootCategory),
                MediaDetailPresenter.Type.KIDS_ZONE);
    }

    @Override
    public FeaturedModuleSource getModuleSource() {
        return moduleSource;
    }

}
