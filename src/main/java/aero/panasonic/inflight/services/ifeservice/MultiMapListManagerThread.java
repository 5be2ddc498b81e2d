package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.utils.Log;

import android.os.Handler;
import android.os.Looper;

public class MultiMapListManagerThread implements Runnable {

	/**
	 * Variable used for Logging.
	 */
	private static final String TAG = MultiMapListManagerThread.class.getName();

	/**
	 * Singleton instance.
	 */
	private static MultiMapListManagerThread mInstance = null;

	/**
	 * Worker handler for the thread
	 */
	private volatile MultiMapListManagerHandler mWorkerHandler = null;

	/**
	 * Local handle to the flight map image event manager singleton
	 */

	protected FlightMapImageEventManager mFlightMapImageEventManager = null;

	/**
	 * Makes sure the FlightMapImageEventManager singleton exists, because the handler reads it
	 * through mFlightMapImageEventManager.
	 */
	private MultiMapListManagerThread() {
		mFlightMapImageEventManager = FlightMapImageEventManager.getInstance();
		if (mFlightMapImageEventManager == null) {
			FlightMapImageEventManager.initInstance();
			mFlightMapImageEventManager = FlightMapImageEventManager.getInstance();
		}
		

	}

	protected synchronized static void initInstance(Handler handler) {
		// Only the first call creates the instance. After deleteInstance, the next call creates a
		// new one.
		if (mInstance == null) {
			// initializing FlightMapImageEventManager instance
			mInstance = new MultiMapListManagerThread();
		}
	}

	public synchronized static MultiMapListManagerThread getInstance() {
		return mInstance;
	}
	public static void deleteInstance()
	{
		 mInstance= null;
	}

	/**
	 * mWorkerHandler is set only inside run, so this throws NullPointerException until the thread
	 * has started.
	 */
	protected Looper getLooper() {
		return mWorkerHandler.getLooper();
	}

	/**
	 * Returns null until run has created the handler on the worker thread.
	 */
	protected Handler getHandler() {
		Log.v(TAG, "Getting MultiMapListManager Handler :" + mWorkerHandler);
		return mWorkerHandler;
	}

	/**
	 * Ends Looper.loop in run, and with it the thread. Nothing happens before the handler exists.
	 */
	protected void stopLooper() {
		if (mWorkerHandler != null && mWorkerHandler.getLooper() != null) {
			mWorkerHandler.getLooper().quit();
		}
	}

	@Override
	public void run() {
		// Must run on its own thread, because Looper.loop blocks until the looper quits.
		Log.v(TAG, "MultiMapListManager Thread started");
		// Prepare a Looper for the current thread.
		Looper.prepare();
		// Create Handler associated with Looper.
		mWorkerHandler = new MultiMapListManagerHandler(MultiMapListManagerThread.this);
		Log.v(TAG, "MultiMapListManager Handler :" + mWorkerHandler);
		// Run the message loop.
		Looper.loop();
	}

}
