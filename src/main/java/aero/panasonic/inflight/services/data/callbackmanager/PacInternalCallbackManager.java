package aero.panasonic.inflight.services.data.callbackmanager;

import aero.panasonic.inflight.services.data.fs.event.Event;
import aero.panasonic.inflight.services.ifeservice.aidl.IPacInternalEventCallback;

import android.os.RemoteException;

/**
 * Passes logging events (core.logging.set) on a seatback to the subscribed clients.
 */
public class PacInternalCallbackManager extends CallbackManager<IPacInternalEventCallback> {

    @Override
    protected void triggerEvent(final Event event) {
        int n = mCallbacks.beginBroadcast();
        try {
            for (int i = 0; i < n; i++) {
                try {
                    mCallbacks.getBroadcastItem(i).onPacInternalEventUpdate(event.getData());
                } catch (RemoteException e) {
                    // The client is gone; RemoteCallbackList drops it.
                }
            }
        } finally {
            mCallbacks.finishBroadcast();
        }
    }
}
