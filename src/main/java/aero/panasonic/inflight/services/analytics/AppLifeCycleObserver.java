/*
 * Lifecycle observer with empty bodies: the constructor ignores its context and listener, and
 * removeObserver does nothing, so this class never calls onBackground or onForeground.
 */
package aero.panasonic.inflight.services.analytics;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

public class AppLifeCycleObserver implements LifecycleObserver {

    public AppLifeCycleObserver(Context context, OnAppStatusChangeListener listener){
    }

    public void removeObserver() {
    }

    public interface OnAppStatusChangeListener {
        void onBackground();
        void onForeground();
    }
}
