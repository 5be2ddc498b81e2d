/*
 * Manages media players for a set of player ids and relays their events to jsCallbacks. load()
 * stores a PlaybackState in playerConfigs and either starts the MediaPlayerV1 service at once or
 * first has SkinManager build a skin, whose onSkinReady builds a CustomWidgetsView and then starts
 * the service. onInitServiceComplete matches the service back to its config through the
 * "fragmentID" argument, then creates, initializes, stores and loads a new player, or reconfigures
 * one that exists. Two broadcast receivers turn player and system events into jsCallbacks calls,
 * and a REMOVE event clears map entries and replays a load that was held back while a removal was
 * pending. The per-player controls look the player up by id, forward the call, and only log a
 * missing player or an exception.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.media.MediaItemBase;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerFullScreenType;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerType;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1CustomAttrib;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events;
import aero.panasonic.inflight.services.systemevents.SystemV1Events;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.Utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main class which is responsible to create media player, initialize skin and launch play requests to different players.
 */
class Avod implements IInFlightCallback, IAvod, SkinManager.SkinListener {

	static final String TAG = "Avod";

	/**
	 * Live players keyed by player id, which is also the service instance id carried by player
	 * events; createPlayer adds entries, and PLAYLIST_END, ERROR, REMOVE, destroy and reset drop
	 * them.
	 */
	ConcurrentHashMap<String, MediaPlayerV1> players;

	/**
	 * Configs keyed by player id; load() writes them and onInitServiceComplete reads them back by
	 * fragment id. A REMOVE event drops an entry only when the same id was also in players, and
	 * PLAYLIST_END and ERROR leave the config in place.
	 */
	ConcurrentHashMap<String, PlaybackState> playerConfigs;
	/**
	 * Per-player subtitle and soundtrack maps returned as they are by getSubtitleList and
	 * getSoundtrackList.
	 */
	ConcurrentHashMap<String, Map<String, String>> subtitleLists;
	ConcurrentHashMap<String, Map<String, String>> soundtracks;

	/**
	 * Service instance from the latest onInitServiceComplete; createPlayer initializes this object
	 * and stores it under the config's id, and the reuse path loads media into it.
	 */
	private MediaPlayerV1 mediaPlayer; 

	Activity activity;

	/**
	 * Player-event receiver; load() registers it when receiverRegistered is false, and a REMOVE
	 * event, a failed remove(), reset and destroy unregister it.
	 */
	BroadcastReceiver mediaPlayerReceiver = null;

	/**
	 * System-event receiver, registered for the whole life of the object in the constructor and
	 * unregistered only in destroy().
	 */
	private BroadcastReceiver systemEventReceiver = null; 

	/**
	 * Cached getter results: each getter writes its field only on success, so a missing player or
	 * an exception returns the last good value, which may belong to a different player id, or the
	 * initial value.
	 */
	private String[] playlistInfo = null;

	private int currentItemIndex = -1;

	private long currentTime = 0;

	private long duration = 0;

	/**
	 * Starts at -1; getVolume writes the scaled fraction here and getMaxVolume writes the raw
	 * stream maximum, so it holds whichever of the two ran last.
	 */
	private double volume = -1;

	/**
	 * Skin view rebuilt by every onSkinReady; load(), a REMOVE event, a failed remove(), reset and
	 * destroy release it.
	 */
	CustomWidgetsView skinView;

	private SkinManager skinManager;

	IJsCallbacks jsCallbacks;


	/**
	 * Handler passed to load(); onInitServiceComplete posts its work here and ignores the callback
	 * entirely while this is null, for example after clearState.
	 */
	Handler callbackHandler = null;
	/**
	 * Main-looper handler used to build skin views and to move videoView between containers.
	 */
	private Handler mainHandler;
	/**
	 * Last non-empty skin file given to configureGUI; here it is only logged.
	 */
	private String currentSkinFile;

	/**
	 * Config of the latest load(); also kept by id in playerConfigs, which is where the init
	 * callback reads it.
	 */
	private PlaybackState currentConfig;

	/**
	 * Set true by READY while a removal is pending, and false by WAITING and by each load that is
	 * not held back.
	 */
	boolean playerReady;

	private int[] viewport;

	/**
	 * Set with pendingPlayerId when load() arrives during a pending removal; the REMOVE event
	 * replays that load and clears both.
	 */
	boolean loadPending;

	/**
	 * Set by remove() just before player.remove() and cleared by the REMOVE event or by remove()
	 * failing; while set, READY is not forwarded and load() is held back.
	 */
	boolean removePending;
	String pendingPlayerId;

	/**
	 * Recorded by updateViewport when no player exists yet for the id.
	 */
	boolean viewportPending;
	String savedPlayerId;
	int[] pendingViewport;
	ViewportPosition pendingPosition = ViewportPosition.ABSOLUTE;

	/**
	 * Recorded by seek() when the player throws an exception whose message is
	 * "IllegalStateException".
	 */
	boolean pendingSeek;
	String pendingSeekPlayerId;
	int pendingSeekTime;

	int fullScreenState = -1;

	private String currentDisplayState;
	/**
	 * 1 after changeOrientation forced landscape; revertOrientation acts only while it is 1 and
	 * resets it to 0.
	 */
	int landscapeState;
	/**
	 * Set by setVideoFullScreenMode; both orientation helpers act only for FULL_SCREEN_LANDSCAPE.
	 */
	VideoFullScreenOrientationMode orientationMode;

	/*
	 * For Launching fixed and absolute components.
	 */
	private ViewGroup videoView;
	/**
	 * The two parents that videoView moves between, chosen through setViewportPosition.
	 */
	private View fixedContainer;
	private View absoluteContainer;
	boolean receiverRegistered = false;
	/**
	 * Bundle of the latest system event, overwritten by each broadcast the system receiver gets.
	 */
	Bundle eventData;

	/**
	 * Which container videoView sits in: absoluteContainer or fixedContainer.
	 */
	public enum ViewportPosition {
		ABSOLUTE,
		FIXED;

		/**
		 * Case-insensitive; anything other than "fixed", including "absolute" or any unknown text,
		 * maps to ABSOLUTE, and a null argument throws NullPointerException.
		 */
		public static ViewportPosition getViewportPosition(String viewportPosition) {

			if (viewportPosition.equalsIgnoreCase("fixed")){
				return FIXED;
			} else {
				return ABSOLUTE;
			}
		}

		/**
		 * Reverse mapping; any value other than ABSOLUTE, null included, gives "fixed".
		 */
		public static String getViewportPosition(ViewportPosition enumVP) {

			if (enumVP == ABSOLUTE){

				return "absolute";
			} else {
				return "fixed";

			}
		}
	}
	/**
	 * setViewportPosition moves videoView only when the requested value differs from this, so a
	 * first ABSOLUTE request leaves the view wherever the caller placed it.
	 */
	private ViewportPosition viewportPosition = ViewportPosition.ABSOLUTE;

	/**
	 * Stores the views and callback, creates the maps, SkinManager and main handler, and builds
	 * both receivers, but registers only the system receiver; the player receiver waits for the
	 * first load().
	 */
	public Avod(final ViewGroup fixedContainer, final ViewGroup absoluteContainer, final ViewGroup videoView, final IJsCallbacks callback, final Activity activity) {
		Log.d(TAG, " Creating AVOD");
		this.videoView = videoView;
		this.fixedContainer = fixedContainer;
		this.absoluteContainer = absoluteContainer;
		this.jsCallbacks = callback; 
		this.activity = activity;

		players = new ConcurrentHashMap<String, MediaPlayerV1>();
		playerConfigs =  new ConcurrentHashMap<String, PlaybackState>();

		subtitleLists = new ConcurrentHashMap<String, Map<String, String>>();
		soundtracks = new ConcurrentHashMap<String, Map<String, String>>();
		Map<String, String> playerEvents = new HashMap<String, String>();

		InFlight inFlight = new InFlight();
		skinManager = new SkinManager(this.activity);
		mainHandler = new Handler(Looper.getMainLooper());

		mediaPlayerReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Each player broadcast carries an event name, the service instance id and an
				// optional data bundle.
				final String eventName = intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.getKeyName());
				String instanceId = intent.getStringExtra(InFlightIntentExtras.SERVICE_INSTANCE_ID.getKeyName());
				Bundle extras = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
				// The player id is the player's service instance id.
				final String playerId = instanceId;

