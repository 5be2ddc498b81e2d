/*
 * Exposes a media-categories module for one root category as a featured-screen widget. A flag
 * chooses between the regular item style and the kids item style, and the module is fixed at
 * construction.
 */
package aero.panasonic.companion.configuration.pacm;

import aero.panasonic.companion.configuration.FeaturedModuleSource;
import aero.panasonic.companion.configuration.MediaCategoriesModuleSource;
import aero.panasonic.companion.model.media.CategoryIdentifier;

public class FeaturedMediaCategoriesWidget implements FeaturedScreenWidgetSource {

    private final MediaCategoriesModuleSource module;

    public FeaturedMediaCategoriesWidget(String rootCategory) {
        // Defaults to the non-kids style.
        this(rootCategory, false);
    }

    public FeaturedMediaCategoriesWidget(String rootCategory, boolean isKids) {
        // isKids true gives STYLE_KIDS_1 and false gives STYLE_1. No other style can be chosen
        // through this class.
        module = new MediaCategoriesModuleSource(
                new CategoryIdentifier.RootCategoryIdentifier(rootCategory),
                isKids ? MediaCategoriesModuleSource.MediaItemModuleStyle.STYLE_KIDS_1 : MediaCategoriesModuleSource.MediaItemModuleStyle.STYLE_1);
    }

    @Override
    public FeaturedModuleSource getModuleSource() {
        return module;
    }

}
