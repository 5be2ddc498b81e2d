package aero.panasonic.inflight.services.user.utils;

import android.os.Bundle;

/**
 * Callback for remote sync events.
 *
 */
public interface RemoteMessageReceivedListener {

    /**
     * Callback to be notified on received remote favorites changed events.
     *
     * @param data the bundle containing information about the event.
     */
    void onRemoteMessageReceived(Bundle data);
}