				Log.i(TAG, "Event  received: " + eventName);
				// Event names are compared case-insensitively with the enum's toString and
				// forwarded under name(); names that match no branch are dropped.
				if (eventName.equalsIgnoreCase(MediaPlayerV1Events.READY.toString())) {
					Log.i(TAG, "Actual Event  received: READY");

					// READY is not forwarded while a removal is pending; only playerReady records
					// it.
					if (removePending){
						Log.d(TAG, "Player Ready came before REMOVE event. postponding the event.");

						playerReady = true;

					} else {

						jsCallbacks.onDispatchEvent(playerId, MediaPlayerV1Events.READY.name(), extras);

					}

				} else if (eventName.equalsIgnoreCase(MediaPlayerV1Events.WAITING.toString())) {
					Log.i(TAG, "Event received: NOT READY");

					// WAITING notifies jsCallbacks first, then marks the player as not ready.
					jsCallbacks.onDispatchEvent(playerId, MediaPlayerV1Events.WAITING.name(), null);
					playerReady = false;

				} else if (eventName.equalsIgnoreCase(MediaPlayerV1Events.PLAYING.toString())) {
					Log.i(TAG, "Event received: PLAYING");

					jsCallbacks.onDispatchEvent(playerId, MediaPlayerV1Events.PLAYING.name(), null);

				} 

				else if (eventName.equalsIgnoreCase(MediaPlayerV1Events.PLAYLIST_END.toString())) {
					Log.i(TAG, "Event received: COMPLETED");

					//Remove entry from HashMap if completed.
					if(players.containsKey(playerId)) {
						players.remove(playerId);
					}

					jsCallbacks.onDispatchEvent(playerId, MediaPlayerV1Events.PLAYLIST_END.name(), null);

				} else if (eventName.equalsIgnoreCase(MediaPlayerV1Events.PAUSE.toString())) {
					Log.i(TAG, "Event received: PAUSED");

					jsCallbacks.onDispatchEvent(playerId, MediaPlayerV1Events.PAUSE.name(), null);

				} else if (eventName.equalsIgnoreCase(MediaPlayerV1Events.TIME_UPDATE.toString())) {

					// Renames the key inside the received bundle before forwarding: a bundle
					// holding timeInSeconds 42 reaches jsCallbacks holding currentTime 42 and no
					// timeInSeconds.
					long currentTimeNew = extras.getLong("timeInSeconds");
					Log.v(TAG, "Current seconds:" + currentTimeNew);

					extras.putLong("currentTime", currentTimeNew);
					extras.remove("timeInSeconds");

					jsCallbacks.onDispatchEvent(playerId, MediaPlayerV1Events.TIME_UPDATE.name(), extras);

				} else if (eventName.equalsIgnoreCase(MediaPlayerV1Events.SEEKING.toString())) {
					Log.i(TAG, "Event Listener received: SEEKING");

					jsCallbacks.onDispatchEvent(playerId, MediaPlayerV1Events.SEEKING.name(), extras);

				}

