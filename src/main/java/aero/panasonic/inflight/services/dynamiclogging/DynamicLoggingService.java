package aero.panasonic.inflight.services.dynamiclogging;

import aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

/**
 * The SDK's internal service (IfeService.requestService(INTERNAL)): tells the SDK's clients the
 * log level in force in the process that runs IfeService, as an ordinal of Log.LOG_LEVEL.
 */
public final class DynamicLoggingService extends IDynamicLoggingService.Stub {

    private static DynamicLoggingService instance;

    private DynamicLoggingService() {
    }

    public static synchronized DynamicLoggingService getInstance(Context context) {
        if (instance == null) {
            instance = new DynamicLoggingService();
        }
        return instance;
    }

    @Override
    public int getLogLevel() {
        return Log.getLogLevel().ordinal();
    }
}
