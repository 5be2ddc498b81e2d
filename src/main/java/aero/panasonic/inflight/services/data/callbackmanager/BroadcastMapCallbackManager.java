/*
 * Delivers broadcast map events to remote callbacks, each stored under a reference id and also
 * registered in a RemoteCallbackList. The listener from getListener is fed by the map event
 * source. Image arrivals go to every registered callback still in the map, while activation
 * results and unsubscribe confirmations go only to the callback stored for the given reference id.
 * Every delivery runs inside a beginBroadcast and finishBroadcast pair, and a callback whose call
 * throws RemoteException is unregistered.
 */
package aero.panasonic.inflight.services.data.callbackmanager;

import aero.panasonic.inflight.services.data.datasourcemanager.FileStoreDataSourceManager;
import aero.panasonic.inflight.services.data.listener.MapEventListener;
import aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback;
import aero.panasonic.inflight.services.utils.Log;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastMapCallbackManager  {

    private final static String TAG = BroadcastMapCallbackManager.class.getSimpleName();

    // Maps between registered Event and Callback
    private Map<Integer, IFlightMapImageEventCallback> mReferenceCallbackMap = new HashMap<>();

    // Callback list to be notified of Events
    private RemoteCallbackList<IFlightMapImageEventCallback> mCallbacks = new RemoteCallbackList<>();

    private final MapEventListener mapEventListener = new MapEventListener() {
        @Override
        public void onImageReceived(String path) {
            // If looking up the image info throws, the error is logged and the still empty object
            // is sent anyway, so subscribers receive "{}" rather than nothing.
            JSONObject imageObj = new JSONObject();

            try {
                FileStoreDataSourceManager instance = FileStoreDataSourceManager.getInstance();
                JSONArray pathArray = new JSONArray();
                // The payload becomes {"file_path": [info]}, a one-element array built from the
                // image info of the received path.
                pathArray.put(instance.getImageInfo(path).toJsonObject());
                imageObj.put("file_path", pathArray);
            } catch (JSONException e) {
                Log.exception(e);
            } catch (IOException e) {
                Log.exception(e);
            }

            int N = mCallbacks.beginBroadcast();
            for (int i = 0; i < N; i++) {
                IFlightMapImageEventCallback callback = mCallbacks.getBroadcastItem(i);
                // Callbacks left in the broadcast list but no longer present in the reference map
                // are skipped.
                if (mReferenceCallbackMap.containsValue(callback)) {
                    // Notify the registrar of the callback.
                    try {
                        callback.onFlightMapImageAvailableResolutionUpdate(imageObj.toString());
                    } catch (RemoteException rx) {
                        mCallbacks.unregister(callback);
                        rx.printStackTrace();
                    }
                }
            }
            mCallbacks.finishBroadcast();
        }

        @Override
        public void onActivateMapDone(int refId) {
            Log.v(TAG, "triggerOnActivateMapDone() " + refId);
            final int N = mCallbacks.beginBroadcast();

            for (int i = 0; i < N; i++) {
                IFlightMapImageEventCallback callback = mCallbacks.getBroadcastItem(i);
                if (callback == null) continue;

                // Identity comparison; an unknown refId yields null from the map, so no callback
                // is notified.
                if (mReferenceCallbackMap.get(refId) == callback) {
                    // If you find a callback that is the target, notify it.
                    try {
                        callback.onActivateDone();
                    } catch (RemoteException rx) {
                        mCallbacks.unregister(callback);
                        rx.printStackTrace();
                    }
                }
            }
            mCallbacks.finishBroadcast();
        }

        @Override
        public void onError(String msg) {
            // Errors are only logged; no callback is told.
            Log.e(TAG,"onBroadcastMapEventError() " +msg);
        }

    };

    public MapEventListener getListener() {
        return mapEventListener;
    }


    public void subscribe(final int refId, IFlightMapImageEventCallback callback) {
        Log.v(TAG, "subscribe() " + refId);

        // A null callback is ignored, leaving any earlier entry for refId in place.
        if (callback != null) {
            mReferenceCallbackMap.put(refId, callback);
            // Registered in the callback list for callback
            mCallbacks.register(callback);
        }
    }

    /**
     * Re-registers the callback already stored for refId; does nothing if none is stored.
     */
    public void subscribe(final int refId) {
        if (mReferenceCallbackMap.containsKey(refId)) {
            subscribe(refId, mReferenceCallbackMap.get(refId));
        }
    }

    public void unsubscribe(final int refId) {
        // Unknown ids do nothing; otherwise the owning callback gets onUnsuscribeDone before both
        // its map entry and its registration are removed.
        if (mReferenceCallbackMap.containsKey(refId)) {
            int N = mCallbacks.beginBroadcast();
            for (int i = 0; i < N; i++) {
                IFlightMapImageEventCallback callback = mCallbacks.getBroadcastItem(i);
                // Notify if you get a registered callback
                if (callback != null && mReferenceCallbackMap.get(refId) == callback) {
                    try {
                        callback.onUnsuscribeDone();
                    } catch (RemoteException rx) {
                        mCallbacks.unregister(callback);
                        rx.printStackTrace();
                    }
                }
            }
            mCallbacks.finishBroadcast();

            // Delete from callback list and list of correspondence callback after it was notified
            mCallbacks.unregister(mReferenceCallbackMap.remove(refId));
        }
    }
}
