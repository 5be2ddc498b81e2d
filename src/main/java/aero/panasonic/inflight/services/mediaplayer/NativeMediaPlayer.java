/*
 * Wraps android.media.MediaPlayer behind the MediaPlayerBase operations: callers go through
 * setDataSource, prepare and start, and the player reports back through the listener interfaces
 * this class implements. Two fields carry the state. playerState follows what the underlying
 * player has reached, and targetState records what the caller asked for, so surface and buffering
 * callbacks can finish a request that arrived too early. The SurfaceView is built on the main
 * looper, and prepare waits for surfaceCreated whenever a parent view is set. Positions reach the
 * listener from a one-shot TimerTask that schedules a fresh copy of itself on each tick while
 * playing, with listener calls posted to the main thread.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.DeviceInfo;
import aero.panasonic.inflight.services.utils.Log;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays a URI through android.media.MediaPlayer on a SurfaceView added to the view passed to
 * setDisplay(View). Durations and positions given to the listener are in seconds. LOCK is static, so
 * all instances share it.
 */
class NativeMediaPlayer extends MediaPlayerBase
        implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback
{

  /**
   * Static tag for debugging & logging.
   */
  static final String TAG = "NativeMediaPlayer";

  /**
   * Object for LOCK.
   */
  private static volatile Object LOCK = new Object();
  /**
   * Holds the URI from the last setDataSource call. prepare empties it once prepareAsync has been
   * issued, so onPrepared can tell that a newer source was set while preparing.
   */
  private String dataSourceUri;
  private Context context;
  private MediaPlayer mediaPlayer;
  /**
   * Created on the main thread by the runnable posted from the constructor, so it can still be
   * null right after construction.
   */
  SurfaceView surfaceView;
  private SurfaceHolder surfaceHolder;
  /**
   * When true, updateSurfaceLayout fits the video to the display metrics instead of the parent
   * view's size.
   */
  private Boolean fullScreen = false;
  /**
   * Parent view size read in setDisplay and again in surfaceChanged. It can be 0 if the view has
   * not been laid out yet.
   */
  private int viewHeight;
  private int viewWidth;
  /**
   * Both stay 0 until onVideoSizeChanged or onPrepared reports the video size. While they are 0
   * and not in full screen, the surface takes the parent view's size.
   */
  private int videoWidth = 0;
  private int videoHeight = 0;

  /**
   * Last reported position in milliseconds, written on the main thread by the posted time updates.
   * stop and release reset it to 0.
   */
  int currentPositionMs;
  private View parentView;

  /**
   * Cleared by MEDIA_INFO_NOT_SEEKABLE in onInfo and restored to true only by releasePlayer.
   */
  private boolean seekable = true;

  /**
   * Set to true on every setDataSource call and reset by prepare.
   */
  private boolean sourceChanged = false;
  /**
   * Runs on the main looper. release sets it to null; after that, stop and start return early
   * because mediaPlayer is also null by then.
   */
  private Handler handler;
  /**
   * playerState is what the MediaPlayer has reached. targetState, below, is what was last
   * requested; surfaceCreated and onInfo compare the two to decide whether to resume or prepare.
   */
  private PlayerState playerState = PlayerState.IDLE;
  private PlayerState targetState = PlayerState.IDLE;

  /**
   * Filled in onPrepared in the order MediaPlayer.getTrackInfo returns, so a list index is also
   * the index passed to selectTrack.
   */
  private List<MediaPlayer.TrackInfo> trackInfos = new ArrayList<>();
  private String previousUri;
  private String soundTrack;
  private String subtitle;
  /**
   * True between surfaceCreated and surfaceDestroyed. prepare only proceeds while it is true or
   * when no parent view was given.
   */
  private boolean surfaceReady = false;

  IMediaPlayBackEventListener listener;

  /**
   * Posted with a 5 second delay by stop when the state is ERROR or STALLED. prepare,
   * releasePlayer and release remove it from the handler.
   */
  private final Runnable stallRetryRunnable = new Runnable()
  {
    @Override public final void run()
    {
      retryAfterStall();
    }
  };

  /**
   * Progress update related fields.
   */
  private Timer positionTimer = null;
  private TimerTask positionTask = null;
  /**
   * The delay of each one-shot tick. At 1000, the listener gets roughly one time update per
   * second.
   */
  private int positionUpdateIntervalMs = 1000;

