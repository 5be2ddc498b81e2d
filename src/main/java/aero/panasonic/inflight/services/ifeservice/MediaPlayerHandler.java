/*
 * Processes media player messages against the event thread's player registry so that only one
 * client plays at a time. Message 4001 registers a client callback and sets its bandwidth state to
 * 1, 4005 sets that state to 0, and 4003 removes the client. Message 4002 deactivates other
 * clients in player state 1 and, if none was deactivated, confirms activation to the requester at
 * once. Message 4004 confirms activation to the refId that 4002 stored in activeRefId. A client
 * whose remote callback throws RemoteException is removed from the registry's list.
 */
package aero.panasonic.inflight.services.ifeservice;

import aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback;
import aero.panasonic.inflight.services.utils.Log;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles media player client registration, activation and deactivation messages.
 */
class MediaPlayerHandler extends Handler {

    private static final String TAG = MediaPlayerHandler.class.getName();
    /**
     * Gives every case access to the shared playerRegistry.
     */
    private EventLooperThread thread = null;
    /**
     * Reassigned from the player registry on every 4002 and 4004 message. Removals through its iterators
     * act on whatever list that call returned.
     */
    private ArrayList<MediaPlayerListenerDetails> listenerDetails;
    /**
     * Carries the requester's refId from a 4002 message to a later 4004 message; it starts at 0
     * until a 4002 message sets it.
     */
    private int activeRefId;

