/*
 * Wires the in-flight event sources to per-kind callback managers and exposes subscribe and
 * unsubscribe calls for remote clients. The constructor first builds each callback manager. It
 * then hands their listeners to the file server event manager, the IICore observer and, when its
 * library is present, the broadcast map observer. Events therefore travel from a source through a
 * manager's listener to the remote callbacks registered under a reference id. Each public
 * subscribe or unsubscribe method only forwards its arguments to the one manager for that event
 * kind, and onDestroy tears down the system event manager, the IICore observer and the file server
 * manager.
 */
package aero.panasonic.inflight.services.data;

import aero.panasonic.inflight.services.data.callbackmanager.BroadcastMapCallbackManager;
import aero.panasonic.inflight.services.data.callbackmanager.ConnectingGateCallbackManager;
import aero.panasonic.inflight.services.data.callbackmanager.EPGCallbackManager;
import aero.panasonic.inflight.services.data.callbackmanager.ExConnectCallbackManager;
import aero.panasonic.inflight.services.data.callbackmanager.FlightDataCallbackManager;
import aero.panasonic.inflight.services.data.callbackmanager.PacInternalCallbackManager;
import aero.panasonic.inflight.services.data.callbackmanager.ServiceLightEventCallbackManager;
import aero.panasonic.inflight.services.data.callbackmanager.SettingsEventCallbackManager;
import aero.panasonic.inflight.services.data.callbackmanager.SystemEventCallbackManager;
import aero.panasonic.inflight.services.data.callbackmanager.SystemServiceCallbackManager;
import aero.panasonic.inflight.services.data.fs.FileServerEventManager;
import aero.panasonic.inflight.services.data.iicore.IICoreEventObserver;
import aero.panasonic.inflight.services.data.map.BroadcastMapEventObserver;
import aero.panasonic.inflight.services.ifeservice.aidl.IConnectingGateInfoChangedCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IEPGEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IPacInternalEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.ISettingsEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.ISystemServiceEventCallback;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;
import aero.panasonic.inflight.services.utils.Utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * IFE Event manager. 
 */
public class IfeEventManager {
    private static final String TAG = IfeEventManager.class.getSimpleName();

    /**
     * Source of system, service light, settings and flight data events; created in the constructor
     * and set to null by onDestroy.
     */
    private IICoreEventObserver iiCoreEventObserver;

    /**
     * Source of connecting gate, ExConnect, system service and PAC internal events; onDestroy
     * stops it but keeps the reference.
     */
    private FileServerEventManager fileServerEventManager;

    /**
     * Stays null unless the broadcast map library is installed at construction time; activateMap
     * checks for that.
     */
    private BroadcastMapEventObserver broadcastMapEventObserver;

    /**
     * Set to null by onDestroy, so the system event subscribe and unsubscribe calls are only valid
     * before that.
     */
    private SystemEventCallbackManager systemEventCallbackManager;
    private ServiceLightEventCallbackManager serviceLightEventCallbackManager;
    private SettingsEventCallbackManager settingsEventCallbackManager;
    private FlightDataCallbackManager flightDataCallbackManager;
    private ConnectingGateCallbackManager connectingGateCallbackManager;
    private ExConnectCallbackManager exConnectCallbackManager;
    private SystemServiceCallbackManager systemServiceCallbackManager;
    private PacInternalCallbackManager pacInternalCallbackManager;
    private BroadcastMapCallbackManager broadcastMapCallbackManager;
    private EPGCallbackManager epgCallbackManager;