  /**
   * Creates the MediaPlayer at once on the calling thread, but defers building the surface to the
   * main thread.
   */
  NativeMediaPlayer(Context context)
  {
    this.context = context;
    handler = new Handler(Looper.getMainLooper());

    DeviceInfo.getDisplayMetrics(this.context);
    synchronized (LOCK) {
      Log.v(
        TAG,
        "XPlayer surface view instantiated");
      // A SurfaceView must be built on the main thread, so this is posted. If setDisplay ran
      // before the post executes, the surface is attached and sized here instead.
      handler.post(new Runnable()
      {
        @Override public final void run()
        {
          surfaceView = new SurfaceView(context);
          surfaceHolder = surfaceView.getHolder();
          surfaceHolder.addCallback(NativeMediaPlayer.this);
          surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
          if (parentView != null) {
            attachSurfaceView();
            updateSurfaceLayout();
          }
        }
      });
    }
    // Runs before the posted surface code may have run. A setDisplay call right after construction
    // can therefore find surfaceView null and only store the parent view.
    initPlayer();

  }

  /**
   * Builds a new MediaPlayer, registers this object for every callback, and resets both states to
   * IDLE. Callers must have released any previous player first, because the old reference is
   * overwritten.
   */
  private boolean initPlayer()
  {
    boolean playerNotNull = true;

    synchronized (LOCK) {
      Log.v(TAG, "XPlayer instantiated");
      mediaPlayer = new MediaPlayer();
      if (mediaPlayer == null) {
        playerNotNull = false;
        return playerNotNull;
      }

      if (null != mediaPlayer) {
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        playerState = PlayerState.IDLE;
        targetState = PlayerState.IDLE;
      }
      Log.v(TAG, "Initialize : MediaPlayer successfully initialized");
    }
    return playerNotNull;
  }

  enum PlayerState
  {
    /**
     * Initial state of the decoder.
     */
    IDLE,
    /**
     * Error state.
     */
    ERROR,
    /**
     * Stalled state.
     */
    STALLED,
    /**
     * Paused state.
     */
    PAUSED,
    /**
     * Resume state.
     */
    RESUME,
    /**
     * Playing state.
     */
    PLAYING,
    /**
     * In between calling open and open being complete.
     */
    PREPARING,
    /**
     * After open
     */
    PREPARED,
    /**
     * Stopping (not started, stopped or completed state).
     */
    STOPPING,
    /**
     * When EOS reached.
     */
    PLAYBACK_COMPLETED,
    /*
    * stopped state
    * */
    STOPPED,

    /*
    * initialized state - source data is set
    * */
    INITIALIZED,

  }

  @Override protected final void prepare()
  {
    synchronized (LOCK) {

      // Any state other than INITIALIZED rebuilds the player from the stored URI. setDataSource
      // ignores an empty URI, so after a previous prepareAsync has emptied dataSourceUri, this
      // reload does not set a source.
      if (playerState != PlayerState.INITIALIZED) {
        releasePlayer(true);
        initPlayer();
        setDataSource(dataSourceUri);
      }

      // With a parent view but no surface yet, the request is parked in targetState, and
      // surfaceCreated calls prepare again.
      if (parentView == null || surfaceReady)  // surface created
      {
        if (playerState == (PlayerState.STALLED)) {
          handler.removeCallbacks(stallRetryRunnable, null);
        }

        if (playerState == PlayerState.PREPARING) {
          Log.d(TAG, "Prepare : Open in progress ..");
        } else {
          if (handler != null) {
            handler.removeCallbacks(stallRetryRunnable, null);
          }

          if (sourceChanged) {
            sourceChanged = false;
          }

          String uri = dataSourceUri;

          // Only URIs containing "://" are prepared. For example, "/sdcard/a.mp4" is skipped, and
          // the state is left unchanged.
          if (uri.indexOf("://") >= 0) {
            playerState = PlayerState.PREPARING;
            if (null == mediaPlayer) {
              Log.v(TAG, "prepare : Initializing Player");
              boolean playerNotNull = initPlayer();

              if (!playerNotNull) {
                Log.v(TAG, "prepare : Releasing Player");
                releasePlayer(false);
                if (listener != null) {
                  listener.onInfo(this, -1010, 0);
                }

                return;
              }
            }

            try {
              Log.v(TAG, "XPlayer prepareAsync() " + (uri));
              // surfaceHolder is null when no parent view was given. MediaPlayer accepts a null
              // display, in which case there is no video output.
              mediaPlayer.setDisplay(surfaceHolder);
              mediaPlayer.prepareAsync();

              // Emptied so that onPrepared, finding the state no longer PREPARING, reloads only
              // when setDataSource has stored a new URI since.
              dataSourceUri = "";
            } catch (IllegalArgumentException | IllegalStateException e) {
              playerState = PlayerState.ERROR;
              targetState = PlayerState.ERROR;
              if (listener != null) {
                listener.onInfo(this, 1, 0);
              }
              return;
            }
          }
        }
      } else {
        // Recorded so that surfaceCreated can restart the prepare once the surface exists.
        targetState = PlayerState.PREPARING;
        Log.v(
          TAG,
          "prepare called before surface creation");
      }
    }
  }

