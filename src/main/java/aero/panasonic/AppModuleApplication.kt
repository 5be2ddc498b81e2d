/*
 * Registers the application on the process-wide lifecycle and turns its start and stop transitions
 * into foreground and background analytics logs on ModuleLifeCycle.
 */
package aero.panasonic

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication

class AppModuleApplication : MultiDexApplication(), LifecycleEventObserver {

    override fun onCreate() {
        super.onCreate()

        // Inside this block, this is the process owner, so the label is needed to pass the
        // application itself as the observer.
        with(ProcessLifecycleOwner.get()) {
            lifecycle.addObserver(this@AppModuleApplication)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            ModuleLifeCycle.getInstance().logAnalyticsAppInForeground()
        }
        if (event == Lifecycle.Event.ON_STOP) {
            ModuleLifeCycle.getInstance().logAnalyticsAppInBackground()
        }
    }
}
