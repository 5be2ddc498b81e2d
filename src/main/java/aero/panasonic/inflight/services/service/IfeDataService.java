package aero.panasonic.inflight.services.service;
import aero.panasonic.inflight.services.analytics.AnalyticsTimeInterval;
import aero.panasonic.inflight.services.data.datasourcemanager.IfeFlightdataDataSourceManager;
import aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IPacInternalEventCallback;
import aero.panasonic.inflight.services.log.PacInternalEventHelper;
import aero.panasonic.inflight.services.security.PrivilegeChecker;
import aero.panasonic.inflight.services.utils.Log;

import android.app.Service;
import android.content.Context;
import android.os.HandlerThread;
import android.os.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class IfeDataService extends Service {

    private static final String TAG;
    /**
     * As a public static final boolean this is inlined into other classes when they are compiled,
     * so changing it needs those classes recompiled too.
     */
    public static final boolean PACDEBUG = true;

    /**
     * Bundle keys; readers and writers must agree on these exact string values.
     */
    public static final String KEY_FMI_IMAGE_FILTER = "fmi_image_filter";
    public static final String KEY_INVALID_ICAO = "invalid_icao";
    public static final String KEY_REQUEST_PARAMS = "params";
    public static final String KEY_REQUEST_TYPE = "request_type";
    public static final String KEY_REQUEST_ID = "request_id";
    public static final String KEY_IS_ERROR = "is_error";
    public static final String KEY_DATA_RESPONSE = "data_response";
    public static final String KEY_DATABUNDLE_RESPONSE = "databundle_response";

    public static final String BUNDLE_EXTRAS_DATA = "data";

    /**
     * Service names, matched as exact strings, so "passenger-data" must keep its hyphen.
     */
    public static final String FLIGHTDATA = "flightdata";
    public static final String CONTENTDISCOVERY = "contentdiscovery";
    public static final String SERVICEDISCOVERY = "servicediscovery";
    public static final String AIRPORTINFO = "airportinfo";
    public static final String BROADCASTMAP = "broadcastmap";
    public static final String METADATA = "metadata";
    public static final String PARENTALCONTROL = "parentalcontrol";
    public static final String CATALOG = "catalog";
    public static final String ADVERTISING = "advertising";
    public static final String SEATPAIRING = "seatpairing";
    public static final String PASSENGER_DATA = "passenger-data";
    public static final String SYSTEMSERVICE = "systemservice";
    public static final String ANALYTICS = "analytics";

    private ChecksumConnection mServiceConnection;

    /**
     * Static, so one response thread is shared by every instance of this service.
     */
    private static ResponseThread sResponseThread;
    static OperationTypeHandler sResponseHandler;
    private PrivilegeChecker mPrivilegeChecker;

    private static ChecksumCallbacks sChecksumCallbacks;
    private static PartNumberCallbacks sPartNumberCallbacks;
    private static PartNumberSetCallbacks sPartNumberSetCallbacks;
    private static TriggerEventsCallbacks sTriggerEventsCallbacks;
    private static IsSeatBackCallbacks sIsSeatBackCallbacks;
    private static SetIsSeatBackCallbacks sSetIsSeatBackCallbacks;
    private static FilePathCallbacks sFilePathCallbacks;
    private static SetFilePathCallbacks sSetFilePathCallbacks;
    private static VersionCallbacks sVersionCallbacks;
    private static BuildConfigCallbacks sBuildConfigCallbacks;
    private static UiRunningTestCallbacks sUiRunningTestCallbacks;
    private static FileSizeCallbacks sFileSizeCallbacks;
    private static FileUploadCallbacks sFileUploadCallbacks;
    private static SetFileNameCallbacks sSetFileNameCallbacks;
    private static SetOperationTypeCallbacks sSetOperationTypeCallbacks;
    private static FileNameCallbacks sFileNameCallbacks;
    private static SetSessionIdCallbacks sSetSessionIdCallbacks;
    /**
     * An AtomicInteger lets concurrent callers update it without a lock.
     */
    private static AtomicInteger sCounter;
    private static StartOffsetCallbacks sStartOffsetCallbacks;
    private static BuildDataBundleCallbacks sBuildDataBundleCallbacks;
    private static StartOffsetGetCallbacks sStartOffsetGetCallbacks;
    private static SetFileSizeCallbacks sSetFileSizeCallbacks;
    private static SessionIdCallbacks sSessionIdCallbacks;
    private static TestHelperCallbacks sTestHelperCallbacks;

    /**
     * Plain HashMap, not synchronized, so use from more than one thread needs outside locking.
     */
    private Map<Integer, String> mTextMap = new HashMap<Integer, String>();
    private static Context sContext;


    private HashMap<String, String> mStringMap;
    private List<Integer> mIdList;
    private IfeFlightdataDataSourceManager mFlightdataDataSourceManager;
    private AnalyticsTimeInterval mAnalyticsTimeInterval;
    private String mText;

    /**
     * AIDL stub methods run on Binder threads, not the main thread; these only log, and a
     * connection reset is ignored.
     */
    private final IFlightDataEventCallback.Stub mFlightDataEventCallback = new IFlightDataEventCallback.Stub() {

        @Override
        public void onFlightDataEventUpdate(int eventId, String value) throws RemoteException {
            Log.i(TAG, "onFlightDataEventUpdate(" + eventId + ", " + value + ")");
        }

        @Override
        public void onUnsuscribeDone() throws RemoteException {
            Log.v(TAG, "IFlightDataEventCallback.onUnsuscribeDone()");
        }

        @Override
        public void onConnectionReset() throws RemoteException {

        }
    };
    private final IPacInternalEventCallback.Stub mPacInternalEventCallback = new IPacInternalEventCallback.Stub() {

        @Override
        public void onPacInternalEventUpdate(String value) throws RemoteException {
            Log.v(TAG, "onPacInternalEventUpdate() " + value);
            // The raw event string is logged first, then passed on unchanged.
            PacInternalEventHelper.handleLoggingSet(value);
        }

        @Override
        public void onConnectionReset() throws RemoteException {

        }
    };
    private Map<Integer, Object> mObjectMap = new HashMap<Integer, Object>();
    private FileUpload mFileUpload = null;


    final class ResponseThread extends HandlerThread {

        public ResponseThread() {
            // Priority 0 is the default Android thread priority.
            super("ResponseController", 0);
        }

        @Override
        public final void run() {

            // HandlerThread.run() prepares the Looper and loops until it quits; without
            // super.run() getLooper() would block forever and no handler could be built on this
            // thread.
            super.run();
        }
    }
}
