/*
 * Connects one media player backend to an Android view stack and to the host's
 * IMediaPlayerEventListener. initialize stores the context, viewport and parent view and builds
 * the views (playerViewGroup holds customView, which holds the playerView anchor). play then
 * creates the backend through MediaPlayerFactory, picks a sub-item and prepares its location in
 * loadMediaUri. The backend's callbacks (onPrepared, onInfo, onCompletion, onError, buffering and
 * time updates) move a PlaybackState machine and forward numeric state codes to the listener. View
 * changes run at once on the UI thread or are posted to a main-looper Handler, player state
 * changes are guarded by the static PLAYER_LOCK, and deactivation ends only when a later stop
 * callback releases the player and saves the resume offset.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.advertisementlogger.v1.AdEventType;
import aero.panasonic.inflight.services.advertisementlogger.v1.AdvertisementItem;
import aero.panasonic.inflight.services.advertisementlogger.v1.AdvertisementLogger;
import aero.panasonic.inflight.services.utils.DeviceInfo;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Map;

/**
 * Serves as the backend's event listener and as the PlaybackControl that AudioFocusManager pauses,
 * so one instance gets both the player callbacks and the focus-loss pause.
 */
class PlayerController implements IMediaPlayBackEventListener, PlaybackControl {

	static final String TAG = MediaPlayerController.class.getSimpleName();

	Context context;
	Handler handler;
	/**
	 * Created on demand by play or initializePlayer and set back to null by remove and when
	 * deactivation finishes, so every use below checks it for null first.
	 */
	MediaPlayerBase mediaPlayer;
	/**
	 * FrameLayout anchor that fills customView; in windowed mode it gets the video display and
	 * hosts a custom control view.
	 */
	View playerView;
	/**
	 * Set after initializePlayer runs in play and cleared when deactivation finishes, so the next
	 * play after reactivation initializes a fresh backend.
	 */
	protected boolean initialized;

	/**
	 * Starts true; deactivate clears it and activate sets it again, and while it is false play,
	 * seek, setSoundTrack and setSubtitle do nothing.
	 */
	protected boolean activated = true;
	/**
	 * True from deactivate until the stop callback (onInfo 20000) releases the player.
	 */
	private boolean deactivating;
	/**
	 * These five flags make up the state machine in onBufferingUpdate, which sends WAITING and
	 * CAN_PLAY once each per buffering cycle instead of on every percentage report.
	 */
	private boolean bufferTracking = false;
	private boolean sendCanPlay = false;
	private boolean sendWaiting = false;
	private boolean canPlaySent = false;
	private boolean waitingSent = false;

	/**
	 * Set by activate so that the next onPrepared seeks to resumePosition; play clears it when the
	 * media id changes or when no item is current.
	 */
	private boolean activating;
	/**
	 * play, loadMediaUri and resume each do nothing unless this manager grants the audio focus.
	 */
	private AudioFocusManager audioFocusManager;

	/**
	 * Moves INIT_CMD_START to INIT_CMD_END in play, to PREPARE_CMD_START in loadMediaUri, to
	 * PREPARE_CMD_END in onPrepared, onInfo 100 or onError, and to STARTED on onInfo 20001; stop
	 * and play check it to defer work until prepare ends.
	 */
	private PlaybackState playbackState = PlaybackState.UNKNOWN;

	enum PlaybackState {
		UNKNOWN,
		INIT_CMD_START,
		INIT_CMD_END,
		PREPARE_CMD_START,
		PREPARE_CMD_END,
		STARTED,
		STOPPED
	}

	/**
	 * Compared with the AOD, VOD and TV values of MediaPlayerType; VOD and TV get the black
	 * background, display handling, margin clamping and the touch toggle, while AOD shows its
	 * widgets with no touch listener.
	 */
	private int mediaPlayerType;
	private View parentView; // Parent View in which media player has to be embedded
	/**
	 * LinearLayout added to parentView; customView is its child and holds playerView.
	 */
	private ViewGroup playerViewGroup;
	private MediaPlayerCustomView customView; // Custom View which is used to control player display
	private IMediaPlayerEventListener eventListener;
	/**
	 * setControlsView keeps at most one of controlWidgets and customControlView, removing the
	 * other when one is set.
	 */
	private BaseMediaPlayerControlWidgets controlWidgets;
	private View customControlView;
	/**
	 * LinearLayout added to the root view of playerView while in full screen; it carries the
	 * display, the touch listener and the immersive system UI flags.
	 */
	private View fullScreenContainer;
	/**
	 * right and bottom are used as the width and height of customView, not as corners;
	 * setupPlayerViews turns a zero width or height into 1.
	 */
	Rect viewPort = new Rect(0, 0, 0, 0);

	/**
	 * Location of adItem last given to setDataSource.
	 */
	private String resolvedUri;
	/**
	 * Media ids of the last two play calls; play compares them to tell a new item from a repeated
	 * one.
	 */
	private String previousMediaUri;
	private String currentMediaUri;
	/**
	 * Item asked for while another was still preparing; onPrepared or onError plays it when
	 * prepare ends.
	 */
	private MediaItem pendingItem;
	/**
	 * Current item; deactivate keeps it so resume can replay it, and onInfo 20000 clears it when a
	 * stop is final.
	 */
	private MediaItem mediaItem;
	/**
	 * Sub-item actually loaded into the player, chosen by getAdItem or refreshAdItem;
	 * isAdvertisement and isSeekReady read it.
	 */
	private MediaItem adItem;
	/**
	 * -1 means no resume point; deactivation finish sets it from the stop callback's extra value.
	 */
	private long resumePosition = -1;
	/**
	 * Device time of the last play call, used by canKeepCodec to measure the gap between plays.
	 */
	private long lastPlayTime;
	private boolean hidden = false;
	/**
	 * loadMediaUri sets it for each loaded item and onTimeUpdate clears it after onCanSeek has
	 * been sent once.
	 */
	private boolean awaitingSeekReady = true; // Waiting for the ad seek point to be reached

	/**
	 * True once setDisplay has given the backend a view with a real viewport; play re-applies the
	 * screen mode while it is false.
	 */
	private boolean displaySet;
	/**
	 * Static, so one monitor guards the player state of every PlayerController instance; the empty
	 * array serves only as that monitor.
	 */
	private static volatile Object[] PLAYER_LOCK = new Object[0];
	/**
	 * Stays true until a checkPlayerIsValid call succeeds, after which play skips the check; a
	 * failed check leaves it true so the next play checks again.
	 */
	private boolean checkPlayerValid = true;
	/**
	 * Set when deactivation releases the player, so remove does not release it a second time;
	 * activate and deactivate clear it.
	 */
	private boolean playerReleased;

	/**
	 * Set by enterFullScreen before the layout work so setDisplay hands the container to the
	 * backend even with a placeholder viewport; cleared at the end of requestFullScreen and on
	 * error, and onPrepared re-enters full screen while it is still set.
	 */
	private boolean fullScreenRequested;
	/**
	 * Set by stop while the player is initializing or preparing, so onPrepared stops playback
	 * instead of starting it.
	 */
	private boolean stopRequested;
	/**
	 * Set when play arrives during prepare; onPrepared or onError then plays pendingItem.
	 */
	private boolean pendingPlay;
	/**
	 * Set by stop so that the next onInfo 20000 ends playback instead of moving on to the next
	 * sub-item.
	 */
	private boolean userStopped = false;
	private boolean forceFullScreen = false; // Set when the views were released, so that the next full screen request is not ignored.
	private boolean controlsVisible = false; // tells if controls are currently visible or not

	/**
	 * Does nothing; initialize sets the handler, context and audio focus, and must run before any
	 * method that calls isMainThread.
	 */
	public PlayerController(PauseState mediaPlayerType) {
	}

