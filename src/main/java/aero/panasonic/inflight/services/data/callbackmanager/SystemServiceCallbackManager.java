package aero.panasonic.inflight.services.data.callbackmanager;

import aero.panasonic.inflight.services.data.fs.event.Event;
import aero.panasonic.inflight.services.ifeservice.aidl.ISystemServiceEventCallback;

import android.os.RemoteException;

/**
 * Passes service control events (core.service_control.service_change) on a seatback to the subscribed clients.
 */
public class SystemServiceCallbackManager extends CallbackManager<ISystemServiceEventCallback> {

    @Override
    protected void triggerEvent(final Event event) {
        int n = mCallbacks.beginBroadcast();
        try {
            for (int i = 0; i < n; i++) {
                try {
                    mCallbacks.getBroadcastItem(i).onSystemServiceEvent(event.getData());
                } catch (RemoteException e) {
                    // The client is gone; RemoteCallbackList drops it.
                }
            }
        } finally {
            mCallbacks.finishBroadcast();
        }
    }
}
