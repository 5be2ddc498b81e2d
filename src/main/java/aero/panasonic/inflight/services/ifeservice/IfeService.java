package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.data.IfeDataSourceManager;
import aero.panasonic.inflight.services.data.IfeEventManager;
import aero.panasonic.inflight.services.data.datasourcemanager.IfePssDataSourceManager;
import aero.panasonic.inflight.services.data.datasourcemanager.IfeSettingsDataSourceManager;
import aero.panasonic.inflight.services.data.datasourcemanager.IfeSystemDataSourceManager;
import aero.panasonic.inflight.services.dynamiclogging.DynamicLoggingService;
import aero.panasonic.inflight.services.ifeservice.aidl.ICatalogStatusUpdateCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IComponentActivationCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IConnectingGateInfoChangedCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IEPGEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IInventoryAdjstEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.ILiveTextNewsUpdateCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IPacInternalEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.ISeatEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IServiceDiscoveryEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.ISettingsEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.IStationListingChangedCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.ISystemServiceEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback;
import aero.panasonic.inflight.services.security.PrivilegeChecker;
import aero.panasonic.inflight.services.utils.HostNameManager;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Android calls onCreate before onBind, and onBind before any binder method can run, so the
 * package manager, privilege checker, worker threads and callback lists are in place by the first
 * client call.
 */
public class IfeService extends Service
{

    private static final String TAG = IfeService.class.getSimpleName();
    /**
     * onBind returns the binder only when the binding Intent's action equals this string; any
     * other action gets a null binder.
     */
    public static final String REMOTE_SERVICE_ACTION = "aero.panasonic.inflight.remote.service";

    /**
     * Passed to initInstance of the media player and multi map threads; the system event thread is
     * initialised with the package name instead.
     */
    private NoOpHandler threadTarget;
    /**
     * Each field holds the singleton returned by the thread class's getInstance; onDestroy stops
     * each looper and sets these fields back to null.
     */
    private EventLooperThread mediaPlayerThread = null;
    private SystemEventThread systemEventThread = null;
    private MultiMapListManagerThread multiMapThread = null;

    /**
     * The media player and multi map handlers come from their threads' getHandler, while the
     * system event handler is built here around its thread; the media player binder methods
     * re-read their handler when it is still null.
     */
    private MediaPlayerHandler mediaPlayerHandler;
    private SystemEventHandler systemEventHandler;
    private MultiMapListManagerHandler multiMapHandler;

    /**
     * These lists are static, so every IfeService instance shares them and registrations survive
     * repeated binds; they exist only between the first onBind and onDestroy, and the static
     * getters return null outside that window.
     */
    private static SeatEventCallbackList seatEventCallbackList;
    private static MediaPlayerCallbackList mediaPlayerCallbackList;
    private static FlightDataCallbackList flightDataCallbackList;
    private static FlightMapImageCallbackList flightMapImageCallbackList;
    private static SystemServiceCallbackList systemServiceCallbackList;
    private static PacInternalCallbackList pacInternalCallbackList;
    private static IfeServiceCallbackList ifeServiceCallbackList;
    private static InventoryAdjstCallbackList inventoryAdjstCallbackList;
    private static ComponentActivationCallbackList componentActivationCallbackList;
    private static ServiceDiscoveryCallbackList serviceDiscoveryCallbackList;
    private static StationListingCallbackList stationListingCallbackList;
    private static ConnectingGateCallbackList connectingGateCallbackList;
    private static GenericCallbackList<ILiveTextNewsUpdateCallback> liveTextNewsCallbackList;
    private static GenericCallbackList<ICatalogStatusUpdateCallback> catalogStatusCallbackList;
    private static GenericCallbackList<IOrderStatusChangedCallback> crewOrderCallbackList;
    private static SurveyCallbackList surveyCallbackList;
    private static GenericCallbackList<IExConnectEventCallback> exConnectCallbackList;
    private static GenericCallbackList<IEPGEventCallback> epgCallbackList;

    /**
     * Set from ServiceUtil.isOnSeatback on every onBind and used there only to decide whether to
     * create ifeEventManager.
     */
    private boolean runningInSeatback;

    /**
     * Only sets up the no-op handler used as thread target; handlers stay null until onBind
     * fetches or builds them.
     */
    public IfeService()
    {
        Looper.myLooper();

        threadTarget = new NoOpHandler();

        mediaPlayerHandler = null;
        systemEventHandler = null;
        multiMapHandler = null;
    }

    /**
     * Incremented and logged on each onBind; no other code here reads it.
     */
    private int bindCount = 0;

    /**
     * Sets up, on first use, everything the binder methods rely on: the three worker threads, the
     * handlers, the static callback lists and, on a seatback, the event manager. Each singleton or
     * list is created only when absent, so calling onBind again reuses what exists but rebuilds
     * systemEventHandler. Returns binderStub for REMOTE_SERVICE_ACTION and null for any other
     * action, although the setup below runs in both cases.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        bindCount++;
        Log.d(TAG,"Service binding...: "+bindCount );
        Log.v(TAG,"Thread count: "+ Thread.activeCount());
        runningInSeatback = ServiceUtil.isOnSeatback();
        Log.v(TAG,"running in seatback: "+ runningInSeatback);

        IBinder service=null;
        // The action comparison is done on the constant, so a null action simply yields a null
        // binder instead of throwing.
        if (REMOTE_SERVICE_ACTION.equals(intent.getAction()))
        {
            // Return the interface
            service=binderStub;
        }

        // getInstance returns null before the first initInstance and after onDestroy has deleted
        // the instance; that null result is what triggers creation of a new thread here.
        mediaPlayerThread = EventLooperThread.getInstance();

        if (mediaPlayerThread == null) {
            Log.v(TAG,"Thread creation");
            EventLooperThread.initInstance(threadTarget);
            mediaPlayerThread = EventLooperThread.getInstance();
            // The singleton object is the Runnable; it only starts running its loop once wrapped
            // in a new Thread and started here.
            new Thread(mediaPlayerThread, "MediaPlayer Thread").start();
        }
        // The cast requires the thread's handler to be a MediaPlayerHandler; if this returns null,
        // register, activatePlayer and the other player methods fetch the handler again on their
        // next call.
        mediaPlayerHandler = (MediaPlayerHandler) mediaPlayerThread.getHandler();
        Log.v(TAG,"Thread count: "+ Thread.activeCount());

        systemEventThread = SystemEventThread.getInstance();

        if (systemEventThread == null)
        {
            Log.v(TAG,"System Event tThread creation");
            // SystemEventThread is initialised with the service's package name rather than with
            // threadTarget like the other two threads.
            SystemEventThread.initInstance(getPackageName());
            systemEventThread = SystemEventThread.getInstance();
            new Thread(systemEventThread, "System Event Thread").start();
        }

        // Unlike the other two handlers, a new SystemEventHandler wrapping the system event thread is
        // built on every bind and replaces the field.
        systemEventHandler = new SystemEventHandler(systemEventThread);


        multiMapThread = MultiMapListManagerThread.getInstance();
        if (multiMapThread == null)
        {
            Log.v(TAG,"Multi Flight Map Image Thread creation");
            MultiMapListManagerThread.initInstance(threadTarget);
            multiMapThread = MultiMapListManagerThread.getInstance();
            new Thread(multiMapThread, "Multi Flight Map Image Thread").start();
        }
        // Fetched once per bind; activateMap also re-reads it from multiMapThread on every call
        // before sending.
        multiMapHandler = (MultiMapListManagerHandler) multiMapThread.getHandler();
        Log.v(TAG,"Thread count: "+ Thread.activeCount());

        // Each list is created only when null, so on a later bind the existing list and every
        // callback already registered in it are kept; after onDestroy nulls them, the next bind
        // creates empty ones.
        if (mediaPlayerCallbackList == null)
            mediaPlayerCallbackList = new MediaPlayerCallbackList();

        if (flightDataCallbackList == null)
            flightDataCallbackList = new FlightDataCallbackList();

        if (flightMapImageCallbackList == null)
            flightMapImageCallbackList = new FlightMapImageCallbackList();

        if (seatEventCallbackList == null)
            seatEventCallbackList = new SeatEventCallbackList();

        if (systemServiceCallbackList == null)
            systemServiceCallbackList = new SystemServiceCallbackList();

        if (pacInternalCallbackList == null)
            pacInternalCallbackList = new PacInternalCallbackList();

        if (ifeServiceCallbackList == null)
            ifeServiceCallbackList = new IfeServiceCallbackList();

        if (inventoryAdjstCallbackList == null)
            inventoryAdjstCallbackList = new InventoryAdjstCallbackList();

        if (serviceDiscoveryCallbackList == null)
            serviceDiscoveryCallbackList = new ServiceDiscoveryCallbackList();

        if (componentActivationCallbackList == null)
            componentActivationCallbackList = new ComponentActivationCallbackList();

        if (stationListingCallbackList == null)
        	stationListingCallbackList = new StationListingCallbackList();

        if (connectingGateCallbackList == null)
        	connectingGateCallbackList = new ConnectingGateCallbackList();

        if (surveyCallbackList == null)
            surveyCallbackList = new SurveyCallbackList();

        if (liveTextNewsCallbackList == null)
            liveTextNewsCallbackList = new GenericCallbackList<>();

        if (catalogStatusCallbackList == null)
            catalogStatusCallbackList = new GenericCallbackList<>();

        if (crewOrderCallbackList == null)
            crewOrderCallbackList = new GenericCallbackList<>();

        if (exConnectCallbackList == null)
            exConnectCallbackList = new GenericCallbackList<>();

        if (epgCallbackList == null)
            epgCallbackList = new GenericCallbackList<>();

        // runningInSeatback is re-read on every bind, and an IfeEventManager is built on a seatback
        // bind when none exists yet. A non-null ifeEventManager sends many binder calls to it instead of the
        // worker threads. Off a seatback it stays null and those calls use the message path.
        if (runningInSeatback && ifeEventManager == null)
        {
            ifeEventManager = new IfeEventManager(this);
        }
        // Null here means the client's onServiceConnected receives no usable interface, even
        // though threads and lists were still prepared above.
        return service;
    }

    /**
     * mPackageManager and mPrivilegeChecker are read by the access check at the top of every
     * binder method, so they must be set here, before any bind can hand out the binder.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "Service created");
        mPackageManager=getPackageManager();
        mPrivilegeChecker = new PrivilegeChecker(this);
        // Checks the seatback flag directly, because runningInSeatback is only filled in later by
        // onBind.
        if (ServiceUtil.isOnSeatback())
        {
            HostNameManager.prepare(this);
        }
    }

    /**
     * Tears down in a fixed order: stop the three loopers, drop the singleton instances, kill and
     * null every static callback list, then release the event manager. After this, a new onBind
     * finds every getInstance and list null and builds everything afresh.
     */
    @Override
    public void onDestroy()
    {
        Log.d(TAG, "Service destroy");
        Log.v(TAG,"Thread count: "+ Thread.activeCount());
        super.onDestroy();

        // Each stopLooper ends the loop of a worker thread that the singleton still references;
        // the deleteInstance calls that follow leave getInstance returning null, which onBind
        // tests before creating a thread.
        mediaPlayerThread.stopLooper();
        systemEventThread.stopLooper();
        multiMapThread.stopLooper();

        EventLooperThread.deleteInstance();
        SystemEventThread.deleteInstance();
        MultiMapListManagerThread.deleteInstance();

        mediaPlayerThread   = null;
        systemEventThread   = null;
        multiMapThread      = null;

        // kill unregisters every callback, and a killed RemoteCallbackList refuses later
        // registrations, so each list is set to null afterwards and onBind will build a fresh one
        // instead of reusing a dead one.
        if(mediaPlayerCallbackList!=null)
        {
            mediaPlayerCallbackList.kill();
        }
        mediaPlayerCallbackList=null;

        if(flightDataCallbackList!=null)
        {
            flightDataCallbackList.kill();
        }
        flightDataCallbackList=null;

        if(flightMapImageCallbackList!=null)
        {
            flightMapImageCallbackList.kill();
        }
        flightMapImageCallbackList=null;

        if(seatEventCallbackList!=null)
        {
            seatEventCallbackList.kill();
        }
        seatEventCallbackList=null;

        if (systemServiceCallbackList != null)
        {
            systemServiceCallbackList.kill();
        }
        systemServiceCallbackList = null;

        if (pacInternalCallbackList != null)
        {
            pacInternalCallbackList.kill();
        }
        pacInternalCallbackList = null;

        if (ifeServiceCallbackList != null)
        {
            ifeServiceCallbackList.kill();
        }
        ifeServiceCallbackList = null;

        if (inventoryAdjstCallbackList != null)
        {
            inventoryAdjstCallbackList.kill();
        }
        inventoryAdjstCallbackList = null;

        if (serviceDiscoveryCallbackList != null)
        {
            serviceDiscoveryCallbackList.kill();
        }
        serviceDiscoveryCallbackList = null;

        if (componentActivationCallbackList != null)
        {
        	componentActivationCallbackList.kill();
        }
        componentActivationCallbackList = null;

        if (liveTextNewsCallbackList != null)
        {
            liveTextNewsCallbackList.kill();
        }
        liveTextNewsCallbackList = null;

        if (catalogStatusCallbackList != null)
        {
            catalogStatusCallbackList.kill();
        }
        catalogStatusCallbackList = null;

        if (stationListingCallbackList != null)
        {
        	stationListingCallbackList.kill();
        }
        stationListingCallbackList = null;

        if (connectingGateCallbackList != null)
        {
            connectingGateCallbackList.kill();
        }
        connectingGateCallbackList = null;

        if (exConnectCallbackList != null)
        {
            exConnectCallbackList.kill();
        }
        exConnectCallbackList = null;

        if (epgCallbackList != null)
        {
            epgCallbackList.kill();
        }
        epgCallbackList = null;

        if (surveyCallbackList != null)
        {
            surveyCallbackList.kill();
        }
        surveyCallbackList = null;

        // The event manager is shut down through its own onDestroy and cleared, so the next
        // seatback bind creates a new one.
        if (ifeEventManager != null)
        {
            ifeEventManager.onDestroy();
            ifeEventManager = null;
        }

        Log.v(TAG,"Thread count: "+ Thread.activeCount());
    }

