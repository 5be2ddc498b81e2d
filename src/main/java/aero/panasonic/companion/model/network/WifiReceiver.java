/*
 * Forwards each broadcast to a single WifiListener without reading the intent or context. Which
 * events trigger onWifiStateChanged is therefore set only by the IntentFilter used when the
 * receiver is registered.
 */
package aero.panasonic.companion.model.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Notifies its listener of every broadcast it receives.
 */
public class WifiReceiver extends BroadcastReceiver {

    public interface WifiListener {
        void onWifiStateChanged();
    }

    private final WifiListener listener;

    public WifiReceiver(WifiListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onWifiStateChanged();
    }
}
