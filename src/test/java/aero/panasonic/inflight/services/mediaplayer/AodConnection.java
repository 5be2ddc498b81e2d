package aero.panasonic.inflight.services.mediaplayer;

import android.content.ComponentName;
import android.os.IBinder;

import java.lang.reflect.Field;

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

    /**
     * The media manager client is process-wide as well and bound to the data service of the run
     * that made it: released when that service goes, so that the next run's players make one
     * bound to theirs (else their requests reach the service that is gone).
     */
    public static void releaseMediaManager() {
        MediaManagerClient client = MediaManagerClient.getInstance();
        if (client != null) {
            // Whatever players still hold it: the last release tears it down.
            try {
                Field users = MediaManagerClient.class.getDeclaredField("refCount");
                users.setAccessible(true);
                users.setInt(client, 1);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            client.release();
        }
    }
}
