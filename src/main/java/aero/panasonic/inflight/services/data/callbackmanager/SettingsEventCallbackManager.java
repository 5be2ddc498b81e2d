/*
 * Fans settings changes out to remote clients, each registered under an integer reference id. The
 * anonymous listener turns each change into a call to the matching notify method. Each notify
 * method walks a copy of the ids and calls every client, dropping any that throws RemoteException.
 * Clients are kept in two places, the callbacksById map and the base RemoteCallbackList, and
 * subscribe, unsubscribe, removeCallback and kill change both together. Clients hear nothing until
 * the listener returned by getSettingsEventListener is fed events.
 */
package aero.panasonic.inflight.services.data.callbackmanager;

import aero.panasonic.inflight.services.data.listener.settings.SettingsEventListener;
import aero.panasonic.inflight.services.ifeservice.aidl.ISettingsEventCallback;
import aero.panasonic.inflight.services.utils.Log;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Handle settings event subscriptions</p>
 */
public class SettingsEventCallbackManager extends RemoteCallbackList<ISettingsEventCallback> {

    private static final String TAG = "SettingsEventCallbackManager";

    /**
     * Each settings event is passed straight to the notify method of the same name, so every
     * subscribed client gets every settings event; errors reach no client.
     */
    private final SettingsEventListener settingsEventListener = new SettingsEventListener() {

        @Override
        public final void onCapsenseStateChanged(boolean capsenseStateChanged) {
            // Only the capsense event carries a value, and it is handed to clients unchanged.
            notifyCapsenseStateChanged(capsenseStateChanged);
        }

        @Override
        public final void onSeatRatingSettingChanged() {
            notifySeatRatingSettingChanged();
        }

        @Override
        public final void onAccessibilityModeChanged() {
            notifyAccessibilityModeChanged();
        }

        @Override
        public final void onFallbackStatusChanged() {
            notifyFallbackStatusChanged();
        }

        @Override
        public final void onVlsFallbackStatusChanged() {
            notifyVlsFallbackStatusChanged();
        }

        @Override
        public final void onRedundancyStatusChanged() {
            notifyRedundancyStatusChanged();
        }

        @Override
        public final void onStreamersStatusChanged() {
            notifyStreamersStatusChanged();
        }

        @Override
        public final void onError(String err) {
            // errors are ignored
        }
    };

    /**
     * Maps reference ids to their callbacks
     */
    private Map<Integer, ISettingsEventCallback> callbacksById;

    /**
     * Default Constructor
     */
    public SettingsEventCallbackManager() {
        // Starts empty; ids are added only by subscribe.
        callbacksById = new HashMap<>();
    }

    /**
     * Registers the callback for the given reference id.
     * @param refId
     * @param callback
     */

    public void subscribe(int refId, ISettingsEventCallback callback) {
        Log.v(TAG, "subscribe() refId = " + refId + ", count: " + callbacksById.size());
        // Map.put returns any callback already held for this id. For example, subscribe(5, A) then
        // subscribe(5, B) returns A here, and A is unregistered so that only B stays in both
        // places.
        ISettingsEventCallback previous = callbacksById.put(refId, callback);
        if (previous != null) {
            unregister(previous);
        }
        // The id goes in as the cookie, so the base class hands it back to onCallbackDied when
        // this client's process dies.
        register(callback, refId);
    }

    /**
     * Unregisters the callback of the given reference id.
     * @param refId
     */

    public void unsubscribe(int refId) {
        Log.v(TAG, "unsubscribe() refId = " + refId);
        // An id that was never subscribed, or was already removed, gives null and nothing is
        // unregistered.
        ISettingsEventCallback callback = callbacksById.remove(refId);
        if (callback != null) {
            unregister(callback);
        }
    }

    final void notifyCapsenseStateChanged(boolean capsenseStateChanged) {
        Log.v(TAG, "triggerCapsenseStateChangedEvents() " + capsenseStateChanged);
        // Iterates over a copy of the keys because removeCallback deletes from callbacksById
        // during the loop, which would otherwise break the live key-set iterator.
        for (int refId: new ArrayList<>(callbacksById.keySet())) {
            ISettingsEventCallback callback = callbacksById.get(refId);
            try {
                callback.onCapsenseStateChanged(capsenseStateChanged);
            } catch (RemoteException e) {
                e.printStackTrace();
                // Only the failing client is dropped; the loop goes on and still notifies the
                // remaining ids.
                removeCallback(refId);
            }
        }
    }

