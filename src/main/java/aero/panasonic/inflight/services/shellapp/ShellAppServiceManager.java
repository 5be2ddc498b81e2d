/*
 * Process-wide singleton that binds to IfeService on creation and starts SystemV1 initialisation
 * with itself as the callback. When SystemV1 initialisation completes with a service, it
 * subscribes to four system events. When IfeService connects, the inner connection registers
 * pacEventCallback and the logging-update subscription under clientId and copies the current log
 * level into PacInternalEventHelper. onDestroy reverses the registration while connected, unbinds,
 * and clears the singleton.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.ifeservice.aidl.IPacInternalEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService;
import aero.panasonic.inflight.services.log.PacInternalEventHelper;
import aero.panasonic.inflight.services.systemevents.SystemV1;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.webkit.WebView;

import java.util.ArrayList;

/**
 * Binds to IfeService for logging updates and subscribes to SystemV1 events.
 */

class ShellAppServiceManager implements IInFlightCallback {

    private final static String TAG = ShellAppServiceManager.class.getSimpleName();
    private SystemV1 systemV1;
    /**
     * Activity from the first getInstance call; used to build ServiceUtil, to unbind through its
     * Application and to post work to the UI thread.
     */
    private Activity activity;

    private IfeServiceConnection serviceConnection;

    /**
     * Client key for every IfeService register and unregister call, so each unregister matches its
     * register.
     */
    private int clientId;

    /**
     * Shared instance; getInstance creates it lazily and onDestroy resets it to null.
     */
    private static ShellAppServiceManager instance = null;

    private ShellAppServiceManager(Activity activity) {

        Log.v(TAG, "Initializing: " + TAG);
        this.activity = activity;

        // Bind the service
        serviceConnection = new IfeServiceConnection();
        Log.v(TAG, "Binding to IfeService " + serviceConnection);
        ServiceUtil serviceUtil = new ServiceUtil(this.activity);
        serviceUtil.bindToIfeService(serviceConnection, 73);

        // The identity hash of this object stays fixed for the instance's lifetime, so clientId
        // never changes.
        clientId = this.hashCode();

        // Initialize system service
        SystemV1.initService(this.activity, "SystemV1", this, new InFlight());
    }

    /**
     * The singleton
     *
     * @param activity: current activity
     * @return instance if it is available. Creates one if it is not and returns it
     */
    public synchronized static ShellAppServiceManager getInstance(Activity activity) {
        // Only the first call's activity is kept; later calls return the existing instance
        // whatever activity they pass, until onDestroy clears it.
        if (instance == null) {
            instance = new ShellAppServiceManager(activity);
        }
        return instance;
    }

    /**
     * on Destroy unbind the service connection
     */
    public final void onDestroy() {
        // Unregisters only while IfeService is connected, but always unbinds.
        try {

            Log.v(TAG, "Unbinding the service connection");

            // With no activity or connection there is nothing to unbind, but the singleton is
            // still cleared below.
            if (this.activity != null
                    && this.serviceConnection != null) {
                if (this.serviceConnection.isConnected()) {
                    this.serviceConnection.unregister();
                }
                try {
                    this.activity.getApplication().unbindService(this.serviceConnection);
                } catch (IllegalArgumentException ex) {
                    Log.e(TAG, "IfeService was not bound: " + ex.getMessage());
                }
            }

            instance = null;

        } catch (Exception ex) {

            Log.exception(ex);
            Log.e(TAG, "Error in OnDestroy(): " + ex.getMessage());

        }
    }

    @Override
    public void onInitServiceComplete(Object service, String serviceName) {

        // A null service skips the subscription, leaving systemV1 null.
        systemV1 = (SystemV1) service;

        if (systemV1 != null) {

            ArrayList<SystemV1Events> systemV1Events = new ArrayList<>();

            systemV1Events.add(SystemV1Events.DECOMPRESSION);
            systemV1Events.add(SystemV1Events.PA);
            systemV1Events.add(SystemV1Events.LOCAL_NETWORK_AVAILABILITY);
            systemV1Events.add(SystemV1Events.WEIGHT_ON_WHEELS);

            systemV1.subscribe(systemV1Events);
        }
    }

