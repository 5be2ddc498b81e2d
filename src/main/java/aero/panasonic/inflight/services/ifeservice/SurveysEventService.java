/*
 * Binder stub through which clients register a survey callback under an integer id and then
 * request survey event subscription or unsubscription. Each call first checks the calling package
 * with PrivilegeChecker, and a refused call is only logged before it returns. Subscribe and
 * unsubscribe ignore the callback they receive. Instead they forward the callback stored for that
 * id, in a message of code 18001 or 18002, to the shared SystemEventHandler.
 * registerSurveyEventController must therefore come first, or the message carries a null obj.
 */
package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.data.fs.volley.RequestQueue;
import aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveysEventService;
import aero.panasonic.inflight.services.security.PrivilegeChecker;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Message;
import android.os.RemoteException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * This class will allow the client to register for and subscribe to survey events.
 */
public class SurveysEventService extends ISurveysEventService.Stub {

    /**
     * Only the first getInstance call builds the instance, so the context and handler passed in
     * later calls are ignored.
     */
    private static SurveysEventService INSTANCE;
    private SystemEventHandler mHandler;
    private static final String TAG = SurveysEventService.class.getSimpleName();
    private PrivilegeChecker mPrivilegeChecker;
    private PackageManager mPackageManager;
    private static Context mContext;
    private RequestQueue requestQueue;
    // hold the reference id and callback
    private Map<Integer, ISurveyEventCallback> callbackMap = Collections.synchronizedMap(new HashMap<Integer, ISurveyEventCallback>());
    private volatile int reqeustId = 0;


    private SurveysEventService(Context context, SystemEventHandler handler) {

        requestQueue = RequestQueue.getInstance(context, InFlightServices.SURVEYS_SERVICE);

        mContext = context;
        mHandler = handler;
        mPrivilegeChecker = new PrivilegeChecker(mContext);
        mPackageManager = mContext.getPackageManager();

    }

    public static SurveysEventService getInstance(Context context, SystemEventHandler handler) {
        Log.v(TAG, "System event service getInstance");

        if (INSTANCE == null) {
            INSTANCE = new SurveysEventService(context, handler);
        }
        Log.v(TAG, "Returning Instance: " + INSTANCE);

        return INSTANCE;
    }

    private void onIfeServiceAccessRejected(String packageName) {
        Log.e(TAG, "aidl call refused for " + packageName);
    }

    @Override
    public void registerSurveyEventController(int id, ISurveyEventCallback callback) throws RemoteException {
        // The calling uid is resolved to a package name, and the access check runs on that name.
        if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid()))) {
            onIfeServiceAccessRejected(mPackageManager.getNameForUid(Binder.getCallingUid()));
            return;
        }
        // A null callback is ignored, and registering the same id again replaces the stored
        // callback.
        if (callback != null) {
            callbackMap.put(id, callback);
        }

    }

    @Override
    public void subscribeSurveyEvent(int id, ISurveyEventCallback callback) throws RemoteException {
        if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid()))) {
            onIfeServiceAccessRejected(mPackageManager.getNameForUid(Binder.getCallingUid()));
            return;
        }
        Log.d(TAG, "Received subscribe call for Survey Event Suscription");
        Log.v(TAG, "Thread count: " + Thread.activeCount());
        Message message = new Message();
        // survey event subscribe request
        message.what = 18001;
        message.arg1 = id;
        // Holds null if the id was never registered or has already been unregistered.
        message.obj = callbackMap.get(id);
        // With no handler, the request is dropped silently.
        if (mHandler != null) {
        	mHandler.sendMessage(message);
        } 
    }

    @Override
    public void unsubscribeSurveyEvent(int id, ISurveyEventCallback callback) throws RemoteException {
        if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid()))) {
            onIfeServiceAccessRejected(mPackageManager.getNameForUid(Binder.getCallingUid()));
            return;
        }
        Log.d(TAG, "Received subscribe call for Survey Event Suscription");
        Log.v(TAG, "Thread count: " + Thread.activeCount());
        Message message = new Message();
        // survey event unsubscribe request
        message.what = 18002;
        message.arg1 = id;
        message.obj = callbackMap.get(id);
        if (mHandler != null) {
        	mHandler.sendMessage(message);
        } 

    }

    /**
     * This method is used to remove the reference of caller from the internal data model
     * @param id
     * @throws RemoteException
     */
    @Override
    public void unregisterSurveyEventController(int id) throws RemoteException {
        if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid()))) {
            onIfeServiceAccessRejected(mPackageManager.getNameForUid(Binder.getCallingUid()));
            return;
        }
        // After removal, later subscribe or unsubscribe messages for this id carry a null obj.
        if (callbackMap != null) {
            callbackMap.remove(id);
        }

    }

}
