package aero.panasonic.inflight.services.service;

import aero.panasonic.inflight.services.ifedataservice.aidl.IAirportInfoCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IAnalyticsCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IFlightDataCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IFlightMapImageCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IMetadataCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IParentalControlCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.ISeatCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.IServiceDiscoveryCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.ISystemServiceInfoCallback;
import aero.panasonic.inflight.services.utils.Log;

import android.app.Service;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.Message;
import android.os.RemoteCallbackList;
import java.util.HashMap;

/**
 * Bound service that keeps one remote callback per client id for each kind of client callback.
 * Every list below follows the same rules. Registering under an id replaces the earlier callback
 * for that id, and passing null clears it. When a client process dies, its id is reported to
 * responseHandler with a what value unique to that list.
 */
public class IfeDataService extends Service {
    private static final String TAG;

    // Handler that is told when a registered client callback dies.
    static getOperationType responseHandler;

    /**
     * Handler thread named "ResponseController" at priority 0, the default thread priority. run
     * adds nothing beyond the base looper loop.
     */
    final class ResponseControllerThread extends HandlerThread {
        public ResponseControllerThread() {
            super("ResponseController", 0);
        }

        public final void run() {
            super.run();
        }
    }

    /**
     * Analytics callbacks keyed by client id. The id doubles as the cookie given to register,
     * which is how onCallbackDied learns whose binder died.
     */
    static final class AnalyticsCallbackList extends RemoteCallbackList<IAnalyticsCallback> {
        private final HashMap<Integer, IAnalyticsCallback> analyticsCallbacks;

        private AnalyticsCallbackList() {
            this.analyticsCallbacks = new HashMap<>();
        }

        AnalyticsCallbackList(byte b) {
            this();
        }

        /**
         * Death notices come from the binder layer, not from a caller of this class. The id is
         * dropped from the map first. Then a message with what 111 and arg1 set to the id goes to
         * responseHandler, so the handler learns both which list lost a client and which client it
         * was.
         */
        public final void onCallbackDied(IAnalyticsCallback iAnalyticsCallback, Object obj) {
            // The cookie is always the Integer that setCallback passed to register.
            Integer num = (Integer) obj;
            synchronized (this.analyticsCallbacks) {
                this.analyticsCallbacks.remove(num);
            }
            unregister(iAnalyticsCallback);
            Message message = new Message();
            message.what = 111;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        /**
         * The map and the remote list change together under the map lock, so a concurrent kill or
         * death notice never sees one updated without the other. A null callback removes the id. A
         * different earlier callback for the same id is unregistered so it stops receiving calls.
         * Registering the same object again leaves it registered once.
         */
        public final void setCallback(int i, IAnalyticsCallback iAnalyticsCallback) {
            Log.d(IfeDataService.TAG, "AnalyticsCallbackList.setCallback()");
            synchronized (this.analyticsCallbacks) {
                IAnalyticsCallback remove;
                if (iAnalyticsCallback != null) {
                    register(iAnalyticsCallback, Integer.valueOf(i));
                    Log.v(IfeDataService.TAG, "Register analyticsCallback");
                    remove = this.analyticsCallbacks.put(Integer.valueOf(i), iAnalyticsCallback);
                } else {
                    remove = this.analyticsCallbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iAnalyticsCallback)) {
                    unregister(remove);
                }
            }
        }

