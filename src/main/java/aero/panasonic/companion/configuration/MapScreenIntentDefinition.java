/*
 * Holds the settings for opening the map screen: a top-level flag, a zone path, a title and an
 * analytics name, all final and public once built. Instances come only through the nested Builder
 * or through from(). The Builder's setters fill mutable fields and return the builder for
 * chaining. from() copies the values from a DynamicMenuItem and marks the result as top level. No
 * field is checked, so any value left unset stays null or false.
 */
package aero.panasonic.companion.configuration;

import aero.panasonic.companion.model.navigation.DynamicMenuItem;
import aero.panasonic.companion.view.widget.navdrawer.MenuItem;

/**
 * An implementation of {@link aero.panasonic.companion.view.widget.navdrawer.MenuItem.TargetScreenIntentDefinition}
 * responsible for starting Map View.
 * <p/>
 * Use {@link Builder} to construct MapScreenIntentDefinition.
 */
public class MapScreenIntentDefinition implements MenuItem.TargetScreenIntentDefinition {

    public final boolean isTopLevel;
    public final String zonePath;
    public final String title;
    public final String analyticsName;

    /**
     * Reads each builder field once, so later calls on the same builder do not change this
     * instance.
     */
    private MapScreenIntentDefinition(final Builder builder) {
        isTopLevel = builder.isTopLevel;
        zonePath = builder.zonePath;
        title = builder.title;
        analyticsName = builder.analyticsName;
    }

    /**
     * Always sets isTopLevel to true, whatever the menu item holds.
     */
    public static MapScreenIntentDefinition from(DynamicMenuItem menuItem) {
        return new MapScreenIntentDefinition.Builder()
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

        public MapScreenIntentDefinition build() {
            return new MapScreenIntentDefinition(this);
        }
    }
}
