package aero.panasonic.inflight.services.service;
import aero.panasonic.inflight.services.ifedataservice.aidl.ICatalogCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IComponentCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.ICrewSessionCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.ILiveTextNewsCallback;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceType;

import android.app.Service;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Hosts the remote callback lists for catalog, session, component and live text news clients. Each
 * client is registered with its reference id as the cookie.
 */
public class IfeDataService extends Service {
    private static final String TAG;
    /**
     * The package-level FileUpload class is named in full here and below because the inner class
     * FileUpload hides its simple name. The cancel paths in every list do nothing while this field
     * is null.
     */
    private aero.panasonic.inflight.services.service.FileUpload setHighPrice = null;

    /**
     * Handler that receives the cleanup messages sent when a client process dies. It must be set
     * before any registered client can die, or onCallbackDied throws a NullPointerException.
     */
    static getOperationType getRequestedScreen;

    /**
     * Messages sent here are handled on the thread of the looper passed in, not on the binder
     * thread that reports the death.
     */
    final class getOperationType extends Handler {
        public getOperationType(Looper looper) {
            super(looper);
        }
    }

    /**
     * Manages remote catalog callbacks keyed by reference id.
     */
    private final class TestHelper extends RemoteCallbackList<ICatalogCallback> {
        private final String TAG = TestHelper.class.getSimpleName();
        /**
         *  catalog callbacks key is reference id, value is callback object
         */
        private final HashMap<Integer, ICatalogCallback> CatalogRequestParcelable =
                new HashMap<>();

        private TestHelper() {}

        TestHelper(byte b) {
            this();
        }

        /**
         * Whenever a connection has died
         * remove its entry from the map
         * @param callback connection that has died
         * @param cookie cookie from that callback
         */
        @Override
        public final void onCallbackDied(final ICatalogCallback callback, Object cookie){
            // The cookie is always the boxed int refId passed to register, so this cast cannot
            // fail for callbacks added through this class.
            Number refId = (Integer) cookie;

            Log.v(TAG, "onCallbackDied() callback hashcode=" + callback.hashCode() + ", refId=" + refId);

            synchronized (CatalogRequestParcelable) {
                CatalogRequestParcelable.remove(refId);
            }

            // Removes the dead callback from the list if it is still there. The map entry above is
            // dropped separately, because the list does not know about the map.
            unregister(callback);

            Message msg = new Message();
            msg.what = 71;
            msg.arg1 = refId.intValue();

            // Hands the refId to the service handler with what = 71, so the rest of the cleanup
            // runs on the handler's looper.
            getRequestedScreen.sendMessage(msg);
        }

        /**
         * Registers, replaces or (with a null callback) removes the callback for a reference id.
         */
        public final void buildDataBundle(int refId, ICatalogCallback callback) {
            Log.v(TAG, "setCallback(): refId=" + refId + ", callback hashcode=" + callback);

            synchronized (CatalogRequestParcelable){
                ICatalogCallback old = null;
                if (callback != null) {
                    // The refId becomes the broadcast cookie, which lets the send methods pick out
                    // this client by id.
                    register(callback, refId);

                    Log.v(TAG, "Add Catalog callback");
                    old = CatalogRequestParcelable.put(refId, callback);
                } else {
                    old = CatalogRequestParcelable.remove(refId);
                }

                // Skipping the unregister when the same callback is registered again under the
                // same id keeps that callback registered. A null callback removes the map entry
                // and unregisters the callback it held.
                if (old != null && old != callback) {
                    unregister(old);
                }
            }
        }

        /**
         * For each known refId this asks the package-level upload class to drop its catalog work,
         * then empties the map.
         */
        public final void clear() {
            Set<Integer> keys = CatalogRequestParcelable.keySet();
            Iterator<Integer> i = keys.iterator();
            int refId = -1;
            while (i.hasNext()) {
                refId = i.next();
                clearCallbackByReferenceId(refId);
            }
            CatalogRequestParcelable.clear();
        }

        @Override
        public final void kill() {
        	Log.v(TAG, "kill()");
            synchronized(CatalogRequestParcelable) {
            	CatalogRequestParcelable.clear();
            }
            // After super.kill() every callback is unregistered and further register calls fail.
            super.kill();
        }