        /**
         * Clearing and super.kill run under one lock, so no setCallback can slip in between them.
         * After kill the remote list accepts no further registrations.
         */
        public final void kill() {
            synchronized (this.analyticsCallbacks) {
                this.analyticsCallbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Same rules as AnalyticsCallbackList. A dead client is reported with what 101.
     */
    static final class ServiceDiscoveryCallbackList extends RemoteCallbackList<IServiceDiscoveryCallback> {
        private final HashMap<Integer, IServiceDiscoveryCallback> serviceDiscoveryCallbacks;

        private ServiceDiscoveryCallbackList() {
            this.serviceDiscoveryCallbacks = new HashMap<>();
        }

        ServiceDiscoveryCallbackList(byte b) {
            this();
        }

        public final void onCallbackDied(IServiceDiscoveryCallback iServiceDiscoveryCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.serviceDiscoveryCallbacks) {
                this.serviceDiscoveryCallbacks.remove(num);
            }
            unregister(iServiceDiscoveryCallback);
            Message message = new Message();
            message.what = 101;
            message.arg1 = num.intValue();
            // arg1 carries the id, because the dead binder itself is of no further use to the
            // handler.
            IfeDataService.responseHandler.sendMessage(message);
        }

        public final void setCallback(int i, IServiceDiscoveryCallback iServiceDiscoveryCallback) {
            Log.d(IfeDataService.TAG, "ServiceDiscoveryCallbackList.setCallback()");
            synchronized (this.serviceDiscoveryCallbacks) {
                IServiceDiscoveryCallback remove;
                if (iServiceDiscoveryCallback != null) {
                    register(iServiceDiscoveryCallback, Integer.valueOf(i));
                    Log.v(IfeDataService.TAG, "Add ServiceDiscovery callback");
                    remove = this.serviceDiscoveryCallbacks.put(Integer.valueOf(i), iServiceDiscoveryCallback);
                } else {
                    remove = this.serviceDiscoveryCallbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iServiceDiscoveryCallback)) {
                    unregister(remove);
                }
            }
        }

        public final void kill() {
            synchronized (this.serviceDiscoveryCallbacks) {
                this.serviceDiscoveryCallbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Same rules as AnalyticsCallbackList. A dead client is reported with what 51.
     */
    static final class SystemServiceInfoCallbackList extends RemoteCallbackList<ISystemServiceInfoCallback> {
        private final HashMap<Integer, ISystemServiceInfoCallback> callbacks;

        private SystemServiceInfoCallbackList() {
            this.callbacks = new HashMap<>();
        }

        SystemServiceInfoCallbackList(byte b) {
            this();
        }

        public final void onCallbackDied(ISystemServiceInfoCallback iSystemServiceInfoCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.callbacks) {
                this.callbacks.remove(num);
            }
            unregister(iSystemServiceInfoCallback);
            Message message = new Message();
            message.what = 51;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        public final void setCallback(int i, ISystemServiceInfoCallback iSystemServiceInfoCallback) {
            synchronized (this.callbacks) {
                ISystemServiceInfoCallback remove;
                if (iSystemServiceInfoCallback != null) {
                    register(iSystemServiceInfoCallback, Integer.valueOf(i));
                    Log.v(IfeDataService.TAG, "Adding Callback");
                    remove = this.callbacks.put(Integer.valueOf(i), iSystemServiceInfoCallback);
                } else {
                    remove = this.callbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iSystemServiceInfoCallback)) {
                    unregister(remove);
                }
            }
        }

        public final void kill() {
            synchronized (this.callbacks) {
                this.callbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Same rules as AnalyticsCallbackList. A dead client is reported with what 61.
     */
    static final class ParentalControlCallbackList extends RemoteCallbackList<IParentalControlCallback> {
        private final HashMap<Integer, IParentalControlCallback> callbacks;

        private ParentalControlCallbackList() {
            this.callbacks = new HashMap<>();
        }

        ParentalControlCallbackList(byte b) {
            this();
        }

        public final void onCallbackDied(IParentalControlCallback iParentalControlCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.callbacks) {
                this.callbacks.remove(num);
            }
            unregister(iParentalControlCallback);
            Message message = new Message();
            message.what = 61;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        public final void setCallback(int i, IParentalControlCallback iParentalControlCallback) {
            synchronized (this.callbacks) {
                IParentalControlCallback remove;
                if (iParentalControlCallback != null) {
                    register(iParentalControlCallback, Integer.valueOf(i));
                    Log.v(IfeDataService.TAG, "Adding Callback");
                    remove = this.callbacks.put(Integer.valueOf(i), iParentalControlCallback);
                } else {
                    remove = this.callbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iParentalControlCallback)) {
                    unregister(remove);
                }
            }
        }

        public final void kill() {
            synchronized (this.callbacks) {
                this.callbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Same rules as AnalyticsCallbackList. A dead client is reported with what 41. kill also makes
     * two static calls before clearing.
     */
    static final class AirportInfoCallbackList extends RemoteCallbackList<IAirportInfoCallback> {
        private final HashMap<Integer, IAirportInfoCallback> callbacks;

        private AirportInfoCallbackList() {
            this.callbacks = new HashMap<>();
        }

        AirportInfoCallbackList(byte b) {
            this();
        }

        public final void onCallbackDied(IAirportInfoCallback iAirportInfoCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.callbacks) {
                this.callbacks.remove(num);
            }
            unregister(iAirportInfoCallback);
            Message message = new Message();
            message.what = 41;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        public final void setCallback(int i, IAirportInfoCallback iAirportInfoCallback) {
            synchronized (this.callbacks) {
                IAirportInfoCallback remove;
                if (iAirportInfoCallback != null) {
                    register(iAirportInfoCallback, Integer.valueOf(i));
                    Log.v(IfeDataService.TAG, "Adding Callback");
                    remove = this.callbacks.put(Integer.valueOf(i), iAirportInfoCallback);
                } else {
                    remove = this.callbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iAirportInfoCallback)) {
                    unregister(remove);
                }
            }
        }

        /**
         * The two static calls run under the map lock, before the callbacks are dropped.
         */
        public final void kill() {
            synchronized (this.callbacks) {
                // The package-level class is named in full, as a nested class of the same name shadows it.
                aero.panasonic.inflight.services.service.setIsSeatBack.setSessionCredential();
                aero.panasonic.inflight.services.service.setIsSeatBack.setCrewToken();
                this.callbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Same rules as AnalyticsCallbackList. A dead client is reported with what 33.
     */
    static final class SeatCallbackList extends RemoteCallbackList<ISeatCallback> {
        private final HashMap<Integer, ISeatCallback> callbacks;

        private SeatCallbackList() {
            this.callbacks = new HashMap<>();
        }

        SeatCallbackList(byte b) {
            this();
        }

        public final void onCallbackDied(ISeatCallback iSeatCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.callbacks) {
                this.callbacks.remove(num);
            }
            unregister(iSeatCallback);
            Message message = new Message();
            message.what = 33;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        public final void setCallback(int i, ISeatCallback iSeatCallback) {
            synchronized (this.callbacks) {
                ISeatCallback remove;
                if (iSeatCallback != null) {
                    register(iSeatCallback, Integer.valueOf(i));
                    Log.v(IfeDataService.TAG, "Adding Callback");
                    remove = this.callbacks.put(Integer.valueOf(i), iSeatCallback);
                } else {
                    remove = this.callbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iSeatCallback)) {
                    unregister(remove);
                }
            }
        }

        public final void kill() {
            synchronized (this.callbacks) {
                this.callbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Same rules as AnalyticsCallbackList. A dead client is reported with what 21. kill also
     * releases the map.
     */
    static final class FlightMapImageCallbackList extends RemoteCallbackList<IFlightMapImageCallback> {
        private HashMap<Integer, IFlightMapImageCallback> callbacks = new HashMap<>();

        private FlightMapImageCallbackList() {
        }

        FlightMapImageCallbackList(byte b) {
            this();
        }

        public final void onCallbackDied(IFlightMapImageCallback iFlightMapImageCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.callbacks) {
                this.callbacks.remove(num);
            }
            unregister(iFlightMapImageCallback);
            Message message = new Message();
            message.what = 21;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        public final void setCallback(int i, IFlightMapImageCallback iFlightMapImageCallback) {
            synchronized (this.callbacks) {
                IFlightMapImageCallback remove;
                if (iFlightMapImageCallback != null) {
                    register(iFlightMapImageCallback, Integer.valueOf(i));
                    remove = this.callbacks.put(Integer.valueOf(i), iFlightMapImageCallback);
                } else {
                    remove = this.callbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iFlightMapImageCallback)) {
                    unregister(remove);
                }
            }
        }

        /**
         * The map is released after kill, so this list must not be used again. A later setCallback
         * or death notice would find callbacks null.
         */
        public final void kill() {
            synchronized (this.callbacks) {
                this.callbacks.clear();
                super.kill();
            }
            this.callbacks = null;
        }
    }

    /**
     * Same rules as AnalyticsCallbackList. A dead client is reported with what 11.
     */
    static final class FlightDataCallbackList extends RemoteCallbackList<IFlightDataCallback> {
        private final HashMap<Integer, IFlightDataCallback> callbacks;

        private FlightDataCallbackList() {
            this.callbacks = new HashMap<>();
        }

        FlightDataCallbackList(byte b) {
            this();
        }

        public final void onCallbackDied(IFlightDataCallback iFlightDataCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.callbacks) {
                this.callbacks.remove(num);
            }
            unregister(iFlightDataCallback);
            Message message = new Message();
            message.what = 11;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        public final void setCallback(int i, IFlightDataCallback iFlightDataCallback) {
            synchronized (this.callbacks) {
                IFlightDataCallback remove;
                if (iFlightDataCallback != null) {
                    register(iFlightDataCallback, Integer.valueOf(i));
                    remove = this.callbacks.put(Integer.valueOf(i), iFlightDataCallback);
                } else {
                    remove = this.callbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iFlightDataCallback)) {
                    unregister(remove);
                }
            }
        }

        public final void kill() {
            synchronized (this.callbacks) {
                this.callbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Same rules as AnalyticsCallbackList. A dead client is reported with what 1. It also offers a
     * lookup by id.
     */
    static final class MetadataCallbackList extends RemoteCallbackList<IMetadataCallback> {
        private final HashMap<Integer, IMetadataCallback> callbacks;

        private MetadataCallbackList() {
            this.callbacks = new HashMap<>();
        }

        MetadataCallbackList(byte b) {
            this();
        }

        public final void onCallbackDied(IMetadataCallback iMetadataCallback, Object obj) {
            Integer num = (Integer) obj;
            synchronized (this.callbacks) {
                this.callbacks.remove(num);
            }
            unregister(iMetadataCallback);
            Message message = new Message();
            message.what = 1;
            message.arg1 = num.intValue();
            IfeDataService.responseHandler.sendMessage(message);
        }

        public final void setCallback(int i, IMetadataCallback iMetadataCallback) {
            synchronized (this.callbacks) {
                IMetadataCallback remove;
                if (iMetadataCallback != null) {
                    register(iMetadataCallback, Integer.valueOf(i));
                    remove = this.callbacks.put(Integer.valueOf(i), iMetadataCallback);
                } else {
                    remove = this.callbacks.remove(Integer.valueOf(i));
                }
                if (!(remove == null || remove == iMetadataCallback)) {
                    unregister(remove);
                }
            }
        }

        public final void kill() {
            synchronized (this.callbacks) {
                this.callbacks.clear();
                super.kill();
            }
        }

        /**
         * Returns null when no callback is set for the id.
         */
        public final IMetadataCallback getCallback(int i) {
            return this.callbacks.get(Integer.valueOf(i));
        }
    }
}
