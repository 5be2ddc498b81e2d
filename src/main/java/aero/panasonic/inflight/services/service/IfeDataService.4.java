package aero.panasonic.inflight.services.service;
import aero.panasonic.inflight.services.flightdata.FlightDataV1Info;
import aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi;
import aero.panasonic.inflight.services.utils.HostNameManager;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceType;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Bound service that hands out the data API binder and owns the callback
 * lists and the response handler thread used to answer UI requests.
 */
public class IfeDataService extends Service {
    /** Tag used for logging. */
    private static final String TAG;

    private static Context getScreenContent;

    /**
     * Shared across service instances. Created once by the first onBind, quit in onDestroy and
     * nulled afterwards, so the next onBind starts a new thread.
     */
    private static getVersion setRequestedScreen;

    private static setFileSize setScreenLanguageCode;
    private static getFilePath getScreenLanguageCode;
    private static getChecksum getScreenCategory;
    private static getSessionId CatalogFilterParcelable;
    private static isSeatBack setRequestScreenDuration;
    private static setStartOffset AnalyticsRequestParcelable;
    private static setPartNumber getAnalyticsFilterParcelable;
    private static TestHelper getRequestScreenDuration;
    private static setOperationType getSeatClass;
    private static FileUpload getCategoryId;
    private static getStartOffset getCatalogId;
    private static buildDataBundle setSeatClass;
    private static getFileSize setCatalogId;
    private static setFilePath getItemIds;
    private static setIsSeatBack setItemIds;
    private static getPartNumber getImageUrl;
    private static triggerEventsUITest setImageUrl;
    private static setFileName setCategoryId;
    private static getFileName getSku;
    private static setSessionId getTitle;
    private static BuildConfig setSku;
    private static isUiRunningTest setTitle;
    private static setVersion getAdjustment;
    /**
     * Maps an integer key to a ServiceType. In onDestroy each entry is passed to
     * FileUpload.isUiRunningTest, then the map is cleared and set to null, so this instance cannot
     * use it after destruction.
     */
    private Map<Integer, Object> setCurrency = new HashMap<Integer, Object>();

    /**
     * Runs on the looper of setRequestedScreen. It is null from onDestroy until the next onBind
     * creates it again.
     */
    static getOperationType getRequestedScreen;

    private aero.panasonic.inflight.services.service.FileUpload setHighPrice = null;

    private setChecksum getSkuWithQuantity;

    /** Thread whose looper runs the response handler. */
    final class getVersion extends HandlerThread {
        /**
         * The thread is named "ResponseController" and uses priority 0, the default Android thread
         * priority.
         */
        public getVersion() {
            super("ResponseController", 0);
        }

        @Override
        public final void run() {
            super.run();
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        Log.d(TAG, "onBind");

        // HostNameManager is prepared only when running on a seatback.
        if (ServiceUtil.isOnSeatback()) {
            HostNameManager.prepare(IfeDataService.this);
        }

        IDataApi.Stub seatIdsRemote = getSeatIdPairs;
        // getSkuWithQuantity is the connection that onDestroy later unbinds from getScreenContent.
        new ServiceUtil(getScreenContent).bindToIfeService(
                getSkuWithQuantity, 73);

        // Create a handler thread and initiate it.
        if (setRequestedScreen == null) {
            setRequestedScreen = new getVersion();
            setRequestedScreen.start();
        }
        // Creating handler to respond UI requests.
        if (getRequestedScreen == null && setRequestedScreen != null) {
            getRequestedScreen = new getOperationType(setRequestedScreen.getLooper());
        }

        if (setHighPrice == null) {
            setHighPrice = new aero.panasonic.inflight.services.service.FileUpload();
        }

        // Each field here is created lazily and only when null. A repeated onBind reuses the
        // existing instances until onDestroy kills and clears them.
        if (setScreenLanguageCode == null) {
            setScreenLanguageCode = new setFileSize((byte) 0);
        }
        if (getScreenLanguageCode == null) {
            getScreenLanguageCode = new getFilePath((byte) 0);
        }
        if (getScreenCategory == null) {
            getScreenCategory = new getChecksum((byte) 0);
        }
        if (CatalogFilterParcelable == null) {
            CatalogFilterParcelable = new getSessionId((byte) 0);
        }
        if (setRequestScreenDuration == null) {
            setRequestScreenDuration = new isSeatBack((byte) 0);
        }
        if (AnalyticsRequestParcelable == null) {
            AnalyticsRequestParcelable = new setStartOffset((byte) 0);
        }
        if (getAnalyticsFilterParcelable == null) {
            getAnalyticsFilterParcelable = new setPartNumber((byte) 0);
        }
        if (getRequestScreenDuration == null) {
            getRequestScreenDuration = new TestHelper((byte) 0);
        }
        if (getSeatClass == null) {
            getSeatClass = new setOperationType((byte) 0);
        }
        if (getCategoryId == null) {
            getCategoryId = new FileUpload((byte) 0);
        }
        if (getCatalogId == null) {
            getCatalogId = new getStartOffset((byte) 0);
        }
        if (setSeatClass == null) {
            setSeatClass = new buildDataBundle((byte) 0);
        }
        if (setCatalogId == null) {
            setCatalogId = new getFileSize((byte) 0);
        }
        if (getItemIds == null) {
            getItemIds = new setFilePath((byte) 0);
        }
        if (setItemIds == null) {
            setItemIds = new setIsSeatBack((byte) 0);
        }
        if (getImageUrl == null) {
            getImageUrl = new getPartNumber((byte) 0);
        }
        if (setTitle == null) {
            setTitle = new isUiRunningTest((byte) 0);
        }
        if (setImageUrl == null) {
            setImageUrl = new triggerEventsUITest((byte) 0);
        }
        if (setCategoryId == null) {
            setCategoryId = new setFileName((byte) 0);
        }
        if (getSku == null) {
            getSku = new getFileName((byte) 0);
        }
        if (getTitle == null) {
            getTitle = new setSessionId((byte) 0);
        }
        if (setSku == null) {
            setSku = new BuildConfig((byte) 0);
        }
        if (getAdjustment == null) {
            getAdjustment = new setVersion((byte) 0);
        }
        // The log text names an init step, but this line only prints setHighPrice.
        Log.v(TAG, "After MetaDataQueueManager initInstance:  Request Adapter " + setHighPrice);
        return seatIdsRemote;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "Service destroy");

