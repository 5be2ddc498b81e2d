package aero.panasonic.inflight.services.user.utils.syncfavoritescallbackmanager;

import aero.panasonic.inflight.services.user.utils.RemoteMessageReceivedListener;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton class that manages the subscriptions and invocation of callback methods when remote favorites changed events are received.
 *
 */
public class FavoritesSyncNotificationManager {
    /**
     * The tag used to identify log messages coming from this object.
     */
    private static final String TAG = "FavoritesSyncNotificationManager";
    /**
     * The pseudo-singleton instance.
     */
    private static FavoritesSyncNotificationManager instance;
    /**
     * Collection that holds all the subscribed listeners.
     */
    private Map<Integer, WeakReference<RemoteMessageReceivedListener>> listeners = new ConcurrentHashMap<Integer, WeakReference<RemoteMessageReceivedListener>>();

    /**
     * Private constructor.
     */
    private FavoritesSyncNotificationManager() {

    }

    /**
     * Returns the unique instance of this object.
     *
     * @return the unique instance of this object.
     */
    public static synchronized FavoritesSyncNotificationManager getInstance() {
        // Created lazily under the class lock, so concurrent first calls still share one instance.
        if (instance == null) {
            instance = new FavoritesSyncNotificationManager();
        }

        return instance;
    }

    /**
     * Subscribes the listener's callback method passed as a parameter.
     *
     * @param refId the ref identifier for the listener we are subscribing.
     * @param listener the listener to subscribe.
     */
    public void subscribe(int refId, RemoteMessageReceivedListener listener) {
        // The count is logged before the new entry is added.
        Log.v(TAG, "subscribe() refId = " + refId + ", count: " + this.listeners.size());

        // The weak reference keeps the manager from holding the listener alive. Reusing a refId
        // replaces the earlier subscription.
        this.listeners.put(refId, new WeakReference<RemoteMessageReceivedListener>(listener));
    }

    /**
     * Unsubscribes the listener's callback method passed as a parameter.
     *
     * @param refId the ref identifier for the subscription.
     */
    public void unsubscribe(int refId) {
        Log.v(TAG, "unsubscribe() refId = " + refId);
        this.listeners.remove(refId);
    }

    /**
     * Triggers favorites changed events notifications.
     *
     * @param bundle the bundle containing info about the remote favorites changed event.
     */
    public void triggerRemoteFavoritesChangedEvents(Bundle bundle) {

        Log.v(TAG, "triggerRemoteFavoritesChangedEvents() " + bundle);

        // ConcurrentHashMap key iteration tolerates removals made during dispatch, including the
        // one in the catch block below.
        for (int key : listeners.keySet()) {

            notifyRemoteFavoritesChangedEvent(bundle, key);
        }
    }

    /**
     * Notifies the listener subscribed with the given ref identifier.
     *
     * @param bundle is the data received with the event.
     * @param refId the ref identifier of the subscription to notify.
     */
    private void notifyRemoteFavoritesChangedEvent(final Bundle bundle, int refId) {
        Log.v(TAG, "notifyRemoteFavoritesChangedEvent() " + bundle);

        // Listeners that have been garbage-collected are skipped. Their map entry stays until it
        // is unsubscribed.
        WeakReference<RemoteMessageReceivedListener> ref = this.listeners != null ? this.listeners.get(refId) : null;
        RemoteMessageReceivedListener listener = ref != null ? ref.get() : null;
        if (listener != null) {
            try {
                // Catching here keeps one throwing listener from stopping delivery to the rest.
                listener.onRemoteMessageReceived(bundle);
            } catch (Exception e) {
                // A failing listener is dropped from the subscriptions.
                Log.e(TAG, "notifyRemoteFavoritesChangedEvent() " + e.getMessage());
                Log.i(TAG, "clear() " + refId);
                listeners.remove(refId);
            }
        }
    }
}
