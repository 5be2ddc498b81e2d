package aero.panasonic;

import aero.panasonic.companion.analytics.AnalyticsManager;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.view.FeaturedActivity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton to detect and send MWA App Start and Stop events to analytics per activity.
 */
@Singleton
public class ModuleLifeCycle implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ModuleLifeCycle";

    /**
     * Static flags are shared by every ModuleLifeCycle, including one made with the public
     * constructor instead of getInstance.
     */
    private static Boolean isAppMinimized = false;
    private static Boolean isEntertainmentActive = false;
    /**
     * Created on the first getInstance call, which must come after ModuleInitializer.init has
     * stored the component.
     */
    private static ModuleLifeCycle instance;
    private Activity currentActivity;

    @Inject
    AppConfiguration appConfiguration;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    Context context;

    /**
     * @return Singleton instance of ModuleLifeCycle
     */
    public static ModuleLifeCycle getInstance() {
        if (instance == null) {
            instance = new ModuleLifeCycle();
        }

        return instance;
    }

    public ModuleLifeCycle() {
        // Needs the component stored by ModuleInitializer.init; construct only after init.
        ContainerManager.getInstance().getComponent().inject(this);
    }

    /**
     * Marks whether entertainment is active.
     *
     * @param isActive while true, start and destroy events of activities are not logged.
     */
    public void setEntertainmentStatus(boolean isActive) {
        isEntertainmentActive = isActive;
    }

    /**
     * Within MWA, logs an application start event when the user returns to the app.
     */
    public void logAnalyticsAppInForeground() {
        // Paired with logAnalyticsAppInBackground: the flag makes each event fire once per leave
        // and return. Nothing fires when no activity is current.
        if (isAppMinimized && currentActivity != null) {
            Log.v(TAG, "logAnalyticsAppInForeground: " + currentActivity);
            analyticsManager.onScreenEvent(AnalyticsManager.EventType.APPLICATION_START);
            isAppMinimized = false;
        }
    }

    /**
     * Within MWA, logs an application stop event when the user leaves the app without closing it.
     */
    public void logAnalyticsAppInBackground() {
        if (!isAppMinimized && currentActivity != null) {
            Log.v(TAG, "logAnalyticsAppInBackground: " + currentActivity);
            analyticsManager.onScreenEvent(AnalyticsManager.EventType.APPLICATION_STOP);
            isAppMinimized = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.v(TAG, "onActivityCreated: " + activity.getLocalClassName());
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        Log.v(TAG, "onActivityStarted: " + activity.getLocalClassName());
        // Tracks the latest started or stopped activity. Any destroy sets it to null, which stops
        // the foreground and background events until the next start.
        currentActivity = activity;
        if (appConfiguration.isConfiguredAsModules()) {

            /* Start analytics when a featured activity starts and entertainment is not active */
            if (activity instanceof FeaturedActivity && !isEntertainmentActive) {
                analyticsManager.onScreenEvent(AnalyticsManager.EventType.APPLICATION_START);
                isEntertainmentActive = true;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.v(TAG, "onActivityResumed: " + activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.v(TAG, "onActivityPaused: " + activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.v(TAG, "onActivityStopped: " + activity.getLocalClassName());
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.v(TAG, "onActivitySaveInstanceState: " + activity.getLocalClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.v(TAG, "onActivityDestroyed: " + activity.getLocalClassName());
        currentActivity = null;
        if (appConfiguration.isConfiguredAsModules()) {
            /* Entertainment not active so stop analytics */
            if (!isEntertainmentActive) {
                analyticsManager.onScreenEvent(AnalyticsManager.EventType.APPLICATION_STOP);
            }
        }
    }
}
