package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Event broadcaster which broadcasts the events
 */
class EventBroadcaster {
    private static final String TAG = "EventBroadcaster";

    /**
     * Send event broadcast to subscribers
     *
     * @param eventName Name of the event
     * @param eventData Data associated with the event
     * @param context   Context used to send the local broadcast
     */
    public static void sendEvent(String eventName, Bundle eventData, Context context) {
        // With a null context the intent is built but never sent, and no error is raised.
        Intent intent = new Intent();
        intent.setAction(InFlightIntentActions.ACTION_SHELLAPP_EVENT.getIntentAction());
        intent.putExtra(InFlightIntentExtras.EVENT_NAME.getKeyName(), eventName);
        intent.putExtra(InFlightIntentExtras.EVENT_DATA.getKeyName(), eventData);
        if (context != null) {
            Log.i(TAG, "Broadcast " + intent.getStringExtra("eventName"));
            // Local broadcasts reach only receivers inside this app's process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