  /**
   * Stop the playback.
   */
  @Override final void stop()
  {

    Log.v(TAG, "Stop : Media Play Back stopped");

    // Nothing is stopped or reported when release has already dropped the player.
    if(mediaPlayer == null){
      return;
    }

    // Cancels the task and the timer. start creates a new Timer each time, because a cancelled
    // Timer cannot schedule again.
    if (positionTask != null) {
      Log.v(TAG, " Cancel TimerTask");
      positionTask.cancel();
      positionTask = null;
    }
    if (positionTimer != null) {
      positionTimer.cancel();
      positionTimer.purge();
    }

    // PREPARING becomes PREPARED so the STOPPING step applies to it. ERROR and STALLED are kept so
    // the delayed stallRetryRunnable is queued again for them.
    synchronized (LOCK) {
      if (playerState == PlayerState.PREPARING) {
        playerState = PlayerState.PREPARED;
      }
      if (!((playerState == PlayerState.STALLED) || (playerState == PlayerState.ERROR))) {
        playerState = PlayerState.STOPPING;
      }

      if (null != mediaPlayer) {
        Log.v(TAG, "XPlayer stopped");
        mediaPlayer.stop();
      }

      // Any queued retry is removed first, so at most one delayed retry is pending.
      handler.removeCallbacks(stallRetryRunnable, null);
      if ((playerState == PlayerState.ERROR) || (playerState == PlayerState.STALLED)) {
        handler.postDelayed(stallRetryRunnable, 5000);
      }

      // The listener receives code 20000 with the position in seconds, for example 95400 ms
      // becomes 95. The state then settles at IDLE, so prepare will rebuild the player.
      playerState = PlayerState.STOPPED;

      if (listener != null) {
        listener.onInfo(
          this, 20000, currentPositionMs / 1000);
      }

      currentPositionMs = 0;
      soundTrack = "";

      playerState = PlayerState.IDLE;
      targetState = PlayerState.IDLE;

      handler.post(new Runnable()
      {
        @Override public final void run()
        {
          if (surfaceView != null) {
          }
        }
      });
    }
  }

  /**
   * Integer division from milliseconds, so 125500 ms reports 125. Returns -1 while the player is
   * unusable, including during PREPARING.
   */
  @Override final int getDuration()
  {
    Log.v(TAG, "XPlayer getDuration()");
    return isPlayerUsable() ? mediaPlayer.getDuration() / 1000 : -1;
  }

  @Override final int getCurrentPosition()
  {
    // Reads the cached value from the last time update, not the player, so it can lag the real
    // position by up to one tick.
    return isPlayerUsable() ? currentPositionMs / 1000 : 0;
  }

  @Override final boolean isPlaying()
  {
    return isPlayerUsable() && mediaPlayer.isPlaying();
  }

  /**
   * Pause the playback if the MediaPlayer object is in a usable state and is currently playing.
   */
  @Override final void pause()
  {
    // targetState and event 20002 are set even when nothing was playing. A later buffering end
    // then does not restart playback.
    Log.v(TAG, "pause()");
    synchronized (LOCK) {
      if (isPlayerUsable() && mediaPlayer.isPlaying()) {
        Log.v(TAG, "XPlayer paused");
        mediaPlayer.pause();
        playerState = PlayerState.PAUSED;

        if (positionTask != null) {
          Log.v(TAG, " Cancel TimerTask");
          positionTask.cancel();
          positionTask = null;
        }
      }

      targetState = PlayerState.PAUSED;
      if (listener != null) {
        listener.onInfo(this, 20002, 0);
      }
    }
  }

  /**
   * Schedules the first tick before MediaPlayer.start. The tick fires one interval later, by which
   * point isPlaying is true.
   */
  @Override final void start()
  {
    if(mediaPlayer == null){
      return;
    }

    // Each call replaces the Timer. A Timer from an earlier call is not cancelled here.
    positionTimer = new Timer();
    if (isPlayerUsable()) {
      schedulePositionUpdates();
      mediaPlayer.start();
      playerState = PlayerState.PLAYING;
    }

    // The request is recorded even when the player is not usable yet, for example while PREPARING.
    // onInfo uses it to resume after buffering.
    targetState = PlayerState.PLAYING;
    if (listener != null) {
      listener.onInfo(this, 20001, 0);
    }
  }

