package aero.panasonic.inflight.services.service;
import aero.panasonic.inflight.services.ifedataservice.aidl.IAdvertisingCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.ICatalogManagementCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IExConnectCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IExtvMetadataCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IPassengerDataCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IPayPerViewCallback;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceType;

import android.app.Service;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import java.util.HashMap;

/**
 * Service that keeps one RemoteCallbackList per data kind. Each client callback is registered with
 * its int reference id as the cookie, and responses, errors and cancellations are routed by that
 * id.
 */
public class IfeDataService extends Service {

    private static final String TAG;
    // Fully qualified: the nested FileUpload class shadows the top-level one.
    private aero.panasonic.inflight.services.service.FileUpload setHighPrice = null;
    /**
     * Receives the messages every list sends when a client dies. onCallbackDied dereferences it,
     * so it must be assigned before any client registers.
     */
    static getOperationType getRequestedScreen;

    // Extv metadata callbacks, keyed by reference id.
    final class setFilePath extends RemoteCallbackList<IExtvMetadataCallback> {

        /**
         * Latest callback per id. Guarded by its own monitor in setIsSeatBack, onCallbackDied and
         * kill; broadcasts read the list, not this map.
         */
        private final HashMap<Integer, IExtvMetadataCallback> getSortOrder = new HashMap<>();

        private setFilePath() {}

        /**
         * The byte argument is unused; it only selects this non-private constructor, which
         * delegates to the private one.
         */
        setFilePath(byte b) {
            this();
        }

        @Override
        public final void onCallbackDied(
                IExtvMetadataCallback callback,
                Object cookie) {
            // The cookie is the Integer id that setIsSeatBack passed to register, so the cast and
            // unboxing hold for every callback added there.
            int callbackID = (Integer) cookie;

            synchronized (getSortOrder) {
                getSortOrder.remove(callbackID);
            }

            unregister(callback);
            Message message = new Message();
            message.what = 106;
            message.arg1 = callbackID;
            // Reports the id whose client died in arg1; what 106 marks this extv list.
            // getRequestedScreen must already be assigned.
            getRequestedScreen.sendMessage(message);
        }

        public final void setIsSeatBack(int callbackID, IExtvMetadataCallback callback) {
            Log.d(TAG, "AnalyticsCallbackList.setCallback()");
            synchronized (getSortOrder) {
                IExtvMetadataCallback extvMetadataCallback;
                if (callback != null) {
                    // The id is the cookie; it comes back in onCallbackDied and
                    // getBroadcastCookie. A binder holds one cookie in the list, so registering it
                    // again replaces its id.
                    register(callback, callbackID);
                    Log.v(TAG, "Register extvMetadataCallback");
                    extvMetadataCallback = getSortOrder.put(callbackID, callback);
                } else {
                    // A null callback means the id is being dropped.
                    extvMetadataCallback = getSortOrder.remove(callbackID);
                }
                // put returns the callback previously stored under this id. It is unregistered
                // only when it is a different binder, because unregistering the one just
                // registered would drop it from the list again.
                if (extvMetadataCallback != null && extvMetadataCallback != callback) {
                    unregister(extvMetadataCallback);
                }
            }
        }

        @Override
        public final void kill() {
            // super.kill runs inside the map lock here. After kill the list refuses further
            // registrations, though a later call still writes the map.
            synchronized (getSortOrder) {
                getSortOrder.clear();
                super.kill();
            }
        }

