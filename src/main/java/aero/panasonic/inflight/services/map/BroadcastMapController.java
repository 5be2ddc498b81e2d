/*
 * Fetches the broadcast flight map through two bound services: the data service answers resolution
 * and image requests through dataCallback, and the IFE service reports new maps and whether this
 * client holds the map through eventCallback. Enabling updates activates the map and asks for
 * resolutions; a resolution reply replaces the list and, if the chosen size is still offered,
 * starts a download whose reply DownloadCompleteTask stores and announces. Calls made before a
 * service connects are skipped, and each connection callback repeats them when updates are
 * enabled. Listener calls are posted to the main looper, and release() unregisters and unbinds
 * both services.
 */
package aero.panasonic.inflight.services.map;

import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.ifedataservice.aidl.IFlightMapImageCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.service.IfeDataService;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fetches the flight map for BroadcastMapV1: the available resolutions and the image of the chosen
 * one come from the IFE data service; the IFE service tells when a new map is out and whether this
 * client is the one that shows it. Listeners are called on the main thread.
 */
class BroadcastMapController {
    static final String TAG = BroadcastMapController.class.getSimpleName();

    private final Context context;
    /**
     * Sent with every call to both services so they can tell this client's requests, callbacks and
     * subscription apart.
     */
    private final int clientId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    BroadcastMapV1.FlightMapImageReadyListener readyListener;
    BroadcastMapV1.FlightMapImageAvailableResolutionChangedListener resolutionChangedListener;
    BroadcastMapV1.FlightMapImageStoppedReceivingImageListener stoppedReceivingListener;
    /**
     * Replaced as a whole by each resolution reply rather than edited in place, and the getter
     * hands out the live list.
     */
    ArrayList<BroadcastMapV1.FlightMapImageResolution> availableResolutions = new ArrayList<>();
    /** False while the IFE service has handed the map to another client. */
    volatile boolean activated = true;
    /**
     * Written by DownloadCompleteTask once an image arrives and read by the getters without
     * locking, hence volatile.
     */
    volatile Bitmap bitmap;
    private BroadcastMapV1.FlightMapImageResolution currentResolution;
    /**
     * Gates the follow-up requests made on new-map events, service connection and resolution
     * choice.
     */
    private volatile boolean updatesEnabled;
    private IDataApi dataApi;
    private IIfeServiceApi ifeService;

    private final IFlightMapImageCallback.Stub dataCallback = new IFlightMapImageCallback.Stub() {
        @Override
        public void onFlightMapImageResolutionAvailable(Bundle bundle) {
            ArrayList<BroadcastMapV1.FlightMapImageResolution> resolutions = new ArrayList<>();
            try {
                JSONArray list = new JSONArray(bundle.getString("data_response"));
                for (int i = 0; i < list.length(); i++) {
                    resolutions.add(BroadcastMapV1.generateFlightMapImageResolution(list.getJSONObject(i)));
                }
            } catch (JSONException | NullPointerException e) {
                Log.e(TAG, "resolutions not readable: " + e);
                postError(BroadcastMapV1.Error.ERROR_SERVER_ERROR);
                return;
            }
            // The list is swapped in before the notifier is posted, so the listener reads the new
            // resolutions.
            availableResolutions = resolutions;
            mainHandler.post(new ResolutionChangedNotifier(BroadcastMapController.this));
            BroadcastMapV1.FlightMapImageResolution current = currentResolution;
            // The chosen resolution is downloaded again only if an entry of the same width and
            // height is still offered; the stored object itself is kept and only its size is used.
            if (current != null && find(current) != null) {
                download();
            }
        }

        @Override
        public void onFlightMapImageDownloadComplete(Bundle bundle) {
            // Runs on the calling thread; the task itself posts whichever notifier applies.
            new DownloadCompleteTask(BroadcastMapController.this, bundle).run();
        }

        @Override
        public void onFlightMapImageError(int errorCode, String errorMessage) {
            Log.e(TAG, "onFlightMapImageError() " + errorMessage);
            // Only the required-field-missing code keeps its own meaning; every other code is
            // reported as a server error.
            postError(errorCode == DataError.DATA_ERROR_REQUIRED_FIELD_MISSING.getErrorId()
                    ? BroadcastMapV1.Error.ERROR_REQUIRED_FIELD_MISSING : BroadcastMapV1.Error.ERROR_SERVER_ERROR);
        }
    };

    private final IFlightMapImageEventCallback.Stub eventCallback = new IFlightMapImageEventCallback.Stub() {
        @Override
        public void onFlightMapImageAvailableResolutionUpdate(String data) {
            // A new map is out: its resolutions, and then the image, are fetched again.
            if (updatesEnabled) {
                requestResolutions();
            }
        }

        @Override
        public void onUnsuscribeDone() {
            Log.v(TAG, "onUnsuscribeDone()");
        }

        @Override
        public void onActivateDone() {
            activated = true;
        }

        @Override
        public void onDeactivateDone() {
            // Losing the map to another client is announced to the page as stopped receiving.
            activated = false;
            mainHandler.post(new ImageStoppedNotifier(BroadcastMapController.this));
        }
    };

