/*
 * Carries the settings for a news screen: a top-level flag, zone path, title and analytics name,
 * exposed as final public fields. The nested Builder gathers the values through setters that each
 * return the same builder for chaining, and build() copies them into a new instance. from() fills
 * every field from a DynamicMenuItem and fixes the top-level flag to true. Nothing is validated,
 * so unset values stay null or false.
 */
package aero.panasonic.companion.configuration;

import aero.panasonic.companion.model.navigation.DynamicMenuItem;
import aero.panasonic.companion.view.widget.navdrawer.MenuItem;

public class NewsScreenIntentDefinition implements MenuItem.TargetScreenIntentDefinition{

    public final boolean isTopLevel;
    public final String zonePath;
    public final String title;
    public final String analyticsName;

    /**
     * Takes each value from the builder at build time, so the builder may be reused or changed
     * afterwards without touching this instance.
     */
    private NewsScreenIntentDefinition(final NewsScreenIntentDefinition.Builder builder) {
        isTopLevel = builder.isTopLevel;
        zonePath = builder.zonePath;
        title = builder.title;
        analyticsName = builder.analyticsName;
    }

    public static NewsScreenIntentDefinition from(DynamicMenuItem menuItem) {
        return new NewsScreenIntentDefinition.Builder()
                .title(menuItem.getTitle())
                .zonePath(menuItem.getZonePath())
                .isTopLevel(true)
                .analyticsName(menuItem.getAnalyticsName())
                .build();
    }

    public static class Builder {

        private boolean isTopLevel;
        private String zonePath;
        private String title;
        private String analyticsName;

        public NewsScreenIntentDefinition.Builder isTopLevel(boolean isTopLevel) {
            this.isTopLevel = isTopLevel;
            return this;
        }

        public NewsScreenIntentDefinition.Builder zonePath(String zonePath) {
            this.zonePath = zonePath;
            return this;
        }

        public NewsScreenIntentDefinition.Builder title(String title) {
            this.title = title;
            return this;
        }

        public NewsScreenIntentDefinition.Builder analyticsName(String analyticsName) {
            this.analyticsName = analyticsName;
            return this;
        }

        public NewsScreenIntentDefinition build() {
            return new NewsScreenIntentDefinition(this);
        }
    }

}