    /**
     * Like the other static getters below, this returns the live list or null before the first
     * bind and after onDestroy, so callers must handle null.
     */
    public static SystemServiceCallbackList getSystemServiceCallbackList()
    {
        return systemServiceCallbackList;
    }

    public static PacInternalCallbackList getPacInternalEventCallbackList() { return pacInternalCallbackList; }

    public static IfeServiceCallbackList getIfeServiceEventCallbackList() { return ifeServiceCallbackList; }

    public static ServiceDiscoveryCallbackList getServiceDiscoveryEventCallbackList() { return serviceDiscoveryCallbackList; }

    public static InventoryAdjstCallbackList getInventoryAdjstCallbackList()
    {
        return inventoryAdjstCallbackList;
    }

    public static ComponentActivationCallbackList getComponentActivationCallbackList() { return componentActivationCallbackList; }

    public static GenericCallbackList<ILiveTextNewsUpdateCallback> getLiveTextNewsUpdateEventCallbackList() { return liveTextNewsCallbackList; }

    public static GenericCallbackList<ICatalogStatusUpdateCallback> getShoppingUpdateEventCallbackList() { return catalogStatusCallbackList; }

	public static StationListingCallbackList getStationListingCallbackList() { return stationListingCallbackList; }

	public static ConnectingGateCallbackList getConnectingGateEventCallbackList()
	{
		return connectingGateCallbackList;
	}

	public static GenericCallbackList<IOrderStatusChangedCallback> getCrewOrderEventCallbackList()
	{
		return crewOrderCallbackList;
	}

    /**
     * Returns the same object as crewOrderCallbackList but as a raw type;
     * registerCrewOrderController and unregisterCrewOrderController reach the crew order list
     * through this method.
     */
    static GenericCallbackList getCrewCartCallbackList()
    {
        return crewOrderCallbackList;
    }

    public static GenericCallbackList<IExConnectEventCallback> getExConnectEventCallbackList()
    {
        return exConnectCallbackList;
    }

    public static SurveyCallbackList getSurveyEventCallbackList()
    {
        return surveyCallbackList;
    }

    public static GenericCallbackList<IEPGEventCallback> getEPGEventCallbackList()
    {
        return epgCallbackList;
    }

    public enum IfeServiceEvent
    {
            RECONNECTION,
            DISCONNECTION
    }


    /**
     * Set only in onBind, on a seatback, and cleared in onDestroy; binder methods test it to
     * choose between delegating to the manager and the message or local callback list path.
     */
    private IfeEventManager ifeEventManager;


    /**
     * Every method runs on a binder thread and starts by resolving the calling uid to a package
     * name and asking the privilege checker; a refused call is logged and returns at once with
     * null, 0, false or -1. Only register, activatePlayer, unregisterPlayer, getPlayerTypes,
     * subscribe, unsubscribe and the two flight data subscribe methods are synchronized on this
     * stub, so only those run one at a time against each other.
     */
    private IIfeServiceApi.Stub binderStub = new IIfeServiceApi.Stub()
    {
        // Posts code 4001 with the player id in arg1, the player type in arg2 and the callback in
        // obj to the media player thread, then stores a non-null callback under the player id. The
        // message is sent even when the callback is null; only the list update is skipped.
        @Override
        public synchronized void register(IMediaPlayerCallback multiPlayerStatus, int playerId, int type)
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }
            Log.v(TAG,"Received init call");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            // A Message built with new rather than obtained from the pool; the handler receives
            // the player id, type and callback together in one message.
            Message message = new Message();
            message.what = 4001;
            message.arg1 = playerId;
            message.arg2 = type;
            Log.v(TAG,"callback: " + multiPlayerStatus);
            message.obj = multiPlayerStatus;
            Log.v(TAG,"callback: " + message.obj);
            Log.v(TAG,"mMultiPlayerThreadHandler: " + mediaPlayerHandler);

            // Re-reads the handler from mediaPlayerThread when onBind left it null; if the thread
            // still has no handler, the message is dropped without error.
            if (mediaPlayerHandler == null)
                mediaPlayerHandler = (MediaPlayerHandler) mediaPlayerThread.getHandler();

            if (mediaPlayerHandler != null) {
                mediaPlayerHandler.sendMessage(message);
            }

