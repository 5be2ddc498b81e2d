/*
 * Applies a log level requested in a JSON message and can restore the default level after a
 * timeout. handleLoggingSet reads "level" and "timeout" (in minutes) from the "data" object, maps
 * the level name to Log.LOG_LEVEL, and sets it. setCurrentLogLevel sets a given level and reuses
 * the last parsed timeout. Both methods share the static timer: each cancels the pending one and,
 * when the timeout is positive, schedules a reset to the default level.
 */
package aero.panasonic.inflight.services.log;

import aero.panasonic.inflight.services.utils.Log;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PacInternalEventHelper {

	private final static String TAG = PacInternalEventHelper.class.getSimpleName();

	/**
	 * Read from Log when the class loads; setCurrentLogLevel does not update this field.
	 */
	private static Log.LOG_LEVEL currentLogLevel = Log.getLogLevel();
	/**
	 * Milliseconds, kept between calls, so setCurrentLogLevel reuses the value from the last
	 * handleLoggingSet; zero or less means no reset is scheduled.
	 */
	private static long timeout = 0;
	private static Timer timer = null;

	/**
	 * parse the logging settings received as JSON and apply the requested log level
	 *
	 */

	public static void handleLoggingSet(String callLogLevelData) {
		Log.v(TAG, "PacInternalEventHelper.handleLoggingSet() " + callLogLevelData.toString());
		Handler handler = new Handler(Looper.getMainLooper());
		try {
			JSONObject callLogLevelJson = new JSONObject(callLogLevelData);
			JSONObject callLogLevelDataJson = callLogLevelJson.optJSONObject("data");
			String level = callLogLevelDataJson.optString("level", Log.getDefaultLogLevel().name());
			// For example, {"data":{"timeout":5}} gives 5 * 60 * 1000 = 300000 ms.
			timeout = callLogLevelDataJson.optLong("timeout", 0) * 60 * 1000;
			Log.LOG_LEVEL requestedLevel = Log.getLogLevel();
			// "critical" keeps the level Log already has, while any unrecognised name falls back
			// to the default level.
			if ("critical".equalsIgnoreCase(level)) {
				// keep the current log level
			} else if ("error".equalsIgnoreCase(level)) {
				requestedLevel = Log.LOG_LEVEL.ERROR;
			} else if ("warn".equalsIgnoreCase(level)) {
				requestedLevel = Log.LOG_LEVEL.WARNING;
			} else if ("info".equalsIgnoreCase(level)) {
				requestedLevel = Log.LOG_LEVEL.INFO;
			} else if ("debug".equalsIgnoreCase(level)) {
				requestedLevel = Log.LOG_LEVEL.DEBUG;
			} else if ("trace".equalsIgnoreCase(level)) {
				requestedLevel = Log.LOG_LEVEL.VERBOSE;
			} else {
				requestedLevel = Log.getDefaultLogLevel();
			}
			currentLogLevel = requestedLevel;
			Log.setLogLevel(requestedLevel);
			handler.post(new Runnable() {
				@Override
				public void run() {
				}
			});
			// Cancelling first means a new request replaces any pending reset, so only the latest
			// timeout applies.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (timeout <= 0) {
				return;
			}
			final Timer taskTimer = new Timer();
			timer = taskTimer;
			final TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					Log.setLogLevel(Log.getDefaultLogLevel());
					currentLogLevel = Log.getDefaultLogLevel();
					// Clears the field only if it still holds this task's own timer, so a timer
					// installed by a later call is not lost.
					if (timer == taskTimer) {
						timer = null;
					}
				}
			};
			timer.schedule(timerTask, timeout);

		} catch (JSONException e) {
			// Invalid JSON fails at parsing, so neither the level nor the timer changes.
			Log.exception(e);
		}

	}

	public static Log.LOG_LEVEL getCurrentLogLevel() {
		return currentLogLevel;
	}

	public static void setCurrentLogLevel(final Log.LOG_LEVEL requestedLevel) {
		Log.v(TAG, "PacInternalEventHelper.setCurrentLogLevel() " + requestedLevel.name());
		Handler handler = new Handler(Looper.getMainLooper());
		try {
			Log.setLogLevel(requestedLevel);
			handler.post(new Runnable() {
				@Override
				public void run() {
				}
			});
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (timeout <= 0) {
				return;
			}
			final Timer taskTimer = new Timer();
			timer = taskTimer;
			final TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					Log.setLogLevel(Log.getDefaultLogLevel());
					if (timer == taskTimer) {
						timer = null;
					}
				}
			};
			timer.schedule(timerTask, timeout);

		} catch (Exception e) {
			Log.exception(e);
		}

	}

}