    @Override
    public void onInitServiceFailed(String s, InFlight.Error error) {
        // Only logged; systemV1 stays unset, so no events are subscribed.
        Log.e(TAG, "service " + s + "failed to initialize. ");
    }

    final class IfeServiceConnection implements ServiceConnection {

        /**
         * Non-null from onServiceConnected until onServiceDisconnected or unregister clears it.
         */
        private IIfeServiceApi ifeService = null;

        public final boolean isConnected() {
            return ifeService != null;
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(TAG, "IfeServiceConnection.onServiceConnected(" + name + ")");

            // asInterface returns null for a null binder, which skips all registration.
            ifeService = IIfeServiceApi.Stub.asInterface(service);
            if (ifeService != null) {

                Log.v(TAG, "bind to IfeService succeed");

                try {

                    // get logging configuration info from IFE
                    ifeService.registerPacInternalEvent(clientId, pacEventCallback);
                    // Both registrations use clientId; unregister undoes them with the same id.
                    ifeService.subscribeLoggingUpdateEvent(clientId);

                    // Get current log level from IfeService
                    final IDynamicLoggingService loggingService = IDynamicLoggingService.Stub
                            .asInterface(ifeService.requestService(InFlightServices.INTERNAL.name()));
                    // loggingService wraps the binder requestService returns for the INTERNAL enum
                    // name; when it is null the log level is left unchanged.
                    if (loggingService != null) {
                        Log.v(TAG, "Current log level: " + Log.LOG_LEVEL.values()[loggingService.getLogLevel()]);
                        // getLogLevel's int is used as an index into Log.LOG_LEVEL.values(), so 0
                        // maps to the first declared level; it is fetched twice, once for the log
                        // line and once for the setter.
                        PacInternalEventHelper.setCurrentLogLevel(Log.LOG_LEVEL.values()[loggingService.getLogLevel()]);
                    }
                } catch (final RemoteException e) {
                    // A RemoteException at any step skips the later steps, but ifeService stays
                    // set.
                    Log.exception(e);
                }
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "IfeServiceConnection.onServiceDisconnected(" + name + ")");

            // With the proxy cleared, isConnected() is false, so onDestroy then skips
            // unregister but still calls unbindService.
            ifeService = null;
        }

        /**
         * Unsubscribes logging updates before unregistering the event callback, the reverse of
         * registration order; ifeService is cleared even if either call throws, so a second call
         * does nothing.
         */
        public final void unregister() {
            if (ifeService != null) {
                try {
                    ifeService.unsubscribeLoggingUpdateEvent(clientId);
                    ifeService.unregisterPacInternalEvent(clientId);
                } catch (final RemoteException e) {
                    Log.exception(e);
                    Log.e(TAG, "ServiceConnection.onServiceConnected() error!");
                }
                ifeService = null;
            }
        }
    }

    // PAC internal event callback
    private final IPacInternalEventCallback.Stub pacEventCallback = new IPacInternalEventCallback.Stub() {
        // Runs on a binder thread, so the WebView call is posted to the activity's UI thread while
        // handleLoggingSet runs here without waiting for it.
        @Override
        public void onPacInternalEventUpdate(final String loggingSet) throws RemoteException {
            Log.v(TAG, "onPacInternalEventUpdate() " + loggingSet);

            // keep WebView debugging disabled
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                WebView.setWebContentsDebuggingEnabled(false);
                            }
                        });
            }

            PacInternalEventHelper.handleLoggingSet(loggingSet);
        }

        @Override
        public void onConnectionReset() throws RemoteException {
        }
    };
}
