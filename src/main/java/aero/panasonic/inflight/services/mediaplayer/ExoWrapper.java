/*
 * Wraps an ExoPlayer-based renderer (BaseRenderer) behind the MediaPlayerBase API. Caller-facing
 * methods such as prepare, start and seekTo only pack a Command ordinal and its arguments into a
 * Bundle and send the Message to commandThread; the matching process* methods then apply each
 * request to player. Renderer callbacks come back through PlayerEventForwarder into the listener
 * methods at the bottom. Those methods update the shared PlayerStateHolder and its
 * PLAYER_FLOW_STATE, and report events to the client through eventNotifier. mainHandler on the
 * main looper runs the buffering-timeout and stall-retry timers. pendingActions holds a command
 * that must wait until an implicit pause is confirmed.
 */
package aero.panasonic.inflight.services.mediaplayer;

import com.google.android.exoplayer2.Timeline;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Serves both as the player facade and as the client listener: processCreatePlayer registers this
 * object with the forwarder, so renderer callbacks land in the on* methods below.
 */
class ExoWrapper extends MediaPlayerBase implements IExoPlayerClientEventListener {
    private static final String TAG = "ExoWrapper";
    /**
     * State shared by the caller-side getters, the process* handlers and the renderer callbacks:
     * flow state, playing flag, media URI, track codes, and positions and duration in
     * milliseconds.
     */
    private PlayerStateHolder playbackState;
    private Handler mainHandler;
    /**
     * Holds PREPARE or SET_DISPLAY, queued just before an implicit pause. The ready callback with
     * playWhenReady false removes the head and re-issues it. While the queue is non-empty, that
     * callback does not send a PAUSED event.
     */
    private ConcurrentLinkedQueue pendingActions;
    private Context context;
    /**
     * Every request Message goes through this thread. It is created and started in the constructor
     * and set to null by processRelease, so no request-sending method may be called after release.
     */
    private PlayerHandlerThread commandThread;
    private ClientEventPoster eventNotifier;
    /**
     * Stays null until INITALIZE_PLAYER is handled by processCreatePlayer, which is why most
     * process* handlers return early on null.
     */
    private BaseRenderer player;
    private PlayerEventForwarder eventDispatcher;
    /**
     * Set true at the end of each onTracksReceived and cleared by processPrepare and processStop.
     */
    private boolean isPrepared = false;
    /**
     * Cleared by processPrepare and processStop, and set by processIsSeekable. PREPARED is sent
     * only while the state is PREPARING and both flags are true. Whichever of the timeline
     * (IS_SEEKABLE) and track callbacks arrives second after a prepare sends it.
     */
    private boolean needsPreparedEvent = true;

    /**
     * Fires 10000 ms after buffering starts with playWhenReady. If playback still has not begun,
     * it seeks to the current position in seconds as a retry. A position of 0, or the -1 returned
     * when isPlayingOrReady() is false, skips the retry.
     */
    private final Runnable bufferTimeoutRunnable = new Runnable() {
        @Override public final void run() {
            Log.v(TAG, "bufferTimeoutHandler isIsPlaying: " + playbackState.isPlaying());
            if (!playbackState.isPlaying()) {
                Log.v(TAG, "Buffering time out. Retry at: " + getCurrentPosition());
                if (player != null && getCurrentPosition() > 0) {
                    Log.v(TAG, "Calling seekTo with :" + getCurrentPosition());
                    seekTo(getCurrentPosition());
                }
            }
        }
    };


    /**
     * Posted 5000 ms after an idle callback in STALLING. It is removed by every process* handler
     * that finds the state STALLING, and by processRelease.
     */
    private final Runnable stallRetryRunnable = new Runnable() {
        @Override public final void run() {
            retryAfterStall();
        }
    };

    /**
     * Restarts from the elapsed time stored in whole seconds by the idle callback. For example,
     * 125 is queued as SEEK_POS 125, which processSeekTo turns into 125000 ms. PREPARE is queued
     * after the seek. seekTo also moves the state to SEEKING before PREPARE is handled.
     */
    protected final void retryAfterStall() {
        if (player == null) {
            return;
        }
        Log.v(TAG, "Calling prepare with :" + playbackState.getElapsed());
        seekTo((int) playbackState.getElapsed());
        prepare();
    }

    final PlayerStateHolder getPlaybackState() {
        return playbackState;
    }

    final PlayerHandlerThread getCommandThread() {
        return commandThread;
    }