        /**
         * Calls the package-level upload class once for each registered callback whose cookie
         * equals refId. With no match it does nothing. Like every broadcast here, it must not be
         * called while another broadcast on this list is open, because beginBroadcast throws in
         * that case.
         */
        public final void clearCallbackByReferenceId(int refId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + String.valueOf(refId));
            int n = beginBroadcast();
            for (int i = 0; i < n; i++) {
                // The cookie is an Integer and refId is boxed, so equals compares the numeric
                // values.
                if (getBroadcastCookie(i).equals(refId)) {
                    aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(refId, ServiceType.SERVICE_CATALOG);
                }
            }
            finishBroadcast();
        }

        public final void sendResponse(int refId, String requestId, Bundle bundle) {
            Log.v(TAG, "sendResponse() refId=" + refId + ", requestId=" + requestId);

            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    // A RemoteException is caught per client so that one dead client does not stop
                    // delivery to the others, and finishBroadcast is still reached.
                    try {
                        getBroadcastItem(i).onCatalogRequestSuccess(requestId, bundle);
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Reports a failed request. bundle must not be null. A missing "error" key reads as 0, and
         * the message passed to the client is always empty.
         */
        public final void buildDataBundle(int refId, String requestId, Bundle bundle) {
            Log.v(TAG, "sendError() refId=" + refId + ", requestId=" + requestId);

            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        getBroadcastItem(i).onCatalogRequestError(requestId, bundle.getInt("error"), "");
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Holds both this list's monitor and the service monitor while forwarding the cancel.
         */
        public final synchronized void cancelRequest(int refId, String requestId) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + refId + ", requestId=" + requestId);

                if (setHighPrice == null) {
                    return;
                }

                // A null or empty requestId cancels everything for refId. Otherwise only that one
                // request is cancelled.
                if (requestId == null || requestId.isEmpty()) {
                    aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(refId, ServiceType.SERVICE_CATALOG);
                } else {
                    aero.panasonic.inflight.services.service.FileUpload.buildDataBundle(ServiceType.SERVICE_CATALOG, requestId);
                }
            }
        }
    }

    /**
     * Manages remote session callbacks keyed by reference id.
     */
    private final class setOperationType extends RemoteCallbackList<ICrewSessionCallback> {
        private final String TAG = setOperationType.class.getSimpleName();
        /**
         *  session callbacks key is reference id, value is callback object
         */
        private final HashMap<Integer, ICrewSessionCallback> setRequestedFields =
                new HashMap<>();

        private setOperationType() {}

        setOperationType(byte b) {
            this();
        }

        /**
         * Whenever a connection has died
         * remove its entry from the map
         * @param callback connection that has died
         * @param cookie cookie from that callback
         */
        @Override
        public final void onCallbackDied(final ICrewSessionCallback callback, Object cookie){
            // The cookie is always the boxed refId given to register.
            Number refId = (Integer) cookie;

            Log.v(TAG, "onCallbackDied() callback hashcode=" + callback.hashCode() + ", refId=" + refId);

            synchronized (setRequestedFields) {
                setRequestedFields.remove(refId);
            }

            unregister(callback);

            Message msg = new Message();
            msg.what = 71;
            msg.arg1 = refId.intValue();

            // Uses the same message code as the catalog list, so the handler sees only the refId,
            // not which list it came from.
            getRequestedScreen.sendMessage(msg);
        }

        public final void isUiRunningTest(int refId, ICrewSessionCallback callback) {
            Log.v(TAG, "setCallback(): refId=" + refId + ", callback hashcode=" + callback);

            synchronized (setRequestedFields){
                ICrewSessionCallback old = null;
                if (callback != null) {
                    register(callback, refId);
                    Log.v(TAG, "Add Catalog callback");
                    old = setRequestedFields.put(refId, callback);
                } else {
                    old = setRequestedFields.remove(refId);
                }

                // Same rule as for catalog callbacks: re-registering the same callback keeps it
                // registered.
                if (old != null && old != callback) {
                    unregister(old);
                }
            }
        }

        @Override
        public final void kill() {
            Log.v(TAG, "kill()");

            synchronized(setRequestedFields) {
                setRequestedFields.clear();
            }
            super.kill();
        }

        /**
         * Calls the upload class for each registered callback whose cookie equals refId, tagged
         * with the session service type.
         */
        public final void clearCallbackByReferenceId(int refId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + String.valueOf(refId));
            int n = beginBroadcast();

            for (int i = 0; i < n; i++) {

                if (getBroadcastCookie(i).equals(refId)) {
                    aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(refId, ServiceType.SERVICE_SESSION);
                }
            }
            finishBroadcast();
        }

        public final void sendResponse(int refId, String requestId, Bundle bundle) {
            Log.v(TAG, "sendResponse() refId=" + refId + ", requestId=" + requestId);

            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        getBroadcastItem(i).onSessionRequestSuccess(requestId ,bundle);
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Session error: bundle must not be null, a missing "error" key reads as 0, and the
         * message is always empty.
         */
        public final void buildDataBundle(int refId, String requestId, Bundle bundle) {
            Log.v(TAG, "sendError() refId=" + refId + ", requestId=" + requestId);

            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        getBroadcastItem(i).onSessionRequestError(requestId, bundle.getInt("error"), "");
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        public final synchronized void cancelRequest(int refId, String requestId) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + refId + ", requestId=" + requestId);

                if (setHighPrice == null) {
                    return;
                }

                // A null or empty requestId cancels all session work for refId. Otherwise only
                // that request is cancelled.
                if (requestId == null || requestId.isEmpty()) {
                    aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(refId, ServiceType.SERVICE_SESSION);
                } else {
                    aero.panasonic.inflight.services.service.FileUpload.buildDataBundle(ServiceType.SERVICE_SESSION, requestId);
                }
            }
        }
    }

    /**
     * Manages remote component callbacks keyed by reference id.
     */
    private final class FileUpload extends RemoteCallbackList<IComponentCallback> {
        private final String TAG = FileUpload.class.getSimpleName();
        /**
         *  component callbacks key is reference id, value is callback object
         */
        private final HashMap<Integer, IComponentCallback> getShoppingFilterParcelable =
                new HashMap<>();

        private FileUpload() {}

        FileUpload(byte b) {
            this();
        }

        /**
         * Whenever a connection has died
         * remove its entry from the map
         * @param callback connection that has died
         * @param cookie cookie from that callback
         */
        @Override
        public final void onCallbackDied(final IComponentCallback callback, Object cookie){
            // The cookie is always the boxed refId given to register.
            Number refId = (Integer) cookie;

            Log.v(TAG, "onCallbackDied() callback hashcode=" + callback.hashCode() + ", refId=" + refId);

            synchronized (getShoppingFilterParcelable) {
                getShoppingFilterParcelable.remove(refId);
            }

            unregister(callback);

            Message msg = new Message();
            msg.what = 71;
            msg.arg1 = refId.intValue();

            getRequestedScreen.sendMessage(msg);
        }

        public final void isSeatBack(int refId, IComponentCallback callback) {
            Log.v(TAG, "setCallback(): refId=" + refId + ", callback hashcode=" + callback);

            synchronized (getShoppingFilterParcelable){
                IComponentCallback old = null;
                if (callback != null) {
                    register(callback, refId);
                    Log.v(TAG, "Add Component callback");

                    old = getShoppingFilterParcelable.put(refId, callback);
                } else {
                    old = getShoppingFilterParcelable.remove(refId);
                }

                // Re-registering the same component callback keeps it registered. A null callback
                // removes the map entry and unregisters the old callback.
                if (old != null && old != callback) {
                    unregister(old);
                }
            }
        }

        @Override
        public final void kill() {
            Log.v(TAG, "kill()");
            synchronized(getShoppingFilterParcelable) {
                getShoppingFilterParcelable.clear();
            }
            super.kill();
        }

        public final void clearCallbackByReferenceId(int refId) {
            Log.v(TAG, "clearCallbackByReferenceId() refId=" + String.valueOf(refId));
            int n = beginBroadcast();
            for (int i = 0; i < n; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(refId, ServiceType.SERVICE_COMPONENT);
                }
            }
            finishBroadcast();
        }

        public final void sendResponse(int refId, String requestId, Bundle bundle) {
            Log.v(TAG, "sendResponse() refId=" + refId + ", requestId=" + requestId);

            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        getBroadcastItem(i).onComponentUploadRequestSuccess(requestId, bundle);
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Sends upload progress to every client registered under refId. The bundle is passed
         * through unchanged.
         */
        public final void TestHelper(int refId, String requestId, Bundle bundle) {
            Log.v(TAG, "sendProgressUpdate() refId=" + refId + ", requestId=" + requestId);

            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        getBroadcastItem(i).onComponentUploadRequestProgressChanged(requestId, bundle);
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        /**
         * Unlike catalog and session errors, the whole bundle is passed along with the error code.
         * A missing "error" key reads as 0.
         */
        public final void buildDataBundle(int refId, String requestId, Bundle bundle) {
            Log.v(TAG, "sendError() refId=" + refId + ", requestId=" + requestId);

            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        getBroadcastItem(i).onComponentUploadRequestError(requestId, bundle.getInt("error"), bundle);
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            finishBroadcast();
        }

        public final synchronized void cancelRequest(int refId, String requestId) throws RemoteException {
            synchronized (IfeDataService.this) {
                Log.v(TAG, "cancelRequest() refId=" + refId + ", requestId=" + requestId);

                if (setHighPrice == null) {
                    return;
                }

                // A null or empty requestId cancels all component work for refId. Otherwise only
                // that request is cancelled.
                if (requestId == null || requestId.isEmpty()) {
                    aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(refId, ServiceType.SERVICE_COMPONENT);
                } else {
                    aero.panasonic.inflight.services.service.FileUpload.buildDataBundle(ServiceType.SERVICE_COMPONENT, requestId);
                }
            }
        }
    }

    /**
     * Manages remote livetextnews callbacks keyed by reference id.
     */
    final class getFileSize extends RemoteCallbackList<ILiveTextNewsCallback> {
        /**
         * List of livetextnews callbacks
         */
        private final HashMap<Integer, ILiveTextNewsCallback> setFormatVersion =
                new HashMap<>();

        private getFileSize() {}

        getFileSize(byte b) {
            this();
        }

        /**
         * Whenever a connection has died
         * remove its entry from the map
         * @param callback connection that has died
         * @param cookie cookie from that callback
         */
        @Override
        public final void onCallbackDied(final ILiveTextNewsCallback callback, Object cookie){
            // Unboxed at once because it is only used as an int key and as arg1.
            int pid = (Integer) cookie;
            synchronized (setFormatVersion) {
                setFormatVersion.remove(pid);
            }

            unregister(callback);

            Message msg = new Message();
            // Live text news uses its own message code, 121, unlike the other three lists, which
            // share 71.
            msg.what = 121;
            msg.arg1 = pid;

            getRequestedScreen.sendMessage(msg);
        }

        /**
         * Registers, replaces or (with a null callback) removes the callback for an id.
         */
        final void setIsSeatBack(int id, ILiveTextNewsCallback callback) {
            synchronized (setFormatVersion){
                ILiveTextNewsCallback old = null;
                if (callback != null) {
                    register(callback, id);
                    old = setFormatVersion.put(id, callback);
                } else {
                    old = setFormatVersion.remove(id);
                }

                if (old != null) {
                    unregister(old);
                }
            }
        }

        /**
         * For each known id this asks the upload class to drop its live text news work, then
         * empties the map.
         */
        final void clear() {

            Set<Integer> keys = setFormatVersion.keySet();
            Iterator<Integer> i = keys.iterator();
            int refId = -1;
            while (i.hasNext()) {
                refId = i.next();
                aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(refId, ServiceType.SERVICE_LIVE_TEXT_NEWS);
            }
            setFormatVersion.clear();
        }

        /**
         * Locks on the map rather than on the service. A null or empty requestId cancels all work
         * for refId, otherwise only that request.
         */
        final void isSeatBack(String requestId, int refId) {
            synchronized (setFormatVersion) {
                if (setHighPrice == null) {
                    return;
                }

                if (requestId == null || requestId.isEmpty()) {
                    aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(refId, ServiceType.SERVICE_LIVE_TEXT_NEWS);
                } else {
                    aero.panasonic.inflight.services.service.FileUpload.buildDataBundle(ServiceType.SERVICE_LIVE_TEXT_NEWS, requestId);
                }
            }
        }

        @Override
        public final void kill() {
            synchronized(setFormatVersion) {
                setFormatVersion.clear();
            }
            super.kill();
        }


        /**
         * There is no TAG field in this class, so errors are logged under the service's TAG.
         */
        final void sendResponse(int refId, String requestId, Bundle bundle) {
            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        getBroadcastItem(i).onLiveTextNewsRequestSuccess(requestId, bundle);
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                        Log.e(TAG, "remote call error");
                    }
                }
            }
            finishBroadcast();
        }
        


        /**
         * The error bundle goes to the client unchanged; no error code is read from it here.
         */
        final void buildDataBundle(int refId, String requestId, Bundle bundle) {
            int N = beginBroadcast();
            for (int i = 0; i < N; i++) {
                if (getBroadcastCookie(i).equals(refId)) {
                    try {
                        getBroadcastItem(i).onLiveTextNewsRequestError(requestId, bundle);
                    } catch (RemoteException ex) {
                        ex.printStackTrace();
                        Log.e(TAG, "remote call error");
                    }
                }
            }
            finishBroadcast();
        }
        
    }
}
