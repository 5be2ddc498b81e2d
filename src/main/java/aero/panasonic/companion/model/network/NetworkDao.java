/*
 * Defines how callers learn about connectivity. One-shot checks report through PingListener
 * callbacks, connected exposes the state as an RxJava stream, and registered listeners receive
 * ongoing updates. EMPTY supplies a stand-alone implementation that needs no network.
 */
package aero.panasonic.companion.model.network;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

/**
 * Provides access to network conditions.
 */
public interface NetworkDao {

    /**
     * Checks connection. Use {@link PingListener#onConnectionReceived(boolean)} to examine network state.
     */
    void ping(@NonNull PingListener listener);

    /**
     * Checks external connection. Use {@link PingListener#onConnectionReceived(boolean)} to examine network state.
     */
    void pingExternal(@NonNull PingListener listener);

    Observable<Boolean> connected();

    void registerListener(@NonNull PingListener listener);

    void unregisterListener(@NonNull PingListener listener);

    interface PingListener {
        void onConnectionReceived(boolean connected);
    }

    /**
     * Both pings call back synchronously on the caller's thread with true. connected emits a
     * single false and then completes, and registering or unregistering listeners has no effect,
     * so no later callbacks ever arrive.
     */
    NetworkDao EMPTY = new NetworkDao() {
        @Override
        public void ping(@NonNull PingListener listener) {
            listener.onConnectionReceived(true);
        }

        @Override
        public void pingExternal(@NonNull PingListener listener) {
            listener.onConnectionReceived(true);
        }

        @Override
        public Observable<Boolean> connected() {
            return Observable.just(false);
        }

        @Override
        public void registerListener(@NonNull PingListener listener) {

        }

        @Override
        public void unregisterListener(@NonNull PingListener listener) {

        }
    };
}
