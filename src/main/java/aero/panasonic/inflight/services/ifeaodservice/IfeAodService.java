package aero.panasonic.inflight.services.ifeaodservice;

import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.ifeservice.aidl.IPacInternalEventCallback;
import aero.panasonic.inflight.services.log.PacInternalEventHelper;
import aero.panasonic.inflight.services.utils.HostNameManager;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound service for in-process clients. It holds media controllers keyed by fragment id, the
 * payment and PPV tokens and a purchasable bundle, and it passes logging events from the IFE
 * service to PacInternalEventHelper. Clients reach the instance through LocalBinder.
 */
public class IfeAodService extends Service {

    static final String TAG = IfeAodService.class.getSimpleName();

    public final static String MEDIAPLAYER_ID = "MediaPlayerFragmentId";

    private final IBinder binder = new LocalBinder();

    protected static final String PAYMENT_STATUS = "payment_status";

    /**
     * Keyed by fragment id. Only the first controller registered for an id is kept. The map is
     * cleared and set to null in onDestroy.
     */
    private Map<String, Object> mediaControllers;

    // commands for MediaPlayer client
    public static final int MSG_REGISTER_MEDIAPLAYER_CLIENT = 1;
    public static final int MSG_UNREGISTER_MEDIAPLAYER_CLIENT = 2;
    public static final int MSG_GET_MEDIAPLAYER_CLIENT = 3;
    public static final int MSG_SET_MEDIAPLAYER_CLIENT = 4;
    /**
     * Set once in onCreate from this object's hash plus the package name hash. The int sum may
     * wrap around. The same id is used for every startForeground call on this instance.
     */
    private int foregroundNotificationId;
    private boolean foregroundActive;

    //Unique Token for PPV/Purchase
    private String mPaymentToken;
    /**
     * Loaded from inflight_ppv.txt on a background thread in onCreate and written back on each
     * updatePpvToken. Until the load finishes it holds the value set by the constructor.
     */
    String mPpvToken;

    // Set once updatePpvToken has run, so the stored value no longer replaces mPpvToken.
    private boolean ppvTokenUpdated;

    public static String AOD_SERVICE_ACTION = "aero.panasonic.inflight.aod.service";

    //Purchasable Bundle
    private JSONObject purchasableBundle;
    private IfeServiceConnection ifeServiceConnection;

    /**
     * Connection to the IFE service. Registration and unregistration both use
     * IfeAodService.this.hashCode() as the client id, so the two sides must keep passing the same
     * value.
     */
    final class IfeServiceConnection implements ServiceConnection {

        /* Service API through which it can call the remote service methods. */
        private IIfeServiceApi ifeServiceApi = null;

        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.v(TAG, "IfeDataService.onRemoteServiceConnected(" + componentName + ")");
            ifeServiceApi = IIfeServiceApi.Stub.asInterface(iBinder);
            if (ifeServiceApi != null) {
                Log.v(TAG, "bind to IfeRemoteService succeed");
                try {
                    // Uses the outer service's hashCode, not this helper's, because
                    // unsubscribeEvents unregisters with that same id.
                    ifeServiceApi.registerPacInternalEvent(IfeAodService.this.hashCode(), pacInternalEventCallback);
                    ifeServiceApi.subscribeLoggingUpdateEvent(IfeAodService.this.hashCode());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            Log.v(TAG, "FlightDataEventController.onServiceDisconnected("
                    + componentName + ")");
            // The remote side is gone, so clearing the reference makes unsubscribeEvents
            // skip the unregister calls.
            ifeServiceApi = null;
        }

        /**
         * Unsubscribes from the IFE service events and drops the service API.
         */
        public final void unsubscribeEvents() {
            if (ifeServiceApi != null) {
                try {
                    ifeServiceApi.unsubscribeLoggingUpdateEvent(IfeAodService.this.hashCode());
                    ifeServiceApi.unregisterPacInternalEvent(IfeAodService.this.hashCode());
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, "FlightDataServiceConnection.onServiceConnected() error!");
                }
                // Cleared even when the remote calls throw, so a second call does nothing.
                ifeServiceApi = null;
            }
        }
    }

