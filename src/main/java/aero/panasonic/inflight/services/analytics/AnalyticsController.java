package aero.panasonic.inflight.services.analytics;

import aero.panasonic.inflight.services.ifedataservice.aidl.AnalyticsFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.AnalyticsRequestParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.IAnalyticsCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.service.DataError;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * AnalyticsController sends analytics events to the IFE data service.
 */
class AnalyticsController extends AnalyticsControllerBase {
    private final static String TAG = AnalyticsController.class.getSimpleName();
    private Context context;
    private Application application;
    private int clientId;
    private String appName = null;
    private long screenElapsedDuration=0;
    String currentScreen = null;
    private Date lastScreenTransitionTime;
    private Date pausedTime;

    private AnalyticsHandlerThread handlerThread;
    private IfeDataServiceConnection serviceConnection;
    private String currentLanguage;
    private LanguageReceiver languageReceiver;
    private ActivityLifecycleObserver activityLifecycleObserver;
    /**
     * This class defines the IntentReceiver receiving the system event ACTION_LOCALE_CHANGED
     * and reports the language change.
     */
    public class LanguageReceiver extends BroadcastReceiver {
        private AnalyticsController controller;
            public LanguageReceiver() {
                controller = AnalyticsController.this;
            }

            @Override
             public void onReceive(Context context, Intent intent) {
                Log.i(TAG, "receive broadcast : " + intent.getAction());
                // Passing nulls makes languageChange fall back to the stored language and the
                // current locale.
                controller.languageChange(null, null);
            }
    }

    /**
     * This class defines Handler of handlerThread
     */
    private final class AnalyticsHandler extends Handler {
        private AnalyticsController controller;
        private IfeDataServiceConnection mIfeDataServiceConnection = null;

        public AnalyticsHandler(Looper looper, IfeDataServiceConnection connection) {
            super(looper);
            controller = AnalyticsController.this;
            mIfeDataServiceConnection = connection;
        }

        @Override
        public final void handleMessage(Message msg) {
            Log.v(TAG, "handleMessage() " + msg.what);

            // 0: request, 1: response, 2: error, 3: printed response
            switch (msg.what) {
                case 0: {
                    try {
                        // With no bound service the request is parked on the connection and sent
                        // later by onServiceConnected.
                        synchronized (mIfeDataServiceConnection) {
                        if (mIfeDataServiceConnection.dataApi != null) {
                            AnalyticsRequestParcelable requestParcelable = (AnalyticsRequestParcelable) msg.getData()
                                    .getParcelable("requestParcelable");
                            mIfeDataServiceConnection.dataApi.sendAnalyticsRequest(requestParcelable, controller.clientId);
                        } else {
                            AnalyticsRequestParcelable requestParcelable = (AnalyticsRequestParcelable) msg
                                    .getData().getParcelable("requestParcelable");
                            mIfeDataServiceConnection.queueRequest(requestParcelable);
                        }
                        }
                    } catch (RemoteException e) {
                        // A failed send is only logged. The request is not retried.
                        Log.e(TAG, e.toString());
                    }
                    break;
                }
                case 1: {
                    Bundle b = msg.getData();
                    String requestId = b.getString("request_id");
                    String requestType = b.getString("request_type");
                    String response = b.getString("data_response");
                    if (response == null) {
                        Log.e(TAG, "The response string is null");
                        break;
                    }
                    // A missing id or type is only logged, and the response below is still logged.
                    if (requestId == null || requestType == null) {
                        Log.e(TAG, "requestId = " + requestId + ", requestType = " + requestType);
                    }
                    Log.i(TAG, "request response: " + response);
                    break;
                }
                case 2: {
                    String error = msg.getData().getString("error");
                    Log.e(TAG, "request error: " + error);
                    break;
                }
                case 3: {
                    String response = msg.getData().getString("response");
                    Log.i(TAG, "print response: " + response);
                    break;
                }
            }
        }
    }// end AnalyticsHandler

    /**
    * The handler class that handle data from ife data service
    */
    private final class AnalyticsHandlerThread extends HandlerThread {
        private AnalyticsController controller;
        private AnalyticsHandler handler = null;
        private IfeDataServiceConnection connection = null;
        private List<Message> pendingMessages;

