/*
 * Lazily created singleton Runnable that turns the thread running it into a Looper thread and
 * publishes a MediaPlayerHandler bound to this instance. The instance also keeps a
 * MediaPlayerRegistry built in the constructor. initInstance must come before getInstance, and
 * getHandler stays null until run has started.
 */
package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.utils.Log;

import android.os.Handler;
import android.os.Looper;

class EventLooperThread implements Runnable {
    private static final String TAG = EventLooperThread.class.getName();

    private static EventLooperThread instance = null;

    protected MediaPlayerRegistry playerRegistry = null;

    /**
     * Written on the looper thread in run and read from other threads through getHandler, so
     * volatile makes the assignment visible to them.
     */
    private volatile MediaPlayerHandler looperHandler = null;

    private EventLooperThread() {
        playerRegistry = new MediaPlayerRegistry();
    }

    protected static void initInstance(Handler contextHandler) {
        if (instance == null) {
            instance = new EventLooperThread();
        }

    }

    public static EventLooperThread getInstance() {
        return instance;
    }

    public static void deleteInstance() {
        instance = null;
    }

    protected final Handler getHandler() {
        return looperHandler;
    }

    /**
     * Only valid once run has created the handler; quitting the looper makes Looper.loop in run
     * return.
     */
    protected final void stopLooper() {
        looperHandler.getLooper().quit();
    }

    @Override
    public void run() {
        Log.v(TAG, "MultiPlayerListManager Thread started");
        Looper.prepare();
        looperHandler = new MediaPlayerHandler(this);

        Looper.loop();
    }

}
