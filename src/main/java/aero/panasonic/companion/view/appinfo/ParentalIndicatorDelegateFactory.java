/*
 * Pairs the injected ParentalControlsManager and AppConfiguration with an Activity that is known
 * only at call time. It then builds a ParentalIndicatorDelegate for that activity.
 */
package aero.panasonic.companion.view.appinfo;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.system.ParentalControlsManager;

import android.app.Activity;

import javax.inject.Inject;

public class ParentalIndicatorDelegateFactory {

    private final ParentalControlsManager parentalControlsManager;
    private final AppConfiguration appConfiguration;

    @Inject
    public ParentalIndicatorDelegateFactory(ParentalControlsManager parentalControlsManager, AppConfiguration appConfiguration) {
        this.parentalControlsManager = parentalControlsManager;
        this.appConfiguration = appConfiguration;
    }

    /**
     * Each call returns a new delegate, but every delegate from this factory shares the same
     * manager and configuration objects.
     */
    public ParentalIndicatorDelegate create(Activity activity) {
        return new ParentalIndicatorDelegate(activity, parentalControlsManager, appConfiguration);
    }
}