    private final ServiceConnection dataConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            IDataApi api = IDataApi.Stub.asInterface(binder);
            if (api == null) {
                return;
            }
            try {
                // A failed registration is only logged; the api is still kept, so later requests
                // are still attempted.
                api.registerFlightMapImage(dataCallback, clientId);
            } catch (RemoteException e) {
                Log.e(TAG, "register flight map callback error");
            }
            dataApi = api;
            // Requests made before this point were skipped because dataApi was null, so an enabled
            // client repeats the resolution request here.
            if (updatesEnabled) {
                requestResolutions();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            dataApi = null;
        }
    };

    private final ServiceConnection eventConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            IIfeServiceApi api = IIfeServiceApi.Stub.asInterface(binder);
            if (api == null) {
                return;
            }
            try {
                api.subscribeFlightMapImageEvent(clientId, eventCallback);
            } catch (RemoteException e) {
                Log.e(TAG, "subscribe flight map event error");
            }
            ifeService = api;
            // Likewise, activation skipped before the IFE service connected is sent now.
            if (updatesEnabled) {
                activate();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ifeService = null;
        }
    };

    BroadcastMapController(Context context) {
        this.context = context;
        // The hash code of this object serves as the id, so it stays fixed for this controller's
        // lifetime.
        clientId = hashCode();
        ServiceUtil serviceUtil = new ServiceUtil(context);
        serviceUtil.bindToIfeService(eventConnection, Context.BIND_AUTO_CREATE);
        // Only a failed data-service bind is logged; the IFE bind result is not checked.
        if (!serviceUtil.bindToIfeDataService(IfeDataService.BROADCASTMAP, dataConnection)) {
            Log.e(TAG, "bind error");
        }
    }

    static Bitmap getBitmap(BroadcastMapController controller) {
        return controller.bitmap;
    }

    final ArrayList<BroadcastMapV1.FlightMapImageResolution> getFlightMapImageAvailableResolutions() {
        return availableResolutions;
    }

    /**
     * @return false when the resolution is not one of the available ones
     */
    final boolean setFlightMapImageCurrentResolution(BroadcastMapV1.FlightMapImageResolution resolution) {
        // The match is by width and height, and the list's own entry is stored. For example, a new
        // 800 by 600 object selects the listed 800 by 600 entry; null or an unlisted size returns
        // false and keeps the old choice.
        BroadcastMapV1.FlightMapImageResolution available = resolution == null ? null : find(resolution);
        if (available == null) {
            return false;
        }
        currentResolution = available;
        // With updates disabled the choice is only remembered; the next resolution reply still
        // downloads it.
        if (updatesEnabled) {
            download();
        }
        return true;
    }

    final BroadcastMapV1.FlightMapImageResolution getFlightMapImageCurrentResolution() {
        return currentResolution;
    }

    final void setFlightMapImageUpdatesRcvEnabled(boolean enabled) {
        updatesEnabled = enabled;
        // Both calls quietly do nothing until their service connects; the connection callbacks
        // then send them.
        if (enabled) {
            activate();
            requestResolutions();
        } else {
            // Disabling only notifies the listener; no deactivate or unsubscribe call is sent.
            mainHandler.post(new ImageStoppedNotifier(this));
        }
    }

    final Bitmap getFlightMapImage() {
        return bitmap;
    }

    final void setFlightMapImageReadyListener(BroadcastMapV1.FlightMapImageReadyListener listener) {
        readyListener = listener;
    }

    final void setFlightMapImageAvailableResolutionChangedListener(
            BroadcastMapV1.FlightMapImageAvailableResolutionChangedListener listener) {
        resolutionChangedListener = listener;
    }

    final void setFlightMapImageStoppedReceivingImageListener(
            BroadcastMapV1.FlightMapImageStoppedReceivingImageListener listener) {
        stoppedReceivingListener = listener;
    }

    final void release() {
        // One try covers both calls, so a RemoteException from the first skips the second; the
        // unbinds below run either way.
        try {
            if (dataApi != null) {
                dataApi.unregisterFlightMapImage(clientId);
            }
            if (ifeService != null) {
                ifeService.unsubscribeFlightMapImageEvent(clientId, eventCallback);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "unregister error");
        }
        context.unbindService(dataConnection);
        context.unbindService(eventConnection);
    }

    /** Runs a notifier of a finished download on the main thread. */
    final void post(Runnable notifier) {
        mainHandler.post(notifier);
    }

    private BroadcastMapV1.FlightMapImageResolution find(BroadcastMapV1.FlightMapImageResolution wanted) {
        for (BroadcastMapV1.FlightMapImageResolution r : availableResolutions) {
            // Sizes are compared exactly with ==.
            if (r.getWidth() == wanted.getWidth() && r.getHeight() == wanted.getHeight()) {
                return r;
            }
        }
        return null;
    }

    private void activate() {
        // The field is copied once so a disconnect nulling it between the check and the call
        // cannot cause a null dereference; the same pattern is used in requestResolutions and
        // download.
        IIfeServiceApi api = ifeService;
        if (api != null) {
            try {
                api.activateMap(clientId);
            } catch (RemoteException e) {
                Log.e(TAG, "activate map error");
            }
        }
    }

    private void requestResolutions() {
        IDataApi api = dataApi;
        if (api != null) {
            try {
                api.getAvailableFlightMapImageResolutions(clientId);
            } catch (RemoteException e) {
                Log.e(TAG, "resolutions request error");
            }
        }
    }

    private void download() {
        IDataApi api = dataApi;
        BroadcastMapV1.FlightMapImageResolution current = currentResolution;
        if (api != null && current != null) {
            Bundle filter = new Bundle();
            filter.putString(IfeDataService.KEY_FMI_IMAGE_FILTER,
                    "width=" + (int) current.getWidth() + "&height=" + (int) current.getHeight());
            try {
                api.downloadFlightMapImage(clientId, filter);
            } catch (RemoteException e) {
                Log.e(TAG, "image download error");
            }
        }
    }

    private void postError(final BroadcastMapV1.Error error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the runnable runs on the main thread, so an error
                // posted while none is set is dropped.
                if (readyListener != null) {
                    readyListener.onFlightMapError(error);
                }
            }
        });
    }
}
