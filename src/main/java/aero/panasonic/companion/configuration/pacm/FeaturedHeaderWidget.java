/*
 * Wraps a featured-screen header module keyed to a root category string and tagged with the NORMAL
 * detail type. The module is created in the constructor, and getModuleSource returns it.
 */
package aero.panasonic.companion.configuration.pacm;

import aero.panasonic.companion.configuration.FeaturedHeaderModuleSource2;
import aero.panasonic.companion.configuration.FeaturedModuleSource;
import aero.panasonic.companion.model.media.CategoryIdentifier;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter;

public class FeaturedHeaderWidget implements FeaturedScreenWidgetSource {

    private final FeaturedHeaderModuleSource2 moduleSource;

    public FeaturedHeaderWidget(String rootCategory) {
        // The category string is wrapped in a RootCategoryIdentifier before it reaches the module.
        moduleSource = new FeaturedHeaderModuleSource2(
                new CategoryIdentifier.RootCategoryIdentifier(rootCategory),
                MediaDetailPresenter.Type.NORMAL);
    }

    @Override
    public FeaturedModuleSource getModuleSource() {
        return moduleSource;
    }

}
