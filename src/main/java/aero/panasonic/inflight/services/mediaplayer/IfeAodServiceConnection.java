/*
 * Keeps one process-wide binding to IfeAodService and routes media controller registration, lookup
 * and foreground requests to it. bind creates the singleton and starts binding. onServiceConnected
 * stores the service from its local binder and flushes the controllers that registerController
 * queued while no service was available. The other calls need a connected service; failures and a
 * missing service are swallowed and come back as null, Integer.MIN_VALUE or a silent no-op.
 * Controllers are keyed by exchange token.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.ifeaodservice.IfeAodService;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

final class IfeAodServiceConnection implements ServiceConnection {

    private static final String TAG = IfeAodServiceConnection.class.getSimpleName();
    /**
     * Guards creation and reads of the singleton instance.
     */
    private static volatile Object LOCK = new Object();
    private static IfeAodServiceConnection instance = null;
    /**
     * Controllers registered before the service connects, keyed by exchange token; a second
     * registration with the same token replaces the first.
     */
    private static HashMap<String, MediaPlayerController> pendingControllers = new HashMap<>();


    /**
     * Null until onServiceConnected and again after onServiceDisconnected; isConnected reads it.
     */
    private IfeAodService service = null;

    /**
     * Only the first call creates the instance and binds. Later calls do nothing, even after a
     * disconnect, because instance stays set.
     */
    protected static void bind(final Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                Log.v(TAG, "Instance is null; Creating new IfeAodServiceConnection");
                instance = new IfeAodServiceConnection();
                Log.v(TAG, "Binding to IfeAodService");
                new ServiceUtil(context).bindToIfeAodService(IfeAodService.AOD_SERVICE_ACTION,
                        instance,
                        Context.BIND_AUTO_CREATE | Context.BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT);
            }
        }
    }

    protected static IfeAodServiceConnection getInstance() {
        synchronized (LOCK) {
            return IfeAodServiceConnection.instance;
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        Log.v(TAG, "onServiceDisconnected(" + name + ")");
        service = null;
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder serviceBinder) {
        Log.v(TAG, "onServiceConnected(" + name + ", " + serviceBinder.toString() + ")");
        // The binder is cast to IfeAodService.LocalBinder, so a binder of another type throws
        // ClassCastException here.
        service = ((IfeAodService.LocalBinder) serviceBinder).getService();

        //Register the controllers requested while the service was not connected
        for (Map.Entry<String, MediaPlayerController> entry : pendingControllers.entrySet()) {
            MediaPlayerController client = entry.getValue();
            String exchangeToken = entry.getKey();
            if (isConnected()) {
                try {
                    service.registerMediaController(exchangeToken, client);
                } catch (Exception ignored) {
                }
            } else {
                pendingControllers.put(exchangeToken, client);
            }
        }

        pendingControllers.clear();
    }

    /**
     * Registers at once when connected, ignoring service errors; otherwise queues the controller
     * until onServiceConnected.
     */
    public final void registerController(final MediaPlayerController client,
                                          final String pExchangeToken) {
        if (isConnected()) {
            try {
                service.registerMediaController(pExchangeToken, client);
            } catch (Exception ignored) {
            }
        } else {
            pendingControllers.put(pExchangeToken, client);
        }
    }

    public final boolean isConnected() {
        return service != null;
    }

    /**
     * When disconnected, the call on the null service throws and the exception is ignored, so
     * unregistering does nothing.
     */
    public final void unregisterController(final String pExchangeToken) {
        try {
            service.unregisterMediaController(pExchangeToken);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null when disconnected, when the service throws, or when the stored object is not a
     * MediaPlayerController.
     */
    public final MediaPlayerController getController(final String pExchangeToken) {
        try {
            return (MediaPlayerController) service.getMediaController(pExchangeToken);
        } catch (Exception e) {
            return null;
        }
    }

    public final int startForeground(Notification pNotification) {
        try {
            return service.startServiceInForeground(pNotification);
        } catch (Exception e) {
            Log.e(TAG, "Error occurred while going foreground. " + e.getMessage());
            // Integer.MIN_VALUE marks failure to callers reading the result, including when the
            // service is disconnected.
            return Integer.MIN_VALUE;
        }
    }

    public final void stopForeground() {
        try {
            service.stopServiceFromForeground(true);
        } catch (Exception e) {
            Log.e(TAG, "Error occurred while stopping foreground. " + e.getMessage());
        }
    }

    /**
     * Null means either no connection or a service failure; callers cannot tell the two apart.
     */
    protected final String getPpvToken() {
        if (isConnected()) {
            try {
                return service.getPpvToken();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    interface Listener {
        void onMediaControllerClientReceived(MediaPlayerController mediaControllerClient);
    }
}
