/*
 * Seatback controller that turns public event calls into timestamped parcelables and hands them to
 * a background handler thread, which replays them as calls on a PaxusServiceConnection. Activity
 * pause and resume are reported as moves to and from a pseudo screen named background_screen, with
 * currentScreen remembering where to return. A locale broadcast receiver reports language changes,
 * and lastLanguage suppresses repeats. cleanup undoes the receiver, the thread, the connection and
 * the lifecycle registration that the constructor set up.
 */
package aero.panasonic.inflight.services.analytics;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.AnalyticsFilterParcelable;
import aero.panasonic.inflight.services.utils.Log;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Seatback analytics. Every event becomes an AnalyticsFilterParcelable, is queued on a background
 * HandlerThread, and is passed there to the Paxus service connection.
 */
class SeatAnalyticsController extends AnalyticsControllerBase  {

    private static final String TAG = SeatAnalyticsController.class.getSimpleName();
    /**
     * Receives every event on the handler thread. It is also created with the caller's init
     * callback.
     */
    private PaxusServiceConnection controller;
    private String lastLanguage;
    private AnalyticsThread thread;
    private LanguageReceiver languageReceiver;
    private Context context;
    private Application application;
    private ActivityLifecycleObserver lifecycleObserver;

    private String appName = null;
    /**
     * Last real screen shown. Because it starts as the pseudo screen, a resume before any
     * screenChange gives background_screen to background_screen, which is dropped.
     */
    private String currentScreen = "background_screen";
    @TargetApi(14)
    public SeatAnalyticsController(AnalyticsV1 analyticsV1, Context context, IInFlightCallback callback){
        Log.v(TAG, "AnalyticsController()");
        this.context = context;
        this.controller = new PaxusServiceConnection(analyticsV1, context, callback) ;
        // AnalyticsV1 passes getApplicationContext(), and this cast relies on that.
        this.application = (Application) context;
        if(application != null) {
            lifecycleObserver = new ActivityLifecycleObserver();
            lifecycleObserver.registerOnActivityStatusChangeListener(
                    new ActivityLifecycleObserver.OnActivityStatusChangeListener() {
                        @Override
                        public final void onActivityPaused(Activity activity) {
                            screenChange(currentScreen,"background_screen");
                        }

                        @Override
                        public final void onActivityResumed(Activity activity) {
                            screenChange("background_screen",currentScreen);
                        }
                    });
            application.registerActivityLifecycleCallbacks(lifecycleObserver);
        }
        // The thread starts after the lifecycle listener is registered. Events fired before its
        // looper is ready are held in pendingMessages rather than lost.
        this.thread = new AnalyticsThread();
        this.thread.start();
        // Seeds the repeat filter with the current locale's display name, so a broadcast that
        // leaves that name unchanged sends nothing.
        lastLanguage = Locale.getDefault().getDisplayLanguage();

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        languageReceiver= new LanguageReceiver();
        this.context.registerReceiver(languageReceiver, intentFilter);
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public void setAppVersion(String appVersion) {

    }

    @Override
    public void screenChange(String requestedScreen, String destinationScreen){
    if(destinationScreen!=null){
        // Example: pausing on home sends home to background_screen and keeps currentScreen as
        // home, and resuming then sends background_screen to home. A background-to-background move
        // is dropped.
        if (destinationScreen.equals("background_screen") && requestedScreen.equals("background_screen")) {
            return;
        } else {
            if (!destinationScreen.equals("background_screen")) {
                currentScreen = destinationScreen;
            }
            // The timestamp is whole seconds since the epoch, narrowed to int. The content,
            // language and category fields are left blank for the plain screen event.
            AnalyticsFilterParcelable parcelable = new AnalyticsFilterParcelable(AnalyticsType.SCREEN_CHANGE.getAnalyticsType(),(int)(System.currentTimeMillis()/1000),requestedScreen,destinationScreen,"","","");
            thread.sendRequest(parcelable);
        }
    }
    }

    @Override
    public void screenChange(String requestedScreen, String destinationScreen, String content, String languageCode, String category){
        if(destinationScreen!=null){

            if (destinationScreen.equals("background_screen") && requestedScreen.equals("background_screen")) {
                return;
            } else {
                if (!destinationScreen.equals("background_screen")) {
                    currentScreen = destinationScreen;
                }
                // The type string screen_change_v2 has no AnalyticsType constant, but
                // AnalyticsHandler matches it to call screenTransitionV2.
                AnalyticsFilterParcelable parcelable = new AnalyticsFilterParcelable("screen_change_v2",(int)(System.currentTimeMillis()/1000),requestedScreen,destinationScreen,content,languageCode,category);
                thread.sendRequest(parcelable);
            }
        }
    }

    @Override
    public void languageChange(String oldLang, String newLang) {
        // A missing old language falls back to the last sent one, or to the literal text null. A
        // missing new language falls back to the current locale's display name.
        if(oldLang == null || oldLang.isEmpty()){
            oldLang = lastLanguage != null ? lastLanguage : "null";
        }
        if(newLang == null || newLang.isEmpty()){
            newLang = Locale.getDefault().getDisplayLanguage();
        }
        Log.v(TAG, "languageChange("+oldLang+", "+newLang+")");

        // Example: if lastLanguage is A and newLang is B, the names differ ignoring case, so one
        // A-to-B event is queued. lastLanguage is then reset from the default locale rather than
        // from newLang.
        if((newLang != null) && !newLang.equalsIgnoreCase(lastLanguage)) {
            AnalyticsFilterParcelable parcelable = new AnalyticsFilterParcelable(AnalyticsType.LANGUAGE_CHANGE.getAnalyticsType(),(int)(System.currentTimeMillis()/1000),oldLang,newLang);
            thread.sendRequest(parcelable);
            lastLanguage = Locale.getDefault().getDisplayLanguage();
        }
    }

    @Override
    public void applicationStateChange(AnalyticsV1.State status){
        // The app label resource is resolved once and cached in appName, unless setAppName has
        // already set it.
        if(appName == null) {
            int appLabel = context.getApplicationInfo().labelRes;
            appName = context.getString(appLabel);
        }

        if(status != null) {
            // status.getState() carries 1 for START and 0 for STOP.
            AnalyticsFilterParcelable parcelable = new AnalyticsFilterParcelable(AnalyticsType.APPLICATION_STATE.getAnalyticsType(),(int)(System.currentTimeMillis()/1000),appName,status.getState());
            thread.sendRequest(parcelable);
        }
    }

    @Override
    public void appLog(String message){
    if(appName == null) {
        int appLabel = context.getApplicationInfo().labelRes;
        appName = context.getString(appLabel);
    }

    AnalyticsFilterParcelable parcelable = new AnalyticsFilterParcelable(AnalyticsType.APP_LOG.getAnalyticsType(),(int)(System.currentTimeMillis()/1000),appName,message);
    thread.sendRequest(parcelable);
    }

    @TargetApi(14)
    @Override
    public void cleanup() {
        if(context != null){
            context.unregisterReceiver(languageReceiver);
        }
        if(thread != null){
            // quit stops the looper, and removeMessages then discards any what == 0 messages still
            // queued on the handler.
            thread.quit();
            thread.cancelMessages();
            thread = null;
        }
        if(controller != null){
            controller.cleanup();
        }
        if(application!=null){
            application.unregisterActivityLifecycleCallbacks(lifecycleObserver);
        }
    }

    private final class AnalyticsThread extends HandlerThread{

        private AnalyticsHandler handler = null;
        /**
         * Holds messages sent before the looper exists. It shares its monitor with the handler
         * assignment, so sendRequest and the flush in onLooperPrepared never interleave.
         */
        private List<Message> pendingMessages = new ArrayList<Message>();

        public AnalyticsThread() {
            super(TAG + ".HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
        }

        @Override
        protected final void onLooperPrepared() {
            super.onLooperPrepared();
            Log.v(TAG, "onLooperPrepared()");
            // Creating the handler and draining the backlog under one lock keeps events in order.
            // A concurrent sendRequest either queues before the drain or sends after it, behind
            // the replayed messages.
            synchronized (pendingMessages) {
                handler = new AnalyticsHandler(getLooper());

                while (!pendingMessages.isEmpty()){
                    handler.sendMessage(pendingMessages.remove(0));
                }
            }
        }

        protected final void cancelMessages(){
            if (handler!=null)
                handler.removeMessages(0);
        }


        public final void sendRequest(AnalyticsFilterParcelable parcelable) {
            Log.v(TAG, "sendAnalyticsRequestToHandler");
                   // create message
            Bundle bundle = new Bundle();
            bundle.putParcelable("requestParcelable",parcelable );
            Message message = new Message();
            // what is 0 for every request, and both handleMessage and cancelMessages match on that
            // value.
            message.what = 0;
            message.setData(bundle);

            synchronized (pendingMessages) {
                if(handler != null){
                    handler.sendMessage(message);
                }
                else {
                    pendingMessages.add(message);
                }
            }
        }
    }

    private final class AnalyticsHandler extends Handler {

        public AnalyticsHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            Log.v(TAG, "handleMessage() " + msg.what);
            if (msg.what == 0) {
                AnalyticsFilterParcelable parcelable = msg.getData().getParcelable("requestParcelable");
                Log.v(TAG,"handleAnalyticsFilterParcelable type="+parcelable.getType());
                // Dispatches on the parcelable's type string. A type with no case falls through
                // without any call.
                switch (parcelable.getType()) {
                    case "screen_change_v2":
                        controller.screenTransitionV2(parcelable.getRequestedScreen(),parcelable.getDestinationScreen(),parcelable.getScreenContent(),parcelable.getScreenLanguageCode(),parcelable.getScreenCategory());
                        break;
                    case "screen_change":
                        controller.screenTransition(parcelable.getRequestedScreen(),parcelable.getDestinationScreen());
                        break;
                    case "language_change":
                        // For language events, para1 and para2 hold the old and new language. For
                        // log events, they hold the app name and the message, as packed by the
                        // sender methods.
                        controller.languageTransition(parcelable.getPara1(),parcelable.getPara2());
                        break;
                    case "application_state":
                        Log.v(TAG, "state="+parcelable.getState());
                        controller.applicationState(parcelable.getPara1(),parcelable.getState());
                        break;
                    case "app_log":
                        controller.applog(parcelable.getPara1(),parcelable.getPara2());
                        break;
                }

            }
        }

    }


    public class LanguageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "receive broadcast : " + intent.getAction());
            // Passing both arguments as null makes languageChange use lastLanguage and the current
            // locale.
            languageChange(null, null);
        }
    }

}
