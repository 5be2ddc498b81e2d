/*
 * Wraps a featured-screen advertising module. The constructor fixes the module's style and content
 * once, and getModuleSource returns that same object every time.
 */
package aero.panasonic.companion.configuration.pacm;

import aero.panasonic.companion.configuration.FeaturedAdvertisingModuleSource;
import aero.panasonic.companion.configuration.FeaturedModuleSource;

import androidx.annotation.DrawableRes;

public class FeaturedAdvertisingWidget implements FeaturedScreenWidgetSource {

    private FeaturedModuleSource module;

    /**
     * With a poster drawable the module uses STYLE_1. The no-argument constructor below uses
     * STYLE_2 and no poster.
     */
    public FeaturedAdvertisingWidget(@DrawableRes int posterDrawableId) {
        module = new FeaturedAdvertisingModuleSource(FeaturedAdvertisingModuleSource.Style.STYLE_1, posterDrawableId);
    }

    public FeaturedAdvertisingWidget() {
        module = new FeaturedAdvertisingModuleSource(FeaturedAdvertisingModuleSource.Style.STYLE_2);
    }

    @Override
    public FeaturedModuleSource getModuleSource() {
        return module;
    }

}
