/*
 * Holds one setting for a video playlist screen, whether it is top level, set through the nested
 * Builder; it is false if the builder's setter is never called.
 */
package aero.panasonic.companion.configuration;

import aero.panasonic.companion.view.widget.navdrawer.MenuItem;

public class VideoPlaylistScreenIntentDefinition implements MenuItem.TargetScreenIntentDefinition {

    public final boolean isTopLevel;

    private VideoPlaylistScreenIntentDefinition(Builder builder) {
        isTopLevel = builder.isTopLevel;
    }

    public static class Builder {
        private boolean isTopLevel;

        public Builder isTopLevel(boolean isTopLevel) {
            this.isTopLevel = isTopLevel;
            return this;
        }

        public VideoPlaylistScreenIntentDefinition build() {
            return new VideoPlaylistScreenIntentDefinition(this);
        }
    }
}
