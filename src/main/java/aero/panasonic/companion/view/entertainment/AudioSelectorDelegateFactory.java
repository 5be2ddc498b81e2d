/*
 * Injectable holder of the shared PairingManager that builds an AudioSelectorDelegate for a given
 * Activity, whose constructor is not reachable from other packages.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.connectivity.PairingManager;

import android.app.Activity;

import javax.inject.Inject;

public class AudioSelectorDelegateFactory {

    private final PairingManager pairingManager;

    @Inject
    public AudioSelectorDelegateFactory(
            PairingManager pairingManager
    ) {
        this.pairingManager = pairingManager;
    }

    /**
     * Each call returns a new delegate bound to the Activity it is given.
     */
    public AudioSelectorDelegate create(Activity activity) {
        return new AudioSelectorDelegate(activity, pairingManager);
    }

}
