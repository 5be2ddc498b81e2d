package aero.panasonic.inflight.services.optimizedmetadata.callbacklist;

import aero.panasonic.inflight.services.ifedataservice.aidl.IMetadataCallback;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.util.HashMap;

/**
 * Class that implements RemoteCallbackList().
 */
public class MediaMetadataListRemoteCallbackList extends RemoteCallbackList<IMetadataCallback> {

    /**
     * Tag for the class
     */
    private static final String TAG = MediaMetadataListRemoteCallbackList.class.getSimpleName();

    /**
     * Callbacks by their reference id
     */
    private final HashMap<Integer, IMetadataCallback> callbacksByRefId = new HashMap<>();

    /**
     * Function to set the metadata callback based on the reference id.
     *
     * @param refId    is the unique identifier
     * @param callback is IMetadataCallback
     */
    public void setCallback(int refId, IMetadataCallback callback) {
        Log.v(TAG, "IMetadataCallback.setCallback()");
        // One lock keeps the refId map and the registrations in step across setCallback,
        // onCallbackDied, kill and clearCallbackByReferenceId.
        synchronized (callbacksByRefId) {
            IMetadataCallback exCallback;
            if (callback != null) {
                // The refId is the registration cookie; broadcasts and onCallbackDied identify the
                // callback by it.
                register(callback, refId);
                Log.v(TAG, "Register metadata Callback");
                exCallback = callbacksByRefId.put(refId, callback);
            } else {
                exCallback = callbacksByRefId.remove(refId);
            }
            // A different callback previously held under this refId is unregistered;
            // re-registering the same one keeps it, and a null callback just clears the slot.
            if (exCallback != null && exCallback != callback) {
                unregister(exCallback);
            }
        }
    }

    @Override
    public void onCallbackDied(IMetadataCallback callback, Object cookie) {
        // The cookie is the refId given to register in setCallback.
        Integer refId = (Integer) cookie;
        synchronized (callbacksByRefId) {
            callbacksByRefId.remove(refId);
        }
        unregister(callback);
    }

    @Override
    public void kill() {
        synchronized (callbacksByRefId) {
            callbacksByRefId.clear();
            // super.kill unregisters every callback; the map is emptied first so no refId points
            // at a dead registration.
            super.kill();
        }
    }

    /**
     * Function to send the response of the callback based on the referenceId
     *
     * @param refId     is the unique identifier
     * @param requestId of the request
     * @param response  is a data bundle
     */
    public void sendResponse(int refId, String requestId, Bundle response) {
        try {
            Log.v(TAG, "sendResponse() refId=" + refId + ", requestId=" + requestId);
            // Every beginBroadcast must be matched by finishBroadcast before another broadcast can
            // begin on this list.
            int count = beginBroadcast();
            try {
            Log.v(TAG, "count = " + count);
            for (int callBackIndex = 0; callBackIndex < count; callBackIndex++) {
                // The cookie is an Integer, so equals compares it with the boxed refId by value.
                if (getBroadcastCookie(callBackIndex).equals(refId)) {
                    try {
                        Log.v(TAG, "calling  onMetadataSuccess");
                        getBroadcastItem(callBackIndex).onMetadataSuccess(requestId, response);
                    } catch (RemoteException e) {
                        Log.exception(e);
                    }
                }
            }
            } finally {
                finishBroadcast();
            }
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Function to send the error of the callback based on the referenceId
     *
     * @param refId     is the unique identifier
     * @param requestId of the request
     * @param errCode   is the input integer
     */
    public void sendError(int refId, String requestId, int errCode) {
        Log.v(TAG, "sendError() refId=" + refId + ", requestId=" + requestId);
        // Same pairing rule as in sendResponse: finishBroadcast must follow before the next
        // broadcast.
        int count = beginBroadcast();
        try {
        for (int callBackIndex = 0; callBackIndex < count; callBackIndex++) {
            if (getBroadcastCookie(callBackIndex).equals(refId)) {
                try {
                    // The error message is always empty; only the code is reported.
                    getBroadcastItem(callBackIndex).onMetadataError(requestId, errCode, "");
                } catch (RemoteException e) {
                    Log.exception(e);
                }
            }
        }
        } finally {
            finishBroadcast();
        }
    }

    /**
     * Function to clear the callback by it's referenceId
     *
     * @param refId is the unique identifier
     */
    public void clearCallbackByReferenceId(int refId) {
        Log.v(TAG, "clearCallbackByReferenceId() refId=" + refId);
        synchronized (callbacksByRefId) {
            IMetadataCallback callback = callbacksByRefId.remove(refId);
            if (callback != null) {
                unregister(callback);
            }
        }
    }

}
