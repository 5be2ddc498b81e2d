package aero.panasonic.companion.configuration;

import aero.panasonic.companion.model.navigation.DynamicMenuItem;
import aero.panasonic.companion.view.widget.navdrawer.MenuItem;

/**
 * Target intent definition that can be built from a menu item.
 */
public class AudioPlaylistScreenIntentDefinition implements MenuItem.TargetScreenIntentDefinition {

    public final String title;
    public final String zonePath;
    public final String analyticsName;

    public final boolean isTopLevel;

    /**
     * Build a screen intent definition from a menu item.
     * @param item the menu item to build the definition from.
     * @return a ScreenIntentDefinition built from the supplied item.
     */
    public static AudioPlaylistScreenIntentDefinition from(DynamicMenuItem item) {
        // Definitions built from a menu item are always marked top level. Use the Builder directly
        // to get a nested screen.
        return new Builder()
                .isTopLevel(true)
                .title(item.getTitle())
                .zonePath(item.getZonePath())
                .analyticsName(item.getAnalyticsName())
                .build();
    }

    /**
     * Builder state is read once, here. Later builder calls do not affect this instance.
     */
    private AudioPlaylistScreenIntentDefinition(Builder builder) {
        isTopLevel = builder.isTopLevel;
        title = builder.title;
        zonePath = builder.zonePath;
        analyticsName = builder.analyticsName;
    }

    /**
     * Builder for {@link AudioPlaylistScreenIntentDefinition}.
     */
    public static class Builder {
        private String title;
        private String zonePath;
        private String analyticsName;
        /**
         * Defaults to false, so a Builder that never calls isTopLevel produces a non-top-level
         * screen. The string fields default to null.
         */
        private boolean isTopLevel;

        /**
         * @param title audio playlist title
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * @param zonePath audio playlist uri zone path
         */
        public Builder zonePath(String zonePath) {
            this.zonePath = zonePath;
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
         * @param analyticsName analytics name for audio playlist
         */
        public Builder analyticsName(String analyticsName) {
            this.analyticsName = analyticsName;
            return this;
        }

        public AudioPlaylistScreenIntentDefinition build() {
            return new AudioPlaylistScreenIntentDefinition(this);
        }
    }

}
