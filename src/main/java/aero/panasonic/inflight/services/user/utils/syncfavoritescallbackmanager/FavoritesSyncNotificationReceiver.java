package aero.panasonic.inflight.services.user.utils.syncfavoritescallbackmanager;

import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RemoteSyncIntentExtras;
import aero.panasonic.inflight.services.utils.RemoteSyncOperationType;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Broadcast receiver that listens for event notifications that a remote favorites change is available.
 *
 */
public class FavoritesSyncNotificationReceiver extends BroadcastReceiver {

    /**
     * The tag used to identify log messages coming from this object.
     */
    private static final String TAG = "FavoritesSyncNotificationReceiver";

    /**
     * An intent is handled only when both the event name and operation type extras are present.
     * Otherwise it is silently ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v(TAG, "FavoritesSyncNotificationReceiver.onReceive() ");

        // Validate input parameters
        if (intent.hasExtra(RemoteSyncIntentExtras.EVENT_NAME.getKeyName()) && intent.hasExtra(RemoteSyncIntentExtras.OPERATION_TYPE.getKeyName())) {

            // Process the intent extras
            RemoteSyncIntentExtras eventName = (RemoteSyncIntentExtras) intent.getSerializableExtra(RemoteSyncIntentExtras.EVENT_NAME.getKeyName());
            // -1 is returned when the extra is missing or not an int.
            int syncOperationType = intent.getIntExtra(RemoteSyncIntentExtras.OPERATION_TYPE.getKeyName(), -1);
            // May be null when no event data extra was sent. It is passed on unchanged to every
            // listener.
            Bundle bundle = intent.getBundleExtra(RemoteSyncIntentExtras.EVENT_DATA.getKeyName());

            Log.v(TAG, "FavoritesSyncNotificationReceiver.onReceive() " + eventName + " : " + bundle);

            // We only support remote favorites changed events
            if (syncOperationType == RemoteSyncOperationType.SYNC_FAVORITES.getOperationTypeId()) {
                // Dispatch is synchronous, so listeners run on the thread delivering the
                // broadcast, inside onReceive.
                FavoritesSyncNotificationManager.getInstance().triggerRemoteFavoritesChangedEvents(bundle);
            }
        }
    }
}
