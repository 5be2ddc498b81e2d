/*
 * Holds the settings for opening the weather screen: a top-level flag, zone path, title and
 * analytics name, all final and public. The nested Builder keeps mutable copies of these values,
 * and each setter returns the builder so calls chain. build() passes the builder to the private
 * constructor. from() maps a DynamicMenuItem onto the builder and always marks the result as top
 * level. Missing values are not rejected and remain null or false.
 */
package aero.panasonic.companion.configuration;

import aero.panasonic.companion.model.navigation.DynamicMenuItem;
import aero.panasonic.companion.view.widget.navdrawer.MenuItem;

/**
 * An implementation of {@link aero.panasonic.companion.view.widget.navdrawer.MenuItem.TargetScreenIntentDefinition}
 * responsible for starting Weather View
 * <p/>
 * Use {@link Builder} to construct WeatherScreenIntentDefinition.
 */
public class WeatherScreenIntentDefinition implements MenuItem.TargetScreenIntentDefinition {

    public final boolean isTopLevel;
    public final String zonePath;
    public final String title;
    public final String analyticsName;

    /**
     * Copies the builder's current values, so the builder can go on to build other instances
     * without affecting this one.
     */
    private WeatherScreenIntentDefinition(final Builder builder) {
        isTopLevel = builder.isTopLevel;
        zonePath = builder.zonePath;
        title = builder.title;
        analyticsName = builder.analyticsName;
    }

    public static WeatherScreenIntentDefinition from(DynamicMenuItem menuItem) {
        return new WeatherScreenIntentDefinition.Builder()
                .isTopLevel(true)
                .zonePath(menuItem.getZonePath())
                .title(menuItem.getTitle())
                .analyticsName(menuItem.getAnalyticsName())
                .build();
    }

    public static class Builder {

        private boolean isTopLevel;
        private String zonePath;
        private String title;
        private String analyticsName;

        public Builder isTopLevel(boolean isTopLevel) {
            this.isTopLevel = isTopLevel;
            return this;
        }

        public Builder zonePath(String zonePath) {
            this.zonePath = zonePath;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder analyticsName(String analyticsName) {
            this.analyticsName = analyticsName;
            return this;
        }

        public WeatherScreenIntentDefinition build() {
            return new WeatherScreenIntentDefinition(this);
        }
    }
}
