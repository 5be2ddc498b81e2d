package aero.panasonic.inflight.services.utils;

import aero.panasonic.inflight.android.sdk.BuildConfig;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

/**
 * Binding to the SDK's services and facts about the device they run on.
 *
 * The services are bound in the seatback IFE app first, when it is installed on the device, and
 * otherwise in this app, which declares IfeDataService (action
 * "aero.panasonic.inflight.local.service"), IfeService ("aero.panasonic.inflight.remote.service")
 * and IfeAodService in its manifest.
 */
public class ServiceUtil {

    private static final String TAG = ServiceUtil.class.getSimpleName();

    /**
     * Package of the IFE app of the seat platform.
     */
    private static final String SEATBACK_PACKAGE = "aero.panasonic.inflight.app.seatback";
    private static final String IFE_DATA_SERVICE_CLASS = "aero.panasonic.inflight.services.service.IfeDataService";
    private static final String IFE_SERVICE_CLASS = "aero.panasonic.inflight.services.ifeservice.IfeService";
    private static final String IFE_AOD_SERVICE_CLASS = "aero.panasonic.inflight.services.ifeaodservice.IfeAodService";
    private static final String LOCAL_SERVICE_ACTION = "aero.panasonic.inflight.local.service";
    private static final String REMOTE_SERVICE_ACTION = "aero.panasonic.inflight.remote.service";
    /**
     * Extra that tells IfeDataService which client binds.
     */
    private static final String EXTRA_DATA = "data";

    /**
     * Whether the seatback IFE app is installed; null until a context has been seen.
     */
    private static volatile Boolean onSeatback;

    private final Context context;

    public ServiceUtil(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
        isOnSeatback(this.context);
    }

    /**
     * Whether this device is a seatback, that is whether the seat platform's IFE app is
     * installed. Learnt from the first context the SDK is given (see
     * {@link #isOnSeatback(Context)}); false before that.
     */
    public static boolean isOnSeatback() {
        Boolean seatback = onSeatback;
        return seatback != null && seatback;
    }

    /**
     * Whether this device is a seatback; also remembers the answer for {@link #isOnSeatback()}.
     */
    public static boolean isOnSeatback(Context context) {
        Boolean seatback = onSeatback;
        if (seatback == null) {
            seatback = isPackageInstalled(context, SEATBACK_PACKAGE);
            onSeatback = seatback;
            Log.v(TAG, "running on seatback: " + seatback);
        }
        return seatback;
    }

    /**
     * Whether this is the emulator build of the SDK running as a seatback.
     */
    public static boolean isSeatbackEmulator(Context context) {
        return BuildConfig.IS_EMULATOR_VERSION && isOnSeatback(context);
    }

    /**
     * Binds IfeDataService for a client.
     *
     * @param key        names the client to the service (the "data" extra), e.g. "metadata"
     * @param connection receives the IDataApi binder
     * @return true if a binding was made
     */
    public boolean bindToIfeDataService(String key, ServiceConnection connection) {
        Intent remoteIntent = new Intent();
        remoteIntent.putExtra(EXTRA_DATA, key);
        remoteIntent.setComponent(new ComponentName(SEATBACK_PACKAGE, IFE_DATA_SERVICE_CLASS));

        Intent localIntent = new Intent(LOCAL_SERVICE_ACTION);
        localIntent.putExtra(EXTRA_DATA, key);
        localIntent.setComponent(new ComponentName(context.getPackageName(), IFE_DATA_SERVICE_CLASS));

        return bind(remoteIntent, localIntent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Binds IfeService, the source of IFE events.
     *
     * @param connection receives the IIfeServiceApi binder
     * @param flags      the Context.BIND_* flags
     * @return true if a binding was made
     */
    public boolean bindToIfeService(ServiceConnection connection, int flags) {
        Intent remoteIntent = new Intent(REMOTE_SERVICE_ACTION);
        remoteIntent.setComponent(new ComponentName(SEATBACK_PACKAGE, IFE_SERVICE_CLASS));

        Intent localIntent = new Intent(REMOTE_SERVICE_ACTION);
        localIntent.setComponent(new ComponentName(context.getPackageName(), IFE_SERVICE_CLASS));

        return bind(remoteIntent, localIntent, connection, flags);
    }

    /**
     * Binds this app's IfeAodService, which plays audio in the background.
     *
     * @param action     the action IfeAodService answers to
     * @param connection receives the service's binder
     * @param flags      the Context.BIND_* flags
     * @return true if a binding was made
     */
    public boolean bindToIfeAodService(String action, ServiceConnection connection, int flags) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(context.getPackageName(), IFE_AOD_SERVICE_CLASS));
        if (context.bindService(intent, connection, flags)) {
            Log.v(TAG, "bound to " + IFE_AOD_SERVICE_CLASS);
            return true;
        }
        Log.e(TAG, "bind error: " + IFE_AOD_SERVICE_CLASS);
        return false;
    }

    /**
     * The version of an SDK service that a package may use: the SDK's version code if the
     * package declares the service, 0 if it does not or is unknown.
     *
     * @param packageName  the package, e.g. of a binder call's caller
     * @param serviceClass the service
     */
    public int getServiceVersion(String packageName, Class<?> serviceClass) {
        return getServiceVersion(packageName, serviceClass.getName());
    }

    /**
     * As {@link #getServiceVersion(String, Class)}, with the service given by its class name,
     * either fully qualified or simple.
     */
    public int getServiceVersion(String packageName, String serviceName) {
        if (packageName == null || serviceName == null) {
            return 0;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SERVICES);
            if (packageInfo.services != null) {
                for (ServiceInfo serviceInfo : packageInfo.services) {
                    if (serviceName.equals(serviceInfo.name)
                            || serviceInfo.name.endsWith("." + serviceName)) {
                        return BuildConfig.VERSION_CODE;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "unknown package " + packageName);
        }
        return 0;
    }

    private boolean bind(Intent remoteIntent, Intent localIntent, ServiceConnection connection, int flags) {
        if (context.bindService(remoteIntent, connection, flags)) {
            Log.v(TAG, "bound to remote service " + remoteIntent.getComponent());
            return true;
        }
        if (context.bindService(localIntent, connection, flags)) {
            Log.v(TAG, "bound to local service " + localIntent.getComponent());
            return true;
        }
        Log.e(TAG, "bind error: " + localIntent.getComponent());
        return false;
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
