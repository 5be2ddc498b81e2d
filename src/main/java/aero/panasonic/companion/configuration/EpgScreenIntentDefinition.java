package aero.panasonic.companion.configuration;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.navigation.DynamicMenuItem;
import aero.panasonic.companion.view.stringresolver.ResourceStringSource;
import aero.panasonic.companion.view.stringresolver.SimpleStringSource;
import aero.panasonic.companion.view.stringresolver.StringSource;
import aero.panasonic.companion.view.widget.navdrawer.MenuItem;

/**
 * Target intent definition that can be built from a menu item.
 */
public class EpgScreenIntentDefinition implements MenuItem.TargetScreenIntentDefinition {

    public final StringSource titleSource;
    public final boolean isTopLevel;
    public final String analyticsName;

    /**
     * Build a screen intent definition from a menu item.
     * @param item the menu item to build the definition from.
     * @return a ScreenIntentDefinition built from the supplied item.
     */
    public static EpgScreenIntentDefinition from(DynamicMenuItem item) {
        // The item's title is wrapped as a literal string source, which replaces the default live
        // TV resource title. The result is always top level. The item's zone path is not used.
        return new Builder()
                .isTopLevel(true)
                .analyticsName(item.getAnalyticsName())
                .titleSource(new SimpleStringSource(item.getTitle()))
                .build();
    }

    /**
     * titleSource is null only if the caller passed null to titleSource(). Otherwise it holds
     * either the default or the supplied source.
     */
    private EpgScreenIntentDefinition(Builder builder) {
        isTopLevel = builder.isTopLevel;
        analyticsName = builder.analyticsName;
        titleSource = builder.titleSource;
    }

    /**
     * Builder for a EPG based intent definition.
     */
    public static class Builder {
        private boolean isTopLevel;
        private String analyticsName;
        /**
         * Used when titleSource() is never called. Passing null to titleSource() overwrites this
         * default with null.
         */
        private StringSource titleSource = new ResourceStringSource(R.string.pacm_live_tv);

        /**
         * @param analyticsName the epg views analytics name.
         */
        public Builder analyticsName(String analyticsName) {
            this.analyticsName = analyticsName;
            return this;
        }

        /**
         * @param titleSource the epg views title source.
         */
        public Builder titleSource(StringSource titleSource) {
            this.titleSource = titleSource;
            return this;
        }

        /**
         * @param isTopLevel whether the screen is a top level screen.
         */
        public Builder isTopLevel(boolean isTopLevel) {
            this.isTopLevel = isTopLevel;
            return this;
        }

        /**
         * Build the definition.
         * @return the target intent definition constructed for the epg.
         */
        public EpgScreenIntentDefinition build() {
            return new EpgScreenIntentDefinition(this);
        }
    }

}
