/*
 * Runs media player commands on a dedicated background looper thread, sending each one to an
 * ExoWrapper process method. Callers hand Messages to sendRequest. Once the handler exists,
 * sendRequest marks them as player commands and posts them. Before that, it parks them unchanged
 * in a queue, which onLooperPrepared drains in arrival order after building the handler. Both
 * methods hold one ReentrantLock, so no request can land between creating the handler and draining
 * the queue. The command is read from the bundle's MESSAGE_TYPE int and decoded by
 * Command.getCommand. cleanup drops messages still waiting in the handler's queue.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.utils.Log;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

class PlayerHandlerThread extends HandlerThread  {

    private static final String TAG = PlayerHandlerThread.class.getSimpleName();
    /**
     * Stays null until onLooperPrepared runs on the new thread; sendRequest posts or queues
     * depending on whether it is null.
     */
    private MessageHandler handler;
    private ExoWrapper wrapper;
    private ReentrantLock lock;
    /**
     * Holds requests that arrived before the handler existed, in FIFO order, until
     * onLooperPrepared drains them.
     */
    private ConcurrentLinkedQueue<Message> pendingMessages;
    /**
     * Becomes true only after the pending queue has been fully drained.
     */
    private volatile boolean isReady;

    /**
     * Runs on this thread's looper, so every wrapper process call happens on that one thread, one
     * at a time, in posting order.
     */
    static final class MessageHandler extends Handler  {

        private PlayerHandlerThread owner;

        MessageHandler(PlayerHandlerThread owner) {
            // Binds to the owner's looper, so it can be built only once that looper exists, as it
            // does inside onLooperPrepared.
            super(owner.getLooper());
            this.owner = owner;
        }

        @Override
        public final void handleMessage(Message msg) {
            String msgStr = msg.toString();
            Log.v(TAG, "handleMessage() " + msgStr);
            // msg.what must be a MessageType ordinal (0 to 3); any other value makes
            // values()[msg.what] throw ArrayIndexOutOfBoundsException.
            MessageType type = MessageType.values()[msg.what];
            Bundle data = msg.getData();
            switch (type) {
                case MsgPlayerCommand:
                    // A bundle without MESSAGE_TYPE reads as 0, which decodes to SET_DATA_SOURCE.
                    Command cmd = Command.getCommand(msg.getData().getInt("MESSAGE_TYPE"));
                    Log.v(TAG, "Message Type: " + cmd);
                    switch (cmd) {
                        case PREPARE: {
                            owner.wrapper.processPrepare();
                            break;
                        }
                        case START: {
                            owner.wrapper.processStart();
                            break;
                        }
                        case PAUSE: {
                            owner.wrapper.processPause();
                            break;
                        }
                        case STOP: {
                            owner.wrapper.processStop();
                            break;
                        }
                        case RELEASE: {
                            owner.wrapper.processRelease();
                            break;
                        }
                        case SET_DATA_SOURCE: {
                            // Commands that pass msg let the wrapper read their arguments from the
                            // message itself; the others take none.
                            owner.wrapper.processSetDataSource(msg);
                            break;
                        }
                        case SET_DISPLAY: {
                            owner.wrapper.processSetDisplay();
                            break;
                        }
                        case RESET: {
                            owner.wrapper.processReset();
                            break;
                        }
                        case SET_AUDIO_STREAM: {
                            owner.wrapper.processSetAudioStream(msg);
                            break;
                        }
                        // SET_SURFACE is accepted here but runs no wrapper call.
                        case SET_SURFACE: {
                            break;
                        }
                        case SET_VOLUME: {
                            owner.wrapper.processSetVolume(msg);
                            break;
                        }
                        case SEEK_TO: {
                            owner.wrapper.processSeekTo(msg);
                            break;
                        }
                        // return ends handleMessage at once; nothing follows the switch, so this
                        // acts the same as break.
                        case CLOSE_PLAYER:
                        case REQUEST_FULLSCREEN:
                        case CANCEL_FULLSCREEN:
                            return;
                        case GET_BUFFER_DURATION: {
                            owner.wrapper.processBufferedPosition();
                            break;
                        }
                        case SET_WAKEMODE: {
                            owner.wrapper.processSetWakeMode(msg);
                            break;
                        }
                        case CURRENT_POSITION: {
                            owner.wrapper.processCurrentPosition();
                            break;
                        }
                        case SET_TEXT_STREAM: {
                            owner.wrapper.processSetTextStream(msg);
                            break;
                        }
                        case GET_BUFFER_PERCENT: {
                            owner.wrapper.processBufferedPercentage();
                            break;
                        }
                        case INITALIZE_PLAYER: {
                            Log.v(TAG, "INITIALIZE PLAYER called");
                            owner.wrapper.processCreatePlayer();
                            break;
                        }
                        case IS_SEEKABLE: {
                            owner.wrapper.processIsSeekable();
                            break;
                        }
                        // Takes the same processRelease path as RELEASE.
                        case RELEASE_INTERNAL: {
                            owner.wrapper.processRelease();
                            break;
                        }
                        case ENABLE_CC: {
                            owner.wrapper.processEnableClosedCaption(msg);
                            break;
                        }
                        // Reached by PLAYBACK_COMPLETED, SERVER_DIED, TIME_UPDATE, the error
                        // kinds, UNDEFINED and METADATA_UPDATE, none of which run anything here.
                        default:
                            break;
                    }
                    break;
                case MsgPlayerEvent:
                    // EVENT_TYPE 0 decodes to PLAYBACK_STATE; any other value, or a missing key
                    // read as 0 only if absent, follows getEvent.
                    Event event = Event.getEvent(data.getInt("EVENT_TYPE"));
                    switch (event) {
                        case PLAYBACK_STATE:
                            data.getString("STATE");
                            break;
                        default:
                            break;
                    }
                // MsgNotifyError and MsgCancelRequest messages end here with no action.
                default:
                    break;
            }
        }
    }

    /**
     * Ordinals serve as Message.what values in sendRequest, handleMessage and cleanup, so
     * reordering the constants changes which handling each message gets.
     */
    enum MessageType {
        MsgPlayerCommand,
        MsgPlayerEvent,
        MsgNotifyError,
        MsgCancelRequest,
    }

    enum Event {
        PLAYBACK_STATE,
        UNDEFINED;

        public static Event getEvent(int code) {

            switch (code) {
                case 0:
                    return PLAYBACK_STATE;
                default:
                    return UNDEFINED;
            }
        }
    }

    /**
     * getCommand maps each code to the constant with that ordinal. For example, 14 gives
     * INITALIZE_PLAYER, the fifteenth constant. Code 28 has no case and falls to default, whose
     * UNDEFINED is itself ordinal 28. Negative codes and codes above 31 also give UNDEFINED. A new
     * constant needs its own case, or it decodes as UNDEFINED.
     */
    enum Command {
        SET_DATA_SOURCE,
        PREPARE,
        START,
        PAUSE,
        STOP,
        SEEK_TO,
        SET_DISPLAY,
        SET_SURFACE,
        SET_VOLUME,
        REQUEST_FULLSCREEN,
        CANCEL_FULLSCREEN,
        RELEASE,
        RESET,
        SET_WAKEMODE,
        INITALIZE_PLAYER,
        CURRENT_POSITION,
        SET_AUDIO_STREAM,
        SET_TEXT_STREAM,
        CLOSE_PLAYER,
        GET_BUFFER_DURATION,
        GET_BUFFER_PERCENT,
        IS_SEEKABLE,
        PLAYBACK_COMPLETED,
        SERVER_DIED,
        TIME_UPDATE,
        IO_ERROR,
        MEDIA_UNSUPPORTED,
        ERROR_UNKNOWN,
        UNDEFINED,
        RELEASE_INTERNAL,
        METADATA_UPDATE,
        ENABLE_CC;

        static Command getCommand(int code) {

            switch (code) {
                case 0:
                    return SET_DATA_SOURCE;
                case 1:
                    return PREPARE;
                case 2:
                    return START;
                case 3:
                    return PAUSE;
                case 4:
                    return STOP;
                case 5:
                    return SEEK_TO;
                case 6:
                    return SET_DISPLAY;
                case 7:
                    return SET_SURFACE;
                case 8:
                    return SET_VOLUME;
                case 9:
                    return REQUEST_FULLSCREEN;
                case 10:
                    return CANCEL_FULLSCREEN;
                case 11:
                    return RELEASE;
                case 12:
                    return RESET;
                case 13:
                    return SET_WAKEMODE;
                case 14:
                    return INITALIZE_PLAYER;
                case 15:
                    return CURRENT_POSITION;
                case 16:
                    return SET_AUDIO_STREAM;
                case 17:
                    return SET_TEXT_STREAM;
                case 18:
                    return CLOSE_PLAYER;
                case 19:
                    return GET_BUFFER_DURATION;
                case 20:
                    return GET_BUFFER_PERCENT;
                case 21:
                    return IS_SEEKABLE;
                case 22:
                    return PLAYBACK_COMPLETED;
                case 23:
                    return SERVER_DIED;
                case 24:
                    return TIME_UPDATE;
                case 25:
                    return IO_ERROR;
                case 26:
                    return MEDIA_UNSUPPORTED;
                case 27:
                    return ERROR_UNKNOWN;
                case 29:
                    return RELEASE_INTERNAL;
                case 30:
                    return METADATA_UPDATE;
                case 31:
                    return ENABLE_CC;
                default:
                    return UNDEFINED;
            }
        }
    }

    /**
     * Runs at background priority. Nothing is handled until the caller calls start(), which lets
     * onLooperPrepared build the handler; requests made before then wait in pendingMessages.
     */
    PlayerHandlerThread(ExoWrapper player) {
        super(TAG
                              + ".HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
        Log.v(TAG, "New ExoPlayerHandlerThread being created");
        lock = new ReentrantLock();
        pendingMessages =  new ConcurrentLinkedQueue<>();
        wrapper = player;
    }

    @Override
    public void onLooperPrepared() {
        Log.v(TAG, "onLooperPrepared accessing lock");
        lock.lock();
        try {
            Log.v(TAG, "onLooperPrepared aquired lock");
            super.onLooperPrepared();
            handler = new MessageHandler(this);
            Log.v(TAG, "onLooperPrepared().. " + handler
                    + ": MessageQueue size: " + pendingMessages.size());
            synchronized (this) {
                // Deliver requests that arrived before the looper was ready
                while (!pendingMessages.isEmpty()) {
                    // poll takes messages in arrival order. sendRequest waits on the same lock
                    // meanwhile, so no new request can be posted ahead of a queued one.
                    Message m = pendingMessages.poll();
                    if (m != null) {
                        // Reads MESSAGE_TYPE only for logging; the message is posted without
                        // setting its what.
                        int type = m.getData().getInt("MESSAGE_TYPE");
                        Log.v(TAG, "Message Queue has message before looper prep: " + Command.getCommand(type));
                        handler.sendMessage(m);
                    }
                }
                // Set while still holding the lock, so sendRequest never sees a non-null handler
                // with isReady false.
                isReady = true;
            }
        } finally {
            Log.v(TAG, "onLooperPrepared unlocking lock");
            lock.unlock();
        }
    }

    /**
     * Removes not-yet-handled messages of all four MessageType what values from the handler's
     * queue. A message already inside handleMessage still finishes. pendingMessages is left
     * untouched, and the call does nothing before the handler exists.
     */
    final void cleanup() {
        Log.v(TAG, "Cleanup called");
        if (handler != null) {
            handler.removeMessages(MessageType.MsgPlayerEvent.ordinal());
            handler.removeMessages(MessageType.MsgCancelRequest.ordinal());
            handler.removeMessages(MessageType.MsgPlayerCommand.ordinal());
            handler.removeMessages(MessageType.MsgNotifyError.ordinal());
            Log.v(TAG, "Making handler null");
        }

    }

    /**
     * Holding the lock makes the choice between posting and queueing atomic with respect to
     * onLooperPrepared's handler creation and drain.
     */
    final void sendRequest(Message msg) {
        Log.v(TAG, "sendRequest accessing lock");
        lock.lock();
        try {
            Log.v(TAG, "sendRequest aquired lock");
            int type = msg.getData().getInt("MESSAGE_TYPE");
            if (handler != null) {
                Log.v(TAG, "sendRequest() " + Command.getCommand(type));
                // Marks the message as a player command so handleMessage takes the
                // MsgPlayerCommand branch.
                msg.what = MessageType.MsgPlayerCommand.ordinal();
                if (isReady && (handler != null)) {
                    Log.v(TAG, "sendRequest() to handler: " + Command.getCommand(type));
                    handler.sendMessage(msg);
                }
            } else {
                Log.v(TAG, "Putting message to queue" + Command.getCommand(type)
                        + " , Queue size: " + pendingMessages.size());
                // Queued as given, including the caller's what, which the drain in
                // onLooperPrepared also leaves unchanged.
                pendingMessages.add(msg);
            }
        } finally {
            Log.v(TAG, "sendRequest unlocking lock");
            lock.unlock();
        }
    }
}