    public IfeEventManager(final Context context) {
        Log.v(TAG, "IfeEventManager()");

        ServiceUtil.isOnSeatback(context);

        // The managers are built before any source, so every getListener call below returns the
        // listener of a manager that already exists.
        systemEventCallbackManager = new SystemEventCallbackManager();         // corresponding ISystemEventCallback
        serviceLightEventCallbackManager = new ServiceLightEventCallbackManager(); // corresponding - IPesEventCallback
        settingsEventCallbackManager = new SettingsEventCallbackManager();     // corresponding - ISettingsEventCallback
        flightDataCallbackManager = new FlightDataCallbackManager();           // corresponding - IFlightDataEventCallback
        connectingGateCallbackManager = new ConnectingGateCallbackManager();   // corresponding - IConnectingGateInfoChangedCallback
        exConnectCallbackManager = new ExConnectCallbackManager();             // corresponding - IExConnectEventCallback
        systemServiceCallbackManager = new SystemServiceCallbackManager();     // corresponding - ISystemServiceEventCallback
        pacInternalCallbackManager = new PacInternalCallbackManager();         // corresponding - IPacInternalEventCallback
        broadcastMapCallbackManager = new BroadcastMapCallbackManager();       // corresponding - IFlightMapImageEventCallback
        epgCallbackManager = new EPGCallbackManager();                         // corresponding - IEPGEventCallback

        // File server events feed four managers, and the source's system event slot is filled by
        // the system service manager, not by the system event manager.
        fileServerEventManager = new FileServerEventManager(context);
        fileServerEventManager.setConnectingGateListener(connectingGateCallbackManager.getListener());
        fileServerEventManager.setExConnectListener(exConnectCallbackManager.getListener());
        fileServerEventManager.setSystemEventListener(systemServiceCallbackManager.getListener());
        fileServerEventManager.setPacInternalListener(pacInternalCallbackManager.getListener());

        // IICore events go to the other four managers; the system event listener given here
        // belongs to systemEventCallbackManager.
        iiCoreEventObserver = new IICoreEventObserver(context);
        iiCoreEventObserver.setSystemEventListener(systemEventCallbackManager.getSystemEventListener());
        iiCoreEventObserver.setServiceLightsEventListener(serviceLightEventCallbackManager.getServiceLightEventListener());
        iiCoreEventObserver.setSettingsEventListener(settingsEventCallbackManager.getSettingsEventListener());
        iiCoreEventObserver.setFlightDataEventListener(flightDataCallbackManager.getFlightDataEventListener());

        // Without the library no map source exists, so broadcast map subscribers stay registered
        // but never receive image or activation events.
        if (Utils.isBroadcastMapLibInstalled()) {
            broadcastMapEventObserver = new BroadcastMapEventObserver(context);
            broadcastMapEventObserver.setBroadcastMapListener(broadcastMapCallbackManager.getListener());
        }
    }

    /**
     * Shuts down only the system event manager, the IICore observer and the file server manager;
     * the remaining managers keep their registered callbacks.
     */
    public void onDestroy() {
        Log.v(TAG, "onDestroy()");

        if (systemEventCallbackManager != null) {
            systemEventCallbackManager.kill();
            systemEventCallbackManager = null;
        }

        iiCoreEventObserver.onDestroy();
        iiCoreEventObserver = null;

        if (fileServerEventManager != null) {
            // The manager is stopped but its field is not set to null, unlike the two fields
            // above.
            fileServerEventManager.stop();
        }
    }

    /* ----------------------- SystemEvent ----------------------- */

    public void subscribeSystemEvent(final int refId, final List events, final ISystemEventCallback callback) {
        // events is a raw List passed through unchanged; the manager decides how to read it.
        systemEventCallbackManager.subscribe(refId, events, callback);
    }

    public void unsubscribeSystemEvent(final int refId,final List events,final ISystemEventCallback callback) {
        systemEventCallbackManager.unsubscribe(refId, events, callback);
    }

    /* ----------------------- ServiceLightEvents ----------------------- */
    public void subscribeServiceLightEvent(final int refId,final IPesEventCallback callback) {
        Log.v(TAG, "subscribeServiceLightEvent");
        // The service light manager stores the callback under refId, replacing any earlier one,
        // and registers it with refId as its cookie.
        serviceLightEventCallbackManager.subscribe(refId, callback);
    }

    public void unsubscribeServiceLightEvent(final int refId) {
        // Unknown reference ids are ignored by the manager.
        serviceLightEventCallbackManager.unsubscribe(refId);
    }

    /* ----------------------- SettingEvent ----------------------- */
    public void subscribeSettingEvent(final int refId, final ISettingsEventCallback callback) {
        Log.v(TAG, "subscribeServiceLightEvent");
        // The settings manager receives its events from the IICore observer wired in the
        // constructor.
        settingsEventCallbackManager.subscribe(refId, callback);
    }

    public void unsubscribeSettingEvent(final int refId) {
        settingsEventCallbackManager.unsubscribe(refId);
    }

