package aero.panasonic.companion.configuration;

import aero.panasonic.companion.model.navigation.DynamicMenuItem;
import aero.panasonic.companion.view.widget.navdrawer.MenuItem;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Target intent definition that can be built from a menu item.
 */
public class FeaturedScreenIntentDefinition implements MenuItem.TargetScreenIntentDefinition {

    public final String title;
    public final boolean showMenu;
    public final String zonePath;
    public final String analyticsName;
    public final String language;

    /**
     * Build a screen intent definition from a menu item.
     * @param item the menu item to build the definition from.
     * @return a ScreenIntentDefinition built from the supplied item.
     */
    public static FeaturedScreenIntentDefinition from(DynamicMenuItem item) {
        // A definition built from a menu item always shows the menu and carries the item's
        // language. A Builder used directly leaves showMenu false unless it is set.
        return new Builder()
                .showMenu(true)
                .title(item.getTitle())
                .zonePath(item.getZonePath())
                .analyticsName(item.getAnalyticsName())
                .language(item.getLanguage())
                .build();
    }

    /**
     * Reads the builder once at construction. The fields are final, so a built definition never
     * changes.
     */
    private FeaturedScreenIntentDefinition(Builder builder) {
        title = builder.title;
        showMenu = builder.showMenu;
        zonePath = builder.zonePath;
        analyticsName = builder.analyticsName;
        language = builder.language;
    }

    /**
     * Builder for {@link FeaturedScreenIntentDefinition}.
     */
    public static class Builder {
        /**
         * All four strings default to null. Any of them that is not set stays null in the built
         * definition.
         */
        private String title, analyticsName, zonePath, language;
        /**
         * Defaults to false, so the menu is hidden unless showMenu(true) is called.
         */
        private boolean showMenu;

        /**
         * @param title featured screen title
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Specify a resource to be used as the title.
         * @param context the context to use to resolve string resources.
         * @param resId featured screen title string resource id.
         * @return a reference to this builder.
         */
        public Builder title(Context context, @StringRes int resId) {
            // The resource is resolved immediately through the given context. The stored title is
            // the resulting text, not the resource id.
            return title(context.getString(resId));
        }

        /**
         * @param showMenu whether to show the menu.
         */
        public Builder showMenu(boolean showMenu) {
            this.showMenu = showMenu;
            return this;
        }

        /**
         * @param zonePath featured screen uri zone path
         */
        public Builder zonePath(String zonePath) {
            this.zonePath = zonePath;
            return this;
        }

        /**
         * @param analyticsName analytics name for the featured screen
         */
        public Builder analyticsName(String analyticsName) {
            this.analyticsName = analyticsName;
            return this;
        }

        /**
         * @param language featured screen language
         */
        public Builder language(String language) {
            this.language = language;
            return this;
        }

        /**
         * Specify a resource to be used as the language.
         * @param context the context to use to resolve string resources.
         * @param resId featured screen language string resource id.
         * @return a reference to this builder.
         */
        public Builder language(Context context, @StringRes int resId) {
            // Resolved at call time, like the title overload. A later call to either language()
            // overload replaces the earlier value.
            return language(context.getString(resId));
        }

        /**
         * Build the screen intent definition.
         * @return the configured screen intent definition.
         */
        public FeaturedScreenIntentDefinition build() {
            return new FeaturedScreenIntentDefinition(this);
        }
    }

}
