package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi;
import aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.EventDetail;
import aero.panasonic.inflight.services.ifeservice.aidl.IPacInternalEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback;
import aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService;
import aero.panasonic.inflight.services.log.PacInternalEventHelper;
import aero.panasonic.inflight.services.media.MediaItemBase;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;
import aero.panasonic.inflight.services.systemevents.SystemV1States;
import aero.panasonic.inflight.services.utils.DeviceInfo;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;
import aero.panasonic.inflight.services.utils.SortedMediaMetaData;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Media player controller
 * Exposes the API to be called by clients of the media player skd
 */
class MediaPlayerController implements IMediaManagerEventListener,
        IMediaPlayerEventListener, IMediaPlayerSDKListener, IPlayListEventListener,
        SkinManager.SkinListener {

    // TAG used for logging
    static final String TAG = MediaPlayerController.class.getSimpleName();

    /**
     * Static, so one monitor is shared by every controller in the process; remove, playMedia and
     * continuePlayMedia synchronize on it, so a removal and the start of playback never
     * interleave, even across instances.
     */
    private static volatile Object LOCK = new Object();

    // Different state machines associated with the media player
    protected PauseState stateMonitor = null;
    /**
     * Holds the current and previous playback state, the bandwidth state and the active state that
     * nearly every method reads; the teardown in OnDeallocationComplete and OnMediaManagerError
     * sets it to null, which is why most reads check it first.
     */
    protected PlaybackStateHolder playerStateMachine = null;

    // Playlist associated with the media player
    protected PlaylistManager playlist = null;

    // Mediaplayer associated with the media player
    protected PlayerController mediaPlayer = null;

    // Media manager instance associated with the media player
    protected MediaManager mediaManager = null;

    // Runnable for bandwidth request
    private ReallocTask bandwidthRequest = null;

    // The context associated with the instance
    protected Context context = null;

    // The player type being played (AOD, VOD, TV, RADIO)
    protected String playerTypeName = null;
    // Player type integer
    protected int playerType = 0;
    // The instance id associate with the media player controller
    protected int instanceId = 0;

    // Display area for the video
    private Rect displayRect = null;
    // Flag to know when media player is running on seatback
    boolean onSeatback = false;

    // Listeners for the controller
    private ArrayList<IMediaPlayerSDKListener> eventListeners = null;

    // Instance id of skin
    private String serviceInstanceId;

    // Current playback time and duration
    private long currentTimeMs= 0;
    /**
     * Last duration read in onDurationChange; kept as is when no player exists, so DURATION_CHANGE
     * then repeats the previous value.
     */
    private long durationMs = 0;

    // Current metadata processed
    private MediaItem currentMediaItem = null;

    // IFE service api instance
    IIfeServiceApi ifeService = null;

    // Playback has completed or a stop has been initiated by the client
    private boolean playbackCompleted = false;
    /**
     * Set by stop() and cleared by handleStopped, which uses it to tell a client stop from a stop
     * caused by completion or item removal.
     */
    private boolean stopRequested = false;
    /**
     * Set by pause() unless the OS paused the player; executePlayerCommand reads it to decide
     * whether a client pause emits PAUSE and sets resumeNeeded.
     */
    private boolean pauseRequested = false;

    // Flag to indicate whether the controller has been deactivated
    private boolean deactivated = false;

    // Flag to know if the canplay event has been sent
    private boolean canPlayNotified = false;

    // Flag to check if player has been paused because of PA
    boolean resumeNeeded = false;

    boolean pendingFlag = false;

    boolean extraFlag = false;

    // MediaPlayer load parameters
    MediaPlayerV1CustomAttrib loadParams = null;

    // Bookmark for player
    private MediaPlayerV1.Bookmark bookmark;

    // Token provider for AOD
    private IfeAodServiceConnection ppvTokenProvider = null;

    // Flag to identify playlist loading
    private boolean playlistLoaded = true;

    // Skin manager
    private SkinManager skinManager;

    // Enabled system events
    private ArrayList<SystemV1Events> systemEvents = new ArrayList<SystemV1Events>();

    // event Id's subscribed to in system service
    private ArrayList<Integer> subscribedEventIds;

    // Service connection used for media player
    private ServiceConnection serviceConnection;

    // Flag to check if we are bound
    private volatile boolean serviceBound = false;

    // Flag to indicate a load API is pending
    private boolean loadPending = false;

    // Pending URI list that needs to be loaded
    private ArrayList<String> pendingUris;

    // Play mode indication
    private int playMode = 0;

    // Main handler
    Handler mainHandler = null;

    // Boolean used to make sure we do not honor the autoplay set to true when
    // we might have bandwidth if PA is on
    boolean autoPlayHonored = true;

    /**
     * -1 means nothing recorded; setLastStatePlaying stores 4007 and wasPlaying reads it once and
     * resets it, so a recorded state counts for one query only.
     */
    private int lastState = -1;

    // Handler for delayed bandwidth deallocation
    Handler handler;

    // Delayed task releasing the bandwidth while paused
    private Runnable pausedReleaseTask = null;

    // Flag to send the waiting event after a pause in the PA state
    boolean waitingEnabled;

    /**
     * Binder stub passed to ifeService.register in OnLoadComplete and OnReallocationComplete; the
     * service calls these methods to hand the playback slot to or from this instance, keyed by
     * instanceId. They arrive on a binder thread, not the main thread.
     */
    private final IMediaPlayerCallback.Stub mediaPlayerCallback = new IMediaPlayerCallback.Stub() {

        // Marks the active state 4019 and asks for bandwidth again; the playback itself starts
        // later, from activatePlayerDone or from OnReallocationComplete.
        @Override
        public void activatePlayer() throws RemoteException {

            Log.d(TAG, "Received activate player: " + instanceId);
            Log.v(TAG, "VIEWPORT: My callback stub is: " + this);

            if (playerStateMachine != null) {
                playerStateMachine.setActiveState(4019);
            }

            Log.d(TAG, "VIEWPORT: Activating: " + instanceId);

            reallocateBandwidth();
        }
        // Completes an activation: before any deactivation it flips the active state and plays
        // with the last playMode, so a playlist call keeps its resume rules. deactivated is only
        // ever set to true here, so once deactivatePlayer has been received, later activations
        // only re-activate the PlayerController.
        @Override
        public void activatePlayerDone() throws RemoteException {

            Log.d(TAG, "Received activate player done:" + instanceId);
            Log.v(TAG, "VIEWPORT: My callback stub is: " + this);

            if (!deactivated) {
                Log.v(TAG, "playMedia: " + instanceId);

                if (playerStateMachine != null) {
                    playerStateMachine.toggleActiveState();
                }
                playMedia(playMode);
            } else {
                Log.d(TAG, "Activate media player: " + instanceId);
                Log.v(TAG, "VIEWPORT: Activating: " + instanceId);

                if (mediaPlayer != null) {
                    mediaPlayer.activate();
                }
            }
        }

        // When the current state is already 4011 nothing needs tearing down, so the active state
        // is flipped and deactivatePlayerDone is reported at once. Otherwise
        // PlayerController.deactivate runs and the done report is sent from onMPStateUpdate when
        // state 4017 arrives.
        @Override
        public void deactivatePlayer() throws RemoteException {

            Log.d(TAG, "Received deactivate player: " + instanceId);
            Log.v(TAG, "VIEWPORT: My callback stub is: " + this);

            deactivated = true;

            if (playerStateMachine != null) {
                playerStateMachine.setActiveState(4018);
            }

            Log.d(TAG, "VIEWPORT: Deactivating: " + instanceId);

            if (mediaPlayer != null) {
                if (playerStateMachine.getCurrentState() == 4011) {
                    playerStateMachine.toggleActiveState();
                    try {
                        Log.d(TAG, "deactivatePlayerDone: " + instanceId);
                        if (ifeService != null) {
                            ifeService.deactivatePlayerDone(instanceId);
                        }
                    } catch(RemoteException e) {
                        Log.exception(e);
                    }
                } else {
                    mediaPlayer.deactivate();
                }
            }
        }

        @Override
        public void unregisterPlayerDone() throws RemoteException {
            // No operation
        }
    };

    /***********************************************************************************************
     * Event Handling
     **********************************************************************************************/

    private final ISystemEventCallback.Stub systemEventCallback = new ISystemEventCallback.Stub() {
        // PA changes are fed into the same path as the generic event update, keyed by the PA
        // ordinal.
        @Override
        public void onPaStatusChanged(int paStatus) throws RemoteException {
            onEventUpdate(SystemV1Events.PA.ordinal(), paStatus);
        }

        @Override
        public void onSubscribeDone() throws RemoteException {
        }

        @Override
        public void onUnsubscribeDone() throws RemoteException {
        }

        // Decompression and network availability are in the subscription list built in initialize,
        // but their callbacks here do nothing.
        @Override
        public void onDecompressionStatusChanged(boolean decompressionStatus) throws RemoteException {
        }

        @Override
        public void onSystemEvent(List<EventDetail> events) throws RemoteException {
        }

        // PA_ACTIVE while in state 4007 pauses the player (if not already paused) and sets
        // resumeNeeded; PA_INACTIVE resumes only in state 4010 with resumeNeeded set. Example:
        // playing, PA goes active: pause(), resumeNeeded true; the player reaches 4010; PA goes
        // inactive: play(), resumeNeeded false, active state flipped.
        public void onEventUpdate(int event, int type) throws RemoteException {
            Log.v(TAG, "onEventUpdate() event received " + event);

            if (event == SystemV1Events.PA.ordinal()) {
                Log.v(TAG, "In PA event");
                if (type == SystemV1States.PA_ACTIVE.ordinal()) {
                    Log.v(TAG, "In PA active");
                    // Pause the mediaplayer
                    if (playerStateMachine != null &&
                            playerStateMachine.getCurrentState() == 4007) {
                        try {
                            if (!mediaPlayer.paused()) {
                                pause();
                            }
                            resumeNeeded = true;
                            Log.v(TAG, "State is not ready");
                        } catch (Exception e) {
                            Log.exception(e);
                        }
                    }
                } else if (type == SystemV1States.PA_INACTIVE.ordinal()) {
                    // Resume the mediaplayer
                    Log.v(TAG, "In PA inactive");
                    // resumeNeeded is also set by executePlayerCommand after a client pause and by
                    // play() in state 4010, so this check covers those cases as well, not only a
                    // PA pause.
                    if (playerStateMachine != null &&
                            playerStateMachine.getCurrentState() == 4010 &&
                            resumeNeeded) {
                        try {
                            if (mediaPlayer.paused()) {
                                play();
                            }
                            resumeNeeded = false;
                            if (playerStateMachine != null) {
                                playerStateMachine.toggleActiveState();
                            }
                        } catch (Exception e) {
                            Log.exception(e);
                        }
                    }
                }
            }
        }
    };

    /**
     * Receives the internal logging events from the IFE service.
     */
    private final IPacInternalEventCallback.Stub pacEventCallback = new IPacInternalEventCallback.Stub() {

        @Override
        public void onConnectionReset() throws RemoteException {
        }

        // Each logging key pushed by the service goes to PacInternalEventHelper, which applies it
        // to the local log settings.
        @Override
        public void onPacInternalEventUpdate(String eventKey) throws RemoteException {
            Log.v(TAG, "onPacInternalEventUpdate() " + eventKey);
            PacInternalEventHelper.handleLoggingSet(eventKey);
        }

    };

    /***
     * Service event listeners
     */

    final class BoundServiceConnection implements ServiceConnection, Runnable {

        /**
         * Runs once the bind from initialize or a deferred load succeeds: it wraps the binder,
         * registers the logging callbacks, copies the remote log level, subscribes to system
         * events, marks the service bound and replays any load that arrived early. Synchronized on
         * this connection object only, not on LOCK.
         */
        @Override
        public final synchronized void onServiceConnected(ComponentName className, IBinder service) {

            // call method in Service
            Log.i(TAG, "Service connected");

            ifeService = IIfeServiceApi.Stub.asInterface(service);
            if (ifeService != null) {
                try {
                    ifeService.registerPacInternalEvent(instanceId, pacEventCallback);
                    ifeService.subscribeLoggingUpdateEvent(instanceId);
                    IDynamicLoggingService dynamicLoggingService =
                            IDynamicLoggingService.Stub.asInterface(
                                    ifeService.requestService(InFlightServices.INTERNAL.name()));
                    if (dynamicLoggingService != null) {
                        // The remote log level is an ordinal into Log.LOG_LEVEL.values(); the same
                        // lookup is made twice, once for the log line and once to apply it.
                        Log.v(TAG, "Current log level: " +
                                Log.LOG_LEVEL.values()[dynamicLoggingService.getLogLevel()]);
                        PacInternalEventHelper.setCurrentLogLevel(
                                Log.LOG_LEVEL.values()[dynamicLoggingService.getLogLevel()]);
                    }
                } catch (RemoteException e) {
                    Log.exception(e);
                }
            }

            ArrayList<Integer> eventlist = new ArrayList<Integer>();
            for (int i = 0; i < systemEvents.size(); i++) {
                eventlist.add(systemEvents.get(i).ordinal());
            }

            try {
                Log.v(TAG, "VIEWPORT: Subscribing with instanceId: " + instanceId);
                if (ifeService != null) {
                    // Setting 4002 here is what later calls to initialize read as "already
                    // initialized" (state >= 4002), so a second initialize only reconfigures the
                    // view.
                    playerStateMachine.setCurrentState(4002);
                    ifeService.subscribe(subscribedEventIds, instanceId, systemEventCallback);
                }
            } catch (RemoteException e) {
                Log.exception(e);
            }

            // serviceBound is set before the replay is posted, so the replayed loadMedia sees the
            // service as bound and loads at once instead of deferring again.
            serviceBound = true;
            if (loadPending == true) {
                loadPending = false;
                // Posted to mainHandler, created by the load call on the caller's thread, so the
                // replay runs on that thread and not inside this binder callback.
                mainHandler.post(this);
            }
        }

        /**
         * Tears the instance down through remove() (which throws when the state does not allow it;
         * the exception is only logged), drops the logging subscriptions and unbinds if still
         * bound. ifeService is cleared last, so code running later sees no service.
         */
        @Override
        public final void onServiceDisconnected(ComponentName className) {

            Log.i(TAG, "IFEService stopped unexpectedly: Call remove");
            try {
                remove();
            } catch (Exception e) {
                Log.exception(e);
            }

            // Media controller has called unbind
            Log.v(TAG, "MediaController calling unbindService");

            if (context != null) {
                if (serviceConnection != null) {
                    try {
                        ifeService.unsubscribeLoggingUpdateEvent(instanceId);
                        ifeService.unregisterPacInternalEvent(instanceId);
                    } catch (RemoteException e) {
                        Log.exception(e);
                        Log.e(TAG, "ServiceConnection.onServiceConnected() error!");
                    }
                    if (serviceBound) {
                        context.unbindService(serviceConnection);
                        serviceBound = false;
                    }
                }
            }
            ifeService = null;

            Log.v(TAG, "Service disconnected");
        }

        /**
         * Replays the load that arrived before binding: pendingUris wins when non-empty, otherwise
         * mediaItemList. Both go through the overloads taking loadParams, so the bookmark and
         * token fallback are applied again. Any failure is only logged.
         */
        @Override
        public final void run() {
            try {
                Log.d(TAG, "Calling Load after service has connected. " + pendingUris + ", " + mediaItemList);

                //Call load again now that service has connected
                if (pendingUris != null && pendingUris.size() > 0) {
                   loadMedia(pendingUris, loadParams);
                } else if (mediaItemList != null && mediaItemList.size() > 0){
                    loadMedia(mediaItemList, loadParams);
                }
            } catch (Exception e){
                Log.d(TAG, "Error occurred while calling Load after service has connected. ");
            }
        }
    }

    /**
     * Class variable to store the mediaItemList for Load API
     */
    private List<MediaItemBase> mediaItemList;

    /**
     * Constructs a new instance of this class. A number of other methods need to be called on
     * the
     * resulting instance before it becomes useful.
     *
     * @param context The application context used for retrieving resources.
     */

    protected MediaPlayerController(Context context, String instanceId) {
        // The connection object must exist before any bind, since initialize and the deferred
        // loads pass it to bindToIfeService and teardown unbinds with it.
        serviceConnection = new BoundServiceConnection();
        // Holding the application context keeps the controller from holding on to an Activity that
        // created it.
        this.context = context.getApplicationContext();
        // The constructor's instanceId is the skin service instance id used in broadcasts and skin
        // calls; the int instanceId used with the service is assigned later in initialize.
        this.serviceInstanceId = instanceId;
        onSeatback = ServiceUtil.isOnSeatback();

        eventListeners = new ArrayList<IMediaPlayerSDKListener>();
        ArrayList<HashMap<String , String>> playlistArray = new ArrayList<HashMap<String ,
                String>>();
        ArrayList<MediaItemBase> mArray = new ArrayList<MediaItemBase>();

        playerStateMachine = new PlaybackStateHolder();
        stateMonitor = new PauseState();
        playlist = new PlaylistManager();
        loadParams = new MediaPlayerV1CustomAttrib();

        Log.v(TAG, "Setting mIsRemoveCalled to false");
        // A new instance must not look removed, since playMedia and continuePlayMedia return early
        // while removeCalled is true.
        removeCalled = false;

        // Read the application private path
        DeviceInfo.setAppPrivatePath(this.context);

        // Read the device ID from ContentProvider
        DeviceInfo.setDeviceID(this.context);

        // Create the ifeservice connect. The token is used only for AOD usecases
        IfeAodServiceConnection.bind(this.context);
        // The AOD service connection is a shared singleton; its PPV token fills loadParams.param1
        // when a load passes none.
        ppvTokenProvider = IfeAodServiceConnection.getInstance();

        // FIFO of play modes waiting on ad lookups; playMedia adds one per lookup and
        // onMediaAdLoadLookUpComplete polls one.
        pendingLoads = new ConcurrentLinkedQueue<>();
    }

    /**
     * Must be called before the initialize overload that takes a skin folder, which calls
     * skinManager.setSkin without a null check.
     */
    final void setSkinManager(SkinManager skinManager) {
        this.skinManager = skinManager;
    }

    /***********************************************************************************************
     * Mediaplayer Controls
     **********************************************************************************************/

    /**
     *  Initialize MediaController instance
     *  Bind to Ife service for bandwidth management
     *
     * @param playerType The playerType
     * @param displayRect The display area
     * @param skin The skin view
     * @param viewContainer The view used for scaling and displaying
     * @throws Exception
     */
    protected final void initialize(int playerType ,
                                    Rect displayRect, View skin, View viewContainer)
            throws Exception {
        Log.v(TAG, "PlayerType is:" + playerType);
        if (viewContainer != null) {
            Log.d(TAG, "viewContainer is:" + viewContainer.toString());
        }
        Log.v(TAG, "skin is:" + skin);
        Log.v(TAG, "MediaController is:" + this.instanceId);

        // Make sure a handle was retrieved
        if (playerStateMachine == null) {
            return;
        }

        // A state of 4002 or higher is set once the service has connected (or after an empty
        // load), so a repeat call only rebinds the skin and re-initializes the player view with
        // the stored displayRect and the new playerType; listeners, managers and handlers are not
        // rebuilt.
        if (playerStateMachine.getCurrentState() >= 4002) {
            Log.d(TAG, "Initialize: MediaController already initialized");
            if (mediaPlayer != null) {
                configureGui(skin);
                mediaPlayer.initialize(context, displayRect, playerType, viewContainer);
            }
            return;
        }

        if (mediaPlayer == null) {
            mediaPlayer = new PlayerController(stateMonitor);
        }
        if (playerStateMachine.getCurrentState() != 4002) {
            this.playerType = playerType;
            this.displayRect = displayRect;

            // Register listeners
            if (eventListeners != null) {
                Log.v(TAG, "Adding a listener");
                eventListeners.add(this);
            }

            // hashCode becomes the id for every IIfeServiceApi call and for the MediaManager,
            // tying service-side registrations to this object.
            instanceId = hashCode();
            mediaManager = new MediaManager(context, instanceId);
            // ReallocTask is posted with a 90 s delay by handleStalled and OnReallocationComplete
            // and cancelled by configure and teardown.
            bandwidthRequest = new ReallocTask(this);

            // Created on the calling thread's Looper; Android throws if the thread has none, so
            // initialize must run on a Looper thread, normally the main thread.
            handler = new Handler();

            playlistLoaded = true;

            if (playlist != null) {
                // The controller listens to the playlist, player and media manager, so their
                // results all come back through the callback methods of this class.
                playlist.addListener(this);
            }

            if (mediaPlayer != null) {
                mediaPlayer.setEventListener(this);
            }

            if (mediaManager != null) {
                mediaManager.registerListener(this);
            }

            playerStateMachine.setCurrentState(4001);
        }

        systemEvents.add(SystemV1Events.DECOMPRESSION);
        systemEvents.add(SystemV1Events.PA);
        systemEvents.add(SystemV1Events.LOCAL_NETWORK_AVAILABILITY);
        // subscribedEventIds holds the ordinals of systemEvents and is the list passed to
        // subscribe in onServiceConnected and to unsubscribe on load and teardown.
        subscribedEventIds = new ArrayList<Integer>();
        for (int i = 0; i < systemEvents.size(); i++) {
            subscribedEventIds.add(systemEvents.get(i).ordinal());
        }

        if (playerStateMachine != null) {
            // Action 0 must be allowed in the state just set; otherwise
            // MediaPlayerV1Exception.Throw reports IllegalStateException.
            if (playerStateMachine.isActionAllowed(0)) {

                Log.v(TAG, "Initialize called");
                playlistLoaded = true;


                // A type matching none of the four values leaves playerTypeName as it was (null on
                // a first call); that name is sent with every MediaManager load, lookup and stop
                // request.
                if (playerType == MediaPlayerType.AOD.getMediaPlayerType()) {
                    playerTypeName = "aod";
                } else if (playerType == MediaPlayerType.VOD.getMediaPlayerType()) {
                    playerTypeName = "vod";
                } else if (playerType == MediaPlayerType.TV.getMediaPlayerType()) {
                    playerTypeName = "tv";
                } else if (playerType == MediaPlayerType.RADIO.getMediaPlayerType()) {
                    playerTypeName = "radio";
                }

                /**
                 * register all playerStateMachine here
                 */
                if (playerStateMachine != null) {
                    playerStateMachine.initialize();
                }

                /**
                 * register all playlist state machines
                 */
                if (playlist != null) {
                    playlist.initialize();
                }

                // Bind to ife service
                ServiceUtil serviceUtil = new ServiceUtil(context);
                // Binding is asynchronous; onServiceConnected runs later, and load calls arriving
                // before then are deferred through loadPending.
                serviceUtil.bindToIfeService(serviceConnection,
                        Context.BIND_AUTO_CREATE | Context.BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT);

                // Configure skin
                if (mediaPlayer != null) {
                    mediaPlayer.setControlsView(skin);
                }

                // Create the mediaplayer
                if (context != null) {
                    mediaPlayer.initialize(context,
                            this.displayRect, this.playerType, viewContainer);
                }
            }
        } else {
            MediaPlayerV1Exception.Throw("IllegalStateException");
        }
    }

    /**
     *  Initialize MediaController instance
     *  Bind to Ife service for bandwidth management
     * @param playerType The playerType
     * @param displayRect The display area
     * @throws Exception
     */
    protected final void initialize(int playerType, Rect displayRect,
                                    String skinSDCardFolder, View viewContainer) throws Exception {
        // Same setup as the View overload, except that the skin is loaded from a folder through
        // SkinManager and no controls view is set here; the skin view is built later in
        // onSkinReady.
        Log.v(TAG, "PlayerType is:" + playerType);
        if (viewContainer != null) {
            Log.d(TAG, "viewContainer is:" + viewContainer.toString());
        }
        Log.v(TAG, "skin is:" + skinSDCardFolder);
        Log.v(TAG, "MediaController is:" + this.instanceId);

        // Make sure a handle was retrieved
        if (playerStateMachine == null) {
            return;
        }

        // Runs before the state checks, so the skin is reloaded even on a repeat call; this
        // controller is passed as the SkinManager.SkinListener whose onSkinReady builds the skin
        // view, with mode 1 where updateSkinConfig passes 0.
        skinManager.setSkin(serviceInstanceId, skinSDCardFolder, this, 1);

        // On a repeat call only the player view is re-initialized here; unlike the View overload,
        // configureGui is not called.
        if (playerStateMachine.getCurrentState() >= 4002) {
            Log.d(TAG, "Initialize: MediaController already initialized");
            if (mediaPlayer != null) {
                mediaPlayer.initialize(context, displayRect,
                        playerType, viewContainer);
            }
            return;
        }

        if (mediaPlayer == null) {
            mediaPlayer = new PlayerController(stateMonitor);
        }
        if (playerStateMachine.getCurrentState() != 4002) {
            this.playerType = playerType;
            this.displayRect = displayRect;

            // Register listeners
            if (eventListeners != null) {
                Log.v(TAG, "Adding a listener");
                eventListeners.add(this);
            }

            instanceId = hashCode();
            mediaManager = new MediaManager(context, instanceId);
            bandwidthRequest = new ReallocTask(this);

            handler = new Handler();

            playlistLoaded = true;

            if (playlist != null) {
                playlist.addListener(this);
            }

            if (mediaPlayer != null) {
                mediaPlayer.setEventListener(this);
            }

            if (mediaManager != null) {
                mediaManager.registerListener(this);
            }

            playerStateMachine.setCurrentState(4001);
        }

        systemEvents.add(SystemV1Events.DECOMPRESSION);
        systemEvents.add(SystemV1Events.PA);
        systemEvents.add(SystemV1Events.LOCAL_NETWORK_AVAILABILITY);
        subscribedEventIds = new ArrayList<Integer>();
        for (int i = 0; i < systemEvents.size(); i++) {
            subscribedEventIds.add(systemEvents.get(i).ordinal());
        }

        if (playerStateMachine != null) {
            if (playerStateMachine.isActionAllowed(0)) {

                Log.v(TAG, "Initialize called");
                playlistLoaded = true;


                if (playerType == MediaPlayerType.AOD.getMediaPlayerType()) {
                    playerTypeName = "aod";
                } else if (playerType == MediaPlayerType.VOD.getMediaPlayerType()) {
                    playerTypeName = "vod";
                } else if (playerType == MediaPlayerType.TV.getMediaPlayerType()) {
                    playerTypeName = "tv";
                } else if (playerType == MediaPlayerType.RADIO.getMediaPlayerType()) {
                    playerTypeName = "radio";
                }

                /**
                 * register all playerStateMachine here
                 */
                if (playerStateMachine != null) {
                    playerStateMachine.initialize();
                }

                /**
                 * register all playlist state machines
                 */
                if (playlist != null) {
                    playlist.initialize();
                }

                // Bind to ife service
                ServiceUtil serviceUtil = new ServiceUtil(context);
                serviceUtil.bindToIfeService(serviceConnection,
                        Context.BIND_AUTO_CREATE | Context.BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT);

                // Create the mediaplayer
                if (context != null) {
                    mediaPlayer.initialize(context,
                            this.displayRect, this.playerType, viewContainer);
                }
            }
        } else {
            MediaPlayerV1Exception.Throw("IllegalStateException");
        }
    }

    /**
     * Set by remove() and read by playMedia and continuePlayMedia to stop new playback;
     * OnDeallocationComplete and OnMediaManagerError clear it while running the final teardown.
     */
    private boolean removeCalled = false;
    /**
     * Reset
     * @throws Exception
     */
    protected final void remove() throws Exception {
        /**
         * Only remove if it is in one of the allowed states
         */
        synchronized (LOCK) {
            // Only action 10 permits removal. The teardown has three outcomes: with bandwidth in
            // use (state above 4003 and not yet deallocated) a stop request is sent and the
            // teardown waits for OnDeallocationComplete; with bandwidth already released (4023) it
            // runs at once; with state 4002 or 4003 only REMOVE is emitted. Example: state 4005,
            // bandwidth 4021: requestDeallocation sets 4024 and sends the stop request, and
            // removal finishes in the callback.
            if (playerStateMachine != null) {
                if (!playerStateMachine.isActionAllowed(10)) {
                    MediaPlayerV1Exception.Throw("IllegalStateException");
                } else {
                    Log.v(TAG, "Calling MediaPlayerController remove");
                    /**
                     * Call mediaplayer's remove()
                     */
                    if (mediaPlayer != null) {
                        // The player and skin view are released first, so nothing keeps rendering
                        // while bandwidth is released.
                        mediaPlayer.remove();
                    }

                    if (skinView != null) {
                        skinView.release();
                    }
                    Log.v(TAG, "Setting mIsRemoveCalled to true: " + this);
                    removeCalled = true;
                    if (!onSeatback) {
                        Log.v(TAG, "MediaManager deallocate: " + this);
                        // Release bandwidth if the media has been loaded
                        if (mediaManager != null && playerStateMachine.getCurrentState() > 4003) {
                            if (playerStateMachine.getBandwidthState() == 4023) {
                                OnDeallocationComplete();
                            } else {
                                requestDeallocation();
                            }
                        } else if (mediaManager != null && playerStateMachine.getCurrentState() >= 4002) {
                            if (eventListeners != null) {
                                Log.v(TAG, "Broadcasting Remove event:");
                                dispatchEvent(MediaPlayerV1Events.REMOVE, null);
                                eventListeners.clear();
                            }
                        }
                    } else {
                        // On seatback no stop request exists; the simulated result calls
                        // OnDeallocationComplete at once, which runs the teardown because
                        // removeCalled is now true.
                        dispatchLoadResult(null, 2);
                    }
                }
            }
        }
    }

    /**
     * Load the URIs passed in for the mediaplayer list
     * @param mediaUris The list of Media URIs to be loaded
     */
    private void loadUris(ArrayList<String>mediaUris) throws Exception{

        ArrayList<String> mediaURIs;
        mediaURIs = new ArrayList<String>();
        boolean validURI = false;

        Log.v(TAG, "In handleLoadAPI");
        Log.v(TAG, "The URI List is:");
        for (String uri : mediaUris) {
            Log.v(TAG, uri);
        }

        // Unsubscribe system notifications
        try {
            // When the load does not ask for system events to be handled, PA and the other
            // subscribed events are dropped for this instance, so the PA pause and resume in
            // onEventUpdate stop applying.
            if (ifeService != null && !loadParams.handleSystemEvents) {
                Log.v(TAG, "Unsubscribing systemV1 Events");
                ifeService.unsubscribe(subscribedEventIds, instanceId, systemEventCallback);
            }
        } catch (RemoteException e) {
            Log.exception(e);
        }

        if (playerStateMachine != null) {
            // A load is accepted when action 1 is allowed, and also in state 4012 regardless of
            // that check.
            if (!playerStateMachine.isActionAllowed(1) &&
                    playerStateMachine.getCurrentState() != 4012) {
                MediaPlayerV1Exception.Throw("IllegalStateException");
            } else {
                Log.v(TAG, "Loading...");

                resumeNeeded = false;

                // Loading in state 4012 with autoplay records that the autoplay was not honoured;
                // OnLoadComplete and the activation path also skip playing in 4012.
                if (playerStateMachine.getCurrentState() == 4012 &&
                        loadParams.mAutoPlay == true) {
                    Log.v(TAG, "Setting autoplay honored to false as PA is ON");
                    autoPlayHonored = false;
                }
                // Empty strings are dropped. Example: ["a", "", "b"] loads ["a", "b"]; [""] gives
                // validURI false, so nothing is loaded, the state stays as it was and no callback
                // follows.
                if (!mediaUris.isEmpty()) {
                    Log.v(TAG, "mediaURIList size:" + mediaUris.size());
                    for (int i = 0; i < mediaUris.size(); i++) {
                        Log.v(TAG, "Length of the string: " + mediaUris.get(i).length());
                        if (mediaUris.get(i).length() != 0) {
                            mediaURIs.add(mediaUris.get(i));
                            validURI = true;
                        }
                    }

                    if (validURI) {
                        Log.v(TAG, "Set state to Loading");
                        if (playerStateMachine != null) {
                            // 4003 marks loading; 4004 is set once MediaManager has the request,
                            // and OnLoadComplete only sends READY and moves to 4005 when the state
                            // is above 4003.
                            playerStateMachine.setCurrentState(4003);
                        }

                        // On seatback the load result is simulated at once, and dispatchLoadResult
                        // sets 4004 itself before calling OnLoadComplete.
                        if (onSeatback) {
                            dispatchLoadResult(mediaURIs, 0);
                        } else {
                            Log.v(TAG, "Calling MediaManager Load");
                            if (mediaManager != null) {
                                Log.v(TAG, "PPVToken: " + loadParams.param1);
                                // The token and soundtrack are set on the manager before the load
                                // so they travel with that request.
                                mediaManager.setClientToken(loadParams.param1);
                                mediaManager.setExtraParam(loadParams.mSoundTrack);
                                mediaManager.loadUris(mediaURIs, playerTypeName);
                                if (playerStateMachine != null) {
                                    playerStateMachine.setCurrentState(4004);
                                }
                            }
                        }
                    }
                } else {
                    Log.w(TAG, "MediaURI list empty. Setting back to init");
                    if (playerStateMachine != null) {
                        playerStateMachine.setCurrentState(4002);
                    }
                }
            }
        }
    }

    /**
     * Load the MediaItemBase list passed in for the mediaplayer list
     * @param mediaItems The list of MediaItemBase to be loaded
     */
    private void loadMediaItems(List<MediaItemBase> mediaItems) throws Exception{
        Log.v(TAG, "In handleLoadAPI with MediaItemBase");
        Log.v(TAG, "The URI List is:");
        // getMediaUri is read for each item in the loop below, so every item must have a non-null
        // URI.
        for (MediaItemBase mediaItem : mediaItems) {
            Log.v(TAG, mediaItem.getMediaUri());
        }

        // Unsubscribe system notifications
        try {
            if (ifeService != null && !loadParams.handleSystemEvents) {
                Log.v(TAG, "Unsubscribing systemV1 Events");
                ifeService.unsubscribe(subscribedEventIds, instanceId, systemEventCallback);
            }
        } catch (RemoteException e) {
            Log.exception(e);
        }

        if (playerStateMachine != null) {
            if (!playerStateMachine.isActionAllowed(1) &&
                    playerStateMachine.getCurrentState() != 4012) {
                MediaPlayerV1Exception.Throw("IllegalStateException");
            } else {
                Log.v(TAG,"Loading...");

                resumeNeeded = false;

                if (playerStateMachine.getCurrentState() == 4012 &&
                        loadParams.mAutoPlay == true) {
                    Log.v(TAG, "Setting autoplay honored to false as PA is ON");
                    autoPlayHonored = false;
                }
                boolean validURI = false;
                if (!mediaItems.isEmpty()) {
                    Log.v(TAG, "mMediaItemBaseList size:" + mediaItems.size());
                    for (int i = 0; i < mediaItems.size(); i++) {
                        Log.v(TAG, "Length of the string: " + mediaItems.get(i).getMediaUri().length());
                        // Unlike loadUris, empty-URI items are not dropped here: one non-empty URI
                        // is enough and the whole list goes to MediaManager.loadItems; only the
                        // seatback branch filters.
                        if (mediaItems.get(i).getMediaUri().length() != 0) {
                            validURI = true;
                        }
                    }

                    if (validURI) {
                        Log.v(TAG, "Set state to Loading");
                        if (playerStateMachine != null) {
                            playerStateMachine.setCurrentState(4003);
                        }

                        if (!onSeatback) {
                            Log.v(TAG, "Calling MediaManager Load");
                            if (mediaManager != null) {
                                Log.v(TAG, "PPVToken: " + loadParams.param1);
                                mediaManager.setClientToken(loadParams.param1);
                                mediaManager.setExtraParam(loadParams.mSoundTrack);
                                mediaManager.loadItems(mediaItems, playerTypeName);
                                if (playerStateMachine != null) {
                                    playerStateMachine.setCurrentState(4004);
                                }
                            }
                        } else {
                            // The seatback path reduces items to their non-empty URIs, since the
                            // simulated load result is built from URI strings.
                            ArrayList<String> uris = new ArrayList<String>();
                            for (MediaItemBase item : mediaItems) {
                                if (item.getMediaUri().length() != 0) {
                                    uris.add(item.getMediaUri());
                                }
                            }
                            dispatchLoadResult(uris, 0);
                        }
                    }
                } else {
                    Log.w(TAG,"MediaURI list empty. Setting back to init");
                    if (playerStateMachine != null) {
                        playerStateMachine.setCurrentState(4002);
                    }
                }
            }
        }
    }

    /**
     * Simulates the media manager results on seatback: 0 load, 1 lookup, 2 deallocation,
     * 3 reallocation
     */
    private void dispatchLoadResult(ArrayList<String> mediaURIs, int request) {
        // Builds one MediaItem per URI, whose location is the URI behind a fixed scheme prefix and
        // "mid:", and whose sub-item list holds that same item three times. Request codes: 0 load,
        // 1 lookup, 2 deallocation, 3 reallocation; the callback runs synchronously on the
        // caller's thread. With null URIs the list is empty, as for codes 2 and 3.
        ArrayList<MediaItem> list =
                new ArrayList<>();

        if (mediaURIs != null) {
            int i = 0;
            for (String uri : mediaURIs) {
                Log.v(TAG, "mid: " + uri);
                Log.v(TAG, "url: " + "pac_rtsp://mid:" + uri);
                MediaItem mi = new
                        MediaItem(uri, "pac_rtsp://mid:" + uri, "", "", "");
                ArrayList<MediaItem> content =
                        new ArrayList<MediaItem>();
                content.add(mi);
                content.add(mi);
                content.add(mi);
                mi.setItems(content);
                list.add(i, mi);
                i++;
            }
        }
        Log.v(TAG, "MediaInfo list is:");
        for (MediaItem info : list) {
            Log.v(TAG, "Media URI is: " + info.getMediaId());
        }

        if (request == 0) {
            // Load results need state 4004 before OnLoadComplete, whose READY check requires a
            // state above 4003.
            playerStateMachine.setCurrentState(4004);
            Log.v(TAG, "Dummy: Calling onLoadComplete");
            OnLoadComplete(list);
        } else if (request == 1) {
            Log.v(TAG, "Dummy: Calling OnLookUpComplete");
            OnLookUpComplete(list);
        } else if (request == 2) {
            Log.v(TAG, "Dummy: Calling onDeallocationComplete");
            OnDeallocationComplete();
        } else if (request == 3) {
            Log.v(TAG, "Dummy: Calling onReallocationComplete");
            OnReallocationComplete();
        }
    }

    /**
     * Load the media URIs
     * @param mediaURIList The list of media URIs to be loaded
     * @param autoPlay Play the media configured for playback
     * @throws Exception
     */
    protected final void loadMediaUris(ArrayList<String> mediaURIList, Boolean autoPlay)
            throws Exception {

        // This overload clears the token, so an immediate load goes out with no PPV token, and it
        // keeps the rest of loadParams from the previous load.
        loadParams.mAutoPlay = autoPlay;
        loadParams.param1 = null;

        // Each load makes a new Handler on the caller's Looper; the deferred replay and the
        // autoplay in OnLoadComplete are posted to it, so they run on the thread that last called
        // a load.
        mainHandler = new Handler();

        if (ifeService != null && serviceBound == true) {
            loadUris(mediaURIList);
        } else {
            // Wait for service to bind
            Log.d(TAG, "Load happened before service has bound ");
            // With the service not bound yet, the URIs are kept and another bind is requested;
            // onServiceConnected sees loadPending and posts the connection's run() to replay them.
            loadPending = true;
            pendingUris = mediaURIList;
            // Bind to ife service
            ServiceUtil serviceUtil = new ServiceUtil(context);
            serviceUtil.bindToIfeService(serviceConnection, Context.BIND_AUTO_CREATE | Context
                    .BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT);
        }
    }

    /**
     * Load the media URIs
     *
     * @param mediaURIList
     * @throws Exception
     */
    protected final void loadMedia(ArrayList<String> mediaURIList) throws Exception {

        // This overload keeps every loadParams field from the previous load, including autoplay,
        // token and bookmark.
        mainHandler = new Handler();

        if (ifeService != null && serviceBound == true) {
            loadUris(mediaURIList);
        } else {
            // Wait for service to bind
            Log.d(TAG, "Load happened before service has bound ");
            loadPending = true;
            pendingUris = mediaURIList;
            // Bind to ife service
            ServiceUtil serviceUtil = new ServiceUtil(context);
            serviceUtil.bindToIfeService(serviceConnection, Context.BIND_AUTO_CREATE | Context
                    .BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT);
        }
    }

    /**
     * Load a list on media URIs and associated extra parameters
     *
     * @param mediaURIList
     * @param loadParams
     * @throws Exception
     */
    protected final void loadMedia(ArrayList<String> mediaURIList,
                                   MediaPlayerV1CustomAttrib loadParams) throws Exception {
        // The caller's object is kept, not copied, so autoplay, subtitle and soundtrack are read
        // from it at OnLoadComplete time and the token fallback below writes into it.
        this.loadParams = loadParams;

        // A bookmark with positive elapsed time makes continuePlayMedia start at the first
        // non-advertisement index and makes the 4007 handler seek to that time once.
        bookmark = this.loadParams.mBookmark;

        mainHandler = new Handler();

        if (ppvTokenProvider != null) {
            Log.v(TAG, "In loadMedia(): " + ppvTokenProvider.getPpvToken());
            // The provider's PPV token is only a fallback for a null or empty param1; a token
            // supplied by the caller is kept.
            if (loadParams.param1 == null || loadParams.param1.isEmpty()) {
                this.loadParams.param1 = ppvTokenProvider.getPpvToken();
            }
        }

        if (ifeService != null && serviceBound == true) {
            loadUris(mediaURIList);
        } else {
            // Wait for service to bind
            Log.d(TAG, "Load happened before service has bound ");
            loadPending = true;
            pendingUris = mediaURIList;
            // Bind to ife service
            ServiceUtil serviceUtil = new ServiceUtil(context);
            serviceUtil.bindToIfeService(serviceConnection, Context.BIND_AUTO_CREATE | Context
                    .BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT);
        }
    }

    /**
     * Load a list on MediaItemBase and associated extra parameters
     *
     * @param mediaItems
     * @param loadParams
     * @throws Exception
     */
    protected final void loadMedia(List<MediaItemBase> mediaItems,
                                   MediaPlayerV1CustomAttrib loadParams) throws Exception {
        this.loadParams = loadParams;

        bookmark = this.loadParams.mBookmark;

        // Kept for the deferred replay in the connection's run(), which falls back to this list
        // when no URIs are pending.
        mediaItemList = mediaItems;

        mainHandler = new Handler();

        if (ppvTokenProvider != null) {
            if (loadParams.param1 == null || loadParams.param1.isEmpty()) {
                this.loadParams.param1 = ppvTokenProvider.getPpvToken();
            }
        }

        if (ifeService != null && serviceBound == true) {
            loadMediaItems(mediaItemList);
        } else {
            // Wait for service to bind
            Log.d(TAG, "Load happened before service has bound ");
            loadPending = true;
            // Clears URIs from an earlier deferred load so the replay picks this item list and not
            // the older URIs.
            pendingUris = null;
            // Bind to ife service
            ServiceUtil serviceUtil = new ServiceUtil(context);
            serviceUtil.bindToIfeService(serviceConnection, Context.BIND_AUTO_CREATE | Context
                    .BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT);
        }
    }

    /**
     * Get the metaeata for the current mediaplayer item
     * @return
     */
    public final MediaItem getCurrentMediaItem() {
        // Returns null when no playlist exists, including after teardown.
        MediaItem current = null;
        if (playlist != null) {
            current = playlist.getCurrentItem();
        }
        return current;
    }

    /**
     * Play the media configured for playback. Depending on the current state, an appropriate
     * operation will occur
     *
     * @throws Exception
     */
    protected final void play() throws Exception {

        // Action 2 must be allowed. PLAY is emitted before any bandwidth check. playMode 0 selects
        // the non-playlist rules in continuePlayMedia. Bandwidth then picks the path: not
        // requested or released, request it; allocated (4021), activate or play at once; request
        // in flight (4022), do nothing here and let OnReallocationComplete continue.
        if (playerStateMachine != null) {
            if (!playerStateMachine.isActionAllowed(2)) {
                MediaPlayerV1Exception.Throw("IllegalStateException");
            } else {
                Log.v(TAG, "Valid Play API");

                dispatchEvent(MediaPlayerV1Events.PLAY, null);
                playMode = 0;
                if (playerStateMachine != null) {
                    // In state 4010 a play means resume, so continuePlayMedia calls resume instead
                    // of restarting the item.
                    if (playerStateMachine.getCurrentState() == 4010) {
                        resumeNeeded = true;
                    }
                }

                // Request the bandwidth if necessary
                if (canRequestBandwidth()) {
                    reallocateBandwidth();
                } else if (isBandwidthAllocated()) {
                    playbackCompleted = false;
                    // 4017 means the slot must first be activated through the service, which then
                    // calls activatePlayer and activatePlayerDone on the stub; 4016 plays at once.
                    // Other active values do nothing.
                    if (playerStateMachine.getActiveState() == 4017) {
                        Log.d(TAG, "Activate Player: " + instanceId);
                        playerStateMachine.setActiveState(4019);
                        if (ifeService != null) {
                            ifeService.activatePlayer(instanceId);
                        }
                    } else if (playerStateMachine.getActiveState() == 4016) {
                        Log.d(TAG, " Player active calling playMedia: " + instanceId);
                        playMedia(playMode);
                    }
                }
            }
        }
    }

    /**
     * Pause the media being played back
     * @throws Exception
     */
    protected final void pause() throws Exception {

        // No state check here; a pause caused by the OS is not recorded as a client pause, so
        // executePlayerCommand then sends no PAUSE for it.
        if (!stateMonitor.isPausedByOS()) {
            pauseRequested = true;
        }
        Log.v(TAG, "Calling mediaPlayerController pause");
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Stop the media being played back
     * @throws Exception
     */
    protected final void stop() throws Exception {

        // stopRequested is consumed when the player reports 4011, in handleStopped.
        stopRequested = true;
        Log.v(TAG, "Valid stop API");

        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Seek to a position in the stream being played back
     *
     * @param position Seek to the position provided (in mS)
     * @throws Exception
     */
    protected final void seek(int position) throws Exception {
        if (playerStateMachine != null) {
            // Action 4 must be allowed; the position is only sent while the active state is 4016,
            // otherwise the seek is dropped without an error.
            if (!playerStateMachine.isActionAllowed(4)) {
                MediaPlayerV1Exception.Throw("IllegalStateException");
            } else {
                Log.v(TAG, "Calling mediaPlayerController stop");
                if (mediaPlayer != null) {
                    if (playerStateMachine.getActiveState() == 4016) {
                        mediaPlayer.seek(position);
                    }
                }
            }
        }
    }

    /**
     * Get the duration of the media being played
     *
     * @return
     */
    protected final long getDuration() {
        long duration = 0;

        if (mediaPlayer != null) {
            // Returns 0 unless the active state is 4016, so a deactivated player reports no
            // duration.
            if (playerStateMachine.getActiveState() == 4016) {
                duration = mediaPlayer.getDuration();
            }
        }
        Log.v(TAG, "Duration is:" + duration);
        return duration;
    }

    /**
     * Get the current playback time
     *
     * @return
     */
    protected final long getCurrentTime() {
        long currentTime = 0;

        if (mediaPlayer != null) {
            // Same rule as getDuration: 0 unless the active state is 4016.
            if (playerStateMachine.getActiveState() == 4016) {
                currentTime = mediaPlayer.getCurrentTime();
            }
        }
        Log.v(TAG, "currentTime is:" + currentTime);
        return currentTime;
    }

    /**
     * Get the current playlist index
     *
     * @return
     */
    protected final int playlistGetCurrentItemIndex() {
        // -1 is returned when no playlist exists.
        int currentPlaylistIndex = -1;

        if (playlist != null) {
            currentPlaylistIndex = playlist.playlistGetCurrentItemIndex();
        }
        Log.v(TAG, "current item index is:" + currentPlaylistIndex);
        return currentPlaylistIndex;
    }

    /**
     * Get the MediaURIs configured for the playlist
     *
     * @return
     */
    protected final ArrayList<String> playlistGetInfo() {
        Log.v(TAG, "Get info from the playlist");

        ArrayList<String> playlistInfo = null;
        if (playlist != null) {
            // Reads each playlist item's value under the "mediaURI" key; null when no playlist
            // exists.
            playlistInfo = playlist.getValues("mediaURI");
        }
        return playlistInfo;
    }

    /**
     * Show the player UI
     */
    protected final void show() {
        Log.v(TAG, "Mediaplayer controller show");
        // Shown only when action 12 is allowed; otherwise the call does nothing.
        if (playerStateMachine.isActionAllowed(12)) {
            mediaPlayer.show();
        }
    }

    /**
     * Hide the player UI
     */
    protected final void hide() {
        Log.v(TAG, "Pause and hide the Mediaplayer: " + playerTypeName);
        // Only the VOD and TV types (case-insensitive) hide the view; other types leave it as is.
        // playerTypeName must be set by initialize before this is called.
        if (playerTypeName.equalsIgnoreCase("VOD") || playerTypeName.equalsIgnoreCase("TV")) {
            if (mediaPlayer != null) {
                mediaPlayer.hide();
            }
        }
    }

    /**
     * Retrieve whether the mediaplayer is paused
     *
     * @return
     */
    protected final boolean paused() {
        // Reports paused when no player exists.
        boolean paused = true;

        if (mediaPlayer != null) {
            paused = mediaPlayer.paused();
        }

        Log.v(TAG, "Paused: " + paused);
        return paused;
    }

    /***********************************************************************************************
     * Player, Playlist, Events update handlers
     **********************************************************************************************/

    /**
     * Handles the paused state of the player
     */
    private void executePlayerCommand() {
        // Runs when the player reports 4010. The cached pause flag is applied first; then in state
        // 4012 only PAUSE (and WAITING if waitingEnabled) is sent; after an audio-focus loss only
        // PAUSE is sent; otherwise a client pause sends PAUSE and sets resumeNeeded, and a
        // bandwidth release is scheduled.
        if (playerStateMachine != null) {
            playerStateMachine.setStateWithCache(pauseRequested);
        }

        if (playerStateMachine != null && playerStateMachine.getCurrentState() == 4012) {
            dispatchEvent(MediaPlayerV1Events.PAUSE, null);
            if (waitingEnabled) {
                dispatchEvent(MediaPlayerV1Events.WAITING, null);
            }
        } else if (AudioFocusManager.getInstance(context).isPausedDueToFocusLoss()) {
            dispatchEvent(MediaPlayerV1Events.PAUSE, null);
            return;
        } else {
            if (pauseRequested) {
                dispatchEvent(MediaPlayerV1Events.PAUSE, null);
                pauseRequested = false;
                /**
                 * When user calls pause, set resumeNeeded flag
                 */
                if (!resumeNeeded) {
                    resumeNeeded = true;
                }
            }
            // Any earlier release task is cancelled first so only one 90 s countdown runs;
            // configure cancels it when playback resumes.
            if (handler != null) {
                if (pausedReleaseTask != null) {
                    handler.removeCallbacks(pausedReleaseTask);
                }
                // Release the bandwidth if the player stays paused
                pausedReleaseTask = new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer != null) {
                            if (mediaManager != null && playerTypeName != null) {
                                Log.v(TAG, "MediaManager deallocate: " + this);
                                if (playerStateMachine != null && playerStateMachine.getCurrentState() > 4003) {
                                    requestDeallocation();
                                    mediaPlayer.hide();
                                    try {
                                        mediaPlayerCallback.deactivatePlayer();
                                    } catch (RemoteException e) {
                                        Log.exception(e);
                                    }
                                }
                            }
                        }
                    }
                };
                // 90000 ms is 90 s of staying paused before bandwidth is released.
                handler.postDelayed(pausedReleaseTask, 90000);
            }
        }
    }

    /**
     * Configure mediaplayer based on state
     */
    private void configure() {
        // Runs on 4007 when the player is not to be held paused. Resuming from 4015 cancels the
        // delayed ReallocTask posted by handleStalled; any pending paused-release task is also
        // cancelled, so resumed playback keeps its bandwidth.
        if (playerStateMachine != null &&
                playerStateMachine.getPreviousState() == 4015) {
            handler.removeCallbacks(bandwidthRequest);
        }
        if (handler != null && pausedReleaseTask != null) {
            handler.removeCallbacks(pausedReleaseTask);
        }
        dispatchEvent(MediaPlayerV1Events.PLAYING, null);
    }

    /**
     * Runs when the player reports 4011. A client stop emits PAUSE then STOP and clears both flags
     * without moving on. Otherwise a completed item (flagged on 4009) emits PAUSE and advances
     * with start(true), and a removal deferred by playlistRemoveItemByIndex is carried out.
     */
    private void handleStopped() throws Exception {
        if (stopRequested) {
            dispatchEvent(MediaPlayerV1Events.PAUSE, null);
            dispatchEvent(MediaPlayerV1Events.STOP, null);
            Log.d(TAG, "Deallocate bandwidth");
            stopRequested = false;
            resumeNeeded = false;
            return;
        } else {
            /**
             * If playback is complete, move to the next element in the list if it exists.
             */
            if (playbackCompleted) {
                dispatchEvent(MediaPlayerV1Events.PAUSE, null);
                try {
                    Log.d(TAG, "Playback completed. Play next track");
                    // Any failure while advancing is rethrown as IllegalStateException, which
                    // onMPStateUpdate only logs.
                    start(true);
                } catch (Exception e) {
                    MediaPlayerV1Exception.Throw("IllegalStateException");
                }
            }

            if (pendingRemoval) {
                pendingRemoval = false;
                Log.d(TAG, "Remove item from the list");
                if (playlist != null) {
                    // Removes by the index saved when the stop was requested, not the current
                    // index, since start(true) above may already have moved on.
                    playlist.playlistRemoveItemByIndex(currentItemIndex);
                }
            }
        }
    }

    /**
     * Handle stalled state, request deallocation of playback after timeout
     */
    private void handleStalled() {
        // Off seatback the ReallocTask is posted for 90 s later; configure cancels it if playback
        // resumes from 4015 first.
        dispatchEvent(MediaPlayerV1Events.STALLED, null);
        if (!onSeatback) {
            handler.postDelayed(bandwidthRequest, 90000);
        }
    }

    /**
     * Start playback
     *
     * @param autoPlay Play the next item in the playlist if set to true
     * @throws Exception
     */
    private void start(boolean autoPlay) throws Exception {
        /**
         * Play the next item
         */
        int index = playlist.advanceIndex(autoPlay);
        // advanceIndex decides the next index; with autoPlay true it follows the automatic
        // progression used after completion, with false the explicit next call.
        Log.v(TAG, "Calling playlist Play with index: " + index);

        /**
         * Check MediaPlayer state to see playback completion
         */
        if (playbackCompleted) {
            // ENDED is sent between items only when another item follows; at the end of the list
            // handlePlaylistIndex sends PLAYLIST_END and ENDED instead.
            playbackCompleted = false;
            if (playlist.playlistHasNext()) {
                dispatchEvent(MediaPlayerV1Events.ENDED, null);
            }
        }

        // onInit is the same autoPlay flag and is passed on to playlist.setCurrentIndex.
        handlePlaylistIndex(index, autoPlay);
    }

    // Pending loads keeps the play mode between ad lookup
    private ConcurrentLinkedQueue<Integer> pendingLoads;

    /**
     * Begin playback depending on the current state
     *
     * @param playMode The mode of playback
     */
    private void playMedia(int playMode) {
        // Nothing starts after remove(). The current item is refreshed from the playlist; when it
        // carries an advertisement id and the player was in 4007 or 4011, the play mode is queued
        // and an ad lookup started, and onMediaAdLoadLookUpComplete later calls continuePlayMedia.
        // Otherwise continuePlayMedia runs at once; the monitor is reentrant, so holding LOCK
        // twice is allowed.
        Log.v(TAG, "In playMedia");
        synchronized (LOCK) {
            if (removeCalled) {
                return;
            }

            if (playlist != null) {
                int currentIndex = playlist.playlistGetCurrentItemIndex();
                Log.v(TAG, "Current media index: " + currentIndex);
                currentMediaItem = playlist.getItem(currentIndex);
            }

            if (shouldLookUpAd()) {
                if (currentMediaItem != null) {
                    pendingLoads.add(playMode);
                    Log.v(TAG, "Calling MediaManager lookup for ad load");
                    if (mediaManager != null) {
                        mediaManager.adLoadLookUp(currentMediaItem,
                                playerTypeName);
                    }
                }
            } else {
                Log.v(TAG, "No need to call MediaManager lookup for ad load");
                continuePlayMedia(playMode);
            }
        }
    }

    /**
     * Starts or resumes the current item. playMode 0 (play()) resumes when in 4010 or when
     * resumeNeeded is set, otherwise starts the item. playMode 1 (playlist calls and activation)
     * resumes only when resumeNeeded is set and the index did not change. Example: mode 1,
     * previous index 2, current 3: the new item starts from the beginning even with resumeNeeded
     * set.
     */
    private void continuePlayMedia(int playMode) {
        Log.v(TAG, "In continuePlayMedia");
        synchronized (LOCK) {
            if (removeCalled) {
                return;
            }
            int currentIndex = -1, tempIndex = -1;

            if (playlist != null) {
                currentIndex = playlist.playlistGetCurrentItemIndex();
                tempIndex = playlist.getPreviousIndex();
                currentMediaItem = playlist.getCurrentItem();
            }

            if (playMode == 0) {
                Log.v(TAG, "Not playlist API: isResumeNeeded: " + resumeNeeded + ", is new item ? " +
                        (tempIndex == currentIndex ? false : true) +
                        ", CurrentState: " + playerStateMachine.getCurrentState());

                if (currentMediaItem == null || playerStateMachine == null) {
                    return;
                }

                // Example: state 4005 after load with resumeNeeded false starts the item; state
                // 4010 resumes it, whatever resumeNeeded holds.
                if (playerStateMachine.getCurrentState() != 4010 &&
                        !resumeNeeded) {
                    dispatchEvent(MediaPlayerV1Events.LOAD_START, null);
                    Log.d(TAG, "Calling MediaPlayerplay with media url " +
                            currentMediaItem.getLocationId());
                    if (mediaPlayer != null) {
                        // Cleared so the first CAN_PLAY of the new item produces one LOADED_DATA
                        // in onBufferingUpdate.
                        canPlayNotified = false;
                        Log.i(TAG, "playMedia()");
                        // A bookmark with positive elapsed time skips leading advertisements by
                        // starting at the first non-advertisement index; otherwise playback starts
                        // at sub-item 0.
                        if (bookmark != null && bookmark.getElapsedTime() > 0) {
                            Log.i(TAG, bookmark.toString());
                            currentMediaItem.setIndex(
                                    currentMediaItem.getFirstNonAdvertisementIndex());
                        } else {
                            currentMediaItem.setIndex(0);
                        }
                        // A negative result from the player is reported as ERROR with code 1005;
                        // no state is changed here.
                        if (mediaPlayer.play(currentMediaItem) < 0) {
                            Bundle b = new Bundle();
                            b.putInt("code", 1005);
                            dispatchEvent(MediaPlayerV1Events.ERROR, b);
                        }
                    }
                } else {
                    Log.d(TAG, "Calling MediaPlayer resume with media url " + currentMediaItem.getLocationId());
                    if (mediaPlayer != null) {
                        // resume to play from where I left off
                        mediaPlayer.resume();
                    }
                }
            } else {
                Log.v(TAG, "Playlist API: isResumeNeeded: " + resumeNeeded + ", is new item ? " +
                        (tempIndex == currentIndex ? false : true) +
                        ", CurrentState: " + playerStateMachine.getCurrentState());

                if (currentMediaItem == null || playerStateMachine == null || playerStateMachine == null) {
                    return;
                }

                // Resume only when the same item is still current; any index change restarts from
                // the start of the new item.
                if (resumeNeeded && tempIndex == currentIndex) {
                    Log.d(TAG, "Calling MediaPlayer resume with media url " + currentMediaItem.getLocationId());
                    if (mediaPlayer != null) {
                        // resume to play from where I left off
                        mediaPlayer.resume();
                    }
                } else {
                    dispatchEvent(MediaPlayerV1Events.LOAD_START, null);
                    Log.d(TAG, "Calling MediaPlayerplay with media url " + currentMediaItem.getLocationId());
                    if (mediaPlayer != null) {
                        canPlayNotified = false;
                        if (bookmark != null && bookmark.getElapsedTime() > 0) {
                            currentMediaItem.setIndex(
                                    currentMediaItem.getFirstNonAdvertisementIndex());
                        } else {
                            currentMediaItem.setIndex(0);
                        }
                        if (mediaPlayer.play(currentMediaItem) < 0) {
                            Bundle b = new Bundle();
                            b.putInt("code", 1005);
                            dispatchEvent(MediaPlayerV1Events.ERROR, b);
                        }
                    }
                }
            }
        }
    }

    /**
     * Add an item to the playlist
     *
     * @param mediaURI The list of media items to be added to playlist
     */
    protected final void playlistAddItemByMediaURI(ArrayList<String> mediaURI) {
        // Items are not added here: the lookup result arrives in OnLookUpComplete, which adds
        // them. On seatback a simulated lookup result is made from the URIs right away.
        if (onSeatback) {
            dispatchLoadResult(mediaURI, 1);
        } else {
            Log.v(TAG, "Calling MediaManager lookup");
            if (mediaManager != null) {
                mediaManager.lookUpUris(mediaURI, playerTypeName);
            }
        }
    }

    /**
     * Add an item to the playlist at a specified index
     * @param mediaURI The list of media URIs to be added
     * @param index Index position in the playlist
     */
    protected final void setPlaylistIndex(ArrayList<String> mediaURI, int index) {
        // The insert position is given to the playlist before the lookup starts, ahead of the
        // items arriving in OnLookUpComplete.
        if (playlist != null) {
            Log.v(TAG, "Calling playlistAddItemByMediaURI setIndexPosition: " + index);
            playlist.setInsertIndex(index);
        }

        if (onSeatback) {
            dispatchLoadResult(mediaURI, 1);
        } else {
            Log.v(TAG, "Calling MediaManager lookup");
            if (mediaManager != null) {
                mediaManager.lookUpUris(mediaURI, playerTypeName);
            }
        }
    }

    /**
     * Add an item to the playlist
     *
     * @param mediaItems The list of media items to be added to playlist
     * @param playlistAttrib custom attribute
     */
    protected final void playlistAddItem(List<MediaItemBase> mediaItems,
                                         PlaylistAddItemCustomAttrib playlistAttrib) {

        /**
         * If playlist is configured, add the item to the playlist
         */
        if (playlist != null) {
            // Only an index above 0 sets the insert position; 0 or no attribute leaves the
            // playlist's own placement.
            if (playlistAttrib != null && playlistAttrib.getIndex() > 0) {
                Log.v(TAG, "Calling playlistAddItem: MediaItemBase: " + mediaItems +
                        ", " + playlistAttrib);
                playlist.setInsertIndex(playlistAttrib.getIndex());
            }
        }

        // On seatback no lookup and no simulated result is made, so the items are not added.
        if (!onSeatback) {
            Log.v(TAG, "Calling MediaManager lookup");
            if (mediaManager != null) {
                mediaManager.lookUpItems(mediaItems, playerTypeName);
            }
        }
    }

    /**
     * Hand-off between playlistRemoveItemByIndex and handleStopped: the index of the item stopped
     * for removal, and whether that removal is still to be done.
     */
    private int currentItemIndex;
    private boolean pendingRemoval = false;

    /**
     * Remove an item from the playlist at a specified index
     *
     * @param index Index of MediaItemBase that needs to be removed from the playlist
     */
    protected final boolean playlistRemoveItemByIndex(int index) {
        // Removing the item currently in 4007, 4008 or 4010 cannot be done at once: the player is
        // stopped, the removal waits for 4011 in handleStopped, and true is returned before the
        // removal happens. Any other item, or any other state, is removed at once with the
        // playlist's result. false when no state holder or playlist exists.
        if (playlist != null) {
            currentItemIndex = playlist.playlistGetCurrentItemIndex();
        }

        Log.v(TAG, "Current item index that is playing: " + currentItemIndex);
        if (playerStateMachine != null) {
            if (playerStateMachine.getCurrentState() == 4007 ||
                    playerStateMachine.getCurrentState() == 4008 ||
                    playerStateMachine.getCurrentState() == 4010) {
                if (currentItemIndex == index) {
                    pendingRemoval = true;
                    Log.d(TAG, "Stop required. Remove the item when the STOPPED event comes");
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    return true;
                } else {
                    Log.d(TAG, "Calling playlist Manager remove");
                    if (playlist != null) {
                        return playlist.playlistRemoveItemByIndex(index);
                    }
                }
            } else {
                Log.d(TAG, "Calling playlist Manager remove");
                if (playlist != null) {
                    return playlist.playlistRemoveItemByIndex(index);
                }
            }
        }
        return false;
    }

    /**
     * Remove an item from the playlist with a specified URI
     *
     * @param mediaURI MediaURI of the item that needs to be removed from the playlist
     */
    protected final boolean playlistRemoveItemByMediaURI(String mediaURI) {
        boolean removeFlag = false;
        int index = -1;

        if (mediaURI != null) {
            Log.v(TAG, "Media URI to be removed: " + mediaURI);
            if (playlist != null) {
                // An unknown URI gives -1, which is still passed on, so the result depends on how
                // the playlist treats -1.
                index = playlist.indexOf(mediaURI);
            }
            Log.v(TAG, "Index to be removed: " + index);
            removeFlag = playlistRemoveItemByIndex(index);
        }
        return removeFlag;
    }


    /**
     * Play item from the playlist based on the media URI of the item specified
     *
     * @param mediaURI MediaURI of the item that needs to be played back from the playlist
     */
    protected final boolean playlistPlayItemByMediaURI(String mediaURI) throws Exception {

        // Action 11 must be allowed. PLAY is sent before the URI is checked. Returns true when the
        // index was accepted (even while bandwidth is still being requested), false for a URI not
        // in the playlist or an index the playlist rejects. playMode 1 applies the playlist resume
        // rules.
        if (playerStateMachine != null) {
            if (!playerStateMachine.isActionAllowed(11)) {
                MediaPlayerV1Exception.Throw("IllegalStateException");
                return true;
            } else {
                dispatchEvent(MediaPlayerV1Events.PLAY, null);
                Log.v(TAG, "Play by MediaURI: " + mediaURI);
                int index = 0;
                playMode = 1;
                if (playlist != null) {
                    index = playlist.indexOf(mediaURI);
                }
                Log.v(TAG, "Index to play: " + index);
                if (index != -1) {
                    if (playlist == null) {
                        return true;
                    }
                    // setCurrentIndex with onInit false is the explicit selection; a false result
                    // means the playlist refused that index.
                    if (playlist.setCurrentIndex(index, false)) {
                        // Request the bandwidth
                        if (canRequestBandwidth()) {
                            reallocateBandwidth();
                        } else if (isBandwidthAllocated()) {
                            if (playerStateMachine.getActiveState() == 4017) {
                                Log.d(TAG, "Activate Player: " + instanceId);
                                playerStateMachine.setActiveState(4019);
                                if (ifeService != null) {
                                    ifeService.activatePlayer(instanceId);
                                }
                            } else if (playerStateMachine.getActiveState() == 4016) {
                                Log.d(TAG, " Player active calling playMedia: " + instanceId);
                                playMedia(playMode);
                            }
                        }
                        return true;
                    } else {
                        Log.e(TAG, "Invalid index");
                    }
                } else {
                    Log.e(TAG, "Invalid index");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Play item from the playlist based on the index of the item specified
     *
     * @param index Index of MediaItemBase that needs to be played
     */
    protected final boolean playlistPlayItemByIndex(int index) throws Exception {

        // Same flow as playlistPlayItemByMediaURI, except that any active state other than 4017,
        // including 4018 and 4019, goes straight to playMedia.
        if (playerStateMachine != null) {
            if (!playerStateMachine.isActionAllowed(11)) {
                MediaPlayerV1Exception.Throw("IllegalStateException");
                return true;
            } else {
                dispatchEvent(MediaPlayerV1Events.PLAY, null);
                playMode = 1;
                Log.v(TAG, "Play by index: " + index);
                if (index != -1) {
                    if (playlist == null) {
                        return true;
                    }
                    if (playlist.setCurrentIndex(index, false)) {
                        // Request the bandwidth
                        if (canRequestBandwidth()) {
                            reallocateBandwidth();
                        } else if (isBandwidthAllocated()) {
                            Log.v(TAG, "Play media");
                            if (playerStateMachine.getActiveState() == 4017) {
                                Log.d(TAG, "Activate Player playlistPlayItemByIndex: " + instanceId);
                                playerStateMachine.setActiveState(4019);
                                if (ifeService != null) {
                                    ifeService.activatePlayer(instanceId);
                                }
                            } else {
                                playMedia(playMode);
                            }
                        }
                        return true;
                    } else {
                        Log.e(TAG, "Invalid index");
                        return false;
                    }
                } else {
                    Log.e(TAG, "Invalid index");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Play item from the playlist based on the associate bookmark
     *
     * @param bookmark
     */
    protected final boolean playlistPlayItemByBookmark(MediaPlayerV1.Bookmark bookmark) throws Exception {

        if (playerStateMachine != null) {
            if (!playerStateMachine.isActionAllowed(11)) {
                MediaPlayerV1Exception.Throw("IllegalStateException");
                return true;
            } else {
                dispatchEvent(MediaPlayerV1Events.PLAY, null);
                // Stored for continuePlayMedia, which starts at the first non-advertisement index,
                // and for the 4007 handler, which seeks once to the elapsed time.
                this.bookmark = bookmark;
                // A bookmark URI not in the playlist falls back to the current index; the playlist
                // must exist here, as it is used before the null check below.
                int index = playlist.indexOf(bookmark.getMediaUri());
                if (index == -1) {
                    index = playlistGetCurrentItemIndex();
                }

                playMode = 1;
                Log.v(TAG, "Play by index: " + index);
                if (index != -1) {
                    if (playlist == null) {
                        return true;
                    }
                    if (playlist.setCurrentIndex(index, false)) {
                        // Request the bandwidth
                        if (canRequestBandwidth()) {
                            reallocateBandwidth();
                        } else if (isBandwidthAllocated()) {
                            Log.v(TAG, "Play media");
                            if (playerStateMachine.getActiveState() == 4017) {
                                Log.d(TAG, "Activate Player playlistPlayItemByIndex: " + instanceId);
                                playerStateMachine.setActiveState(4019);
                                if (ifeService != null) {
                                    ifeService.activatePlayer(instanceId);
                                }
                            } else {
                                playMedia(playMode);
                            }
                        }
                        return true;
                    } else {
                        Log.e(TAG, "Invalid index");
                        return false;
                    }
                } else {
                    Log.e(TAG, "Invalid index");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Play the item specified at a playlist index. This is a playlist API
     *
     * @param index Play the media item at a specific index in the playlist
     * @param onInit flag to track playlist manager lookup
     */
    private void handlePlaylistIndex(int index, boolean onInit) throws Exception {

        // Action 11 must be allowed. An accepted index sends PLAY and runs the same bandwidth and
        // activation steps as play(). A rejected index in state 4011 is the end of the list:
        // PLAYLIST_END then ENDED, and with repeat mode 0 bandwidth is released (simulated on
        // seatback), the view hidden and the player deactivated locally. A rejected index in any
        // other state does nothing.
        if (playerStateMachine != null) {
            if (!playerStateMachine.isActionAllowed(11)) {
                MediaPlayerV1Exception.Throw("IllegalStateException");
            } else {
                if (playlist != null) {
                    if (playlist.setCurrentIndex(index, onInit)) {
                        dispatchEvent(MediaPlayerV1Events.PLAY, null);
                        playMode = 1;
                        if(playerStateMachine == null) {
                            return;
                        }
                        // Request the bandwidth
                        if (canRequestBandwidth()) {
                            reallocateBandwidth();
                        } else if (isBandwidthAllocated()) {
                            if (playerStateMachine.getActiveState() == 4017) {
                                Log.d(TAG, "Activate Player: " + instanceId);
                                playerStateMachine.setActiveState(4019);
                                if (ifeService != null) {
                                    ifeService.activatePlayer(instanceId);
                                }
                            } else if (playerStateMachine.getActiveState() == 4016) {
                                Log.d(TAG, " Player active calling playMedia: " + instanceId);
                                playMedia(playMode);
                            }
                        }
                    } else if (playerStateMachine.getCurrentState() == 4011) {
                        dispatchEvent(MediaPlayerV1Events.PLAYLIST_END, null);
                        dispatchEvent(MediaPlayerV1Events.ENDED, null);
                        if (!onSeatback) {
                            // Release only if repeat is none
                            if (playlist.playlistGetRepeatMode() == 0) {
                                // Request bandwidth deallocation
                                Log.d(TAG, "Deallocate bandwidth");
                                requestDeallocation();
                                mediaPlayer.hide();
                                mediaPlayerCallback.deactivatePlayer();
                            }
                        } else {
                            if (playlist.playlistGetRepeatMode() == 0) {
                                Log.d(TAG, "dummy Deallocate bandwidth");
                                dispatchLoadResult(null, 2);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Request bandwidth reallocation if on local stack
     * Else simulate the reallocation if on seatback
     */
    final void reallocateBandwidth() {
        // Marking 4022 first makes canRequestBandwidth return false, so a second play during the
        // request does not send another. Off seatback the active state becomes 4017, so
        // OnReallocationComplete activates through the service before playing; the request carries
        // the current soundtrack and every playlist item. On seatback the completion is simulated
        // at once.
        playerStateMachine.setBandwidthState(4022);

        if (!onSeatback) {
            if(playerStateMachine != null) {
                playerStateMachine.setActiveState(4017);
            }
            Log.v(TAG, "Bandwidth deallcoated. Reallocate BW");
            if (mediaManager != null && playlist != null) {
                mediaManager.setExtraParam(mediaPlayer.getSoundTrack());
                mediaManager.reallocate(playlist.getItems(), playerTypeName);
            }
        } else {
            playbackCompleted = false;
            dispatchLoadResult(null, 3);
        }
    }

    /**
     * Move to the next media item in the playlist
     *
     * @throws Exception
     */
    protected final void playlistPlayNext() throws Exception {

        Log.v(TAG, "Playlist play next");
        // start(false) advances as an explicit next, not as an automatic step after completion.
        start(false);
    }

    /**
     * Go to the previous media item in the playlist
     *
     * @throws Exception
     */
    protected final void playlistPlayPrevious() throws Exception {

        Log.v(TAG, "Playlist play prev");
        int index = 0;
        if (playlist != null) {
            // 0 is used when no playlist exists.
            index = playlist.retreatIndex();
        }
        handlePlaylistIndex(index, false);
    }

    /**
     * Send an event to the registered listeners
     *
     * @param event The event to be published
     */
    private void dispatchEvent(MediaPlayerV1Events event, Bundle b) {
        // Listeners are called synchronously in registration order; this controller is registered
        // in initialize, so each event also becomes a local broadcast. b may be null.
        if (eventListeners != null) {
            for (IMediaPlayerSDKListener listener : eventListeners) {
                Log.v(TAG, "sending MediaPlayerEventUpdate ");
                listener.onMediaPlayerEventUpdate(event.toString(),
                        b);
            }
            Log.d(TAG, "MediaPlayerEventUpdatae sent: ");
        }
    }

    /***********************************************************************************************
     * Media Player Controls
     **********************************************************************************************/

    /**
     * cancel fullscreen Video
     *
     */
    protected final boolean cancelFullScreen() {
        if (mediaPlayer != null) {
            // true whenever a player exists, although full screen is only left while the active
            // state is 4016.
            if (playerStateMachine.getActiveState() == 4016) {
                mediaPlayer.exitFullScreen();
            }
            return true;
        }
        return false;
    }


    /**
     * Gets the display state of the MediaPlayer.
     * One of the following:
     * <ul>
     * <li>{@link MediaPlayerFullScreenType#NORMAL}
     * <li>{@link MediaPlayerFullScreenType#FULL_SCREEN}
     * </ul>
     */
    protected final String getDisplayState() {
        String state = MediaPlayerFullScreenType.NORMAL.getScreenType();
        if (isFullScreen()) {
            state = MediaPlayerFullScreenType.FULL_SCREEN.getScreenType();
        }
        return state;
    }

    /**
     * Gets the Repeat Mode of the playlist
     */
    protected final int playlistGetRepeatMode() {
        // 0 when no playlist exists; repeat mode 0 is the one in which the end of the list
        // releases bandwidth.
        int mode = 0;
        if (playlist != null) {
            mode = playlist.playlistGetRepeatMode();
        }
        return mode;
    }

    /**
     * Sets the playlist repeat mode
     *
     * @param repeatMode
     */
    protected final void playlistSetRepeatMode(int repeatMode) {
        if (playlist != null) {
            playlist.playlistSetRepeatMode(repeatMode);
        }
        // The change event is sent even when no playlist exists to apply it.
        Bundle b = new Bundle();
        b.putInt(InFlightIntentExtras.REPEAT_MODE.getKeyName(), repeatMode);
        dispatchEvent(MediaPlayerV1Events.PLAYLIST_REPEAT_MODE_CHANGE, b);
    }

    /**
     * Gets the Shuffle Mode of the playlist
     */
    protected final boolean playlistGetShuffleMode() {
        boolean shuffleMode = false;
        if (playlist != null) {
            shuffleMode = playlist.playlistGetShuffleMode();
        }
        return shuffleMode;
    }

    /**
     * Sets the playlist shuffle mode
     */
    protected final void playlistSetShuffleMode(boolean shuffleMode) {
        if (playlist != null) {
            playlist.setShuffleMode(shuffleMode);
        }
        // As with repeat mode, the event is sent even without a playlist.
        Bundle b = new Bundle();
        b.putBoolean(InFlightIntentExtras.SHUFFLE_MODE.getKeyName(), shuffleMode);
        dispatchEvent(MediaPlayerV1Events.PLAYLIST_SHUFFLE_MODE_CHANGE, b);
    }

    /**
     * Gets a value indicating if the member is in full screen mode.
     */
    protected final boolean isFullScreen() {
        boolean fullScreen = false;
        if (mediaPlayer != null) {
            fullScreen = mediaPlayer.isFullScreen();
        }
        return fullScreen;
    }

    /**
     * Unlike cancelFullScreen, there is no active-state check; any existing player enters full
     * screen.
     */
    protected final boolean requestFullScreen() {
            if (mediaPlayer != null) {
                Log.i(TAG, "requestFullScreen() api called");

                Log.i(TAG, "requestFullScreen() api called... 1");
                mediaPlayer.enterFullScreen();
                return true;
            }
            return false;
    }

    /**
     * Gets the soundtrack of the playlist item.
     *
     * @return Soundtrack
     */
    protected final String getSoundTrack() {
        // Needs a player, so it cannot be called before initialize or after teardown.
        return mediaPlayer.getSoundTrack();
    }

    /**
     * Sets the soundtrack of the playlist item.
     *
     * @param soundTrack Soundtrack to be applied
     */
    protected final void setSoundTrack(String soundTrack) {
        // The choice is recorded in the playlist as well as applied to the player.
        playlist.refreshAltKey(soundTrack);
        mediaPlayer.setSoundTrack(soundTrack);
    }

    /**
     * Gets the subtitle of the playlist item.
     *
     * @return Subtitle
     */
    protected final String getSubtitle() {
        return mediaPlayer.getSubtitle();
    }

    /**
     * Sets the subtitle of the playlist item.
     *
     * @param subtitle Subtitle to be applied
     */
    protected final void setSubtitle(String subtitle) {
        // Like setSoundTrack, the playlist's key is refreshed first and the player updated second.
        playlist.refreshKey(subtitle);
        mediaPlayer.setSubtitle(subtitle);
    }

    final void enableClosedCaption(boolean enable) {
        // Static, so the caption setting is shared by every PlaylistManager in the process.
        PlaylistManager.enableClosedCaption(enable);
        mediaPlayer.enableClosedCaption(enable);
    }

    final boolean hasClosedCaption() {
        return mediaPlayer.hasClosedCaption();
    }

    final boolean isClosedCaptionEnabled() {
        return mediaPlayer.isClosedCaptionEnabled();
    }

    /***********************************************************************************************
     * Media manager event listener methods
     **********************************************************************************************/
    /**
     * Used by the Media Manager to notify publish events to media player controller
     *
     * @param errorCode The error code published by the Media Manager
     * @param errorString The error string published by the Media Manager
     * @param mediaUriList The Array List of MediaItemBase to be played or params based on the event
     */
    @Override
    public void OnMediaManagerError(int errorCode, String errorString,
                                    ArrayList<String> mediaUriList) {
        // Outside 4015 the error reaches the client as ERROR with its code, the playlist is
        // flushed and a player that was in 4007, 4010 or 4008 is stopped. In 4015 only error 2002
        // has an effect: the bandwidth status is still reported to the service. If remove() is
        // pending, the same full teardown as in OnDeallocationComplete follows.
        if (playerStateMachine != null) {
            if (playerStateMachine.getCurrentState() != 4015) {
                Log.i(TAG, "Received Media Manager error: " + errorCode + "Msg:" + errorString);
                // Pass on the error code we got from mediamanager
                Bundle b = new Bundle();
                b.putInt("code", errorCode);
                dispatchEvent(MediaPlayerV1Events.ERROR, b);

                if (!playlistLoaded) {
                    onPlayListChange();
                }

                // Flushing drops all loaded items, so after a load or lookup error the client must
                // load again.
                if (playlist != null) {
                    playlist.flush();
                }

                /**
                 * If the media player is active, stop it
                 */
                if (playerStateMachine != null &&
                        (playerStateMachine.getPreviousState() == 4007 ||
                                playerStateMachine.getPreviousState() == 4010 ||
                                playerStateMachine.getPreviousState() == 4008)) {
                    Log.d(TAG, "Mediaplayer active. Stop the mediaplayer");
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                }
            } else {
                Log.i(TAG, "Received Media Manager error: " + errorCode + "Msg:" + errorString);
                if (errorCode == 2002) {
                    try {
                        Log.d(TAG, "Received Media Manager error: " + errorCode + "Msg:" + errorString
                                + " inCase when we were trying to deallocate bandwidth and the " +
                                "request did not reach the server, we have to still update " +
                                "the status in the service");
                        if (ifeService != null) {
                            ifeService.updatePlayerBWStatus(instanceId);
                        }
                    } catch (RemoteException e) {
                        Log.exception(e);
                    }
                }
            }

            // The teardown order matters: service subscriptions are dropped and bindings released
            // first, then references are cleared, and REMOVE is sent before eventListeners and
            // context are nulled so that this controller's own broadcast can still go out.
            if (removeCalled) {
                Log.v(TAG, "2.Setting mIsRemoveCalled to false");
                removeCalled = false;
                if (onSeatback) {
                    try {
                        if (ifeService != null) {
                            ifeService.unregisterPlayer(instanceId);
                        }
                    } catch (RemoteException e) {
                        Log.exception(e);
                    }
                }
                try {
                    if (ifeService != null) {
                        ifeService.unsubscribe(subscribedEventIds, instanceId, systemEventCallback);
                    }
                } catch (RemoteException e) {
                    Log.exception(e);
                }
                mediaManager.remove();
                if (playerStateMachine != null) {
                    playerStateMachine.setCurrentState(4001);
                }
                handler.removeCallbacks(bandwidthRequest);
                if (serviceBound) {
                    context.unbindService(serviceConnection);
                    serviceBound = false;
                }
                if (playlist != null) {
                    playlist.remove();
                }
                playlist = null;
                playerStateMachine = null;
                handler = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setEventListener(null);
                }
                mediaPlayer = null;
                mediaManager = null;
                bandwidthRequest = null;
                handler = null;
                playerTypeName = null;
                if (skinView != null) {
                    skinView.release();
                }
                Log.v(TAG, "Broadcasting Remove event:");
                dispatchEvent(MediaPlayerV1Events.REMOVE, null);
                if (eventListeners != null) {
                    eventListeners.clear();
                }
                eventListeners = null;
                context = null;
            }
        }
    }

    /**
     * Used by the Media Manager to notify deallocation complete event to media player controller
     */
    @Override
    public void OnDeallocationComplete(){
        // Records the bandwidth as released (4023) and tells the service. With remove() pending it
        // then runs the teardown: unregister on seatback, drop subscriptions, remove the media
        // manager, reset to 4001, cancel ReallocTask, unbind, remove the playlist, null every
        // collaborator and send REMOVE. remove() calls this directly when the bandwidth is already
        // released.
        if (playerStateMachine != null) {
            playerStateMachine.setBandwidthState(4023);
        }

        Log.v(TAG, "Received OnDeallocationComplete: " + removeCalled);
        Log.v(TAG, "Received OnDeallocationComplete: " + this);
        try {
            if (ifeService != null) {
                ifeService.updatePlayerBWStatus(instanceId);
            }
        } catch (RemoteException e) {
            Log.exception(e);
        }
        Log.v(TAG, "Received OnDeallocationComplete: " + removeCalled);
        Log.v(TAG, "Received OnDeallocationComplete: " + this);
        if (removeCalled) {
            Log.v(TAG, "3.Setting mIsRemoveCalled to false");
            removeCalled = false;
            if (onSeatback) {
                try {
                    if (ifeService != null) {
                        ifeService.unregisterPlayer(instanceId);
                    }
                } catch (RemoteException e) {
                    Log.exception(e);
                }
            }
            try {
                if (ifeService != null) {
                    Log.v(TAG, "unsubscribe system events: " + instanceId);
                    ifeService.unsubscribe(subscribedEventIds, instanceId, systemEventCallback);
                    ifeService.unsubscribeLoggingUpdateEvent(instanceId);
                    ifeService.unregisterPacInternalEvent(instanceId);
                }
            } catch (RemoteException e) {
                Log.exception(e);
            }
            if (mediaManager != null) {
                mediaManager.remove();
            }
            if (playerStateMachine != null) {
                playerStateMachine.setCurrentState(4001);
            }
            if (mediaManager != null) {
                handler.removeCallbacks(bandwidthRequest);
            }
            if (serviceBound) {
                context.unbindService(serviceConnection);
                serviceBound = false;
            }
            if (playlist != null) {
                playlist.remove();
            }
            playlist = null;
            playerStateMachine = null;
            handler = null;
            // No null check here, so this path relies on the player still existing when a removal
            // completes.
            mediaPlayer.setEventListener(null);
            mediaPlayer = null;
            mediaManager = null;
            bandwidthRequest = null;
            handler = null;
            playerTypeName = null;
            // REMOVE goes out while context is still set, so the local broadcast in
            // onMediaPlayerEventUpdate is still sent before context is cleared.
            if (eventListeners != null) {
                Log.v(TAG, "Broadcasting Remove event:");
                dispatchEvent(MediaPlayerV1Events.REMOVE, null);
                eventListeners.clear();
            }
            eventListeners = null;
            context = null;
        }
    }

    /**
     * Used by the Media Manager to notify look up complete event to media player controller
     *
     * @param list The Array List of MediaItem to be played or params based on the event
     */
    @Override
    public void OnLookUpComplete(ArrayList<MediaItem> list) {
        Log.v(TAG, "Received OnLookUpComplete: " + list);
        if (playlist != null) {
            // The items from a lookup are added to the playlist, placed according to any insert
            // index set before the lookup.
            playlist.addItems(list);
        }
    }

    @Override
    public void onMediaAdLoadLookUpComplete(ArrayList<MediaItem> list) {
        Log.v(TAG, "Received onMediaAdLoadLookUpComplete: " + list);
        if (list == null || list.isEmpty()) {
            return;
        }

        MediaItem mi = list.get(0);

        if (mi == null) {
            return;
        }

        if (playlist != null && playlist.containsItem(mi)) {
            if (playlist.getCurrentItem() != null &&
                    playlist.getCurrentItem().equals(mi)) {
                Log.v(TAG, "Updating playlist current media item: " + mi);
                playlist.replaceItem(mi);
                currentMediaItem = mi;
                int playMode = pendingLoads.poll();
                continuePlayMedia(playMode);
            }
        }
    }

    /**
     * Used by the Media Manager to notify Load complete event to media player controller
     *
     * @param mi The Array List of MediaItem to be loaded or params based on the event
     */
    @Override
    public void OnLoadComplete(ArrayList<MediaItem> mi) {

        // Without autoplay a player that was in 4007, 4010 or 4008 is stopped, so the new content
        // does not keep playing the old item.
        if (loadParams.mAutoPlay == false) {
            if (playerStateMachine != null && (playerStateMachine.getPreviousState() == 4007 ||
                    playerStateMachine.getPreviousState() == 4010 ||
                    playerStateMachine.getPreviousState() == 4008)) {
                Log.d(TAG, "Mediaplayer active. Stop the mediaplayer");
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
            }
        }

        if (playlist != null) {
            // The playlist is replaced, not appended to; the load's subtitle and soundtrack become
            // its keys for the new items.
            playlist.flush();
            playlist.addItems(mi);
            if (loadParams != null) {
                playlist.setKey(loadParams.mSubtitle);
                playlist.setAltKey(loadParams.mSoundTrack);
            }
        }

        if (playerStateMachine != null) {
            // A completed load means bandwidth is held (4021), so the next play goes straight to
            // activation.
            playerStateMachine.setBandwidthState(4021);
        }

        // Register the player instance
        try {
            Log.v(TAG, "OnLoadComplete registering player instance");
            Log.v(TAG, "VIEWPORT: REgistering with callback: " + mediaPlayerCallback);
            Log.v(TAG, "VIEWPORT: REgistering with instanceId: " + instanceId);
            Log.v(TAG, "VIEWPORT: REgistering with type: " + instanceId);
            // Registration gives the service the stub and instanceId it needs to call
            // activatePlayer and deactivatePlayer; ifeService must be set, since this call is not
            // null-checked.
            ifeService.register(mediaPlayerCallback, instanceId, playerType);
        } catch (RemoteException e) {
            Log.exception(e);
        }

        Log.v(TAG, "OnLoadComplete can ready be sent? " + (playerStateMachine.getCurrentState() > 4003));
        // Moves to 4005 and sends READY only when the state is above 4003.
        if (playerStateMachine != null && playerStateMachine.getCurrentState() > 4003) {
            playerStateMachine.setCurrentState(4005);
            // Send event to the consumer
            dispatchEvent(MediaPlayerV1Events.READY, null);
        }
        if (playerStateMachine.getCurrentState() == 4012) {
            if (loadParams.mAutoPlay == true) {
                autoPlayHonored = false;
            }
        } else {
            // Reset the resume state
            resumeNeeded = false;
            // A bookmark naming another loaded item makes that item current before autoplay
            // starts.
            if (bookmark != null) {
                int index = playlist.indexOf(bookmark.getMediaUri());
                if (index != -1 && index != playlistGetCurrentItemIndex()) {
                    playlist.setCurrentIndex(index, false);
                }
            }
            if (loadParams.mAutoPlay == true) {
                // play() is posted to mainHandler instead of called here, so it runs after this
                // callback returns, on the thread that called loadMedia.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            play();
                        } catch (Exception e) {
                            Log.e(TAG, "Error while calling play after load " + e.getMessage());
                            Log.exception(e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Used by the Media Manager to notify re-allocation complete event to media player controller
     */
    @Override
    public void OnReallocationComplete() {
        // The player is registered again and bandwidth marked held (4021). Outside 4015: the state
        // becomes 4005 unless it is 4007, then with active state 4017 the slot is activated
        // through the service (activatePlayerDone then plays), otherwise playMedia is posted with
        // the last playMode. In 4015 the ReallocTask is posted again for 90 s later.
        Log.v(TAG, "Received OnReallocationComplete: " + playerStateMachine.getCurrentState());
        try {
            if (ifeService != null) {
                ifeService.register(mediaPlayerCallback, instanceId, playerType);
            }
        } catch (RemoteException e) {
            Log.exception(e);
        }

        if (playerStateMachine != null) {
            playerStateMachine.setBandwidthState(4021);
            if (playerStateMachine.getCurrentState() != 4015) {
                Log.v(TAG, "Received OnReallocationComplete state is not stalled");
                if (playerStateMachine != null &&
                        playerStateMachine.getCurrentState() != 4007) {
                    playerStateMachine.setCurrentState(4005);
                }

                if (playerStateMachine.getActiveState() == 4017) {
                    // Reactivate the player
                    try {
                        Log.d(TAG, "Activate player realloc complete:" + instanceId);
                        playerStateMachine.setActiveState(4019);
                        if (ifeService != null) {
                            ifeService.activatePlayer(instanceId);
                        }
                    } catch (RemoteException e) {
                        Log.exception(e);
                    }
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                playMedia(playMode);
                            } catch (Exception e) {
                                Log.e(TAG, "Error while calling play after load " + e.getMessage());
                                Log.exception(e);
                            }
                        }
                    });
                }
            } else {
                // State is stalled
                Log.d(TAG, "Posting bandwidth request after 90 sec");
                handler.postDelayed(bandwidthRequest, 90000);
            }
        }
    }

    /***********************************************************************************************
     * Media player event listener methods
     **********************************************************************************************/

    /**
     * Used by the Media player to notify buffering events to the controller
     *
     * @param event The buffering event
     */
    @Override
    public void onBufferingUpdate(MediaPlayerV1Events event) {
        Log.v(TAG, "Received onBufferingUpdate: " + event);

        // LOADED_DATA is sent once per started item, on the first CAN_PLAY after continuePlayMedia
        // cleared canPlayNotified; every buffering event is still forwarded.
        if (playerStateMachine != null &&
                event.equals(MediaPlayerV1Events.CAN_PLAY)) {
            if (!canPlayNotified) {
                dispatchEvent(MediaPlayerV1Events.LOADED_DATA, null);
                canPlayNotified = true;
            }
        }

        dispatchEvent(event, null);
    }

    /**
     * Used by the Media player to notify MP Error event
     *
     * @param errorCode The error code for mp error event
     */
    @Override
    public void onMPError(int errorCode, String errorString) {
        Log.v(TAG, "Received onMPError: " + errorCode + "Msg: " + errorString);

        // Pass on the error code we got from the media player
        Bundle b = new Bundle();
        b.putInt("code", errorCode);
        // Codes above 3000 become DEBUG and the rest ERROR. Example: 3001 gives DEBUG, 3000 gives
        // ERROR.
        if (errorCode > 3000) {
            dispatchEvent(MediaPlayerV1Events.DEBUG, b);
        } else {
            dispatchEvent(MediaPlayerV1Events.ERROR, b);
        }
    }

    /**
     * Used by the Media player to notify time update event
     *
     * @param timeMs The time in ms
     */
    @Override
    public void onTimeUpdate(int timeMs) {
        // Time updates in state 4011 are dropped, so the stored time stays at its last value while
        // stopped.
        if (playerStateMachine.getCurrentState() != 4011) {
            currentTimeMs = timeMs;
            Bundle b = new Bundle();
            b.putLong("currentTime", currentTimeMs);
            dispatchEvent(MediaPlayerV1Events.TIME_UPDATE, b);
        }
    }

    /**
     * Used by the Media player to notify duration change event
     */
    @Override
    public void onDurationChange() {
        if (mediaPlayer != null) {
            durationMs = mediaPlayer.getDuration();
        }
        Bundle b = new Bundle();
        b.putLong("duration", durationMs);
        dispatchEvent(MediaPlayerV1Events.DURATION_CHANGE, b);
    }

    /**
     * Used by the Media player to notify seek complete event
     */
    @Override
    public void onSeekComplete() {
        Log.v(TAG, "Received onSeekComplete");
        // SEEKED and SEEK_COMPLETE are both sent, SEEKED first.
        dispatchEvent(MediaPlayerV1Events.SEEKED, null);
        dispatchEvent(MediaPlayerV1Events.SEEK_COMPLETE, null);
    }

    /**
     * Used by the Media player to notify seek start event
     */
    @Override
    public void onSeekStart() {
        Log.v(TAG, "Received onSeekStart");
        dispatchEvent(MediaPlayerV1Events.SEEKING, null);
    }

    /***********************************************************************************************
     * Media manager warning handling
     **********************************************************************************************/
    /**
     * Used by the Media Manager to notify warning to media player controller. These are warnings
     * from the server that still allow playback
     * @param errorCode The error code published by the Media Manager
     * @param errorString The error string published by the Media Manager
     * @param mediaUriList The Array List of MediaItemBase to be played or params based on the event
     */
    @Override
    public void OnMediaManagerWarning(final int errorCode, String errorString,
                                      ArrayList<String> mediaUriList) {

        // Pass on the error code we got from mediamanager
        Log.i(TAG, "Received OnMediaManagerWarning: " + errorCode + "Msg: " + errorString);
        Bundle b = new Bundle();
        b.putInt("code", errorCode);
        dispatchEvent(MediaPlayerV1Events.WARNING, b);
    }

    /***********************************************************************************************
     * Playlist managrer event listeners methods
     **********************************************************************************************/

    /**
     * Used by the Playlist Manager to notify playlist change to media player controller
     */
    @Override
    public void onPlayListChange() {
        Log.d(TAG, "Received PLAYLIST_CHANGE");
        Bundle b = new Bundle();
        // The bundle holds the playlist's mediaURI values under "playlist"; the playlist must
        // exist.
        b.putStringArrayList("playlist", playlist.getValues("mediaURI"));
        dispatchEvent(MediaPlayerV1Events.PLAYLIST_CHANGE, b);
    }

    /**
     * Used by the Playlist Manager to notify can seek to media player controller
     */
    @Override
    public void onCanSeek() {
        // Send event
        dispatchEvent(MediaPlayerV1Events.CAN_SEEK, null);
    }

    /**
     * Used by the Playlist Manager to notify playlist index to media player controller
     */
    @Override
    public void onPlayListIndexChange() {
        Log.d(TAG, "Received PLAYLIST_INDEX_CHANGE");
        Bundle b = new Bundle();
        b.putInt("currentIndex", playlist.playlistGetCurrentItemIndex());
        dispatchEvent(MediaPlayerV1Events.PLAYLIST_INDEX_CHANGE, b);
    }

    /***********************************************************************************************
     * State monitor event handling
     **********************************************************************************************/

    @Override
    public void onMPStateUpdate(int state) {

        // Entry point for PlayerController state changes. 4016 and 4017 are active-state reports:
        // they flip the active state and leave the current state alone. 4025 carries a metadata
        // update and also leaves it alone. Any other value becomes the current state. The branches
        // below then act on the value.
        if (playerStateMachine != null) {
            Log.i(TAG, "Received: " + state);
        }

        if (state == 4017 || state == 4016) {
            if (playerStateMachine != null) {
                Log.d(TAG, "MediaController toggle deactivate:" + instanceId);
                playerStateMachine.toggleActiveState();
            }
        } else {
            if (playerStateMachine != null && state != 4025) {
                playerStateMachine.setCurrentState(state);
            }
        }

        if (state == 4009) {
            Log.v(TAG, "Playback completed");
            Log.v(TAG, "Playback completed");
            // Only flagged here; the advance to the next item happens when 4011 follows, in
            // handleStopped.
            playbackCompleted = true;
        } else if (state == 4011) {
            Log.v(TAG, "Stop received");
            try {
                handleStopped();
            } catch (Exception e) {
                Log.exception(e);
            }
        } else if (state == 4007) {
            Log.v(TAG, "Play received");

            if (resumeNeeded) {
                resumeNeeded = false;
            }

            Log.i(TAG, "bookmard == null ? " + (bookmark == null));
            // The bookmark is cleared before the seek, so a later 4007 does not seek again; seek
            // only takes effect while the active state is 4016.
            if (bookmark != null && bookmark.getElapsedTime() > 0) {
                try {
                    int elapsedTime = (int) bookmark.getElapsedTime();
                    bookmark = null;
                    Log.i(TAG, "call seek " + elapsedTime);
                    seek(elapsedTime);
                } catch (Exception ex) {
                    Log.exception(ex);
                }
            }

            /**
             * If the player is locked, pause it instead of sending the playing event
             */
            if (playerStateMachine != null &&
                    playerStateMachine.getCurrentState() == 4012 ||
                    stateMonitor.isPausedByOS()) {
                Log.v(TAG, "Locked.hence pause the player");
                mediaPlayer.pause();
            } else {
                configure();
            }
        } else if (state == 4006) {
            Log.v(TAG, "Prepared received");
            // On prepare, the player's caption and audio track maps are reconciled with the
            // playlist's stored choices and the results applied to the player before the metadata
            // event goes out.
            Map<String, String> ccList = mediaPlayer.getMediaInfo();
            Map<String, String> soundTrackList = mediaPlayer.getAudioAttributes();
            String subtitle = playlist.updateMap(ccList);
            playlist.refreshKey(subtitle);
            mediaPlayer.setSubtitle(subtitle);
            String soundTrack = playlist.updateAltMap(soundTrackList);
            playlist.refreshAltKey(soundTrack);
            mediaPlayer.setSoundTrack(soundTrack);

            SortedMediaMetaData metadata =
                    new SortedMediaMetaData(ccList, soundTrackList);
            Bundle b = new Bundle();
            b.putParcelable("internal1", metadata);
            dispatchEvent(MediaPlayerV1Events.LOADED_META_DATA, b);

            Bundle b2 = new Bundle();
            b2.putLong("duration", mediaPlayer.getDuration());
            dispatchEvent(MediaPlayerV1Events.DURATION_CHANGE, b2);

            Bundle b3 = new Bundle();
            // One bundle with the seek delay under "seek_range_info" is sent with both
            // SEEK_RANGE_CHANGE and SEEK_DELAY_CHANGE.
            b3.putLong("seek_range_info", mediaPlayer.getSeekDelay());
            dispatchEvent(MediaPlayerV1Events.SEEK_RANGE_CHANGE, b3);
            dispatchEvent(MediaPlayerV1Events.SEEK_DELAY_CHANGE, b3);
        } else if (state == 4010) {
            Log.v(TAG, "Paused received");
            executePlayerCommand();
        } else if (state == 4015) {
            Log.d(TAG, "Stalled received");
            handleStalled();
        } else if (state == 4017) {
            Log.d(TAG, "DEACTIVATED received: " + instanceId);
            // A deactivation during playback is shown to the client as PAUSE and forces state
            // 4010; after 4009 or 4011 no pause is sent. The service is told either way.
            if (playerStateMachine != null &&
                    playerStateMachine.getCurrentState() != 4009 &&
                    playerStateMachine.getCurrentState() != 4011) {
                dispatchEvent(MediaPlayerV1Events.PAUSE, null);
                playerStateMachine.setCurrentState(4010);
            }
            try {
                Log.d(TAG, "deactivatePlayerDone: " + instanceId);
                if (ifeService != null) {
                    ifeService.deactivatePlayerDone(instanceId);
                }
            } catch (RemoteException e) {
                Log.exception(e);
            }
        } else if (state == 4016) {
            Log.d(TAG, "ACTIVATEDed received:" + instanceId);
            Log.d(TAG, "Activated received: " + instanceId);
            Log.v(TAG, "handleStateActivated...");

            if (playerStateMachine != null &&
                    playerStateMachine.getCurrentState() == 4012) {
                // In 4012 activation does not start playback; otherwise playMedia runs in playlist
                // mode, resuming only when resumeNeeded is set and the index is unchanged.
                if (loadParams.mAutoPlay == true) {
                    autoPlayHonored = false;
                }
            } else {
                playMedia(1);
            }
        } else if (state == 4025) {
            Log.d(TAG, "METATDATA_UPDATE received:" + instanceId);
            Map<String, String> ccList = mediaPlayer.getMediaInfo();
            Map<String, String> soundTrackList = mediaPlayer.getAudioAttributes();

            // The subtitle is reset from the new metadata only when closed captions are missing or
            // disabled, so enabled captions are not overridden; the soundtrack is always
            // reconciled.
            if (!mediaPlayer.hasClosedCaption() || !mediaPlayer.isClosedCaptionEnabled()) {
                String subtitle = playlist.updateMap(ccList);
                playlist.refreshKey(subtitle);
                mediaPlayer.setSubtitle(subtitle);
            }

            String soundTrack = playlist.updateAltMap(soundTrackList);
            playlist.refreshAltKey(soundTrack);
            mediaPlayer.setSoundTrack(soundTrack);

            SortedMediaMetaData metadata =
                    new SortedMediaMetaData(ccList, soundTrackList);
            Bundle b = new Bundle();
            b.putParcelable("internal1", metadata);
            dispatchEvent(MediaPlayerV1Events.LOADED_META_DATA, b);
        }
    }

    /***********************************************************************************************
     * Event listener registration
     **********************************************************************************************/
    /**
     * Broadcasts a media player event locally to the client of the given service instance.
     *
     * @param eventName
     * @param bundle
     */
    @Override
    public void onMediaPlayerEventUpdate(String eventName, Bundle bundle) {
        // Every dispatched event reaches the client as a local broadcast with the event name, its
        // bundle under "data" and the skin instance id so the receiver can pick its own player.
        // LocalBroadcastManager delivers only within this process; after teardown context is null
        // and the event is dropped.
        Intent i = new Intent();
        Log.v(TAG, "ID: MEdiaController ref is: " + this);
        Log.v(TAG, "ID: Sending event to: " + serviceInstanceId);
        i.setAction("aero.panasonic.inflight.services.mediaplayer.MEDIA_PLAYER_EVENT");
        i.putExtra("eventName", eventName);
        i.putExtra("data", bundle);
        i.putExtra("serviceInstanceId", serviceInstanceId);
        if (context != null) {
            Log.v(TAG, "4 " + i.getStringExtra("eventName"));
            LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        }
    }

    /***********************************************************************************************
     * Native Skin
     **********************************************************************************************/

    /**
     * Sets the viewport of the player.
     *
     * @param viewPort The viewport area
     */
    protected final void setViewPort(Rect viewPort) {

        if (mediaPlayer != null) {
            mediaPlayer.setViewPort(viewPort);
        }
    }

    /**
     * set Anchor View.
     *
     * @param anchorView view
     */
    protected final void setAnchorView(View anchorView) {

        if (mediaPlayer != null) {
            mediaPlayer.setAnchorView(anchorView);
        }
    }

    /**
     * checkFormatSupport().
     *
     */
    protected final void checkFormatSupport() {
        if (mediaPlayer != null) {
            // Views are released only when the player is initialized; otherwise the call does
            // nothing.
            if (mediaPlayer.initialized) {
                mediaPlayer.releaseViews();
            }
        }
    }

    /**
     * Built in onSkinReady and released by remove() and by the error teardown.
     */
    private CustomWidgetsView skinView;

    /**
     * Assigns the skin view to this instance.
     *
     * @param skin The view that contains the skin.
     */
    protected final void configureGui(View skin) {

        // setControlsView must come before setControlWidgetsView, which works on the view just
        // set.
        Log.v(TAG, "configureGUI called:");
        if (mediaPlayer != null) {
            mediaPlayer.setControlsView(skin);
            Log.v(TAG, "configureGUI: setControlWidgetsView called");
            mediaPlayer.setControlWidgetsView();
        }
    }

    final void updateSkinConfig(String skinSDCardFolder) {

        Log.v(TAG, "configureGUI called:");
        if (skinManager != null) {
            // Reloads the skin with mode 0, where initialize passes 1; onSkinReady then rebuilds
            // the skin view.
            skinManager.setSkin(serviceInstanceId, skinSDCardFolder, this, 0);
        }
    }

    /**
     * Gets the cached streamed position in milliseconds.
     */
    protected final long buffered() {
        long cachedDuration = 0;

        if (mediaPlayer != null) {
            // 0 when no player exists.
            cachedDuration = mediaPlayer.getBufferedPosition();
        }

        return cachedDuration;
    }

    /**
     * Used by the media player to notify Sound Track events to media player controller
     */
    @Override
    public void onSoundTrackChange() {
        Log.d(TAG, "Received SOUNDTRACK_CHANGE");
        Bundle b = new Bundle();
        // Reads the soundtrack from the player when the event arrives, so the player must still
        // exist.
        b.putString("soundtrack", mediaPlayer.getSoundTrack());
        dispatchEvent(MediaPlayerV1Events.SOUNDTRACK_CHANGE, b);
    }

    /**
     * Used by the media player to notify Subtitle events to media player controller
     */
    @Override
    public void onSubtitleChange() {
        Log.d(TAG, "Received SUBTITLE_CHANGE");
        Bundle b = new Bundle();
        b.putString("subtitle", mediaPlayer.getSubtitle());
        dispatchEvent(MediaPlayerV1Events.SUBTITLE_CHANGE, b);
    }

    /**
     * Used by the media player to notify Display state events to media player controller
     */
    @Override
    public void onDisplayStateChange() {
        Bundle b = new Bundle();
        // The display state is read from the player at event time through isFullScreen.
        b.putString("displayState", isFullScreen() ? MediaPlayerFullScreenType.FULL_SCREEN
                .getScreenType() : MediaPlayerFullScreenType.NORMAL.getScreenType());
        dispatchEvent(MediaPlayerV1Events.FULL_SCREEN_CHANGE, b);
    }

    /**
     * Returns the current Player type being used in the class.
     *
     * @return playerType
     */
    final MediaPlayerType getMediaPlayerType() {
        Log.v(TAG, "Player Type " + playerType);

        MediaPlayerType playerTypeValue = null;

        // Maps the stored int directly: 1 AOD, 2 VOD, 3 TV, 4 RADIO; any other value gives null.
        switch (playerType) {

            case 1:
                playerTypeValue = MediaPlayerType.valueOf("AOD");
                break;

            case 2:
                playerTypeValue = MediaPlayerType.valueOf("VOD");
                break;

            case 3:
                playerTypeValue = MediaPlayerType.valueOf("TV");
                break;

            case 4:
                playerTypeValue = MediaPlayerType.valueOf("RADIO");
                break;

            default:
                break;

        }
        return playerTypeValue;
    }

    final void playlistItemReorderByIndex(int index, int fromIndex, int toIndex) {

        // PLAYLIST_CHANGE is sent only when the playlist reports that the move happened.
        if (playlist.moveItems(index, fromIndex, toIndex)) {
            onPlayListChange();
        }
    }

    final boolean playlistHasNext() {
        boolean hasNext = false;
        if (playlist != null) {
            hasNext = playlist.playlistHasNext();
        }
        return hasNext;
    }

    final boolean playlistHasPrevious() {
        boolean hasPrev = false;
        if (playlist != null) {
            hasPrev = playlist.playlistHasPrevious();
        }
        return hasPrev;
    }

    /**
     * Returns the activation state of the player
     */
    final int getActiveState() {
        // Not null-checked, so this cannot be called after teardown.
        return playerStateMachine.getActiveState();
    }

    /**
     * Queries playerStateMachine for an active playback state
     *
     * @return true if we are supposed to dispatch events
     */
    final boolean isPlaybackActive() {
        // In 4012 the answer is judged from the previous state; otherwise from the current one.
        // Example: current 4012 with previous 4007 gives true; previous 4010 after a client pause
        // gives false; current 4010 gives false.
        if (playerStateMachine != null && playerStateMachine.getCurrentState() == 4012) {
            return (playerStateMachine != null &&
                    playerStateMachine.getPreviousState() != 4020 &&
                    playerStateMachine.getPreviousState() != 4001 &&
                    playerStateMachine.getPreviousState() != 4002 &&
                    playerStateMachine.getPreviousState() != 4009 &&
                    playerStateMachine.getPreviousState() != 4011 &&
                    !(pauseRequested && playerStateMachine.getPreviousState() == 4010));
        } else {
            return (playerStateMachine != null &&
                    playerStateMachine.getCurrentState() != 4020 &&
                    playerStateMachine.getCurrentState() != 4001 &&
                    playerStateMachine.getCurrentState() != 4002 &&
                    playerStateMachine.getCurrentState() != 4009 &&
                    playerStateMachine.getCurrentState() != 4011 &&
                    playerStateMachine.getCurrentState() != 4010);
        }
    }

    /**
     * Checks whether the player is or was playing and is not paused by the OS.
     */
    final boolean wasPlaying() {
        // store the last state
        int state = lastState;
        // reset lastState
        lastState = -1;
        // lastState is read and reset before this check, so a state recorded by
        // setLastStatePlaying counts once. Example: setLastStatePlaying then wasPlaying gives true
        // unless the OS paused the player; a second call depends only on the current state.
        Log.v(TAG, "MediaPlayerV1.isPausedByOS " + stateMonitor.isPausedByOS());
        return ((playerStateMachine != null && (playerStateMachine.getCurrentState() == 4008 ||
                playerStateMachine.getCurrentState() == 4007 ||
                state == 4008 ||
                state == 4007))
                && !stateMonitor.isPausedByOS());
    }

    /**
     * Queries playerStateMachine for the current state.
     *
     * @return state
     */
    protected final int getCurrentState() {
        int state = -1;
        if (playerStateMachine != null) {
            state = playerStateMachine.getCurrentState();
        }
        return state;
    }

    /**
     * Records the playing state as the last state.
     */
    protected final void setLastStatePlaying() {
        // Records 4007 for the next wasPlaying call only.
        lastState = 4007;
    }
    private boolean canRequestBandwidth() {
        Log.v(TAG, "Current BW state: " + PlayerStateNames.getStateName(
          playerStateMachine.getBandwidthState()));
        // true for any bandwidth state other than in-flight (4022) and held (4021), for example
        // 4023 after a release or 4024 while one is pending.
        if (playerStateMachine != null && playerStateMachine.getBandwidthState() != 4022 &&
                playerStateMachine.getBandwidthState() != 4021) {
            return true;
        } else {
            return false;
        }
    }

    protected final boolean isBandwidthAllocated() {
        Log.v(TAG, "Current BW state: " + PlayerStateNames.getStateName(
                playerStateMachine.getBandwidthState()));
        if (playerStateMachine != null && playerStateMachine.getBandwidthState() == 4021) {
            return true;
        } else {
            return false;
        }
    }

    private void requestDeallocation() {
        if (playerStateMachine != null) {
            Log.v(TAG, "Current BW state while requesting deallocation: " +
                    PlayerStateNames.getStateName(playerStateMachine.getBandwidthState()));
            // Does nothing while a release is pending (4024) or done (4023); 4024 is set before
            // the stop request so a second call cannot send another. OnDeallocationComplete is
            // where 4023 is set.
            if (playerStateMachine.getBandwidthState() != 4024 &&
                    playerStateMachine.getBandwidthState() != 4023) {
                playerStateMachine.setBandwidthState(4024);
                if (mediaManager != null) {
                    mediaManager.sendStopRequest(playerTypeName);
                }
            }
        }
    }

    final boolean isMediaSeekable() {
        boolean ret = false;
        if (mediaPlayer != null) {
            ret = mediaPlayer.isMediaSeekable();
        }
        return ret;
    }

    final boolean isAdvertisement() {
        boolean ret = false;
        if (mediaPlayer != null) {
            ret = mediaPlayer.isAdvertisement();
        }
        return ret;
    }

    final boolean skipAdvertisement() {
        boolean ret = false;
        // An advertisement is not skipped in state 4012.
        if (isAdvertisement() &&
                playerStateMachine.getCurrentState() != 4012) {
            if (mediaPlayer != null) {
                ret = mediaPlayer.skipAdvertisement();
            }
        }
        return ret;
    }

    private boolean shouldLookUpAd() {
        // An ad lookup is needed only when the current item has an advertisement item with a
        // non-empty id and the player is (or, in 4012, was) in 4007 or 4011.
        if (playlist != null &&
                playlist.getCurrentItem() != null &&
                playlist.getCurrentItem().getAdvertisementItem() != null &&
                !playlist.getCurrentItem().getAdvertisementItem().getAdvertisementId().isEmpty()) {
            if (playerStateMachine != null &&
                    playerStateMachine.getCurrentState() == 4012) {
                if (playerStateMachine != null &&
                        (playerStateMachine.getPreviousState() == 4007 ||
                                playerStateMachine.getPreviousState() == 4011)) {
                    return true;
                }
            } else if (playerStateMachine != null &&
                    (playerStateMachine.getCurrentState() == 4007 ||
                            playerStateMachine.getCurrentState() == 4011)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the native skin view once the skin is ready
     *
     * @param mediaPlayerRef Reference to the media player
     * @param skinInstanceId Instance id of the skin
     */

    @Override
    public void onSkinReady(final WeakReference<MediaPlayerV1> mediaPlayerRef, int skinInstanceId) {
        // Posted to the main Looper because Android views must be created and changed on the UI
        // thread. Any earlier skin view is released before the new one is built, so only one holds
        // its receivers; nothing happens once teardown has cleared context.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (context != null) {
                    if (mediaPlayerRef != null) {
                        Log.i(TAG, "creating NativeSkinView.");
                        if (skinView != null) {
                            skinView.release();
                            skinView = null;
                        }
                        skinView = new CustomWidgetsView(mediaPlayerRef.get().mSelf,
                                skinManager, serviceInstanceId);

                        skinView.initialize(skinManager, serviceInstanceId);

                        skinView.registerReceivers();

                        skinView.setMediaPlayer(mediaPlayerRef.get());

                        // The new skin view is attached only while a player exists; it becomes the
                        // player's controls view through configureGui.
                        if(mediaPlayer != null) {
                            configureGui(skinView);
                        }
                    }
                }
            }
        });
    }
}