  @Override final void seekTo(int milliSeconds)
  {
    // The argument is scaled as seconds despite its name, so 90 seeks to 90000 ms. The seek is
    // dropped while the player is unusable.
    milliSeconds *= 1000;

    if (isPlayerUsable()) {
      mediaPlayer.seekTo(milliSeconds);
    }
  }

  /**
   * Null or empty URIs are ignored. A different URI releases and rebuilds the player first,
   * because MediaPlayer only accepts setDataSource in its idle state.
   */
  @Override final void setDataSource(String url)
  {
    if (url == null || url.isEmpty()) {
      return;
    }

    synchronized (LOCK) {
      // On the first call, previousUri becomes the new URL. Later calls record the URI being
      // replaced.
      if (previousUri == null) {
        previousUri = url;
      } else {
        previousUri = dataSourceUri;

        if (mediaPlayer != null) {
          if (!TextUtils.equals(dataSourceUri, url)) {
            releasePlayer(true);
            initPlayer();
          }
        }
      }

      dataSourceUri = url;

      if (!previousUri.equals(dataSourceUri)) {
        Log.v(
          TAG, "SetDataSource : Current Uri " + dataSourceUri + " differs from Previous Uri " +
            previousUri);
        sourceChanged = true;
      }
      // Set unconditionally, so the comparison above only decides whether to log.
      sourceChanged = true;

      if (null != mediaPlayer) {
        try {
          Log.v(TAG, "XPlayer setDataSource");
          // If the same URI is given again to a player already past idle, MediaPlayer throws
          // IllegalStateException. That is logged, and playerState is left as it was.
          mediaPlayer.setDataSource(dataSourceUri);
          playerState = PlayerState.INITIALIZED;
          targetState = PlayerState.INITIALIZED;
        } catch (IllegalArgumentException e) {
          Log.e(TAG, "Error in setDataSource " + e.getMessage());
        } catch (SecurityException e) {
          Log.exception(e);
        } catch (IllegalStateException e) {
          Log.exception(e);
        } catch (IOException e) {
          Log.exception(e);
        }
      }
    }
  }

  /**
   * A null view is ignored. View work must run on the main thread, so off that thread both attach
   * and layout are posted.
   */
  @Override final void setDisplay(View view)
  {
    if (view == null) {
      return;
    }

    this.parentView = view;

    if ((mediaPlayer != null) && (surfaceView != null)) {
      if (Thread.currentThread() == handler.getLooper().getThread()) {
        attachSurfaceView();
      } else {
        handler.post(new Runnable()
        {
          @Override public final void run()
          {
            attachSurfaceView();
            updateSurfaceLayout();
          }
        });
      }
    }

    // The size is read immediately and may be 0 before layout. Off the main thread, the layout
    // update is left to the posted runnable.
    viewHeight = view.getHeight();
    viewWidth = view.getWidth();
    if (Thread.currentThread() == handler.getLooper().getThread()) {
      updateSurfaceLayout();
    }
  }

  /**
   * False without a player, and in ERROR, IDLE or PREPARING. Duration, position, pause, start and
   * seek all gate on this.
   */
  private boolean isPlayerUsable()
  {
    return (mediaPlayer != null) && (playerState != PlayerState.ERROR) &&
      (playerState != PlayerState.IDLE) && (playerState != PlayerState.PREPARING);
  }

  /**
   * A View can have only one parent, so the surface is removed from any earlier parent before
   * being added. parentView must be a ViewGroup for the cast to succeed. Must run on the main
   * thread.
   */
  final void attachSurfaceView()
  {
    FrameLayout.LayoutParams layoutParams =
      new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT);

    if (surfaceView.getParent() != null) {
      ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
    }
    Log.v(TAG, "XPlayer adding surfaceView to parentView");
    ((ViewGroup) parentView).addView(surfaceView, layoutParams);