    MediaPlayerHandler(EventLooperThread thread) {
        this.thread = thread;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 4001: {

                /*
                 * arg1 - caller ref id; arg2 - events; obj - IMediaPlayerCallback received from the client.
                 */
                Log.v(TAG, "Received MSG_REGISTER_MEDIAPLAYER_CLIENT");
                // The cast throws ClassCastException if obj holds anything other than an
                // IMediaPlayerCallback.
                IMediaPlayerCallback mApiCallback = (IMediaPlayerCallback) msg.obj;
                Log.v(TAG, "Callback received is: " + mApiCallback);
                Log.v(TAG, "Registering Mediacontroller: " + msg.arg1);
                thread.playerRegistry.registerPlayer(msg.arg1, msg.arg2, mApiCallback);
                // A newly registered client starts with bandwidth state 1; message 4005 sets it
                // back to 0.
                thread.playerRegistry.updateBandwidthState(msg.arg1, 1);
                break;
            }

            case 4002: {
                /*
                 * Deactivate every other client that is playing (player state 1), so that only one
                 * refId plays at a time.
                 */
                Log.d(TAG, "Received MSG_DEACTIVATE_OTHER_MEDIAPLAYER_CLIENT");
                listenerDetails = thread.playerRegistry.getListenerDetails();
                if (null != listenerDetails) {
                    // Becomes true only if at least one other client got deactivatePlayer()
                    // without an exception; that case defers the requester's activation to 4004.
                    boolean toSendActivate = false;
                    Iterator<MediaPlayerListenerDetails> helperIterator = listenerDetails.iterator();
                    while (helperIterator.hasNext()) {
                        MediaPlayerListenerDetails mediaplayer = helperIterator.next();
                        Log.v(TAG, "mediaplayer.getRefId(): " + mediaplayer.getRefId());
                        Log.v(TAG, "msg.arg1: " + msg.arg1);
                        Log.v(TAG, "mediaplayer.getPlayerState(): " + mediaplayer.getPlayerState());
                        // Example: entries refId 5 in state 1 and refId 7 in state 0, arg1 = 7.
                        // Entry 5 is deactivated and toSendActivate becomes true. Visiting entry 7
                        // sets activeRefId to 7, the second loop is skipped, and a 4004 message
                        // then sends activatePlayerDone to client 7.
                        if (!(mediaplayer.getRefId() == msg.arg1) && (mediaplayer
                                .getPlayerState() == 1)) {
                            Log.d(TAG, "Send deactivate player ");
                            try {
                                // The registry state is set to 0 before the remote call, so it
                                // already reads 0 when the call throws and the entry is dropped.
                                thread.playerRegistry.updatePlayerState(mediaplayer.getRefId(), 0);
                                Log.v(TAG, "VIEWPORT: Deactivate sent to: " + mediaplayer.getCallback());
                                Log.d(TAG, "VIEWPORT: Deactivate sent to: " + mediaplayer.getRefId());
                                Log.d(TAG, "VIEWPORT: Deactivate sent to: " + mediaplayer.getEvents());
                                mediaplayer.getCallback().deactivatePlayer();
                                toSendActivate = true;
                            } catch (RemoteException e) {
                                Log.exception(e);
                                /*
                                 * Remove the unsubscribed media player
                                 */
                                Log.v(TAG, "Removing MediaPlayer " + mediaplayer.getRefId());
                                // Removing through the iterator keeps the loop from hitting
                                // ConcurrentModificationException.
                                helperIterator.remove();
                            }
                        } else {
                            /*
                             * active refId to start playing as soon as MP is allowed to play
                             */
                            activeRefId = msg.arg1;
                        }
                    }

                    // No other client was deactivated, so the requester is confirmed now and no
                    // later 4004 message is needed.
                    if (!toSendActivate) {
                        Iterator<MediaPlayerListenerDetails> iteratorHelpers = listenerDetails.iterator();
                        while (iteratorHelpers.hasNext()) {
                            MediaPlayerListenerDetails mediaplayer = iteratorHelpers.next();
                            Log.v(TAG, "mediaplayer.getRefId(): " + mediaplayer.getRefId());
                            Log.v(TAG, "msg.arg1: " + msg.arg1);
                            // The loop does not break, so every entry with this refId is
                            // activated.
                            if (mediaplayer.getRefId() == msg.arg1) {
                                Log.d(TAG, "Send activate player done");
                                try {
                                    thread.playerRegistry.updatePlayerState(mediaplayer.getRefId(), 1);
                                    Log.v(TAG, "VIEWPORT: activate sent to: " + mediaplayer.getCallback());
                                    Log.d(TAG, "VIEWPORT: activate sent to: " + mediaplayer.getRefId());
                                    Log.d(TAG, "VIEWPORT: activate sent to: " + mediaplayer.getEvents());
                                    mediaplayer.getCallback().activatePlayerDone();

                                } catch (RemoteException e) {
                                    /*
                                     * Remove the unsubscribed media player
                                     */
                                    Log.v(TAG, "Removing MediaPlayer " + mediaplayer.getRefId());
                                    iteratorHelpers.remove();
                                    Log.exception(e);


                                }
                            }
                        }
                    }
                }
                break;
            }

            case 4004: {
                Log.d(TAG, "Received MSG_ACTIVATE_CURRENT_MEDIAPLAYER_CLIENT");
                listenerDetails = thread.playerRegistry.getListenerDetails();
                if (null != listenerDetails) {
                    Iterator<MediaPlayerListenerDetails> helperIterator = listenerDetails.iterator();
                    while (helperIterator.hasNext()) {
                        MediaPlayerListenerDetails mediaplayer = helperIterator.next();
                        // Matches the refId stored by the last 4002 message; with no earlier 4002
                        // only refId 0 matches.
                        if (mediaplayer.getRefId() == activeRefId) {
                            Log.v(TAG, "Send activate player done");
                            try {
                                thread.playerRegistry.updatePlayerState(mediaplayer.getRefId(), 1);
                                Log.v(TAG, "VIEWPORT: activate done sent to: " + mediaplayer.getCallback());
                                Log.d(TAG, "VIEWPORT: activate done sent to: " + mediaplayer.getRefId());
                                Log.d(TAG, "VIEWPORT: activate done sent to: " + mediaplayer.getEvents());
                                // A null callback is skipped, but the entry's state was still set
                                // to 1 just above.
                                if (mediaplayer.getCallback() != null) {
                                    mediaplayer.getCallback().activatePlayerDone();
                                }
                            } catch (RemoteException e) {
                                Log.exception(e);
                                /*
                                 * Remove the unsubscribed media player
                                 */
                                Log.v(TAG, "Removing MediaPlayer " + mediaplayer.getRefId());
                                helperIterator.remove();
                            }
                        }
                    }
                }
                break;
            }

            case 4003: {
                Log.v(TAG, "Received MSG_UNREGISTER_MEDIAPLAYER_CLIENT: " + msg.arg1);
                thread.playerRegistry.removePlayer(msg.arg1);
                break;
            }

            case 4005: {
                Log.v(TAG, "Received MSG_UPDATE_MEDIAPLAYER_CLIENT_BW for: " + msg.arg1);
                thread.playerRegistry.updateBandwidthState(msg.arg1, 0);

                break;
            }
            // Unknown codes are only logged.
            default: {
                Log.d(TAG, "Received Unknown msg");
                break;
            }
        }
    }
}
