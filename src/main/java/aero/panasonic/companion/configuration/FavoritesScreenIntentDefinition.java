package aero.panasonic.companion.configuration;

import aero.panasonic.companion.model.navigation.DynamicMenuItem;
import aero.panasonic.companion.view.widget.navdrawer.MenuItem;

/**
 * Target intent definition that can be built from a menu item.
 */
public class FavoritesScreenIntentDefinition implements MenuItem.TargetScreenIntentDefinition {

    public final String title;
    public final String zonePath;
    public final String analyticsName;
    public final boolean isTopLevel;

    /**
     * Build a screen intent definition from a menu item.
     * @param item the menu item to build the definition from.
     * @return a ScreenIntentDefinition built from the supplied item.
     */
    public static FavoritesScreenIntentDefinition from(DynamicMenuItem item) {
        // Setter order does not matter, because each setter writes its own field. Definitions from
        // a menu item are always top level.
        return new Builder()
                .zonePath(item.getZonePath())
                .title(item.getTitle())
                .isTopLevel(true)
                .analyticsName(item.getAnalyticsName())
                .build();
    }

    /**
     * Copies the builder's values at build time. The builder can be reused without touching this
     * instance.
     */
    private FavoritesScreenIntentDefinition(Builder builder) {
        isTopLevel = builder.isTopLevel;
        title = builder.title;
        zonePath = builder.zonePath;
        analyticsName = builder.analyticsName;
    }

    /**
     * Builder for {@link FavoritesScreenIntentDefinition}.
     */
    public static class Builder {
        private String title;
        /**
         * Defaults to false when isTopLevel() is not called. title, zonePath and analyticsName
         * stay null unless set.
         */
        private boolean isTopLevel;
        private String zonePath;
        private String analyticsName;

        /**
         * @param title favorites title
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * @param isTopLevel whether the screen is a top level screen
         */
        public Builder isTopLevel(boolean isTopLevel) {
            this.isTopLevel = isTopLevel;
            return this;
        }

        /**
         * @param zonePath favorites uri zone path
         */
        public Builder zonePath(String zonePath) {
            this.zonePath = zonePath;
            return this;
        }

        /**
         * @param analyticsName analytics name for favorites
         */
        public Builder analyticsName(String analyticsName) {
            this.analyticsName = analyticsName;
            return this;
        }

        /**
         * Build the screen intent definition.
         * @return the configured screen intent definition.
         */
        public FavoritesScreenIntentDefinition build() {
            return new FavoritesScreenIntentDefinition(this);
        }
    }

}
