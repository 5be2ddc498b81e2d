package aero.panasonic.inflight.services.data.callbackmanager;

import aero.panasonic.inflight.services.data.fs.event.Event;
import aero.panasonic.inflight.services.ifeservice.aidl.IConnectingGateInfoChangedCallback;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import android.os.RemoteException;

/**
 * Passes connecting gate events on a seatback to the subscribed clients.
 */
public class ConnectingGateCallbackManager extends CallbackManager<IConnectingGateInfoChangedCallback> {

    /**
     * The server events of the connecting gate service.
     */
    public static final Set<String> CONNECTING_GATE_EVENTS = new HashSet<>(Arrays.asList(
            "core.connecting_gate.data_update", "core.connecting_gate.data_clear"));

    @Override
    protected void triggerEvent(final Event event) {
        int n = mCallbacks.beginBroadcast();
        try {
            for (int i = 0; i < n; i++) {
                try {
                    mCallbacks.getBroadcastItem(i).onConnectingGateInfoChangedEvent(event.getData());
                } catch (RemoteException e) {
                    // The client is gone; RemoteCallbackList drops it.
                }
            }
        } finally {
            mCallbacks.finishBroadcast();
        }
    }
}