    /* ----------------------- FlightData events ----------------------- */
    public void subscribeFlightData(final List<Integer> info, final int refId,
                                    final IFlightDataEventCallback callback) {
        // info holds FlightDataV2Info ordinals; the manager logs and skips null or out-of-range
        // entries, while each valid one subscribes the callback to that item only.
        flightDataCallbackManager.subscribe(info, refId, callback);
    }

    public void subscribeFlightData(final int refId, final IFlightDataEventCallback callback) {
        // Registers the callback with no items, so it receives nothing until it is subscribed
        // again with a non-empty list.
        flightDataCallbackManager.subscribe(new ArrayList<Integer>(), refId, callback);
    }

    public void unsubscribeFlightData(final int refId) {
        // Drops the callback's registration entirely, so it stops receiving any flight data
        // updates.
        flightDataCallbackManager.unsubscribe(refId);
    }

    public void unsubscribeFlightData(final List<Integer> info, final int refId) {
        // Removes the callback only from the listed items; it stays registered and keeps receiving
        // the items not listed.
        flightDataCallbackManager.unsubscribe(info, refId);
    }

    /* ----------------------- ConnectingGate events ----------------------- */
    public void subscribeConnectingGateEvent(final int refId, final IConnectingGateInfoChangedCallback callback) {
        // Forwards to the connecting gate manager, whose listener the file server event manager
        // feeds.
        connectingGateCallbackManager.subscribe(refId, callback);
    }

    public void subscribeConnectingGateEvent(final int refId) {
        connectingGateCallbackManager.subscribe(refId);
    }

    public void unsubscribeConnectingGateEvent(final int refId) {
        connectingGateCallbackManager.unsubscribe(refId);
    }

    /* ----------------------- ExConnect events ----------------------- */
    public void subscribeExConnectEvent(final int refId, final IExConnectEventCallback callback) {
        // ExConnect events reach this manager from the file server event manager.
        exConnectCallbackManager.subscribe(refId, callback);
    }

    public void unsubscribeExConnectEvent(final int refId) {
        exConnectCallbackManager.unsubscribe(refId);
    }

    /* ----------------------- SystemService events ----------------------- */
    public void subscribeSystemServiceEvent(final int refId, final ISystemServiceEventCallback callback) {
        // These events arrive through the file server manager's system event listener slot.
        systemServiceCallbackManager.subscribe(refId, callback);
    }

    public void subscribeSystemServiceEvent(final int refId) {
        systemServiceCallbackManager.subscribe(refId);
    }

    public void unsubscribeSystemServiceEvent(final int refId) {
        systemServiceCallbackManager.unsubscribe(refId);
    }

    /* ----------------------- PacInternalEvent ----------------------- */
    public void subscribePacInternalEvent(final int refId, final IPacInternalEventCallback callback) {
        // PAC internal events also come from the file server event manager.
        pacInternalCallbackManager.subscribe(refId, callback);
    }

    public void unsubscribePacInternalEvent(final int refId) {
        pacInternalCallbackManager.unsubscribe(refId);
    }

    /* ----------------------- BroadcastMapCallbackManager ------------------------ */
    public void subscribeBroadcastMapEvent(final int refId, final IFlightMapImageEventCallback callback) {
        // Registration succeeds even when no map library is installed, but then no event source
        // feeds this manager.
        broadcastMapCallbackManager.subscribe(refId, callback);
    }

    public void unsubscribeBroadcastMapEvent(final int refId) {
        broadcastMapCallbackManager.unsubscribe(refId);
    }

    // Joins the map image stream of the given channel.
    public void activateMap(final int refId) {
        // Returns quietly when the constructor found no broadcast map library, so the caller gets
        // no error.
        if (broadcastMapEventObserver == null) {
            Log.v(TAG, "activateMap(): broadcast map library not installed");
            return;
        }
        // refId is passed as the channel to join.
        broadcastMapEventObserver.joinImageStreamByChannel(refId);
    }

    /* ----------------------- EPG Callback Manager ------------------------ */
    public void subscribeEPGEvent(int refId, IEPGEventCallback callback) {
        epgCallbackManager.subscribe(refId, callback);
    }

    public void unsubscribeEPGEvent(int refId) {
        epgCallbackManager.unsubscribe(refId);
    }
}
