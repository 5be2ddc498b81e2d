package aero.panasonic.inflight.services.utils;

import aero.panasonic.inflight.android.sdk.BuildConfig;

/**
 * Logging of the SDK. Forwards to android.util.Log, dropping messages below the current log
 * level. The level can be changed at run time (the IFE's logging settings arrive through
 * PacInternalEventHelper); once the portal has reported its version, it is added to every line.
 */
public final class Log {

    private static final String TAG = "InFlight";

    /**
     * Log levels, from the most to the least verbose. The order is part of the protocol: the IFE
     * sends a level as its index in values().
     */
    public enum LOG_LEVEL {
        VERBOSE(android.util.Log.VERBOSE),
        DEBUG(android.util.Log.DEBUG),
        INFO(android.util.Log.INFO),
        WARNING(android.util.Log.WARN),
        ERROR(android.util.Log.ERROR);

        private final int priority;

        LOG_LEVEL(int priority) {
            this.priority = priority;
        }
    }

    private static volatile LOG_LEVEL logLevel = getDefaultLogLevel();
    private static volatile String portalVersion;

    private Log() {
    }

    /**
     * @return VERBOSE for a debug build of the SDK, INFO otherwise
     */
    public static LOG_LEVEL getDefaultLogLevel() {
        return BuildConfig.DEBUG ? LOG_LEVEL.VERBOSE : LOG_LEVEL.INFO;
    }

    public static LOG_LEVEL getLogLevel() {
        return logLevel;
    }

    /**
     * A null level restores the default level.
     */
    public static void setLogLevel(LOG_LEVEL level) {
        logLevel = level != null ? level : getDefaultLogLevel();
    }

    /**
     * Sets the version of the portal that is added to every line; null or empty removes it.
     */
    public static void setPortalVersion(String version) {
        portalVersion = (version == null || version.isEmpty()) ? null : version;
    }

    public static void v(String tag, String msg) {
        println(LOG_LEVEL.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        println(LOG_LEVEL.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        println(LOG_LEVEL.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        println(LOG_LEVEL.WARNING, tag, msg);
    }

    public static void e(String tag, String msg) {
        println(LOG_LEVEL.ERROR, tag, msg);
    }

    /**
     * Logs a caught exception with its stack trace at ERROR level.
     */
    public static void exception(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        String trace = android.util.Log.getStackTraceString(throwable);
        println(LOG_LEVEL.ERROR, TAG, trace.isEmpty() ? throwable.toString() : trace);
    }

    private static void println(LOG_LEVEL level, String tag, String msg) {
        if (level.ordinal() < logLevel.ordinal()) {
            return;
        }
        String text = String.valueOf(msg);
        String version = portalVersion;
        if (version != null) {
            text = "[portal " + version + "] " + text;
        }
        android.util.Log.println(level.priority, tag != null ? tag : TAG, text);
    }
}
