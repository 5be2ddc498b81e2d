/*
 * Holds the current pairing mode, seeded from AppConfiguration at construction. The setter can
 * replace it at runtime, and that override affects only this object.
 */
package aero.panasonic.companion.connectivity;

import aero.panasonic.companion.configuration.AppConfiguration;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PairingModeManager {

    private final AppConfiguration appConfiguration;
    /**
     * Not final and not synchronized; getPairingMode returns whatever the last setPairingMode
     * stored, even null.
     */
    private AppConfiguration.PairingMode pairingMode;

    @Inject
    public PairingModeManager(AppConfiguration appConfiguration) {
        this.appConfiguration = appConfiguration;
        pairingMode = appConfiguration.getPairingMode();
    }

    public void setPairingMode(AppConfiguration.PairingMode pairingMode) {
        this.pairingMode = pairingMode;
    }

    public AppConfiguration.PairingMode getPairingMode() {
        return pairingMode;
    }

}