	/**
	 * Only records the controls; a BaseMediaPlayerControlWidgets replaces both the old widgets and
	 * any custom view, and any other view replaces the custom view and drops the widgets. A null
	 * view is ignored, and the new controls are attached later by setControlWidgetsView.
	 */
	final void setControlsView(View view) {
		if (view != null) {
			Log.v(TAG, "initialize called");
			if (view instanceof BaseMediaPlayerControlWidgets) {
				Log.v(TAG, "instanceof BaseMediaPlayerControlWidgets");
				if (null != controlWidgets) {
					controlWidgets.removeMediaControlWidget();
					removeFromParent(controlWidgets);
				}
				controlWidgets = (BaseMediaPlayerControlWidgets) view;
				if (customControlView != null) {
					// Remove the custom control widget View
					removeFromParent(customControlView);
					customControlView = null;
				}
			}
			else if (view instanceof View) {
				Log.v(TAG, "instanceof View");
				if (this.customControlView != null) {
					Log.v(TAG, "Removing mControlViewWidgets");
					removeFromParent(this.customControlView);
				}

				// Take a reference to the view passed
				this.customControlView = view;
				Log.v(TAG, "New mControlViewWidgets" + this.customControlView);
				if (controlWidgets != null) {
					// Remove the media clt widget View
					Log.v(TAG, "Removing mControlWidgets");
					controlWidgets.removeMediaControlWidget();
					removeFromParent(controlWidgets);
					controlWidgets = null;
				}
			}
		}
	}

	/**
	 * Only VOD and TV ever give the backend a view. With viewport (0,0,1,1) the right and bottom
	 * checks pass, so the backend still gets the view, but displaySet is then reset to false; with
	 * a zero width or height only a pending full screen request sets the display.
	 */
	private void setDisplay(View view) {
		if (view == null) {
			return;
		}

		// For VOD/TV, set the display when full screen is requested or a viewport has been set.
		// A 1x1 viewport is only a placeholder, so the display is not counted as set.
		if ((mediaPlayerType == MediaPlayerType.VOD.getMediaPlayerType())
				|| (mediaPlayerType == MediaPlayerType.TV.getMediaPlayerType()))
		{
			if (fullScreenRequested || ((viewPort.right != 0) && (viewPort.bottom != 0))) {
				Log.v(TAG, "Set display set to true");
				displaySet = true;

				if (mediaPlayer != null) {
					Log.v(TAG, "setDisplay() calling setDisplay");
					mediaPlayer.setDisplay(view);
				}
			}

			if ((viewPort.right == 1) && (viewPort.bottom == 1)) {
				Log.v(TAG, "Set display set to false");
				displaySet = false;
			}
		}
	}

	/**
	 * parentView must be a ViewGroup, since setupPlayerViews casts it and adds the player group to
	 * it.
	 */
	final void initialize(Context context, Rect bounds, int mediaPlayerType, View parentView) {
		this.context = context;
		this.mediaPlayerType = mediaPlayerType;

		// Bound to the main looper, so isMainThread compares the caller with the UI thread.
		this.handler = new Handler(Looper.getMainLooper());

		// Registers this controller as the object paused when the audio focus is lost.
		this.audioFocusManager = AudioFocusManager.getInstance(this.context);
		this.audioFocusManager.setPlaybackControl(this);

		if (this.handler == null) {
			return;
		}

		// The bounds are copied field by field, so later changes to the caller's Rect do not move
		// the player; a null bounds leaves 0,0,0,0, which setupPlayerViews turns into 1x1.
		if (bounds != null) {
			viewPort.bottom = bounds.bottom;
			viewPort.right = bounds.right;
			viewPort.left = bounds.left;
			viewPort.top = bounds.top;
		}

		if (parentView != null) {
			this.parentView = parentView;
		}

		initializePlayerViews();
	}

	/**
	 * Runs setupPlayerViews at once on the UI thread, otherwise posts it; both paths pass true so
	 * the backend's screen mode is restored.
	 */
	private void initializePlayerViews() {

		Log.v(TAG, "initializePlayerViews() called");
		if (isMainThread()) {
			Log.d(TAG, "initializePlayerViews : Received command in main UI thread");

			setupPlayerViews(true);
			return;
		}

		handler.post(new Runnable() {
			private boolean fullScreenCheck = true;

			@Override
			public void run() {
				setupPlayerViews(fullScreenCheck);
			}
		});
	}

	/**
	 * Runs only on the UI thread, so each removeFromParent call here acts at once; a reused view
	 * must be detached first because ViewGroup.addView throws IllegalStateException for a child
	 * that already has a parent.
	 */
	private void setupPlayerViews(boolean fullScreenCheck) {

		if ((playerViewGroup == null)) {
			playerViewGroup = new LinearLayout(context);
		}

		// Remove From Parents if any
		removeFromParent(playerViewGroup);

		Log.v(TAG, "Adding MediaPlayerViewGroup to Parent View");
		((ViewGroup) parentView).addView(playerViewGroup);

		if (customView == null) {
			customView = new MediaPlayerCustomView(context);
			if (customView == null) {
				Log.e(TAG, "Memory Alloc failure");
			}
		}
		removeFromParent(customView);

		if (null == viewPort) {
			Log.e(TAG, "MediaPlayer ViewPort not initialised yet");
			return;
		}

		int leftMargin = viewPort.left;
		int topMargin = viewPort.top;
		int rightMargin = viewPort.right;
		int bottomMargin = viewPort.bottom;
		// With viewport (10,20,0,0) the custom view becomes 1x1 at margins 10 and 20, and the
		// viewport itself is changed so that setDisplay later treats it as a placeholder.
		if ((rightMargin == 0) || (bottomMargin == 0)) {
			// Initialise the rect with "1" to indicate that deactivation is yet to be done
			viewPort.right = rightMargin = 1;
			viewPort.bottom = bottomMargin = 1;
		}

		// Rect(100,50,640,360) gives a 640x360 view offset 100 from the left and 50 from the top,
		// not a 540x310 view.
		LinearLayout.LayoutParams customParams = new LinearLayout.LayoutParams(rightMargin, bottomMargin);
		if ((mediaPlayerType == MediaPlayerType.VOD.getMediaPlayerType())
				|| (mediaPlayerType == MediaPlayerType.TV.getMediaPlayerType()))
		{
			// For VOD/TV, we cannot have a negative value for leftmargin and top margin
			if ((leftMargin < 0) || (topMargin < 0)) {
				leftMargin = 0;
				topMargin = 0;
			}
		}

		customParams.leftMargin = leftMargin;
		customParams.topMargin = topMargin;
		Log.v(TAG, "leftMargin: " + leftMargin + " topMargin: " + topMargin + " rightMargin: " + rightMargin
					+ " bottomMargin: " + bottomMargin);

		customView.setLayoutParams(customParams);

		Log.v(TAG, "Adding MediaPlayerCustomView to MediaPlayerViewGroup");
		playerViewGroup.addView(customView);

		// hidden is set by hide and cleared by show, initializePlayer and setViewPort for non-AOD
		// players, so a rebuild keeps the last requested visibility.
		if (!hidden) {
			if ((mediaPlayerType == MediaPlayerType.VOD.getMediaPlayerType())
					|| (mediaPlayerType == MediaPlayerType.TV.getMediaPlayerType()))
			{
				Log.d(TAG, "Painting Custom View BLACK");
				customView.setBackgroundColor(Color.BLACK);
			}
			Log.v(TAG, "Making Custom View visible");
			customView.setVisibility(View.VISIBLE);
			playerViewGroup.setVisibility(View.VISIBLE);
		}
		else {
			Log.d(TAG, "Making Custom View invisible");
			customView.setVisibility(View.GONE);
			playerViewGroup.setVisibility(View.GONE);
		}

		customView.requestFocus();

		// The anchor survives a rebuild, so the backend's display child inside it is kept; only
		// releaseViews and remove drop it.
		if (playerView == null) {
			playerView = createAnchorView();
		}
		else {
			// Anchor view found, remove first from parent
			removeFromParent(playerView);
		}

		customView.addView(playerView);

		playerView.setFocusable(true);
		playerView.setFocusableInTouchMode(true);
		playerView.requestFocus();
		// Restore the regular or full screen layout that the player had before.
		if (fullScreenCheck) {
			if (null != mediaPlayer) {
				if (!mediaPlayer.isFullScreen()) {
					exitFullScreen();
				}
				else {
					enterFullScreen();
				}

			}
		}

		Log.v(TAG, "__initializePlayerViews: setControlWidgetsView called");
		// Set the control widgets to anchor at this newly added view
		setControlWidgetsView();
		if (controlWidgets != null) {
			if (mediaPlayerType == MediaPlayerType.AOD.getMediaPlayerType()) {
				Log.v(TAG, "1. setTouch listener with null");
				playerView.setOnTouchListener(null);
				Log.v(TAG, "2. showMediaControlWidget called  for AOD");
				controlWidgets.show();
			}
			else if ((mediaPlayerType == MediaPlayerType.VOD.getMediaPlayerType())
						|| (mediaPlayerType == MediaPlayerType.TV.getMediaPlayerType()))
			{
				Log.v(TAG, "2. setTouch listener");
				playerView.setOnTouchListener(touchListener);
				Log.v(TAG, "2. showMediaControlWidget called with 0 for VOD");
				controlWidgets.show(0);
			}
		}
		// Cleared only after the restore above, so an enterFullScreen made there after
		// releaseViews is not ignored even though the backend already reports full screen.
		forceFullScreen = false;

	}