        public final void sendResponse(int refID, String requestID, Bundle data) {
            Log.v(TAG, "sendResponse() refId=" + refID + ", requestId=" + requestID);
            // beginBroadcast must be paired with finishBroadcast and cannot be nested on one list,
            // so this must not run from inside another broadcast on the same list. RemoteException
            // is caught per client, so one dead client neither stops the loop nor skips
            // finishBroadcast.
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                // The cookie is the boxed id given to register, and Integer.equals compares
                // values, so refID 7 matches a callback registered under 7. Only callbacks
                // registered under refID are called; if none match, nothing is sent.
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onExtvMetadataSuccess(requestID, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        public final void buildDataBundle(int refID, String requestID, Bundle data) {
            Log.v(TAG, "sendError() refId=" + refID + ", requestId=" + requestID);
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        // data must not be null. A missing "error" key reads as 0, and the message
                        // passed on is always empty.
                        getBroadcastItem(i).onExtvMetadataError(requestID,
                                data.getInt("error"), "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Calls FileUpload.isUiRunningTest once for each callback registered under the id, and not
         * at all if there is none. The callbacks themselves stay in the list.
         */
        public final void clearCallbackByReferenceId(int referenceId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + referenceId);
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(referenceId,
                            ServiceType.SERVICE_EXTV_METADATA);
                }
            }
            finishBroadcast();
        }

        /**
         * Takes this list's monitor first and then the service's. Any path that holds both must
         * take them in the same order. Does nothing while setHighPrice is null.
         */
        public final synchronized void cancelRequest(int refId, String requestID) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + refId + ", requestId=" + requestID);
                if (setHighPrice != null) {
                    // A null or empty requestID cancels everything under refId. Any other value
                    // cancels only the named request, with refId unused.
                    if (requestID == null || requestID.isEmpty()) {
                        aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(refId,
                                ServiceType.SERVICE_EXTV_METADATA);
                    } else {
                        aero.panasonic.inflight.services.service.FileUpload.buildDataBundle(
                                ServiceType.SERVICE_EXTV_METADATA, requestID);
                    }
                }
            }
        }
    }

    // Pay-per-view callbacks, keyed by reference id.
    final class getPartNumber extends RemoteCallbackList<IPayPerViewCallback> {

        private final HashMap<Integer, IPayPerViewCallback> setRootCategory = new HashMap<>();

        private getPartNumber() {}

        getPartNumber(byte b) {
            this();
        }

        @Override
        public final void onCallbackDied(
                IPayPerViewCallback callback,
                Object cookie) {

            int callbackID = (Integer) cookie;

            synchronized (setRootCategory) {
                setRootCategory.remove(callbackID);
            }

            unregister(callback);

            Message message = new Message();
            message.what = 111;
            message.arg1 = callbackID;
            getRequestedScreen.sendMessage(message);

        }

        public final void isSeatBack(int callbackID, IPayPerViewCallback callback) {
            Log.d(TAG, "IPayPerViewCallback.setCallback()");
            synchronized (setRootCategory) {

                IPayPerViewCallback payPerViewCallback;
                if (callback != null) {
                    register(callback, callbackID);
                    Log.v(TAG, "Register advertisingCallback");
                    payPerViewCallback = setRootCategory.put(callbackID, callback);
                } else {
                    payPerViewCallback = setRootCategory.remove(callbackID);
                }
                if (payPerViewCallback != null && payPerViewCallback != callback) {
                    unregister(payPerViewCallback);
                }
            }
        }

        @Override
        public final void kill() {
            synchronized (setRootCategory) {
                setRootCategory.clear();
                super.kill();
            }
        }

        public final void sendResponse(int refID, String requestID, Bundle data) {
            Log.v(TAG, "sendResponse() refId=" + refID + ", requestId=" + requestID);
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onPayPerViewRequestSuccess(requestID, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        public final void buildDataBundle(int refID, String requestID, Bundle data) {
            Log.v(TAG, "sendError() refId=" + refID + ", requestId=" + requestID);
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        // As in the extv list, data must not be null, and a missing "error" key
                        // reads as 0.
                        getBroadcastItem(i).onPayPerViewRequestError(requestID,
                                data.getInt("error"), "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        public final void clearCallbackByReferenceId(int referenceId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + referenceId);
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(referenceId)) {
                    aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(referenceId,
                            ServiceType.SERVICE_PAYMENT_CLIENT);
                }
            }
            finishBroadcast();
        }

        public final synchronized void cancelRequest(int refId, String requestID) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + refId + ", requestId=" + requestID);
                if (setHighPrice != null) {
                    if (requestID == null || requestID.isEmpty()) {
                        aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(refId,
                                ServiceType.SERVICE_PAYMENT_CLIENT);
                    } else {
                        aero.panasonic.inflight.services.service.FileUpload.buildDataBundle(
                                ServiceType.SERVICE_PAYMENT_CLIENT, requestID);
                    }
                }
            }
        }
    }

    // Passenger data callbacks, keyed by reference id.
    final class setVersion extends RemoteCallbackList<IPassengerDataCallback> {

        private final HashMap<Integer, IPassengerDataCallback> getRequestSizeInBytes =
                new HashMap<>();

        private setVersion() {}

        setVersion(byte b) {
            this();
        }

        @Override
        public final void onCallbackDied(
                IPassengerDataCallback callback,
                Object cookie) {
            int callbackID = (Integer) cookie;

            synchronized (getRequestSizeInBytes) {
                getRequestSizeInBytes.remove(callbackID);
            }

            unregister(callback);

            Message message = new Message();
            message.what = 211;
            message.arg1 = callbackID;
            getRequestedScreen.sendMessage(message);
        }

        /**
         * A null callback removes the id. Whatever put or remove returns for the id is
         * unregistered after the new callback is registered.
         */
        final void buildDataBundle(int callbackID, IPassengerDataCallback callback) {
            synchronized (getRequestSizeInBytes) {
                IPassengerDataCallback passengerDataCallback;
                if (callback != null) {
                    register(callback, callbackID);
                    passengerDataCallback = getRequestSizeInBytes.put(callbackID, callback);
                } else {
                    passengerDataCallback = getRequestSizeInBytes.remove(callbackID);
                }
                if (passengerDataCallback != null) {
                    unregister(passengerDataCallback);
                }
            }
        }

        /**
         * Makes the same static call for every stored id, then empties the map. The callbacks stay
         * registered with the list, so broadcasts still reach them.
         */
        final void clear() {
            for (Integer refId : getRequestSizeInBytes.keySet()) {
                aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(refId,
                        ServiceType.SERVICE_PASSENGER_DATA);
            }
            getRequestSizeInBytes.clear();
        }

        @Override
        public final void kill() {
            // The map is cleared under its lock and super.kill runs outside it.
            synchronized (getRequestSizeInBytes) {
                getRequestSizeInBytes.clear();
            }
            super.kill();
        }

        final void sendResponse(int refID, String requestID, Bundle data) {
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onPassengerDataSuccess(requestID, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(TAG, "remote call error");
                    }
                }
            }
            finishBroadcast();
        }

        final void buildDataBundle(int refID, String requestID, Bundle data) {
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        // The whole data Bundle goes to the client; unlike the extv and
                        // pay-per-view lists, no error code is extracted here.
                        getBroadcastItem(i).onPassengerDataError(requestID, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(TAG, "remote call error");
                    }
                }
            }
            finishBroadcast();
        }
    }

    // ExConnect callbacks, keyed by reference id.
    final class BuildConfig
            extends RemoteCallbackList<IExConnectCallback> {

        private final HashMap<Integer, IExConnectCallback> getRequestSizeInBytes =
                new HashMap<>();

        private BuildConfig() {}

        BuildConfig(byte b) {
            this();
        }

        @Override
        public final void onCallbackDied(
                IExConnectCallback callback,
                Object cookie) {
            int callbackID = (Integer) cookie;

            synchronized (getRequestSizeInBytes) {
                getRequestSizeInBytes.remove(callbackID);
            }

            unregister(callback);

            Message message = new Message();
            message.what = 201;
            message.arg1 = callbackID;
            getRequestedScreen.sendMessage(message);
        }

        final void TestHelper(int callbackID, IExConnectCallback callback) {
            synchronized (getRequestSizeInBytes) {
                IExConnectCallback exConnectCallback;
                if (callback != null) {
                    register(callback, callbackID);
                    exConnectCallback = getRequestSizeInBytes.put(callbackID, callback);
                } else {
                    exConnectCallback = getRequestSizeInBytes.remove(callbackID);
                }
                if (exConnectCallback != null) {
                    unregister(exConnectCallback);
                }
            }
        }

        final void clear() {
            for (Integer refId : getRequestSizeInBytes.keySet()) {
                aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(refId,
                        ServiceType.SERVICE_EXCONNECT);
            }
            getRequestSizeInBytes.clear();
        }

        /**
         * Arguments come as (requestID, refID), the reverse of cancelRequest in the other lists.
         * Locks the map, not the service, and does nothing while setHighPrice is null.
         */
        final void isSeatBack(String requestID, int refID) {
            synchronized (getRequestSizeInBytes) {
                if (setHighPrice != null) {
                    if (requestID == null || requestID.isEmpty()) {
                        aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(refID,
                                ServiceType.SERVICE_EXCONNECT);
                    } else {
                        aero.panasonic.inflight.services.service.FileUpload.buildDataBundle(
                                ServiceType.SERVICE_EXCONNECT, requestID);
                    }
                }
            }
        }

        @Override
        public final void kill() {
            synchronized (getRequestSizeInBytes) {
                getRequestSizeInBytes.clear();
            }
            super.kill();
        }

        final void sendResponse(int refID, String requestID, Bundle data) {
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onExConnectSuccess(requestID, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(TAG, "remote call error");
                    }
                }
            }
            finishBroadcast();
        }

        final void buildDataBundle(int refID, String requestID, Bundle data) {
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onExConnectError(requestID, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(TAG, "remote call error");
                    }
                }
            }
            finishBroadcast();
        }
    }

    // Crew catalog management callbacks, keyed by reference id.
    final class isUiRunningTest
            extends RemoteCallbackList<ICatalogManagementCallback> {

        private final HashMap<Integer, ICatalogManagementCallback>
                setFileUploads = new HashMap<>();

        private isUiRunningTest() {}

        isUiRunningTest(byte b) {
            this();
        }

        @Override
        public final void onCallbackDied( ICatalogManagementCallback callback,
                                    Object cookie) {
            int callbackID = (Integer) cookie;

            synchronized (setFileUploads) {
                setFileUploads.remove(callbackID);
            }

            unregister(callback);

            Message message = new Message();
            message.what = 151;
            message.arg1 = callbackID;
            getRequestedScreen.sendMessage(message);
        }

        final void isSeatBack(int callbackID,
                         ICatalogManagementCallback callback) {
            synchronized (setFileUploads) {
                ICatalogManagementCallback catalogManagementCallback;
                if (callback != null) {
                    register(callback, callbackID);
                    catalogManagementCallback = setFileUploads.put(callbackID, callback);
                } else {
                    catalogManagementCallback = setFileUploads.remove(callbackID);
                }
                if (catalogManagementCallback != null) {
                    unregister(catalogManagementCallback);
                }
            }
        }

        final void clear() {
            for (Integer refId : setFileUploads.keySet()) {
                aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(refId,
                        ServiceType.SERVICE_CREW_CATALOG_MANAGEMENT);
            }
            setFileUploads.clear();
        }

        @Override
        public final void kill() {
            synchronized (setFileUploads) {
                setFileUploads.clear();
            }
            super.kill();
        }

        final void sendResponse(int refID, String requestID,Bundle data) {
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onCatalogManagementRequestSuccess(requestID, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(TAG, "remote call error");
                    }
                }
            }
            finishBroadcast();
        }

        final void buildDataBundle(int refID, String requestID,Bundle data) {
            final int broadcastItemCount = beginBroadcast();
            for (int i = 0; i < broadcastItemCount; i++) {
                if (getBroadcastCookie(i).equals(refID)) {
                    try {
                        getBroadcastItem(i).onCatalogManagementRequestError(requestID, data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(TAG, "remote call error");
                    }
                }
            }
            finishBroadcast();
        }
    }

    // Advertising callbacks, keyed by reference id.
    static final class setIsSeatBack
            extends RemoteCallbackList<IAdvertisingCallback> {

        /**
         * Latest advertising callback per id. This class is static, so it can reach only static
         * members of the service, such as TAG and getRequestedScreen.
         */
        private final HashMap<Integer, IAdvertisingCallback> getJsonArrayOfInventoryPush =
                new HashMap<>();

        private setIsSeatBack() {}

        setIsSeatBack(byte b) {
            this();
        }

        @Override
        public final void onCallbackDied(
                IAdvertisingCallback callback,
                Object cookie) {
            int callbackID = (Integer) cookie;

            synchronized (getJsonArrayOfInventoryPush) {
                getJsonArrayOfInventoryPush.remove(callbackID);
            }

            unregister(callback);
            Message message = new Message();
            // Sends what 111, the same code the pay-per-view list uses.
            message.what = 111;
            message.arg1 = callbackID;
            getRequestedScreen.sendMessage(message);
        }

        public final void TestHelper(int callbackID, IAdvertisingCallback callback) {
            Log.d(TAG, "IAdvertisingCallback.setCallback()");
            synchronized (getJsonArrayOfInventoryPush) {

                IAdvertisingCallback advertisingCallback;
                if (callback != null) {
                    register(callback, callbackID);
                    Log.v(TAG, "Register advertisingCallback");
                    advertisingCallback = getJsonArrayOfInventoryPush.put(callbackID, callback);
                } else {
                    advertisingCallback = getJsonArrayOfInventoryPush.remove(callbackID);
                }
                // Same rule as the extv list: the previous callback for the id is unregistered
                // only when it is not the one just registered.
                if (advertisingCallback != null && advertisingCallback != callback) {
                    unregister(advertisingCallback);
                }
            }
        }

        @Override
        public final void kill() {
            synchronized (getJsonArrayOfInventoryPush) {
                getJsonArrayOfInventoryPush.clear();
                super.kill();
            }
        }
    }
}
