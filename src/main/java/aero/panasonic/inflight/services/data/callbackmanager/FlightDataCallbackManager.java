/*
 * Routes flight data updates to remote callbacks that asked for specific items. Each
 * FlightDataV2Info value has a set of interested callbacks, filled by subscribe from a list of
 * item ordinals, and every callback is also registered in a RemoteCallbackList under its reference
 * id. Updates arrive through the listener either directly as an info value or as a named event
 * translated through FLIGHT_DATA_EVENTS_MAP. triggerFlightDataInfoUpdate then broadcasts to the
 * registered callbacks found in that info's set, sending the ordinal and the data string.
 */
package aero.panasonic.inflight.services.data.callbackmanager;

import aero.panasonic.inflight.services.data.fs.event.Event;
import aero.panasonic.inflight.services.data.listener.FlightDataEventListener;
import aero.panasonic.inflight.services.flightdata.v2.FlightDataV2Info;
import aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback;
import aero.panasonic.inflight.services.utils.Log;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FlightDataCallbackManager {

    private final static String TAG = FlightDataCallbackManager.class.getSimpleName();

    /**
     * Translates event names to info values; an event whose name is absent is logged and dropped.
     */
    public static Map<String,FlightDataV2Info> FLIGHT_DATA_EVENTS_MAP = new HashMap<>();
    static {
        FLIGHT_DATA_EVENTS_MAP.put("core.flightdata.flight_id", FlightDataV2Info.FLIGHT_ID);
    }

    /**
     * One callback per reference id; both unsubscribe methods use it to find the callback.
     */
    private Map<Integer,IFlightDataEventCallback> mReferenceCallbackMap;

    //OnFlightDataEventTrigger用のフライトデータとコールバックのMap
    private Map<FlightDataV2Info,Set<IFlightDataEventCallback>> infoCallbackSets;

    //OnFlightDataEventTrigger用のコールバックかんりりすと
    private RemoteCallbackList<IFlightDataEventCallback> mCallbacks;


    private final FlightDataEventListener flightDataEventListener = new FlightDataEventListener() {
        @Override
        public void onFlightDataInfoUpdate(FlightDataV2Info info, String data) {
            Log.d(TAG, "onFlightDataInfoUpdate() " + info.name() );
            triggerFlightDataInfoUpdate(info, data);
        }

        @Override
        public void onEventUpdate(final Event event) {
            triggerFlightDataEvent(event);
        }

        @Override
        public void onError(String errorMessage) {

        }
    };

    public FlightDataEventListener getFlightDataEventListener(){
        return flightDataEventListener;
    }

    public FlightDataCallbackManager(){
        mReferenceCallbackMap = new HashMap<>();
        infoCallbackSets = new HashMap<>();
        // Every enum value gets a set up front, so later lookups by info never return null.
        for(FlightDataV2Info info: FlightDataV2Info.values()){
            infoCallbackSets.put(info,new HashSet<IFlightDataEventCallback>());
        }
        mCallbacks = new RemoteCallbackList<>();
    }
    /**
     * フライトデータの情報とコールバックを設定する。
     */
    public void subscribe(List<Integer> items, final int referenceNumber,final IFlightDataEventCallback cb) {

        // Registration happens even when items is empty or all invalid, so the callback is known
        // but gets no updates.
        mCallbacks.register(cb);

        mReferenceCallbackMap.put(referenceNumber,cb);

        final FlightDataV2Info[] infos = FlightDataV2Info.values();
        for(Integer item:items){
            // Items are ordinals; with N enum values only 0 to N-1 are accepted, so -1 or N is
            // logged and skipped.
            if (item == null || item < 0 || item >= infos.length) {
                Log.e(TAG, "unknown flight data item " + item);
                continue;
            }
            FlightDataV2Info info = infos[item];
            infoCallbackSets.get(info).add(cb);
        }
    }

    public void unsubscribe(int referenceNumber) {
        if(mReferenceCallbackMap.containsKey(referenceNumber)){
            // The callback stays in the item sets, but since it is no longer in the broadcast list
            // it is never called.
            mCallbacks.unregister(mReferenceCallbackMap.remove(referenceNumber));
        }
    }

    public void unsubscribe(List<Integer> items , int referenceNumber) {
        // Removes only item membership and keeps the registration; unknown reference ids are
        // ignored.
        if(mReferenceCallbackMap.containsKey(referenceNumber)) {
            IFlightDataEventCallback callback = mReferenceCallbackMap.get(referenceNumber);

            final FlightDataV2Info[] infos = FlightDataV2Info.values();
            for (Integer item : items) {
                if (item == null || item < 0 || item >= infos.length) {
                    Log.e(TAG, "unknown flight data item " + item);
                    continue;
                }
                FlightDataV2Info info = infos[item];
                infoCallbackSets.get(info).remove(callback);
            }
        }
    }

    public void triggerFlightDataEvent(final Event event) {
        final FlightDataV2Info info = FLIGHT_DATA_EVENTS_MAP.get(event.getEventName());
        if (info == null) {
            Log.d(TAG, "unmapped flight data event " + event.getEventName());
            return;
        }
        triggerFlightDataInfoUpdate(info, event.getData());
    }

    public void triggerFlightDataInfoUpdate(final FlightDataV2Info updatedInfo, final String data) {
        Log.d(TAG, "triggerFlightDataInfoUpdate");
        //イベントトリガー用のコールバックリスナーセットを1回の取り出し
        final Set<IFlightDataEventCallback> callbackSet = infoCallbackSets.get(updatedInfo);
        final int N = mCallbacks.beginBroadcast();

        for (int i = 0; i < N; i++) {
            IFlightDataEventCallback cb = mCallbacks.getBroadcastItem(i);
            // A callback registered for other items but not this one is skipped here.
            if (callbackSet.contains(cb)) {
                try {
                    // Sends the ordinal, the same index the client used in subscribe; for example,
                    // subscribing with item k and then an update of infos[k] delivers k.
                    cb.onFlightDataEventUpdate(updatedInfo.ordinal(), data);
                } catch (RemoteException e) {
                    mCallbacks.unregister(cb);
                    Log.exception(e);
                    Log.e(TAG, "flight data callback error " + cb.toString());
                }
            }
        }
        mCallbacks.finishBroadcast();
    }

}
