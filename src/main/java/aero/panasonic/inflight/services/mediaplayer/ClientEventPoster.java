/*
 * Delivers player events to a playback listener on its own background looper thread, and drives a
 * one-second position poll. dispatch maps each command to a runnable posted on the handler, which
 * calls the matching listener method with the wrapper and with values read from its playback state
 * at the moment the runnable runs. Commands that arrive before the looper exists wait in
 * pendingQueue, and onLooperPrepared replays them in arrival order. CURRENT_POSITION starts
 * timeUpdateRunnable, which asks the wrapper's command thread for the position each second while
 * playing; stopTimeUpdates cancels it.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.mediaplayer.ExoWrapper.PLAYER_FLOW_STATE;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Must be started like any HandlerThread before handler exists; until then dispatch only queues
 * commands.
 */
class ClientEventPoster extends HandlerThread {

    /**
     * Volatile because it is assigned on the poster thread in onLooperPrepared while dispatch
     * reads it without a lock from caller threads.
     */
    private volatile Handler handler;
    private final String TAG = ClientEventPoster.class.getSimpleName();
    private ExoWrapper exoWrapper;
    /**
     * Read only when a posted runnable runs, so an event whose runnable runs while this is null is
     * dropped, not retried.
     */
    private IMediaPlayBackEventListener listener;
    /**
     * Holds commands dispatched before the handler existed, and also serves as the lock that makes
     * the null check and enqueue in dispatch atomic against handler creation.
     */
    private Queue<PlayerHandlerThread.Command> pendingQueue;
    // Re-posts itself every second and requests the current position while playing
    public final Runnable timeUpdateRunnable = new Runnable() {
        @Override
        public final void run() {
            Log.v(TAG, "Post TIME_GET_RUNNABLE");
            // The repost is scheduled before the checks so that stopTimeUpdates just below can
            // remove it; with no player the chain ends here.
            handler.postDelayed(timeUpdateRunnable, 1000);
            Log.v(TAG, "sendTimeUpdateToClientHandler()");
            if (exoWrapper.getPlayer() == null) {
                stopTimeUpdates();
                return;
            }
            // When not playing, the runnable keeps ticking each second but sends nothing, so
            // polling resumes by itself once playing turns true.
            if (exoWrapper.getPlaybackState().isPlaying()) {
                final Bundle timeUpdate = new Bundle();
                // The request carries only the command ordinal under MESSAGE_TYPE, sent to the
                // wrapper's command thread.
                timeUpdate.putInt("MESSAGE_TYPE", PlayerHandlerThread.Command.CURRENT_POSITION.ordinal());
                final Message msg = new Message();
                msg.setData(timeUpdate);
               exoWrapper.getCommandThread().sendRequest(msg);
            }
        }
    };

    public ClientEventPoster(ExoWrapper exoWrapper) {
        // Runs at Android's background priority, which is lower than the default thread priority.
        super("ClientEventPostThread", Process.THREAD_PRIORITY_BACKGROUND);
        this.exoWrapper = exoWrapper;
        pendingQueue = new ConcurrentLinkedQueue<PlayerHandlerThread.Command>();
        Log.v(TAG, ClientEventPoster.class.getSimpleName() + "ClientEventPostThread created.");
    }

    final void setListener(IMediaPlayBackEventListener listener) {
        this.listener = listener;
    }

