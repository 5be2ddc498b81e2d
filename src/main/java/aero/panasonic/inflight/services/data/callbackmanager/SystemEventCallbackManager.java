package aero.panasonic.inflight.services.data.callbackmanager;

import aero.panasonic.inflight.services.data.listener.SystemEventListener;
import aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;
import aero.panasonic.inflight.services.utils.Log;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>Handle system event subscriptions</p>
 */
public class SystemEventCallbackManager extends RemoteCallbackList<ISystemEventCallback> {

    private static final String TAG = "SystemEventCallbackManager";

    /**
     * Forwards PA and decompression changes only to nodes subscribed to that event id.
     */
    private final SystemEventListener systemEventListener = new SystemEventListener() {

        @Override
        public final void onPaStatusChanged(int status) {
            notifyPaStatusChanged(status);
        }

        @Override public final void onDecompressionStatusChanged(boolean decompressing) {
            notifyDecompressionStatusChanged(decompressing);
        }

        @Override
        public final void onError(String err) {
            // errors are ignored
        }
    };

    /**
     * Only one callback is kept per Client/Node.
     * If a node has to register for more events, it has to use same callback.
     * callbacksById Maps the callbacks to the node.
     */
    private Map<Integer, ISystemEventCallback> callbacksById;

    /**
     * While App subscribe to events, all events with subscriptions are kept track of via a Map.
     * Subscribers are Nodes
     * eventSubscriptions is two parameter -> <eventId , Set of nodeIds>
     */
    private Map<Integer, Set<Integer>> eventSubscriptions;

    /**
     * Default Constructor
     */
    public SystemEventCallbackManager() {
        callbacksById = new HashMap<>();
        eventSubscriptions = new HashMap<>();
    }

    /**
     * While App subscribe to events, all events with subscriptions are kept track of via a Map.
     * Subscribers are Nodes
     * @param refId
     * @param events
     * @param callback
     */

    public void subscribe(int refId, List<Integer> events, ISystemEventCallback callback) {
        Log.v(TAG, "subscribe() refId = " + refId + ", events = " + events.toString());
        for (Integer eventId: events) {
            // An event's subscriber set is created on its first subscriber.
            if (!eventSubscriptions.containsKey(eventId)) {
                eventSubscriptions.put(eventId, new HashSet<Integer>());
            }
            eventSubscriptions.get(eventId).add(refId);
        }
        // One callback per refId. A later subscribe for more events replaces the earlier callback
        // for all of that node's events.
        callbacksById.put(refId, callback);
        // The refId is the cookie, so onCallbackDied can clear this node from every event set.
        register(callback, refId);
    }

    /**
     * While App unsubscribe from events, all events with subscriptions are kept track of via a Map.
     * Unsubscribers are Nodes
     * @param refId
     * @param events
     * @param callback
     */

    public void unsubscribe(int refId, List<Integer> events, ISystemEventCallback callback) {
        Log.v(TAG, "unsubscribe() refId = " + refId + ", events = " + events.toString());
        for (Integer eventId: events) {
            if (eventSubscriptions.containsKey(eventId)) {
                eventSubscriptions.get(eventId).remove(refId);
                // The event key is dropped when its last subscriber leaves, so notify finds no key
                // for it.
                if (eventSubscriptions.get(eventId).isEmpty()) {
                    eventSubscriptions.remove(eventId);
                }
            }
        }
        // The binder stays registered while the node still subscribes to any other event.
        removeCallbackIfUnreferenced(refId);
        if (null != callback) {
            try {
                // The acknowledgement is sent even when the callback stays registered for other
                // events. A failure here is only logged.
                callback.onUnsubscribeDone();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unregisters the callback once no event subscription references it
     * @param refId
     */

    private void removeCallbackIfUnreferenced(int refId) {
        // Linear scan over all event sets. The node counts as referenced if any set still holds
        // it.
        for (Set<Integer> refIds: eventSubscriptions.values()) {
            if (refIds.contains(refId)) {
                return;
            }
        }

        ISystemEventCallback refCallback = callbacksById.remove(refId);
        if (refCallback != null) {
            unregister(refCallback);
        }
    }

    final void notifyPaStatusChanged(int status) {
        Log.v(TAG, "triggerPaEvent() " + status);
        // Subscriptions are keyed by SystemV1Events ordinals. Event ids sent to subscribe must use
        // the same numbering, and reordering the enum changes which id is notified.
        if (eventSubscriptions.containsKey(SystemV1Events.PA.ordinal())
                && eventSubscriptions.get(SystemV1Events.PA.ordinal()) != null) {
            // Copy the set, because removeCallback removes refIds from it during the loop.
            for (int refId: new ArrayList<>(eventSubscriptions.get(SystemV1Events.PA.ordinal()))) {
                ISystemEventCallback callback = callbacksById.get(refId);
                try {
                    callback.onPaStatusChanged(status);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    removeCallback(refId);
                }
            }
        }
    }

    final void notifyDecompressionStatusChanged(boolean decompressing) {
        Log.v(TAG, "triggerDecompressionChangedEvent() " + decompressing);
        if (eventSubscriptions.containsKey(SystemV1Events.DECOMPRESSION.ordinal())
                && eventSubscriptions.get(SystemV1Events.DECOMPRESSION.ordinal()) != null) {
            for (int refId: new ArrayList<>(eventSubscriptions.get(SystemV1Events.DECOMPRESSION.ordinal()))) {
                ISystemEventCallback callback = callbacksById.get(refId);
                try {
                    callback.onDecompressionStatusChanged(decompressing);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    removeCallback(refId);
                }
            }
        }
    }

    /**
     * Method get's invoked on RemoteException or when the callback died.
     * @param refId
     */
    private void removeCallback(int refId) {
        Log.i(TAG, "clear() " + refId);
        // May leave empty sets under event keys. notify then loops over nothing for that event.
        ISystemEventCallback callback = callbacksById.remove(refId);
        unregister(callback);
        for (Set<Integer> subscribers: eventSubscriptions.values()) {
            subscribers.remove(refId);
        }
    }

    /**
     * Invokes by Android when there is not live reference to the callback
     * @param callback
     * @param refId
     */
    @Override
    public void onCallbackDied(ISystemEventCallback callback, Object refId) {
        super.onCallbackDied(callback, refId);
        removeCallback((int)refId);
    }

    /**
     * Method is almost same as onCallbackDied, for all callbacks and subscriptions.
     */
    @Override
    public void kill() {
        // Clears subscriptions as well as callbacks, so no stale event ids survive a kill.
        super.kill();
        callbacksById.clear();
        eventSubscriptions.clear();
    }

    public SystemEventListener getSystemEventListener() {
        return systemEventListener;
    }

}
