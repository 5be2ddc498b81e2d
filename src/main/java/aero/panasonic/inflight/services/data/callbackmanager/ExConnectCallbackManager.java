package aero.panasonic.inflight.services.data.callbackmanager;

import aero.panasonic.inflight.services.data.fs.event.Event;
import aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback;
import aero.panasonic.inflight.services.ifeservice.internal.ExConnectEvent;

import java.util.HashMap;
import java.util.Map;
import android.os.RemoteException;

/**
 * Passes ExConnect events on a seatback to the subscribed clients.
 */
public class ExConnectCallbackManager extends CallbackManager<IExConnectEventCallback> {

    /**
     * The server events of the ExConnect service and the event each stands for.
     */
    public static final Map<String, ExConnectEvent> EX_CONNECT_EVENTS = new HashMap<>();

    static {
        for (ExConnectEvent event : ExConnectEvent.values()) {
            EX_CONNECT_EVENTS.put(event.getServerEvent(), event);
        }
    }

    @Override
    protected void triggerEvent(final Event event) {
        int n = mCallbacks.beginBroadcast();
        try {
            for (int i = 0; i < n; i++) {
                try {
                    mCallbacks.getBroadcastItem(i).onExConnectEventUpdate(EX_CONNECT_EVENTS.get(event.getEventName()).ordinal(), event.getData());
                } catch (RemoteException e) {
                    // The client is gone; RemoteCallbackList drops it.
                }
            }
        } finally {
            mCallbacks.finishBroadcast();
        }
    }
}
