/*
 * Manages reading light and attendant call callbacks and is itself the RemoteCallbackList. Each
 * callback is stored in a concurrent map under its reference id and registered with that id as its
 * cookie. Events from the listener are sent by walking the map rather than through a broadcast,
 * and a callback that throws RemoteException is removed from both the map and the list.
 * onCallbackDied and kill keep the map in step with the list when a client process dies or the
 * list is shut down.
 */
package aero.panasonic.inflight.services.data.callbackmanager;

import aero.panasonic.inflight.services.data.listener.Servicelights.ServiceLightEventListener;
import aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback;
import aero.panasonic.inflight.services.utils.Log;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ServiceLightEventCallbackManager extends RemoteCallbackList<IPesEventCallback> {
    private final static String TAG = ServiceLightEventCallbackManager.class.getSimpleName();

    /**
     * Always a ConcurrentHashMap, which onCallbackDied relies on when it casts the field.
     */
    private Map<Integer,IPesEventCallback> referenceCallbackMap;

    private final ServiceLightEventListener serviceLightEventListener = new ServiceLightEventListener() {
        @Override
        public void onPesReadingLightChanged(List<Integer> status) {
            triggerReadingLightsChangedEvents(status);
        }

        @Override
        public void onPesAttendantCallChanged(int status) {
            triggerAttendantCallChangedEvents(status);
        }

        @Override
        public void onError(String errorMessage) {

        }
    };

    public ServiceLightEventCallbackManager(){
        referenceCallbackMap = new ConcurrentHashMap<>();
    }

    /**
     * クライエントコリバックを設定します
     */
    public void subscribe(final int referenceNumber, final IPesEventCallback cb) {
        Log.v(TAG,"subscribe() refId = "+referenceNumber);
        referenceCallbackMap.put(referenceNumber,cb);
        // The cookie lets onCallbackDied know which reference id the dead callback belongs to.
        register(cb, referenceNumber);
    }

    public void unsubscribe(final int referenceNumber) {
        Log.v(TAG,"unsubscribe() refId = "+referenceNumber);
        // An unknown id yields null, so nothing is unregistered.
        final IPesEventCallback cb = referenceCallbackMap.remove(referenceNumber);
        if (cb != null) {
            unregister(cb);
        }
    }

    final void triggerAttendantCallChangedEvents(int status) {
        Log.v(TAG, "triggerAttendantCallChangedEvents() : " + referenceCallbackMap.size());
        // Iterate over a copy, since failed callbacks are removed from the map
        for (final Integer key : new ArrayList<>(referenceCallbackMap.keySet())) {
            final IPesEventCallback cb = referenceCallbackMap.get(key);
            if (cb == null) {
                continue;
            }
            try {
                cb.onPesAttendantCallChanged(status);
            } catch (RemoteException e) {
                e.printStackTrace();
                // Removing by key drops both the map entry and the list registration for that
                // client.
                clear(key);
            }
        }
    }

    final void triggerReadingLightsChangedEvents(List<Integer> status) {
        Log.v(TAG, "triggerReadingLightsChangedEvents(): " + referenceCallbackMap.size());
        // Iterate over a copy, since failed callbacks are removed from the map
        for (final Integer key : new ArrayList<>(referenceCallbackMap.keySet())) {
            final IPesEventCallback cb = referenceCallbackMap.get(key);
            if (cb == null) {
                continue;
            }
            try {
                // Only the first status value is sent, so status must hold at least one element.
                cb.onPesReadingLightChanged(status.get(0));
            } catch (RemoteException e) {
                e.printStackTrace();
                clear(key);
            }
        }
    }

    /**the function to call when removing the callback.
     */
    private void clear(final int referenceNumber) {
        Log.i(TAG,"clear() "+referenceNumber);
        final IPesEventCallback cb = referenceCallbackMap.remove(referenceNumber);
        if (cb != null) {
            unregister(cb);
        }
    }

    @Override
    public void onCallbackDied(final IPesEventCallback callback, final Object cookie) {
        // The superclass handles the list. The two-argument remove then deletes the map entry only
        // if the id still maps to the dead callback, so a newer callback subscribed under the same
        // id survives.
        super.onCallbackDied(callback, cookie);
        ((ConcurrentMap<Integer, IPesEventCallback>) referenceCallbackMap).remove(cookie, callback);
    }

    @Override
    public void kill() {
        // After kill the list rejects new registrations, and clearing the map stops the trigger
        // methods from calling the old callbacks.
        super.kill();
        referenceCallbackMap.clear();
    }

    public ServiceLightEventListener getServiceLightEventListener() {
        return serviceLightEventListener;
    }
}