				else if (eventName.equalsIgnoreCase(MediaPlayerV1Events.SEEKED.toString())) {
					Log.i(TAG, "Event Listener received: seeked");

					jsCallbacks.onDispatchEvent(playerId, MediaPlayerV1Events.SEEKED.name(), extras);

				} else if (eventName.equalsIgnoreCase(MediaPlayerV1Events.FULL_SCREEN_CHANGE.toString())) {
					Log.i(TAG, "Event Listener received: FULLSCREEN");

					// State 1 means entering full screen; any other value is handled as leaving
					// it. Orientation changes first, then the display state is broadcast, then
					// jsCallbacks gets the bundle with isFullScreen added.
					int fullScreen = extras.getInt("state");
					Log.i(TAG, "Event received: Full screen state: " + fullScreen);

					if (fullScreen ==1){
						changeOrientation();
						dispatchDisplayState(true);

						extras.putBoolean("isFullScreen", true);
						jsCallbacks.onDispatchEvent(playerId, MediaPlayerV1Events.FULL_SCREEN_CHANGE.name(), extras);


					}else  {
						// revertOrientation may call cancelFullScreen on this same player id
						// before the event is forwarded.
						revertOrientation(playerId);
						dispatchDisplayState(false);

						extras.putBoolean("isFullScreen", false);
						jsCallbacks.onDispatchEvent(playerId, MediaPlayerV1Events.FULL_SCREEN_CHANGE.name(), extras);

					}

				} else if (eventName.equalsIgnoreCase(MediaPlayerV1Events.ERROR.toString())) {
					Log.i(TAG, "Event received: PLAYERROR");
					Log.i(TAG, "PlayerID in callbacks: " + playerId);

					// The error is forwarded before the player is dropped; the config stays in
					// playerConfigs.
					int streamingErrorCode = extras.getInt("code");
					String streamingErrorMessage = extras.getString("streamingErrorMessage");

					jsCallbacks.onErrorEvent(playerId, streamingErrorCode, streamingErrorMessage, extras);

					//Remove entry from HashMap if Error condition.
					if(players.containsKey(playerId)) {
						players.remove(playerId);
					}

				} else if (eventName.equalsIgnoreCase(MediaPlayerV1Events.PLAYLIST_CHANGE.toString())) {
					Log.i(TAG, "Event received: PLAYLISTCHANGE");

					jsCallbacks.onDispatchEvent(playerId, MediaPlayerV1Events.PLAYLIST_CHANGE.name(), extras);
				} 
				else if (eventName.equalsIgnoreCase(MediaPlayerV1Events.VOLUME_CHANGE.toString())) {
					Log.d(TAG, "Event received: VOLUME_CHANGE");

					jsCallbacks.onDispatchEvent(playerId, MediaPlayerV1Events.VOLUME_CHANGE.name(), extras);
				} 
				else if (eventName.equalsIgnoreCase(MediaPlayerV1Events.REMOVE.toString())) {
					// Cleared first so that the replayed load below is not held back again by its
					// own removePending check.
					removePending = false;

					Log.d(TAG, "Event received: REMOVE player:" + playerId);

					// A known id loses both its player and its config; an unknown id is only
					// logged, and the rest of the cleanup still runs.
					if(players.containsKey(playerId)){
						Log.d(TAG, "cleared player for id: "+playerId);
						players.remove(playerId);
						playerConfigs.remove(playerId);
					} else {

						Log.e(TAG, "Event received for unknown player ID: "+playerId +" in native");
					}

					if (skinView != null) {

						skinView.release();
					}
					jsCallbacks.onDispatchEvent(playerId, MediaPlayerV1Events.REMOVE.name(), extras);

					// Unregistering here means later player events are missed until a load()
					// registers the receiver again, which the replay below does because
					// receiverRegistered is now false.
					if(receiverRegistered && mediaPlayerReceiver != null){
						Log.d(TAG, "Unregister onRemove from service");

						LocalBroadcastManager.getInstance(activity).unregisterReceiver(mediaPlayerReceiver);
						receiverRegistered = false;
					}

					// The held-back config is fetched by id from playerConfigs, where load()
					// stored it before deciding to wait.
					if (loadPending){
						Log.d(TAG, "executig postponed load for id: "+pendingPlayerId);

						PlaybackState postponedConfig = playerConfigs.get(pendingPlayerId);

						// The handler stored by the deferred load() is passed on again, so
						// onInitServiceComplete can run the init work on it.
						load(postponedConfig, callbackHandler); 
						loadPending = false;
						pendingPlayerId = null;
					} 
				}
			}
		};

		/*
		 * System event receiver. Receive and dispatch to JS
		 */

		systemEventReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				// Each of the four known system events reads the integer STATE extra, turns it
				// into a boolean under an event-specific key and forwards the JSON object; other
				// event names are ignored.
				final String eventName = intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.getKeyName());
				final String instanceId = intent.getStringExtra(InFlightIntentExtras.SERVICE_INSTANCE_ID.getKeyName());
				// Stored in a field rather than a local, so it outlives this call until the next
				// system broadcast.
				eventData = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());

				Log.i(TAG, "System Event in ShellApp Received " + eventName);
				Log.i(TAG, "System Intent Id in ShellApp Received " + instanceId);

				if(eventName.equalsIgnoreCase(SystemV1Events.PA.toString())){

					JSONObject data = new JSONObject();
					boolean response;

					try {
						// Any non-zero STATE becomes true, so 1 and 2 both report true; a missing
						// key reads as 0 and reports false.
						response = eventData.getInt(InFlightIntentExtras.STATE.getKeyName()) != 0;
						data.put(InFlightIntentExtras.PA_STATE.getKeyName(),response);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// If put threw, the JSON object is forwarded empty.
					jsCallbacks.onDispatchEvent(eventName, data);

				} else if(eventName.equalsIgnoreCase(SystemV1Events.DECOMPRESSION.toString())){

					JSONObject data = new JSONObject();
					boolean response;

					try {
						// Same non-zero-means-true rule as the PA branch, stored under the
						// decompression key.
						response = eventData.getInt(InFlightIntentExtras.STATE.getKeyName()) != 0;
						data.put(InFlightIntentExtras.DECOMPRESSION_STATE.getKeyName(),response);
					} catch (JSONException e) {
						e.printStackTrace();
					} 

					jsCallbacks.onDispatchEvent(eventName, data);
				} else if(eventName.equalsIgnoreCase(SystemV1Events.LOCAL_NETWORK_AVAILABILITY.toString())){

					JSONObject data = new JSONObject();
					boolean response;

					try {
						// Same rule again, under the local-network key.
						response = eventData.getInt(InFlightIntentExtras.STATE.getKeyName()) != 0;
						data.put(InFlightIntentExtras.LOCAL_NETWORK_AVAILABILITY_STATE.getKeyName(),response);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					jsCallbacks.onDispatchEvent(eventName, data);

				}else if(eventName.equalsIgnoreCase(SystemV1Events.WEIGHT_ON_WHEELS.toString())){

					JSONObject data = new JSONObject();
					boolean response;

					try {
						// Same rule again, under the weight-on-wheels key.
						response = eventData.getInt(InFlightIntentExtras.STATE.getKeyName()) != 0;
						data.put(InFlightIntentExtras.WEIGHT_ON_WHEELS_STATE.getKeyName(),response);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					jsCallbacks.onDispatchEvent(eventName, data);

				}
			}
		};

		// Registered once here; only destroy() unregisters it.
		LocalBroadcastManager.getInstance(this.activity).
		registerReceiver(systemEventReceiver, 
				new IntentFilter(InFlightIntentActions.ACTION_SYSTEM_EVENT.getIntentAction()));

	}

	/**
	 * Releases the skin, removes every player, unregisters and nulls both receivers, and clears
	 * state; any exception thrown outside the per-player loop stops the remaining steps and is
	 * only logged.
	 */
	@Override
	public void destroy() {

		Log.i(TAG, "destroy: Broadcast Reciever registered?  " + receiverRegistered);

		try {
			if (skinView != null) {
				skinView.release();
			}

			//Remove every player and drop it from the map.
			Iterator<ConcurrentHashMap.Entry<String, MediaPlayerV1>> iterator = players.entrySet().iterator();
			while (iterator.hasNext()) { 
				ConcurrentHashMap.Entry<String, MediaPlayerV1> entry = iterator.next(); 
				MediaPlayerV1 player = entry.getValue();
				// One player's failing remove() is logged and does not stop the loop over the
				// others.
				try {
					player.remove();
				} catch (Exception e) {
					Log.e(TAG, "Removing player :" +entry.getKey() + ", error: " + e.getMessage());	
				}

				// ConcurrentHashMap iterators allow removal during iteration; the entry is dropped
				// even when player.remove() threw.
				iterator.remove(); 
			}


			if (activity != null && mediaPlayerReceiver != null && receiverRegistered ){
				Log.d(TAG, "Unregister the listener in destroy()");

				LocalBroadcastManager.getInstance(activity ).unregisterReceiver(mediaPlayerReceiver);
				receiverRegistered = false;
			}
			// Not guarded by a flag since it is always registered after construction; a second
			// destroy() finds it null and skips.
			if (activity != null && systemEventReceiver != null ){
				Log.d(TAG, "Unregister the System events listener in destroy()");

				LocalBroadcastManager.getInstance(activity ).unregisterReceiver(systemEventReceiver);
			}
			// Both receivers are set to null, so player and system events are not received
			// again after destroy().
			mediaPlayerReceiver = null;
			systemEventReceiver = null;
			// Clears callbackHandler too, so an init callback that arrives later is ignored.
			clearState();

		} catch (Exception e) {
			Log.e(TAG, "Error while destroying Avod. "+ e.getMessage());
		}
	}

	/**
	 * Starts playback setup for one config; the rest happens asynchronously through onSkinReady
	 * and onInitServiceComplete. The whole load is held back while a removal is pending, and the
	 * REMOVE event replays it with the stored handler.
	 */
	@Override
	public synchronized void load(final PlaybackState config, final Handler callbackHandler) {

		// Replaced even when the load is held back, so the replay and the init callback use the
		// handler from the latest call.
		this.callbackHandler = callbackHandler;

		if (currentConfig != null) {
			currentConfig = null;
		}

		currentConfig = config;

		// Stored before the pending-removal check so a held-back load can be replayed by id; a
		// second load for the same id overwrites the first config.
		playerConfigs.put(config.getPlayerId(), currentConfig);

		if (removePending){
			Log.d(TAG, "Load came before REMOVE event. postponding load:");

			loadPending = true;
			pendingPlayerId = currentConfig.getPlayerId();

		} else {


			// A new load starts as not ready; READY from the new service sets it again.
			playerReady = false;
			loadPending = false;


			// After destroy(), mediaPlayerReceiver is null, so from then on nothing registers for
			// player events.
			if(!receiverRegistered && mediaPlayerReceiver != null){
				Log.d(TAG, "Registering Broadcast receivers: " + receiverRegistered);

				receiverRegistered = true;

				LocalBroadcastManager.getInstance(activity).
				registerReceiver(mediaPlayerReceiver, 
						new IntentFilter(InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT.getIntentAction()));
			}

			// The previous skin view is released before a new one may be built for this load.
			if (skinView != null) {
				skinView.release(); 
			} 

			// audioLanguage carries the skin file name here (configureGUI writes the skin file
			// into it); empty text, null or the literal string "null" all mean no custom skin.
			if (currentConfig.getAudioLanguage() == null || currentConfig.getAudioLanguage().isEmpty() || currentConfig.getAudioLanguage().equalsIgnoreCase("null")) {
				// isEnabled records whether a custom skin is in use; onInitServiceComplete and
				// createPlayer pass skinView to the player only when it is true.
				currentConfig.setEnabled(false);
				// Without a parent activity the service is never started and no player is created;
				// only an error is logged.
				if (ShellAppV1.getParentActivity() != null) {

					//No skin file: initialize the service right away
					MediaPlayerV1.initService(ShellAppV1.getParentActivity(), currentConfig.getPlayerId(), this, null);

				} else {
					Log.e(TAG, "Activity has been destroyed");
				}
			} else {
				// Request type 0 tells onSkinReady to build the view and then start the service,
				// so initialization waits for the skin.
				currentConfig.setEnabled(true);

				Log.i(TAG, "View not available in cache");

				//Parse Skin file and set Skin to service. 
				skinManager.setSkin(currentConfig.getPlayerId(),  currentConfig.getAudioLanguage(), this, 0);

			}
		}
	}

	/**
	 * Runs on the main thread through mainHandler because it builds views. It releases any old
	 * skin view and builds a new one; type 0 (from load) then starts the service, type 1 (from
	 * configureGUI) attaches the view to the existing player, and any other type only builds the
	 * views.
	 */
	@Override
	public synchronized void onSkinReady(final String playerId, final int skinRequestType) {

		if (mainHandler != null) {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {

					if (ShellAppV1.getParentActivity() != null) {

						Log.i(TAG, "creating CustomSkinView.");
						if (skinView != null){
							Log.v(TAG, "onSkinReady: " + "Calling unInitialize: " + skinRequestType);
							if (skinView != null){
								skinView.release();
							}
							skinView = null;
						}

						skinView = new CustomWidgetsView(ShellAppV1.getParentActivity());

						// initialize must come before registerReceivers and createViews, which
						// work on the view set up here.
						skinView.initialize(Avod.this, skinManager, jsCallbacks, playerId);

						skinView.registerReceivers();
						skinView.createViews();

						// 0: skin requested on load, 1: skin requested by configureGUI
						if (skinRequestType == 0){

							// The view exists before initService, so it is ready when
							// onInitServiceComplete passes skinView to the player.
							skinView.createView();

							if (ShellAppV1.getParentActivity() != null) {

								MediaPlayerV1.initService(ShellAppV1.getParentActivity(), playerId, Avod.this, null);

							}

						} else if (skinRequestType == 1){

							//Set mediaPlayer to the skinView
							MediaPlayerV1 mPlayer = getPlayer(playerId);
							Log.i(TAG, "ConfigureGui called on onSkinReady: " + mPlayer);

							if (mPlayer != null){
								skinView.createView();
								skinView.setMediaPlayer(mPlayer);
							}

							if (mPlayer != null) {
								mPlayer.configureGui(skinView);
							}

						}
					} 
				}
			});
		}
	}

	/**
	 * Work is posted to callbackHandler; with no handler the callback is dropped. Only the media
	 * player service is handled: its config is found by fragment id, a new id goes through
	 * createPlayer, and an existing id reuses its entry with a new GUI, viewport and media.
	 */
	@Override
	public synchronized void onInitServiceComplete(final Object service, final String serviceName) {
		Log.i(TAG, "Callback received for: " + serviceName);
		Log.i(TAG, "Callback received for: " + service);
		if (callbackHandler == null) {
			return;
		}

		callbackHandler.post(new Runnable() {

			@Override
			public void run() {

				if (serviceName.equals(InFlightServices.MEDIA_PLAYER_V1_SERVICE.getServiceName())) {

					Log.i(TAG, "Initialize MediaPlayerV1: ");

					// Replaced before either branch, so createPlayer and the reuse path both act
					// on this new instance rather than on the one stored in players.
					mediaPlayer = (MediaPlayerV1) service;


					Bundle args = mediaPlayer.getArguments();
					String fragmentId = args.getString("fragmentID");

					Log.v(TAG, "Fragment Id from Media playerV1: " + fragmentId);

					PlaybackState config = null;

					// A null or empty fragment id leaves config null and the callback does nothing
					// further.
					if (fragmentId != null && !fragmentId.isEmpty()) {
						config = playerConfigs.get(args.getString("fragmentID"));
					}

					if (config != null){
						Log.v(TAG, "Fragment Id from Media playerV1: " + config.getPlayerId());
						Log.v(TAG, "MediaUri's: " + config.getItems().toString());
						Log.v(TAG, "Viewport: " + config.getPositions().toString());
						Log.v(TAG, "PlayerType: " + config.getMediaUrl());
						Log.v(TAG, "Autoplay: " + config.isLive());
						Log.v(TAG, "PPVtoken: " + config.getTitle());
						Log.v(TAG, "Json skin: " + config.getAudioLanguage());
						Log.v(TAG, "Soundtrack: " + config.getCategory());
						Log.v(TAG, "Subtitle: " + config.getSubtitle());
						Log.v(TAG, "Bookmark: " + config.getBookmark());
						Log.v(TAG, "Has Custom Skin? : " + config.isEnabled());
						Log.v(TAG, "Has CategoryIds? : " + config.getTags());
						Log.v(TAG, "Viewport Position? : " + config.getViewport());

						// The skin is attached only when load chose a custom skin for this config.
						if (skinView != null && config.isEnabled()) {
							skinView.setMediaPlayer(mediaPlayer);
						}


						MediaPlayerV1 player = getPlayer(fragmentId); 

						if (player == null){

							// videoView is moved to the right container before the player is
							// initialized with it.
							setViewportPosition(config.getViewport());

							createPlayer(config);

						} else {	

							// Reconfigures the newly delivered instance; the players map still
							// holds whatever was stored for this id before.
							if (mediaPlayer != null) {
								try {
									Log.i(TAG, "ConfigureGui skinView for existing player: " + skinView);
									mediaPlayer.configureGui(skinView);
									Log.i(TAG, "UpdateViewport for existing player: " + getViewportRect (config));
									mediaPlayer.setViewPort(getViewportRect (config));

									loadMedia(config);

								} catch (Exception e) {
									Log.e(TAG, "Error while loading existing player:" + e.getMessage());
									Log.exception(e);						
								}
							}

						}

					}


				}
			}
		});

	}

	/**
	 * Converts the config's positions, read as left, top, right, bottom, with
	 * Utils.convertSizeToDeviceDependent; a null array or one longer than four entries is logged
	 * and gives an empty Rect.
	 */
	private Rect getViewportRect(PlaybackState config) {

		Rect viewPort = new Rect();
		int[] viewport = config.getPositions(); 
		if (viewport != null) {
			for ( int i : viewport){
				Log.i(TAG, "viewport : " + i);
			}
			if (viewport.length <= 4) {
				viewPort = new Rect(Utils.convertSizeToDeviceDependent(viewport[0], activity),
						Utils.convertSizeToDeviceDependent(viewport[1], activity), 
						Utils.convertSizeToDeviceDependent(viewport[2], activity),
						Utils.convertSizeToDeviceDependent(viewport[3], activity));
			} else {
				Log.e(TAG, "viewport is not a valid argument");
			}
		} else {
			Log.e(TAG, "viewport is null");
		}

		return viewPort;
	}

	/**
	 * This method sets the media Uris to the player and trigger the play of media content.
	 * @param config
	 */
	private void loadMedia(PlaybackState config) {
		Log.v(TAG, "loadMedia : " + config.getPlayerId());

		try {

			// Items and tags are paired one to one only when both lists exist and have the same
			// size: three items with three tags give three MediaItemBase entries, while three
			// items with two tags fall back to the plain item list.
			List<MediaItemBase> mediaClipMetaDataList = new ArrayList<MediaItemBase>();

			if(config.getTags() != null && config.getItems() != null) {

				if( config.getItems().size() == config.getTags().size() ){
					Iterator<String> mediaItemsIterator = config.getItems().iterator();
					Iterator<String> categoryIdsIterator = config.getTags().iterator();
					if( mediaItemsIterator != null && categoryIdsIterator != null) {
						while( mediaItemsIterator.hasNext() && categoryIdsIterator.hasNext() ) {
							MediaItemBase mediaItem = new MediaItemBase(mediaItemsIterator.next(), categoryIdsIterator.next());
							mediaClipMetaDataList.add(mediaItem);
						}
					}	
				}
			}

			// Config fields map onto player attributes: isLive to autoplay, category to
			// soundtrack, subtitle to subtitle, title to param1, bookmark to bookmark; system
			// events are always handled by the player.
			MediaPlayerV1CustomAttrib mediaPlayerCustomAttrib = new  MediaPlayerV1CustomAttrib();
			mediaPlayerCustomAttrib.mAutoPlay = config.isLive();
			mediaPlayerCustomAttrib.mSoundTrack = config.getCategory();
			mediaPlayerCustomAttrib.mSubtitle = config.getSubtitle();
			mediaPlayerCustomAttrib.param1 = config.getTitle();
			mediaPlayerCustomAttrib.handleSystemEvents = Boolean.TRUE;
			mediaPlayerCustomAttrib.mBookmark = config.getBookmark();


			if (mediaPlayer != null) {

				// An empty paired list, whether from a size mismatch, missing tags or no items,
				// sends the raw URI list instead.
				if(mediaClipMetaDataList.size() > 0) {
					mediaPlayer.loadMedia(mediaClipMetaDataList, mediaPlayerCustomAttrib);
				} else {
					mediaPlayer.loadMedia(config.getItems(), mediaPlayerCustomAttrib);
				}

			}
		} catch (Exception e) {
			Log.e(TAG, "Error:"+e.getMessage());
			Log.exception(e);
		}
	}

	/**
	 * Like the other per-player controls below, a missing id or a thrown exception is only logged;
	 * the caller gets no signal.
	 */
	@Override
	public void play(String playerId) {

		Log.i(TAG, "play() called: ");

		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				player.play();
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in play()");
			}

		} catch (Exception e) {
			Log.w(TAG, "Error in Play()"+e.getMessage());
		}
	}

	@Override
	public void pause(String playerId) {
		Log.i(TAG, "pause() called: ");
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				player.pause();
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in pause()");
			}

		} catch (Exception e) {
			Log.w(TAG, "Error in Pause() "+e.getMessage());
		}
	}

	/**
	 * removePending is set before player.remove() so that READY or load() arriving before the
	 * REMOVE event is held back. If remove() throws, the flag is cleared and the skin release and
	 * receiver unregistration that the REMOVE event would do are done here, while the player stays
	 * in the maps.
	 */
	@Override
	public void remove(String playerId) {

		Log.i(TAG, "remove() called: " + "Is player ready: ? " +  playerReady);
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				removePending = true;
				player.remove();
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in remove()");
			}

		} catch (Exception e) {
			removePending = false;
			if (skinView != null) {
				skinView.release();
			}
			if(receiverRegistered && mediaPlayerReceiver != null){
				Log.d(TAG, "Unregistering AVOD listener");

				LocalBroadcastManager.getInstance(activity).unregisterReceiver(mediaPlayerReceiver);
				receiverRegistered = false;
			}
			Log.w(TAG, "Error in remove()"+e.getMessage());
		}
	}

	@Override
	public void hide(String playerId) {

		Log.i(TAG, "hide() called: ");
		try {
			MediaPlayerV1 player = getPlayer(playerId);

			if (player != null) {
				player.hide();
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in hide()");
			}

		} catch(Exception e) {
			Log.w(TAG, "Error in hide()"+e.getMessage());
		}
	}

	@Override
	public void show(String playerId) {

		Log.i(TAG, "show() called: ");
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				player.show();
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in show()");
			}

		} catch(Exception e) {
			Log.w(TAG, "Error in show() "+e.getMessage());
		}

	}

	@Override
	public void stop(String playerId) {

		Log.i(TAG, "stop() called: ");
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				player.stop();
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in stop()");
			}

		} catch(Exception e) {
			Log.w(TAG, "Error in stop() "+e.getMessage());
		}
	}

	/**
	 * For a known player, writes the new positions and position code into its config, moves
	 * videoView to the matching container, scales the rectangle and applies it; for an unknown id,
	 * saves the values in the pending fields. Returns false in both cases.
	 */
	@Override
	public boolean updateViewport(String playerId, int[] viewportArr, String position, int viewportAnchor) {

		Log.i(TAG, "updateViewport() called: ");

		MediaPlayerV1 player = getPlayer(playerId
				);

		PlaybackState config = playerConfigs.get(playerId);

		if (player != null) {

			viewportPending = false;

			if (config != null) {
				config.setPositions(viewportArr);
				config.setViewportCode(position);
			}

			// Reads the position back from the config just written, so the container move follows
			// the new position code.
			setViewportPosition(config.getViewport());
			viewport = viewportArr;
			// Converted as left, top, right, bottom; an array longer than four entries is logged
			// and nothing is applied.
			if (viewport != null) {

				if (viewport.length <= 4) {
					Log.d(TAG, "viewport in update viewport: ");
					for ( int i : viewport){
						Log.d(TAG, "viewport : " + i);
					}
					Rect viewPort = new Rect(Utils.convertSizeToDeviceDependent(viewport[0], activity),
							Utils.convertSizeToDeviceDependent(viewport[1], activity), 
							Utils.convertSizeToDeviceDependent(viewport[2], activity),
							Utils.convertSizeToDeviceDependent(viewport[3], activity));
					player.setViewPort(viewPort);
					Log.v(TAG, "viewport after scaling: " + viewPort.left + " , top:  "+ viewPort.top + ", right " + viewPort.right + ", bottom " + viewPort.bottom);
				} else {
					Log.e(TAG, "viewport is not a valid argument");
				}
			} else {
				Log.e(TAG, "viewport is null");
			}

		} else {

			Log.e(TAG, "MediaPlayer " + playerId + " is null in updateViewport(). Save the coordinates");

			viewportPending = true;
			savedPlayerId = playerId;
			pendingViewport = viewportArr;

			// The string is mapped with the enum helper, so anything but "fixed" is saved as
			// ABSOLUTE.
			pendingPosition = ViewportPosition.getViewportPosition(position);

		}
		return false;
	}

	/**
	 * Acts only on a change: going from ABSOLUTE to FIXED moves videoView into fixedContainer, and
	 * asking for the current value does nothing.
	 */
	private void setViewportPosition(ViewportPosition position) {
		Log.v(TAG, "setViewportPosition: " + position + ", Current viewport position: " + viewportPosition);

		if (position != viewportPosition){
			viewportPosition = position;

			if (position == ViewportPosition.FIXED){

				postAttachToFixed();

			} else {

				postAttachToAbsolute();
			}
		}

	}

	/**
	 * View changes must happen on the main thread, so the move runs directly there and is posted
	 * otherwise; with no main handler nothing happens.
	 */
	private void postAttachToAbsolute() {

		if (mainHandler != null) {

			if (isOnMainThread()){

				attachToAbsolute();
			} else {
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						attachToAbsolute();

					}
				});
			}


		}

	}

	/**
	 * A view can have only one parent, so videoView is detached from its current parent before
	 * being added to absoluteContainer.
	 */
	private void attachToAbsolute() {

		if (videoView != null && absoluteContainer != null) {

			if (videoView.getParent() != null) {

				((ViewGroup)videoView.getParent()).removeView(videoView);
			}

			((ViewGroup)absoluteContainer).addView(videoView);

		}
	}

	/**
	 * Same main-thread rule as postAttachToAbsolute, for the fixed container.
	 */
	private void postAttachToFixed() {

		if (mainHandler != null) {

			if (isOnMainThread()){

				attachToFixed();
			} else {
				mainHandler.post(new Runnable() {

					@Override
					public void run() {

						attachToFixed();


					}
				});
			}
		}
	}

	/**
	 * Detaches videoView first for the same single-parent reason, then adds it to fixedContainer.
	 */
	private void attachToFixed() {

		if (videoView != null && fixedContainer != null) {

			if (videoView.getParent() != null) {

				((ViewGroup)videoView.getParent()).removeView(videoView);
			}

			((ViewGroup)fixedContainer).addView(videoView);

		}
	}

	/**
	 * Records a non-blank skin file; for a known player, writes the skin file into the config's
	 * audioLanguage (the field load() reads as the skin) and requests a type-1 skin. Returns true
	 * even when no player exists.
	 */
	@Override
	public boolean configureGUI(String playerId, String skinFile) {

		Log.i(TAG, "configureGUI() called");

		if (skinFile != null && !skinFile.isEmpty() && !skinFile.equalsIgnoreCase("null")) {
			currentSkinFile = skinFile;
		}

		Log.v(TAG, "Skinfile: " + currentSkinFile);

		MediaPlayerV1 player = getPlayer(playerId);

		PlaybackState config = playerConfigs.get(playerId);

		if (player != null) {

			if (config != null) {
				// Stores the argument as given, even when it is blank or "null" and
				// currentSkinFile was left unchanged.
				config.setAudioLanguage(skinFile);

			}

			Log.v(TAG, "configureGUI() calling setSkin. MediaPLayerV1 : " + player);
			skinManager.setSkin(playerId, skinFile, Avod.this, 1);

		} 

		return true;
	}


	/**
	 * Copies the player's playlist into an array and caches it; a missing player or exception
	 * returns the previous array, possibly from another player, or null.
	 */
	@Override
	public String[] playlistGetInfo(String playerId) {

		Log.i(TAG, "playlist get info() called: ");
		try {
			MediaPlayerV1 player = getPlayer(playerId);  

			if (player != null && player.playlistGetInfo() != null) {
				ArrayList<String> mediaUriList = player.playlistGetInfo();
				String[] mediaUriArr = new String[mediaUriList.size()];
				for (int i = 0; i < mediaUriList.size(); i++) {
					mediaUriArr[i]= mediaUriList.get(i);
				}
				playlistInfo = mediaUriArr;
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in playlistGetInfo()");
			}
		} catch (Exception e) {
			Log.w(TAG, "Error while getting PlayList " + e.getMessage());
		}

		return playlistInfo;
	}

	/**
	 * Returns the cached index, starting at -1, when the player is missing or the call fails.
	 */
	@Override
	public int playlistGetCurrentItemIndex(String playerId) {

		Log.i(TAG, "playlistGetCurrentItemIndex() called: ");
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				currentItemIndex = player.playlistGetCurrentItemIndex();

			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in playlistGetCurrentItemIndex()");
			}
		} catch (Exception e) {
			Log.e(TAG, "Error while getting the playlist current Item index " + e.getMessage());
		}

		return currentItemIndex;

	}

	@Override
	public void playlistAddItemByMediaURI(String playerId, String[] mediaUri, int itemIndex) {

		Log.i(TAG, "playlistAddItemByMediaURI() called: ");
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				ArrayList<String> mediaUriList = new ArrayList<String>();
				for (String mediaUriItem : mediaUri) {
					mediaUriList.add(mediaUriItem);
				}

				// A negative index uses the overload without an index; 0 or more inserts at that
				// position.
				if (itemIndex < 0) {
					player.playlistAddItemByMediaURI(mediaUriList);

				} else {
					player.playlistAddItemByMediaURI(mediaUriList, itemIndex);

				}
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in playlistAddItemByMediaURI()");
			}
		} catch (Exception e) {
			Log.e(TAG, "Error while adding an item in playlist using mediaUri " + e.getMessage());
		}
	}

	@Override
	public void playlistRemoveItemByMediaURI(String playerId, String mediaUri) {
		Log.i(TAG, "playlistRemoveItemByMediaURI() called: ");
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				player.playlistRemoveItemByMediaURI(mediaUri);
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in playlistRemoveItemByMediaURI()");
			}
		} catch (Exception e) {
			Log.e(TAG, "Error while removing an item from the playlist using mediaUri " + e.getMessage());
		}
	}

	@Override
	public void playlistRemoveItemByIndex(String playerId, int itemIndex) {
		Log.i(TAG, "playlistRemoveItemByIndex() called: ");
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				player.playlistRemoveItemByIndex(itemIndex);
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in playlistRemoveItemByIndex()");
			}
		} catch (Exception e) {
			Log.e(TAG, "Error while removing an item from the playlist using index " + e.getMessage());
		}
	}

	@Override
	public void playlistPlayItemByIndex(String playerId, int itemIndex) {
		Log.i(TAG, "playlistPlayItemByIndex() called: ");
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				player.playlistPlayItemByIndex(itemIndex);
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in playlistPlayItemByIndex()");
			}
		} catch (Exception e) {
			Log.e(TAG, "Error while playing an item in the playlist using index " + e.getMessage());
		}
	}

	@Override
	public void playlistPlayItemByMediaURI(String playerId, String mediaUri) {
		Log.i(TAG, "playlistPlayItemByMediaURI() called: mediaUri" + mediaUri);
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				player.playlistPlayItemByMediaURI(mediaUri);
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in playlistPlayItemByMediaURI()");
			}
		} catch (Exception e) {
			Log.e(TAG, "Error while playing an item from the playlist using mediaUri " + e.getMessage());
		}
	}

	@Override
	public void playlistPlayPrevious(String playerId) {
		Log.i(TAG, "playlistPlayPrevious() called: ");
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				player.playlistPlayPrevious();
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in playlistPlayPrevious()");
			}
		} catch (Exception e) {
			Log.e(TAG, "Error while playing previous item in the playlist " + e.getMessage());
		}
	}

	@Override
	public void playlistPlayNext(String playerId) {
		Log.i(TAG, "playlistPlayNext() called: ");
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				player.playlistPlayNext();
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in playlistPlayNext()");
			}
		} catch (Exception e) {
			Log.e(TAG, "Error while playing next item in the playlist " + e.getMessage());
		}
	}

	/**
	 * Reads the music stream index and divides by getMaxVolume: index 6 of a maximum of 15 gives
	 * 0.4. Without a parent activity the previous cached value is returned.
	 */
	@Override
	public double getVolume(String playerId) {
		int mVolume = 0;
		try {
			double maxVolume = 1;

			if ( ShellAppV1.getParentActivity() != null) {
				AudioManager audio = (AudioManager) ShellAppV1.getParentActivity().getSystemService(Context.AUDIO_SERVICE) ;
				mVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

				Log.v(TAG, "getVolume() called: " + mVolume);

				maxVolume =getMaxVolume();

				volume = (double) mVolume / (double) maxVolume;

				Log.v(TAG, "getVolume() called: Volume level after scaling " + volume);

			}
		} catch (Exception e) {
			Log.e(TAG, "Error while getting Volume " + e.getMessage());
		}

		return volume;

	}

	/**
	 * Inverse of getVolume: the fraction is multiplied by the maximum and truncated, so 0.5 of 15
	 * gives 7. The result is capped at the stream maximum and set with no flags; returns true only
	 * when the volume was set.
	 */
	@Override
	public boolean setVolume(String playerId, double level) {
		int mLevel;

		try {
			double maxVolume =getMaxVolume();

			mLevel= (int) (level * maxVolume );

			if (ShellAppV1.getParentActivity() != null) {
				AudioManager audio = (AudioManager) ShellAppV1.getParentActivity().getSystemService(Context.AUDIO_SERVICE);

				int currVolume = mLevel;

				int maxVol = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

				if (currVolume > maxVol) {
					currVolume = maxVol;
				}

				audio.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume, 0);

				Log.i(TAG, "setVolume() called: Volume Level after scaling " + mLevel);
				return true;
			}
		}catch (Exception e) {
			Log.e(TAG, "Error while getting Volume " + e.getMessage());
		}

		return false;
	}


	/**
	 * Returns the cached time when the player is missing or the call fails.
	 */
	@Override
	public long getCurrentTime(String playerId) {

		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				currentTime = player.getCurrentTime();
				Log.v(TAG, "mCurrentTime in current Time " + currentTime);
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in getCurrentTime()");
			}

		} catch (Exception e) {
			Log.e(TAG, "Error while playing an item in the playlist using index " + e.getMessage());	}

		return currentTime;

	}

	/**
	 * Returns the cached duration when the player is missing or the call fails.
	 */
	@Override
	public long getDuration(String playerId) {

		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				duration = player.getDuration();
				Log.v(TAG, "duration in getDuration() " + duration);
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in getDuration()");
			}

		} catch (Exception e) {
			Log.e(TAG, "Error while playing an item in the playlist using index " + e.getMessage());
		}

		return duration;

	}

	@Override
	public void seek(String playerId, int time) {

		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				Log.v(TAG, "Final time to seek:" +time);
				player.seek(time);

			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in seek()");
			}

		} catch (Exception e) {
			Log.w(TAG, "Error in seek(): "+e.getMessage());

			// Matches on the exception's message text, not its type; only that exact message
			// records the seek in the pending fields.
			if ("IllegalStateException".equalsIgnoreCase(e.getMessage())) {

				pendingSeek = true;
				pendingSeekPlayerId = playerId;
				pendingSeekTime = time;
			}
		}           


	}

	/**
	 * A full-screen state is reported as "absolute", and every state is lowercased; the value is
	 * cached and returned unchanged on failure.
	 */
	@Override
	public String getDisplayState(String playerId) {

		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				String state = player.getDisplayState();

				if(state.equalsIgnoreCase(MediaPlayerFullScreenType.FULL_SCREEN.getScreenType())) {
					state = "ABSOLUTE";
				}
				currentDisplayState = state.toLowerCase();

				Log.v(TAG, "getDisplayState() called:" + currentDisplayState);
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in getDisplayState()");
			}

		} catch(Exception e) {
			Log.w(TAG, "Error in getDisplayState()"+ e.getMessage());
		}

		return currentDisplayState;
	}

	/**
	 * Returns true as soon as the request is forwarded; orientation and display-state changes
	 * follow later from the FULL_SCREEN_CHANGE event.
	 */
	@Override
	public boolean requestFullScreen(String playerId) {

		Log.v(TAG, "requestFullScreen() called:");
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {

				Log.i(TAG, "change oreination after requestFullScreen()");

				player.requestFullScreen();

				Log.i(TAG, "requestFullScreen() in AVOD completes.");
				return true;

			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in requestFullScreen()");
			}

		} catch(Exception e) {
			Log.w(TAG, "Error in requestFullScreen()"+e.getMessage());
		}

		return false;
	}

	/**
	 * Also called by revertOrientation when a forced landscape is undone.
	 */
	@Override
	public boolean cancelFullScreen(String playerId) {

		Log.v(TAG, "cancelFullScreen() called:");
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				player.cancelFullScreen();
				return true;
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in cancelFullScreen()");	
			}

		} catch (Exception e) {
			Log.w(TAG, "Error in cancelFullScreen()"+e.getMessage());
		}
		return false;
	}

	/**
	 * Returns an empty string when the player is missing or the call fails.
	 */
	@Override
	public String getSoundTrack(String playerId) {

		String soundTrack = "";

		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				soundTrack = player.getSoundTrack();
				Log.v(TAG, "getSoundTrack() called: language code returned: " + soundTrack);
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in getSoundTrack()");
			}
		} catch(Exception e) {
			Log.e(TAG, "Error while getting Soundtrack. "+e.getMessage());
		}

		return soundTrack;
	}

	@Override
	public void setSoundTrack(String playerId, String languageCode) {

		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				Log.v(TAG, "setSoundTrack() called with language code: " + languageCode);
				player.setSoundTrack(languageCode);
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in setSoundTrack()");
			}

		} catch(Exception e) {
			Log.e(TAG, "Error while setting Soundtrack. "+e.getMessage());
		}
	}

	/**
	 * Returns an empty string when the player is missing or the call fails.
	 */
	@Override
	public String getSubtitle(String playerId) {
		String subTitle = "";

		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				subTitle = player.getSubtitle();
				Log.v(TAG, "getSubtitle() called: subtitle code returned: " + subTitle);
			} else {

				Log.e(TAG, "MediaPlayer " + playerId + " is null in getSubtitle()");
			}

		} catch(Exception e) {
			Log.e(TAG, "Error while getting Subtitle. "+e.getMessage());

		}
		return subTitle;
	}

	@Override
	public void setSubtitle(String playerId, String subTitleCode) {

		try {
			MediaPlayerV1 player =  getPlayer(playerId);
			if (player != null) {
				Log.v(TAG, "setSubtitle() called with subtitle code: " + subTitleCode);
				player.setSubtitle(subTitleCode);
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in setSubtitle()");
			}

		} catch(Exception e) {
			Log.e(TAG, "Error while setting Subtitle. "+e.getMessage());
		}

	}


	/**
	 * The mode arrives as text and is parsed as an int, so "2" becomes 2; non-numeric text throws
	 * NumberFormatException, which is caught and logged.
	 */
	@Override
	public void playlistSetRepeatMode(String playerId, String repeatMode) {
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				Log.v(TAG, "playlistSetRepeatMode() called with repeat mode: " + repeatMode);
				player.playlistSetRepeatMode(Integer.parseInt(repeatMode));
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in playlistSetRepeatMode()");
			}

		} catch(Exception e) {
			Log.e(TAG, "Error while setting repeat mode. "+e.getMessage());
		}		
	}

	/**
	 * Returns 0 when the player is missing or the call fails.
	 */
	@Override
	public int playlistGetRepeatMode(String playerId) {
		int repeatMode = 0;
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				repeatMode = player.playlistGetRepeatMode();
				Log.v(TAG, "playlistGetRepeatMode() called: repeat mode: " + repeatMode);
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in playlistSetRepeatMode()");
			}

		} catch(Exception e) {
			Log.e(TAG, "Error while setting repeat mode. "+e.getMessage());
		}
		return repeatMode;		
	}


	@Override
	public void playlistSetShuffleMode(String playerId, boolean shuffleMode) {
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				Log.v(TAG, "playlistSetShuffleMode() called with shuffle mode: " + shuffleMode);
				player.playlistSetShuffleMode(shuffleMode);
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in playlistSetShuffleMode()");
			}

		} catch(Exception e) {
			Log.e(TAG, "Error while setting shuffle mode. "+e.getMessage());
		}		
	}

	/**
	 * Returns false when the player is missing or the call fails.
	 */
	@Override
	public boolean playlistGetShuffleMode(String playerId) {
		boolean isShuffle = false;
		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				isShuffle = player.playlistGetShuffleMode();
				Log.v(TAG, "playlistGetShuffleMode() called: shuffle mode: " + isShuffle);
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in playlistGetShuffleMode()");
			}

		} catch(Exception e) {
			Log.e(TAG, "Error while setting repeat mode. "+e.getMessage());
		}
		return isShuffle;		
	}

	/**
	 * Returns null when the player is missing or the call fails.
	 */
	@Override
	public MediaPlayerV1.Bookmark getBookmark(String playerId) {

		try {
			MediaPlayerV1 player = getPlayer(playerId);
			if (player != null) {
				Log.v(TAG, "getBookmark: " + playerId);
				return player.createBookmark();
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in getBookmark()");
			}

		} catch (Exception e) {
			Log.e(TAG, "Error while getting bookmark. "+e.getMessage());
		}
		return null;
	}	

	@Override
	public void playlistPlayItemByBookmark(String playerId, MediaPlayerV1.Bookmark bookmark) {

		Log.i(TAG, "playlistPlayItemByBookmark() called: ");
		try {
			MediaPlayerV1 player = getPlayer(playerId);

			if (player != null) {
				player.playlistPlayItemByBookmark(bookmark);
			} else {
				Log.e(TAG, "MediaPlayer " + playerId + " is null in playlistPlayItemByBookmark()");
			}

		} catch(Exception e) {
			Log.e(TAG, "Error while playing an item in the playlist using bookmark "+e.getMessage());
		}
	}


	/**
	 * Like destroy(), but keeps the system receiver registered and keeps the player receiver
	 * object, so a later load() can register it again.
	 */
	@Override
	public void reset() {
		Log.v(TAG, "reset() called:");

		if (skinView != null) {
			skinView.release();
		}
		//Remove every player and drop it from the map.
		Iterator<ConcurrentHashMap.Entry<String, MediaPlayerV1>> iterator = 
				players.entrySet().iterator();
		while (iterator.hasNext()) { 
			ConcurrentHashMap.Entry<String, MediaPlayerV1> entry = iterator.next(); 
			MediaPlayerV1 player = entry.getValue();
			try {
				player.remove();
			} catch (Exception e) {
				Log.e(TAG, "Removing player :" +entry.getKey());	
			}

			iterator.remove(); 
		}

		Log.d(TAG, "Unregistering receiver during reset.");
		// The next load() registers the receiver again.
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(mediaPlayerReceiver);
		receiverRegistered = false;
		clearState();
	}

	/**
	 * Drops messages already queued on callbackHandler and nulls it, so init callbacks are ignored
	 * until the next load(). Players, configs and pending flags are left as they are.
	 */
	private void clearState() {

		viewport = null;
		playlistInfo = null;
		receiverRegistered = false;

		currentConfig = null;

		if (callbackHandler != null) {
			callbackHandler.removeCallbacksAndMessages(null);

		}
		callbackHandler = null;

	}		

	/**
	 * Returns null for an unknown id, which is the case every control method checks.
	 */
	private MediaPlayerV1 getPlayer(String playerId) {
		Log.v(TAG, "Getting requested media player from map. ");
		Log.v(TAG, "Player id: " + playerId + " and player : " + players.get(playerId)); 

		if (players.containsKey(playerId)) {

			return players.get(playerId);

		} else {

			return null;
		}
	}

	/**
	 * Returns the map held for this id, or null for an unknown id.
	 */
	public final Map<String, String> getSubtitleList(String playerId) {
		Log.v(TAG, "Getting requested subtitleList for player: " + playerId +" from map. ");

		if (subtitleLists.containsKey(playerId)) {

			return subtitleLists.get(playerId);
		} else {


			return null;
		}

	}

	/**
	 * Returns the map held for this id, or null for an unknown id.
	 */
	public final Map<String, String> getSoundtrackList(String playerId) {
		Log.v(TAG, "Getting requested soundtrack for player: " + playerId +" from map. ");

		if (soundtracks.containsKey(playerId)) {

			return soundtracks.get(playerId);
		} else {
			return null;
		}

	}


	/**
	 * Redraws the skin only while the parent activity exists and is not finishing.
	 */
	@Override
	public void orientationChange() {
		Log.v(TAG, "orientationChange()");

		if (skinView != null && ShellAppV1.getParentActivity() != null && !ShellAppV1.getParentActivity().isFinishing()) {

			skinView.updateAll();
		}
	}

	/**
	 * Returns the music stream maximum and also stores it in volume; without a parent activity it
	 * returns whatever volume already holds.
	 */
	@Override
	public double getMaxVolume() {

		Log.v(TAG, "getMaxVolume() called:");
		AudioManager audio = null;
		int maxVolume = 1;
		try {
			if ( ShellAppV1.getParentActivity() != null ) {
				audio = (AudioManager) ShellAppV1.getParentActivity().getSystemService(Context.AUDIO_SERVICE) ;
				maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				Log.e(TAG, "Getting Max Volume " + maxVolume);
				volume = maxVolume;
			}
		} catch (Exception e) {
			Log.e(TAG, "Error while getting Volume " + e.getMessage());
		}

		return volume;
	}


	/**
	 * Sends VOLUME_CHANGE with no data to every known player id; newLevel is only logged.
	 */
	public final void dispatchVolumeChange(final int newLevel) {
		Log.i(TAG, "Event recieved: VOLUME_CHANGE, newLevel: " + newLevel);

		for (String key : players.keySet()) {

			jsCallbacks.onDispatchEvent(key, MediaPlayerV1Events.VOLUME_CHANGE.name(), null);
		}
	}

	/**
	 * Read later by changeOrientation and revertOrientation when full screen changes.
	 */
	@Override
	public void setVideoFullScreenMode(VideoFullScreenOrientationMode orientationMode) {

		this.orientationMode = orientationMode;
		Log.v(TAG, " setVideoPlaybackOrientationMode called: " + "orientationMode : " + orientationMode);

	}

	/**
	 * True only on the main looper's thread; false when there is no main handler.
	 */
	private boolean isOnMainThread() {

		return mainHandler != null && Thread.currentThread() == mainHandler.getLooper().getThread();
	}

	/**
	 * Only logs; no player is created and jsCallbacks is not told.
	 */
	@Override
	public void onInitServiceFailed(final String serviceName, final InFlight.Error error) {
		Log.e(TAG, "Service " + serviceName
				+ " failed to initialize");
	}

	/**
	 * Undoes only a landscape switch made by changeOrientation, as tracked by landscapeState, and
	 * only in FULL_SCREEN_LANDSCAPE mode.
	 */
	private void revertOrientation(String playerId) {
		Log.v(TAG, "RevertOrientation called: ");

		if (landscapeState == 1 && orientationMode == VideoFullScreenOrientationMode.FULL_SCREEN_LANDSCAPE) {
			landscapeState = 0;
			cancelFullScreen(playerId);
			// Force portrait first, then hand the orientation back to the sensor.
			activity.setRequestedOrientation(1);
			activity.setRequestedOrientation(4);
		}
	}

	/**
	 * Broadcasts MEDIA_DISPLAY_STATE_CHANGE carrying the FULL_SCREEN or NORMAL screen-type string.
	 */
	private void dispatchDisplayState(boolean fullScreen) {
		Bundle bundle = new Bundle();

		if (fullScreen) {
			bundle.putString(InFlightIntentExtras.EVENT_DATA_SHELLAPP_MEDIA_DISPLAY_STATE.getKeyName(),
					MediaPlayerFullScreenType.FULL_SCREEN.getScreenType());
		} else {
			bundle.putString(InFlightIntentExtras.EVENT_DATA_SHELLAPP_MEDIA_DISPLAY_STATE.getKeyName(),
					MediaPlayerFullScreenType.NORMAL.getScreenType());
		}

		EventBroadcaster.sendEvent(ShellAppV1Events.MEDIA_DISPLAY_STATE_CHANGE.name(), bundle, activity);
	}

	private void changeOrientation() {
		Log.v(TAG, "ChangeOrientation called: " + orientationMode);

		// Switch to landscape only when the device is in portrait and the mode asks for it.
		if (activity.getResources().getConfiguration().orientation == 1
				&& orientationMode == VideoFullScreenOrientationMode.FULL_SCREEN_LANDSCAPE) {
			Log.v(TAG, "ChangeOrientation called ..1: ");
			// Records the forced switch so revertOrientation undoes only changes made here; 0
			// requests landscape.
			landscapeState = 1;
			activity.setRequestedOrientation(0);
		}
	}

	/**
	 * Maps the media type text case-insensitively to AOD, VOD, TV or RADIO; unknown text leaves
	 * the type null and initialization goes ahead anyway. Then the player is initialized with or
	 * without the skin, stored under the config's id, and given its media.
	 */
	private void createPlayer(PlaybackState config) {
		MediaPlayerType mediaplayer = null;
		try {

			String mediaType = config.getMediaUrl();

			if (mediaType.equalsIgnoreCase("aod")){

				mediaplayer = MediaPlayerType.AOD;

			} else if (mediaType.equalsIgnoreCase("vod")) {

				mediaplayer = MediaPlayerType.VOD;

			} else if (mediaType.equalsIgnoreCase("tv")) {

				mediaplayer = MediaPlayerType.TV;

			} else if (mediaType.equalsIgnoreCase("radio")) {

				mediaplayer = MediaPlayerType.RADIO;

			} else {

				Log.w(TAG, "Media Type not found");
			}

			Log.i(TAG, "MediaPlayerType : " + mediaplayer);

			Rect viewPort = getViewportRect(config);


			// skinView is passed only when load chose a custom skin; otherwise the overload with
			// no skin is used.
			if (skinView != null && config.isEnabled()) {


				mediaPlayer.initialize(mediaplayer, viewPort, skinView, videoView);

			} else {
				mediaPlayer.initialize(mediaplayer, viewPort, null, "", videoView);
			}

			// Stored only after initialize returns, so an exception there leaves the id out of
			// players and the next init for it takes the create path again.
			players.put(config.getPlayerId(), mediaPlayer);

			Log.v(TAG, "Player added in map are : " );

			for (String key : players.keySet()) {

				Log.v(TAG,"player ID : " + key +" and Player: " + players.get(key) ); 
			}

			loadMedia(config);

		} catch (Exception e) {
			Log.e(TAG, "Error:"+e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * This override and the next three do nothing in this class.
	 */
	@Override
	public void scaleMediaView(float xScale) {

	}

	@Override
	public void showNativeControls(String playerId) {

	}

	@Override
	public void hideNativeControls(String playerId) {

	}

	@Override
	public void pauseVODPlayer() {

	}
}
