package aero.panasonic.inflight.services.data.callbackmanager;

import aero.panasonic.inflight.services.data.fs.event.Event;
import aero.panasonic.inflight.services.ifeservice.aidl.IEPGEventCallback;
import aero.panasonic.inflight.services.ifeservice.internal.EPGEvent;
import android.os.RemoteException;

/**
 * Passes electronic program guide events on a seatback to the subscribed clients.
 */
public class EPGCallbackManager extends CallbackManager<IEPGEventCallback> {

    @Override
    protected void triggerEvent(final Event event) {
        int n = mCallbacks.beginBroadcast();
        try {
            for (int i = 0; i < n; i++) {
                try {
                    mCallbacks.getBroadcastItem(i).onEPGEventUpdate(EPGEvent.PROGRAMS_CHANGED.ordinal(), event.getData());
                } catch (RemoteException e) {
                    // The client is gone; RemoteCallbackList drops it.
                }
            }
        } finally {
            mCallbacks.finishBroadcast();
        }
    }
}