    /**
     * Same copy, call and drop-on-RemoteException pattern as the capsense case, with no payload;
     * the four methods that follow repeat it for their own event.
     */
    final void notifySeatRatingSettingChanged() {
        Log.v(TAG, "triggerSeatRatingChangedEvents() ");
        for (int refId: new ArrayList<>(callbacksById.keySet())) {
            ISettingsEventCallback callback = callbacksById.get(refId);
            try {
                callback.onSeatRatingSettingChanged();
            } catch (RemoteException e) {
                e.printStackTrace();
                removeCallback(refId);
            }
        }
    }

    final void notifyAccessibilityModeChanged() {
        Log.v(TAG, "triggerAccessibilityModeChangedEvents() ");
        for (int refId: new ArrayList<>(callbacksById.keySet())) {
            ISettingsEventCallback callback = callbacksById.get(refId);
            try {
                callback.onAccessibilityModeChanged();
            } catch (RemoteException e) {
                e.printStackTrace();
                removeCallback(refId);
            }
        }
    }

    final void notifyFallbackStatusChanged() {
        Log.v(TAG, "triggerFallbackStatusChangedEvents() ");
        for (int refId: new ArrayList<>(callbacksById.keySet())) {
            ISettingsEventCallback callback = callbacksById.get(refId);
            try {
                callback.onFallbackStatusChanged();
            } catch (RemoteException e) {
                e.printStackTrace();
                removeCallback(refId);
            }
        }
    }

    final void notifyRedundancyStatusChanged() {
        Log.v(TAG, "triggerRedundancyStatusChangedEvents() ");
        for (int refId: new ArrayList<>(callbacksById.keySet())) {
            ISettingsEventCallback callback = callbacksById.get(refId);
            try {
                callback.onRedundancyStatusChanged();
            } catch (RemoteException e) {
                e.printStackTrace();
                removeCallback(refId);
            }
        }
    }

    final void notifyStreamersStatusChanged() {
        Log.v(TAG, "triggerStreamersStatusChangedEvents() ");
        for (int refId: new ArrayList<>(callbacksById.keySet())) {
            ISettingsEventCallback callback = callbacksById.get(refId);
            try {
                callback.onStreamersStatusChanged();
            } catch (RemoteException e) {
                e.printStackTrace();
                removeCallback(refId);
            }
        }
    }

    /**
     * Reached from onVlsFallbackStatusChanged, which is separate from the plain fallback status
     * event.
     */
    final void notifyVlsFallbackStatusChanged() {
        Log.v(TAG, "triggerVlsFallbackStatusChangedEvents() ");
        for (int refId: new ArrayList<>(callbacksById.keySet())) {
            ISettingsEventCallback callback = callbacksById.get(refId);
            try {
                callback.onVlsFallbackStatusChanged();
            } catch (RemoteException e) {
                e.printStackTrace();
                removeCallback(refId);
            }
        }
    }

    /**
     * Method get's invoked on RemoteException or when the callback died.
     * @param refId
     */
    private void removeCallback(int refId) {
        Log.i(TAG, "clear() " + refId);
        // Removes the id from the map and then from the base list, keeping the two in step.
        ISettingsEventCallback callback = callbacksById.remove(refId);
        unregister(callback);
    }

    /**
     * Invokes by Android when there is not live reference to the callback
     * @param callback
     * @param refId
     */
    @Override
    public void onCallbackDied(ISettingsEventCallback callback, Object refId) {
        // The base class passes back the cookie given to register, which holds the boxed int id,
        // so the cast unboxes it to the key used in callbacksById.
        super.onCallbackDied(callback, refId);
        removeCallback((int)refId);
    }

    /**
     * Method is almost same as onCallbackDied, for all callbacks.
     */
    @Override
    public void kill() {
        // The base kill unregisters every callback and makes later register calls fail; clearing
        // the map as well leaves no id behind for the notify loops to call.
        super.kill();
        callbacksById.clear();
    }

    public SettingsEventListener getSettingsEventListener() {
        // Returns the same listener instance on every call.
        return settingsEventListener;
    }
}
