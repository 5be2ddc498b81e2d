package aero.panasonic.inflight.services;

import aero.panasonic.inflight.services.appauth.HttpAuthConnection;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;
import aero.panasonic.inflight.services.utils.Utils;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class InFlight {
    private static final String TAG = InFlight.class.getSimpleName();
    private static final String SDK_VERSION_NAME = Utils.getSdkVersionName();
    private static String PACKAGE_NAME;
    private static String APP_VERSION;
    /** The media players (MediaPlayerV1 fragments) by the instance id they were added under. */
    private static final Map<String, Fragment> MEDIA_PLAYERS = new HashMap<>();

    static {
        // Forces the HttpAuthConnection singleton to be created when InFlight is first loaded.
        // This runs after SDK_VERSION_NAME is set, because static initializers run in textual
        // order.
        HttpAuthConnection.getInstance();
    }

    public static String getSDKVersion() {
        StringBuilder sdkVersion = new StringBuilder(SDK_VERSION_NAME);
        // The result is "SDK Version: P." followed by the version name. The whole string, label
        // included, is also appended to the user agent.
        sdkVersion.insert(0, "P.");
        return "SDK Version: " + sdkVersion.toString();
    }

    /**
     * Public enum for error ids.
     */
    public enum Error {
        ERROR_SYSTEM_VERSION_NOT_SUPPORTED,
        ERROR_SYSTEM_DATE_INVALID,
        ERROR_SDK_VERSION_INCOMPATIBLE,
        ERROR_SERVICE_INTERNAL,
        ERROR_SERVICE_UNAVAILABLE;

        /**
         * Get the InFlight.Error by Id
         *
         * @param errorId The error id
         * @return The error for the id
         */
        public static Error getInFlightErrorById(int errorId) {
            // The id is the ordinal, matching getErrorId. An id outside 0 to 4 throws
            // ArrayIndexOutOfBoundsException instead of returning null.
            return values()[errorId];
        }

        public static String getErrorMessage(Error error) {
            if (null == error) {
                return "Error code not found.";
            }

            switch (error) {
            case ERROR_SYSTEM_VERSION_NOT_SUPPORTED:
                return "Android Platform OS version not supported.";

            case ERROR_SYSTEM_DATE_INVALID:
                return "Device Date seems to be invalid.";

            case ERROR_SDK_VERSION_INCOMPATIBLE:
                return "SDK version not compatible";

            // Both service errors share one message.
            case ERROR_SERVICE_UNAVAILABLE:
            case ERROR_SERVICE_INTERNAL:
                return "service unavailable";

            default:
                return "Error code not found.";
            }
        }

        public final int getErrorId() {
            return ordinal();
        }
    }

    /**
     * @return true if the platform API level is at least Jelly Bean.
     */
    private static boolean isSystemVersionSupported() {
        boolean supportedSDK = true;

        final int apiLevel = android.os.Build.VERSION.SDK_INT;

        // JELLY_BEAN is API level 16, so anything older is rejected.
        if (apiLevel < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            supportedSDK = false;
        }

        return supportedSDK;
    }

    /**
     * The date is accepted on seatback devices or when it is not before the SDK build time.
     *
     * @param context
     * @return true if the system date is valid.
     */
    private static boolean isSystemDateValid(Context context) {
        // Seatback devices skip the clock check. Elsewhere, a clock earlier than the SDK build
        // time is treated as a wrong date.
        return ServiceUtil.isOnSeatback(context) ||
                (System.currentTimeMillis() >= Utils.getSdkBuildTimestamp());
    }

    /**
     * Check if the given SDK version matches the version of this library.
     *
     * @param sdkVersion The version to check.
     * @return true if the versions match, false otherwise.
     */
    private static boolean isSdkVersionCompatible(final String sdkVersion) {
        boolean compatible = false;
        // Matches against a fixed version literal, ignoring surrounding whitespace and case. A
        // null sdkVersion throws NullPointerException.
        if ("04.12.00.3".trim().equalsIgnoreCase(sdkVersion.trim())) {
            compatible = true;
        }
        return compatible;
    }

    public boolean checkCompatibility(final Context context, final String applicationUUID,
                                      final String appVersion,
                                      final IInFlightCallback callback) {

        boolean compatible = true;

        // Runs before the callback check, so the connection is initialised even when false is
        // returned.
        HttpAuthConnection.getInstance().init(context);

        // With no callback, nothing is checked and false is returned. Otherwise the checks stop at
        // the first failure, and only that error is reported.
        if (null != callback) {

            if (!isSystemVersionSupported()) {
                compatible = false;
                callback.onInitServiceFailed(applicationUUID,
                        Error.ERROR_SYSTEM_VERSION_NOT_SUPPORTED);
            }
            // Test the system date.
            else if (!(isSystemDateValid(context))) {
                compatible = false;
                callback.onInitServiceFailed(applicationUUID,
                        Error.ERROR_SYSTEM_DATE_INVALID);
            }
            // Test the SDK version
            else if (!(isSdkVersionCompatible(appVersion))) {
                compatible = false;
                callback.onInitServiceFailed(applicationUUID,
                        Error.ERROR_SDK_VERSION_INCOMPATIBLE);
            }
        }
        else {
            compatible = false;
        }
        return compatible;
    }

    /**
     * Set the airline key.
     *
     * @param context
     * @param airlineKey The airline key.
     */
    public void setAppId(final Context context, final String airlineKey) {
        Log.v(TAG, "setAppId()");
        HttpAuthConnection.getInstance().setAirlineKey(
                context.getApplicationContext(), airlineKey);
    }

    public static synchronized void registerMediaPlayer(String instanceId, Fragment mediaPlayer) {
        MEDIA_PLAYERS.put(instanceId, mediaPlayer);
    }

    /**
     * Removes the media player added under the instance id from its activity. Called on that
     * activity's UI thread, where fragment transactions are committed; an id that is unknown or
     * already released does nothing.
     */
    public static synchronized void releaseMediaPlayer(String instanceId) {
        Fragment mediaPlayer = MEDIA_PLAYERS.remove(instanceId);
        if (mediaPlayer != null && mediaPlayer.isAdded()) {
            mediaPlayer.getFragmentManager().beginTransaction().remove(mediaPlayer)
                    .commitAllowingStateLoss();
        }
    }

    public static String getUserAgentString() {
        // With no context, the name and version cached by an earlier call are reused. If no call
        // has had a context yet, "null/null" is appended.
        return getUserAgentString(null);
    }

    public static String getUserAgentString(Context context) {
        final StringBuilder httpUserAgent = new StringBuilder(128);

        httpUserAgent.append("Dalvik");
        httpUserAgent.append("/");
        httpUserAgent.append(System.getProperty("java.vm.version"));

        httpUserAgent.append(" (Linux; U; Android ");

        final String version = Build.VERSION.RELEASE;
        // An empty release string is replaced by "1.0".
        httpUserAgent.append((version.length() > 0 ? version : "1.0"));

        // add the model for the release build
        if ("REL".equals(Build.VERSION.CODENAME)) {
            final String model = Build.MODEL;
            if (model.length() > 0) {
                httpUserAgent.append("; ");
                httpUserAgent.append(model);
            }
        }

        final String id = Build.ID;
        if (id.length() > 0) {
            httpUserAgent.append(" Build/");
            httpUserAgent.append(id);
        }
        httpUserAgent.append(") ");
        httpUserAgent.append("InFlight");
        httpUserAgent.append("/");
        httpUserAgent.append(getSDKVersion());


        if (context != null) {
            // These are static, so the last context passed decides the values for every later call
            // without one.
            PACKAGE_NAME = getAppName(context);
        }
        if (context != null) {
            APP_VERSION = getAppVersion(context);
        }
        httpUserAgent.append(" ");
        httpUserAgent.append(PACKAGE_NAME);
        httpUserAgent.append("/");
        httpUserAgent.append(APP_VERSION);
        return httpUserAgent.toString();
    }


    private static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Fallback used when the package lookup fails.
        return "Invalid App Version";
    }

    private static String getAppName(Context context) {
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(context.getApplicationInfo().packageName,
                    0);
        }
        catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        // "Unknown" is used when the application info cannot be found.
        return (String) (ai != null ? pm
                .getApplicationLabel(ai) : "Unknown");
    }

}