    surfaceView.setVisibility(View.VISIBLE);
  }

  /**
   * Fits the video inside the target area while keeping its aspect ratio, then centres it with
   * margins. For example, a 1280x720 view and 640x480 video give scales 2.0 and 1.5. Taking 1.5
   * yields 960x720, with left margin 160 and top 0.
   */
  private void updateSurfaceLayout()
  {
    if ((parentView == null) || (surfaceView == null)) {
      return;
    }

    float scaleFactor;
    int screenWidth;
    int screenHeight;
    int width;
    int height;

    if (fullScreen) {
      DisplayMetrics displayMetrics = DeviceInfo.getDisplayMetrics(context);
      screenWidth = displayMetrics.widthPixels;
      screenHeight = displayMetrics.heightPixels;

      float xScale = (float) screenWidth / (float) videoWidth;
      float yScale = (float) screenHeight / (float) videoHeight;
      scaleFactor = Math.min(xScale, yScale);

      width = (int) (videoWidth * scaleFactor);
      height = (int) (videoHeight * scaleFactor);
    } else {
      screenHeight = this.viewHeight;
      screenWidth = this.viewWidth;

      float xScale = (float) screenWidth / (float) videoWidth;
      float yScale = (float) screenHeight / (float) videoHeight;
      scaleFactor = Math.min(xScale, yScale);

      if (videoWidth == 0) {
        Log.v(TAG, "setting width to screenWidth");
        width = screenWidth;
      } else {
        width = (int) (videoWidth * scaleFactor);
      }
      if (videoHeight == 0) {
        Log.v(TAG, "setting height to screenHeight");
        height = screenHeight;
      } else {
        height = (int) (videoHeight * scaleFactor);
      }
      Log.v(TAG, "TEST Scale factor " + scaleFactor);
    }
    int left = (screenWidth - width) / 2;
    int top = (screenHeight - height) / 2;

    Log.v(TAG, "CHANGE SCREEN MODE");
    Log.v(TAG, "mVideoWidth " + videoWidth);
    Log.v(TAG, "mVideoHeight " + videoHeight);
    Log.v(TAG, "screenWidth " + screenWidth);
    Log.v(TAG, "screenHeight " + screenHeight);
    Log.v(TAG, "Touch Event - Fit to Screen : " + left + " " + top + " " + width + " " + height + " "
    );
    Log.v(TAG, "screen Width : " + screenWidth + "  screen Height : " + screenHeight);

    // The cast relies on the FrameLayout.LayoutParams set by attachSurfaceView, which extend
    // MarginLayoutParams.
    ViewGroup.MarginLayoutParams layoutParams =
      (ViewGroup.MarginLayoutParams) surfaceView.getLayoutParams();
    layoutParams.height = height;
    layoutParams.width = width;
    layoutParams.leftMargin = left;
    layoutParams.topMargin = top;

    surfaceView.setLayoutParams(layoutParams);
  }

  @Override final void keepScreenOn()
  {
    if (surfaceHolder != null) {
      surfaceHolder.setKeepScreenOn(true);
    }
  }

  /**
   * Order matters: ticks and the stall retry are stopped before releasePlayer drops the player,
   * and the surface is detached on the main thread. Any exception is logged and swallowed.
   */
  @Override final void release()
  {
    synchronized (LOCK) {
      try {
        if (mediaPlayer != null) {
          currentPositionMs = 0;
          soundTrack = "";

          playerState = PlayerState.IDLE;
          targetState = PlayerState.IDLE;
          handler.post(new Runnable()
          {
            @Override public final void run()
            {
              if (surfaceView != null) {
              }
            }
          });

          handler.removeCallbacks(stallRetryRunnable, null);

          if (positionTask != null) {
            positionTask.cancel();
            positionTask = null;
          }
          if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer.purge();
          }

          releasePlayer(true);

          // This thread check uses the handler before it is set to null below. An already posted
          // detach still runs afterwards.
          if (Thread.currentThread() == handler.getLooper().getThread()) {
            detachSurfaceView();
          } else {
            handler.post(new Runnable() {
              @Override public final void run()
              {
                detachSurfaceView();
              }
            });
          }
        }
        handler = null;
      } catch (Exception e) {
        Log.e(TAG, " " + e.getMessage());
      }
    }
  }

  /**
   * Removes the surface from its parent and unregisters this callback, so no surface event reaches
   * a released instance.
   */
  private void detachSurfaceView()
  {
    Log.v(TAG, "release : MediaPlayer RendererView released");
    if (surfaceView != null) {
      if (surfaceView.getParent() != null) {
        ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
      }
      surfaceView.getHolder().removeCallback(this);
      surfaceHolder = null;
      surfaceView = null;
    }

    subtitle = null;
    soundTrack = null;
  }

  /**
   * reset comes before release, and any retry is removed. Passing false keeps targetState so a
   * pending request survives, while playerState always returns to IDLE.
   */
  private void releasePlayer(boolean releaseCodec)
  {
    try {
      if (mediaPlayer != null) {
        handler.removeCallbacks(stallRetryRunnable, null);
        mediaPlayer.reset();
        mediaPlayer.release();
        playerState = PlayerState.IDLE;
        mediaPlayer = null;
        seekable = true;
        if (releaseCodec) {
          targetState = PlayerState.IDLE;
        }
      }
    } catch (Exception e) {
      Log.e(TAG, "Error in release");
    }
  }

  /**
   * Make the video render in full-screen.
   *
   * @return The result of requesting the video to be made full-screen.
   */
  @Override final boolean requestFullScreen()
  {
    boolean ret = false;
    // Returns false and leaves the layout alone when already in full screen.
    if (!fullScreen) {

      fullScreen = true;
      updateSurfaceLayout();
      ret = true;
    }
    return ret;

  }

  /**
   * Cancel video full-screen.
   *
   * @return The result of canceling the full-screen request.
   */
  @Override final boolean cancelFullScreen()
  {
    boolean ret = false;
    if (fullScreen) {
      fullScreen = false;
      updateSurfaceLayout();
      ret = true;
    }
    return ret;
  }

  /**
   * Gets a value indicating whether the video is currently being rendered in full screen or not.
   * (Read-only).
   *
   * @return The current full screen state.
   */
  @Override final boolean isFullScreen()
  {
    return fullScreen;
  }

  @Override final void setEventListener(IMediaPlayBackEventListener listener)
  {
    this.listener = listener;
  }

  protected final void retryAfterStall()
  {
    if (mediaPlayer == null) {
    }
  }

  @Override @TargetApi(Build.VERSION_CODES.JELLY_BEAN) final void setSoundTrack(String audioLanguage)
  {
    if(mediaPlayer == null){
      return;
    }

    // Selects the first audio track whose language matches exactly. With no match, nothing is
    // selected and no event is sent.
    for (int i = 0; i < trackInfos.size(); i++) {
      MediaPlayer.TrackInfo trackInfo = trackInfos.get(i);

      if ((MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO == trackInfo.getTrackType()) &&
        (trackInfo.getLanguage().equals(audioLanguage))) {
        mediaPlayer.selectTrack(i);
        soundTrack = trackInfo.getLanguage();

        if (null != listener) {
          listener.onSoundTrackChange(this);
        }

        break;
      }
    }
  }

  @Override @TargetApi(Build.VERSION_CODES.JELLY_BEAN) final void setSubtitle(String subtitleLanguage)
  {
    if(mediaPlayer == null){
      return;
    }

    // Same matching as setSoundTrack, but for subtitle tracks.
    for (int i = 0; i < trackInfos.size(); i++) {
      MediaPlayer.TrackInfo trackInfo = trackInfos.get(i);

      if ((MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE == trackInfo.getTrackType()) &&
        (trackInfo.getLanguage().equals(subtitleLanguage))) {
        mediaPlayer.selectTrack(i);
        subtitle = trackInfo.getLanguage();

        if (null != listener) {
          listener.onSubtitleChange(this);
        }

        break;
      }
    }
  }

  @Override final String getSoundTrack()
  {
    return soundTrack;
  }

  @Override final String getSubtitle()
  {
    return subtitle;
  }

  @Override final void enableClosedCaption(boolean enable)
  {

  }

  @Override final boolean hasClosedCaption()
  {
    boolean hasClosedCaption = false;

    return hasClosedCaption;
  }

  @Override final boolean isClosedCaptionEnabled()
  {
    boolean isClosedCaptionEnable = false;

    return isClosedCaptionEnable;
  }

  @Override @TargetApi(Build.VERSION_CODES.JELLY_BEAN) final Map<String, String> getAllSubtitles()
  {
    // Keys and values are both the language code, so two tracks with the same language collapse
    // into one entry. LinkedHashMap keeps them in track order.
    Map<String, String> subtitleTracksMap = new LinkedHashMap<>();

    for (MediaPlayer.TrackInfo info : trackInfos) {
      if (MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE == info.getTrackType()) {
        subtitleTracksMap.put(info.getLanguage(), info.getLanguage());
      }
    }

    if (subtitleTracksMap.get(null) != null) {
      subtitleTracksMap.put(null, "OFF");
    }

    return subtitleTracksMap;
  }

  @Override @TargetApi(Build.VERSION_CODES.JELLY_BEAN) final Map<String, String> getAllSoundTracks()
  {
    // Built like getAllSubtitles, but from audio tracks.
    Map<String, String> audioTracksMap = new LinkedHashMap<>();

    for (MediaPlayer.TrackInfo info : trackInfos) {
      if (MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO == info.getTrackType()) {
        audioTracksMap.put(info.getLanguage(), info.getLanguage());
      }
    }

    if (audioTracksMap.get(null) != null) {
      audioTracksMap.put(null, "OFF");
    }

    return audioTracksMap;
  }

  @Override final boolean isSeekable()
  {
    return seekable;
  }

  @Override final long getBufferedPosition()
  {
    return 0;
  }

  @Override final int checkPlayerIsValid()
  {
    return 0;
  }

  @Override final void setDataSource(String url, String licenceUrl)
  {

  }

  @Override public void onVideoSizeChanged(MediaPlayer mp, int width, int height)
  {

    Log.d(TAG, "onVideoSizeChanged: width " + width + "height " + height);
    // Sizes come from the player rather than the callback arguments, and feed the next layout
    // pass.
    videoHeight = mp.getVideoHeight();
    videoWidth = mp.getVideoWidth();
    updateSurfaceLayout();
  }

  @Override public void onSeekComplete(MediaPlayer mp)
  {
    if (listener != null) {
      listener.onSeekComplete(this);
    }

  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Override
  public void onPrepared(MediaPlayer mp)
  {
    synchronized (LOCK) {
      Log.v(TAG, "onPrepared()");
      // Not PREPARING means stop, release or a new source intervened. A pending new URI restarts
      // the whole cycle; otherwise the prepared result is dropped.
      if (!(playerState == PlayerState.PREPARING)) {

        if (!TextUtils.isEmpty(dataSourceUri)) {
          releasePlayer(true);
          initPlayer();
          setDataSource(dataSourceUri);
          prepare();
        }
        return;
      }

      playerState = PlayerState.PREPARED;
      // Auto-play: start is called below, before the listener learns of onPrepared.
      targetState = PlayerState.PLAYING;

      videoHeight = mp.getVideoHeight();
      videoWidth = mp.getVideoWidth();

      // A fresh list replaces the old one, so indices match this player's tracks.
      trackInfos = new ArrayList<>();

      if (mp.getTrackInfo() != null && mp.getTrackInfo().length > 0) {
        for (MediaPlayer.TrackInfo info : mp.getTrackInfo()) {
          trackInfos.add(info);
          StringBuilder sb = new StringBuilder(128);
          sb.append(info.getClass().getName()).append('{');

          switch (info.getTrackType()) {
            case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO:
              sb.append("AUDIO");
              break;
            case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE:
              sb.append("SUBTITLE");
              break;
            case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT:
              sb.append("TIMEDTEXT");
              break;
            case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO:
              sb.append("VIDEO");
              break;
            default:
              sb.append("UNKNOWN");
              break;
          }
          sb.append(", ").append(info.getFormat());
          sb.append(", ").append(info.getLanguage());
          sb.append("}");
          Log.v(TAG, sb.toString());
        }
      } else {
        Log.i(TAG, "no track info");
      }

      updateSurfaceLayout();
      start();

      if (listener != null) {
        listener.onPrepared(this);
      }
    }
  }

  /**
   * Every event is forwarded to the listener first. Buffering start pauses the player and buffering
   * end restarts it with the position ticks only while playback is still wanted, without changing
   * playerState. The not-seekable flag holds until
   * releasePlayer().
   */
  @Override public boolean onInfo(MediaPlayer mp, int what, int extra)
  {
    Log.d(TAG, "onInfo: (what " + what + " extra " + extra + ")");
    if (listener != null) {
      listener.onInfo(this, what, extra);
    }

    if (mediaPlayer != null) {
      if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
        mediaPlayer.pause();
      } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
        if ((playerState == PlayerState.PLAYING) && (targetState == PlayerState.PLAYING)) {
          mediaPlayer.start();
          schedulePositionUpdates();
        }
      } else if (what == MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
        seekable = false;
      }
    }

    // Returning true marks the info event as handled.
    return true;
  }

  /**
   * Returning true marks the error as handled, so MediaPlayer does not go on to call onCompletion.
   * Ticks are stopped; the player stays in ERROR until prepare rebuilds it.
   */
  @Override public boolean onError(MediaPlayer mp, int what, int extra)
  {
    Log.d(TAG, "Error: what " + what + " extra " + extra);

    playerState = PlayerState.ERROR;
    targetState = PlayerState.ERROR;

    if (positionTask != null) {
      Log.v(TAG, " Cancel TimerTask");
      positionTask.cancel();
      positionTask = null;
    }
    if (positionTimer != null) {
      positionTimer.cancel();
      positionTimer.purge();
    }

    return true;

  }

  @Override public void onBufferingUpdate(MediaPlayer mp, int percent)
  {
    // Buffering percentages are not forwarded while STALLED.
    if (playerState == PlayerState.STALLED) {
      return;
    }

    if (listener != null) {
      listener.onBufferingUpdate(this, percent);

    }
  }

  /**
   * The final time update is posted, so on the main thread the listener receives onCompletion
   * before it. Code 20000 then reports the full duration in seconds, the same code stop uses.
   */
  @Override public void onCompletion(MediaPlayer mp)
  {
    Log.v(TAG, "onEndOfContent");

    playerState = PlayerState.PLAYBACK_COMPLETED;
    targetState = PlayerState.PLAYBACK_COMPLETED;

    final int duration = mp.getDuration();
    if (handler != null) {
      handler.post(new Runnable() {
        @Override public final void run()
        {
          if (null != listener) {
            Log.v(TAG, "post time update: " + duration);
            currentPositionMs = duration;
            // Sets the position to the full duration so getCurrentPosition ends at the end of the
            // content.
            listener.onTimeUpdate(NativeMediaPlayer.this, duration / 1000);
          }
        }
      });
    }

    if (listener != null) {
      listener.onCompletion(this);
    }

    if (positionTask != null) {
      Log.v(TAG, " Cancel TimerTask");
      positionTask.cancel();
      positionTask = null;
    }
    if (positionTimer != null) {
      positionTimer.cancel();
      positionTimer.purge();
    }

    if(listener != null) {
      listener.onInfo(
        this, 20000, mp.getDuration() / 1000);
    }
  }

  /**
   * Rereads the parent size, which may have been 0 when setDisplay(View) ran.
   */
  @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
    Log.v(TAG, "surface changed ");
    // parentView is dereferenced without a check, so this callback relies on setDisplay having run
    // first.
    viewHeight = parentView.getHeight();
    viewWidth = parentView.getWidth();
    updateSurfaceLayout();

  }

  @Override public void surfaceCreated(SurfaceHolder holder)
  {
    // Three paths follow. A pause that asked to resume restarts playback. A parked prepare runs
    // now. Otherwise the surface is simply bound and laid out.
    this.surfaceReady = true;
    this.surfaceHolder = holder;
    Log.v(TAG, "XPlayer surface created");

    if (mediaPlayer != null) {
      if ((playerState == (PlayerState.PAUSED)) && (targetState == PlayerState.RESUME)) {
        mediaPlayer.setDisplay(surfaceHolder);
        updateSurfaceLayout();
        start();
      } else if ((mediaPlayer != null) && (targetState == PlayerState.PREPARING)) {
        prepare();
      } else {
        mediaPlayer.setDisplay(surfaceHolder);
        updateSurfaceLayout();
      }
    }
  }

  /**
   * Later prepare calls park in targetState until the next surfaceCreated.
   */
  @Override public void surfaceDestroyed(SurfaceHolder holder)
  {
    Log.v(TAG, "Surface destroyed");
    surfaceReady = false;
    surfaceHolder = null;
  }

  /**
   * A TimerTask cannot be scheduled twice, so each tick builds a new task. Each run cancels the
   * old one and creates a fresh one-shot task.
   */
  private void schedulePositionUpdates()
  {
    Log.v(TAG, "scheduling task " + positionTask);
    if (positionTask != null) {
      Log.v(TAG, " Cancel TimerTask");
      positionTask.cancel();
      positionTask = null;
    }

    if (positionTask == null) {
      positionTask = new TimerTask() {
        @Override public final void run()
        {
          // Holds the shared LOCK while reading the player, so ticks never overlap prepare, stop
          // or release.
          synchronized (LOCK) {
          if(mediaPlayer == null){
            if (positionTask != null) {
              Log.v(TAG, " Cancel TimerTask");
              positionTask.cancel();
              positionTask = null;
            }
            return;
          }

          // While playing, it posts the position and re-arms itself. When paused, stopped or
          // buffering, the chain ends until start or buffering end schedules again.
          if (mediaPlayer.isPlaying()) {
            final int position = mediaPlayer.getCurrentPosition();
            if (handler != null) {
              handler.post(new Runnable() {
                @Override public final void run()
                {
                  if (null != listener) {
                    Log.v(TAG, "post time update: " + position);
                    // Written only when a listener is set, so without one getCurrentPosition keeps
                    // its old value.
                    currentPositionMs = position;
                    listener.onTimeUpdate(NativeMediaPlayer.this, position / 1000);
                  }
                }
              });
            }

            schedulePositionUpdates();
          } else {

            if (positionTask != null) {
              Log.v(TAG, " Cancel TimerTask");
              positionTask.cancel();
              positionTask = null;
            }
          }
          }
        }
      };
    }

    // positionTimer stays null until the first start, and nothing is scheduled before then.
    if (positionTimer != null) {
      Log.v(TAG, "TEST schedule ");
      positionTimer.schedule(positionTask, positionUpdateIntervalMs);
    }
  }

}
