/*
 * Describes a media player screen by title, top-level flag and either a media category id or a
 * root category. The Builder collects the values in any order, and build() passes them to the
 * private constructor. That constructor runs the only check: at least one of the two category
 * values must be non-null. from() fills the title and root category from a DynamicMenuItem and
 * marks the screen as top level.
 */
package aero.panasonic.companion.configuration;

import aero.panasonic.companion.model.navigation.DynamicMenuItem;
import aero.panasonic.companion.view.widget.navdrawer.MenuItem;

/**
 * An implementation of {@link aero.panasonic.companion.view.widget.navdrawer.MenuItem.TargetScreenIntentDefinition}
 * for the media player screen.
 * <p/>
 * Use {@link Builder} to construct MediaPlayerScreenIntentDefinition.
 * <p/>
 * Either of {@code rootCategory}, {@code mediaCategoryId} are required.
 */
public class MediaPlayerScreenIntentDefinition implements MenuItem.TargetScreenIntentDefinition {

    public final String title;
    public final boolean isTopLevel;
    public final String mediaCategoryId;
    public final String rootCategory;

    private MediaPlayerScreenIntentDefinition(
            String title,
            boolean isTopLevel,
            String mediaCategoryId,
            String rootCategory
    ) {
        this.title = title;
        this.isTopLevel = isTopLevel;
        this.mediaCategoryId = mediaCategoryId;
        this.rootCategory = rootCategory;
        // Either value alone is enough. For example, a builder given only title("Films") still has
        // both values null, so build() throws here.
        if (mediaCategoryId == null && rootCategory == null) {
            throw new IllegalArgumentException("id or root category required");
        }
    }

    /**
     * Sets only rootCategory, so if the menu item returns null for it, build() throws
     * IllegalArgumentException.
     */
    public static MediaPlayerScreenIntentDefinition from(DynamicMenuItem menuItem) {
        return new MediaPlayerScreenIntentDefinition.Builder()
                .title(menuItem.getTitle())
                .isTopLevel(true)
                .rootCategory(menuItem.getRootCategory())
                .build();
    }

    public static class Builder {

        private String title;
        private boolean isTopLevel;
        private String mediaCategoryId;
        private String rootCategory;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder isTopLevel(boolean isTopLevel) {
            this.isTopLevel = isTopLevel;
            return this;
        }

        public Builder mediaCategoryId(String mediaCategoryId) {
            this.mediaCategoryId = mediaCategoryId;
            return this;
        }

        public Builder rootCategory(String rootCategory) {
            this.rootCategory = rootCategory;
            return this;
        }

        /**
         * Validation waits until here, so setters can be called in any order and a partly filled
         * builder is not rejected early.
         */
        public MediaPlayerScreenIntentDefinition build() {
            return new MediaPlayerScreenIntentDefinition(
                    title,
                    isTopLevel,
                    mediaCategoryId,
                    rootCategory
            );
        }
    }
}