    /**
     * Called by the IFE service, from a binder thread, with an event string. Each string goes to
     * PacInternalEventHelper.handleLoggingSet.
     */
    private final IPacInternalEventCallback.Stub pacInternalEventCallback
            = new IPacInternalEventCallback.Stub() {
        @Override
        public void onPacInternalEventUpdate(String event) throws RemoteException {
            Log.v(TAG, "onPacInternalEventUpdate() " + event);
            PacInternalEventHelper.handleLoggingSet(event);
        }

        @Override
        public void onConnectionReset() throws RemoteException {
        }
    };

    public IfeAodService() {
        mediaControllers = new HashMap<>();
        new ArrayList<>();
        foregroundActive = false;
        mPaymentToken = "";
        mPpvToken = "";
        purchasableBundle = new JSONObject();
    }

    /**
     * This is to Register Media Controller
     *
     * @param identifier fragment id of the client
     * @param mediaController the media controller to register
     */
    public void registerMediaController(String identifier, Object mediaController) {
        Log.v(TAG, "Received register MediaController client : fragmentId "
                + identifier + ": mediaController obj " + mediaController);
        // A duplicate id keeps the existing controller. To replace a controller, unregister its id
        // first.
        if (!mediaControllers.containsKey(identifier)) {
            mediaControllers.put(identifier, mediaController);
        }
    }

    /**
     * This is to Un-Register Media Controller
     *
     * @param identifier fragment id of the client
     */
    public void unregisterMediaController(String identifier) {
        Log.v(TAG, "Received unregister MediaController client");
        mediaControllers.remove(identifier);
        // Foreground mode ends once the last controller is removed, but only if it was started
        // through startServiceInForeground.
        if (mediaControllers.isEmpty() && foregroundActive) {
            stopServiceFromForeground(true);
        }
    }

    /**
     * Getter method to get Media Controller
     *
     * @param identifier fragment id of the client
     * @return MediaController object
     */
    public Object getMediaController(String identifier) {
        Log.v(TAG, "Received get MediaController client: "
                + mediaControllers.get(identifier));
        // Returns null for an id that was never registered or was already removed.
        return mediaControllers.get(identifier);
    }

    /**
     * This is to Start Service from Foreground
     *
     * @param notification notification shown while in foreground
     * @return Foreground NotificatioId
     */
    public int startServiceInForeground(Notification notification) {
        // The id is fixed, so a repeated call replaces the shown notification instead of adding a
        // second one.
        Log.v(TAG, "Received startForeground: " + foregroundNotificationId);
        foregroundActive = true;
        startForeground(foregroundNotificationId, notification);
        return foregroundNotificationId;
    }

    /**
     * This is to Stop Service from Foreground
     *
     * @param removeNotification whether to remove the notification
     */
    public void stopServiceFromForeground(boolean removeNotification) {
        Log.v(TAG, "Received stopForeground: " + removeNotification);
        foregroundActive = false;
        stopForeground(removeNotification);
    }

    /**
     * Update ancillaryPaymentToken token received from ancillary payment
     *
     * @param ancillaryPaymentToken ancillary payment token
     */
    public void updatePaymentToken(String ancillaryPaymentToken) {
        Log.v(TAG, "Received updatePaymentToken: ");
        mPaymentToken = ancillaryPaymentToken;
    }

