/*
 * Describes a shopping screen by top-level flag, optional catalog and category, title and
 * analytics name, held as final public fields. The nested Builder gathers these through chained
 * setters. build() hands the builder itself to the private constructor, which reads every field
 * once. from() derives an instance from a DynamicMenuItem. No value is checked, so fields that are
 * not set remain null or false.
 */
package aero.panasonic.companion.configuration;

import aero.panasonic.companion.model.navigation.DynamicMenuItem;
import aero.panasonic.companion.model.shopping.Catalog;
import aero.panasonic.companion.model.shopping.CatalogCategory;
import aero.panasonic.companion.view.widget.navdrawer.MenuItem;

/**
 * An implementation of {@link aero.panasonic.companion.view.widget.navdrawer.MenuItem.TargetScreenIntentDefinition}
 * for the shopping screens.
 * <p/>
 * Use {@link Builder} to construct ShoppingScreenIntentDefinition.
 */
public class ShoppingScreenIntentDefinition implements MenuItem.TargetScreenIntentDefinition {

    public final boolean isTopLevel;
    public final Catalog catalog;
    public final CatalogCategory category;
    public final String title;
    public final String analyticsName;

    private ShoppingScreenIntentDefinition(Builder builder) {
        isTopLevel = builder.isTopLevel;
        catalog = builder.catalog;
        category = builder.category;
        title = builder.title;
        analyticsName = builder.analyticsName;
    }

    /**
     * Only the title, analytics name and top-level flag come from the menu item. Catalog and
     * category are left null, so a screen built this way carries neither.
     */
    public static ShoppingScreenIntentDefinition from(DynamicMenuItem menuItem) {
        return new ShoppingScreenIntentDefinition.Builder()
                .title(menuItem.getTitle())
                .isTopLevel(true)
                .analyticsName(menuItem.getAnalyticsName())
                .build();
    }

    public static class Builder {

        private boolean isTopLevel;
        /**
         * Catalog and category are stored as given, so the built instance refers to the same
         * objects the caller passed in.
         */
        private Catalog catalog;
        private CatalogCategory category;
        private String title;
        private String analyticsName;

        public Builder isTopLevel(boolean isTopLevel) {
            this.isTopLevel = isTopLevel;
            return this;
        }

        public Builder catalog(Catalog catalog) {
            this.catalog = catalog;
            return this;
        }

        public Builder category(CatalogCategory category) {
            this.category = category;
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

        public ShoppingScreenIntentDefinition build() {
            return new ShoppingScreenIntentDefinition(this);
        }
    }
}
