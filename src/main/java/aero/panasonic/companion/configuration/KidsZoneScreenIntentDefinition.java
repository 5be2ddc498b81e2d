package aero.panasonic.companion.configuration;

import aero.panasonic.companion.view.widget.navdrawer.MenuItem;

/**
 * An implementation of {@link aero.panasonic.companion.view.widget.navdrawer.MenuItem.TargetScreenIntentDefinition}
 * for the KidsZone screen.
 * <p/>
 * Use {@link Builder} to construct KidsZoneScreenIntentDefinition.
 */
public class KidsZoneScreenIntentDefinition implements MenuItem.TargetScreenIntentDefinition {

    /**
     * Private, so instances come only from Builder. The class holds no state.
     */
    private KidsZoneScreenIntentDefinition() {
    }

    public static class Builder {

        /**
         * Returns a new instance on every call.
         */
        public KidsZoneScreenIntentDefinition build() {
            return new KidsZoneScreenIntentDefinition();
        }
    }
}