    /**
     * Update the PPV token and store it in a private file
     *
     * @param ancillaryPaymentToken PPV token
     */
    public synchronized void updatePpvToken(String ancillaryPaymentToken) {
        Log.v(TAG, "Received updatePpvToken: ");
        mPpvToken = ancillaryPaymentToken;
        ppvTokenUpdated = true;

        // The field is set before the write thread starts, so getPpvToken returns the new value at
        // once. The thread writes whatever mPpvToken holds when it runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.v(TAG, "updatePpv()");
                FileOutputStream fos = null;
                try {
                    fos = openFileOutput("inflight_ppv.txt", Context.MODE_PRIVATE);
                    //write the bytes in file
                    fos.write(mPpvToken.getBytes());
                    fos.close();

                } catch (FileNotFoundException e) {
                    Log.i(TAG, "FileNotFoundException: inflight_ppv.txt");
                } catch (IOException e) {
                    Log.i(TAG, "IOException while reading: inflight_ppv.txt");
                }
            }
        }).start();
    }

    /**
     * Get Unique paymentToken received from ancillary payment
     *
     * @return mPaymentToken
     */
    public String getPaymentToken() {
        return mPaymentToken;
    }

    /**
     * Returns PPV paymentToken
     *
     * @return mPpvToken
     */
    public String getPpvToken() {
        return mPpvToken;
    }

    /**
     * set Purchasable payload
     * @param payload purchasable bundle
     */
    public void setPurchasableBundle(JSONObject payload) {
        Log.v(TAG, "Received purchasableBundle: " + payload);
        // The reference is stored as given. updatePaymentStatus writes into this same object, so
        // the caller's JSONObject sees the change. Passing null turns later status updates into
        // no-ops.
        purchasableBundle = payload;
    }

    /**
     * Returns purchasableBundle
     * @return purchasable bundle
     */
    public JSONObject getPurchasableBundle() {
        Log.v(TAG, "Fetch purchasableBundle: ");
        return purchasableBundle;
    }

    /**
     * Update Payment status
     * @param paymentStatus payment status stored in the purchasable bundle
     */
    public void updatePaymentStatus(int paymentStatus) {
        Log.v(TAG, "Received updatePaymentStatus: " + paymentStatus);
        try {
            if (purchasableBundle != null) {
                purchasableBundle.put(PAYMENT_STATUS, paymentStatus);
            }
        } catch (JSONException e) {
            Log.exception(e);
        }
    }

    @Override
    public void onCreate() {
        Log.v(TAG, "onCreate: package: "
                + getApplicationContext().getPackageName().hashCode());
        // Host names are prepared only when running on a seatback.
        if (ServiceUtil.isOnSeatback()) {
            HostNameManager.prepare(this);
        }
        ifeServiceConnection = new IfeServiceConnection();

        // Computed in onCreate, which runs before any onBind, so startServiceInForeground always
        // sees this value.
        foregroundNotificationId = super.hashCode()
                + getApplicationContext().getPackageName().hashCode();

        //Get Stored ppv token if any
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.v(TAG, "populate token");

                FileInputStream fis = null;
                try {

                    fis = openFileInput("inflight_ppv.txt");
                    StringBuilder sb = new StringBuilder();
                    // Reads byte by byte until read() returns -1, turning each byte into one char.
                    while (true) {
                        int ch = fis.read();
                        if (ch != -1) {
                            sb.append((char) ch);
                        } else {
                            break;
                        }
                    }
                    fis.close();

                    synchronized (IfeAodService.this) {
                        if (!ppvTokenUpdated) {
                            mPpvToken = sb.toString();
                        }
                    }
                    Log.v(TAG, "populated ppv");
                } catch (FileNotFoundException e) {
                    Log.i(TAG, "FileNotFoundException: inflight_ppv.txt");
                } catch (IOException e) {
                    Log.i(TAG, "IOException while reading: ");
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            Log.i(TAG, "IOException while closing: inflight_ppv.txt");
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        Log.v(TAG, "onDestroy");

        if (mediaControllers != null) {
            mediaControllers.clear();
            mediaControllers = null;
        }

        // Teardown order: controllers are dropped first, then foreground is stopped, then the IFE
        // subscriptions are removed.
        if (foregroundActive) {
            stopServiceFromForeground(true);
        }
        if (ifeServiceConnection != null) {
            ifeServiceConnection.unsubscribeEvents();
            try {
                getApplicationContext().unbindService(ifeServiceConnection);
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "IFE service was not bound");
            }
        }
        ifeServiceConnection = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        ServiceUtil serviceUtil = new ServiceUtil(getApplicationContext());
        // The connection passed here is created in onCreate, so it is never null at this point.
        serviceUtil.bindToIfeService(ifeServiceConnection, 73);
        return binder;
    }

    /**
     * Binder for clients in the same process. getService hands out the service object itself.
     */
    public class LocalBinder extends Binder {
        /**
         * Returns the reference to this service instance.
         *
         * @return the reference to the service.
         */
        public IfeAodService getService() {
            return IfeAodService.this;
        }
    }
}
