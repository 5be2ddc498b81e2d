package aero.panasonic.inflight.services.mediaplayer;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * The players' process-wide connection to the audio/video service, for tests outside this package:
 * an earlier test bound it to a service that is gone, so each test connects it to its own, as
 * Android does, and disconnects it at its end.
 */
public final class AodConnection {
    private AodConnection() {
    }

    public static void connect(ComponentName service, IBinder binder) {
        if (IfeAodServiceConnection.getInstance() != null) {
            IfeAodServiceConnection.getInstance().onServiceConnected(service, binder);
        }
    }

    public static void disconnect(ComponentName service) {
        if (IfeAodServiceConnection.getInstance() != null) {
            IfeAodServiceConnection.getInstance().onServiceDisconnected(service);
        }
    }
}