	/**
	 * Needs initialize to have created the handler.
	 */
	final boolean isMainThread() {
		return (Thread.currentThread() == handler.getLooper().getThread());
	}

	/**
	 * Moves the player into a new parent and rebuilds the views there; a null view is ignored.
	 */
	protected final void setAnchorView(View view) {

		if (view != null) {
			parentView = view;
			Log.v(TAG, "addToParentView() called");
			initializePlayerViews();
		}
	}

	/**
	 * The black background is set only if the backend already exists and the type is VOD or TV.
	 */
	private View createAnchorView() {
		View view = new FrameLayout(context);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT));

		if (null != mediaPlayer) {
			Log.v(TAG, "createPlayerAnchorView: " + mediaPlayer);
			if ((mediaPlayerType == MediaPlayerType.VOD.getMediaPlayerType())
				|| (mediaPlayerType == MediaPlayerType.TV.getMediaPlayerType()))
			{
				view.setBackgroundColor(Color.BLACK);
			}
		}
		return view;
	}

	/**
	 * Does nothing until playerView exists; off the UI thread the layout is posted.
	 */
	protected final void setControlWidgetsView() {
		Log.v(TAG, "SetControlWidgets View called: " + playerView);
		if (playerView == null) {
			return;
		}

		if (isMainThread()) {
			applyControlWidgetsLayout();
			return;
		}

		handler.post(new Runnable() {

			@Override
			public void run() {
				applyControlWidgetsLayout();
			}
		});
	}

	/**
	 * In full screen the controls are anchored to the root view of fullScreenContainer so they
	 * overlay the full screen video, and nothing happens if the container is missing; otherwise
	 * they go on playerView. The widgets are anchored through setAnchorView, while a custom view
	 * is added as a child; elevation 5 on API 21 or later, when View.setElevation exists, lifts
	 * them above views of lower elevation.
	 */
	private void applyControlWidgetsLayout() {
		if (isFullScreen()) {
			// Fullscreen
			if (fullScreenContainer != null) {
				Log.d(TAG, "PlayerAnchor View in setControlWidgetsView() going to fullscreen. "
							+ "Fullscreen view width: " + fullScreenContainer.getRootView().getWidth()
							+ " Fullscreen view height: " + fullScreenContainer.getRootView().getHeight());
				if (controlWidgets != null) {
					controlWidgets.setAnchorView(fullScreenContainer.getRootView());

					if (android.os.Build.VERSION.SDK_INT >= 21) {
						controlWidgets.setElevation(5);
					}
					controlWidgets.setVisibility(View.VISIBLE);
				}
				else if (customControlView != null) {
					removeFromParent(customControlView);
					((ViewGroup) fullScreenContainer.getRootView()).addView(customControlView);

					if (android.os.Build.VERSION.SDK_INT >= 21) {
						customControlView.setElevation(5);
					}

					Log.v(TAG, "Adding custom View Widget");
					customControlView.setVisibility(View.VISIBLE);
				}
			}
		}
		else {
			// Not fullscreen
			if (playerView != null) {
				if (controlWidgets != null) {
					Log.v(TAG, "SetControlWidgets View called: " + controlWidgets);
					controlWidgets.setAnchorView(playerView);

					if (android.os.Build.VERSION.SDK_INT >= 21) {
						controlWidgets.setElevation(5);
					}
					controlWidgets.setVisibility(View.VISIBLE);

				}
				else if (customControlView != null) {
					Log.v(TAG, "SetControlWidgets View called for custom skin: " + customControlView);
					// First remove the view from parent
					removeFromParent(customControlView);

					((ViewGroup) playerView).addView(customControlView);
					if (android.os.Build.VERSION.SDK_INT >= 21) {
						customControlView.setElevation(5);
					}
					Log.v(TAG, "Adding view" + customControlView);
					Log.v(TAG, "mControlWidgets " + controlWidgets);
					customControlView.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	/**
	 * Returns null when no backend exists.
	 */
	protected final String getSoundTrack() {
		if (null != mediaPlayer) {
			return mediaPlayer.getSoundTrack();
		}
		else {
			return null;
		}
	}

	/**
	 * Ignored when the code is null or empty, during deactivation, or while inactive.
	 */
	protected final void setSoundTrack(String soundTrack) {
		if (null != mediaPlayer) {
			if ((deactivating != true) && (activated == true)
					&& ((soundTrack != null) && (soundTrack.isEmpty() != true)))
			{
				Log.v(TAG, "SoundTrack code " + soundTrack);
				mediaPlayer.setSoundTrack(soundTrack);
			}
		}
	}

	/**
	 * Soundtracks of the backend keyed by language code, or null without a backend.
	 */
	protected final Map<String, String> getAudioAttributes() {
		if (null != mediaPlayer) {
			return mediaPlayer.getAllSoundTracks();
		}
		else {
			return null;
		}

	}

	protected final String getSubtitle() {
		if (null != mediaPlayer) {
			return mediaPlayer.getSubtitle();
		}
		else {
			return null;
		}
	}

	/**
	 * Unlike setSoundTrack, a null or empty code is passed on to the backend.
	 */
	protected final void setSubtitle(String subtitle) {
		if (null != mediaPlayer) {
			if ((deactivating != true) && (activated == true)) {
				Log.v(TAG, "Subtitle code " + subtitle);
				mediaPlayer.setSubtitle(subtitle);
			}
		}
	}

	final void enableClosedCaption(boolean enable) {
		if (mediaPlayer != null) {
			mediaPlayer.enableClosedCaption(enable);
		}
	}

	public final boolean hasClosedCaption() {
		return mediaPlayer != null ? mediaPlayer.hasClosedCaption() : false;
	}

	public final boolean isClosedCaptionEnabled() {
		return mediaPlayer != null ? mediaPlayer.isClosedCaptionEnabled() : false;
	}

	/**
	 * Returns the subtitles of the backend keyed by language code, or null without a backend.
	 */
	protected final Map<String, String> getMediaInfo() {
		if (null != mediaPlayer) {
			return mediaPlayer.getAllSubtitles();
		}
		else {
			return null;
		}
	}

	/**
	 * With lastPlayTime 1000, a call at 1030 gives a gap of 30 and true, and one at 1100 gives 100
	 * and false; a negative gap also gives true.
	 */
	private boolean canKeepCodec() {
		// A negative gap means the device time went backwards
		int timeGap = (int) (DeviceInfo.getDeviceTime() - lastPlayTime);
		if (timeGap < 0) {
			return true;
		}

		if (timeGap < 50) {
			return true;
		}

		return false;
	}

	/**
	 * Reads the current sub-item with getNextOrThis without advancing it; null when no item is
	 * current.
	 */
	private MediaItem getAdItem() {
		if (mediaItem == null) {
			return null;
		}

		Log.v(TAG, "CurrentItemIndex in MPC is: " + mediaItem.getIndex());

		return mediaItem.getNextOrThis();
	}

	/**
	 * Returns a negative code from checkPlayerIsValid, or -1 when the factory fails; 0 means
	 * started, deferred or skipped (no audio focus, inactive, null item, or a too-soon replay).
	 */
	final int play(MediaItem mediaItem) {

		// Focus is requested before anything else, so a refused focus leaves all state unchanged.
		if (audioFocusManager.requestFocus() == false) {
			return 0;
		}

		synchronized (PLAYER_LOCK) {
			// Check that the player is valid before the first play
			if (checkPlayerValid == true) {
				int ret = 0; // Success
				if (mediaPlayer == null) {
					mediaPlayer = MediaPlayerFactory.createPlayer(context, mediaItem.getProviderId());
				}

				if (mediaPlayer == null) {
					Log.e(TAG, "MediaPlayer initialization failed");
					ret = -1;
				}
				else {
					ret = mediaPlayer.checkPlayerIsValid();
				}

				// Check for invalid player error
				Log.v(TAG, "play() checkPlayerIsValid : ret " + ret);
				if (ret < 0) {
					checkPlayerValid = true;
					return ret;
				}

				checkPlayerValid = false;
			}

			// initializePlayer registers this listener and posts PlayerInitializer, and the state
			// marks let stop defer while this runs.
			if (initialized == false) { // Lazy Initialization
				Log.d(TAG, "play() Initializing MediaPlayer");
				playbackState = PlaybackState.INIT_CMD_START;
				initializePlayer(mediaItem);
				initialized = true;
				playbackState = PlaybackState.INIT_CMD_END;
			}

			// Computed before lastPlayTime is overwritten, so it measures the gap since the
			// previous play.
			boolean keepCodec = canKeepCodec();
			lastPlayTime = DeviceInfo.getDeviceTime();

			// An inactive controller returns 0 here, after the backend may already have been
			// created and initialized above.
			if (deactivating == true || activated == false) {
				return 0;
			}

			if (mediaItem == null) {
				Log.d(TAG, "play() MediaItem is null");
				return 0;
			}

			// Track the previous and the current media URI
			if (previousMediaUri == null) {
				previousMediaUri = mediaItem.getMediaId();
				currentMediaUri = previousMediaUri;
			}
			else {
				previousMediaUri = currentMediaUri;
				currentMediaUri = mediaItem.getMediaId();
			}

			// No current item means playback was stopped to the end or this is the first play, so
			// resume data from activation is dropped.
			if (this.mediaItem == null) {
				Log.d(TAG, "play() Either Media Playback is stopped or a fresh play request");

				this.mediaItem = mediaItem;
				if (activating == true) {
					resumePosition = -1;
					activating = false;
				}
				stopRequested = false;
				pendingPlay = false;
			}
			else {
				// A changed media URI is treated as a new item, so no resume position applies.
				if (previousMediaUri.equals(currentMediaUri) == false) {
					Log.d(TAG, "MID CHANGED  " + currentMediaUri + " " + previousMediaUri);
					resumePosition = -1;
					activating = false;
				}

				// During activation the item is loaded at once even if a prepare is in progress,
				// so onPrepared can seek to resumePosition.
				if (activating == true) {
					Log.d(TAG, "play() in activation sequence");
					stopRequested = false;
					pendingPlay = false;
				}
				else {
					Log.d(TAG, "play() not in activation sequence");
					// While a prepare is in progress, the same id within the canKeepCodec window
					// is dropped; otherwise the item becomes pendingItem, replacing any earlier
					// one, and onPrepared plays it.
					if (playbackState == PlaybackState.PREPARE_CMD_START) {
						// Skip a replay of the same item that comes too soon after the last one.
						if ((previousMediaUri.equals(currentMediaUri) == true) && (keepCodec == true)) {
							Log.d(TAG, "Skip play. Too soon for a play with the same MID");
							return 0;
						}

						// Play the item once the current one has been prepared
						Log.d(TAG, "MediaItem not yet prepared");
						pendingPlay = true;
						stopRequested = false;
						pendingItem = mediaItem;
						return 0;
					}
				}

				this.mediaItem = mediaItem;
			}

			// Ensure playerView is visible
			show();

			// Set the display if it was not yet set.
			if (null == mediaPlayer || (false == displaySet)) {
				if (null != mediaPlayer) {
					if (!mediaPlayer.isFullScreen()) {
						exitFullScreen();
					}
					else {
						enterFullScreen();
					}
				}

			}
			// Picks the sub-item to load from the new item and starts its prepare.
			if ((null != mediaPlayer) && (initialized == true)) {
				adItem = getAdItem();
				loadMediaUri();
			}
		}

		return 0;
	}

	/**
	 * Returns quietly when context is null or the factory gives no player; otherwise the backend's
	 * events come back to this controller.
	 */
	private void initializePlayer(MediaItem item) {
		Log.v(TAG, "initializePlayer()");
		if (context == null) {
			Log.v(TAG, "mContext is null");
			return;
		}

		if (mediaPlayer == null) {
			Log.v(TAG, "initialize media player");
			mediaPlayer = MediaPlayerFactory.createPlayer(context, item.getProviderId());
		}

		if (mediaPlayer == null) {
			Log.e(TAG, "MediaPlayer initialization failed");
			return;
		}

		mediaPlayer.setEventListener(this);
		hidden = false;
		handler.post(new PlayerInitializer(this));
	}

	/**
	 * Moves mediaItem to its next sub-item when there is one, else keeps the current one, then
	 * loads it; a null mediaItem makes adItem null and loadMediaUri returns.
	 */
	private void refreshAdItem() {
		if ((null != mediaPlayer) && (initialized == true)) {
			if (mediaItem == null) {
				adItem = null;
			}
			else {
				if (mediaItem.hasNext()) {
					adItem = mediaItem.advance();
				}
				else {
					adItem = mediaItem.getNextOrThis();
				}
			}
			loadMediaUri();
		}
	}

	/**
	 * The START event is logged before the focus check, so it is logged even when focus is refused
	 * and nothing loads.
	 */
	private void loadMediaUri() {
		if (adItem == null) {
			return;
		}

		if (isAdvertisement()) {
			logAdEvent(AdEventType.START);
		}

		if (audioFocusManager.requestFocus()) {
			awaitingSeekReady = true;
			resolvedUri = adItem.getMediaLocation();
			if ((resolvedUri != null) && (resolvedUri.isEmpty() != true)) {

				// From UNKNOWN or INIT_CMD_START the state is left as it is; from any later state
				// a new prepare begins.
				if ((playbackState == PlaybackState.INIT_CMD_END)
					|| (playbackState == PlaybackState.PREPARE_CMD_END)
					|| (playbackState == PlaybackState.STARTED)
					|| (playbackState == PlaybackState.STOPPED))
				{
					playbackState = PlaybackState.PREPARE_CMD_START;
				}

				try {
					// If the one-argument call throws UnsupportedOperationException, the
					// two-argument setDataSource with the item's value is used instead.
					mediaPlayer.setDataSource(resolvedUri);
				} catch (UnsupportedOperationException e) {
					mediaPlayer.setDataSource(resolvedUri, adItem.getSubtitle());
				}

				// The result arrives in onPrepared, which starts, stops, seeks or plays the
				// pending item.
				mediaPlayer.prepare();
			}
			else {
				Log.d(TAG, "mUri is null");
			}
		}
	}

	/**
	 * During init or prepare the stop is recorded so onPrepared stops instead of starting. Without
	 * a backend 4011 is sent at once, the code onInfo 20000 sends when a stop is final.
	 */
	final void stop() {

		synchronized (PLAYER_LOCK) {
			if ((playbackState == PlaybackState.INIT_CMD_START) || (playbackState == PlaybackState.INIT_CMD_END)
					|| (playbackState == PlaybackState.PREPARE_CMD_START))
			{
				stopRequested = true;
			}

			if (null == mediaPlayer) {
				if (eventListener != null) {
					eventListener.onMPStateUpdate(4011);
				}
				// The media player might not exist yet; report the stop anyway.
				return;
			}

			mediaPlayer.stop();
			userStopped = true; // Ensure that if stop was issued after stopping through media complete, that it does not get ignored
		}
	}

	// Player APIs
	public final void pause() {
		if (null == mediaPlayer) {
			return;
		}
		mediaPlayer.pause();
	}

	/**
	 * The RESUME ad event is logged before the focus check. After deactivation the backend is
	 * null, so the item is played again, and with activation set onPrepared seeks to
	 * resumePosition.
	 */
	final void resume() {
		Log.v(TAG, "resume():  called." + mediaPlayer + ", " + activated + ", " + mediaItem);

		if (isAdvertisement()) {
			logAdEvent(AdEventType.RESUME);
		}

		if (audioFocusManager.requestFocus()) {
			if ((mediaPlayer == null) && (activated == true) && (mediaItem != null)) {
				Log.v(TAG, "Resume invoked after deactivation.");
				play(mediaItem);
			}
			else {
				if (null == mediaPlayer) {
					return;
				}
				mediaPlayer.start();
			}
		}
	}

	/**
	 * 0 without a backend; the int position of the backend is widened to long.
	 */
	final long getCurrentTime() {
		if (null == mediaPlayer) {
			return 0;
		}
		else {
			return mediaPlayer.getCurrentPosition();
		}
	}

	final long getBufferedPosition() {
		if (null == mediaPlayer) {
			return 0;
		}
		else {
			return mediaPlayer.getBufferedPosition();
		}
	}

	final long getDuration() {
		if (null == mediaPlayer) {
			return 0;
		}

		return mediaPlayer.getDuration();
	}

	/**
	 * Ignored until isSeekReady holds; onSeekStart goes to the listener before seekTo, and
	 * onSeekComplete follows from the backend.
	 */
	final void seek(int seekTo) {

		if ((deactivating == true) || (activated == false)) {
			return;
		}
		if (null == mediaPlayer) {
			return;
		}

		if (false == isSeekReady()) {
			return;
		}

		// Request an MPState seek before sending Seek command.
		if (null != eventListener) {
			eventListener.onSeekStart();
		}
		Log.d(TAG, "seek() called inside MediaPlayerController:" + String.valueOf(seekTo));
		mediaPlayer.seekTo(seekTo);
	}

	/**
	 * The backend is released unless deactivation already did it. Off the UI thread the control
	 * fields are copied first, because they are nulled below before the posted runnable runs.
	 */
	final void remove() {
		Log.v(TAG, "In REMOVE " + playerReleased + " bActivated " + activated);
		if (playerReleased == false) {
			synchronized (PLAYER_LOCK) {
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
			}
		}
		if (isMainThread()) {
			Log.v(TAG, "remove : Received command in main UI thread");
			resetControlWidgets();
		}
		else {
			final BaseMediaPlayerControlWidgets widgets = controlWidgets;
			final View customControl = customControlView;
			final View anchor = playerView;
			handler.post(new Runnable() {
				public void run() {
					if (widgets != null) {
						widgets.removeMediaControlWidget();
					}
					else if (customControl != null) {
						removeFromParent(customControl);
					}
					if (anchor != null) {
						touchListener = null;
						anchor.setOnTouchListener(null);
					}
				}
			});
		}

		// Remove Player View.
		removeFromParent(playerView);
		removeFromParent(customView);
		removeFromParent(playerViewGroup);
		removeFromParent(fullScreenContainer);

		// De-register the event listener from the player.
		if (null != mediaPlayer) {
			mediaPlayer.setEventListener(null);
		}

		playerViewGroup = null;
		customView = null;
		playerView = null;
		mediaPlayer = null;
		fullScreenContainer = null;
		customControlView = null;
		controlWidgets = null;
		parentView = null;
	}

	/**
	 * Drops the touch listener and the controls; only one of the two control kinds can be set.
	 */
	private void resetControlWidgets() {
		Log.v(TAG, "mControlWidgets " + controlWidgets);
		if (controlWidgets != null) {
			controlWidgets.removeMediaControlWidget();
			controlWidgets = null;
		}
		else if (customControlView != null) {
			// First remove the view from parent
			removeFromParent(customControlView);
			customControlView = null;
		}

		if (playerView != null) {
			touchListener = null;
			Log.v(TAG, "3. setTouch listener with null");
			playerView.setOnTouchListener(null);
		}
	}

	/**
	 * True when no backend exists.
	 */
	final boolean paused() {
		if (null != mediaPlayer) {
			return mediaPlayer.isPlaying() == false;
		}
		else {
			return true;
		}
	}

	/**
	 * hidden is cleared at once even when the view change is posted, so a rebuild that runs first
	 * already shows the player.
	 */
	final void show() {

		// Reset the hidden flag
		hidden = false;

		if (isMainThread()) {
			Log.v(TAG, "show : Received command in main UI thread");
			showViews();
			return;
		}

		handler.post(new Runnable() {

			@Override
			public void run() {
				showViews();
			}
		});
	}

	private void showViews() {

		Log.v(TAG, "show called");

		if (null != customView) {
			customView.setVisibility(View.VISIBLE);
		}

		if (playerViewGroup != null) {
			playerViewGroup.setVisibility(View.VISIBLE);
		}

		if (playerView != null) {
			playerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Full screen is left first because the container on the root view would stay visible after
	 * the player views are hidden.
	 */
	final void hide() {

		hidden = true;
		// We maintain an internal fullscreen state.
		// since our view is already added as fullscreen and we will
		// not be able to show it unless exit fullscreen is called,
		// do it now.

		if ((mediaPlayer != null) && mediaPlayer.isFullScreen()) {
			exitFullScreen();
		}

		if (isMainThread()) {
			Log.v(TAG, "hide : Received command in main UI thread");
			hideViews();
			return;
		}

		handler.post(new Runnable() {

			@Override
			public void run() {
				hideViews();
			}
		});

	}

	private void hideViews() {

		if (null != customView) {
			customView.setVisibility(View.GONE);
		}

		if (playerViewGroup != null) {
			playerViewGroup.setVisibility(View.GONE);
		}

		if (playerView != null) {
			playerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Needs both a backend and playerView; the listener gets onDisplayStateChange after the layout
	 * has changed.
	 */
	protected final void exitFullScreen() {

		if (mediaPlayer == null || (playerView == null)) {
			Log.d(TAG, "Media Player is not in full screen");
			return;
		}

		if (isMainThread()) {
			Log.v(TAG, "Received command in UI thread");
			cancelFullScreen();
			if (eventListener != null) {
				eventListener.onDisplayStateChange();
			}
			return;
		}

		handler.post(new Runnable() {
			public void run() {
				cancelFullScreen();
				if (eventListener != null) {
					eventListener.onDisplayStateChange();
				}
			}
		});

	}

	/**
	 * Clears the system UI flags, empties and detaches the container and takes the controls off
	 * the root view, then gives the display back to playerView. The backend's cancelFullScreen
	 * runs before setControlWidgetsView so isFullScreen is false and the controls are anchored to
	 * playerView again.
	 */
	private void cancelFullScreen() {

		if (null != fullScreenContainer) {
			fullScreenContainer.setSystemUiVisibility(0);
			((ViewGroup) fullScreenContainer).removeAllViews();
			removeFromParent(fullScreenContainer);
			fullScreenContainer.setOnTouchListener(null);

			if (android.os.Build.VERSION.SDK_INT >= 14) {
				fullScreenContainer.setSystemUiVisibility(0);
			}

			if (controlWidgets != null) {
				if (controlWidgets.getVisibility() == View.VISIBLE) {
					controlWidgets.setVisibility(View.INVISIBLE);
				}
				Log.v(TAG, "TEST Removing MCW");

				((ViewGroup) fullScreenContainer.getRootView()).removeView(controlWidgets);
			}
			else if (customControlView != null) {

				if (customControlView.getVisibility() == View.VISIBLE) {
					customControlView.setVisibility(View.INVISIBLE);
				}
				Log.v(TAG, "Removing Custom MCW ");

				((ViewGroup) fullScreenContainer.getRootView()).removeView(customControlView);
			}

			fullScreenContainer.getRootView().invalidate();
			fullScreenContainer.getRootView().requestLayout();
		}
		// playerView is emptied so setDisplay attaches the display to a clean anchor.
		if (null != mediaPlayer && playerView != null) {
			((ViewGroup) playerView)
				.removeAllViews();
			Log.d(TAG, "Canceling full screen mode");
			setDisplay(playerView);
		}
		if (mediaPlayer != null) {
			mediaPlayer.cancelFullScreen();
		}

		Log.v(TAG, "__cancelFullScreen: setControlWidgetsView called");
		setControlWidgetsView();
	}

	/**
	 * The backend's flag is the only full screen state; false without a backend.
	 */
	protected final boolean isFullScreen() {
		if (mediaPlayer == null) {
			return false;
		}
		return mediaPlayer.isFullScreen();
	}

	/**
	 * Sets fullScreenRequested first, so when no backend exists the request is kept for
	 * onPrepared, which calls this again.
	 */
	protected final void enterFullScreen() {
		Log.v(TAG, " TEST RequestFull screen");
		// Ignore the request when already in full screen, unless the views were released in between
		if (((forceFullScreen == false) && ((null != mediaPlayer) && (mediaPlayer.isFullScreen() == true))))

		{
			Log.v(TAG, "Player is already in fullscreen, ignore this request");
			return;
		}

		// mediaPlayer can be null at this point; setDisplay inspects this flag later.
		fullScreenRequested = true;

		if (isMainThread()) {
			Log.v(TAG, "Received command in UI thread");
			requestFullScreen();
			if (eventListener != null) {
				eventListener.onDisplayStateChange();
			}
			return;
		}

		// The layout change has to be done on the UI thread.
		Log.v(TAG, "Post message in UI thread");
		handler.post(new Runnable() {
			public void run() {
				requestFullScreen();
				if (eventListener != null) {
					eventListener.onDisplayStateChange();
				}
			}
		});
	}

	/**
	 * Does nothing without a backend. The container is reused by detaching and emptying it, then
	 * added to the root of playerView; the display is set while fullScreenRequested is still true,
	 * and the backend's requestFullScreen runs before setControlWidgetsView so the controls take
	 * the full screen branch.
	 */
	private void requestFullScreen() {
		if ((mediaPlayer != null)) {
			if (null == fullScreenContainer) {
				fullScreenContainer = new LinearLayout(context);
				fullScreenContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			}
			else {
				removeFromParent(fullScreenContainer);
				((ViewGroup) fullScreenContainer).removeAllViews();
			}

			if (null != playerView) {
				((ViewGroup) playerView.getRootView()).addView(fullScreenContainer);
			}

			if (android.os.Build.VERSION.SDK_INT >= 16) {

				fullScreenContainer
					.setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
											| android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
											| android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
											| android.view.View.SYSTEM_UI_FLAG_FULLSCREEN);

				fullScreenContainer.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility) {
						// A visibility of 0 means the system bars have come back, so the immersive
						// flags are set again to hide them.
						if (visibility == 0) {
							fullScreenContainer
								.setSystemUiVisibility(
									android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
															| android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
															| android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
															| android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
															| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
															| android.view.View.SYSTEM_UI_FLAG_FULLSCREEN);

						}
					}
				});
			}

			else if (android.os.Build.VERSION.SDK_INT >= 14) {
				// Before API 16 only the low profile flag is applied to dim the bars.
				fullScreenContainer.setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LOW_PROFILE);
			}

			fullScreenContainer.setBackgroundColor(Color.BLACK);
			fullScreenContainer.setFocusable(true);
			fullScreenContainer.setFocusableInTouchMode(true);
			fullScreenContainer.requestFocus();
			fullScreenContainer.setVisibility(View.VISIBLE);

			// Set the display on the full screen container.
			setDisplay(fullScreenContainer);

			Log.v(TAG, "5. setTouch listener");
			fullScreenContainer.setOnTouchListener(touchListener);

			if (null != mediaPlayer) {
				mediaPlayer.requestFullScreen();
			}

			Log.v(TAG, "__requestFullScreen: setControlWidgetsView called");
			setControlWidgetsView();
			fullScreenRequested = false;
		}
	}

	/*
	 * Activates the media player again after it has been deactivated.
	 */
	protected final int activate() {
		int ret = 0;

		activating = true;
		activated = true;
		deactivating = false;
		playerReleased = false;

		Log.d(TAG, "__activateMediaPlayer(): sending ACTIVATED");
		if (eventListener != null) {
			eventListener.onMPStateUpdate(4016);
		}

		if (mediaItem == null) {
			return ret;
		}

		return ret;
	}

	/** Deactivation stops the player; the stopped event finishes it. */
	protected final void deactivate() {

		synchronized (PLAYER_LOCK) {
			deactivating = true;
			playerReleased = false;
			activated = false;
			activating = false;
			displaySet = false;

			Log.d(TAG, "Requesting for deactivate");
			// Don't set mediaItem = null here. Play and stop need this.
			if (mediaPlayer != null) {
				mediaPlayer.stop();
			}
			else {
				if (eventListener != null) {
					eventListener.onMPStateUpdate(4017);
				}
			}
		}
	}

	final void setEventListener(IMediaPlayerEventListener listener) {
		eventListener = listener;
	}

	// Implementation of interface MediaPlayBackEventListner

	@Override
	public void onBufferingUpdate(MediaPlayerBase player, int perc) {
		Log.v(TAG, "Buffering update " + String.valueOf(perc));

		if (perc == 100) {
			// Reset the buffering state machine at 100%
			if (canPlaySent == false) {
				bufferTracking = true;
			}
			else {
				bufferTracking = false;
			}

			canPlaySent = false;
			waitingSent = false;
		}
		else {
			if ((perc >= 0) && (waitingSent == false)) {
				bufferTracking = true;
			}
		}

		if (bufferTracking) {
			if (perc >= 100) {
				Log.d(TAG, "Max Buffer rate reached");

				if (canPlaySent == false) {
					sendCanPlay = true;
				}
				else {
					sendCanPlay = false;
				}
			}

			if ((perc >= 0) && (perc < 100)) {
				if (waitingSent == false) {
					sendWaiting = true;
				}
				else {
					sendWaiting = false;
				}
				Log.d(TAG, "Min Buffer Rate reached");
			}

			if (eventListener != null) {
				if (sendWaiting) {
					eventListener.onBufferingUpdate(MediaPlayerV1Events.WAITING);
					waitingSent = true;
					sendWaiting = false;
				}

				if (sendCanPlay) {
					eventListener.onBufferingUpdate(MediaPlayerV1Events.CAN_PLAY);
					canPlaySent = true;
					sendCanPlay = false;
				}
			}
		}
	}

	@Override
	public void onPrepared(MediaPlayerBase player) {

		Log.v(TAG, "onPrepared() " + mediaItem);
		Log.v(TAG, "onPrepared() " + fullScreenRequested + "bActivate " + activating + "mPlayBackStartOffset "
					+ resumePosition);

		playbackState = PlaybackState.PREPARE_CMD_END;

		if ((activating == true) && (resumePosition >= 0)) {
			if (resumePosition >= 0) {
				Log.d(TAG, "Resume from " + resumePosition);
				handler.post(new Runnable() {
					public void run() {
						if (mediaPlayer != null) {
							mediaPlayer.seekTo((int) resumePosition);
						}

						activating = false;
						activated = true;
					}
				});
			}
		}
		else {
			// play runs here on the callback's thread; the state is now PREPARE_CMD_END, so the
			// pending item is loaded instead of being deferred again.
			if (pendingPlay == true) {
				synchronized (PLAYER_LOCK) {
					pendingPlay = false;
				}
				if (null != pendingItem) {
					play(pendingItem);
					Log.d(TAG, "stop() bStartPlay true");
				}
			}
			else if (stopRequested == true) {
				handler.post(new Runnable() {
					public void run() {
						Log.d(TAG, "Stopping MediaPlayBack");
						if (mediaPlayer != null) {
							mediaPlayer.stop();
						}
						stopRequested = false;
					}
				});
			}
			else {
				handler.post(new Runnable() {
					public void run() {
						Log.d(TAG, "Starting MediaPlayBack");
						if (mediaPlayer != null) {
							mediaPlayer.start();
						}
					}
				});
			}
		}
		// Send the event to Activity.
		if (eventListener != null) {
			eventListener.onMPStateUpdate(4006);

		}

		// A full screen request made before the backend existed is carried out now.
		if (fullScreenRequested == true && mediaPlayer.isFullScreen() == false) {
			Log.v(TAG, "Regular -> Fullscreen");
			enterFullScreen();
		}
	}

	@Override
	public void onMetadataUpdate(MediaPlayerBase player) {

		Log.v(TAG, "onMetadataUpdate() ");
		if (eventListener != null) {
			eventListener.onMPStateUpdate(4025);
		}
	}

	/**
	 * Position of the current sub-item, read by getAdItem, or -1 when there is none.
	 */
	protected final long getSeekDelay() {

		long ret = -1;
		MediaItem item = getAdItem();
		if (item != null) {
			ret = item.getPosition();
		}

		return ret;
	}

	protected final boolean isMediaSeekable() {
		if (null == mediaPlayer) {
			return false;
		}

		return mediaPlayer.isSeekable();
	}

	final boolean isAdvertisement() {
		return adItem != null && adItem.isAdvertisement();
	}

	/**
	 * Returns false for content; for an ad it logs SKIPPED and loads the next sub-item, or seeks
	 * to the end when none follows. That seek is subject to isSeekReady and may be ignored, yet
	 * true is still returned.
	 */
	final boolean skipAdvertisement() {
		if ((adItem == null) || (adItem.isAdvertisement() == false)) {
			return false;
		}

		// Log the skipping of the ad.
		if (isAdvertisement()) {
			logAdEvent(AdEventType.SKIPPED);
		}

		if ((mediaItem != null) && (mediaItem.hasNext() == true)) {
			refreshAdItem();
		}
		else {
			if (mediaPlayer != null) {
				seek((int) mediaPlayer.getDuration());
			}
		}

		return true;
	}

	/**
	 * Needs mediaItem to be set, and reads the item from getNextOrThis rather than adItem; elapsed
	 * time is the current position, or 0 without a backend, and the logger call is posted to the
	 * main thread.
	 */
	private void logAdEvent(AdEventType eventType) {
		final AdvertisementItem advertisementItem = mediaItem.getNextOrThis().getAdvertisementItem();

		advertisementItem.setElapsedDuration(mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition());
		advertisementItem.setEventType(eventType);

		if (mediaPlayer != null) {
			advertisementItem.setLanguage(mediaPlayer.getSoundTrack());
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				Log.v(TAG, "log ad impression: " + advertisementItem);
				AdvertisementLogger.getInstance(context).logImpression(advertisementItem);
			}
		});
	}

	@Override
	public void onCompletion(MediaPlayerBase player) {

		if ((mediaItem != null) && (mediaItem.getNextOrThis() != null)) {
			Log.v(TAG,
				"isAdvertisement(): " + mediaItem.getNextOrThis().isAdvertisement()
					+ ", is finished playing: "
					+ ((mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition()) == (mediaPlayer == null ? 0
						: mediaPlayer.getDuration())));

			if (isAdvertisement()) {
				logAdEvent(AdEventType.END_OF_CONTENT);
			}
		}

		// Items with hasNext() false send 4009 at completion. Otherwise only the resume
		// point is dropped.
		if ((mediaItem != null) && (mediaItem.hasNext() != true)) {
			mediaItem.releaseMediaLocation();
			if (null != eventListener) {
				eventListener.onMPStateUpdate(4009);
			}
		}
		else {
			resumePosition = -1;
		}
	}

	@Override
	public void onSeekComplete(MediaPlayerBase mp) {

		if (null != eventListener) {
			// Send the event to Activity
			eventListener.onSeekComplete();
		}
	}

	@Override
	public boolean onInfo(MediaPlayerBase mp, int what, int extra) {

		Log.v(TAG,
			"isAdvertisement(): "
				+ isAdvertisement()
				+ ", is finished playing: "
				+ ((mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition()) == (mediaPlayer == null ? 0 : mediaPlayer
					.getDuration())));

		switch (what) {
		case 100:
			if (eventListener != null) {
				eventListener.onMPStateUpdate(4015);
			}
			if (playbackState == PlaybackState.PREPARE_CMD_START) {
				playbackState = PlaybackState.PREPARE_CMD_END;
			}
			break;

		case 20000:
			if (mediaItem != null && mediaItem.getNextOrThis() != null) {
				Log.d(TAG, "MEDIA_INFO_STOPPED : Removing MediaUrl");
			}

			// Finishes the two-step deactivation on the main thread: extra becomes resumePosition,
			// the backend is released, initialized is cleared so the next play rebuilds it, and
			// playerReleased stops remove from releasing it again.
			if (deactivating == true) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Log.d(TAG, "MEDIA_INFO_STOPPED : Finishing Deactivation " + String.valueOf(extra));
						if (mediaPlayer != null) {
							mediaPlayer.release();
						}

						// Save the playback offset to resume from after activation
						resumePosition = extra;

						if (mediaItem != null) {
							mediaItem.getIndex();
						}

						mediaPlayer = null;
						initialized = false;
						displaySet = false;
						deactivating = false;
						playerReleased = true;

						Log.d(TAG, "onInfo(): STOPPED Sending deactivated");

						if (eventListener != null) {
							eventListener.onMPStateUpdate(4017);
						}
					}
				});
			}
			else if ((mediaItem != null) && (mediaItem.hasNext() == true) && !userStopped) {
				Log.v(TAG, "MEDIA_INFO_STOPPED :  playing Next SubItem");
				refreshAdItem();
			}
			else {
				if (isAdvertisement()) {
					logAdEvent(AdEventType.STOP);
				}
				Log.v(TAG, "MEDIA_INFO_STOPPED : Sending STOPPED ");
				mediaItem = null;
				adItem = null;
				userStopped = false;

				if (eventListener != null) {
					eventListener.onMPStateUpdate(4011);
				}
			}
			break;

		case 20002:

			if (isAdvertisement()) {
				logAdEvent(AdEventType.PAUSE);
			}

			if (eventListener != null) {
				eventListener.onMPStateUpdate(4010);
			}

			break;

		case 20001:

			if (eventListener != null) {
				eventListener.onMPStateUpdate(4007);
				eventListener.onDurationChange();
			}
			if (playbackState == PlaybackState.PREPARE_CMD_END) {
				playbackState = PlaybackState.STARTED;
			}
			break;
		}

		return true;
	}

	@Override
	public boolean onError(MediaPlayerBase mp, int what, String message) {

		Log.d(TAG, "Error in MediaPlayback");
		fullScreenRequested = false;

		if (playbackState == PlaybackState.PREPARE_CMD_START) {
			playbackState = PlaybackState.PREPARE_CMD_END;
		}

		if (null != eventListener) {

			if (what == -110) {
				eventListener.onMPError(3002, MediaPlayerV1ErrorCodes.getDescription(3002));

			}
			else if (what == -1010) {
				eventListener.onMPError(1005, MediaPlayerV1ErrorCodes.getDescription(1005));

			}
			else {
				eventListener.onMPError(3001, MediaPlayerV1ErrorCodes.getDescription(3001));
			}
		}

		// Start the pending item on error.
		MediaItem item = pendingItem;
		if (null != item && pendingPlay == true) {
			pendingPlay = false;
			stopRequested = false;
			play(item);
			Log.d(TAG, "onError() bStartPlay true");
		}

		return false;
	}

	@Override
	public boolean onTimeUpdate(MediaPlayerBase mp, int millis) {

		if (null != eventListener) {
			eventListener.onTimeUpdate(millis);
		}

		if (awaitingSeekReady) {

			Log.v(TAG, "Current time is: " + String.valueOf(millis));

			if (isSeekReady()) {
				if (isAdvertisement()) {
					logAdEvent(AdEventType.SKIP_POINT_REACHED);
				}
				if (null != eventListener) {
					eventListener.onCanSeek();
				}
				awaitingSeekReady = false;
			}
		}

		return true;
	}

	/**
	 * With a sub-item position of 15, a current time of 10 gives false and 15 gives true; a
	 * position of -1, a non-seekable backend or no sub-item always gives false.
	 */
	private boolean isSeekReady() {
		long currentTime = mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
		MediaItem item = getAdItem();
		if (item != null) {
			Log.v(TAG,
				"Seek delay is: " + item.getPosition() + ", current time is: "
							+ currentTime);
			if (isMediaSeekable() && item.getPosition() != -1
					&& currentTime >= item.getPosition()) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean onSoundTrackChange(MediaPlayerBase mp) {
		if (null != eventListener) {
			eventListener.onSoundTrackChange();
		}
		return true;
	}

	@Override
	public boolean onSubtitleChange(MediaPlayerBase player) {
		if (null != eventListener) {
			eventListener.onSubtitleChange();
		}
		return true;
	}

	/**
	 * Releases the player views. A later full screen request is then forced through.
	 */
	final void releaseViews() {
		// Release views
		if (playerView != null) {
			Log.v(TAG, "7. setTouch listener with null");
			playerView.setOnTouchListener(null);
		}
		removeFromParent(playerView);
		removeFromParent(customView);
		removeFromParent(playerViewGroup);

		if (controlWidgets != null) {
			removeFromParent(controlWidgets);
		}
		else if (customControlView != null) {
			removeFromParent(customControlView);
		}

		playerViewGroup = null;
		customView = null;
		playerView = null;

		forceFullScreen = true;
	}

	/**
	 * Removes at once on the UI thread, otherwise posts a ViewRemover; a view with no parent is
	 * left as it is.
	 */
	private void removeFromParent(View view) {

		if (view == null) {
			return;
		}

		if (isMainThread()) {
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			return;
		}

		handler.post(new ViewRemover(view));
	}

	/**
	 * Sizes customView as setupPlayerViews does, and changes the passed Rect when width or height
	 * is 0. The parameter hides the field, so the viewPort that setDisplay reads is not changed.
	 */
	void setViewPortLayout(Rect viewPort) {

		int leftMargin = viewPort.left;
		int topMargin = viewPort.top;
		int rightMargin = viewPort.right;
		int bottomMargin = viewPort.bottom;
		if ((rightMargin == 0) || (bottomMargin == 0)) {
			// Initialise the rect with "1" to indicate that deactivation is yet to be done
			viewPort.right = rightMargin = 1;
			viewPort.bottom = bottomMargin = 1;
		}
		LinearLayout.LayoutParams customParams = new LinearLayout.LayoutParams(rightMargin, bottomMargin);

		if ((mediaPlayerType == MediaPlayerType.VOD.getMediaPlayerType())
				|| (mediaPlayerType == MediaPlayerType.TV.getMediaPlayerType()))
		{
			if ((leftMargin < 0) || (topMargin < 0)) {
				leftMargin = 0;
				topMargin = 0;
			}
		}

		customParams.leftMargin = leftMargin;
		customParams.topMargin = topMargin;
		Log.v(TAG,
			"leftMargin: " + leftMargin + " topMargin: " + topMargin + " rightMargin: " + rightMargin
										+ " bottomMargin: " + bottomMargin);

		if (customView == null) {
			customView = new MediaPlayerCustomView(context);
			if (customView == null) {
				Log.e(TAG, "Memory Alloc failure");
			}
		}
		customView.setLayoutParams(customParams);

		// Only AOD can keep negative margins, since VOD and TV were clamped to 0 above, so only
		// AOD ends up calling hide here.
		if (!hidden) {
			if ((topMargin >= 0) && (leftMargin >= 0)) {
				Log.v(TAG, "CustomView Visible ");
				customView.setVisibility(View.VISIBLE);
			}
			else {
				// Call hide
				hide();
			}
		}

		removeFromParent(customView);
		// customView is put back in playerViewGroup only if that group exists.
		if (playerViewGroup != null) {
			playerViewGroup.addView(customView);
		}

	}

	/**
	 * For non-AOD players hidden is cleared at once; the lock is held only while the layout update
	 * is posted.
	 */
	protected final void setViewPort(Rect viewPort) {
		// For non-AOD players, a new viewport makes the player visible again.
		if (mediaPlayerType != MediaPlayerType.AOD.getMediaPlayerType()) {
			hidden = false;
		}

		synchronized (PLAYER_LOCK) {
			handler.post(new ViewPortUpdater(this, viewPort));
		}
	}

	/**
	 * Only ACTION_DOWN with control widgets is handled. A first tap shows the widgets and the next
	 * hides them, and if they hid themselves in between the next tap shows them again. The event
	 * is consumed only in full screen or with no backend, so in windowed mode the view's own touch
	 * handling still runs.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			Log.v("TEMP", "Came to touchlistener");
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Log.v("TEMP", "Came to ACTION_DOWN");
				if (controlWidgets == null)
					return false;

				Log.v(TAG, "onTouch: setControlWidgetsView called");
				setControlWidgetsView();
				Log.v(TAG, "1. touchListener with media type: " + mediaPlayerType);

				Log.v(TAG, "1. showMediaControlWidget called with -1");

				// Toggle the control widgets
				if (controlsVisible && controlWidgets.isShowing()) {
					controlsVisible = false;
					controlWidgets.hide();
				}
				else {
					controlsVisible = true;
					controlWidgets.show(0);
				}

			}
			return (mediaPlayer == null) ? true : mediaPlayer.isFullScreen();
		}
	};

}
