package aero.panasonic.companion.configuration;

import aero.panasonic.companion.model.navigation.DynamicMenuItem;
import aero.panasonic.companion.view.widget.navdrawer.MenuItem;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Target intent definition that can be built from a menu item.
 */
public class ActionViewByUrlScreenIntentDefinition implements MenuItem.TargetScreenIntentDefinition {

    public final String url;
    public final String analyticsName;

    /**
     * Build a screen intent definition from a menu item.
     * @param item the menu item to build the definition from.
     * @return a ScreenIntentDefinition built from the supplied item.
     */
    public static ActionViewByUrlScreenIntentDefinition from(DynamicMenuItem item) {
        // Fields are passed through from the menu item unchanged. Nothing checks for null or URL
        // format, so an item with no url yields a definition whose url is null.
        return new Builder()
                .url(item.getUrl())
                .analyticsName(item.getAnalyticsName())
                .build();
    }

    /**
     * Only the Builder can reach this constructor. The fields are final, so reusing the builder
     * afterwards never changes a definition that was already built.
     */
    private ActionViewByUrlScreenIntentDefinition(Builder builder) {
        url = builder.url;
        analyticsName = builder.analyticsName;
    }

    /**
     * Builder for {@link ActionViewByUrlScreenIntentDefinition}.
     */
    public static class Builder {
        private String url;
        private String analyticsName;

        /**
         * @param url the url to view
         */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Specify a resource to be used as the url.
         * @param context the context to use to resolve string resources.
         * @param resId url string resource id.
         * @return a reference to this builder.
         */
        public Builder url(Context context, @StringRes int resId) {
            // The resource is resolved once, at this call. The resulting text is stored as a plain
            // string from then on.
            return url(context.getString(resId));
        }

        /**
         * @param analyticsName analytics name for the screen
         */
        public Builder analyticsName(String analyticsName) {
            this.analyticsName = analyticsName;
            return this;
        }

        /**
         * Build the screen intent definition.
         * @return the configured screen intent definition.
         */
        public ActionViewByUrlScreenIntentDefinition build() {
            return new ActionViewByUrlScreenIntentDefinition(this);
        }
    }

}