    /**
     * Order matters here. The state holder is reset before the notifier starts, and the command
     * thread is started before the INITALIZE_PLAYER request is sent. The player itself is created
     * later, when that request is handled, so player is null right after construction.
     */
    ExoWrapper(Context context) {
        Log.v(TAG, "new ExoWrapper constructor called");
        this.context = context;
        pendingActions = new ConcurrentLinkedQueue();
        playbackState = new PlayerStateHolder();
        playbackState.reset();
        eventNotifier = new ClientEventPoster(this);
        eventNotifier.start();
        mainHandler = new Handler(Looper.getMainLooper());

        // On a fresh instance the field is always null at this point, so a new thread is always
        // created and started.
        if (commandThread == null) {
            commandThread = new PlayerHandlerThread(this);
        }

        if (!commandThread.isAlive()) {
            commandThread.start();
        }
        // The ordinal only has meaning to code that decodes it through the same Command enum.
        // Reordering that enum changes every MESSAGE_TYPE value sent here.
        Bundle data = new Bundle();
        data.putInt("MESSAGE_TYPE",
                PlayerHandlerThread.Command.INITALIZE_PLAYER.ordinal());

        Message m = new Message();
        m.setData(data);
        commandThread.sendRequest(m);
    }

    /**
     * The forwarder is built first so that the renderer receives it. The client listener is
     * attached before initializePlayer, so any callback the forwarder raises from then on reaches
     * this object.
     */
    protected final void processCreatePlayer() {
        Log.v(TAG, "CreatePlayer called");
        playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.INITIALIZATION_PROGRESS);
        /* Instantiate the player */
        eventDispatcher = new PlayerEventForwarder();
        player = new BaseRenderer(context, eventDispatcher);
        eventDispatcher.setClientListener(this);
        player.initializePlayer();
    }


    /**
     * The player is released before the notifier and the thread are dropped. Both timers are then
     * cleared on the main handler so that neither runnable fires against the released player.
     * Afterwards eventNotifier and commandThread are null, so no further requests or dispatches
     * may follow.
     */
    final void processRelease() {
        player.release();
        eventNotifier.stopTimeUpdates();
        eventNotifier = null;
        commandThread.cleanup();
        commandThread.quit();
        commandThread = null;
        Log.v(TAG, "stopBufferTimer");
        mainHandler.removeCallbacks(bufferTimeoutRunnable);
        mainHandler.removeCallbacks(stallRetryRunnable);
        playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.IDLE);
    }

    /**
     * Handles three cases. If playing, it queues PREPARE and pauses; the ready callback then sees
     * PREPARE at the queue head, sets IMPLICIT_PAUSE and calls prepare again. If already
     * PREPARING, a duplicate request is ignored. Otherwise it prepares the stored URI.
     */
    final void processPrepare() {

        if (playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.STALLING) {
            mainHandler.removeCallbacks(stallRetryRunnable, null);
        }

        Log.v(TAG,
                "Player state in prepare is: " + playbackState.getPlayerFlowState()
                        + playbackState.isPlaying());

        if (playbackState.isPlayerActive() && playbackState.isPlaying()) {
            Log.v(TAG, "Player is in Active state. Call an implicit Pause");
            pendingActions.add(PlayerHandlerThread.Command.PREPARE);
            processPause();
            return;
        }

        if (playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.PREPARING) {
            Log.d(TAG, "Prepare : Open in progress ..");
            return;
        }
        String mediaUri = playbackState.getMediaUri();
        // Only a URI containing a scheme separator is prepared. A bare path without "://" is
        // skipped with no state change and no event.
        if (mediaUri.indexOf("://") >= 0) {
            playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.PREPARING);
            try {
                Log.v(TAG, "ExoPlayer prepareA" + mediaUri);

                // Reset the track info before preparing
                playbackState.getTrackCodes().reset();
                needsPreparedEvent = false;
                isPrepared = false;

                // isSeekable still holds the value from the previous content at this point,
                // because processIsSeekable updates it only after the new timeline arrives.
                if (isSeekable()) {
                    player.seekTo(0);
                }
                player.prepare();
            } catch (IllegalArgumentException e) {
                playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.ERROR);
                eventNotifier.dispatch(PlayerHandlerThread.Command.ERROR_UNKNOWN);
            }
        }
    }

    /**
     * Reads the "mediaUri" and "licenceUrl" keys written by setDataSource. If the player does not
     * exist yet, the source is only recorded in playbackState.
     */
    final void processSetDataSource(Message message) {

        if (playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.STALLING) {
            mainHandler.removeCallbacks(stallRetryRunnable, null);
        }

        Bundle data = message.getData();
        String mediaUri = data.getString("mediaUri");
        String licenceUrl = data.getString("licenceUrl");
        Log.v(TAG, "MediaUri in setDataSource: " + mediaUri);
        Log.v(TAG, "licenceUrl in setDataSource: " + licenceUrl);
        playbackState.setMediaUri(mediaUri);
        if (player != null) {
            player.setDataSource(mediaUri, licenceUrl);
        }
    }

    /**
     * The STOP event is not sent here. The idle callback sees STOPPING, dispatches STOP and moves
     * to STOPPED.
     */
    final void processStop() {

        Log.v(TAG, "Stop : Media Play Back stopped");
        if (player == null) {
            return;
        }
        if (playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.STALLING) {
            mainHandler.removeCallbacks(stallRetryRunnable, null);
        }

        // PREPARING collapses to PREPARED, and then to STOPPING by the next check. STALLING and
        // ERROR are kept as they are so that their handling is not overwritten.
        if (playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.PREPARING) {
            playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.PREPARED);
        }
        if (playbackState.getPlayerFlowState() != PLAYER_FLOW_STATE.STALLING
                && playbackState.getPlayerFlowState() != PLAYER_FLOW_STATE.ERROR) {
            playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.STOPPING);
        }

        if (player != null) {
            Log.v(TAG, "XPlayer stopped");
            isPrepared = false;
            needsPreparedEvent = false;
            player.stop();
        }
    }

    final void processStart() {
        Log.v(TAG, "_processStart");

        if (player == null) {
            return;
        }

        Log.v(TAG, "isinPlaybackState: " + playbackState.isPlayingOrReady());

        if (playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.STALLING) {
            mainHandler.removeCallbacks(stallRetryRunnable, null);
        }
        // Playback starts only once isPlayingOrReady() is true. The state is set to PLAYING
        // immediately, before the player's ready callback confirms it.
        if (playbackState.isPlayingOrReady() && player != null) {
            Log.v(TAG, "Starting the player");
            player.start();
            playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.PLAYING);
        }

    }

    /**
     * Does nothing unless the player is currently playing. The PAUSED state is set later by the
     * ready callback with playWhenReady false, not here.
     */
    final void processPause() {
        if (playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.STALLING) {
            mainHandler.removeCallbacks(stallRetryRunnable, null);
        }
        if (playbackState.isPlayingOrReady() && player != null) {
            if (playbackState.isPlaying()) {
                Log.v(TAG, "XPlayer paused");
                player.pause();
            }
        }
    }

    /**
     * SEEK_POS is in seconds; for example, 90 becomes 90000 ms. The SEEK_TO event is sent
     * afterwards by onSeekProcessed while the state is still SEEKING.
     */
    final void processSeekTo(Message message) {
        if (playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.STALLING) {
            mainHandler.removeCallbacks(stallRetryRunnable, null);
        }


        Bundle bundle = message.getData();
        int position = bundle.getInt("SEEK_POS");

        int positionInMs = position * 1000;  // Converting from seconds to milliseconds

        Log.v(TAG, "Seek called with: " + positionInMs);
        // The seek call has already moved the state to SEEKING.
        if ((playbackState.isPlayingOrReady() || playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.SEEKING)
                && player != null) {
            player.seekTo(positionInMs);
        }
    }

    /**
     * Uses the anchor view that setDisplay stored in playbackState before it sent the request.
     */
    final void processSetDisplay() {
        Log.v(TAG, "Calling Player SetDisplay: " + player);
        if (player != null) {
            player.setDisplay(playbackState.getAnchorView());
        }
    }

    final void processSetWakeMode(Message message) {
        Bundle bundle = message.getData();
        int wakeMode = bundle.getInt("WAKE_MODE");

        if (player != null) {
            player.setWakeMode(wakeMode);
        }
    }

    final void processSetVolume(Message message) {
        Bundle bundle = message.getData();
        float leftVolume = bundle.getFloat("LEFT_VOLUME");
        float rightVolume = bundle.getFloat("RIGHT_VOLUME");

        if (player != null) {
            player.setVolume(leftVolume);
        }
    }

    final void processReset() {
        if (player != null) {
            player.reset();
        }
    }

    /**
     * Stores the position in milliseconds and then sends TIME_UPDATE. getCurrentPosition converts
     * it to seconds for readers.
     */
    final void processCurrentPosition() {
        if (player != null) {
            playbackState.setPosition(player.getCurrentPosition());
            eventNotifier.dispatch(PlayerHandlerThread.Command.TIME_UPDATE);
        }
    }

    /**
     * Only stores the value; no event is sent.
     */
    final void processBufferedPosition() {
        if (player != null) {
            playbackState.setBufferedPosition(player.getBufferedPosition());
        }
    }


    /**
     * GET_BUFFER_PERCENT is dispatched even without a player, in which case it carries the last
     * stored percentage.
     */
    final void processBufferedPercentage() {
        if (player != null) {
            playbackState.setBufferedPercentage(player.getBufferedPercentage());
        }

        eventNotifier.dispatch(PlayerHandlerThread.Command.GET_BUFFER_PERCENT);
    }

    /**
     * The resulting track change is reported back through onTracksReceived, which updates the
     * stored audio code and sends SET_AUDIO_STREAM.
     */
    final void processSetAudioStream(Message message) {

        if (player == null) {
            return;
        }
        Bundle bundle = message.getData();
        String audioCode = bundle.getString("AUDIO_CODE");
        player.setAudioLanguage(audioCode);
    }

    final void processSetTextStream(Message message) {
        if (player == null) {
            return;
        }
        Bundle bundle = message.getData();
        String textCode = bundle.getString("TEXT_CODE");
        Log.v(TAG, "Subtitle code to set: " + textCode);
        player.setTextStream(textCode);
    }

    final void processEnableClosedCaption(Message message) {
        if (player == null) {
            return;
        }

        Bundle bundle = message.getData();
        boolean isEnable = bundle.getBoolean("ENABLE_CC");

        player.enableClosedCaption(isEnable);
    }

    /**
     * Runs in response to the IS_SEEKABLE request that onTimelineChanged sends. It stores
     * seekability and the duration in milliseconds, sets needsPreparedEvent, and sends PREPARED
     * only if the tracks for this prepare have already arrived. playbackState is assigned in the
     * constructor, so its check always passes.
     */
    final void processIsSeekable() {

        if (player == null) {
            return;
        }

        Log.v(TAG, "Is seekable in player to be called");
        if (playbackState != null) {
            boolean b = player.isSeekable();
            Log.v(TAG, "Setting seek state to: " + b);
            needsPreparedEvent = true;
            playbackState.setSeekable(b);
            playbackState.setDuration(player.getDuration());

            if (playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.PREPARING
                    && needsPreparedEvent && isPrepared) {
                Log.v(TAG, "Send Prepared state");
                Log.v(TAG, "This is the first time after prepare, call prepared");

                // For seekable content, the player is rewound to 0 before PREPARED is reported.
                if (b) {
                    player.seekTo(0);
                }
                playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.PREPARED);
                eventNotifier.dispatch(PlayerHandlerThread.Command.PREPARE);

            }
        }
    }

    /**
     * Like every request sender here, it identifies the command only by its MESSAGE_TYPE ordinal;
     * the real work happens later in processPrepare.
     */
    @Override
    final void prepare() {
        Log.v(TAG, "prepare() called");
        Bundle data = new Bundle();
        data.putInt("MESSAGE_TYPE", PlayerHandlerThread.Command.PREPARE.ordinal());

        Message m = new Message();
        m.setData(data);
        commandThread.sendRequest(m);
    }

    @Override
    final void stop() {
        Log.v(TAG, "stop() called");
        // Time updates stop right away on the caller's side, before the STOP request is handled.
        eventNotifier.stopTimeUpdates();
        Bundle data = new Bundle();
        data.putInt("MESSAGE_TYPE", PlayerHandlerThread.Command.STOP.ordinal());

        Message m = new Message();
        m.setData(data);
        commandThread.sendRequest(m);
    }

    /**
     * Milliseconds to whole seconds, e.g. 125400 -> 125. Returns -1 while isPlayingOrReady() is
     * false.
     */
    @Override
    final int getDuration() {
        if (playbackState.isPlayingOrReady()) {
            return (int) playbackState.getDuration() / 1000;
        }

        return -1;
    }

    @Override
    final int getCurrentPosition() {
        if (playbackState.isPlayingOrReady()) {
            return (int) (playbackState.getPosition() / 1000L);
        }
        return -1;
    }

    @Override
    final boolean isPlaying() {
        return playbackState.isPlaying();
    }

    @Override
    final void pause() {

        // As in stop, time updates stop at once, before the PAUSE request is handled.
        eventNotifier.stopTimeUpdates();

        Bundle data = new Bundle();

        data.putInt("MESSAGE_TYPE", PlayerHandlerThread.Command.PAUSE.ordinal());

        Message m = new Message();
        m.setData(data);
        commandThread.sendRequest(m);
    }

    @Override
    final void start() {
        Log.v(TAG, "Start called in ExoWrapper");

        Bundle data = new Bundle();

        data.putInt("MESSAGE_TYPE", PlayerHandlerThread.Command.START.ordinal());
        Log.v(TAG, "Send start message to thread");

        Message m = new Message();
        m.setData(data);
        commandThread.sendRequest(m);
    }

    @Override
    final void seekTo(int position) {
        Log.v(TAG, "SEek called with sec: " + position);
        Log.v(TAG, "SEek called when player state: " + playbackState.getPlayerFlowState());

        Bundle data = new Bundle();
        data.putInt("SEEK_POS", position);
        data.putInt("MESSAGE_TYPE", PlayerHandlerThread.Command.SEEK_TO.ordinal());

        if (playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.PREPARED) {
            Log.v(TAG, "Happend during activation stage: Move to setPlay when ready");
            start();
        }

        playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.SEEKING);

        Message m = new Message();
        m.setData(data);
        commandThread.sendRequest(m);
    }

    @Override
    final void setDataSource(String channelLineUp) {
        throw new UnsupportedOperationException("");
    }

    @Override
    final void setDataSource(String mediaUri, String licenceUrl) {

        Bundle data = new Bundle();

        data.putInt("MESSAGE_TYPE", PlayerHandlerThread.Command.SET_DATA_SOURCE.ordinal());

        Message m = new Message();
        playbackState.setMediaUri(mediaUri);

        Log.v(TAG, "setData source received is: " + mediaUri);
        Log.v(TAG, "setData source licence received is: " + licenceUrl);
        data.putString("mediaUri", mediaUri);
        data.putString("licenceUrl", licenceUrl);

        m.setData(data);
        commandThread.sendRequest(m);
    }

    @Override
    final void setDisplay(View display) {
        synchronized (this) {
            if (playbackState.isPlaying()) {
                Log.v(TAG, "Player is active.First call Pause");
                // If Player is in Playing state, call implicit pause.
                // set Display to be called when pause callback is received
                playbackState.setAnchorView(display);
                pendingActions.add(PlayerHandlerThread.Command.SET_DISPLAY);
                pause();
            } else {
                // Calling Set Display to the player

                // The player is not in a playing state. We just forward the call to the player
                // No need to wait for PAUSE callback
                playbackState.setAnchorView(display);
                Bundle data = new Bundle();

                data.putInt("MESSAGE_TYPE",
                        PlayerHandlerThread.Command.SET_DISPLAY.ordinal());

                Message m = new Message();
                m.setData(data);
                commandThread.sendRequest(m);
            }
        }
    }

    @Override
    final void keepScreenOn() {

        Bundle data = new Bundle();

        data.putInt("WAKE_MODE", 1);
        data.putInt("MESSAGE_TYPE", PlayerHandlerThread.Command.SET_WAKEMODE.ordinal());

        Message m = new Message();
        m.setData(data);
        commandThread.sendRequest(m);
    }

    @Override
    final void release() {
        Bundle data = new Bundle();
        data.putInt("MESSAGE_TYPE", PlayerHandlerThread.Command.RELEASE.ordinal());

        Message m = new Message();
        m.setData(data);
        commandThread.sendRequest(m);
    }

    @Override
    final boolean requestFullScreen() {
        if (!playbackState.isFullscreen()) {
            playbackState.setFullscreen(Boolean.TRUE);
            Bundle data = new Bundle();

            data.putInt("MESSAGE_TYPE",
                    PlayerHandlerThread.Command.REQUEST_FULLSCREEN.ordinal());

            Message m = new Message();
            m.setData(data);
            commandThread.sendRequest(m);
            return true;
        }
        return false;

    }

    @Override
    final boolean cancelFullScreen() {
        if (playbackState.isFullscreen()) {
            playbackState.setFullscreen(Boolean.FALSE);
            Bundle data = new Bundle();

            data.putInt("MESSAGE_TYPE",
                    PlayerHandlerThread.Command.CANCEL_FULLSCREEN.ordinal());

            Message m = new Message();
            m.setData(data);
            commandThread.sendRequest(m);
            return true;
        }
        return false;
    }

    @Override
    final boolean isFullScreen() {
        return playbackState.isFullscreen();
    }

    @Override
    final int checkPlayerIsValid() {
        return 1;

    }

    @Override
    final void setSoundTrack(String audio) {

        Bundle data = new Bundle();

        data.putInt("MESSAGE_TYPE", PlayerHandlerThread.Command.SET_AUDIO_STREAM.ordinal());
        data.putString("AUDIO_CODE", audio);
        Message m = new Message();
        m.setData(data);
        commandThread.sendRequest(m);
    }

    @Override
    final void setSubtitle(String text) {

        Bundle data = new Bundle();

        data.putInt("MESSAGE_TYPE", PlayerHandlerThread.Command.SET_TEXT_STREAM.ordinal());
        data.putString("TEXT_CODE", text);
        Message m = new Message();
        m.setData(data);
        commandThread.sendRequest(m);
    }

    @Override
    final void enableClosedCaption(boolean enable) {

        Bundle data = new Bundle();

        data.putBoolean("ENABLE_CC", enable);
        data.putInt("MESSAGE_TYPE", PlayerHandlerThread.Command.ENABLE_CC.ordinal());

        Message m = new Message();
        m.setData(data);
        commandThread.sendRequest(m);
    }

    @Override
    final boolean hasClosedCaption() {
        if (player != null) {
            return player.hasClosedCaption();
        }
        return false;
    }

    @Override
    final boolean isClosedCaptionEnabled() {
        if (player != null && hasClosedCaption()) {
            return player.isClosedCaptionEnabled();
        }
        return false;
    }

    @Override
    final String getSoundTrack() {
        return playbackState.getAudioCode();
    }

    @Override
    final String getSubtitle() {
        if (playbackState.getTrackCodes().isClosedCaptionSelected()) {
            return null;
        }

        return playbackState.getSubtitleCode();
    }

    @Override
    final void setEventListener(IMediaPlayBackEventListener listener) {
        eventNotifier.setListener(listener);
    }

    @Override
    final long getBufferedPosition() {
        return playbackState.getBufferedPosition();
    }

    @Override
    final Map<String, String> getAllSubtitles() {
        Log.v(TAG, "Return subtitles all: " + playbackState.getTrackCodes().subtitles);
        return playbackState.getTrackCodes().subtitles;
    }

    @Override
    final Map<String, String> getAllSoundTracks() {
        Log.v(TAG, "Return soundtracks all: " + playbackState.getTrackCodes().soundtracks);
        return playbackState.getTrackCodes().soundtracks;
    }

    @Override
    final boolean isSeekable() {
        Log.v(TAG, "Seekable : " + playbackState.isSeekable());
        return playbackState.isSeekable();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        final PlayerHandlerThread.Command command;

        Log.v(TAG, "Player state: " + state);
        Log.v(TAG, "mPlayerStateinfo.getmPlayerState()=" + playbackState.getPlayerFlowState());

        if (playbackState.isPlaying() == false) {
            Log.v(TAG, "stopBufferTimer");
            mainHandler.removeCallbacks(bufferTimeoutRunnable);
        }

        switch (state) {
        case 4: // ended
            Log.v(TAG, "Player state: STATE_ENDED" + playWhenReady);
            // Completion counts only when the state is PLAYING with playWhenReady. The stop()
            // request that follows moves PLAYBACK_COMPLETED to STOPPING, and the next idle
            // callback sends STOP and sets STOPPED.
            if (playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.PLAYING) {
                if (playWhenReady) {
                    if (eventNotifier != null) {
                        eventNotifier.stopTimeUpdates();
                    }
                    playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.PLAYBACK_COMPLETED);
                    eventNotifier.dispatch(PlayerHandlerThread.Command.PLAYBACK_COMPLETED);
                    stop();
                }
            }
            break;
        case 2: // buffering
            Log.v(TAG, "Player state: STATE_BUFFERING" + playWhenReady);
            Bundle data = new Bundle();

            data.putInt("MESSAGE_TYPE",
                    PlayerHandlerThread.Command.GET_BUFFER_PERCENT.ordinal());
            Message m = new Message();
            m.setData(data);
            commandThread.sendRequest(m);
            // The existing timer is removed before a new one is posted, so at most one buffer
            // timeout is pending. The playing flag is set false so that the timeout can detect
            // that playback never resumed.
            if (playWhenReady) {
                Log.v(TAG, "stopBufferTimer");
                mainHandler.removeCallbacks(bufferTimeoutRunnable);
                Log.v(TAG, "startBufferTimer");
                playbackState.setPlaying(false);
                mainHandler.postDelayed(bufferTimeoutRunnable, 10000);
            }
            break;
        case 1: // idle
            Log.v(TAG, "Player state: STATE_IDLE" + playWhenReady);
            playbackState.setPlaying(false);

            // Stall recovery: the current position is stored in seconds, or -1 when
            // isPlayingOrReady() is false, and retryAfterStall runs 5000 ms later.
            if (playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.STALLING) {
                mainHandler.postDelayed(stallRetryRunnable, 5000);
                playbackState.setElapsed(
                        playbackState.isPlayingOrReady() ? (int) (playbackState.getPosition() / 1000)
                                : -1);
                Log.v(TAG, "State is stalled. Call retry: " + (playbackState.isPlayingOrReady() ? (int)
                        (playbackState.getPosition()
                                / 1000) : -1));
            } else if (playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.STOPPING) {
                Log.v(TAG, "State changed to IDLE due to Stop API");
                command = PlayerHandlerThread.Command.STOP;
                eventNotifier.dispatch(command);
                playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.STOPPED);
            }
            break;
        case 3: // ready
            Log.v(TAG, "Player state: STATE_READY" + playWhenReady);
            Log.v(TAG, "Player state: " + playbackState.getPlayerFlowState());
            playbackState.setPlaying(playWhenReady);
            // For a true playWhenReady, the state becomes PLAYING and START is sent, followed by
            // CURRENT_POSITION. For a false playWhenReady, PAUSED is reported only when no
            // deferred action is queued and the state is not PREPARED, so the ready state reached
            // right after prepare is not reported as a pause.
            if (playWhenReady) {
                Log.v(TAG, "Post started");
                playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.PLAYING);
                command = PlayerHandlerThread.Command.START;
                eventNotifier.dispatch(command);
                if (eventNotifier != null) {
                    eventNotifier.dispatch(PlayerHandlerThread.Command.CURRENT_POSITION);
                }
            } else if (pendingActions.peek() == null) {
                Log.v(TAG, "state:" + playbackState.getPlayerFlowState());
                if (playbackState.getPlayerFlowState() != PLAYER_FLOW_STATE.PREPARED) {
                    Log.v(TAG, "Send paused event");
                    // Move to paused state only if the state is not in Prepared state.
                    playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.PAUSED);
                    command = PlayerHandlerThread.Command.PAUSE;
                    eventNotifier.dispatch(command);
                }
            } else {
                Log.v(TAG, "Paused due to implicit pause");
                // Only the queue head is examined, and it is removed before the deferred action
                // runs. IMPLICIT_PAUSE tells onExoPlayerViewChanged to resume.
                if (pendingActions.peek() == PlayerHandlerThread.Command.SET_DISPLAY) {
                    Log.v(TAG, "Call SET_DISPLAY");
                    pendingActions.remove();
                    playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.IMPLICIT_PAUSE);
                    setDisplay(playbackState.getAnchorView());
                } else if (pendingActions.peek() == PlayerHandlerThread.Command.PREPARE) {
                    Log.v(TAG, "Call PREPARE");
                    pendingActions.remove();
                    playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.IMPLICIT_PAUSE);
                    prepare();
                }
            }
            break;
        default:
        }
    }

    @Override public void onPositionDiscontinued() {

    }

    /**
     * Each elapsed-time tick becomes a CURRENT_POSITION event for the client.
     */
    @Override public void onElapsedTimeChanged(int state) {
        eventNotifier.dispatch(PlayerHandlerThread.Command.CURRENT_POSITION);
    }

    @Override public void onPlayerError(int state, String errorMessage) {
        Log.v(TAG, "Error received is: " + errorMessage);
        Log.v(TAG, "Error received is: " + state);

        if (eventNotifier != null) {
            eventNotifier.stopTimeUpdates();
        }
        // Error code 0 enters STALLING and sends SERVER_DIED only once. Further 0 errors while
        // stalling are ignored, and recovery is scheduled by the next idle callback. Any other
        // code sends IO_ERROR without changing the flow state.
        if (state == 0) {
            if (playbackState.getPlayerFlowState() != PLAYER_FLOW_STATE.STALLING) {
                Log.v(TAG, "Player error: " + state);
                Log.v(TAG, "Player error: " + errorMessage);
                playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.STALLING);
                eventNotifier.dispatch(PlayerHandlerThread.Command.SERVER_DIED);
            }
        } else {
            eventNotifier.dispatch(PlayerHandlerThread.Command.IO_ERROR);
        }
    }

    @Override public void onLoadingChanged(boolean isLoading) {
        Log.v(TAG, "onLoadingChanged received:");
        Log.v(TAG, "Player state is: " + playbackState.getPlayerFlowState());
    }

    @Override public void onPrepared() {

    }

    /**
     * The state stays SEEKING until the ready callback sets PLAYING or PAUSED.
     */
    @Override public void onSeekProcessed() {
        Log.v(TAG, "Player state is: " + playbackState.getPlayerFlowState());

        if (playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.SEEKING) {
            eventNotifier.dispatch(PlayerHandlerThread.Command.SEEK_TO);
        }
    }

    /**
     * For each of the soundtrack, closed-caption and subtitle selections, a change keeps the
     * previous index, stores the new one and sends the matching event. These events are sent
     * before the PREPARED decision at the end.
     */
    @Override public void onTracksReceived(TrackInfo trackInfo) {
        Log.v(TAG, "TrackInfo received: " + trackInfo.soundtracks);
        Log.v(TAG, "TrackInfo received: " + trackInfo.subtitles);

        playbackState.getTrackCodes().soundtracks = trackInfo.soundtracks;
        playbackState.getTrackCodes().subtitles = trackInfo.subtitles;

        Log.v(TAG, "Current video index: " + playbackState.getTrackCodes().videoIndex);

        if (playbackState.getTrackCodes().videoIndex != trackInfo.videoIndex) {
            playbackState.getTrackCodes().prevVideoIndex =
                    playbackState.getTrackCodes().videoIndex;
            playbackState.getTrackCodes().videoIndex =
                    trackInfo.videoIndex;
        }

        Log.v(TAG,
                "Prev soundtrack index: " + playbackState.getTrackCodes()
                        .prevSoundtrackIndex);
        Log.v(TAG, "Recv current soundtrack index: " + trackInfo.soundtrackIndex);

        if (playbackState.getTrackCodes().soundtrackIndex
                != trackInfo.soundtrackIndex) {
            playbackState.getTrackCodes().prevSoundtrackIndex =
                    playbackState.getTrackCodes().soundtrackIndex;
            playbackState.getTrackCodes().soundtrackIndex =
                    trackInfo.soundtrackIndex;

            playbackState.setAudioCode(trackInfo.audioCode);

            eventNotifier.dispatch(PlayerHandlerThread.Command.SET_AUDIO_STREAM);
        }

        Log.v(TAG,
                "Prev subtitle index: " + playbackState.getTrackCodes()
                        .prevSubtitleIndex);
        Log.v(TAG,
                "Current subtitle index: " + playbackState.getTrackCodes().subtitleIndex);
        Log.v(TAG, "New current subtitle index: " + trackInfo.subtitleIndex);

        if (playbackState.getTrackCodes().isClosedCaptionSelected() != trackInfo.isClosedCaptionSelected()) {
            playbackState.getTrackCodes()
                    .setClosedCaptionSelected(trackInfo.isClosedCaptionSelected());

            eventNotifier.dispatch(PlayerHandlerThread.Command.ENABLE_CC);
        }

        if (playbackState.getTrackCodes().subtitleIndex
                != trackInfo.subtitleIndex) {

            playbackState.getTrackCodes().prevSubtitleIndex =
                    playbackState.getTrackCodes().subtitleIndex;
            playbackState.getTrackCodes().subtitleIndex =
                    trackInfo.subtitleIndex;
            playbackState.setSubtitleCode(trackInfo.subtitleCode);

            eventNotifier.dispatch(PlayerHandlerThread.Command.SET_TEXT_STREAM);
        }

        if (playbackState.getTrackCodes().videoIndex == -1
                || playbackState.getTrackCodes().videoIndex != trackInfo.videoIndex) {

            Log.v(TAG, "Video index changed: " + trackInfo.videoIndex);
            playbackState.getTrackCodes().prevVideoIndex =
                    playbackState.getTrackCodes().videoIndex;
            playbackState.getTrackCodes().videoIndex = trackInfo.videoIndex;

        }


        // Tracks have now arrived for this prepare. If processIsSeekable already ran, PREPARED is
        // sent here; otherwise a track change during playback is reported as METADATA_UPDATE.
        isPrepared = true;

        if (playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.PREPARING
                && needsPreparedEvent && isPrepared) {
            Log.v(TAG, "Send Prepared state");
            Log.v(TAG, "This is the first time after prepare, call prepared");

            if (isSeekable()) {
                player.seekTo(0);
            }

            playbackState.setPlayerFlowState(PLAYER_FLOW_STATE.PREPARED);
            eventNotifier.dispatch(PlayerHandlerThread.Command.PREPARE);
        } else {
            // Notify listeners that the track metadata changed
            if (playbackState.isPlayingOrReady()) {
                eventNotifier.dispatch(PlayerHandlerThread.Command.METADATA_UPDATE);
            }
        }
    }

    @Override public BaseRenderer getPlayer() {
        return player;
    }

    /**
     * IMPLICIT_PAUSE is set only by the ready callback before it re-runs a deferred SET_DISPLAY or
     * PREPARE. This view-change callback is what turns it back into a start.
     */
    @Override public void onExoPlayerViewChanged() {
        Log.v(TAG, "ExoPlayerView changed");
        if (playbackState.getPlayerFlowState() == PLAYER_FLOW_STATE.IMPLICIT_PAUSE) {
            start();
        }
    }

    /**
     * Each timeline change queues IS_SEEKABLE. processIsSeekable then refreshes seekability and
     * duration, and may complete a pending prepare.
     */
    @Override public void onTimelineChanged(Timeline timeline, Object manifest) {
        Log.v(TAG, "Requesting seekability");
        Bundle data = new Bundle();

        data.putInt("MESSAGE_TYPE", PlayerHandlerThread.Command.IS_SEEKABLE.ordinal());
        Message m = new Message();
        m.setData(data);
        commandThread.sendRequest(m);
    }

    /**
     * Only the names of these states are compared and stored; their ordinals are never sent in
     * messages, unlike those of Command.
     */
    protected enum PLAYER_FLOW_STATE {
        IDLE,
        ERROR,
        STALLING,
        STALLED,
        PAUSED,
        RESUME,
        PLAYING,
        PREPARING,
        PREPARED,
        STOPPING,
        PLAYBACK_COMPLETED,
        SEEKING,
        STOPPED,
        IMPLICIT_PAUSE,
        INITIALIZED,
        INITIALIZATION_PROGRESS
    }
}
