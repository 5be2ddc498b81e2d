/*
 * Forwards only the resume and pause events of Android's activity lifecycle callbacks to
 * registered listeners; the other callbacks do nothing. The listener list is static, so every
 * observer instance shares the same registrations. Each event reaches the listeners in the order
 * they were registered.
 */
package aero.panasonic.inflight.services.analytics;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

@TargetApi(14)
public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared by all instances. Duplicates are allowed, so a listener registered twice receives
     * each event twice.
     */
    private static List<OnActivityStatusChangeListener> listeners = new ArrayList<>();

    public void registerOnActivityStatusChangeListener(OnActivityStatusChangeListener l) {
        listeners.add(l);
    }

    public void unregisterOnActivityStatusChangeListener(OnActivityStatusChangeListener l) {
        // Removes only the first matching registration.
        listeners.remove(l);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (OnActivityStatusChangeListener l: listeners) {
            l.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (OnActivityStatusChangeListener l: listeners) {
            l.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Implemented by code that needs to react when any activity of the application resumes or
     * pauses.
     */
    public interface OnActivityStatusChangeListener {
        void onActivityResumed(Activity activity);
        void onActivityPaused(Activity activity);
    }
}