        public AnalyticsHandlerThread(IfeDataServiceConnection connection) {
            super(TAG + ".HandlerThread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
            controller = AnalyticsController.this;
            this.connection = connection;
            pendingMessages = new ArrayList<Message>();
        }

        @Override
        protected final synchronized void onLooperPrepared() {
            super.onLooperPrepared();
            Log.v(TAG, "mIfeDataServiceConnection == null ? " + (connection == null));
            // The handler must be bound to this thread's looper, which exists only from this point
            // on.
            handler = controller.new AnalyticsHandler(getLooper(), connection);
            // Sends the messages that were parked before the looper existed, oldest first, so
            // request order is kept.
            while (!pendingMessages.isEmpty()) {
                handler.sendMessage(pendingMessages.remove(0));
            }
        }

        /**
         * Drops any queued request, response, error and printed-response messages. Only cleanup
         * calls this, right after quit().
         */
        protected final void clearPendingMessages() {
            if (handler != null) {
                handler.removeMessages(0);
                handler.removeMessages(1);
                handler.removeMessages(2);
                handler.removeMessages(3);
            }
        }

        /**
         * Notify Language Analytics
         * @param type AnalyticsType
         * @param language1 String
         * @param language2 String
         */
        public final synchronized void sendLanguageChange(AnalyticsType type, String language1, String language2) {
            Log.v(TAG, "sendAnalyticsRequestToHandler(): param1 = " + language1 + ", param2 = " + language2);
            Bundle b = new Bundle();
            // Timestamp in epoch seconds, narrowed to int as in the other send methods. The value
            // goes negative once epoch seconds pass Integer.MAX_VALUE.
            AnalyticsFilterParcelable filter = new AnalyticsFilterParcelable(type.getAnalyticsType(),
                    (int) (System.currentTimeMillis() / 1000), language1, language2);

            AnalyticsRequestParcelable requestParcelable = new AnalyticsRequestParcelable(
                    RequestType.REQUEST_ANALYTICS, filter);

            b.putParcelable("requestParcelable", requestParcelable);
            // A plain Message is built rather than using obtainMessage, because the handler may
            // not exist yet.
            Message msg = new Message();
            msg.what = 0;
            msg.setData(b);
            // Until onLooperPrepared has run there is no handler. The message is parked and
            // forwarded in order once the looper is ready.
            if (handler != null) {
                handler.sendMessage(msg);
            } else {
                pendingMessages.add(msg);
            }
        }

        /**
         * Send screen change Analytics notification
         * @param type AnalyticsType
         * @param param1 String
         * @param param2 String
         */
        public final synchronized void sendScreenChange(AnalyticsType type, String param1, String param2,
                                           String appState, String appLocationFrom, String appLocationTo) {
            // Add screen duration to the previous object
            long suspendedElapsedTime=0;
            // Nothing is accumulated on the first screen change, since there is no earlier
            // transition to measure from.
            if (controller.lastScreenTransitionTime != null) {
                if (controller.pausedTime != null) {
                    Date currentTimeStamp = new Date();
                    // The time since the current screen's activity was paused.
                    suspendedElapsedTime = elapsedMillis(currentTimeStamp, controller.pausedTime);
                }
                // Adds to the running screen duration the current time minus the start that
                // elapsedSince returns. While paused nothing is added, as the visible time up to
                // the pause was already added in onActivityPaused.
                controller.screenElapsedDuration = controller.screenElapsedDuration
                        + (controller.pausedTime != null ? 0
                        : new Date().getTime() - elapsedSince(controller.lastScreenTransitionTime, suspendedElapsedTime));
                Log.v(TAG, "mScreenElapsedDuration :   " + new Date().toString() + " in milisecond : " + controller.screenElapsedDuration + "  in second  :  "+controller.screenElapsedDuration/1000);
            }

            Bundle b = new Bundle();
            AnalyticsFilterParcelable filter = new AnalyticsFilterParcelable(type.getAnalyticsType(),
                    (int) (System.currentTimeMillis() / 1000),
                    param1, param2, appState, appLocationFrom, appLocationTo);
            if(controller.screenElapsedDuration!=0) {
                // The int cast holds up to Integer.MAX_VALUE ms, about 24.8 days. A longer
                // accumulated duration wraps.
                filter.setRequestScreenDuration((int) controller.screenElapsedDuration);
            } else {
                filter.setRequestScreenDuration(0);
            }
            Log.v(TAG, "analyticsFilterParcelable :  "+filter.toString());
            AnalyticsRequestParcelable requestParcelable = new AnalyticsRequestParcelable(
                    RequestType.REQUEST_ANALYTICS, filter);

            b.putParcelable("requestParcelable", requestParcelable);
            Message msg = new Message();
            msg.what = 0;
            msg.setData(b);
            if (handler != null) {
                handler.sendMessage(msg);
            } else {
                pendingMessages.add(msg);
            }
            //Here we override the lastScreenTransitionTime and mScreenElapsedDuration
            controller.lastScreenTransitionTime = new Date();
            controller.screenElapsedDuration = 0;
        }

        /**
         * Notify the change of application state through Analytics
         *
         * @param type  AnalyticsType
         * @param param String
         * @param state int
         */
        final synchronized void sendApplicationState(AnalyticsType type, String param, int state) {
            Log.v(TAG, "sendAnalyticsRequestToHandler(): param1 = " + param + ", state = " + state);
            Bundle b = new Bundle();
            AnalyticsFilterParcelable filter = new AnalyticsFilterParcelable(type.getAnalyticsType(),
                    (int) (System.currentTimeMillis() / 1000), param, state);

            AnalyticsRequestParcelable requestParcelable = new AnalyticsRequestParcelable(
                    RequestType.REQUEST_ANALYTICS, filter);

            b.putParcelable("requestParcelable", requestParcelable);
            Message msg = new Message();
            msg.what = 0;
            msg.setData(b);
            if (handler != null) {
                handler.sendMessage(msg);
            } else {
                pendingMessages.add(msg);
            }
        }

        /**
         * Notify the response to Analytics Observer object
         *
         * @param bundle Bundle
         */
        public final void notifyResponse(Bundle bundle) {
            // Unlike the send methods, a callback that arrives before the looper is ready is
            // dropped, not queued.
            if (handler == null) {
                return;
            }

            Log.v(TAG, "notifyResponse()");
            Message msg = handler.obtainMessage(1);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        /**
         * Notify the errorCode to Analytics Observer object
         * @param errorCode int
         */
        public final void notifyError(int errorCode) {
            if (handler == null) {
                return;
            }

            Log.e(TAG, "notifyError(): " + DataError.getDataErrorById(errorCode));
            Message msg = handler.obtainMessage(2);
            Bundle bundle = new Bundle();
            bundle.putString("error", DataError.getDataErrorById(errorCode).toString());
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        /**
         * Notify to response to analytics data
         * @param response String
         */
        public final void notifyResponseString(String response) {

            if (handler == null) {
                return;
            }

            Message msg = handler.obtainMessage(3);
            Bundle bundle = new Bundle();
            bundle.putString("response", response);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }//End of AnalyticsHandlerThread

    /**
    * The class IfeDataServiceConnection which will respond to the service being connected to or disconnected.
    */
    private class IfeDataServiceConnection implements ServiceConnection {
        private final String serviceTag = IfeDataServiceConnection.class.getSimpleName();
        private IDataApi dataApi = null;
        private List<AnalyticsRequestParcelable> pendingRequests = new ArrayList<AnalyticsRequestParcelable>();

        /**
         * An instance of the IAnalyticsCallback stub
         */
        private IAnalyticsCallback.Stub callback = new IAnalyticsCallback.Stub() {
            // Called on a binder thread. The work is handed to the handler thread through
            // notifyResponse.
            @Override
            public void onAnalyticsSuccess(Bundle data) throws RemoteException {
                handlerThread.notifyResponse(data);
            }

            @Override
            public void onAnalyticsError(int errorCode, String error) throws RemoteException {
                handlerThread.notifyError(errorCode);
            }

            @Override
            public void onResponseReceived(String response) throws RemoteException {
                handlerThread.notifyResponseString(response);
            }
        };

        /**
         * Called when a connection to the Service has been established, with
         * the {@link android.os.IBinder} of the communication channel to the
         * Service.
         * @param name -
         *             Identifies the class of the component that is now being
         *             connected. This is the confirmed component name of the
         *             Service connection request.
         * @param service -
         *                The IBinder of the Service's communication channel,
         *                which you can now make calls on.
         */
        @Override
        public synchronized void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(serviceTag, "onServiceConnected: " + name);
            if (service != null) {
                dataApi = IDataApi.Stub.asInterface(service);
            }
            if (dataApi != null) {
                Log.v(serviceTag, "Bind service succeed!");
                try {
                    // The callback is registered before the flush so that replies to the queued
                    // requests have a receiver.
                    dataApi.registerAnalytics(callback, clientId);
                    while (!pendingRequests.isEmpty()) {
                        // Each request is removed before it is sent. A RemoteException stops the
                        // flush and leaves the rest queued for the next connection.
                        dataApi.sendAnalyticsRequest(pendingRequests.remove(0), clientId);
                    }
                } catch (RemoteException e) {
                    Log.e(serviceTag, e.toString());
                }
            }
        }

        /**
         * Called when a connection to the Service has been lost.  This typically
         * happens when the process hosting the service has crashed or been killed.
         * This does <em>not</em> remove the ServiceConnection itself -- this
         * binding to the service will remain active, and you will receive a call
         * to {@link #onServiceConnected} when the Service is next running.
         * @param name -
         *             Identifies the class of the component whose Service we
         *             have been disconnected from.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(serviceTag, "onServiceDisconnected: " + name);
            // From here on, requests are queued until the service connects again.
            dataApi = null;
        }

        /**
         * Send the request to unregister callback to data service
         */
        public final void unregister() {
            Log.v(serviceTag, "unregister()");
            // There is nothing to unregister if the service never connected or has disconnected.
            if (dataApi != null) {
                try {
                    dataApi.unregisterAnalytics(clientId);
                } catch (RemoteException e) {
                    Log.e(serviceTag, e.toString());
                }
            }
        }

        /**
         * Adds AnalyticsRequestParcelable object to a list
         * @param request AnalyticsRequestParcelable
         */
        public final void queueRequest(AnalyticsRequestParcelable request) {
            pendingRequests.add(request);
        }
    }// end IfeDataServiceConnection

    /**
     * The Constructor
     * @param context the application context passed in by the system; it is used as the {@code Application}.
     */
    @TargetApi(14)
    public AnalyticsController(Context context) {
        Log.v(TAG, "AnalyticsController()");
        this.context = context;
        // Identifies this controller to the service in registerAnalytics, sendAnalyticsRequest and
        // unregisterAnalytics.
        clientId = this.hashCode();
        // Created before the handler thread, which passes it to its AnalyticsHandler.
        serviceConnection = new IfeDataServiceConnection();
        new ServiceUtil(this.context).bindToIfeDataService("analytics", serviceConnection);
        // The context must be the Application itself. Any other Context type fails this cast.
        application = (Application) context;
        if(application!=null){
            activityLifecycleObserver=new ActivityLifecycleObserver();
            activityLifecycleObserver.registerOnActivityStatusChangeListener(new ActivityLifecycleObserver.OnActivityStatusChangeListener() {
                @Override
                public void onActivityResumed(Activity activity) {
                    if(currentScreen!=null){
                        if(currentScreen.equalsIgnoreCase(activity.getLocalClassName())){
                        // The same activity resumed with no recorded pause, so the running timer
                        // is kept as it is.
                        if(pausedTime==null){
                            return;
                        }
                        Date resumedTime=new Date();
                        if(lastScreenTransitionTime!=null){
                            // Restarts timing at the resume, because the time up to the pause was
                            // already added in onActivityPaused.
                            lastScreenTransitionTime=resumedTime;
                            Log.v(TAG, "lastScreenTransitionTime :  "+lastScreenTransitionTime.toString());
                        }
                        pausedTime=null;
                            } else {
                            // A different activity means a new screen, so the accumulated duration
                            // is reset and timing starts now.
                            currentScreen=activity.getLocalClassName();
                            screenElapsedDuration=0;
                            lastScreenTransitionTime=new Date();
                        }
                    } else {
                        screenElapsedDuration=0;
                        lastScreenTransitionTime=new Date();
                        currentScreen=activity.getLocalClassName();
                    }
                    Log.v(TAG, "mScreenElapsedDuration activity :  "+screenElapsedDuration);
                    Log.v(TAG, "lastScreenTransitionTime activity :  "+lastScreenTransitionTime.toString());

                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if(currentScreen!=null){
                        if(currentScreen.equalsIgnoreCase(activity.getLocalClassName())){
                        pausedTime=new Date();
                            if(lastScreenTransitionTime!=null){
                                // Adds the time this activity was visible, from the last
                                // transition or resume up to this pause.
                                screenElapsedDuration=screenElapsedDuration+elapsedMillis(pausedTime,lastScreenTransitionTime);
                            }
                        }
                    }
                }
            });

            application.registerActivityLifecycleCallbacks(activityLifecycleObserver);
        }
        //start handler thread
        handlerThread = new AnalyticsHandlerThread(serviceConnection);
        handlerThread.start();

        // Captured now so that the first locale broadcast can report the previous language.
        currentLanguage = Locale.getDefault().getDisplayLanguage();
        IntentFilter localeChangeIntentFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        languageReceiver = new LanguageReceiver();
        this.context.registerReceiver(languageReceiver, localeChangeIntentFilter);
    }

    /**
     * Function declared to fulfill interface
     */
    @Override
    public void setAppVersion(String appVer) {
    }

    /**
     * Notifies a change of language to the analytics service
     * @param param1 String
     * @param param2 String
     */
    @Override
    public void languageChange(String param1, String param2) {
        // A missing old language defaults to the last recorded one, or to the literal "null" if
        // none was recorded.
        if (param1 == null || param1.isEmpty()) {
            param1 = currentLanguage;
            if (param1 == null)
                param1 = "null";
        }
        if (param2 == null || param2.isEmpty()) {
            param2 = Locale.getDefault().getDisplayLanguage();
        }
        Log.v(TAG, "languageChange(" + param1 + ", " + param2 + ")");

        // Only a real change is reported, compared ignoring case. currentLanguage is then
        // refreshed from the locale, not from param2.
        if ((param2 != null) && !param2.equalsIgnoreCase(currentLanguage)) {
            handlerThread.sendLanguageChange(AnalyticsType.LANGUAGE_CHANGE, param1, param2);
            currentLanguage = Locale.getDefault().getDisplayLanguage();
        }
    }

    /**
     * The implementation method of AnalyticsV1.setAppName() interface
     * @param appname String
     */
    @Override
    public void setAppName(String appname) {
        this.appName = appname;
    }

    /**
     * The implementation method of AnalyticsV1.appLog() interface
     * @param msg String
     */
    @Override
    public void appLog(String msg) {
        return;
    }

    /**
     *  The implementation method of AnalyticsV1.State() interface
     * @param state State
     */
    @Override
    public void applicationStateChange(AnalyticsV1.State state) {
        // On first use the app name is taken from the application's label.
        if (appName == null) {
            int app_labelId = this.context.getApplicationInfo().labelRes;
            appName = app_labelId != 0 ? context.getString(app_labelId)
                    : context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        // A null state sends nothing.
        if (state != null) {
            handlerThread.sendApplicationState(AnalyticsType.APPLICATION_STATE, appName, state.getState());
        }
    }

    /**
     * Notifies the screen change to the analytics service
     * @param screenParam1 String
     * @param screenParam2 String
     */
    @Override
    public void screenChange(String screenParam1, String screenParam2) {
        // Nothing is sent when the destination is null, or when both screens are
        // "background_screen".
        if (screenParam2 != null) {
            if (screenParam2.equals("background_screen") && screenParam1.equals("background_screen")) {
                return;
            }
            if (screenParam2.equals("background_screen")) {
            }
            // The short form sends empty strings for the app state and both locations.
            handlerThread.sendScreenChange(AnalyticsType.SCREEN_CHANGE, screenParam1, screenParam2, "", "", "");
        }
    }

    /**
     * Notifies the screen change with more options
     * to the analytics service
     * @param from String
     * @param dest String
     * @param appState String
     * @param locationFrom String
     * @param locationTo String
     */
    @Override
    public void screenChange(String from, String dest,
                             String appState, String locationFrom, String locationTo) {
        if (dest != null) {
            if (dest.equals("background_screen") && from.equals("background_screen")) {
                return;
            }
            if (dest.equals("background_screen")) {
            }
            handlerThread.sendScreenChange(AnalyticsType.SCREEN_CHANGE, from, dest, appState, locationFrom, locationTo );
        }
    }

    /**
     * The implementation method of void cleanup() interface
     */
    @Override
    @TargetApi(14)
    public void cleanup() {
        if (context != null) {
            context.unregisterReceiver(languageReceiver);
        }
        // The callback is unregistered while dataApi is still bound, before the binding is
        // released.
        if (serviceConnection != null) {
            //Send the request to unregister callback to data service
            serviceConnection.unregister();
            context.unbindService(serviceConnection);
            //release the IfeDataServiceConnection for GC
            serviceConnection = null;
        }
        if (handlerThread != null) {
            // quit() stops the looper, then clearPendingMessages removes any of the four message
            // codes still queued. handlerThread is null afterwards, so later calls that use it
            // cannot run.
            handlerThread.quit();
            handlerThread.clearPendingMessages();
            handlerThread = null;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(activityLifecycleObserver);
        }
    }
    /*Returns the elapsed time in milliseconds*/
    public static long elapsedMillis (Date currentTimeStamp, Date previousTimeStamp) {
        // Positive when currentTimeStamp is the later of the two. Swapped arguments, or a wall
        // clock that steps backwards, give a negative result. Example: 15,000 and 12,500 give
        // 2,500.
        return ((currentTimeStamp.getTime() - previousTimeStamp.getTime()));
    }

    /*Returns elapsed duration in milliseconds */
    public static long elapsedSince(Date previousTimeStamp, long suspendedTimeInMilliseconds) {
        // Moves the start time back by the suspended span. Wrapping the value in a Date and
        // reading getTime() gives back the same milliseconds. Example: a start of 10,000 ms and
        // 3,000 ms suspended give 7,000.
        long milliseconds1 = previousTimeStamp.getTime()-suspendedTimeInMilliseconds;
        return new Date(milliseconds1).getTime();
    }
}
