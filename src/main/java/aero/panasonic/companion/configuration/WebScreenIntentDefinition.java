/*
 * Describes a web content screen: title and URL as StringSource values, JavaScript and
 * screen-rotation switches, a top-level flag, a zone path and an analytics name. The nested
 * Builder collects these through chained setters. build() hands the builder to the private
 * constructor, which copies each value into a final public field. from() maps a DynamicMenuItem
 * onto the builder, wrapping its plain title and URL strings in SimpleStringSource instances.
 * Nothing is checked, so unset references stay null and unset switches stay false.
 */
package aero.panasonic.companion.configuration;

import aero.panasonic.companion.model.navigation.DynamicMenuItem;
import aero.panasonic.companion.view.stringresolver.SimpleStringSource;
import aero.panasonic.companion.view.stringresolver.StringSource;
import aero.panasonic.companion.view.widget.navdrawer.MenuItem;

/**
 * An implementation of {@link aero.panasonic.companion.view.widget.navdrawer.MenuItem.TargetScreenIntentDefinition}
 * for a web content screen.
 * <p/>
 * Use {@link Builder} to construct WebScreenIntentDefinition.
 */
public class WebScreenIntentDefinition implements MenuItem.TargetScreenIntentDefinition {

    public final StringSource titleSource;
    public final StringSource urlSource;
    public final boolean enableJavaScript;
    public final boolean enableScreenRotation;
    public final boolean topLevel;
    public final String zonePath;
    public final String analyticsName;

    private WebScreenIntentDefinition(final Builder builder) {
        titleSource = builder.titleSource;
        urlSource = builder.urlSource;
        // The builder's enableJavascript value goes into the field spelled enableJavaScript.
        enableJavaScript = builder.enableJavascript;
        enableScreenRotation = builder.enableScreenRotation;
        topLevel = builder.topLevel;
        zonePath = builder.zonePath;
        analyticsName = builder.analyticsName;
    }

    /**
     * Screen rotation is not set here, so an instance built from a menu item always has
     * enableScreenRotation false. JavaScript follows the menu item's own flag, and topLevel is
     * always true.
     */
    public static WebScreenIntentDefinition from(DynamicMenuItem menuItem) {
        return new WebScreenIntentDefinition.Builder()
                .titleSource(new SimpleStringSource(menuItem.getTitle()))
                .urlSource(new SimpleStringSource(menuItem.getUrl()))
                .zonePath(menuItem.getZonePath())
                .topLevel(true)
                .analyticsName(menuItem.getAnalyticsName())
                .enableJavascript(menuItem.getEnableJavaScript())
                .build();
    }

    public static class Builder {

        /**
         * Title and URL are held as StringSource objects rather than strings, so a caller may
         * supply any StringSource; from() uses SimpleStringSource.
         */
        private StringSource titleSource;
        private StringSource urlSource;
        private String zonePath;
        private boolean enableWebStorage;
        private boolean enableJavascript;
        private boolean enableScreenRotation;
        private boolean topLevel;
        private String analyticsName;

        public Builder titleSource(StringSource titleSource) {
            this.titleSource = titleSource;
            return this;
        }

        public Builder urlSource(StringSource urlSource) {
            this.urlSource = urlSource;
            return this;
        }

        public Builder zonePath(String zonePath) {
            this.zonePath = zonePath;
            return this;
        }

        public Builder enableJavascript(boolean enableJavascript) {
            this.enableJavascript = enableJavascript;
            return this;
        }

        public Builder enableScreenRotation(boolean enableScreenRotation) {
            this.enableScreenRotation = enableScreenRotation;
            return this;
        }

        public Builder topLevel(boolean topLevel) {
            this.topLevel = topLevel;
            return this;
        }

        public Builder analyticsName(String analyticsName) {
            this.analyticsName = analyticsName;
            return this;
        }

        public WebScreenIntentDefinition build() {
            return new WebScreenIntentDefinition(this);
        }
    }
}