            //Add player callback to IfeService remote callback list
            if (multiPlayerStatus != null)
                mediaPlayerCallbackList.setCallback(playerId, multiPlayerStatus);
        }

        // Posts code 4002 with the player id in arg1; no callback or list change is involved, so
        // the player must already be known to the media player thread through an earlier register.
        @Override
        public synchronized void activatePlayer(int playerId)
        {

            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }
            Log.d(TAG, "Received activatePlayer call for: " + playerId);
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message = new Message();
            message.what = 4002;
            message.arg1 = playerId;
            Log.v(TAG,"mMultiPlayerThreadHandler: " + mediaPlayerHandler);
            if (mediaPlayerHandler == null)
                mediaPlayerHandler = (MediaPlayerHandler) mediaPlayerThread.getHandler();
            if (mediaPlayerHandler != null) {
                mediaPlayerHandler.sendMessage(message);
            }

        }

        // Posts code 4003 with the player id, the same code sent by getPlayerTypes when asked to
        // unregister and by MediaPlayerCallbackList when a client process dies, then removes the
        // player's callback.
        @Override
        public synchronized void unregisterPlayer(int playerId)
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }
            Log.d(TAG, "Received unregisterPlayer call for: " + playerId);
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message = new Message();
            message.what = 4003;
            message.arg1 = playerId;

            Log.v(TAG,"mMultiPlayerThreadHandler: " + mediaPlayerHandler);

            // Unlike register and activatePlayer, this also checks that mediaPlayerThread exists
            // before reading its handler, so a call after onDestroy skips the message instead of
            // failing here.
            if (mediaPlayerHandler == null && mediaPlayerThread != null)
                mediaPlayerHandler = (MediaPlayerHandler) mediaPlayerThread.getHandler();

            if (mediaPlayerHandler != null)
                mediaPlayerHandler.sendMessage(message);

            // Passing null makes setCallback remove the entry for this player id and unregister
            // the stored callback from the RemoteCallbackList.
            mediaPlayerCallbackList.setCallback(playerId, null);
        }

        // Returns the active sources for a player instance from the media player thread's
        // registry, or an empty list when no thread exists. When unregister is true and pid is
        // positive, it also posts code 4003 for pid; for example (instance 2, pid 15, true) reads
        // the sources and then queues 4003 with arg1 15, while pid 0 skips the message.
        @Override
        public synchronized List getPlayerTypes(int playerInstance, int pid, boolean unregister)
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {
                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));
                return null;
            }
            List playerTypes = new ArrayList();

            Log.v(TAG,"Received getPlayerTypes");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            if (mediaPlayerThread != null)
            {
                // The registry is read directly on the calling binder thread, not through the
                // handler, so the result reflects the registry at the moment of the call.
                playerTypes = mediaPlayerThread.playerRegistry.getActiveSources(playerInstance, unregister);
            }

            Log.d(TAG, "Size of playerTypes list: " + playerTypes.size());

            //Unregister the player callback;
            if (unregister && pid > 0)
            {
                // This message is not followed by a mediaPlayerCallbackList update, so a callback
                // stored for pid stays in the list.
                Message message = new Message();
                message.what = 4003;
                message.arg1 = pid;

                Log.v(TAG, "mMultiPlayerThreadHandler: " + mediaPlayerHandler);

                if (mediaPlayerHandler == null && mediaPlayerThread != null)
                    mediaPlayerHandler = (MediaPlayerHandler) mediaPlayerThread.getHandler();

                if (mediaPlayerHandler != null)
                    mediaPlayerHandler.sendMessage(message);
            }

            return playerTypes;
        }

        // With an event manager, the pid, event list and callback go straight to it. Otherwise
        // code 5001 is posted to the system event handler with pid in arg1, the callback in obj
        // and the event ids under the "subscribedEvents" bundle key.
        @Override
        public synchronized void subscribe(List eventsList, int pid, ISystemEventCallback systemEventCallback)
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            // The manager branch returns before any Bundle or Message is built, so on a seatback
            // the system event thread never sees this subscription.
            if (ifeEventManager != null)
            {
                ifeEventManager.subscribeSystemEvent(pid, eventsList, systemEventCallback);
                return;
            }

            Bundle bundle = new Bundle();

            Log.d(TAG, "Received subscribe call");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message = new Message();
            message.what = 5001;
            message.arg1 = pid;
            message.obj = systemEventCallback;
            // The cast requires the incoming List to be an ArrayList at runtime, otherwise a
            // ClassCastException is thrown here; putIntegerArrayList expects Integer elements.
            bundle.putIntegerArrayList("subscribedEvents", (ArrayList) eventsList);

            Log.v(TAG,"System Event thread: " + systemEventThread);
            Log.v(TAG,"System Event handler: " + systemEventHandler);

            message.setData(bundle);

            Log.v(TAG,"System Event handler: " + systemEventHandler);
            // When systemEventHandler is null the subscription is neither queued nor remembered
            // anywhere else in this method.
            if (systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }


        }

        // Mirror of subscribe: the manager gets pid, list and callback, while the message path
        // posts code 5002 and places the event ids under the "unsubscribedEvents" key instead of
        // "subscribedEvents".
        @Override
        public synchronized void unsubscribe(List subscribedEventsList, int pid, ISystemEventCallback systemEventCallback)
                            throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeEventManager != null)
            {
                ifeEventManager.unsubscribeSystemEvent(pid, subscribedEventsList, systemEventCallback);
                return;
            }

            Bundle bundle = new Bundle();

            Log.d(TAG, "Received unsubscribe call");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message = new Message();

            message.what = 5002;
            message.arg1 = pid;
            message.obj = systemEventCallback;
            bundle.putIntegerArrayList("unsubscribedEvents", (ArrayList) subscribedEventsList);
            message.setData(bundle);

            if (systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }
        }

        // Same two paths as subscribe, but the manager call takes the list before the pid and the
        // message path uses code 6001. The callback is not stored in flightDataCallbackList here;
        // only registerFlightDataEventController does that.
        @Override
        public synchronized void subscribeFlightDataEvent(List eventsList, int pid,	IFlightDataEventCallback flightDataEventCallback) throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeEventManager != null)
            {
                ifeEventManager.subscribeFlightData(eventsList, pid, flightDataEventCallback);
                return;
            }

            Bundle bundle = new Bundle();

            Log.d(TAG, "Received subscribe call for FlightData");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 6001;
            message.arg1 = pid;
            message.obj = flightDataEventCallback;
            bundle.putIntegerArrayList("subscribedEvents", (ArrayList) eventsList);

            Log.v(TAG,"System Event thread: " + systemEventThread);
            Log.v(TAG,"System Event handler: " + systemEventHandler);

            message.setData(bundle);
            Log.v(TAG,"System Event handler: " + systemEventHandler);

            if (systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }
        }

        // On the manager path only the event list and pid are passed, not the callback. The
        // message path posts code 6002 with the callback and the "unsubscribedEvents" list.
        @Override
        public synchronized void unsubscribeFlightDataEvent(List eventsList,
                                                            int pid, IFlightDataEventCallback flightDataEventCallback) throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeEventManager != null)
            {
                ifeEventManager.unsubscribeFlightData(eventsList, pid);
                return;
            }
            Bundle bundle = new Bundle();

            Log.d(TAG, "Received unsubscribe call for FlightData");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 6002;

            message.arg1 = pid;
            message.obj = flightDataEventCallback;
            bundle.putIntegerArrayList("unsubscribedEvents",
                    (ArrayList) eventsList);
            message.setData(bundle);
            if (systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }
        }

        // Not synchronized on the stub. With a manager it subscribes the pid and callback there.
        // Otherwise it only stores the callback in flightDataCallbackList, which lets a later
        // process death produce a 6002 message, and posts nothing.
        @Override
        public void registerFlightDataEventController(int pid,
                                                      IFlightDataEventCallback flightDataEventCallback) throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Log.d(TAG,"registerFlightDataEventController");
            if (ifeEventManager != null)
            {
                ifeEventManager.subscribeFlightData(pid, flightDataEventCallback);
                return;
            }
            if (flightDataCallbackList != null)
                flightDataCallbackList.setCallback(pid, flightDataEventCallback);
        }

        // The message path posts code 6002 with an empty bundle and no callback in obj, so the
        // handler gets only the pid, and then removes the pid's entry from flightDataCallbackList.
        @Override
        public void unregisterFlightDataEventController(int pid)
                throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeEventManager != null)
            {
                ifeEventManager.unsubscribeFlightData(pid);
                return;
            }
            Bundle bundle = new Bundle();

            Log.d(TAG, "Received unregister call for FlightData");

            Message message;
            message = new Message();
            message.what = 6002;

            message.arg1 = pid;
            message.setData(bundle);
            if (systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }

            // Removing the entry also unregisters it from the RemoteCallbackList, so its death
            // will no longer trigger the 6002 message in onCallbackDied.
            if (flightDataCallbackList != null)
                flightDataCallbackList.setCallback(pid, null);

        }

        // Posts code 4004 with pid in arg1 to the media player handler; there is no manager
        // branch, so this always uses the message path.
        @Override
        public void deactivatePlayerDone(int pid) throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Log.d(TAG, "Received deactivatePlayerDone for: " + pid);
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message = new Message();
            message.what = 4004;
            message.arg1 = pid;
            Log.d(TAG, "mMultiPlayerThreadHandler: " + mediaPlayerHandler);
            if (mediaPlayerHandler == null) {
                mediaPlayerHandler = (MediaPlayerHandler) mediaPlayerThread
                        .getHandler();
            }
            if (mediaPlayerHandler != null) {
                mediaPlayerHandler.sendMessage(message);
            }

        }

        // Posts code 4005 where arg1 carries the play type argument rather than a pid or player
        // id.
        @Override
        public void updatePlayerBWStatus(int playType) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Log.d(TAG, "Received updatePlayerBWStatus call");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message = new Message();
            message.what = 4005;
            message.arg1 = playType;
            Log.v(TAG,"mMultiPlayerThreadHandler: " + mediaPlayerHandler);
            if (mediaPlayerHandler == null && mediaPlayerThread != null) {
                mediaPlayerHandler = (MediaPlayerHandler) mediaPlayerThread
                        .getHandler();
            }
            if (mediaPlayerHandler != null) {
                mediaPlayerHandler.sendMessage(message);
            }

        }

        // With a manager it subscribes the pid and callback to the broadcast map event. Otherwise
        // it posts code 7001 with pid and callback to the system event handler and stores the
        // callback in flightMapImageCallbackList, so the death of the client process later yields
        // code 7002.
        @Override
        public void subscribeFlightMapImageEvent(int pid,
                                                 IFlightMapImageEventCallback flightMapImageEventCallback) throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeEventManager != null)
            {
                ifeEventManager.subscribeBroadcastMapEvent(pid, flightMapImageEventCallback);
                return;
            }

            Bundle bundle = new Bundle();

            Log.d(TAG, "Received subscribe call for FlightMapImage");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 7001;
            message.arg1 = pid;
            message.obj = flightMapImageEventCallback;

            Log.v(TAG,"System Event thread: " + systemEventThread);
            Log.v(TAG,"System Event handler: " + systemEventHandler);

            message.setData(bundle);

            Log.v(TAG,"System Event handler: " + systemEventHandler);
            if (systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }
            // Runs even when systemEventHandler is null, and a null callback here removes any
            // entry stored for pid rather than adding one.
            flightMapImageCallbackList.setCallback(pid, flightMapImageEventCallback);
        }

        // The message path sends code 8001 to the multi map handler, not to the system event
        // handler that receives the same code number from subscribeSystemServiceEvent.
        @Override
        public void activateMap(int pid) throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Log.v(TAG, "activateMap() " + pid);
            if (ifeEventManager != null)
            {
                ifeEventManager.activateMap(pid);
                return;
            }
            Bundle bundle = new Bundle();

            Log.d(TAG, "Received activate call for FlightMapImage refId: " + pid);
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 8001;
            message.arg1 = pid;
            Log.v(TAG,"FlightMapImage thread: " + multiMapThread);
            Log.v(TAG,"FlightMapImage handler: " + multiMapHandler);

            message.setData(bundle);
            // Unlike the media player methods, the handler is re-read from multiMapThread on every
            // call, replacing the field each time.
            multiMapHandler = (MultiMapListManagerHandler) multiMapThread.getHandler();
            if (multiMapHandler != null)
            {
                multiMapHandler.sendMessage(message);
            }
        }

        // The manager path drops only the pid. The message path posts code 7002 with the callback,
        // the same code sent from onCallbackDied, and then removes the pid's callback from the
        // list.
        @Override
        public void unsubscribeFlightMapImageEvent(int pid,
                                                   IFlightMapImageEventCallback flightMapImageEventCallback) throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeEventManager != null)
            {
                ifeEventManager.unsubscribeBroadcastMapEvent(pid);
                return;
            }
            Bundle bundle = new Bundle();

            Log.d(TAG, "Received unsubscribe call for FlightMapImage");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 7002;
            message.arg1 = pid;
            message.obj = flightMapImageEventCallback;
            message.setData(bundle);
            if (systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }

            flightMapImageCallbackList.setCallback(pid, null);

        }

        // Has no event manager branch, so seat pairing always uses the local list and message
        // path; a null callback is ignored and leaves any earlier registration in place.
        @Override
        public void registerSeatPairingController(int pid,
                                                  ISeatEventCallback seatEventCallback) throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (seatEventCallback != null)
                seatEventCallbackList.setCallback(pid, seatEventCallback);
        }

        // Posts code 5003 with the callback looked up by pid. registerSeatPairingController must
        // run first for that pid, or obj is null when the message reaches the handler.
        @Override
        public void subscribeSeatPairingEvent(List eventsList, int pid)
                throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Bundle bundle = new Bundle();

            Log.d(TAG, "Received subscribe call for SeatPairing");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 5003;
            message.arg1 = pid;
            // A plain map read, so the callback stored by the most recent setCallback for this pid
            // is what the handler receives.
            message.obj = seatEventCallbackList.getCallback(pid);
            bundle.putIntegerArrayList("subscribedEvents", (ArrayList) eventsList);
            message.setData(bundle);
            Log.v(TAG,"System Event handler: " + systemEventHandler);
            if (systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }
        }

        // Posts code 5004 with the event ids under "unsubscribedEvents" but no callback; the same
        // code is sent by SeatEventCallbackList when the client process dies.
        @Override
        public void unsubscribeSeatPairingEvent(List eventsList, int pid)
                throws RemoteException {

            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Bundle bundle = new Bundle();

            Log.d(TAG, "Received unsubscribe call for SeatPairing");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 5004;
            message.arg1 = pid;
            bundle.putIntegerArrayList("unsubscribedEvents", (ArrayList) eventsList);
            message.setData(bundle);

            if (systemEventHandler != null) {
                systemEventHandler.sendMessage(message);
            }
        }

        // Only removes the pid's callback from the seat list; no message is posted, so
        // subscriptions made through subscribeSeatPairingEvent are ended only by
        // unsubscribeSeatPairingEvent or by the death path.
        @Override
        public void unregisterSeatPairingController(int pid)
                throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }


            if (seatEventCallbackList != null)
                seatEventCallbackList.setCallback(pid, null);

        }

        // Register, subscribe, unsubscribe and unregister for system services all delegate to the
        // manager when one exists. Without it, registering stores a non-null callback so that
        // subscribeSystemServiceEvent can find it by pid.
        @Override
        public void registerSystemServiceController(int pid,
                                                    ISystemServiceEventCallback systemServiceEventCallback) throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeEventManager != null)
            {
                ifeEventManager.subscribeSystemServiceEvent(pid, systemServiceEventCallback);
                return;
            }

            if (systemServiceEventCallback != null)
                systemServiceCallbackList.setCallback(pid, systemServiceEventCallback);
        }

        // Message path: posts code 8001 with the callback stored for pid, which is null if the pid
        // was never registered through registerSystemServiceController.
        @Override
        public void subscribeSystemServiceEvent(int pid)
                throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeEventManager != null)
            {
                ifeEventManager.subscribeSystemServiceEvent(pid);
                return;
            }

            Log.d(TAG, "Received subscribe call for System Service");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 8001;
            message.arg1 = pid;
            message.obj = systemServiceCallbackList.getCallback(pid);
            Log.v(TAG,"System Event handler: " + systemEventHandler);
            if (systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }
        }

        // Posts code 8002 with pid only; the death path in SystemServiceCallbackList sends the
        // same code with the dead callback attached.
        @Override
        public void unsubscribeSystemServiceEvent(int pid)
                throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeEventManager != null)
            {
                ifeEventManager.unsubscribeSystemServiceEvent(pid);
                return;
            }

            Log.d(TAG, "Received unsubscribe call for System Service");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 8002;
            message.arg1 = pid;
            if (systemEventHandler != null) {
                systemEventHandler.sendMessage(message);
            }
        }

        // On a seatback this calls unsubscribeSystemServiceEvent on the manager, the same call as
        // unsubscribeSystemServiceEvent itself, because the manager handles registration and
        // subscription together.
        @Override
        public void unregisterSystemServiceController(int pid)
                throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeEventManager != null)
            {
                ifeEventManager.unsubscribeSystemServiceEvent(pid);
                return;
            }
            if (systemServiceCallbackList != null)
                systemServiceCallbackList.setCallback(pid, null);

        }

        // Delegates to the manager when present; otherwise only stores a non-null callback, with
        // no message sent, so delivery relies on code elsewhere reading the list through
        // getPacInternalEventCallbackList.
        @Override
        public void registerPacInternalEvent(int pid,
                                             IPacInternalEventCallback pacInternalEventCallback) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeEventManager != null)
            {
                ifeEventManager.subscribePacInternalEvent(pid, pacInternalEventCallback);
                return;
            }
            Log.v(TAG, "registerPacInternalEvent: " + pacInternalEventCallback);
            if (pacInternalEventCallback != null)
                pacInternalCallbackList.setCallback(pid, pacInternalEventCallback);

        }

        // Performs only the access check and logs a refusal; whether or not access is granted,
        // nothing else happens.
        @Override
        public void subscribeLoggingUpdateEvent(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

            }
        }

        // With a manager this calls unsubscribePacInternalEvent for the pid; without one it does
        // nothing after the access check.
        @Override
        public void unsubscribeLoggingUpdateEvent(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeEventManager != null)
            {
                ifeEventManager.unsubscribePacInternalEvent(pid);
                return;
            }
        }
        // Has no manager branch and always clears the pid's entry in the local PAC internal list,
        // whether or not ifeEventManager exists.
        @Override
        public void unregisterPacInternalEvent(int pid)
                throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (pacInternalCallbackList != null)
                pacInternalCallbackList.setCallback(pid, null);

        }
        // Always uses the local list, even on a seatback, and stores the callback only when both
        // the list and the callback are non-null; other code reaches these callbacks through
        // getIfeServiceEventCallbackList.
        @Override
        public void registerIfeSystemEvent(int pid,
                                           IIfeServiceEventCallback ifeServiceEventCallback) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Log.v(TAG, "registerIfeSystemEvent()");
            Log.v(TAG, "mIfeSystemEventCallbackList != null " + (ifeServiceCallbackList != null));
            Log.v(TAG, "ifeServiceEventCallback != null " + (ifeServiceEventCallback != null));

            if (ifeServiceCallbackList != null && ifeServiceEventCallback != null)
                ifeServiceCallbackList.setCallback(pid, ifeServiceEventCallback);
        }

        // Removes the pid's entry and unregisters it, so it no longer appears when the list is
        // broadcast to.
        @Override
        public void unregisterIfeSystemEvent(int pid)
                throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeServiceCallbackList != null)
                ifeServiceCallbackList.setCallback(pid, null);

        }

        // Inventory adjustment has no manager branch; registering stores a non-null callback under
        // pid for subscribeInventoryAdjstEvent to read.
        @Override
        public void registerCrewCatalogController(int pid,	IInventoryAdjstEventCallback inventoryAdjstEventCallback) throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (inventoryAdjstEventCallback != null)
                inventoryAdjstCallbackList.setCallback(pid, inventoryAdjstEventCallback);
        }

        // Posts code 9001 with the callback stored for pid, so registerCrewCatalogController must
        // come first or obj is null.
        @Override
        public void subscribeInventoryAdjstEvent(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Log.d(TAG, "Received subscribe call for Catalog Adjustment");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 9001;
            message.arg1 = pid;
            message.obj = inventoryAdjstCallbackList.getCallback(pid);

            Log.v(TAG, "Inventory Adjustment Event handler: " + systemEventHandler);

            if(systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }
        }

        // Posts code 9002 with pid only; InventoryAdjstCallbackList sends the same code, with the
        // callback, when the client process dies.
        @Override
        public void unsubscribeInventoryAdjstEvent(int pid)	throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Log.d(TAG, "Received unsubscribe call for Inventory Adjustment");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 9002;

            message.arg1 = pid;

            if(systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }
        }

        // Only the local list entry is removed; an active inventory subscription is ended by
        // unsubscribeInventoryAdjstEvent, not here.
        @Override
        public void unregisterCrewCatalogController(int pid)	throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (inventoryAdjstCallbackList != null)
                inventoryAdjstCallbackList.setCallback(pid, null);
        }

        // Component activation follows the same register, subscribe, unsubscribe, unregister
        // pattern as inventory, with no manager branch; null callbacks are ignored.
        @Override
        public void registerComponentController(int pid, IComponentActivationCallback componentActivationEventCallback) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (componentActivationEventCallback != null)
                componentActivationCallbackList.setCallback(pid, componentActivationEventCallback);
        }

        // Posts code 10001 carrying the callback stored for pid by registerComponentController.
        @Override
        public void subscribeComponentActivationEvent(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Log.d(TAG, "Received subscribe call for Component Activation");
            Log.v(TAG, "Thread count: "+Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 10001;
            message.arg1 = pid;
            message.obj = componentActivationCallbackList.getCallback(pid);

            Log.v(TAG, "Component Activation Event handler: "+ systemEventHandler);

            if(systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }
        }

        // Posts code 10002 with pid only; the death path sends 10002 with the callback as well.
        @Override
        public void unsubscribeComponentActivationEvent(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Log.d(TAG, "Received unsubscribe call for Component Activation");
            Log.v(TAG, "Thread count: " + Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 10002;

            message.arg1 = pid;

            if(systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }
        }

        // Removes the pid's callback from the component activation list without posting a message.
        @Override
        public void unregisterComponentController(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (componentActivationCallbackList != null)
                componentActivationCallbackList.setCallback(pid, null);
        }

        // Stores the callback under pid and posts the bare code 12001, which carries no pid or
        // callback; the handler has to read the list through
        // getLiveTextNewsUpdateEventCallbackList. A null callback removes the pid's entry but
        // 12001 is still sent.
        @Override
        public void subscribeLiveTextNewsUpdateEvent(int pid, ILiveTextNewsUpdateCallback liveTextNewsUpdateEventCallBack) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if(liveTextNewsCallbackList!=null)
            {
                liveTextNewsCallbackList.setCallback(pid,liveTextNewsUpdateEventCallBack);
                if(systemEventHandler!=null)
                    systemEventHandler.sendEmptyMessage(12001);
            }
        }

        // Clears the pid's entry first and then posts the bare code 12002, so the list no longer
        // holds this pid when the handler runs.
        @Override
        public void unsubscribeLiveTextNewsUpdateEvent(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if(liveTextNewsCallbackList!=null)
            {
                liveTextNewsCallbackList.setCallback(pid, null);
                if(systemEventHandler!=null)
                    systemEventHandler.sendEmptyMessage(12002);
            }
        }


        // Same shape as the live text news pair: store or remove the callback under pid, then post
        // the bare code 14001 with no arguments.
        @Override
        public void subscribeCatalogStatusUpdateEvent(int pid, ICatalogStatusUpdateCallback callback) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if(catalogStatusCallbackList != null)
            {
                catalogStatusCallbackList.setCallback(pid, callback);
                if(systemEventHandler != null)
                    systemEventHandler.sendEmptyMessage(14001);
            }
        }

        // Removes the pid's catalog status callback before posting the bare code 14002.
        @Override
        public void unsubscribeCatalogStatusUpdateEvent(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if(catalogStatusCallbackList!=null)
            {
                catalogStatusCallbackList.setCallback(pid, null);
                if(systemEventHandler!=null)
                    systemEventHandler.sendEmptyMessage(14002);
            }
        }

        // Station listing has no manager branch; a non-null callback is stored under pid for
        // subscribeStationListingChangedEvent to read.
        @Override
        public void registerExtvMetadataController(int pid, IStationListingChangedCallback stationListingCallback) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (stationListingCallback != null)
                stationListingCallbackList.setCallback(pid, stationListingCallback);

        }

        // Posts code 13001 with the callback registered for pid, or null if
        // registerExtvMetadataController was not called first.
        @Override
        public void subscribeStationListingChangedEvent(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Log.d(TAG, "Received subscribe call for Station Listing");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 13001;
            message.arg1 = pid;
            message.obj = stationListingCallbackList.getCallback(pid);

            Log.v(TAG, "Station Listing Event handler: "+ systemEventHandler);

            if(systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }

        }

        // Posts code 13002 with pid only; StationListingCallbackList sends 13002 with the callback
        // when the client process dies.
        @Override
        public void unsubscribeStationListingChangedEvent(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Log.d(TAG, "Received unsubscribe call for Station Listing");
            Log.v(TAG, "Thread count: " + Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 13002;

            message.arg1 = pid;

            if(systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }

        }

        // Removes the pid's station listing callback without posting a message.
        @Override
        public void unregisterExtvMetadataController(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (stationListingCallbackList != null)
                stationListingCallbackList.setCallback(pid, null);
        }

		// Connecting gate calls delegate to the manager when it exists; otherwise a non-null
		// callback is stored for subscribeConnectingGateChangedEvent to look up.
		@Override
		public void registerConnectingGateController(int pid, IConnectingGateInfoChangedCallback connectingGateCallback) throws RemoteException
		{
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

			if (ifeEventManager!=null)
			{
				ifeEventManager.subscribeConnectingGateEvent(pid, connectingGateCallback);

				return;
			}

			if (connectingGateCallback != null)
				connectingGateCallbackList.setCallback(pid, connectingGateCallback);
		}

		// Message path posts code 15001 with the callback stored for pid, so it depends on an
		// earlier registerConnectingGateController.
		@Override
        public void subscribeConnectingGateChangedEvent(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

			if (ifeEventManager!=null)
			{
				ifeEventManager.subscribeConnectingGateEvent(pid);
				return;
			}

            Log.d(TAG, "Received subscribe call for Connecting Gate");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 15001;
            message.arg1 = pid;
            message.obj = connectingGateCallbackList.getCallback(pid);

            Log.v(TAG, "Station Listing Event handler: " + systemEventHandler);

            if(systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }

        }

        // Both the manager call and the message path take only the pid; the message uses code
        // 15002, the same code ConnectingGateCallbackList sends when the client process dies.
        @Override
        public void unsubscribeConnectingGateChangedEvent(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }


			if (ifeEventManager != null)
			{
				ifeEventManager.unsubscribeConnectingGateEvent(pid);
				return;
			}

                Log.d(TAG, "Received unsubscribe call for Station Listing");
                Log.v(TAG, "Thread count: " + Thread.activeCount());

                Message message;
                message = new Message();
                message.what = 15002;

                message.arg1 = pid;

                if (systemEventHandler != null) {
                    systemEventHandler.sendMessage(message);
                }

        }

        // On a seatback this calls the same manager method as
        // unsubscribeConnectingGateChangedEvent; off a seatback it removes the local entry without
        // posting a message.
        @Override
        public void unregisterConnectingGateController(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

			if (ifeEventManager!=null)
			{
				ifeEventManager.unsubscribeConnectingGateEvent(pid);
				return;
			}
            if (connectingGateCallbackList != null)
                connectingGateCallbackList.setCallback(pid, null);
        }

		// The callback goes through the raw-typed getCrewCartCallbackList, so the generic type is
		// not checked by the compiler, but the list is the same crewOrderCallbackList returned by
		// getCrewOrderEventCallbackList.
		@Override
		public void registerCrewOrderController(int pid, IOrderStatusChangedCallback orderStatusChangedCallback) throws RemoteException
		{
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

			if (orderStatusChangedCallback != null)
				getCrewCartCallbackList().setCallback(pid, orderStatusChangedCallback);

		}

        // Posts code 16001 with pid in arg1 and nothing in obj; the handler has to find the
        // callback through the crew order list.
        @Override
        public void subscribeCrewOrderChangedEvent(int pid) throws RemoteException
        {

            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }
            Log.d(TAG, "Received subscribe call for Order Status");

            Message message;
            message = new Message();
            message.what = 16001;
            message.arg1 = pid;

            if(systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }
        }

        // Posts code 16002 with pid only and leaves the list entry in place;
        // unregisterCrewOrderController removes it.
        @Override
        public void unsubscribeCrewOrderChangedEvent(int pid) throws RemoteException
        {

            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Log.d(TAG, "Received unsubscribe call for Crew Order");
            Message message;
            message = new Message();
            message.what = 16002;
            message.arg1 = pid;

            if(systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }
        }

        // Calls getCrewCartCallbackList twice; both calls return the same static field, which is
        // null only outside the onBind to onDestroy window.
        @Override
		public void unregisterCrewOrderController(int pid) throws RemoteException
		{
			if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
			{

				Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

				return;
			}

			if (getCrewCartCallbackList() != null)
				getCrewCartCallbackList().setCallback(pid, null);
		}


        // Service light events exist only on the manager path; without an event manager this
        // method does nothing after the access check.
        @Override
        public void registerServiceLightController(int pid, IPesEventCallback pesEventCallback)
            throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Log.v(TAG, "registerServiceLightController: "+ifeEventManager);
            if (ifeEventManager != null)
            {
                ifeEventManager.subscribeServiceLightEvent(pid, pesEventCallback);
                return;
            }
        }

        // On a seatback a new IfePssDataSourceManager is built on every call to read the reading
        // light state; elsewhere an empty list is returned, and a refused caller gets null.
        @Override
        public List getReadingLight() throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return null;
            }

            Log.v(TAG, "getReadingLight(): ");
            if (ifeEventManager != null)
            {
                IfeDataSourceManager dataSourceManager = new IfePssDataSourceManager(IfeService.this);
                return ((IfePssDataSourceManager)dataSourceManager).getReadingLight();
            }

            return new ArrayList();
        }

        // Returns 0 for a refused caller, for any call without an event manager, and possibly as a
        // real reading, so callers cannot tell these cases apart from the value alone.
        @Override
        public int getAttendantCall() throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return 0;
            }

            Log.v(TAG, "getAttendantCall()");
            if (ifeEventManager != null)
            {
                IfeDataSourceManager dataSourceManager = new IfePssDataSourceManager(IfeService.this);
                return ((IfePssDataSourceManager)dataSourceManager).getAttendantCall();
            }

            return 0;
        }

        // Only the manager path unsubscribes; without an event manager the call has no effect.
        @Override
        public void unregisterServiceLightController(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeEventManager != null)
            {
                ifeEventManager.unsubscribeServiceLightEvent(pid);
                return;
            }
        }

        // Settings events, like service light events, are handled only by the event manager; off a
        // seatback nothing is registered.
        @Override
        public void registerSettingsController(int pid, ISettingsEventCallback settingsEventCallback)
            throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Log.v(TAG, "registerSettingsController: "+ifeEventManager);
            if (ifeEventManager != null)
            {
                ifeEventManager.subscribeSettingEvent(pid, settingsEventCallback);
                return;
            }

        }

        // Reads the capsense LED status array through a new IfeSettingsDataSourceManager and
        // returns true only when the array has more than two entries and the second is 1. For
        // example {0, 1, 0} gives true, while {0, 1} and {1, 0, 0} give false; off a seatback the
        // answer is always false.
        @Override
        public boolean getCapsenceLedState()
                throws RemoteException
            {
                if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
                {

                    Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                    return false;
                }

                Log.v(TAG, "getCapsenceLedState()");
                boolean returnValue = false;

                if (ifeEventManager != null)
                {
                    IfeSettingsDataSourceManager dataSourceManager = new IfeSettingsDataSourceManager(IfeService.this);
                    int[] ledStatus = dataSourceManager.getCapsenceLedStatus();
                    if (ledStatus != null && ledStatus.length > 2 && ledStatus[1] == 1) {
                        returnValue = true;
                    }
                }
                return returnValue;

            }

        @Override
        public void unregisterSettingsController(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeEventManager != null) {
                ifeEventManager.unsubscribeSettingEvent(pid);
                return;
            }
        }

        // Logs before the access check, and a refused caller receives -1. On a seatback the shared
        // dataSourceManager field is created on first use as an IfeSystemDataSourceManager and
        // queried. Otherwise the value is read directly from systemEventThread on the binder
        // thread, so this path needs onBind to have created that thread.
        @Override
        public int getPaStatus()
                throws RemoteException
            {
                Log.v(TAG, "getPaStatus()");
                int paStatus = -1;

                if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
                {

                    Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                    return paStatus;
                }

                if(ifeEventManager != null)
                {
                    if (dataSourceManager == null)
                    {
                        dataSourceManager = new IfeSystemDataSourceManager(IfeService.this);
                    }
                    paStatus = ((IfeSystemDataSourceManager) dataSourceManager).getPaStatus();
                }
                else
                {
                    paStatus = systemEventThread.getPaStatus();
                }

                return paStatus;
            }

        // Returns false for a refused caller and off a seatback; on a seatback it reuses, or
        // creates, the same shared IfeSystemDataSourceManager as getPaStatus.
        @Override
        public boolean getDecompressionStatus()
                throws RemoteException
            {
                if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
                {

                    Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                    return false;
                }

                if ( ifeEventManager != null)
                {
                    if (dataSourceManager == null)
                    {
                        dataSourceManager = new IfeSystemDataSourceManager(IfeService.this);
                    }
                   return ((IfeSystemDataSourceManager) dataSourceManager).getDecompressionStatus();
                }

                return false;
            }

        // Same shape as getDecompressionStatus; false is also what callers see off a seatback,
        // regardless of the aircraft state.
        @Override
        public boolean getWeightOnWheelsStatus()
                throws RemoteException
        {

            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return false;
            }

            if ( ifeEventManager != null)
            {
                if (dataSourceManager == null)
                {
                    dataSourceManager = new IfeSystemDataSourceManager(IfeService.this);
                }
                return ((IfeSystemDataSourceManager) dataSourceManager).getWeightOnWheelsStatus();
            }

            return false;
        }

        // With a manager, the pid and callback are handed to it. Otherwise a non-null callback is
        // stored and the bare code 17001 is posted; the code is sent even when the callback was
        // null and nothing was stored.
        @Override
        public void registerExConnectUpdateEvent(int pid, IExConnectEventCallback exConnectCallback) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }
            if (ifeEventManager != null)
            {
                ifeEventManager.subscribeExConnectEvent(pid, exConnectCallback);
                return;
            }

            if(exConnectCallbackList!=null && exConnectCallback!=null)
            {
                exConnectCallbackList.setCallback(pid, exConnectCallback);
            }

            if (systemEventHandler != null)
                systemEventHandler.sendEmptyMessage(17001);
        }

        // Off a seatback the pid's entry is removed before the bare code 17002 is posted, so the
        // handler sees the list without this pid.
        @Override
        public void unregisterExConnectUpdateEvent(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }
            if (ifeEventManager != null)
            {
                ifeEventManager.unsubscribeExConnectEvent(pid);
                return;
            }

            if(exConnectCallbackList!=null)
            {
                exConnectCallbackList.setCallback(pid, null);
            }
            if (systemEventHandler != null) systemEventHandler.sendEmptyMessage(17002);
        }

        // Returns a further binder chosen by service name: the surveys service, built with this
        // service and the current systemEventHandler, or the dynamic logging service; every other
        // InFlightServices constant yields null.
        @Override
        public IBinder requestService(String serviceName) throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return null;
            }

            Log.v(TAG, "Request service");

            // Enum.valueOf throws IllegalArgumentException for a name that matches no
            // InFlightServices constant and NullPointerException for null, and neither is caught
            // here.
            InFlightServices service = InFlightServices.valueOf(serviceName);
            Log.v(TAG, "Request service" + service);
            switch (service) {
                case SURVEYS_SERVICE:
                    Log.v(TAG, "Request service called");
                    return SurveysEventService.getInstance(IfeService.this,systemEventHandler);
                case INTERNAL:
                    Log.v(TAG, "Request dynamic logging service called");
                    return DynamicLoggingService.getInstance(IfeService.this);
                default:
                    return null;
            }
        }

        // Service discovery has no manager branch; a non-null callback is stored under pid for
        // subscribeServiceDiscoveryEvent to read.
        @Override
        public void registerServiceDiscoveryController(int pid, IServiceDiscoveryEventCallback serviceDiscoveryEventCallback) throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (serviceDiscoveryEventCallback != null)
                serviceDiscoveryCallbackList.setCallback(pid, serviceDiscoveryEventCallback);
        }

        // Posts code 11001 with the callback stored for pid, so the controller must be registered
        // first or obj is null.
        @Override
        public void subscribeServiceDiscoveryEvent(int pid) throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Log.d(TAG, "Received subscribe call for Service Discovery");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 11001;
            message.arg1 = pid;
            message.obj = serviceDiscoveryCallbackList.getCallback(pid);

            if(systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }

        }

        // Posts code 11002 with pid only; ServiceDiscoveryCallbackList sends 11002 with the
        // callback when the client process dies.
        @Override
        public void unsubscribeServiceDiscoveryEvent(int pid) throws RemoteException {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            Log.d(TAG, "Received subscribe call for Service Discovery");
            Log.v(TAG, "Thread count: " + Thread.activeCount());

            Message message;
            message = new Message();
            message.what = 11002;

            message.arg1 = pid;

            if(systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }
        }

        // Removes and unregisters the pid's service discovery callback; no message is posted.
        @Override
        public void unregisterServiceDiscoveryController(int pid) throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (serviceDiscoveryCallbackList != null)
                serviceDiscoveryCallbackList.setCallback(pid, null);
        }


        // With a manager, it subscribes there. Otherwise, when both the list and the callback
        // exist, it stores the callback and posts code 19001 carrying pid and the stored callback;
        // a null callback or missing list posts nothing.
        @Override
        public void registerEPGController(int pid, IEPGEventCallback epgEventCallback)
                throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeEventManager != null)
            {
                ifeEventManager.subscribeEPGEvent(pid, epgEventCallback);
                return;
            }

            if(epgCallbackList!=null && epgEventCallback!=null)
            {
                epgCallbackList.setCallback(pid,epgEventCallback);

                if (systemEventHandler != null)
                {
                    Message message = new Message();
                    message.what = 19001;
                    message.arg1 = pid;
                    message.obj = epgCallbackList.getCallback(pid);

                    if(systemEventHandler != null)
                    {
                        systemEventHandler.sendMessage(message);
                    }
                }
            }
        }

        // Off a seatback the pid's entry is removed first and then code 19002 is posted with pid.
        @Override
        public void unregisterEPGController(int pid)
                throws RemoteException
        {
            if (!mPrivilegeChecker.checkIfeServiceAccessibility(mPackageManager.getNameForUid(Binder.getCallingUid())))
            {

                Log.e(TAG, "aidl call refused for " + mPackageManager.getNameForUid(Binder.getCallingUid()));

                return;
            }

            if (ifeEventManager != null)
            {
                ifeEventManager.unsubscribeEPGEvent(pid);
                return;
            }

            if(epgCallbackList!=null)
            {
                epgCallbackList.setCallback(pid, null);

                if (systemEventHandler != null)
                {
                    Message message = new Message();
                    message.what = 19002;
                    message.arg1 = pid;
                    // Because setCallback just removed this pid, getCallback returns null here, so
                    // the 19002 message reaches the handler with a null obj.
                    message.obj = epgCallbackList.getCallback(pid);

                    if(systemEventHandler != null)
                    {
                        systemEventHandler.sendMessage(message);
                    }
                }
            }
        }

    };

    /**
     * Set in onCreate and used by every binder method to turn the calling uid into a package name
     * for the privilege check.
     */
    private PackageManager mPackageManager;
    private PrivilegeChecker mPrivilegeChecker;
    /**
     * Created on the first seatback call of getPaStatus, getDecompressionStatus or
     * getWeightOnWheelsStatus and then shared by all three, which cast it to
     * IfeSystemDataSourceManager.
     */
    private IfeDataSourceManager dataSourceManager;

    /**
     * Holds media player callbacks keyed by player id. Besides the RemoteCallbackList registration
     * it keeps a pid-to-callback map, so a new callback for a player id replaces the old one and a
     * dead client's player can be unregistered from the media player thread.
     */
    final class MediaPlayerCallbackList extends RemoteCallbackList<IMediaPlayerCallback>
    {

        /**
         * The cookie is the boxed player id given to register in setCallback, so the cast to
         * Integer holds. After clearing the map entry, it posts code 4003, the same message
         * unregisterPlayer sends, so the media player thread drops the dead client's player.
         */
        @Override
        public void onCallbackDied(IMediaPlayerCallback callback,
                                   Object cookie)  {

            Integer pid = (Integer)cookie;
            // Takes the same lock as setCallback, so a death notice cannot interleave with a
            // register or replace for the same id.
            synchronized (callbacks)
            {
                callbacks.remove(pid);

            }
            this.unregister(callback);

            Log.v(TAG, "UNREGISTERING MEDIA CONTROLLER !!!! AS PROCESS DIED" + pid);
            Message message = new Message();
            message.what = 4003;
            message.arg1 = pid;

            Log.v(TAG, "mMultiPlayerThreadHandler: " + mediaPlayerHandler);

            if (mediaPlayerHandler == null) {
                // Reads the thread field once into a local, so the null check and the getHandler
                // call use the same object even if onDestroy clears the field in between.
                EventLooperThread thread = mediaPlayerThread;

                if (thread != null) {
                    mediaPlayerHandler = (MediaPlayerHandler) thread
                            .getHandler();
                }
            }
            if (mediaPlayerHandler != null) {
                mediaPlayerHandler.sendMessage(message);
            }

        }

        /**
         * Registers the new callback with the id as cookie, stores it in the map and unregisters
         * whatever the map held before when it differs. For example, id 3 holding A then
         * setCallback(3, B) registers B and unregisters A; setCallback(3, A) when A is already
         * stored leaves A registered; setCallback(3, null) removes A and unregisters it; and with
         * nothing stored, null changes nothing.
         */
        void setCallback(int pid, IMediaPlayerCallback multiPlayerStatusCallback)
        {
            IMediaPlayerCallback callback;
            // Lock while registering and removing callback to prevent issues with onCallBackDied
            synchronized (callbacks)
            {
                if (multiPlayerStatusCallback != null)
                {
                    this.register(multiPlayerStatusCallback, pid);
                    callback = callbacks.put(pid, multiPlayerStatusCallback);
                }
                else
                {
                    callback = callbacks.remove(pid);
                }
                if (callback != null && callback != multiPlayerStatusCallback)
                {
                    this.unregister(callback);
                }
            }

        }

        /**
         * Clears the map and kills the underlying list under the map lock; after super.kill the
         * RemoteCallbackList refuses new registrations, so onDestroy discards this instance.
         */
        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }

        /**
         * The pid-to-callback side map that all setCallback, onCallbackDied and kill calls keep in
         * step with the RemoteCallbackList registrations.
         */
        private final HashMap<Integer, IMediaPlayerCallback> callbacks =
                new HashMap<Integer, IMediaPlayerCallback>();
    }

    /**
     * Flight data callbacks keyed by pid, filled by registerFlightDataEventController; a client's
     * death turns into the same 6002 unsubscribe that unsubscribeFlightDataEvent posts.
     */
    final class FlightDataCallbackList extends RemoteCallbackList<IFlightDataEventCallback>
    {

        /**
         * RemoteCallbackList has already dropped the dead binder before calling this method, so
         * only the pid map needs cleaning before code 6002 is posted with the dead callback and an
         * empty bundle.
         */
        @Override
        public void onCallbackDied(IFlightDataEventCallback callback,
                                   Object cookie)
        {

            Integer pid = (Integer)cookie;
            Log.v(TAG, "UnSubscribing FlightData events as callback died" + pid);
            synchronized (callbacks)
            {
                callbacks.remove(pid);
            }

            Bundle bundle = new Bundle();
            Log.d(TAG, "Calling unsubscribe for FlightData callback");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message = new Message();
            message.what = 6002;
            message.arg1 = pid;
            message.obj = callback;
            message.setData(bundle);
            if (systemEventHandler != null) {
                systemEventHandler.sendMessage(message);
            }

        }

        /**
         * Same replace-or-remove rule as MediaPlayerCallbackList.setCallback: register the new
         * callback under pid, unregister the previous one only when it is a different object, and
         * treat null as removal.
         */
        void setCallback(int pid, IFlightDataEventCallback callback)
        {
            IFlightDataEventCallback cback;
            // Lock while registering and removing callback to prevent issues with onCallBackDied
            synchronized (callbacks)
            {
                if (callback != null)
                {
                    this.register(callback, pid);
                    cback = callbacks.put(pid, callback);
                }
                else
                {
                    cback = callbacks.remove(pid);
                }
                if (cback != null && cback != callback)
                {
                    this.unregister(cback);
                }
            }

        }

        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }

        private final HashMap<Integer, IFlightDataEventCallback> callbacks =
                new HashMap<Integer, IFlightDataEventCallback>();
    }

    /**
     * Flight map image callbacks keyed by pid, filled by subscribeFlightMapImageEvent on the
     * message path.
     */
    final class FlightMapImageCallbackList extends RemoteCallbackList<IFlightMapImageEventCallback>
    {

        /**
         * Posts code 7002 with pid and the dead callback, the same code
         * unsubscribeFlightMapImageEvent sends, so the system event thread stops sending map
         * images to the dead client.
         */
        @Override
        public void onCallbackDied(IFlightMapImageEventCallback callback,
                                   Object cookie)
        {

            Integer pid = (Integer)cookie;
            Log.v(TAG, "UnSubscribing FlightMapImage events as callback died" + pid);
            synchronized (callbacks)
            {
                callbacks.remove(pid);
            }

            Bundle bundle = new Bundle();
            Log.d(TAG, "Calling unsubscribe for FlightMapImage callback");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message = new Message();
            message.what = 7002;
            message.arg1 = pid;
            message.obj = callback;
            message.setData(bundle);
            if (systemEventHandler != null) {
                systemEventHandler.sendMessage(message);
            }

        }

        /**
         * Register the new callback under pid, swap it into the map and unregister any different
         * previous callback; null clears the pid.
         */
        void setCallback(int pid, IFlightMapImageEventCallback callback)
        {
            IFlightMapImageEventCallback cback;
            // Lock while registering and removing callback to prevent issues with onCallBackDied
            synchronized (callbacks)
            {
                if (callback != null)
                {
                    this.register(callback, pid);
                    cback = callbacks.put(pid, callback);
                }
                else
                {
                    cback = callbacks.remove(pid);
                }
                if (cback != null && cback != callback)
                {
                    this.unregister(cback);
                }
            }

        }

        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }

        private final HashMap<Integer, IFlightMapImageEventCallback> callbacks =
                new HashMap<Integer, IFlightMapImageEventCallback>();
    }

    /**
     * Seat pairing controllers keyed by pid; subscribeSeatPairingEvent reads from here to attach
     * the controller's callback to its 5003 message.
     */
    final class SeatEventCallbackList extends RemoteCallbackList<ISeatEventCallback>
    {

        /**
         * Posts code 5004 with pid and the dead callback, the same code
         * unsubscribeSeatPairingEvent sends, and clears the pid's map entry first.
         */
        @Override
        public void onCallbackDied(ISeatEventCallback callback,
                                   Object cookie)
        {

            Integer pid = (Integer)cookie;
            Log.v(TAG, "UnSubscribing FlightMapImage events as callback died" + pid);
            synchronized (callbacks)
            {
                callbacks.remove(pid);
            }

            Bundle bundle = new Bundle();
            Log.d(TAG, "Calling unsubscribe for FlightMapImage callback");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message = new Message();
            message.what = 5004;
            message.arg1 = pid;
            message.obj = callback;
            message.setData(bundle);
            if (systemEventHandler != null) {
                systemEventHandler.sendMessage(message);
            }

        }

        /**
         * A null callback removes the pid's entry and unregisters it, which is how
         * unregisterSeatPairingController clears a controller.
         */
        void setCallback(int pid, ISeatEventCallback callback)
        {
            ISeatEventCallback cback;
            // Lock while registering and removing callback to prevent issues with onCallBackDied
            synchronized (callbacks)
            {
                if (callback != null)
                {
                    this.register(callback, pid);
                    cback = callbacks.put(pid, callback);
                }
                else
                {
                    cback = callbacks.remove(pid);
                }
                if (cback != null && cback != callback)
                {
                    this.unregister(cback);
                }
            }

        }

        /**
         * Reads the map without taking its lock and returns null for a pid that never registered
         * or whose process died.
         */
        public ISeatEventCallback getCallback(int pid) {

            return (ISeatEventCallback)callbacks.get(pid);
        }

        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }

        private final HashMap<Integer, ISeatEventCallback> callbacks =
                new HashMap<Integer, ISeatEventCallback>();
    }

    /**
     * System service callbacks keyed by pid, used only on the message path;
     * subscribeSystemServiceEvent reads the stored callback for its 8001 message.
     */
    final class SystemServiceCallbackList extends RemoteCallbackList<ISystemServiceEventCallback>
    {

        /**
         * Posts code 8002 with pid and the dead callback, the same code
         * unsubscribeSystemServiceEvent sends.
         */
        @Override
        public void onCallbackDied(ISystemServiceEventCallback callback,
                                   Object cookie)
        {

            Integer pid = (Integer)cookie;
            Log.v(TAG, "UnSubscribing System service events as callback died" + pid);
            synchronized (callbacks)
            {
                callbacks.remove(pid);
            }

            Log.d(TAG, "Calling unsubscribe for System Service callback");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message = new Message();
            message.what = 8002;
            message.arg1 = pid;
            message.obj = callback;
            if (systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }

        }

        /**
         * Register under pid, keep the newest callback in the map, and unregister a replaced or
         * removed one.
         */
        void setCallback(int pid, ISystemServiceEventCallback callback)
        {
            ISystemServiceEventCallback cback;
            // Lock while registering and removing callback to prevent issues with onCallBackDied
            synchronized (callbacks)
            {
                if (callback != null)
                {
                    this.register(callback, pid);
                    cback = callbacks.put(pid, callback);
                }
                else
                {
                    cback = callbacks.remove(pid);
                }
                if (cback != null && cback != callback)
                {
                    this.unregister(cback);
                }
            }

        }

        /**
         * Returns the callback last stored for pid, or null if none was stored or the entry was
         * cleared.
         */
        public ISystemServiceEventCallback getCallback(int pid) {
            return (ISystemServiceEventCallback)callbacks.get(pid);
        }

        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }

        private final HashMap<Integer, ISystemServiceEventCallback> callbacks =
                new HashMap<Integer, ISystemServiceEventCallback>();
    }

    /**
     * PAC internal callbacks keyed by pid; unlike most lists here, a client's death only cleans
     * the map and posts no unsubscribe message.
     */
    final class PacInternalCallbackList extends RemoteCallbackList<IPacInternalEventCallback>
    {


        /**
         * Clears only the pid's map entry; RemoteCallbackList has already dropped the binder
         * itself.
         */
        @Override
        public void onCallbackDied(IPacInternalEventCallback callback,
                                   Object cookie)
        {

            Integer pid = (Integer)cookie;
            Log.v(TAG, "UnSubscribing System service events as callback died" + pid);
            synchronized (callbacks)
            {
                callbacks.remove(pid);
            }

        }

        /**
         * The new callback is registered under pid before the map swap, and the previous callback
         * is unregistered only when it is a different object.
         */
        void setCallback(int pid, IPacInternalEventCallback callback)
        {
            IPacInternalEventCallback cback;
            // Lock while registering and removing callback to prevent issues with onCallBackDied
            synchronized (callbacks)
            {
                if (callback != null)
                {
                    this.register(callback, pid);
                    cback = callbacks.put(pid, callback);
                }
                else
                {
                    cback = callbacks.remove(pid);
                }
                if (cback != null && cback != callback)
                {
                    this.unregister(cback);
                }
            }

        }

        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }


        private final HashMap<Integer, IPacInternalEventCallback> callbacks =
                new HashMap<Integer, IPacInternalEventCallback>();
    }

    /**
     * Callbacks for IfeService-level events keyed by pid, filled only through
     * registerIfeSystemEvent; a client's death only cleans the map.
     */
    final class IfeServiceCallbackList extends RemoteCallbackList<IIfeServiceEventCallback>
    {


        @Override
        public void onCallbackDied(IIfeServiceEventCallback callback,
                                   Object cookie)
        {

            Integer pid = (Integer)cookie;
            Log.v(TAG, "UnSubscribing Ife service events as callback died" + pid);
            synchronized (callbacks)
            {
                callbacks.remove(pid);
            }

        }

        void setCallback(int pid, IIfeServiceEventCallback callback)
        {
            IIfeServiceEventCallback cback;
            // Lock while registering and removing callback to prevent issues with onCallBackDied
            Log.v(TAG, "setCallback()");
            synchronized (callbacks)
            {
                if (callback != null)
                {
                   // register returns false once the list has been killed, which the log line
                   // records; the callback is still put into the map either way.
                   boolean bRegistered= this.register(callback, pid);
                    Log.v(TAG, "registration successful?  "+bRegistered);
                    cback = callbacks.put(pid, callback);
                }
                else
                {
                    cback = callbacks.remove(pid);
                }
                if (cback != null && cback != callback)
                {
                    this.unregister(cback);
                }
            }

        }

        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }


        private final HashMap<Integer, IIfeServiceEventCallback> callbacks =
                new HashMap<Integer, IIfeServiceEventCallback>();
    }

    /**
     * Inventory adjustment callbacks keyed by pid, filled by registerCrewCatalogController and
     * read by subscribeInventoryAdjstEvent for its 9001 message.
     */
    final class InventoryAdjstCallbackList extends RemoteCallbackList<IInventoryAdjstEventCallback>
    {

        /**
         * Posts code 9002 with pid and the dead callback, the same code
         * unsubscribeInventoryAdjstEvent sends with only the pid.
         */
        @Override
        public void onCallbackDied(IInventoryAdjstEventCallback callback,
                                   Object cookie) {

            Integer pid = (Integer) cookie;
            Log.v(TAG, "UnSubscribing Inventory adjustment events as callback died" + pid);
            synchronized (callbacks) {
                callbacks.remove(pid);
            }
            Log.d(TAG, "Calling unsubscribe for Inventory adjustment callback");
            Log.v(TAG, "Thread count: " + Thread.activeCount());

            Message message = new Message();
            message.what = 9002;
            message.arg1 = pid;
            message.obj = callback;

            if (systemEventHandler != null) {
                systemEventHandler.sendMessage(message);
            }
        }

        /**
         * Same replace-or-remove handling: null clears the pid, and a different previous callback
         * is unregistered.
         */
        void setCallback(int pid, IInventoryAdjstEventCallback callback)
        {
            IInventoryAdjstEventCallback cback;
            // Lock while registering and removing callback to prevent issues with onCallBackDied
            synchronized (callbacks) {
                if (callback != null) {
                    this.register(callback, pid);
                    cback = callbacks.put(pid, callback);
                } else {
                    cback = callbacks.remove(pid);
                }
                if (cback != null && cback != callback) {
                    this.unregister(cback);
                }
            }

        }

        /**
         * Unlocked map read used when building the 9001 subscribe message.
         */
        public IInventoryAdjstEventCallback getCallback(int pid)
        {
            return callbacks.get(pid);
        }

        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }

        private final HashMap<Integer, IInventoryAdjstEventCallback> callbacks = new HashMap<Integer, IInventoryAdjstEventCallback>();
    }

    /**
     * Service discovery callbacks keyed by pid; subscribeServiceDiscoveryEvent reads the stored
     * callback for its 11001 message.
     */
    final class ServiceDiscoveryCallbackList extends RemoteCallbackList<IServiceDiscoveryEventCallback>
    {
        /**
         * Posts code 11002 with pid and the dead callback after clearing the map entry.
         */
        @Override
        public void onCallbackDied(IServiceDiscoveryEventCallback callback,
                                   Object cookie)
        {

            Integer pid = (Integer)cookie;
            Log.v(TAG, "UnSubscribing Service Discovery events as callback died: " + pid);
            synchronized (callbacks)
            {
                callbacks.remove(pid);
            }

            Message message = new Message();
            message.what = 11002;
            message.arg1 = pid;
            message.obj = callback;

            if (systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }

        }

        /**
         * Registers under pid, stores the newest callback and unregisters a replaced or removed
         * one.
         */
        void setCallback(int pid, IServiceDiscoveryEventCallback callback)
        {
            IServiceDiscoveryEventCallback cback;
            // Lock while registering and removing callback to prevent issues with onCallBackDied
            synchronized (callbacks)
            {
                if (callback != null)
                {
                    this.register(callback, pid);
                    cback = callbacks.put(pid, callback);
                }
                else
                {
                    cback = callbacks.remove(pid);
                }
                if (cback != null && cback != callback)
                {
                    this.unregister(cback);
                }
            }

        }

        public IServiceDiscoveryEventCallback getCallback(int pid) {
            return callbacks.get(pid);
        }

        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }

        private final HashMap<Integer, IServiceDiscoveryEventCallback> callbacks =
                new HashMap<Integer, IServiceDiscoveryEventCallback>();

    }

    /**
     * Component activation callbacks keyed by pid, filled by registerComponentController and read
     * by subscribeComponentActivationEvent.
     */
    final class ComponentActivationCallbackList extends RemoteCallbackList<IComponentActivationCallback>
    {

        /**
         * Posts code 10002 with pid and the dead callback, the same code
         * unsubscribeComponentActivationEvent posts with pid only.
         */
        @Override
        public void onCallbackDied(IComponentActivationCallback callback,
                                   Object cookie) {

            Integer pid = (Integer) cookie;
            Log.v(TAG, "UnSubscribing Component activation events as callback died" + pid);
            synchronized (callbacks) {
                callbacks.remove(pid);
            }
            Log.d(TAG, "Calling unsubscribe for Component activation callback");
            Log.v(TAG, "Thread count: " + Thread.activeCount());

            Message message = new Message();
            message.what = 10002;
            message.arg1 = pid;
            message.obj = callback;

            if (systemEventHandler != null) {
                systemEventHandler.sendMessage(message);
            }
        }

        /**
         * Logs the pid, then applies the same replace-or-remove rule as the other lists.
         */
        void setCallback(int pid, IComponentActivationCallback callback) {
            Log.v(TAG, "setCallback(): " + pid);
            IComponentActivationCallback cback;
            // Lock while registering and removing callback to prevent issues with onCallBackDied
            synchronized (callbacks) {
                if (callback != null) {
                    this.register(callback, pid);
                    cback = callbacks.put(pid, callback);
                } else {
                    cback = callbacks.remove(pid);
                }
                if (cback != null && cback != callback) {
                    this.unregister(cback);
                }
            }

        }

        public IComponentActivationCallback getCallback(int pid) {
            return callbacks.get(pid);
        }

        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }

        /**
         * Counts pids in the side map, not RemoteCallbackList registrations; the null test cannot
         * fail because the map is a final field set at construction.
         */
        public final int size()
        {
            return callbacks!=null?callbacks.size():0;
        }

        private final HashMap<Integer, IComponentActivationCallback> callbacks = new HashMap<Integer, IComponentActivationCallback>();
    }

    /**
     * Reusable pid-keyed callback list for any binder interface, used for live text news, catalog
     * status, crew orders, ExConnect and EPG. A client's death only removes the map entry and
     * posts nothing.
     */
    final class GenericCallbackList<CallbackType extends IInterface> extends RemoteCallbackList<CallbackType>
    {

        public final int size()
        {
            return callbacks.size();
        }

        /**
         * Registers the callback with refid as cookie and keeps the map's newest entry. For refid
         * 9, setCallback(9, C) after B unregisters B; setCallback(9, null) removes C and
         * unregisters it.
         */
        public final void setCallback(int refid, CallbackType callback)
        {
            CallbackType cback;
            // Lock while registering and removing callback to prevent issues with onCallBackDied
            synchronized (callbacks)
            {
                if (callback != null)
                {
                    this.register(callback, refid);
                    cback = callbacks.put(refid, callback);
                }
                else
                {
                    cback = callbacks.remove(refid);
                }
                if (cback != null && cback != callback)
                {
                    this.unregister(cback);
                }
            }

        }

        /**
         * Returns null for a refid with no entry, including right after setCallback(refid, null).
         */
        public final CallbackType getCallback(int refid)
        {
            return callbacks.get(refid);
        }

        private final HashMap<Integer, CallbackType> callbacks = new HashMap<Integer, CallbackType>();

        /**
         * The cookie is the boxed refid passed to register, so the cast holds; only the side map
         * needs updating because the dead binder is already out of the RemoteCallbackList.
         */
        @Override
        public final void onCallbackDied(CallbackType callback, Object cookie)
        {
            synchronized (callbacks)
            {
                callbacks.remove((Integer)cookie);
            }
        }

        /**
         * Clears the map and kills the list; afterwards register returns false, which is why
         * onDestroy nulls the static fields holding these lists.
         */
        @Override
        public final void kill() {
            callbacks.clear();
            super.kill();
        }
    }

    /**
     * Station listing callbacks keyed by pid, filled by registerExtvMetadataController and read by
     * subscribeStationListingChangedEvent for its 13001 message.
     */
    final class StationListingCallbackList extends RemoteCallbackList<IStationListingChangedCallback>
    {

        /**
         * Posts code 13002 with pid and the dead callback, the same code
         * unsubscribeStationListingChangedEvent posts with pid only.
         */
        @Override
        public void onCallbackDied(IStationListingChangedCallback callback,
                                   Object cookie) {

            Integer pid = (Integer) cookie;
            Log.v(TAG, "UnSubscribing Station listing events as callback died" + pid);
            synchronized (callbacks) {
                callbacks.remove(pid);
            }
            Log.d(TAG, "Calling unsubscribe for Station Listing callback");
            Log.v(TAG, "Thread count: " + Thread.activeCount());

            Message message = new Message();
            message.what = 13002;
            message.arg1 = pid;
            message.obj = callback;

            if (systemEventHandler != null) {
                systemEventHandler.sendMessage(message);
            }
        }

        /**
         * Register under pid, swap into the map, and unregister a different previous callback; a
         * null callback clears the pid.
         */
        public void setCallback(int pid, IStationListingChangedCallback callback) {
            IStationListingChangedCallback cback;
            // Lock while registering and removing callback to prevent issues with onCallBackDied
            synchronized (callbacks) {
                if (callback != null) {
                    this.register(callback, pid);
                    cback = callbacks.put(pid, callback);
                } else {
                    cback = callbacks.remove(pid);
                }
                if (cback != null && cback != callback) {
                    this.unregister(cback);
                }
            }

        }

        public IStationListingChangedCallback getCallback(int pid) {
            return callbacks.get(pid);
        }
        
        private final HashMap<Integer, IStationListingChangedCallback> callbacks = new HashMap<Integer, IStationListingChangedCallback>();

        public final int size()
        {
        	return callbacks!=null?callbacks.size():0;
        }

        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Connecting gate callbacks keyed by pid, used only when no event manager exists;
     * subscribeConnectingGateChangedEvent reads them for its 15001 message.
     */
    final class ConnectingGateCallbackList extends RemoteCallbackList<IConnectingGateInfoChangedCallback>
    {

	/**
	 * Posts code 15002 with pid and the dead callback after clearing the map entry.
	 */
	@Override
    	public void onCallbackDied(IConnectingGateInfoChangedCallback callback, Object cookie) {
            Integer pid = (Integer) cookie;

            Log.v(TAG, "UnSubscribing Connecting Gate events as callback died" + pid);
            synchronized (callbacks) {
                callbacks.remove(pid);
            }

            Log.d(TAG, "Calling unsubscribe for Connecting Gate callback");
            Log.v(TAG, "Thread count: " + Thread.activeCount());

            Message message = new Message();
            message.what = 15002;
            message.arg1 = pid;
            message.obj = callback;

            if (systemEventHandler != null) {
                systemEventHandler.sendMessage(message);
            }
	}

	/**
	 * Same replace-or-remove rule: the latest callback per pid stays registered and any other one
	 * previously stored for that pid is unregistered.
	 */
	void setCallback(int pid, IConnectingGateInfoChangedCallback callback)
	{
            IConnectingGateInfoChangedCallback cback;

            // Lock while registering and removing callback to prevent issues with onCallBackDied
            synchronized (callbacks)
	    {
                if (callback != null)
		{
                    this.register(callback, pid);
                    cback = callbacks.put(pid, callback);
                }
		else
		{
                    cback = callbacks.remove(pid);
                }

		if (cback != null && cback != callback)
		{
                    this.unregister(cback);
	    	}
	    }
	}

        public IConnectingGateInfoChangedCallback getCallback(int pid) {
            return callbacks.get(pid);
        }
        
        private final HashMap<Integer, IConnectingGateInfoChangedCallback> callbacks = new HashMap<Integer, IConnectingGateInfoChangedCallback>();

        public final int size()
        {
        	return callbacks!=null?callbacks.size():0;
        }

        @Override
        public final void kill() {
            synchronized (callbacks) {
                callbacks.clear();
                super.kill();
            }
        }
    }

    /**
     * Survey event callbacks keyed by pid; a client's death becomes code 18002 on the system event
     * handler.
     */
    final class SurveyCallbackList extends RemoteCallbackList<ISurveyEventCallback>
    {
        /**
         * Clears the pid's map entry, then posts code 18002 with pid and the dead callback when
         * the system event handler exists.
         */
        @Override
        public void onCallbackDied(ISurveyEventCallback callback,
                                   Object cookie)
        {

            Integer pid = (Integer)cookie;
            Log.v(TAG, "UnSubscribing Survey events as callback died" + pid);
            synchronized (callbacks)
            {
                callbacks.remove(pid);
            }
            Log.d(TAG, "Calling unsubscribe for Survey callback");
            Log.v(TAG,"Thread count: "+ Thread.activeCount());

            Message message = new Message();
            message.what = 18002;
            message.arg1 = pid;
            message.obj = callback;

            if (systemEventHandler != null)
            {
                systemEventHandler.sendMessage(message);
            }
        }

        private final HashMap<Integer, ISurveyEventCallback> callbacks = new HashMap<Integer, ISurveyEventCallback>();

        /**
         * Reports the number of pids in the side map; the null test cannot fail because the map is
         * a final field initialised at construction.
         */
        public final int size()
        {
            return callbacks!=null?callbacks.size():0;
        }

        @Override
        public final void kill() {
            synchronized (callbacks)
            {
                callbacks.clear();
                super.kill();
            }
        }
    }
}