        // Runs before the teardown below, so everything after it happens after the base class has
        // finished its own cleanup.
        super.onDestroy();

        // Each instance is killed before its reference is dropped. The null checks allow onDestroy
        // to run even if onBind never created every instance.
        if (setScreenLanguageCode != null) {
            setScreenLanguageCode.kill();
        }
        if (getScreenLanguageCode != null) {
            getScreenLanguageCode.kill();
        }
        if (getScreenCategory != null) {
            getScreenCategory.kill();
        }
        if (CatalogFilterParcelable != null) {
            CatalogFilterParcelable.kill();
        }
        if (setRequestScreenDuration != null) {
            setRequestScreenDuration.kill();
        }
        if (AnalyticsRequestParcelable != null) {
            AnalyticsRequestParcelable.kill();
        }
        if (getAnalyticsFilterParcelable != null) {
            getAnalyticsFilterParcelable.kill();
        }
        if (getRequestScreenDuration != null) {
            getRequestScreenDuration.kill();
        }
        if (getSeatClass != null) {
            getSeatClass.kill();
        }
        if (getCatalogId != null) {
            getCatalogId.kill();
        }
        if (getCategoryId != null) {
            getCategoryId.kill();
        }
        if (setSeatClass != null) {
            setSeatClass.kill();
        }
        if (getItemIds != null) {
            getItemIds.kill();
        }
        if (setCatalogId != null) {
            setCatalogId.kill();
            setCatalogId = null;
        }
        if (setItemIds != null) {
            setItemIds.kill();
        }
        if (getImageUrl != null) {
            getImageUrl.kill();
        }
        if (setImageUrl != null) {
            setImageUrl.kill();
        }
        if (setCategoryId != null) {
            setCategoryId.kill();
        }
        if (setTitle != null) {
            setTitle.kill();
            setTitle = null;
        }
        if (getSku != null) {
            getSku.kill();
            getSku = null;
        }
        if (getTitle != null) {
            getTitle.kill();
            getTitle = null;
        }
        if (setSku != null) {
            setSku.kill();
            setSku = null;
        }
        if (getAdjustment != null) {
            getAdjustment.kill();
            getAdjustment = null;
        }

        // Clearing these references makes the next onBind build fresh instances instead of reusing
        // killed ones.
        setScreenLanguageCode = null;
        getScreenLanguageCode = null;
        getScreenCategory = null;
        CatalogFilterParcelable = null;
        setRequestScreenDuration = null;
        AnalyticsRequestParcelable = null;
        getAnalyticsFilterParcelable = null;
        getRequestScreenDuration = null;
        getSeatClass = null;
        getCatalogId = null;
        getCategoryId = null;
        setSeatClass = null;
        getItemIds = null;
        setItemIds = null;
        getImageUrl = null;
        setImageUrl = null;
        setCategoryId = null;
        getSku = null;
        getTitle = null;
        // With a null object argument, removeMessages drops every pending message of that what,
        // whatever its obj.
        getRequestedScreen.removeMessages(1
                , null);
        getRequestedScreen
                .removeMessages(2
                , null);
        getRequestedScreen
                .removeMessages(1, null);
        getRequestedScreen
                .removeMessages(13, null);
        getRequestedScreen
                .removeMessages(21, null);
        getRequestedScreen
                .removeMessages(22, null);
        getRequestedScreen
                .removeMessages(31, null);
        getRequestedScreen
                .removeMessages(32, null);
        getRequestedScreen
                .removeMessages(41, null);
        getRequestedScreen.removeMessages(42, null);
        getRequestedScreen.removeMessages(43, null);
        getRequestedScreen
                .removeMessages(51, null);
        getRequestedScreen
                .removeMessages(52, null);
        getRequestedScreen
                .removeMessages(53, null);
        getRequestedScreen.removeMessages(71, null);
        getRequestedScreen
                .removeMessages(72, null);
        getRequestedScreen
                .removeMessages(73, null);
        getRequestedScreen
                .removeMessages(81, null);
        getRequestedScreen.removeMessages(83, null);
        getRequestedScreen.removeMessages(82, null);
        getRequestedScreen
                .removeMessages(91, null);
        getRequestedScreen
                .removeMessages(92, null);
        getRequestedScreen.removeMessages(94, null);
        getRequestedScreen
                .removeMessages(93, null);
        getRequestedScreen.removeMessages(101, null);
        getRequestedScreen.removeMessages(102, null);
        getRequestedScreen.removeMessages(103, null);
        getRequestedScreen.
                removeMessages(104, null);
        getRequestedScreen.
                removeMessages(105, null);
        getRequestedScreen.
                removeMessages(112, null);
        getRequestedScreen.
                removeMessages(113, null);
        getRequestedScreen
                .removeMessages(111, null);
        getRequestedScreen.
                removeMessages(107, null);
        getRequestedScreen.
                removeMessages(108, null);
        getRequestedScreen.
                removeMessages(106, null);