    /**
     * The second null check under the lock catches a handler created between the first check and
     * taking the lock, so no command is queued after onLooperPrepared has drained the queue.
     */
    final void dispatch(PlayerHandlerThread.Command ev) {
        if (handler == null) {
            synchronized (pendingQueue) {
                if (handler == null) {
                    Log.v(TAG, "Timer handler is null.Add to Pending queue");
                    pendingQueue.add(ev);
                    return;
                }
            }
        }
        // Commands without a case fall to default and are ignored without a log.
        switch (ev) {
            case MEDIA_UNSUPPORTED:
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            listener.onInfo(exoWrapper, -1010, 0);
                        }
                    }
                });
                break;
            case START:
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            // The flow state is read when the runnable runs on this thread, not
                            // when START was dispatched, so the state at delivery time decides
                            // whether the event is suppressed.
                            if (exoWrapper.getPlaybackState().getPlayerFlowState() != PLAYER_FLOW_STATE.IMPLICIT_PAUSE) {
                                Log.v(TAG, "Posting started");
                                listener.onInfo(exoWrapper, 20001, 0);
                            }
                        }
                    }
                });
                break;
            case PAUSE:
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            if (exoWrapper.getPlaybackState().getPlayerFlowState() != PLAYER_FLOW_STATE.IMPLICIT_PAUSE) {
                                Log.v(TAG, "Postin Paused");
                                listener.onInfo(exoWrapper, 20002, 0);
                            }
                        }
                    }
                });
                break;
            case STOP:
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            Log.v(TAG, "Postin stopped");
                            // The third argument is the buffered position divided by 1000 and
                            // truncated, e.g. 125900 becomes 125.
                            listener.onInfo(exoWrapper, 20000, (int) (exoWrapper.getPlaybackState().getBufferedPosition() / 1000));
                        }
                    }
                });
                break;
            case ERROR_UNKNOWN:
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            listener.onInfo(exoWrapper, 1, 0);
                        }
                    }
                });
                break;
            case SERVER_DIED:
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            listener.onInfo(exoWrapper, 100, 0);
                        }
                    }
                });
                break;
            case TIME_UPDATE:
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        Log.v(TAG, "Posting time update: " + exoWrapper.getPlaybackState().getPosition() / 1000);
                        if (listener != null) {
                            // Same truncating division as STOP, e.g. a position of 61999 reports
                            // 61.
                            listener.onTimeUpdate(exoWrapper, (int) (exoWrapper.getPlaybackState().getPosition() / 1000));
                        }
                    }
                });
                break;
            case PLAYBACK_COMPLETED:
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            Log.v(TAG, "Postin onCompletion");
                            listener.onCompletion(exoWrapper);
                        }
                    }
                });
                break;
            case PREPARE:
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            Log.v(TAG, "Sending onPrepare update");
                            listener.onPrepared(exoWrapper);
                        }
                    }
                });
                break;
            case SEEK_TO:
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            Log.v(TAG, "Postin onSeekComplete");
                            listener.onSeekComplete(exoWrapper);
                        }
                    }
                });
                break;
            case GET_BUFFER_PERCENT:
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            Log.v(TAG, "Sending buffering update");
                            // The buffering update carries the holder's bufferedPercentage value.
                            listener.onBufferingUpdate(exoWrapper, exoWrapper.getPlaybackState().getBufferedPercentage());
                        }
                    }
                });
                break;
            // ENABLE_CC and SET_TEXT_STREAM both end in onSubtitleChange, so the listener cannot
            // tell them apart.
            case ENABLE_CC:
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            Log.v(TAG, "Sending onClosedCaptionEnabledChange.");
                            listener.onSubtitleChange(exoWrapper);
                        }
                    }
                });
                break;
            case IO_ERROR:
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            Log.v(TAG, "IO Error");
                            // IO_ERROR is the only command reported through onError; ERROR_UNKNOWN
                            // and SERVER_DIED go through onInfo with codes 1 and 100.
                            listener.onError(exoWrapper, -1004, "Media PlayBack Error");
                        }
                    }
                });
                break;
            case SET_TEXT_STREAM:
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            Log.v(TAG, "Subtitle changed");
                            listener.onSubtitleChange(exoWrapper);
                        }
                    }
                });
                break;
            case SET_AUDIO_STREAM:
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            Log.v(TAG, "Soundtrack changed");
                            listener.onSoundTrackChange(exoWrapper);
                        }
                    }
                });
                break;
            case METADATA_UPDATE:
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (listener != null) {
                            Log.v(TAG, "Sending onMetadataUpdate.");
                            listener.onMetadataUpdate(exoWrapper);
                        }
                    }
                });
                break;
            case CURRENT_POSITION:
                Log.v(TAG, "Posting time get runnable");
                // Each post adds another copy of the runnable, and every copy reposts itself;
                // stopTimeUpdates removes all pending copies at once.
                handler.post(timeUpdateRunnable);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLooperPrepared() {
        Log.v(TAG, "Looper prepared");
        super.onLooperPrepared();
        Log.v(TAG, "Create handler");
        // The handler is created and the queue drained under the same lock dispatch takes; each
        // drained command goes through dispatch again and, with handler now set, is posted rather
        // than requeued.
        synchronized (pendingQueue) {
        // new Handler() binds to the looper of the calling thread, which here is the poster
        // thread.
        this.handler = new Handler();
        if ((pendingQueue != null) && pendingQueue.peek() != null) {
            Log.v(TAG, "Remove from pending Queue");
            do {
                dispatch(pendingQueue.poll());
            } while (pendingQueue.peek() != null);
        }
        }
    }

    @Override
    public void run() {
        Log.v(TAG, "run for client poster thread called");
        super.run();
        // super.run returns only after the looper quits; this fallback prepares and runs a new
        // loop only if the thread then has no looper.
        if (Looper.myLooper() == null) {
            Looper.prepare();
            Looper.loop();
        }
    }

    public final void stopTimeUpdates() {
        // Only removes runnables already on the handler; a CURRENT_POSITION still waiting in
        // pendingQueue is not affected and starts polling once drained.
        if (handler != null) {
            Log.v(TAG, ClientEventPoster.class.getSimpleName() + " stopped.");
            handler.removeCallbacks(timeUpdateRunnable);
        }
    }
}
