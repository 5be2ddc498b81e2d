/*
 * Static factory that wraps an activity in a new ServiceBindingDelegate.
 */
package aero.panasonic.companion.view.music;

import android.app.Activity;

public class ServiceBindingDelegateFactory {

    public static ServiceBindingDelegate create(final Activity activity) {
        return new ServiceBindingDelegate(activity);
    }
}