        // The single-argument form drops all pending messages with that what, like the calls
        // above.
        getRequestedScreen
                .removeMessages(121);
        getRequestedScreen
                .removeMessages(123);
        getRequestedScreen
                .removeMessages(122);
        getRequestedScreen
                .removeMessages(131);
        getRequestedScreen
                .removeMessages(133);
        getRequestedScreen
                .removeMessages(132);
        getRequestedScreen
                .removeMessages(141);
        getRequestedScreen
                .removeMessages(142);
        getRequestedScreen.
                removeMessages(143);
        getRequestedScreen.
                removeMessages(151);
        getRequestedScreen.
                removeMessages(152);
        getRequestedScreen.
                removeMessages(153);
        getRequestedScreen.
                removeMessages(161);
        getRequestedScreen.
                removeMessages(162);
        getRequestedScreen.
                removeMessages(163);
        getRequestedScreen.
                removeMessages(171);
        getRequestedScreen.
                removeMessages(172);
        getRequestedScreen.
                removeMessages(173);
        getRequestedScreen.
                removeMessages(181);
        getRequestedScreen.
                removeMessages(182);
        getRequestedScreen.
                removeMessages(183);
        getRequestedScreen.
                removeMessages(191);
        getRequestedScreen.
                removeMessages(192);
        getRequestedScreen.
                removeMessages(193);
        getRequestedScreen.
                removeMessages(201);
        getRequestedScreen.
                removeMessages(202);
        getRequestedScreen.
                removeMessages(203);

        // Stops the looper after its queue has been cleared. The thread reference is nulled
        // further down, after the service lists are processed.
        setRequestedScreen.quit();

        // This must be null so the check in onBind creates a new handler bound to the new thread's
        // looper.
        getRequestedScreen = null;
        // buildDataBundle is called once for every ServiceType value, on the object returned by
        // BuildConfig.fromString().
        for (ServiceType updatedServices : ServiceType.values()) {
            aero.panasonic.inflight.services.service.BuildConfig.fromString().buildDataBundle(updatedServices);
        }
        // Each key is passed as a primitive int together with its ServiceType before the map is
        // emptied.
        Iterator<Integer> sIt = setCurrency.keySet().iterator();
        while (sIt.hasNext()) {
            Integer key = sIt.next();
            ServiceType type = (ServiceType) setCurrency.get(key);
            aero.panasonic.inflight.services.service.FileUpload.isUiRunningTest(key.intValue(), type);
        }
        setCurrency.clear();
        setCurrency = null;

        // OPEN_FLIGHT and CLOSE_FLIGHT are passed to the connection as one list, before
        // updateFileUploadFailure is called.
        if (getSkuWithQuantity != null) {
            ArrayList<FlightDataV1Info> serviceArr = new ArrayList<FlightDataV1Info>();
            serviceArr.add(FlightDataV1Info.OPEN_FLIGHT);
            serviceArr.add(FlightDataV1Info.CLOSE_FLIGHT);
            getSkuWithQuantity.BuildConfig(serviceArr);
            getSkuWithQuantity.updateFileUploadFailure();
        }

        if (getRequestScreenDuration != null) {
            getRequestScreenDuration.clear();
        }
        setHighPrice = null;
        setRequestedScreen = null;

        getSeatIdPairs = null;
        // Unbinds only when both the context and the connection are present. Both are nulled
        // afterwards, so a second pass skips the unbind.
        if (getScreenContent != null && getSkuWithQuantity != null) {
            getSkuWithQuantity.updateFileUploadFailure();
            getScreenContent.unbindService(getSkuWithQuantity);
            getSkuWithQuantity = null;
            getScreenContent = null;
        }
    }

}
