package aero.panasonic.companion.configuration;

import android.app.Activity;

/**
 * An interface used for handling the operations needed when exiting modules
 */
public interface OnExitModulesHandler {

    /**
     * Invoked with the activity of the screen from which modules are exited.
     */
    void onExitModules(Activity screenActivity);

}
